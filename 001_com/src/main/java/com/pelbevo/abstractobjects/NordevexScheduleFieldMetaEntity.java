/*
 * JPA entity that describes one field of a schedule: its database column name, entity and display
 * names, value type name, and a set of enum settings for persistence, sequencing, presentation,
 * constraints, selection menus and analysis. Persisted columns sit beside transient working state:
 * the resolved Class, the current value and several boolean flags. The boolean flags are
 * recomputed from the enum settings whenever their is-methods are read. Identity rests on the
 * schedule ID plus the database field name compared without case, not on the primary key.
 * Overloaded int setters turn stored ordinals back into constants, and the two clone methods copy
 * different subsets of the state.
 */
package com.pelbevo.abstractobjects;

import com.pelrebex.projects.commons.money.Money;
import com.pelbevo.dynamo.common.entities.BusinessActionTrailEntity;
import com.pelbevo.projects.report.entities.DefaultSystemGeneratedFields;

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

/**
 * The JPA annotations sit on fields, so the provider uses field access and calls no setters on
 * load. Rows are built through the no-argument constructor, so every transient member starts from
 * the defaults set there.
 */
@Entity
@Table(name = "BIZ_SCHED_FIELD_META")
public class NordevexScheduleFieldMetaEntity extends AbstractEntity implements Serializable, AbstractFieldMetaEntity{
    
    /**
     * Primary key, but equals and hashCode ignore it, so two rows with different IDs are equal
     * when their schedule and field name match. cloneEntity leaves it at 0.
     */
    @Id
    @Column(name = "BIZ_META_NAME_ID", columnDefinition = "Number(12)")
    private long entityMetaNameID;

    /**
     * Half of the identity used by equals and hashCode. cloneEntity does not copy it, so a copy
     * made that way has scheduleID 0.
     */
    @Column(name = "SCHEDULE_ID", columnDefinition = "Number(12)")
    private long scheduleID;

    /**
     * Must be non-null for equals and hashCode to work, because both call methods on it. Case is
     * ignored when two entities are compared.
     */
    @Column(name = "DB_FIELD_NAME", columnDefinition = "VARCHAR2(100)")
    private String databaseFieldName;
    
    @Column(name = "SCHEDULE_FIELD_NAME", columnDefinition = "VARCHAR2(100)")
    private String entityFieldName;
    
    @Column(name = "PRESENTABLE_NAME", columnDefinition = "VARCHAR2(60)")
    private String presentableFieldName;
    
    /**
     * Filled only by setParameterTypeFQN. Since field access skips that setter on load, a loaded
     * row has null here until the setter is called.
     */
    private transient Class parameterType;
    
    @Column(name = "PARAMETER_TYPE_NAME", columnDefinition = "VARCHAR2(100)")
    private String parameterTypeFQN;
    
    /**
     * Stored as the enum ordinal in a one-digit column, so reordering the FieldValueType constants
     * would change the meaning of existing rows.
     */
    @Enumerated(EnumType.ORDINAL)
    @Column(name = "FIELD_VALUE_TYPE", columnDefinition = "NUMBER(1)")
    private FieldValueType fieldValueType;
    
    @Enumerated(EnumType.ORDINAL)
    @Column(name = "PARAM_DEFLT_VAL", columnDefinition = "NUMBER(1)")
    private DefaultSystemGeneratedFields parameterDefltValue;
    
    /**
     * The flag methods compare this literally and case-sensitively with "SELECT_ONE_MENU" and
     * "INPUT_TEXT_NAME". It must be non-null when they run.
     */
    @Column(name = "PARAM_VALUE_SOURCE_ID", columnDefinition = "VARCHAR2(100)")
    private String parameterValueSourceID;
    
    @Column(name = "VALUE_LIST_SRC_KEY", columnDefinition = "VARCHAR2(100)")
    private String valueListSourceKey;
    
    @Column(name = "ROUTINE_SOURCE", columnDefinition = "VARCHAR2(4000)")
    private String routineSourceCode;
    
    @Column(name = "PERSIST_ORIENT_TYPE", columnDefinition = "NUMBER(1)")
    private PersistenceOrientationType persistOrientType;
    
    @Column(name = "SEQ_ORIENT_TYPE", columnDefinition = "NUMBER(1)")
    private SequenceOrientationType sequenceOrientType;
    
    @Column(name = "PRESENT_ORIENT_TYPE", columnDefinition = "NUMBER(1)")
    private PresentationOrientationType presentOrientType;
    
    @Column(name = "PERSIST_CONSTRAINT_TYPE", columnDefinition = "NUMBER(1)")
    private PersistConstraintType constraintType;
    
    @Column(name = "SELECT_ITEM_FIELD_TYPE", columnDefinition = "NUMBER(1)")
    private SelectItemFieldType selectItemFieldType;

    /**
     * Persisted column index, separate from the transient uploadSpreadsheetPos. cloneFully copies
     * both values, and cloneEntity copies neither.
     */
    @Column(name = "UPLOAD_COL_INDEX", columnDefinition = "NUMBER(5)")
    private int uploadColumnIndex;

    @Column(name = "ANALYS_ORIENT_TYPE", columnDefinition = "NUMBER(1)")
    private AnalysisOrientationType analysisOrientationType;
    
    @Column(name = "RENDER_ORDER", columnDefinition = "Number(12)")
    private int renderingOrder;
    
    /**
     * cloneFully copies the approval status and approver, and cloneEntity does not. The approver
     * starts as "", so getApprover returns non-null until a null is set.
     */
    @Column(name = "APPROVAL_STATUS_ID", columnDefinition = "NUMBER(3)")
    private int approvalStatusID;
    
    @Column(name = "APPROVER_NAME", columnDefinition = "Varchar2(60)")
    private String approver = "";
    
    /**
     * Each instance creates its own trail. Neither clone method copies it, so every clone starts
     * with a fresh one.
     */
    private transient BusinessActionTrailEntity actionTrail = new BusinessActionTrailEntity();
    

    /**
     * Working state that is never stored. Only cloneFully carries these values over to a copy.
     */
    private transient String parameterValueSourceDesc;
    private transient Object fieldValue;
    /**
     * These cache fields are overwritten by their is-methods, so a value stored through a setter
     * lasts only until the matching is-method is next called.
     */
    private transient boolean presentable;
    private transient boolean selectOneValueInput;
    private transient boolean selectOneValueDerived;
    private transient boolean selectOneLabel;
    private transient boolean moneyType;
    private transient int uploadSpreadsheetPos;
    
    
    /**
     * Strings start as "" rather than null, so equals, hashCode and the flag methods do not meet
     * nulls on a new instance. renderingOrder, approvalStatusID and the transient booleans keep
     * their Java defaults (0 and false), and fieldValue stays null.
     */
    public NordevexScheduleFieldMetaEntity(){
        this.entityMetaNameID =  0;
        this.scheduleID =  0;
        this.databaseFieldName = "";
        this.entityFieldName = "";
        this.presentableFieldName = "";
        this.parameterType = null;
        this.parameterTypeFQN = "";
        this.fieldValueType = FieldValueType.INPUT;
        this.parameterDefltValue = DefaultSystemGeneratedFields.NONE;
        this.parameterValueSourceID = "";
        this.parameterValueSourceDesc = "";
        this.valueListSourceKey = "";
        this.persistOrientType = PersistenceOrientationType.PERSISTABLE;
        this.routineSourceCode = "";
        this.uploadSpreadsheetPos = 0;
        this.uploadColumnIndex = 0;
        this.sequenceOrientType = SequenceOrientationType.DONT_USE_SEQUENCE;
        this.presentOrientType = PresentationOrientationType.PRESENTABLE;
        this.constraintType = PersistConstraintType.NONE;
        this.selectItemFieldType = SelectItemFieldType.NONE;
        this.analysisOrientationType = AnalysisOrientationType.NOT_REQUIRED;
    }

    /**
     * Matches on scheduleID and databaseFieldName ignoring case; the primary key is not compared.
     * For example, schedule 7 with "AMOUNT" equals schedule 7 with "amount" even when their
     * entityMetaNameIDs differ. Any other type, including null, gives false.
     */
    @Override
    public boolean equals(Object obj) {
        return (obj instanceof NordevexScheduleFieldMetaEntity) && (((NordevexScheduleFieldMetaEntity) obj).getDatabaseFieldName().equalsIgnoreCase(this.getDatabaseFieldName())) && (((NordevexScheduleFieldMetaEntity) obj).getScheduleID() == this.getScheduleID());
    }

    /**
     * Folds the long scheduleID into an int by XORing its upper and lower 32 bits, then adds 31
     * times that to the hash of the lower-cased name. For example, scheduleID 5 gives result 5,
     * and "Amount" and "AMOUNT" both hash as "amount", matching equals. Locale.ROOT keeps the case
     * change independent of the default locale.
     */
    @Override
    public int hashCode() {
        int result = (int) (this.getScheduleID() ^ (this.getScheduleID() >>> 32));
        return 31 * result + this.getDatabaseFieldName().toUpperCase(Locale.ROOT).toLowerCase(Locale.ROOT).hashCode();
    }


    /**
     * Copies the field definition only. entityMetaNameID, scheduleID, uploadColumnIndex,
     * renderingOrder, the approval fields, fieldValue and the transient flags keep the constructor
     * defaults. Because scheduleID becomes 0, the copy equals its source only when the source's
     * scheduleID is also 0.
     */
    @Override
    public NordevexScheduleFieldMetaEntity cloneEntity() {
        NordevexScheduleFieldMetaEntity clone =  new NordevexScheduleFieldMetaEntity();
        clone.databaseFieldName = this.databaseFieldName;
        clone.entityFieldName = this.entityFieldName;
        clone.presentableFieldName = this.presentableFieldName;
        clone.parameterType = this.parameterType;
        clone.parameterTypeFQN = this.parameterTypeFQN;
        clone.valueListSourceKey = this.valueListSourceKey;
        clone.fieldValueType = this.fieldValueType;
        clone.parameterDefltValue = this.parameterDefltValue;
        clone.parameterValueSourceID = this.parameterValueSourceID;
        clone.parameterValueSourceDesc = this.parameterValueSourceDesc;
        clone.selectItemFieldType = this.selectItemFieldType;
        clone.persistOrientType = this.persistOrientType;
        clone.routineSourceCode = this.routineSourceCode;
        clone.sequenceOrientType = this.sequenceOrientType;
        clone.presentOrientType = this.presentOrientType;
        clone.constraintType = this.constraintType;
        clone.analysisOrientationType = this.analysisOrientationType;
        return clone;
    }
    
    
    
    /**
     * Copies every field except actionTrail and renderingOrder, which keep the constructor's
     * values. fieldValue and parameterType are copied by reference, so a mutable value object is
     * shared between source and copy. The copy equals its source.
     */
    public NordevexScheduleFieldMetaEntity cloneFully(){
        NordevexScheduleFieldMetaEntity clone =  new NordevexScheduleFieldMetaEntity();
        clone.entityMetaNameID = this.entityMetaNameID;
        clone.scheduleID = this.scheduleID;
        clone.databaseFieldName = this.databaseFieldName;
        clone.entityFieldName = this.entityFieldName;
        clone.presentableFieldName = this.presentableFieldName;
        clone.parameterType = this.parameterType;
        clone.parameterTypeFQN = this.parameterTypeFQN;
        clone.valueListSourceKey = this.valueListSourceKey;
        clone.fieldValueType = this.fieldValueType;
        clone.parameterDefltValue = this.parameterDefltValue;
        clone.parameterValueSourceID = this.parameterValueSourceID;
        clone.parameterValueSourceDesc = this.parameterValueSourceDesc;
        clone.selectItemFieldType = this.selectItemFieldType;
        clone.persistOrientType = this.persistOrientType;
        clone.routineSourceCode = this.routineSourceCode;
        clone.sequenceOrientType = this.sequenceOrientType;
        clone.presentOrientType = this.presentOrientType;
        clone.constraintType = this.constraintType;
        clone.uploadColumnIndex = this.uploadColumnIndex;
        clone.analysisOrientationType = this.analysisOrientationType;
        clone.fieldValue = this.fieldValue;
        clone.presentable = this.presentable;
        clone.selectOneValueInput = this.selectOneValueInput;
        clone.selectOneValueDerived = this.selectOneValueDerived;
        clone.selectOneLabel = this.selectOneLabel;
        clone.moneyType = this.moneyType;
        clone.uploadSpreadsheetPos = this.uploadSpreadsheetPos;
        clone.approvalStatusID = this.approvalStatusID;
        clone.approver = this.approver;
        return clone;
    }

    /**
     * Starts from whether the field is presentable. For a "SELECT_ONE_MENU" source, that result is
     * replaced by whether the item type is VALUE, and the result is then ANDed with analysis
     * REQUIRED. For example, NOT_PRESENTABLE with SELECT_ONE_MENU, VALUE and REQUIRED gives true,
     * while PRESENTABLE with SELECT_ONE_MENU, LABEL and REQUIRED gives false.
     */
    public boolean isSearchRequiredField(){
        boolean searchRequiredFieldBool = this.presentOrientType == PresentationOrientationType.PRESENTABLE;
        if(getParameterValueSourceID().equals( "SELECT_ONE_MENU")){
            searchRequiredFieldBool = this.getSelectItemFieldType() == SelectItemFieldType.VALUE;
        }
        return searchRequiredFieldBool && this.analysisOrientationType == AnalysisOrientationType.REQUIRED;
    }

    @Override
    public long getEntityMetaNameID() {
        return entityMetaNameID;
    }

    @Override
    public void setEntityMetaNameID(long entityMetaNameID) {
        this.entityMetaNameID = entityMetaNameID;
    }

    public long getScheduleID() {
        return scheduleID;
    }

    public void setScheduleID(long scheduleID) {
        this.scheduleID = scheduleID;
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

    /**
     * The field is assigned first and then parameterType is resolved for six known class names.
     * Any other name, such as the Money class, leaves parameterType holding its previous value. A
     * null argument throws NullPointerException after the field has already been set to null.
     */
    @Override
    public void setParameterTypeFQN(String parameterTypeFQN) {
        this.parameterTypeFQN = parameterTypeFQN;
        if(parameterTypeFQN.equals(Float.class.getName())){
            parameterType = Float.class;
        }
        else if(parameterTypeFQN.equals(Double.class.getName())){
            parameterType = Double.class;
        }
        else if(parameterTypeFQN.equals(Integer.class.getName())){
            parameterType = Integer.class;
        }
        else if(parameterTypeFQN.equals(String.class.getName())){
            parameterType = String.class;
        }
        else if(parameterTypeFQN.equals(BigDecimal.class.getName())){
            parameterType = BigDecimal.class;
        }
        else if(parameterTypeFQN.equals(Date.class.getName())){
            parameterType = Date.class;
        }
    }

       
    public FieldValueType getFieldValueType() {
        return fieldValueType;
    }

    public void setFieldValueType(FieldValueType fieldValueType) {
        this.fieldValueType = fieldValueType;
    }

    /**
     * Maps a stored ordinal back to its constant. An ordinal matching neither INPUT nor DERIVED
     * leaves the current value unchanged instead of throwing.
     */
    public void setFieldValueType(int fieldValueTypeOrd) {
        if(fieldValueTypeOrd == FieldValueType.INPUT.ordinal()){
            this.fieldValueType = FieldValueType.INPUT;
        }
        else if(fieldValueTypeOrd == FieldValueType.DERIVED.ordinal()){
            this.fieldValueType = FieldValueType.DERIVED;
        }
    }
    
    
    
    public DefaultSystemGeneratedFields getParameterDefltValue() {
        return parameterDefltValue;
    }

    public void setParameterDefltValue(DefaultSystemGeneratedFields parameterDefltValue) {
        this.parameterDefltValue = parameterDefltValue;
    }
    
    /**
     * Checks nine constants by ordinal. Any other number leaves parameterDefltValue as it was.
     */
    public void setParameterDefltValue(int parameterDefltValueOrd) {
        if(parameterDefltValueOrd == DefaultSystemGeneratedFields.NONE.ordinal()){
            this.parameterDefltValue = DefaultSystemGeneratedFields.NONE;
        }
        else if(parameterDefltValueOrd == DefaultSystemGeneratedFields.CURRENT_DATE.ordinal()){
            this.parameterDefltValue = DefaultSystemGeneratedFields.CURRENT_DATE;
        }
        else if(parameterDefltValueOrd == DefaultSystemGeneratedFields.CURRENT_TIMESTAMP.ordinal()){
            this.parameterDefltValue = DefaultSystemGeneratedFields.CURRENT_TIMESTAMP;
        }
        else if(parameterDefltValueOrd == DefaultSystemGeneratedFields.CURRENT_USER.ordinal()){
            this.parameterDefltValue = DefaultSystemGeneratedFields.CURRENT_USER;
        }
        else if(parameterDefltValueOrd == DefaultSystemGeneratedFields.INCREMENTAL_COUNT.ordinal()){
            this.parameterDefltValue = DefaultSystemGeneratedFields.INCREMENTAL_COUNT;
        }
        else if(parameterDefltValueOrd == DefaultSystemGeneratedFields.DAY_OF_MONTH.ordinal()){
            this.parameterDefltValue = DefaultSystemGeneratedFields.DAY_OF_MONTH;
        }
        else if(parameterDefltValueOrd == DefaultSystemGeneratedFields.DAY_OF_WEEK.ordinal()){
            this.parameterDefltValue = DefaultSystemGeneratedFields.DAY_OF_WEEK;
        }
        else if(parameterDefltValueOrd == DefaultSystemGeneratedFields.DAY_OF_YEAR.ordinal()){
            this.parameterDefltValue = DefaultSystemGeneratedFields.DAY_OF_YEAR;
        }
        else if(parameterDefltValueOrd == DefaultSystemGeneratedFields.WEEK_OF_YEAR.ordinal()){
            this.parameterDefltValue = DefaultSystemGeneratedFields.WEEK_OF_YEAR;
        }
    }
    
    
    
    public String getParameterValueSourceID() {
        return parameterValueSourceID;
    }

    public void setParameterValueSourceID(String parameterValueSourceID) {
        this.parameterValueSourceID = parameterValueSourceID;
    }
    
    public String getParameterValueSourceDesc() {
        return parameterValueSourceDesc;
    }

    public void setParameterValueSourceDesc(String parameterValueSourceDesc) {
        this.parameterValueSourceDesc = parameterValueSourceDesc;
    }

    public String getRoutineSourceCode() {
        return routineSourceCode;
    }

    public void setRoutineSourceCode(String routineSourceCode) {
        this.routineSourceCode = routineSourceCode;
    }

    public PersistenceOrientationType getPersistOrientType() {
        return persistOrientType;
    }

    public void setPersistOrientType(PersistenceOrientationType persistOrientType) {
        this.persistOrientType = persistOrientType;
    }

    /**
     * Only the PERSISTABLE and TRANSIENT ordinals are recognised, and other numbers are ignored.
     */
    public void setPersistOrientType(int persistOrientTypeOrd) {
        if(persistOrientTypeOrd == PersistenceOrientationType.PERSISTABLE.ordinal()){
            this.persistOrientType = PersistenceOrientationType.PERSISTABLE;
        }
        else if(persistOrientTypeOrd == PersistenceOrientationType.TRANSIENT.ordinal()){
            this.persistOrientType = PersistenceOrientationType.TRANSIENT;
        }
    }

    public SequenceOrientationType getSequenceOrientType() {
        return sequenceOrientType;
    }

    public void setSequenceOrientType(SequenceOrientationType sequenceOrientType) {
        this.sequenceOrientType = sequenceOrientType;
    }
    
    /**
     * Recognises the ordinals of DONT_USE_SEQUENCE and USE_SEQUENCE, and other numbers leave the
     * value unchanged.
     */
    public void setSequenceOrientType(int sequenceOrientTypeOrd) {
        if(sequenceOrientTypeOrd == SequenceOrientationType.DONT_USE_SEQUENCE.ordinal()){
            this.sequenceOrientType = SequenceOrientationType.DONT_USE_SEQUENCE;
        }
        else if(sequenceOrientTypeOrd == SequenceOrientationType.USE_SEQUENCE.ordinal()){
            this.sequenceOrientType = SequenceOrientationType.USE_SEQUENCE;
        }
    }

    public PresentationOrientationType getPresentOrientType() {
        return presentOrientType;
    }

    public void setPresentOrientType(PresentationOrientationType presentOrientType) {
        this.presentOrientType = presentOrientType;
    }

    /**
     * Only the PRESENTABLE and NOT_PRESENTABLE ordinals change the value.
     */
    public void setPresentOrientType(int presentOrientTypeOrd) {
        if(presentOrientTypeOrd == PresentationOrientationType.PRESENTABLE.ordinal()){
            this.presentOrientType = PresentationOrientationType.PRESENTABLE;
        }
        else if(presentOrientTypeOrd == PresentationOrientationType.NOT_PRESENTABLE.ordinal()){
            this.presentOrientType = PresentationOrientationType.NOT_PRESENTABLE;
        }
    }

    public PersistConstraintType getConstraintType() {
        return constraintType;
    }

    public void setConstraintType(PersistConstraintType constraintType) {
        this.constraintType = constraintType;
    }

    /**
     * Four constraint ordinals are recognised, and any other number keeps the current constraint.
     */
    public void setConstraintType(int constraintTypeOrd) {
        if(constraintTypeOrd == PersistConstraintType.NONE.ordinal()){
            this.constraintType = PersistConstraintType.NONE;
        }
        else if(constraintTypeOrd == PersistConstraintType.UNIQUE.ordinal()){
            this.constraintType = PersistConstraintType.UNIQUE;
        }
        else if(constraintTypeOrd == PersistConstraintType.PRIMARY_KEY.ordinal()){
            this.constraintType = PersistConstraintType.PRIMARY_KEY;
        }
        else if(constraintTypeOrd == PersistConstraintType.FOREIGN_KEY.ordinal()){
            this.constraintType = PersistConstraintType.FOREIGN_KEY;
        }
    }
    
    /**
     * Recomputed from presentOrientType on every call, which discards whatever setPresentable
     * stored.
     */
    public boolean isPresentable(){
        this.presentable = this.presentOrientType == PresentationOrientationType.PRESENTABLE;
        return presentable;
    }
        

    public void setPresentable(boolean presentable) {
        this.presentable = presentable;
    }

    public String getValueListSourceKey() {
        return valueListSourceKey;
    }

    public void setValueListSourceKey(String valueListSourceKey) {
        this.valueListSourceKey = valueListSourceKey;
    }

    @Override
    public SelectItemFieldType getSelectItemFieldType() {
        return selectItemFieldType;
    }

    public void setSelectItemFieldType(SelectItemFieldType selectItemFieldType) {
        this.selectItemFieldType = selectItemFieldType;
    }
    
    /**
     * VALUE, LABEL and NONE are matched by ordinal, and an unknown ordinal is ignored.
     */
    public void setSelectItemFieldType(int selectItemFieldTypeOrd) {
        if(selectItemFieldTypeOrd == SelectItemFieldType.VALUE.ordinal()){
            this.selectItemFieldType = SelectItemFieldType.VALUE;
        }
        else if(selectItemFieldTypeOrd == SelectItemFieldType.LABEL.ordinal()){
            this.selectItemFieldType = SelectItemFieldType.LABEL;
        }
        else if(selectItemFieldTypeOrd == SelectItemFieldType.NONE.ordinal()){
            this.selectItemFieldType = SelectItemFieldType.NONE;
        }
    }
    
    /**
     * True for presentable INPUT fields, unless the source is "SELECT_ONE_MENU", where only item
     * type VALUE counts. For example, a DERIVED, NOT_PRESENTABLE menu field of type VALUE still
     * gives true.
     */
    public boolean isSelectOneValueInput(){
        selectOneValueInput =  this.presentOrientType == PresentationOrientationType.PRESENTABLE && this.fieldValueType == FieldValueType.INPUT;
        if(getParameterValueSourceID().equals( "SELECT_ONE_MENU")){
            selectOneValueInput = this.getSelectItemFieldType() == SelectItemFieldType.VALUE;
        }
        return selectOneValueInput;
    }

    public void setSelectOneValueInput(boolean selectOneValueInput) {
        this.selectOneValueInput = selectOneValueInput;
    }
    
    /**
     * Always true for fields whose source is not "SELECT_ONE_MENU". For menu fields, it is true
     * only when the item type is LABEL.
     */
    public boolean isSelectOneLabel(){
        selectOneLabel = true;
        if(getParameterValueSourceID().equals( "SELECT_ONE_MENU")){
            selectOneLabel = this.getSelectItemFieldType() == SelectItemFieldType.LABEL;
        }
        return selectOneLabel;
    }
    
    public void setSelectOneLabel(boolean selectOneLabel) {
        this.selectOneLabel = selectOneLabel;
    }
    
    

    public Object getFieldValue() {
        return fieldValue;
    }

    /**
     * Holds the field's current value in memory only. cloneFully shares this reference with its
     * copy.
     */
    public void setFieldValue(Object fieldValue) {
        this.fieldValue = fieldValue;
    }

    public String getPresentableFieldName() {
        return presentableFieldName;
    }

    public void setPresentableFieldName(String presentableFieldName) {
        this.presentableFieldName = presentableFieldName;
    }

    /**
     * Unlike isSelectOneValueInput, it has no "SELECT_ONE_MENU" override; it is simply presentable
     * AND DERIVED.
     */
    public boolean isSelectOneValueDerived() {
        this.selectOneValueDerived =  this.presentOrientType == PresentationOrientationType.PRESENTABLE && this.fieldValueType == FieldValueType.DERIVED;
        return selectOneValueDerived;
    }

    public void setSelectOneValueDerived(boolean selectOneValueDerived) {
        this.selectOneValueDerived = selectOneValueDerived;
    }

    public int getUploadSpreadsheetPos() {
        return uploadSpreadsheetPos;
    }

    /**
     * Transient and separate from the persisted uploadColumnIndex, so it is lost when the entity
     * is reloaded.
     */
    public void setUploadSpreadsheetPos(int uploadSpreadsheetPos) {
        this.uploadSpreadsheetPos = uploadSpreadsheetPos;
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
    
    /**
     * Matches the fully qualified Money class name, and also the simple class name "Money" that it
     * matched before. The result depends only on parameterTypeFQN, and the flag stored by
     * setMoneyType is not read.
     */
    public boolean isMoneyType(){
        return this.parameterTypeFQN.equals(Money.class.getName())
                || this.parameterTypeFQN.equals(Money.class.getSimpleName());
    }
    
    public void setMoneyType(boolean moneyType) {
        this.moneyType = moneyType;
    }

    public int getUploadColumnIndex() {
        return uploadColumnIndex;
    }

    public void setUploadColumnIndex(int uploadColumnIndex) {
        this.uploadColumnIndex = uploadColumnIndex;
    }

    public AnalysisOrientationType getAnalysisOrientationType() {
        return analysisOrientationType;
    }

    public void setAnalysisOrientationType(AnalysisOrientationType analysisOrientationType) {
        this.analysisOrientationType = analysisOrientationType;
    }
    
    /**
     * Recognises the NOT_REQUIRED and REQUIRED ordinals, and other numbers are ignored.
     */
    public void setAnalysisOrientationType(int analysisOrientationTypeOrd) {
        if(analysisOrientationTypeOrd == AnalysisOrientationType.NOT_REQUIRED.ordinal()){
            this.analysisOrientationType = AnalysisOrientationType.NOT_REQUIRED;
        }
        else if(analysisOrientationTypeOrd == AnalysisOrientationType.REQUIRED.ordinal()){
            this.analysisOrientationType = AnalysisOrientationType.REQUIRED;
        }
    }

    /**
     * True only when the source ID is exactly "INPUT_TEXT_NAME" and the type name is Integer,
     * Double or Float, compared ignoring case. For example, "java.lang.integer" matches, while
     * BigDecimal and Money names give false.
     */
    @Override
    public boolean isNumericalValue() {
        return this.parameterValueSourceID.equals("INPUT_TEXT_NAME")
                && (this.parameterTypeFQN.equalsIgnoreCase(Integer.class.getName())
                || this.parameterTypeFQN.equalsIgnoreCase(Double.class.getName())
                || this.parameterTypeFQN.equalsIgnoreCase(Float.class.getName()));
    }

    /**
     * Same source check as isNumericalValue, with the type name required to be java.lang.String
     * ignoring case.
     */
    @Override
    public boolean isStringTypeValue() {
        return this.parameterValueSourceID.equals("INPUT_TEXT_NAME")
                && this.parameterTypeFQN.equalsIgnoreCase(String.class.getName());
    }

    /**
     * @return the renderingOrder
     */
    @Override
    public int getRenderingOrder() {
        return renderingOrder;
    }

    /**
     * @param renderingOrder the renderingOrder to set
     */
    public void setRenderingOrder(int renderingOrder) {
        // Stored in RENDER_ORDER. Neither clone method copies it, so every copy starts at 0.
        this.renderingOrder = renderingOrder;
    }
    
}
