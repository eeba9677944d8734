/*
 * JPA mapping of a DOC_IMAGE row that holds a document's image bytes under a numeric document ID,
 * with approval status and approver columns. The bytes sit in a BLOB column marked for lazy
 * loading. The action trail is Java-transient, so it is kept only in memory.
 */
package com.pelbevo.projects.commons.entities;

import com.pelbevo.abstractobjects.AbstractEntity;
import com.pelbevo.dynamo.common.entities.BusinessActionTrailEntity;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.Lob;
import javax.persistence.Table;

@Entity
@Table(name = "DOC_IMAGE")
public class DocumentImageEntity extends AbstractEntity implements Serializable {

    @Id
    @Column(name = "DOC_ID", columnDefinition = "Number(10)")
    private long documentID;
    /**
     * LAZY on a basic field is only a hint to the JPA provider, so the bytes may still be read
     * together with the row. getDocumentImg returns the stored array itself, not a copy.
     */
    @Lob
    @Basic(fetch = FetchType.LAZY)
    @Column(name = "DOC_IMG_BYTE", columnDefinition = "BLOB")
    private byte[] documentImg;
    /**
     * Starts at 0, and approver starts as an empty string, through the field initializers, since
     * the constructor sets only the ID and the image.
     */
    @Column(name = "APPROVAL_STATUS_ID", columnDefinition = "NUMBER(3)")
    private int approvalStatusID;
    @Column(name = "APPROVER_NAME", columnDefinition = "Varchar2(60)")
    private String approver = "";
    private transient BusinessActionTrailEntity actionTrail = new BusinessActionTrailEntity();

    /**
     * A new image has ID 0 and no bytes until both are set.
     */
    public DocumentImageEntity() {
        documentID = 0;
        documentImg = null;
    }

    /**
     * @return the documentID
     */
    public long getDocumentID() {
        return documentID;
    }

    /**
     * @param documentID the documentID to set
     */
    public void setDocumentID(long documentID) {
        this.documentID = documentID;
    }

    /**
     * @return the documentImg
     */
    public byte[] getDocumentImg() {
        return documentImg;
    }

    /**
     * @param documentImg the documentImg to set
     */
    public void setDocumentImg(byte[] documentImg) {
        this.documentImg = documentImg;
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
}
