/*
 * Declares the predefined system-generated value kinds as plain constants, covering dates,
 * timestamps, the current user, an incremental count and calendar positions, with NONE first.
 */
package com.pelbevo.projects.report.entities;

/**
 * *************************************************************************************************************
 * This class holds predefined system genrated values
 * ************************************************************************************************************
 */
public enum DefaultSystemGeneratedFields {

    NONE, CURRENT_DATE, CURRENT_TIMESTAMP, CURRENT_USER, INCREMENTAL_COUNT, DAY_OF_MONTH, DAY_OF_WEEK, DAY_OF_YEAR, WEEK_OF_YEAR;
}
