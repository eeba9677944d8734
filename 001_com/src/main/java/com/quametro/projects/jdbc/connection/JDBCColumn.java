package com.quametro.projects.jdbc.connection;

/**
 * The JDBC column description under the name this package uses.
 */
public class JDBCColumn extends com.nordevex.fractioning.entities.JDBCColumn {
}
