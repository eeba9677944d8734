/*
 * Builds query strings by appending one predicate per ClauseCondition after a WHERE keyword,
 * ending each predicate with its gate's name or AND, then appending the subquery and trimming a
 * dangling connector. The entity variants use the alias a and named parameters, and strip a
 * package prefix from the entity name. The JDBC variants use ? placeholders; for slash-split, In
 * or date-typed fields they resolve column names through DDLProcessor and choose the placeholder
 * form by DBMS name. The delete builders return an error text instead of a statement when no
 * criteria were added. DDL generation is delegated to DDLProcessor, and decryption to
 * AbstractEntity.
 */
package com.quametro.projects.query.builder;

import com.pelrebex.projects.commons.SQLStyle;
import com.pelbevo.abstractobjects.AbstractEntity;
import com.pelbevo.abstractobjects.FieldColumnName;
import com.pelbevo.projects.annotations.processor.DDLProcessor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class QueryBuilderImpl implements QueryBuilder {

    @Override
  public String buildSelectQuery(List<ClauseCondition> queryCriteria, String entityName, String subQuery) {
    // A dotted name keeps only its last segment, so pkg.model.Customer becomes Customer in the
    // FROM clause.
    if (isFullyQualifiedName(entityName)) {
        String[] namePart = splitText(entityName,".");
        entityName = namePart[namePart.length - 1];
    }
      boolean hasCriteria = false;
    String queryString = "SELECT a FROM " + entityName + " a WHERE ";
    for (ClauseCondition criterion : queryCriteria) {
        // Conditions whose field type is the string boolean are skipped and add no predicate.
        if (!criterion.getFieldType().equals("boolean")) {
            // An inclusion set carries its full predicate on the field, as in buildJDBCSelectQuery.
            if (criterion.getCriteriaField().equals("In")) {
                queryString += "a." + criterion.getCriteriaColumn() + criterion.getCriteria() + " AND ";
            }
            else if (criterion.getCriteriaField().contains("/")) {
                // A field written as name/position, e.g. amount/2, gets the parameter name
                // :amount2, so the same field can appear in several predicates with distinct
                // parameter names.
                String fieldName = criterion.getCriteriaField().split("/")[0];
                String fieldNamePos = criterion.getCriteriaField().split("/")[1];
                // The gate's name, rather than AND, joins this predicate to the next one.
                if (criterion.getFieldGate() != null) {
                    queryString += "a." + fieldName + " " + criterion.getCriteria() + " :" + fieldName + fieldNamePos + " "
                            + criterion.getFieldGate().getGateName() + " ";
                }
                else {
                    queryString += "a." + fieldName + " " + criterion.getCriteria() + " :" +
                                                    fieldName + fieldNamePos + " " + "AND" + " ";
                }
            }
            else {
                // Plain fields reuse the field name as the parameter name, e.g. a.status = :status
                // AND.
                queryString += "a." + criterion.getCriteriaField() + " " + criterion.getCriteria()
                        + " :" + criterion.getCriteriaField() + " " + "AND" + " ";
            }

            hasCriteria = true;
        }
    }

    // subQuery must be non-null; its text is appended after the last connector, so it becomes the
    // final predicate.
    if (!subQuery.trim().equals("")) {
        queryString += subQuery;
    }

    // Every term ends with a space, so cutting 5 characters removes the trailing " AND ".
    if (queryString.trim().endsWith("AND")) {
        queryString = queryString.substring(0, queryString.length() - 5);
    }

    // Cutting 4 characters drops a trailing " OR "; if no predicate was added at all, cutting 7
    // removes " WHERE " and the query selects every row.
    if (queryString.trim().endsWith("OR")) {
        queryString = queryString.substring(0, queryString.length() - 4);
    }
    else if (queryString.trim().endsWith("WHERE")) {
        queryString = queryString.substring(0, queryString.length() - 7);
    }

    System.out.println(">>>>>>>>>>>> " + queryString);

    return queryString;
  }

    @Override
    public String buildJDBCSelectQuery(List<ClauseCondition> queryCriteria, String entityName, String subQuery, List<FieldColumnName> columnList, String dbmsName) {
      boolean hasCriteria = false;
    // No alias is used here, and boolean-typed conditions are not filtered out as they are in
    // buildSelectQuery.
    String queryString = "SELECT * FROM " + entityName + " WHERE ";
    for (ClauseCondition criterion : queryCriteria) {
        // For an In condition the criteria column is looked up as a field name and the criteria
        // text follows the resolved column with no placeholder; if no column matches, the
        // condition adds nothing.
        if (criterion.getCriteriaField().equals("In")) {
            //Ensure the column name is used instead of the field name
            FieldColumnName column = DDLProcessor.findFieldColumnNameByFieldName(columnList, criterion.getCriteriaColumn());
            if (column != null) {
                queryString += column.getColumnName() + " " + criterion.getCriteria() + " "  + "AND" + " ";
            }
        }
        else if (criterion.getCriteriaField().contains("/")) {
                // Only the part before the slash is used, as the field name whose column is looked
                // up.
                String fieldName = criterion.getCriteriaField().split("/")[0];
                String fieldNamePos = criterion.getCriteriaField().split("/")[1];
                //Ensure the column name is used instead of the field name
                FieldColumnName column = DDLProcessor.findFieldColumnNameByFieldName(columnList, fieldName);
                // Date-typed fields go through constructQueryTerm; on Oracle a non-date field gets
                // a plain ? followed by its gate's name or AND.
                if (criterion.getFieldType().toUpperCase().contains("DATE")) {
                    queryString += constructQueryTerm(criterion, dbmsName, column) ;
                }
                else if (dbmsName.equalsIgnoreCase("ORACLE")) {
                    queryString += column.getColumnName() + " " + criterion.getCriteria() + " ? "
                            + (criterion.getFieldGate() != null ? criterion.getFieldGate().getGateName() : "AND") + " ";
                }
                else {
                    queryString += constructQueryTerm(criterion, dbmsName, column) ;
                }
            }
            else {
                //Check whether the criterion is a java.util.Date
                if (criterion.getFieldType().toUpperCase().contains("DATE")) {
                    //Ensure the column name is used instead of the field name
                    FieldColumnName column = DDLProcessor.findFieldColumnNameByFieldName(columnList, criterion.getCriteriaField());
                    queryString += constructQueryTerm(criterion, dbmsName, column) ;
                }
                else {
                    // Plain non-date fields use the field name directly as the column, without a
                    // lookup in columnList.
                    queryString += criterion.getCriteriaField() + " " + criterion.getCriteria()
                            + " ? " + "AND" + " ";
                }
            }

            hasCriteria = true;
        }

    // Trimming below works as in buildSelectQuery, so an empty criteria list yields SELECT * FROM
    // the table.
    if (!subQuery.trim().equals("")) {
        queryString += subQuery;
    }

    if (queryString.trim().endsWith("AND")) {
        queryString = queryString.substring(0, queryString.length() - 5);
    }

    if (queryString.trim().endsWith("OR")) {
        queryString = queryString.substring(0, queryString.length() - 4);
    }
    else if (queryString.trim().endsWith("WHERE")) {
        queryString = queryString.substring(0, queryString.length() - 7);
    }

    System.out.println(">>>>>>>>>>>> " + queryString);

    return queryString;
    }
    
    /**
     * Construct a single query term e.g some_column = ? AND
     * @param criterion
     * @param dbmsName
     * @param column FieldColumnName
     * @return String
     */
    private String constructQueryTerm(ClauseCondition criterion, String dbmsName, FieldColumnName column){
        // Each branch emits column, operator, placeholder and connector; Oracle wraps the
        // placeholder as To_Date(To_Char(?), 'DD/MM/YYYY'). column must be non-null, and DBMS
        // names other than MYSQL and ORACLE leave the result empty.
        String queryString = "" ;
        // A gate supplies the connector word; without one, AND is used.
        if (criterion.getFieldGate() != null) {
            if (dbmsName.equalsIgnoreCase("MYSQL")) {
                queryString += column.getColumnName() + " " + criterion.getCriteria()
                    + " ? " + criterion.getFieldGate().getGateName() + " ";
            }
            else if (dbmsName.equalsIgnoreCase("ORACLE")) {
                queryString += column.getColumnName() + " " + criterion.getCriteria()
                    + " To_Date(To_Char(?), 'DD/MM/YYYY') " + criterion.getFieldGate().getGateName() + " ";
            }
        }
        else {
            if (dbmsName.equalsIgnoreCase("MYSQL")) {
                queryString += column.getColumnName() + " " + criterion.getCriteria()
                        + " ? " + "AND" + " ";
            }
            else if (dbmsName.equalsIgnoreCase("ORACLE")) {
                queryString += column.getColumnName() + " " + criterion.getCriteria()
                        + " To_Date(To_Char(?), 'DD/MM/YYYY') " + "AND" + " ";
            }
        }
        
        return queryString;
    }
  
    @Override
    public String buildDeleteQuery(List<ClauseCondition> queryCriteria, String entityName, String subQuery) {
    if (isFullyQualifiedName(entityName)) {
        String[] namePart = splitText(entityName,".");
        entityName = namePart[namePart.length - 1];
    }
      boolean hasCriteria = false;
        // The same alias and named-parameter scheme as the select.
        String queryString = "DELETE FROM " + entityName + " a WHERE ";
        for (ClauseCondition criterion : queryCriteria) {
            if (!criterion.getFieldType().equals("boolean")) {
                // Slash-separated fields and In conditions get no special handling here; each
                // non-boolean condition becomes a.field op :field AND.
                queryString += "a." + criterion.getCriteriaField() + " " + criterion.getCriteria()
                        + " :" + criterion.getCriteriaField() + " " + "AND" + " ";

                hasCriteria = true;
            }
        }

        if (!subQuery.trim().equals("")) {
            queryString += subQuery;
        }

        // Only criteria set hasCriteria, so a non-empty subQuery alone still yields the error text
        // instead of an unfiltered DELETE; callers receive that text as the query string.
        if (hasCriteria) {
            queryString = queryString.trim().endsWith("AND") ? queryString.substring(0, queryString.length() - 5) : queryString;
        }
        else {
            queryString = "<<APPLICATION ERROR>> OPEN QUERY, THIS COULD BE A DISASTROUS ERROR AND HAS BEEN STOPPED!!!";
        }

        System.out.println(">>>>>>>>>>>> " + queryString);

        return queryString;
    }

    
    @Override
    public String buildJDBCDeleteQuery(List<ClauseCondition> queryCriteria, String entityName, String subQuery) {
      boolean hasCriteria = false;
    // Every condition adds a term, boolean ones included, and date-typed fields always get the
    // To_Date(To_Char(?)) wrapping whatever the DBMS.
    String queryString = "DELETE FROM " + entityName + " WHERE ";
    for (ClauseCondition criterion : queryCriteria) {
        //Check whether the criterion is a java.util.Date
        if (criterion.getFieldType().toUpperCase().contains("DATE")) {
            queryString += criterion.getCriteriaField() + " " + criterion.getCriteria()
                    + " To_Date(To_Char(?), 'DD/MM/YYYY') " + "AND" + " ";
        }
        else {
            queryString += criterion.getCriteriaField() + " " + criterion.getCriteria()
                + " ? " + "AND" + " ";
        }

        hasCriteria = true;
    }

    if (!subQuery.trim().equals("")) {
        queryString += subQuery;
    }

    // Same no-criteria guard as buildDeleteQuery; only a trailing AND is trimmed.
    if (hasCriteria) {
        queryString = queryString.trim().endsWith("AND") ? queryString.substring(0, queryString.length() - 5) : queryString;
    }
    else {
        queryString = "<<APPLICATION ERROR>> OPEN QUERY, THIS COULD BE A DISASTROUS ERROR AND HAS BEEN STOPPED!!!";
    }

    System.out.println(">>>>>>>>>>>> " + queryString);

    return queryString;
    }

    /**
     * Splits at each '.' character; empty segments between dots are kept but a blank last segment
     * is dropped, e.g. a..b. gives [a, "", b].
     */
    private String[] splitText(String stringParam, String regex) {

        List<String> splitList = new ArrayList();
        String holder = "";
        for (int count =0; count <= stringParam.length()-1; count++) {
            if (stringParam.charAt(count) == '.') {
                splitList.add(holder);
                holder = "";
            }
            else {
                holder = holder + String.valueOf(stringParam.charAt(count));
            }
        }

        if (!holder.trim().equals("")) {
            splitList.add(holder);
        }

        String[] splitArray = new String[splitList.size()];
        int count = 0;
        for (Object splitObj : splitList.toArray()) {
            splitArray[count++] = splitObj.toString();
        }

        return splitArray;
    }

    /**
     * Any dot, even a trailing one, marks the name as qualified; splitText then still returns its
     * last non-blank segment.
     */
    private boolean isFullyQualifiedName(String entityName) {
        return entityName.contains(".");
    }

    @Override
    public String buildCreateSQL(AbstractEntity entity, SQLStyle sqlStyle) {
        // A new DDLProcessor is made for each call, and the DDL text comes from
        // generateTableCreateSQL for the given SQL style.
        DDLProcessor ddlProcessor = new DDLProcessor();
        return ddlProcessor.generateTableCreateSQL(entity, sqlStyle) ;
    }

    @Override
    public List<AbstractEntity> buildEntityList(List resultList) {
        // The returned list holds the same objects as resultList, in iteration order.
        List<AbstractEntity> entityList = new ArrayList();
        Iterator resultIt = resultList.iterator();
        AbstractEntity entity = null;

        while (resultIt.hasNext()) {
            // Each element must be an AbstractEntity, or the cast throws ClassCastException;
            // decryptFields runs on it before it is added.
            entity = (AbstractEntity) resultIt.next();
            entity.decryptFields(); //Ensure the entity is decrypted
            entityList.add(entity);
        }

        return entityList;
    }
}
