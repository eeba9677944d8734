/*
 * Declares what clients can call on the persistence bean: save, find, update and delete overloads
 * for AbstractEntity and NordevexInstance, setters for the unit, the protocol and the TNS name,
 * and JDBC metadata and report queries. The bean reads the protocol and TNS name at each
 * AbstractEntity call, so setting them first decides how later calls run.
 */
package com.pelbevo.projects.eao;

import com.quametro.persistence.config.PersistenceProtocolType;
import com.quametro.persistence.config.PersistenceUnitName;
import com.pelbevo.abstractobjects.AbstractDataField;
import com.pelbevo.abstractobjects.AbstractEntity;
import com.pelbevo.abstractobjects.AbstractQueryParameter;
import com.pelbevo.projects.report.entities.NordevexReportEntity;
import com.pelbevo.projects.report.entities.NordevexReportFieldMetaEntity;
import com.pelbevo.projects.report.entities.NordevexSubreportEntity;
import com.pelbevo.projects.report.entities.NordevexSubreportFieldMetaEntity;
import com.pelbevo.projects.ulticoreparser.oop.dataobjects.NordevexInstance;
import com.nordevex.fractioning.entities.JDBCColumn;

import java.util.List;

/**
 * Client view of DynamoPersistenceBean. AbstractEntity calls follow the bean's protocol and TNS
 * settings. NordevexInstance calls always use JDBC and the instance's connection name.
 */
public interface DynamoPersistenceRemote {

    public void saveData(AbstractEntity entity);

    public NordevexInstance saveData(NordevexInstance entity);

    public NordevexInstance saveData(NordevexInstance entity, String connectionName);

    public List<AbstractEntity> findData(AbstractEntity entity);

    public NordevexInstance findData(NordevexInstance entity);

    public NordevexInstance findData(NordevexInstance entity, String connectionName);

    public void updateData(AbstractEntity entity);

    /**
     * The protocol passed here overrides the bean's setting for this call only; a null protocol
     * leaves the data untouched.
     */
    public void updateData(AbstractEntity entity, PersistenceProtocolType persistenceProtocolType);

    /**
     * Runs through JDBC with the selected TNS name even when the bean is set to JPA.
     */
    public void updateData(AbstractEntity updateFields, AbstractEntity conditionFields);

    public void updateData(NordevexInstance entity);

    public void updateData(NordevexInstance entity, String connectionName);

    public void updateData(NordevexInstance updateFields, NordevexInstance conditionFields);

    public void updateData(NordevexInstance updateFields, NordevexInstance conditionFields, String connectionName);

    /**
     * Runs through JPA even when the bean is set to JDBC.
     */
    public void deleteData(AbstractEntity entity);

    public void deleteData(NordevexInstance entity);

    public void deleteData(NordevexInstance entity, String connectionName);

    /**
     * COMMONS_PU switches the bean's manager to the common one; other values leave the manager as
     * it is.
     */
    public void setPersistenceUnitName(PersistenceUnitName unitName);

    PersistenceProtocolType getPersistenceProtocolType();

    void setPersistenceProtocolType(PersistenceProtocolType persistenceProtocolType);

    public List<String> getFieldMetaNameList(String tnsEntryKey, String queryString);

    public List<JDBCColumn> getFieldMetaDataList(String tnsEntryKey, String queryString, String TNSConfigFileName);

    /**
     * Report queries use a data server built without a connection name, so neither the TNS name
     * nor the protocol affects them.
     */
    public NordevexReportEntity findNonORMData(NordevexReportEntity reportTemplate);

    public List<List<AbstractDataField>> findNonORMData(NordevexReportEntity reportTemplate, List<NordevexReportFieldMetaEntity> reportFieldMetaList, List<AbstractQueryParameter> queryParamList);

    public List<List<AbstractDataField>> findNonORMData(NordevexSubreportEntity reportTemplate, List<NordevexSubreportFieldMetaEntity> reportFieldMetaList, List<AbstractQueryParameter> queryParamList);

    /**
     * Supplies the connection key used by later JDBC calls on AbstractEntity.
     */
    public void setSelectedTnsName(String selectedTnsName);

}
