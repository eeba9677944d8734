/*
 * Lists the two report body kinds, INTUITIVE and TEMPLATE.
 */
package com.pelbevo.bi.projects.web.commons.bean;

public enum ReportBodyType {

    INTUITIVE, TEMPLATE;
}
