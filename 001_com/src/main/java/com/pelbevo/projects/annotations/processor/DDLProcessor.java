/*
 * Turns annotated entity classes into SQL DDL text and reads entity field metadata by reflection.
 * Every path starts from an entity's field list and each field's declared annotations.
 * annotationText renders each annotation to text and getDDLElements splits that text into
 * name/value pairs, while the class-level Table and UniqueConstraint annotations supply the table
 * name and the table-wide constraints. The four generate methods put CREATE TABLE or ALTER TABLE
 * in front of the column text built by the matching construct method; the _MAST variants add an
 * ENTITY_MASTER_ID key column. The output differs between the MySQL and Oracle styles, and the
 * remaining helpers locate the id field, map fields to columns and collect non-empty field values
 * through the entity's getters.
 */
package com.pelbevo.projects.annotations.processor;

import com.pelrebex.projects.commons.SQLStyle;
import com.pelbevo.abstractobjects.AbstractEntity;
import com.pelbevo.abstractobjects.BaseData;
import com.pelbevo.abstractobjects.EntityUniqueConstraint;
import com.pelbevo.abstractobjects.FieldColumnName;
import com.pelbevo.abstractobjects.FieldData;
import com.pelbevo.projects.security.entities.CryptographicMethodType;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.sql.Date;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DDLProcessor {
	/**
	 * Each type constant holds Class.toString() output, such as "class java.lang.String", or just
	 * "double" for a primitive, and is compared against field.getType().toString().
	 */
	public static final String STRING_TYPE=String.class.toString();
	public static final String DOUBLE_PRIMITIVE_TYPE=double.class.toString();
	public static final String DOUBLE_OBJECT_TYPE=Double.class.toString();
	public static final String BOOLEAN_PRIMITIVE_TYPE=boolean.class.toString();
	public static final String BOOLEAN_OBJECT_TYPE=Boolean.class.toString();
	public static final String INT_TYPE=int.class.toString();
	public static final String INTEGER_OBJECT_TYPE=Integer.class.toString();
	public static final String LONG_TYPE=long.class.toString();
	public static final String LONG_OBJECT_TYPE=Long.class.toString();
	public static final String BIGDECIMAL_TYPE=BigDecimal.class.toString();
	public static final String SQL_DATE_TYPE=Date.class.toString();
	public static final String UTIL_DATE_TYPE=java.util.Date.class.toString();
	/**
	 * The annotation-name constants are matched as prefixes of annotationText output, which starts
	 * with "@" and the fully qualified annotation type, followed by its members in parentheses.
	 */
	public static final String JPA_COLUMN_ANNOTE_NAME="@javax.persistence.Column";
	public static final String DYNAMO_FKEY_ANNOTE_NAME="@com.pelbevo.projects.annotations.types.ForeignKey";
	public static final String DYNAMO_UNIQUE_CONSTRAINT_ANNOTE_NAME="@com.pelbevo.projects.annotations.types.UniqueConstraint";
	public static final String DYNAMO_ENCRYPT_KEY_ANNOTE_NAME="@com.pelbevo.projects.annotations.types.EncryptKey";
	/**
	 * Member names looked up inside the rendered EncryptKey and SequenceKey annotation text.
	 */
	public static final String DYNAMO_ENCRYPT_ANNOTE_ALGO_PARAM_NAME="algorithm";
	public static final String DYNAMO_SEQUENCE_KEY_ANNOTE_NAME="@com.pelbevo.projects.annotations.types.SequenceKey";
	public static final String DYNAMO_SEQUENCE_ANNOTE_SEQ_PARAM_NAME="name";
	/**
	 * Carries "()" because Id has no members, so the construct methods can compare with equals;
	 * the other methods use startsWith.
	 */
	public static final String JPA_ID_ANNOTE_NAME="@javax.persistence.Id()";

	/**
	 * Returns the whole statement, e.g. CREATE TABLE ORDERS (ID BIGINT, CODE VARCHAR(20), ...);
	 * the table-level unique constraints are read here and passed down so constructCreateDDL
	 * appends them after the columns.
	 */
	public String generateTableCreateSQL(AbstractEntity entity, SQLStyle sqlStyle){
		String tableName=this.getTableNameFromEntity(entity);
		List<EntityUniqueConstraint> tableUniqueConstraintList=this.getUniqueConstraintFromEntity(entity);
		return "CREATE TABLE "+tableName+" "+this.constructCreateDDL(entity, tableUniqueConstraintList, sqlStyle);
	}
	
	/**
	 * Returns an empty string rather than a bare ALTER TABLE when no listed field yields a clause,
	 * so callers can test for length zero before running it.
	 */
	public String generateTableAlterSQL(AbstractEntity entity, List<FieldColumnName> missingFieldList, SQLStyle sqlStyle){
		String createSQL="";
		String tableName=this.getTableNameFromEntity(entity);
		String fieldDefinition=this.constructAlterDDL(entity, missingFieldList, sqlStyle);
		if(fieldDefinition.trim().length()>0){
			createSQL="ALTER TABLE "+tableName+" "+fieldDefinition; 
		}
		return createSQL;
	}
	
	/**
	 * The companion table takes the entity's table name plus a _MAST suffix and gets its own key
	 * column, built by constructMastCreateDDL.
	 */
	public String generateMastTableCreateSQL(AbstractEntity entity, SQLStyle sqlStyle){
		String tableName=this.getTableNameFromEntity(entity);
		return "CREATE TABLE "+tableName+"_MAST "+this.constructMastCreateDDL(entity, sqlStyle);
	}
	
	/**
	 * Mirrors generateTableAlterSQL for the _MAST table and also returns an empty string when
	 * there is nothing to add.
	 */
	public String generateMastTableAlterSQL(AbstractEntity entity, List<FieldColumnName> missingFieldList, SQLStyle sqlStyle){
		String createSQL="";
		String tableName=this.getTableNameFromEntity(entity);
		String fieldDefinition=this.constructMastAlterDDL(entity, missingFieldList, sqlStyle);
		if(fieldDefinition.trim().length()>0){
			createSQL="ALTER TABLE "+tableName+"_MAST "+fieldDefinition; 
		}
		return createSQL;
	}

	/**
	 * Builds the parenthesised column list by appending "name type, " for each Column annotation,
	 * then trims the last ", " before adding the closing constraints.
	 */
	private String constructCreateDDL(AbstractEntity entity, List<EntityUniqueConstraint> tableUniqueConstraintList, SQLStyle sqlStyle){
		// Set to "(" only when there are fields, so the string steps after the loop need an entity
		// with at least one field.
		String ddlString=null;
		String tableName=this.getTableNameFromEntity(entity);
		int fieldLength=entity.getFieldList().size();
		int fieldCount=0;
		String idFieldList="";
		String fkTableName="";
		String fkColumnName="";
		if(entity.getFieldList().size()>0){
			ddlString="(";
		}
		for(Field field:entity.getFieldList()){
			fieldCount++;
			Annotation[] annotationArray=field.getDeclaredAnnotations();
			// Flags reset for each field; isPrimaryKey only affects a Column annotation that comes
			// after the Id annotation in this array.
			boolean isPrimaryKey=false;
			boolean isUniqueKey=false;
			fkTableName="";
			fkColumnName="";
			for(Annotation annotation:annotationArray){
				String annotationString=DDLProcessor.annotationText(annotation);
				String columnName="";
				if(annotationString.equals(JPA_ID_ANNOTE_NAME)){
					isPrimaryKey=true;
				}
				
				if(annotationString.startsWith(JPA_COLUMN_ANNOTE_NAME)){
					Map<String, String> ddlElementMap=getDDLElements(annotationString, JPA_COLUMN_ANNOTE_NAME);
					columnName=ddlElementMap.get("name");
					// Expects a "unique" member in the rendered Column text, which holds because
					// the JDK prints defaulted members too; unique=true adds a table_column_UNQ
					// constraint below.
					isUniqueKey=ddlElementMap.get("unique").equalsIgnoreCase("true")?true:false;
					ddlString+=columnName+" ";
					// Primary-key columns are collected only for MySQL and Oracle, so the other
					// styles get no key clause and take the plain ")" ending.
					if(isPrimaryKey && (sqlStyle==SQLStyle.MYSQL_STYLE || sqlStyle==SQLStyle.ORACLE_STYLE)){
						idFieldList+=columnName+", ";
					}
					// The definition keeps any "|" for now; it becomes a comma after the loop, so
					// NUMBER(10|2) ends as DECIMAL(10,2) under MySQL.
					ddlString+=this.getColumnDefOfSQLStyle(ddlElementMap.get("columnDefinition"), sqlStyle)+", ";
					if(isUniqueKey){
						// The constraint name is table_column_UNQ, e.g. ORDERS_CODE_UNQ. The
						// clause ends in ", " like a column entry.
						ddlString+=" CONSTRAINT "+tableName+"_"+columnName+"_UNQ"+" UNIQUE("+columnName+"), ";
					}
				}
				if(annotationString.startsWith(DYNAMO_FKEY_ANNOTE_NAME)){
					Map<String, String> ddlElementMap=getDDLElements(annotationString, DYNAMO_FKEY_ANNOTE_NAME);
					// The column name comes from the field's Column annotation, wherever that
					// annotation sits in the array.
					columnName=findColumnTypeAnnoteName(annotationArray);
					fkTableName=ddlElementMap.get("referenceTable");
					fkColumnName=ddlElementMap.get("referenceKey");
					if(fkTableName.trim().length()>0 && fkColumnName.trim().length()>0){
						if(sqlStyle==SQLStyle.MYSQL_STYLE){
							// Drops the trailing ", " and adds it back after the key clause, so
							// the string still ends in ", " for the next column or the final trim.
							// E.g. "(ORDER_ID BIGINT, " becomes "(ORDER_ID BIGINT, Foreign
							// Key(ORDER_ID) REFERENCES ORDERS(ID), ".
							ddlString=ddlString.substring(0,ddlString.length()-2)+", Foreign Key("+columnName+") REFERENCES "+fkTableName+"("+fkColumnName+")"+", ";
						}else if(sqlStyle==SQLStyle.ORACLE_STYLE){
							// Oracle names the key table_column_FK; the other styles emit no
							// foreign key here.
							ddlString=ddlString.substring(0,ddlString.length()-2)+", CONSTRAINT "+tableName+"_"+columnName+"_FK Foreign Key("+columnName+") REFERENCES "+fkTableName+"("+fkColumnName+")"+", ";
						}
					}
				}
			}
		}
		// Column definitions write commas as "|" because getDDLElements splits the annotation text
		// on commas; they are restored here, before the table-level constraints are added.
		if(ddlString.contains("|")){
			ddlString=ddlString.replace('|', ',');
		}
		// Removes the final ", " left by the last column or constraint clause.
		ddlString=ddlString.substring(0,ddlString.length()-2);
		if(tableUniqueConstraintList.size()>0){
			for(EntityUniqueConstraint constraint:tableUniqueConstraintList){
				// The column list is appended as read from the class annotation; the "|"
				// replacement has already run and does not touch it.
				ddlString+=", CONSTRAINT "+constraint.getConstraintName()+" UNIQUE ("+constraint.getColumnList()+")";
			}
		}
		
		// Worked example under MySQL with ID as key: "(ID BIGINT, CODE VARCHAR(20)" becomes "(ID
		// BIGINT, CODE VARCHAR(20), Primary Key(ID))"; the substring drops the ", " after the last
		// collected id column.
		if(idFieldList.trim().length()>0){
			if(sqlStyle==SQLStyle.MYSQL_STYLE){
				ddlString+=", Primary Key("+idFieldList.substring(0,idFieldList.length()-2)+"))";
			}else if(sqlStyle==SQLStyle.ORACLE_STYLE){
				ddlString+=", CONSTRAINT "+tableName+"_PK Primary Key("+idFieldList.substring(0,idFieldList.length()-2)+"))";
			}
		}else{
			ddlString+=")";
		}
		
		return ddlString;
	}
	
	/**
	 * Produces only the clauses that follow ALTER TABLE, and only for fields in missingFieldList;
	 * a Column that follows an Id annotation on the same field is skipped.
	 */
	private String constructAlterDDL(AbstractEntity entity, List<FieldColumnName> missingFieldList, SQLStyle sqlStyle){
		String ddlString="";
		int fieldLength=entity.getFieldList().size();
		String tableName=this.getTableNameFromEntity(entity);
		int fieldCount=0;
		String idFieldList="";
		for(Field field:entity.getFieldList()){
			FieldColumnName fieldData=new FieldColumnName();
			fieldData.setFieldName(field.getName());
			String fkTableName="";
			String fkColumnName="";
			// Membership is decided by FieldColumnName equality against a probe that carries only
			// the field name.
			if(missingFieldList.contains(fieldData)){
				fieldCount++;
				Annotation[] annotationArray=field.getDeclaredAnnotations();
				boolean isPrimaryKey=false;
				boolean isUniqueKey=false;
				for(Annotation annotation:annotationArray){
					String annotationString=DDLProcessor.annotationText(annotation);
					String columnName="";
					// Because of the else-if chain each annotation takes one branch; an Id seen
					// first keeps the field's Column from producing a clause.
					if(annotationString.equals(JPA_ID_ANNOTE_NAME)){
						isPrimaryKey=true;
					}
					else if(annotationString.startsWith(JPA_COLUMN_ANNOTE_NAME)){
						Map<String, String> ddlElementMap=getDDLElements(annotationString,JPA_COLUMN_ANNOTE_NAME);
						columnName=ddlElementMap.get("name");
						isUniqueKey=ddlElementMap.get("unique").equalsIgnoreCase("true")?true:false;
						if(!isPrimaryKey){
							if(sqlStyle==SQLStyle.MYSQL_STYLE){
								// MySQL repeats ADD COLUMN for each column, e.g. ADD COLUMN CODE
								// VARCHAR(20), ADD COLUMN QTY INT.
								ddlString+="ADD COLUMN "+columnName+" ";
								ddlString+=this.getColumnDefOfSQLStyle(ddlElementMap.get("columnDefinition"), sqlStyle)+", ";
							}else if(sqlStyle==SQLStyle.ORACLE_STYLE){
								// Oracle opens a single "ADD (" on the first clause and lists the
								// rest inside it, e.g. ADD (CODE VARCHAR2(20), QTY NUMBER(9)); the
								// closing ")" is added after the loop.
								ddlString+=(ddlString.length()==0?"ADD (":"")+columnName+" ";
								ddlString+=this.getColumnDefOfSQLStyle(ddlElementMap.get("columnDefinition"), sqlStyle)+", ";
							}
							if(isUniqueKey){
								ddlString+=" ADD CONSTRAINT "+tableName+"_"+columnName+"_UNQ"+" UNIQUE("+columnName+"), ";
							}
							// fkTableName and fkColumnName are reset for each field, so this only
							// fires when the field's ForeignKey annotation was handled before its
							// Column annotation.
							if(fkTableName.trim().length()>0 && fkColumnName.trim().length()>0){
								if(sqlStyle==SQLStyle.MYSQL_STYLE){
									ddlString+="ADD Foreign Key("+columnName+") REFERENCES "+fkTableName+"("+fkColumnName+"), ";
								}else if(sqlStyle==SQLStyle.ORACLE_STYLE){
									ddlString+="CONSTRAINT "+tableName+"_"+columnName+"_FK Foreign Key("+columnName+") REFERENCES "+fkTableName+"("+fkColumnName+"), ";
								}
							}
						}
					}
					else if(annotationString.startsWith(DYNAMO_FKEY_ANNOTE_NAME)){
						Map<String, String> ddlElementMap=getDDLElements(annotationString, DYNAMO_FKEY_ANNOTE_NAME);
						columnName=findColumnTypeAnnoteName(annotationArray);
						fkTableName=ddlElementMap.get("referenceTable");
						fkColumnName=ddlElementMap.get("referenceKey");
						// Needs at least one clause already emitted; the key follows as a clause of
						// its own (inside Oracle's "ADD (...)").
						if(fkTableName.trim().length()>0 && fkColumnName.trim().length()>0 && ddlString.trim().length()>0){
							if(sqlStyle==SQLStyle.MYSQL_STYLE){
								ddlString+="ADD Foreign Key("+columnName+") REFERENCES "+fkTableName+"("+fkColumnName+"), ";
							}else if(sqlStyle==SQLStyle.ORACLE_STYLE){
								ddlString+="CONSTRAINT "+tableName+"_"+columnName+"_FK Foreign Key("+columnName+") REFERENCES "+fkTableName+"("+fkColumnName+"), ";
							}
							// Cleared so that a later Column annotation on the same field does not
							// emit the same key again.
							fkTableName="";
							fkColumnName="";
							columnName="";
						}
					}
				}
			}
		}
		
		// An empty result skips the trim, which keeps the empty-string result that
		// generateTableAlterSQL checks for.
		if(ddlString.length()>0){
			if(ddlString.contains("|")){
				ddlString=ddlString.replace('|', ',');
			}
			// Drops the trailing ", ". The table's unique constraints were made with the table.
			ddlString=ddlString.substring(0,ddlString.length()-2);
			
			// Closes the "ADD (" opened by the first Oracle clause.
			if(sqlStyle==SQLStyle.ORACLE_STYLE){
				ddlString+=")";
			}
		}
		
		return ddlString;
	}
	
	/**
	 * Same column walk as constructCreateDDL but without unique constraints or id handling: each
	 * Column field becomes a column, and ENTITY_MASTER_ID, typed from NUMBER (INT under MySQL),
	 * comes first and serves as the primary key.
	 */
	private String constructMastCreateDDL(AbstractEntity entity, SQLStyle sqlStyle){
		String ddlString=null;
		int fieldLength=entity.getFieldList().size();
		int fieldCount=0;
		String tableName=this.getTableNameFromEntity(entity);
		String fkTableName="";
		String fkColumnName="";
		// Fixed key column for the master table, so the primary-key branch below is always taken.
		String idFieldList="ENTITY_MASTER_ID";
		if(entity.getFieldList().size()>0){
			ddlString="(ENTITY_MASTER_ID "+this.getColumnDefOfSQLStyle("NUMBER", sqlStyle)+", ";
		}
		for(Field field:entity.getFieldList()){
			fieldCount++;
			Annotation[] annotationArray=field.getDeclaredAnnotations();
			boolean isPrimaryKey=false;
			fkTableName="";
			fkColumnName="";
			for(Annotation annotation:annotationArray){
				String annotationString=DDLProcessor.annotationText(annotation);
				String columnName="";
				if(annotationString.startsWith(JPA_COLUMN_ANNOTE_NAME)){
					Map<String, String> ddlElementMap=getDDLElements(annotationString, JPA_COLUMN_ANNOTE_NAME);
					ddlString+=ddlElementMap.get("name")+" ";
					ddlString+=this.getColumnDefOfSQLStyle(ddlElementMap.get("columnDefinition"), sqlStyle)+", ";
				}
				if(annotationString.startsWith(DYNAMO_FKEY_ANNOTE_NAME)){
					Map<String, String> ddlElementMap=getDDLElements(annotationString, DYNAMO_FKEY_ANNOTE_NAME);
					columnName=findColumnTypeAnnoteName(annotationArray);
					fkTableName=ddlElementMap.get("referenceTable");
					fkColumnName=ddlElementMap.get("referenceKey");
					if(fkTableName.trim().length()>0 && fkColumnName.trim().length()>0){
						if(sqlStyle==SQLStyle.MYSQL_STYLE){
							// Same trim-and-append as in constructCreateDDL, keeping the ", "
							// tail.
							ddlString=ddlString.substring(0,ddlString.length()-2)+", Foreign Key("+columnName+") REFERENCES "+fkTableName+"("+fkColumnName+")"+", ";
						}else if(sqlStyle==SQLStyle.ORACLE_STYLE){
							ddlString=ddlString.substring(0,ddlString.length()-2)+", CONSTRAINT "+tableName+"_"+columnName+"_FK Foreign Key("+columnName+") REFERENCES "+fkTableName+"("+fkColumnName+")"+", ";
						}
					}
				}
			}
		}
		if(ddlString.contains("|")){
			ddlString=ddlString.replace('|', ',');
		}
		if(idFieldList.trim().length()>0){
			if(sqlStyle==SQLStyle.MYSQL_STYLE){
				// Example under MySQL: "(ENTITY_MASTER_ID INT, CODE VARCHAR(20), " becomes
				// "(ENTITY_MASTER_ID INT, CODE VARCHAR(20), Primary Key(ENTITY_MASTER_ID))".
				ddlString=ddlString.substring(0,ddlString.length()-2)+", Primary Key("+idFieldList.substring(0,idFieldList.length())+"))";
			}else if(sqlStyle==SQLStyle.ORACLE_STYLE){
				// Oracle names the key table_MAST_PK, e.g. ORDERS_MAST_PK.
				ddlString=ddlString.substring(0,ddlString.length()-2)+", CONSTRAINT "+tableName+"_MAST_PK Primary Key("+idFieldList.substring(0,idFieldList.length())+"))";
			}
		}else{
			ddlString=ddlString.substring(0,ddlString.length()-2)+")";
		}
		
		return ddlString;
	}
	
	/**
	 * Builds ADD clauses for the _MAST table in the same format as constructAlterDDL.
	 */
	private String constructMastAlterDDL(AbstractEntity entity, List<FieldColumnName> missingFieldList, SQLStyle sqlStyle){
		String ddlString="";
		int fieldLength=entity.getFieldList().size();
		int fieldCount=0;
		String tableName=this.getTableNameFromEntity(entity);
		for(Field field:entity.getFieldList()){
			FieldColumnName fieldData=new FieldColumnName();
			fieldData.setFieldName(field.getName());
			String fkTableName="";
			String fkColumnName="";
			if(missingFieldList.contains(fieldData)){
				fieldCount++;
				Annotation[] annotationArray=field.getDeclaredAnnotations();
				boolean isPrimaryKey=false;
				boolean isUniqueKey=false;
				for(Annotation annotation:annotationArray){
					String annotationString=DDLProcessor.annotationText(annotation);
					String columnName="";
					if(annotationString.equals(JPA_ID_ANNOTE_NAME)){
						isPrimaryKey=true;
					}
					// Unlike constructAlterDDL, the id check also guards the ForeignKey branch;
					// once an Id annotation is seen, every later annotation on that field is
					// skipped.
					if(!isPrimaryKey){
						if(annotationString.startsWith(JPA_COLUMN_ANNOTE_NAME)){
							Map<String, String> ddlElementMap=getDDLElements(annotationString,JPA_COLUMN_ANNOTE_NAME);
							columnName=ddlElementMap.get("name");
							isUniqueKey=ddlElementMap.get("unique").equalsIgnoreCase("true")?true:false;
							if(sqlStyle==SQLStyle.MYSQL_STYLE){
								ddlString+="ADD COLUMN "+columnName+" ";
								ddlString+=this.getColumnDefOfSQLStyle(ddlElementMap.get("columnDefinition"), sqlStyle)+", ";
							}else if(sqlStyle==SQLStyle.ORACLE_STYLE){
								ddlString+=(ddlString.length()==0?"ADD (":"")+columnName+" ";
								ddlString+=this.getColumnDefOfSQLStyle(ddlElementMap.get("columnDefinition"), sqlStyle)+", ";
							}
							if(isUniqueKey){
								ddlString+=" ADD CONSTRAINT "+tableName+"_"+columnName+"_UNQ"+" UNIQUE("+columnName+"), ";
							}
							if(fkTableName.trim().length()>0 && fkColumnName.trim().length()>0){
								if(sqlStyle==SQLStyle.MYSQL_STYLE){
									ddlString+="ADD Foreign Key("+columnName+") REFERENCES "+fkTableName+"("+fkColumnName+"), ";
								}else if(sqlStyle==SQLStyle.ORACLE_STYLE){
									ddlString+="CONSTRAINT "+tableName+"_"+columnName+"_FK Foreign Key("+columnName+") REFERENCES "+fkTableName+"("+fkColumnName+"), ";
								}
							}
						}
						else if(annotationString.startsWith(DYNAMO_FKEY_ANNOTE_NAME)){
							Map<String, String> ddlElementMap=getDDLElements(annotationString, DYNAMO_FKEY_ANNOTE_NAME);
							columnName=findColumnTypeAnnoteName(annotationArray);
							fkTableName=ddlElementMap.get("referenceTable");
							fkColumnName=ddlElementMap.get("referenceKey");
							// As in constructAlterDDL, a key clause is emitted only after some
							// clause already exists.
							if(fkTableName.trim().length()>0 && fkColumnName.trim().length()>0 && ddlString.trim().length()>0){
								if(sqlStyle==SQLStyle.MYSQL_STYLE){
									ddlString+="ADD Foreign Key("+columnName+") REFERENCES "+fkTableName+"("+fkColumnName+"), ";
								}else if(sqlStyle==SQLStyle.ORACLE_STYLE){
									ddlString+="CONSTRAINT "+tableName+"_"+columnName+"_FK Foreign Key("+columnName+") REFERENCES "+fkTableName+"("+fkColumnName+"), ";
								}
								fkTableName="";
								fkColumnName="";
								columnName="";
							}
						}
					}
				}
			}
		}
		
		// Same trim and Oracle closing as in constructAlterDDL.
		if(ddlString.length()>0){
			if(ddlString.contains("|")){
				ddlString=ddlString.replace('|', ',');
			}
			ddlString=ddlString.substring(0,ddlString.length()-2);
			
			if(sqlStyle==SQLStyle.ORACLE_STYLE){
				ddlString+=")";
			}
		}
		
		return ddlString;
	}
	
	/**
	 * Skips the relation columns of keyedColumnList, which already hold a foreign key.
	 */
	public String constructForeignKeyAlter(AbstractEntity entity, SQLStyle sqlStyle, List<String> keyedColumnList){
		// Returns bare clauses such as "ADD Foreign Key(CUST_ID) REFERENCES CUSTOMER(ID), ADD ..."
		// with no ALTER TABLE prefix, or an empty string when no field qualifies.
		String ddlString="";
		String tableName=this.getTableNameFromEntity(entity);
		int fieldLength=entity.getFieldList().size();
		int fieldCount=0;
		String idFieldList="";
		String fkTableName="";
		String fkColumnName="";
		for(Field field:entity.getFieldList()){
			fieldCount++;
			Annotation[] annotationArray=field.getDeclaredAnnotations();
			boolean isPrimaryKey=false;
			fkTableName="";
			fkColumnName="";
			for(Annotation annotation:annotationArray){
				String annotationString=DDLProcessor.annotationText(annotation);
				String columnName="";
				// keyedColumnList is compared with the Column name that findColumnTypeAnnoteName
				// returns, so its entries must be column names, not field names.
				if(annotationString.startsWith(DYNAMO_FKEY_ANNOTE_NAME) && !keyedColumnList.contains(findColumnTypeAnnoteName(annotationArray))){
					columnName=findColumnTypeAnnoteName(annotationArray);
					ddlString+="ADD ";
					Map<String, String> ddlElementMap=getDDLElements(annotationString, DYNAMO_FKEY_ANNOTE_NAME);
					fkTableName=ddlElementMap.get("referenceTable");
					fkColumnName=ddlElementMap.get("referenceKey");
					if(fkTableName.trim().length()>0 && fkColumnName.trim().length()>0){
						if(sqlStyle==SQLStyle.MYSQL_STYLE){
							ddlString+="Foreign Key("+columnName+") REFERENCES "+fkTableName+"("+fkColumnName+"), ";
						}else if(sqlStyle==SQLStyle.ORACLE_STYLE){
							ddlString+="CONSTRAINT "+tableName+"_"+columnName+"_FK Foreign Key("+columnName+") REFERENCES "+fkTableName+"("+fkColumnName+")"+", ";
						}
					}
				}
			}
		}
		// Drops the last ", "; the length test guards the empty case.
		if(ddlString.trim().length()>0){
			ddlString=ddlString.substring(0,ddlString.length()-2);
		}
		
		return ddlString;
	}

	/**
	 * Returns the name member of the first Column annotation in the array, or an empty string when
	 * the array has none.
	 */
	public String findColumnTypeAnnoteName(Annotation[] annotationArray){
		String columnName="";
		for(Annotation annotation:annotationArray){
			String annotationString=DDLProcessor.annotationText(annotation);
			if(annotationString.startsWith(JPA_COLUMN_ANNOTE_NAME)){
				Map<String, String> ddlElementMap=getDDLElements(annotationString, JPA_COLUMN_ANNOTE_NAME);
				columnName=ddlElementMap.get("name");
				break;
			}
		}
		return columnName;
	}
	
	/**
	 * Only the MySQL style rewrites types. VARCHAR2(50) becomes VARCHAR(50), upper-cased.
	 * NUMBER(10|2) becomes DECIMAL(10|2), NUMBER(n) BIGINT above 9 digits, else INT. DOUBLE PRECISION
	 * becomes FLOAT. Other styles return the definition unchanged. Under MySQL, columnDef must not
	 * be null.
	 */
	private String getColumnDefOfSQLStyle(String columnDef, SQLStyle sqlStyle){
		if(sqlStyle==SQLStyle.MYSQL_STYLE){
			if(columnDef.toUpperCase().startsWith("VARCHAR2")){
				columnDef=columnDef.toUpperCase().replace("VARCHAR2", "VARCHAR");
			}
			else if(columnDef.toUpperCase().startsWith("NUMBER(") && columnDef.contains("|")){
				columnDef="DECIMAL"+columnDef.substring("NUMBER".length());
			}
			else if(columnDef.toUpperCase().startsWith("NUMBER(") && Integer.parseInt(columnDef.replaceAll("\\D", ""))>9){
				columnDef="BIGINT";
			}
			else if(columnDef.toUpperCase().startsWith("NUMBER")){
				columnDef="INT";
			}
			else if(columnDef.toUpperCase().startsWith("DOUBLE PRECISION")){
				columnDef="FLOAT";
			}
		}
		
		return columnDef;
	}
	
	/**
	 * Returns the name of the last field that carries Id, or null; the break only leaves the
	 * annotation loop, so the field scan goes on.
	 */
	public String getFieldNameOfIDField(AbstractEntity entity){
		String fieldName=null;
		for(Field field:entity.getFieldList()){
			Annotation[] annotationArray=field.getDeclaredAnnotations();
			for(Annotation annotation:annotationArray){
				String annotationString=DDLProcessor.annotationText(annotation);
				if(annotationString.startsWith(JPA_ID_ANNOTE_NAME)){
					fieldName=field.getName();
					break;
				}
			}
		}
		return fieldName;
	}
	
	/**
	 * Reads the id through a getter named "get" plus the capitalised field name, searched only
	 * among methods declared directly on the entity's runtime class. An Id field without such a
	 * getter is passed over and the search continues; the result is null when no getter is found.
	 */
	public static Object getFieldValueOfIDField(AbstractEntity entity) throws IllegalAccessException, Exception{
		Object fieldValue=null;
		boolean foundValue=false;
		for(Field field:entity.getFieldList()){
			Annotation[] annotationArray=field.getDeclaredAnnotations();
			for(Annotation annotation:annotationArray){
				String annotationString=DDLProcessor.annotationText(annotation);
				if(annotationString.startsWith(JPA_ID_ANNOTE_NAME)){
					String getterMethodName="get"+AbstractEntity.getFieldNameStartingWithAnUpperCaseLetter(field.getName());
					for(java.lang.reflect.Method method : entity.getClass().getDeclaredMethods()){
						if(method.getName().equals(getterMethodName)){
							fieldValue=method.invoke(entity);
							foundValue=true;
							break;
						}
					}
				}
			}
			
			// Stops at the first id field whose getter was found.
			if(foundValue){
				break;
			}
		}
		return fieldValue;
	}

	/**
	 * Checks the whole annotation array for Id first, so the Column name is found whatever the
	 * annotation order; returns an empty string when no id field has a Column.
	 */
	public String getColumnNameOfIDField(AbstractEntity entity){
		String columnName="";
		boolean isIDField=false;
		for(Field field:entity.getFieldList()){
			Annotation[] annotationArray=field.getDeclaredAnnotations();
			isIDField=isPrimaryKey(annotationArray);
			for(Annotation annotation:annotationArray){
				String annotationString=DDLProcessor.annotationText(annotation);
				if(annotationString.startsWith(JPA_ID_ANNOTE_NAME)){
					isIDField=true;
				}
				if(annotationString.startsWith(JPA_COLUMN_ANNOTE_NAME) && isIDField){
					Map<String, String> ddlElementMap=getDDLElements(annotationString, JPA_COLUMN_ANNOTE_NAME);
					columnName=ddlElementMap.get("name");
					break;
				}
			}
			
			if(isIDField && columnName.trim().length()>0){
				break;
			}
		}
		return columnName;
	}
	
	/**
	 * Same scan as getFieldNameOfIDField: the name of the last Id field, or null.
	 */
	public String getDynamoFieldNameOfIDField(AbstractEntity entity){
		String fieldName=null;
		for(Field field:entity.getFieldList()){
			Annotation[] annotationArray=field.getDeclaredAnnotations();
			for(Annotation annotation:annotationArray){
				String annotationString=DDLProcessor.annotationText(annotation);
				if(annotationString.startsWith(JPA_ID_ANNOTE_NAME)){
					fieldName=field.getName();
					break;
				}
			}
		}
		return fieldName;
	}
	
	/**
	 * Adds one entry for each Column annotation, pairing the field name with the column name and
	 * the primary flag; fields without Column are left out.
	 */
	public static List<FieldColumnName> buildFieldColumnNameList(AbstractEntity entity){
		List<FieldColumnName> columnNameList=new ArrayList<FieldColumnName>();
		int fieldLength=entity.getFieldList().size();
		int fieldCount=0;
		for(Field field:entity.getFieldList()){
			FieldColumnName columnName=new FieldColumnName();
			columnName.setFieldName(field.getName());
			fieldCount++;
			Annotation[] annotationArray=field.getDeclaredAnnotations();
			for(Annotation annotation:annotationArray){
				String annotationString=DDLProcessor.annotationText(annotation);
				if(annotationString.startsWith(JPA_COLUMN_ANNOTE_NAME)){
					Map<String, String> ddlElementMap=getDDLElements(annotationString, JPA_COLUMN_ANNOTE_NAME);
					columnName.setColumnName(ddlElementMap.get("name"));
					columnName.setPrimaryKey(isPrimaryKey(annotationArray));
					columnNameList.add(columnName);
				}
			}
		}
		return columnNameList;
	}
	
	private static boolean isPrimaryKey(Annotation[] annotationArray){
		boolean primKey=false;
		for(Annotation annotation:annotationArray){
			String annotationString=DDLProcessor.annotationText(annotation);
			if(annotationString.startsWith("@javax.persistence.Id")){
				primKey=true;
				break;
			}
		}
		return primKey;
	}
	
	/**
	 * Like buildFieldColumnNameList, but only for fields that fieldValueIsNotEmpty accepts and
	 * without the primary flag; any exception is printed and the entries gathered so far are
	 * returned.
	 */
	public List<FieldColumnName> buildNonEmptyFieldColumnNameList(AbstractEntity entity){
		List<FieldColumnName> columnNameList=new ArrayList<FieldColumnName>();
		try{
			int fieldLength=entity.getFieldList().size();
			int fieldCount=0;
			for(Field field:entity.getFieldList()){
				if(this.fieldValueIsNotEmpty(field, entity)){
					FieldColumnName columnName=new FieldColumnName();
					columnName.setFieldName(field.getName());
					fieldCount++;
					Annotation[] annotationArray=field.getDeclaredAnnotations();
					for(Annotation annotation:annotationArray){
						String annotationString=DDLProcessor.annotationText(annotation);
						if(annotationString.startsWith(JPA_COLUMN_ANNOTE_NAME)){
							Map<String, String> ddlElementMap=getDDLElements(annotationString, JPA_COLUMN_ANNOTE_NAME);
							columnName.setColumnName(ddlElementMap.get("name"));
							columnNameList.add(columnName);
						}
					}
				}
			}
		}catch(Exception ex){
			ex.printStackTrace();
		}
		return columnNameList;
	}
	
	/**
	 * Collects column-name and value pairs for non-empty Column fields and marks fields with an
	 * EncryptKey algorithm as encryptable. Any exception is printed and ends the scan with the
	 * entries gathered so far.
	 */
	public List<FieldData> buildNonEmptyFieldDataList(AbstractEntity entity){
		List<FieldData> fieldList=new ArrayList<FieldData>();
		try{
			int fieldLength=entity.getFieldList().size();
			int fieldCount=0;
			for(Field field:entity.getFieldList()){
				boolean hasAnnote=false;
				//This condition ensures fields with empty values are not included
				if(fieldValueIsNotEmpty(field, entity)){
					FieldData fieldData=new FieldData();
					Annotation[] annotationArray=field.getDeclaredAnnotations();
					for(Annotation annotation:annotationArray){
						String annotationString=DDLProcessor.annotationText(annotation);
						if(annotationString.startsWith(JPA_COLUMN_ANNOTE_NAME)){
							Map<String, String> ddlElementMap=getDDLElements(annotationString, JPA_COLUMN_ANNOTE_NAME);
							// FieldData receives the column name, not the Java field name, so
							// findFieldDataByFieldName must be given column names.
							fieldData.setFieldName(ddlElementMap.get("name"));
							hasAnnote=true;
						}else if(annotationString.startsWith(DYNAMO_ENCRYPT_KEY_ANNOTE_NAME)){
							//Check if the field on the entity is to be encrypted at rest
							//Get the algorithm to use for encryption
							annotationString=annotationString.substring(new String(DYNAMO_ENCRYPT_KEY_ANNOTE_NAME+"(").length(), annotationString.length()-1);
							String cryptoAlgorithm="";
							String[] valuePair=annotationString.split(", ");
							for(String value:valuePair){
								String[] elementParts=value.split("=");
								if(elementParts[0].equalsIgnoreCase(DYNAMO_ENCRYPT_ANNOTE_ALGO_PARAM_NAME)){
									cryptoAlgorithm=elementParts[1].substring(0, elementParts[1].length());
									break;
								}
							}
							//If a valid crypto algorithm is provided, set field to encryptable
							if(cryptoAlgorithm!=null && cryptoAlgorithm.trim().length()>0){
								fieldData.setEncryptable(true);
								// The first six cases match toString() and the last two match
								// name(); a text that matches none leaves the field encryptable
								// with no method type set.
								if(cryptoAlgorithm.trim().equals(CryptographicMethodType.MD5.toString())){
									fieldData.setCryptoMethodType(CryptographicMethodType.MD5);
								}else if(cryptoAlgorithm.trim().equals(CryptographicMethodType.SALTED_MD5.toString())){
									fieldData.setCryptoMethodType(CryptographicMethodType.SALTED_MD5);
								}else if(cryptoAlgorithm.trim().equals(CryptographicMethodType.SHA_1.toString())){
									fieldData.setCryptoMethodType(CryptographicMethodType.SHA_1);
								}else if(cryptoAlgorithm.trim().equals(CryptographicMethodType.SHA_256.toString())){
									fieldData.setCryptoMethodType(CryptographicMethodType.SHA_256);
								}else if(cryptoAlgorithm.trim().equals(CryptographicMethodType.SHA_384.toString())){
									fieldData.setCryptoMethodType(CryptographicMethodType.SHA_384);
								}else if(cryptoAlgorithm.trim().equals(CryptographicMethodType.SHA_512.toString())){
									fieldData.setCryptoMethodType(CryptographicMethodType.SHA_512);
								}else if(cryptoAlgorithm.trim().equals(CryptographicMethodType.PBKDF2.name())){
									fieldData.setCryptoMethodType(CryptographicMethodType.PBKDF2);
								}else if(cryptoAlgorithm.trim().equals(CryptographicMethodType.NONE.name())){
									fieldData.setCryptoMethodType(CryptographicMethodType.NONE);
								}
							}
						}
					}
					if(hasAnnote){
						// Primitive booleans are read through an "is" getter and everything else
						// through "get"; both are looked up with getMethod, so public inherited
						// getters count.
						if(field.getType().toString().equals(BOOLEAN_PRIMITIVE_TYPE)){
							java.lang.reflect.Method method=entity.getClass().getMethod("is"+BaseData.getFieldNameStartingWithAnUpperCaseLetter(field.getName()));
							fieldData.setFieldValue(method.invoke(entity, null));
						}else{
							java.lang.reflect.Method method=entity.getClass().getMethod("get"+BaseData.getFieldNameStartingWithAnUpperCaseLetter(field.getName()));
							fieldData.setFieldValue(method.invoke(entity, null));
						}
						// Also drops values that equal the string "null".
						if(fieldData.getFieldValue()!=null && !fieldData.getFieldValue().equals("null")){
							fieldList.add(fieldData);
						}
					}
				}
			}
		}catch(Exception ex){
			ex.printStackTrace();
		}
		return fieldList;
	}
	
	/**
	 * Counts a field as filled for six types only: a boolean when true, a String when non-blank,
	 * and a BigDecimal, double, long or int when above zero. So 0 and -5 both count as empty, and
	 * any other type, such as Date or Integer, is always empty.
	 */
	public boolean fieldValueIsNotEmpty(Field field, AbstractEntity entity){ 
		boolean notEmpty=false;
		try{
			if(field.getType().toString().equals(BOOLEAN_PRIMITIVE_TYPE)){
				java.lang.reflect.Method method=entity.getClass().getMethod("is"+BaseData.getFieldNameStartingWithAnUpperCaseLetter(field.getName()));
				notEmpty=Boolean.parseBoolean(String.valueOf(method.invoke(entity, null)));
			}
			else if(field.getType().toString().equals(STRING_TYPE)){
				java.lang.reflect.Method method=entity.getClass().getMethod("get"+BaseData.getFieldNameStartingWithAnUpperCaseLetter(field.getName()));
				Object strValue=method.invoke(entity, null);
				if(strValue!=null){
					notEmpty=!String.valueOf(strValue).trim().equals("");
				}
			}
			else if(field.getType().toString().equals(BIGDECIMAL_TYPE)){
				java.lang.reflect.Method method=entity.getClass().getMethod("get"+BaseData.getFieldNameStartingWithAnUpperCaseLetter(field.getName()));
				// A null BigDecimal throws inside the try, so that field counts as empty.
				notEmpty=((BigDecimal)method.invoke(entity, null)).floatValue()>0;
			}
			else if(field.getType().toString().equals(DOUBLE_PRIMITIVE_TYPE)){
				java.lang.reflect.Method method=entity.getClass().getMethod("get"+BaseData.getFieldNameStartingWithAnUpperCaseLetter(field.getName()));
				notEmpty=Double.parseDouble(String.valueOf(method.invoke(entity, null)))>0;
			}
			else if(field.getType().toString().equals(LONG_TYPE)){
				java.lang.reflect.Method method=entity.getClass().getMethod("get"+BaseData.getFieldNameStartingWithAnUpperCaseLetter(field.getName()));
				notEmpty=Long.parseLong(String.valueOf(method.invoke(entity, null)))>0;
			}
			else if(field.getType().toString().equals(INT_TYPE)){
				java.lang.reflect.Method method=entity.getClass().getMethod("get"+BaseData.getFieldNameStartingWithAnUpperCaseLetter(field.getName()));
				notEmpty=Integer.parseInt(String.valueOf(method.invoke(entity, null)))>0;
			}
		}catch(Exception e){}
		
		return notEmpty;
	}
	
	/**
	 * Applies the same rules as fieldValueIsNotEmpty, checking the same types in the same order.
	 */
	public boolean dynamoFieldValueIsNotEmpty(Field field, AbstractEntity entity){
		boolean notEmpty=false;
		try{
			if(field.getType().toString().equals(BOOLEAN_PRIMITIVE_TYPE)){
				java.lang.reflect.Method method=entity.getClass().getMethod("is"+BaseData.getFieldNameStartingWithAnUpperCaseLetter(field.getName()));
				notEmpty=Boolean.parseBoolean(String.valueOf(method.invoke(entity, null)));
			}
			else if(field.getType().toString().equals(STRING_TYPE)){
				java.lang.reflect.Method method=entity.getClass().getMethod("get"+BaseData.getFieldNameStartingWithAnUpperCaseLetter(field.getName()));
				Object strValue=method.invoke(entity, null);
				if(strValue!=null){
					notEmpty=!String.valueOf(strValue).trim().equals("");
				}
			}
			else if(field.getType().toString().equals(BIGDECIMAL_TYPE)){
				java.lang.reflect.Method method=entity.getClass().getMethod("get"+BaseData.getFieldNameStartingWithAnUpperCaseLetter(field.getName()));
				notEmpty=((BigDecimal)method.invoke(entity, null)).floatValue()>0;
			}
			else if(field.getType().toString().equals(DOUBLE_PRIMITIVE_TYPE)){
				java.lang.reflect.Method method=entity.getClass().getMethod("get"+BaseData.getFieldNameStartingWithAnUpperCaseLetter(field.getName()));
				notEmpty=Double.parseDouble(String.valueOf(method.invoke(entity, null)))>0;
			}
			else if(field.getType().toString().equals(LONG_TYPE)){
				java.lang.reflect.Method method=entity.getClass().getMethod("get"+BaseData.getFieldNameStartingWithAnUpperCaseLetter(field.getName()));
				notEmpty=Long.parseLong(String.valueOf(method.invoke(entity, null)))>0;
			}
			else if(field.getType().toString().equals(INT_TYPE)){
				java.lang.reflect.Method method=entity.getClass().getMethod("get"+BaseData.getFieldNameStartingWithAnUpperCaseLetter(field.getName()));
				notEmpty=Integer.parseInt(String.valueOf(method.invoke(entity, null)))>0;
			}
		}catch(Exception e){}
		
		return notEmpty;
	}
	
	/**
	 * Returns the first entry whose field name matches, or null.
	 */
	public static FieldColumnName findFieldColumnNameByFieldName(List<FieldColumnName> columnNameList, String fieldName){
		FieldColumnName columnName=null;
		for(FieldColumnName cName:columnNameList){
			if(cName.getFieldName().equals(fieldName)){
				columnName=cName;
				break;
			}
		}
		return columnName;
	}

	/**
	 * Returns the first entry flagged primary, or null; buildFieldColumnNameList sets these flags.
	 */
	public static FieldColumnName findPKFieldColumnName(List<FieldColumnName> columnNameList){
		FieldColumnName columnName=null;
		for(FieldColumnName cName:columnNameList){
			if(cName.isPrimaryKey()){
				columnName=cName;
				break;
			}
		}
		return columnName;
	}
	
	/**
	 * Returns the first FieldData whose name matches, or null.
	 */
	public FieldData findFieldDataByFieldName(List<FieldData> fieldList, String fieldName){
		FieldData fieldData=null;
		for(FieldData fData:fieldList){
			if(fData.getFieldName().equals(fieldName)){
				fieldData=fData;
				break;
			}
		}
		return fieldData;
	}
	
	/**
	 * Annotation.toString() quotes string values since Java 9 (name="ORDERS"); the parsers read
	 * them unquoted (name=ORDERS).
	 */
	public static String annotationText(Annotation annotation){
		return annotation.toString().replace("\"", "");
	}

	/**
	 * Turns rendered annotation text into a member map: it drops the annotation prefix and the
	 * last character, splits on commas and then on "=", and keeps trimmed pairs that have a value.
	 * Members with an empty value, such as table= in Column, are left out, and a value that holds
	 * a comma is cut there, which is why column definitions use "|".
	 */
	public static Map<String, String> getDDLElements(String annotationString, String annoteName){
		Map<String, String> ddlElementMap=new HashMap<String, String>();
		annotationString=annotationString.substring((annoteName+"(").length(), annotationString.length()-1);//~@javax.persistence.Column(name=eventDate, nullable=false, columnDefinition=date)
		String[] annElements=annotationString.split(",");
		for(String elementNameValuePair:annElements){
			String[] elementArray=elementNameValuePair.trim().split("=");
			if(elementArray.length>1){
				ddlElementMap.put(elementArray[0].trim(), elementArray[1].trim());
			}
		}
		return ddlElementMap;
	}
	
	/**
	 * Takes the element that starts with "name" from the comma-separated text and returns what
	 * follows its "="; with several matches the last one wins, and the result is null if there is
	 * none.
	 */
	private String getTableName(String annotationString){
		String tableName=null;
		String[] annElementArray=annotationString.split(",");
		for(String annElement:annElementArray){
			if(annElement.trim().startsWith("name")){
				tableName=annElement.trim().split("=")[1];
			}
		}
		return tableName;
	}

	
	/**
	 * Same split as getTableName, applied to the UniqueConstraint member text.
	 */
	private String getUniqueConstraintName(String annotationString){
		String elementValue=null;
		String[] annElementArray=annotationString.split(",");
		for(String annElement:annElementArray){
			if(annElement.trim().startsWith("name")){
				elementValue=annElement.trim().split("=")[1];
			}
		}
		return elementValue;
	}
	
	/**
	 * Returns the columnList value only up to its first comma, because the text is split on commas
	 * before the match.
	 */
	private String getUniqueConstraintColumnList(String annotationString){
		String elementValue=null;
		String[] annElementArray=annotationString.split(",");
		for(String annElement:annElementArray){
			if(annElement.trim().startsWith("columnList")){
				elementValue=annElement.trim().split("=")[1];
			}
		}
		return elementValue;
	}
	
	/**
	 * Reads only the annotations declared on the entity's own class; returns null when no Table
	 * annotation is present.
	 */
	public String getTableNameFromEntity(AbstractEntity entity){
		Annotation[] annotationArray=entity.getClass().getDeclaredAnnotations();
		String tableName=null;
		for(Annotation annotation:annotationArray){
			String annotationString=DDLProcessor.annotationText(annotation);
			if(annotationString.startsWith("@javax.persistence.Table(")){
				annotationString=annotationString.substring("@javax.persistence.Table(".length());//~ @javax.persistence.Table(name=enqFaq)
				tableName=this.getTableName(annotationString);
			}
		}
		return tableName;
	}
	
	/**
	 * Builds one EntityUniqueConstraint, with its name and columnList, for each UniqueConstraint
	 * annotation declared on the entity's class; the list is empty when there is none.
	 */
	public List<EntityUniqueConstraint> getUniqueConstraintFromEntity(AbstractEntity entity){
		List<EntityUniqueConstraint> uniqueConstraintList=new ArrayList<EntityUniqueConstraint>();
		Annotation[] annotationArray=entity.getClass().getDeclaredAnnotations();
		for(Annotation annotation:annotationArray){
			String annotationString=DDLProcessor.annotationText(annotation);
			if(annotationString.startsWith(DYNAMO_UNIQUE_CONSTRAINT_ANNOTE_NAME+"(")){
				EntityUniqueConstraint constraint=new EntityUniqueConstraint();
				annotationString=annotationString.substring((DYNAMO_UNIQUE_CONSTRAINT_ANNOTE_NAME+"(").length(), annotationString.length()-1);
				constraint.setConstraintName(this.getUniqueConstraintName(annotationString));
				constraint.setColumnList(this.getUniqueConstraintColumnList(annotationString));
				uniqueConstraintList.add(constraint);
			}
		}
		return uniqueConstraintList;
	}
}
