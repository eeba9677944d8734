/*
 * Maps one row of TAX_TABLE to a mutable bean through JPA annotations. The tax description and
 * value, upper and lower limits, rate type (stored by enum ordinal), tax authority ID, approval
 * status and approver are columns. The authority description and action trail are transient and
 * kept out of the table and of serialization. setRateType(int) turns an ordinal back into a
 * RateType, and cloneEntity copies all values except the action trail. Equality and hashing rest
 * on the description alone, with null descriptions handled through Objects.
 */
package com.pelbevo.dynamo.setup.entities;

import com.pelbevo.abstractobjects.AbstractEntity;
import com.pelbevo.dynamo.common.entities.BusinessActionTrailEntity;
import com.pelbevo.finance.common.entities.RateType;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "TAX_TABLE")
public class TaxEntity extends AbstractEntity implements Serializable {
    // <editor-fold defaultstate="collapsed" desc=" Java Bean Properties ">
    @Id
    @Column(name = "TAX_ID", columnDefinition = "NUMBER(2)")
    private int taxID;
    @Column(name = "TAX_DESC", columnDefinition = "VARCHAR2(60)")
    private String taxDesc;
    /**
     * Held as a BigDecimal though the column is declared DOUBLE PRECISION, so the persistence
     * provider converts between the two when loading and saving.
     */
    @Column(name = "TAX_VALUE", columnDefinition = "DOUBLE PRECISION")
    private BigDecimal taxValue;
    
    @Column(name="UPPER_LIMIT", columnDefinition = "DOUBLE PRECISION")
    private double upperLimit;
    
    @Column(name="LOWER_LIMIT", columnDefinition = "DOUBLE PRECISION")
    private double lowerLimit;
    
    /**
     * ORDINAL stores the constant's position in RateType, so reordering or inserting constants
     * there changes how existing rows are read back.
     */
    @Column(name = "RATE_TYPE", columnDefinition = "Number(1)")
    @Enumerated(EnumType.ORDINAL)
    private RateType rateType;
    
    /**
     * Transient, so it is never read from or written to the table; it starts empty and stays so
     * until a caller sets it.
     */
    private transient String taxAuthorityDesc;
    @Column(name = "TAX_AUTHORITY_ID", columnDefinition = "Number(3)")
    private int taxAuthorityID;
    @Column(name = "APPROVAL_STATUS_ID", columnDefinition = "NUMBER(3)")
    private int approvalStatusID;
    @Column(name = "APPROVER_NAME", columnDefinition = "Varchar2(60)")
    private String approver = "";
    // </editor-fold>
    
    private transient BusinessActionTrailEntity actionTrail = new BusinessActionTrailEntity();

    /**
     * Defaults give a zero tax value, the NONE rate type and zero limits; approvalStatusID is left
     * at the Java default of 0, and approver comes from its initializer.
     */
    public TaxEntity() {
        taxID = 0;
        taxDesc = "";
        taxValue = BigDecimal.ZERO;
        rateType = RateType.NONE;
        upperLimit = 0;
        lowerLimit = 0;
        taxAuthorityID = 0;
        taxAuthorityDesc = "";
    }

    @Override
    public TaxEntity cloneEntity() {
        TaxEntity t = new TaxEntity();
        t.taxID = taxID;
        t.taxDesc = taxDesc;
        // BigDecimal and String are immutable, so the copy can share these references; the action
        // trail is not copied, and the clone keeps the new one its initializer made.
        t.taxValue = taxValue;
        t.rateType = rateType;
        t.upperLimit = upperLimit;
        t.lowerLimit = lowerLimit;
        t.taxAuthorityID = taxAuthorityID;
        t.taxAuthorityDesc = taxAuthorityDesc;
        t.approvalStatusID = approvalStatusID;
        t.approver = approver;
        return t;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof TaxEntity) {
            // Objects.equals lets two null descriptions match; ID, value, limits, rate type and
            // authority are ignored, so "Sales" at 5 and "Sales" at 10 are equal.
            return Objects.equals(((TaxEntity) obj).getTaxDesc(), getTaxDesc());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Uses the same single field as equals and returns 0 for a null description, so equal
        // entities always hash alike.
        return Objects.hashCode(getTaxDesc());
    }

    /**
     * @return the taxID
     */
    public int getTaxID() {
        return taxID;
    }

    /**
     * @param taxID the taxID to set
     */
    public void setTaxID(int taxID) {
        this.taxID = taxID;
    }

    /**
     * @return the taxDesc
     */
    public String getTaxDesc() {
        return taxDesc;
    }

    /**
     * @param taxDesc the taxDesc to set
     */
    public void setTaxDesc(String taxDesc) {
        this.taxDesc = taxDesc;
    }

    /**
     * @return the taxValue
     */
    public BigDecimal getTaxValue() {
        return taxValue;
    }

    /**
     * @param taxValue the taxValue to set
     */
    public void setTaxValue(BigDecimal taxValue) {
        this.taxValue = taxValue;
    }

    /**
     * @return the rateType
     */
    public RateType getRateType() {
        return rateType;
    }


    /**
     * @param rateType the rateType to set
     */
    public void setRateType(RateType rateType) {
        this.rateType = rateType;
    }
    
    /**
     * Only the FLAT_RATE and PERCENT_RATE ordinals change the field; any other number, NONE's
     * ordinal included, leaves the current type as it was, so a new entity given -1 keeps NONE.
     */
    public void setRateType(int rateTypeOrd) {
        if (rateTypeOrd == RateType.FLAT_RATE.ordinal()) {
            rateType = RateType.FLAT_RATE;
        } else if (rateTypeOrd == RateType.PERCENT_RATE.ordinal()) {
            rateType = RateType.PERCENT_RATE;
        }
    }

    /**
     * @return the taxAuthorityDesc
     */
    public String getTaxAuthorityDesc() {
        return taxAuthorityDesc;
    }

    /**
     * @param taxAuthorityDesc the taxAuthorityDesc to set
     */
    public void setTaxAuthorityDesc(String taxAuthorityDesc) {
        this.taxAuthorityDesc = taxAuthorityDesc;
    }

    /**
     * @return the taxAuthorityID
     */
    public int getTaxAuthorityID() {
        return taxAuthorityID;
    }

    /**
     * @param taxAuthorityID the taxAuthorityID to set
     */
    public void setTaxAuthorityID(int taxAuthorityID) {
        this.taxAuthorityID = taxAuthorityID;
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
    @Override
    public void setApprover(String approver) {
        // Overrides the supertype's setter, so the approver can be set through an AbstractEntity
        // reference.
        this.approver = approver;
    }

    /**
     * @return the actionTrail
     */
    public BusinessActionTrailEntity getActionTrail() {
        // Returns the live trail object rather than a copy, so changes made through it are seen by
        // this entity.
        return actionTrail;
    }

    /**
     * @param actionTrail the actionTrail to set
     */
    public void setActionTrail(BusinessActionTrailEntity actionTrail) {
        this.actionTrail = actionTrail;
    }

    /**
     * @return the upperLimit
     */
    public double getUpperLimit() {
        return upperLimit;
    }

    /**
     * @param upperLimit the upperLimit to set
     */
    public void setUpperLimit(double upperLimit) {
        this.upperLimit = upperLimit;
    }

    /**
     * @return the lowerLimit
     */
    public double getLowerLimit() {
        return lowerLimit;
    }

    /**
     * @param lowerLimit the lowerLimit to set
     */
    public void setLowerLimit(double lowerLimit) {
        this.lowerLimit = lowerLimit;
    }

}
