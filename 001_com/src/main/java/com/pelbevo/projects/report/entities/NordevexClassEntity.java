package com.pelbevo.projects.report.entities;

import com.pelbevo.abstractobjects.AbstractEntity;

import java.io.Serializable;
import java.util.Locale;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * The Entity abstraction of the NORDEVEX_CLASS table in the database.
 * This table represents a java class definition.
 *
 */
@Entity
@Table(name = "NORDEVEX_CLASS")
public class NordevexClassEntity extends AbstractEntity implements Serializable {

    @Id
    @Column(name = "ULTI_CLASS_ID", columnDefinition = "Number(12)")
    private long classID;
    @Column(name = "CLASS_NAME", columnDefinition = "VARCHAR2(100)")
    private String className;
    /**
     * The whole definition text must fit in 4000 characters of VARCHAR2.
     */
    @Column(name = "CLASS_DEFINITION", columnDefinition = "VARCHAR2(4000)")
    private String classDefinition;
    @Column(name = "APPROVAL_STATUS_ID", columnDefinition = "NUMBER(3)")
    private int approvalStatusID;
    @Column(name = "APPROVER_NAME", columnDefinition = "Varchar2(60)")
    private String approver = "";

    /**
     * Sole Constructor.
     */
    public NordevexClassEntity() {
        // The name starts empty rather than null so equals works on a fresh instance.
        classID = 0;
        className = "";
        classDefinition = "";
    }

    /**
     * Identity is the class name compared case-insensitively, so "Foo" equals "FOO"; classID is
     * ignored. A null name on the argument throws NullPointerException.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof NordevexClassEntity && ((NordevexClassEntity) o).getClassName().equalsIgnoreCase(getClassName());
    }

    @Override
    public int hashCode() {
        return getClassName() == null ? 0 : getClassName().toUpperCase(Locale.ROOT).toLowerCase(Locale.ROOT).hashCode();
    }

    /**
     * @return the classID
     */
    public long getClassID() {
        return classID;
    }

    /**
     * @param classID the classID to set
     */
    public void setClassID(long classID) {
        this.classID = classID;
    }

    /**
     * @return the className
     */
    public String getClassName() {
        return className;
    }

    /**
     * @param className the className to set
     */
    public void setClassName(String className) {
        this.className = className;
    }

    /**
     * @return the classDefinition
     */
    public String getClassDefinition() {
        return classDefinition;
    }

    /**
     * @param classDefinition the classDefinition to set
     */
    public void setClassDefinition(String classDefinition) {
        this.classDefinition = classDefinition;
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

    @Override
    public void setApprover(String approver) {
        this.approver = approver;
    }
}
