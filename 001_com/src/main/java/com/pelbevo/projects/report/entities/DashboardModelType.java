/*
 * Three model kinds for a dashboard, each with a display label that toString returns and getEnum
 * reads back.
 */
package com.pelbevo.projects.report.entities;

public enum DashboardModelType {

    NONE("None"),
    CHART_MODEL("Chart Model"),
    TABLE_MODEL("Table Model");

    private String value;

    private DashboardModelType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    /**
     * Compares against labels such as "Chart Model" ignoring case, so "chart model" gives
     * CHART_MODEL. "CHART_MODEL", null or any unknown text throws IllegalArgumentException.
     */
    public static DashboardModelType getEnum(String value) {
        DashboardModelType enType = null;
        for (DashboardModelType v : values()) {
            if (v.getValue().equalsIgnoreCase(value)) {
                enType = v;
                break;
            }
        }
        if (enType == null) {
            throw new IllegalArgumentException();
        }
        return enType;
    }

    @Override
    public String toString() {
        return this.getValue();
    }
}
