/*
 * JPA entity for the BIZ_DIVISION table holding a division ID, a name and approval data. equals
 * and hashCode use the division name, not the ID column. cloneEntity copies the four persisted
 * fields onto a new instance, whose action trail comes fresh from the constructor.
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
@Table(name = "BIZ_DIVISION")
public class BusinessDivisionEntity extends AbstractEntity implements Serializable {

    /**
     * Primary key column, yet equals and hashCode ignore it.
     */
    @Id
    @Column(name = "BIZ_DIVISION_ID", columnDefinition = "NUMBER(10)")
    private int businessDivisionID;

    @Column(name = "BIZ_DIVISION_NAME", columnDefinition = "VARCHAR2(256)")
    private String businessDivisionName;

    /**
     * Approval state as a small number, 0 after construction.
     */
    @Column(name = "APPROVAL_STATUS_ID", columnDefinition = "NUMBER(3)")
    private int approvalStatusID;

    @Column(name = "APPROVER_NAME", columnDefinition = "Varchar2(60)")
    private String approver = "";

    /**
     * Transient, so it is not persisted or serialized, and cloneEntity does not copy it.
     */
    private transient BusinessActionTrailEntity actionTrail = new BusinessActionTrailEntity();

    /**
     * An empty name rather than null keeps equals from failing on a new instance whose name was
     * never set.
     */
    public BusinessDivisionEntity() {
        businessDivisionID = 0;
        businessDivisionName = "";
    }

    @Override
    public BusinessDivisionEntity cloneEntity() {
        BusinessDivisionEntity entity = new BusinessDivisionEntity();
        entity.businessDivisionID = businessDivisionID;
        entity.businessDivisionName = businessDivisionName;
        entity.approvalStatusID = approvalStatusID;
        entity.approver = approver;
        return entity;
    }

    @Override
    public boolean equals(Object o) {
        // Two divisions with different IDs but the same name "Sales" count as equal; the match is
        // case-sensitive.
        return o instanceof BusinessDivisionEntity && ((BusinessDivisionEntity) o).getBusinessDivisionName().equals(getBusinessDivisionName());
    }

    @Override
    public int hashCode() {
        // Uses the same field as equals, with 0 for null, so equal divisions hash alike.
        return getBusinessDivisionName() == null ? 0 : getBusinessDivisionName().hashCode();
    }

    public int getBusinessDivisionID() {
        return businessDivisionID;
    }

    public void setBusinessDivisionID(int businessDivisionID) {
        this.businessDivisionID = businessDivisionID;
    }

    public String getBusinessDivisionName() {
        return businessDivisionName;
    }

    public void setBusinessDivisionName(String businessDivisionName) {
        this.businessDivisionName = businessDivisionName;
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
