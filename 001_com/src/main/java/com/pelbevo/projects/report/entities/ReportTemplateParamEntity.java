/*
 * Stores one named template parameter of a report as a JPA row in REPORT_TEMPLT_PARAM, keyed by
 * parameterID and linked to its report by reportID. Each parameter carries a text value, a
 * DefaultSystemGeneratedFields default and a data type stored as an AbstractTemplateDataType
 * ordinal. equals and hashCode go by the pair of parameter name and report ID, not by the primary
 * key. cloneEntity and getAsReportTemplateParamDTO copy the fields into a new entity or a
 * ReportTemplateParamDTO.
 */
package com.pelbevo.projects.report.entities;

import com.pelbevo.abstractobjects.AbstractEntity;
import com.pelbevo.abstractobjects.AbstractTemplateDataType;
import com.pelbevo.abstractobjects.AbstractTemplateParamEntity;
import com.pelbevo.projects.report.dtos.ReportTemplateParamDTO;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name="REPORT_TEMPLT_PARAM") 
public class ReportTemplateParamEntity extends AbstractEntity implements Serializable, AbstractTemplateParamEntity {
	
	/**
	 * Primary key; the constructor starts it at 0, and equals does not look at it.
	 */
	@Id
	@Column(name="TEMPLT_PARAM_ID", columnDefinition="NUMBER(11)")
	private long parameterID;
	
	@Column(name="REPORT_ID", columnDefinition="NUMBER(11)")
	private long reportID;
	
	@Column(name="PARAM_NAME", columnDefinition="VARCHAR2(60)")
	private String parameterName;
	
	/**
	 * Parameter value kept as text of up to 255 characters, whatever dataType says.
	 */
	@Column(name="PARAM_VALUE", columnDefinition="VARCHAR2(255)")
	private String parameterValue;
	
	@Column(name="PARAM_DEF_VALUE", columnDefinition="VARCHAR2(255)")
	private DefaultSystemGeneratedFields defaultValue;
	
	/**
	 * Saved as the constant's ordinal in a one-digit column, the same numbering that
	 * setDataType(int) compares against. Reordering AbstractTemplateDataType constants would
	 * change what stored rows mean.
	 */
	@Enumerated(EnumType.ORDINAL)
	@Column(name="PARAM_DATA_TYPE", columnDefinition="NUMBER(1)")
	private AbstractTemplateDataType dataType;
	
	@Column(name="APPROVAL_STATUS_ID", columnDefinition="NUMBER(3)")
	private int approvalStatusID;
	
	@Column(name="APPROVER_NAME", columnDefinition="Varchar2(60)")
	private String approver = "";
	
	/**
	 * dataType starts as STRING_TYPE, so a new parameter is text-typed until told otherwise.
	 * defaultValue stays null and approvalStatusID 0, while approver gets "" from its initializer.
	 */
	public ReportTemplateParamEntity() {
		super();
		parameterID = 0l;
		reportID = 0l;
		parameterName = "";
		parameterValue = "";
		dataType = AbstractTemplateDataType.STRING_TYPE;
	}
	
	/**
	 * Copies each field of this class into a new instance by direct assignment, bypassing the
	 * setters.
	 */
	public ReportTemplateParamEntity cloneEntity() {
		ReportTemplateParamEntity entity = new ReportTemplateParamEntity();
		entity.parameterID = parameterID;
		entity.reportID = reportID;
		entity.parameterName = parameterName;
		entity.parameterValue = parameterValue;
		entity.defaultValue = defaultValue;
		entity.dataType = dataType;
		entity.approvalStatusID = approvalStatusID;
		entity.approver = approver;
		return entity;
	}
	
	/**
	 * Passes the same eight fields that cloneEntity copies to a new ReportTemplateParamDTO through
	 * its setters.
	 */
	public ReportTemplateParamDTO getAsReportTemplateParamDTO() {
		ReportTemplateParamDTO entity = new ReportTemplateParamDTO();
		entity.setParameterID(parameterID);
		entity.setReportID(reportID);
		entity.setParameterName(parameterName);
		entity.setParameterValue(parameterValue);
		entity.setDefaultValue(defaultValue);
		entity.setDataType(dataType);
		entity.setApprovalStatusID(approvalStatusID);
		entity.setApprover(approver);
		return entity;
	}
	
	/**
	 * Equal when parameter name and report ID match. For example, "total" in report 12 equals any
	 * other "total" in report 12, whatever its ID or value. The argument's name is dereferenced,
	 * so it must be non-null.
	 */
	public boolean equals(Object o) {
		boolean eqls = false;
		if (o instanceof ReportTemplateParamEntity)
			eqls = ((ReportTemplateParamEntity) o).getParameterName().equals(getParameterName())
			&& ((ReportTemplateParamEntity) o).getReportID() == getReportID();
		return eqls;
	}

	public int hashCode() {
		// A null name counts as 0. For example, name "" (hash 0) with reportID 5 gives 31 * 0 +
		// Long.hashCode(5) = 5, built from the same two fields that equals checks.
		int result = getParameterName() == null ? 0 : getParameterName().hashCode();
		return 31 * result + Long.hashCode(getReportID());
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

	/**
	 * @return the dataType
	 */
	public AbstractTemplateDataType getDataType() {
		return dataType;
	}

	/**
	 * @param dataType the dataType to set
	 */
	public void setDataType(AbstractTemplateDataType dataType) {
		this.dataType = dataType;
	}
	
	/**
	 * Turns a stored ordinal back into its constant by comparing it with each of six constants in
	 * turn. A number matching none of them, such as -1, leaves dataType unchanged and raises no
	 * error.
	 */
	public void setDataType(int dataTypeOrd) {
		if (dataTypeOrd == AbstractTemplateDataType.STRING_TYPE.ordinal())
			dataType = AbstractTemplateDataType.STRING_TYPE;
		else if (dataTypeOrd == AbstractTemplateDataType.INTEGER_TYPE.ordinal())
			dataType = AbstractTemplateDataType.INTEGER_TYPE;
		else if (dataTypeOrd == AbstractTemplateDataType.FLOATING_POINT_TYPE.ordinal())
			dataType = AbstractTemplateDataType.FLOATING_POINT_TYPE;
		else if (dataTypeOrd == AbstractTemplateDataType.MONEY_DIGIT_TYPE.ordinal())
			dataType = AbstractTemplateDataType.MONEY_DIGIT_TYPE;
		else if (dataTypeOrd == AbstractTemplateDataType.MONEY_WORD_TYPE.ordinal())
			dataType = AbstractTemplateDataType.MONEY_WORD_TYPE;
		else if (dataTypeOrd == AbstractTemplateDataType.DATE_TYPE.ordinal())
			dataType = AbstractTemplateDataType.DATE_TYPE;
		
	}

	/**
	 * @return the defaultValue
	 */
	public DefaultSystemGeneratedFields getDefaultValue() {
		return defaultValue;
	}

	/**
	 * @param defaultValue the defaultValue to set
	 */
	public void setDefaultValue(DefaultSystemGeneratedFields defaultValue) {
		this.defaultValue = defaultValue;
	}

	@Override
	public long getParameterID() {
		return parameterID;
	}

	@Override
	public void setParameterID(long parameterID) {
		this.parameterID = parameterID;
	}

	/**
	 * @return the reportID
	 */
	public long getReportID() {
		return reportID;
	}

	/**
	 * @param reportID the reportID to set
	 */
	public void setReportID(long reportID) {
		this.reportID = reportID;
	}

	/**
	 * @return the approvalStatusID
	 */
	public int getApprovalStatusID() {
		return approvalStatusID;
	}

	/**
	 * @param approvalStatusID the approvalStatusID to set
	 */
	public void setApprovalStatusID(int approvalStatusID) {
		this.approvalStatusID = approvalStatusID;
	}

	/**
	 * @return the approver
	 */
	public String getApprover() {
		return approver;
	}

	/**
	 * @param approver the approver to set
	 */
	public void setApprover(String approver) {
		this.approver = approver;
	}
}
