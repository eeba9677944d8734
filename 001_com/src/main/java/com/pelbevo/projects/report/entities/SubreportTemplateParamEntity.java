/*
 * Holds one named template parameter of a subreport, with its value, a default from
 * DefaultSystemGeneratedFields, a data type and approval fields. Two parameters are the same when
 * they share a name and a subreport ID, and hashCode uses those same two fields. cloneEntity and
 * getAsSubreportTemplateParamDTO copy all eight fields into a new object. setDataType(int) turns a
 * number from 0 to 3 into a data type.
 */
package com.pelbevo.projects.report.entities;

import com.pelbevo.abstractobjects.AbstractEntity;
import com.pelbevo.abstractobjects.AbstractTemplateDataType;
import com.pelbevo.abstractobjects.AbstractTemplateParamEntity;
import com.pelbevo.projects.report.dtos.SubreportTemplateParamDTO;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * The Entity abstraction of the SUBREPORT_TEMPLT_PARAM table in the database.
 * This table represents the template parameters of subreports.
 *
 */
@Entity
@Table(name = "SUBREPORT_TEMPLT_PARAM")
public class SubreportTemplateParamEntity extends AbstractEntity implements Serializable, AbstractTemplateParamEntity {

    /**
     * Row key; equals and hashCode ignore it.
     */
    @Id
    @Column(name = "TEMPLT_PARAM_ID", columnDefinition = "NUMBER(11)")
    private long parameterID;
    @Column(name = "SUBREPORT_ID", columnDefinition = "NUMBER(11)")
    private long subreportID;
    @Column(name = "PARAM_NAME", columnDefinition = "VARCHAR2(60)")
    private String parameterName;
    @Column(name = "PARAM_VALUE", columnDefinition = "VARCHAR2(255)")
    private String parameterValue;
    @Column(name = "PARAM_DEF_VALUE", columnDefinition = "VARCHAR2(255)")
    private DefaultSystemGeneratedFields defaultValue;
    /**
     * Stored as the constant's ordinal in a one-digit column; reordering the
     * AbstractTemplateDataType constants would change what existing rows mean.
     */
    @Enumerated(EnumType.ORDINAL)
    @Column(name = "PARAM_DATA_TYPE", columnDefinition = "NUMBER(1)")
    private AbstractTemplateDataType dataType;
    @Column(name = "APPROVAL_STATUS_ID", columnDefinition = "NUMBER(3)")
    private int approvalStatusID;
    @Column(name = "APPROVER_NAME", columnDefinition = "Varchar2(60)")
    private String approver = "";

    /**
     * Sole Constructor.
     */
    public SubreportTemplateParamEntity() {
        // The IDs start at 0 and the strings at ""; defaultValue and dataType stay null and
        // approvalStatusID stays 0 until they are set.
        parameterID = 0;
        subreportID = 0;
        parameterName = "";
        parameterValue = "";
    }

    @Override
    public SubreportTemplateParamEntity cloneEntity() {
        // Copies all eight fields; they are primitives, strings or enum constants, so the copy
        // shares nothing that can be changed in place.
        SubreportTemplateParamEntity entity = new SubreportTemplateParamEntity();
        entity.parameterID = parameterID;
        entity.subreportID = subreportID;
        entity.parameterName = parameterName;
        entity.parameterValue = parameterValue;
        entity.defaultValue = defaultValue;
        entity.dataType = dataType;
        entity.approvalStatusID = approvalStatusID;
        entity.approver = approver;
        return entity;
    }

    /**
     * Method publishes the attributes of this entity.
     *
     * @return An equivalent object of type {@link  SubreportTemplateParamDTO}
     */
    public SubreportTemplateParamDTO getAsSubreportTemplateParamDTO() {
        // Fills a new DTO with the same eight fields that cloneEntity copies.
        SubreportTemplateParamDTO entity = new SubreportTemplateParamDTO();
        entity.setParameterID(parameterID);
        entity.setSubreportID(subreportID);
        entity.setParameterName(parameterName);
        entity.setParameterValue(parameterValue);
        entity.setDefaultValue(defaultValue);
        entity.setDataType(dataType);
        entity.setApprovalStatusID(approvalStatusID);
        entity.setApprover(approver);
        return entity;
    }

    @Override
    public boolean equals(Object o) {
        boolean eqls = false;
        if (o instanceof SubreportTemplateParamEntity) {
            // Equality ignores parameterID and uses the name plus the subreport ID, so one name
            // counts once per subreport; a null name on the argument throws NullPointerException.
            eqls = ((SubreportTemplateParamEntity) o).getParameterName().equals(getParameterName())
                    && ((SubreportTemplateParamEntity) o).getSubreportID() == getSubreportID();
        }
        return eqls;
    }

    @Override
    public int hashCode() {
        // Uses the same two fields as equals. Long.hashCode folds the high and low 32 bits of the
        // ID, so with name hash h and subreport ID 5 the result is 31*h+5.
        int result = getParameterName() == null ? 0 : getParameterName().hashCode();
        return 31 * result + Long.hashCode(getSubreportID());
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
    public String getParameterValue() {
        return parameterValue;
    }

    @Override
    public void setParameterValue(String parameterValue) {
        this.parameterValue = parameterValue;
    }

    @Override
    public AbstractTemplateDataType getDataType() {
        return dataType;
    }

    @Override
    public void setDataType(AbstractTemplateDataType dataType) {
        this.dataType = dataType;
    }

    /**
     * @param dataTypeOrd the dataType to set
     */
    public void setDataType(int dataTypeOrd) {
        // 0 gives STRING_TYPE, 1 INTEGER_TYPE, 2 FLOATING_POINT_TYPE and 3 DATE_TYPE; any other
        // number leaves dataType unchanged, which is null on a fresh entity.
        if (dataTypeOrd == 0) {
            dataType = AbstractTemplateDataType.STRING_TYPE;
        } else if (dataTypeOrd == 1) {
            dataType = AbstractTemplateDataType.INTEGER_TYPE;
        } else if (dataTypeOrd == 2) {
            dataType = AbstractTemplateDataType.FLOATING_POINT_TYPE;
        } else if (dataTypeOrd == 3) {
            dataType = AbstractTemplateDataType.DATE_TYPE;
        }
    }

    @Override
    public DefaultSystemGeneratedFields getDefaultValue() {
        return defaultValue;
    }

    /**
     * @param defaultValue the defaultValue to set
     */
    public void setDefaultValue(DefaultSystemGeneratedFields defaultValue) {
        this.defaultValue = defaultValue;
    }

    @Override
    public long getParameterID() {
        return parameterID;
    }

    @Override
    public void setParameterID(long parameterID) {
        this.parameterID = parameterID;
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
