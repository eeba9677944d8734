/*
 * JPA entity for the DASHBD_FIELD_META table: one row ties a dashboard to a field meta entry and a
 * list-of-values entry, and stores a routine source, a value type, an aggregate function name and
 * approval data. Display names and an action trail are held in transient fields that are not
 * persisted. cloneEntity copies the content but zeroes the row key and the dashboard key, while
 * cloneFully copies those keys as well. equals and hashCode look only at the pair (dashboard id,
 * meta name id), never at the primary key, so two rows for the same field on the same dashboard
 * count as one.
 */
package com.pelbevo.projects.report.entities;

import com.pelbevo.abstractobjects.AbstractEntity;
import com.pelbevo.abstractobjects.FieldValueType;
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

@Entity
@Table(name = "DASHBD_FIELD_META")
public class DashboardFieldMetaEntity extends AbstractEntity implements Serializable {

    /**
     * Primary key; the constructor and cloneEntity both leave it at 0.
     */
    @Id
    @SequenceKey(name = "dashboardFieldMeta.dashboardFieldMetaID")
    @Column(name = "DASHBD_FIELD_META_ID", columnDefinition = "NUMBER(12)")
    private long dashboardFieldMetaID;
    /**
     * Foreign key to the dashboard and the first half of the equality key.
     */
    @ForeignKey(referenceTable = "NORDEVEX_DASHBOARD", referenceKey = "NORDEVEX_DASHBRD_ID")
    @Column(name = "NORDEVEX_DASHBRD_ID", columnDefinition = "NUMBER(12)")
    private long nordevexDashboardID;
    @ForeignKey(referenceTable = "LIST_OF_VALUES", referenceKey = "ENTRY_VALUE_ID")
    @Column(name = "ENTRY_VALUE_ID", columnDefinition = "NUMBER(10)")
    private long entryValueID;
    /**
     * Maps the LOV_META_NAME_ID column under a different Java name; it is the second half of the
     * equality key.
     */
    @ForeignKey(referenceTable = "LOV_FIELD_META", referenceKey = "LOV_META_NAME_ID")
    @Column(name = "LOV_META_NAME_ID", columnDefinition = "NUMBER(12)")
    private long entityMetaNameID;
    @Column(name = "ROUTINE_SOURCE", columnDefinition = "VARCHAR2(4000)")
    private String routineSourceCode;
    /**
     * Stored as the enum ordinal in a one-digit column, so reordering the FieldValueType constants
     * changes how existing rows read back.
     */
    @Enumerated(EnumType.ORDINAL)
    @Column(name = "FIELD_VALUE_TYPE", columnDefinition = "NUMBER(1)")
    private FieldValueType fieldValueType;
    @Column(name = "AGGREG_FUNCT_NAM", columnDefinition = "VARCHAR2(65)")
    private String aggregateFunctionName;
    @Column(name = "APPROVAL_STATUS_ID", columnDefinition = "NUMBER(3)")
    private int approvalStatusID;
    @Column(name = "APPROVER_NAME", columnDefinition = "VARCHAR2(60)")
    private String approver = "";
    /**
     * Transient fields are neither mapped by JPA nor written by Java serialization, and this
     * class's initializers do not run on deserialization. After a deserialize these fields are
     * null, including actionTrail.
     */
    private transient String presentableFieldName;
    private transient String fieldMetaName;
    private transient String entryValueName;
    /**
     * Each instance gets its own trail; neither clone method copies it, so every copy starts with
     * a fresh one.
     */
    private transient BusinessActionTrailEntity actionTrail = new BusinessActionTrailEntity();

    /**
     * Text fields start as empty strings rather than null. fieldValueType starts as null, so
     * isDerivedFieldType is false until a type is set.
     */
    public DashboardFieldMetaEntity() {
        dashboardFieldMetaID = 0;
        nordevexDashboardID = 0;
        entityMetaNameID = 0;
        entryValueID = 0;
        routineSourceCode = "";
        fieldValueType = null;
        presentableFieldName = "";
        entryValueName = "";
        aggregateFunctionName = "";
        fieldMetaName = "";
        approvalStatusID = 0;
        approver = "";
    }

    @Override
    public DashboardFieldMetaEntity cloneEntity() {
        DashboardFieldMetaEntity entity = new DashboardFieldMetaEntity();

        // Zeroing the dashboard key means the copy equals its source only if the source's
        // dashboard id was already 0. The copy compares equal to other rows of whatever dashboard
        // it is later assigned to.
        entity.dashboardFieldMetaID = 0;
        entity.nordevexDashboardID = 0;
        entity.entityMetaNameID = entityMetaNameID;
        entity.entryValueID = entryValueID;
        entity.routineSourceCode = routineSourceCode;
        entity.fieldValueType = fieldValueType;
        entity.presentableFieldName = presentableFieldName;
        entity.entryValueName = entryValueName;
        entity.aggregateFunctionName = aggregateFunctionName;
        entity.fieldMetaName = fieldMetaName;
        entity.approvalStatusID = approvalStatusID;
        entity.approver = approver;
        return entity;
    }

    /**
     * Copies every persistent and display field, including both keys, so the result equals the
     * source. The string fields are shared references, and the action trail is not copied.
     */
    public DashboardFieldMetaEntity cloneFully() {
        DashboardFieldMetaEntity entity = new DashboardFieldMetaEntity();

        entity.dashboardFieldMetaID = dashboardFieldMetaID;
        entity.nordevexDashboardID = nordevexDashboardID;
        entity.entityMetaNameID = entityMetaNameID;
        entity.entryValueID = entryValueID;
        entity.routineSourceCode = routineSourceCode;
        entity.fieldValueType = fieldValueType;
        entity.presentableFieldName = presentableFieldName;
        entity.entryValueName = entryValueName;
        entity.aggregateFunctionName = aggregateFunctionName;
        entity.fieldMetaName = fieldMetaName;
        entity.approvalStatusID = approvalStatusID;
        entity.approver = approver;
        return entity;
    }

    @Override
    public boolean equals(Object o) {
        // The primary key is ignored. Two rows with different dashboardFieldMetaID but the same
        // dashboard and meta name ids are equal, and any two freshly constructed instances (both
        // ids 0) are equal.
        return o instanceof DashboardFieldMetaEntity
                && ((DashboardFieldMetaEntity) o).getNordevexDashboardID() == this.getNordevexDashboardID()
                && ((DashboardFieldMetaEntity) o).getEntityMetaNameID() == this.getEntityMetaNameID();
    }

    @Override
    public int hashCode() {
        // Uses the same two fields as equals, so equal instances hash alike. Example: dashboard 5
        // and meta name 7 give 31*5 + 7 = 162, because Long.hashCode of a small non-negative long
        // is the value itself.
        return 31 * Long.hashCode(getNordevexDashboardID()) + Long.hashCode(getEntityMetaNameID());
    }

    /**
     * False when fieldValueType is still null.
     */
    public boolean isDerivedFieldType() {
        return fieldValueType == FieldValueType.DERIVED;
    }

    public long getDashboardFieldMetaID() {
        return dashboardFieldMetaID;
    }

    public void setDashboardFieldMetaID(long dashboardFieldMetaID) {
        this.dashboardFieldMetaID = dashboardFieldMetaID;
    }

    public long getNordevexDashboardID() {
        return nordevexDashboardID;
    }

    public void setNordevexDashboardID(long nordevexDashboardID) {
        this.nordevexDashboardID = nordevexDashboardID;
    }

    public long getEntityMetaNameID() {
        return entityMetaNameID;
    }

    public void setEntityMetaNameID(long entityMetaNameID) {
        this.entityMetaNameID = entityMetaNameID;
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

    public String getRoutineSourceCode() {
        return routineSourceCode;
    }

    public void setRoutineSourceCode(String routineSourceCode) {
        this.routineSourceCode = routineSourceCode;
    }

    public FieldValueType getFieldValueType() {
        return fieldValueType;
    }

    public void setFieldValueType(FieldValueType fieldValueType) {
        this.fieldValueType = fieldValueType;
    }

    /**
     * Maps a raw ordinal back to a constant. INPUT.ordinal() sets INPUT and DERIVED.ordinal() sets
     * DERIVED; any other number leaves the current value unchanged rather than clearing it.
     */
    public void setFieldValueType(int fieldValueTypeOrd) {
        if (fieldValueTypeOrd == FieldValueType.INPUT.ordinal()) {
            this.fieldValueType = FieldValueType.INPUT;
        } else if (fieldValueTypeOrd == FieldValueType.DERIVED.ordinal()) {
            this.fieldValueType = FieldValueType.DERIVED;
        }
    }

    public BusinessActionTrailEntity getActionTrail() {
        return actionTrail;
    }

    public void setActionTrail(BusinessActionTrailEntity actionTrail) {
        this.actionTrail = actionTrail;
    }

    public String getPresentableFieldName() {
        return presentableFieldName;
    }

    public void setPresentableFieldName(String presentableFieldName) {
        this.presentableFieldName = presentableFieldName;
    }

    public String getEntryValueName() {
        return entryValueName;
    }

    public void setEntryValueName(String entryValueName) {
        this.entryValueName = entryValueName;
    }

    public long getEntryValueID() {
        return entryValueID;
    }

    public void setEntryValueID(long entryValueID) {
        this.entryValueID = entryValueID;
    }

    public String getAggregateFunctionName() {
        return aggregateFunctionName;
    }

    public void setAggregateFunctionName(String aggregateFunctionName) {
        this.aggregateFunctionName = aggregateFunctionName;
    }

    public String getFieldMetaName() {
        return fieldMetaName;
    }

    public void setFieldMetaName(String fieldMetaName) {
        this.fieldMetaName = fieldMetaName;
    }

}
