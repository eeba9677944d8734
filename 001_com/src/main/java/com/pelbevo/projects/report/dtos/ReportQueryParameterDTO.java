/*
 * Holds one query parameter of a report: its name and display name, comparison operator, position,
 * value source keys, declared type and current value, plus approval data. The constructor sets
 * text fields to empty strings and numbers to zero, and leaves parameterDefltValue, parameterType
 * and paramterValue null. getAsReportQueryParameterEntity copies all sixteen fields into a new
 * ReportQueryParameterEntity, and NordevexReportDTO calls it once for each entry of its query
 * parameter list.
 */
package com.pelbevo.projects.report.dtos;

import com.pelbevo.projects.report.entities.DefaultSystemGeneratedFields;
import com.pelbevo.projects.report.entities.ReportQueryParameterEntity;

import java.io.Serializable;

/**
 * DATA TRANSFER OBJECT (DTO)
 * Represents query parameter for report.
 */
public class ReportQueryParameterDTO implements Serializable
{
	

	private long	queryParameterID;
	private long	reportID;
	private String parameterName;													// Parameter name. E.g. REPORT_TITLE
	private String parameterPresentableName; 										// Presentable name of parameter
	private String operator;														// Operator. E.g.BETWEEN	=
	/**
	 * Has no constructor default, so it stays null and reaches the entity as null unless set. The
	 * sub-report parameter starts at NONE instead.
	 */
	private DefaultSystemGeneratedFields parameterDefltValue;											
	private String parameterPredeterminedValue;										// Predetermined value.E.g. True
	private int	   parameterPosition;												// Parameter position/order number. E.g. 1
	private String parameterValueSourceID;											// Parameter source ID (AbstractDataSource ID)
	private String valueListSourceKey;												// Database field containing ID (foreign key) to select from corresponding value list. 
	/**
	 * Transient, so default serialization skips it and a deserialized copy holds null here.
	 * parameterTypeFQN is not transient and keeps its text across serialization.
	 */
	private transient Class parameterType;											// Parameter type (Class)
	private String parameterTypeFQN;												// Parameter type fully qualified name 
	private int	   approvalStatusID;												// Approval status, whether new, pending approval,etc.						
	private String approver;														// Approver 
	/**
	 * Not transient, so serializing this DTO needs the object held here to be serializable at run
	 * time; otherwise writing fails with NotSerializableException.
	 */
	private Object paramterValue;													// Value of parameter, e.g. java.lang.String -> "MyName"
	private String parameterValueSourceDesc;										// Optional user-defined description of value surce.[e.g. Province depending on country]
	
	/**
	 * Strings start as empty text rather than null, so callers can compare or concatenate them
	 * without null checks until a setter stores null.
	 */
	public ReportQueryParameterDTO()									
	{
		this.queryParameterID = 0;	
		this.reportID = 0;
		this.parameterName = "";										
		this.parameterPresentableName = ""; 										
		this.parameterPosition = 0;									
		this.operator = ""; 
		this.parameterPredeterminedValue = "";									
		this.parameterValueSourceID = "";	
		this.valueListSourceKey = "";
		this.parameterType = null;	
		this.parameterTypeFQN = "";
		this.paramterValue = null;
		this.parameterValueSourceDesc = "";
		this.approver = "";
		this.approvalStatusID = 0;
	}

	/**
	 * Builds a fresh entity on every call. Values are passed by reference, so the entity and this
	 * DTO share the same paramterValue object and Class instance.
	 */
	public ReportQueryParameterEntity getAsReportQueryParameterEntity() 
	{
		ReportQueryParameterEntity reportQueryParameterEntity = new ReportQueryParameterEntity();
		reportQueryParameterEntity.setQueryParameterID(this.queryParameterID);
		reportQueryParameterEntity.setReportID(this.reportID);
		reportQueryParameterEntity.setParameterName(this.parameterName);
		reportQueryParameterEntity.setParameterPosition(this.parameterPosition);
		reportQueryParameterEntity.setOperator(this.operator);
		reportQueryParameterEntity.setParameterPredeterminedValue(this.parameterPredeterminedValue);
		reportQueryParameterEntity.setParameterValueSourceID(this.parameterValueSourceID);
		reportQueryParameterEntity.setParameterPresentableName(this.parameterPresentableName);
		reportQueryParameterEntity.setParameterDefltValue(this.parameterDefltValue);
		reportQueryParameterEntity.setValueListSourceKey(this.valueListSourceKey);
		reportQueryParameterEntity.setParameterType(this.parameterType);
		reportQueryParameterEntity.setParameterTypeFQN(this.parameterTypeFQN);
		reportQueryParameterEntity.setApprovalStatusID(this.approvalStatusID);
		reportQueryParameterEntity.setApprover(this.approver);
		reportQueryParameterEntity.setParamterValue(this.paramterValue);
		reportQueryParameterEntity.setParameterValueSourceDesc(this.parameterValueSourceDesc);
		return reportQueryParameterEntity;
	}

	public long getQueryParameterID() {
		return queryParameterID;
	}



	public void setQueryParameterID(long queryParameterID) {
		this.queryParameterID = queryParameterID;
	}



	public long getReportID() {
		return reportID;
	}



	public void setReportID(long reportID) {
		this.reportID = reportID;
	}



	public String getParameterName() {
		return parameterName;
	}



	public void setParameterName(String parameterName) {
		this.parameterName = parameterName;
	}



	public String getParameterPresentableName() {
		return parameterPresentableName;
	}



	public void setParameterPresentableName(String parameterPresentableName) {
		this.parameterPresentableName = parameterPresentableName;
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



	public String getValueListSourceKey() {
		return valueListSourceKey;
	}



	public void setValueListSourceKey(String valueListSourceKey) {
		this.valueListSourceKey = valueListSourceKey;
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



	public Object getParamterValue() {
		return paramterValue;
	}



	/**
	 * Accepts any object. Its class should match parameterType, but nothing here checks that.
	 */
	public void setParamterValue(Object paramterValue) {
		this.paramterValue = paramterValue;
	}



	public String getParameterValueSourceDesc() {
		return parameterValueSourceDesc;
	}



	public void setParameterValueSourceDesc(String parameterValueSourceDesc) {
		this.parameterValueSourceDesc = parameterValueSourceDesc;
	}
	

}
