/*
 * Lists the chart kinds, each paired with a display label. toString returns that label and getEnum
 * parses it back, so a label written with toString reads back to the same constant.
 */
package com.pelbevo.projects.report.entities;

public enum ChartType {

    NONE("NONE"),
    SIMPLE_PIE("SIMPLE PIE"),
    CUSTOME_PIE("EXTENDED PIE"),
    BAR("BAR"),
    HISTOGRAM("HISTOGRAM"),
    STACKED_BAR("STACKED BAR"),
    STACKED_XY_AREA("STACKED XY AREA"),
    XY_LINE("XY LINE"),
    XY_AREA("XY AREA"),
    XY_BAR("XY BAR"),
    TIME_SERIES("TIME SERIES"),
    MULTIPLE_PIE("MULTIPLE PIE"),
    OHLC("OHLC"),
    SCATTER("SCATTER"),
    COMBINED("MULTIPLE"),
    DONUT("DONUT"),
    METER_GUAGE("METER GUAGE"),
    MULTIPLE_AXIS("MULTIPLE AXIS");

    private String value;

    private ChartType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    /**
     * Matches on the label, not the constant name, ignoring case. "stacked bar" gives STACKED_BAR
     * and "multiple" gives COMBINED. "STACKED_BAR", an unknown label or null matches nothing and
     * throws IllegalArgumentException.
     */
    public static ChartType getEnum(String value) {
        ChartType enType = null;
        for (ChartType v : values()) {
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
