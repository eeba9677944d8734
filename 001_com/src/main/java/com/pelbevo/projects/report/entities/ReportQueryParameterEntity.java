/*
 * Holds one parameter of a report query as a JPA row in REPORT_QUERY_PARAM, keyed by
 * queryParameterID and tied to its report by reportID. The persistent columns carry the
 * parameter's name, display name, operator, position, predetermined value and value sources.
 * Transient fields hold data used only at run time, such as the resolved Class and the value
 * entered for a run. The type is stored as a class name string, and setParameterTypeFQN turns a
 * known name back into the transient Class. cloneEntity and getAsReportQueryParameterDTO copy this
 * state into a new entity or into a ReportQueryParameterDTO.
 */
package com.pelbevo.projects.report.entities;

import com.pelbevo.abstractobjects.AbstractEntity;
import com.pelbevo.abstractobjects.QueryParameterEntity;
import com.pelbevo.projects.report.dtos.ReportQueryParameterDTO;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name="REPORT_QUERY_PARAM") 
public class ReportQueryParameterEntity extends AbstractEntity implements Serializable, QueryParameterEntity {
	
	/**
	 * Primary key; the constructor starts it at 0, and equals ignores it.
	 */
	@Id
	@Column(name="QUERY_PARAM_ID", columnDefinition="Number(12)")
	private long queryParameterID;
	
	/**
	 * Report that owns this parameter; it is one of the three fields that equals and hashCode use.
	 */
	@Column(name="REPORT_ID", columnDefinition="Number(12)")
	private long reportID;
	
	@Column(name="PARAM_NAME", columnDefinition="VARCHAR2(100)")
	private String parameterName;
	
	@Column(name="PRESENTBLE_PARAM_NAME", columnDefinition="VARCHAR2(100)")
	private String parameterPresentableName;
	
	/**
	 * Relational operator text, limited to two characters by its column definition.
	 */
	@Column(name="REL_OPERATOR", columnDefinition="VARCHAR2(2)")
	private String operator;
	
	/**
	 * Stored as the enum constant's ordinal in a one-digit column. Reordering
	 * DefaultSystemGeneratedFields constants therefore changes what stored rows mean, and an
	 * ordinal above 9 would not fit.
	 */
	@Enumerated(EnumType.ORDINAL)
	@Column(name="PARAM_DEFLT_VAL", columnDefinition="NUMBER(1)")
	private DefaultSystemGeneratedFields parameterDefltValue;
	
	/**
	 * Predetermined value kept as text of up to 255 characters, whatever parameterType is.
	 */
	@Column(name="PARAM_PREDETRMD_VAL", columnDefinition="VARCHAR2(255)")
	private String parameterPredeterminedValue;
	
	/**
	 * One of the three equality fields; its two-digit column holds positions up to 99.
	 */
	@Column(name="PARAM_POSITION", columnDefinition="Number(2)")
	private int parameterPosition;
	
	@Column(name="PARAM_VALUE_SOURCE_ID", columnDefinition="VARCHAR2(100)")
	private String parameterValueSourceID;
	
	@Column(name="VALUE_LIST_SRC_KEY", columnDefinition="VARCHAR2(100)")
	private String valueListSourceKey;
	
	/**
	 * Transient, so it is neither persisted nor serialized; setParameterTypeFQN derives it from
	 * the stored name, or setParameterType sets it directly.
	 */
	private transient Class parameterType;
	
	/**
	 * Persisted form of parameterType, for example "java.lang.Integer".
	 */
	@Column(name="PARAMETER_TYPE_NAME", columnDefinition="VARCHAR2(100)")
	private String parameterTypeFQN; // FQN = Fully Qualified Name.
	
	@Column(name="APPROVAL_STATUS_ID", columnDefinition="NUMBER(3)")
	private int approvalStatusID;
	
	/**
	 * Starts as "" from this initializer; the constructor does not set it again.
	 */
	@Column(name="APPROVER_NAME", columnDefinition="Varchar2(60)")
	private String approver = "";
	
	/**
	 * Runtime value for the parameter; it is transient, so it is neither saved in the table nor
	 * serialized.
	 */
	private transient Object paramterValue;
	
	/**
	 * Transient like paramterValue, so it has to be filled again after an entity is loaded or
	 * deserialized.
	 */
	private transient String parameterValueSourceDesc;
	
	private transient String valueListSourceKeyName;

	/**
	 * Sets every String field to "" so getters return empty text rather than null; approver
	 * already gets "" from its initializer. parameterDefltValue and parameterType stay null.
	 */
	public ReportQueryParameterEntity() {
		super();
		queryParameterID = 0l;
		reportID = 0l;
		parameterName = "";
		parameterPresentableName = "";
		parameterPosition = 0;
		operator = "";
		parameterPredeterminedValue = "";
		parameterValueSourceID = "";
		parameterType = null;
		parameterTypeFQN = "";
		paramterValue = null;
		parameterValueSourceDesc = "";
		valueListSourceKey = "";
		valueListSourceKeyName = "";
		
		
		approvalStatusID = 0;
	}
	
	/**
	 * Two parameters are equal when name, position and report ID match, whatever their IDs or
	 * values. For example, two unsaved entities with ID 0, name "from", position 1 and report 7
	 * are equal. The argument's name is dereferenced, so it must be non-null.
	 */
	public boolean equals(Object o) {
		boolean eqls = (o instanceof ReportQueryParameterEntity) 
		&& ((ReportQueryParameterEntity) o).getParameterName().equals(getParameterName())
		&& ((ReportQueryParameterEntity) o).getParameterPosition() == getParameterPosition()
		&& ((ReportQueryParameterEntity) o).getReportID() == getReportID();
		
		return eqls;
	}
	
	@Override
	public int hashCode() {
		// Hashes exactly the three fields that equals compares, so equal entities always give the
		// same hash.
		return Objects.hash(getParameterName(), getParameterPosition(), getReportID());
	}
	
	/**
	 * Builds a new instance and assigns each field declared in this class directly. Object fields
	 * such as paramterValue and parameterType end up shared by reference between the copy and the
	 * original.
	 */
	public ReportQueryParameterEntity cloneEntity() {
		ReportQueryParameterEntity entity = new ReportQueryParameterEntity();
		
		entity.queryParameterID = queryParameterID;
		entity.reportID = reportID;
		entity.parameterName = parameterName;
		entity.parameterPosition = parameterPosition;
		entity.operator = operator;
		entity.parameterPredeterminedValue = parameterPredeterminedValue; 
		entity.parameterValueSourceID = parameterValueSourceID ;
		entity.parameterPresentableName = parameterPresentableName;
		
		entity.operator = operator;
		entity.parameterDefltValue = parameterDefltValue;
		entity.valueListSourceKey = valueListSourceKey;
		
		entity.parameterType = parameterType;
		entity.parameterTypeFQN = parameterTypeFQN;
		entity.parameterType = parameterType;
		entity.parameterTypeFQN = parameterTypeFQN;
		
		entity.approvalStatusID = approvalStatusID;
		entity.approver = approver;
		
		entity.paramterValue = paramterValue;
		entity.parameterValueSourceDesc = parameterValueSourceDesc;
		entity.valueListSourceKeyName = valueListSourceKeyName;
		return entity;
	}
	
	/**
	 * Fills a new ReportQueryParameterDTO through its setters from this entity's fields. The Class
	 * and the runtime value are passed as the same references.
	 */
	public ReportQueryParameterDTO getAsReportQueryParameterDTO() {
		ReportQueryParameterDTO entity = new ReportQueryParameterDTO();
		
		entity.setQueryParameterID(queryParameterID);
		entity.setReportID(reportID);
		entity.setParameterName(parameterName);
		entity.setParameterPosition(parameterPosition);
		entity.setOperator(operator);
		entity.setParameterPredeterminedValue(parameterPredeterminedValue); 
		entity.setParameterValueSourceID(parameterValueSourceID) ;
		entity.setParameterPresentableName(parameterPresentableName);
		
		entity.setParameterDefltValue(parameterDefltValue);
		entity.setValueListSourceKey(valueListSourceKey);
		
		entity.setParameterType(parameterType);
		entity.setParameterTypeFQN(parameterTypeFQN);
		
		entity.setApprovalStatusID(approvalStatusID);
		entity.setApprover(approver);
		
		entity.setParamterValue(paramterValue);
		entity.setParameterValueSourceDesc(parameterValueSourceDesc);
		return entity;
	}
	
	public long getQueryParameterID() {
		return queryParameterID;
	}
	public void setQueryParameterID(long queryParameterID) {
		this.queryParameterID = queryParameterID;
	}

	public long getReportID() {
		return reportID;
	}

	public void setReportID(long reportID) {
		this.reportID = reportID;
	}

	public String getParameterName() {
		return parameterName;
	}
	public void setParameterName(String parameterName) {
		this.parameterName = parameterName;
	}
	public int getParameterPosition() {
		return parameterPosition;
	}
	public void setParameterPosition(int parameterPosition) {
		this.parameterPosition = parameterPosition;
	}

	public String getParameterValueSourceID() {
		return parameterValueSourceID;
	}

	public void setParameterValueSourceID(String parameterValueSourceID) {
		this.parameterValueSourceID = parameterValueSourceID;
	}

	public String getOperator() {
		return operator;
	}

	public void setOperator(String operator) {
		this.operator = operator;
	}

	public DefaultSystemGeneratedFields getParameterDefltValue() {
		return parameterDefltValue;
	}

	public void setParameterDefltValue(
			DefaultSystemGeneratedFields parameterDefltValue) {
		this.parameterDefltValue = parameterDefltValue;
	}

	public String getParameterPredeterminedValue() {
		return parameterPredeterminedValue;
	}

	public void setParameterPredeterminedValue(String parameterPredeterminedValue) {
		this.parameterPredeterminedValue = parameterPredeterminedValue;
	}

	public Object getParamterValue() {
		return paramterValue;
	}

	public void setParamterValue(Object paramterValue) {
		this.paramterValue = paramterValue;
	}

	public String getParameterValueSourceDesc() {
		return parameterValueSourceDesc;
	}

	public void setParameterValueSourceDesc(String parameterValueSourceDesc) {
		this.parameterValueSourceDesc = parameterValueSourceDesc;
	}

	public Class getParameterType() {
		return parameterType;
	}

	/**
	 * Sets only the Class and leaves parameterTypeFQN as it was, so the two can disagree; only the
	 * name is persisted.
	 */
	public void setParameterType(Class parameterType) {
		this.parameterType = parameterType;
		
	}
	
	public String getParameterTypeFQN() {
		return parameterTypeFQN;
	}
	
	/**
	 * Stores the name, then maps six known class names to the matching Class; for example,
	 * "java.math.BigDecimal" yields BigDecimal.class. Any other name leaves parameterType as it
	 * was. A null name throws NullPointerException at the first equals call.
	 */
	public void setParameterTypeFQN(String parameterTypeFQN) {
		this.parameterTypeFQN = parameterTypeFQN;
		if (parameterTypeFQN.equals(Float.class.getName()))
			parameterType = Float.class;
		else if (parameterTypeFQN.equals(Double.class.getName()))
			parameterType = Double.class;
		else if (parameterTypeFQN.equals(Integer.class.getName()))
			parameterType = Integer.class;
		else if (parameterTypeFQN.equals(String.class.getName()))
			parameterType = String.class;
		else if (parameterTypeFQN.equals(BigDecimal.class.getName()))
			parameterType = BigDecimal.class;
		else if (parameterTypeFQN.equals(Date.class.getName()))
			parameterType = Date.class;
	}

	/**
	 * @return the approvalStatusID
	 */
	public int getApprovalStatusID() {
		return approvalStatusID;
	}

	/**
	 * @param approvalStatusID the approvalStatusID to set
	 */
	public void setApprovalStatusID(int approvalStatusID) {
		this.approvalStatusID = approvalStatusID;
	}

	/**
	 * @return the approver
	 */
	public String getApprover() {
		return approver;
	}

	/**
	 * @param approver the approver to set
	 */
	public void setApprover(String approver) {
		this.approver = approver;
	}

	/**
	 * @return the valueListSourceKey
	 */
	public String getValueListSourceKey() {
		return valueListSourceKey;
	}

	/**
	 * @param valueListKey the valueListSourceKey to set
	 */
	public void setValueListSourceKey(String valueListKey) {
		this.valueListSourceKey = valueListKey;
	}

	/**
	 * @return the parameterPresentableName
	 */
	public String getParameterPresentableName() {
		return parameterPresentableName;
	}

	/**
	 * @param parameterTitle the parameterPresentableName to set
	 */
	public void setParameterPresentableName(String parameterTitle) {
		this.parameterPresentableName = parameterTitle;
	}

	/**
	 * @return the valueListSourceKeyName
	 */
	public String getValueListSourceKeyName() {
		return valueListSourceKeyName;
	}

	/**
	 * @param valueListSourceKeyName the valueListSourceKeyName to set
	 */
	public void setValueListSourceKeyName(String valueListSourceKeyName) {
		this.valueListSourceKeyName = valueListSourceKeyName;
	}
	
}
