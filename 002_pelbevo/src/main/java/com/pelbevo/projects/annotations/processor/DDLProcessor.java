/*
 * Builds SQL DDL text for an entity: CREATE TABLE and ALTER TABLE ... ADD statements for its own
 * table and for a companion table named with a "_MAST" suffix. It does this by reading the
 * toString form of the JPA annotations on the entity class and its fields. The table name comes
 * from the class-level @Table string. Each column name and definition comes from parsing an
 * @Column string with getDDLElements, and getColumnDefOfSQLStyle rewrites the definition for the
 * chosen SQLStyle. The alter builders emit only fields whose name-only FieldColumnName is found in
 * the caller's missing list, so matching depends on FieldColumnName.equals. Other helpers read
 * field values through getters by reflection, collect field/column pairs and look up entries in
 * those lists.
 */
package com.pelbevo.projects.annotations.processor;

import com.pelrebex.projects.commons.SQLStyle;
import com.pelbevo.abstractobjects.AbstractEntity;
import com.pelbevo.abstractobjects.BaseData;
import com.pelbevo.abstractobjects.FieldColumnName;
import com.pelbevo.abstractobjects.FieldData;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.sql.Date;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DDLProcessor {

	/**
	 * These constants are compared with field.getType().toString(), which gives "class
	 * java.lang.String" for a class but just "boolean" for a primitive, so any new check must
	 * compare against the same toString form.
	 */
	public final static String STRING_TYPE = String.class.toString();

	public final static String DOUBLE_PRIMITIVE_TYPE = double.class.toString();

	public final static String DOUBLE_OBJECT_TYPE = Double.class.toString();

	public static final String BOOLEAN_PRIMITIVE_TYPE = boolean.class.toString();

	public static final String BOOLEAN_OBJECT_TYPE = Boolean.class.toString();

	public final static String INT_TYPE = int.class.toString();

	public final static String INTEGER_OBJECT_TYPE = Integer.class.toString();

	public final static String LONG_TYPE = long.class.toString();

	public final static String LONG_OBJECT_TYPE = Long.class.toString();

	public final static String BIGDECIMAL_TYPE = BigDecimal.class.toString();

	public final static String SQL_DATE_TYPE = Date.class.toString();

	public final static String UTIL_DATE_TYPE = java.util.Date.class.toString();


	public String generateTableCreateSQL(AbstractEntity entity, SQLStyle sqlStyle) {
		String tableName = getTableNameFromEntity(entity);
		String createSQL = "CREATE TABLE "+tableName+" " + constructCreateDDL(entity, sqlStyle);
		return createSQL;
	}

	/**
	 * Returns an empty string when no missing field yields a column, so a caller can test for
	 * emptiness before running the statement.
	 */
	public String generateTableAlterSQL(AbstractEntity entity, List<FieldColumnName> missingFieldList, SQLStyle sqlStyle) {
		String createSQL = "";
		String tableName = getTableNameFromEntity(entity);
		String fieldDefinition = constructAlterDDL(entity, missingFieldList, sqlStyle);
		if(fieldDefinition.trim().length() > 0) {
			createSQL = "ALTER TABLE "+tableName+" " + fieldDefinition;
		}
		return createSQL;
	}

	/**
	 * Same shape as generateTableCreateSQL, but the mast builder adds an ENTITY_MASTER_ID key
	 * column ahead of the entity's columns.
	 */
	public String generateMastTableCreateSQL(AbstractEntity entity, SQLStyle sqlStyle) {
		String tableName = getTableNameFromEntity(entity);
		String createSQL = "CREATE TABLE "+tableName+"_MAST " + constructMastCreateDDL(entity, sqlStyle);
		return createSQL;
	}

	public String generateMastTableAlterSQL(AbstractEntity entity, List<FieldColumnName> missingFieldList, SQLStyle sqlStyle) {
		String createSQL = "";
		String tableName = getTableNameFromEntity(entity);
		String fieldDefinition = constructMastAlterDDL(entity, missingFieldList, sqlStyle);
		if(fieldDefinition.trim().length() > 0) {
			createSQL = "ALTER TABLE "+tableName+"_MAST "  + fieldDefinition;
		}
		return createSQL;
	}

	
	private String constructCreateDDL(AbstractEntity entity, SQLStyle sqlStyle) {
		String ddlString = null;
		int fieldLength = entity.getFieldList().size();
		int fieldCount = 0;
		String idFieldList = "";
		if(entity.getFieldList().size() > 0) {
			ddlString = "(";
		}
		for(Field field : entity.getFieldList()) {
			fieldCount++;
			Annotation[] annotationArray = field.getDeclaredAnnotations();
			boolean isPrimaryKey = false;
			for(Annotation annotation : annotationArray) {
				String annotationString = annotation.toString();
				// Relies on the exact string form of a member-less @Id annotation.
				if(annotationString.equals("@javax.persistence.Id()")) {
					isPrimaryKey = true;
				}
				if(annotationString.startsWith("@javax.persistence.Column")) {
					Map<String, String> ddlElementMap = getDDLElements(annotationString);
					ddlString += (ddlElementMap.get("name") + " ");
					if(isPrimaryKey && (sqlStyle == SQLStyle.MYSQL_STYLE || sqlStyle == SQLStyle.ORACLE_STYLE)) {
						idFieldList += (ddlElementMap.get("name") + ", ");
					}
					if(fieldCount >= fieldLength - 1) {
						ddlString += (getColumnDefOfSQLStyle(ddlElementMap.get("columnDefinition"), sqlStyle) + ", ");
					}else {
						ddlString += (getColumnDefOfSQLStyle(ddlElementMap.get("columnDefinition"), sqlStyle) + ", ");
					}
				}
			}
		}
		// Definitions carry '|' where SQL needs a comma, because getDDLElements splits the
		// annotation string on commas; for example "NUMBER(10|2)" becomes "NUMBER(10,2)" here.
		if(ddlString.contains("|")) {
			ddlString = ddlString.replace('|', ',');
		}
		if(idFieldList.trim().length() > 0) {
			if (sqlStyle == SQLStyle.MYSQL_STYLE) {
				// Both strings end in ", ", hence the two-character cuts. For example "(ID INT,
				// NAME VARCHAR(20), " with key list "ID, " becomes "(ID INT, NAME VARCHAR(20),
				// Primary Key(ID))".
				ddlString = ddlString.substring(0, ddlString.length()-2) + ", Primary Key(" + idFieldList.substring(0, (idFieldList.length()-2)) + "))";
			}else if(sqlStyle == SQLStyle.ORACLE_STYLE) {
				String tableName = getTableNameFromEntity(entity);
				// Oracle gets a named constraint, "<table>_PK".
				ddlString = ddlString.substring(0, ddlString.length()-2) + ", CONSTRAINT " + tableName+"_PK Primary Key(" + idFieldList.substring(0, (idFieldList.length()-2)) + "))";
			}
		}else {
			// Styles other than MySQL and Oracle collect no keys, so only the trailing ", " is cut
			// and the list closed.
			ddlString = ddlString.substring(0, ddlString.length()-2) + ")";
		}
		
		
		return ddlString;
	}

	/**
	 * Only fields in missingFieldList are considered, and key fields are skipped. MySQL gets one
	 * "ADD COLUMN name def" per column; Oracle gets a single "ADD (a def, b def)". For example,
	 * missing columns A VARCHAR2(10) and B NUMBER in MySQL give "ADD COLUMN A VARCHAR(10), ADD
	 * COLUMN B INT". Any other style yields an empty string.
	 */
	private String constructAlterDDL(AbstractEntity entity, List<FieldColumnName> missingFieldList, SQLStyle sqlStyle) {
		String ddlString = "";
		int fieldLength = entity.getFieldList().size();
		int fieldCount = 0;
		String idFieldList = "";
		for(Field field : entity.getFieldList()) {
			FieldColumnName fieldData = new FieldColumnName();
			fieldData.setFieldName(field.getName());
			// The probe carries only the field name, so a match rests on how
			// FieldColumnName.equals compares it with the list entries.
			if(missingFieldList.contains(fieldData)) {
				fieldCount++;
				Annotation[] annotationArray = field.getDeclaredAnnotations();
				boolean isPrimaryKey = false;
				for(Annotation annotation : annotationArray) {
					String annotationString = annotation.toString();
					if(annotationString.equals("@javax.persistence.Id()")) {
						isPrimaryKey = true;
					}
					if(annotationString.startsWith("@javax.persistence.Column")) {
						Map<String, String> ddlElementMap = getDDLElements(annotationString);
						if(isPrimaryKey == false) {
							if (sqlStyle == SQLStyle.MYSQL_STYLE) {
								ddlString += ("ADD COLUMN " + ddlElementMap.get("name") + " ");
								if(fieldCount >= fieldLength - 1) {
									ddlString += (getColumnDefOfSQLStyle(ddlElementMap.get("columnDefinition"), sqlStyle) + ", ");
								}else {
									ddlString += (getColumnDefOfSQLStyle(ddlElementMap.get("columnDefinition"), sqlStyle) + ", ");
								}
							}else if(sqlStyle == SQLStyle.ORACLE_STYLE) {
								// Oracle wraps all columns in one "ADD (...)"; the closing parenthesis
								// is added after the loop.
								ddlString += ((ddlString.length() == 0 ? "ADD (" : "") + ddlElementMap.get("name") + " ");
								if(fieldCount >= fieldLength - 1) {
									ddlString += (getColumnDefOfSQLStyle(ddlElementMap.get("columnDefinition"), sqlStyle) + ", ");
								}else {
									ddlString += (getColumnDefOfSQLStyle(ddlElementMap.get("columnDefinition"), sqlStyle) + ", ");
								}
							}
						}
					}
				}
			}
		}
		// Trimming and closing happen only if something was appended; otherwise "" is returned,
		// and generateTableAlterSQL then returns "" as well.
		if(ddlString.length() > 0) {
			if(ddlString.contains("|")) {
				ddlString = ddlString.replace('|', ',');
			}
			ddlString = ddlString.substring(0, ddlString.length()-2);
			if(sqlStyle == SQLStyle.ORACLE_STYLE) {
				ddlString = ddlString + ")";
			}
		}
		return ddlString;
	}

	private String constructMastCreateDDL(AbstractEntity entity, SQLStyle sqlStyle) {
		String ddlString = null;
		int fieldLength = entity.getFieldList().size();
		int fieldCount = 0;
		String idFieldList = "ENTITY_MASTER_ID"; //Every mast table gets an ENTITY_MASTER_ID column as its primary key.
		if(entity.getFieldList().size() > 0) {
			ddlString = "(ENTITY_MASTER_ID "+getColumnDefOfSQLStyle("NUMBER", sqlStyle)+", ";
		}
		for(Field field : entity.getFieldList()) {
			fieldCount++;
			Annotation[] annotationArray = field.getDeclaredAnnotations();
			boolean isPrimaryKey = false;
			for(Annotation annotation : annotationArray) {
				String annotationString = annotation.toString();
				if(annotationString.startsWith("@javax.persistence.Column")) {
					Map<String, String> ddlElementMap = getDDLElements(annotationString);
					ddlString += (ddlElementMap.get("name") + " ");
					if(fieldCount >= fieldLength - 1) {
						ddlString += (getColumnDefOfSQLStyle(ddlElementMap.get("columnDefinition"), sqlStyle) + ", ");
					}else {
						ddlString += (getColumnDefOfSQLStyle(ddlElementMap.get("columnDefinition"), sqlStyle) + ", ");
					}
				}
			}
		}
		if(ddlString.contains("|")) {
			ddlString = ddlString.replace('|', ',');
		}
		if(idFieldList.trim().length() > 0) {
			if (sqlStyle == SQLStyle.MYSQL_STYLE) {
				// The key list has no trailing ", ", so it is used whole rather than cut by two.
				ddlString = ddlString.substring(0, ddlString.length()-2) + ", Primary Key(" + idFieldList.substring(0, (idFieldList.length())) + "))";
			}else if(sqlStyle == SQLStyle.ORACLE_STYLE) {
				String tableName = getTableNameFromEntity(entity);
				// The Oracle constraint is named "<table>_MAST_PK", keeping it distinct from the
				// main table's "<table>_PK".
				ddlString = ddlString.substring(0, ddlString.length()-2) + ", CONSTRAINT " + tableName+"_MAST_PK Primary Key(" + idFieldList.substring(0, (idFieldList.length())) + "))";
			}
		}else {
			ddlString = ddlString.substring(0, ddlString.length()-2) + ")";
		}
		
		
		return ddlString;
	}

	private String constructMastAlterDDL(AbstractEntity entity, List<FieldColumnName> missingFieldList, SQLStyle sqlStyle) {
		String ddlString = "";
		int fieldLength = entity.getFieldList().size();
		int fieldCount = 0;
		for(Field field : entity.getFieldList()) {
			FieldColumnName fieldData = new FieldColumnName();
			fieldData.setFieldName(field.getName());
			if(missingFieldList.contains(fieldData)) {
				fieldCount++;
				Annotation[] annotationArray = field.getDeclaredAnnotations();
				boolean isPrimaryKey = false;
				for(Annotation annotation : annotationArray) {
					String annotationString = annotation.toString();
					if(annotationString.equals("@javax.persistence.Id()")) {
						isPrimaryKey = true;
					}
					if(isPrimaryKey == false) {
						if(annotationString.startsWith("@javax.persistence.Column")) {
							Map<String, String> ddlElementMap = getDDLElements(annotationString);
							if (sqlStyle == SQLStyle.MYSQL_STYLE) {
								ddlString += ("ADD COLUMN " + ddlElementMap.get("name") + " ");
								if(fieldCount >= fieldLength - 1) {
									ddlString += (getColumnDefOfSQLStyle(ddlElementMap.get("columnDefinition"), sqlStyle) + ", ");
								}else {
									ddlString += (getColumnDefOfSQLStyle(ddlElementMap.get("columnDefinition"), sqlStyle) + ", ");
								}
							}else if(sqlStyle == SQLStyle.ORACLE_STYLE) {
								// The first Oracle column opens "ADD ("; the closing parenthesis
								// is added after the loop.
								ddlString += ((ddlString.length() == 0 ? "ADD (" : "") + ddlElementMap.get("name") + " ");
								if(fieldCount >= fieldLength - 1) {
									ddlString += (getColumnDefOfSQLStyle(ddlElementMap.get("columnDefinition"), sqlStyle) + ", ");
								}else {
									ddlString += (getColumnDefOfSQLStyle(ddlElementMap.get("columnDefinition"), sqlStyle) + ", ");
								}
							}
						}
					}
				}
			}
		}
		if(ddlString.length() > 0) {
			if(ddlString.contains("|")) {
				ddlString = ddlString.replace('|', ',');
			}
			ddlString = ddlString.substring(0, ddlString.length()-2);
			if(sqlStyle == SQLStyle.ORACLE_STYLE) {
				ddlString = ddlString + ")";
			}
		}
		return ddlString;
	}

	/**
	 * Only MySQL is rewritten, matched by a case-insensitive prefix. "varchar2(10)" becomes
	 * "VARCHAR(10)" (upper-cased), any NUMBER form such as "NUMBER(10|2)" becomes plain "INT", and
	 * "DOUBLE PRECISION" becomes "FLOAT". Other definitions and styles pass through unchanged.
	 * Callers replace '|' afterwards, so the checks here still see '|'.
	 */
	private String getColumnDefOfSQLStyle(String columnDef, SQLStyle sqlStyle) {
		if(sqlStyle == SQLStyle.MYSQL_STYLE) {
			if(columnDef.toUpperCase().startsWith("VARCHAR2")) {
				columnDef = columnDef.toUpperCase().replace("VARCHAR2", "VARCHAR");
			}else if(columnDef.toUpperCase().startsWith("NUMBER")) {
				columnDef = "INT";
			}else if(columnDef.toUpperCase().startsWith("DOUBLE PRECISION")) {
				columnDef = "FLOAT";
			}
		}
		return columnDef;
	}

	
	public String getFieldNameOfIDField(AbstractEntity entity) {
		String fieldName = null;
		for(Field field : entity.getFieldList()) {
			Annotation[] annotationArray = field.getDeclaredAnnotations();
			for(Annotation annotation : annotationArray) {
				String annotationString = annotation.toString();
				if(annotationString.equals("@javax.persistence.Id()")) {
					fieldName = field.getName();
					break;
				}
			}
		}
		return fieldName;
	}
	
	public static List<FieldColumnName> buildFieldColumnNameList(AbstractEntity entity){
		List<FieldColumnName> columnNameList = new ArrayList<FieldColumnName>();
		int fieldLength = entity.getFieldList().size();
		int fieldCount = 0;
		for(Field field : entity.getFieldList()) {
			FieldColumnName columnName = new FieldColumnName();
			columnName.setFieldName(field.getName());
			fieldCount++;
			Annotation[] annotationArray = field.getDeclaredAnnotations();
			for(Annotation annotation : annotationArray) {
				String annotationString = annotation.toString();
				if(annotationString.startsWith("@javax.persistence.Column")) {
					Map<String, String> ddlElementMap = getDDLElements(annotationString);
					columnName.setColumnName(ddlElementMap.get("name"));
						columnName.setPrimaryKey(isPrimaryKey(annotationArray));
						columnNameList.add(columnName);
				}
			}
		}
		return columnNameList;
	}
	
	private static boolean isPrimaryKey(Annotation[] annotationArray) {
		boolean primKey = false;
		for(Annotation annotation : annotationArray) {
			String annotationString = annotation.toString();
			if(annotationString.startsWith("@javax.persistence.Id")) {
				primKey = true;
				break;
			}
		}
		return primKey;
	}

	public List<FieldColumnName> buildNonEmptyFieldColumnNameList(AbstractEntity entity){
		List<FieldColumnName> columnNameList = new ArrayList<FieldColumnName>();
		try {
		int fieldLength = entity.getFieldList().size();
		int fieldCount = 0;
		for(Field field : entity.getFieldList()) {
			if(fieldValueIsNotEmpty(field, entity)) {
				FieldColumnName columnName = new FieldColumnName();
				columnName.setFieldName(field.getName());
				fieldCount++;
				Annotation[] annotationArray = field.getDeclaredAnnotations();
				for(Annotation annotation : annotationArray) {
					String annotationString = annotation.toString();
					if(annotationString.startsWith("@javax.persistence.Column")) {
						Map<String, String> ddlElementMap = getDDLElements(annotationString);
						columnName.setColumnName(ddlElementMap.get("name"));
						columnNameList.add(columnName);
					}
				}
			}
		}
		}catch(Exception ex) {
			ex.printStackTrace();
		}
		return columnNameList;
	}
	
	

	/**
	 * Each FieldData's fieldName holds the column name, not the Java field name. The value is read
	 * again through the getter and skipped when it is null or equals the string "null". For
	 * example, a String field holding "null" passes fieldValueIsNotEmpty but is dropped at that
	 * check. An exception stops the loop but keeps the entries already added.
	 */
	public List<FieldData> buildNonEmptyFieldDataList(AbstractEntity entity){
		List<FieldData> fieldList = new ArrayList<FieldData>();
		try {
		int fieldLength = entity.getFieldList().size();
		int fieldCount = 0;
		for(Field field : entity.getFieldList()) {
			boolean hasAnnote = false;
			if(fieldValueIsNotEmpty(field, entity)) {
				FieldData fieldData = new FieldData();
				Annotation[] annotationArray = field.getDeclaredAnnotations();
				for(Annotation annotation : annotationArray) {
					String annotationString = annotation.toString();
					if(annotationString.startsWith("@javax.persistence.Column")) {
						Map<String, String> ddlElementMap = getDDLElements(annotationString);
						fieldData.setFieldName(ddlElementMap.get("name"));
						hasAnnote = true;
					}
				}
				if(hasAnnote) {
					if(field.getType().toString().equals(DDLProcessor.BOOLEAN_PRIMITIVE_TYPE)) {
						// Primitive boolean fields use the "is" getter prefix and all others use
						// "get", matching fieldValueIsNotEmpty.
						Method method = entity.getClass().getMethod("is" + BaseData.getFieldNameStartingWithAnUpperCaseLetter(field.getName()));
						fieldData.setFieldValue(method.invoke(entity));
					}else {
						Method method = entity.getClass().getMethod("get" + BaseData.getFieldNameStartingWithAnUpperCaseLetter(field.getName()));
						fieldData.setFieldValue(method.invoke(entity));
					}
					if((fieldData.getFieldValue()) != null && !(fieldData.getFieldValue()).equals("null")) {
						fieldList.add(fieldData);
					}
				}
			}
		}
		}catch(Exception ex) {
			ex.printStackTrace();
		}
		return fieldList;
	}
	/**
	 * Decides by declared type: a boolean must be true, a String must be non-null and non-blank,
	 * and BigDecimal, double, long and int values must be greater than zero, so 0 or -5 count as
	 * empty. Any other type, including Boolean, Integer, Long and dates, returns false. Any
	 * exception, such as a missing getter or a null BigDecimal, is swallowed and also gives false.
	 */
	public boolean fieldValueIsNotEmpty(Field field, AbstractEntity entity) {
		
		boolean notEmpty = false;
		
		try {
			if(field.getType().toString().equals(DDLProcessor.BOOLEAN_PRIMITIVE_TYPE)) {
				Method method = entity.getClass().getMethod("is" + BaseData.getFieldNameStartingWithAnUpperCaseLetter(field.getName()));
				notEmpty = Boolean.parseBoolean(String.valueOf(method.invoke(entity)));
			}else if(field.getType().toString().equals(DDLProcessor.STRING_TYPE)) {
				Method method = entity.getClass().getMethod("get" + BaseData.getFieldNameStartingWithAnUpperCaseLetter(field.getName()));
				Object strValue = method.invoke(entity);
				if(strValue != null) {
					notEmpty = !(String.valueOf(strValue).trim().equals(""));
				}
			}else if(field.getType().toString().equals(DDLProcessor.BIGDECIMAL_TYPE)) {
				Method method = entity.getClass().getMethod("get" + BaseData.getFieldNameStartingWithAnUpperCaseLetter(field.getName()));
				// The comparison goes through floatValue, so a small positive value such as 0.001
				// still counts as non-empty.
				notEmpty = ((BigDecimal)method.invoke(entity)).floatValue() > 0L;
			}else if(field.getType().toString().equals(DDLProcessor.DOUBLE_PRIMITIVE_TYPE)) {
				Method method = entity.getClass().getMethod("get" + BaseData.getFieldNameStartingWithAnUpperCaseLetter(field.getName()));
				notEmpty = Double.parseDouble(String.valueOf(method.invoke(entity))) > 0;
			}else if(field.getType().toString().equals(DDLProcessor.LONG_TYPE)) {
				Method method = entity.getClass().getMethod("get" + BaseData.getFieldNameStartingWithAnUpperCaseLetter(field.getName()));
				notEmpty = Long.parseLong(String.valueOf(method.invoke(entity))) > 0;
			}else if(field.getType().toString().equals(DDLProcessor.INT_TYPE)) {
				Method method = entity.getClass().getMethod("get" + BaseData.getFieldNameStartingWithAnUpperCaseLetter(field.getName()));
				notEmpty = Integer.parseInt(String.valueOf(method.invoke(entity))) > 0;
			}
		}catch(Exception e) {
		}
		return notEmpty;
	}
	
	
	
	/**
	 * Returns the first entry whose Java field name matches, or null when none does.
	 */
	public static FieldColumnName findFieldColumnNameByFieldName(List<FieldColumnName> columnNameList, String fieldName) {
		FieldColumnName columnName = null;
		for(FieldColumnName cName : columnNameList) {
			if(cName.getFieldName().equals(fieldName)) {
				columnName = cName;
				break;
			}
		}
		return columnName;
	}
	/**
	 * Only buildFieldColumnNameList sets the key flag, so this finds a key only in lists built
	 * there; it returns the first flagged entry or null.
	 */
	public static FieldColumnName findPKFieldColumnName(List<FieldColumnName> columnNameList) {
		FieldColumnName columnName = null;
		for(FieldColumnName cName : columnNameList) {
			if(cName.isPrimaryKey()) {
				columnName = cName;
				break;
			}
		}
		return columnName;
	}
	
	/**
	 * In lists from buildNonEmptyFieldDataList the stored name is the column name, so the argument
	 * must be a column name.
	 */
	public FieldData findFieldDataByFieldName(List<FieldData> fieldList, String fieldName) {
		FieldData fieldData = null;
		for(FieldData fData : fieldList) {
			if(fData.getFieldName().equals(fieldName)) {
				fieldData = fData;
				break;
			}
		}
		return fieldData;
	}
	

	public static Map<String, String> getDDLElements(String annotationString){
		Map<String, String> ddlElementMap = new HashMap<String, String>();
		annotationString = annotationString.substring("@javax.persistence.Column(".length(), annotationString.length()-1);
		String[] annElements = annotationString.split(",");
		for(String elementNameValuePair : annElements) {
			String[] elementArray = elementNameValuePair.trim().split("=");
			if(elementArray.length> 1) {
				ddlElementMap.put(elementArray[0].trim(), elementArray[1].trim());
			}
		}
		return ddlElementMap;
	}
	
	private String getTableName(String annotationString){
		String tableName = null;
		String[] annElementArray = annotationString.split(",");
		for(String annElement : annElementArray) {
			if(annElement.trim().startsWith("name")){
				tableName = annElement.trim().split("=")[1];
			}
		}
		return tableName;
	}
	
	public String getTableNameFromEntity(AbstractEntity entity) {
		Annotation[] annotationArray = entity.getClass().getDeclaredAnnotations();
		String tableName = null;
		for(Annotation annotation : annotationArray) {
			String annotationString = annotation.toString();
			if(annotationString.startsWith("@javax.persistence.Table(")) {
				annotationString = annotationString.substring("@javax.persistence.Table(".length());
				tableName = getTableName(annotationString);
			}
		}
		return tableName;
	}
}
