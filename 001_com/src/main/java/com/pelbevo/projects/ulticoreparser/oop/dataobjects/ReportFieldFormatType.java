/*
 * Enumerates three format kinds for a report field: NONE, MONEY_DIGIT and MONEY_WORD.
 */
package com.pelbevo.projects.ulticoreparser.oop.dataobjects;

public enum ReportFieldFormatType {

	NONE,
	MONEY_DIGIT,
	MONEY_WORD;
}
