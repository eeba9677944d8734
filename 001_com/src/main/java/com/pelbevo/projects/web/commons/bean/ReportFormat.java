/*
 * Lists the four report output formats: PDF, XLS, RTF and HTML.
 */
package com.pelbevo.projects.web.commons.bean;

public enum ReportFormat {
	PDF, XLS, RTF, HTML;
}
