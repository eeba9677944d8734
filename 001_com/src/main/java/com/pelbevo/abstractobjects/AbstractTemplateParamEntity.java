/*
 * Describes a template parameter with an ID, a name, a value, a default drawn from
 * DefaultSystemGeneratedFields and an AbstractTemplateDataType. The value is always read and
 * written as a String, whatever its data type.
 */
package com.pelbevo.abstractobjects;

import com.pelbevo.projects.report.entities.DefaultSystemGeneratedFields;

public interface AbstractTemplateParamEntity {

    public long getParameterID();

    public void setParameterID(long parameterID);

    public AbstractTemplateParamEntity cloneEntity();

    public String getParameterName();

    public void setParameterName(String parameterName);

    public String getParameterValue();

    public DefaultSystemGeneratedFields getDefaultValue();

    public void setParameterValue(String parameterValue);

    public AbstractTemplateDataType getDataType();

    public void setDataType(AbstractTemplateDataType dataType);

}
