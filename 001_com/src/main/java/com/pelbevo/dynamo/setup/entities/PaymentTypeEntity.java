/*
 * Maps a PAYMENT_TYPE row to a payment type's numeric ID, description and approval fields. A
 * transient action trail rides along and is neither persisted nor serialized. Beyond the
 * constructor defaults, the class holds only plain getters and setters.
 */
package com.pelbevo.dynamo.setup.entities;

import com.pelbevo.abstractobjects.AbstractEntity;
import com.pelbevo.dynamo.common.entities.BusinessActionTrailEntity;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "PAYMENT_TYPE")
public class PaymentTypeEntity extends AbstractEntity implements Serializable {

	/**
	 * The key column is declared only two digits wide, so IDs outside that range will not fit in
	 * the table even though the field is an int.
	 */
	@Id
	@Column(name = "PAYMENT_TYPE_ID", columnDefinition = "Number(2)")
	private int paymentTypeID;

	@Column(name = "PAYMENT_TYPE_DESC", columnDefinition = "Varchar2(50)")
	private String paymentTypeDesc;

	@Column(name = "APPROVAL_STATUS_ID", columnDefinition = "NUMBER(3)")
	private int approvalStatusID;

	@Column(name = "APPROVER_NAME", columnDefinition = "Varchar2(60)")
	private String approver = "";

	private transient BusinessActionTrailEntity actionTrail = new BusinessActionTrailEntity();

	/**
	 * Starts with ID 0 and an empty description; the approval status keeps the int default of 0,
	 * and the approver keeps its empty initializer.
	 */
	public PaymentTypeEntity() {
		this.paymentTypeID = 0;
		this.paymentTypeDesc = "";
	}

	public int getPaymentTypeID() {
		return paymentTypeID;
	}

	public void setPaymentTypeID(int paymentTypeID) {
		this.paymentTypeID = paymentTypeID;
	}

	public String getPaymentTypeDesc() {
		return paymentTypeDesc;
	}

	public void setPaymentTypeDesc(String paymentTypeDesc) {
		this.paymentTypeDesc = paymentTypeDesc;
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
