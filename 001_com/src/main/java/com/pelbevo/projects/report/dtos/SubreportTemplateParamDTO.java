/*
 * Holds one named template parameter of a sub-report, keyed by subreportID: a text value, an
 * optional system-generated default, a data type and approval data. The constructor gives empty
 * text, zero ids, status 0 and STRING_TYPE, and leaves defaultValue null.
 * getAsSubreportTemplateParamEntity copies all eight fields into a new
 * SubreportTemplateParamEntity. The fields match the report-level template parameter, except that
 * subreportID takes the place of reportID.
 */
package com.pelbevo.projects.report.dtos;

import com.pelbevo.abstractobjects.AbstractTemplateDataType;
import com.pelbevo.projects.report.entities.DefaultSystemGeneratedFields;
import com.pelbevo.projects.report.entities.SubreportTemplateParamEntity;

import java.io.Serializable;

/**
 * Sub-report template parameter
 */
public class SubreportTemplateParamDTO implements Serializable
{

	private long parameterID;
	private long subreportID;
	private String parameterName;
	/**
	 * Stored as text whatever dataType says; this class neither parses it nor checks it.
	 */
	private String parameterValue;
	/**
	 * Has no constructor default, so it stays null and is passed to the entity as null unless set;
	 * the sub-report query parameter starts at NONE instead.
	 */
	private DefaultSystemGeneratedFields defaultValue;
	private AbstractTemplateDataType dataType;
	private int	   approvalStatusID;												// Approval status, whether new, pending approval,etc.						
	/**
	 * Starts as empty text in the constructor, so the entity gets an empty approver rather than
	 * null unless a caller stores null.
	 */
	private String approver;
	
	public SubreportTemplateParamDTO() 
	{
		this.parameterID = 0;
		this.subreportID = 0;
		this.parameterName = "";
		this.parameterValue = "";
		this.dataType = AbstractTemplateDataType.STRING_TYPE;
		this.approvalStatusID = 0;
		this.approver = "";
	}
	
	/**
	 * Creates a new entity on every call and copies each field as it is, with no validation or
	 * conversion.
	 */
	public SubreportTemplateParamEntity getAsSubreportTemplateParamEntity() 
	{
		SubreportTemplateParamEntity subreportParamEntity = new SubreportTemplateParamEntity();
		subreportParamEntity.setParameterID(this.parameterID);
		subreportParamEntity.setSubreportID(this.subreportID);
		subreportParamEntity.setParameterName(this.parameterName);
		subreportParamEntity.setParameterValue(this.parameterValue);
		subreportParamEntity.setDefaultValue(this.defaultValue);
		subreportParamEntity.setDataType(this.dataType);
		subreportParamEntity.setApprovalStatusID(this.approvalStatusID);
		subreportParamEntity.setApprover(this.approver);
		return subreportParamEntity;
	}
	
	public long getParameterID() {
		return parameterID;
	}

	public void setParameterID(long parameterID) {
		this.parameterID = parameterID;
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
