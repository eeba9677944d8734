/*
 * Maps one row of the STATE table to a mutable bean through JPA annotations. The ID, code,
 * description, country reference, order, approval status and approver are columns. The country
 * description and the action trail are Java-transient, so they are neither persisted nor
 * serialized. cloneEntity gives an independent copy of the values. Equality and hashing look only
 * at the description and the country ID, so two rows with different IDs but the same description
 * in the same country count as one in sets and maps.
 */
package com.pelbevo.dynamo.setup.entities;

import com.pelbevo.abstractobjects.AbstractEntity;
import com.pelbevo.dynamo.common.entities.BusinessActionTrailEntity;
import com.pelbevo.projects.annotations.types.ForeignKey;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "STATE")
public class StateEntity extends AbstractEntity implements Serializable {
    
    // <editor-fold defaultstate="collapsed" desc=" Java Bean Properties ">
    @Id
    @Column(name = "STATE_ID", columnDefinition = "NUMBER(10)")
    private long stateID;
    @Column(name = "STATE_CODE", columnDefinition = "Varchar2(10)")
    private String stateCode;
    @Column(name = "STATE_DESC", columnDefinition = "Varchar2(100)")
    private String stateDesc;
    @ForeignKey(referenceTable = "COUNTRY", referenceKey = "COUNTRY_ID")
    @Column(name = "COUNTRY_ID", columnDefinition = "Number(10)")
    private long countryID;
    @Column(name = "ORDER_ID", columnDefinition = "NUMBER(10)")
    private long orderID;
    @Column(name = "APPROVAL_STATUS_ID", columnDefinition = "NUMBER(3)")
    private int approvalStatusID;
    /**
     * Starts as an empty string here rather than in the constructor, so even a new entity returns
     * a non-null approver until a setter passes null.
     */
    @Column(name = "APPROVER_NAME", columnDefinition = "Varchar2(60)")
    private String approver = "";
    // </editor-fold>
    
    
    private transient String countryDesc;
    /**
     * Each instance creates its own trail, and cloneEntity does not copy it, so a clone starts
     * with the fresh trail from its own initializer.
     */
    private transient BusinessActionTrailEntity actionTrail = new BusinessActionTrailEntity();

    /**
     * Strings start empty and IDs at zero, so a fresh entity can go through equals without a null
     * description; approvalStatusID is not set here and keeps the Java default of 0.
     */
    public StateEntity() {
        stateID = 0;
        stateCode = "";
        stateDesc = "";
        countryID = 0;
        orderID = 0;
        countryDesc = "";
    }

    @Override
    public StateEntity cloneEntity() {
        // Copies field by field into a new instance; Strings are immutable, so sharing their
        // references leaves the copy unaffected by later setter calls on the original.
        StateEntity s = new StateEntity();
        s.stateID = stateID;
        s.stateCode = stateCode;
        s.stateDesc = stateDesc;
        s.countryID = countryID;
        s.orderID = orderID;
        s.countryDesc = countryDesc;
        s.approvalStatusID = approvalStatusID;
        s.approver = approver;
        return s;
    }

    @Override
    public boolean equals(Object obj) {
        // The other entity's description must be non-null because equals is called on it; stateID,
        // code and order are ignored, so "North" with country 5 equals another "North" with
        // country 5 but not one with country 7.
        if (obj instanceof StateEntity) {
            return ((((StateEntity) obj).getStateDesc().equals(getStateDesc()))
                    && (((StateEntity) obj).getCountryID() == getCountryID()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Combines the same two fields as equals and maps a null description to 0; for description
        // hash h and country 5 the result is 31 * h + 5, since Long.hashCode of a small
        // non-negative long is the value itself.
        int result = getStateDesc() == null ? 0 : getStateDesc().hashCode();
        return 31 * result + Long.hashCode(getCountryID());
    }

    /**
     * @return the stateCode
     */
    public String getStateCode() {
        return stateCode;
    }

    /**
     * @param stateCode the stateCode to set
     */
    public void setStateCode(String stateCode) {
        this.stateCode = stateCode;
    }

    /**
     * @return the stateDesc
     */
    public String getStateDesc() {
        return stateDesc;
    }

    /**
     * @param stateDesc the stateDesc to set
     */
    public void setStateDesc(String stateDesc) {
        this.stateDesc = stateDesc;
    }

    /**
     * @return the countryID
     */
    public long getCountryID() {
        return countryID;
    }

    /**
     * @param countryID the countryID to set
     */
    public void setCountryID(long countryID) {
        this.countryID = countryID;
    }

    /**
     * @return the countryDesc
     */
    public String getCountryDesc() {
        return countryDesc;
    }

    /**
     * @param countryDesc the countryDesc to set
     */
    public void setCountryDesc(String countryDesc) {
        this.countryDesc = countryDesc;
    }

    /**
     * @return the orderID
     */
    public long getOrderID() {
        return orderID;
    }

    /**
     * @param orderID the orderID to set
     */
    public void setOrderID(long orderID) {
        this.orderID = orderID;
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
        // Overrides the supertype's setter, so the approver stored in APPROVER_NAME can be set
        // through an AbstractEntity reference.
        this.approver = approver;
    }

    /**
     * @return the actionTrail
     */
    public BusinessActionTrailEntity getActionTrail() {
        // Returns the live trail object, not a copy, so changes made through it show on this
        // entity.
        return actionTrail;
    }

    /**
     * @param actionTrail the actionTrail to set
     */
    public void setActionTrail(BusinessActionTrailEntity actionTrail) {
        this.actionTrail = actionTrail;
    }

    /**
     * @return the stateID
     */
    public long getStateID() {
        return stateID;
    }

    /**
     * @param stateID the stateID to set
     */
    public void setStateID(long stateID) {
        this.stateID = stateID;
    }
}
