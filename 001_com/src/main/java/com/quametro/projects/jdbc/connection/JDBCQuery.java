/*
 * Runs SQL through prepared statements on connections that JDBCConnectionManager looks up by
 * connection name or TNS entry key and tenant database. It turns the rows into entities, column
 * descriptions, name lists or row matrices of AbstractDataField. Values added by setParameter
 * collect in parameterList. executeUpdate, the AbstractEntity getResultList and the three-argument
 * column readers consume that list, so those values must be set first. The adaptable-entity and
 * dashboard overloads instead bind parameter objects at each one's own position, wrapping "Like"
 * values in % wildcards. Most methods print and swallow exceptions, returning an empty or partly
 * built result, while getFieldMetaNameList lets them propagate.
 */
package com.quametro.projects.jdbc.connection;

import com.pelrebex.projects.commons.DateUtil;
import com.pelrebex.projects.commons.SQLStyle;
import com.pelbevo.abstractobjects.AbstractAdaptableEntity;
import com.pelbevo.abstractobjects.AbstractDataField;
import com.pelbevo.abstractobjects.AbstractEntity;
import com.pelbevo.abstractobjects.AbstractFieldMetaEntity;
import com.pelbevo.abstractobjects.AbstractQueryParameter;
import com.pelbevo.abstractobjects.PersistenceOrientationType;
import com.pelbevo.abstractobjects.QueryParameterEntity;
import com.pelbevo.abstractobjects.SelectItemFieldType;
import com.pelbevo.abstractobjects.NordevexLOVFieldMetaEntity;
import com.pelbevo.abstractobjects.NordevexProductFieldMetaEntity;
import com.pelbevo.abstractobjects.NordevexScheduleFieldMetaEntity;
import com.pelbevo.projects.report.entities.DashboardQueryParameterEntity;
import com.pelbevo.projects.report.entities.NordevexReportEntity;
import com.pelbevo.projects.web.commons.bean.CommonBean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Query object used to execute results queries and update queries (insert, update and delete)
 * 
 */
public class JDBCQuery implements Serializable {

	/**
	 * Shared by every call on this instance and never emptied by this class, so a reused instance
	 * binds earlier values again; setParameterList swaps in a whole new list.
	 */
	private List<JDBCQueryParameter> parameterList = new ArrayList<JDBCQueryParameter>();

	/**
	 * Appends one value. The methods here that bind the list themselves use only its order, so the
	 * calls must follow the order of the placeholders in the SQL.
	 */
	public void setParameter(String paramName, Object paramValue) {
		JDBCQueryParameter param = new JDBCQueryParameter();
		param.setName(paramName);
		param.setValue(paramValue);
		parameterList.add(param);
	}

	/**
	 * Prepares the statement and passes it, with parameterList and the SQL text, to
	 * JDBCEAOManager.executeUpdate, which returns the count. The method returns 0 both when no row
	 * changes and when an exception is caught, because updateCount keeps its start value.
	 */
	public int executeUpdate(String queryString, String tenantDatabase, String connectionName) {
		DatabaseConnection connection = JDBCConnectionManager.getConnectionInstance(connectionName, ConnectionSource.CONFIG_FILE_SOURCE, tenantDatabase);
		int updateCount = 0;
		PreparedStatement pStmt = null;
		try {
			pStmt = connection.getConnection().prepareStatement(queryString);
			JDBCEAOManager eaoManager = new JDBCEAOManager();
			updateCount = eaoManager.executeUpdate(pStmt, parameterList, queryString);
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			try {
				// The null check covers a failure in getConnection or prepareStatement, which
				// leaves pStmt unassigned.
				if (pStmt != null) pStmt.close();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}

		return updateCount;
	}

	/**
	 * Binds parameterList at positions 1, 2, 3 and so on, executes the query and lets
	 * JDBCEAOManager.getDataFromResultSet map the rows, with entity as the template. For example,
	 * two setParameter calls fill placeholders 1 and 2. If any step throws, resultList is never
	 * reassigned and the empty list is returned.
	 */
	public List<AbstractEntity> getResultList(AbstractEntity entity, String queryString, String tenantDatabase, String connectionName) {
		List<AbstractEntity> resultList = new ArrayList<AbstractEntity>();
		DatabaseConnection connection = JDBCConnectionManager.getConnectionInstance(connectionName, ConnectionSource.CONFIG_FILE_SOURCE, tenantDatabase);		
		// BigDecimal.ONE.intValue() is 1, which matches JDBC's 1-based placeholder indexes.
		int parameterIndex = BigDecimal.ONE.intValue();
		PreparedStatement pStmt = null;
		try {
			pStmt = connection.getConnection().prepareStatement(queryString);
			if(parameterList.size() > 0) {
				for(JDBCQueryParameter param : parameterList) {			
					pStmt.setObject(parameterIndex++, param.getValue());
				}			
			}
			JDBCEAOManager eaoManager = new JDBCEAOManager();
			ResultSet resultSet = pStmt.executeQuery();
	
			resultList = eaoManager.getDataFromResultSet(entity, resultSet);
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			try {
				if (pStmt != null) pStmt.close();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		return resultList;
	}

	/**
	 * Same path as getResultList(AbstractEntity, ...) but binds nothing, so parameterList is
	 * ignored and the query must have no placeholders.
	 */
	public List<AbstractEntity> getResultListByMaxID(AbstractEntity entity, String queryString, String tenantDatabase, String connectionName) {
		List<AbstractEntity> resultList = new ArrayList<AbstractEntity>();
		DatabaseConnection connection = JDBCConnectionManager.getConnectionInstance(connectionName, ConnectionSource.CONFIG_FILE_SOURCE, tenantDatabase);
		int parameterIndex = BigDecimal.ONE.intValue();
		PreparedStatement pStmt = null;
		try {
			pStmt = connection.getConnection().prepareStatement(queryString);

			JDBCEAOManager eaoManager = new JDBCEAOManager();
			ResultSet resultSet = pStmt.executeQuery();
			resultList = eaoManager.getDataFromResultSet(entity, resultSet);
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			try {
				if (pStmt != null) pStmt.close();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		return resultList;
	}

	/**
	 * Reads column names from the rows of a describe-style query and sets only the name on each
	 * JDBCColumn. For ORACLE or MYSQL connections, the SQL Server style "EXEC SP_COLUMNS" is
	 * swapped for "DESC", so "EXEC SP_COLUMNS orders" runs as "DESC orders", and each name is read
	 * from the first column. Any other DBMS name reads the "COLUMN_NAME" column.
	 */
	public List<JDBCColumn> getFieldMetaDataColumnList(String tnsEntryKey, String queryString, String tenantDatabase) {
		List<JDBCColumn> metaResultList = new ArrayList<JDBCColumn>();
		DatabaseConnection connection = JDBCConnectionManager.getConnectionInstance(tnsEntryKey, ConnectionSource.CONFIG_FILE_SOURCE, tenantDatabase);
		// The DBMS name match is exact and case-sensitive, so "oracle" falls to the "COLUMN_NAME"
		// branch.
		if (connection.getDbmsName().equals("ORACLE") || connection.getDbmsName().equals("MYSQL")) {
			if (queryString.startsWith("EXEC SP_COLUMNS")) {
				queryString = queryString.replace("EXEC SP_COLUMNS", "DESC");
			}
		}

		int parameterIndex = BigDecimal.ONE.intValue();
		PreparedStatement pStmt = null;
		ResultSet result = null;
		ResultSetMetaData resultMeta = null;
		try {
			pStmt = connection.getConnection().prepareStatement(queryString);
			// Binds the instance's parameterList, unlike the five-argument overload, which takes
			// its list as an argument.
			for (JDBCQueryParameter param : parameterList) {
				pStmt.setObject(parameterIndex++, param.getValue());
			}
			result = pStmt.executeQuery();

			while (result.next()) {
				JDBCColumn column = new JDBCColumn();
				// The same DBMS test as above picks the column to read. It has to agree with the
				// rewrite, because DESC output has no "COLUMN_NAME" column.
				if(connection.getDbmsName().equals("ORACLE") || connection.getDbmsName().equals("MYSQL")) {
					column.setColumnName(result.getString(BigDecimal.ONE.intValue()));
				} else {
					column.setColumnName(result.getString("COLUMN_NAME"));
				}
				metaResultList.add(column);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			try {
				if (pStmt != null) pStmt.close();
				if (result != null) result.close();				
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		return metaResultList;
	}

	/**
	 * Looks up the connection with an explicit TNS config file name and binds the parameterList
	 * argument, which hides the field of the same name; null means bind nothing. It reads no rows.
	 * Instead it builds one JDBCColumn per result column from ResultSetMetaData, holding the name,
	 * SQL type name, Java class name, precision and scale.
	 */
	public List<JDBCColumn> getFieldMetaDataColumnList(String tnsEntryKey, String queryString, String TNSConfigFileName, String tenantDatabase, List<JDBCQueryParameter> parameterList) {
		List<JDBCColumn> metaResultList = new ArrayList<JDBCColumn>();
		DatabaseConnection connection = JDBCConnectionManager.getConnectionInstance(tnsEntryKey, ConnectionSource.CONFIG_FILE_SOURCE, TNSConfigFileName, tenantDatabase);
		if (connection.getDbmsName().equals("ORACLE") || connection.getDbmsName().equals("MYSQL")) {
			if (queryString.startsWith("EXEC SP_COLUMNS")) {
				queryString = queryString.replace("EXEC SP_COLUMNS", "DESC");
			}
		}

		int parameterIndex = BigDecimal.ONE.intValue();
		PreparedStatement pStmt = null;
		ResultSet result = null;
		ResultSetMetaData resultMeta = null;
		try {
			pStmt = connection.getConnection().prepareStatement(queryString);

			if(parameterList != null) {
				for (JDBCQueryParameter param : parameterList) {
					pStmt.setObject(parameterIndex++, param.getValue());
				}
			}
			result = pStmt.executeQuery();

			resultMeta = result.getMetaData();
			int columnCount = resultMeta.getColumnCount();
			// Metadata indexes run from 1 to columnCount inclusive. For a three-column query, i
			// takes 1, 2 and 3.
			for (int i = 1; i <= columnCount; i++) {
				JDBCColumn column = new JDBCColumn();
				column.setColumnName(resultMeta.getColumnName(i));
				column.setColumnSQLTypeName(resultMeta.getColumnTypeName(i));
				column.setColumnJavaTypeName(resultMeta.getColumnClassName(i));
				column.setPrecision(resultMeta.getPrecision(i));
				column.setScale(resultMeta.getScale(i));

				metaResultList.add(column);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			try {
				if (pStmt != null) pStmt.close();
				if (result != null) result.close();				
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		return metaResultList;
	}

	/**
	 * Same rewrite, binding and row reading as the three-argument getFieldMetaDataColumnList, but
	 * it returns plain strings. With no catch block, failures in preparing, binding or executing
	 * reach the caller after the finally block has closed what was opened.
	 */
	public List<String> getFieldMetaNameList(String tnsEntryKey, String queryString, String tenantDatabase) throws Exception {
		List<String> metaResultList = new ArrayList<String>();
		DatabaseConnection connection = JDBCConnectionManager.getConnectionInstance(tnsEntryKey, ConnectionSource.CONFIG_FILE_SOURCE, tenantDatabase);

		if (connection.getDbmsName().equals("ORACLE") || connection.getDbmsName().equals("MYSQL")) {
			if (queryString.startsWith("EXEC SP_COLUMNS")) {
				queryString = queryString.replace("EXEC SP_COLUMNS", "DESC");
			}
		}

		int parameterIndex = BigDecimal.ONE.intValue();
		PreparedStatement pStmt = null;
		ResultSet result = null;
		try {

			// Prints the query after any "DESC" rewrite, so the output shows the SQL that is
			// actually prepared.
			System.out.println("+++++++++++++++++++++++++++++++++++++++++ queryString ==>> " + queryString);

			pStmt = connection.getConnection().prepareStatement(queryString);

			for (JDBCQueryParameter param : parameterList) {
				pStmt.setObject(parameterIndex++, param.getValue());
			}

			result = pStmt.executeQuery();

			while (result.next()) {
				if (connection.getDbmsName().equals("ORACLE") || connection.getDbmsName().equals("MYSQL")) {
					metaResultList.add(result.getString(BigDecimal.ONE.intValue()));
				} else {
					metaResultList.add(result.getString("COLUMN_NAME")); 
				}
			}
		} finally {
			try {
				if (pStmt != null) pStmt.close();
				if (result != null) result.close();				
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		return metaResultList;
	}

	/**
	 * Fills the template in place and returns it. Rows are appended, so entries left from an
	 * earlier call remain. The bind values come from template.getQueryParamList(), each at its own
	 * getParameterPosition, so list order does not matter here.
	 */
	public AbstractAdaptableEntity getResultList(AbstractAdaptableEntity template, String queryString, String tenantDatabase, String connectionName) {

		DatabaseConnection connection = null;
		// A non-blank TNS key on the template wins over connectionName. getTnsEntryKey must not be
		// null: trim runs outside the try, so the exception would reach the caller.
		if(template.getTnsEntryKey().trim().length() > 0) {
			connection = JDBCConnectionManager.getConnectionInstance(template.getTnsEntryKey(), ConnectionSource.CONFIG_FILE_SOURCE, tenantDatabase);
		} else {
			connection = JDBCConnectionManager.getConnectionInstance(connectionName, ConnectionSource.CONFIG_FILE_SOURCE, tenantDatabase);
		}

		ResultSet result = null;
		PreparedStatement pStmt = null;
		try {
			pStmt = connection.getConnection().prepareStatement(queryString);

			// Builds a log line of name and value pairs. Parameters a=1 and b=x give "[<a, 1>; <b,
			// x>; ]".
			String queryParamsStr = "[";
			for (QueryParameterEntity param : template.getQueryParamList()) {
				// A non-Like Date is bound as text in CommonBean.SQL_STYLE. A Like value is bound
				// as "%value%", so "abc" becomes "%abc%". A null value reaches toString in the log
				// step and throws, which the catch turns into an unfilled template.
				if (!param.getOperator().equalsIgnoreCase("Like")) {
					if (param.getParamterValue() instanceof Date) {
						pStmt.setObject(param.getParameterPosition(), DateUtil.getDateAsString((Date) param.getParamterValue(), CommonBean.SQL_STYLE));
					} else {
						pStmt.setObject(param.getParameterPosition(), param.getParamterValue());
					}
				} else {
					pStmt.setObject(param.getParameterPosition(), "%" + param.getParamterValue().toString() + "%");
				}
				queryParamsStr += "<" + param.getParameterName() + ", " + param.getParamterValue().toString() + ">; ";
			}
			queryParamsStr += "]";

			System.out.println("+++++++++++ queryStr ==>> " + queryParamsStr);

			result = pStmt.executeQuery();

			// Report templates get raw Object rows in the order of the field meta list. Each value
			// is looked up by database field name, labels included, and stored in
			// getObjectFieldList. Other templates fill getAbstractFieldList instead.
			if (template instanceof NordevexReportEntity) {
				while (result.next()) {
					List<Object> fieldList = new ArrayList<Object>();
					for (AbstractFieldMetaEntity fieldMeta : template.getAbstractFieldMetaList()) {
						fieldList.add(result.getObject(fieldMeta.getDatabaseFieldName()));
					}
					template.getObjectFieldList().add(fieldList);
				}
			} else {
				while (result.next()) {
					List<AbstractDataField> fieldList = new ArrayList<AbstractDataField>();
					for (AbstractFieldMetaEntity fieldMeta : template.getAbstractFieldMetaList()) {
						// Every field meta yields one entry per row, valued null for LABEL and
						// non-persistable fields. A persistable field with a null or blank
						// database name is left out, so a row can be shorter than the meta list.
						// Meta types other than the three Nordevex ones count as non-persistable.
						if (fieldMeta.getSelectItemFieldType() != SelectItemFieldType.LABEL) {
							boolean persistable = false;
							if (fieldMeta instanceof NordevexScheduleFieldMetaEntity) {
								persistable = ((NordevexScheduleFieldMetaEntity) fieldMeta).getPersistOrientType() == PersistenceOrientationType.PERSISTABLE;
							} else if (fieldMeta instanceof NordevexProductFieldMetaEntity) {
								persistable = ((NordevexProductFieldMetaEntity) fieldMeta).getPersistOrientType() == PersistenceOrientationType.PERSISTABLE;
							} else if (fieldMeta instanceof NordevexLOVFieldMetaEntity) {
								persistable = ((NordevexLOVFieldMetaEntity) fieldMeta).getPersistOrientType() == PersistenceOrientationType.PERSISTABLE;
							}
							if (persistable) {
								if (fieldMeta.getDatabaseFieldName() != null && fieldMeta.getDatabaseFieldName().trim().length() > BigDecimal.ZERO.intValue()) {
									Object fieldValue = result.getObject(fieldMeta.getDatabaseFieldName());
									fieldList.add(new AbstractDataField(fieldMeta.getDatabaseFieldName(), fieldValue));
								}
							} else {
								AbstractDataField field = new AbstractDataField();
								field.setFieldName(fieldMeta.getDatabaseFieldName());
								field.setFieldValue(null);
								fieldList.add(field);
							}
						} else {
							AbstractDataField field = new AbstractDataField();
							field.setFieldName(fieldMeta.getDatabaseFieldName());
							field.setFieldValue(null);
							fieldList.add(field);
						}
					}
					// Each finished row goes into the template's own list. That list is the
					// result, since the method returns the template itself.
					template.getAbstractFieldList().add(fieldList);
				}

			}
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			try {
				if (pStmt != null) pStmt.close();
				if (result != null) result.close();				
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		return template;
	}

	/**
	 * Builds and returns a new matrix and leaves the template's lists untouched. The template is
	 * used only for choosing between its TNS key and connectionName. The parameters and field
	 * metas come in as arguments, and rows are built by the same rules as the template overload's
	 * non-report branch.
	 */
	public List<List<AbstractDataField>> getResultList(AbstractAdaptableEntity template, List<AbstractQueryParameter> queryParamList, List<AbstractFieldMetaEntity> abstractFieldMetaList, String queryString, SQLStyle sqlStyle, String tenantDatabase, String connectionName) {

		List<List<AbstractDataField>> abstractFieldDataMatrix = new ArrayList<List<AbstractDataField>>();
		DatabaseConnection connection = null;
		if(template.getTnsEntryKey().trim().length() > 0) {
			connection = JDBCConnectionManager.getConnectionInstance(template.getTnsEntryKey(), ConnectionSource.CONFIG_FILE_SOURCE, tenantDatabase);
		} else {
			connection = JDBCConnectionManager.getConnectionInstance(connectionName, ConnectionSource.CONFIG_FILE_SOURCE, tenantDatabase);
		}

		ResultSet result = null;
		PreparedStatement pStmt = null;
		try {
			pStmt = connection.getConnection().prepareStatement(queryString);

			String queryParamsStr = "[";
			for (AbstractQueryParameter param : queryParamList) {

				// Parameters with a null value are skipped entirely, both in binding and in the
				// log line, so their placeholder position gets no value.
				if(param.getParamterValue() != null) {
					if (!param.getOperator().equalsIgnoreCase("Like")) {
						if (param.getParamterValue() instanceof java.util.Date) {
							// The Date handling depends on sqlStyle. MYSQL_STYLE binds the
							// formatted string, ORACLE_STYLE binds the java.sql.Date from
							// DateUtil.toSQLDate, and any other style leaves that position
							// unbound.
							if(sqlStyle == SQLStyle.MYSQL_STYLE) {
								String dateParam = DateUtil.getDateAsString((java.util.Date) param.getParamterValue(), SQLStyle.MYSQL_STYLE);
								pStmt.setObject(param.getParameterPosition(), dateParam);
							} else if(sqlStyle == SQLStyle.ORACLE_STYLE) {
								pStmt.setDate(param.getParameterPosition(), DateUtil.toSQLDate((java.util.Date) param.getParamterValue()));
							}
						} else {
							pStmt.setObject(param.getParameterPosition(), param.getParamterValue());
						}
					} else {
						// For Like, the value's text is wrapped on both sides, so 42 binds as
						// "%42%".
						pStmt.setObject(param.getParameterPosition(), "%" + param.getParamterValue().toString() + "%");
					}
					queryParamsStr += "<" + param.getParameterName() + ", " + param.getParamterValue().toString() + ">; ";
				}
			}
			queryParamsStr += "]";

			System.out.println("+++++++++++ query-parameters ==>> " + queryParamsStr);

			result = pStmt.executeQuery();

			while (result.next()) {
				List<AbstractDataField> fieldList = new ArrayList<AbstractDataField>();
				for (AbstractFieldMetaEntity fieldMeta : abstractFieldMetaList) {
					// A LABEL meta, or a meta that is not one of the three Nordevex types, yields
					// a null-valued field, which keeps the row aligned with the meta list. A
					// persistable meta without a database field name is dropped from the row.
					if (fieldMeta.getSelectItemFieldType() != SelectItemFieldType.LABEL) {
						boolean persistable = false;
						if (fieldMeta instanceof NordevexScheduleFieldMetaEntity) {
							persistable = ((NordevexScheduleFieldMetaEntity) fieldMeta).getPersistOrientType() == PersistenceOrientationType.PERSISTABLE;
						} else if (fieldMeta instanceof NordevexProductFieldMetaEntity) {
							persistable = ((NordevexProductFieldMetaEntity) fieldMeta).getPersistOrientType() == PersistenceOrientationType.PERSISTABLE;
						} else if (fieldMeta instanceof NordevexLOVFieldMetaEntity) {
							persistable = ((NordevexLOVFieldMetaEntity) fieldMeta).getPersistOrientType() == PersistenceOrientationType.PERSISTABLE;
						}
						if (persistable) {
							if (fieldMeta.getDatabaseFieldName() != null && fieldMeta.getDatabaseFieldName().trim().length() > BigDecimal.ZERO.intValue()) {
								AbstractDataField field = new AbstractDataField();
								field.setFieldName(fieldMeta.getDatabaseFieldName());
								field.setFieldValue(result.getObject(fieldMeta.getDatabaseFieldName()));
								fieldList.add(field);
							}
						} else {
							AbstractDataField field = new AbstractDataField();
							field.setFieldName(fieldMeta.getDatabaseFieldName());
							field.setFieldValue(null);
							fieldList.add(field);
						}
					} else {
						AbstractDataField field = new AbstractDataField();
						field.setFieldName(fieldMeta.getDatabaseFieldName());
						field.setFieldValue(null);
						fieldList.add(field);
					}
				}
				abstractFieldDataMatrix.add(fieldList);
			}

		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			try {
				if (pStmt != null) pStmt.close();
				if (result != null) result.close();				
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		return abstractFieldDataMatrix;
	}

	/**
	 * Always uses connectionName. A null parameter value falls back to its predetermined text when
	 * that text is not blank, and a blank one skips the parameter. Date values, direct or parsed,
	 * are bound as text formatted with sqlStyle. Rows follow the same per-meta rules as the other
	 * matrix overload.
	 */
	public List<List<AbstractDataField>> getResultList(List<AbstractFieldMetaEntity> abstractFieldMetaList, String queryString, List<DashboardQueryParameterEntity> queryParamList, SQLStyle sqlStyle, String tenantDatabase, String connectionName) {

		List<List<AbstractDataField>> abstractFieldDataMatrix = new ArrayList<List<AbstractDataField>>();
		DatabaseConnection connection = JDBCConnectionManager.getConnectionInstance(connectionName, ConnectionSource.CONFIG_FILE_SOURCE, tenantDatabase);

		ResultSet result = null;
		PreparedStatement pStmt = null;
		try {
			pStmt = connection.getConnection().prepareStatement(queryString);

			String queryParamsStr = "[";
			for (DashboardQueryParameterEntity param : queryParamList) {
				if(param.getParamterValue() != null) {
					if (!param.getOperator().equalsIgnoreCase("Like")) {
						if (param.getParamterValue() instanceof java.util.Date) {
							// date values are bound as text formatted with sqlStyle
							String dateParam = DateUtil.getDateAsString((Date) param.getParamterValue(), sqlStyle);
							pStmt.setObject(param.getParameterPosition(), dateParam);
						} else {
							pStmt.setObject(param.getParameterPosition(), param.getParamterValue());
						}
					} else {
						pStmt.setObject(param.getParameterPosition(), "%" + param.getParamterValue().toString() + "%");
					}
					queryParamsStr += "<" + param.getParameterName() + ", " + param.getParamterValue().toString() + ">; ";
				}
				else {
					// The predetermined text is converted by the case-insensitive match of
					// getParameterTypeFQN against Date, Float, Double, BigDecimal, Integer or
					// String class names. Any other type name leaves the position unbound.
					if(param.getParameterPredeterminedValue().trim().length() > 0) {
						if (!param.getOperator().equalsIgnoreCase("Like")) {
							if (param.getParameterTypeFQN().equalsIgnoreCase(java.util.Date.class.getName())) {
								// The text is parsed by DateUtil.toUtilDate and formatted again
								// with sqlStyle, so the bound string follows the connection's SQL
								// style rather than the stored form.
								java.util.Date dateField = DateUtil.toUtilDate(param.getParameterPredeterminedValue());
								String dateParam = DateUtil.getDateAsString(dateField, sqlStyle);
								pStmt.setObject(param.getParameterPosition(), dateParam);
							} else if (param.getParameterTypeFQN().equalsIgnoreCase(Float.class.getName()) || 
									param.getParameterTypeFQN().equalsIgnoreCase(Double.class.getName()) ||
									param.getParameterTypeFQN().equalsIgnoreCase(BigDecimal.class.getName())) {
								// Float, Double and BigDecimal all bind a Double, so "12.5" binds
								// 12.5 as a double. Text that does not parse throws
								// NumberFormatException, which the catch turns into an empty
								// matrix.
								pStmt.setObject(param.getParameterPosition(), Double.parseDouble(param.getParameterPredeterminedValue()));
							} else if(param.getParameterTypeFQN().equalsIgnoreCase(Integer.class.getName())) {
								pStmt.setObject(param.getParameterPosition(), Integer.parseInt(param.getParameterPredeterminedValue()));
							} else if(param.getParameterTypeFQN().equalsIgnoreCase(String.class.getName())) {
								pStmt.setObject(param.getParameterPosition(), param.getParameterPredeterminedValue());
							}
						} else {
							// The predetermined text is wrapped directly as "%text%", with no type
							// conversion for Like.
							pStmt.setObject(param.getParameterPosition(), "%" + param.getParameterPredeterminedValue() + "%");
						}
						// The log line shows the fallback text, since the actual value is null.
						queryParamsStr += "<" + param.getParameterName() + ", " + param.getParameterPredeterminedValue() + ">; ";
					}
				}
			}
			queryParamsStr += "]";

			System.out.println("+++++++++++ query-parameters ==>> " + queryParamsStr);

			result = pStmt.executeQuery();

			while (result.next()) {
				List<AbstractDataField> fieldList = new ArrayList<AbstractDataField>();
				for (AbstractFieldMetaEntity fieldMeta : abstractFieldMetaList) {
					// A non-LABEL meta counts as persistable only when it is one of the three
					// Nordevex types with PERSISTABLE orientation. A persistable meta without a
					// database field name adds nothing, so a row can be shorter than the meta
					// list.
					if (fieldMeta.getSelectItemFieldType() != SelectItemFieldType.LABEL) {
						boolean persistable = false;
						if (fieldMeta instanceof NordevexScheduleFieldMetaEntity) {
							persistable = ((NordevexScheduleFieldMetaEntity) fieldMeta).getPersistOrientType() == PersistenceOrientationType.PERSISTABLE;
						} else if (fieldMeta instanceof NordevexProductFieldMetaEntity) {
							persistable = ((NordevexProductFieldMetaEntity) fieldMeta).getPersistOrientType() == PersistenceOrientationType.PERSISTABLE;
						} else if (fieldMeta instanceof NordevexLOVFieldMetaEntity) {
							persistable = ((NordevexLOVFieldMetaEntity) fieldMeta).getPersistOrientType() == PersistenceOrientationType.PERSISTABLE;
						}
						if (persistable) {
							if (fieldMeta.getDatabaseFieldName() != null && fieldMeta.getDatabaseFieldName().trim().length() > BigDecimal.ZERO.intValue()) {
								AbstractDataField field = new AbstractDataField();
								field.setFieldName(fieldMeta.getDatabaseFieldName());
								field.setFieldValue(result.getObject(fieldMeta.getDatabaseFieldName()));
								fieldList.add(field);
							}
						} else {
							AbstractDataField field = new AbstractDataField();
							field.setFieldName(fieldMeta.getDatabaseFieldName());
							field.setFieldValue(null);
							fieldList.add(field);
						}
					} else {
						AbstractDataField field = new AbstractDataField();
						field.setFieldName(fieldMeta.getDatabaseFieldName());
						field.setFieldValue(null);
						fieldList.add(field);
					}
				}
				abstractFieldDataMatrix.add(fieldList);
			}

		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			try {
				if (pStmt != null) pStmt.close();
				if (result != null) result.close();				
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		return abstractFieldDataMatrix;
	}

	/**
	 * @return the parameterList
	 */
	public List<JDBCQueryParameter> getParameterList() {
		// Returns the live list, not a copy. Changes made by the caller change what later calls
		// bind.
		return parameterList;
	}

	/**
	 * @param parameterList the parameterList to set
	 */
	public void setParameterList(List<JDBCQueryParameter> parameterList) {
		// Later setParameter calls append to the list given here. Passing null makes setParameter
		// throw.
		this.parameterList = parameterList;
	}

}
