/*
 * Describes a method of a parsed class: its name, modifiers, argument names, body text, starting
 * line, actual parameter values and a result slot. It renders a signature and copies itself.
 * equality and hashing use the name together with the argumentListSize field, not the actual
 * length of argumentList.
 */
package com.pelbevo.projects.ulticoreparser.oop.dataobjects;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MemberMethod implements Serializable {

	private String methodName;
	/**
	 * Separate from argumentListSize and from argumentList.size(); nothing here keeps them in
	 * step.
	 */
	private int parameterCount;
	private String methodBody;
	private int startingLineNumber;
	/**
	 * equals and hashCode read this field, so it must be set for methods with the same name to be
	 * told apart.
	 */
	private int argumentListSize;
	/**
	 * Copied by clone as a plain string; nothing here derives it from argumentList.
	 */
	private String serialArgList;
	private List<String> modifierList;
	private List<String> argumentList;
	private List<Object> actualParamList;
	private Object result;

	public MemberMethod() {
		methodName = "";
		parameterCount = 0;
		methodBody = "";
		startingLineNumber = 0;
		argumentListSize = 0;
		serialArgList = "";
		modifierList = new ArrayList<String>();	
		argumentList = new ArrayList<String>();
		actualParamList = new ArrayList<Object>();
		result = null;
	}

	/**
	 * startingLineNumber is not copied, so the clone reports 0. The lists are fresh, but their
	 * elements and the result object are shared with the original.
	 */
	public MemberMethod clone() {
		MemberMethod clone = new MemberMethod();

		clone.setMethodName(methodName);
		clone.setParameterCount(parameterCount);
		clone.setMethodBody(methodBody);
		clone.setArgumentListSize(argumentListSize);
		clone.setSerialArgList(serialArgList);
		for (String modif: modifierList) {
			clone.getModifierList().add(modif);
		}
		for (String argum: argumentList) {
			clone.getArgumentList().add(argum);
		}
		for (Object param: actualParamList) {
			clone.getActualParamList().add(param);
		}

		clone.setResult(result);

		return clone;
	}

	public boolean equals(Object obj)
	{
		// Methods with the same name but a different argumentListSize are unequal, so methods
		// sharing a name can coexist in a set if their sizes differ.
		return (obj instanceof MemberMethod && ((MemberMethod)obj).getMethodName().equals(getMethodName()) 
				&& ((MemberMethod)obj).getArgumentListSize() == getArgumentListSize());
	}

	public int hashCode()
	{
		int result = getMethodName() == null ? 0 : getMethodName().hashCode();
		return 31 * result + getArgumentListSize();
	}

	/**
	 * Example: modifiers [public, static], name "f" and args [x] give "public static" after
	 * trimming, then "public static function f(x, " with the final ", " cut, giving "public static
	 * function f(x)". With no modifiers and no args the result is " function f()".
	 */
	public String constructMethodSignature() {
		String modifStr = "";

		for (String arg: modifierList) {
			modifStr = modifStr + arg + " ";
		}
		if (modifierList.size() > 0) {
			modifStr = modifStr.substring(0, modifStr.length() - 1);
		}
		String signature = modifStr + " function " + methodName + "(";
		for (String arg: argumentList) {
			signature = signature + arg + ", ";
		}
		if (argumentList.size() > 0) {
			signature = signature.substring(0, signature.length() - 2);
		}
		signature = signature + ")";

		return signature;
	}

	public String getMethodName() {
		return methodName;
	}

	public void setMethodName(String methodName) {
		this.methodName = methodName;
	}

	public int getParameterCount() {
		return parameterCount;
	}

	public void setParameterCount(int parameterCount) {
		this.parameterCount = parameterCount;
	}

	public String getMethodBody() {
		return methodBody;
	}

	public void setMethodBody(String methodBody) {
		this.methodBody = methodBody;
	}

	public List<String> getModifierList() {
		return modifierList;
	}

	public void setModifierList(List<String> modifierList) {
		this.modifierList = modifierList;
	}

	public List<String> getArgumentList() {
		return argumentList;
	}

	public void setArgumentList(List<String> argumentList) {
		this.argumentList = argumentList;
	}

	public int getArgumentListSize() {
		return argumentListSize;
	}

	public void setArgumentListSize(int argumentListSize) {
		this.argumentListSize = argumentListSize;
	}

	public String getSerialArgList() {
		return serialArgList;
	}

	public void setSerialArgList(String serialArgList) {
		this.serialArgList = serialArgList;
	}

	public List<Object> getActualParamList() {
		return actualParamList;
	}

	public void setActualParamList(List<Object> actualParamList) {
		this.actualParamList = actualParamList;
	}

	public Object getResult() {
		return result;
	}

	public void setResult(Object result) {
		this.result = result;
	}

	public int getStartingLineNumber() {
		return startingLineNumber;
	}

	public void setStartingLineNumber(int startingLineNumber) {
		this.startingLineNumber = startingLineNumber;
	}
}
