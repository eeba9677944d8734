package com.pelbevo.projects.commons.entities;

import com.pelbevo.abstractobjects.AbstractEntity;
import com.pelbevo.dynamo.common.entities.BusinessActionTrailEntity;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * Recipient row in EMAIL_RECEIPIENT, linked to an email setting through emailSettingID.
 */
@Entity
@Table(name = "EMAIL_RECEIPIENT")
public class EmailRecepientEntity extends AbstractEntity implements Serializable {

    @Id
    @Column(name = "RECEPIENT_ID", columnDefinition = "Number(10)")
    private int receipeintID;
    @Column(name = "EMAIL_SETTING_ID", columnDefinition = "Number(10)")
    private int emailSettingID;
    @Column(name = "RECEPIENT_NAME", columnDefinition = "Varchar2(100)")
    private String recepientName;
    @Column(name = "RECEPIENT_EMAIL", columnDefinition = "Varchar2(100)")
    private String recepientEmail;
    /**
     * Stored as the enum ordinal, so reordering or inserting RecepientType constants changes the
     * meaning of existing rows. Number(1) holds ordinals 0 to 9 only.
     */
    @Enumerated(value = EnumType.ORDINAL)
    @Column(name = "RECEPIENT_TYPE", columnDefinition = "Number(1)")
    private RecepientType recepientType;
    @Column(name = "APPROVAL_STATUS_ID", columnDefinition = "NUMBER(3)")
    private int approvalStatusID;
    @Column(name = "APPROVER_NAME", columnDefinition = "Varchar2(60)")
    private String approver = "";
    private transient BusinessActionTrailEntity actionTrail = new BusinessActionTrailEntity();

    /**
     * recepientType starts null and is stored as a NULL column unless set.
     */
    public EmailRecepientEntity() {

        receipeintID = 0;
        emailSettingID = 0;
        recepientName = "";
        recepientEmail = "";
        recepientType = null;

    }

    @Override
    public EmailRecepientEntity cloneEntity() {

        EmailRecepientEntity entity = new EmailRecepientEntity();

        entity.receipeintID = receipeintID;
        entity.emailSettingID = emailSettingID;
        entity.recepientName = recepientName;
        entity.recepientEmail = recepientEmail;
        entity.recepientType = recepientType;
        entity.approvalStatusID = approvalStatusID;
        entity.approver = approver;

        return entity;
    }

    @Override
    public boolean equals(Object o) {
        boolean eq = false;
        if (o instanceof EmailRecepientEntity) {
            if (((EmailRecepientEntity) o).getReceipeintID() > 0 && getReceipeintID() > 0) {
                eq = ((EmailRecepientEntity) o).getReceipeintID() == getReceipeintID();
            } else {
                eq = ((EmailRecepientEntity) o).getRecepientEmail().equals(getRecepientEmail());
            }
        }

        return eq;
    }

    /**
     * equals matches on the ID when both are saved and on the email otherwise, which links
     * recipients across both fields, so one shared hash is the only one consistent with it.
     */
    @Override
    public int hashCode() {
        return EmailRecepientEntity.class.getName().hashCode();
    }

    /**
     * @return the receipeintID
     */
    public int getReceipeintID() {
        return receipeintID;
    }

    /**
     * @param receipeintID the receipeintID to set
     */
    public void setReceipeintID(int receipeintID) {
        this.receipeintID = receipeintID;
    }

    /**
     * @return the emailSettingID
     */
    public int getEmailSettingID() {
        return emailSettingID;
    }

    /**
     * @param emailSettingID the emailSettingID to set
     */
    public void setEmailSettingID(int emailSettingID) {
        this.emailSettingID = emailSettingID;
    }

    /**
     * @return the recepientName
     */
    public String getRecepientName() {
        return recepientName;
    }

    /**
     * @param recepientName the recepientName to set
     */
    public void setRecepientName(String recepientName) {
        this.recepientName = recepientName;
    }

    /**
     * @return the recepientEmail
     */
    public String getRecepientEmail() {
        return recepientEmail;
    }

    /**
     * @param recepientEmail the recepientEmail to set
     */
    public void setRecepientEmail(String recepientEmail) {
        this.recepientEmail = recepientEmail;
    }

    /**
     * @return the recepientType
     */
    public RecepientType getRecepientType() {
        return recepientType;
    }

    /**
     * @param recepientType the recepientType to set
     */
    public void setRecepientType(RecepientType recepientType) {
        this.recepientType = recepientType;
    }

    /**
     * @return the actionTrail
     */
    public BusinessActionTrailEntity getActionTrail() {
        return actionTrail;
    }

    /**
     * @param actionTrail the actionTrail to set
     */
    public void setActionTrail(BusinessActionTrailEntity actionTrail) {
        this.actionTrail = actionTrail;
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

    /**
     * @param approver the approver to set
     */
    @Override
    public void setApprover(String approver) {
        this.approver = approver;
    }
}
