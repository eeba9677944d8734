/*
 * JPA mapping of a BUSINESS_DOC row describing a captured document: its key, unique number, title,
 * file name, MIME type, capture date and approval columns. The image bytes, streamed content,
 * title flag, full file name and action trail are Java-transient, so they live only in memory;
 * DocumentImageEntity uses the same DOC_ID column name and holds image bytes as a BLOB. equals
 * chooses between matching by key and matching by title. cloneEntity also copies the in-memory
 * fields, and getAsBusinessDocumentDTO extracts only the file name and MIME type.
 */
package com.pelbevo.projects.commons.entities;

import com.pelbevo.abstractobjects.AbstractEntity;
import com.pelbevo.dynamo.common.entities.BusinessActionTrailEntity;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import org.primefaces.model.StreamedContent;

@Entity
@Table(name = "BUSINESS_DOC")
public class BusinessDocumentEntity extends AbstractEntity implements Serializable {

    /**
     * Zero marks a document that has no key yet; equals handles that case by comparing titles.
     */
    @Id
    @Column(name = "DOC_ID", columnDefinition = "Number(10)")
    private long documentID;
    /**
     * Stored as text of up to 20 characters, separate from the numeric key.
     */
    @Column(name = "PUN_NUMBER", columnDefinition = "Varchar2(20)")
    private String uniqueIDNumber;
    @Column(name = "DOC_TITLE", columnDefinition = "Varchar2(255)")
    private String documentTitle;
    @Column(name = "FILE_NAME", columnDefinition = "Varchar2(255)")
    private String fileName;
    @Column(name = "DOC_MIME_TYPE", columnDefinition = "Varchar2(40)")
    private String documentMimeType;
    /**
     * TemporalType.DATE keeps only the calendar date, so any time of day in the Date is dropped
     * when it is stored.
     */
    @Column(name = "DATE_OF_CAPTURE", columnDefinition = "DATE")
    @Temporal(value = TemporalType.DATE)
    private Date dateOfCapture;
    /**
     * Not a column of this table; it is carried only in memory alongside the document row.
     */
    private transient byte[] documentImg;
    private transient StreamedContent imageContent;
    /**
     * isTitleSpecified overwrites this each time it is read, so a value set through
     * setTitleSpecified lasts only until the next read.
     */
    private transient boolean titleSpecified;
    /**
     * Approval status defaults to 0 and approver to an empty string, and the constructor sets both
     * values again.
     */
    @Column(name = "APPROVAL_STATUS_ID", columnDefinition = "NUMBER(3)")
    private int approvalStatusID;
    @Column(name = "APPROVER_NAME", columnDefinition = "Varchar2(60)")
    private String approver = "";
    private transient BusinessActionTrailEntity actionTrail = new BusinessActionTrailEntity();
    /**
     * Transient as well; cloneEntity copies it, but JPA does not write it to the table.
     */
    private transient String fullyQualifiedFileName;

    /**
     * Every string starts empty and the date and image start null, so equals and the title check
     * can run on a new document.
     */
    public BusinessDocumentEntity() {
        documentID = 0;
        uniqueIDNumber = "";
        documentTitle = "";
        fileName = "";
        documentMimeType = "";
        dateOfCapture = null;
        documentImg = null;
        titleSpecified = false;
        fullyQualifiedFileName = "";
        approvalStatusID = 0;
        approver = "";
    }

    /**
     * Copies every field except actionTrail, which the copy gets fresh from its constructor. The
     * byte array and the StreamedContent are shared with the original, not duplicated.
     */
    @Override
    public BusinessDocumentEntity cloneEntity() {
        BusinessDocumentEntity entity = new BusinessDocumentEntity();

        entity.documentID = documentID;
        entity.uniqueIDNumber = uniqueIDNumber;
        entity.documentTitle = documentTitle;
        entity.fileName = fileName;
        entity.documentMimeType = documentMimeType;
        entity.dateOfCapture = dateOfCapture;
        entity.documentImg = documentImg;
        entity.titleSpecified = titleSpecified;
        entity.fullyQualifiedFileName = fullyQualifiedFileName;
        entity.imageContent = imageContent;
        entity.approvalStatusID = approvalStatusID;
        entity.approver = approver;

        return entity;
    }

    /**
     * Only the argument's ID picks the branch. With ID 0 it matches any document with the same
     * title, so an unsaved "Invoice" equals a saved "Invoice" with ID 7. With a positive ID it
     * needs the same ID, and with a negative ID it never matches.
     */
    @Override
    public boolean equals(Object o) {
        boolean eqls = false;
        if (o instanceof BusinessDocumentEntity) {
            if (((BusinessDocumentEntity) o).getDocumentID() == 0) {
                // Throws NullPointerException if the argument's title was set to null.
                eqls = ((BusinessDocumentEntity) o).getDocumentTitle().equals(getDocumentTitle());
            } else if (((BusinessDocumentEntity) o).getDocumentID() > 0) {
                eqls = ((BusinessDocumentEntity) o).getDocumentID() == getDocumentID();
            }
        }

        return eqls;
    }

    /**
     * Only the MIME type and file name are carried over; the key, title and image are not set on
     * the DTO.
     */
    public BusinessDocumentDTO getAsBusinessDocumentDTO() {
        BusinessDocumentDTO entity = new BusinessDocumentDTO();

        entity.setDocumentMimeType(documentMimeType);
        entity.setFileName(fileName);

        return entity;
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
     * @return the uniqueIDNumber
     */
    public String getUniqueIDNumber() {
        return uniqueIDNumber;
    }

    /**
     * @param uniqueIDNumber the uniqueIDNumber to set
     */
    public void setUniqueIDNumber(String uniqueIDNumber) {
        this.uniqueIDNumber = uniqueIDNumber;
    }

    /**
     * @return the documentTitle
     */
    public String getDocumentTitle() {
        return documentTitle;
    }

    /**
     * @param documentTitle the documentTitle to set
     */
    public void setDocumentTitle(String documentTitle) {
        this.documentTitle = documentTitle;
    }

    /**
     * @return the documentMimeType
     */
    public String getDocumentMimeType() {
        return documentMimeType;
    }

    /**
     * @param documentMimeType the documentMimeType to set
     */
    public void setDocumentMimeType(String documentMimeType) {
        this.documentMimeType = documentMimeType;
    }

    /**
     * @return the dateOfCapture
     */
    public Date getDateOfCapture() {
        return dateOfCapture;
    }

    /**
     * @param dateOfCapture the dateOfCapture to set
     */
    public void setDateOfCapture(Date dateOfCapture) {
        this.dateOfCapture = dateOfCapture;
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
     * @return the fileName
     */
    public String getFileName() {
        return fileName;
    }

    /**
     * @param fileName the fileName to set
     */
    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    /**
     * @return the titleSpecified
     */
    public boolean isTitleSpecified() {
        // Recomputed on every call from the title: "Report" gives true, while null, "" or "   "
        // give false after trimming.
        titleSpecified = false;
        if (getDocumentTitle() != null && !getDocumentTitle().trim().isEmpty()) {
            titleSpecified = true;
        }
        return titleSpecified;
    }

    /**
     * @param titleSpecified the titleSpecified to set
     */
    public void setTitleSpecified(boolean titleSpecified) {
        this.titleSpecified = titleSpecified;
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

    /**
     * @return the fullyQualifiedFileName
     */
    public String getFullyQualifiedFileName() {
        return fullyQualifiedFileName;
    }

    /**
     * @param fullyQualifiedFileName the fullyQualifiedFileName to set
     */
    public void setFullyQualifiedFileName(String fullyQualifiedFileName) {
        this.fullyQualifiedFileName = fullyQualifiedFileName;
    }

    /**
     * @return the imageContent
     */
    public StreamedContent getImageContent() {
        return imageContent;
    }

    /**
     * @param imageContent the imageContent to set
     */
    public void setImageContent(StreamedContent imageContent) {
        this.imageContent = imageContent;
    }
}
