/*
 * Maps report category rows to the REPORT_CATEGORY table through JPA annotations. Equality and
 * hashing depend only on the category name, so two instances with different IDs but the same name
 * are equal. The department name is held only in memory alongside the persisted department ID.
 */
package com.pelbevo.dynamo.setup.entities;

import com.pelbevo.abstractobjects.AbstractEntity;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "REPORT_CATEGORY")
public class ReportCategoryEntity extends AbstractEntity implements Serializable {

    @Id
    @Column(name = "REPORT_CATEGORY_ID", columnDefinition = "NUMBER(12)")
    private long reportCategoryID;
    @Column(name = "REPORT_CATEGORY_DESC", columnDefinition = "VARCHAR2(255)")
    private String reportCategoryName;
    /**
     * The transient keyword keeps this out of serialization, and JPA does not persist it either.
     * Only departmentID reaches the table.
     */
    private transient String departmentName;
    @Column(name = "DEPARTMENT_ID", columnDefinition = "NUMBER(12)")
    private int departmentID;
    @Column(name = "APPROVAL_STATUS_ID", columnDefinition = "NUMBER(3)")
    private int approvalStatusID;
    /**
     * Starts as "" instead of null, so a new entity holds an empty approver name.
     */
    @Column(name = "APPROVER_NAME", columnDefinition = "Varchar2(60)")
    private String approver = "";

    /**
     * Sets the ID and department to 0 and the name to "", so the name-based equals and hashCode
     * work on a freshly built entity.
     */
    public ReportCategoryEntity() {
        this.reportCategoryID = 0;
        this.reportCategoryName = "";
        this.departmentID = 0;
    }

    @Override
    public boolean equals(Object o) {
        // Only the name is compared. ID, department and approval status are ignored, so hash-based
        // collections treat same-named categories as one.
        return o instanceof ReportCategoryEntity && ((ReportCategoryEntity) o).getReportCategoryName().equals(getReportCategoryName());
    }

    @Override
    public int hashCode() {
        // Hashes the same name that equals compares, so equal entities get equal hashes. A null
        // name hashes to 0.
        return getReportCategoryName() == null ? 0 : getReportCategoryName().hashCode();
    }

    public long getReportCategoryID() {
        return reportCategoryID;
    }

    public void setReportCategoryID(long reportCategoryID) {
        this.reportCategoryID = reportCategoryID;
    }

    public String getReportCategoryName() {
        return reportCategoryName;
    }

    public void setReportCategoryName(String reportCategoryName) {
        this.reportCategoryName = reportCategoryName;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public int getDepartmentID() {
        return departmentID;
    }

    public void setDepartmentID(int departmentID) {
        this.departmentID = departmentID;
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

    public void setApprover(String approver) {
        this.approver = approver;
    }
}
