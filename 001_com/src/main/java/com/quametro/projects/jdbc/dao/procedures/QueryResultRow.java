package com.quametro.projects.jdbc.dao.procedures;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
* @category Data Common
* This is the object that represents a row from an sql statement that select specific fields eg SELECT fieldOne, fieldTwo, FROM table WHERE fieldThree = someValue;
*/
public class QueryResultRow  implements Serializable
{
    private int rowIndex;
    /**
     * One entry per selected column of the row.
     */
    private List<QueryParameter> parameterList;
    
    /**
      * <B>getParameterList</B><br>
      * Accessor method for parameterList
      * @return The parameterList value as a List<QueryParameter>
      */
    public List<QueryParameter> getParameterList() {
        return parameterList;
    }
    
    /**
      * <B>setParameterList</B><br>
      * Mutator method for parameterList
      * @param parameterList List<QueryParameter> to represent the parameterList
      */
    public void setParameterList(List<QueryParameter> parameterList) {
        // Stores the caller's list itself, so later changes to it show up in this row.
        this.parameterList = parameterList;
    }
    
    /**
      * <B>getRowIndex</B><br>
      * Accessor method for rowIndex
      * @return The rowIndex value as a int
      */
    public int getRowIndex() {
        return rowIndex;
    }
    
     /**
      * <B>setRowIndex</B><br>
      * Mutator method for rowIndex
      * @param rowIndex int to represent the rowIndex
      */
    public void setRowIndex(int rowIndex) {
        this.rowIndex = rowIndex;
    }
    
    
    /**
     * A new row has index 0 and holds no columns.
     */
    public QueryResultRow()
    {
        rowIndex = 0;
        parameterList = new ArrayList();
    }
 
}
