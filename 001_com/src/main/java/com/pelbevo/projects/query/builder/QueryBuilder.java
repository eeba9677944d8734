/*
 * Declares operations that turn ClauseCondition lists into query text, with named parameters over
 * an entity name or '?' placeholders over a table name, plus table-creation SQL and turning
 * results into entities.
 */
package com.pelbevo.projects.query.builder;

import com.pelrebex.projects.commons.SQLStyle;
import com.pelbevo.abstractobjects.AbstractEntity;
import com.pelbevo.abstractobjects.FieldColumnName;

import java.util.List;

/**
 * This interface represents an interface for Query building
 */
public interface QueryBuilder {

    public String buildSelectQuery(List<ClauseCondition> queryCriteria,
            String beanName, String subQuery);

    public String buildDeleteQuery(List<ClauseCondition> queryCriteria,
            String beanName, String subQuery);

    /**
     * Here columnList maps fields to columns, and dbmsName picks the placeholder syntax.
     */
    public String buildJDBCSelectQuery(List<ClauseCondition> queryCriteria,
            String beanName, String subQuery, List<FieldColumnName> columnList, String dbmsName);

    public String buildJDBCDeleteQuery(List<ClauseCondition> queryCriteria,
            String beanName, String subQuery);
    
    public String buildCreateSQL(AbstractEntity entity, SQLStyle sqlStyle);

    public List<AbstractEntity> buildEntityList(List resultList);
}
