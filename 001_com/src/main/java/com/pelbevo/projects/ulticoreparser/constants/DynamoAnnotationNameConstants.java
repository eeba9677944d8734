/*
 * Annotation names and their attribute and value keywords as strings. Annotation names carry a
 * leading "@", while attribute names and enumerated values such as the scopes do not.
 */
package com.pelbevo.projects.ulticoreparser.constants;

public class DynamoAnnotationNameConstants {
	public static final String BEAN_SCOPE_ANNOTATION = "@BeanScope";
	public static final String SEQUENCE_TABLE_ANNOTATION = "@SequenceTable";
	/**
	 * Scope values are uppercase words with no "@" prefix, unlike the annotation names around
	 * them.
	 */
	public static final String SESSION_SCOPE_ANNOTATION = "SESSION";
	public static final String REQUEST_SCOPE_ANNOTATION = "REQUEST";
	public static final String APPLICATION_SCOPE_ANNOTATION = "APPLICATION";
	
	public static final String TABLE_ANNOTATION = "@Table";
	public static final String      UNIQUE_CONSTRAINT_ATTRIBUTE = "UNIQUE";
	public static final String COLUMN_ANNOTATION = "@Column";
	public static final String         NAME_ATTRIBUTE = "name";
	public static final String      SCOPE_ATTRIBUTE = "Scope";
	public static final String      COLUMN_SEQUENCE_FIELD_ATTRIBUTE = "sequenceField";
	
	public static final String DORM_CONNECTION_NAME_ANNOTATION_ATTR = "connectionName";
	public static final String DORM_DATATYPE_NAME_ANNOTATION_ATTR = "datatype";
	public static final String DORM_CONSTRAINT_NAME_ANNOTATION_ATTR = "constraint";
	/**
	 * Same text as COLUMN_SEQUENCE_FIELD_ATTRIBUTE; the two fields are independent.
	 */
	public static final String DORM_SEQ_FIELD_ANNOTATION_ATTR = "sequenceField";
	public static final String DORM_ENCRYPT_ANNOTATION_ATTR = "encrypt";
	public static final String DORM_SYSDATE_ANNOTATION_ATTR = "sysDate";
	
	/**
	 * Constraints come in a long spelled-out form and a short two-letter form; "PRIMARY KEY" and
	 * "NOT NULL" contain a space.
	 */
	public static final String DORM_PRIMARY_KEY_CONSTRAINT = "PRIMARY KEY";
	public static final String DORM_NOT_NULL_CONSTRAINT = "NOT NULL";
	public static final String DORM_FK_CONSTRAINT = "FK";
	public static final String DORM_PK_CONSTRAINT = "PK";
	
	public static final String DORM_SQL_STYLE_ANNOTATION_ATTR = "SQLStyle";
	/**
	 * Same values as MYSQL_DBMS_NAME and ORACLE_DBMS_NAME in Constants.
	 */
	public static final String DORM_MYSQL_STYLE = "MYSQL";
	public static final String DORM_ORACLE_STYLE = "ORACLE";
	
}
