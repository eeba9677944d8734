/*
 * Holds a subreport definition as a JPA entity: its parent report ID, title, table name, query
 * text, statement type, connection key and approval data. At run time the same object carries, in
 * transient fields, field metadata, result rows as lists of data fields, query and template
 * parameters, and a parameter map. The constructor calls initializeTransients, so all of these
 * start as empty, non-null collections. The find methods scan those lists linearly by name.
 * cloneEntity deep-copies them, and getAsNordevexSubreportDTO converts them into the DTO, casting
 * each element to its concrete subreport entity type.
 */
package com.pelbevo.projects.report.entities;

import com.pelbevo.abstractobjects.AbstractAdaptableEntity;
import com.pelbevo.abstractobjects.AbstractDataField;
import com.pelbevo.abstractobjects.AbstractEntity;
import com.pelbevo.abstractobjects.AbstractFieldMetaEntity;
import com.pelbevo.abstractobjects.AbstractTemplateParamEntity;
import com.pelbevo.abstractobjects.QueryParameterEntity;
import com.pelbevo.projects.report.dtos.NordevexSubreportDTO;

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

/**
 * Maps one NORDEVEX_SUBREPORT row. It also carries, in transient fields, the field metadata,
 * result rows and parameters loaded for the subreport at run time.
 */
@Entity
@Table(name = "NORDEVEX_SUBREPORT")
public class NordevexSubreportEntity extends AbstractEntity implements Serializable, AbstractAdaptableEntity {

    /**
     * Primary key; equals compares it only when at least one side has a non-zero reportID.
     */
    @Id
    @Column(name = "SUBREPORT_ID", columnDefinition = "Number(12)")
    private long subreportID;
    @Column(name = "REPORT_ID", columnDefinition = "Number(12)")
    private long reportID; //ID of Parent Report
    @Column(name = "TEMPLATE_TITLE", columnDefinition = "VARCHAR2(100)")
    private String reportTitle;
    @Column(name = "DB_TABLE_NAME", columnDefinition = "VARCHAR2(255)")
    private String databaseTableName;
    @Column(name = "NORDEVEX_RPT_QUERY", columnDefinition = "VARCHAR2(4000)")
    private String queryExpression;
    /**
     * Stored as the ordinal of SQLStatementType.
     */
    @Column(name = "SQL_STMT_TYPE", columnDefinition = "NUMBER(1)")
    @Enumerated(EnumType.ORDINAL)
    private SQLStatementType sqlStatementType;
    @Column(name = "TNS_ENTRY_KEY", columnDefinition = "VARCHAR2(25)")
    private String tnsEntryKey;
    @Column(name = "APPROVAL_STATUS_ID", columnDefinition = "NUMBER(3)")
    private int approvalStatusID;
    @Column(name = "APPROVER_NAME", columnDefinition = "Varchar2(60)")
    private String approver;

    /**
     * Java transient, so these are neither persisted nor serialized. They are created empty by
     * initializeTransients and filled by callers through the getters and setters.
     */
    private transient Map<String, Object> parameters;
    private transient List<AbstractFieldMetaEntity> abstractFieldMetaList;
    private transient List<List<AbstractDataField>> abstractFieldList;
    private transient List<List<Object>> objectFieldList;
    private transient List<QueryParameterEntity> queryParamList;
    private transient List<AbstractTemplateParamEntity> abstractParameterList;

    /**
     * Class Constructor
     */
    public NordevexSubreportEntity() {
        this.subreportID = 0;
        this.reportID = 0;
        this.reportTitle = "";
        this.databaseTableName = "";
        this.tnsEntryKey = "";
        this.queryExpression = "";
        // Stays null until a setter is called; the int setter only assigns for 0 or 1.
        this.sqlStatementType = null;
        this.approver = "";
        initializeTransients();
    }

    @Override
    public NordevexSubreportEntity cloneEntity() {
        // Copies the columns, then deep-copies each meta entry, data field and parameter through
        // its own cloneEntity. parameters and objectFieldList are not copied, so the copy keeps
        // the empty ones its constructor made. Each copied list must be non-null, or the loops
        // throw NullPointerException.
        NordevexSubreportEntity entity = new NordevexSubreportEntity();
        entity.setSubreportID(subreportID);
        entity.setReportID(reportID);
        entity.setReportTitle(reportTitle);
        entity.setDatabaseTableName(databaseTableName);
        entity.setTnsEntryKey(tnsEntryKey);
        entity.setQueryExpression(queryExpression);
        entity.setSqlStatementType(sqlStatementType);
        entity.setApprovalStatusID(approvalStatusID);
        entity.setApprover(approver);
        for (AbstractFieldMetaEntity metaEntity : abstractFieldMetaList) {
            entity.getAbstractFieldMetaList().add(metaEntity.cloneEntity());
        }
        // Builds a fresh list for each row, so the copy's rows are separate from this entity's
        // rows while keeping the row-by-field shape.
        for (List<AbstractDataField> dataFieldList : abstractFieldList) {
            List<AbstractDataField> recordList = new ArrayList<>();
            for (AbstractDataField dataField : dataFieldList) {
                recordList.add(dataField.cloneEntity());
            }
            entity.getAbstractFieldList().add(recordList);
        }

        for (QueryParameterEntity paramEntity : queryParamList) {
            entity.getQueryParamList().add(paramEntity.cloneEntity());
        }
        for (AbstractTemplateParamEntity paramEntity : abstractParameterList) {
            entity.getAbstractParameterList().add(paramEntity.cloneEntity());
        }

        return entity;
    }

    /**
     * Returns the value of this NordevexSubreportEntity as a
     * NordevexSubreportDTO.
     *
     * @return A NordevexSubreportDTO.
     */
    public NordevexSubreportDTO getAsNordevexSubreportDTO() {
        NordevexSubreportDTO entity = new NordevexSubreportDTO();
        entity.setSubreportID(subreportID);
        entity.setReportID(reportID);
        entity.setReportTitle(reportTitle);
        entity.setDatabaseTableName(databaseTableName);
        entity.setTnsEntryKey(tnsEntryKey);
        entity.setQueryExpression(queryExpression);
        entity.setSqlStatementType(sqlStatementType);
        entity.setApprovalStatusID(approvalStatusID);
        entity.setApprover(approver);
        for (AbstractFieldMetaEntity metaEntity : abstractFieldMetaList) {
            // Every meta entry must be a NordevexSubreportFieldMetaEntity, or the cast throws
            // ClassCastException.
            entity.getAbstractFieldMetaList().add(((NordevexSubreportFieldMetaEntity) metaEntity).getAsNordevexSubreportFieldMetaDTO());
        }

        if (abstractFieldList.size() > 0) {
            int recordCount = 0;
            // Sizes the array as rows by the field count of the first row; for example 3 rows of 4
            // fields gives [3][4]. A later row with more fields than the first throws
            // ArrayIndexOutOfBoundsException, and a shorter row leaves its trailing cells null.
            // When there are no rows, the DTO's array is not set here.
            entity.setAbstractFieldList(new AbstractDataField[abstractFieldList.size()][abstractFieldList.get(0).size()]);
            for (List<AbstractDataField> abstractRecord : abstractFieldList) {
                int fieldCount = 0;
                AbstractDataField[] entityRecord = new AbstractDataField[abstractRecord.size()];
                for (AbstractDataField dataFeild : abstractRecord) {
                    // recordCount selects the row and fieldCount the column. Each cell receives a
                    // clone, so the DTO does not share data field objects with this entity.
                    entity.getAbstractFieldList()[recordCount][fieldCount++] = dataFeild.cloneEntity();
                }
                recordCount++;
            }
        }

        for (QueryParameterEntity paramEntity : queryParamList) {
            // Query parameters must be SubreportQueryParameterEntity and template parameters
            // SubreportTemplateParamEntity, or the casts throw ClassCastException.
            entity.getQueryParamList().add(((SubreportQueryParameterEntity) paramEntity).getAsSubreportQueryParameterDTO());
        }
        for (AbstractTemplateParamEntity paramEntity : abstractParameterList) {
            entity.getAbstractParameterList().add(((SubreportTemplateParamEntity) paramEntity).getAsSubreportTemplateParamDTO());
        }

        return entity;
    }

    /**
     * Initializes all transient objects of this class. This method is called
     * when this NordevexSubreportEntity is instantiated.
     */
    public void initializeTransients() {
        // Replaces all six transient collections with new empty ones, so calling it after data has
        // been loaded discards that data.
        parameters = new HashMap<>();
        abstractFieldMetaList = new ArrayList<>();
        abstractFieldList = new ArrayList<>();
        objectFieldList = new ArrayList<>();
        queryParamList = new ArrayList<>();
        abstractParameterList = new ArrayList<>();
    }

    @Override
    public boolean equals(Object o) {
        boolean eqls = false;
        if (o instanceof NordevexSubreportEntity) {
            // When neither has a parent report set (reportID zero), titles are compared. Otherwise
            // parent report IDs, subreportIDs and titles must all match.
            if (((NordevexSubreportEntity) o).getReportID() == 0 && this.getReportID() == 0) {
                // The other entity's title must be non-null here and in the branch below, or
                // equals throws NullPointerException.
                eqls = ((NordevexSubreportEntity) o).getReportTitle().equals(this.getReportTitle());
            } else {
                eqls = (((NordevexSubreportEntity) o).getReportID() == this.getReportID())
                        && (((NordevexSubreportEntity) o).getSubreportID() == this.getSubreportID())
                        && ((NordevexSubreportEntity) o).getReportTitle().equals(this.getReportTitle());
            }
        }
        return eqls;
    }

    @Override
    public int hashCode() {
        // Both branches of equals require equal titles.
        return getReportTitle() == null ? 0 : getReportTitle().hashCode();
    }

    /**
     * Returns the first entry whose database field name matches exactly and case-sensitively, or
     * null when none matches. Every entry's database field name must be non-null.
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
     * Searches abstractParameterList only, not queryParamList, and returns null when no name
     * matches.
     */
    public AbstractTemplateParamEntity findSubreportTemplateParam(String paramName) {
        AbstractTemplateParamEntity reportParamEntity = null;
        for (AbstractTemplateParamEntity reportParam : abstractParameterList) {
            if (reportParam.getParameterName().equals(paramName)) {
                reportParamEntity = reportParam;
                break;
            }
        }
        return reportParamEntity;
    }

    /**
     * Takes one column across all rows. For rows [[a,b],[c,d]] and position 1, it returns [b,d].
     * The elements are the AbstractDataField objects themselves. columnPosition must be valid for
     * every row, or get throws IndexOutOfBoundsException. With no rows, the result is an empty
     * list.
     */
    public List<Object> getFieldColumnValueList(int columnPosition) {
        List<Object> colValueList = new ArrayList<>();

        for (List<AbstractDataField> rowList : abstractFieldList) {
            colValueList.add(rowList.get(columnPosition));
        }

        return colValueList;
    }

    /**
     * Searches queryParamList only, returning the first exact name match or null.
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

    public Map<String, Object> getParameters() {
        return parameters;
    }

    public void setParameters(Map<String, Object> parameters) {
        this.parameters = parameters;
    }

    @Override
    public List<AbstractFieldMetaEntity> getAbstractFieldMetaList() {
        return abstractFieldMetaList;
    }

    @Override
    public void setAbstractFieldMetaList(List<AbstractFieldMetaEntity> abstractFieldMetaList) {
        // Replaces the list this entity works on. A null list makes cloneEntity,
        // getAsNordevexSubreportDTO and findFieldMetaByFieldName throw NullPointerException.
        this.abstractFieldMetaList = abstractFieldMetaList;
    }

    @Override
    public List<List<AbstractDataField>> getAbstractFieldList() {
        return abstractFieldList;
    }

    public void setAbstractFieldList(List<List<AbstractDataField>> abstractFieldList) {
        // Rows set here should all have the same length, because getAsNordevexSubreportDTO sizes
        // its array from the first row.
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

    public long getSubreportID() {
        return subreportID;
    }

    public void setSubreportID(long subreportID) {
        this.subreportID = subreportID;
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

    public void setSqlStatementType(int sqlStatementTypeOrd) {
        // 0 gives SELECT_STATEMENT and 1 gives CALL_STATEMENT; any other number leaves the current
        // value, which on a new entity is null.
        if (sqlStatementTypeOrd == 0) {
            sqlStatementType = SQLStatementType.SELECT_STATEMENT;
        } else if (sqlStatementTypeOrd == 1) {
            sqlStatementType = SQLStatementType.CALL_STATEMENT;
        }
    }

    @Override
    public List<List<Object>> getObjectFieldList() {
        return objectFieldList;
    }

    public void setObjectFieldList(List<List<Object>> objectFieldList) {
        this.objectFieldList = objectFieldList;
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
}
