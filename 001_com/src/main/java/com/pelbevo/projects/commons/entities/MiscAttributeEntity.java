/*
 * JPA entity for MISC_ATTRIBUTE that stores one named string value attached to another record
 * through entityReferenceID. Two instances are equal when they have the same attribute name and
 * the same reference ID, whatever their own IDs, and hashCode hashes exactly those two fields.
 * cloneEntity copies every persisted column and gives the copy a new action trail.
 */
package com.pelbevo.projects.commons.entities;

import com.pelbevo.abstractobjects.AbstractEntity;
import com.pelbevo.dynamo.common.entities.BusinessActionTrailEntity;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "MISC_ATTRIBUTE")
public class MiscAttributeEntity extends AbstractEntity implements Serializable {

    /**
     * Primary key, but equals and hashCode ignore it, so two rows with different IDs but the same
     * name and reference ID count as duplicates.
     */
    @Id
    @Column(name = "MISC_ATTRIB_ID", columnDefinition = "NUMBER(15)")
    private long attributeID;
    @Column(name = "ENTITY_REF_ID", columnDefinition = "NUMBER(15)")
    private long entityReferenceID;
    @Column(name = "ATTRIBUTE_NAME", columnDefinition = "VARCHAR2(100)")
    private String attributeName;
    @Column(name = "ATTRIBUTE_VALUE", columnDefinition = "VARCHAR2(500)")
    private String attributeValue;
    @Column(name = "APPROVAL_STATUS_ID", columnDefinition = "NUMBER(3)")
    private int approvalStatusID;
    @Column(name = "APPROVER_NAME", columnDefinition = "Varchar2(60)")
    private String approver = "";
    private transient BusinessActionTrailEntity actionTrail;

    public MiscAttributeEntity() {
        this.actionTrail = new BusinessActionTrailEntity();
        this.attributeID = 0;
        this.entityReferenceID = 0;
        this.attributeName = "";
        this.attributeValue = "";
    }

    /**
     * Copies every persisted column. actionTrail is not shared, because the copy keeps the new
     * trail created by its constructor.
     */
    @Override
    public MiscAttributeEntity cloneEntity() {
        MiscAttributeEntity entity = new MiscAttributeEntity();
        entity.attributeID = this.attributeID;
        entity.entityReferenceID = this.entityReferenceID;
        entity.attributeName = this.attributeName;
        entity.attributeValue = this.attributeValue;
        entity.approvalStatusID = this.approvalStatusID;
        entity.approver = this.approver;
        return entity;
    }

    /**
     * For example, name "colour" with reference 12 equals another "colour" with reference 12 even
     * if their attribute IDs differ. A null name on the other object throws NullPointerException.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof MiscAttributeEntity && ((MiscAttributeEntity) o).getAttributeName().equals(this.getAttributeName()) && ((MiscAttributeEntity) o).getEntityReferenceID() == this.getEntityReferenceID();
    }

    /**
     * Uses the same two fields as equals, so equal attributes hash alike in hash-based
     * collections. A null name contributes 0.
     */
    @Override
    public int hashCode() {
        int result = attributeName == null ? 0 : attributeName.hashCode();
        // Folds the long into an int by XORing its high and low 32 bits. With the name null and a
        // reference of 1, the result is 31 * 0 + 1 = 1.
        return 31 * result + (int) (entityReferenceID ^ (entityReferenceID >>> 32));
    }

    public long getAttributeID() {
        return attributeID;
    }

    public void setAttributeID(long attributeID) {
        this.attributeID = attributeID;
    }

    public long getEntityReferenceID() {
        return entityReferenceID;
    }

    public void setEntityReferenceID(long entityReferenceID) {
        this.entityReferenceID = entityReferenceID;
    }

    public String getAttributeName() {
        return attributeName;
    }

    public void setAttributeName(String attributeName) {
        this.attributeName = attributeName;
    }

    public String getAttributeValue() {
        return attributeValue;
    }

    public void setAttributeValue(String attributeValue) {
        this.attributeValue = attributeValue;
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
