/*
 * Runs SQL over JDBC and shapes the results, either as entities built by JDBCEAOManager, as column
 * names or column metadata, or as report rows. Every query method first calls
 * JDBCConnectionManager.getInstance with a connection key and source, then takes the connection
 * from the static getDatabaseConnection. Values added with setParameter build up in parameterList
 * and are bound by their order in that list, starting at index 1. The report overloads instead
 * bind values from their own parameter lists at each parameter's stated position. Exceptions
 * thrown once statement preparation begins are caught and printed, and the method returns whatever
 * it had built by then.
 */
package com.pelbevo.projects.jdbc.dao;

import com.pelrebex.projects.commons.DateUtil;
import com.pelrebex.projects.commons.SQLStyle;
import com.pelbevo.abstractobjects.AbstractDataField;
import com.pelbevo.abstractobjects.AbstractEntity;
import com.pelbevo.abstractobjects.AbstractFieldMetaEntity;
import com.pelbevo.abstractobjects.AbstractQueryParameter;
import com.pelbevo.abstractobjects.QueryParameterEntity;
import com.pelbevo.projects.jdbc.connection.ConnectionSource;
import com.pelbevo.projects.jdbc.connection.JDBCConnectionManager;
import com.pelbevo.projects.jdbc.connection.JDBCEAOManager;
import com.pelbevo.projects.report.entities.NordevexReportEntity;
import com.pelbevo.projects.report.entities.NordevexReportFieldMetaEntity;
import com.pelbevo.projects.report.entities.NordevexSubreportEntity;
import com.pelbevo.projects.report.entities.NordevexSubreportFieldMetaEntity;
import com.pelbevo.projects.ulticoreparser.oop.dataobjects.NordevexInstance;
import com.nordevex.fractioning.entities.JDBCColumn;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Holds the query settings as mutable state. Call the setters and setParameter first, then one of
 * the execute or getResultList methods.
 */
public class JDBCQuery implements Serializable{
      
    /**
     * Positional values for the no-argument, NordevexInstance, update and metadata queries. No
     * method here clears the list, so each setParameter call on a reused instance appends after
     * the earlier values.
     */
    private List<JDBCQueryParameter>    parameterList   = new ArrayList<JDBCQueryParameter>();
    private int                         maxResults      = 0;
    /**
     * Receives the mapped rows from the no-argument getResultList. If that call fails before the
     * assignment, the list from an earlier call, or the initial empty list, is returned.
     */
    private List<AbstractEntity>      resultList      = new ArrayList<AbstractEntity>();
    /**
     * SQL run by executeUpdate and by the two getResultList overloads that take no query text. The
     * other methods take their own queryString argument, which shadows this field.
     */
    private String                      queryString     = "";
    /**
     * Passed with connectionSrc to JDBCConnectionManager.getInstance by the methods that use the
     * instance's own connection settings.
     */
    private String                      connectionName  = "";
    private ConnectionSource            connectionSrc;
    /**
     * Template given to JDBCEAOManager.getDataFromResultSet so the manager knows which entity type
     * to build from each row.
     */
    private AbstractEntity              entity          = null;
    
    /**
     * The name is stored but not used for binding, which follows insertion order. For example,
     * setParameter("a", 1) then setParameter("b", "x") binds 1 to the first placeholder and "x" to
     * the second.
     */
    public void setParameter(String paramName, Object paramValue){
        JDBCQueryParameter param = new JDBCQueryParameter();
        param.setName(paramName);
        param.setValue(paramValue);
        getParameterList().add(param);
    }
    
    /**
     * Hands both the statement and the parameter list to JDBCEAOManager, which does the binding
     * and execution. Returns the manager's update count, or 0 if an exception is caught.
     */
    public int executeUpdate(){
        // The returned value is discarded. The call only has to happen before
        // getDatabaseConnection, the same order every method here keeps.
        JDBCConnectionManager.getInstance(getConnectionName(), getConnectionSrc());
        Connection connection = JDBCConnectionManager.getDatabaseConnection();
        
        int updateCount = 0;
        PreparedStatement pStmt = null; 
        try {
            pStmt = connection.prepareStatement(queryString);
            JDBCEAOManager eaoManager = new JDBCEAOManager();
            eaoManager.setPreparedStatement(pStmt);
            updateCount = eaoManager.executeUpdate(parameterList, queryString); 
            
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        
        return updateCount;
    }
    
    /**
     * Binds every parameter with setObject, so the driver picks the SQL type, then lets
     * JDBCEAOManager map the rows using the entity field. Only the statement is closed afterwards,
     * not the connection.
     */
    public List<AbstractEntity> getResultList(){
        JDBCConnectionManager.getInstance(getConnectionName(), getConnectionSrc());
        Connection connection = JDBCConnectionManager.getDatabaseConnection();
        
        int parameterIndex = 1;
        PreparedStatement pStmt = null; 
        try {
            pStmt = connection.prepareStatement(queryString);
            for (JDBCQueryParameter param : getParameterList()) {
                // The post-increment gives the first parameter index 1 and moves each later one up
                // by one, matching JDBC's 1-based placeholders.
                pStmt.setObject(parameterIndex++, param.getValue());
            }
            JDBCEAOManager eaoManager = new JDBCEAOManager();
            eaoManager.setResultSet(pStmt.executeQuery());
            resultList = eaoManager.getDataFromResultSet(getEntity());
            
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally{
            try {
                if (pStmt != null)
                    pStmt.close();
                    
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        
        return resultList;
    }
    
    /**
     * Builds its own NordevexInstance result from the given template instead of using the entity
     * and resultList fields. Returns null when an exception is caught.
     */
    public NordevexInstance getResultList(NordevexInstance entity){
        NordevexInstance instantResultList = null;
        JDBCConnectionManager.getInstance(getConnectionName(), getConnectionSrc());
        Connection connection = JDBCConnectionManager.getDatabaseConnection();
        
        int parameterIndex = 1;
        PreparedStatement pStmt = null; 
        try {
            pStmt = connection.prepareStatement(queryString);
            for (JDBCQueryParameter param : getParameterList()) {
                if(param.getValue() instanceof NordevexInstance){
                    // instances of the parsed "String" class are bound by their text form
                    NordevexInstance paramInstance = (NordevexInstance)param.getValue();
                    if(paramInstance.getClassName().equals("String")){
                        pStmt.setString(parameterIndex++, param.getValue().toString());
                    }else{
                        pStmt.setObject(parameterIndex++, param.getValue());
                    }
                } else {
                    // Plain Java strings go through setString, and every other value goes through
                    // setObject, so the driver maps it from its Java type.
                    if(param.getValue() instanceof String){
                        pStmt.setString(parameterIndex++, param.getValue().toString());
                    }else{
                        pStmt.setObject(parameterIndex++, param.getValue());
                    }
                }
            }
            JDBCEAOManager eaoManager = new JDBCEAOManager();
            eaoManager.setResultSet(pStmt.executeQuery());
            instantResultList = eaoManager.getDataFromResultSet(entity);
            
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally{
            try {
                if (pStmt != null)
                    pStmt.close();
                    
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        
        return instantResultList;
    }
    
    /**
     * Takes its connection key as an argument and always uses the config-file source. The query
     * must return a column labelled COLUMN_NAME. Each row adds that value, so duplicates are kept
     * in row order, and a failure yields the names read so far.
     */
    public List<String> getFieldMetaNameList(String tnsEntryKey, String queryString){
        List<String> metaResultList = new ArrayList<String>();
        JDBCConnectionManager.getInstance(tnsEntryKey, ConnectionSource.CONFIG_FILE_SOURCE);
        Connection connection = JDBCConnectionManager.getDatabaseConnection();
        
        int parameterIndex = 1;
        PreparedStatement pStmt = null;
        ResultSet result = null; 
        try {
            pStmt = connection.prepareStatement(queryString);
            for (JDBCQueryParameter param : getParameterList()) {
                pStmt.setObject(parameterIndex++, param.getValue());
            }
            result = pStmt.executeQuery();
            while (result.next()) {
                metaResultList.add(result.getString("COLUMN_NAME"));
            }
            
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally{
            try {
                if (pStmt != null)
                    pStmt.close();
                if (result != null)
                    result.close();
                    
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        
        return metaResultList;
    }
    
    /**
     * Reads the result set metadata rather than the rows, so a query that returns no rows still
     * describes its columns. This is the only method here that names a TNS config file for
     * getInstance.
     */
    public List<JDBCColumn> getFieldMetaDataList(String tnsEntryKey, String queryString, String TNSConfigFileName){
        List<JDBCColumn> metaResultList = new ArrayList<JDBCColumn>();
        JDBCConnectionManager.getInstance(tnsEntryKey, ConnectionSource.CONFIG_FILE_SOURCE,TNSConfigFileName);
        Connection connection = JDBCConnectionManager.getDatabaseConnection();
        
        int parameterIndex = 1;
        PreparedStatement pStmt = null;
        ResultSet result = null; 
        try {
            pStmt = connection.prepareStatement(queryString);
            for (JDBCQueryParameter param : getParameterList()) {
                pStmt.setObject(parameterIndex++, param.getValue());
            }
            result = pStmt.executeQuery();
            ResultSetMetaData resultMeta = result.getMetaData();
            int columnCount = resultMeta.getColumnCount();
            // JDBC metadata indexes are 1-based, so the loop runs from 1 to columnCount inclusive.
            // For SELECT id, name it produces two JDBCColumn entries in that order.
            for(int i=1; i<=columnCount; i++){
                JDBCColumn recordEntry = new JDBCColumn();
                recordEntry.setColumnName(resultMeta.getColumnName(i));
                recordEntry.setColumnSQLTypeName(resultMeta.getColumnTypeName(i));
                // The class name is the Java type the driver would return from getObject, and the
                // type name is the database's own SQL type.
                recordEntry.setColumnJavaTypeName(resultMeta.getColumnClassName(i));
                recordEntry.setPrecision(resultMeta.getPrecision(i));
                recordEntry.setScale(resultMeta.getScale(i));
                metaResultList.add(recordEntry);
            }
            
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally{
            try {
                if (result != null)
                    result.close();
                if (pStmt != null)
                    pStmt.close();
                    
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        
        return metaResultList;
    }
    
    /**
     * Fills the given template in place and returns that same object. Each result row is appended
     * to getObjectFieldList, so calling twice with one template piles up rows from both runs. The
     * connection is closed at the end as well.
     */
    public NordevexReportEntity getResultList(NordevexReportEntity reportTemplate, String queryString){
        JDBCConnectionManager.getInstance(reportTemplate.getTnsEntryKey(), ConnectionSource.CONFIG_FILE_SOURCE);
        Connection connection = JDBCConnectionManager.getDatabaseConnection();
        
        int parameterIndex = 1;
        ResultSet result = null;
        PreparedStatement pStmt = null; 
        try {
            pStmt = connection.prepareStatement(queryString);
            // queryStr is only built for the console log line. For a parameter named id with value
            // 7 it ends up as "[<id, 7>; ]".
            String queryStr = "[";
            for (QueryParameterEntity param : reportTemplate.getQueryParamList()) {
                // The comparison ignores case, so "LIKE" and "like" both take the wildcard branch.
                // A null operator throws, is caught below and leaves the template without rows.
                if(!param.getOperator().equalsIgnoreCase("Like")){
                    if(param.getParamterValue() instanceof Date){
                        // Dates are bound as text formatted in the MYSQL_STYLE form from DateUtil
                        // rather than as date objects.
                        pStmt.setObject(param.getParameterPosition(), DateUtil.getDateAsString((Date)param.getParamterValue(), SQLStyle.MYSQL_STYLE));
                    }else{
                        pStmt.setObject(param.getParameterPosition(), param.getParamterValue());
                    }
                }else{
                    // Wraps the value so it matches anywhere in the column. The value "abc"
                    // becomes "%abc%".
                    pStmt.setObject(param.getParameterPosition(), "%"+param.getParamterValue().toString()+"%");
                }
                // In this overload a null parameter value makes toString throw, which ends binding
                // and skips the query.
                queryStr += "<"+param.getParameterName() + ", " + param.getParamterValue().toString()+ ">; ";
            }
            queryStr += "]";
            System.out.println("+++++++++++ queryStr ==>> "+queryStr);
            result = pStmt.executeQuery();
            
            while(result.next()){
                List<Object> fieldList = new ArrayList<Object>();
                // Reads one value per field meta, in the meta list's order, looking each up by its
                // database column label.
                for(AbstractFieldMetaEntity fieldMeta : reportTemplate.getAbstractFieldMetaList()){
                    fieldList.add(result.getObject(fieldMeta.getDatabaseFieldName()));
                }
                reportTemplate.getObjectFieldList().add(fieldList);
            }
            
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally{
            try {
                if (result != null)
                    result.close();
                if (pStmt != null)
                    pStmt.close();
                if (connection != null)
                    connection.close();    
                
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        
        return reportTemplate;
    }
    
    
    /**
     * Returns a new matrix with one list of named field values per row instead of filling the
     * template. Parameters with null values are skipped entirely, and the connection is closed at
     * the end.
     */
    public List<List<AbstractDataField>> getResultList(NordevexReportEntity reportTemplate, List<AbstractQueryParameter> queryParamList, List<NordevexReportFieldMetaEntity> reportFieldMetaList, String queryString){
        List<List<AbstractDataField>> reportFieldDataMatrix = new ArrayList<List<AbstractDataField>>();
        JDBCConnectionManager.getInstance(reportTemplate.getTnsEntryKey(), ConnectionSource.CONFIG_FILE_SOURCE);
        Connection connection = JDBCConnectionManager.getDatabaseConnection();
        
        int parameterIndex = 1;
        ResultSet result = null;
        PreparedStatement pStmt = null; 
        try {
            pStmt = connection.prepareStatement(queryString);
            String queryStr = "[";
            for (AbstractQueryParameter param : queryParamList) {
                // A skipped parameter adds nothing to queryStr and leaves its placeholder position
                // unbound.
                if(param.getParamterValue() != null){
                    if(!param.getOperator().equalsIgnoreCase("Like")){
                        if(param.getParamterValue() instanceof Date){
                            pStmt.setObject(param.getParameterPosition(), DateUtil.getDateAsString((Date)param.getParamterValue(), SQLStyle.MYSQL_STYLE));
                        }else{
                            pStmt.setObject(param.getParameterPosition(), param.getParamterValue());
                        }
                    }else{
                        pStmt.setObject(param.getParameterPosition(), "%"+param.getParamterValue().toString()+"%");
                    }
                    queryStr += "<"+param.getParameterName() + ", " + param.getParamterValue().toString()+ ">; ";
                }
            }
            queryStr += "]";
            System.out.println("+++++++++++ query-parameters ==>> "+queryStr);
            // the query only runs when at least one parameter value was bound
            if(queryStr.trim().length() > 3){
                // With nothing bound, queryStr is "[]", which has length 2. A single entry such as
                // "<id, 7>; " pushes it well past 3, so the query runs and otherwise the empty
                // matrix is returned.
                result = pStmt.executeQuery();
                while(result.next()){
                    List<AbstractDataField> fieldList = new ArrayList<AbstractDataField>();
                    for(NordevexReportFieldMetaEntity fieldMeta : reportFieldMetaList){

                        // Each cell carries its column name next to its value, so a row can be
                        // read without the meta list at hand.
                        AbstractDataField field = new AbstractDataField();
                        field.setFieldName(fieldMeta.getDatabaseFieldName());
                        field.setFieldValue(result.getObject(fieldMeta.getDatabaseFieldName()));
                        fieldList.add(field);
                    }
                    reportFieldDataMatrix.add(fieldList);

                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally{
            try {
                if (result != null)
                    result.close();
                if (pStmt != null)
                    pStmt.close();
                if (connection != null)
                    connection.close();
                
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        
        return reportFieldDataMatrix;
    }
    
    
    /**
     * Same binding, guard and row building as the NordevexReportEntity overload, but driven by
     * subreport field metadata and the subreport's connection key.
     */
    public List<List<AbstractDataField>> getResultList(NordevexSubreportEntity reportTemplate, List<AbstractQueryParameter> queryParamList, List<NordevexSubreportFieldMetaEntity> reportFieldMetaList, String queryString){
        List<List<AbstractDataField>> reportFieldDataMatrix = new ArrayList<List<AbstractDataField>>();
        JDBCConnectionManager.getInstance(reportTemplate.getTnsEntryKey(), ConnectionSource.CONFIG_FILE_SOURCE);
        Connection connection = JDBCConnectionManager.getDatabaseConnection();
        
        int parameterIndex = 1;
        ResultSet result = null;
        PreparedStatement pStmt = null; 
        try {
            pStmt = connection.prepareStatement(queryString);
            String queryStr = "[";
            for (AbstractQueryParameter param : queryParamList) {
                if(param.getParamterValue() != null){
                    if(!param.getOperator().equalsIgnoreCase("Like")){
                        if(param.getParamterValue() instanceof Date){
                            pStmt.setObject(param.getParameterPosition(), DateUtil.getDateAsString((Date)param.getParamterValue(), SQLStyle.MYSQL_STYLE));
                        }else{
                            pStmt.setObject(param.getParameterPosition(), param.getParamterValue());
                        }
                    }else{
                        pStmt.setObject(param.getParameterPosition(), "%"+param.getParamterValue().toString()+"%");
                    }
                    queryStr += "<"+param.getParameterName() + ", " + param.getParamterValue().toString()+ ">; ";
                }
            }
            queryStr += "]";
            System.out.println("+++++++++++ query-parameters ==>> "+queryStr);
            // the query only runs when at least one parameter value was bound
            if(queryStr.trim().length() > 3){
                result = pStmt.executeQuery();
                while(result.next()){
                    List<AbstractDataField> fieldList = new ArrayList<AbstractDataField>();
                    for(NordevexSubreportFieldMetaEntity fieldMeta : reportFieldMetaList){

                        // One AbstractDataField per subreport field meta, in list order, holding
                        // the column label and the value read under it.
                        AbstractDataField field = new AbstractDataField();
                        field.setFieldName(fieldMeta.getDatabaseFieldName());
                        field.setFieldValue(result.getObject(fieldMeta.getDatabaseFieldName()));
                        fieldList.add(field);
                    }
                    reportFieldDataMatrix.add(fieldList);

                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally{
            try {
                if (result != null)
                    result.close();
                if (pStmt != null)
                    pStmt.close();
                if (connection != null)
                    connection.close();
                
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        
        return reportFieldDataMatrix;
    }
    
    
    public List<JDBCQueryParameter> getParameterList() {
        return parameterList;
    }

    /**
     * Replaces the list reference, so later setParameter calls append to the list passed in here.
     */
    public void setParameterList(List<JDBCQueryParameter> parameterList) {
        this.parameterList = parameterList;
    }

    public int getMaxResults() {
        return maxResults;
    }

    public void setMaxResults(int maxResults) {
        this.maxResults = maxResults;
    }

    public String getQueryString() {
        return queryString;
    }

    /**
     * Sets the SQL read by executeUpdate and by the getResultList overloads that take no query
     * argument.
     */
    public void setQueryString(String queryString) {
        this.queryString = queryString;
    }

    public ConnectionSource getConnectionSrc() {
        return connectionSrc;
    }

    /**
     * Together with connectionName, this picks the connection for the methods that use the
     * instance's settings. The metadata and report methods ignore it.
     */
    public void setConnectionSrc(ConnectionSource connectionSrc) {
        this.connectionSrc = connectionSrc;
    }

    public String getConnectionName() {
        return connectionName;
    }

    public void setConnectionName(String connectionName) {
        this.connectionName = connectionName;
    }

    public AbstractEntity getEntity() {
        return entity;
    }

    /**
     * Must be set before the no-argument getResultList, which passes this template on to the row
     * mapper.
     */
    public void setEntity(AbstractEntity entity) {
        this.entity = entity;
    }
    
}
