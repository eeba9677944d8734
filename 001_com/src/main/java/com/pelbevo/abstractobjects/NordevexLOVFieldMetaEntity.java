/*
 * Maps one row of LOV_FIELD_META to a field description used when persisting and rendering
 * list-of-values entries. Column-backed fields hold names, render order, approval data and enum
 * settings stored as numbers. Transient fields hold the resolved Class, the current value, the
 * source description, the action trail and derived flags, and live only in memory. Each enum has a
 * typed setter and an int setter that maps an ordinal back to a constant. The boolean queries
 * compute their answers at call time from the value source id, the type name, the presentation
 * setting and the select item type.
 */
package com.pelbevo.abstractobjects;

import com.pelbevo.dynamo.common.entities.BusinessActionTrailEntity;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "LOV_FIELD_META")
public class NordevexLOVFieldMetaEntity extends AbstractEntity implements Serializable, AbstractFieldMetaEntity{
	/**
	 * Primary key column. equals and hashCode ignore it and use databaseFieldName with
	 * entryValueID instead.
	 */
	@Id
	@Column(name = "LOV_META_NAME_ID", columnDefinition = "Number(12)")
	private long entityMetaNameID;
	@Column(name = "ENTRY_VALUE_ID", columnDefinition = "Number(12)")
	private long entryValueID;
	@Column(name = "DB_FIELD_NAME", columnDefinition = "VARCHAR2(100)")
	private String databaseFieldName;
	@Column(name = "LOV_FIELD_NAME", columnDefinition = "VARCHAR2(100)")
	private String entityFieldName;
	@Column(name = "PRESENTABLE_NAME", columnDefinition = "VARCHAR2(60)")
	private String presentableFieldName;
	
	/**
	 * Not mapped to a column. setParameterTypeFQN resolves it from the stored name for six known
	 * classes, and cloneEntity copies the same Class reference.
	 */
	private transient Class parameterType;
	@Column(name = "PARAMETER_TYPE_NAME", columnDefinition = "VARCHAR2(100)")
	private String parameterTypeFQN;//The fully qualified name of the class on the parameterType which is a Class
	
	@Column(name = "PARAM_VALUE_SOURCE_ID", columnDefinition = "VARCHAR2(100)")
	private String parameterValueSourceID;
	
	private transient String parameterValueSourceDesc;
	
	@Column(name = "VALUE_LIST_SRC_KEY", columnDefinition = "VARCHAR2(100)")
	private String valueListSourceKey;
	
	@Column(name = "SEQ_ORIENT_TYPE", columnDefinition = "NUMBER(1)")
	private SequenceOrientationType sequenceOrientType;

	@Column(name = "PERSIST_ORIENT_TYPE", columnDefinition = "NUMBER(1)")
	private PersistenceOrientationType persistOrientType;

	@Column(name = "PRESENT_ORIENT_TYPE", columnDefinition = "NUMBER(1)")
	private PresentationOrientationType presentOrientType;
	@Column(name = "PERSIST_CONSTRAINT_TYPE", columnDefinition = "NUMBER(1)")
	private PersistConstraintType constraintType;

	@Column(name = "SELECT_ITEM_FIELD_TYPE", columnDefinition = "NUMBER(1)")
	private SelectItemFieldType selectItemFieldType;
	private transient Object fieldValue;
	@Column(name = "RENDER_ORDER", columnDefinition = "Number(12)")
	private int renderingOrder;
	/**
	 * isPresentable overwrites this flag on every call, so a value passed to setPresentable is not
	 * what isPresentable returns.
	 */
	private transient boolean presentable;
	@Column(name = "APPROVAL_STATUS_ID", columnDefinition = "NUMBER(3)")
	private int approvalStatusID;
	@Column(name = "APPROVER_NAME", columnDefinition = "Varchar2(60)")
	private String approver = "";

	/**
	 * Each instance starts with its own fresh action trail, which is never written with the row.
	 */
	private transient BusinessActionTrailEntity actionTrail = new BusinessActionTrailEntity();
	private transient boolean selectOneValue;
	private transient boolean selectOneLabel;


	/**
	 * Every String column starts as an empty string rather than null, because equals,
	 * isNumericalValue, isStringTypeValue and the select-one checks call methods on these strings.
	 * The enums start as DONT_USE_SEQUENCE, PRESENTABLE, NONE, NONE and PERSISTABLE.
	 */
	public NordevexLOVFieldMetaEntity(){
		entityMetaNameID = 0;
		entryValueID= 0;
		databaseFieldName = "";
		entityFieldName = "";
		presentableFieldName = "";
		parameterType = null;
		parameterTypeFQN = "";
		parameterValueSourceID = "";
		parameterValueSourceDesc = "";
		valueListSourceKey = "";
		sequenceOrientType = SequenceOrientationType.DONT_USE_SEQUENCE;
		
		presentOrientType = PresentationOrientationType.PRESENTABLE;
		constraintType = PersistConstraintType.NONE;
		selectItemFieldType = SelectItemFieldType.NONE;
		persistOrientType = PersistenceOrientationType.PERSISTABLE;
	}
	
	/**
	 * Two instances match only when databaseFieldName is equal ignoring case and entryValueID is
	 * equal. The id, the other names and all settings are ignored, so rows with different
	 * entityMetaNameID can be equal.
	 */
	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof NordevexLOVFieldMetaEntity)){
			return false;
		}
		if ( ((NordevexLOVFieldMetaEntity)obj).getDatabaseFieldName().equalsIgnoreCase(this.getDatabaseFieldName()) &&
		((NordevexLOVFieldMetaEntity)obj).getEntryValueID() == this.getEntryValueID() ){
			return true;
		}
		return false;
	}

	/**
	 * Folds the high and low halves of entryValueID together, then mixes in each character after
	 * toUpperCase and toLowerCase. That is the same per-character rule equalsIgnoreCase uses, so
	 * case variants hash alike. Example: entryValueID 5 with "Ab" or "AB" gives 5, then 31*5+97 =
	 * 252, then 31*252+98 = 7910.
	 */
	@Override
	public int hashCode() {
		int result = (int) (entryValueID ^ (entryValueID >>> 32));
		if (databaseFieldName != null) {
			for (int i = 0; i < databaseFieldName.length(); i++) {
				result = 31 * result + Character.toLowerCase(Character.toUpperCase(databaseFieldName.charAt(i)));
			}
		}
		return result;
	}
	/**
	 * Copies only the key, entryValueID, the two names and both parameter type fields. Everything
	 * else, including the presentable name, value source, enum settings, render order and approval
	 * data, takes the constructor defaults instead of this object's values.
	 */
	@Override
	public NordevexLOVFieldMetaEntity cloneEntity() {
		NordevexLOVFieldMetaEntity data = new NordevexLOVFieldMetaEntity();
		data.entityMetaNameID = this.entityMetaNameID;
		data.entryValueID = this.entryValueID;
		data.databaseFieldName = this.databaseFieldName;
		data.entityFieldName = this.entityFieldName;
		data.parameterType = this.parameterType;
		data.parameterTypeFQN = this.parameterTypeFQN;
		return data;
	}


	@Override
	public long getEntityMetaNameID() {
		return entityMetaNameID;
	}

	@Override
	public void setEntityMetaNameID(long entityMetaNameID) {
		this.entityMetaNameID = entityMetaNameID;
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
	 * Stores the name and resolves parameterType for the Float, Double, Integer, String,
	 * BigDecimal and java.util.Date class names. Any other name leaves parameterType as it was. A
	 * null name throws NullPointerException at the first equals.
	 */
	@Override
	public void setParameterTypeFQN(String entityMetaNameID) {
		this.parameterTypeFQN = entityMetaNameID;
		if (parameterTypeFQN.equals(Float.class.getName()) ){
			parameterType = Float.class;
		} else if (parameterTypeFQN.equals(Double.class.getName()) ){
			parameterType = Double.class;
		} else if (parameterTypeFQN.equals(Integer.class.getName()) ){
			parameterType = Integer.class;
		} else if (parameterTypeFQN.equals(String.class.getName()) ){
			parameterType = String.class;
		} else if (parameterTypeFQN.equals(BigDecimal.class.getName()) ){
			parameterType = BigDecimal.class;
		} else if (parameterTypeFQN.equals(Date.class.getName()) ){
			parameterType = Date.class;
		}
	}
	public long getEntryValueID() {
		return entryValueID;
	}
	public void setEntryValueID(long codeRangeID) {
		this.entryValueID = codeRangeID;
	}
	public String getParameterValueSourceID() {
		return parameterValueSourceID;
	}
	public void setParameterValueSourceID(String parameterValueSource) {
		this.parameterValueSourceID = parameterValueSource;
	}

	public String getParameterValueSourceDesc() {
		return parameterValueSourceDesc;
	}
	public void setParameterValueSourceDesc(String parameterValueSource) {
		this.parameterValueSourceDesc = parameterValueSource;
	}
	public SequenceOrientationType getSequenceOrientType() {
		return sequenceOrientType;
	}
	
	public void setSequenceOrientType(SequenceOrientationType sequenceOrientType) {
		this.sequenceOrientType = sequenceOrientType;
	}
	/**
	 * Maps 0 to DONT_USE_SEQUENCE and 1 to USE_SEQUENCE. Any other number leaves the current value
	 * unchanged.
	 */
	public void setSequenceOrientType(int sequenceOrientTypeOrd) {
		if (sequenceOrientTypeOrd == SequenceOrientationType.DONT_USE_SEQUENCE.ordinal()){
			sequenceOrientType = SequenceOrientationType.DONT_USE_SEQUENCE;
		} else if (sequenceOrientTypeOrd == SequenceOrientationType.USE_SEQUENCE.ordinal()){
			sequenceOrientType = SequenceOrientationType.USE_SEQUENCE;
		}
	}
	public PresentationOrientationType getPresentOrientType() {
		return presentOrientType;
	}
	public void setPresentOrientType(PresentationOrientationType presentOrientType) {
		this.presentOrientType = presentOrientType;
	}
	/**
	 * Maps 0 to PRESENTABLE and 1 to NOT_PRESENTABLE, and ignores other numbers.
	 */
	public void setPresentOrientType(int presentOrientTypeOrd) {
		if (presentOrientTypeOrd == PresentationOrientationType.PRESENTABLE.ordinal()){
			this.presentOrientType = PresentationOrientationType.PRESENTABLE;
		} else if (presentOrientTypeOrd == PresentationOrientationType.NOT_PRESENTABLE.ordinal()) {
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
	 * Maps ordinals 0 to 3 onto NONE, UNIQUE, PRIMARY_KEY and FOREIGN_KEY. For example, 2 gives
	 * PRIMARY_KEY, while 7 leaves the constraint unchanged.
	 */
	public void setConstraintType(int constraintTypeOrd) {
		if (constraintTypeOrd == PersistConstraintType.NONE.ordinal()){
			this.constraintType = PersistConstraintType.NONE;
		} else if (constraintTypeOrd == PersistConstraintType.UNIQUE.ordinal()) {
			this.constraintType = PersistConstraintType.UNIQUE;
		} else if (constraintTypeOrd == PersistConstraintType.PRIMARY_KEY.ordinal()) {
			this.constraintType = PersistConstraintType.PRIMARY_KEY;
		} else if (constraintTypeOrd == PersistConstraintType.FOREIGN_KEY.ordinal()) {
			this.constraintType = PersistConstraintType.FOREIGN_KEY;
		} 
	}
	public Object getFieldValue() {
		return fieldValue;
	}
	public void setFieldValue(Object fieldValue) {
		this.fieldValue = fieldValue;
	}

	/**
	 * Derives the answer from presentOrientType on each call and stores it in the flag, discarding
	 * anything setPresentable set.
	 */
	public boolean isPresentable() {
		presentable = presentOrientType == PresentationOrientationType.PRESENTABLE;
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
	 * Maps 0 to NONE, 1 to VALUE and 2 to LABEL. Unmatched numbers change nothing.
	 */
	public void setSelectItemFieldType(int selectItemFieldTypeOrd) {
		if (selectItemFieldTypeOrd == SelectItemFieldType.VALUE.ordinal()){
			this.selectItemFieldType = SelectItemFieldType.VALUE;
		} else if (selectItemFieldTypeOrd == SelectItemFieldType.LABEL.ordinal()) {
			this.selectItemFieldType = SelectItemFieldType.LABEL;
		} else if (selectItemFieldTypeOrd == SelectItemFieldType.NONE.ordinal()) {
			this.selectItemFieldType = SelectItemFieldType.NONE;
		}
	}



	public PersistenceOrientationType getPersistOrientType() {
		return persistOrientType;
	}



	public void setPersistOrientType(PersistenceOrientationType persistOrientType) {
		this.persistOrientType = persistOrientType;
	}
	/**
	 * Maps 0 to PERSISTABLE and 1 to TRANSIENT, and ignores other numbers.
	 */
	public void setPersistOrientType(int persistOrientTypeOrd) {
		if (persistOrientTypeOrd == PersistenceOrientationType.PERSISTABLE.ordinal()){
			this.persistOrientType = PersistenceOrientationType.PERSISTABLE;
		} else if (persistOrientTypeOrd == PersistenceOrientationType.TRANSIENT.ordinal()) {
			this.persistOrientType = PersistenceOrientationType.TRANSIENT;
		}
	}
	/**
	 * True for any presentable field, except when the value source is exactly SELECT_ONE_MENU. In
	 * that case only selectItemFieldType being VALUE decides, whatever the presentation setting.
	 */
	public boolean isSelectOneValue() {
		selectOneLabel = presentOrientType == PresentationOrientationType.PRESENTABLE;
		if (this.getParameterValueSourceID().equals("SELECT_ONE_MENU")){//For select-one menus only the VALUE field qualifies
			selectOneLabel = this.getSelectItemFieldType() == SelectItemFieldType.VALUE;
		}
		return selectOneLabel;
	}

	public void setSelectOneValue(boolean selectOneValue) {
		this.selectOneValue = selectOneValue;
	}

	/**
	 * True for every field unless the value source is exactly SELECT_ONE_MENU. Then only a LABEL
	 * field qualifies, so a VALUE field under SELECT_ONE_MENU gives false.
	 */
	public boolean isSelectOneLabel() {
		selectOneLabel = true;
		if (this.getParameterValueSourceID().equals("SELECT_ONE_MENU")){//For select-one menus only the LABEL field qualifies
			selectOneLabel = this.getSelectItemFieldType() == SelectItemFieldType.LABEL;
		}
		return selectOneLabel;
	}

	public void setSelectOneLabel(boolean selectOneLabel) {
		this.selectOneLabel = selectOneLabel;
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
	 * True only for the exact source INPUT_TEXT_NAME with an Integer, Double or Float type name,
	 * compared ignoring case. "java.lang.Integer" qualifies, while BigDecimal, String or any other
	 * source gives false.
	 */
	@Override
	public boolean isNumericalValue() {
		return parameterValueSourceID.equals("INPUT_TEXT_NAME")
		&& (parameterTypeFQN.equalsIgnoreCase(Integer.class.getName()) || parameterTypeFQN.equalsIgnoreCase(Double.class.getName()) || parameterTypeFQN.equalsIgnoreCase(Float.class.getName()));
	}
	
	/**
	 * Uses the same source test as isNumericalValue but requires the java.lang.String type name
	 * instead.
	 */
	@Override
	public boolean isStringTypeValue() {
		return parameterValueSourceID.equals("INPUT_TEXT_NAME")
		&& parameterTypeFQN.equalsIgnoreCase(String.class.getName());
	}

	@Override
	public int getRenderingOrder() {
		return renderingOrder;
	}

	public void setRenderingOrder(int renderingOrder) {
		this.renderingOrder = renderingOrder;
	}

	public String getPresentableFieldName() {
		return presentableFieldName;
	}

	public void setPresentableFieldName(String presentableFieldName) {
		this.presentableFieldName = presentableFieldName;
	}

	
	
}
