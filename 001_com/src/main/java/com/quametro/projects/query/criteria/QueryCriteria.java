/*
 * Turns an entity used as a search template into a list of ClauseCondition objects, then binds the
 * matching parameter values onto a JPA Query or a JDBCQuery. The entity supplies three kinds of
 * criteria: its populated field values, its query-range map of lower and upper bound pairs, and
 * its inclusion sets, which become literal IN lists. buildQuery yields conditions named by field,
 * and buildJDBCQuery yields conditions named by database column through DDLProcessor, keeping that
 * mapping in columnList. The two-argument populate methods take a condition list that a build
 * method returned, while populateJDBCQuery reads the entity directly.
 */
package com.quametro.projects.query.criteria;

import com.pelrebex.projects.security.resources.CryptoSystem;
import com.quametro.projects.jdbc.connection.JDBCQuery;
import com.quametro.projects.query.builder.ClauseCondition;
import com.quametro.projects.query.operators.FieldOperator;
import com.quametro.projects.query.operators.QueryInclusionSet;
import com.quametro.projects.query.operators.QueryRange;
import com.pelbevo.abstractobjects.AbstractEntity;
import com.pelbevo.abstractobjects.FieldColumnName;
import com.pelbevo.abstractobjects.FieldData;
import com.pelbevo.abstractobjects.QueryFieldGate;
import com.pelbevo.projects.annotations.processor.DDLProcessor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.persistence.Query;

public class QueryCriteria {
	/**
	 * Column mappings from the most recent buildJDBCQuery call, which replaces any earlier list;
	 * buildQuery leaves it untouched.
	 */
	private List<FieldColumnName> columnList;

	/**
	 * Returns null for a null entity, otherwise a list with one condition per set field, then the
	 * range bound conditions, then one IN condition per inclusion set, in that order.
	 */
	public List<ClauseCondition> buildQuery(AbstractEntity entity) throws Exception{
		List<ClauseCondition> conditionList = null;
		if(entity != null){
			conditionList = new ArrayList<ClauseCondition>();

			List<FieldData> fieldDataList = entity.getFieldDataList();
			
			for(FieldData field: fieldDataList){
				// A value counts as set only when it is non-null and its string form is not blank,
				// "0", "0.0", "F" or any case of "true" (Boolean.parseBoolean), so zero and
				// boolean values never become criteria here; e.g. an int field holding 0 is
				// skipped while 7 yields a condition.
				if(field.getFieldValue() != null && !field.getFieldValue().toString().trim().equals("") &&
						!field.getFieldValue().toString().equals("0") &&
						!field.getFieldValue().toString().equals("0.0") &&
						!field.getFieldValue().toString().equals("F") &&
						!Boolean.parseBoolean(field.getFieldValue().toString())){
					ClauseCondition condition = new ClauseCondition();
					condition.setCriteriaField(field .getFieldName());
					condition.setEncryptable(field .isEncryptable());
					condition.setCryptoMethodType(field .getCryptoMethodType());
					condition.setFieldType(field.getDataType());
					condition.setCriteriaValue(field.getFieldValue());
					// The entity's operators are populated before each lookup; when no operator is
					// registered for the field, this method sets no criteria on the condition.
					entity.populateOperatorsList(); 
					FieldOperator fieldOp = entity.getOperatorHolder().getFieldOperator(field.getFieldName());
					if(fieldOp != null){
						condition.setCriteria(fieldOp.getOperator());
					} 
					conditionList.add(condition);
				}
			}
			
			if(entity.getQueryRangeMap() != null){
				Iterator<String> keyIt = entity.getQueryRangeMap().keySet().iterator();
				while(keyIt.hasNext()){
					String key = keyIt.next();
					QueryRange qryRange = entity.getQueryRangeMap().get(key);
					ClauseCondition condition = new ClauseCondition();
					// Bound field names carry a "/1" or "/2" suffix so the lower and upper terms
					// of one range stay distinct; here the lower bound is added without checking
					// its name.
					condition.setCriteriaField(qryRange.getLowerBoundField().getFieldData().getFieldName() + "/1");
					condition.setCriteria(qryRange.getLowerBoundField().getFieldOperator());
					// The range's own operator, AND when it names none, joins the lower bound to the next term.
					condition.setFieldGate(new QueryFieldGate());
					condition.getFieldGate().setGateName(qryRange.getFieldOperator().trim().length() == 0 ? "AND" : qryRange.getFieldOperator());
					conditionList.add(condition);

					// A blank upper-bound name means only the lower condition is added for this
					// range.
					if(qryRange.getUpperBoundField().getFieldData().getFieldName().trim().length() > 0){
						condition = new ClauseCondition();
						condition.setCriteriaField(qryRange.getUpperBoundField().getFieldData().getFieldName()  + "/2");
						condition.setCriteria(qryRange.getUpperBoundField().getFieldOperator());
						conditionList.add(condition);
					}
				}
			}
			
			if(entity.getQueryInclusionSetList() != null && entity.getQueryInclusionSetList().size() > 0){
				for(QueryInclusionSet queryInSet: entity.getQueryInclusionSetList()){
					ClauseCondition condition = new ClauseCondition();
					// criteriaField holds the fixed text "In" while the column goes in
					// criteriaColumn; the set values are written into the criteria text itself
					// rather than bound as parameters later.
					condition.setCriteriaField("In");
					condition.setCriteriaColumn(queryInSet.getFieldName());
					condition.setCriteria(" IN (");
					int entryCount=0;
					// Worked example: values ["O'Neil", 5] give " IN ('O''Neil', 5)"; non-strings
					// are appended through string concatenation, and an empty value list gives "
					// IN ()".
					for(Object setEntry: queryInSet.getInclusionValueList()){
						// string literals are quoted, embedded quotes doubled
						if(entryCount == 0){
							if(setEntry instanceof String)
								condition.setCriteria(condition.getCriteria() + "'" + ((String) setEntry).replace("'", "''") + "'");
							else
								condition.setCriteria(condition.getCriteria() + setEntry);
						}
						else{
							if(setEntry instanceof String)
								condition.setCriteria(condition.getCriteria() + ", '" + ((String) setEntry).replace("'", "''") + "'");
							else
								condition.setCriteria(condition.getCriteria() + ", " + setEntry);
						}
						entryCount++;
					}
					condition.setCriteria(condition.getCriteria() + ")");
					conditionList.add(condition);
				}
			}
		}

		// Null when the entity was null; otherwise possibly empty.
		return conditionList;
	}

	/**
	 * Same three-part layout as buildQuery, but each field condition names the database column
	 * instead of the field and is given no value or field type.
	 */
	public List<ClauseCondition> buildJDBCQuery(AbstractEntity entity) throws Exception{
		List<ClauseCondition> conditionList = null;
		if(entity != null){
			conditionList = new ArrayList<ClauseCondition>();

			List<FieldData> fieldDataList = entity.getFieldDataList();
			
			DDLProcessor ddlProc = new DDLProcessor();
			// Overwrites columnList, which getColumnList returns to callers after this call.
			this.columnList = ddlProc.buildFieldColumnNameList(entity);
			
			for(FieldData field: fieldDataList){
				// Same set-value filter as buildQuery, except that "true" values are kept here.
				if(field.getFieldValue() != null && !field.getFieldValue().toString().trim().equals("") &&
						!field.getFieldValue().toString().equals("0") &&
						!field.getFieldValue().toString().equals("0.0") &&
						!field.getFieldValue().toString().equals("F")){
					ClauseCondition condition = new ClauseCondition();
				    // Looked up by field name in the list just built; the condition's field
				    // becomes that column's name.
				    FieldColumnName column = ddlProc.findFieldColumnNameByFieldName(columnList, field.getFieldName());
					condition.setCriteriaField(column.getColumnName());
					condition.setEncryptable(field .isEncryptable());
					condition.setCryptoMethodType(field .getCryptoMethodType());
					entity.populateOperatorsList(); 
					FieldOperator fieldOp = entity.getOperatorHolder().getFieldOperator(field.getFieldName());
					if(fieldOp != null){
						condition.setCriteria(fieldOp.getOperator());
					} 
					conditionList.add(condition);
				}
			}
			
			if(entity.getQueryRangeMap() != null){
				Iterator<String> keyIt = entity.getQueryRangeMap().keySet().iterator();
				int size = entity.getQueryRangeMap().size();
				int iteration = 0;
				while(keyIt.hasNext()){
					String key = keyIt.next();
					QueryRange qryRange = entity.getQueryRangeMap().get(key);
					ClauseCondition condition = new ClauseCondition();
					// Unlike buildQuery, a lower bound is only added when its field name is
					// non-blank, and both bounds record their data type.
					if(qryRange.getLowerBoundField().getFieldData().getFieldName().trim().length() > 0){
						condition.setCriteriaField(qryRange.getLowerBoundField().getFieldData().getFieldName() + "/1");
						condition.setCriteria(qryRange.getLowerBoundField().getFieldOperator());
						condition.setFieldType(qryRange.getLowerBoundField().getFieldData().getDataType());
						// A blank range operator makes AND the joining gate; otherwise the range's
						// own operator is used.
						if(qryRange.getFieldOperator().trim().length() == 0){
							condition.setFieldGate(new QueryFieldGate());
							condition.getFieldGate().setGateName("AND");
						}
						else{
							condition.setFieldGate(new QueryFieldGate());
							condition.getFieldGate().setGateName(qryRange.getFieldOperator());
						}
						conditionList.add(condition);
					}

					condition = new ClauseCondition();
					if(qryRange.getUpperBoundField().getFieldData().getFieldName().trim().length() > 0){
						condition.setCriteriaField(qryRange.getUpperBoundField().getFieldData().getFieldName()  + "/2");
						condition.setCriteria(qryRange.getUpperBoundField().getFieldOperator());
						condition.setFieldType(qryRange.getUpperBoundField().getFieldData().getDataType());
						conditionList.add(condition);
					}
					
					iteration++;
				}
			}

			if(entity.getQueryInclusionSetList() != null && entity.getQueryInclusionSetList().size() > 0){
				for(QueryInclusionSet queryInSet: entity.getQueryInclusionSetList()){
					ClauseCondition condition = new ClauseCondition();
					condition.setCriteriaField("In");
					condition.setCriteriaColumn(queryInSet.getFieldName());
					condition.setCriteria(" IN (");
					int entryCount=0;
					for(Object setEntry: queryInSet.getInclusionValueList()){
						// string literals are quoted, embedded quotes doubled
						if(entryCount == 0){
							if(setEntry instanceof String)
								condition.setCriteria(condition.getCriteria() + "'" + ((String) setEntry).replace("'", "''") + "'");
							else
								condition.setCriteria(condition.getCriteria() + setEntry);
						}
						else{
							if(setEntry instanceof String)
								condition.setCriteria(condition.getCriteria() + ", '" + ((String) setEntry).replace("'", "''") + "'");
							else
								condition.setCriteria(condition.getCriteria() + ", " + setEntry);
						}
						entryCount++;
					}
					condition.setCriteria(condition.getCriteria() + ")");
					conditionList.add(condition);
				}
			}
		}

		return conditionList;
	}

	/**
	 * Binds parameters for conditions from buildQuery onto a JPA Query and applies the entity's
	 * row limit, printing the bound values to standard output.
	 */
	public Query populateQuery(AbstractEntity entity, Query query, List<ClauseCondition> queryCriteria) throws Exception{
		String queryValuesStr = "[";
		
		for(ClauseCondition criterion: queryCriteria){
			// Conditions typed "boolean" are never bound here, and the value filter repeats the
			// build-time one without the "true" check.
			if(!criterion.getFieldType().equals("boolean")){
				if(criterion.getCriteriaValue() != null && !criterion.getCriteriaValue().toString().trim().equals("") &&
						!criterion.getCriteriaValue().toString().equals("0") &&
						!criterion.getCriteriaValue().toString().equals("0.0") &&
						!criterion.getCriteriaValue().toString().equals("F")){
					if(!criterion.isEncryptable())
						query.setParameter(criterion.getCriteriaField(), criterion.getCriteriaValue());
					else{
						// Encryptable values are bound as the output of encryptMessage with the
						// condition's crypto method type, not as the plain value.
						CryptoSystem crypto = new CryptoSystem();
						query.setParameter(criterion.getCriteriaField(), crypto.encryptMessage(criterion.getCriteriaValue().toString(), criterion.getCryptoMethodType()));
					} 
					
					// values of encryptable fields are masked in the log
					queryValuesStr += "<" + criterion.getCriteriaField() + ", " + (criterion.isEncryptable() ? "****" : criterion.getCriteriaValue().toString()) + ">, ";
				}
			}
		}
		
		if(entity.getQueryRangeMap() != null){
			Iterator<String> keyIt = entity.getQueryRangeMap().keySet().iterator();
			while(keyIt.hasNext()){
				String key = keyIt.next();
				QueryRange qryRange = entity.getQueryRangeMap().get(key);
				// Range parameters are named by field name plus "1" or "2", without the slash used
				// in the condition names; the lower bound is bound in every case, the upper only
				// when its name is non-blank.
				query.setParameter(qryRange.getLowerBoundField().getFieldData().getFieldName() + "1", qryRange.getLowerBoundField().getFieldData().getFieldValue());
				if(qryRange.getUpperBoundField().getFieldData().getFieldName().trim().length() > 0)
					query.setParameter(qryRange.getUpperBoundField().getFieldData().getFieldName() + "2", qryRange.getUpperBoundField().getFieldData().getFieldValue());
				
				// Both bounds are logged even when the upper one was not bound.
				queryValuesStr += "<" + qryRange.getLowerBoundField().getFieldData().getFieldName() + ", " + qryRange.getLowerBoundField().getFieldData().getFieldValue() + ">, ";
				queryValuesStr += "<" + qryRange.getUpperBoundField().getFieldData().getFieldName() + ", " + qryRange.getUpperBoundField().getFieldData().getFieldValue() + ">, ";
			}
		}
		if(entity.getQueryGateOperators().getFieldGateList().size() > 0){
			// Gate parameters get a running suffix starting at 1, so gates on fields a and b are
			// bound as a1 and b2.
			int count = 1;
			for(QueryFieldGate gate: entity.getQueryGateOperators().getFieldGateList()){
				query.setParameter(gate.getFieldName() + String.valueOf(count++), gate.getFieldValue());
			} 
		}

		//Setting a cap on the number of records to return
		if(entity.getLimitCount() > 0){
			// A limit of zero or less sets no maximum result count here.
			query.setMaxResults(entity.getLimitCount());
		}

		queryValuesStr += "]";
		// For example, a plain name and an encryptable ssn print as [<name, Ann>, <ssn, ****>, ].
		System.out.println(">>>>>>>>>>>>>> " + queryValuesStr);
		return query;
	}

	/**
	 * Counterpart for JDBCQuery that binds only the condition values; this overload handles no
	 * ranges, gates or row limits.
	 */
	public JDBCQuery populateQuery(JDBCQuery query, List<ClauseCondition> queryCriteria) throws Exception{
		String queryValuesStr = "[";
		
		for(ClauseCondition criterion: queryCriteria){
			if(!criterion.getFieldType().equals("boolean")){
				if(criterion.getCriteriaValue() != null && !criterion.getCriteriaValue().toString().trim().equals("") &&
						!criterion.getCriteriaValue().toString().equals("0") &&
						!criterion.getCriteriaValue().toString().equals("0.0") &&
						!criterion.getCriteriaValue().toString().equals("F")){
					if(!criterion.isEncryptable())
						query.setParameter(criterion.getCriteriaField(), criterion.getCriteriaValue());
					else{
						CryptoSystem crypto = new CryptoSystem();
						query.setParameter(criterion.getCriteriaField(), crypto.encryptMessage(criterion.getCriteriaValue().toString(), criterion.getCryptoMethodType()));
					} 
					
					// values of encryptable fields are masked in the log
					queryValuesStr += "<" + criterion.getCriteriaField() + ", " + (criterion.isEncryptable() ? "****" : criterion.getCriteriaValue().toString()) + ">, ";
				}
			}
		}

		queryValuesStr += "]";
		System.out.println(">>>>>>>>>>>>>> " + queryValuesStr);
		return query;
	}

	/**
	 * Binds values straight from the entity by field name rather than from a condition list; a
	 * null entity returns the query untouched and prints "[]".
	 */
	public JDBCQuery populateJDBCQuery(AbstractEntity entity, JDBCQuery query) throws Exception{
		String queryValuesStr = "[";

		if(entity != null){
			List<FieldData> fieldDataList = entity.getFieldDataList();
			
			for(FieldData field: fieldDataList){
				if(field.getFieldValue() != null && !field.getFieldValue().toString().trim().equals("") &&
						!field.getFieldValue().toString().equals("0") &&
						!field.getFieldValue().toString().equals("0.0") &&
						!field.getFieldValue().toString().equals("F")){
					if(!field.isEncryptable()){
						query.setParameter(field.getFieldName(), field.getFieldValue());
						queryValuesStr += "<" + field.getFieldName() + ", " + field.getFieldValue().toString() + ">, ";
					}
					else{
						CryptoSystem crypto = new CryptoSystem();
						// For encryptable fields the cipher text, not a mask, goes into the log
						// line.
						String cipherText = crypto.encryptMessage(field.getFieldValue().toString(), field.getCryptoMethodType());
						query.setParameter(field.getFieldName(), cipherText);
						queryValuesStr += "<" + field.getFieldName() + ", " + cipherText + ">, ";
					} 
				}
			}
			
			if(entity.getQueryRangeMap() != null){
				Iterator<String> keyIt = entity.getQueryRangeMap().keySet().iterator();
				while(keyIt.hasNext()){
					String key = keyIt.next();
					QueryRange qryRange = entity.getQueryRangeMap().get(key);
					// Each bound is skipped when its field name is blank, and the bound parameters
					// use the "1" and "2" suffixes.
					if(qryRange.getLowerBoundField().getFieldData().getFieldName().trim().length() > 0){
						query.setParameter(qryRange.getLowerBoundField().getFieldData().getFieldName() + "1", qryRange.getLowerBoundField().getFieldData().getFieldValue());
						queryValuesStr += "<" + qryRange.getLowerBoundField().getFieldData().getFieldName() + ", " + qryRange.getLowerBoundField().getFieldData().getFieldValue() + ">, ";
					}
					if(qryRange.getUpperBoundField().getFieldData().getFieldName().trim().length() > 0){
						query.setParameter(qryRange.getUpperBoundField().getFieldData().getFieldName() + "2", qryRange.getUpperBoundField().getFieldData().getFieldValue());
						queryValuesStr += "<" + qryRange.getUpperBoundField().getFieldData().getFieldName() + ", " + qryRange.getUpperBoundField().getFieldData().getFieldValue() + ">, ";
					}
				}
			}

			// Here gate parameters are bound under the plain field name with no counter, and only
			// the value is logged.
			for(QueryFieldGate gate: entity.getQueryGateOperators().getFieldGateList()){
				query.setParameter(gate.getFieldName(), gate.getFieldValue());
				queryValuesStr += "<" + gate.getFieldValue().toString() + ">, ";
			} 
		}

		queryValuesStr += "]";
		System.out.println(">>>>>>>>>>>>>> " + queryValuesStr);
		return query;
	}

	/**
	 * @return the columnList
	 */
	public List<FieldColumnName> getColumnList() {
		return columnList;
	}

	/**
	 * @param columnList the columnList to set
	 */
	public void setColumnList(List<FieldColumnName> columnList) {
		this.columnList = columnList;
	}
}
