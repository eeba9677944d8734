/*
 * JPA mapping of a BIZ_LINE row: a numeric key, a description and approval columns, plus a
 * transient action trail kept only in memory. equals and hashCode let unsaved lines, which still
 * have ID 0, be matched by description and saved lines be matched by ID. cloneEntity copies the
 * persisted columns into a new instance.
 */
package com.pelbevo.projects.commons.entities;

import com.pelbevo.abstractobjects.AbstractEntity;
import com.pelbevo.dynamo.common.entities.BusinessActionTrailEntity;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "BIZ_LINE")
public class BusinessLineEntity extends AbstractEntity implements Serializable {

    @Id
    @Column(name = "BIZ_LINE_ID", columnDefinition = "Number(10)")
    private long businessLineID;
    @Column(name = "BIZ_LINE_DESC", columnDefinition = "VARCHAR2(255)")
    private String businessLineDesc;
    @Column(name = "APPROVAL_STATUS_ID", columnDefinition = "NUMBER(3)")
    private int approvalStatusID;
    @Column(name = "APPROVER_NAME", columnDefinition = "Varchar2(60)")
    private String approver;
    /**
     * Java-transient, so it is neither mapped nor serialized; the constructor gives each instance
     * a fresh trail.
     */
    private transient BusinessActionTrailEntity actionTrail;

    /**
     * Description and approver start as empty strings, so equals can call equals on the
     * description of a new line.
     */
    public BusinessLineEntity() {
        approver = "";
        approvalStatusID = 0;
        actionTrail = new BusinessActionTrailEntity();
        businessLineID = 0;
        businessLineDesc = "";
    }

    /**
     * Copies the four mapped fields; the copy keeps its own new action trail from the constructor
     * instead of sharing this one.
     */
    @Override
    public BusinessLineEntity cloneEntity() {
        BusinessLineEntity entity = new BusinessLineEntity();

        entity.businessLineID = businessLineID;
        entity.businessLineDesc = businessLineDesc;
        entity.approvalStatusID = approvalStatusID;
        entity.approver = approver;

        return entity;
    }

    /**
     * The argument's ID picks the rule. ID 0 compares descriptions, so an unsaved "Retail" line
     * equals a saved "Retail" line with ID 12. Any other ID, including a negative one, must equal
     * this line's ID.
     */
    @Override
    public boolean equals(Object o) {
        boolean eqls = false;
        
        if (o instanceof BusinessLineEntity) {
            if (((BusinessLineEntity) o).getBusinessLineID() == 0) {
                // A null description on the argument throws NullPointerException.
                eqls = ((BusinessLineEntity) o).getBusinessLineDesc().equals(getBusinessLineDesc());
            } else {
                eqls = ((BusinessLineEntity) o).getBusinessLineID() == getBusinessLineID();
            }
        }

        return eqls;
    }

    @Override
    public int hashCode() {
        // equals goes by ID or description, so equal lines may share no field; only a constant fits.
        return BusinessLineEntity.class.getName().hashCode();
    }

    /**
     * @return the businessLineID
     */
    public long getBusinessLineID() {
        return businessLineID;
    }

    /**
     * @param businessLineID the businessLineID to set
     */
    public void setBusinessLineID(long businessLineID) {
        // A nonzero ID makes equals compare by ID, not description, whenever this line is the
        // argument.
        this.businessLineID = businessLineID;
    }

    /**
     * @return the businessLineDesc
     */
    public String getBusinessLineDesc() {
        return businessLineDesc;
    }

    /**
     * @param businessLineDesc the businessLineDesc to set
     */
    public void setBusinessLineDesc(String businessLineDesc) {
        this.businessLineDesc = businessLineDesc;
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
        this.approver = approver;
    }
}
