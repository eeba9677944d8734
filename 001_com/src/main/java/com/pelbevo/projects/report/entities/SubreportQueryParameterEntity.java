/*
 * Holds one query parameter of a subreport: its name, position, operator, a predetermined value, a
 * default taken from DefaultSystemGeneratedFields, a value-source ID, the type's class name and
 * approval fields. The Class object, the runtime value and the source description are not
 * persisted. setParameterTypeFQN derives the Class from the stored name for six known types.
 * Identity for equals and hashCode is the name, position and subreport ID together, not the row
 * ID. cloneEntity and getAsSubreportQueryParameterDTO copy every field, the transient ones
 * included, into a new entity or DTO.
 */
package com.pelbevo.projects.report.entities;

import com.pelbevo.abstractobjects.AbstractEntity;
import com.pelbevo.abstractobjects.QueryParameterEntity;
import com.pelbevo.projects.report.dtos.SubreportQueryParameterDTO;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * The Entity abstraction of the SUBREPORT_QUERY_PARAM table in the database.
 * This table represents the query parameters of a subreport's query.
 *
 */
@Entity
@Table(name = "SUBREPORT_QUERY_PARAM")
public class SubreportQueryParameterEntity extends AbstractEntity implements Serializable, QueryParameterEntity {

    /**
     * Row key; equals and hashCode ignore it, so an unsaved copy with ID 0 still matches its saved
     * row.
     */
    @Id
    @Column(name = "QUERY_PARAM_ID", columnDefinition = "Number(12)")
    private long queryParameterID;
    @Column(name = "SUBREPORT_ID", columnDefinition = "Number(12)")
    private long subreportID;
    @Column(name = "PARAM_NAME", columnDefinition = "VARCHAR2(100)")
    private String parameterName;
    /**
     * The column allows at most two characters; the constructor starts the field as "".
     */
    @Column(name = "REL_OPERATOR", columnDefinition = "VARCHAR2(2)")
    private String operator;
    /**
     * Stored as the constant's ordinal in a one-digit column, so reordering the
     * DefaultSystemGeneratedFields constants changes what saved rows mean; the constructor leaves
     * this null.
     */
    @Enumerated(EnumType.ORDINAL)
    @Column(name = "PARAM_DEFLT_VAL", columnDefinition = "NUMBER(1)")
    private DefaultSystemGeneratedFields parameterDefltValue;
    @Column(name = "PARAM_PREDETRMD_VAL", columnDefinition = "VARCHAR2(255)")
    private String parameterPredeterminedValue;
    /**
     * Part of the entity's identity, together with the name and the subreport ID; see equals.
     */
    @Column(name = "PARAM_POSITION", columnDefinition = "Number(2)")
    private int parameterPosition;
    @Column(name = "PARAM_VALUE_SOURCE_ID", columnDefinition = "VARCHAR2(100)")
    private String parameterValueSourceID;
    /**
     * Not persisted; only the class name in PARAMETER_TYPE_NAME is stored, and this Class is
     * filled from it by setParameterTypeFQN or set directly through setParameterType.
     */
    private transient Class parameterType;
    @Column(name = "PARAMETER_TYPE_NAME", columnDefinition = "VARCHAR2(100)")
    private String parameterTypeFQN;
    @Column(name = "APPROVAL_STATUS_ID", columnDefinition = "NUMBER(3)")
    private int approvalStatusID;
    @Column(name = "APPROVER_NAME", columnDefinition = "Varchar2(60)")
    private String approver = "";
    /**
     * A runtime-only value and source description that are not stored, yet they still pass through
     * cloneEntity and the DTO conversion.
     */
    private transient Object paramterValue;
    private transient String parameterValueSourceDesc;

    /**
     * Sole Constructor.
     */
    public SubreportQueryParameterEntity() {
        queryParameterID = 0;
        subreportID = 0;
        parameterName = "";
        parameterPosition = 0;
        operator = "";
        parameterPredeterminedValue = "";
        parameterValueSourceID = "";
        parameterType = null;
        parameterTypeFQN = "";
        paramterValue = null;
        parameterValueSourceDesc = "";
    }

    @Override
    public boolean equals(Object o) {
        // Two parameters are equal when they share name, position and subreport ID, so one
        // subreport can hold the same name at different positions; a null name on the argument
        // throws NullPointerException.
        return o instanceof SubreportQueryParameterEntity && ((SubreportQueryParameterEntity) o).getParameterName().equals(getParameterName())
                && ((SubreportQueryParameterEntity) o).getParameterPosition() == getParameterPosition()
                && ((SubreportQueryParameterEntity) o).getSubreportID() == getSubreportID();
    }

    @Override
    public int hashCode() {
        // Hashes exactly the three fields that equals compares, so equal parameters hash alike.
        // For example, with name hash h, position 2 and subreport ID 5 the result is
        // (31*h+2)*31+5.
        int result = getParameterName() == null ? 0 : getParameterName().hashCode();
        result = 31 * result + getParameterPosition();
        // Folds the 64-bit ID into an int by XORing its high and low halves; for an ID below 2^32,
        // such as 5, the high half is 0 and the term is 5.
        result = 31 * result + (int) (getSubreportID() ^ (getSubreportID() >>> 32));
        return result;
    }

    @Override
    public SubreportQueryParameterEntity cloneEntity() {
        // Field-by-field copy; paramterValue and parameterType are copied as references, so a
        // mutable value object is shared between the original and the copy.
        SubreportQueryParameterEntity entity = new SubreportQueryParameterEntity();
        entity.queryParameterID = queryParameterID;
        entity.subreportID = subreportID;
        entity.parameterName = parameterName;
        entity.parameterPosition = parameterPosition;
        entity.operator = operator;
        entity.parameterPredeterminedValue = parameterPredeterminedValue;
        entity.parameterValueSourceID = parameterValueSourceID;
        entity.parameterDefltValue = parameterDefltValue;
        entity.parameterType = parameterType;
        entity.parameterTypeFQN = parameterTypeFQN;
        entity.paramterValue = paramterValue;
        entity.parameterValueSourceDesc = parameterValueSourceDesc;
        entity.approvalStatusID = approvalStatusID;
        entity.approver = approver;
        return entity;
    }

    /**
     * Method publishes the attributes of this entity.
     *
     * @return An equivalent object of type {@link  SubreportQueryParameterDTO}
     */
    public SubreportQueryParameterDTO getAsSubreportQueryParameterDTO() {
        // Copies every field, including the transient ones that are never persisted, so the DTO
        // also carries the runtime value and the source description.
        SubreportQueryParameterDTO entity = new SubreportQueryParameterDTO();
        entity.setQueryParameterID(queryParameterID);
        entity.setSubreportID(subreportID);
        entity.setParameterName(parameterName);
        entity.setParameterPosition(parameterPosition);
        entity.setOperator(operator);
        entity.setParameterPredeterminedValue(parameterPredeterminedValue);
        entity.setParameterValueSourceID(parameterValueSourceID);
        entity.setParameterDefltValue(parameterDefltValue);
        entity.setParameterType(parameterType);
        entity.setParameterTypeFQN(parameterTypeFQN);
        entity.setApprovalStatusID(approvalStatusID);
        entity.setApprover(approver);
        entity.setParamterValue(paramterValue);
        entity.setParameterValueSourceDesc(parameterValueSourceDesc);
        return entity;
    }

    @Override
    public long getQueryParameterID() {
        return queryParameterID;
    }

    @Override
    public void setQueryParameterID(long queryParameterID) {
        this.queryParameterID = queryParameterID;
    }

    /**
     * @return the subreportID
     */
    public long getSubreportID() {
        return subreportID;
    }

    /**
     * @param subreportID the subreportID to set
     */
    public void setSubreportID(long subreportID) {
        this.subreportID = subreportID;
    }

    @Override
    public String getParameterName() {
        return parameterName;
    }

    @Override
    public void setParameterName(String parameterName) {
        this.parameterName = parameterName;
    }

    @Override
    public int getParameterPosition() {
        return parameterPosition;
    }

    @Override
    public void setParameterPosition(int parameterPosition) {
        this.parameterPosition = parameterPosition;
    }

    @Override
    public String getParameterValueSourceID() {
        return parameterValueSourceID;
    }

    @Override
    public void setParameterValueSourceID(String parameterValueSourceID) {
        this.parameterValueSourceID = parameterValueSourceID;
    }

    @Override
    public String getOperator() {
        return operator;

    }

    @Override
    public void setOperator(String operator) {
        this.operator = operator;
    }

    @Override
    public DefaultSystemGeneratedFields getParameterDefltValue() {
        return parameterDefltValue;
    }

    /**
     * @param parameterDefltValue the parameterDefltValue to set
     */
    public void setParameterDefltValue(DefaultSystemGeneratedFields parameterDefltValue) {
        this.parameterDefltValue = parameterDefltValue;
    }

    @Override
    public String getParameterPredeterminedValue() {
        return parameterPredeterminedValue;
    }

    @Override
    public void setParameterPredeterminedValue(String parameterPredeterminedValue) {
        this.parameterPredeterminedValue = parameterPredeterminedValue;
    }

    @Override
    public Object getParamterValue() {
        return paramterValue;

    }

    @Override
    public void setParamterValue(Object paramterValue) {
        this.paramterValue = paramterValue;
    }

    @Override
    public String getParameterValueSourceDesc() {
        return parameterValueSourceDesc;
    }

    @Override
    public void setParameterValueSourceDesc(String parameterValueSourceDesc) {
        this.parameterValueSourceDesc = parameterValueSourceDesc;
    }

    @Override
    public Class getParameterType() {
        return parameterType;
    }

    /**
     * @param parameterType the parameterType to set
     */
    public void setParameterType(Class parameterType) {
        this.parameterType = parameterType;
    }

    @Override
    public String getParameterTypeFQN() {
        return parameterTypeFQN;
    }

    @Override
    public void setParameterTypeFQN(String parameterTypeFQN) {
        // The name is stored first and then matched against six class names; a match also sets
        // parameterType, so "java.lang.Double" gives Double.class.
        this.parameterTypeFQN = parameterTypeFQN;
        // A name that matches none of the six leaves parameterType at its previous value rather
        // than setting it to null, and a null argument throws NullPointerException here.
        if (parameterTypeFQN.equals(Float.class.getName())) {
            parameterType = Float.class;
        } else if (parameterTypeFQN.equals(Double.class.getName())) {
            parameterType = Double.class;
        } else if (parameterTypeFQN.equals(Integer.class.getName())) {
            parameterType = Integer.class;
        } else if (parameterTypeFQN.equals(String.class.getName())) {
            parameterType = String.class;
        } else if (parameterTypeFQN.equals(BigDecimal.class.getName())) {
            parameterType = BigDecimal.class;
        } else if (parameterTypeFQN.equals(Date.class.getName())) {
            // Date here is java.util.Date from the imports, so only that exact class name matches;
            // names of its subclasses match no branch.
            parameterType = Date.class;
        }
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

    @Override
    public void setApprover(String approver) {
        this.approver = approver;
    }
}
