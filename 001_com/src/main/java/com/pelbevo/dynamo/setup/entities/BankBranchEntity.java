/*
 * JPA entity mapped to the BANKBRANCH table and keyed by sort code, holding a branch's bank code,
 * two address lines, city and state references, routing system name and approval data. The
 * constructor sets every string column except the approver to an empty string. equals and hashCode
 * rest only on the sort code, so two instances with the same code count as one branch in sets and
 * maps, whatever their other fields hold.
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
@Table(name = "BANKBRANCH")

public class BankBranchEntity extends AbstractEntity implements Serializable {

    /**
     * Primary key, and the only field that equals and hashCode read.
     */
    @Id
    @Column(name = "SORT_CODE", columnDefinition = "Varchar2(20)")
    private String sortCode;

    @Column(name = "BANK_CODE", columnDefinition = "Varchar2(5)")
    private String bankCode;

    @Column(name = "ADDRESS_LINE_1", columnDefinition = "Varchar2(255)")
    private String addressLine1;

    @Column(name = "ADDRESS_LINE_2", columnDefinition = "Varchar2(255)")
    private String addressLine2;

    /**
     * Primitive long, so an unset city reads as 0 rather than null.
     */
    @Column(name = "CITY_ID", columnDefinition = "Number")
    private long cityID;

    @Column(name = "STATE_CODE", columnDefinition = "Varchar2(5)")
    private String stateCode;

    @Column(name = "ROUTING_SYSTEM_NAME", columnDefinition = "Varchar2(30)")
    private String routingSystemName;

    /**
     * The constructor leaves this at the int default of 0.
     */
    @Column(name = "APPROVAL_STATUS_ID", columnDefinition = "NUMBER(3)")
    private int approvalStatusID;

    @Column(name = "APPROVER_NAME", columnDefinition = "Varchar2(60)")
    private String approver = "";

    /**
     * Declared transient, so JPA and Java serialization both skip it; each new instance starts
     * with its own trail object.
     */
    private transient BusinessActionTrailEntity actionTrail = new BusinessActionTrailEntity();

    /**
     * Empty strings rather than null let equals call getSortCode().equals on a fresh instance
     * without a null check.
     */
    public BankBranchEntity() {
        setBankCode("");
        setAddressLine1("");
        setAddressLine2("");
        setCityID(0);
        setStateCode("");
        setSortCode("");
        setRoutingSystemName("");
    }

    @Override
    public boolean equals(Object o) {
        // Compares only sort codes, so branch "A1" of bank X equals branch "A1" of bank Y.
        return o instanceof BankBranchEntity && ((BankBranchEntity) o).getSortCode().equals(getSortCode());
    }

    @Override
    public int hashCode() {
        // Hashes the same single field as equals, with 0 for a null code, so equal branches land
        // in the same bucket.
        return getSortCode() == null ? 0 : getSortCode().hashCode();
    }

    public String getBankCode() {
        return bankCode;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public String getAddressLine1() {
        return addressLine1;
    }

    public void setAddressLine1(String addressLine1) {
        this.addressLine1 = addressLine1;
    }

    public String getAddressLine2() {
        return addressLine2;
    }

    public void setAddressLine2(String addressLine2) {
        this.addressLine2 = addressLine2;
    }

    public long getCityID() {
        return cityID;
    }

    public void setCityID(long cityID) {
        this.cityID = cityID;
    }

    public String getStateCode() {
        return stateCode;
    }

    public void setStateCode(String stateCode) {
        this.stateCode = stateCode;
    }

    public String getSortCode() {
        return sortCode;
    }

    public void setSortCode(String sortCode) {
        this.sortCode = sortCode;
    }

    public String getRoutingSystemName() {
        return routingSystemName;
    }

    public void setRoutingSystemName(String routingSystemName) {
        this.routingSystemName = routingSystemName;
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
     * Overrides the superclass setter, so callers that hold an AbstractEntity reach this field.
     */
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
