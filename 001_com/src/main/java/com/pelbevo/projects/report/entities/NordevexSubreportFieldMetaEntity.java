/*
 * Maps one row of SUBREPORT_FIELD_META, describing one field of a subreport: its database column
 * name, report field name, whether it is an input or a derived field with routine source,
 * parameter type, number formatting and approval state. Two entities are equal when they have the
 * same subreport and the same database field name ignoring case; the primary key plays no part.
 * The parameter type is held twice: the persisted class name string, and a transient Class that
 * only setParameterTypeFQN resolves. Because the mapping annotations sit on fields, JPA fills
 * fields directly, so a loaded entity has a null parameterType until that setter is called.
 */
package com.pelbevo.projects.report.entities;

import com.pelbevo.abstractobjects.AbstractEntity;
import com.pelbevo.abstractobjects.AbstractFieldMetaEntity;
import com.pelbevo.abstractobjects.FieldValueType;
import com.pelbevo.abstractobjects.SelectItemFieldType;
import com.pelbevo.projects.report.dtos.NordevexSubreportFieldMetaDTO;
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
@Table(name = "SUBREPORT_FIELD_META")
public class NordevexSubreportFieldMetaEntity extends AbstractEntity implements Serializable, AbstractFieldMetaEntity {

    /**
     * Primary key; equals and hashCode ignore it, so two rows with different keys but the same
     * subreport and field name count as equal.
     */
    @Id
    @Column(name = "REPORT_META_NAME_ID", columnDefinition = "Number(12)")
    private long entityMetaNameID;
    @Column(name = "SUBREPORT_ID", columnDefinition = "Number(12)")
    private long subreportID;
    @Column(name = "DB_FIELD_NAME", columnDefinition = "VARCHAR2(100)")
    private String databaseFieldName;
    @Column(name = "REPORT_FIELD_NAME", columnDefinition = "VARCHAR2(100)")
    private String entityFieldName;
    /**
     * Stored as the constant's position in FieldValueType, so reordering that enum changes the
     * meaning of rows already saved.
     */
    @Enumerated(EnumType.ORDINAL)
    @Column(name = "FIELD_VALUE_TYPE", columnDefinition = "NUMBER(1)") // Input Field, Derived Field
    private FieldValueType fieldValueType;
    @Column(name = "ROUTINE_SOURCE", columnDefinition = "VARCHAR2(4000)")
    private String routineSourceCode;    

    /**
     * Not persisted and not serialized; it is rebuilt from parameterTypeFQN by its setter, or
     * copied by cloneEntity.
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
    private String approver = "";

    /**
     * Strings start as empty rather than null; reportFieldFormatType stays null and
     * approvalStatusID stays 0.
     */
    public NordevexSubreportFieldMetaEntity() {
        this.entityMetaNameID = 0;
        this.subreportID = 0;
        this.databaseFieldName = "";
        this.entityFieldName = "";
        this.fieldValueType = FieldValueType.INPUT;
        this.routineSourceCode = "";
        this.parameterType = null;
        this.parameterTypeFQN = "";
     
        this.maxFractionDigits = 0;
        this.minFractionDigits = 0;
    }

  

    @Override
    public boolean equals(Object o) {
        boolean eqls = false;
        if (o instanceof NordevexSubreportFieldMetaEntity) {

            // Names are compared ignoring case, so "Amount" in subreport 5 equals "AMOUNT" in
            // subreport 5 but not "Amount" in subreport 6.
            eqls = ((NordevexSubreportFieldMetaEntity) o).getDatabaseFieldName().equalsIgnoreCase(this.getDatabaseFieldName())
                    && ((NordevexSubreportFieldMetaEntity) o).getSubreportID() == this.getSubreportID();
        }
        return eqls;
    }

    @Override
    public int hashCode() {
        // Case is folded both ways so that names equal under equalsIgnoreCase get the same hash;
        // "AMOUNT" and "amount" both hash as "amount".
        int nameHash = (databaseFieldName == null) ? 0 : databaseFieldName.toUpperCase(Locale.ROOT).toLowerCase(Locale.ROOT).hashCode();
        // Folds the 64-bit ID into 32 bits; for subreportID 5 the high word is 0, so this gives 31
        // * 5 = 155 plus the name hash.
        return 31 * (int) (subreportID ^ (subreportID >>> 32)) + nameHash;
    }
    
    @Override
    public NordevexSubreportFieldMetaEntity cloneEntity(){
        // Starts from the defaults set by the constructor, then overwrites every field.
        NordevexSubreportFieldMetaEntity entity = new NordevexSubreportFieldMetaEntity(); 
        entity.entityMetaNameID = entityMetaNameID;
        entity.subreportID = subreportID;
        entity.databaseFieldName = databaseFieldName;
        entity.entityFieldName = entityFieldName;
        // The transient Class is copied as well, so the clone needs no call to
        // setParameterTypeFQN.
        entity.parameterType = parameterType;
        entity.parameterTypeFQN = parameterTypeFQN;
        entity.fieldValueType = fieldValueType;
        entity.routineSourceCode = routineSourceCode;
        entity.parameterType = parameterType;
        entity.reportFieldFormatType = reportFieldFormatType;
        entity.maxFractionDigits = maxFractionDigits;
        entity.minFractionDigits = minFractionDigits;
        entity.approvalStatusID = approvalStatusID;
        entity.approver = approver; 
        
        return entity;
        
    }
    
    /**
     * Copies every field into a new DTO through its setters; values are passed as they are, not
     * deep-copied.
     */
    public NordevexSubreportFieldMetaDTO getAsNordevexSubreportFieldMetaDTO(){
        NordevexSubreportFieldMetaDTO entity = new NordevexSubreportFieldMetaDTO(); 
        entity.setEntityMetaNameID(entityMetaNameID);
        entity.setSubreportID(subreportID);
        entity.setDatabaseFieldName(databaseFieldName);
        entity.setEntityFieldName(entityFieldName);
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

    public long getSubreportID() {
        return subreportID;
    }

    public void setSubreportID(long subreportID) {
        this.subreportID = subreportID;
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
        this.parameterTypeFQN = parameterTypeFQN;
        // Matches exact fully qualified names of six types only; any other name leaves
        // parameterType as it was. A null argument throws NullPointerException, because equals is
        // called on it.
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
        // Ordinal 0 gives MONEY_DIGIT and 1 gives MONEY_WORD; every other number, including
        // negatives, falls back to NONE.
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
        // Compared against the enum's own ordinals, so this follows FieldValueType's order. An
        // ordinal matching neither constant leaves the current value unchanged.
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
