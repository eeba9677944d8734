package com.quametro.projects.jdbc.dao.procedures;

/**
 * @category Stored Procedures and functions
 * This enumeration specifies the modes of a parameter
 * e.g IN, OUT, INOUT
 */
public enum ParameterMode{
    /**
     * Direction of a stored procedure argument. INOUT is both passed in and read back.
     */
    IN,
    OUT,
    INOUT;
}
