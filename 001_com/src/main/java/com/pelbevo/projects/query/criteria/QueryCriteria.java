/*
 * Turns an entity's filled-in fields, range pairs and inclusion sets into a list of
 * ClauseCondition objects, then binds matching values onto a JPA Query or a JDBCQuery. The build
 * methods treat a field as a criterion only when its value's string form is not blank, "0", "0.0"
 * or "F". The populate methods apply the same test again before binding. Range bounds are marked
 * in conditions with the suffixes "/1" and "/2", but their parameters are bound under the field
 * name plus "1" or "2". The two buildJDBCQuery methods store their resolved column list in the
 * shared columnList field, replacing it on each call.
 */
package com.pelbevo.projects.query.criteria;

import com.pelrebex.projects.security.resources.CryptoSystem;
import com.quametro.projects.query.operators.FieldOperator;
import com.quametro.projects.query.operators.QueryInclusionSet;
import com.quametro.projects.query.operators.QueryRange;
import com.pelbevo.abstractobjects.AbstractEntity;
import com.pelbevo.abstractobjects.FieldColumnBucket;
import com.pelbevo.abstractobjects.FieldColumnName;
import com.pelbevo.abstractobjects.FieldData;
import com.pelbevo.abstractobjects.QueryFieldGate;
import com.pelbevo.projects.annotations.processor.DDLProcessor;
import com.pelbevo.projects.common.fields.processor.FieldExtractor;
import com.pelbevo.projects.jdbc.dao.JDBCQuery;
import com.pelbevo.projects.query.builder.ClauseCondition;
import com.pelbevo.projects.ulticoreparser.oop.dataobjects.MemberAttribute;
import com.pelbevo.projects.ulticoreparser.oop.dataobjects.NordevexInstance;
import com.pelbevo.tns.dataobjects.DatabaseTNSConfig;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.persistence.Query;

public class QueryCriteria {

	/**
	 * Read only by the NordevexInstance overload of buildJDBCQuery, which passes it to
	 * FieldExtractor, so it has to be set before that method is called.
	 */
	private DatabaseTNSConfig tnsConfig;
	
	/**
	 * Holds the column list resolved by the most recent buildJDBCQuery call, and getColumnList
	 * returns that list.
	 */
	private List<FieldColumnName> columnList;
	
	/**
	 * Returns null for a null entity. Otherwise it returns the field conditions first, then the
	 * range conditions, then one "IN" condition per inclusion set. Each field condition keeps the
	 * property name, type, encryption settings and value, which are the details populateQuery
	 * later reads.
	 */
	public List<ClauseCondition> buildQuery(AbstractEntity entity) throws Exception{
		List<ClauseCondition> queryCriteria = null;
		if(entity != null){
			queryCriteria = new ArrayList<ClauseCondition>();
			/** Find enlisted Field Data */
			List<FieldData> fieldArray = entity.getFieldDataList();
			for(FieldData field: fieldArray){
				// The last test drops any value whose string is "true" in any letter case, so a
				// Boolean true field is never a criterion while false is. Integer 0 gives "0" and
				// Double 0.0 gives "0.0", so both are skipped. A BigDecimal of 0.00 gives "0.00"
				// and is kept.
				if(field.getFieldValue() != null && !field.getFieldValue().toString().trim().equals("") 
						&& !field.getFieldValue().toString().equals("0") && !field.getFieldValue().toString().equals("0.0")
						&& !field.getFieldValue().toString().equals("F") && !Boolean.parseBoolean(field.getFieldValue().toString())) {
					ClauseCondition condition = new ClauseCondition();
					condition.setCriteriaField(field.getFieldName());
					condition.setEncryptable(field.isEncryptable());
					condition.setCryptoMethodType(field.getCryptoMethodType());
					condition.setFieldType(field.getDataType());
					condition.setCriteriaValue(field.getFieldValue());

					// Runs before every lookup so the entity's operator holder is filled when it
					// is read. When no operator is found for the field, the condition keeps
					// whatever criteria ClauseCondition starts with.
					entity.populateOperatorsList();
					FieldOperator fieldOp = entity.getOperatorHolder().getFieldOperator(field.getFieldName());
					if(fieldOp != null){
						condition.setCriteria(fieldOp.getOperator());
					}
					queryCriteria.add(condition);
				}
			}

			/** Find enlisted Query Range objects */
			if(entity.getQueryRangeMap() != null){
				Iterator<String> keyIt = entity.getQueryRangeMap().keySet().iterator();
				while(keyIt.hasNext()){
					String key = keyIt.next();
					QueryRange qryRange = entity.getQueryRangeMap().get(key);
					ClauseCondition condition = new ClauseCondition();
					// The lower bound is always added, even when its field name is blank. It
					// carries the range's gate, and a blank range operator defaults to "AND".
					// Example: a range with operator "" on field "price" gives a condition
					// "price/1" with gate "AND".
					condition.setCriteriaField(qryRange.getLowerBoundField().getFieldData().getFieldName() + "/1");
					condition.setCriteria(qryRange.getLowerBoundField().getFieldOperator());
					condition.setFieldGate(new QueryFieldGate());
					condition.getFieldGate().setGateName(qryRange.getFieldOperator().trim().length() == 0 ? "AND" : qryRange.getFieldOperator());
					queryCriteria.add(condition);

					/** Add Upper Bound Range if a field is named for it. */
					if(qryRange.getUpperBoundField().getFieldData().getFieldName().trim().length() > 0){
						condition = new ClauseCondition();
						condition.setCriteriaField(qryRange.getUpperBoundField().getFieldData().getFieldName() + "/2");
						condition.setCriteria(qryRange.getUpperBoundField().getFieldOperator());
						queryCriteria.add(condition);
					}
				}			
			}
			/** Each inclusion set is bound as one collection parameter named after its field */
			for(QueryInclusionSet queryInSet : entity.getQueryInclusionSetList()){
				ClauseCondition condition = new ClauseCondition();
				condition.setCriteriaField(queryInSet.getFieldName());
				condition.setCriteria("IN");
				condition.setCriteriaValue(queryInSet.getInclusionValueList());
				queryCriteria.add(condition);
			}
		}
		// Stays null when the entity was null, so callers need a null check before iterating.
		return queryCriteria;
	}

	/**
	 * Unlike buildQuery, this sets criteriaField to the mapped database column and never sets a
	 * criteria value. Its filter lacks the "true" test, so true boolean fields are included.
	 * Inclusion sets are written into the SQL text itself instead of being bound as parameters.
	 */
	public List<ClauseCondition> buildJDBCQuery(AbstractEntity entity) throws Exception{
		List<ClauseCondition> queryCriteria = null;
		if(entity != null){
			queryCriteria = new ArrayList<ClauseCondition>();
			/** Find enlisted Field Data */
			List<FieldData> fieldArray = entity.getFieldDataList();
			DDLProcessor ddlProcessor = new DDLProcessor();
			// The DDLProcessor builds the field-to-column list from the entity, and later lookups
			// in this method read the stored field.
			columnList = ddlProcessor.buildFieldColumnNameList(entity);
			for(FieldData field: fieldArray){
				if(field.getFieldValue() != null && !field.getFieldValue().toString().trim().equals("") 
						&& !field.getFieldValue().toString().equals("0") && !field.getFieldValue().toString().equals("0.0")
						&& !field.getFieldValue().toString().equals("F")) {
					ClauseCondition condition = new ClauseCondition();
					// The operator lookup below still uses the property name, while the condition
					// is keyed by the column name found here.
					FieldColumnName column = ddlProcessor.findFieldColumnNameByFieldName(this.columnList, field.getFieldName());
					condition.setCriteriaField(column.getColumnName());
					condition.setFieldType(field.getDataType());
					condition.setEncryptable(field.isEncryptable());
					condition.setCryptoMethodType(field.getCryptoMethodType());

					entity.populateOperatorsList();
					FieldOperator fieldOp = entity.getOperatorHolder().getFieldOperator(field.getFieldName());
					if(fieldOp != null){
						condition.setCriteria(fieldOp.getOperator());
					}
					queryCriteria.add(condition);
				}
			}

			/** Find enlisted Query Range objects */
			if(entity.getQueryRangeMap() != null){
				Iterator<String> keyIt = entity.getQueryRangeMap().keySet().iterator();
				int rangeMapSize = entity.getQueryRangeMap().size();
				int iteration = 0;
				while(keyIt.hasNext()){
					String key = keyIt.next();
					QueryRange qryRange = entity.getQueryRangeMap().get(key);
					ClauseCondition condition = new ClauseCondition();

					/** Add Lower Bound Range */
					if(qryRange.getLowerBoundField().getFieldData().getFieldName().trim().length() > 0){
						condition.setCriteriaField(qryRange.getLowerBoundField().getFieldData().getFieldName() + "/1");
						condition.setCriteria(qryRange.getLowerBoundField().getFieldOperator());
						condition.setFieldType(qryRange.getLowerBoundField().getFieldData().getDataType());
						if(qryRange.getFieldOperator().trim().length() == 0){
							condition.setFieldGate(new QueryFieldGate());
							condition.getFieldGate().setGateName("AND");
						}else{
							condition.setFieldGate(new QueryFieldGate());
							condition.getFieldGate().setGateName(qryRange.getFieldOperator());
						}
						queryCriteria.add(condition);
					}
					
					/** Add Upper Bound Range if a field is named for it. */
					condition = new ClauseCondition();
					// When the upper bound has no name, the fresh condition built just above is
					// simply left out of the list.
					if(qryRange.getUpperBoundField().getFieldData().getFieldName().trim().length() > 0){
						condition.setCriteriaField(qryRange.getUpperBoundField().getFieldData().getFieldName() + "/2");
						condition.setCriteria(qryRange.getUpperBoundField().getFieldOperator());
						condition.setFieldType(qryRange.getUpperBoundField().getFieldData().getDataType());
						queryCriteria.add(condition);
					}
					iteration++;
				}			
			}
			if(entity.getQueryInclusionSetList() != null && entity.getQueryInclusionSetList().size() > 0){
				for(QueryInclusionSet queryInSet : entity.getQueryInclusionSetList()){
					ClauseCondition condition = new ClauseCondition();
					// The literal "In" marks the condition, the real field goes in criteriaColumn,
					// and the criteria string grows into the whole " IN (...)" fragment. Example:
					// entries "a", 5 and "O'B" give " IN ('a', 5, 'O''B')". An empty list gives "
					// IN ()".
					condition.setCriteriaField("In");
					condition.setCriteriaColumn(queryInSet.getFieldName());
					condition.setCriteria(" IN (");

					// A count of zero marks the first entry, which is written without a leading
					// comma.
					int entryCount = 0;
					for(Object setEntry : queryInSet.getInclusionValueList()){
						if(entryCount == 0){
							if(setEntry instanceof String){
								/** Quotes are doubled so a value cannot end the SQL literal */
								condition.setCriteria(condition.getCriteria() + "'" + ((String)setEntry).replace("'", "''") + "'");
							}else{
								condition.setCriteria(condition.getCriteria() + setEntry);
							}
						}else{
							if(setEntry instanceof String){
								condition.setCriteria(condition.getCriteria() + ", '" + ((String)setEntry).replace("'", "''") + "'");
							}else{
								condition.setCriteria(condition.getCriteria() + ", " + setEntry);
							}
						}
						entryCount++;
					}
					condition.setCriteria(condition.getCriteria() + ")");
					queryCriteria.add(condition);
				}
			}
		}
		return queryCriteria;
	}

	/**
	 * Fields and columns come from a FieldExtractor bucket built with tnsConfig. Compared with the
	 * AbstractEntity overload, the filter also skips the string "null", a missing operator
	 * defaults to "=", and the value is stored. Type and encryption flags are not set on these
	 * conditions.
	 */
	public List<ClauseCondition> buildJDBCQuery(NordevexInstance entity) throws Exception{
		List<ClauseCondition> queryCriteria = null;
		
		FieldExtractor fieldExtractor = new FieldExtractor();
		FieldColumnBucket bucket = fieldExtractor.processFieldsAndColumns(entity, false, this.tnsConfig);
		if(entity != null){
			queryCriteria = new ArrayList<ClauseCondition>();
			/** Find enlisted Field Data */
			List<FieldData> fieldArray = bucket.getFieldDataList();
			// Used here only to look up a column by field name in the bucket's list.
			DDLProcessor ddlProcessor = new DDLProcessor();
			columnList = bucket.getColumnList();
			for(FieldData field: fieldArray){
				if(field.getFieldValue() != null && !field.getFieldValue().toString().trim().equals("") 
						&& !field.getFieldValue().toString().equals("0") && !field.getFieldValue().toString().equals("0.0")
						&& !field.getFieldValue().toString().equals("null") && !field.getFieldValue().toString().equals("F")) {
					ClauseCondition condition = new ClauseCondition();
					FieldColumnName column = ddlProcessor.findFieldColumnNameByFieldName(this.columnList, field.getFieldName());
					condition.setCriteriaField(column.getColumnName());

					entity.populateOperatorsList();
					FieldOperator fieldOp = entity.getOperatorHolder().getFieldOperator(field.getFieldName());
					if(fieldOp != null){
						condition.setCriteria(fieldOp.getOperator());
					}else{
						condition.setCriteria("=");
					}
					condition.setCriteriaValue(field.getFieldValue());
					queryCriteria.add(condition);
				}
			}

			/** Find enlisted Query Range objects */
			Map<String, QueryRange> queryRangeMap = null;
			// The range map is read reflectively from a member attribute named "queryRangeMap".
			// With no such attribute, no range conditions are added.
			MemberAttribute attribute = entity.findMemberAttribute("queryRangeMap");
			if (attribute != null)
				queryRangeMap = (Map) attribute.getAttributeValue();
			
			if(queryRangeMap != null){
				Iterator<String> keyIt = queryRangeMap.keySet().iterator();
				while(keyIt.hasNext()){
					String key = keyIt.next();
					QueryRange qryRange = queryRangeMap.get(key);
					
					ClauseCondition condition = new ClauseCondition();
					// Both bounds are added for every range, whether or not the upper field is
					// named, and neither gets a gate.
					condition.setCriteriaField(qryRange.getLowerBoundField().getFieldData().getFieldName() + "/1");
					condition.setCriteria(qryRange.getLowerBoundField().getFieldOperator());
					queryCriteria.add(condition);

					condition = new ClauseCondition();
					condition.setCriteriaField(qryRange.getUpperBoundField().getFieldData().getFieldName() + "/2");
					condition.setCriteria(qryRange.getUpperBoundField().getFieldOperator());
					queryCriteria.add(condition);
				}			
			}
		}
		return queryCriteria;
	}
	
	/**
	 * Binds each non-boolean criterion that passes the value filter by its criteriaField name.
	 * Encryptable values are passed through CryptoSystem first. Every criterion needs a non-null
	 * field type, because it is compared with "boolean". All parameter names and values are
	 * printed to standard output, except encryptable values, which are masked.
	 */
	public Query populateQuery(AbstractEntity entity, Query query, List<ClauseCondition> queryCriteria) throws Exception{
		String queryValuesStr = "[";
		for(ClauseCondition criterion : queryCriteria){
			if(!criterion.getFieldType().equals("boolean")){
				if(criterion.getCriteriaValue() != null && !criterion.getCriteriaValue().toString().trim().equals("") 
						&& !criterion.getCriteriaValue().toString().equals("0") && !criterion.getCriteriaValue().toString().equals("0.0")
						&& !criterion.getCriteriaValue().toString().equals("F")) {
					if(!criterion.isEncryptable()){
						query.setParameter(criterion.getCriteriaField(), criterion.getCriteriaValue());
					}else{
						CryptoSystem crypto = new CryptoSystem();
						query.setParameter(criterion.getCriteriaField(), crypto.encryptMessage(criterion.getCriteriaValue().toString(), criterion.getCryptoMethodType()));
					}
					/** Plain values of encryptable fields are masked in the log */
					queryValuesStr += "<" + criterion.getCriteriaField() +  ", " + (criterion.isEncryptable() ? "****" : criterion.getCriteriaValue().toString()) + ">, ";
				}
				// This sits inside the criterion loop, so every range parameter is set again, with
				// the same values, once per non-boolean criterion. The log repeats those range
				// pairs the same number of times.
				if(entity.getQueryRangeMap() != null){
					Iterator<String> keyIt = entity.getQueryRangeMap().keySet().iterator();
					while(keyIt.hasNext()){
						String key = keyIt.next();
						QueryRange qryRange = entity.getQueryRangeMap().get(key);
						// Range parameters use the field name plus "1" or "2" with no slash. An
						// upper bound is bound only when its name is non-blank, but it is logged
						// either way.
						query.setParameter(qryRange.getLowerBoundField().getFieldData().getFieldName() + "1", qryRange.getLowerBoundField().getFieldData().getFieldValue());
						if(qryRange.getUpperBoundField().getFieldData().getFieldName().trim().length() > 0)
							query.setParameter(qryRange.getUpperBoundField().getFieldData().getFieldName() + "2", qryRange.getUpperBoundField().getFieldData().getFieldValue());
						queryValuesStr += "<" + qryRange.getLowerBoundField().getFieldData().getFieldName() + ", " + qryRange.getLowerBoundField().getFieldData().getFieldValue() 
											+ ">, ";
						queryValuesStr += "<" + qryRange.getUpperBoundField().getFieldData().getFieldName() + ", " + qryRange.getUpperBoundField().getFieldData().getFieldValue() 
								+ ">, ";
					}
				}
			}
		}
		if(entity.getQueryGateOperators().getFieldGateList().size() > 0){
			// Gate parameters are numbered by their position across the whole gate list, starting
			// at 1. Example: two gates on "age" bind "age1" and "age2", and a third gate on "name"
			// binds "name3".
			int count = 1;
			for(QueryFieldGate gate : entity.getQueryGateOperators().getFieldGateList()){
				query.setParameter(gate.getFieldName() + String.valueOf(count++), gate.getFieldValue());
			}
		}
		// A limit of zero or less leaves the query's result count unbounded.
		if(entity.getLimitCount() > 0)
			query.setMaxResults(entity.getLimitCount());
		
		queryValuesStr += "]";
		System.out.println(">>>>>>>>>>>>>> " + queryValuesStr);
		
		return query;
	}

	/**
	 * The JDBC counterpart for NordevexInstance entities binds filtered criteria the same way. It
	 * reads ranges from the "queryRangeMap" member attribute and binds both bounds of each range
	 * without checking the upper name. It binds no gates and sets no result limit.
	 */
	public JDBCQuery populateQuery(JDBCQuery query, NordevexInstance entity, List<ClauseCondition> queryCriteria) throws Exception{
		String queryValuesStr = "[";
		for(ClauseCondition criterion : queryCriteria){
			if(!criterion.getFieldType().equals("boolean")){
				if(criterion.getCriteriaValue() != null && !criterion.getCriteriaValue().toString().trim().equals("") 
						&& !criterion.getCriteriaValue().toString().equals("0") && !criterion.getCriteriaValue().toString().equals("0.0")
						&& !criterion.getCriteriaValue().toString().equals("F")) {
					if(!criterion.isEncryptable()){
						query.setParameter(criterion.getCriteriaField(), criterion.getCriteriaValue());
					}else{
						CryptoSystem crypto = new CryptoSystem();
						query.setParameter(criterion.getCriteriaField(), crypto.encryptMessage(criterion.getCriteriaValue().toString(), criterion.getCryptoMethodType()));
					}
					/** Plain values of encryptable fields are masked in the log */
					queryValuesStr += "<" + criterion.getCriteriaField() +  ", " + (criterion.isEncryptable() ? "****" : criterion.getCriteriaValue().toString()) + ">, ";
				}
			}
		}

		/** Find enlisted Query Range objects */
		Map<String, QueryRange> queryRangeMap = null;
		// If the attribute is absent or its value is null, only the criteria bound above are set.
		MemberAttribute attribute = entity.findMemberAttribute("queryRangeMap");
		if (attribute != null)
			queryRangeMap = (Map) attribute.getAttributeValue();
		if(queryRangeMap != null){
			Iterator<String> keyIt = queryRangeMap.keySet().iterator();
			while(keyIt.hasNext()){
				String key = keyIt.next();
				QueryRange qryRange = queryRangeMap.get(key);

				query.setParameter(qryRange.getLowerBoundField().getFieldData().getFieldName() + "1", qryRange.getLowerBoundField().getFieldData().getFieldValue());
				query.setParameter(qryRange.getUpperBoundField().getFieldData().getFieldName() + "2", qryRange.getUpperBoundField().getFieldData().getFieldValue());
				queryValuesStr += "<" + qryRange.getLowerBoundField().getFieldData().getFieldName() + ", " + qryRange.getLowerBoundField().getFieldData().getFieldValue() 
						+ ">, ";
				queryValuesStr += "<" + qryRange.getUpperBoundField().getFieldData().getFieldName() + ", " + qryRange.getUpperBoundField().getFieldData().getFieldValue() 
						+ ">, ";
			}
		}

		queryValuesStr += "]";
		System.out.println(">>>>>>>>>>>>>> " + queryValuesStr);
		return query;
	}
	
	/**
	 * Works from the entity's fields directly rather than from a condition list, binding under
	 * property names. For an encryptable field, the ciphertext itself is both bound and written to
	 * the log. Gates are bound under their plain field names with no counter. A null entity skips
	 * all binding, but it is still attached to the query.
	 */
	public JDBCQuery populateJDBCQuery(AbstractEntity entity, JDBCQuery query) throws Exception{
		String queryValuesStr = "[";
		if(entity != null){
			/** Find enlisted Field Data */
			List<FieldData> fieldArray = entity.getFieldDataList();
			for(FieldData field: fieldArray){
				if(field.getFieldValue() != null && !field.getFieldValue().toString().trim().equals("") 
						&& !field.getFieldValue().toString().equals("0") && !field.getFieldValue().toString().equals("0.0")
						&& !field.getFieldValue().toString().equals("F")) {
					if(!field.isEncryptable()){
						query.setParameter(field.getFieldName(), field.getFieldValue());
						queryValuesStr += "<" + field.getFieldName() +  ", " + field.getFieldValue().toString() + ">, ";
					}else{
						CryptoSystem crypto = new CryptoSystem();
						String cipherText = crypto.encryptMessage(field.getFieldValue().toString(), field.getCryptoMethodType());
						query.setParameter(field.getFieldName(), cipherText);
						queryValuesStr += "<" + field.getFieldName() +  ", " + cipherText + ">, ";
					}
				}
			}

			/** Find enlisted Query Range objects */
			if(entity.getQueryRangeMap() != null){
				Iterator<String> keyIt = entity.getQueryRangeMap().keySet().iterator();
				while(keyIt.hasNext()){
					String key = keyIt.next();
					QueryRange qryRange = entity.getQueryRangeMap().get(key);
					// The lower bound is bound even when its name is blank, while the upper bound
					// needs a non-blank name.
					query.setParameter(qryRange.getLowerBoundField().getFieldData().getFieldName() + "1", qryRange.getLowerBoundField().getFieldData().getFieldValue());
					if(qryRange.getUpperBoundField().getFieldData().getFieldName().trim().length() > 0)
						query.setParameter(qryRange.getUpperBoundField().getFieldData().getFieldName() + "2", qryRange.getUpperBoundField().getFieldData().getFieldValue());
					queryValuesStr += "<" + qryRange.getLowerBoundField().getFieldData().getFieldName() + ", " + qryRange.getLowerBoundField().getFieldData().getFieldValue() 
							+ ">, ";
					queryValuesStr += "<" + qryRange.getUpperBoundField().getFieldData().getFieldName() + ", " + qryRange.getUpperBoundField().getFieldData().getFieldValue() 
							+ ">, ";
				}
			}
			// Unlike the JPA overload, gate names carry no position number, so two gates on one
			// field bind the same parameter name. The log holds only the gate values.
			for(QueryFieldGate gate : entity.getQueryGateOperators().getFieldGateList()){
				query.setParameter(gate.getFieldName(), gate.getFieldValue());
				queryValuesStr += "<" + gate.getFieldValue().toString()  + ">, ";
			}
		}
		// The null check is repeated here because the limit lookup sits outside the guarded block
		// above.
		if(entity != null && entity.getLimitCount() > 0)
			query.setMaxResults(entity.getLimitCount());
		
		// Done for both null and non-null entities, after every parameter has been bound.
		query.setEntity(entity);
		queryValuesStr += "]";
		System.out.println(">>>>>>>>>>>>>> " + queryValuesStr);
		
		return query;
	}

	public DatabaseTNSConfig getTnsConfig() {
		return tnsConfig;
	}

	public void setTnsConfig(DatabaseTNSConfig tnsConfig) {
		this.tnsConfig = tnsConfig;
	}
	
	public List<FieldColumnName> getColumnList() {
		return columnList;
	}

	public void setColumnList(List<FieldColumnName> columnList) {
		this.columnList = columnList;
	}
}
