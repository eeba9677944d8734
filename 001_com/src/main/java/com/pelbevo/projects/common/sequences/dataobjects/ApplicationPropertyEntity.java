/*
 * JPA mapping of the APPLICATION_PROPERTY table, one row per property name, holding a text value
 * plus approval status and approver columns. The bean's counter logic keeps its numbers in the
 * text value column.
 */
package com.pelbevo.projects.common.sequences.dataobjects;

import com.pelbevo.abstractobjects.AbstractEntity;
import com.pelbevo.dynamo.common.entities.BusinessActionTrailEntity;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "APPLICATION_PROPERTY")
public class ApplicationPropertyEntity extends AbstractEntity implements Serializable {

    /**
     * The property name is the primary key, so each name has at most one row.
     */
    @Id
    @Column(name = "PROPERTY_NAME", columnDefinition = "VARCHAR2(100)")
    private String propertyName;
    @Column(name = "PROPERTY_VALUE", columnDefinition = "VARCHAR2(100)")
    private String propertyValue;
    @Column(name = "APPROVAL_STATUS_ID", columnDefinition = "NUMBER(3)")
    private int approvalStatusID;
    @Column(name = "APPROVER_NAME", columnDefinition = "Varchar2(60)")
    private String approver = "";
    /**
     * Java-transient, so JPA neither maps nor serializes it; each instance starts with a fresh
     * trail object.
     */
    private transient BusinessActionTrailEntity actionTrail = new BusinessActionTrailEntity();

    /**
     * Name and value start as empty strings, not null. Each new instance, including those JPA
     * builds through this constructor, is created with the inherited audit-trail suppression flag
     * set.
     */
    public ApplicationPropertyEntity() {
        propertyName = "";
        propertyValue = "";
        
        setSuppressAuditTrail(true);
    }

    public String getPropertyName() {
        return propertyName;
    }

    public void setPropertyName(String propertyName) {
        this.propertyName = propertyName;
    }

    public String getPropertyValue() {
        return propertyValue;
    }

    public void setPropertyValue(String propertyValue) {
        this.propertyValue = propertyValue;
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
}
