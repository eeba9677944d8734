/*
 * Holds one year-range string as a serializable bean property, set to an empty string by the
 * constructor and otherwise only read and written through its getter and setter.
 */
package com.pelrebex.projects.date;

import java.io.Serializable;

public class DateRange implements Serializable {

    //~ Instance Fields --------------------------------------------------------

    private String yearRange;

    //~ Constructors -----------------------------------------------------------

    public DateRange() {
        setYearRange("");
    }

    //~ Getters and Setters ----------------------------------------------------
    public String getYearRange() {
        return yearRange;
    }


    public void setYearRange(String yearRange) {
        this.yearRange = yearRange;
    }
}
