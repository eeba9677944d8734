/*
 * Maps one row of DASHBRD_VERT_FIELD: a named field tied to a dashboard through the
 * NORDEVEX_DASHBOARD foreign key, with an approval status and an approver. Equality depends on
 * whether the entity has a key yet: unsaved entries (ID 0) compare by field name, saved ones by
 * ID, and hashCode follows the same rule. Entries sort by field name with case ignored through
 * compareTo. The two copy methods either clear or keep the IDs.
 */
package com.pelbevo.projects.report.entities;

import com.pelbevo.abstractobjects.AbstractEntity;
import com.pelbevo.projects.annotations.types.ForeignKey;
import com.pelbevo.projects.annotations.types.SequenceKey;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * every dashboard maybe divided into units. One unit is a vertical units
 *
 */
@Entity
@Table(name = "DASHBRD_VERT_FIELD")
public class DashboardVerticalFieldEntity extends AbstractEntity implements Serializable, Comparable {

    @Id
    @SequenceKey(name = "dashboardVerticalFieldEntity.verticalFieldID")
    @Column(name = "VERT_FIELD_ID", columnDefinition = "Number(12)")
    private long verticalFieldID;
    @ForeignKey(referenceTable = "NORDEVEX_DASHBOARD", referenceKey = "NORDEVEX_DASHBRD_ID")
    @Column(name = "NORDEVEX_DASHBRD_ID", columnDefinition = "NUMBER(12)")
    private long nordevexDashboardID;
    @Column(name = "FIELD_NAME", columnDefinition = "VARCHAR2(65)")
    private String fieldName;
    @Column(name = "APPROVAL_STATUS_ID", columnDefinition = "NUMBER(3)")
    private int approvalStatusID;
    @Column(name = "APPROVER_NAME", columnDefinition = "Varchar2(60)")
    private String approver = "";

    /**
     * Leaves approvalStatusID at its default of 0 and approver at the empty string from its
     * initializer.
     */
    public DashboardVerticalFieldEntity() {
        this.verticalFieldID = 0L;
        this.nordevexDashboardID = 0L;
        this.fieldName = "";
    }

    /**
     * Resets both IDs to 0, so the copy is compared with other unsaved entries by its field name.
     */
    @Override
    public DashboardVerticalFieldEntity cloneEntity() {
        DashboardVerticalFieldEntity entity = new DashboardVerticalFieldEntity();
        entity.verticalFieldID = 0L;
        entity.nordevexDashboardID = 0L;
        entity.fieldName = this.fieldName;
        entity.approvalStatusID = this.approvalStatusID;
        entity.approver = this.approver;
        return entity;
    }

    public DashboardVerticalFieldEntity cloneFully() {
        DashboardVerticalFieldEntity entity = new DashboardVerticalFieldEntity();
        entity.verticalFieldID = this.verticalFieldID;
        entity.nordevexDashboardID = this.nordevexDashboardID;
        entity.fieldName = this.fieldName;
        entity.approvalStatusID = this.approvalStatusID;
        entity.approver = this.approver;
        return entity;
    }

    /**
     * When both sides have ID 0, the names are compared with case; if either side has a key, only
     * the IDs count, so an unsaved entry never equals a saved one with the same name.
     */
    @Override
    public boolean equals(Object o) {
        boolean eqls = false;
        if (o instanceof DashboardVerticalFieldEntity) {
            if (((DashboardVerticalFieldEntity) o).getVerticalFieldID() == 0L && getVerticalFieldID() == 0L) {
                eqls = ((DashboardVerticalFieldEntity) o).getFieldName().equals(getFieldName());
            } else {
                eqls = ((DashboardVerticalFieldEntity) o).getVerticalFieldID() == getVerticalFieldID();
            }
        }
        return eqls;
    }

    @Override
    public int hashCode() {
        // Hashes the name while the ID is 0 and the folded ID otherwise, matching the two branches
        // of equals; a null name hashes to 0.
        return verticalFieldID == 0L ? Objects.hashCode(fieldName) : (int) (verticalFieldID ^ (verticalFieldID >>> 32));
    }

    public long getVerticalFieldID() {
        return verticalFieldID;
    }

    public void setVerticalFieldID(long verticalFieldID) {
        this.verticalFieldID = verticalFieldID;
    }

    public String getFieldName() {
        return fieldName;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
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

    /**
     * Compares names with case ignored, so "amount" sorts before "Balance"; an argument of any
     * other type, or null, gives -1.
     */
    @Override
    public int compareTo(Object o) {
        int comparable = -1;
        if (o instanceof DashboardVerticalFieldEntity) {
            comparable = getFieldName().compareToIgnoreCase(((DashboardVerticalFieldEntity) o).getFieldName());
        }
        return comparable;
    }

    public long getNordevexDashboardID() {
        return nordevexDashboardID;
    }

    public void setNordevexDashboardID(long nordevexDashboardID) {
        this.nordevexDashboardID = nordevexDashboardID;
    }
}
