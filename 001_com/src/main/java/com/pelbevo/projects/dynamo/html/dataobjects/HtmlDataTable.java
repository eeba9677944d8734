/*
 * Turns a parsed dataTable ComponentTag into an HTML table string. constructComponent writes the
 * start tag and its attributes (storing 'var' in modelVarName), a thead built from the column
 * tags, a tbody with one row per entity of the table model, a tfoot from 'footer' facets, and then
 * the end tag. The body builders accept a List, an AbstractContainer instance whose getBuffer0
 * result is a List, or a MemberAttribute wrapping such an instance. Each entity goes to a row
 * builder that evaluates every column renderer against it. The header builders increment
 * numberOfColumns, which the title colspan and the footer padding read later.
 */
package com.pelbevo.projects.dynamo.html.dataobjects;

import com.pelrebex.projects.commons.money.Money;
import com.pelbevo.projects.dynamo.mvc.context.DynamoContext;
import com.pelbevo.projects.dynamo.mvc.dataobjects.ComponentTag;
import com.pelbevo.projects.dynamo.mvc.dataobjects.DynamoSystemTag;
import com.pelbevo.projects.dynamo.mvc.dataobjects.TagAttribute;
import com.pelbevo.projects.dynamo.mvc.processors.DataModelExtractor;
import com.pelbevo.projects.dynamo.mvc.processors.DynamoTagLibrary;
import com.pelbevo.projects.dynamo.mvc.processors.DynamoToHtmlTransformer;
import com.pelbevo.projects.dynamo.mvc.processors.ValueExpressionRewriter;
import com.pelbevo.projects.dynamo.payload.DynamoDispatchTable;
import com.pelbevo.projects.ulticoreparser.beans.DynamoUtil;
import com.pelbevo.projects.ulticoreparser.beans.ExpressionInterpreter;
import com.pelbevo.projects.ulticoreparser.dataobjects.LexicalScanner;
import com.pelbevo.projects.ulticoreparser.oop.dataobjects.MemberAttribute;
import com.pelbevo.projects.ulticoreparser.oop.dataobjects.MemberMethod;
import com.pelbevo.projects.ulticoreparser.oop.dataobjects.NordevexInstance;

import java.io.Serializable;
import com.pelrebex.projects.commons.DateUtil;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * One instance renders the single ComponentTag held in component. Its embedded 'column' tags are
 * the columns, and header and footer content lives in 'facet' tags told apart by their name
 * attribute. Rendering changes the renderer tags it visits, because it sets xypos, rowspan and
 * align on them, so a second render sees those attributes already present.
 */
public class HtmlDataTable extends HtmlComponent implements Serializable {
    /**
     * Script and stylesheet lists are only exposed through accessors; loadDefaultScriptsAndStyles
     * adds nothing to them.
     */
    private List<String> scriptList = new ArrayList();
    private List<String> styleSheetList = new ArrayList();
    /**
     * The tag being rendered. Every header, body and footer method walks its embedded component
     * list, so it must be set before any construct method is called.
     */
    private ComponentTag component = new ComponentTag();
    /**
     * Only read and written through getHeader and setHeader; no rendering method here consults it.
     */
    private HtmlColumnGroup header = new HtmlColumnGroup();
    /**
     * Filled from the table's 'var' attribute by the constructComponent variants that write a
     * start tag. It is passed to ValueExpressionRewriter when a cell value holds operators, so it
     * must be set before rows are rendered. The three-argument constructComponent does not set it
     * and uses whatever value it already holds.
     */
    private String modelVarName = "";
    /**
     * Running column count. It is incremented once per header cell (subcolumns included), once per
     * inner-header cell, and once per rendered cell in constructTableRowWithoutRowTag. Only
     * setNumberOfColumns resets it, so repeated rendering on one instance keeps adding to it. The
     * title colspan and the footer padding read it.
     */
    private int numberOfColumns = 0;
    /**
     * Count of cells written in the footer row being built. It is reset to 0 at the start of each
     * footer row and compared with numberOfColumns to work out padding.
     */
    private int footerColumn; 
    /**
     * When true, the constructComponent variants that write a start tag skip the thead.
     * numberOfColumns then gets no header contribution, which changes the title colspan and the
     * footer padding.
     */
    private boolean ignoreHeaderProcessing = false;

    /**
     * Adds no default scripts or styles for data tables.
     */
    @Override
    public void loadDefaultScriptsAndStyles() {
    }

    /**
     * Renders the whole table using a model obtained without an entity instance
     * (getTableDataModel). The parts are joined in this order: start tag, thead, tbody, tfoot, end
     * tag.
     */
    @Override
    public String constructComponent() throws Exception {
        DynamoTagLibrary tagLibrary = DynamoTagLibrary.getInstance();
        // The system tag found by the component's name is passed to constructStartTag and
        // constructEndTag, which produce the outer table tags.
        DynamoSystemTag systemComponent = tagLibrary.findSystemTagByName(getComponent().getComponentName());
        
        // The trailing space lets attribute pairs be appended straight after the start tag.
        String htmlDataTableStr = constructStartTag(component, systemComponent) + " ";
        String buttonLabel = "";
        for (TagAttribute  attrib : component.getAttributeList()) {
            // 'var' names the row variable for value expressions, so it is stored instead of being
            // written as an HTML attribute.
            if (attrib.getAttributeName().equals("var")) {
                modelVarName = attrib.getAttributeValue();
            } else {
                htmlDataTableStr += attrib.getAttributeName() + "=\"" + attrib.getAttributeValue() + "\" " ;
            }
        }
        // Trimming drops the space left after the last attribute before the tag is closed. For
        // example, "<table class=\"x\" " becomes "<table class=\"x\">".
        htmlDataTableStr = htmlDataTableStr.trim() + '>' ;
        
        DataModelExtractor tableModelExtractor = new DataModelExtractor();
        tableModelExtractor.setComponent(component);
        // The model is fetched before the header is built but used only by the body. If the model
        // is null or of an unsupported type, constructTableBody throws and no string is returned.
        Object tableModel =  tableModelExtractor.getTableDataModel();
        if (!ignoreHeaderProcessing) {
            // Building the header first fills numberOfColumns, which the footer padding reads
            // later.
            htmlDataTableStr = constructTableHeader (htmlDataTableStr);
        }
        htmlDataTableStr = constructTableBody (htmlDataTableStr, tableModel);
        
        // The facet is looked up only to decide whether a tfoot is written;
        // constructFooterComponets then scans the facets again itself.
        ComponentTag footerFacet = getFooterFacet(); 
        if (footerFacet != null) {
            htmlDataTableStr = constructFooterComponets(htmlDataTableStr);
        } 
        htmlDataTableStr += constructEndTag(component, systemComponent);
        
        return htmlDataTableStr;
    }
    
    
    /**
     * Wraps footer output in a single tfoot and renders every 'facet' child whose name is
     * "footer", in document order. Each such facet gets its own data model from
     * DataModelExtractor.getTableDataModel, so footer rows can iterate over different data from
     * the body.
     */
    public String constructFooterComponets (String htmlDataTableStr) throws Exception {
        htmlDataTableStr += "\n<tfoot>\n";
        for (ComponentTag embededTag : component.getEmbeddedComponentList()) {
            if (embededTag.getComponentName().equals("facet")) {
                TagAttribute attribute = embededTag.findAttribute("name");
                // A facet without a name attribute is skipped instead of failing on a null
                // attribute.
                if (attribute != null && attribute.getAttributeValue().equals("footer")) {
                    DataModelExtractor tableModelExtractor = new DataModelExtractor();
                    tableModelExtractor.setComponent(embededTag);
                    Object tableModel =  tableModelExtractor.getTableDataModel();
                    htmlDataTableStr = constructFooterBody (embededTag, htmlDataTableStr, tableModel);
                }
            }
        }
        htmlDataTableStr += "\n</tfoot>\n";
        return htmlDataTableStr;
    }
    
    
    /**
     * Returns the first embedded facet named "footer", or null when there is none. The
     * constructComponent variants use it both as a presence test and as the facet to render.
     */
    public ComponentTag getFooterFacet () {
        ComponentTag footerFacet = null; 
        for (ComponentTag embededTag : component.getEmbeddedComponentList()) {
            if (embededTag.getComponentName().equals("facet")) {
                TagAttribute attribute = embededTag.findAttribute("name");
                if (attribute != null && attribute.getAttributeValue().equals("footer")) {
                    footerFacet = embededTag;
                    break;
                }
            }
        }
        return footerFacet;
        
    }
    
    /**
     * Builds the table's title row as one cell spanning numberOfColumns, with an h3 holding the
     * resolved value of the first outputText inside the first "header" facet. With 3 counted
     * columns the row opens as "<tr>\n<td colspan=\"3\">\n<h3>\n". With no header facet the h3 is
     * left empty.
     */
    public String getTableTitle() {
        String title = "<tr>\n";
        // Cutting the last character of "<td>" leaves "<td", so the colspan attribute can follow
        // before '>' is added.
        title += "<td>".substring(0, "<td>".length()-1) + " "
                + "colspan"+'='+'"'+numberOfColumns+'"' + '>'
                + "\n"        
                + '<'+"h3"+'>'
                + "\n";        
        
        for (ComponentTag embededTag : component.getEmbeddedComponentList()) {
            if (embededTag.getComponentName().equals("facet") ) {
                TagAttribute  attribute = embededTag.findAttribute("name");
                if (attribute != null && attribute.getAttributeValue().equals("header") ) {
                    for (ComponentTag childOfEmbedded : embededTag.getEmbeddedComponentList()) {
                        // Only outputText children that have a value attribute supply the title.
                        // The break that follows stops at the first one found.
                        if (childOfEmbedded.getComponentName().equals("outputText") ) {
                            attribute = childOfEmbedded.findAttribute("value");
                            if (attribute != null) {
                                String dataValueExpr = attribute.getAttributeValue();
                                title += DataModelExtractor.resolveValueFromExpression(dataValueExpr);
                                break;
                            }
                        }
                    } 
                    // The loop ends after the first "header" facet whether or not it gave a title.
                    break;
                }
            }
        }
        
        title += String.valueOf('<')+String.valueOf('/')+"h3"+String.valueOf('>')+"\n"
                + "</td>" + "\n"
                + "</tr>" + "\n"; 
        return title;
        
    }
    
    /**
     * Appends the thead to the given string. It holds the title row, then one row of top-level
     * column headers, then any subcolumn rows from constructSubTableHeaderColumn. The column cells
     * are built before getTableTitle is called, so the title colspan counts the top-level columns;
     * subcolumns are counted only afterwards.
     */
    public String constructTableHeader (String htmlDataTableStr) {
        String tableColumnHeaderStr = "";
        List<HtmlHeaderColumn> headerColList = new ArrayList();
        for (ComponentTag embededTag : component.getEmbeddedComponentList()) {
            // Non-column children such as facets return null and add no cell.
            HtmlHeaderColumn headerColumn = findDatTableColumnName(embededTag);

            if (headerColumn != null) {
                tableColumnHeaderStr +=  constructHeaderColumn(headerColumn);
                headerColList.add(headerColumn);
            }
        }
        String tableTitle = "\n<thead>\n";
        
        tableTitle = tableTitle + getTableTitle();
        tableTitle += "<tr>";
        htmlDataTableStr += tableTitle;
        htmlDataTableStr +=  tableColumnHeaderStr;
        htmlDataTableStr += "</tr>\n";
        // Subcolumn header rows come after the main header row, so nested headers appear beneath
        // their parent cell.
        htmlDataTableStr +=  constructSubTableHeaderColumn(headerColList);
        
        htmlDataTableStr += "\n</thead>\n";
        
        return htmlDataTableStr;
    }
    
    /**
     * Renders one th for a header column and increments numberOfColumns. A column with direct
     * subcolumns gets colspan equal to their number; for example, 2 subcolumns give "<th
     * colspan=\"2\">Label</th>". A null argument returns an empty string and leaves the count
     * unchanged.
     */
    public String constructHeaderColumn (HtmlHeaderColumn headerColumn) {
        String tableColumnHeaderStr = "";
        if (headerColumn != null) {
            String columnStr = "<th ";
            TagAttribute formatAttribute = headerColumn.findAttribute("format");
            if (headerColumn.getSubcolumnList().size() > 0) columnStr += "colspan=\""+headerColumn.getSubcolumnList().size()+"\"";
            String dataValueExpr = headerColumn.getColumnName();
            // A column name holding a "{@...}" placeholder is resolved as a data expression
            // instead of being printed literally.
            if (dataValueExpr.indexOf("{@") > -1) {
                int startIndex = dataValueExpr.indexOf("{@");
                int endIndex = dataValueExpr.indexOf("}");
                
                // The text between "{@" and the first "}" is taken as the expression;
                // "{@bean.label}" yields "bean.label". If there is no "}", indexOf returns -1 and
                // substring throws.
                dataValueExpr = dataValueExpr.substring(startIndex + "{@".length(), endIndex);
                DataModelExtractor tableModelExtractor = new DataModelExtractor();
                Object columnValue = tableModelExtractor.getDataModelFromValueChain(dataValueExpr);
                // A null result from getDataModelFromValueChain leaves the header cell empty.
                if (columnValue != null) {
                    columnStr = (columnStr.trim() + '>') + columnValue.toString();
                } else {
                    columnStr = columnStr.trim()+ '>';
                }
            } else {
                // When the format check passes, the column name is taken as a date string,
                // converted with DateUtil.toUtilDate and rewritten with a SimpleDateFormat built
                // from the format attribute's pattern.
                if (formatAttribute != null && (formatAttribute.getAttributeValue().toUpperCase().contains("d") || formatAttribute.getAttributeValue().toUpperCase().contains("m") || formatAttribute.getAttributeValue().toUpperCase().contains("y"))) {   
                    SimpleDateFormat dateFormatter = new SimpleDateFormat(formatAttribute.getAttributeValue());
                    dataValueExpr = dateFormatter.format(DateUtil.toUtilDate(dataValueExpr.trim()));
                }
                
                columnStr = columnStr.trim()+ '>' + dataValueExpr;
            }
            columnStr += String.valueOf('<')+String.valueOf('/')+"th"+String.valueOf('>');
            tableColumnHeaderStr +=  columnStr + "\n";
            // Every call that renders a cell, including calls for subcolumns, adds one to the
            // shared column count.
            numberOfColumns++;       
        }
        return tableColumnHeaderStr;
    }
    
    /**
     * For each column in the list that has subcolumns, adds a separate row holding those
     * subcolumns' header cells. It then gathers the subcolumns of every subcolumn that has its own
     * and recurses on that list. Each constructHeaderColumn call here also increments
     * numberOfColumns.
     */
    public String constructSubTableHeaderColumn (List<HtmlHeaderColumn> headerColList) {
        String columnStr = "";
        
        List<HtmlHeaderColumn> colList = new ArrayList();
        for (HtmlHeaderColumn headerColumn : headerColList) {
            if (headerColumn.getSubcolumnList().size() > 0) {
                // The row is opened per parent column, so two parents that both have subcolumns
                // give two separate rows.
                columnStr += "<tr>";
                for (HtmlHeaderColumn childCol : headerColumn.getSubcolumnList()) {
                    columnStr +=  constructHeaderColumn(childCol);
                }
                columnStr += "</tr>\n";
            }
        }
        // gather the next nesting level and render it as further header rows
        for (HtmlHeaderColumn headerColumn : headerColList) {
            for (HtmlHeaderColumn subHeaderCol : headerColumn.getSubcolumnList()) {
                if (subHeaderCol.getSubcolumnList().size() > 0) {
                    for (HtmlHeaderColumn sub2HeaderCol : subHeaderCol.getSubcolumnList()) {
                        colList.add(sub2HeaderCol);
                    }
                }
            }
        }
        // Recursion ends when no deeper subcolumns are found, so an empty list adds nothing.
        if (colList.size() > 0) {
            columnStr += constructSubTableHeaderColumn (colList);
        }      
        return columnStr;
    }
    
    /**
     * Builds a one-row thead for a table nested inside another table's cell. The emptyOuterHeader
     * cells come first, then one th per column carrying all the column's collected attributes and
     * its name. Each column also increments numberOfColumns.
     */
    public String constructAsInnerTableHeader (String emptyOuterHeader) {
        String tableColumnHeaderStr = "";
        for (ComponentTag embededTag : component.getEmbeddedComponentList()) {
            HtmlHeaderColumn headerColumn = findDatTableColumnName(embededTag);
            if (headerColumn != null) {
                String columnStr = "<th ";
                
                // The attribute list includes attributes merged from the column's children by
                // findDatTableColumnName, so facet attributes such as name and value are written
                // onto the th as well.
                for (TagAttribute attribute : headerColumn.getColumnAttributeList()) {
                    columnStr += attribute.getAttributeName() + "=\"" + attribute.getAttributeValue() + "\" " ;
                }

                columnStr = (columnStr.trim() + '>') + headerColumn.getColumnName();
                columnStr += String.valueOf('<')+String.valueOf('/')+"th"+String.valueOf('>');

                
                tableColumnHeaderStr +=  columnStr + "\n";
                numberOfColumns++;       
            }
        }
        String tableTitle = "\n<thead>\n";
        tableTitle += "<tr>";
        // The outer placeholder cells go before this table's own headers, so its columns line up
        // after the enclosing table's columns.
        tableTitle += emptyOuterHeader;

        String htmlDataTableStr = tableTitle;
        htmlDataTableStr +=  tableColumnHeaderStr;
        htmlDataTableStr += "</tr>\n";
        
        htmlDataTableStr += "</thead>\n";
        
        return htmlDataTableStr;
    }
    
    /**
     * Builds a one-row tfoot from the columns of the given footer facet. The facet's header-style
     * cells are written first, then the row is padded with empty th cells up to numberOfColumns.
     */
    public String constructTableFooter (ComponentTag footerFacet, String htmlDataTableStr) {
        htmlDataTableStr += "\n<tfoot>\n";
        
        htmlDataTableStr += "<tr>";
        // Reset so the count covers only this footer row; the padding loop below depends on it.
        footerColumn = 0;
        for (ComponentTag embededTag : footerFacet.getEmbeddedComponentList()) {
            HtmlHeaderColumn headerColumn = findDatTableColumnName(embededTag);
            if (headerColumn != null) {
                String columnStr = "<th ";

                for (TagAttribute attribute : headerColumn.getColumnAttributeList()) {
                    columnStr += attribute.getAttributeName() + "=\"" + attribute.getAttributeValue() + "\" " ;
                }

                columnStr = (columnStr.trim() + '>') + headerColumn.getColumnName();
                columnStr += String.valueOf('<')+String.valueOf('/')+"th"+String.valueOf('>');

                
                htmlDataTableStr +=  columnStr + "\n";
                footerColumn++;
            }
        }
        
        // pad the footer row up to the table's column count
        for (int i = 0; i <= (getNumberOfColumns()-footerColumn-1); i++) {
            // The padding loop runs getNumberOfColumns()-footerColumn times. With 5 columns and 2
            // footer cells it adds 3 empty th cells; when the footer already has as many cells as
            // columns, it adds none.
            String columnStr = "<th ";
            columnStr = (columnStr.trim() + '>');
            columnStr += String.valueOf('<')+String.valueOf('/')+"th"+String.valueOf('>');
            htmlDataTableStr +=  columnStr + "\n";
        }
        htmlDataTableStr += "</tr>\n";
        
        htmlDataTableStr += "</tfoot>\n";
        return htmlDataTableStr;
    }
    
    /**
     * Produces a row with one empty th per column, each carrying the column's attributes. The body
     * builders use it when an AbstractContainer buffer is empty.
     */
    public String constructEmptyRow () {
        String htmlDataTableStr = "<tr>";
        for (ComponentTag embededTag : component.getEmbeddedComponentList()) {
            HtmlHeaderColumn headerColumn = findDatTableColumnName(embededTag);
            if (headerColumn != null) {
                String columnStr = "<th ";

                for (TagAttribute attribute : headerColumn.getColumnAttributeList()) {
                    columnStr += attribute.getAttributeName() + "=\"" + attribute.getAttributeValue() + "\" " ;
                }
                
                columnStr = columnStr.trim() + '>' ;

                columnStr += String.valueOf('<')+String.valueOf('/')+"th"+String.valueOf('>');

                htmlDataTableStr +=  columnStr + "\n";
            }
        }
        htmlDataTableStr += "\n</tr>\n";
        return htmlDataTableStr;
    }
    
    /**
     * The same empty cells as constructEmptyRow without the surrounding tr, so the caller can
     * place them inside a row it already opened, as constructAsInnerTableHeader does.
     */
    public String constructOpenEndedEmptyRow () {
        String htmlDataTableStr = "";
        for (ComponentTag embededTag : component.getEmbeddedComponentList()) {
            HtmlHeaderColumn headerColumn = findDatTableColumnName(embededTag);
            if (headerColumn != null) {
                String columnStr = "<th ";

                for (TagAttribute attribute : headerColumn.getColumnAttributeList()) {
                    columnStr += attribute.getAttributeName() + "=\"" + attribute.getAttributeValue() + "\" " ;
                }
                
                columnStr = columnStr.trim() + '>' ;

                columnStr += String.valueOf('<')+String.valueOf('/')+"th"+String.valueOf('>');

                htmlDataTableStr +=  columnStr + "\n";
            }
        }
        return htmlDataTableStr;
    }
    
    /**
     * Appends the tbody by dispatching on the model type. A List renders one row per element. An
     * instance with superclass AbstractContainer has its getBuffer0 method run and its List result
     * rendered. A MemberAttribute whose value is such an instance is unwrapped first. Any other
     * non-null type throws, and a null model throws before tbody is closed.
     */
    public String constructTableBody (String htmlDataTableStr, Object tableModel) throws Exception {
        htmlDataTableStr += "<tbody>\n";
        if (tableModel != null) {
            if (tableModel instanceof List) {
                // Elements are cast to NordevexInstance without checking, so a List of other
                // objects fails inside the loop.
                List<NordevexInstance> entityList = (List<NordevexInstance>) tableModel;
                int rowIndex = 0;
                for (NordevexInstance entity : entityList) {
                    htmlDataTableStr = constructTableRow (htmlDataTableStr, entity, rowIndex++);
                }        
            } else if (tableModel instanceof NordevexInstance) {
                NordevexInstance iterableInstance = (NordevexInstance) tableModel;
                // An instance without the AbstractContainer superclass, or one whose buffer is not
                // a List, produces an empty tbody with no rows.
                if (iterableInstance.hasSuperClass("AbstractContainer")) {
                    MemberMethod bufferMethod = iterableInstance.findMemberMethod("getBuffer0");
                    // getBuffer0 is located by name and invoked through the instance's own
                    // processCall.
                    Object bufferObject = iterableInstance.processCall(bufferMethod);
                    
                    if (bufferObject instanceof List) {
                        List<NordevexInstance> entityList = (List<NordevexInstance>) bufferObject;
                        if (entityList.size() > 0) {
                            int rowIndex = 0;
                            for (NordevexInstance entity : entityList) {
                                htmlDataTableStr = constructTableRow (htmlDataTableStr, entity, rowIndex++);
                            }  
                        } else {
                            // Only the container paths add a placeholder row for an empty buffer;
                            // an empty raw List produces no rows at all.
                            htmlDataTableStr += constructEmptyRow();
                        }
                    }
                }                      
            } else {
                // A member attribute is accepted only when its value is itself an instance; its
                // value is then handled like the instance branch above.
                if (tableModel instanceof MemberAttribute && ((MemberAttribute)tableModel).getAttributeValue() instanceof NordevexInstance) {
                    NordevexInstance iterableInstance = (NordevexInstance) ((MemberAttribute)tableModel).getAttributeValue();
                    if (iterableInstance.hasSuperClass("AbstractContainer")) {
                        MemberMethod bufferMethod = iterableInstance.findMemberMethod("getBuffer0");
                        Object bufferObject = iterableInstance.processCall(bufferMethod);

                        if (bufferObject instanceof List) {
                            List<NordevexInstance> entityList = (List<NordevexInstance>) bufferObject;
                            if (entityList.size() > 0) {
                                int rowIndex = 0;
                                for (NordevexInstance entity : entityList) {
                                    htmlDataTableStr = constructTableRow (htmlDataTableStr, entity, rowIndex++);
                                }  
                            } else {
                                htmlDataTableStr += constructEmptyRow();
                            }
                        }
                    }
                } else {
                    throw new Exception ("Error: Table model object must be of type List<T> where T is some class type");
                }
            }

            htmlDataTableStr += "</tbody>\n";
        }else {
            throw new Exception ("Error: Table model object is null!");
        }
        return htmlDataTableStr;
    }
    
    
    /**
     * Renders rows for a table nested in an enclosing row, without tbody or thead. The first
     * entity's cells continue the tr the caller has already opened. Later entities get their own
     * tr, and the final closing tr is removed so the caller closes it. Dispatch on the model type
     * matches the two-argument overload, except that a null model falls through to the type error.
     */
    public String constructTableBody (String htmlDataTableStr, Object tableModel, boolean ignoreHeader, TagAttribute summaryHdrAttr) throws Exception {
            // Declared outside the branches so the trimming step at the end knows whether any
            // entity row was written.
            int rowIndex = 0;
            if (tableModel instanceof List) {
                List<NordevexInstance> entityList = (List<NordevexInstance>) tableModel;
                int entityListSize =  entityList.size();
                for (NordevexInstance entity : entityList) {
                    // Arguments are evaluated left to right, so rowIndex is already incremented
                    // when lastRow is computed. With 3 entities the calls pass (0,false),
                    // (1,false) and (2,true), which lets the last row become a summary row.
                    String columnStr = constructTableRowWithoutRowTag (entity, rowIndex++, (rowIndex==entityListSize), summaryHdrAttr);

                    // After the call, rowIndex is 1 for the first entity, so only the first entity
                    // takes the branch without an opening tr.
                    if (rowIndex > 1) {
                        htmlDataTableStr += "<tr>\n"
                                 + columnStr + "\n";
                        htmlDataTableStr += "</tr>" + "\n";
                    } else {
                        // the first row continues the row opened by the enclosing table
                        htmlDataTableStr +=  columnStr + "\n";
                        htmlDataTableStr += "</tr>" + "\n";
                    }
                }        
            } else if (tableModel instanceof NordevexInstance) {
                NordevexInstance iterableInstance = (NordevexInstance) tableModel;
                if (iterableInstance.hasSuperClass("AbstractContainer")) {
                    MemberMethod bufferMethod = iterableInstance.findMemberMethod("getBuffer0");
                    Object bufferObject = iterableInstance.processCall(bufferMethod);
                    
                    if (bufferObject instanceof List) {
                        List<NordevexInstance> entityList = (List<NordevexInstance>) bufferObject;
                        if (entityList.size() > 0) {
                            
                            int entityListSize =  entityList.size();
                            for (NordevexInstance entity : entityList) {
                                String columnStr = constructTableRowWithoutRowTag (entity, rowIndex++, (rowIndex==entityListSize), summaryHdrAttr);
                                if (rowIndex > 1) {
                                    htmlDataTableStr += "<tr>\n"
                                             + columnStr + "\n";
                                    htmlDataTableStr += "</tr>" + "\n";
                                } else {
                                    htmlDataTableStr +=  columnStr + "\n";
                                    htmlDataTableStr += "</tr>" + "\n";
                                }
                            }          
                            
                        } else {
                            // An empty container gives a full empty row with its own tr. rowIndex
                            // stays 0, so the trimming below does not apply.
                            htmlDataTableStr += constructEmptyRow();
                        }
                    }
                }                      
            } else {
                if (tableModel instanceof MemberAttribute && ((MemberAttribute)tableModel).getAttributeValue() instanceof NordevexInstance) {
                    NordevexInstance iterableInstance = (NordevexInstance) ((MemberAttribute)tableModel).getAttributeValue();
                    if (iterableInstance.hasSuperClass("AbstractContainer")) {
                        MemberMethod bufferMethod = iterableInstance.findMemberMethod("getBuffer0");
                        Object bufferObject = iterableInstance.processCall(bufferMethod);

                        if (bufferObject instanceof List) {
                            List<NordevexInstance> entityList = (List<NordevexInstance>) bufferObject;
                            if (entityList.size() > 0) {
                                
                                int entityListSize =  entityList.size();
                                for (NordevexInstance entity : entityList) {
                                    String columnStr = constructTableRowWithoutRowTag (entity, rowIndex++, (rowIndex==entityListSize), summaryHdrAttr);
                                    if (rowIndex > 1) {
                                        htmlDataTableStr += "<tr>\n"
                                                 + columnStr + "\n";
                                        htmlDataTableStr += "</tr>" + "\n";
                                    } else {
                                        htmlDataTableStr +=  columnStr + "\n";
                                        htmlDataTableStr += "</tr>" + "\n";
                                    }
                                }          
                                
                            } else {
                                htmlDataTableStr += constructEmptyRow();
                            }
                        }
                    }
                } else {
                    // A null model also reaches this point, because every instanceof test fails
                    // for null.
                    throw new Exception ("Error: Table model object must be of type List<T> where T is some class type");
                }
            }

        // the last row is left open for the enclosing table to close
        if (rowIndex >= 1) {
            // For 2 entities the built text is "A\n</tr>\n<tr>\nB\n</tr>\n", and cutting at the
            // last "</tr>\n" leaves "A\n</tr>\n<tr>\nB\n". For a single entity only "A\n" remains.
            // At least one entity row always ends with "</tr>\n", so lastIndexOf finds it.
            htmlDataTableStr = htmlDataTableStr.substring (0, htmlDataTableStr.lastIndexOf("</tr>\n"));
        }
        return htmlDataTableStr;
    }
    
    /**
     * Renders the footer rows for one footer facet, one per entity of the footer's own model,
     * using constructFooterRow. It accepts the same model shapes as the body builders, and a null
     * or unsupported model throws.
     */
    public String constructFooterBody (ComponentTag footerFacet, String htmlDataTableStr, Object tableModel) throws Exception {
        if (tableModel instanceof List) {
            List<NordevexInstance> entityList = (List<NordevexInstance>) tableModel;
            int rowIndex = 0;
            for (NordevexInstance entity : entityList) {
                htmlDataTableStr = constructFooterRow (footerFacet, htmlDataTableStr, entity, rowIndex++);
            }        
        } else if (tableModel instanceof NordevexInstance) {
            NordevexInstance iterableInstance = (NordevexInstance) tableModel;
            if (iterableInstance.hasSuperClass("AbstractContainer")) {
                MemberMethod bufferMethod = iterableInstance.findMemberMethod("getBuffer0");
                Object bufferObject = iterableInstance.processCall(bufferMethod);
                
                if (bufferObject instanceof List) {
                    List<NordevexInstance> entityList = (List<NordevexInstance>) bufferObject;
                    if (entityList.size() > 0) {
                        int rowIndex = 0;
                        for (NordevexInstance entity : entityList) {
                            htmlDataTableStr = constructFooterRow (footerFacet, htmlDataTableStr, entity, rowIndex++);
                        }   
                    } else {
                        // An empty footer container adds the body's empty row (one th per table
                        // column) in place of footer cells.
                        htmlDataTableStr += constructEmptyRow();
                    }
                }
            }                      
        } else {
            if (tableModel instanceof MemberAttribute && ((MemberAttribute)tableModel).getAttributeValue() instanceof NordevexInstance) {
                NordevexInstance iterableInstance = (NordevexInstance) ((MemberAttribute)tableModel).getAttributeValue();
                if (iterableInstance.hasSuperClass("AbstractContainer")) {
                    MemberMethod bufferMethod = iterableInstance.findMemberMethod("getBuffer0");
                    Object bufferObject = iterableInstance.processCall(bufferMethod);

                    if (bufferObject instanceof List) {
                        List<NordevexInstance> entityList = (List<NordevexInstance>) bufferObject;
                        if (entityList.size() > 0) {
                            int rowIndex = 0;
                            for (NordevexInstance entity : entityList) {
                                htmlDataTableStr = constructFooterRow (footerFacet, htmlDataTableStr, entity, rowIndex++);
                            }                                
                        } else {
                            htmlDataTableStr += constructEmptyRow();
                        }
                    } 
                }
            } else {
                // A null footer model also ends here, since every type test fails for null.
                throw new Exception ("Error: Table model object must be of type List<T> where T is some class type");
            }
        }
        return htmlDataTableStr;
    }
    
    /**
     * Appends one tr for an entity, with one cell per column that has a renderer. An outputText
     * renderer becomes a td, or a th when horizontalHeader is "true". Its attributes are resolved
     * and its value is read from the entity, directly or through the expression interpreter. Any
     * other renderer is delegated to DynamoToHtmlTransformer. Columns without a renderer add
     * nothing.
     */
    public String constructTableRow (String htmlDataTableStr, NordevexInstance instance, int rowIndex) {
        htmlDataTableStr += "<tr>\n";
        // Counts only columns that actually render, so column positions skip facet-only columns.
        int colIndex = 0;
        for (ComponentTag embededTag : component.getEmbeddedComponentList()) {
            ComponentTag renderer = findDatTableColumnRenderer (embededTag);
            if (renderer != null) {
                String columnStr = "";
                TagAttribute posAttribute = new TagAttribute();
                posAttribute.setAttributeName("xypos");
                // The position is written as "row:column" on the renderer. Renderer tags are
                // shared by all rows, so each row sets it again; the third rendered column of row
                // 2 gets "2:2".
                posAttribute.setAttributeValue(String.valueOf(rowIndex)+String.valueOf(':')+String.valueOf(colIndex++));
                renderer.setAttribute(posAttribute);
                
                TagAttribute rowSpanAttr = null;
                // dataRowSpan is evaluated against the entity, and its value becomes the
                // renderer's rowspan. A renderer without an existing rowspan attribute is not
                // given one.
                TagAttribute dataRowSpanAttr = renderer.findAttribute("dataRowSpan");
                if (dataRowSpanAttr != null) {
                    DataModelExtractor tableModelExtractor = new DataModelExtractor();
                    tableModelExtractor.setComponent(renderer);
                    Object tableModel = tableModelExtractor.getDataModel(instance, "dataRowSpan");
                    rowSpanAttr = renderer.findAttribute("rowspan");
                    
                    // A null span value resets an existing rowspan to "1", so a span from an
                    // earlier row does not carry over.
                    if (tableModel != null) {
                        if (rowSpanAttr != null) {
                            rowSpanAttr.setAttributeValue(tableModel.toString());
                            renderer.setAttribute(rowSpanAttr);
                        }
                    } else if (rowSpanAttr != null) {
                        rowSpanAttr.setAttributeValue("1");
                        renderer.setAttribute(rowSpanAttr);
                    }
                }
                
                
                
                // Plain text cells are built here; every other renderer type goes to the
                // delegation branch below.
                if (renderer.getComponentName().equals("outputText")) {
                    TagAttribute horizHeaderAttr = renderer.findAttribute("horizontalHeader");

                    if (horizHeaderAttr != null &&  horizHeaderAttr.getAttributeValue().equals("true")) {
                        // Cutting the closing '>' leaves "<th" or "<td" followed by a space, ready
                        // for attributes.
                        columnStr = "<th>".substring(0, "<th>".length()-1) + " ";
                    } else {
                        columnStr = "<td>".substring(0, "<td>".length()-1) + " ";
                    }
                    TagAttribute formatAttribute = renderer.findAttribute("format");
                    // Money cells get align="right". The align attribute is added to the
                    // renderer's own attribute list and stays there for later rows and renders.
                    if (formatAttribute != null && formatAttribute.getAttributeValue().equals("money-digit")) {
                        TagAttribute alignAttribute = new TagAttribute();
                        alignAttribute.setAttributeName("align");
                        alignAttribute.setAttributeValue("right");
                        // The contains check depends on TagAttribute equality to avoid adding
                        // align once per row.
                        if (!renderer.getAttributeList().contains(alignAttribute)) {
                            renderer.getAttributeList().add(alignAttribute);
                        }
                    }
                    for (TagAttribute attribute : renderer.getAttributeList()) {
                        // format and value are handled separately below and are never written as
                        // HTML attributes.
                        if (attribute.getAttributeName().equals("format") || attribute.getAttributeName().equals("value")) {
                            continue;
                        } else {
                            String dataValueExpr = attribute.getAttributeValue();
                            // Each attribute value first goes through resolveValueFromExpression.
                            // A non-blank result is written as the attribute.
                            dataValueExpr = DataModelExtractor.resolveValueFromExpression(dataValueExpr);     
                            if (dataValueExpr.trim().length() > 0) {
                                columnStr += attribute.getAttributeName() + "=\"" + dataValueExpr + "\" " ;
                            } else {
                                dataValueExpr = attribute.getAttributeValue();
                                // When static resolution gives a blank result and the raw value
                                // holds "{@", the attribute is evaluated against this row's
                                // entity. A blank result without "{@" drops the attribute from the
                                // cell.
                                if (dataValueExpr.indexOf("{@") > -1) {
                                    DataModelExtractor tableModelExtractor = new DataModelExtractor();
                                    tableModelExtractor.setComponent(renderer);
                                    Object tableModel = tableModelExtractor.getDataModel(instance, attribute.getAttributeName());
                                    String inputTextStr = "";
                                    if (tableModel != null) {
                                        inputTextStr = tableModel.toString();
                                    }
                                    // Values from the entity are HTML-escaped before being put
                                    // inside the quoted attribute.
                                    columnStr += attribute.getAttributeName() + "=\"" + escapeHtml(inputTextStr) + "\" " ;
                                } 
                            }
                        }
                    }
                    
                    TagAttribute attribute = renderer.findAttribute("value");
                    // The opening tag is closed before the content is added, so columnStr now
                    // holds "<td ...>".
                    columnStr = (columnStr.trim() + '>') ;
                    
                    if (attribute != null) {
                        // values containing operators are rewritten and evaluated by the interpreter
                        if (attribute.getAttributeValue().indexOf('+') > -1 || attribute.getAttributeValue().indexOf('-') > -1 || attribute.getAttributeValue().indexOf('*') > -1 || attribute.getAttributeValue().indexOf('/') > -1 || attribute.getAttributeValue().indexOf('%') > -1
                                || attribute.getAttributeValue().indexOf('=') > -1 || attribute.getAttributeValue().indexOf('>') > -1 || attribute.getAttributeValue().indexOf('<') > -1 || attribute.getAttributeValue().indexOf('&') > -1 || attribute.getAttributeValue().indexOf('|') > -1 || attribute.getAttributeValue().indexOf('!') > -1 || attribute.getAttributeValue().indexOf('^') > -1) {
                            // A value holding any operator character, including '-' inside a name,
                            // is rewritten with modelVarName and run by ExpressionInterpreter
                            // instead of being read directly.
                            LexicalScanner rewriter = new ValueExpressionRewriter();
                            int startIndex = attribute.getAttributeValue().indexOf("{@") + "{@".length();
                            int endIndex = attribute.getAttributeValue().indexOf("}");
                            // The expression text sits between the first "{@" and the first "}";
                            // "{@row.qty*row.price}" yields "row.qty*row.price". It is used later
                            // to find and replace the placeholder.
                            String dataValueExpr = attribute.getAttributeValue().substring(startIndex, endIndex);
                            
                            rewriter.setExpressionString(attribute.getAttributeValue());
                            ((ValueExpressionRewriter)rewriter).setModelVarName(modelVarName);
                            rewriter.setIndex(0);

                            rewriter.executeStatementBlock();
                            String rewrittenValExpr = ((ValueExpressionRewriter)rewriter).getRewrittenValueExpression();
                            ExpressionInterpreter interpreter = new ExpressionInterpreter();
                            DynamoDispatchTable dispatchTable = new DynamoDispatchTable();
                            // The entity is registered in the dispatch table under its instance
                            // name, so the rewritten expression can refer to it.
                            dispatchTable.getParameters().put(instance.getInstanceName(), instance);
                            Object returnedValue = interpreter.interprete(rewrittenValExpr, dispatchTable);
                            if (returnedValue != null) {
                                String inputTextStr = returnedValue.toString();
                                // maxFractionDigits and then minFractionDigits are applied to the
                                // result's text. Their values must parse as integers, or
                                // Integer.parseInt throws.
                                TagAttribute mfdAttribute = renderer.findAttribute("maxFractionDigits");
                                if (mfdAttribute != null) {
                                    int maxFractDigits = Integer.parseInt(mfdAttribute.getAttributeValue());
                                    inputTextStr = DynamoUtil.getMaxDecimalDigitsOfNumber(inputTextStr, maxFractDigits);
                                }
                                mfdAttribute = renderer.findAttribute("minFractionDigits");
                                if (mfdAttribute != null) {
                                    int minFractDigits = Integer.parseInt(mfdAttribute.getAttributeValue());
                                    inputTextStr = DynamoUtil.getMinDecimalDigitsOfNumber(inputTextStr, minFractDigits);
                                }

                                if (formatAttribute !=  null) {
                                    if (formatAttribute.getAttributeValue().equals("money-digit")) {
                                        // money-digit formatting needs text that
                                        // Double.parseDouble accepts; anything else throws
                                        // NumberFormatException.
                                        columnStr += Money.valueOf(Double.parseDouble(inputTextStr)).getFormattedAmount();
                                    } else {
                                        columnStr += escapeHtml(defaultTextFormatter(inputTextStr, renderer));
                                    }
                                } else {
                                    columnStr += escapeHtml(inputTextStr);

                                }
                                // The placeholder in the raw value is replaced by everything built
                                // so far. For the value "{@row.qty*row.price}" the cell text
                                // becomes "<td ...>" plus the formatted result and a newline, and
                                // "</td>" follows below.
                                columnStr = attribute.getAttributeValue().replace("{@"+dataValueExpr+"}", columnStr.toString())+ "\n";

                            } else {
                                // When the interpreter returns null, the placeholder is replaced
                                // with nothing and the opening tag built so far is not kept.
                                columnStr = attribute.getAttributeValue().replace("{@"+dataValueExpr+"}", "")+ "\n";
                            }
                            
                        } else {
                            // The direct path reads the renderer's value from the entity through
                            // DataModelExtractor.getDataModel.
                            DataModelExtractor tableModelExtractor = new DataModelExtractor();
                            tableModelExtractor.setComponent(renderer);
                            Object tableModel = tableModelExtractor.getDataModel(instance);                            
                            String inputTextStr = "";
                            if (tableModel != null) {
                                inputTextStr = tableModel.toString();
                            }
                            TagAttribute mfdAttribute = renderer.findAttribute("maxFractionDigits");
                            if (mfdAttribute != null) {
                                int maxFractDigits = Integer.parseInt(mfdAttribute.getAttributeValue());
                                inputTextStr = DynamoUtil.getMaxDecimalDigitsOfNumber(inputTextStr, maxFractDigits);
                            }
                            mfdAttribute = renderer.findAttribute("minFractionDigits");
                            if (mfdAttribute != null) {
                                int minFractDigits = Integer.parseInt(mfdAttribute.getAttributeValue());
                                inputTextStr = DynamoUtil.getMinDecimalDigitsOfNumber(inputTextStr, minFractDigits);
                            }

                            // A null model value leaves the cell empty, with no formatting
                            // applied.
                            if (tableModel != null) {
                                if (formatAttribute !=  null) {
                                    if (formatAttribute.getAttributeValue().equals("money-digit")) {
                                        if (inputTextStr.trim().length() > 0) {
                                            columnStr += Money.valueOf(Double.parseDouble(inputTextStr)).getFormattedAmount();
                                        } else {
                                            // A blank money value is shown as the formatted amount
                                            // of 0.00 instead of failing to parse.
                                            columnStr += Money.valueOf(0.00).getFormattedAmount();
                                        }
                                    } else {
                                        columnStr += escapeHtml(defaultTextFormatter(inputTextStr, renderer));
                                    }
                                } else {
                                    columnStr += escapeHtml(inputTextStr);
                                }
                            }
                        }
                    }
                    // The closing tag uses the same horizontalHeader test as the opening tag, so
                    // th and td stay paired.
                    if (horizHeaderAttr != null &&  horizHeaderAttr.getAttributeValue().equals("true")) {
                        columnStr += "</th>";
                    } else {
                        columnStr += "</td>";
                    }
                } else {
                    try {
                        String oneOffHeader = "";
                        // A nested dataTable renderer is inserted as whatever
                        // DynamoToHtmlTransformer.transformSpecialTag returns, with no td around
                        // it here.
                        if (renderer.getComponentName().equals("dataTable")) {
                            TagAttribute summaryHdrAttr = renderer.findAttribute("summaryHeader");
                            if (summaryHdrAttr != null &&  summaryHdrAttr.getAttributeValue().equals("true")) {
                                oneOffHeader = constructAsInnerTableHeader (constructOpenEndedEmptyRow());
                            } else {
                                oneOffHeader = "";
                            }
                            
                            columnStr = DynamoToHtmlTransformer.transformSpecialTag(renderer, embededTag, instance);
                        } else {
                            // Other renderers are wrapped in a td, which carries the rowspan
                            // computed above when a dataRowSpan attribute was present.
                            if (rowSpanAttr != null) {
                                columnStr = "<td>".substring(0, "<td>".length()-1) + " ";
                                columnStr = columnStr+rowSpanAttr.getAttributeName()+"=\""+rowSpanAttr.getAttributeValue()+"\"" + '>' + "\n";
                            } else {
                                columnStr = "<td>\n";
                            }
                            columnStr += DynamoToHtmlTransformer.transformSpecialTag(renderer, embededTag, instance) +"\n";
                            columnStr += "</td>";
                        }
                                                    
                    } catch (Exception ex) {
                        // An exception is printed and the row continues with whatever columnStr
                        // held: empty for a nested dataTable, or only the opening td for other
                        // renderers.
                        ex.printStackTrace();
                    }
                }
                htmlDataTableStr +=  columnStr + "\n";
            }
        }
        htmlDataTableStr += "</tr>\n";
        return htmlDataTableStr;
    }
    
    /**
     * Returns one entity's cells without a tr, for the nested body builder. When summaryHdrAttr is
     * "true" and this is the last row, every outputText cell becomes a th, which gives a summary
     * row. Renderers of other types are inserted straight from transformSpecialTag without a td
     * wrapper.
     */
    public String constructTableRowWithoutRowTag (NordevexInstance instance, int rowIndex, boolean lastRow, TagAttribute summaryHdrAttr) {
        String htmlDataTableStr = "";
        int colIndex = 0;
        for (ComponentTag embededTag : component.getEmbeddedComponentList()) {
            ComponentTag renderer = findDatTableColumnRenderer (embededTag);
            if (renderer != null) {
                // Incremented once per cell per row, so 2 rows of 3 columns add 6 to the shared
                // count.
                numberOfColumns++;
                String columnStr = "";
                String rendererHtmlTagName = "";
                TagAttribute posAttribute = new TagAttribute();
                posAttribute.setAttributeName("xypos");
                posAttribute.setAttributeValue(String.valueOf(rowIndex)+String.valueOf(':')+String.valueOf(colIndex++));
                renderer.setAttribute(posAttribute);
                
                if (renderer.getComponentName().equals("outputText")) {
                    if (summaryHdrAttr != null &&  summaryHdrAttr.getAttributeValue().equals("true") && lastRow) {
                        columnStr = "<th>".substring(0, "<th>".length()-1) + " ";
                    } else {
                        columnStr = "<td>".substring(0, "<td>".length()-1) + " ";
                    }
                    TagAttribute attribute = renderer.findAttribute("value");
                    TagAttribute formatAttribute = renderer.findAttribute("format");
                    if (formatAttribute != null && formatAttribute.getAttributeValue().equals("money-digit")) {
                        TagAttribute alignAttribute = new TagAttribute();
                        alignAttribute.setAttributeName("align");
                        alignAttribute.setAttributeValue("right");
                        if (!renderer.getAttributeList().contains(alignAttribute)) {
                            renderer.getAttributeList().add(alignAttribute);
                        }
                    }
                    // Every renderer attribute except format is written with its raw value,
                    // including value and xypos. Unlike constructTableRow, nothing is resolved or
                    // escaped here.
                    for (TagAttribute attrib : renderer.getAttributeList()) {
                        if (attrib.getAttributeName().equals("format")) {
                            continue;
                        } else {
                            columnStr += attrib.getAttributeName() + "=\"" + attrib.getAttributeValue() + "\" " ;
                        }
                    }
                    
                    columnStr = columnStr.trim()+ '>';

                    if (attribute != null) {
                        if (attribute.getAttributeValue().indexOf('+') > -1 || attribute.getAttributeValue().indexOf('-') > -1 || attribute.getAttributeValue().indexOf('*') > -1 || attribute.getAttributeValue().indexOf('/') > -1 || attribute.getAttributeValue().indexOf('%') > -1
                                || attribute.getAttributeValue().indexOf('=') > -1 || attribute.getAttributeValue().indexOf('>') > -1 || attribute.getAttributeValue().indexOf('<') > -1 || attribute.getAttributeValue().indexOf('&') > -1 || attribute.getAttributeValue().indexOf('|') > -1 || attribute.getAttributeValue().indexOf('!') > -1 || attribute.getAttributeValue().indexOf('^') > -1) {
                            // Operator-bearing values are rewritten and interpreted against the
                            // entity, as in constructTableRow, but without fraction-digit handling
                            // or placeholder replacement.
                            LexicalScanner rewriter = new ValueExpressionRewriter();
                            rewriter.setExpressionString(attribute.getAttributeValue());
                            ((ValueExpressionRewriter)rewriter).setModelVarName(modelVarName);
                            rewriter.setIndex(0);

                            rewriter.executeStatementBlock();
                            String rewrittenValExpr = ((ValueExpressionRewriter)rewriter).getRewrittenValueExpression();
                            ExpressionInterpreter interpreter = new ExpressionInterpreter();
                            DynamoDispatchTable dispatchTable = new DynamoDispatchTable();
                            dispatchTable.getParameters().put(instance.getInstanceName(), instance);
                            Object returnedValue = interpreter.interprete(rewrittenValExpr, dispatchTable);


                            if (formatAttribute !=  null) {
                                if (formatAttribute.getAttributeValue().equals("money-digit")) {
                                    // A money-digit result must parse as a double, or
                                    // NumberFormatException is thrown.
                                    columnStr += Money.valueOf(Double.parseDouble(returnedValue.toString())).getFormattedAmount();
                                } else {
                                    columnStr += escapeHtml(defaultTextFormatter(returnedValue.toString(), renderer));
                                }
                            } else {
                                columnStr +=  escapeHtml(returnedValue.toString());
                            }

                        } else {
                            DataModelExtractor tableModelExtractor = new DataModelExtractor();
                            tableModelExtractor.setComponent(renderer);
                            Object tableModel = tableModelExtractor.getDataModel(instance);
                            
                            // A null model value leaves the cell empty.
                            if (tableModel != null) {
                                if (formatAttribute !=  null) {
                                    if (formatAttribute.getAttributeValue().equals("money-digit")) {
                                        columnStr += Money.valueOf(Double.parseDouble(tableModel.toString())).getFormattedAmount();
                                    } else {
                                        columnStr += escapeHtml(defaultTextFormatter(tableModel.toString(), renderer));
                                    }
                                } else {
                                    columnStr += escapeHtml(tableModel.toString());
                                }
                            }
                        }
                    }
                    if (summaryHdrAttr != null &&  summaryHdrAttr.getAttributeValue().equals("true") && lastRow) {
                        columnStr += "</th>";
                    } else {
                        columnStr += "</td>";
                    }
                } else {
                    try {
                        String oneOffHeader = "";
                        if (renderer.getComponentName().equals("dataTable")) {
                            TagAttribute forceRenderSummaryHeaderAttr = renderer.findAttribute("summaryHeader");
                            if (summaryHdrAttr != null &&  summaryHdrAttr.getAttributeValue().equals("true")) {
                                oneOffHeader = constructAsInnerTableHeader (constructOpenEndedEmptyRow());
                            } else {
                                oneOffHeader = "";
                            }
                        }
                        // Every non-outputText renderer is inserted as transformSpecialTag returns
                        // it. An exception is printed and leaves columnStr empty for that cell.
                        columnStr = DynamoToHtmlTransformer.transformSpecialTag(renderer, embededTag, instance);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
                }
                htmlDataTableStr +=  columnStr + "\n";
            }
        }
        return htmlDataTableStr;
    }
    
    /**
     * Appends a footer tr for one entity. Each 'column' child becomes a th, and the row is padded
     * with empty th cells up to numberOfColumns. 'row' children are instead rendered as whole rows
     * by the three-argument overload; in that case this method neither pads nor closes a row.
     */
    public String constructFooterRow (ComponentTag footerFacet, String htmlDataTableStr, NordevexInstance instance, int rowIndex) {
        htmlDataTableStr += "<tr>\n";
        int colIndex = 0;
        // Reset per entity so the padding counts only this row's cells.
        footerColumn = 0;
        boolean isRowwise = false; 
        for (ComponentTag embededTag : footerFacet.getEmbeddedComponentList()) {
            if (embededTag.getComponentName().equals("column")) {
                ComponentTag renderer = findDatTableColumnRenderer (embededTag);
                if (renderer != null) {
                    String columnStr = "";
                    String rendererHtmlTagName = "";
                    TagAttribute posAttribute = new TagAttribute();
                    posAttribute.setAttributeName("xypos");
                    posAttribute.setAttributeValue(String.valueOf(rowIndex)+String.valueOf(':')+String.valueOf(colIndex++));
                    renderer.setAttribute(posAttribute);
                    if (renderer.getComponentName().equals("outputText")) {
                        // All renderer attributes are copied onto the th unchanged, including
                        // value and xypos.
                        columnStr = "<th ";
                        for (TagAttribute attribute : renderer.getAttributeList()) {
                            columnStr += attribute.getAttributeName() + "=\"" + attribute.getAttributeValue() + "\" " ;
                        } 

                        TagAttribute attribute = renderer.findAttribute("value");
                        columnStr = (columnStr.trim() + '>');


                        if (attribute != null) {
                            if (attribute.getAttributeValue().indexOf('+') > -1 || attribute.getAttributeValue().indexOf('-') > -1 || attribute.getAttributeValue().indexOf('*') > -1 || attribute.getAttributeValue().indexOf('/') > -1 || attribute.getAttributeValue().indexOf('%') > -1
                                    || attribute.getAttributeValue().indexOf('=') > -1 || attribute.getAttributeValue().indexOf('>') > -1 || attribute.getAttributeValue().indexOf('<') > -1 || attribute.getAttributeValue().indexOf('&') > -1 || attribute.getAttributeValue().indexOf('|') > -1 || attribute.getAttributeValue().indexOf('!') > -1 || attribute.getAttributeValue().indexOf('^') > -1) {
                                LexicalScanner rewriter = new ValueExpressionRewriter();
                                rewriter.setExpressionString(attribute.getAttributeValue());
                                ((ValueExpressionRewriter)rewriter).setModelVarName(modelVarName);
                                rewriter.setIndex(0);

                                rewriter.executeStatementBlock();
                                String rewrittenValExpr = ((ValueExpressionRewriter)rewriter).getRewrittenValueExpression();
                                ExpressionInterpreter interpreter = new ExpressionInterpreter();
                                DynamoDispatchTable dispatchTable = new DynamoDispatchTable();
                                dispatchTable.getParameters().put(instance.getInstanceName(), instance);
                                Object returnedValue = interpreter.interprete(rewrittenValExpr, dispatchTable);

                                // Footer cells here are escaped but not given money or default
                                // formatting.
                                columnStr += escapeHtml(returnedValue.toString());
                            } else {
                                DataModelExtractor tableModelExtractor = new DataModelExtractor();
                                tableModelExtractor.setComponent(renderer);
                                Object tableModel = tableModelExtractor.getDataModel(instance);

                                if (tableModel != null) {
                                    columnStr += escapeHtml(tableModel.toString());
                                }
                            }
                        }
                        columnStr += String.valueOf('<')+String.valueOf('/')+"th"+String.valueOf('>');
                    } else {
                        try {
                            columnStr = "<th ";
                            for (TagAttribute attribute : renderer.getAttributeList()) {
                                columnStr += attribute.getAttributeName() + "=\"" + attribute.getAttributeValue() + "\" " ;
                            } 

                            columnStr = (columnStr.trim() + '>') ;
                            // Non-text renderers are wrapped in a th that carries the renderer's
                            // attributes; an exception is printed and the cell is written as it
                            // stood.
                            columnStr +=  DynamoToHtmlTransformer.transformSpecialTag(renderer, embededTag, instance) + String.valueOf('<')+String.valueOf('/')+"th"+String.valueOf('>');
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                    footerColumn++;
                    htmlDataTableStr +=  columnStr + "\n";
                }
            } else if (embededTag.getComponentName().equals("row")) {
                // The first row reuses the tr opened at the start of this method. Each later row
                // follows a "</tr>\n" and so gets a fresh "<tr>\n".
                if (!htmlDataTableStr.endsWith("<tr>\n")) {
                    htmlDataTableStr += "<tr>\n";
                }
                // The nested call returns its cells followed by "</tr>\n", so it closes its own
                // row.
                htmlDataTableStr += constructFooterRow (embededTag, instance, rowIndex);
                isRowwise = true;
            }
        }
        // Padding and the closing tr are added only for column-style footers, because row-style
        // footers already closed their rows.
        if (!isRowwise) {
            String emptyCols = "";
            // With 5 table columns and 2 footer cells, the loop runs for i = 0, 1 and 2 and adds 3
            // empty th cells.
            for (int i = 0; i <= (getNumberOfColumns()-footerColumn-1); i++) {
                emptyCols += ("<th>" + String.valueOf('<')+String.valueOf('/')+"th"+String.valueOf('>') + "\n");
            }
            htmlDataTableStr += emptyCols;
            htmlDataTableStr += "</tr>\n";
        }
        
        return htmlDataTableStr;
    }
    
    /**
     * Returns the cells of one footer 'row' tag followed by "</tr>\n". Text cells carry the
     * column's attributes and then the renderer's, and their value is passed through
     * defaultTextFormatter and escaped. Children other than 'column' are ignored.
     */
    public String constructFooterRow (ComponentTag footerFacet, NordevexInstance instance, int rowIndex) {
        String htmlDataTableStr = "";
        int colIndex = 0;
        footerColumn = 0;
        for (ComponentTag embededTag : footerFacet.getEmbeddedComponentList()) {
            if (embededTag.getComponentName().equals("column")) {
                ComponentTag renderer = findDatTableColumnRenderer (embededTag);
                if (renderer != null) {
                    String columnStr = "";
                    String rendererHtmlTagName = "";
                    TagAttribute posAttribute = new TagAttribute();
                    posAttribute.setAttributeName("xypos");
                    posAttribute.setAttributeValue(String.valueOf(rowIndex)+String.valueOf(':')+String.valueOf(colIndex++));
                    renderer.setAttribute(posAttribute);
                    if (renderer.getComponentName().equals("outputText")) {
                        columnStr = "<th ";
                        // Column attributes come before renderer attributes, so a name present on
                        // both appears twice on the th.
                        for (TagAttribute attribute : embededTag.getAttributeList()) {
                            columnStr += attribute.getAttributeName() + "=\"" + attribute.getAttributeValue() + "\" " ;
                        } 
                        for (TagAttribute attribute : renderer.getAttributeList()) {
                            columnStr += attribute.getAttributeName() + "=\"" + attribute.getAttributeValue() + "\" " ;
                        } 


                        columnStr = (columnStr.trim() + '>');
                        TagAttribute  formatAttribute = renderer.findAttribute("format");
                        TagAttribute attribute = renderer.findAttribute("value");

                        if (attribute != null) {
                            if (attribute.getAttributeValue().indexOf('+') > -1 || attribute.getAttributeValue().indexOf('-') > -1 || attribute.getAttributeValue().indexOf('*') > -1 || attribute.getAttributeValue().indexOf('/') > -1 || attribute.getAttributeValue().indexOf('%') > -1
                                    || attribute.getAttributeValue().indexOf('=') > -1 || attribute.getAttributeValue().indexOf('>') > -1 || attribute.getAttributeValue().indexOf('<') > -1 || attribute.getAttributeValue().indexOf('&') > -1 || attribute.getAttributeValue().indexOf('|') > -1 || attribute.getAttributeValue().indexOf('!') > -1 || attribute.getAttributeValue().indexOf('^') > -1) {
                                LexicalScanner rewriter = new ValueExpressionRewriter();
                                rewriter.setExpressionString(attribute.getAttributeValue());
                                ((ValueExpressionRewriter)rewriter).setModelVarName(modelVarName);
                                rewriter.setIndex(0);

                                rewriter.executeStatementBlock();
                                String rewrittenValExpr = ((ValueExpressionRewriter)rewriter).getRewrittenValueExpression();
                                ExpressionInterpreter interpreter = new ExpressionInterpreter();
                                DynamoDispatchTable dispatchTable = new DynamoDispatchTable();
                                dispatchTable.getParameters().put(instance.getInstanceName(), instance);
                                Object returnedValue = interpreter.interprete(rewrittenValExpr, dispatchTable);

                                // Every footer text value here is passed through
                                // defaultTextFormatter; there is no money-digit branch.
                                columnStr += escapeHtml(defaultTextFormatter(returnedValue.toString(), renderer));
                            } else {
                                DataModelExtractor tableModelExtractor = new DataModelExtractor();
                                tableModelExtractor.setComponent(renderer);
                                Object tableModel = tableModelExtractor.getDataModel(instance);

                                if (tableModel != null) {
                                    columnStr += escapeHtml(defaultTextFormatter(tableModel.toString(), renderer));
                                }
                            }
                        }
                        columnStr += String.valueOf('<')+String.valueOf('/')+"th"+String.valueOf('>');
                    } else {
                        try {
                            columnStr = "<th ";
                            for (TagAttribute attribute : renderer.getAttributeList()) {
                                columnStr += attribute.getAttributeName() + "=\"" + attribute.getAttributeValue() + "\" " ;
                            } 

                            columnStr = (columnStr.trim() + '>') ;
                            columnStr +=  DynamoToHtmlTransformer.transformSpecialTag(renderer, embededTag, instance) + String.valueOf('<')+String.valueOf('/')+"th"+String.valueOf('>');
                        } catch (Exception ex) {
                            // An exception from transformSpecialTag is printed and the cell is
                            // written as it stood.
                            ex.printStackTrace();
                        }
                    }
                    footerColumn++;
                    htmlDataTableStr +=  columnStr + "\n";
                } else {
                    // a column without a renderer becomes a self-closing header cell
                    String columnStr = "";
                    // A column with no renderer still takes up a cell, so the footer's width keeps
                    // matching the table.
                    columnStr = "<th ";
                    for (TagAttribute attribute : embededTag.getAttributeList()) {
                        columnStr += attribute.getAttributeName() + "=\"" + attribute.getAttributeValue() + "\" " ;
                    } 
                    // With colspan="2" the result is "<th colspan=\"2\"/>"; with no attributes it
                    // is "<th/>".
                    columnStr = (columnStr.trim() + '/') ;
                    columnStr += String.valueOf('>');

                    htmlDataTableStr +=  columnStr + "\n";
                }
            }
        }
        htmlDataTableStr += "</tr>\n";
        return htmlDataTableStr;
    }
    
    /**
     * Same layout as the no-argument constructComponent, but the body model comes from the given
     * entity instead of getTableDataModel. Only the first footer facet is rendered, inside a
     * single tfoot.
     */
    @Override
    public String constructComponent(NordevexInstance instance) throws Exception {
        DynamoTagLibrary tagLibrary = DynamoTagLibrary.getInstance();
        DynamoSystemTag systemComponent = tagLibrary.findSystemTagByName(getComponent().getComponentName());
                
        String htmlDataTableStr = constructStartTag(component, systemComponent) + " ";
        String buttonLabel = "";
        for (TagAttribute  attrib : component.getAttributeList()) {
            // reckey is neither written as an HTML attribute nor treated as the row variable.
            if (attrib.getAttributeName().equals("reckey")) continue;
            if (attrib.getAttributeName().equals("var")) {
                modelVarName = attrib.getAttributeValue();
            } else {
                htmlDataTableStr += attrib.getAttributeName() + "=\"" + attrib.getAttributeValue() + "\" " ;
            }
        }
        htmlDataTableStr = htmlDataTableStr.trim() + '>' ;
        
        // The header runs before the body model is read, so numberOfColumns is already set for the
        // footer padding.
        if (!ignoreHeaderProcessing) {
            htmlDataTableStr = constructTableHeader (htmlDataTableStr);
        }
               
        DataModelExtractor tableModelExtractor = new DataModelExtractor();
        tableModelExtractor.setComponent(component);
        // The model is resolved against the given entity, so each entity of an outer table can
        // supply its own rows here.
        Object tableModel =  tableModelExtractor.getDataModel(instance);
        htmlDataTableStr = constructTableBody (htmlDataTableStr, tableModel);
        
        // Only the first footer facet is rendered here; the no-argument variant renders every
        // footer facet.
        ComponentTag footerFacet = getFooterFacet(); 
        if (footerFacet != null) {
            htmlDataTableStr += "\n<tfoot>\n";
            
            tableModelExtractor = new DataModelExtractor();
            tableModelExtractor.setComponent(footerFacet);
            // The footer's model is not tied to the entity; it comes from getTableDataModel on the
            // facet.
            tableModel =  tableModelExtractor.getTableDataModel();
            htmlDataTableStr = constructFooterBody (footerFacet, htmlDataTableStr, tableModel);
            htmlDataTableStr += "\n</tfoot>\n";
        }
        htmlDataTableStr += constructEndTag(component, systemComponent);
        
        return htmlDataTableStr;                
    }
    
    
    /**
     * Renders only rows, for a table nested in an enclosing row: no start or end tag, no thead, no
     * tbody and no tfoot. The output continues the caller's open tr and leaves its last row open,
     * as described for the four-argument constructTableBody. Footer rows from the first footer
     * facet are appended right after the body rows.
     */
    public String constructComponent (NordevexInstance instance, boolean ignoreHeader, TagAttribute summaryHdrAttr) throws Exception {
        DynamoTagLibrary tagLibrary = DynamoTagLibrary.getInstance();
        DynamoSystemTag systemComponent = tagLibrary.findSystemTagByName(getComponent().getComponentName());
        
        String htmlDataTableStr = ""; 
        String buttonLabel = "";
        
        DataModelExtractor tableModelExtractor = new DataModelExtractor();
        tableModelExtractor.setComponent(component);
        // Rows come from the model resolved against the outer entity.
        Object tableModel =  tableModelExtractor.getDataModel(instance);
        
        htmlDataTableStr = constructTableBody (htmlDataTableStr, tableModel, ignoreHeader, summaryHdrAttr);
        ComponentTag footerFacet = getFooterFacet(); 
        if (footerFacet != null) {
            tableModelExtractor = new DataModelExtractor();
            tableModelExtractor.setComponent(footerFacet);
            tableModel =  tableModelExtractor.getTableDataModel();
            // The footer model again comes from getTableDataModel on the facet, not from the
            // entity.
            htmlDataTableStr = constructFooterBody (footerFacet, htmlDataTableStr, tableModel);
        } 
        
        return htmlDataTableStr;
    }
    
    
    
    /**
     * Writes a tag and its children back out as markup: "<name attrs>", the text content, each
     * child in order, and then "</name>\n". A span with class="x" and text "Hi" gives "<span
     * class=\"x\">Hi</span>\n".
     */
    public String constructInnerComponents (ComponentTag component) {
        String htmlCompStr = "";
        htmlCompStr += "<"+component.getComponentName() + " " ;
        String buttonLabel = "";
        for (TagAttribute attrib : component.getAttributeList()) {
            htmlCompStr += attrib.getAttributeName() + "=\"" + attrib.getAttributeValue() + "\" " ;
        }
        // Text content comes before the children, so text placed between children is not kept
        // where it was.
        htmlCompStr = htmlCompStr.trim() + ">" + component.getTextContent();
        
        for (ComponentTag embededTag : component.getEmbeddedComponentList()) {
            htmlCompStr +=  constructInnerComponents (embededTag);
        }
        htmlCompStr += "</"+component.getComponentName() + ">\n";
        return htmlCompStr;
    }
    
    /**
     * Builds header data for a 'column' tag and returns null for anything else. The column's
     * attributes are copied first. A facet child with a value attribute sets the column name, and
     * a nested dataTable child adds its columns recursively as subcolumns. The attributes of every
     * child are then merged in as well.
     */
    public HtmlHeaderColumn findDatTableColumnName (ComponentTag component) {
        HtmlHeaderColumn headerCol = null;
        if (component.getComponentName().equals("column")) {
            headerCol = new HtmlHeaderColumn();
            for (TagAttribute attribute : component.getAttributeList()) {
                headerCol.getColumnAttributeList().add(attribute);
            }
            for (ComponentTag columnChild : component.getEmbeddedComponentList()) {
                // If several facets carry a value, the last one processed sets the name.
                if (columnChild.getComponentName().equals("facet")) {
                    TagAttribute attribute = columnChild.findAttribute("value");
                    if (attribute != null) {
                        headerCol.setColumnName(attribute.getAttributeValue());
                    }
                } else if (columnChild.getComponentName().equals("dataTable")) {
                    for (ComponentTag columnChild2 : columnChild.getEmbeddedComponentList()) {
                        HtmlHeaderColumn childHeaderCol = findDatTableColumnName (columnChild2);
                        if (childHeaderCol != null) {
                            headerCol.getSubcolumnList().add(childHeaderCol);
                        }
                    }
                } 
                // Each child's attributes are added unless the list already contains them under
                // TagAttribute equality. This is how a facet's name and value end up on header and
                // empty cells.
                for (TagAttribute attribute : columnChild.getAttributeList()) {
                    if (!headerCol.getColumnAttributeList().contains(attribute)) {
                        headerCol.getColumnAttributeList().add(attribute);
                    }
                }
            }
        }
        return headerCol;
    }
    
    /**
     * Returns the first child of a column that is not a facet, which is the tag used to render its
     * data cells. It returns null for a non-column tag or for a column with only facets.
     */
    public ComponentTag findDatTableColumnRenderer (ComponentTag component) {
        ComponentTag renderer = null;
        if (component.getComponentName().equals("column")) {
            for (ComponentTag columnChild : component.getEmbeddedComponentList()) {
                if (!columnChild.getComponentName().equals("facet")) {
                    renderer = columnChild;
                    break;
                }
            }
        }
        return renderer;
    }

    /**
     * Replaces the five characters that are special in HTML text and attribute values with
     * entities, and returns "" for null. For example, a<b & "c" becomes a&lt;b &amp;
     * &quot;c&quot;.
     */
    private static String escapeHtml(String text) {
        if (text == null) {
            return "";
        }
        StringBuilder out = new StringBuilder(text.length());
        for (char c : text.toCharArray()) {
            switch (c) {
                case '<': out.append("&lt;"); break;
                case '>': out.append("&gt;"); break;
                case '&': out.append("&amp;"); break;
                case '"': out.append("&quot;"); break;
                case '\'': out.append("&#39;"); break;
                default: out.append(c);
            }
        }
        return out.toString();
    }

    public List<String> getScriptList() {
        return scriptList;
    }

    public void setScriptList(List<String> scriptList) {
        this.scriptList = scriptList;
    }

    public List<String> getStyleSheetList() {
        return styleSheetList;
    }

    public void setStyleSheetList(List<String> styleSheetList) {
        this.styleSheetList = styleSheetList;
    }

    @Override
    public ComponentTag getComponent() {
        return component;
    }

    @Override
    public void setComponent(ComponentTag component) {
        this.component = component;
    }

    /**
     * Throws UnsupportedOperationException on every call.
     */
    @Override
    public String getClientId(DynamoContext context) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    public HtmlColumnGroup getHeader() {
        return header;
    }

    public void setHeader(HtmlColumnGroup header) {
        this.header = header;
    }

    /**
     * The value depends on which builders have run so far; it is read by the footer padding and by
     * constructTableFooter.
     */
    public int getNumberOfColumns() {
        return numberOfColumns;
    }

    /**
     * The only way to reset the accumulated column count before rendering again.
     */
    public void setNumberOfColumns(int numberOfColumns) {
        this.numberOfColumns = numberOfColumns;
    }

    public boolean isIgnoreHeaderProcessing() {
        return ignoreHeaderProcessing;
    }

    public void setIgnoreHeaderProcessing(boolean ignoreHeaderProcessing) {
        this.ignoreHeaderProcessing = ignoreHeaderProcessing;
    }

    
    /**
     * Throws UnsupportedOperationException on every call.
     */
    @Override
    public HtmlComponent instantiateComponent() {
        throw new UnsupportedOperationException("Not supported yet.");
    }
    
}
