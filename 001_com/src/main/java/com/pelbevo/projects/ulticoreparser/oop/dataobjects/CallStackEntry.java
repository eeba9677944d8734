/*
 * Holds one call-stack frame as a class name and a line of code, both starting empty, and renders
 * it as one line of a trace.
 */
package com.pelbevo.projects.ulticoreparser.oop.dataobjects;

import java.io.Serializable;

public class CallStackEntry implements Serializable {

	private String className = "";
	private String codeLine = "";

	/**
	 * Two entries are equal when their class names match; the code line is ignored, so frames from
	 * different lines of one class compare equal.
	 */
	@Override
	public boolean equals(Object obj) {
		return (obj instanceof CallStackEntry && ((CallStackEntry)obj).getClassName().equals(getClassName()));
	}

	@Override
	public int hashCode() {
		// Hashes the class name only, which keeps it consistent with equals.
		return getClassName() == null ? 0 : getClassName().hashCode();
	}

	@Override
	public CallStackEntry clone() {
		CallStackEntry entry = new CallStackEntry();
		entry.setClassName(className);
		entry.setCodeLine(codeLine);
		return entry;
	}

	@Override
	public String toString() {
		// Gives a line such as "@ Foo x := 1" ending in a newline, so buildStackTrace can join
		// entries with no separator.
		return "@ " + className + " " + codeLine + "\n";
	}

	public String getClassName() {
		return className;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	public String getCodeLine() {
		return codeLine;
	}

	public void setCodeLine(String codeLine) {
		this.codeLine = codeLine;
	}
}
