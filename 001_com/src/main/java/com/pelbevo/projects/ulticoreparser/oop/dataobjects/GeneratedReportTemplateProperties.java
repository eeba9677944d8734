package com.pelbevo.projects.ulticoreparser.oop.dataobjects;

/**
 * Markup pieces of the Duna page that ReportInstanceBuilderFactoryImpl generates for a report with
 * no template file. The header opens the page, its body and two divs (the page and the report
 * content) that the factory closes with two DIV_END_TAGs, HTML_BODY_END_TAG and HTML_END_TAG.
 * A single-record block opens a div and a table; SINGLE_RECORD_REPORT_CONTAINER_END closes the
 * table and the factory closes the div. The pieces are well-formed XHTML, as the PDF export parses
 * the rendered page as XML.
 */
public class GeneratedReportTemplateProperties {
	/** Set by the factory before getTemplateHeaderMarkup() is called; blank leaves the logo out. */
	public static String REPORT_LOGO_FILE = "";
	public static String REPORT_TITLE = "";

	public static final String DIV_END_TAG = "</div>\n";
	public static final String HTML_BODY_END_TAG = "</body>\n";
	public static final String HTML_END_TAG = "</html>\n";
	public static final String LINE_BREAK_TAG = "<br/>\n";
	public static final String CLEAR_LINE = "<div style=\"clear:both;\"></div>\n";
	public static final String HTML_TABLE_ROW_BEGIN = "<tr>";
	public static final String HTML_TABLE_ROW_END = "</tr>";
	public static final String SINGLE_RECORD_REPORT_CONTAINER_BEGIN = "<div class=\"report-record\">\n<table class=\"w3-table-all\">\n";
	public static final String SINGLE_RECORD_REPORT_CONTAINER_END = "</table>\n";
	public static final String SINGLE_RECORD_FIELD_COL_START = "<td>";
	public static final String SINGLE_RECORD_FIELD_COL_END = "</td>";
	/** Style attribute value of each value cell in a list report's dataTable. */
	public static final String TABLE_FIELD_STYLE = "text-align:left;";

	public static String getTemplateHeaderMarkup() {
		String markup = "<!DOCTYPE html>\n<html>\n<head>\n<meta charset=\"UTF-8\"/>\n"
				+ "<title>" + REPORT_TITLE + "</title>\n</head>\n<body>\n"
				+ "<div class=\"report-page\">\n<div class=\"report-header\">\n";
		if (REPORT_LOGO_FILE != null && REPORT_LOGO_FILE.trim().length() > 0) {
			markup += "<img src=\"" + REPORT_LOGO_FILE + "\" alt=\"logo\"/>\n";
		}
		markup += "<h2>" + REPORT_TITLE + "</h2>\n</div>\n<div class=\"report-content\">\n";
		return markup;
	}
}
