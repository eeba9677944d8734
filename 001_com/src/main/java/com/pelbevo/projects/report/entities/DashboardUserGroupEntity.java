/*
 * Maps one row of DASHBD_USER_GRP, linking a dashboard (through the NORDEVEX_DASHBOARD foreign
 * key) to a user group or user name, with an orientation, an approval status and an approver.
 * Identity for equals and hashCode is the pair of dashboard ID and user group ID, not the
 * sequence-generated primary key. The two copy methods differ in what they keep: cloneEntity
 * clears both IDs, while cloneFully keeps them. The group name and the action trail are transient
 * helpers held only on the object and never mapped to a column.
 */
package com.pelbevo.projects.report.entities;

import com.pelbevo.abstractobjects.AbstractEntity;
import com.pelbevo.dynamo.common.entities.BusinessActionTrailEntity;
import com.pelbevo.projects.annotations.types.ForeignKey;
import com.pelbevo.projects.annotations.types.SequenceKey;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * Retains all the possible users that will have the dashboard on their processing work views.
 *
 */
@Entity
@Table(name = "DASHBD_USER_GRP")
public class DashboardUserGroupEntity extends AbstractEntity implements Serializable {

    /**
     * Primary key drawn from the named sequence; it stays 0 until assigned and plays no part in
     * equals or hashCode.
     */
    @Id
    @SequenceKey(name = "dashboardUserGroupEntity.dashboardUserGroupID")
    @Column(name = "DASHBD_USER_GRP_ID", columnDefinition = "NUMBER(12)")
    private long dashboardUserGroupID;
    @ForeignKey(referenceTable = "NORDEVEX_DASHBOARD", referenceKey = "NORDEVEX_DASHBRD_ID")
    @Column(name = "NORDEVEX_DASHBRD_ID", columnDefinition = "NUMBER(12)")
    private long nordevexDashboardID;
    @Column(name = "USER_GROUP_ID", columnDefinition = "NUMBER(12)")
    private long userGroupID;
    @Column(name = "USER_NAME", columnDefinition = "Varchar2(60)")
    private String userName;
    /**
     * Stored by ordinal in a one-digit column, so the constants of UserGroupOrientationType must
     * keep their order; inserting or reordering constants changes what existing rows decode to.
     */
    @Enumerated(EnumType.ORDINAL)
    @Column(name = "USER_GRP_ORIENT_TYP", columnDefinition = "NUMBER(1)")
    private UserGroupOrientationType userGroupOrientType;
    @Column(name = "APPROVAL_STATUS_ID", columnDefinition = "NUMBER(3)")
    private int approvalStatusID;
    @Column(name = "APPROVER_NAME", columnDefinition = "Varchar2(60)")
    private String approver = "";
    /**
     * These two fields are transient, so they are not persisted and Java serialization skips them;
     * a deserialized instance has both null rather than the initial values set here.
     */
    private transient String userGroupName;
    private transient BusinessActionTrailEntity actionTrail = new BusinessActionTrailEntity();

    /**
     * Starts every field at a non-null neutral value, with orientation NONE, so a fresh entity
     * returns empty strings and zeros rather than null.
     */
    public DashboardUserGroupEntity() {
        this.dashboardUserGroupID = 0L;
        this.nordevexDashboardID = 0L;
        this.userGroupID = 0L;
        this.userName = "";
        this.userGroupOrientType = UserGroupOrientationType.NONE;
        this.userGroupName = "";
        this.approvalStatusID = 0;
        this.approver = "";
    }

    /**
     * Copies the content but resets the primary key and the dashboard link to 0, so the copy
     * equals its source only when the source's dashboard ID is also 0; the copy gets a new empty
     * action trail from the constructor.
     */
    @Override
    public DashboardUserGroupEntity cloneEntity() {
        DashboardUserGroupEntity entity = new DashboardUserGroupEntity();
        entity.dashboardUserGroupID = 0L;
        entity.nordevexDashboardID = 0L;
        entity.userGroupID = this.userGroupID;
        entity.userName = this.userName;
        entity.userGroupOrientType = this.userGroupOrientType;
        entity.userGroupName = this.userGroupName;
        entity.approvalStatusID = this.approvalStatusID;
        entity.approver = this.approver;
        return entity;
    }

    /**
     * Copies every field including both IDs, so the copy equals its source; the action trail is
     * still not shared.
     */
    public DashboardUserGroupEntity cloneFully() {
        DashboardUserGroupEntity entity = new DashboardUserGroupEntity();
        entity.dashboardUserGroupID = this.dashboardUserGroupID;
        entity.nordevexDashboardID = this.nordevexDashboardID;
        entity.userGroupID = this.userGroupID;
        entity.userName = this.userName;
        entity.userGroupOrientType = this.userGroupOrientType;
        entity.userGroupName = this.userGroupName;
        entity.approvalStatusID = this.approvalStatusID;
        entity.approver = this.approver;
        return entity;
    }

    /**
     * Matches on dashboard ID and user group ID only, ignoring user name, orientation and approval
     * fields, so two objects for the same group on the same dashboard are equal.
     */
    @Override
    public boolean equals(Object o) {
        boolean eqls = false;
        if (o instanceof DashboardUserGroupEntity) {
            eqls = (((DashboardUserGroupEntity) o).getNordevexDashboardID() == getNordevexDashboardID()
                    && ((DashboardUserGroupEntity) o).getUserGroupID() == getUserGroupID());
        }
        return eqls;
    }

    @Override
    public int hashCode() {
        // Folds each long into an int the way Long.hashCode does and combines them with 31, in
        // step with equals; for example, dashboard 5 and group 7 give 5, then 31*5+7 = 162.
        int result = (int) (nordevexDashboardID ^ (nordevexDashboardID >>> 32));
        result = 31 * result + (int) (userGroupID ^ (userGroupID >>> 32));
        return result;
    }

    public long getDashboardUserGroupID() {
        return dashboardUserGroupID;
    }

    public void setDashboardUserGroupID(long dashboardUserGroupID) {
        this.dashboardUserGroupID = dashboardUserGroupID;
    }

    public long getNordevexDashboardID() {
        return nordevexDashboardID;
    }

    public void setNordevexDashboardID(long nordevexDashboardID) {
        this.nordevexDashboardID = nordevexDashboardID;
    }

    public long getUserGroupID() {
        return userGroupID;
    }

    public void setUserGroupID(long userGroupID) {
        this.userGroupID = userGroupID;
    }

    public UserGroupOrientationType getUserGroupOrientType() {
        return userGroupOrientType;
    }

    public void setUserGroupOrientType(UserGroupOrientationType userGroupOrientType) {
        this.userGroupOrientType = userGroupOrientType;
    }

    /**
     * Maps an ordinal back to USER_ACCOUNT or USER_ROLE; any other number leaves the current
     * orientation as it was.
     */
    public void setUserGroupOrientType(int userGroupOrientTypeOrd) {
        if (userGroupOrientTypeOrd == UserGroupOrientationType.USER_ACCOUNT.ordinal()) {
            userGroupOrientType = UserGroupOrientationType.USER_ACCOUNT;
        } else if (userGroupOrientTypeOrd == UserGroupOrientationType.USER_ROLE.ordinal()) {
            userGroupOrientType = UserGroupOrientationType.USER_ROLE;
        }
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

    public String getUserGroupName() {
        return userGroupName;
    }

    public void setUserGroupName(String userGroupName) {
        this.userGroupName = userGroupName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
