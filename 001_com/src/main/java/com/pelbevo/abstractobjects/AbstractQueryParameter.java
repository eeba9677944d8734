/*
 * Mutable holder for one query parameter: its name, operator, position and the value to bind. It
 * also records where that value comes from: a default from DefaultSystemGeneratedFields, a
 * predetermined string, or a source identified by ID and description. The class only stores these
 * values; nothing here chooses between them.
 */
package com.pelbevo.abstractobjects;

import com.pelbevo.projects.report.entities.DefaultSystemGeneratedFields;

import java.io.Serializable;

public class AbstractQueryParameter implements Serializable {
    
        
    private String parameterName;
    private String operator;
    /**
     * Defaults come from the DefaultSystemGeneratedFields type, separate from the string
     * predetermined value below.
     */
    private DefaultSystemGeneratedFields parameterDefltValue;
    private String parameterPredeterminedValue;
    /**
     * An int, so it reads 0 until set; every reference field reads null until set.
     */
    private int parameterPosition;
    private String parameterValueSourceID;
    /**
     * Held as Object; because the class is Serializable, serializing a parameter throws
     * NotSerializableException if this value is not serializable.
     */
    private Object paramterValue;
    private String parameterValueSourceDesc;

    /**
     * Sets nothing; callers fill the parameter through the setters.
     */
    public AbstractQueryParameter() {
        
    }
    
    public String getParameterName() {
        return parameterName;
    }

    public void setParameterName(String parameterName) {
        this.parameterName = parameterName;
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

    public void setParameterDefltValue(DefaultSystemGeneratedFields parameterDefltValue) {
        this.parameterDefltValue = parameterDefltValue;
    }

    public String getParameterPredeterminedValue() {
        return parameterPredeterminedValue;
    }

    public void setParameterPredeterminedValue(String parameterPredeterminedValue) {
        this.parameterPredeterminedValue = parameterPredeterminedValue;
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
    
    
    
}
