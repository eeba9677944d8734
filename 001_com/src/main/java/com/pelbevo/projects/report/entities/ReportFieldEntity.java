/*
 * Maps one row of REPORT_FIELD, recording a field name and a class name against a report ID, along
 * with an approval status and an approver. It holds getters and setters only, with no equality,
 * hashing or copy logic of its own.
 */
package com.pelbevo.projects.report.entities;

import com.pelbevo.abstractobjects.AbstractEntity;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * Every report contains fields.If the tool can not map the field to entity field because it does not know the fields then the user must manually add the
 * field to this entity. The report details will help the tool to make intelligent decisions
 * 
 */
@Entity
@Table(name = "REPORT_FIELD")
public class ReportFieldEntity extends AbstractEntity implements Serializable{
    
    /**
     * The key carries no SequenceKey annotation, and the constructor leaves it at 0 until a caller
     * sets it.
     */
    @Id
    @Column(name = "FIELD_ID", columnDefinition = "Number(12)")
    private long fieldID;
    /**
     * The report link is a plain column with no ForeignKey annotation.
     */
    @Column(name = "REPORT_ID", columnDefinition = "Number(12)")
    private long reportID;
    @Column(name = "FIELD_NAME", columnDefinition = "Varchar2(60)")
    private String fieldName;
    @Column(name = "CLASS_NAME", columnDefinition = "Varchar2(60)")
    private String className;
    @Column(name = "APPROVAL_STATUS_ID", columnDefinition = "NUMBER(3)")
    private int approvalStatusID;
    @Column(name = "APPROVER_NAME", columnDefinition = "Varchar2(60)")
    private String approver = "";

    /**
     * Every field starts at 0 or an empty string, so the getters of a fresh entity return no null
     * until a setter stores one.
     */
    public ReportFieldEntity() {
        this.fieldID = 0L;
        this.reportID = 0L;
        this.fieldName = "";
        this.className = "";
        this.approvalStatusID = 0;
        this.approver = "";
    }

    public long getFieldID() {
        return fieldID;
    }

    public void setFieldID(long fieldID) {
        this.fieldID = fieldID;
    }

    public long getReportID() {
        return reportID;
    }

    public void setReportID(long reportID) {
        this.reportID = reportID;
    }

    public String getFieldName() {
        return fieldName;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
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

    /**
     * Overrides the base entity's approver setter, so a caller holding an AbstractEntity reference
     * writes this entity's APPROVER_NAME field.
     */
    @Override
    public void setApprover(String approver) {
        this.approver = approver;
    }
    
    
}
