/*
 * Maps a row of MESSG_QUERY_PARAM describing one query parameter of a message: its name,
 * relational operator, position, a default-value enum, a predetermined value and a value source
 * ID. Alongside these columns it carries transient runtime state (the resolved Java type, the
 * actual parameter value and a source description) that cloneEntity copies but the table never
 * stores. The stored type name drives the transient type through setParameterTypeFQN. Equality and
 * hashing use name, position and message ID only, so the key column plays no part in comparisons.
 */
package com.pelbevo.projects.message.entities;

import com.pelbevo.abstractobjects.AbstractEntity;
import com.pelbevo.abstractobjects.QueryParameterEntity;
import com.pelbevo.projects.report.entities.DefaultSystemGeneratedFields;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "MESSG_QUERY_PARAM")
public class MessageQueryParameterEntity extends AbstractEntity implements Serializable, QueryParameterEntity {   
    
    /**
     * Key column, left out of equals and hashCode, so two rows with different IDs but the same
     * name, position and message compare equal.
     */
    @Id    
    @Column(name="QUERY_PARAM_ID",columnDefinition="Number(12)")    
    private long queryParameterID = 0;
    @Column(name = "MESSAGE_ID", columnDefinition = "Number(12)")
    private long messageID = 0;
    @Column(name = "PARAM_NAME", columnDefinition = "VARCHAR2(100)")
    private String parameterName = "";
    @Column(name = "REL_OPERATOR", columnDefinition = "VARCHAR2(2)")
    private String operator = "";
    /**
     * Written as the constant's declaration position in a one-digit column, so reordering or
     * inserting constants in DefaultSystemGeneratedFields changes how rows already stored are read
     * back.
     */
    @Enumerated(EnumType.ORDINAL)
    @Column(name="PARAM_DEFLT_VAL",columnDefinition = "NUMBER(1)")
    private DefaultSystemGeneratedFields parameterDefltValue;
    @Column(name="PARAM_PREDETRMD_VAL",columnDefinition = "VARCHAR2(255)")
    private String parameterPredeterminedValue = "";
    /**
     * Number(2) holds values up to 99, and together with name and message ID this position
     * identifies the parameter in equals.
     */
    @Column(name = "PARAM_POSITION", columnDefinition = "Number(2)")
    private int parameterPosition = 0;    
    @Column(name="PARAM_VALUE_SOURCE_ID",columnDefinition = "VARCHAR2(100)")
    private String parameterValueSourceID = "";    
    /**
     * Not persisted, and set either directly or from the stored type name by setParameterTypeFQN.
     */
    private transient Class parameterType = null;
    @Column(name="PARAMETER_TYPE_NAME",columnDefinition="VARCHAR2(100)")
    private String parameterTypeFQN = "";
    /**
     * Runtime value of the parameter; it is not persisted, and cloneEntity hands the same object
     * reference to the copy.
     */
    private transient Object paramterValue = null;
    private transient String parameterValueSourceDesc = "";

    @Override
    public boolean equals(Object object){
    	// Equal only to another MessageQueryParameterEntity with the same name, position and
    	// message ID. For example, name amount, position 1 and message 7 matches any other
    	// instance with those three values, whatever its queryParameterID. The other object's name
    	// is dereferenced, so it must not be null.
    	return (object instanceof MessageQueryParameterEntity && ((MessageQueryParameterEntity)object).getParameterName().equals(this.getParameterName()) && ((MessageQueryParameterEntity)object).getParameterPosition() == (this.getParameterPosition()) && ((MessageQueryParameterEntity)object).getMessageID() == (this.getMessageID()));
    }

    @Override
    public int hashCode(){
    	// Hashes the same three values that equals compares, so instances that are equal land in
    	// the same bucket.
    	return Objects.hash(this.getParameterName(), this.getParameterPosition(), this.getMessageID());
    }
    
    @Override
    public MessageQueryParameterEntity cloneEntity(){
    	// Copies field by field, transient fields included, so parameterType, the value object and
    	// the strings are shared by reference rather than duplicated.
    	MessageQueryParameterEntity queryParameterEntity = new MessageQueryParameterEntity();
    	queryParameterEntity.queryParameterID = this.queryParameterID;
    	queryParameterEntity.messageID = this.messageID;
    	queryParameterEntity.parameterName = this.parameterName;
    	queryParameterEntity.parameterPosition = this.parameterPosition;
    	queryParameterEntity.operator = this.operator;
    	queryParameterEntity.parameterDefltValue = this.parameterDefltValue;
    	queryParameterEntity.parameterPredeterminedValue = this.parameterPredeterminedValue;
    	queryParameterEntity.parameterValueSourceID = this.parameterValueSourceID;    	
    	queryParameterEntity.parameterType = this.parameterType;
    	queryParameterEntity.parameterTypeFQN = this.parameterTypeFQN;    	
    	queryParameterEntity.paramterValue = this.paramterValue;
    	queryParameterEntity.parameterValueSourceDesc = this.parameterValueSourceDesc;
    	return queryParameterEntity;    	
    }
    
	public long getQueryParameterID() {
		return queryParameterID;
	}

	public void setQueryParameterID(long queryParameterID) {
		this.queryParameterID = queryParameterID;
	}

	public long getMessageID() {
		return messageID;
	}

	public void setMessageID(long messageID) {
		this.messageID = messageID;
	}

	public String getParameterName() {
		return parameterName;
	}

	public void setParameterName(String parameterName) {
		this.parameterName = parameterName;
	}

	public int getParameterPosition() {
		return parameterPosition;
	}

	public void setParameterPosition(int parameterPosition) {
		this.parameterPosition = parameterPosition;
	}

	public String getParameterValueSourceID() {
		return parameterValueSourceID;
	}

	public void setParameterValueSourceID(String parameterValueSourceID) {
		this.parameterValueSourceID = parameterValueSourceID;
	}

	public String getOperator() {
		return operator;
	}

	public void setOperator(String operator) {
		this.operator = operator;
	}

	public DefaultSystemGeneratedFields getParameterDefltValue() {
		return parameterDefltValue;
	}

	public void setParameterDefltValue(DefaultSystemGeneratedFields parameterDefltValue) {
		this.parameterDefltValue = parameterDefltValue;
	}

	public String getParameterPredeterminedValue() {
		return parameterPredeterminedValue;
	}

	public void setParameterPredeterminedValue(String parameterPredeterminedValue) {
		this.parameterPredeterminedValue = parameterPredeterminedValue;
	}

	public Object getParamterValue() {
		return paramterValue;
	}

	public void setParamterValue(Object paramterValue) {
		this.paramterValue = paramterValue;
	}

	public String getParameterValueSourceDesc() {
		return parameterValueSourceDesc;
	}

	public void setParameterValueSourceDesc(String parameterValueSourceDesc) {
		this.parameterValueSourceDesc = parameterValueSourceDesc;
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
	 * Stores the name, then maps it to a Class for six known types: Float, Double, Integer,
	 * String, BigDecimal and java.util.Date. The match is exact on the fully qualified name, so
	 * java.lang.Integer sets Integer.class, while int or an unknown name leaves parameterType as
	 * it was. A null name is stored first and then throws NullPointerException at the first
	 * comparison.
	 */
	public void setParameterTypeFQN(String parameterTypeFQN) {
		this.parameterTypeFQN = parameterTypeFQN;
		if(parameterTypeFQN.equals(Float.class.getName())){
			this.parameterType = Float.class;
		}
		else if(parameterTypeFQN.equals(Double.class.getName())){
			this.parameterType = Double.class;
		}
		else if(parameterTypeFQN.equals(Integer.class.getName())){
			this.parameterType = Integer.class;
		}
		else if(parameterTypeFQN.equals(String.class.getName())){
			this.parameterType = String.class;
		}
		else if(parameterTypeFQN.equals(BigDecimal.class.getName())){
			this.parameterType = BigDecimal.class;
		}
		else if(parameterTypeFQN.equals(Date.class.getName())){
			this.parameterType = Date.class;
		}
	}

	public void setApprover(String approver) {
		throw new UnsupportedOperationException("Not supported yet.");
	}

}
