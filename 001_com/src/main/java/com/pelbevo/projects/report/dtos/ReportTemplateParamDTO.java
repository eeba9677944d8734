/*
 * Holds one named template parameter of a report: a text value, an optional system-generated
 * default, a data type and approval data. The constructor starts with empty text, zero ids and
 * STRING_TYPE, and leaves defaultValue null. getAsReportTemplateParamEntity copies all eight
 * fields into a new ReportTemplateParamEntity, and NordevexReportDTO calls it for each entry of
 * its template parameter list.
 */
package com.pelbevo.projects.report.dtos;

import com.pelbevo.abstractobjects.AbstractTemplateDataType;
import com.pelbevo.projects.report.entities.DefaultSystemGeneratedFields;
import com.pelbevo.projects.report.entities.ReportTemplateParamEntity;

import java.io.Serializable;

/**
 * DATA TRANSFER OBJECT (DTO)
 * Parameter for report template.
 */
public class ReportTemplateParamDTO implements Serializable
{

	private long parameterID;
	private long reportID;
	private String parameterName;
	/**
	 * Kept as text whatever dataType says; nothing in this class parses or checks it against the
	 * type.
	 */
	private String parameterValue;
	/**
	 * Has no constructor default, so it stays null and reaches the entity as null unless set.
	 */
	private DefaultSystemGeneratedFields defaultValue;
	private AbstractTemplateDataType dataType;
	private int	   approvalStatusID;												// Approval status, whether new, pending approval,etc.						
	/**
	 * Starts as empty text here, whereas NordevexReportDTO leaves its approver null.
	 */
	private String approver;														// Approver 
	
	public ReportTemplateParamDTO() 
	{
		this.parameterID = 0;
		this.reportID = 0;
		this.parameterName = "";
		this.parameterValue = "";
		this.dataType = AbstractTemplateDataType.STRING_TYPE;
		this.approver = "";
		this.approvalStatusID = 0;
	}
	
	/**
	 * Creates a new entity on every call and copies each field as it is, nulls included, with no
	 * validation or conversion.
	 */
	public ReportTemplateParamEntity getAsReportTemplateParamEntity() 
	{
		ReportTemplateParamEntity reportParamEntity = new ReportTemplateParamEntity();
		reportParamEntity.setParameterID(this.parameterID);
		reportParamEntity.setReportID(this.reportID);
		reportParamEntity.setParameterName(this.parameterName);
		reportParamEntity.setParameterValue(this.parameterValue);
		reportParamEntity.setDefaultValue(this.defaultValue);
		reportParamEntity.setDataType(this.dataType);
		reportParamEntity.setApprovalStatusID(this.approvalStatusID);
		reportParamEntity.setApprover(this.approver);
		return reportParamEntity;
	}
	


	public long getParameterID() {
		return parameterID;
	}

	public void setParameterID(long parameterID) {
		this.parameterID = parameterID;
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

	public String getParameterValue() {
		return parameterValue;
	}

	public void setParameterValue(String parameterValue) {
		this.parameterValue = parameterValue;
	}

	public DefaultSystemGeneratedFields getDefaultValue() {
		return defaultValue;
	}

	public void setDefaultValue(DefaultSystemGeneratedFields defaultValue) {
		this.defaultValue = defaultValue;
	}

	public AbstractTemplateDataType getDataType() {
		return dataType;
	}

	public void setDataType(AbstractTemplateDataType dataType) {
		this.dataType = dataType;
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




}
