/*
 * Holds one report field's metadata and copies it into a NordevexReportFieldMetaEntity. The
 * no-argument constructor fills every field with a default: empty strings, zero ids and digit
 * counts, INPUT value type, NONE format and a null parameter class. Callers fill the fields
 * through setters, then call getAsNordevexReportFieldMetaEntity, which builds a fresh entity on
 * each call and copies all fourteen fields into it one by one.
 */
package com.pelbevo.projects.report.dtos;

import com.pelbevo.abstractobjects.FieldValueType;
import com.pelbevo.projects.report.entities.NordevexReportFieldMetaEntity;
import com.pelbevo.projects.ulticoreparser.oop.dataobjects.ReportFieldFormatType;

import java.io.Serializable;

public class NordevexReportFieldMetaDTO implements Serializable {
	
	private long entityMetaNameID;
	private long reportID;
	private String databaseFieldName;
	private String entityFieldName;
	private String presentableName;
	private FieldValueType fieldValueType;
	private String routineSourceCode;
	/**
	 * This is the class type which represents the database field value.
	 */
	private Class parameterType;
	/**
	 * Kept separately from parameterType: the constructor sets this to "" and parameterType to
	 * null, and nothing here derives one from the other, so callers must set both.
	 */
	private String parameterTypeFQN;
	private ReportFieldFormatType reportFieldFormatType;
	/**
	 * This field and minFractionDigits both start at 0, and their setters store any int as given,
	 * so no ordering between the two and no sign is enforced here.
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
	 * approvalStatusID is not assigned here and keeps Java's default of 0, and approver gets ""
	 * from its field initializer, so a default instance has no null String fields.
	 */
	public NordevexReportFieldMetaDTO() {
		this.entityMetaNameID = 0;
		this.reportID = 0;
		this.databaseFieldName = "";
		this.entityFieldName = "";
		this.presentableName = "";
		this.fieldValueType = FieldValueType.INPUT;
		this.routineSourceCode = "";
		this.parameterType = null;
		this.parameterTypeFQN = "";
		this.reportFieldFormatType = ReportFieldFormatType.NONE;
		this.maxFractionDigits = 0;
		this.minFractionDigits = 0;
		
	}
	
	/**
	 * Creates a new entity on each call, so later changes to this DTO do not reach an entity that
	 * was already returned. Strings and the Class object are passed as references, not copied.
	 */
	public NordevexReportFieldMetaEntity getAsNordevexReportFieldMetaEntity () {
		NordevexReportFieldMetaEntity reportFieldMeta = new NordevexReportFieldMetaEntity();
		reportFieldMeta.setEntityMetaNameID(this.getEntityMetaNameID());
		reportFieldMeta.setReportID(this.getReportID());
		reportFieldMeta.setDatabaseFieldName(this.getDatabaseFieldName());
		reportFieldMeta.setEntityFieldName(this.getEntityFieldName());
		reportFieldMeta.setPresentableName(this.getPresentableName());
		reportFieldMeta.setParameterType(this.getParameterType());
		reportFieldMeta.setParameterTypeFQN(this.getParameterTypeFQN());
		reportFieldMeta.setFieldValueType(this.getFieldValueType());
		reportFieldMeta.setRoutineSourceCode(this.getRoutineSourceCode());
		reportFieldMeta.setReportFieldFormatType(this.getReportFieldFormatType());
		reportFieldMeta.setMaxFractionDigits(this.getMaxFractionDigits());
		reportFieldMeta.setMinFractionDigits(this.getMinFractionDigits());
		// Reading the two fields directly gives the same values as their getters, since those
		// getters only return the fields.
		reportFieldMeta.setApprovalStatusID(this.approvalStatusID);
        reportFieldMeta.setApprover(this.approver);
		return reportFieldMeta;
	}

	public long getEntityMetaNameID() {
		return entityMetaNameID;
	}

	public void setEntityMetaNameID(long entityMetaNameID) {
		this.entityMetaNameID = entityMetaNameID;
	}

	public long getReportID() {
		return reportID;
	}

	public void setReportID(long reportID) {
		this.reportID = reportID;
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

	public String getPresentableName() {
		return presentableName;
	}

	public void setPresentableName(String presentableName) {
		this.presentableName = presentableName;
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
	 * Stored as given, with no check against parameterTypeFQN, and passed unchanged to the entity
	 * during conversion.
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
	 * Accepts null in place of the "" default; whatever is stored here is copied unchanged into
	 * the entity.
	 */
	public void setApprover(String approver) {
		this.approver = approver;
	}

}
