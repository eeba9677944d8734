/*
 * Builds script classes from source text, creates instances through the expression interpreter and
 * checks what FieldExtractor makes of their attributes. Query extraction keeps only attributes
 * that have a column mapping and a set value. Insert extraction also draws the next sequence
 * number, counted in APPLICATION_PROPERTY of the local MariaDB, and fills in the system date.
 * ClassProcessor's class map is static, so each test initializes it before registering its own
 * class.
 */
package com.pelbevo.projects.common.fields.processor;

import static org.junit.Assert.assertEquals;

import java.sql.Connection;
import java.sql.DriverManager;
import java.util.Set;
import java.util.TreeSet;

import org.junit.Test;

import com.pelbevo.abstractobjects.FieldColumnBucket;
import com.pelbevo.projects.dynamo.payload.DynamoDispatchTable;
import com.pelbevo.projects.ulticoreparser.beans.ExpressionInterpreter;
import com.pelbevo.projects.ulticoreparser.oop.dataobjects.ClassBuilder;
import com.pelbevo.projects.ulticoreparser.oop.dataobjects.ClassProcessor;
import com.pelbevo.projects.ulticoreparser.oop.dataobjects.NordevexInstance;
import com.pelbevo.tns.endpoint.TNSManagerImpl;
import com.pelrebex.projects.commons.DateUtil;

public class FieldExtractorTest {

	/** A script instance gives its columns; on insert the sequence and system date are filled in. */
	@Test
	public void extractsColumnsOfScriptInstance() throws Exception {
		try (Connection con = DriverManager.getConnection("jdbc:mariadb://127.0.0.1:3306/dynamo", "dynamo", "dynamo")) {
			// The table is created if absent, and deleting the D10_TOWN_SEQ row makes the first
			// number drawn 1, as asserted below.
			con.createStatement().execute("CREATE TABLE IF NOT EXISTS APPLICATION_PROPERTY (PROPERTY_NAME VARCHAR(100), PROPERTY_VALUE VARCHAR(100), "
					+ "APPROVAL_STATUS_ID INT, APPROVER_NAME VARCHAR(60), Primary Key(PROPERTY_NAME))");
			con.createStatement().execute("DELETE FROM APPLICATION_PROPERTY WHERE PROPERTY_NAME = 'D10_TOWN_SEQ'");
		}
		ClassProcessor.initialize();
		ClassBuilder builder = new ClassBuilder("@Table<name=\"TOWN\", connectionName=\"adminPortalPU\">\nclass Town\nbegin\n"
				+ "\t@Column<name=\"TOWN_ID\", datatype=\"INT\", constraint=\"PRIMARY KEY\", sequenceField=\"D10_TOWN_SEQ\">\n\ttownId;\n"
				+ "\t@Column<name=\"TOWN_NAME\", datatype=\"VARCHAR(40)\">\n\ttownName;\n"
				+ "\t@Column<name=\"CREATED\", datatype=\"DATE\", sysDate=\"YES\">\n\tcreated;\n\tnote;\n"
				+ "\tconstructor()\n\tbegin\n\tend;\nend;\n");
		// The class is registered under its class name so that new Town() in the interpreted
		// script can find it.
		ClassProcessor.getClassMap().put(builder.getNordevexClass().getClassName(), builder);
		NordevexInstance town = (NordevexInstance) new ExpressionInterpreter().interprete("t := new Town();", new DynamoDispatchTable());
		town.setMemberAttribute("townName", "Tema");
		// note has no @Column annotation, so it must not appear in either bucket.
		town.setMemberAttribute("note", "not a column");

		FieldExtractor extractor = new FieldExtractor();
		FieldColumnBucket query = extractor.extractQueryFields(town);
		// Only townName is both mapped and set: townId and created are still empty, and note is
		// not a column.
		assertEquals(1, query.getColumnList().size());
		assertEquals("TOWN_NAME", query.getColumnList().get(0).getColumnName());

		TNSManagerImpl tns = new TNSManagerImpl();
		// Loads tns_config/database-tns.xml from the working directory; its adminPortalPU entry
		// matches the connectionName declared on the Town class.
		tns.unmarshallTNSConfig();
		FieldColumnBucket insert = extractor.processFieldsAndColumns(town, true, tns.findTNSConfigByTnsName("adminPortalPU"));
		Set<String> row = new TreeSet<String>();
		// Column and field lists are parallel by index; the TreeSet sorts the pairs so the
		// comparison does not depend on column order.
		for (int i = 0; i < insert.getColumnList().size(); i++) {
			row.add(insert.getColumnList().get(i).getColumnName() + "=" + insert.getFieldDataList().get(i).getFieldValue());
		}
		assertEquals("[CREATED=" + DateUtil.getCurrentDateMySQL() + ", TOWN_ID=1, TOWN_NAME=Tema]", row.toString());
		// The drawn sequence number is also written back into the instance's townId attribute.
		assertEquals("1", String.valueOf(town.findMemberAttribute("townId").getAttributeValue()));
	}

	/** A query by example keeps the instance's own value of a sequence column instead of drawing a new number. */
	@Test
	public void queryFieldsKeepSequenceValue() throws Exception {
		ClassProcessor.initialize();
		ClassBuilder builder = new ClassBuilder("@Table<name=\"VILLAGE\", connectionName=\"adminPortalPU\">\nclass Village\nbegin\n"
				+ "\t@Column<name=\"VILLAGE_ID\", datatype=\"INT\", sequenceField=\"D10_VILLAGE_SEQ\">\n\tvillageId;\n"
				+ "\tconstructor()\n\tbegin\n\tend;\nend;\n");
		ClassProcessor.getClassMap().put(builder.getNordevexClass().getClassName(), builder);
		NordevexInstance village = (NordevexInstance) new ExpressionInterpreter().interprete("v := new Village();", new DynamoDispatchTable());
		village.setMemberAttribute("villageId", "7");
		FieldColumnBucket query = new FieldExtractor().extractQueryFields(village);
		assertEquals("7", String.valueOf(query.getFieldDataList().get(0).getFieldValue()));
	}
}
