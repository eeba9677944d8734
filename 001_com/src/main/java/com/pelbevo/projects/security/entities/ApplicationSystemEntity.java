/*
 * JPA entity for one APPLICATION_SYSTEM row: a numeric ID, a name, an approval status and the
 * approver's name. Equality and hashing rest on the name alone, compared without case, while the
 * database key is the ID. The action trail is marked transient, so JPA does not store it and Java
 * serialization does not carry it.
 */
package com.pelbevo.projects.security.entities;

import com.pelbevo.abstractobjects.AbstractEntity;
import com.pelbevo.dynamo.common.entities.BusinessActionTrailEntity;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "APPLICATION_SYSTEM")
public class ApplicationSystemEntity extends AbstractEntity implements Serializable{
	
	@Id
	@Column(name="APPLICATION_SYS_ID", columnDefinition="Number(12)")
	private long applicationSystemID;
	@Column(name="APPLICATION_NAME", columnDefinition="VARCHAR2(60)")
	private String applicationName;
	@Column(name = "APPROVAL_STATUS_ID", columnDefinition="NUMBER(3)")
	private int approvalStatusID;
	@Column(name = "APPROVER_NAME", columnDefinition="Varchar2(60)")
	private String approver = "";
	/**
	 * After Java deserialization this field is null, because the initializer runs only through the
	 * constructor.
	 */
	private transient BusinessActionTrailEntity actionTrail = new BusinessActionTrailEntity();
	
	
	/**
	 * Starts the name at "" rather than null, so a new entity can be compared with equals straight
	 * away.
	 */
	public ApplicationSystemEntity(){
		super();
		this.applicationSystemID = 0l;
		this.applicationName = "";
		this.approvalStatusID = 0;
	}
	
	/**
	 * Copies the four stored columns. The copy keeps its own new action trail and does not share
	 * this one.
	 */
	public ApplicationSystemEntity cloneEntity(){
		ApplicationSystemEntity appSys = new ApplicationSystemEntity();
		appSys.applicationSystemID = this.applicationSystemID;
		appSys.applicationName = this.applicationName;
		appSys.approvalStatusID = approvalStatusID;
		appSys.approver = this.approver;
		return appSys;
	}
	
	/**
	 * Two systems with different IDs but names that differ only in case are equal. The other
	 * object's name must be non-null.
	 */
	@Override
	public boolean equals(Object obj){
		
		return obj instanceof ApplicationSystemEntity && ((ApplicationSystemEntity)obj).getApplicationName().equalsIgnoreCase(getApplicationName());
	}

	/**
	 * Folds each char as equalsIgnoreCase does, so names that are equal under equals give the same
	 * hash. A null name hashes to 0.
	 */
	@Override
	public int hashCode() {
		String name = getApplicationName();
		int h = 0;
		if (name != null) {
			for (int i = 0; i < name.length(); i++) {
				h = 31 * h + Character.toLowerCase(Character.toUpperCase(name.charAt(i)));
			}
		}
		return h;
	}




	public long getApplicationSystemID() {
		return applicationSystemID;
	}

	public void setApplicationSystemID(long applicationSystemID) {
		this.applicationSystemID = applicationSystemID;
	}

	public String getApplicationName() {
		return applicationName;
	}

	public void setApplicationName(String applicationName) {
		this.applicationName = applicationName;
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
