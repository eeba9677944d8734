package com.pelbevo.projects.report.entities;

import com.pelbevo.abstractobjects.AbstractEntity;
import com.pelbevo.dynamo.common.entities.BusinessActionTrailEntity;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * JPA entity for a named trigger, stored in NORDEVEX_REPORT_TRIGGER. Report schedules refer to it
 * through reportTriggerID.
 */
@Entity
@Table(name="NORDEVEX_REPORT_TRIGGER")
public class ReportTriggerEntity extends AbstractEntity implements Serializable {

	@Id
	@Column(name="REPORT_TRIGGER_ID", columnDefinition="Number(12)")
	private long reportTriggerID;
	
	@Column(name="TRIGGER_NAME", columnDefinition="VARCHAR2(60)")
	private String triggerName;
	
	/**
	 * The column holds at most 20 characters, so a longer cron expression will not fit.
	 */
	@Column(name="TRIGGER_EXPR", columnDefinition="VARCHAR2(20)")
	private String triggerCronExpression;
	
	@Column(name="APPROVAL_STATUS_ID", columnDefinition="NUMBER(3)")
	private int approvalStatusID;
	
	@Column(name="APPROVER_NAME", columnDefinition="Varchar2(60)")
	private String approver = "";
	
	/**
	 * Not stored; each instance starts with its own new trail object.
	 */
	private transient BusinessActionTrailEntity actionTrail = new BusinessActionTrailEntity();

	public ReportTriggerEntity() {
		super();
		reportTriggerID = 0l;
		triggerName = "";
		triggerCronExpression = "";
	}
	
	/**
	 * actionTrail is not copied, so the clone keeps the fresh trail it got when it was built.
	 */
	public ReportTriggerEntity cloneEntity() {
		ReportTriggerEntity entity = new ReportTriggerEntity();
		entity.reportTriggerID = reportTriggerID;
		entity.triggerName = triggerName;
		entity.triggerCronExpression = triggerCronExpression;
		entity.approvalStatusID = approvalStatusID;
		entity.approver = approver;
		return entity;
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
	 * @return the triggerName
	 */
	public String getTriggerName() {
		return triggerName;
	}

	/**
	 * @param triggerName the triggerName to set
	 */
	public void setTriggerName(String triggerName) {
		this.triggerName = triggerName;
	}

	/**
	 * @return the triggerCronExpression
	 */
	public String getTriggerCronExpression() {
		return triggerCronExpression;
	}

	/**
	 * @param triggerCronExpression the triggerCronExpression to set
	 */
	public void setTriggerCronExpression(String triggerCronExpression) {
		this.triggerCronExpression = triggerCronExpression;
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
	 * @return the actionTrail
	 */
	public BusinessActionTrailEntity getActionTrail() {
		return actionTrail;
	}

	/**
	 * @param actionTrail the actionTrail to set
	 */
	public void setActionTrail(BusinessActionTrailEntity actionTrail) {
		this.actionTrail = actionTrail;
	}
	
	
}
