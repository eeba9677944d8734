/*
 * Holds one subreport field's metadata and copies it into a NordevexSubreportFieldMetaEntity. It
 * has the same shape as the report-level field meta DTO, with subreportID instead of a report id
 * and no presentable name. The constructor gives every field a default value. Each conversion call
 * builds a new entity and copies all thirteen fields into it. Because parameterType is transient,
 * it is not kept through Java serialization, but the other fields are.
 */
package com.pelbevo.projects.report.dtos;

import com.pelbevo.abstractobjects.FieldValueType;
import com.pelbevo.projects.report.entities.NordevexSubreportFieldMetaEntity;
import com.pelbevo.projects.ulticoreparser.oop.dataobjects.ReportFieldFormatType;

import java.io.Serializable;

/**
 * Carries one subreport field's metadata. getAsNordevexSubreportFieldMetaEntity converts it into
 * an entity.
 */
public class NordevexSubreportFieldMetaDTO implements Serializable {
	
	private long entityMetaNameID;
	private long subreportID;
	private String databaseFieldName;
	private String entityFieldName;
	private FieldValueType fieldValueType;
	private String routineSourceCode;
	/**
	 * This is the class type which represents the database field value.
	 */
	private transient Class parameterType;
	/**
	 * This String is written during serialization, while the transient parameterType is not, so
	 * after deserialization only this name still shows the parameter's type.
	 */
	private String parameterTypeFQN;
	private ReportFieldFormatType reportFieldFormatType;
	/**
	 * Both digit counts start at 0, and the setters store any int without comparing them.
	 */
	private int maxFractionDigits;
	private int minFractionDigits;
	/**
	 * Approval status id.
	 */
	private int approvalStatusID;
    /**
     * Approver of this field meta; empty when not set.
     */
    private String approver = "";
	
	/**
	 * approvalStatusID is not assigned here and stays 0, and approver starts as "" from its
	 * initializer.
	 */
	public NordevexSubreportFieldMetaDTO() {
		this.entityMetaNameID = 0;
		this.subreportID = 0;
		this.databaseFieldName = "";
		this.entityFieldName = "";
		this.fieldValueType = FieldValueType.INPUT;
		this.routineSourceCode = "";
		this.parameterType = null;
		this.parameterTypeFQN = "";
		this.reportFieldFormatType = ReportFieldFormatType.NONE;
		this.maxFractionDigits = 0;
		this.minFractionDigits = 0;
		
	}
	
	/**
	 * Builds a new entity on each call. Strings and the Class reference are passed on, not
	 * duplicated, and approvalStatusID and approver are read straight from their fields, which
	 * gives the same values as their getters.
	 */
	public NordevexSubreportFieldMetaEntity getAsNordevexSubreportFieldMetaEntity () {
		NordevexSubreportFieldMetaEntity subreportFieldMeta = new NordevexSubreportFieldMetaEntity();
		subreportFieldMeta.setEntityMetaNameID(this.getEntityMetaNameID());
		subreportFieldMeta.setSubreportID(this.getSubreportID());		
		subreportFieldMeta.setDatabaseFieldName(this.getDatabaseFieldName());
		subreportFieldMeta.setEntityFieldName(this.getEntityFieldName());
		// On an instance restored by deserialization this passes null, since the transient field
		// is not restored, while parameterTypeFQN still carries the name.
		subreportFieldMeta.setParameterType(this.getParameterType());
		subreportFieldMeta.setParameterTypeFQN(this.getParameterTypeFQN());
		subreportFieldMeta.setFieldValueType(this.getFieldValueType());
		subreportFieldMeta.setRoutineSourceCode(this.getRoutineSourceCode());
		subreportFieldMeta.setReportFieldFormatType(this.getReportFieldFormatType());
		subreportFieldMeta.setMaxFractionDigits(this.getMaxFractionDigits());
		subreportFieldMeta.setMinFractionDigits(this.getMinFractionDigits());
		subreportFieldMeta.setApprovalStatusID(this.approvalStatusID);
        subreportFieldMeta.setApprover(this.approver);
		return subreportFieldMeta;
	}

	public long getEntityMetaNameID() {
		return entityMetaNameID;
	}

	public void setEntityMetaNameID(long entityMetaNameID) {
		this.entityMetaNameID = entityMetaNameID;
	}

	public long getSubreportID() {
		return subreportID;
	}

	public void setSubreportID(long subreportID) {
		this.subreportID = subreportID;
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

	public FieldValueType getFieldValueType() {
		return fieldValueType;
	}

	public void setFieldValueType(FieldValueType fieldValueType) {
		this.fieldValueType = fieldValueType;
	}

	public String getRoutineSourceCode() {
		return routineSourceCode;
	}

	public void setRoutineSourceCode(String routineSourceCode) {
		this.routineSourceCode = routineSourceCode;
	}

	public Class getParameterType() {
		return parameterType;
	}

	/**
	 * Stored without any check against parameterTypeFQN, so the two can disagree if callers set
	 * only one of them.
	 */
	public void setParameterType(Class parameterType) {
		this.parameterType = parameterType;
	}

	public String getParameterTypeFQN() {
		return parameterTypeFQN;
	}

	public void setParameterTypeFQN(String parameterTypeFQN) {
		this.parameterTypeFQN = parameterTypeFQN;
	}

	public ReportFieldFormatType getReportFieldFormatType() {
		return reportFieldFormatType;
	}

	public void setReportFieldFormatType(ReportFieldFormatType reportFieldFormatType) {
		this.reportFieldFormatType = reportFieldFormatType;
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

	public int getApprovalStatusID() {
		return approvalStatusID;
	}

	public void setApprovalStatusID(int approvalStatusID) {
		this.approvalStatusID = approvalStatusID;
	}

	public String getApprover() {
		return approver;
	}

	/**
	 * Accepts null in place of the "" default, and the value reaches the entity unchanged.
	 */
	public void setApprover(String approver) {
		this.approver = approver;
	}

}
