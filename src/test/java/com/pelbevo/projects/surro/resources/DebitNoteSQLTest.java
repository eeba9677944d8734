/*
 * Captures standard output while DebitNoteSQL.main runs, then checks only the start and the end of
 * the printed DDL, so the columns between them can change without breaking the test.
 */
package com.pelbevo.projects.surro.resources;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class DebitNoteSQLTest {

	/** DebitNoteSQL.main prints the debit note table's CREATE TABLE, first column to last. */
	@Test
	public void mainPrintsCreateTable() {
		PrintStream out = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buffer));
		try {
			DebitNoteSQL.main(new String[0]);
		} finally {
			// Restored in finally, so a main that throws still leaves System.out as it was for
			// later tests.
			System.setOut(out);
		}
		String sql = buffer.toString().trim();
		assertTrue(sql.startsWith("Create Table DebitNoteTable (DebitCreditNoteNumber Varchar2(50), "));
		assertTrue(sql.endsWith(", DeleteFlag Varchar2(5), IS_TRANSMIT_STATUS Varchar2(8))"));
	}
}
