/*
 * Declares the query-building operations: select and delete strings with named parameters over an
 * entity name, JDBC variants with ? placeholders that map fields to columns, table-creation DDL
 * for an entity, and turning a raw result list into entities.
 */
package com.quametro.projects.query.builder;

import com.pelrebex.projects.commons.SQLStyle;
import com.pelbevo.abstractobjects.AbstractEntity;
import com.pelbevo.abstractobjects.FieldColumnName;

import java.util.List;

public interface QueryBuilder {
  String buildSelectQuery(List<ClauseCondition> queryCriteria, String entityName, String subQuery);
  String buildDeleteQuery(List<ClauseCondition> queryCriteria, String entityName, String subQuery);
  
  String buildJDBCSelectQuery(List<ClauseCondition> queryCriteria, String entityName, String subQuery, 
          List<FieldColumnName> columnList, String dbmsName);
  String buildJDBCDeleteQuery(List<ClauseCondition> queryCriteria, String entityName, String subQuery);
  
  String buildCreateSQL(AbstractEntity entity, SQLStyle sqlStyle);
  List<AbstractEntity> buildEntityList(List resultList);
}
