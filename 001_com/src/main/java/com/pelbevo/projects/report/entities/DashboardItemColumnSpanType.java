package com.pelbevo.projects.report.entities;

/**
 * How many quarters of the dashboard width an item spans; toString gives the number, e.g. "3".
 */
public enum DashboardItemColumnSpanType {

    ONE("1"),
    TWO("2"),
    THREE("3"),
    FOUR("4");

    private String value;

    private DashboardItemColumnSpanType(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
