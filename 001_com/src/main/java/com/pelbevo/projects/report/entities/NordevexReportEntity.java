/*
 * Holds one report definition read from ULTIICORE_REPORT, plus run-time state that is never
 * persisted: parameter values, field metadata, fetched rows in two forms, query and template
 * parameters, subreports and a template document. The constructor fills defaults and calls
 * initializeTransients so every collection exists. cloneEntity copies the persisted fields and
 * rebuilds each collection. getAsNordevexReportDTO turns the entity into a NordevexReportDTO,
 * casting collection members to report-specific entity types. The find methods scan a list for the
 * first name match. Enum columns are stored by ordinal, and int overloads of their setters map an
 * ordinal back to a constant.
 */
package com.pelbevo.projects.report.entities;

import com.pelbevo.abstractobjects.AbstractAdaptableEntity;
import com.pelbevo.abstractobjects.AbstractDataField;
import com.pelbevo.abstractobjects.AbstractEntity;
import com.pelbevo.abstractobjects.AbstractFieldMetaEntity;
import com.pelbevo.abstractobjects.AbstractTemplateParamEntity;
import com.pelbevo.abstractobjects.QueryParameterEntity;
import com.pelbevo.projects.commons.entities.BusinessDocumentEntity;
import com.pelbevo.projects.report.dtos.NordevexReportDTO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "ULTIICORE_REPORT")
public class NordevexReportEntity extends AbstractEntity  implements Serializable, AbstractAdaptableEntity{

    /**
     * equals reads an ID of 0 on the compared report as not yet assigned and compares titles
     * instead.
     */
    @Id
    @Column(name = "REPORT_ID", columnDefinition = "Number(12)")
    private long reportID;
    @Column(name = "REPORT_TITLE", columnDefinition = "VARCHAR2(100)")
    private String reportTitle;
    @Column(name = "TEMPLATE_FILE_NAME", columnDefinition = "VARCHAR2(255)")
    private String templateFileName;
    @Column(name = "DB_TABLE_NAME", columnDefinition = "VARCHAR2(255)")
    private String databaseTableName;
    @Column(name = "TNS_ENTRY_KEY", columnDefinition = "VARCHAR2(25)")
    private String tnsEntryKey;
    @Column(name = "NORDEVEX_RPT_QUERY", columnDefinition = "VARCHAR2(4000)")
    private String queryExpression;
    /**
     * With ORDINAL mapping the stored number is the constant's position in SQLStatementType.
     * Reordering or inserting constants changes what existing rows mean, and the same holds for
     * the two enum columns below.
     */
    @Column(name = "SQL_STMT_TYPE", columnDefinition = "NUMBER(1)")
    @Enumerated(EnumType.ORDINAL)
    private SQLStatementType sqlStatementType;
    @Column(name = "RPT_BODY_TYPE", columnDefinition = "NUMBER(1)")
    @Enumerated(EnumType.ORDINAL)
    private ReportBodyType reportBodyType;    
    @Column(name = "RPT_DATASRC_TYPE", columnDefinition = "NUMBER(1)")
    @Enumerated(EnumType.ORDINAL) 
    private ReportDataSourceType reportDataSourceType;
    @Column(name = "MAIL_TEMPLT_ID", columnDefinition = "Number(12)")
    private int mailTemplateID;
    @Column(name = "EXCPTN_MAIL_TEMPLT_ID", columnDefinition = "Number(12)")
    private int exceptionMailTemplateID;
    /**
     * Java-transient, so neither persisted nor serialized; only departmentID is stored, and the
     * name must be set separately. categoryName below works the same way.
     */
    private transient String departmentName;
    @Column(name = "DEPARTMENT_ID", columnDefinition = "Number(12)")
    private int departmentID;
    private transient String categoryName;
    @Column(name = "CATEGORY_ID", columnDefinition = "Number(12)")
    private int categoryID;
    @Column(name = "LOGO_FILE_URL", columnDefinition = "VARCHAR2(1000)")    
    private String logoFileUrl;
    @Column(name = "APPLIC_SYS_ID", columnDefinition = "Number(12)")
    private long applicationID;
    @Column(name = "APPROVAL_STATUS_ID", columnDefinition = "NUMBER(3)")
    private int approvalStatusID;
    @Column(name = "APPROVER_NAME", columnDefinition = "Varchar2(60)")
    private String approver = "";
    
    /**
     * Like every field below, transient. After Java deserialization these are null, not empty,
     * until initializeTransients runs; until then cloneEntity and getAsNordevexReportDTO throw
     * NullPointerException in their first loop.
     */
    private transient Map<String, Object> parameters;
    private transient List<AbstractFieldMetaEntity> abstractFieldMetaList;
    /**
     * Fetched rows as data fields, one inner list per row; getAsNordevexReportDTO copies them into
     * a two-dimensional array.
     */
    private transient List<List<AbstractDataField>> abstractFieldList;
    /**
     * Fetched rows as plain values, one inner list per row; getFieldColumnValueList reads a single
     * column from here.
     */
    private transient List<List<Object>> objectFieldList ;
    private transient List<QueryParameterEntity> queryParamList;
    private transient List<AbstractTemplateParamEntity> abstractParameterList;
    private transient List<NordevexSubreportEntity> subreportList;
    private transient BusinessDocumentEntity templateDocument;
    
    public NordevexReportEntity() {
        reportID = 0;
        reportTitle = "";
        templateFileName = "";
        databaseTableName = "";
        tnsEntryKey = "";
        queryExpression = "";
        logoFileUrl = "";
        mailTemplateID = 0;
        exceptionMailTemplateID = 0;
        departmentID = 0;
        departmentName = "";
        categoryID = 0;
        categoryName = "";
        // Statement type defaults to SELECT and data source to NONE, while reportBodyType stays
        // null until set; approvalStatusID keeps 0.
        sqlStatementType = SQLStatementType.SELECT_STATEMENT;
        // A fresh empty document; cloneEntity leaves the clone with this one instead of copying
        // the source's.
        templateDocument = new BusinessDocumentEntity();
        applicationID = 0L;        
        reportBodyType = null;
        reportDataSourceType = ReportDataSourceType.NONE;        
        // The collections have to exist before cloneEntity or getAsNordevexReportDTO iterate over
        // them.
        initializeTransients();
    }    

    @Override
    public NordevexReportEntity cloneEntity() {
        // The constructor already gives the clone empty collections, so the loops below only
        // append.
        NordevexReportEntity entity =  new NordevexReportEntity();
        entity.reportID = reportID;
        entity.reportTitle = reportTitle;
        entity.templateFileName = templateFileName;
        entity.databaseTableName = databaseTableName;
        entity.tnsEntryKey = tnsEntryKey;
        entity.mailTemplateID = mailTemplateID;
        entity.exceptionMailTemplateID = exceptionMailTemplateID;
        entity.departmentID = departmentID;
        entity.departmentName  = departmentName;
        entity.categoryID = categoryID;
        entity.categoryName = categoryName;
        entity.applicationID = applicationID;
        entity.queryExpression = queryExpression;
        entity.sqlStatementType = sqlStatementType;
        entity.reportBodyType = reportBodyType;
        entity.logoFileUrl = logoFileUrl;
        entity.reportDataSourceType = reportDataSourceType;
        
        // Each metadata entry, query parameter, template parameter and subreport goes into the
        // clone as the result of its own cloneEntity, not as the original element.
        for (AbstractFieldMetaEntity metaEntity : abstractFieldMetaList){
            entity.abstractFieldMetaList.add(metaEntity.cloneEntity());
        }
        for (QueryParameterEntity paramEntity : queryParamList){
            entity.queryParamList.add(paramEntity.cloneEntity());
        }
        
        for (AbstractTemplateParamEntity paramEntity : abstractParameterList){
            entity.abstractParameterList.add(paramEntity.cloneEntity());
        }
        
        for (NordevexSubreportEntity subreport : getSubreportList()){
            entity.getSubreportList().add(subreport.cloneEntity());
        }
        
        // Outer and inner lists are rebuilt and each field cloned, keeping row and column order: 2
        // rows of 3 fields give 2 new lists holding 3 clones each.
        for (List<AbstractDataField> abstractRecord : abstractFieldList){
            List<AbstractDataField> entityRecord = new ArrayList<>();
            for(AbstractDataField dataFeild : abstractRecord){
                entityRecord.add(dataFeild.cloneEntity());
            }
            entity.abstractFieldList.add(entityRecord);
        }
        
        // Rows get new lists, but the values are added as they are, so clone and original share
        // the same value objects. A change to a mutable value shows in both.
        for (List<Object> abstractRecord : objectFieldList){
            List<Object> entityRecord = new ArrayList<>();
            for(Object dataFeild : abstractRecord){
                entityRecord.add(dataFeild);
            }
            entity.objectFieldList.add(entityRecord);
        }
        // Approval fields are copied last. parameters and templateDocument are not copied, so the
        // clone keeps the empty map and new document from its constructor.
        entity.approvalStatusID = approvalStatusID;
        entity.approver = approver;
        
        return entity;
    }

    /**
     * Scalar fields are copied one to one. reportDataSourceType, parameters, objectFieldList and
     * templateDocument are not passed to the DTO.
     */
    public NordevexReportDTO getAsNordevexReportDTO() {
        NordevexReportDTO entity =  new NordevexReportDTO();
        entity.setReportID(reportID);
        entity.setReportTitle(reportTitle);
        entity.setTemplateFileName(templateFileName);
        entity.setDatabaseTableName(databaseTableName);
        entity.setTnsEntryKey(tnsEntryKey); 
        entity.setMailTemplateID(mailTemplateID);
        entity.setExceptionMailTemplateID(exceptionMailTemplateID);
        entity.setDepartmentID(departmentID);
        entity.setDepartmentName(departmentName);
        entity.setCategoryID(categoryID);
        entity.setCategoryName(categoryName);
        entity.setApplicationID(applicationID);
        entity.setQueryExpression(queryExpression);
        entity.setSqlStatementType(sqlStatementType);
        entity.setReportBodyType(reportBodyType);
        entity.setLogoFileUrl(logoFileUrl);
        
        
        // The casts require every metadata entry to be a NordevexReportFieldMetaEntity, every
        // query parameter a ReportQueryParameterEntity and every template parameter a
        // ReportTemplateParamEntity. Any other subtype throws ClassCastException.
        for (AbstractFieldMetaEntity metaEntity : abstractFieldMetaList){
            entity.getAbstractFieldMetaList().add(((NordevexReportFieldMetaEntity)metaEntity).getAsNordevexReportFieldMetaDTO());
        }
        for (QueryParameterEntity paramEntity : queryParamList){
            entity.getQueryParamList().add(((ReportQueryParameterEntity)paramEntity).getAsReportQueryParameterDTO());
        }
        for (AbstractTemplateParamEntity paramEntity : abstractParameterList){
            entity.getAbstractParameterList().add(((ReportTemplateParamEntity)paramEntity).getAsReportTemplateParamDTO());
        }
        for (NordevexSubreportEntity subreport : subreportList){
            entity.getSubreportList().add(subreport.getAsNordevexSubreportDTO());
        }
        //IF THERE IS DATA
        if (abstractFieldList.size() > 0){
            // Reached only with at least one row; with none, setAbstractFieldList is never called
            // on the DTO.
            int recordCount = 0;
            // The array is sized by row count times the width of the first row, so 3 rows of 5
            // fields give a 3×5 array. A later row longer than the first throws
            // ArrayIndexOutOfBoundsException; a shorter one leaves its trailing slots null.
            entity.setAbstractFieldList(new AbstractDataField[abstractFieldList.size()][abstractFieldList.get(0).size()]);
            for (List<AbstractDataField> abstractRecord : abstractFieldList){
                int fieldCount = 0;
                AbstractDataField[] entityRecord = new AbstractDataField[abstractRecord.size()];
                for(AbstractDataField dataFeild: abstractRecord){
                    // recordCount and fieldCount place each cloned field at its row and column;
                    // fieldCount restarts at 0 for every row.
                    entity.getAbstractFieldList()[recordCount][fieldCount++] = dataFeild.cloneEntity();
                }
                recordCount++;
            }
        }
        
        entity.setApprovalStatusID(approvalStatusID);
        entity.setApprover(approver);
        return entity;
    }
    
    /**
     * Replaces every transient collection with a new empty one. Any contents are dropped, and
     * lists handed out earlier by the getters no longer belong to this entity. templateDocument is
     * not reset here.
     */
    public void initializeTransients() {        
        parameters = new HashMap<>();
        abstractFieldMetaList = new ArrayList<>();
        abstractFieldList = new ArrayList<>();
        objectFieldList = new ArrayList<>();
        queryParamList = new ArrayList<>();
        abstractParameterList = new ArrayList<>();
        setSubreportList(new ArrayList<NordevexSubreportEntity>());
        
    }
    

    @Override
    public boolean equals(Object o) {
        // Which branch runs depends only on the argument's ID. If it is 0, titles are compared
        // exactly and case-sensitively; otherwise IDs are compared. With a (ID 5, title "Sales")
        // and b (ID 0, title "Sales"), a.equals(b) is true by title, while b.equals(a) compares 5
        // with 0 and is false.
        boolean eqls = false;
        if (o instanceof NordevexReportEntity){
            if (((NordevexReportEntity) o).getReportID() == 0L){
                eqls = ((NordevexReportEntity) o).getReportTitle().equals(getReportTitle());
            }else{
                eqls = (((NordevexReportEntity) o).getReportID() == getReportID());
            }
        }
        return eqls;
    }

    /**
     * Every report hashes to the same value, so a HashSet or HashMap of reports keeps them all in
     * one bucket and each lookup falls back to equals.
     */
    @Override
    public int hashCode() {
        // equals goes by ID or by title, so equal reports may share no field; only a constant fits.
        return NordevexReportEntity.class.getName().hashCode();
    }
     

    /**
     * Returns the first metadata entry whose database field name equals dbFieldName exactly,
     * case-sensitive. Returns null if none matches or the list is empty.
     */
    public AbstractFieldMetaEntity findReportFieldMetaByDBField(String dbFieldName) {
        AbstractFieldMetaEntity reportFieldMeta = null;
        for (AbstractFieldMetaEntity fieldMeta : abstractFieldMetaList){
            if (fieldMeta.getDatabaseFieldName().equals(dbFieldName)){
                reportFieldMeta = fieldMeta;
                break;
            }
        } 
        return reportFieldMeta;
    }
    

    @Override
    public AbstractFieldMetaEntity findFieldMetaByFieldName(String fieldName) {
        AbstractFieldMetaEntity lovFieldMeta = null;
        for (AbstractFieldMetaEntity fieldMeta : abstractFieldMetaList){
            if (fieldMeta.getEntityFieldName().equals(fieldName)){
                lovFieldMeta = fieldMeta;
                break;
            }
        } 
        return lovFieldMeta;
    }

    /**
     * Returns the first query parameter whose name matches exactly, or null. With duplicate names,
     * later entries are never returned.
     */
    public QueryParameterEntity findQueryParamByName(String paramName) {
        QueryParameterEntity rqParam = null;
        for (QueryParameterEntity param : queryParamList){
            if(param.getParameterName().equals(paramName)){
                rqParam = param;
                break;
            }
        }
        return rqParam;
    }

    /**
     * Same first-match scan over the template parameters, returning null when no name matches.
     */
    public AbstractTemplateParamEntity findReportParameterByName(String paramName) {
        AbstractTemplateParamEntity templtParam = null;
        for (AbstractTemplateParamEntity param : abstractParameterList){
            if(param.getParameterName().equals(paramName)) {
                templtParam = param;
                break;
            }
        }
        return templtParam;        
    }
    
    
    /**
     * Collects the value at columnPosition from each row of objectFieldList, in row order: rows
     * [[1, "a"], [2, "b"]] with position 1 give ["a", "b"]. No rows give an empty list, and a row
     * without that position throws IndexOutOfBoundsException.
     */
    public List<Object> getFieldColumnValueList(int columnPosition){
        List<Object> colValueList = new ArrayList<>();
        for (List<Object> rowList: objectFieldList){
            colValueList.add(rowList.get(columnPosition));
        }
        return colValueList;
    }

    
    
    public long getReportID() {
        return reportID;
    }

    public void setReportID(long reportID) {
        this.reportID = reportID;
    }

    public String getReportTitle() {
        return reportTitle;
    }

    public void setReportTitle(String reportTitle) {
        this.reportTitle = reportTitle;
    }

    public String getTemplateFileName() {
        return templateFileName;
    }

    public void setTemplateFileName(String templateFileName) {
        this.templateFileName = templateFileName;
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

    public int getMailTemplateID() {
        return mailTemplateID;
    }

    public void setMailTemplateID(int mailTemplateID) {
        this.mailTemplateID = mailTemplateID;
    }

    public int getExceptionMailTemplateID() {
        return exceptionMailTemplateID;
    }

    public void setExceptionMailTemplateID(int exceptionMailTemplateID) {
        this.exceptionMailTemplateID = exceptionMailTemplateID;
    }

    
    /**
     * Returns the live map rather than a copy, so changes made by callers affect this entity.
     */
    public Map<String, Object> getParameters() {
        return parameters;
    }

    public void setParameters(Map<String, Object> parameters) {
        this.parameters = parameters;
    }

    /**
     * Getters here return the live lists, and the setters replace the reference. Setting any of
     * these lists to null makes cloneEntity throw NullPointerException when it loops.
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

    
    public List<NordevexSubreportEntity> getSubreportList() {
        return subreportList;
    }

    public void setSubreportList(List<NordevexSubreportEntity> subreportList) {
        this.subreportList = subreportList;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public int getDepartmentID() {
        return departmentID;
    }

    public void setDepartmentID(int departmentID) {
        this.departmentID = departmentID;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public int getCategoryID() {
        return categoryID;
    }

    public void setCategoryID(int categoryID) {
        this.categoryID = categoryID;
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
    
    /**
     * Maps 0 to SELECT_STATEMENT and 1 to CALL_STATEMENT by fixed numbers rather than by
     * ordinal(). Any other value leaves the current type unchanged.
     */
    public void setSqlStatementType(int sqlStatementTypeOrd){
        if (sqlStatementTypeOrd == 0){
            this.sqlStatementType = SQLStatementType.SELECT_STATEMENT;
        }else if (sqlStatementTypeOrd == 1){
            this.sqlStatementType = SQLStatementType.CALL_STATEMENT;
        }
    }

    @Override
    public List<List<Object>> getObjectFieldList() {
        return objectFieldList;
    }

    public void setObjectFieldList(List<List<Object>> objectFieldList) {
        this.objectFieldList = objectFieldList;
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

    public ReportBodyType getReportBodyType() {
        return reportBodyType;
    }

    public void setReportBodyType(ReportBodyType reportBodyType) {
        this.reportBodyType = reportBodyType;
    }
    
    /**
     * Compares against each constant's ordinal(), so it follows the enum's order. A value matching
     * none of INTUITIVE, INTUIT_TEMPLATE and TEMPLATE leaves reportBodyType unchanged, which is
     * null on a new entity.
     */
    public void setReportBodyType(int reportBodyTypeOrd) {
        if (reportBodyTypeOrd == ReportBodyType.INTUITIVE.ordinal()){
            this.reportBodyType = ReportBodyType.INTUITIVE;
        }else if(reportBodyTypeOrd == ReportBodyType.INTUIT_TEMPLATE.ordinal()){
            this.reportBodyType = ReportBodyType.INTUIT_TEMPLATE;
        }
        else if(reportBodyTypeOrd == ReportBodyType.TEMPLATE.ordinal()){
            this.reportBodyType = ReportBodyType.TEMPLATE;
        }
    }

    public BusinessDocumentEntity getTemplateDocument() {
        return templateDocument;
    }

    public void setTemplateDocument(BusinessDocumentEntity templateDocument) {
        this.templateDocument = templateDocument;
    }

    public long getApplicationID() {
        return applicationID;
    }

    public void setApplicationID(long applicationID) {
        this.applicationID = applicationID;
    }

    public ReportDataSourceType getReportDataSourceType() {
        return reportDataSourceType;
    }

    public void setReportDataSourceType(ReportDataSourceType reportDataSourceType) {
        this.reportDataSourceType = reportDataSourceType;
    }
    
    /**
     * Only the DATABASE and WEB_SERVICE ordinals are mapped. Any other value, including NONE's
     * ordinal, leaves the type unchanged, so this overload cannot set NONE.
     */
    public void setReportDataSourceType(int reportDataSourceTypeOrd) {
        if (reportDataSourceTypeOrd == ReportDataSourceType.DATABASE.ordinal()){
            this.reportDataSourceType = ReportDataSourceType.DATABASE;
        }else if(reportDataSourceTypeOrd == ReportDataSourceType.WEB_SERVICE.ordinal()){
            this.reportDataSourceType = ReportDataSourceType.WEB_SERVICE;
        }
    }
    
    
 

   
}
