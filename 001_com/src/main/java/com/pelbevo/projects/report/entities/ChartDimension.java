/*
 * Two constants naming a chart's dimensionality: two-dimensional or three-dimensional.
 */
package com.pelbevo.projects.report.entities;

public enum ChartDimension {

    TWO_DIMENSION,
    THREE_DIMENSION
}
