package com.pelbevo.projects.report.entities;

/**
 * This is an enumeration that holds the plot orientation type as either horizontal or vertical
 * 
 */
public enum PlotOrientationType {

    /**
     * VERTICAL is declared first, so its ordinal is 0.
     */
    VERTICAL, HORIZONTAL;
}
