/*
 * Holds one query parameter of a sub-report, keyed by subreportID rather than a report id, with
 * its name, operator, position, value source, type and value plus approval data. Unlike the
 * report-level parameter, it has no presentable name or value-list key, and its default value
 * starts as DefaultSystemGeneratedFields.NONE rather than null. getAsSubreportQueryParameterEntity
 * copies all fourteen fields into a new SubreportQueryParameterEntity. Three fields are transient,
 * so they survive in memory but not through default serialization.
 */
package com.pelbevo.projects.report.dtos;

import com.pelbevo.projects.report.entities.DefaultSystemGeneratedFields;
import com.pelbevo.projects.report.entities.SubreportQueryParameterEntity;

import java.io.Serializable;

/**
 * Represents query parameter for sub-report.
 */
public class SubreportQueryParameterDTO implements Serializable
{
	

	private long	queryParameterID;
	private long	subreportID;
	private String parameterName;
	private String operator;														// Operator. E.g.BETWEEN	=
	/**
	 * Starts as NONE, so the entity gets a non-null default unless a caller explicitly stores
	 * null.
	 */
	private DefaultSystemGeneratedFields parameterDefltValue;											
	private String parameterPredeterminedValue;										// Predetermined value.E.g. True
	private int	   parameterPosition;												// Parameter position/order number. E.g. 1
	private String parameterValueSourceID;											// Parameter source ID (AbstractDataSource ID)
	/**
	 * Transient, so a deserialized copy holds null here, while parameterTypeFQN keeps the type's
	 * name as text.
	 */
	private transient Class parameterType;											// Parameter type (Class)
	private String parameterTypeFQN;												// Parameter type fully qualified name 
	private int	   approvalStatusID;												// Approval status, whether new, pending approval,etc.						
	
	private String approver;														// Approver 
	/**
	 * Transient, so default serialization skips the value; unlike the report-level parameter, it
	 * need not be serializable.
	 */
	private transient Object paramterValue;											// Value of parameter, e.g. java.lang.String -> "MyName"
	/**
	 * Also transient: the constructor sets empty text, but after deserialization this is null.
	 */
	private transient String parameterValueSourceDesc;								// Optional user-defined description of value surce.[e.g. Province depending on country]
	

	/**
	 * Strings start as empty text and the default value as NONE. Only parameterType and
	 * paramterValue start null.
	 */
	public SubreportQueryParameterDTO()									
	{
		this.queryParameterID = 0;	
		this.subreportID = 0;
		this.parameterName = "";										
		this.parameterPosition = 0;									
		this.operator = ""; 
		this.parameterPredeterminedValue = "";									
		this.parameterValueSourceID = "";
		this.parameterType = null;	
		this.parameterTypeFQN = "";
		this.parameterDefltValue = DefaultSystemGeneratedFields.NONE;
		this.paramterValue = null;
		this.parameterValueSourceDesc = "";
		this.approvalStatusID = 0;
		this.approver = "";
	}

	/**
	 * Builds a new entity on every call. On a deserialized instance the three transient fields are
	 * null, so the entity receives null for the type, the value and the source description.
	 */
	public SubreportQueryParameterEntity getAsSubreportQueryParameterEntity() 
	{
		SubreportQueryParameterEntity subreportQueryParameterEntity = new SubreportQueryParameterEntity();
		subreportQueryParameterEntity.setQueryParameterID(this.queryParameterID);
		subreportQueryParameterEntity.setSubreportID(this.subreportID);
		subreportQueryParameterEntity.setParameterName(this.parameterName);
		subreportQueryParameterEntity.setParameterPosition(this.parameterPosition);
		subreportQueryParameterEntity.setOperator(this.operator);
		subreportQueryParameterEntity.setParameterPredeterminedValue(this.parameterPredeterminedValue);
		subreportQueryParameterEntity.setParameterValueSourceID(this.parameterValueSourceID);
		subreportQueryParameterEntity.setParameterDefltValue(this.parameterDefltValue);
		subreportQueryParameterEntity.setParameterType(this.parameterType);
		subreportQueryParameterEntity.setParameterTypeFQN(this.parameterTypeFQN);
		subreportQueryParameterEntity.setApprovalStatusID(this.approvalStatusID);
		subreportQueryParameterEntity.setApprover(this.approver);
		subreportQueryParameterEntity.setParamterValue(this.paramterValue);
		subreportQueryParameterEntity.setParameterValueSourceDesc(this.parameterValueSourceDesc);
		return subreportQueryParameterEntity;
	}

	public long getQueryParameterID() {
		return queryParameterID;
	}



	public void setQueryParameterID(long queryParameterID) {
		this.queryParameterID = queryParameterID;
	}



	public long getSubreportID() {
		return subreportID;
	}



	public void setSubreportID(long subreportID) {
		this.subreportID = subreportID;
	}



	public String getParameterName() {
		return parameterName;
	}



	public void setParameterName(String parameterName) {
		this.parameterName = parameterName;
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



	public void setParameterDefltValue(
			DefaultSystemGeneratedFields parameterDefltValue) {
		this.parameterDefltValue = parameterDefltValue;
	}



	public String getParameterPredeterminedValue() {
		return parameterPredeterminedValue;
	}



	public void setParameterPredeterminedValue(String parameterPredeterminedValue) {
		this.parameterPredeterminedValue = parameterPredeterminedValue;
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



	/**
	 * Returns null on a deserialized instance, because the field is transient.
	 */
	public Class getParameterType() {
		return parameterType;
	}



	public void setParameterType(Class parameterType) {
		this.parameterType = parameterType;
	}



	public String getParameterTypeFQN() {
		return parameterTypeFQN;
	}



	public void setParameterTypeFQN(String parameterTypeFQN) {
		this.parameterTypeFQN = parameterTypeFQN;
	}



	public int getApprovalStatusID() {
		return approvalStatusID;
	}



	public void setApprovalStatusID(int approvalStatusID) {
		this.approvalStatusID = approvalStatusID;
	}



	public String getApprover() {
		return approver;
	}



	public void setApprover(String approver) {
		this.approver = approver;
	}



	/**
	 * Returns null after deserialization, because the field is transient, even if a value was set
	 * before writing.
	 */
	public Object getParamterValue() {
		return paramterValue;
	}



	public void setParamterValue(Object paramterValue) {
		this.paramterValue = paramterValue;
	}



	/**
	 * Can return null after deserialization even though the constructor sets empty text.
	 */
	public String getParameterValueSourceDesc() {
		return parameterValueSourceDesc;
	}



	public void setParameterValueSourceDesc(String parameterValueSourceDesc) {
		this.parameterValueSourceDesc = parameterValueSourceDesc;
	}
	

}
