/*
 * Declares three report body kinds as plain constants with no attached values.
 */
package com.pelbevo.projects.report.entities;

public enum ReportBodyType {
    
    INTUITIVE, TEMPLATE, INTUIT_TEMPLATE;
}
