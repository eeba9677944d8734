/*
 * JPA entity for the DASHBRD_QUERY_PARAM table, describing one parameter of a dashboard query. It
 * holds the parameter's name, its position, a relational operator, a default or predetermined
 * value, the source of its values and its Java type name. It implements QueryParameterEntity,
 * which most of the accessors override. The runtime type, the current value and the source
 * description are transient, so they are filled in memory and not persisted. parameterType is
 * derived from the stored class name by setParameterTypeFQN. Identity in equals and hashCode is
 * (name, position, dashboard id), and the two clone methods differ only in whether the row key and
 * dashboard key are kept.
 */
package com.pelbevo.projects.report.entities;

import com.pelbevo.abstractobjects.AbstractEntity;
import com.pelbevo.abstractobjects.QueryParameterEntity;
import com.pelbevo.projects.annotations.types.ForeignKey;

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
@Table(name = "DASHBRD_QUERY_PARAM")
public class DashboardQueryParameterEntity extends AbstractEntity implements Serializable, QueryParameterEntity {

    /**
     * Primary key; cloneEntity resets it to 0 and cloneFully keeps it.
     */
    @Id
    @Column(name = "QUERY_PARAM_ID", columnDefinition = "Number(12)")
    private long queryParameterID;
    /**
     * Dashboard foreign key, also one of the three fields compared by equals.
     */
    @ForeignKey(referenceTable = "NORDEVEX_DASHBOARD", referenceKey = "NORDEVEX_DASHBRD_ID")
    @Column(name = "NORDEVEX_DASHBRD_ID", columnDefinition = "NUMBER(12)")
    private long nordevexDashboardID;
    @ForeignKey(referenceTable = "LIST_OF_VALUES", referenceKey = "ENTRY_VALUE_ID")
    @Column(name = "ENTRY_VALUE_ID", columnDefinition = "NUMBER(10)")
    private long entryValueID;
    @ForeignKey(referenceTable = "LOV_FIELD_META", referenceKey = "LOV_META_NAME_ID")
    @Column(name = "LOV_META_NAME_ID", columnDefinition = "NUMBER(12)")
    private long entityMetaNameID;
    @Column(name = "PARAM_NAME", columnDefinition = "VARCHAR2(100)")
    private String parameterName;
    /**
     * Unlike the similarly named display field elsewhere, this one is a persisted column,
     * ENTITY_NAME.
     */
    @Column(name = "ENTITY_NAME", columnDefinition = "VARCHAR2(100)")
    private String entryValueName;
    /**
     * The column holds at most two characters, which fits operators such as "=", "<=" or "<>".
     */
    @Column(name = "REL_OPERATOR", columnDefinition = "VARCHAR2(2)")
    private String operator;
    /**
     * Persisted as the ordinal in a one-digit column, so the constant order of
     * DefaultSystemGeneratedFields must stay stable for stored rows. The constructor does not set
     * it, so it starts as null.
     */
    @Enumerated(EnumType.ORDINAL)
    @Column(name = "PARAM_DEFLT_VAL", columnDefinition = "NUMBER(1)")
    private DefaultSystemGeneratedFields parameterDefltValue;
    @Column(name = "PARAM_PREDETRMD_VAL", columnDefinition = "VARCHAR2(255)")
    private String parameterPredeterminedValue;
    /**
     * The two-digit column bounds positions to 0–99. Position is part of the equality key, so two
     * parameters with the same name at different positions are distinct.
     */
    @Column(name = "PARAM_POSITION", columnDefinition = "Number(2)")
    private int parameterPosition;
    @Column(name = "PARAM_VALUE_SOURCE_ID", columnDefinition = "VARCHAR2(100)")
    private String parameterValueSourceID;
    @Column(name = "VALUE_LIST_SRC_KEY", columnDefinition = "VARCHAR2(100)")
    private String valueListSourceKey;
    /**
     * Not persisted. Only setParameterType and setParameterTypeFQN assign it, and the constructor
     * sets parameterTypeFQN directly, so a new instance has a null type.
     */
    private transient Class parameterType;
    @Column(name = "PARAMETER_TYPE_NAME", columnDefinition = "VARCHAR2(100)")
    private String parameterTypeFQN;
    @Column(name = "APPROVAL_STATUS_ID", columnDefinition = "NUMBER(3)")
    private int approvalStatusID;
    @Column(name = "APPROVER_NAME", columnDefinition = "Varchar2(60)")
    private String approver = "";
    /**
     * Holds the runtime value of the parameter. Both clone methods copy the reference, so a clone
     * shares a mutable value object with its source.
     */
    private transient Object paramterValue;
    private transient String parameterValueSourceDesc;

    /**
     * Strings start empty and numeric ids at 0. parameterDefltValue and approvalStatusID are left
     * at their defaults of null and 0.
     */
    public DashboardQueryParameterEntity() {
        queryParameterID = 0;
        nordevexDashboardID = 0;
        parameterName = "";
        parameterPosition = 0;
        operator = "";
        parameterPredeterminedValue = "";
        parameterValueSourceID = "";
        valueListSourceKey = "";
        parameterType = null;
        parameterTypeFQN = "";
        entityMetaNameID = 0;
        entryValueName = "";
        entryValueID = 0;
        paramterValue = null;
        parameterValueSourceDesc = "";
    }

    @Override
    public boolean equals(Object o) {
        // The primary key is ignored, so two rows with the same name, position and dashboard
        // compare equal whatever their queryParameterID is.
        return o instanceof DashboardQueryParameterEntity
                && ((DashboardQueryParameterEntity) o).getParameterName().equals(this.getParameterName())
                && ((DashboardQueryParameterEntity) o).getParameterPosition() == this.getParameterPosition()
                && ((DashboardQueryParameterEntity) o).getNordevexDashboardID() == this.getNordevexDashboardID();
    }

    @Override
    public int hashCode() {
        // Hashes exactly the three fields equals compares, keeping equal instances in the same
        // hash bucket.
        return Objects.hash(getParameterName(), getParameterPosition(), getNordevexDashboardID());
    }

    @Override
    public DashboardQueryParameterEntity cloneEntity() {
        DashboardQueryParameterEntity entity = new DashboardQueryParameterEntity();

        // Clearing the dashboard key means that, unless the source's dashboard id was already 0,
        // the copy is not equal to its source. The Class object and the parameter value are copied
        // as shared references.
        entity.queryParameterID = 0;
        entity.nordevexDashboardID = 0;
        entity.valueListSourceKey = valueListSourceKey;
        entity.entryValueName = entryValueName;
        entity.parameterName = parameterName;
        entity.parameterPosition = parameterPosition;
        entity.operator = operator;
        entity.parameterPredeterminedValue = parameterPredeterminedValue;
        entity.parameterValueSourceID = parameterValueSourceID;
        entity.parameterDefltValue = parameterDefltValue;
        entity.entityMetaNameID = entityMetaNameID;
        entity.entryValueID = entryValueID;
        entity.parameterType = parameterType;
        entity.parameterTypeFQN = parameterTypeFQN;
        entity.paramterValue = paramterValue;
        entity.parameterValueSourceDesc = parameterValueSourceDesc;
        entity.approvalStatusID = approvalStatusID;
        entity.approver = approver;
        return entity;
    }

    /**
     * Keeps queryParameterID and nordevexDashboardID, unlike cloneEntity.
     */
    public DashboardQueryParameterEntity cloneFully() {
        DashboardQueryParameterEntity entity = new DashboardQueryParameterEntity();

        // Keeping both keys makes the copy equal to its source and gives it the same hash.
        entity.queryParameterID = queryParameterID;
        entity.nordevexDashboardID = nordevexDashboardID;
        entity.valueListSourceKey = valueListSourceKey;
        entity.entryValueName = entryValueName;
        entity.parameterName = parameterName;
        entity.parameterPosition = parameterPosition;
        entity.operator = operator;
        entity.parameterPredeterminedValue = parameterPredeterminedValue;
        entity.parameterValueSourceID = parameterValueSourceID;
        entity.parameterDefltValue = parameterDefltValue;
        entity.entityMetaNameID = entityMetaNameID;
        entity.entryValueID = entryValueID;
        entity.parameterType = parameterType;
        entity.parameterTypeFQN = parameterTypeFQN;
        entity.paramterValue = paramterValue;
        entity.parameterValueSourceDesc = parameterValueSourceDesc;
        entity.approvalStatusID = approvalStatusID;
        entity.approver = approver;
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

    public long getNordevexDashboardID() {
        return nordevexDashboardID;
    }

    public void setNordevexDashboardID(long nordevexDashboardID) {
        this.nordevexDashboardID = nordevexDashboardID;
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

    /**
     * Transient runtime value; it is never read from or written to the table.
     */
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

    /**
     * Null until a type is set explicitly or setParameterTypeFQN receives one of its six
     * recognised names.
     */
    @Override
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
        // The name is stored first, then matched exactly against six class names.
        // "java.lang.Double" sets Double.class and "java.util.Date" sets java.util.Date. Any other
        // name, such as "java.lang.Long", is stored but leaves parameterType as it was. A null
        // name is assigned and then throws NullPointerException at the first comparison.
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

    /**
     * Approval status as a small number fitting a three-digit column; both clone methods copy it.
     */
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

    /**
     * Persisted key naming where the list of allowed values comes from; both clones copy it.
     */
    public String getValueListSourceKey() {
        return valueListSourceKey;
    }

    public void setValueListSourceKey(String valueListSourceKey) {
        this.valueListSourceKey = valueListSourceKey;
    }

    /**
     * Links the parameter to a field meta row. It is not part of equality, so two parameters
     * differing only here are equal.
     */
    public long getEntityMetaNameID() {
        return entityMetaNameID;
    }

    public void setEntityMetaNameID(long entityMetaNameID) {
        this.entityMetaNameID = entityMetaNameID;
    }

    public String getEntryValueName() {
        return entryValueName;
    }

    public void setEntryValueName(String entryValueName) {
        this.entryValueName = entryValueName;
    }

    public long getEntryValueID() {
        return entryValueID;
    }

    public void setEntryValueID(long entryValueID) {
        this.entryValueID = entryValueID;
    }

}
