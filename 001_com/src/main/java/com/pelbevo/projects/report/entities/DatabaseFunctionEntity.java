/*
 * Maps one row of DTBASE_FUNCTION, holding a database function's name and description with an
 * approval status and an approver. Equality and hashing go by function name with case ignored, so
 * the name serves as the logical key beside the sequence-generated ID. The action trail is a
 * transient companion object that is not persisted.
 */
package com.pelbevo.projects.report.entities;

import com.pelbevo.abstractobjects.AbstractEntity;
import com.pelbevo.dynamo.common.entities.BusinessActionTrailEntity;
import com.pelbevo.projects.annotations.types.SequenceKey;

import java.io.Serializable;
import java.util.Locale;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * This class hold simple information of a database function
 * 
 */
@Entity
@Table(name="DTBASE_FUNCTION")
public class DatabaseFunctionEntity extends AbstractEntity implements Serializable {
    
    @Id
    @SequenceKey(name = "databaseFunctionEntity.databaseFunctionID")
    @Column(name = "DATABASE_FUNCTION_ID", columnDefinition = "NUMBER(12)")
    private long databaseFunctionID;
    /**
     * Both the name column and the description column are declared unique, so two rows may not
     * share either value.
     */
    @Column(name = "FUNCTION_NAME", columnDefinition = "VARCHAR2(65)", unique = true)
    private String functionName;
    @Column(name = "FUNC_DESCRIPTN", columnDefinition = "VARCHAR2(255)", unique = true)
    private String description;
    @Column(name = "APPROVAL_STATUS_ID", columnDefinition = "NUMBER(3)")
    private int approvalStatusID;
    @Column(name = "APPROVER_NAME", columnDefinition = "VARCHAR2(60)")
    private String approver = "";
    private transient BusinessActionTrailEntity actionTrail = new BusinessActionTrailEntity();

    /**
     * All strings start empty rather than null, so equals and hashCode never see a null name on a
     * fresh entity.
     */
    public DatabaseFunctionEntity() {
        this.databaseFunctionID = 0L;
        this.functionName = "";
        this.description = "";
        this.approvalStatusID = 0;
        this.approver = "";
    }
    
    /**
     * Copies every persisted field including the primary key; the action trail is not carried
     * over, and the copy gets a fresh one.
     */
    @Override
    public DatabaseFunctionEntity cloneEntity() {
        DatabaseFunctionEntity entity = new DatabaseFunctionEntity();
        entity.databaseFunctionID = this.databaseFunctionID;
        entity.functionName = this.functionName;
        entity.description = this.description;
        entity.approvalStatusID = this.approvalStatusID;
        entity.approver = this.approver;
        return entity;
    }

    /**
     * Compares function names with case ignored, so "Sum" equals "SUM"; IDs and descriptions are
     * not consulted.
     */
    @Override
    public boolean equals(Object o) {
        boolean eqls = false;
        if (o instanceof DatabaseFunctionEntity) {
            eqls = ((DatabaseFunctionEntity)o).getFunctionName().equalsIgnoreCase(getFunctionName());
        }
        return eqls;
    }

    @Override
    public int hashCode() {
        // Uppercasing and then lowercasing under Locale.ROOT makes names that differ only in case
        // hash alike, as equalsIgnoreCase requires; for example, "Sum" and "SUM" both hash as
        // "sum". A null name hashes to 0.
        return getFunctionName() == null ? 0 : getFunctionName().toUpperCase(Locale.ROOT).toLowerCase(Locale.ROOT).hashCode();
    }

    public long getDatabaseFunctionID() {
        return databaseFunctionID;
    }

    public void setDatabaseFunctionID(long databaseFunctionID) {
        this.databaseFunctionID = databaseFunctionID;
    }

    public String getFunctionName() {
        return functionName;
    }

    public void setFunctionName(String functionName) {
        this.functionName = functionName;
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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
    
}
