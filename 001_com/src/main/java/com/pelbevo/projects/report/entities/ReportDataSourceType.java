/*
 * Lists the kinds of report data source, each with a display string that getValue and toString
 * both return.
 */
package com.pelbevo.projects.report.entities;

public enum ReportDataSourceType {
    
    NONE("NONE"),
    DATABASE("DATABASE"),
    WEB_SERVICE("WEB SERVICE");
    
    private String value;

    private ReportDataSourceType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
    
    @Override
    public String toString() {
        return getValue();
    }
    
    /**
     * Matches on the display string with case ignored, so "web service" (with its space) gives
     * WEB_SERVICE, while "WEB_SERVICE", null or unknown text throws IllegalArgumentException.
     */
    public static ReportDataSourceType getEnum(String value) {
        ReportDataSourceType enType = null;
        
        for (ReportDataSourceType v : values()) {  
            if(v.getValue().equalsIgnoreCase(value)) {  
                enType = v;  
                break;
            }
        }
        if (enType == null) {
            throw new IllegalArgumentException();
        }
        return enType;
    }
}
