/*
 * JPA entity for one function record in NORDEVEX_FUNCTION: an ID, a title, a definition text, an
 * approval status and an approver name. Identity for equals and hashCode goes by title alone,
 * ignoring case, not by the ID. So two rows with different IDs whose titles differ only in case
 * count as the same element in sets and maps.
 */
package com.pelbevo.projects.report.entities;

import com.pelbevo.abstractobjects.AbstractEntity;

import java.io.Serializable;
import java.util.Locale;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * Maps to the NORDEVEX_FUNCTION table. The column definitions fix the limits: titles up to 100
 * characters and definitions up to 4000.
 */
@Entity
@Table(name = "NORDEVEX_FUNCTION")
public class NordevexFunctionEntity extends AbstractEntity implements Serializable {    

    /**
     * Only the primary key; equals and hashCode never read it.
     */
    @Id
    @Column(name = "ULTI_FUNCTION_ID", columnDefinition = "Number(12)")
    private long functionID;
    @Column(name = "FUNCTION_TITLE", columnDefinition = "VARCHAR2(100)")
    private String functionTitle;
    @Column(name = "FUNCTION_DEFINITION", columnDefinition = "VARCHAR2(4000)")
    private String functionDefinition;
    @Column(name = "APPROVAL_STATUS_ID", columnDefinition = "NUMBER(3)")
    private int approvalStatusID;
    @Column(name = "APPROVER_NAME", columnDefinition = "Varchar2(60)")
    private String approver = "";
    
    

    /**
     * The strings start empty rather than null. approvalStatusID keeps the int default 0, and
     * approver gets "" from its initializer.
     */
    public NordevexFunctionEntity() {
        functionID = 0;
        functionTitle = "";
        functionDefinition = "";
    }

    @Override
    public boolean equals(Object o) {
        // A null title on the argument matches only a null title here. Otherwise titles compare
        // ignoring case, so "Payroll" equals "PAYROLL". A null title on this side with a non-null
        // argument gives false, since equalsIgnoreCase(null) is false.
        boolean eqls = (o instanceof NordevexFunctionEntity) && (((NordevexFunctionEntity)o).getFunctionTitle() == null
                ? functionTitle == null
                : ((NordevexFunctionEntity)o).getFunctionTitle().equalsIgnoreCase(functionTitle));
        return eqls;
    }

    @Override
    public int hashCode() {
        // Folding to upper and then lower case makes titles that equals treats alike hash alike:
        // "Payroll" and "PAYROLL" both hash as "payroll". Locale.ROOT keeps the result independent
        // of the default locale.
        return functionTitle == null ? 0 : functionTitle.toUpperCase(Locale.ROOT).toLowerCase(Locale.ROOT).hashCode();
    }
     

    public long getFunctionID() {
        return functionID;
    }

    public void setFunctionID(long functionID) {
        this.functionID = functionID;
    }

    public String getFunctionTitle() {
        return functionTitle;
    }

    public void setFunctionTitle(String functionTitle) {
        this.functionTitle = functionTitle;
    }

    public String getFunctionDefinition() {
        return functionDefinition;
    }

    public void setFunctionDefinition(String functionDefinition) {
        this.functionDefinition = functionDefinition;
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
            
    

}
