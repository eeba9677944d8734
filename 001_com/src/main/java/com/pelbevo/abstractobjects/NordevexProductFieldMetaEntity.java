/*
 * JPA entity describing one field of a product, mapped to table BIZ_PROD_FIELD_META, together with
 * runtime state kept only in memory. The stored columns say where the field lives, which Java type
 * it holds, where its value comes from, and how it is persisted, sequenced, constrained, presented
 * and analysed. The int overloads of the setters turn stored ordinals back into enum constants and
 * leave the field unchanged for any number they do not know. Equality and hashing use only the
 * product ID and the database field name, ignoring case. The derived flags are recomputed on each
 * call from presentOrientType, parameterValueSourceID and selectItemFieldType.
 */
package com.pelbevo.abstractobjects;

import com.pelbevo.dynamo.common.entities.BusinessActionTrailEntity;
import com.pelbevo.projects.report.entities.DefaultSystemGeneratedFields;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "BIZ_PROD_FIELD_META")
public class NordevexProductFieldMetaEntity
		extends AbstractEntity
		implements Serializable, AbstractFieldMetaEntity {

	/**
	 * Primary key. Note that equals and hashCode ignore it, so two rows with different IDs but the
	 * same product and field name compare equal.
	 */
	@Id
	@Column(name = "BIZ_META_NAME_ID", columnDefinition = "Number(12)")
	private long entityMetaNameID;

	@Column(name = "PRODUCT_ID", columnDefinition = "Number(12)")
	private long productID;

	@Column(name = "DB_FIELD_NAME", columnDefinition = "VARCHAR2(100)")
	private String databaseFieldName;

	@Column(name = "PRODUCT_FIELD_NAME", columnDefinition = "VARCHAR2(100)")
	private String entityFieldName;

	/**
	 * The transient modifier keeps this out of both persistence and serialization. Because the
	 * mapping annotations sit on fields, the provider writes parameterTypeFQN directly when
	 * loading, so this stays null until setParameterTypeFQN or setParameterType is called.
	 */
	private transient Class parameterType;

	@Column(name = "PARAMETER_TYPE_NAME", columnDefinition = "VARCHAR2(100)")
	private String parameterTypeFQN;

	/**
	 * Stored by ordinal in a one-digit column, so reordering or inserting enum constants changes
	 * the meaning of rows already stored.
	 */
	@Enumerated(EnumType.ORDINAL)
	@Column(name = "FIELD_VALUE_TYPE", columnDefinition = "NUMBER(1)")
	private FieldValueType fieldValueType;

	@Enumerated(EnumType.ORDINAL)
	@Column(name = "PARAM_DEFLT_VAL", columnDefinition = "NUMBER(1)")
	private DefaultSystemGeneratedFields parameterDefltValue;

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

	@Column(name = "ANALYS_ORIENT_TYPE", columnDefinition = "NUMBER(1)")
	private AnalysisOrientationType analysisOrientationType;

	@Column(name = "RENDER_ORDER", columnDefinition = "Number(12)")
	private int renderingOrder;

	@Column(name = "APPROVAL_STATUS_ID", columnDefinition = "NUMBER(3)")
	private int approvalStatusID;

	/**
	 * The empty default comes from this initializer, not from the constructor, which leaves
	 * approver untouched.
	 */
	@Column(name = "APPROVER_NAME", columnDefinition = "Varchar2(60)")
	private String approver = "";

	/**
	 * Every new instance starts with its own empty trail. Neither clone method carries the trail
	 * over.
	 */
	private transient BusinessActionTrailEntity actionTrail = new BusinessActionTrailEntity();

	private transient String parameterValueSourceDesc;

	/**
	 * Holds the current value of the field at run time. cloneFully copies only the reference, so
	 * both copies share one value object.
	 */
	private transient Object fieldValue;

	private transient boolean presentable;

	private transient boolean selectOneValue;

	private transient boolean selectOneLabel;

	private transient String presentableDatabaseFieldName;

	

	/**
	 * Strings start empty rather than null, and enums start at their neutral constants. This lets
	 * equals, the derived flags and isNumericalValue call methods on them straight away.
	 * renderingOrder and approvalStatusID keep Java's default of 0.
	 */
	public NordevexProductFieldMetaEntity() {

		this.entityMetaNameID = 0;
		this.productID = 0;
		this.databaseFieldName = "";
		this.entityFieldName = "";
		this.parameterType = null;
		this.parameterTypeFQN = "";
		this.fieldValueType = FieldValueType.INPUT;
		this.parameterDefltValue = DefaultSystemGeneratedFields.NONE;
		this.parameterValueSourceID = "";
		this.parameterValueSourceDesc = "";
		this.valueListSourceKey = "";
		this.persistOrientType = PersistenceOrientationType.PERSISTABLE;
		this.routineSourceCode = "";
		this.sequenceOrientType = SequenceOrientationType.DONT_USE_SEQUENCE;
		this.presentOrientType = PresentationOrientationType.PRESENTABLE;
		this.constraintType = PersistConstraintType.NONE;
		this.selectItemFieldType = SelectItemFieldType.NONE;
		this.presentableDatabaseFieldName = "";
		this.analysisOrientationType = AnalysisOrientationType.NOT_REQUIRED;
	}

	@Override
	public boolean equals(Object obj) {
		// Two entities are equal when the product IDs match and the database field names match
		// ignoring case. If the argument's name is null, the call throws NullPointerException. If
		// only this object's name is null, the result is false.
		return (obj instanceof NordevexProductFieldMetaEntity)
				&& ((NordevexProductFieldMetaEntity) obj).getDatabaseFieldName()
						.equalsIgnoreCase(this.getDatabaseFieldName())
				&& ((NordevexProductFieldMetaEntity) obj).getProductID() == this.getProductID();
	}

	@Override
	public int hashCode() {
		// Uses the same product ID and case-insensitive database field name as equals.
		long id = this.getProductID();
		// Folds the 64-bit ID into an int the same way Long.hashCode does, for example ID 5 gives
		// 5.
		int result = (int) (id ^ (id >>> 32));
		String name = this.getDatabaseFieldName();
		if (name != null) {
			for (int i = 0; i < name.length();) {
				int cp = name.codePointAt(i);
				// Upper-casing and then lower-casing each code point matches how equalsIgnoreCase
				// treats characters, so names that are equal ignoring case hash alike. For
				// example, ID 0 with "Ab" or "AB" gives 31*97+98 = 3105.
				result = 31 * result + Character.toLowerCase(Character.toUpperCase(cp));
				i += Character.charCount(cp);
			}
		}
		return result;
	}

	@Override
	public NordevexProductFieldMetaEntity cloneEntity() {

		NordevexProductFieldMetaEntity fieldMetaNameCloned = new NordevexProductFieldMetaEntity();
		fieldMetaNameCloned.databaseFieldName = this.databaseFieldName;
		fieldMetaNameCloned.entityFieldName = this.entityFieldName;
		fieldMetaNameCloned.parameterType = this.parameterType;
		fieldMetaNameCloned.parameterTypeFQN = this.parameterTypeFQN;
		fieldMetaNameCloned.fieldValueType = this.fieldValueType;
		fieldMetaNameCloned.parameterValueSourceID = this.parameterValueSourceID;
		fieldMetaNameCloned.parameterValueSourceDesc = this.parameterValueSourceDesc;
		fieldMetaNameCloned.persistOrientType = this.persistOrientType;
		fieldMetaNameCloned.routineSourceCode = this.routineSourceCode;
		fieldMetaNameCloned.sequenceOrientType = this.sequenceOrientType;
		fieldMetaNameCloned.presentOrientType = this.presentOrientType;
		fieldMetaNameCloned.presentableDatabaseFieldName = this.presentableDatabaseFieldName;

		return fieldMetaNameCloned;
	}

	/**
	 * Copies the IDs, every enum setting, the runtime value and the cached flags. renderingOrder,
	 * approvalStatusID, approver and actionTrail are not copied and keep their defaults.
	 */
	public NordevexProductFieldMetaEntity cloneFully() {

		NordevexProductFieldMetaEntity fieldMetaNameCloned = new NordevexProductFieldMetaEntity();
		fieldMetaNameCloned.entityMetaNameID = this.entityMetaNameID;
		fieldMetaNameCloned.productID = this.productID;
		fieldMetaNameCloned.databaseFieldName = this.databaseFieldName;
		fieldMetaNameCloned.entityFieldName = this.entityFieldName;
		fieldMetaNameCloned.parameterType = this.parameterType;
		fieldMetaNameCloned.parameterTypeFQN = this.parameterTypeFQN;
		fieldMetaNameCloned.fieldValueType = this.fieldValueType;
		fieldMetaNameCloned.parameterValueSourceID = this.parameterValueSourceID;
		fieldMetaNameCloned.parameterValueSourceDesc = this.parameterValueSourceDesc;
		fieldMetaNameCloned.persistOrientType = this.persistOrientType;
		fieldMetaNameCloned.routineSourceCode = this.routineSourceCode;
		fieldMetaNameCloned.sequenceOrientType = this.sequenceOrientType;
		fieldMetaNameCloned.presentOrientType = this.presentOrientType;
		fieldMetaNameCloned.presentableDatabaseFieldName = this.presentableDatabaseFieldName;

		fieldMetaNameCloned.analysisOrientationType = analysisOrientationType;
		fieldMetaNameCloned.valueListSourceKey = valueListSourceKey;
		fieldMetaNameCloned.fieldValue = fieldValue;
		fieldMetaNameCloned.presentable = presentable;
		fieldMetaNameCloned.selectOneLabel = selectOneLabel;

		fieldMetaNameCloned.parameterDefltValue = this.parameterDefltValue;

		fieldMetaNameCloned.constraintType = this.constraintType;

		fieldMetaNameCloned.selectItemFieldType = this.selectItemFieldType;
		fieldMetaNameCloned.selectOneValue = this.selectOneValue;

		return fieldMetaNameCloned;
	}

	/**
	 * Starts from whether the field is presentable. If the value source is SELECT_ONE_MENU, that
	 * result is replaced by whether the item type is VALUE, and the analysis type must also be
	 * REQUIRED. For example, NOT_PRESENTABLE with SELECT_ONE_MENU, VALUE and REQUIRED gives true.
	 * Unlike isSelectOneValue, it does not update the cached flag.
	 */
	public boolean isSearchRequiredField() {
		boolean searchRequiredFieldBool;

		searchRequiredFieldBool = presentOrientType == PresentationOrientationType.PRESENTABLE;
		if (this.getParameterValueSourceID().equals("SELECT_ONE_MENU"))
			searchRequiredFieldBool = this.getSelectItemFieldType() == SelectItemFieldType.VALUE;

		return searchRequiredFieldBool && analysisOrientationType == AnalysisOrientationType.REQUIRED;
	}
	
	@Override
	public long getEntityMetaNameID() {
		return entityMetaNameID;
	}

	@Override
	public void setEntityMetaNameID(long entityMetaNameID) {
		this.entityMetaNameID = entityMetaNameID;
	}

	public long getProductID() {
		return productID;
	}

	public void setProductID(long productID) {
		this.productID = productID;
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
	public void setParameterTypeFQN(String parameterTypeName) {
		// The name is stored first, then one of six known classes is resolved from it. Any other
		// name, such as "java.lang.Long", is kept but leaves parameterType as it was. A null
		// argument is stored and then throws on the first comparison.
		this.parameterTypeFQN = parameterTypeName;

		if (parameterTypeName.equals(Float.class.getName()))
			this.parameterType = Float.class;

		else if (parameterTypeName.equals(Double.class.getName()))
			this.parameterType = Double.class;

		else if (parameterTypeName.equals(Integer.class.getName()))
			this.parameterType = Integer.class;

		else if (parameterTypeName.equals(String.class.getName()))
			this.parameterType = String.class;

		else if (parameterTypeName.equals(BigDecimal.class.getName()))
			this.parameterType = BigDecimal.class;

		else if (parameterTypeName.equals(Date.class.getName()))
			this.parameterType = Date.class;
	}

	public FieldValueType getFieldValueType() {
		return fieldValueType;
	}

	public void setFieldValueType(FieldValueType fieldValueType) {
		this.fieldValueType = fieldValueType;
	}

	/**
	 * Compares against each constant's ordinal(), matching how the column is stored. Any other
	 * number is ignored.
	 */
	public void setFieldValueType(int fieldValueTypeOrd) {
		if (fieldValueTypeOrd == FieldValueType.INPUT.ordinal())
			this.fieldValueType = FieldValueType.INPUT;
		else if (fieldValueTypeOrd == FieldValueType.DERIVED.ordinal())
			this.fieldValueType = FieldValueType.DERIVED;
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

	public DefaultSystemGeneratedFields getParameterDefltValue() {
		return parameterDefltValue;
	}

	public void setParameterDefltValue(DefaultSystemGeneratedFields parameterDefltValue) {
		this.parameterDefltValue = parameterDefltValue;
	}

	/**
	 * This setter maps fixed numbers 0 to 8 instead of calling ordinal(), so it agrees with the
	 * ordinal column only while the enum keeps these constants at these positions. Numbers outside
	 * 0 to 8 leave the field unchanged.
	 */
	public void setParameterDefltValue(int parameterDefltValueOrd) {
		if (parameterDefltValueOrd == 0)
			this.parameterDefltValue = DefaultSystemGeneratedFields.NONE;
		else if (parameterDefltValueOrd == 1)
			this.parameterDefltValue = DefaultSystemGeneratedFields.CURRENT_DATE;
		else if (parameterDefltValueOrd == 2)
			this.parameterDefltValue = DefaultSystemGeneratedFields.CURRENT_TIMESTAMP;
		else if (parameterDefltValueOrd == 3)
			this.parameterDefltValue = DefaultSystemGeneratedFields.CURRENT_USER;
		else if (parameterDefltValueOrd == 4)
			this.parameterDefltValue = DefaultSystemGeneratedFields.INCREMENTAL_COUNT;
		else if (parameterDefltValueOrd == 5)
			this.parameterDefltValue = DefaultSystemGeneratedFields.DAY_OF_MONTH;
		else if (parameterDefltValueOrd == 6)
			this.parameterDefltValue = DefaultSystemGeneratedFields.DAY_OF_WEEK;
		else if (parameterDefltValueOrd == 7)
			this.parameterDefltValue = DefaultSystemGeneratedFields.DAY_OF_YEAR;
		else if (parameterDefltValueOrd == 8)
			this.parameterDefltValue = DefaultSystemGeneratedFields.WEEK_OF_YEAR;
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
	 * Only the two listed ordinals are recognised, and any other value keeps the current setting.
	 */
	public void setPersistOrientType(int persistOrientTypeOrd) {
		if (persistOrientTypeOrd == PersistenceOrientationType.PERSISTABLE.ordinal())
			this.persistOrientType = PersistenceOrientationType.PERSISTABLE;
		else if (persistOrientTypeOrd == PersistenceOrientationType.TRANSIENT.ordinal())
			this.persistOrientType = PersistenceOrientationType.TRANSIENT;
	}

	public SequenceOrientationType getSequenceOrientType() {
		return sequenceOrientType;
	}

	public void setSequenceOrientType(SequenceOrientationType sequenceOrientType) {
		this.sequenceOrientType = sequenceOrientType;
	}

	public void setSequenceOrientType(int sequenceOrientTypeOrd) {
		if (sequenceOrientTypeOrd == SequenceOrientationType.DONT_USE_SEQUENCE.ordinal())
			this.sequenceOrientType = SequenceOrientationType.DONT_USE_SEQUENCE;
		else if (sequenceOrientTypeOrd == SequenceOrientationType.USE_SEQUENCE.ordinal())
			this.sequenceOrientType = SequenceOrientationType.USE_SEQUENCE;
	}

	public PresentationOrientationType getPresentOrientType() {
		return presentOrientType;
	}

	public void setPresentOrientType(PresentationOrientationType presentOrientType) {
		this.presentOrientType = presentOrientType;
	}

	public void setPresentOrientType(int presentOrientTypeOrd) {
		if (presentOrientTypeOrd == PresentationOrientationType.PRESENTABLE.ordinal())
			this.presentOrientType = PresentationOrientationType.PRESENTABLE;
		else if (presentOrientTypeOrd == PresentationOrientationType.NOT_PRESENTABLE.ordinal())
			this.presentOrientType = PresentationOrientationType.NOT_PRESENTABLE;
	}

	public PersistConstraintType getConstraintType() {
		return constraintType;
	}

	public void setConstraintType(PersistConstraintType constraintType) {
		this.constraintType = constraintType;
	}

	/**
	 * Recognises four constraint ordinals. Anything else keeps the current constraint.
	 */
	public void setConstraintType(int constraintTypeOrd) {
		if (constraintTypeOrd == PersistConstraintType.NONE.ordinal())
			this.constraintType = PersistConstraintType.NONE;
		else if (constraintTypeOrd == PersistConstraintType.UNIQUE.ordinal())
			this.constraintType = PersistConstraintType.UNIQUE;
		else if (constraintTypeOrd == PersistConstraintType.PRIMARY_KEY.ordinal())
			this.constraintType = PersistConstraintType.PRIMARY_KEY;
		else if (constraintTypeOrd == PersistConstraintType.FOREIGN_KEY.ordinal())
			this.constraintType = PersistConstraintType.FOREIGN_KEY;
	}

	/**
	 * Overwrites the cached flag from presentOrientType on every call, so a value passed to
	 * setPresentable lasts only until the next call.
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
	 * Matches VALUE, LABEL or NONE by ordinal, and ignores any other number.
	 */
	public void setSelectItemFieldType(int selectItemFieldTypeOrd) {
		if (selectItemFieldTypeOrd == SelectItemFieldType.VALUE.ordinal())
			this.selectItemFieldType = SelectItemFieldType.VALUE;
		else if (selectItemFieldTypeOrd == SelectItemFieldType.LABEL.ordinal())
			this.selectItemFieldType = SelectItemFieldType.LABEL;
		else if (selectItemFieldTypeOrd == SelectItemFieldType.NONE.ordinal())
			this.selectItemFieldType = SelectItemFieldType.NONE;
	}

	/**
	 * Same rule as isSearchRequiredField without the analysis check. For example, PRESENTABLE with
	 * SELECT_ONE_MENU and LABEL gives false, because the menu check replaces the presentable
	 * result. The result is also written into the cached field.
	 */
	public boolean isSelectOneValue() {
		selectOneValue = presentOrientType == PresentationOrientationType.PRESENTABLE;

		if (this.getParameterValueSourceID().equals("SELECT_ONE_MENU"))
			selectOneValue = this.getSelectItemFieldType() == SelectItemFieldType.VALUE;

		return selectOneValue;
	}

	public void setSelectOneValue(boolean selectOneMenuValue) {
		this.selectOneValue = selectOneMenuValue;
	}

	/**
	 * Defaults to true for every source other than SELECT_ONE_MENU, regardless of presentation.
	 * For a menu, it is true only for LABEL.
	 */
	public boolean isSelectOneLabel() {

		selectOneLabel = true;
		if (this.getParameterValueSourceID().equals("SELECT_ONE_MENU"))
			selectOneLabel = this.getSelectItemFieldType() == SelectItemFieldType.LABEL;

		return selectOneLabel;
	}

	public void setSelectOneLabel(boolean selectOneLabel) {
		this.selectOneLabel = selectOneLabel;
	}

	public Object getFieldValue() {
		return fieldValue;
	}

	public void setFieldValue(Object fieldValue) {
		this.fieldValue = fieldValue;
	}

	public String getPresentableDatabaseFieldName() {
		return presentableDatabaseFieldName;
	}

	public void setPresentableDatabaseFieldName(String presentableDatabaseFieldName) {
		this.presentableDatabaseFieldName = presentableDatabaseFieldName;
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

	public AnalysisOrientationType getAnalysisOrientationType() {
		return analysisOrientationType;
	}

	public void setAnalysisOrientationType(AnalysisOrientationType analysisOrientationType) {
		this.analysisOrientationType = analysisOrientationType;
	}

	public void setAnalysisOrientationType(int analysisOrientationTypeOrd) {
		if (analysisOrientationTypeOrd == AnalysisOrientationType.NOT_REQUIRED.ordinal())
			this.analysisOrientationType = AnalysisOrientationType.NOT_REQUIRED;
		else if (analysisOrientationTypeOrd == AnalysisOrientationType.REQUIRED.ordinal())
			this.analysisOrientationType = AnalysisOrientationType.REQUIRED;
	}

	@Override
	public boolean isNumericalValue() {
		// The source ID must match "INPUT_TEXT_NAME" exactly, while the type name is compared
		// ignoring case. Only Integer, Double and Float count as numeric, so a BigDecimal or Date
		// field gives false.
		return parameterValueSourceID.equals("INPUT_TEXT_NAME")
				&& (((parameterTypeFQN.equalsIgnoreCase(Integer.class.getName())) || (parameterTypeFQN
						.equalsIgnoreCase(Double.class.getName())) || (parameterTypeFQN.equalsIgnoreCase(Float.class
						.getName()))));
	}

	@Override
	public boolean isStringTypeValue() {
		// True only when the source is exactly "INPUT_TEXT_NAME" and the type name is
		// java.lang.String, ignoring case.
		return parameterValueSourceID.equals("INPUT_TEXT_NAME")
				&& (parameterTypeFQN.equalsIgnoreCase(String.class.getName()));

	}

	/**
	 * The column allows twelve digits, but the value is held as an int.
	 */
	@Override
	public int getRenderingOrder() {
		return renderingOrder;
	}

	public void setRenderingOrder(int renderingOrder) {
		this.renderingOrder = renderingOrder;
	}
}
