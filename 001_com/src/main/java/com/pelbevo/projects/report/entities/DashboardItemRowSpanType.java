package com.pelbevo.projects.report.entities;

/**
 * How many rows a dashboard item spans; toString gives the number, e.g. "3".
 */
public enum DashboardItemRowSpanType {

    ONE("1"),
    TWO("2"),
    THREE("3"),
    FOUR("4"),
    FIVE("5"),
    SIX("6"),
    SEVEN("7"),
    EIGHT("8"),
    NINE("9"),
    TEN("10");

    private String value;

    private DashboardItemRowSpanType(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
