/*
 * Describes an entity that can be queried and presented. It supplies a TNS entry key, a query
 * expression with its SQL statement type and parameter list, and metadata for its fields. It also
 * supplies its data as nested lists of named fields or plain objects, template parameters and a
 * database table name.
 */
package com.pelbevo.abstractobjects;

import com.pelbevo.projects.report.entities.SQLStatementType;

import java.util.List;

public interface AbstractAdaptableEntity {

    public String getTnsEntryKey();

    /**
     * The query expression targeted at this persistable entity.
     *
     * @return the query expression
     */
    public String getQueryExpression();

    public SQLStatementType getSqlStatementType();

    public List<QueryParameterEntity> getQueryParamList();

    public List<AbstractFieldMetaEntity> getAbstractFieldMetaList();

    /**
     * Field metadata and template parameters are the only parts this interface lets callers
     * replace; everything else is read-only here.
     */
    public void setAbstractFieldMetaList(List<AbstractFieldMetaEntity> abstractFieldMetaList);

    public AbstractFieldMetaEntity findFieldMetaByFieldName(String fieldName);

    public List<List<AbstractDataField>> getAbstractFieldList();

    public List<List<AbstractDataField>> getPresentableAbstractFieldList();

    public List<List<Object>> getObjectFieldList();

    public List<AbstractTemplateParamEntity> getAbstractParameterList();

    public void setAbstractParameterList(List<AbstractTemplateParamEntity> abstractParameterList);

    public String getDatabaseTableName();

}
