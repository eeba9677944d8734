/*
 * Holds one table header cell as a name, a list of tag attributes and a list of child columns, so
 * nested instances form a tree for multi-row headers. Two columns are equal when their names
 * match, whatever their attributes or children, and the hash follows the name alone, so sets and
 * maps treat same-named columns as one.
 */
package com.pelbevo.projects.dynamo.html.dataobjects;

import com.pelbevo.projects.dynamo.mvc.dataobjects.TagAttribute;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HtmlHeaderColumn implements Serializable
{
    private String columnName = "";
    private List<TagAttribute> columnAttributeList = new ArrayList<TagAttribute>();
    private List<HtmlHeaderColumn> subcolumnList = new ArrayList<HtmlHeaderColumn>();

    @Override
    public boolean equals(Object o)
    {
        return (o instanceof HtmlHeaderColumn) && ((HtmlHeaderColumn)o).getColumnName().equals(this.getColumnName());
    }

    @Override
    public int hashCode()
    {
        return (columnName == null) ? 0 : columnName.hashCode();
    }

    @Override
    public String toString()
    {
        // Renders as the name followed by each attribute's toDynamoString output inside
        // parentheses; a column named Total with no attributes gives Total().
        String stringFormat = this.columnName + "(";
        for (TagAttribute attribute : columnAttributeList)
        {
            stringFormat+=attribute.toDynamoString();
        }
        stringFormat+=")";
        return stringFormat;
    }

    public TagAttribute findAttribute(String attribName)
    {
        // Scans the attributes in list order and returns the first one whose name equals
        // attribName exactly, or null when none matches or the list is empty.
        TagAttribute tagAttrib = null;

        for(TagAttribute attrib : columnAttributeList)
        {
            if(attrib.getAttributeName().equals(attribName))
            {
                tagAttrib = attrib;
                break;
            }
        }
        return tagAttrib;
    }
    
    /**
     * @return the columnName
     */
    public String getColumnName()
    {
        return columnName;
    }

    /**
     * @param columnName the columnName to set
     */
    public void setColumnName(String columnName)
    {
        this.columnName = columnName;
    }

    /**
     * @return the columnAttributeList
     */
    public List<TagAttribute> getColumnAttributeList()
    {
        // Returns the stored list itself, so adding to it changes this column.
        return columnAttributeList;
    }

    /**
     * @param columnAttributeList the columnAttributeList to set
     */
    public void setColumnAttributeList(List<TagAttribute> columnAttributeList)
    {
        // Keeps the caller's list reference; later changes to that list show through this column.
        this.columnAttributeList = columnAttributeList;
    }

    /**
     * @return the subcolumnList
     */
    public List<HtmlHeaderColumn> getSubcolumnList()
    {
        return subcolumnList;
    }

    /**
     * @param subcolumnList the subcolumnList to set
     */
    public void setSubcolumnList(List<HtmlHeaderColumn> subcolumnList)
    {
        this.subcolumnList = subcolumnList;
    }
    
}
