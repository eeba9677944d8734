/*
 * JPA entity for the BANK table, keyed by a numeric bank ID and also carrying a bank code, a name
 * and approval data. cloneEntity builds a fresh instance and copies the five persisted fields, and
 * the copy gets its own action trail from the constructor. equals matches on ID when the argument
 * has a positive ID and on code otherwise.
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
@Table(name = "BANK")

public class BankEntity extends AbstractEntity implements Serializable {

    @Id
    @Column(name = "BANK_ID", columnDefinition = "Number(10)")
    private long bankID;

    @Column(name = "BANK_CODE", columnDefinition = "VARCHAR2(10)")
    private String bankCode;

    @Column(name = "BANK_NAME", columnDefinition = "VARCHAR2(100)")
    private String bankName;

    @Column(name = "APPROVAL_STATUS_ID", columnDefinition = "NUMBER(3)")
    private int approvalStatusID;

    @Column(name = "APPROVER_NAME", columnDefinition = "Varchar2(60)")
    private String approver = "";

    /**
     * Transient, so neither JPA nor serialization keeps it.
     */
    private transient BusinessActionTrailEntity actionTrail = new BusinessActionTrailEntity();

    public BankEntity() {
        // With a zero ID, equals matches by code whenever this instance is the argument.
        bankID = 0l;
        bankCode = "";
        bankName = "";
    }

    @Override
    public BankEntity cloneEntity() {
        // Goes through the constructor, so actionTrail is a new object and is not shared with the
        // source.
        BankEntity entity = new BankEntity();
        entity.bankID = bankID;
        entity.bankCode = bankCode;
        entity.bankName = bankName;
        entity.approvalStatusID = approvalStatusID;
        entity.approver = approver;

        return entity;
    }

    @Override
    public boolean equals(Object o) {
        boolean eqls = false;
        if (o instanceof BankEntity) {
            // Only the argument's ID picks the rule. An argument with ID 7 equals a receiver with
            // ID 7 whatever their codes; an argument with ID 0 and code "GT" equals any receiver
            // whose code is "GT".
            if (((BankEntity) o).getBankID() > 0) {
                eqls = ((BankEntity) o).getBankID() == getBankID();
            } else {
                eqls = ((BankEntity) o).getBankCode().equals(getBankCode());
            }
        }
        return eqls;
    }

    @Override
    public int hashCode() {
        // equals goes by ID or by code, so equal banks may share no field; only a constant fits.
        return BankEntity.class.getName().hashCode();
    }

    public long getBankID() {
        return bankID;
    }

    public void setBankID(long bankID) {
        this.bankID = bankID;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankCode() {
        return bankCode;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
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
