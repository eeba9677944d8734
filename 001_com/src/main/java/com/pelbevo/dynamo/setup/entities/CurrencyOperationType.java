/*
 * Lists the operation roles a currency can take, each with a display label that toString returns.
 * getEnum parses a label back, ignoring case, and throws IllegalArgumentException when no label
 * matches; a null argument fails the same way.
 */
package com.pelbevo.dynamo.setup.entities;

public enum CurrencyOperationType 
{
	NONE("None"),
	BASE_CURRENCY("Base Currency"),
	TRANSACTION_CURRENCY("Transactional Currency"),;
	
	private String value;
	
	private CurrencyOperationType(String value)
	{
		this.value = value;
	}
	
	public String getValue()
	{
		return value;
	}
	
	@Override
	public String toString()
	{
		return getValue();
	}

	public static CurrencyOperationType getEnum(String value)
	{
		CurrencyOperationType enType = null;
		for (CurrencyOperationType v : values())
		{
			if(v.getValue().equalsIgnoreCase(value))
			{
				enType = v;
			}
		}
		if(enType == null)
		{
			throw new IllegalArgumentException();
		}
		return enType;
	}
}
