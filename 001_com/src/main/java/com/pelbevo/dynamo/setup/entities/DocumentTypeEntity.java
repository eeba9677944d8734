/*
 * Maps a DOCUMENT_TYPE row through JPA, holding a numeric key, a description, an approval status
 * and an approver. The action trail is transient, created empty by the constructor and never
 * persisted. The class defines no equals, hashCode or cloneEntity of its own, so those behave as
 * inherited from AbstractEntity.
 */
package com.pelbevo.dynamo.setup.entities;

import com.pelbevo.abstractobjects.AbstractEntity;
import com.pelbevo.dynamo.common.entities.BusinessActionTrailEntity;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "DOCUMENT_TYPE")
public class DocumentTypeEntity 
	extends AbstractEntity implements Serializable
{
	@Id
	@Column(name = "DOC_TYPE_ID", columnDefinition = "Number(10)")
	private int documentTypeID;
	@Column(name = "DOC_TYPE_DESC", columnDefinition = "VARCHAR2(100)")
	private String documentTypeDesc;

	@Column(name = "APPROVAL_STATUS_ID", columnDefinition = "NUMBER(3)")
	private int approvalStatusID;
    
    /**
     * approver starts empty through this initializer and approvalStatusID starts at the int
     * default 0; the constructor sets neither.
     */
    @Column(name = "APPROVER_NAME", columnDefinition = "Varchar2(60)")
	private String approver = "";
	
	private transient BusinessActionTrailEntity actionTrail;
	
	public DocumentTypeEntity()
	{
		actionTrail = new BusinessActionTrailEntity();
		
		// Key 0 and an empty description are the defaults until a caller or a JPA load sets them.
		documentTypeID = 0;
		documentTypeDesc = "";
	}

	public int getDocumentTypeID()
	{
		return documentTypeID;
	}

	public void setDocumentTypeID(int documentTypeID) 
	{
		this.documentTypeID = documentTypeID;
	}

	public String getDocumentTypeDesc() 
	{
		return documentTypeDesc;
	}

	public void setDocumentTypeDesc(String documentTypeDesc)
	{
		this.documentTypeDesc = documentTypeDesc;
	}

	public int getApprovalStatusID()
	{
		return approvalStatusID;
	}

	public void setApprovalStatusID(int approvalStatusID)
	{
		this.approvalStatusID = approvalStatusID;
	}

	public String getApprover()
	{
		return approver;
	}

	@Override
	public void setApprover(String approver) 
	{
		this.approver = approver;
	}

	public BusinessActionTrailEntity getActionTrail() 
	{
		return actionTrail;
	}

	public void setActionTrail(BusinessActionTrailEntity actionTrail)
	{
		this.actionTrail = actionTrail;
	}

}
