/*
 * Serializable carrier that bundles a report's parameter map, its list of NordevexTableReport
 * rows, an identifier and a template file name, so they can be passed around as one object. Each
 * setter stores the reference it is given, so later changes to a passed map or list show through
 * the getters.
 */
package com.pelbevo.projects.common.reports;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NordevexReportTransporter implements Serializable {

    private Map<String, Object> parameters;
    private List<NordevexTableReport> reportList;
    private String reportIdentifier;
    private String templateFileName;

    /**
     * Every field starts non-null: an empty map, an empty list and empty strings, so callers can
     * add to the collections without calling a setter first.
     */
    public NordevexReportTransporter() {

        parameters = new HashMap<String, Object>();
        reportList = new ArrayList<NordevexTableReport>();
        templateFileName = "";
        reportIdentifier = "";

    }

    public Map<String, Object> getParameters() {
        return parameters;
    }

    public void setParameters(Map<String, Object> parameters) {
        this.parameters = parameters;
    }

    public List<NordevexTableReport> getReportList() {
        return reportList;
    }

    public void setReportList(List<NordevexTableReport> reportList) {
        this.reportList = reportList;
    }

    public String getTemplateFileName() {
        return templateFileName;
    }

    public void setTemplateFileName(String templateFileName) {
        this.templateFileName = templateFileName;
    }

    public String getReportIdentifier() {
        return reportIdentifier;
    }

    public void setReportIdentifier(String reportIdentifier) {
        this.reportIdentifier = reportIdentifier;
    }
}
