/*
 * JPA entity for the COMPANY_IDENTITY table, keyed by an int, holding the company name, code,
 * registration number, headquarters branch ID, website, email, phone and approval data. A
 * transient headquarters branch name sits next to the stored branch ID and is not persisted.
 * equals and hashCode both use only the company name, so two rows with different keys but the same
 * name count as one company in collections.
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
@Table(name = "COMPANY_IDENTITY")
public class CompanyIdentityEntity extends AbstractEntity implements Serializable {

    /**
     * Primary key, ignored by equals and hashCode.
     */
    @Id
    @Column(name = "COMPANY_IDENTITY_ID", columnDefinition = "NUMBER(10)")
    private int companyIdentityID;

    @Column(name = "COMPANY_NAME", columnDefinition = "VARCHAR2(256)")
    private String companyName;

    @Column(name = "COMPANY_CODE", columnDefinition = "VARCHAR2(20)")
    private String companyCode;

    @Column(name = "REGISTRATION_NUMBER", columnDefinition = "VARCHAR2(20)")
    private String registrationNumber;

    /**
     * Stored only as an ID; the matching name is kept in the transient hqBranchName.
     */
    @Column(name = "HQ_BRANCH_ID", columnDefinition = "NUMBER(10)")
    private int hqBranchID;

    @Column(name = "COMPANY_WEBSITE", columnDefinition = "VARCHAR2(256)")
    private String companyWebsite;

    @Column(name = "COMPANY_EMAIL", columnDefinition = "VARCHAR2(256)")
    private String companyEmail;

    @Column(name = "COMPANY_PHONE", columnDefinition = "VARCHAR2(20)")
    private String companyPhone;

    @Column(name = "APPROVAL_STATUS_ID", columnDefinition = "NUMBER(3)")
    private int approvalStatusID;

    /**
     * Set to an empty string where it is declared, while the other columns get their values in the
     * constructor.
     */
    @Column(name = "APPROVER_NAME", columnDefinition = "Varchar2(60)")
    private String approver = "";

    /**
     * Transient, so it is neither written to the table nor serialized, and it stays empty unless
     * code sets it.
     */
    private transient String hqBranchName;

    private transient BusinessActionTrailEntity actionTrail = new BusinessActionTrailEntity();

    /**
     * Gives every string field an empty value and both int IDs 0; approvalStatusID and approver
     * keep their declaration values.
     */
    public CompanyIdentityEntity() {
        companyIdentityID = 0;
        companyName = "";
        companyCode = "";
        registrationNumber = "";
        hqBranchID = 0;
        companyWebsite = "";
        companyEmail = "";
        companyPhone = "";
        hqBranchName = "";
    }

    @Override
    public boolean equals(Object o) {
        // Case-sensitive name match: "Alpha" and "ALPHA" are different companies, while two
        // entities named "Alpha" with keys 1 and 2 are equal.
        return o instanceof CompanyIdentityEntity && ((CompanyIdentityEntity) o).getCompanyName().equals(getCompanyName());
    }

    @Override
    public int hashCode() {
        // Hashes the same field that equals compares, with 0 for a null name, so equal companies
        // fall into one hash bucket.
        return getCompanyName() == null ? 0 : getCompanyName().hashCode();
    }

    public int getCompanyIdentityID() {
        return companyIdentityID;
    }

    public void setCompanyIdentityID(int companyIdentityID) {
        this.companyIdentityID = companyIdentityID;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getRegistrationNumber() {
        return registrationNumber;
    }

    public void setRegistrationNumber(String registrationNumber) {
        this.registrationNumber = registrationNumber;
    }

    public int getHqBranchID() {
        return hqBranchID;
    }

    public void setHqBranchID(int hqBranchID) {
        this.hqBranchID = hqBranchID;
    }

    public String getCompanyWebsite() {
        return companyWebsite;
    }

    public void setCompanyWebsite(String companyWebsite) {
        this.companyWebsite = companyWebsite;
    }

    public String getCompanyEmail() {
        return companyEmail;
    }

    public void setCompanyEmail(String companyEmail) {
        this.companyEmail = companyEmail;
    }

    public String getCompanyPhone() {
        return companyPhone;
    }

    public void setCompanyPhone(String companyPhone) {
        this.companyPhone = companyPhone;
    }

    public String getHqBranchName() {
        return hqBranchName;
    }

    public void setHqBranchName(String hqBranchName) {
        this.hqBranchName = hqBranchName;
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

    /**
     * Plain accessor for COMPANY_CODE; the code plays no part in equals or hashCode.
     */
    public String getCompanyCode() {
        return companyCode;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }
}
