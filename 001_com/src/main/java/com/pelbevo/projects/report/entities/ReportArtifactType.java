/*
 * Lists the kinds of report artifact, each carrying a short string that getValue and toString both
 * return.
 */
package com.pelbevo.projects.report.entities;

public enum ReportArtifactType {
    
    NONE("NONE"),
    REPORT_TEMPLATE("TEMPLATE"),
    REPORT_BEAN("BEAN"),
    REPORT_ENTITY("ENTITY"),
    REPORT_IMAGE("MAGE");
    
    private String value;

    private ReportArtifactType(String value) {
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
     * Matches on the carried string rather than the constant name, with case ignored: "bean" gives
     * REPORT_BEAN, while "REPORT_BEAN", null or any unmatched text throws
     * IllegalArgumentException.
     */
    public static ReportArtifactType getEnum(String value) {
        ReportArtifactType enType = null;
        
        for (ReportArtifactType v : values()) {  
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
