package com.quametro.projects.jdbc.dao.procedures;

/**
* @category Stored Procedures and functions
* An OUT or INOUT parameter of a stored procedure or function, as returned in a ProcedureOutput
*/
public class SPOutputParameter extends SPParameter
{
}
