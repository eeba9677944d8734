/*
 * Maps a row of MESSG_FIELD_META describing how one message field relates to a database column. It
 * holds the column and message field names, whether the value is input or derived, routine source
 * text, the Java type of the value, and formatting settings such as money format, fraction digit
 * limits and select item type. Stored type names drive the transient parameterType through
 * setParameterTypeFQN, and the format and value type can also be set from integer codes. Equality
 * compares the database field name ignoring case together with the message ID, and hashCode folds
 * letter case the same way so equal entities hash alike.
 */
package com.pelbevo.projects.message.entities;

import com.pelbevo.abstractobjects.AbstractEntity;
import com.pelbevo.abstractobjects.AbstractFieldMetaEntity;
import com.pelbevo.abstractobjects.FieldValueType;
import com.pelbevo.abstractobjects.SelectItemFieldType;
import com.pelbevo.projects.ulticoreparser.oop.dataobjects.ReportFieldFormatType;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.Locale;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "MESSG_FIELD_META")
public class NordevexMessageFieldMetaEntity extends AbstractEntity implements Serializable, AbstractFieldMetaEntity {

    /**
     * Key column, not part of equals or hashCode.
     */
    @Id
    @Column(name = "MESSG_META_NAME_ID", columnDefinition = "Number(12)")
    private long entityMetaNameID = 0;
    @Column(name = "MESSAGE_ID", columnDefinition = "Number(12)")
    private long messageID = 0;
    @Column(name = "DB_FIELD_NAME", columnDefinition = "VARCHAR2(100)")
    private String databaseFieldName = "";
    @Column(name = "MESSAGE_FIELD_NAME", columnDefinition = "VARCHAR2(100)")
    private String entityFieldName = "";
    /**
     * Stored by ordinal and defaults to INPUT, so a new entity counts as an input field until
     * changed.
     */
    @Enumerated(EnumType.ORDINAL)
    @Column(name = "FIELD_VALUE_TYPE", columnDefinition = "NUMBER(1)")
    private FieldValueType fieldValueType = FieldValueType.INPUT;
    @Column(name = "ROUTINE_SOURCE", columnDefinition = "VARCHAR2(4000)")
    private String routineSourceCode = "";
    /**
     * Not persisted, and filled either by setParameterType or from the stored name in
     * setParameterTypeFQN.
     */
    private transient Class parameterType = null;
    @Column(name = "PARAMETER_TYPE_NAME", columnDefinition = "VARCHAR2(100)")
    private String parameterTypeFQN = "";
    @Column(name = "MESSAGE_FIELD_FORMAT_TYPE", columnDefinition = "NUMBER(1)")
    private ReportFieldFormatType messageFieldFormatType;
    @Column(name = "MAX_FRACTION_DIGS", columnDefinition = "NUMBER(2)")
    private int maxFractionDigits = 0;
    @Column(name = "MIN_FRACTION_DIGS", columnDefinition = "NUMBER(2)")
    private int minFractionDigits = 0;
    @Column(name = "SELECT_ITEM_FIELD_TYPE", columnDefinition = "NUMBER(1)")
    private SelectItemFieldType selectItemFieldType;


    @Override
    public boolean equals(Object o){
    	// Database field names compare ignoring case, so SALARY under message 3 equals salary
    	// under message 3 whatever the other fields hold. The other side's name is dereferenced,
    	// so it must not be null.
    	return (o instanceof NordevexMessageFieldMetaEntity && ((NordevexMessageFieldMetaEntity)o).getDatabaseFieldName().equalsIgnoreCase(this.getDatabaseFieldName()) && ((NordevexMessageFieldMetaEntity)o).getMessageID() == (this.getMessageID()));
    }

    @Override
    public int hashCode(){
    	// The name is upper-cased and then lower-cased with the root locale, so names that
    	// equalsIgnoreCase treats as equal, such as SALARY and salary, both hash as salary. A null
    	// name contributes 0.
    	int nameHash = (databaseFieldName == null) ? 0 : databaseFieldName.toUpperCase(Locale.ROOT).toLowerCase(Locale.ROOT).hashCode();
    	// Folds the long ID into an int the way Long.hashCode does, then combines the two. For
    	// messageID 3, (int)(3 ^ 0) is 3, so the result is 93 plus the name hash.
    	return 31 * (int)(messageID ^ (messageID >>> 32)) + nameHash;
    }
    
    /**
     * Copies the IDs, names, type, value type, routine source, format, fraction digits and
     * select item type. parameterType is shared.
     */
    @Override
    public NordevexMessageFieldMetaEntity cloneEntity(){
    	NordevexMessageFieldMetaEntity fieldMetaEntity = new NordevexMessageFieldMetaEntity();
    	fieldMetaEntity.entityMetaNameID = this.entityMetaNameID;
    	fieldMetaEntity.messageID = this.messageID;
    	fieldMetaEntity.databaseFieldName = this.databaseFieldName;
    	fieldMetaEntity.entityFieldName = this.entityFieldName;
    	fieldMetaEntity.parameterType = this.parameterType;
    	fieldMetaEntity.parameterTypeFQN = this.parameterTypeFQN;    	
    	fieldMetaEntity.fieldValueType = this.fieldValueType;
    	fieldMetaEntity.routineSourceCode = this.routineSourceCode;
    	fieldMetaEntity.messageFieldFormatType = this.messageFieldFormatType;
    	fieldMetaEntity.maxFractionDigits = this.maxFractionDigits;
    	fieldMetaEntity.minFractionDigits = this.minFractionDigits;
    	fieldMetaEntity.selectItemFieldType = this.selectItemFieldType;
    	return fieldMetaEntity;
    }

	public long getEntityMetaNameID() {
		return entityMetaNameID;
	}

	public void setEntityMetaNameID(long entityMetaNameID) {
		this.entityMetaNameID = entityMetaNameID;
	}

	public long getMessageID() {
		return messageID;
	}

	public void setMessageID(long messageID) {
		this.messageID = messageID;
	}

	public String getDatabaseFieldName() {
		return databaseFieldName;
	}

	public void setDatabaseFieldName(String databaseFieldName) {
		this.databaseFieldName = databaseFieldName;
	}

	public String getEntityFieldName() {
		return entityFieldName;
	}

	public void setEntityFieldName(String entityFieldName) {
		this.entityFieldName = entityFieldName;
	}

	public Class getParameterType() {
		return parameterType;
	}

	public void setParameterType(Class parameterType) {
		this.parameterType = parameterType;
	}

	public String getParameterTypeFQN() {
		return parameterTypeFQN;
	}

	/**
	 * Stores the name, then resolves it by exact fully qualified name to Float, Double, Integer,
	 * String, BigDecimal or java.util.Date; for example java.math.BigDecimal sets
	 * BigDecimal.class. Any other name leaves parameterType as it was, and a null name is stored
	 * and then throws NullPointerException.
	 */
	public void setParameterTypeFQN(String parameterTypeFQN) {
		this.parameterTypeFQN = parameterTypeFQN;
		if (parameterTypeFQN.equals(Float.class.getName())) {
			this.parameterType = Float.class;
		} else if (parameterTypeFQN.equals(Double.class.getName())) {
			this.parameterType = Double.class;
		} else if (parameterTypeFQN.equals(Integer.class.getName())) {
			this.parameterType = Integer.class;
		} else if (parameterTypeFQN.equals(String.class.getName())) {
			this.parameterType = String.class;
		} else if (parameterTypeFQN.equals(BigDecimal.class.getName())) {
			this.parameterType = BigDecimal.class;
		} else if (parameterTypeFQN.equals(Date.class.getName())) {
			this.parameterType = Date.class;
		}
	}

    public ReportFieldFormatType getMessageFieldFormatType() {
        return messageFieldFormatType;
    }
    
    public void setMessageFieldFormatType(ReportFieldFormatType messageFieldFormatType) {
        this.messageFieldFormatType = messageFieldFormatType;
    }

	/**
	 * Sets messageFieldFormatType from an integer code. 0 gives MONEY_DIGIT, 1 gives MONEY_WORD,
	 * and every other value, such as 2 or -1, falls through to NONE, so unlike the other integer
	 * setters here it always assigns a value.
	 */
	public void setReportFieldFormatType(int reportFieldFormatTypeOrd){    	
    	if(reportFieldFormatTypeOrd == 0){
    		this.messageFieldFormatType = ReportFieldFormatType.MONEY_DIGIT;
    	}
    	else if(reportFieldFormatTypeOrd == 1){
    		this.messageFieldFormatType = ReportFieldFormatType.MONEY_WORD;
    	}
    	else{
    		this.messageFieldFormatType = ReportFieldFormatType.NONE;
    	}
    }
    
    public int getMaxFractionDigits() {
        return maxFractionDigits;
    }
    
    public void setMaxFractionDigits(int maxFractionDigits) {        
        this.maxFractionDigits = maxFractionDigits;
    }

    public int getMinFractionDigits() {
        return minFractionDigits;
    }
    
    public void setMinFractionDigits(int minFractionDigits) {        
        this.minFractionDigits = minFractionDigits;
    }

    
    public FieldValueType getFieldValueType() {
		return fieldValueType;
	}

	public void setFieldValueType(FieldValueType fieldValueType) {
		this.fieldValueType = fieldValueType;
	}
	
	/**
	 * Compares the code with the ordinals of DERIVED and INPUT, so it follows the enum's
	 * declaration order. A code matching neither leaves fieldValueType unchanged.
	 */
	public void setFieldValueType(int fieldValueTypeOrd){
		if(fieldValueTypeOrd == FieldValueType.DERIVED.ordinal()){
			this.fieldValueType = FieldValueType.DERIVED;
		}
		else if(fieldValueTypeOrd == FieldValueType.INPUT.ordinal()){
			this.fieldValueType = FieldValueType.INPUT;
		}
	}

	public String getRoutineSourceCode() {
		return routineSourceCode;
	}

	public void setRoutineSourceCode(String routineSourceCode) {
		this.routineSourceCode = routineSourceCode;
	}
	

	public boolean isNumericalValue() {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	public int getRenderingOrder() {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	public void setApprover(String approver) {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	public SelectItemFieldType getSelectItemFieldType() {
		return selectItemFieldType;
	}

	public void setSelectItemFieldType(SelectItemFieldType selectItemFieldType) {
		this.selectItemFieldType = selectItemFieldType;
	}

	public boolean isStringTypeValue() {
		throw new UnsupportedOperationException("Not supported yet.");
	}

}
