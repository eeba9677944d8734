package com.quametro.projects.jdbc.connection;

/**
 * The JDBC placeholder value under the name this package uses.
 */
public class JDBCQueryParameter extends com.pelbevo.projects.jdbc.dao.JDBCQueryParameter {
}
