/*
 * Moves entity data between JDBC and two entity models. It turns the rows of a caller-supplied
 * ResultSet into AbstractEntity copies or into an interpreted list object, and it runs insert,
 * update and delete statements built from FieldData lists. Reading depends on setResultSet being
 * called first, and executeUpdate depends on setPreparedStatement. The other writes prepare their
 * own statement on the shared connection from JDBCConnectionManager, chosen by connectionName and
 * connectionSrc. Each call closes the result set or statement it used in a finally block, so a
 * fresh one must be supplied before the next call.
 */
package com.pelbevo.projects.jdbc.connection;

import com.pelrebex.projects.security.resources.CryptoSystem;
import com.pelrebex.projects.util.exception.DunaModelInvocationException;
import com.pelbevo.abstractobjects.AbstractEntity;
import com.pelbevo.abstractobjects.FieldColumnBucket;
import com.pelbevo.abstractobjects.FieldColumnName;
import com.pelbevo.abstractobjects.FieldData;
import com.pelbevo.projects.annotations.processor.DDLProcessor;
import com.pelbevo.projects.common.fields.processor.FieldExtractor;
import com.pelbevo.projects.dynamo.mvc.processors.DataModelExtractor;
import com.pelbevo.projects.jdbc.dao.JDBCQueryParameter;
import com.pelbevo.projects.ulticoreparser.dataobjects.ParseUtil;
import com.pelbevo.projects.ulticoreparser.oop.dataobjects.ClassBuilder;
import com.pelbevo.projects.ulticoreparser.oop.dataobjects.ClassProcessor;
import com.pelbevo.projects.ulticoreparser.oop.dataobjects.MemberMethod;
import com.pelbevo.projects.ulticoreparser.oop.dataobjects.NordevexInstance;
import com.pelbevo.tns.dataobjects.DatabaseTNSConfig;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

public class JDBCEAOManager {

	
	// ResultSet
	private ResultSet resultSet;
	// PreparedStatement
	private PreparedStatement preparedStatement;

	/**
	 * handleUpdate passes this name and source to JDBCConnectionManager.getInstance to pick the
	 * connection.
	 */
	private String connectionName;
	private ConnectionSource connectionSrc;
	/**
	 * Passed to FieldExtractor when mapping the fields of a NordevexInstance to columns.
	 */
	private DatabaseTNSConfig tnsConfig;

	/**
	 * Builds one clone of entity per row, holding a FieldData for each field that has a mapped
	 * column; fields with no column are left out of the clone's list. An empty result set gives an
	 * empty list. The result set is closed afterwards even if reading fails, and close errors are
	 * only printed.
	 */
	public List<AbstractEntity> getDataFromResultSet(AbstractEntity entity)throws Exception
	{

		List<AbstractEntity> entityList = new ArrayList<AbstractEntity>();

		AbstractEntity clonedEntity;
		FieldColumnName column;

		//This method will just build the list of FieldColumnName instances
		//for this particular entity.
		DDLProcessor ddlProcessor = new DDLProcessor();
		List<FieldColumnName> columnList = 
				ddlProcessor.buildFieldColumnNameList(entity);

		//Get the list of fields for this entity, immediately after a list of 
		//FieldColumnName instances has been built for this entity.
		List<FieldData> fieldList = entity.getFieldDataList();
		FieldData entityField;

		try {



			while(getResultSet().next())
			{

				// A fresh clone and field list per row keep rows from sharing FieldData objects.
				clonedEntity = entity.cloneEntity();

				List<FieldData> entityFieldList = new ArrayList<FieldData>();

				for(FieldData fieldData : fieldList)
				{

					entityField = new FieldData();
					entityField.setFieldName(fieldData.getFieldName());

					//Find the FieldColumnName instance with the same field name
					//as the fieldData. 
					column =DDLProcessor.findFieldColumnNameByFieldName(columnList, fieldData.getFieldName());

					if(column != null)
					{
						
						// Values are read by column name, so a mapped column missing from the
						// result set makes getObject throw.
						entityField.setFieldValue(getResultSet().getObject(column.getColumnName()));
						entityFieldList.add(entityField);
						
					}

				}//end of for loop

				clonedEntity.setFieldDataList(entityFieldList);

				entityList.add(clonedEntity);

			}//end of while loop
		} 
		finally{
			try{
				getResultSet().close();
			}catch(Exception ex)
			{
				ex.printStackTrace();
			}
		}

		return entityList;

	}

	/**
	 * Returns an interpreted ArrayList instance built through ClassProcessor, not a Java list.
	 * Each row becomes a clone of entity with its mapped attributes set, and the clone is appended
	 * by calling the list's add1 method with it as the only argument.
	 */
	public NordevexInstance getDataFromResultSet(NordevexInstance entity)throws Exception
	{

		NordevexInstance entityList = null;
		ClassBuilder builder = ClassProcessor.getClassMap().get("ArrayList");
		builder.verifyDeferredReferences();
		entityList = (NordevexInstance) ParseUtil.invokeConstructor(builder, 0);
		entityList.setInstanceName(DataModelExtractor.getFieldNameStartingWithALowerCaseLetter(entityList.getClassName()));
		entityList.setEnclosedClassName(entity.getClassName());
		NordevexInstance clonedEntity;
		FieldColumnName column;


		FieldExtractor fieldExtractor = new FieldExtractor();
		// Field-to-column pairs come from FieldExtractor using this manager's tnsConfig.
		FieldColumnBucket bucket = fieldExtractor.processFieldsAndColumns(entity, false, this.getTnsConfig());

		DDLProcessor ddlProcessor = new DDLProcessor();
		List<FieldColumnName> columnList = bucket.getColumnList();

		//Get the list of fields for this entity from the bucket.
		List<FieldData> fieldList = bucket.getFieldDataList();
		FieldData entityField;

		try {



			while(resultSet.next())
			{

				clonedEntity = entity.clone();

				for(FieldData fieldData : fieldList)
				{

					entityField = new FieldData();
					entityField.setFieldName(fieldData.getFieldName());

					//Find the FieldColumnName instance with the same field name
					//as the fieldData. 
					column =DDLProcessor.findFieldColumnNameByFieldName(columnList, fieldData.getFieldName());

					if(column != null)
					{

						clonedEntity.setMemberAttribute(fieldData.getFieldName(), getResultSet().getObject(column.getColumnName()));

					}

				}//end of for loop

				// add1 is looked up on every row; if it is missing, the error is printed, that row
				// is dropped and the loop continues.
				MemberMethod method = entityList.findMemberMethod("add1");
				if (method != null)
				{
					method.setActualParamList(new ArrayList<>());
					method.getActualParamList().add(clonedEntity);
					entityList.processCall(method);
					
				}
				else
				{
					try {
						throw new DunaModelInvocationException("default method 'execute()' not found in class '" + entityList.getClassName() + "'");
					}catch(DunaModelInvocationException ex)
					{
						ex.printStackTrace();
					}
				}

			}//end of while loop
		} 
		finally{
			try{
				getResultSet().close();
			}catch(Exception ex)
			{
				ex.printStackTrace();
			}
		}

		return entityList;

	}

	/**
	 * Persist, merge and delete all run the same bound update; only the SQL text supplied by the
	 * caller differs.
	 */
	public void persistEntity(List<FieldData> fieldList, String sqlStmt)throws Exception
	{
		handleUpdate(fieldList, sqlStmt);

	}

	private void handleUpdate(List<FieldData> fieldList, String sqlStmt)throws Exception
	{

		DDLProcessor ddlProcessor = new DDLProcessor();


		int parameterIndex = 1;

		// getInstance may reconnect first, and the shared connection is then read from the static
		// field. If it is null, prepareStatement throws before the try block, so nothing is
		// closed.
		JDBCConnectionManager connManager = JDBCConnectionManager.getInstance(this.getConnectionName(), this.getConnectionSrc());
		Connection connection = JDBCConnectionManager.getDatabaseConnection();
		this.setPreparedStatement(connection.prepareStatement(sqlStmt));
		try {




			// Parameters are bound in list order starting at 1, so fieldList must match the
			// placeholders in sqlStmt. For fields [name, age] and "INSERT ... VALUES (?, ?)", name
			// goes to 1 and age to 2.
			for(FieldData field : fieldList)
			{

				// An encryptable value is bound as the ciphertext of its toString form, using the
				// field's crypto method type; a null value here throws.
				if(field.isEncryptable())
				{
					CryptoSystem crypto = new CryptoSystem();


					this.getPreparedStatement().setObject(parameterIndex++, crypto.encryptMessage(field.getFieldValue().toString(),
							field.getCryptoMethodType()));

				}
				else
				{

					this.getPreparedStatement().setObject(parameterIndex++, field.getFieldValue());

				}
			}


			getPreparedStatement().executeUpdate();

		}
		finally {

			getPreparedStatement().close();

		}

	}
	
	/**
	 * Runs the statement the caller stored with setPreparedStatement, binding each parameter value
	 * in list order from 1, and returns the affected row count. The statement is closed
	 * afterwards, so it must be set again before the next call.
	 */
	public int executeUpdate(List<JDBCQueryParameter> paramList, String sqlStmt)throws Exception
	{

		DDLProcessor ddlProcessor = new DDLProcessor();


		int parameterIndex = 1;
		int updateCount = 0;
		try {




			for(JDBCQueryParameter param : paramList)
			{

				this.getPreparedStatement().setObject(parameterIndex++, param.getValue());

			}


			updateCount = getPreparedStatement().executeUpdate();

		}
		finally {

			getPreparedStatement().close();

		}

		
		return updateCount;

	}

	public void mergeEntity(List<FieldData> fieldList, String sqlStmt)throws Exception
	{
		handleUpdate(fieldList, sqlStmt);
		
	}

	public void deleteEntity(List<FieldData> fieldList, String sqlStmt)throws Exception
	{

		handleUpdate(fieldList, sqlStmt);

	}

	public ResultSet getResultSet() {
		return resultSet;
	}

	public void setResultSet(ResultSet resultSet) {
		this.resultSet = resultSet;
	}
	public PreparedStatement getPreparedStatement() {
		return preparedStatement;
	}
	public void setPreparedStatement(PreparedStatement preparedStatement) {
		this.preparedStatement = preparedStatement;
	}

	public String getConnectionName() {
		return connectionName;
	}

	public void setConnectionName(String connectionName) {
		this.connectionName = connectionName;
	}

	public ConnectionSource getConnectionSrc() {
		return connectionSrc;
	}

	public void setConnectionSrc(ConnectionSource connectionSrc) {
		this.connectionSrc = connectionSrc;
	}

	public DatabaseTNSConfig getTnsConfig() {
		return tnsConfig;
	}

	public void setTnsConfig(DatabaseTNSConfig tnsConfig) {
		this.tnsConfig = tnsConfig;
	}

	


}
