/*
 * Runs save, find, update and delete through the persistence managers against a live MariaDB
 * database. One test uses CountryEntity with the commons manager and then the JPA manager. The
 * other uses an instance of a script-defined class. Each test drops and recreates its table from
 * generated DDL, makes its calls, then reads the table back through plain JDBC as one string and
 * drops the table. Every JDBC helper opens a new connection for each call.
 */
package com.pelbevo.projects.eao;

import static org.junit.Assert.assertEquals;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.List;

import org.junit.Test;

import com.pelbevo.dynamo.applicationdata.ApplicationDataHolder;
import com.pelbevo.dynamo.setup.entities.CountryEntity;
import com.pelbevo.projects.binding.BusinessServiceLocator;
import com.pelbevo.projects.dynamo.payload.DynamoDispatchTable;
import com.pelbevo.projects.ulticoreparser.beans.ExpressionInterpreter;
import com.pelbevo.projects.ulticoreparser.oop.dataobjects.ClassBuilder;
import com.pelbevo.projects.ulticoreparser.oop.dataobjects.ClassProcessor;
import com.pelbevo.projects.ulticoreparser.oop.dataobjects.NordevexInstance;
import com.pelrebex.projects.commons.SQLStyle;
import com.quametro.persistence.config.PersistenceUnitName;

public class DynamoPersistenceBeanTest {

	/**
	 * Script source for class City. It is mapped to table SCRIPT_CITY through adminPortalPU in
	 * MySQL style, with cityId as the INT primary key, cityName as VARCHAR(40) and an empty
	 * constructor. The table name must match the DROP and SELECT statements below.
	 */
	private static final String CITY_CLASS = "@Table<name=\"SCRIPT_CITY\", connectionName=\"adminPortalPU\", SQLStyle=\"MYSQL\">\n"
			+ "class City\nbegin\n\t@Column<name=\"CITY_ID\", datatype=\"INT\", constraint=\"PRIMARY KEY\">\n\tcityId;\n"
			+ "\t@Column<name=\"CITY_NAME\", datatype=\"VARCHAR(40)\">\n\tcityName;\n\tconstructor()\n\tbegin\n\tend;\nend;\n";

	/** Save, find, update, update by condition (JDBC) and find, delete, save, update (JPA) of CountryEntity on MariaDB. */
	@Test
	public void entityCrudOnMariaDB() throws Exception {
		ApplicationDataHolder holder = new ApplicationDataHolder();
		holder.setSqlStyle(SQLStyle.MYSQL_STYLE);
		holder.addDataObject(new CountryEntity());
		// Dropping first lets a rerun start from an empty table. The holder has only
		// CountryEntity, so the first DDL string is the COUNTRY create statement.
		execute("DROP TABLE IF EXISTS COUNTRY", holder.constructCreateDDLWithAudit().get(0));
		DynamoPersistenceRemote manager = BusinessServiceLocator.locateNordevexCommonsPersistenceManager();
		String[] names = { "Ghana", "Togo", "Benin" };
		// This saves ids 100000000001 to 100000000003 with order 1 to 3.
		for (int i = 0; i < names.length; i++) {
			manager.saveData(country(100000000001L + i, names[i], i + 1));
		}
		// Only the description narrows this find, as its single result shows; the zero id and
		// order do not.
		List<?> found = manager.findData(country(0, "Togo", 0));
		assertEquals(1, found.size());
		assertEquals(100000000002L, ((CountryEntity) found.get(0)).getCountryID());
		// Updates by key, so Togo's order changes from 2 to 5.
		manager.updateData(country(100000000002L, "Togo", 5));
		CountryEntity approver = new CountryEntity();
		approver.setApprover("Ama");
		// Update by condition: the first example holds the new values and the second selects the
		// rows. Order 3 with an empty description matches only Benin, which gets approver Ama.
		manager.updateData(approver, country(0, "", 3));
		DynamoPersistenceRemote jpa = BusinessServiceLocator.locateNordevexJPAPersistenceManager(PersistenceUnitName.COMMONS_PU);
		assertEquals(1, jpa.findData(country(0, "Ghana", 0)).size());
		// Ghana is deleted, Niger is saved with id 100000000004, and it is then renamed Mali with
		// order 6.
		jpa.deleteData(country(0, "Ghana", 0));
		jpa.saveData(country(100000000004L, "Niger", 4));
		jpa.updateData(country(100000000004L, "Mali", 6));
		// Togo and Mali have no approver, so each ends with a space before the comma.
		assertEquals("100000000002 Togo 5 ,100000000003 Benin 3 Ama,100000000004 Mali 6 ,", rows("SELECT COUNTRY_ID, COUNTRY_DESC, ORDER_ID, APPROVER_NAME FROM COUNTRY"));
		execute("DROP TABLE COUNTRY");
	}

	/** The same calls for a script class instance, on a table made from its own DDL. */
	@Test
	public void nordevexInstanceCrudOnMariaDB() throws Exception {
		// ClassProcessor is reset first. The three platform classes are read from disk and defined
		// before City.
		ClassProcessor.initialize();
		for (String name : new String[] { "AbstractContainer", "ArrayList", "String" }) {
			define(new String(Files.readAllBytes(Paths.get("config/dunamodules/Cerebro/platform/" + name + ".duna"))));
		}
		define(CITY_CLASS);
		// The interpreted statement returns the new City instance. It is used only as a template
		// to clone.
		NordevexInstance city = (NordevexInstance) new ExpressionInterpreter().interprete("c := new City();", new DynamoDispatchTable());
		// The DDL comes from the instance's own table and column annotations.
		execute("DROP TABLE IF EXISTS SCRIPT_CITY", city.constructCreateSQL());
		DynamoPersistenceRemote manager = BusinessServiceLocator.locateNordevexCommonsPersistenceManager();
		String[] names = { "Accra", "Kumasi", "Tamale" };
		for (int i = 0; i < names.length; i++) {
			manager.saveData(city(city, i + 1, names[i]));
		}
		// With a null id only the name narrows the find. The matches are held in the result's
		// "buffer" member.
		NordevexInstance found = manager.findData(city(city, null, "Kumasi"));
		List<?> buffer = (List<?>) found.findMemberAttribute("buffer").getAttributeValue();
		assertEquals(1, buffer.size());
		// String.valueOf compares the id as text, whatever type holds it.
		assertEquals("2", String.valueOf(((NordevexInstance) buffer.get(0)).findMemberAttribute("cityId").getAttributeValue()));
		manager.updateData(city(city, 2, "Kumasi2"));
		// Sets Tamale3 where cityId is 3. A null member is not written or matched.
		manager.updateData(city(city, null, "Tamale3"), city(city, 3, null));
		manager.deleteData(city(city, 1, null));
		// Accra was deleted, so only ids 2 and 3 remain.
		assertEquals("2 Kumasi2,3 Tamale3,", rows("SELECT CITY_ID, CITY_NAME FROM SCRIPT_CITY"));
		execute("DROP TABLE SCRIPT_CITY");
	}

	private static CountryEntity country(long id, String desc, long order) {
		CountryEntity country = new CountryEntity();
		country.setCountryID(id);
		country.setCountryDesc(desc);
		country.setOrderID(order);
		return country;
	}

	/**
	 * Cloning gives each call its own instance, so the template is never changed.
	 */
	private static NordevexInstance city(NordevexInstance template, Object id, Object name) {
		NordevexInstance city = template.clone();
		city.setMemberAttribute("cityId", id);
		city.setMemberAttribute("cityName", name);
		return city;
	}

	/**
	 * Registers the parsed class in ClassProcessor's class map under the class's own name, so that
	 * the interpreter can find it.
	 */
	private static void define(String source) {
		ClassBuilder builder = new ClassBuilder(source);
		ClassProcessor.getClassMap().put(builder.getNordevexClass().getClassName(), builder);
	}

	static Connection connect() throws Exception {
		return DriverManager.getConnection("jdbc:mariadb://127.0.0.1:3306/dynamo", "dynamo", "dynamo");
	}

	/**
	 * Runs the statements in order on one statement object. The first failure throws and skips the
	 * rest.
	 */
	private static void execute(String... statements) throws Exception {
		try (Connection con = connect(); Statement st = con.createStatement()) {
			for (String sql : statements) {
				st.execute(sql);
			}
		}
	}

	/**
	 * Appending ORDER BY 1 sorts the rows by the first column. Columns are joined by spaces, a
	 * null becomes empty, and each row ends with a comma, e.g. "100000000003 Benin 3 Ama,".
	 */
	private static String rows(String query) throws Exception {
		StringBuilder text = new StringBuilder();
		try (Connection con = connect(); ResultSet rs = con.createStatement().executeQuery(query + " ORDER BY 1")) {
			while (rs.next()) {
				for (int i = 1; i <= rs.getMetaData().getColumnCount(); i++) {
					text.append(i > 1 ? " " : "").append(rs.getString(i) == null ? "" : rs.getString(i));
				}
				text.append(',');
			}
		}
		return text.toString();
	}
}
