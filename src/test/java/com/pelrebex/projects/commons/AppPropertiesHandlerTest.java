/*
 * Checks that serial values count up from their default, first in XML property files through
 * AppPropertiesHandler, then in the APPLICATION_PROPERTY table through
 * DynamoApplicationPropertyBean. The table part needs a running MariaDB on the local host and
 * recreates the table empty, so the database count starts over on each run.
 */
package com.pelrebex.projects.commons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;

import org.junit.Test;

import com.pelbevo.projects.common.sequences.beans.DynamoApplicationPropertyBean;

public class AppPropertiesHandlerTest {

	/** Serials from an XML file in a folder not yet made (files keep their own keys) and from APPLICATION_PROPERTY. */
	@Test
	public void serialsCountUpInFileAndTable() throws Exception {
		// The folder is only named, not created, so the first getValue must make it.
		File folder = new File(Files.createTempDirectory("d6").toFile(), AppPropertiesHandler.CLAIM_FOLDER);
		String claims = new File(folder, "claim_properties.xml").getPath();
		String journals = new File(folder, "journal.xml").getPath();
		assertEquals("1", AppPropertiesHandler.getValue(AppPropertiesHandler.CLAIM_SERIAL_SUFFIX, "1", claims, true));
		assertEquals("2", AppPropertiesHandler.getValue(AppPropertiesHandler.CLAIM_SERIAL_SUFFIX, "1", claims, true));
		assertEquals("7", AppPropertiesHandler.getValue(AppPropertiesHandler.JRNL_SERIAL_KEY, "7", journals, true));
		// The journal call in between leaves the claim count alone, so it goes on from 2 to 3.
		assertEquals("3", AppPropertiesHandler.getValue(AppPropertiesHandler.CLAIM_SERIAL_SUFFIX, "1", claims, true));
		assertFalse(new String(Files.readAllBytes(new File(journals).toPath())).contains(AppPropertiesHandler.CLAIM_SERIAL_SUFFIX));

		try (Connection con = DriverManager.getConnection("jdbc:mariadb://127.0.0.1:3306/dynamo", "dynamo", "dynamo")) {
			con.createStatement().execute("DROP TABLE IF EXISTS APPLICATION_PROPERTY");
			con.createStatement().execute("CREATE TABLE APPLICATION_PROPERTY (PROPERTY_NAME VARCHAR(100), PROPERTY_VALUE VARCHAR(100), "
					+ "APPROVAL_STATUS_ID INT, APPROVER_NAME VARCHAR(60), Primary Key(PROPERTY_NAME))");
		}
		DynamoApplicationPropertyBean properties = new DynamoApplicationPropertyBean();
		// An absent property returns its default, 41, and each later call returns the next number.
		assertEquals("41", properties.getValue("D6_SEQ", "41", true));
		assertEquals("42", properties.getValue("D6_SEQ", "41", true));
		assertEquals("43", properties.getValue("D6_SEQ", "41", true));
	}
}
