/*
 * JPA entity for one MAIL_GATEWAY_CONFG row, keyed by a system user string, that holds the mail
 * server login, the server address and port, and the TLS and authentication flags, together with
 * approval columns. The flags are plain strings whose default is "false", and they are not parsed
 * here. The constructor sets every string to a non-null default and creates a new action trail,
 * which is never persisted.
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
@Table(name = "MAIL_GATEWAY_CONFG")
public class MailGatewayConfigEntity extends AbstractEntity implements Serializable {

    /**
     * The primary key is a string. A new instance has the empty string as its key until
     * setSystemUser is called.
     */
    @Id
    @Column(name = "SYSTEM_USER", columnDefinition = "VARCHAR2(60)")
    private String systemUser;
    @Column(name = "USER_NAME", columnDefinition = "VARCHAR2(60)")
    private String userName;
    /**
     * Holds whatever string the setter receives; this class does not transform it.
     */
    @Column(name = "PASSWORD", columnDefinition = "VARCHAR2(60)")
    private String password;
    @Column(name = "SERVER_IP_ADDR", columnDefinition = "VARCHAR2(20)")
    private String mailServerIPAddress;
    @Column(name = "SERVER_PORT_NO", columnDefinition = "NUMBER(10)")
    private int mailServerPortNumber;
    /**
     * Stored as text of up to 5 characters, with "false" as the default. The setter accepts any
     * string, so its format is up to the caller.
     */
    @Column(name = "TLS_ENABLED", columnDefinition = "VARCHAR2(5)")
    private String tlsEnabled;
    @Column(name = "AUTH_REQUIRED", columnDefinition = "VARCHAR2(5)")
    private String authRequired;
    @Column(name = "APPROVAL_STATUS_ID", columnDefinition = "NUMBER(3)")
    private int approvalStatusID;
    @Column(name = "APPROVER_NAME", columnDefinition = "Varchar2(60)")
    private String approver = "";
    private transient BusinessActionTrailEntity actionTrail;

    /**
     * approvalStatusID is left at 0 and approver keeps its declared empty string. Unlike the other
     * entities here, this class declares no cloneEntity or equals.
     */
    public MailGatewayConfigEntity() {
        this.actionTrail = new BusinessActionTrailEntity();
        this.systemUser = "";
        this.userName = "";
        this.password = "";
        this.mailServerIPAddress = "";
        this.mailServerPortNumber = 0;
        this.tlsEnabled = "false";
        this.authRequired = "false";
    }

    public String getSystemUser() {
        return systemUser;
    }

    public void setSystemUser(String systemUser) {
        this.systemUser = systemUser;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getMailServerIPAddress() {
        return mailServerIPAddress;
    }

    public void setMailServerIPAddress(String mailServerIPAddress) {
        this.mailServerIPAddress = mailServerIPAddress;
    }

    public int getMailServerPortNumber() {
        return mailServerPortNumber;
    }

    public void setMailServerPortNumber(int mailServerPortNumber) {
        this.mailServerPortNumber = mailServerPortNumber;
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

    public String getTlsEnabled() {
        return tlsEnabled;
    }

    public void setTlsEnabled(String tlsEnabled) {
        this.tlsEnabled = tlsEnabled;
    }

    public String getAuthRequired() {
        return authRequired;
    }

    public void setAuthRequired(String authRequired) {
        this.authRequired = authRequired;
    }
    
    
}
