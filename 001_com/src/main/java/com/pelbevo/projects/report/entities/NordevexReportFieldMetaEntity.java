/*
 * Maps one row of REPORT_FIELD_META, which describes a single field of a report: its database
 * column name, field and display names, whether it is input or derived, routine source, number
 * format and fraction digits, and approval data. The parameter type is held twice: as a transient
 * Class and as a persisted class name. setParameterTypeFQN turns the name into one of six known
 * classes. Two entries are equal when they have the same report ID and database field names that
 * match ignoring case, and hashCode folds case the same way. cloneEntity and
 * getAsNordevexReportFieldMetaDTO copy the same set of fields one by one.
 */
package com.pelbevo.projects.report.entities;

import com.pelbevo.abstractobjects.AbstractEntity;
import com.pelbevo.abstractobjects.AbstractFieldMetaEntity;
import com.pelbevo.abstractobjects.FieldValueType;
import com.pelbevo.abstractobjects.SelectItemFieldType;
import com.pelbevo.projects.report.dtos.NordevexReportFieldMetaDTO;
import com.pelbevo.projects.ulticoreparser.oop.dataobjects.ReportFieldFormatType;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.Locale;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "REPORT_FIELD_META")
public class NordevexReportFieldMetaEntity extends AbstractEntity implements Serializable, AbstractFieldMetaEntity {

    /**
     * Primary key of the row; equals and hashCode ignore it and use reportID plus
     * databaseFieldName instead.
     */
    @Id
    @Column(name = "REPORT_META_NAME_ID", columnDefinition = "Number(12)")
    private long entityMetaNameID;
    @Column(name = "REPORT_ID", columnDefinition = "Number(12)")
    private long reportID;
    @Column(name = "DB_FIELD_NAME", columnDefinition = "VARCHAR2(100)")
    private String databaseFieldName;
    @Column(name = "REPORT_FIELD_NAME", columnDefinition = "VARCHAR2(100)")
    private String entityFieldName;
    @Column(name = "PRESENTABLE_NAME", columnDefinition = "VARCHAR2(100)")
    private String presentableName;
    /**
     * Stored as the enum's ordinal, so the number in a saved row depends on the declaration order
     * of FieldValueType's constants.
     */
    @Enumerated(EnumType.ORDINAL)
    @Column(name = "FIELD_VALUE_TYPE", columnDefinition = "NUMBER(1)")
    private FieldValueType fieldValueType;
    @Column(name = "ROUTINE_SOURCE", columnDefinition = "VARCHAR2(4000)")
    private String routineSourceCode;
    /**
     * Java transient, so JPA neither persists nor serializes it. setParameterTypeFQN fills it from
     * a recognised class name, while setParameterType sets it without touching parameterTypeFQN.
     */
    private transient Class parameterType;
    @Column(name = "PARAMETER_TYPE_NAME", columnDefinition = "VARCHAR2(100)")
    private String parameterTypeFQN;
    @Column(name = "REPORT_FIELD_FORMAT_TYPE", columnDefinition = "NUMBER(1)")
    private ReportFieldFormatType reportFieldFormatType;
    @Column(name = "MAX_FRACTION_DIGS", columnDefinition = "NUMBER(2)")
    private int maxFractionDigits;
    @Column(name = "MIN_FRACTION_DIGS", columnDefinition = "NUMBER(2)")
    private int minFractionDigits;
    @Column(name = "APPROVAL_STATUS_ID", columnDefinition = "NUMBER(3)")
    private int approvalStatusID;
    @Column(name = "APPROVER_NAME", columnDefinition = "Varchar2(60)")
    private String approver;

    /**
     * Class Constructor
     */
    public NordevexReportFieldMetaEntity() {
        // Strings start empty rather than null, which equals depends on because it calls methods
        // on databaseFieldName. approvalStatusID is not assigned and keeps the int default 0.
        // parameterType stays null until a recognised name is set.
        this.entityMetaNameID = 0;
        this.reportID = 0;
        this.databaseFieldName = "";
        this.entityFieldName = "";
        this.presentableName = "";
        this.fieldValueType = FieldValueType.INPUT;
        this.routineSourceCode = "";
        this.parameterType = null;
        this.parameterTypeFQN = "";
        this.reportFieldFormatType = ReportFieldFormatType.NONE;
        this.maxFractionDigits = 0;
        this.minFractionDigits = 0;
        this.approver = "";
    }

    @Override
    public boolean equals(Object o) {
        // Matches on report ID and a case-insensitive database field name, so "AMOUNT" and
        // "amount" in report 7 are equal whatever their other fields hold. The argument's
        // databaseFieldName must be non-null, or this throws NullPointerException.
        return ((o instanceof NordevexReportFieldMetaEntity)
                && (((NordevexReportFieldMetaEntity) o).getDatabaseFieldName().equalsIgnoreCase(this.getDatabaseFieldName())
                && (((NordevexReportFieldMetaEntity) o).getReportID() == this.getReportID())));
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals, with the field name folded case-insensitively.
        int nameHash = (databaseFieldName == null) ? 0 : databaseFieldName.toUpperCase(Locale.ROOT).toLowerCase(Locale.ROOT).hashCode();
        // Hashes the long ID the same way Long.hashCode does. Example: reportID 5 and name "Amt"
        // folds to "amt", whose hash is 96712, so the result is 31*5 + 96712 = 96867. "AMT" gives
        // the same value, as equals requires.
        return 31 * (int) (reportID ^ (reportID >>> 32)) + nameHash;
    }

    @Override
    public NordevexReportFieldMetaEntity cloneEntity() {
        // Builds a new entity and copies every persistent field plus the transient parameterType.
        // Any field added to the class must also be added here, in the constructor and in
        // getAsNordevexReportFieldMetaDTO.
        NordevexReportFieldMetaEntity entity = new NordevexReportFieldMetaEntity();
        entity.setEntityMetaNameID(entityMetaNameID);
        entity.setReportID(reportID);
        entity.setDatabaseFieldName(databaseFieldName);
        entity.setEntityFieldName(entityFieldName);
        entity.setPresentableName(presentableName);
        entity.setParameterType(parameterType);
        // Assigned directly rather than through setParameterTypeFQN. That keeps the parameterType
        // copied just above, even one outside the six known classes, and a null name cannot throw
        // here.
        entity.parameterTypeFQN = parameterTypeFQN;
        entity.setFieldValueType(fieldValueType);
        entity.setRoutineSourceCode(routineSourceCode);
        entity.setReportFieldFormatType(reportFieldFormatType);
        entity.setMaxFractionDigits(maxFractionDigits);
        entity.setMinFractionDigits(minFractionDigits);
        entity.setApprovalStatusID(approvalStatusID);
        entity.setApprover(approver);
        return entity;
    }

    /**
     * Returns the value of this NordevexReportFieldMetaEntity as a
     * NordevexReportFieldMetaDTO.
     *
     * @return A NordevexReportFieldMetaDTO.
     */
    public NordevexReportFieldMetaDTO getAsNordevexReportFieldMetaDTO() {
        // Copies the same fields in the same order as cloneEntity, but into the DTO type.
        NordevexReportFieldMetaDTO entity = new NordevexReportFieldMetaDTO();
        entity.setEntityMetaNameID(entityMetaNameID);
        entity.setReportID(reportID);
        entity.setDatabaseFieldName(databaseFieldName);
        entity.setEntityFieldName(entityFieldName);
        entity.setPresentableName(presentableName);
        entity.setParameterType(parameterType);
        entity.setParameterTypeFQN(parameterTypeFQN);
        entity.setFieldValueType(fieldValueType);
        entity.setRoutineSourceCode(routineSourceCode);
        entity.setReportFieldFormatType(reportFieldFormatType);
        entity.setMaxFractionDigits(maxFractionDigits);
        entity.setMinFractionDigits(minFractionDigits);
        entity.setApprovalStatusID(approvalStatusID);
        entity.setApprover(approver);
        return entity;
    }

    @Override
    public long getEntityMetaNameID() {
        return entityMetaNameID;
    }

    @Override
    public void setEntityMetaNameID(long entityMetaNameID) {
        this.entityMetaNameID = entityMetaNameID;
    }

    public long getReportID() {
        return reportID;
    }

    public void setReportID(long reportID) {
        this.reportID = reportID;
    }

    @Override
    public String getDatabaseFieldName() {
        return databaseFieldName;
    }

    @Override
    public void setDatabaseFieldName(String databaseFieldName) {
        this.databaseFieldName = databaseFieldName;
    }

    @Override
    public String getEntityFieldName() {
        return entityFieldName;
    }

    @Override
    public void setEntityFieldName(String entityFieldName) {
        this.entityFieldName = entityFieldName;
    }

    public Class getParameterType() {
        return parameterType;
    }

    public void setParameterType(Class parameterType) {
        this.parameterType = parameterType;
    }

    @Override
    public String getParameterTypeFQN() {
        return parameterTypeFQN;
    }

    @Override
    public void setParameterTypeFQN(String parameterTypeFQN) {
        // The name is stored first, then compared against exact fully qualified names. For example
        // "java.lang.Integer" gives Integer.class, and "java.util.Date" gives the Date class. A
        // name outside the six, such as "int", leaves parameterType at its previous value. A null
        // argument throws NullPointerException at the first equals call.
        this.parameterTypeFQN = parameterTypeFQN;
        if (parameterTypeFQN.equals(Float.class.getName())) {
            this.parameterType = Float.class;
        } else if (parameterTypeFQN.equals(Double.class.getName())) {
            this.parameterType = Double.class;
        } else if (parameterTypeFQN.equals(Integer.class.getName())) {
            this.parameterType = Integer.class;
        } else if (parameterTypeFQN.equals(String.class.getName())) {
            this.parameterType = String.class;
        } else if (parameterTypeFQN.equals(BigDecimal.class.getName())) {
            this.parameterType = BigDecimal.class;
        } else if (parameterTypeFQN.equals(Date.class.getName())) {
            this.parameterType = Date.class;
        }
    }

    public ReportFieldFormatType getReportFieldFormatType() {
        return reportFieldFormatType;
    }

    public void setReportFieldFormatType(ReportFieldFormatType reportFieldFormatType) {
        this.reportFieldFormatType = reportFieldFormatType;
    }

    public void setReportFieldFormatType(int reportFieldFormatTypeOrd) {
        // Uses fixed numbers rather than ordinal(): 0 gives MONEY_DIGIT, 1 gives MONEY_WORD, and
        // any other value, including negatives, gives NONE.
        if (reportFieldFormatTypeOrd == 0) {
            this.reportFieldFormatType = ReportFieldFormatType.MONEY_DIGIT;
        } else if (reportFieldFormatTypeOrd == 1) {
            this.reportFieldFormatType = ReportFieldFormatType.MONEY_WORD;
        } else {
            this.reportFieldFormatType = ReportFieldFormatType.NONE;
        }
    }

    public int getMaxFractionDigits() {
        return maxFractionDigits;
    }

    public void setMaxFractionDigits(int maxFractionDigits) {
        this.maxFractionDigits = maxFractionDigits;
    }

    public int getMinFractionDigits() {
        return minFractionDigits;
    }

    public void setMinFractionDigits(int minFractionDigits) {
        this.minFractionDigits = minFractionDigits;
    }

    public FieldValueType getFieldValueType() {
        return fieldValueType;
    }

    public void setFieldValueType(FieldValueType fieldValueType) {
        this.fieldValueType = fieldValueType;
    }

    public void setFieldValueType(int fieldValueTypeOrd) {
        // Compares against FieldValueType's current ordinals. A number that matches neither
        // DERIVED nor INPUT leaves the field unchanged rather than resetting it.
        if (fieldValueTypeOrd == FieldValueType.DERIVED.ordinal()) {
            this.fieldValueType = FieldValueType.DERIVED;
        } else if (fieldValueTypeOrd == FieldValueType.INPUT.ordinal()) {
            this.fieldValueType = FieldValueType.INPUT;
        }
    }

    public String getRoutineSourceCode() {
        return routineSourceCode;
    }

    public void setRoutineSourceCode(String routineSourceCode) {
        this.routineSourceCode = routineSourceCode;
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

    @Override
    public boolean isNumericalValue() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public boolean isStringTypeValue() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public SelectItemFieldType getSelectItemFieldType() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public int getRenderingOrder() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    public String getPresentableName() {
        return presentableName;
    }

    public void setPresentableName(String presentableName) {
        this.presentableName = presentableName;
    }

}
