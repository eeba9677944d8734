/*
 * Sends create, read, update and delete calls for AbstractEntity objects either to a JPA
 * EntityManager or to a JDBCDataServerImpl built fresh for each call. The choice follows the
 * persistenceProtocolType field, which the constructor sets to JDBC. On the JDBC path,
 * AbstractEntity calls pass selectedTnsName as the connection key and read it at each call.
 * NordevexInstance calls use the instance's own connection name or an explicit one instead. On the
 * JPA path the manager is built lazily from a factory shared by all instances unless one was
 * injected, and setPersistenceUnitName can swap it for commonEntityManager.
 * deleteData(AbstractEntity) and findJPAData use JPA whatever the protocol says.
 */
package com.pelbevo.projects.eao;

import com.quametro.persistence.config.PersistenceProtocolType;
import com.quametro.persistence.config.PersistenceUnitName;
import com.pelbevo.abstractobjects.AbstractDataField;
import com.pelbevo.abstractobjects.AbstractEntity;
import com.pelbevo.abstractobjects.AbstractQueryParameter;
import com.pelbevo.projects.jdbc.connection.ConnectionSource;
import com.pelbevo.projects.jdbc.dao.JDBCDataServer;
import com.pelbevo.projects.jdbc.dao.JDBCDataServerImpl;
import com.pelbevo.projects.jdbc.dao.JDBCQuery;
import com.pelbevo.projects.query.builder.ClauseCondition;
import com.pelbevo.projects.query.builder.QueryBuilder;
import com.pelbevo.projects.query.builder.QueryBuilderImpl;
import com.pelbevo.projects.query.criteria.QueryCriteria;
import com.pelbevo.projects.report.entities.NordevexReportEntity;
import com.pelbevo.projects.report.entities.NordevexReportFieldMetaEntity;
import com.pelbevo.projects.report.entities.NordevexSubreportEntity;
import com.pelbevo.projects.report.entities.NordevexSubreportFieldMetaEntity;
import com.pelbevo.projects.ulticoreparser.oop.dataobjects.NordevexInstance;
import com.nordevex.fractioning.entities.JDBCColumn;

import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

/**
 * Routes entity persistence either through JPA entity managers or through a fresh JDBC data server
 * per call, depending on the protocol setting; NordevexInstance and report calls always go through
 * JDBC.
 */
public class DynamoPersistenceBean implements DynamoPersistenceRemote{
    /**
     * Names the unit for both injected managers and for the factory that getEntityManager builds
     * when nothing was injected.
     */
    private static final String DEFAULT_PU = "FinultimatePrimePU";
    @PersistenceContext(unitName = DEFAULT_PU)
    private EntityManager entityManager;
   
    /**
     * Injected from the same unit as entityManager; setPersistenceUnitName copies it into
     * entityManager for COMMONS_PU.
     */
    @PersistenceContext(unitName = DEFAULT_PU)
    private EntityManager commonEntityManager;

    /**
     * Static, so the first instance that needs a non-injected manager creates the factory and
     * later instances reuse it; each instance still creates its own manager from it.
     */
    private static EntityManagerFactory entityManagerFactory;
    
    /**
     * Chooses the branch in saveData, findData and the one-argument updateData; null sends
     * saveData and updateData down their JDBC branch and makes findData return null.
     */
    private PersistenceProtocolType persistenceProtocolType;
    
    /**
     * Connection key handed to each JDBCDataServerImpl for AbstractEntity calls; it stays null
     * until setSelectedTnsName is called.
     */
    private String selectedTnsName;
  
    public DynamoPersistenceBean() {
        // With JDBC as the default, JPA is used only after setPersistenceProtocolType switches to
        // it.
        setPersistenceProtocolType(PersistenceProtocolType.JDBC_PROTOCOL_TYPE);
    }

    public void setPersistenceUnitName(PersistenceUnitName unitName) {
        // unitName.toString runs before the checks, so a null unitName throws NullPointerException
        // here.
        System.out.println(">>>>>>>>>>>>>>>>>> PU-TYPE ==>> "+unitName.toString());
        // For COMMONS_PU, if commonEntityManager was never injected or set, entityManager becomes
        // null and getEntityManager later builds a new one from the factory.
        if(unitName == PersistenceUnitName.COMMONS_PU) {
            this.setEntityManager(this.getCommonEntityManager());
        }
        else if(unitName == PersistenceUnitName.REPORTS_PU) {
            
        }
    }
    
    public void saveData(AbstractEntity entity) { 
        System.out.println("++++++++++++++++++++++++++++ saveData()\n"+ entity);
        // Any protocol other than JPA, including null, takes the JDBC branch.
        if(this.getPersistenceProtocolType() == PersistenceProtocolType.JPA_PROTOCOL_TYPE) {
            this.getEntityManager().persist(entity);        
            // Outside a container nothing else flushes; the unit's autocommit settings then commit it.
            this.getEntityManager().flush();
        }
        else{
            // A new data server is built on every call from the selected TNS name, with connection
            // details taken from the config-file source.
            JDBCDataServer jdbcDataServer = new JDBCDataServerImpl(this.getSelectedTnsName(), ConnectionSource.CONFIG_FILE_SOURCE);
            jdbcDataServer.saveData(entity);
        }
    }

    public NordevexInstance saveData(NordevexInstance entity) { 
        // Uses the instance's connection name and ignores both selectedTnsName and the protocol
        // setting; the returned instance is whatever the data server gives back.
        JDBCDataServer jdbcDataServer = new JDBCDataServerImpl(entity.getConnectionName(), ConnectionSource.CONFIG_FILE_SOURCE);
        return jdbcDataServer.saveData(entity);
    }
    
    public NordevexInstance saveData(NordevexInstance entity, String connectionName) { 
        
        // A blank name falls back to the instance's connection name; for example "  " trims to
        // length 0. A null name throws NullPointerException at trim.
        if(connectionName.trim().length() == 0) {
            connectionName = entity.getConnectionName();
        }
        
        JDBCDataServer jdbcDataServer = new JDBCDataServerImpl(connectionName, ConnectionSource.CONFIG_FILE_SOURCE);
        return jdbcDataServer.saveData(entity);
    }
    
    public List<AbstractEntity> findData(AbstractEntity entity){
        // Stays null when the protocol is neither JPA nor JDBC, so callers get null rather than an
        // empty list.
        List<AbstractEntity> baseTOList = null;
        if(this.getPersistenceProtocolType() == PersistenceProtocolType.JPA_PROTOCOL_TYPE) {
            baseTOList = findJPAData(entity);
        }
        else if(this.getPersistenceProtocolType() == PersistenceProtocolType.JDBC_PROTOCOL_TYPE) {
            JDBCDataServer jdbcDataServer = new JDBCDataServerImpl(this.getSelectedTnsName(), ConnectionSource.CONFIG_FILE_SOURCE);
            baseTOList = jdbcDataServer.findData(entity);
        }
        
        return baseTOList;
    }

    public NordevexInstance findData(NordevexInstance entity){
        JDBCDataServer jdbcDataServer = new JDBCDataServerImpl(entity.getConnectionName(), ConnectionSource.CONFIG_FILE_SOURCE);
        return jdbcDataServer.findData(entity);
    }
    
    public NordevexInstance findData(NordevexInstance entity, String connectionName){
        
        // Same blank-name fallback as saveData(NordevexInstance, String), with the same
        // NullPointerException on null.
        if(connectionName.trim().length() == 0) {
            connectionName = entity.getConnectionName();
        }
        
        JDBCDataServer jdbcDataServer = new JDBCDataServerImpl(connectionName, ConnectionSource.CONFIG_FILE_SOURCE);
        return jdbcDataServer.findData(entity);
    }
    
    /**
     * Builds a select over the entity's class from the conditions QueryCriteria derives from the
     * entity, plus the subquery from its gate operators; the same condition list then drives
     * parameter binding in populateQuery.
     */
    public List<AbstractEntity> findJPAData(AbstractEntity entity){
        QueryCriteria queryCriteria = new QueryCriteria();
        List<ClauseCondition> conditionList = null;
        try{
           conditionList =  queryCriteria.buildQuery(entity); 
        }catch(Exception ex) {throw new RuntimeException(ex);}

        QueryBuilder queryBuilder = new QueryBuilderImpl();
        Query query = this.getEntityManager().createQuery(queryBuilder.buildSelectQuery(conditionList, entity.getClass().getName(), 
        entity.getQueryGateOperators().createSubquery(PersistenceProtocolType.JPA_PROTOCOL_TYPE)));
        
        try{
            query = queryCriteria.populateQuery(entity, query, conditionList);
            
        }catch(Exception ex) { throw new RuntimeException(ex); }
        
        // The query builder turns the raw result list into AbstractEntity objects.
        return queryBuilder.buildEntityList(query.getResultList());
    }

    public void updateData(AbstractEntity entity){
        
        System.out.println("<<updateData()>>\n{"+ entity.toString() +"}");
        // JPA merges and then flushes so the pending SQL is sent within this call; any other
        // protocol, including null, goes to JDBC.
        if(this.getPersistenceProtocolType() == PersistenceProtocolType.JPA_PROTOCOL_TYPE) {
            this.getEntityManager().merge(entity);
            this.getEntityManager().flush();
        }
        else{
            JDBCDataServer jdbcDataServer = new JDBCDataServerImpl(this.getSelectedTnsName(), ConnectionSource.CONFIG_FILE_SOURCE);
            jdbcDataServer.updateData(entity);
        }
        // Printed only when neither branch threw.
        System.out.println(">>>>>>>>>>>>>>>>>>>>>> update-data succeeded!");
        
    }
    
    /**
     * The JPA branch merges and flushes through the current entityManager, whatever the bean's
     * own protocol setting. Any other value, including null, does nothing.
     */
    public void updateData(AbstractEntity entity, PersistenceProtocolType persistenceProtocolType) { 
        if(persistenceProtocolType == PersistenceProtocolType.JPA_PROTOCOL_TYPE) {
            this.getEntityManager().merge(entity);
            this.getEntityManager().flush();
        }
        else if(persistenceProtocolType == PersistenceProtocolType.JDBC_PROTOCOL_TYPE) {
            JDBCDataServer jdbcDataServer = new JDBCDataServerImpl(this.getSelectedTnsName(), ConnectionSource.CONFIG_FILE_SOURCE);
            jdbcDataServer.updateData(entity);
        }
    }
    
    public void updateData(NordevexInstance entity){
        JDBCDataServer jdbcDataServer = new JDBCDataServerImpl(entity.getConnectionName(), ConnectionSource.CONFIG_FILE_SOURCE);
        jdbcDataServer.updateData(entity);
    }
    
    public void updateData(NordevexInstance entity, String connectionName) { 
        
        // Same blank-name fallback as the other NordevexInstance overloads that take a connection
        // name.
        if(connectionName.trim().length() == 0) {
            connectionName = entity.getConnectionName();
        }
        
        JDBCDataServer jdbcDataServer = new JDBCDataServerImpl(connectionName, ConnectionSource.CONFIG_FILE_SOURCE);
        jdbcDataServer.updateData(entity);
        
    }
    
    public void updateData(AbstractEntity updateFields, AbstractEntity conditionFields){
        
        // Always JDBC with the selected TNS name, whatever the protocol setting; both entities go
        // to the data server in this order.
        JDBCDataServer jdbcDataServer = new JDBCDataServerImpl(this.getSelectedTnsName(), ConnectionSource.CONFIG_FILE_SOURCE);
        jdbcDataServer.updateData(updateFields, conditionFields);
    }
    
    public void updateData(NordevexInstance updateFields, NordevexInstance conditionFields){
        // The connection name comes from updateFields, not from conditionFields.
        JDBCDataServer jdbcDataServer = new JDBCDataServerImpl(updateFields.getConnectionName(), ConnectionSource.CONFIG_FILE_SOURCE);
        jdbcDataServer.updateData(updateFields, conditionFields);
    }
    
    public void updateData(NordevexInstance updateFields, NordevexInstance conditionFields, String connectionName){
        
        if(connectionName.trim().length() == 0) {
            // A blank name falls back to updateFields' connection name.
            connectionName = updateFields.getConnectionName();
        }
        
        JDBCDataServer jdbcDataServer = new JDBCDataServerImpl(connectionName, ConnectionSource.CONFIG_FILE_SOURCE);
        jdbcDataServer.updateData(updateFields, conditionFields);
    }
    
    /**
     * Always JPA through getEntityManager, even while the protocol is JDBC; it builds a bulk
     * delete from the same kind of conditions findJPAData uses for its select.
     */
    public void deleteData(AbstractEntity entity){
        QueryCriteria queryCriteria = new QueryCriteria();
        List<ClauseCondition> conditionList = null;
        try{
           conditionList =  queryCriteria.buildQuery(entity); 
        }catch(Exception ex) {throw new RuntimeException(ex);}
        
        QueryBuilder queryBuilder = new QueryBuilderImpl();
        Query query = this.getEntityManager().createQuery(queryBuilder.buildDeleteQuery(conditionList, entity.getClass().getName(),
        entity.getQueryGateOperators().createSubquery(PersistenceProtocolType.JPA_PROTOCOL_TYPE)));
        try{
           // Failures while binding or executing are wrapped in RuntimeException, so the success
           // line prints only after executeUpdate returns.
           query = queryCriteria.populateQuery(entity, query, conditionList);
           System.out.println("<<deleteData()>>\n{"+ entity.toString() +"}");
           query.executeUpdate();
           
            System.out.println(">>>>>>>>>>>>>>>>>>>>>> delete-data succeeded!");
        }catch(Exception ex) { throw new RuntimeException(ex); }
    }
    
    public void deleteData(NordevexInstance entity){
        JDBCDataServer jdbcDataServer = new JDBCDataServerImpl(entity.getConnectionName(), ConnectionSource.CONFIG_FILE_SOURCE);
        jdbcDataServer.deleteData(entity);
        
    }
    
    public void deleteData(NordevexInstance entity, String connectionName) { 
        if(connectionName.trim().length() == 0) {
            connectionName = entity.getConnectionName();
        }
        
        JDBCDataServer jdbcDataServer = new JDBCDataServerImpl(connectionName, ConnectionSource.CONFIG_FILE_SOURCE);
        jdbcDataServer.deleteData(entity);
        
    }
    
    /**
     * Creates a new JDBCQuery per call keyed by the given TNS entry, independent of the protocol
     * and selectedTnsName.
     */
    public List<String> getFieldMetaNameList(String tnsEntryKey, String queryString) {
        JDBCQuery query = new JDBCQuery();
        return query.getFieldMetaNameList(tnsEntryKey, queryString);
    }
    
    public List<JDBCColumn> getFieldMetaDataList(String tnsEntryKey, String queryString, String TNSConfigFileName) {
        JDBCQuery query = new JDBCQuery();
        return query.getFieldMetaDataList(tnsEntryKey, queryString, TNSConfigFileName);
    }
    
    public NordevexReportEntity findNonORMData(NordevexReportEntity reportTemplate) {
        // Report lookups use the no-argument data server, so neither selectedTnsName nor a
        // connection name is passed to it.
        JDBCDataServer jdbcDataServer = new JDBCDataServerImpl();
        return jdbcDataServer.findNonORMData(reportTemplate);
    }
    
    public List<List<AbstractDataField>> findNonORMData(NordevexReportEntity reportTemplate, List<NordevexReportFieldMetaEntity> reportFieldMetaList, List<AbstractQueryParameter> queryParamList) {
        JDBCDataServer jdbcDataServer = new JDBCDataServerImpl();
        return jdbcDataServer.findNonORMData(reportTemplate, reportFieldMetaList, queryParamList);
    }
    
    public List<List<AbstractDataField>> findNonORMData(NordevexSubreportEntity reportTemplate, List<NordevexSubreportFieldMetaEntity> reportFieldMetaList, List<AbstractQueryParameter> queryParamList) {
        JDBCDataServer jdbcDataServer = new JDBCDataServerImpl();
        return jdbcDataServer.findNonORMData(reportTemplate, reportFieldMetaList, queryParamList);
    }

    /**
     * Kept private; only setPersistenceUnitName can replace this manager. Where no container
     * injected one, it is made from the unit's META-INF/persistence.xml.
     */
    private EntityManager getEntityManager() {
        // The factory is created once per class and the manager once per instance, and only when
        // no manager was injected or set.
        if(entityManager == null) {
            if(entityManagerFactory == null) {
                entityManagerFactory = Persistence.createEntityManagerFactory(DEFAULT_PU);
            }
            entityManager = entityManagerFactory.createEntityManager();
        }
        return entityManager;
    }

    private void setEntityManager(EntityManager entityManager) {
        this.entityManager = entityManager;
    }

    public EntityManager getCommonEntityManager() {
        return commonEntityManager;
    }

    public void setCommonEntityManager(EntityManager commonEntityManager) {
        this.commonEntityManager = commonEntityManager;
    }
    
    public PersistenceProtocolType getPersistenceProtocolType() {
        return persistenceProtocolType;
    }

    /**
     * Takes effect on the next call, because each method reads this field when it runs.
     */
    public void setPersistenceProtocolType(PersistenceProtocolType persistenceProtocolType) {
        this.persistenceProtocolType = persistenceProtocolType;
    }

    /**
     * @return the selectedTnsName
     */
    public String getSelectedTnsName() {
        return selectedTnsName;
    }

    /**
     * @param selectedTnsName the selectedTnsName to set
     */
    public void setSelectedTnsName(String selectedTnsName) {
        this.selectedTnsName = selectedTnsName;
    }
}
