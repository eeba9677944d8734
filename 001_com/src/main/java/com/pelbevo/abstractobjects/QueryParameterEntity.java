/*
 * Declares the accessors a query parameter must supply. These cover identity and position,
 * operator and value, a type name alongside a resolved Class, a value source id with its
 * description, a default and a predetermined value, and a cloneEntity returning the same contract.
 */
package com.pelbevo.abstractobjects;

import com.pelbevo.projects.report.entities.DefaultSystemGeneratedFields;

public interface QueryParameterEntity {

	public long getQueryParameterID();

	public void setQueryParameterID(long queryParameterID);

	public String getOperator();

	public void setOperator(String operator);

	public Object getParamterValue();

	public void setParamterValue(Object paramterValue);

	public int getParameterPosition();

	public void setParameterPosition(int parameterPosition);

	public String getParameterTypeFQN();

	public void setParameterTypeFQN(String parameterTypeFQN);

	public String getParameterName();

	public void setParameterName(String paramterName);

	public QueryParameterEntity cloneEntity();

	/**
	 * Read-only in this contract, with no setter beside getParameterTypeFQN.
	 */
	public Class getParameterType();

	public String getParameterValueSourceID();

	public void setParameterValueSourceID(String parameterValueSourceID);

	public void setParameterValueSourceDesc(String parameterValueSourceDesc);

	/**
	 * Read-only here, unlike the predetermined value, which has a setter.
	 */
	public DefaultSystemGeneratedFields getParameterDefltValue();

	public String getParameterPredeterminedValue();

	public String getParameterValueSourceDesc();

	public void setParameterPredeterminedValue(String parameterPredeterminedValue);


}
