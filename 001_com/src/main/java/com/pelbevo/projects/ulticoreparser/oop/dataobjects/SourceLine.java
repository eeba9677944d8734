package com.pelbevo.projects.ulticoreparser.oop.dataobjects;

import java.io.Serializable;

/**
 * A position in script source, used in error messages: the line number (from 1), the text of that
 * line and the index that LexicalScanner.computeSourceLine stores for the position.
 */
public class SourceLine implements Serializable {

	private int index = 0;
	private int lineNumber = 0;
	private String lineText = "";

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public int getLineNumber() {
		return lineNumber;
	}

	public void setLineNumber(int lineNumber) {
		this.lineNumber = lineNumber;
	}

	public String getLineText() {
		return lineText;
	}

	public void setLineText(String lineText) {
		this.lineText = lineText;
	}
}
