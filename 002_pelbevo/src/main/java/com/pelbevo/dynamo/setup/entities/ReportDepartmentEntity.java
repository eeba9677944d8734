/*
 * Maps department rows to the DEPARTMENT table, with a numeric ID and a description. Like the
 * category entity, it bases equality and hashing on the name alone.
 */
package com.pelbevo.dynamo.setup.entities;

import com.pelbevo.abstractobjects.AbstractEntity;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * Class: ReportDepartmentEntity
 */
@Entity
@Table(name = "DEPARTMENT")
public class ReportDepartmentEntity extends AbstractEntity implements Serializable {

    /**
     * Both fields start at defaults, 0 and "", so a new entity never holds a null name.
     */
    @Id
    @Column(name = "DEPARTMENT_ID", columnDefinition = "NUMBER(12)")
    private long departmentID = 0;
    @Column(name = "DEPARTMENT_DESC", columnDefinition = "VARCHAR2(100)")
    private String departmentName = "";

    @Override
    public boolean equals(Object o) {
        // Equality looks only at departmentName and ignores the ID.
        return o instanceof ReportDepartmentEntity && ((ReportDepartmentEntity) o).getDepartmentName().equals(getDepartmentName());
    }

    @Override
    public int hashCode() {
        // Hashes the name that equals compares, returning 0 for a null name.
        return getDepartmentName() == null ? 0 : getDepartmentName().hashCode();
    }

    public long getDepartmentID() {
        return departmentID;
    }

    public void setDepartmentID(long departmentID) {
        this.departmentID = departmentID;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public void setApprover(String approver) {
        throw new UnsupportedOperationException("Not supported yet.");
    }
}
