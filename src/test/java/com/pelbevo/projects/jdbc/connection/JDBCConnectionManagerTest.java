/*
 * Tests two connection managers against MariaDB. The manager in this package keeps static state:
 * getInstance picks a TNS name and getDatabaseConnection returns that name's connection. The other
 * manager returns DatabaseConnection objects for a name, optionally from a given TNS file. The
 * test checks that SELECT 1 works, that each manager reconnects after the server kills its cached
 * connection, that an unknown name gives null, and that a name from a separate file works.
 */
package com.pelbevo.projects.jdbc.connection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.sql.Connection;
import java.sql.ResultSet;

import org.junit.Test;

import com.quametro.projects.jdbc.connection.DatabaseConnection;

public class JDBCConnectionManagerTest {

	/** Both managers connect to MariaDB for a TNS name of tns_config, or of a named TNS file, again when the server dropped the connection; an unknown name gives no connection. */
	@Test
	public void bothManagersConnectForTnsName() throws Exception {
		// This call must come before getDatabaseConnection, because it chooses which entry the
		// static connection belongs to.
		JDBCConnectionManager.getInstance("adminPortalPU", ConnectionSource.CONFIG_FILE_SOURCE);
		assertEquals(1, selectOne(JDBCConnectionManager.getDatabaseConnection()));
		DatabaseConnection dbConnection = reportsConnection();
		assertEquals("MYSQL", dbConnection.getDbmsName());
		assertEquals(1, selectOne(dbConnection.getConnection()));

		// the server drops a cached connection: the next call of each manager connects again
		kill(dbConnection.getConnection(), JDBCConnectionManager.getDatabaseConnection());
		dbConnection = reportsConnection();
		assertEquals(1, selectOne(dbConnection.getConnection()));
		kill(JDBCConnectionManager.getDatabaseConnection(), dbConnection.getConnection());
		JDBCConnectionManager.getInstance("adminPortalPU", ConnectionSource.CONFIG_FILE_SOURCE);
		assertEquals(1, selectOne(JDBCConnectionManager.getDatabaseConnection()));

		// An unknown name replaces the static connection with null.
		JDBCConnectionManager.getInstance("noSuchPU", ConnectionSource.CONFIG_FILE_SOURCE);
		assertNull(JDBCConnectionManager.getDatabaseConnection());
		dbConnection = com.quametro.projects.jdbc.connection.JDBCConnectionManager.getConnectionInstance("otherFilePU",
				com.quametro.projects.jdbc.connection.ConnectionSource.CONFIG_FILE_SOURCE, "src/test/resources/tns/other-tns.xml", "otherTenant");
		assertEquals(1, selectOne(dbConnection.getConnection()));
	}

	private static DatabaseConnection reportsConnection() {
		return com.quametro.projects.jdbc.connection.JDBCConnectionManager.getConnectionInstance(
				"reportsPU", com.quametro.projects.jdbc.connection.ConnectionSource.CONFIG_FILE_SOURCE, "");
	}

	/**
	 * Reads the victim's server-side id with CONNECTION_ID() and ends it with KILL from the killer
	 * connection.
	 */
	private static void kill(Connection victim, Connection killer) throws Exception {
		ResultSet rs = victim.createStatement().executeQuery("SELECT CONNECTION_ID()");
		rs.next();
		killer.createStatement().execute("KILL " + rs.getLong(1));
	}

	/**
	 * Returns 1 when the connection answers a query.
	 */
	private static int selectOne(Connection con) throws Exception {
		ResultSet rs = con.createStatement().executeQuery("SELECT 1");
		rs.next();
		return rs.getInt(1);
	}
}
