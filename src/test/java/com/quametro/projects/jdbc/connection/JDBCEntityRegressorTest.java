/*
 * Runs the entity regressor against a local MariaDB schema and checks the tables and foreign keys
 * it leaves behind. First it drops every table involved. It then creates a referenced dashboard
 * table, an old user-group table with only two columns, and a state table with only its key.
 * Country is missing, so it must be created together with its _MAST table, while the other two
 * must gain their missing columns. State is regressed a second time after one of its columns is
 * dropped. The test then reads column order with DESC and foreign keys from INFORMATION_SCHEMA,
 * and finally drops all the tables.
 */
package com.quametro.projects.jdbc.connection;

import static org.junit.Assert.assertEquals;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;

import org.junit.Test;

import com.pelbevo.dynamo.setup.entities.CountryEntity;
import com.pelbevo.dynamo.setup.entities.StateEntity;
import com.pelbevo.projects.report.entities.DashboardUserGroupEntity;

public class JDBCEntityRegressorTest {

	/** A missing table and its _MAST are created; an old table gets its missing columns, plain and relation, in one run
	 * and one foreign key per relation column, also after a later change. */
	@Test
	public void regressionCreatesAndAltersTables() throws Exception {
		try (Connection con = DriverManager.getConnection("jdbc:mariadb://127.0.0.1:3306/dynamo", "dynamo", "dynamo")) {
			// STATE is dropped before COUNTRY, so a leftover STATE.COUNTRY_ID key cannot block
			// dropping COUNTRY.
			for (String sql : new String[] { "DROP TABLE IF EXISTS STATE", "DROP TABLE IF EXISTS STATE_MAST", "DROP TABLE IF EXISTS COUNTRY", "DROP TABLE IF EXISTS COUNTRY_MAST", "DROP TABLE IF EXISTS DASHBD_USER_GRP",
					"DROP TABLE IF EXISTS DASHBD_USER_GRP_MAST", "DROP TABLE IF EXISTS NORDEVEX_DASHBOARD",
					"CREATE TABLE NORDEVEX_DASHBOARD (NORDEVEX_DASHBRD_ID BIGINT PRIMARY KEY)",
					"CREATE TABLE DASHBD_USER_GRP (DASHBD_USER_GRP_ID BIGINT PRIMARY KEY, NORDEVEX_DASHBRD_ID BIGINT)",
					"CREATE TABLE STATE (STATE_ID BIGINT PRIMARY KEY)" }) {
				con.createStatement().execute(sql);
			}
			JDBCEntityRegressor regressor = new JDBCEntityRegressor();
			// Country goes before State, so COUNTRY exists when the STATE.COUNTRY_ID key that
			// references it is added.
			regressor.performEntityRegression(new CountryEntity(), "", "finultimatePU", ConnectionSource.CONFIG_FILE_SOURCE);
			regressor.performEntityRegression(new DashboardUserGroupEntity(), "", "finultimatePU", ConnectionSource.CONFIG_FILE_SOURCE);
			regressor.performEntityRegression(new StateEntity(), "", "finultimatePU", ConnectionSource.CONFIG_FILE_SOURCE);
			// Dropping one column and running again checks that the column is restored without
			// adding a second foreign key.
			con.createStatement().execute("ALTER TABLE STATE DROP COLUMN APPROVER_NAME");
			regressor.performEntityRegression(new StateEntity(), "", "finultimatePU", ConnectionSource.CONFIG_FILE_SOURCE);
			assertEquals("COUNTRY_ID COUNTRY_DESC ORDER_ID APPROVAL_STATUS_ID APPROVER_NAME ", columns(con, "COUNTRY"));
			// The master table holds the same columns as COUNTRY, with ENTITY_MASTER_ID in front.
			assertEquals("ENTITY_MASTER_ID COUNTRY_ID COUNTRY_DESC ORDER_ID APPROVAL_STATUS_ID APPROVER_NAME ", columns(con, "COUNTRY_MAST"));
			assertEquals("DASHBD_USER_GRP_ID NORDEVEX_DASHBRD_ID USER_GROUP_ID USER_NAME USER_GRP_ORIENT_TYP APPROVAL_STATUS_ID APPROVER_NAME ",
					columns(con, "DASHBD_USER_GRP"));
			// Added columns follow the existing STATE_ID, and the restored APPROVER_NAME lands
			// last.
			assertEquals("STATE_ID STATE_CODE STATE_DESC COUNTRY_ID ORDER_ID APPROVAL_STATUS_ID APPROVER_NAME ", columns(con, "STATE"));
			ResultSet rs = con.createStatement().executeQuery("SELECT TABLE_NAME, COLUMN_NAME, REFERENCED_TABLE_NAME FROM INFORMATION_SCHEMA.KEY_COLUMN_USAGE "
					+ "WHERE TABLE_SCHEMA = 'dynamo' AND TABLE_NAME IN ('DASHBD_USER_GRP', 'STATE') AND REFERENCED_TABLE_NAME IS NOT NULL ORDER BY TABLE_NAME");
			StringBuilder keys = new StringBuilder();
			while (rs.next()) {
				keys.append(rs.getString(1)).append('.').append(rs.getString(2)).append('>').append(rs.getString(3)).append(' ');
			}
			// A duplicate key from the second State run would show up here as a repeated entry.
			assertEquals("DASHBD_USER_GRP.NORDEVEX_DASHBRD_ID>NORDEVEX_DASHBOARD STATE.COUNTRY_ID>COUNTRY ", keys.toString());
			for (String table : new String[] { "STATE", "STATE_MAST", "DASHBD_USER_GRP", "DASHBD_USER_GRP_MAST", "NORDEVEX_DASHBOARD", "COUNTRY", "COUNTRY_MAST" }) {
				con.createStatement().execute("DROP TABLE " + table);
			}
		}
	}

	/**
	 * DESC returns one row per column in table order, with the name in the first field. Each name
	 * is followed by a space, to match the expected strings.
	 */
	private static String columns(Connection con, String table) throws Exception {
		StringBuilder names = new StringBuilder();
		ResultSet rs = con.createStatement().executeQuery("DESC " + table);
		while (rs.next()) {
			names.append(rs.getString(1)).append(' ');
		}
		return names.toString();
	}
}
