package com.quametro.projects.jdbc.connection;

import static org.junit.Assert.assertEquals;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;

import org.junit.Test;

import com.pelbevo.dynamo.setup.entities.CountryEntity;
import com.pelbevo.projects.report.entities.DashboardUserGroupEntity;

public class JDBCEntityRegressorTest {

	/** D7: a missing table and its _MAST are created; an old table gets its missing columns and its foreign key. */
	@Test
	public void regressionCreatesAndAltersTables() throws Exception {
		try (Connection con = DriverManager.getConnection("jdbc:mariadb://127.0.0.1:3306/dynamo", "dynamo", "dynamo")) {
			for (String sql : new String[] { "DROP TABLE IF EXISTS COUNTRY", "DROP TABLE IF EXISTS COUNTRY_MAST", "DROP TABLE IF EXISTS DASHBD_USER_GRP",
					"DROP TABLE IF EXISTS DASHBD_USER_GRP_MAST", "DROP TABLE IF EXISTS NORDEVEX_DASHBOARD",
					"CREATE TABLE NORDEVEX_DASHBOARD (NORDEVEX_DASHBRD_ID BIGINT PRIMARY KEY)",
					"CREATE TABLE DASHBD_USER_GRP (DASHBD_USER_GRP_ID BIGINT PRIMARY KEY, NORDEVEX_DASHBRD_ID BIGINT)" }) {
				con.createStatement().execute(sql);
			}
			JDBCEntityRegressor regressor = new JDBCEntityRegressor();
			regressor.performEntityRegression(new CountryEntity(), "", "finultimatePU", ConnectionSource.CONFIG_FILE_SOURCE);
			regressor.performEntityRegression(new DashboardUserGroupEntity(), "", "finultimatePU", ConnectionSource.CONFIG_FILE_SOURCE);
			assertEquals("COUNTRY_ID COUNTRY_DESC ORDER_ID APPROVAL_STATUS_ID APPROVER_NAME ", columns(con, "COUNTRY"));
			assertEquals("ENTITY_MASTER_ID COUNTRY_ID COUNTRY_DESC ORDER_ID APPROVAL_STATUS_ID APPROVER_NAME ", columns(con, "COUNTRY_MAST"));
			assertEquals("DASHBD_USER_GRP_ID NORDEVEX_DASHBRD_ID USER_GROUP_ID USER_NAME USER_GRP_ORIENT_TYP APPROVAL_STATUS_ID APPROVER_NAME ",
					columns(con, "DASHBD_USER_GRP"));
			ResultSet rs = con.createStatement().executeQuery("SELECT REFERENCED_TABLE_NAME FROM INFORMATION_SCHEMA.KEY_COLUMN_USAGE "
					+ "WHERE TABLE_SCHEMA = 'dynamo' AND TABLE_NAME = 'DASHBD_USER_GRP' AND REFERENCED_TABLE_NAME IS NOT NULL");
			rs.next();
			assertEquals("NORDEVEX_DASHBOARD", rs.getString(1));
			for (String table : new String[] { "DASHBD_USER_GRP", "DASHBD_USER_GRP_MAST", "NORDEVEX_DASHBOARD", "COUNTRY", "COUNTRY_MAST" }) {
				con.createStatement().execute("DROP TABLE " + table);
			}
		}
	}

	private static String columns(Connection con, String table) throws Exception {
		StringBuilder names = new StringBuilder();
		ResultSet rs = con.createStatement().executeQuery("DESC " + table);
		while (rs.next()) {
			names.append(rs.getString(1)).append(' ');
		}
		return names.toString();
	}
}
