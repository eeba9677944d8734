package com.pelbevo.abstractobjects;

/**
 * Indicates whether an analysis is required.
 *
 */
public enum AnalysisOrientationType {

    NOT_REQUIRED,
    REQUIRED

}
