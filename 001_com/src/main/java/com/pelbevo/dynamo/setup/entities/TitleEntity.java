/*
 * Maps one row of the TITLE table to a mutable bean through JPA annotations. The ID, code, title
 * name, approval status and approver are columns, while a transient action trail is kept out of
 * persistence and serialization. cloneEntity copies the column values into a new instance, and
 * equality and hashing rest on the title name alone.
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
@Table(name = "TITLE")
public class TitleEntity extends AbstractEntity implements Serializable {
    
    // <editor-fold defaultstate="collapsed" desc=" Java Bean Properties ">
    @Id
    @Column(name = "TITLE_ID", columnDefinition = "NUMBER(10)")
    private long titleID;
    @Column(name = "CODE", columnDefinition = "Varchar2(10)")
    private String code;
    @Column(name = "TITLE_NAME", columnDefinition = "Varchar2(200)")
    private String titleName;
    @Column(name = "APPROVAL_STATUS_ID", columnDefinition = "NUMBER(3)")
    private int approvalStatusID;
    @Column(name = "APPROVER_NAME", columnDefinition = "Varchar2(60)")
    private String approver = "";
    // </editor-fold>
    private transient BusinessActionTrailEntity actionTrail = new BusinessActionTrailEntity();

    /**
     * Strings start empty, so a new entity has a non-null title name for equals; approvalStatusID
     * keeps the Java default of 0, and approver comes from its initializer.
     */
    public TitleEntity() {
        titleID = 0;
        code = "";
        titleName = "";
    }

    @Override
    public TitleEntity cloneEntity() {
        // The action trail is not copied, so the clone keeps the fresh trail from its own
        // initializer.
        TitleEntity t = new TitleEntity();
        t.titleID = titleID;
        t.code = code;
        t.titleName = titleName;
        t.approvalStatusID = approvalStatusID;
        t.approver = approver;
        return t;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof TitleEntity) {
            // equals is called on the other entity's name, so that name must be non-null, while a
            // null name on this side just gives false; two titles named "Dr" with different IDs or
            // codes are equal.
            return ((TitleEntity) obj).getTitleName().equals(getTitleName());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Reads the field directly and maps null to 0, matching equals by using only the title
        // name.
        return titleName == null ? 0 : titleName.hashCode();
    }

    /**
     * @return the code
     */
    public String getCode() {
        return code;
    }

    /**
     * @param code the code to set
     */
    public void setCode(String code) {
        this.code = code;
    }

    /**
     * @return the titleName
     */
    public String getTitleName() {
        return titleName;
    }

    /**
     * @param titleName the titleName to set
     */
    public void setTitleName(String titleName) {
        this.titleName = titleName;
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
        // Overrides the supertype's setter, so it can be reached through an AbstractEntity
        // reference.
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

    /**
     * @return the titleID
     */
    public long getTitleID() {
        return titleID;
    }

    /**
     * @param titleID the titleID to set
     */
    public void setTitleID(long titleID) {
        this.titleID = titleID;
    }
}
