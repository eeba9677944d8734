/*
 * Records a method by name and parameter count together with a SourceLine, and can render a
 * placeholder signature from the count alone. Equality and hashing use the name and count, so
 * records for one name with different counts stay distinct.
 */
package com.pelbevo.projects.ulticoreparser.oop.dataobjects;

import java.io.Serializable;

public class ForwardMethod implements Serializable {

	private String methodName;
	private int paramCount;
	private SourceLine sourceLine;

	public ForwardMethod() {
		methodName = "";
		paramCount = 0;
		// Starts as a new SourceLine rather than null, so getSourceLine returns an object unless
		// null is set later.
		sourceLine = new SourceLine();
	}

	public boolean equals(Object obj)
	{
		return (obj instanceof ForwardMethod && ((ForwardMethod)obj).getMethodName().equals(getMethodName())
				&& ((ForwardMethod)obj).getParamCount() == getParamCount());
	}

	public int hashCode()
	{
		int result = getMethodName() == null ? 0 : getMethodName().hashCode();
		// Combines the same two fields that equals compares: 31 times the name's hash plus the
		// count.
		return 31 * result + getParamCount();
	}

	/**
	 * Parameter names are generated from the count. For name "add" with a count of 2 the result is
	 * " function add($1, $2)", and with a count of 0 it is " function add()". The leading space
	 * comes from modifStr, which is always empty.
	 */
	public String constructMethodSignature() {
		String modifStr = "";

		String signature = modifStr + " function " + methodName + "(";
		for (int i = 1; i <= paramCount; i++) {
			signature = signature + "$" + String.valueOf(i) + ", ";
		}
		if (paramCount > 0) {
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

	public int getParamCount() {
		return paramCount;
	}

	public void setParamCount(int paramCount) {
		this.paramCount = paramCount;
	}

	public SourceLine getSourceLine() {
		return sourceLine;
	}

	public void setSourceLine(SourceLine sourceLine) {
		this.sourceLine = sourceLine;
	}

}
