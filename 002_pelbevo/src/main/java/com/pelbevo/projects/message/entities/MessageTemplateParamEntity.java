/*
 * Maps a row of MESSAGE_TEMPLT_PARAM holding one named template parameter of a message: its value,
 * a default-value enum and a data type that starts as STRING_TYPE. The overloaded setDataType sets
 * the data type either from the enum or from an integer code. cloneEntity makes a field-by-field
 * copy. Equality and hashing rest on parameter name and message ID only, leaving the key column
 * out.
 */
package com.pelbevo.projects.message.entities;

import com.pelbevo.abstractobjects.AbstractEntity;
import com.pelbevo.abstractobjects.AbstractTemplateDataType;
import com.pelbevo.abstractobjects.AbstractTemplateParamEntity;
import com.pelbevo.projects.report.entities.DefaultSystemGeneratedFields;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name="MESSAGE_TEMPLT_PARAM")
public class MessageTemplateParamEntity extends AbstractEntity implements Serializable, AbstractTemplateParamEntity{

	@Id
	@Column(name="TEMPLT_PARAM_ID",columnDefinition="NUMBER(11)")
	private long parameterID = 0;
	@Column(name="MESSAGE_ID",columnDefinition="NUMBER(11)")
	private long messageID = 0;
	@Column(name = "PARAM_NAME",columnDefinition="VARCHAR2(60)")
	private String parameterName = "";
	@Column(name="PARAM_VALUE",columnDefinition = "VARCHAR2(255)")
	private String parameterValue = "";
	@Column(name="PARAM_DEF_VALUE",columnDefinition = "VARCHAR2(255)")
	private DefaultSystemGeneratedFields defaultValue;
	/**
	 * Persisted by ordinal in a one-digit column, so the declaration order of
	 * AbstractTemplateDataType constants defines the stored codes.
	 */
	@Enumerated(EnumType.ORDINAL)
	@Column(name ="PARAM_DATA_TYPE",columnDefinition = "NUMBER(1)")
	private AbstractTemplateDataType dataType = AbstractTemplateDataType.STRING_TYPE;

	@Override
	public MessageTemplateParamEntity cloneEntity() {
		MessageTemplateParamEntity templateParamEntity = new MessageTemplateParamEntity();
		// Copies every stored field; the enum values and strings are shared by reference.
		templateParamEntity.parameterID = this.parameterID;
		templateParamEntity.messageID = this.messageID;
		templateParamEntity.parameterName = this.parameterName;
		templateParamEntity.parameterValue = this.parameterValue;
		templateParamEntity.defaultValue = this.defaultValue;
		templateParamEntity.dataType = this.dataType;
		return templateParamEntity;		
	}

	@Override
	public boolean equals(Object o) {
		boolean eqls = false;
		if (o instanceof MessageTemplateParamEntity) {
			// The same name and message ID make two instances equal even when their parameterID,
			// value or type differ. The other side's name is dereferenced, so it must not be null.
			eqls = (((MessageTemplateParamEntity) o).getParameterName().equals(this.getParameterName()) && ((MessageTemplateParamEntity) o).getMessageID() == (this.getMessageID()));
		}
		return eqls;
	}

	@Override
	public int hashCode() {
		// Built from the same two values that equals uses.
		return Objects.hash(this.getParameterName(), this.getMessageID());
	}

	public String getParameterName() {
		return parameterName;
	}

	public void setParameterName(String parameterName) {
		this.parameterName = parameterName;
	}

	public String getParameterValue() {
		return parameterValue;
	}

	public void setParameterValue(String parameterValue) {
		this.parameterValue = parameterValue;
	}

	public AbstractTemplateDataType getDataType() {
		return dataType;
	}

	public void setDataType(AbstractTemplateDataType dataType) {
		this.dataType = dataType;
	}

	/**
	 * Maps codes 0 to 3 to STRING_TYPE, INTEGER_TYPE, FLOATING_POINT_TYPE and DATE_TYPE in that
	 * order, so for example 2 gives FLOATING_POINT_TYPE. Any other code, such as 4 or -1, leaves
	 * the current data type unchanged.
	 */
	public void setDataType(int dataTypeOrd) {
		if (dataTypeOrd == 0) {
			this.dataType = AbstractTemplateDataType.STRING_TYPE;
		} 
		else if (dataTypeOrd == 1) {
			this.dataType = AbstractTemplateDataType.INTEGER_TYPE;
		} 
		else if (dataTypeOrd == 2) {
			this.dataType = AbstractTemplateDataType.FLOATING_POINT_TYPE;
		} 
		else if (dataTypeOrd == 3) {
			this.dataType = AbstractTemplateDataType.DATE_TYPE;
		}
	}

	public DefaultSystemGeneratedFields getDefaultValue() {
		return defaultValue;
	}

	public void setDefaultValue(DefaultSystemGeneratedFields defaultValue) {
		this.defaultValue = defaultValue;
	}

	public long getParameterID() {
		return parameterID;
	}

	public void setParameterID(long parameterID) {
		this.parameterID = parameterID;
	}

	public long getMessageID() {
		return messageID;
	}

	public void setMessageID(long messageID) {
		this.messageID = messageID;
	}

	public void setApprover(String approver) {
		throw new UnsupportedOperationException("Not supported yet.");
	}
		
}
