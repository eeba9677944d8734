/*
 * Keeps call arguments in a list used as a stack whose top is index 0: push and pushAll insert at
 * the front, and pop removes from it, returning null when empty. A NordevexInstance is stored as
 * its clone rather than as the caller's object. pushAll inserts the given elements unchanged and
 * keeps their order, with the list's first element on top.
 */
package com.pelbevo.projects.ulticoreparser.dataobjects;

import com.pelbevo.projects.ulticoreparser.oop.dataobjects.NordevexInstance;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ParameterStack implements Serializable
{
	private List<Object> stackStructure = new ArrayList<Object>() ;
	
	public void initialize()
	{
		stackStructure = new ArrayList<Object>() ;
	}
	
	/****************************************************************************
	 * Clones instance parameters before inserting them into the stack
	 ****************************************************************************/
	public void push(Object param)
	{
		if(param instanceof NordevexInstance)
		{
			stackStructure.add(0, ((NordevexInstance)param).clone()) ;
		}
		else
		{
			stackStructure.add(0, param) ;
		}
	}
	
	public void pushAll(List<Object> valueList)
	{
		stackStructure.addAll(0, valueList) ;
	}
	
	@Override
	public String toString()
	{
		return stackStructure.toString() ;
	}
	
	public Object pop()
	{
		Object value = null ;
		if(stackStructure.size() > 0)
		{
			value = stackStructure.remove(0) ;
		}		
		return value ;
	}
	
	/**
	 * Returns a new list in top-first order holding the same element references, and leaves this
	 * stack unchanged.
	 */
	@Override
	public List<Object> clone()
	{
		List<Object> valueList = new ArrayList<Object>() ;
		for(Object parameter : stackStructure)
		{
			valueList.add(parameter) ;
		}
		
		return valueList ;
	}

	public List<Object> getStackStructure() {
		return stackStructure;
	}

	public void setStackStructure(List<Object> stackStructure) {
		this.stackStructure = stackStructure;
	}
}
