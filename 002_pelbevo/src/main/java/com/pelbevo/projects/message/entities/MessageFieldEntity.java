/*
 * Maps one row of the MESSAGE_FIELD table, keyed by FIELD_ID, to a persistent object holding a
 * message ID plus field and class name strings that callers read and write through plain getters
 * and setters.
 */
package com.pelbevo.projects.message.entities;

import com.pelbevo.abstractobjects.AbstractEntity;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name="MESSAGE_FIELD")
public class MessageFieldEntity extends AbstractEntity implements Serializable{
	
	/**
	 * FIELD_ID is the key column, and every field starts at 0 or an empty string rather than null.
	 */
	@Id    
    @Column(name="FIELD_ID",columnDefinition="Number(12)")    
    private long fieldID = 0;
    @Column(name="MESSAGE_ID",columnDefinition="Number(12)")  
    private long messageID = 0;
    @Column(name="FIELD_NAME",columnDefinition="Varchar2(60)")  
    private String fieldName = "";  
    @Column(name="CLASS_NAME",columnDefinition="Varchar2(60)")  
    private String className = "";  
	    
	/**
	 * Each new instance calls the inherited setSuppressAuditTrail with true before any field is
	 * set, so the flag is already on for every entity built through this constructor.
	 */
	public MessageFieldEntity(){
		this.setSuppressAuditTrail(true);
	}
	
	public long getFieldID() {
		return fieldID;
	}

	public void setFieldID(long fieldID) {
		this.fieldID = fieldID;
	}

	public long getMessageID() {
		return messageID;
	}

	public void setMessageID(long messageID) {
		this.messageID = messageID;
	}

	public String getFieldName() {
		return fieldName;
	}

	public void setFieldName(String fieldName) {
		this.fieldName = fieldName;
	}

	public String getClassName() {
		return className;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	public void setApprover(String approver) {
		throw new UnsupportedOperationException("Not supported yet.");
	}

}
