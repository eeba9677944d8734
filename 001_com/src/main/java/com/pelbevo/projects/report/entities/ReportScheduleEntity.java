package com.pelbevo.projects.report.entities;

import com.pelbevo.abstractobjects.AbstractEntity;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * JPA entity for a scheduled report, stored in NORDEVEX_REPORT_SCHEDULE. It points to its trigger
 * through reportTriggerID; reportTriggerName is transient and is filled in for display only.
 */
@Entity
@Table(name="NORDEVEX_REPORT_SCHEDULE")
public class ReportScheduleEntity extends AbstractEntity implements Serializable {

	@Id
	@Column(name="REPORT_SCHED_ID", columnDefinition="Number(12)")
	private long reportScheduleID;
	
	@Column(name="REPORT_TRIGGER_ID", columnDefinition="Number(12)")
	private long reportTriggerID;
	
	@Column(name="REPORT_TITLE", columnDefinition="VARCHAR2(65)")
	private String reportTitle;
	
	@Column(name="APPLIC_SYS_ID", columnDefinition="Number(12)")
	private long applicationID;
	
	@Column(name="APPROVAL_STATUS_ID", columnDefinition="NUMBER(3)")
	private int approvalStatusID;
	
	/**
	 * Defaults to "" here; the constructor leaves approvalStatusID at 0.
	 */
	@Column(name="APPROVER_NAME", columnDefinition="Varchar2(60)")
	private String approver = "";
	
	private transient String reportTriggerName;

	public ReportScheduleEntity() {
		super();
		reportScheduleID = 0l;
		reportTriggerID = 0l;
		reportTitle = "";
		applicationID = 0l;
		reportTriggerName = "";
	}

	/**
	 * Copies the transient reportTriggerName too, so the clone keeps its display name.
	 */
	public ReportScheduleEntity cloneEntity() {
		ReportScheduleEntity entity = new ReportScheduleEntity();
		entity.reportScheduleID = reportScheduleID;
		entity.reportTriggerID = reportTriggerID;
		entity.reportTitle = reportTitle;
		entity.applicationID = applicationID;
		entity.reportTriggerName = reportTriggerName;
		entity.approvalStatusID = approvalStatusID;
		entity.approver = approver;
		return entity;
	}
	
	/**
	 * Compares IDs when the argument's ID is above 0, and otherwise compares titles. Only the
	 * argument's ID is checked, so a.equals(b) and b.equals(a) can differ when only one of them
	 * has been saved.
	 */
	public boolean equals(Object o) {
		boolean eqls = false;
		if (o instanceof ReportScheduleEntity) {
			if (((ReportScheduleEntity) o).getReportScheduleID() > 0l)
				eqls = ((ReportScheduleEntity) o).getReportScheduleID() == getReportScheduleID();
			else
				eqls = ((ReportScheduleEntity) o).getReportTitle().equals(getReportTitle());
		}
		return eqls;
	}

	public int hashCode() {
		// equals goes by ID or by title, so equal schedules may share no field; only a constant fits.
		return ReportScheduleEntity.class.getName().hashCode();
	}

	/**
	 * @return the reportScheduleID
	 */
	public long getReportScheduleID() {
		return reportScheduleID;
	}

	/**
	 * @param reportScheduleID the reportScheduleID to set
	 */
	public void setReportScheduleID(long reportScheduleID) {
		this.reportScheduleID = reportScheduleID;
	}

	/**
	 * @return the reportTriggerID
	 */
	public long getReportTriggerID() {
		return reportTriggerID;
	}

	/**
	 * @param reportTriggerID the reportTriggerID to set
	 */
	public void setReportTriggerID(long reportTriggerID) {
		this.reportTriggerID = reportTriggerID;
	}

	/**
	 * @return the reportTitle
	 */
	public String getReportTitle() {
		return reportTitle;
	}

	/**
	 * @param reportTitle the reportTitle to set
	 */
	public void setReportTitle(String reportTitle) {
		this.reportTitle = reportTitle;
	}

	/**
	 * @return the reportTriggerName
	 */
	public String getReportTriggerName() {
		return reportTriggerName;
	}

	/**
	 * @param reportTriggerName the reportTriggerName to set
	 */
	public void setReportTriggerName(String reportTriggerName) {
		this.reportTriggerName = reportTriggerName;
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

	/**
	 * @return the applicationID
	 */
	public long getApplicationID() {
		return applicationID;
	}

	/**
	 * @param applicationID the applicationID to set
	 */
	public void setApplicationID(long applicationID) {
		this.applicationID = applicationID;
	}
	
}
