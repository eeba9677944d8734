/*
 * JPA entity mapped to EMAIL_SETTING that holds one message definition: subject, sender, body,
 * three enum kinds stored as ordinals, a query expression with its table name, TNS key and
 * statement type, and approval columns. Transient fields carry working data that is never
 * persisted: field metadata, query and template parameters, fetched rows, recipients and an action
 * trail. The constructor fills every list and most strings with empty values, so a fresh instance
 * can be cloned or searched without first calling setters. cloneEntity copies the persisted
 * columns and deep-copies three of the lists. equals matches by ID when both IDs are positive and
 * otherwise by subject, and the int overloads of the enum setters turn stored ordinals back into
 * constants.
 */
package com.pelbevo.projects.commons.entities;

import com.pelrebex.mail.dataobjects.MailBodyType;
import com.pelrebex.mail.dataobjects.MessageContentType;
import com.pelrebex.mail.dataobjects.MessageType;
import com.pelbevo.abstractobjects.AbstractAdaptableEntity;
import com.pelbevo.abstractobjects.AbstractDataField;
import com.pelbevo.abstractobjects.AbstractEntity;
import com.pelbevo.abstractobjects.AbstractFieldMetaEntity;
import com.pelbevo.abstractobjects.AbstractTemplateParamEntity;
import com.pelbevo.abstractobjects.QueryParameterEntity;
import com.pelbevo.dynamo.common.entities.BusinessActionTrailEntity;
import com.pelbevo.projects.report.entities.SQLStatementType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "EMAIL_SETTING")
public class EmailSettingEntity extends AbstractEntity implements Serializable, AbstractAdaptableEntity {

    /**
     * Primary key. The constructor sets 0, and equals treats any value of 0 or less as unassigned,
     * comparing subjects instead.
     */
    @Id
    @Column(name = "EMAIL_SETTING_ID", columnDefinition = "Number(10)")
    private int emailSettingID;
    @Column(name = "SUBJECT", columnDefinition = "Varchar2(255)")
    private String subject;
    @Column(name = "SENDER_NAME", columnDefinition = "Varchar2(100)")
    private String senderName;
    @Column(name = "SENDER_EMAIL", columnDefinition = "Varchar2(100)")
    private String senderEmail;
    @Column(name = "MAIL_BODY", columnDefinition = "Varchar2(1000)")
    private String mailBody;
    /**
     * ORDINAL storage writes the constant's position, so reordering the MailBodyType constants
     * changes the meaning of rows already stored; the same holds for the two enum columns below
     * and for sqlStatementType.
     */
    @Enumerated(EnumType.ORDINAL)
    @Column(name = "MAIL_BODY_TYPE", columnDefinition = "Number(1)")
    private MailBodyType mailBodyType;
    @Enumerated(EnumType.ORDINAL)
    @Column(name = "MSSG_BODY_TYPE", columnDefinition = "Number(1)")
    private MessageContentType messageContentType;
    @Enumerated(EnumType.ORDINAL)
    @Column(name = "MSSG_TYPE", columnDefinition = "Number(1)")
    private MessageType messageType;
    @Column(name = "DB_TABLE_NAME", columnDefinition = "VARCHAR2(255)")
    private String databaseTableName;
    @Column(name = "TNS_ENTRY_KEY", columnDefinition = "VARCHAR2(25)")
    private String tnsEntryKey;
    @Column(name = "NORDEVEX_MSSG_QUERY", columnDefinition = "VARCHAR2(4000)")
    private String queryExpression;
    @Column(name = "REPORT_NAME", columnDefinition = "VARCHAR2(100)")
    private String reportName;
    @Column(name = "SQL_STMT_TYPE", columnDefinition = "NUMBER(1)")
    @Enumerated(EnumType.ORDINAL)
    private SQLStatementType sqlStatementType;
    @Column(name = "LOGO_FILE_URL", columnDefinition = "VARCHAR2(1000)")
    private String logoFileUrl;
    @Column(name = "APPROVAL_STATUS_ID", columnDefinition = "NUMBER(3)")
    private int approvalStatusID;
    /**
     * Defaults to an empty string at its declaration; the constructor does not touch it, and
     * cloneEntity copies it.
     */
    @Column(name = "APPROVER_NAME", columnDefinition = "Varchar2(60)")
    private String approver = "";
    /**
     * Only a cache: isHtmlMailSelected overwrites it from messageContentType on every read.
     */
    private transient boolean htmlMailSelected;
    /**
     * Unlike the lists below, this stays null after construction, and cloneEntity does not copy
     * it.
     */
    private transient Map<String, Object> parameters;
    private transient List<AbstractFieldMetaEntity> abstractFieldMetaList;
    /**
     * Rows of data fields; cloneEntity leaves the copy with the empty list from its constructor
     * rather than copying these rows.
     */
    private transient List<List<AbstractDataField>> abstractFieldList;
    private transient List<List<Object>> objectFieldList;
    private transient List<QueryParameterEntity> queryParamList;
    private transient List<AbstractTemplateParamEntity> abstractParameterList;
    private transient List<EmailRecepientEntity> recepientList;
    /**
     * Each instance gets its own trail from the constructor; cloneEntity gives the copy a new one
     * rather than sharing this one.
     */
    private transient BusinessActionTrailEntity actionTrail;

    /**
     * Sets strings to empty and sqlStatementType to SELECT_STATEMENT, and creates fresh empty
     * lists. mailBodyType, messageContentType and messageType stay null, approvalStatusID stays 0
     * and parameters stays null.
     */
    public EmailSettingEntity() {
        this.actionTrail = new BusinessActionTrailEntity();
        this.emailSettingID = 0;
        this.subject = "";
        this.senderName = "";
        this.senderEmail = "";
        this.mailBody = "";
        this.databaseTableName = "";
        this.tnsEntryKey = "";
        this.queryExpression = "";
        this.logoFileUrl = "";
        this.reportName = "";
        this.sqlStatementType = SQLStatementType.SELECT_STATEMENT;
        this.recepientList = new ArrayList<EmailRecepientEntity>();
        this.abstractFieldMetaList = new ArrayList<AbstractFieldMetaEntity>();
        this.abstractFieldList = new ArrayList<List<AbstractDataField>>();
        this.objectFieldList = new ArrayList<List<Object>>();
        this.queryParamList = new ArrayList<QueryParameterEntity>();
        this.abstractParameterList = new ArrayList<AbstractTemplateParamEntity>();
    }

    /**
     * Copies the scalar columns and deep-copies the field meta, query parameter and template
     * parameter lists. recepientList, parameters, abstractFieldList, objectFieldList and
     * actionTrail are not copied, so the copy keeps its constructor defaults for them.
     */
    @Override
    public EmailSettingEntity cloneEntity() {
        // Built through the constructor, so the uncopied transient fields start as empty lists and
        // a new action trail instead of references to this entity's objects.
        EmailSettingEntity entity = new EmailSettingEntity();
        entity.setEmailSettingID(emailSettingID);
        entity.setSubject(subject);
        entity.setSenderEmail(senderEmail);
        entity.setSenderName(senderName);
        entity.setMailBody(mailBody);
        entity.databaseTableName = this.databaseTableName;
        entity.tnsEntryKey = this.tnsEntryKey;
        entity.queryExpression = this.queryExpression;
        entity.logoFileUrl = this.logoFileUrl;
        entity.reportName = this.reportName;
        entity.sqlStatementType = this.sqlStatementType;
        entity.mailBodyType = this.mailBodyType;
        entity.messageContentType = this.messageContentType;
        entity.messageType = this.messageType;
        entity.approvalStatusID = this.approvalStatusID;
        entity.approver = this.approver;

        // Each element is cloned with its own cloneEntity, so editing the copy's metadata, query
        // parameters or template parameters leaves this entity unchanged. If a setter has replaced
        // one of these lists with null, the loop throws NullPointerException.
        for (AbstractFieldMetaEntity metaEntity : abstractFieldMetaList) {
            entity.abstractFieldMetaList.add(metaEntity.cloneEntity());
        }

        for (QueryParameterEntity paramEntity : queryParamList) {
            entity.queryParamList.add(paramEntity.cloneEntity());
        }

        for (AbstractTemplateParamEntity paramEntity : abstractParameterList) {
            entity.abstractParameterList.add(paramEntity.cloneEntity());
        }

        return entity;
    }

    @Override
    public boolean equals(Object o) {

        // Starts false, so null or an object of another class returns false without any field
        // access.
        boolean eq = false;

        if (o instanceof EmailSettingEntity) {
            // Both IDs must be positive. Two saved entities with IDs 5 and 5 are equal, but IDs 5
            // and 0 fall through to the subject comparison.
            if (((EmailSettingEntity) o).getEmailSettingID() > 0 && this.getEmailSettingID() > 0) {
                eq = ((EmailSettingEntity) o).getEmailSettingID() == this.getEmailSettingID();
            }
            else {
                // With IDs 5 and 0 and both subjects "Report", the result is true even though the
                // IDs differ. A null subject on the other entity throws NullPointerException.
                eq = ((EmailSettingEntity) o).getSubject().equals(this.getSubject());
            }
        }

        return eq;
    }

    /**
     * Linear scan that returns the first metadata entry whose database field name equals the
     * argument. It returns null when nothing matches or the list is empty; an entry with a null
     * database field name throws NullPointerException.
     */
    public AbstractFieldMetaEntity findReportFieldMetaByDBField(String dbFieldName) {

        AbstractFieldMetaEntity reportFieldMeta = null;

        for (AbstractFieldMetaEntity fieldMeta : abstractFieldMetaList) {
            if (fieldMeta.getDatabaseFieldName().equals(dbFieldName)) {
                reportFieldMeta = fieldMeta;
                break;
            }
        }

        return reportFieldMeta;
    }

    /**
     * Same first-match scan as findReportFieldMetaByDBField, but keyed on the entity field name;
     * returns null when nothing matches.
     */
    @Override
    public AbstractFieldMetaEntity findFieldMetaByFieldName(String fieldName) {

        AbstractFieldMetaEntity lovFieldMeta = null;

        for (AbstractFieldMetaEntity fieldMeta : abstractFieldMetaList) {
            if (fieldMeta.getEntityFieldName().equals(fieldName)) {
                lovFieldMeta = fieldMeta;
                break;
            }
        }

        return lovFieldMeta;
    }

    /**
     * Returns the first query parameter with this name, or null when none matches. The name is
     * compared by calling equals on each parameter's name, so a parameter with a null name throws
     * NullPointerException.
     */
    public QueryParameterEntity findQueryParamByName(String paramName) {
        QueryParameterEntity rqParam = null;
        for (QueryParameterEntity param : queryParamList) {
            if (param.getParameterName().equals(paramName)) {
                rqParam = param;
                break;
            }
        }
        return rqParam;
    }

    public int getEmailSettingID() {
        return emailSettingID;
    }

    public void setEmailSettingID(int emailSettingID) {
        this.emailSettingID = emailSettingID;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getSenderName() {
        return senderName;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public String getSenderEmail() {
        return senderEmail;
    }

    public void setSenderEmail(String senderEmail) {
        this.senderEmail = senderEmail;
    }

    public MailBodyType getMailBodyType() {
        return mailBodyType;
    }

    public void setMailBodyType(MailBodyType mailBodyType) {
        this.mailBodyType = mailBodyType;
    }

    /**
     * Maps a stored ordinal back to a constant by comparing it with each constant's ordinal(), so
     * an unmatched number such as 7 is ignored rather than throwing, and the previous value is
     * kept (null on a fresh entity). The two int setters below follow the same rule.
     */
    public void setMailBodyType(int mailBodyTypeOrd) {
        if (mailBodyTypeOrd == MailBodyType.STATIC_BODY.ordinal()) {
            this.mailBodyType = MailBodyType.STATIC_BODY;
        }
        else if (mailBodyTypeOrd == MailBodyType.TEMPLATE_BODY.ordinal()) {
            this.mailBodyType = MailBodyType.TEMPLATE_BODY;
        }
    }

    public MessageContentType getMessageContentType() {
        return messageContentType;
    }

    public void setMessageContentType(MessageContentType messageContentType) {
        this.messageContentType = messageContentType;
    }

    public void setMessageContentType(int messageContentTypeOrd) {
        if (messageContentTypeOrd == MessageContentType.HTML_MESSAGE.ordinal()) {
            this.messageContentType = MessageContentType.HTML_MESSAGE;
        }
        else if (messageContentTypeOrd == MessageContentType.TEXT_MESSAGE.ordinal()) {
            this.messageContentType = MessageContentType.TEXT_MESSAGE;
        }
    }

    public MessageType getMessageType() {
        return messageType;
    }

    public void setMessageType(MessageType messageType) {
        this.messageType = messageType;
    }

    public void setMessageType(int messageTypeOrd) {
        if (messageTypeOrd == MessageType.MAIL_MESSAGE.ordinal()) {
            this.messageType = MessageType.MAIL_MESSAGE;
        }
        else if (messageTypeOrd == MessageType.SMS_MESSAGE.ordinal()) {
            this.messageType = MessageType.SMS_MESSAGE;
        }
    }

    public String getMailBody() {
        return mailBody;
    }

    public void setMailBody(String mailBody) {
        this.mailBody = mailBody;
    }

    /**
     * Returns the list itself, not a copy, so callers that add recipients change this entity
     * directly.
     */
    public List<EmailRecepientEntity> getRecepientList() {
        return recepientList;
    }

    public void setRecepientList(List<EmailRecepientEntity> recepientList) {
        this.recepientList = recepientList;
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

    public Map<String, Object> getParameters() {
        return parameters;
    }

    public void setParameters(Map<String, Object> parameters) {
        this.parameters = parameters;
    }

    /**
     * Returns the live list that findReportFieldMetaByDBField and findFieldMetaByFieldName search,
     * so entries added through it are found by those lookups.
     */
    @Override
    public List<AbstractFieldMetaEntity> getAbstractFieldMetaList() {
        return abstractFieldMetaList;
    }

    @Override
    public void setAbstractFieldMetaList(List<AbstractFieldMetaEntity> abstractFieldMetaList) {
        this.abstractFieldMetaList = abstractFieldMetaList;
    }

    @Override
    public List<List<AbstractDataField>> getAbstractFieldList() {
        return abstractFieldList;
    }

    public void setAbstractFieldList(List<List<AbstractDataField>> abstractFieldList) {
        this.abstractFieldList = abstractFieldList;
    }

    @Override
    public List<List<Object>> getObjectFieldList() {
        return objectFieldList;
    }

    public void setObjectFieldList(List<List<Object>> objectFieldList) {
        this.objectFieldList = objectFieldList;
    }

    @Override
    public List<QueryParameterEntity> getQueryParamList() {
        return queryParamList;
    }

    public void setQueryParamList(List<QueryParameterEntity> queryParamList) {
        this.queryParamList = queryParamList;
    }

    @Override
    public List<AbstractTemplateParamEntity> getAbstractParameterList() {
        return abstractParameterList;
    }

    @Override
    public void setAbstractParameterList(List<AbstractTemplateParamEntity> abstractParameterList) {
        this.abstractParameterList = abstractParameterList;
    }

    @Override
    public String getDatabaseTableName() {
        return databaseTableName;
    }

    public void setDatabaseTableName(String databaseTableName) {
        this.databaseTableName = databaseTableName;
    }

    @Override
    public String getTnsEntryKey() {
        return tnsEntryKey;
    }

    public void setTnsEntryKey(String tnsEntryKey) {
        this.tnsEntryKey = tnsEntryKey;
    }

    @Override
    public String getQueryExpression() {
        return queryExpression;
    }

    public void setQueryExpression(String queryExpression) {
        this.queryExpression = queryExpression;
    }

    @Override
    public SQLStatementType getSqlStatementType() {
        return sqlStatementType;
    }

    public void setSqlStatementType(SQLStatementType sqlStatementType) {
        this.sqlStatementType = sqlStatementType;
    }

    public String getLogoFileUrl() {
        return logoFileUrl;
    }

    public void setLogoFileUrl(String logoFileUrl) {
        this.logoFileUrl = logoFileUrl;
    }

    @Override
    public List<List<AbstractDataField>> getPresentableAbstractFieldList() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    public BusinessActionTrailEntity getActionTrail() {
        return actionTrail;
    }

    public void setActionTrail(BusinessActionTrailEntity actionTrail) {
        this.actionTrail = actionTrail;
    }

    public String getReportName() {
        return reportName;
    }

    public void setReportName(String reportName) {
        this.reportName = reportName;
    }

    /**
     * Derives the flag from messageContentType on every call and stores it, so the result is true
     * only for HTML_MESSAGE and false while the content type is still null.
     */
    public boolean isHtmlMailSelected() {
        htmlMailSelected = this.messageContentType == MessageContentType.HTML_MESSAGE;
        return htmlMailSelected;
    }

    /**
     * A value set here is lost on the next isHtmlMailSelected call, which recomputes it from
     * messageContentType.
     */
    public void setHtmlMailSelected(boolean htmlMailSelected) {
        this.htmlMailSelected = htmlMailSelected;
    }
}
