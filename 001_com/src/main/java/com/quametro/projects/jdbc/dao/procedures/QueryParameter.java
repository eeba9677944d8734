package com.quametro.projects.jdbc.dao.procedures;

/**
* @category Data Common
* One selected column of a QueryResultRow: its name and value
*/
public class QueryParameter extends SPParameter
{
}
