package com.pelbevo.projects.common.ddl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class TableCreatorTest {

	/** D1: the Oracle-style DDL of the 16 entities, each with its _MAST audit table, names unquoted. */
	@Test
	public void mainPrintsTableAndAuditTableForEachEntity() {
		PrintStream out = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buffer));
		try {
			TableCreator.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		String[] statements = buffer.toString().trim().split("\\R");
		assertEquals(32, statements.length);
		for (int i = 0; i < statements.length; i += 2) {
			String table = statements[i].split(" ")[2];
			assertTrue(statements[i].startsWith("CREATE TABLE " + table + " ("));
			assertTrue(statements[i + 1].startsWith("CREATE TABLE " + table + "_MAST (ENTITY_MASTER_ID NUMBER, "));
		}
		assertFalse(buffer.toString().contains("\""));
		assertTrue(statements[0].startsWith("CREATE TABLE ULTIICORE_REPORT (REPORT_ID Number(12), REPORT_TITLE VARCHAR2(100), "));
		assertTrue(statements[0].contains("Primary Key(REPORT_ID)"));
	}
}
