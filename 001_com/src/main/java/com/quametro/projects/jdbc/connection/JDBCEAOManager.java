/*
 * Runs JDBC statements for entity objects: it maps result set rows back onto clones of an entity,
 * binds an entity's field values (converting dates and encrypting marked fields) into
 * caller-supplied SQL, and executes DDL. Connections come from JDBCConnectionManager's cache by
 * tenant, connection name and source. The methods close the statements and result sets they handle
 * but leave the connection open for reuse.
 */
package com.quametro.projects.jdbc.connection;

import com.pelrebex.projects.commons.DateUtil;
import com.pelrebex.projects.security.resources.CryptoSystem;
import com.pelbevo.abstractobjects.AbstractEntity;
import com.pelbevo.abstractobjects.FieldColumnName;
import com.pelbevo.abstractobjects.FieldData;
import com.pelbevo.projects.annotations.processor.DDLProcessor;

import java.io.IOException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class JDBCEAOManager {

	
	/**
	 * Builds one clone of the entity per row; each clone gets new FieldData objects with only the
	 * field name and the value read by mapped column name, so fields without a column mapping are
	 * left out. Consumes and closes the result set even on failure.
	 */
	public List<AbstractEntity> getDataFromResultSet(AbstractEntity entity, ResultSet resultSet) throws SQLException {
		List<AbstractEntity> entityList = new ArrayList<AbstractEntity>();
		DDLProcessor ddlProcessor = new DDLProcessor();
		List<FieldColumnName> columnList = ddlProcessor.buildFieldColumnNameList(entity);
		List<FieldData> fieldList = entity.getFieldDataList();
		
		try {
			while(resultSet.next()) {
				// The passed entity serves as a template and is never added to the list itself.
				AbstractEntity clonedEntity = entity.cloneEntity();
				List<FieldData> entityFieldList = new ArrayList<FieldData>();
				FieldData entityField = null;
				FieldColumnName column = null;
				for (FieldData fieldData : fieldList) {
					entityField = new FieldData();
					entityField.setFieldName(fieldData.getFieldName());
					column = ddlProcessor.findFieldColumnNameByFieldName(columnList, fieldData.getFieldName());
					if (column != null) {
						entityField.setFieldValue(resultSet.getObject(column.getColumnName()));
						entityFieldList.add(entityField);
					}
				}
				clonedEntity.setFieldDataList(entityFieldList);
				entityList.add(clonedEntity);
			}
		} finally {
			try { resultSet.close(); } catch(Exception ex) {ex.printStackTrace();}
		}
		return entityList;
	}

	public void persistEntity(List<FieldData> fieldList, String sqlStmt,
			String tenantDatabase, String connectionName, ConnectionSource connectionSrc)
			throws SQLException, NoSuchAlgorithmException,
			InvalidKeySpecException, IOException {
		handleUpdate(fieldList, sqlStmt, tenantDatabase, connectionName, connectionSrc);
	}

	/**
	 * Binds fieldList in order to parameters 1, 2, and so on, so the list order must match the
	 * placeholders in sqlStmt; e.g. fields a=1 and b=2 bind to the first and second placeholder
	 * and log [<a, 1>, <b, 2>].
	 */
	private void handleUpdate(List<FieldData> fieldList, String sqlStmt, String tenantDatabase, String connectionName, ConnectionSource connectionSrc) throws SQLException,
			NoSuchAlgorithmException, InvalidKeySpecException, IOException {
		DDLProcessor ddlProcessor = new DDLProcessor();
		int parameterIndex = 1;
		// The connection comes from the manager's cache and is not closed here; only the statement
		// is.
		DatabaseConnection connection = JDBCConnectionManager.getConnectionInstance(connectionName, connectionSrc, tenantDatabase);
		PreparedStatement preparedStatement = connection.getConnection().prepareStatement(sqlStmt);
		try {
			String fieldListStr = "[";
			for (FieldData field : fieldList) {
				// java.util.Date values become SQL types by dataType, ignoring case: DATE gives a
				// SQL date, TIMESTAMP or any other type a timestamp.
				if (field.getFieldValue() instanceof Date) {
					if (field.getDataType().equalsIgnoreCase("TIMESTAMP")) {
						preparedStatement.setObject(parameterIndex++, DateUtil.toSQLTimestamp((Date) field.getFieldValue()));
					} else if (field.getDataType().equalsIgnoreCase("DATE")) {
						preparedStatement.setObject(parameterIndex++, DateUtil.toSQLDate((Date) field.getFieldValue()));
					} else {
						preparedStatement.setObject(parameterIndex++, DateUtil.toSQLTimestamp((Date) field.getFieldValue()));
					}

					fieldListStr += "<"+field.getFieldName() + ", " + field.getFieldValue() + ">, ";

				} else {
					// Encryptable non-date values are stored as ciphertext made with the field's
					// crypto method, and the log shows the ciphertext rather than the value.
					if (field.isEncryptable()) {
						CryptoSystem crypto = new CryptoSystem();
						String cipherText = crypto.encryptMessage(field.getFieldValue().toString(),  field.getCryptoMethodType());
						preparedStatement.setObject(parameterIndex++, cipherText);
						fieldListStr += "<"+field.getFieldName() + ", " + cipherText + ">, ";
					} else {
						preparedStatement.setObject(parameterIndex++, field.getFieldValue());
						fieldListStr += "<"+field.getFieldName() + ", " + field.getFieldValue() + ">, ";
					}
				}
			}

			preparedStatement.executeUpdate();
			
			// Only when something was bound: the trailing ", " (two characters) is cut before the
			// closing bracket; with no fields nothing is logged.
			if (parameterIndex > 1) {
				fieldListStr = fieldListStr.substring(0, fieldListStr.length()-2)+"]";
				System.out.println("+++++++++++++++++++++++++ "+fieldListStr);
			}
		} finally {
			preparedStatement.close();
		}
	}

	/**
	 * Binds paramList values in order from index 1 and returns the update count; close is
	 * attempted in every case, so the caller must not reuse the statement, and an exception from
	 * close replaces any exception from the update.
	 */
	public int executeUpdate(PreparedStatement preparedStatement,List<JDBCQueryParameter> paramList, String sqlStmt)throws Exception {
		int parameterIndex = 1;
		int updateCount = 0;
		try {
			for (JDBCQueryParameter param : paramList) {
				preparedStatement.setObject(parameterIndex++, param.getValue());
			}
			updateCount = preparedStatement.executeUpdate();
		} finally {
			try {
				preparedStatement.close();
			} catch (Exception ex) {
				throw ex;
			} 
		}
		return updateCount;
	}

	/**
	 * Runs one statement without parameters on the cached connection and closes the statement even
	 * if it fails.
	 */
	public void executeDDLStatement(String sqlStmt, String tenantDatabase, String connectionName, ConnectionSource connectionSrc) throws Exception {
		DatabaseConnection connection = JDBCConnectionManager.getConnectionInstance(connectionName, connectionSrc, tenantDatabase);
		PreparedStatement preparedStatement = null;
		preparedStatement = connection.getConnection().prepareStatement(sqlStmt);
		try {
			preparedStatement.executeUpdate();
		} finally {
			preparedStatement.close();
		}
	}

	/**
	 * Same binding and execution as persistEntity; what the statement does comes only from
	 * sqlStmt.
	 */
	public void mergeEntity(List<FieldData> fieldList, String sqlStmt,
			String tenantDatabase, String connectionName, ConnectionSource connectionSrc)
			throws SQLException, NoSuchAlgorithmException,
			InvalidKeySpecException, IOException {
		handleUpdate(fieldList, sqlStmt, tenantDatabase, connectionName, connectionSrc);
	}

	public void deleteEntity(List<FieldData> fieldList, String sqlStmt,
			String tenantDatabase, String connectionName, ConnectionSource connectionSrc)
			throws SQLException, NoSuchAlgorithmException,
			InvalidKeySpecException, IOException {
		handleUpdate(fieldList, sqlStmt, tenantDatabase, connectionName, connectionSrc);
	}

}
