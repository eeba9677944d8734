/*
 * Maps a PAYOUT_CHANNEL row to a channel's ID, name, description, entry date and approval fields.
 * A transient action trail rides along and is kept out of persistence and serialization. Equality
 * and hashing depend only on the name, compared case-sensitively, so two channels with the same
 * name but different IDs are equal.
 */
package com.pelbevo.dynamo.setup.entities;

import com.pelbevo.abstractobjects.AbstractEntity;
import com.pelbevo.dynamo.common.entities.BusinessActionTrailEntity;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "PAYOUT_CHANNEL")
public class PayoutChannelEntity extends AbstractEntity implements Serializable {

	/**
	 * The primary key, mapped to a column named just ID with no declared precision.
	 */
	@Id
	@Column(name = "ID", columnDefinition = "Number")
	private int payoutChannelID;

	@Column(name = "NAME", columnDefinition = "Varchar2(50)")
	private String payoutChannelName;

	@Column(name = "DESCRIPTION", columnDefinition = "Varchar2(50)")
	private String payoutChannelDesc;

	/**
	 * Mapped as a DATE temporal, so only the calendar date is kept and any time of day in the Date
	 * is not persisted.
	 */
	@Column(name = "ENTRY_DATE", columnDefinition = "DATE")
	@Temporal(TemporalType.DATE)
	private Date entryDate;

	@Column(name = "APPROVAL_STATUS_ID", columnDefinition = "NUMBER(3)")
	private int approvalStatusID;

	@Column(name = "APPROVER_NAME", columnDefinition = "Varchar2(60)")
	private String approver = "";

	private transient BusinessActionTrailEntity actionTrail = new BusinessActionTrailEntity();

	/**
	 * The entry date is not set here and stays null until assigned.
	 */
	public PayoutChannelEntity() {
		this.payoutChannelID = 0;
		this.payoutChannelName = "";
		this.payoutChannelDesc = "";
	}

	@Override
	public boolean equals(Object o) {
		// "Bank" and "bank" are different channels here, because the name comparison is
		// case-sensitive.
		return o instanceof PayoutChannelEntity && ((PayoutChannelEntity) o).getPayoutChannelName()
				.equals(this.getPayoutChannelName());
	}

	@Override
	public int hashCode() {
		// Uses only the name, matching equals; a null name hashes to 0.
		return getPayoutChannelName() == null ? 0 : getPayoutChannelName().hashCode();
	}

	public int getPayoutChannelID() {
		return payoutChannelID;
	}

	public void setPayoutChannelID(int payoutChannelID) {
		this.payoutChannelID = payoutChannelID;
	}

	public String getPayoutChannelName() {
		return payoutChannelName;
	}

	public void setPayoutChannelName(String payoutChannelName) {
		this.payoutChannelName = payoutChannelName;
	}

	public String getPayoutChannelDesc() {
		return payoutChannelDesc;
	}

	public void setPayoutChannelDesc(String payoutChannelDesc) {
		this.payoutChannelDesc = payoutChannelDesc;
	}

	public Date getEntryDate() {
		return entryDate;
	}

	public void setEntryDate(Date entryDate) {
		this.entryDate = entryDate;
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

	@Override
	public void setApprover(String approver) {
		this.approver = approver;
	}

	public BusinessActionTrailEntity getActionTrail() {
		return actionTrail;
	}

	public void setActionTrail(BusinessActionTrailEntity actionTrail) {
		this.actionTrail = actionTrail;
	}

}
