/*
 * Describes a constructor of a parsed class: its modifiers, formal parameter names, parameter
 * count, body text and actual parameter values. It can render a signature and copy itself, and its
 * equality and hashing depend only on the parameter count.
 */
package com.pelbevo.projects.ulticoreparser.oop.dataobjects;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Constructor implements Serializable {
	private List<String> modifierList;
	/**
	 * Set separately from formalParamList; nothing here keeps the count and the list size in step.
	 */
	private int parameterCount;
	private String definition;
	private List<String> formalParamList;
	private List<Object> actualParamList;
	private int startingLineNumber;

	public Constructor() {
		modifierList = new ArrayList<String>();
		parameterCount = 0;
		definition = "";
		formalParamList = new ArrayList<String>();
		actualParamList = new ArrayList<Object>();
		startingLineNumber = 0;
	}

	/**
	 * The three lists are rebuilt so the clone's lists change independently, though the entries
	 * are shared. The clone's starting line number stays 0.
	 */
	public Constructor clone() {
		Constructor cstruct = new Constructor();
		for (String modif: modifierList) {
			cstruct.getModifierList().add(modif);
		}
		cstruct.setParameterCount(parameterCount);
		cstruct.setDefinition(definition);
		for (String fParam: formalParamList) {
			cstruct.getFormalParamList().add(fParam);
		}
		for (Object aParam: actualParamList) {
			cstruct.getActualParamList().add(aParam);
		}

		return cstruct;
	}

	/**
	 * Example: modifiers [public] and params [a, b] make "public " trimmed to "public", then
	 * "public constructor (a, b, " with the last ", " cut, giving "public constructor (a, b)".
	 * With no modifiers the result starts with a space, as in " constructor ()".
	 */
	public String constructConstructorSignature() {
		String modifStr = "";

		for (String arg: modifierList) {
			modifStr = modifStr + arg + " ";
		}
		if (modifierList.size() > 0) {
			modifStr = modifStr.substring(0, modifStr.length() - 1);
		}
		String signature = modifStr + " constructor (";
		for (String arg: formalParamList) {
			signature = signature + arg + ", ";
		}
		if (formalParamList.size() > 0) {
			signature = signature.substring(0, signature.length() - 2);
		}
		signature = signature + ")";

		return signature;
	}


	public boolean equals(Object obj)
	{
		// Constructors with the same parameter count are equal whatever their modifiers or body,
		// so a set or map keyed on them holds at most one constructor per count.
		return (obj instanceof Constructor && ((Constructor)obj).getParameterCount() == getParameterCount());
	}

	public int hashCode()
	{
		return getParameterCount();
	}


	/**
	 * The lists print in List.toString form, for example "[public] [a, b] 2" followed by a newline
	 * and the definition.
	 */
	public String toString() {
		return modifierList + " " + formalParamList + " " + parameterCount
				+ "\n" + definition;
	}

	public List<String> getModifierList() {
		return modifierList;
	}

	public void setModifierList(List<String> modifierList) {
		this.modifierList = modifierList;
	}

	public int getParameterCount() {
		return parameterCount;
	}

	public void setParameterCount(int parameterCount) {
		this.parameterCount = parameterCount;
	}

	public String getDefinition() {
		return definition;
	}

	public void setDefinition(String definition) {
		this.definition = definition;
	}

	public List<Object> getActualParamList() {
		return actualParamList;
	}

	public void setActualParamList(List<Object> actualParamList) {
		this.actualParamList = actualParamList;
	}

	public List<String> getFormalParamList() {
		return formalParamList;
	}

	public void setFormalParamList(List<String> formalParamList) {
		this.formalParamList = formalParamList;
	}

	public int getStartingLineNumber() {
		return startingLineNumber;
	}

	public void setStartingLineNumber(int startingLineNumber) {
		this.startingLineNumber = startingLineNumber;
	}
}
