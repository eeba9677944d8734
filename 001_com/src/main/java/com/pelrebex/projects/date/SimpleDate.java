package com.pelrebex.projects.date;

import java.io.Serializable;

/**
 * A calendar day as day, month and year, compared by year, then month, then day.
 */
public class SimpleDate implements Serializable {

    private int day;
    private int month;
    private int year;

    public SimpleDate(int day, int month, int year) {
        this.day = day;
        this.month = month;
        this.year = year;
    }

    /**
     * True when this day comes after the other one.
     */
    public boolean isMoreRecent(SimpleDate other) {
        return compareTo(other) > 0;
    }

    /**
     * True when this day is the other one or comes after it.
     */
    public boolean isMoreRecentOrSame(SimpleDate other) {
        return compareTo(other) >= 0;
    }

    private int compareTo(SimpleDate other) {
        if (year != other.year) {
            return year - other.year;
        }
        if (month != other.month) {
            return month - other.month;
        }
        return day - other.day;
    }
}
