/*
 * JPA entity for the CONTACT_ADDRESS table describing one contact point of kind location, email or
 * phone, with a description, a number, extra detail and approval data. The kind is stored as its
 * enum ordinal. A transient ContactLocationEntity goes with each instance and is copied through
 * its own cloneEntity. equals compares description and number ignoring case, and hashCode folds
 * case the same way so the two stay consistent.
 */
package com.pelbevo.dynamo.setup.entities;

import com.pelbevo.abstractobjects.AbstractEntity;
import com.pelbevo.dynamo.common.entities.BusinessActionTrailEntity;
import com.pelbevo.projects.annotations.types.SequenceKey;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "CONTACT_ADDRESS")
public class ContactAddressEntity extends AbstractEntity implements Serializable {

    /**
     * SequenceKey is a project annotation that names the sequence entry for this key; the
     * constructor starts the key at 0.
     */
    @Id
    @SequenceKey(name = "contactAddress.contactAddressID")
    @Column(name = "CONTACT_ADDRESS_ID", columnDefinition = "NUMBER(10)")
    private long contactAddressID;

    @Column(name = "ADDRESS_DESC", columnDefinition = "VARCHAR2(256)")
    private String addressDesc;

    @Column(name = "PUN_NUMBER", columnDefinition = "VARCHAR2(35)")
    private String punNumber;

    @Column(name = "ADDRESS_DETL", columnDefinition = "VARCHAR2(35)")
    private String addressDetail;

    /**
     * Stored as the enum position in a one-digit column: NONE 0, LOCATION 1, EMAIL 2, PHONE 3.
     * Reordering ContactAddressType changes what stored rows mean.
     */
    @Enumerated(EnumType.ORDINAL)
    @Column(name = "CONTACT_ADDR_TYP", columnDefinition = "NUMBER(1)")
    private ContactAddressType contactAddressType;

    @Column(name = "APPROVAL_STATUS_ID", columnDefinition = "NUMBER(3)")
    private int approvalStatusID;

    @Column(name = "APPROVER_NAME", columnDefinition = "Varchar2(60)")
    private String approver = "";

    private transient BusinessActionTrailEntity actionTrail = new BusinessActionTrailEntity();

    /**
     * Transient, so it is not persisted. The constructor always creates one, and cloneEntity calls
     * a method on it, so it must not be null when cloning.
     */
    private transient ContactLocationEntity contactLocation;

    /**
     * Sets every field to empty, zero or NONE, so equals, hashCode and cloneEntity work on an
     * untouched instance.
     */
    public ContactAddressEntity() {

        contactAddressID = 0l;
        addressDesc = "";
        punNumber = "";
        contactAddressType = ContactAddressType.NONE;
        contactLocation = new ContactLocationEntity();
        addressDetail = "";
        approvalStatusID = 0;
        approver = "";

    }

    @Override
    public ContactAddressEntity cloneEntity() {
        ContactAddressEntity entity = new ContactAddressEntity();
        entity.contactAddressID = contactAddressID;
        entity.addressDesc = addressDesc;
        entity.punNumber = punNumber;
        entity.contactAddressType = contactAddressType;
        // Calls the location's own cloneEntity rather than sharing the reference.
        entity.contactLocation = contactLocation.cloneEntity();
        entity.addressDetail = addressDetail;
        entity.approvalStatusID = approvalStatusID;
        entity.approver = approver;

        return entity;
    }

    @Override
    public boolean equals(Object o) {

        // Both fields must match ignoring case, so "Home"/"A12" equals "HOME"/"a12"; the ID and
        // the type are not compared.
        return o instanceof ContactAddressEntity && ((ContactAddressEntity) o).addressDesc.equalsIgnoreCase(addressDesc) && ((ContactAddressEntity) o).punNumber.equalsIgnoreCase(punNumber);
    }

    @Override
    public int hashCode() {
        // Combines the two field hashes as 31*a+b, since equals needs both fields to match.
        return 31 * caseInsensitiveHash(addressDesc) + caseInsensitiveHash(punNumber);
    }

    /**
     * Maps each char to upper and then lower case, the same folding equalsIgnoreCase checks, so
     * strings equal under equalsIgnoreCase hash alike. For example, "Ab" and "aB" both fold to
     * 'a','b' and give 31*97+98 = 3105. Null gives 0.
     */
    private static int caseInsensitiveHash(String s) {
        int h = 0;
        if (s != null) {
            for (int i = 0; i < s.length(); i++) {
                h = 31 * h + Character.toLowerCase(Character.toUpperCase(s.charAt(i)));
            }
        }
        return h;
    }

    public long getContactAddressID() {
        return contactAddressID;
    }

    public void setContactAddressID(long contactAddressID) {
        this.contactAddressID = contactAddressID;
    }

    public String getAddressDesc() {
        return addressDesc;
    }

    public void setAddressDesc(String addressDesc) {
        this.addressDesc = addressDesc;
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

    public ContactAddressType getContactAddressType() {
        return contactAddressType;
    }

    public void setContactAddressType(ContactAddressType contactAddressType) {
        this.contactAddressType = contactAddressType;
    }

    /**
     * Maps a stored ordinal back to the enum: 2, 1 and 3 give EMAIL, LOCATION and PHONE, while 0
     * or any other number leaves the current type unchanged.
     */
    public void setContactAddressType(int contactAddressTypeOrd) {
        if (contactAddressTypeOrd == ContactAddressType.EMAIL.ordinal()) {
            this.contactAddressType = ContactAddressType.EMAIL;
        } else if (contactAddressTypeOrd == ContactAddressType.LOCATION.ordinal()) {
            this.contactAddressType = ContactAddressType.LOCATION;
        } else if (contactAddressTypeOrd == ContactAddressType.PHONE.ordinal()) {
            contactAddressType = ContactAddressType.PHONE;
        }
    }

    /**
     * Boolean tests on the type, named with the is-prefix bean convention.
     */
    public boolean isEmailAddressType() {
        return contactAddressType == ContactAddressType.EMAIL;
    }

    public boolean isLocationAddressType() {
        return contactAddressType == ContactAddressType.LOCATION;
    }

    public String getPunNumber() {
        return punNumber;
    }

    public void setPunNumber(String punNumber) {
        this.punNumber = punNumber;
    }

    public ContactLocationEntity getContactLocation() {
        return contactLocation;
    }

    public void setContactLocation(ContactLocationEntity contactLocation) {
        this.contactLocation = contactLocation;
    }

    public String getAddressDetail() {
        return addressDetail;
    }

    public void setAddressDetail(String addressDetail) {
        this.addressDetail = addressDetail;
    }

}
