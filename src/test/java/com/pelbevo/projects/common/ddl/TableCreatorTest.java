/*
 * Checks the DDL built from entity classes. One test captures what TableCreator.main prints and
 * checks each table line against its audit-table line in Oracle style. The others run MySQL-style
 * CREATE and ALTER statements from ApplicationDataHolder against a local MariaDB database named
 * dynamo, insert rows to prove that the columns, sizes and constraints exist, and drop the tables
 * again. The Oracle ALTER form is only compared as a string.
 */
package com.pelbevo.projects.common.ddl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Id;
import javax.persistence.Table;

import org.junit.Test;

import com.pelbevo.abstractobjects.AbstractEntity;
import com.pelbevo.abstractobjects.FieldColumnName;
import com.pelbevo.dynamo.applicationdata.ApplicationDataHolder;
import com.pelbevo.dynamo.setup.entities.CountryEntity;
import com.pelbevo.projects.annotations.types.UniqueConstraint;
import com.pelrebex.projects.commons.SQLStyle;

public class TableCreatorTest {

	/** The Oracle-style DDL of the 16 entities, each with its _MAST audit table, names unquoted. */
	@Test
	public void mainPrintsTableAndAuditTableForEachEntity() {
		// System.out is swapped for a buffer and restored in finally, so output goes back to the
		// console even if main throws.
		PrintStream out = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buffer));
		try {
			TableCreator.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		// \R splits on any line break, and trim drops the trailing break so that no empty
		// statement is counted; lines pair up as table then audit table.
		String[] statements = buffer.toString().trim().split("\\R");
		assertEquals(32, statements.length);
		for (int i = 0; i < statements.length; i += 2) {
			// The table name is the third word of "CREATE TABLE NAME (", and the line after it
			// must be that table's _MAST audit table.
			String table = statements[i].split(" ")[2];
			assertTrue(statements[i].startsWith("CREATE TABLE " + table + " ("));
			assertTrue(statements[i + 1].startsWith("CREATE TABLE " + table + "_MAST (ENTITY_MASTER_ID NUMBER, "));
			assertTrue(statements[i + 1].endsWith(", CONSTRAINT " + table + "_MAST_PK Primary Key(ENTITY_MASTER_ID))"));
		}
		assertFalse(buffer.toString().contains("\""));
		assertTrue(statements[0].startsWith("CREATE TABLE ULTIICORE_REPORT (REPORT_ID Number(12), REPORT_TITLE VARCHAR2(100), "));
		assertTrue(statements[0].contains("APPROVER_NAME Varchar2(60), CONSTRAINT ULTIICORE_REPORT_PK Primary Key(REPORT_ID))"));
	}

	/** MySQL-style DDL and ALTER run on MariaDB; NUMBER(20) ids hold 15 digits; Oracle ALTER has one ADD (. */
	@Test
	public void mysqlStyleDdlRunsOnMariaDB() throws Exception {
		ApplicationDataHolder holder = new ApplicationDataHolder();
		holder.addDataObject(new CountryEntity());
		holder.setSqlStyle(SQLStyle.MYSQL_STYLE);
		// The field names orderID and approver stand for ORDER_ID and APPROVER_NAME, the two
		// columns dropped below and expected back after the generated ALTER.
		List<FieldColumnName> missing = new ArrayList<FieldColumnName>();
		for (String name : new String[] { "orderID", "approver" }) {
			FieldColumnName column = new FieldColumnName();
			column.setFieldName(name);
			missing.add(column);
		}
		try (Connection con = DriverManager.getConnection("jdbc:mariadb://127.0.0.1:3306/dynamo", "dynamo", "dynamo");
				Statement st = con.createStatement()) {
			st.execute("DROP TABLE IF EXISTS COUNTRY");
			st.execute("DROP TABLE IF EXISTS COUNTRY_MAST");
			for (String ddl : holder.constructCreateDDLWithAudit()) {
				st.execute(ddl);
			}
			// Removes the two columns so the generated ALTER has something to add back; the INSERT
			// after it fails if either column is still missing.
			st.execute("ALTER TABLE COUNTRY DROP COLUMN ORDER_ID, DROP COLUMN APPROVER_NAME");
			st.execute(holder.alterDDLList(missing).get(0));
			// 123456789012345 has 15 digits and is above the int range, so getLong must return it
			// unchanged for the id column to be wide enough.
			st.execute("INSERT INTO COUNTRY (COUNTRY_ID, COUNTRY_DESC, ORDER_ID, APPROVER_NAME) VALUES (123456789012345, 'X', 2, 'A')");
			ResultSet rs = st.executeQuery("SELECT COUNTRY_ID FROM COUNTRY");
			assertTrue(rs.next());
			assertEquals(123456789012345L, rs.getLong(1));
			st.execute("DROP TABLE COUNTRY");
			st.execute("DROP TABLE COUNTRY_MAST");
		}
		// The same holder in Oracle style gives a single ADD ( ... ) listing both columns,
		// compared as text only.
		holder.setSqlStyle(SQLStyle.ORACLE_STYLE);
		assertEquals("ALTER TABLE COUNTRY ADD (ORDER_ID NUMBER(10), APPROVER_NAME Varchar2(60))", holder.alterDDLList(missing).get(0));
	}

	@Table(name = "UNQ_CODE")
	@UniqueConstraint(name = "UNQ_CODE_CODE", columnList = "CODE")
	public static class CodeEntity extends AbstractEntity {
		@Id
		@Column(name = "ID", columnDefinition = "NUMBER(12)")
		private long id;
		@Column(name = "CODE", columnDefinition = "Varchar2(10)")
		private String code;
		@Column(name = "NOTE", columnDefinition = "Varchar2(80)")
		private String note;

		public void setApprover(String approver) {
		}
	}

	/** A class-level unique constraint is made with the table, and a later ALTER runs without making it again. */
	@Test
	public void uniqueConstraintIsMadeWithTheTable() throws Exception {
		ApplicationDataHolder holder = new ApplicationDataHolder();
		holder.addDataObject(new CodeEntity());
		holder.setSqlStyle(SQLStyle.MYSQL_STYLE);
		FieldColumnName note = new FieldColumnName();
		note.setFieldName("note");
		try (Connection con = DriverManager.getConnection("jdbc:mariadb://127.0.0.1:3306/dynamo", "dynamo", "dynamo");
				Statement st = con.createStatement()) {
			st.execute("DROP TABLE IF EXISTS UNQ_CODE");
			// Only get(0), the main table, is executed; no audit table is created for this entity.
			st.execute(holder.constructCreateDDLWithAudit().get(0));
			st.execute("ALTER TABLE UNQ_CODE DROP COLUMN NOTE");
			// List.of gives a one-element list; the ALTER restores NOTE so that the three-column
			// INSERT below succeeds.
			st.execute(holder.alterDDLList(List.of(note)).get(0));
			st.execute("INSERT INTO UNQ_CODE (ID, CODE, NOTE) VALUES (1, 'A', 'x')");
			try {
				// The second row reuses code A, so SQLIntegrityConstraintViolationException proves
				// the unique constraint exists; the table is dropped whether or not the exception
				// is thrown.
				st.execute("INSERT INTO UNQ_CODE (ID, CODE) VALUES (2, 'A')");
				fail("a second row with CODE A was stored");
			} catch (java.sql.SQLIntegrityConstraintViolationException expected) {
			} finally {
				st.execute("DROP TABLE UNQ_CODE");
			}
		}
	}
}
