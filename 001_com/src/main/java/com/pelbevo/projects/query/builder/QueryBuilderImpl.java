/*
 * Builds query strings by appending one term per ClauseCondition to a fixed 'SELECT'/'DELETE ...
 * WHERE ' prefix, then appending any subquery and cutting the dangling connector. Each term ends
 * in its gate name or AND. The entity-style builders name each parameter ':' plus the field name.
 * The JDBC builders emit '?' and, for date fields, Oracle's To_Date wrapping through
 * constructQueryTerm. Both delete builders return an error message instead of a statement when no
 * term was added, and every builder needs a non-null criteria list and subquery.
 */
package com.pelbevo.projects.query.builder;

import com.pelrebex.projects.commons.SQLStyle;
import com.pelbevo.abstractobjects.AbstractEntity;
import com.pelbevo.abstractobjects.FieldColumnName;
import com.pelbevo.projects.annotations.processor.DDLProcessor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Implementation of the query builder
 */
public class QueryBuilderImpl implements QueryBuilder {

    @Override
    public String buildSelectQuery(List<ClauseCondition> queryCriteria,
            String beanName, String subQuery) {

        // Keeps only the text after the last dot, so 'x.y.Person' becomes 'Person'.
        if (this.isFullyQualifiedName(beanName)) {
            String namePart[] = this.splitText(beanName, ".");
            beanName = namePart[namePart.length - 1];
        }
        boolean hasCriteria = false;
        String queryString = "SELECT a FROM " + beanName + " a WHERE ";
        for (ClauseCondition criterion : queryCriteria) {
            // Criteria typed exactly 'boolean' add no term, so a list of only those leaves a bare
            // WHERE that is cut at the end.
            if (!criterion.getFieldType().equals("boolean")) {
                // 'name/position' gives one field several distinct parameters: 'age/1' with '>'
                // yields 'a.age > :age1 AND '.
                if (criterion.getCriteriaField().contains("/")) {
                    String fieldName = criterion.getCriteriaField().split("/")[0];
                    String fieldNamePos = criterion.getCriteriaField().split("/")[1];
                    if (criterion.getFieldGate() != null) {
                        queryString = queryString + "a." + fieldName + " "
                                + criterion.getCriteria() + " " + ":" + "" + fieldName + fieldNamePos + " "
                                + criterion.getFieldGate().getGateName() + " ";
                    } else {
                        queryString += "a." + fieldName + " "
                                + criterion.getCriteria() + " " + ":" + "" + fieldName + fieldNamePos + " "
                                + "AND" + " ";
                    }
                } else {
                    // Without a position the parameter name equals the field name, and the gate
                    // defaults to AND.
                    queryString += "a." + criterion.getCriteriaField() + " "
                            + criterion.getCriteria() + " " + ":" + "" + criterion.getCriteriaField() + " "
                            + (criterion.getFieldGate() != null ? criterion.getFieldGate().getGateName() : "AND") + " ";
                }
                hasCriteria = true;
            }
        }
        // A blank subquery adds nothing; a non-blank one is joined to the last term by its AND or
        // gate.
        if (!subQuery.trim().equals("")) {
            queryString = queryString + subQuery;
        }
        // strip the trailing gate or an empty WHERE
        queryString = queryString.trim().endsWith("AND") ? queryString.substring(0, queryString.length() - 5) : queryString;
        // The cuts rely on each term ending in exactly one space: ' AND ' is 5 characters, ' OR '
        // is 4, and ' WHERE ' is 7. For example, 'SELECT a FROM Person a WHERE ' becomes 'SELECT a
        // FROM Person a'.
        queryString = queryString.trim().endsWith("OR") ? queryString.substring(0, queryString.length() - 4) : queryString.trim().endsWith("WHERE") ? queryString.substring(0, queryString.length() - 7) : queryString;
        System.out.println(">>>>>>>>>>>> " + queryString);
        return queryString;
    }

    @Override
    public String buildJDBCSelectQuery(List<ClauseCondition> queryCriteria,
            String tableName, String subQuery, List<FieldColumnName> columnList, String dbmsName) {
        boolean hasCriteria = false;
        String queryString = "SELECT * FROM " + tableName + " WHERE ";
        for (ClauseCondition criterion : queryCriteria) {
            FieldColumnName column;
            // An 'In' criterion appends its criteria text with no placeholder, so that text must
            // carry the operator and values. If criteriaColumn is not found in columnList, the
            // criterion is dropped.
            if (criterion.getCriteriaField().equals("In")) {
                column = DDLProcessor.findFieldColumnNameByFieldName(columnList, criterion.getCriteriaColumn());
                if (column != null) {
                    queryString += column.getColumnName() + " "
                            + criterion.getCriteria() + " "
                            + "AND" + " ";
                }
            } else if (criterion.getCriteriaField().contains("/")) {
                String fieldName = criterion.getCriteriaField().split("/")[0];
                String fieldNamePos = criterion.getCriteriaField().split("/")[1];
                // The position part is unused here because '?' placeholders are unnamed.
                column = DDLProcessor.findFieldColumnNameByFieldName(columnList, fieldName);
                // Only Oracle non-date fields take this plain '?' path. constructQueryTerm returns
                // '' for a DBMS other than MYSQL or ORACLE, so such a criterion adds no term.
                if (criterion.getFieldType().toUpperCase().contains("DATE")) {
                    queryString += this.constructQueryTerm(criterion, dbmsName, column);
                } else if (dbmsName.equalsIgnoreCase("ORACLE")) {
                    queryString += column.getColumnName() + " " + criterion.getCriteria() + " ? "
                            + (criterion.getFieldGate() != null ? criterion.getFieldGate().getGateName() : "AND") + " ";
                } else {
                    queryString += this.constructQueryTerm(criterion, dbmsName, column);
                }
            } else {
                // Date terms wrap criteriaField in a FieldColumnName so constructQueryTerm can
                // read it, and they honour the gate. Other terms ignore the gate and end in AND.
                if (criterion.getFieldType().toUpperCase().contains("DATE")) {
                    // the criteria field already holds the column name
                    column = new FieldColumnName();
                    column.setColumnName(criterion.getCriteriaField());
                    queryString += this.constructQueryTerm(criterion, dbmsName, column);
                } else {
                    queryString += criterion.getCriteriaField() + " "
                            + criterion.getCriteria() + " ? "
                            + "AND" + " ";
                }
            }
            hasCriteria = true;
        }
        if (!subQuery.trim().equals("")) {
            queryString = queryString + subQuery;
        }
        // strip the trailing gate or an empty WHERE
        queryString = queryString.trim().endsWith("AND") ? queryString.substring(0, queryString.length() - 5) : queryString;
        // Example: 'SELECT * FROM T WHERE AGE > ? AND ' becomes 'SELECT * FROM T WHERE AGE > ?'.
        queryString = queryString.trim().endsWith("OR") ? queryString.substring(0, queryString.length() - 4) : queryString.trim().endsWith("WHERE") ? queryString.substring(0, queryString.length() - 7) : queryString;
        System.out.println(">>>>>>>>>>>> " + queryString);
        return queryString;
    }

    /**
     * MYSQL binds the value directly, while ORACLE converts it with the DD/MM/YYYY format, and the
     * gate or AND follows. For example, Oracle, DOB, '>=' and no gate give "DOB >=
     * To_Date(To_Char(?), 'DD/MM/YYYY') AND ".
     */
    private String constructQueryTerm(ClauseCondition criterion, String dbmsName, FieldColumnName column) {
        String queryString = "";
        if (criterion.getFieldGate() != null) {
            if (dbmsName.equalsIgnoreCase("MYSQL")) {
                queryString += column.getColumnName() + " "
                        + criterion.getCriteria() + " ? "
                        + criterion.getFieldGate().getGateName() + " ";
            } else if (dbmsName.equalsIgnoreCase("ORACLE")) {
                queryString += column.getColumnName() + " "
                        + criterion.getCriteria() + " To_Date(To_Char(?), 'DD/MM/YYYY') "
                        + criterion.getFieldGate().getGateName() + " ";
            }
        } else if (dbmsName.equalsIgnoreCase("MYSQL")) {
            queryString += column.getColumnName() + " "
                    + criterion.getCriteria() + " ? "
                    + "AND" + " ";
        } else if (dbmsName.equalsIgnoreCase("ORACLE")) {
            queryString += column.getColumnName() + " "
                    + criterion.getCriteria() + " To_Date(To_Char(?), 'DD/MM/YYYY') "
                    + "AND" + " ";
        }
        return queryString;
    }

    @Override
    public String buildDeleteQuery(List<ClauseCondition> queryCriteria,
            String beanName, String subQuery) {
        if (this.isFullyQualifiedName(beanName)) {
            String namePart[] = this.splitText(beanName, ".");
            beanName = namePart[namePart.length - 1];
        }
        boolean hasCriteria = false;
        // There is no '/' position or gate handling here: every term is 'a.field op :field AND '.
        String queryString = "DELETE FROM " + beanName + " a WHERE ";
        for (ClauseCondition criterion : queryCriteria) {
            if (!criterion.getFieldType().equals("boolean")) {
                queryString += "a." + criterion.getCriteriaField() + " "
                        + criterion.getCriteria() + " " + ":" + "" + criterion.getCriteriaField() + " "
                        + "AND" + " ";
                hasCriteria = true;
            }
        }
        if (!subQuery.trim().equals("")) {
            queryString = queryString + subQuery;
        }
        // A subquery alone does not count, so without a non-boolean criterion the error text
        // replaces the statement. Only a trailing AND is cut.
        if (hasCriteria) {
            queryString = queryString.trim().endsWith("AND") ? queryString.substring(0, queryString.length() - 5) : queryString;
        } else {
            queryString = "<<APPLICATION ERROR>> OPEN QUERY, THIS COULD BE A DISASTROUS ERROR AND HAS BEEN STOPPED!!!";
        }
        System.out.println(">>>>>>>>>>>> " + queryString);
        return queryString;
    }

    @Override
    public String buildJDBCDeleteQuery(List<ClauseCondition> queryCriteria,
            String tableName, String subQuery) {
        boolean hasCriteria = false;
        // With no DBMS name, date criteria always get the Oracle To_Date form. Every criterion,
        // boolean included, adds a term using criteriaField as the column.
        String queryString = "DELETE FROM " + tableName + " WHERE ";
        for (ClauseCondition criterion : queryCriteria) {
            if (criterion.getFieldType().toUpperCase().contains("DATE")) {
                queryString += criterion.getCriteriaField() + " "
                        + criterion.getCriteria() + " To_Date(To_Char(?), 'DD/MM/YYYY') "
                        + "AND" + " ";
            } else {
                queryString += criterion.getCriteriaField() + " "
                        + criterion.getCriteria() + " ? "
                        + "AND" + " ";
            }
            hasCriteria = true;
        }
        if (!subQuery.trim().equals("")) {
            queryString = queryString + subQuery;
        }
        // hasCriteria is false only for an empty list.
        if (hasCriteria) {
            queryString = queryString.trim().endsWith("AND") ? queryString.substring(0, queryString.length() - 5) : queryString;
        } else {
            queryString = "<<APPLICATION ERROR>> OPEN QUERY, THIS COULD BE A DISASTROUS ERROR AND HAS BEEN STOPPED!!!";
        }
        System.out.println(">>>>>>>>>>>> " + queryString);
        return queryString;
    }

    /**
     * Splits on each '.' character, and regex does not affect the result. A trailing blank segment
     * is dropped, so 'x.y.Person.' still ends in 'Person'.
     */
    private String[] splitText(String stringParam, String regex) {
        List<String> splitList = new ArrayList<>();
        String holder = "";
        for (int count = 0; count <= stringParam.length() - 1; count++) {
            if (stringParam.charAt(count) == '.') {
                splitList.add(holder);
                holder = "";
            } else {
                holder = holder + String.valueOf(stringParam.charAt(count));
            }
        }
        if (!holder.trim().equals("")) {
            splitList.add(holder);
        }
        String splitArray[] = new String[splitList.size()];
        int count = 0;
        for (Object splitObj : splitList.toArray()) {
            splitArray[count++] = splitObj.toString();
        }
        return splitArray;
    }

    private boolean isFullyQualifiedName(String stringParam) {
        return (stringParam.contains("."));
    }

    @Override
    public String buildCreateSQL(AbstractEntity entity, SQLStyle sqlStyle) {
        // A new DDLProcessor is made per call, and this builder keeps no state.
        DDLProcessor ddlProcessor = new DDLProcessor();
        return ddlProcessor.generateTableCreateSQL(entity, sqlStyle);
    }

    @Override
    public List<AbstractEntity> buildEntityList(List resultList) {
        List<AbstractEntity> entityList = new ArrayList<>();
        Iterator resultIt = resultList.iterator();
        while (resultIt.hasNext()) {
            AbstractEntity entity = (AbstractEntity) resultIt.next();
            entity.decryptFields();
            entityList.add(entity);
        }
        return entityList;
    }
}
