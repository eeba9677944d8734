/*
 * File extension names for report output formats and MIME content-type strings. Nothing here maps
 * an extension to its MIME type, so that pairing has to be made by the caller.
 */
package com.pelbevo.projects.report.reportservice.constant;

public interface ContentTypeConstants {
	public static final String TXT = "txt";
	public static final String HTML = "html";
	public static final String DOC = "doc";
	public static final String RTF = "rtf";
	public static final String XLS = "xls";
	public static final String PDF = "pdf";
	public static final String PPT = "ppt";
	public static final String TEXT_HTML = "text/html";
	public static final String TEXT_PLAIN = "text/plain";
	public static final String APPL_MSWORD = "application/msword";
	public static final String APPL_MSEXCEL = "application/vnd.ms-excel";
	public static final String APPL_PDF = "application/pdf";
	public static final String APPL_PPT = "application/ppt";
	/**
	 * Generic binary MIME type, usable for content that has no more specific type.
	 */
	public static final String APPL_OCTET_STREAM = "application/octet-stream";
}
