/*
 * Inserts and updates first turn an entity into a list of FieldData renamed to column names: the
 * AbstractEntity overloads take the names from DDLProcessor's field-to-column list, and the
 * NordevexInstance overloads take them from FieldExtractor. That one list supplies both the column
 * names in the SQL text and the values bound to its placeholders, in the same order, and it is
 * handed to a new JDBCEAOManager. Each entity call builds a fresh JDBCQuery or manager from the
 * connection fields, which only the constructors assign. The report lookups use a bare JDBCQuery
 * instead.
 */
package com.pelbevo.projects.jdbc.dao;

import com.quametro.persistence.config.PersistenceProtocolType;
import com.pelbevo.abstractobjects.AbstractDataField;
import com.pelbevo.abstractobjects.AbstractEntity;
import com.pelbevo.abstractobjects.AbstractQueryParameter;
import com.pelbevo.abstractobjects.FieldColumnBucket;
import com.pelbevo.abstractobjects.FieldColumnName;
import com.pelbevo.abstractobjects.FieldData;
import com.pelbevo.projects.annotations.processor.DDLProcessor;
import com.pelbevo.projects.common.fields.processor.FieldExtractor;
import com.pelbevo.projects.jdbc.connection.ConnectionSource;
import com.pelbevo.projects.jdbc.connection.JDBCEAOManager;
import com.pelbevo.projects.query.builder.ClauseCondition;
import com.pelbevo.projects.query.builder.QueryBuilder;
import com.pelbevo.projects.query.builder.QueryBuilderImpl;
import com.pelbevo.projects.query.criteria.QueryCriteria;
import com.pelbevo.projects.report.entities.NordevexReportEntity;
import com.pelbevo.projects.report.entities.NordevexReportFieldMetaEntity;
import com.pelbevo.projects.report.entities.NordevexSubreportEntity;
import com.pelbevo.projects.report.entities.NordevexSubreportFieldMetaEntity;
import com.pelbevo.projects.ulticoreparser.oop.dataobjects.NordevexInstance;
import com.pelbevo.tns.dataobjects.DatabaseTNSConfig;
import com.pelbevo.tns.endpoint.TNSManager;
import com.pelbevo.tns.endpoint.TNSManagerImpl;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Runs entity persistence over the connection that the TNS name gives. INSERT and UPDATE text is
 * built here from the entity's column names, with every value bound as a parameter; SELECT and
 * DELETE come from QueryCriteria and QueryBuilderImpl. Failures are printed, not thrown.
 */
public class JDBCDataServerImpl implements JDBCDataServer {

	/**
	 * Passed to every query and manager as the connection name; it stays null with the no-argument
	 * constructor.
	 */
	private String tnsName;
	private ConnectionSource connectionSource;
	/**
	 * Stays null with the no-argument constructor or when the lookup throws; getDbmsName then
	 * gives "".
	 */
	private DatabaseTNSConfig tnsConfig;

	/**
	 * For the report queries, which connect by the template's own TNS entry key.
	 */
	public JDBCDataServerImpl() {
		// tnsName and tnsConfig stay null here, so only the report methods use these settings as
		// they are.
		this.connectionSource = ConnectionSource.CONFIG_FILE_SOURCE;
	}

	public JDBCDataServerImpl(String tnsName, ConnectionSource connectionSource) {
		this.tnsName = tnsName;
		this.connectionSource = connectionSource;
		TNSManager tnsManager = new TNSManagerImpl();
		// If either call throws, the exception is printed and tnsConfig stays null, so the object
		// is still built.
		try {
			tnsManager.unmarshallTNSConfig();
			this.tnsConfig = tnsManager.findTNSConfigByTnsName(tnsName);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	@Override
	public void saveData(AbstractEntity entity) {
		try {
			// The same list gives the column order of the INSERT text and the order in which
			// persistEntity binds the values.
			List<FieldData> fieldList = this.buildColumnFieldList(entity);
			this.createEAOManager().persistEntity(fieldList, this.buildInsertSQL(new DDLProcessor().getTableNameFromEntity(entity), fieldList));
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	@Override
	public NordevexInstance saveData(NordevexInstance entity) {
		try {
			// Passing true makes the extractor fill generated values, which is only wanted on
			// insert.
			List<FieldData> fieldList = this.buildColumnFieldList(entity, true);
			this.createEAOManager().persistEntity(fieldList, this.buildInsertSQL(entity.getTableName(), fieldList));
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		// Returned whether or not the insert succeeded.
		return entity;
	}

	@Override
	public List<AbstractEntity> findData(AbstractEntity entity) {
		// Stays empty on any failure, so a caller sees a failure the same way as no matching rows.
		List<AbstractEntity> entityList = new ArrayList<AbstractEntity>();
		try {
			QueryCriteria queryCriteria = new QueryCriteria();
			queryCriteria.setTnsConfig(this.tnsConfig);
			// getColumnList is read further down, after buildJDBCQuery has run on this same
			// criteria object.
			List<ClauseCondition> conditionList = queryCriteria.buildJDBCQuery(entity);
			QueryBuilder queryBuilder = new QueryBuilderImpl();
			// The gate operators become a JDBC subquery passed as an extra clause; the instance
			// overload passes "" there instead.
			JDBCQuery query = this.createQuery(queryBuilder.buildJDBCSelectQuery(conditionList, new DDLProcessor().getTableNameFromEntity(entity),
					entity.getQueryGateOperators().createSubquery(PersistenceProtocolType.JDBC_PROTOCOL_TYPE), queryCriteria.getColumnList(), this.getDbmsName()));
			queryCriteria.populateJDBCQuery(entity, query);
			entityList = queryBuilder.buildEntityList(query.getResultList());
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return entityList;
	}

	@Override
	public NordevexInstance findData(NordevexInstance entity) {
		// Stays null on failure, unlike the entity overload, which returns an empty list.
		NordevexInstance entityList = null;
		try {
			QueryCriteria queryCriteria = new QueryCriteria();
			queryCriteria.setTnsConfig(this.tnsConfig);
			List<ClauseCondition> conditionList = queryCriteria.buildJDBCQuery(entity);
			JDBCQuery query = this.createQuery(new QueryBuilderImpl().buildJDBCSelectQuery(conditionList, entity.getTableName(), "",
					queryCriteria.getColumnList(), this.getDbmsName()));
			// Receives the same condition list the SELECT text was built from, so the bound values
			// match its placeholders.
			queryCriteria.populateQuery(query, entity, conditionList);
			entityList = query.getResultList(entity);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return entityList;
	}

	@Override
	public void updateData(AbstractEntity entity) {
		try {
			List<FieldData> setList = new ArrayList<FieldData>();
			List<FieldData> keyList = new ArrayList<FieldData>();
			// Key fields become the WHERE condition and all other fields the SET list. Example: ID
			// (key) = 7 and NAME = "A" give UPDATE T SET NAME = ? WHERE ID = ?, binding "A" and
			// then 7. Fields with null values were already dropped, so they are left unchanged
			// rather than set to null.
			for (FieldData field : this.buildColumnFieldList(entity)) {
				(field.isPrimaryKey() ? keyList : setList).add(field);
			}
			this.updateRows(new DDLProcessor().getTableNameFromEntity(entity), setList, keyList);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	@Override
	public void updateData(NordevexInstance entity) {
		try {
			List<FieldData> setList = new ArrayList<FieldData>();
			List<FieldData> keyList = new ArrayList<FieldData>();
			// false, so no sequence or sysDate values are generated for an update.
			for (FieldData field : this.buildColumnFieldList(entity, false)) {
				(field.isPrimaryKey() ? keyList : setList).add(field);
			}
			this.updateRows(entity.getTableName(), setList, keyList);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	@Override
	public void updateData(AbstractEntity updateFields, AbstractEntity conditionFields) {
		try {
			// The table name comes from updateFields only. Key fields are not split off here, so a
			// filled key field goes into SET as well.
			this.updateRows(new DDLProcessor().getTableNameFromEntity(updateFields), this.filterFilledFields(this.buildColumnFieldList(updateFields)),
					this.filterFilledFields(this.buildColumnFieldList(conditionFields)));
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	@Override
	public void updateData(NordevexInstance updateFields, NordevexInstance conditionFields) {
		try {
			this.updateRows(updateFields.getTableName(), this.filterFilledFields(this.buildColumnFieldList(updateFields, false)),
					this.filterFilledFields(this.buildColumnFieldList(conditionFields, false)));
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	@Override
	public void deleteData(NordevexInstance entity) {
		try {
			QueryCriteria queryCriteria = new QueryCriteria();
			queryCriteria.setTnsConfig(this.tnsConfig);
			List<ClauseCondition> conditionList = queryCriteria.buildJDBCQuery(entity);
			// No extra clause is added to the DELETE.
			JDBCQuery query = this.createQuery(new QueryBuilderImpl().buildJDBCDeleteQuery(conditionList, entity.getTableName(), ""));
			queryCriteria.populateQuery(query, entity, conditionList);
			// Runs after populateQuery, so a script String bound as a condition value is replaced
			// by its text before execution.
			for (JDBCQueryParameter param : query.getParameterList()) {
				param.setValue(this.getBindableValue(param.getValue()));
			}
			query.executeUpdate();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	@Override
	public NordevexReportEntity findNonORMData(NordevexReportEntity reportTemplate) {
		// The connection fields of this object are not used.
		return new JDBCQuery().getResultList(reportTemplate, reportTemplate.getQueryExpression());
	}

	@Override
	public List<List<AbstractDataField>> findNonORMData(NordevexReportEntity reportTemplate, List<NordevexReportFieldMetaEntity> reportFieldMetaList, List<AbstractQueryParameter> queryParamList) {
		return new JDBCQuery().getResultList(reportTemplate, queryParamList, reportFieldMetaList, reportTemplate.getQueryExpression());
	}

	@Override
	public List<List<AbstractDataField>> findNonORMData(NordevexSubreportEntity reportTemplate, List<NordevexSubreportFieldMetaEntity> reportFieldMetaList, List<AbstractQueryParameter> queryParamList) {
		return new JDBCQuery().getResultList(reportTemplate, queryParamList, reportFieldMetaList, reportTemplate.getQueryExpression());
	}

	/**
	 * The entity's fields that have a column and a value, each renamed to its column and flagged
	 * when its field carries the Id annotation.
	 */
	private List<FieldData> buildColumnFieldList(AbstractEntity entity) {
		// Field-to-column pairs taken from the entity's annotations, searched by field name.
		List<FieldColumnName> columnList = DDLProcessor.buildFieldColumnNameList(entity);
		List<FieldData> fieldList = new ArrayList<FieldData>();
		for (FieldData field : entity.getFieldDataList()) {
			FieldColumnName column = DDLProcessor.findFieldColumnNameByFieldName(columnList, field.getFieldName());
			// Drops fields without a mapping, with a null column name, or with a null value; the
			// kept FieldData objects are renamed in place.
			if (column != null && column.getColumnName() != null && field.getFieldValue() != null) {
				field.setFieldName(column.getColumnName());
				field.setPrimaryKey(column.isPrimaryKey());
				fieldList.add(field);
			}
		}
		return fieldList;
	}

	/**
	 * The instance's Column attributes that have a value, each renamed to its column. On insert,
	 * sequence and sysDate columns get their generated values.
	 */
	private List<FieldData> buildColumnFieldList(NordevexInstance entity, boolean isInsertRequest) {
		FieldColumnBucket bucket = new FieldExtractor().processFieldsAndColumns(entity, isInsertRequest, this.tnsConfig);
		List<FieldData> fieldList = new ArrayList<FieldData>();
		// Pairs each field with its column by position, so the extractor's two lists must have
		// equal length and matching order.
		for (int index = 0; index < bucket.getFieldDataList().size(); index++) {
			FieldData field = bucket.getFieldDataList().get(index);
			// Fields with a null value are dropped, which also keeps filterFilledFields from
			// meeting a null.
			if (field.getFieldValue() != null) {
				field.setFieldName(bucket.getColumnList().get(index).getColumnName());
				field.setFieldValue(this.getBindableValue(field.getFieldValue()));
				fieldList.add(field);
			}
		}
		return fieldList;
	}

	/**
	 * Keeps the fields that a query by example counts as filled, as QueryCriteria does.
	 */
	private List<FieldData> filterFilledFields(List<FieldData> fieldList) {
		// Compares the value's text. "", "  ", "0", "0.0" and "F" are dropped, so a zero can't be
		// set or used as a condition this way, but a BigDecimal 0.00 prints "0.00" and is kept.
		return fieldList.stream().filter(field -> !field.getFieldValue().toString().trim().equals("")
				&& !field.getFieldValue().toString().equals("0") && !field.getFieldValue().toString().equals("0.0")
				&& !field.getFieldValue().toString().equals("F")).collect(Collectors.toList());
	}

	private String buildInsertSQL(String tableName, List<FieldData> fieldList) {
		// Example: table T with fields ID and NAME gives INSERT INTO T (ID, NAME) VALUES (?, ?).
		return "INSERT INTO " + tableName + " (" + this.joinColumns(fieldList, "", ", ") + ") VALUES ("
				+ fieldList.stream().map(field -> "?").collect(Collectors.joining(", ")) + ")";
	}

	/**
	 * An UPDATE without a condition would change every row, so it is stopped.
	 */
	private void updateRows(String tableName, List<FieldData> setList, List<FieldData> conditionList) throws Exception {
		// The exception reaches the calling method's catch block and is printed there, so nothing
		// runs.
		if (setList.isEmpty() || conditionList.isEmpty()) {
			throw new Exception("UPDATE of " + tableName + " needs both values to set and a condition; it has been stopped");
		}
		// SET values come first and then the conditions, matching the order of the placeholders in
		// SET … WHERE.
		List<FieldData> paramList = new ArrayList<FieldData>(setList);
		paramList.addAll(conditionList);
		this.createEAOManager().mergeEntity(paramList, "UPDATE " + tableName + " SET " + this.joinColumns(setList, " = ?", ", ")
				+ " WHERE " + this.joinColumns(conditionList, " = ?", " AND "));
	}

	private String joinColumns(List<FieldData> fieldList, String suffix, String separator) {
		// With suffix " = ?" and separator " AND ", fields A and B give A = ? AND B = ?.
		return fieldList.stream().map(field -> field.getFieldName() + suffix).collect(Collectors.joining(separator));
	}

	/**
	 * Instances of the script's String class are bound by their text, as JDBCQuery does.
	 */
	private Object getBindableValue(Object value) {
		// Only instances whose class name is exactly "String" are converted; every other value is
		// returned as it is.
		if (value instanceof NordevexInstance && ((NordevexInstance) value).getClassName().equals("String")) {
			return value.toString();
		}
		return value;
	}

	private String getDbmsName() {
		// Empty when no TNS entry was found, so the query builder gets "" as the DBMS name.
		return this.tnsConfig != null ? this.tnsConfig.getDbmsName() : "";
	}

	private JDBCQuery createQuery(String queryString) {
		// A new query for each call, so no parameters or results carry over between calls.
		JDBCQuery query = new JDBCQuery();
		query.setQueryString(queryString);
		query.setConnectionName(this.tnsName);
		query.setConnectionSrc(this.connectionSource);
		return query;
	}

	private JDBCEAOManager createEAOManager() {
		JDBCEAOManager eaoManager = new JDBCEAOManager();
		eaoManager.setConnectionName(this.tnsName);
		eaoManager.setConnectionSrc(this.connectionSource);
		// Unlike createQuery, the manager also receives the TNS entry.
		eaoManager.setTnsConfig(this.tnsConfig);
		return eaoManager;
	}

}
