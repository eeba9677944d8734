/*
 * Five report output choices: NONE and four document formats.
 */
package com.pelbevo.bi.projects.web.commons.bean;

public enum ReportFormat {

    NONE, PDF, XLS, RTF, HTML;
}
