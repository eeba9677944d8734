/*
 * Checks query by example on MariaDB over two tables. HOLIDAY_DAY and COUNTRY are recreated from
 * generated DDL and filled with three rows each: ids and orders 1 to 3, sharing the names NewYear,
 * Easter and Xmas. Each example sets fields, ranges, inclusion sets or gates. The names helper
 * turns the results into one string for comparison. Finds go through the commons JDBC manager, the
 * JPA manager, and the fully qualified criteria and builder classes, run by JDBC or by a JPA
 * EntityManager. The test ends with a gated delete.
 */
package com.pelbevo.projects.query.criteria;

import static org.junit.Assert.assertEquals;

import java.sql.Connection;
import java.sql.Date;
import java.sql.DriverManager;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.Persistence;
import javax.persistence.Query;

import org.junit.Test;

import com.pelbevo.abstractobjects.AbstractEntity;
import com.pelbevo.abstractobjects.QueryFieldGate;
import com.pelbevo.dynamo.applicationdata.ApplicationDataHolder;
import com.pelbevo.dynamo.setup.entities.CountryEntity;
import com.pelbevo.dynamo.setup.entities.HolidayDayEntity;
import com.pelbevo.projects.binding.BusinessServiceLocator;
import com.pelbevo.projects.eao.DynamoPersistenceRemote;
import com.pelrebex.projects.commons.SQLStyle;
import com.quametro.persistence.config.PersistenceUnitName;
import com.quametro.projects.query.operators.QueryInclusionSet;

public class QueryCriteriaTest {

	/** Query by example on MariaDB: filled fields, two- and one-bound ranges, OR ranges, inclusion sets, gates and dates, by SQL and JPQL of both packages. */
	@Test
	public void queryByExampleFindsMatchingRows() throws Exception {
		// HolidayDayEntity is created first; each table is dropped before it is created.
		createTables(new HolidayDayEntity(), new CountryEntity());
		DynamoPersistenceRemote jdbc = BusinessServiceLocator.locateNordevexCommonsPersistenceManager();
		String[] names = { "NewYear", "Easter", "Xmas" };
		String[] dates = { "2026-01-01", "2026-04-05", "2026-12-25" };
		for (int i = 0; i < names.length; i++) {
			HolidayDayEntity holiday = new HolidayDayEntity();
			holiday.setHolidayDayID(i + 1);
			holiday.setHolidayName(names[i]);
			holiday.setHolidayDate(Date.valueOf(dates[i]));
			jdbc.saveData(holiday);
			CountryEntity country = new CountryEntity();
			country.setCountryID(i + 1);
			country.setCountryDesc(names[i]);
			country.setOrderID(i + 1);
			jdbc.saveData(country);
		}
		HolidayDayEntity byDate = new HolidayDayEntity();
		byDate.setHolidayDate(Date.valueOf("2026-04-05"));
		// Only the date is set, and only Easter has that date.
		assertEquals("Easter ", names(jdbc.findData(byDate)));
		HolidayDayEntity oneBound = new HolidayDayEntity();
		// One-bound range holidayDayID > 1 leaves ids 2 and 3.
		oneBound.addQueryRange("holidayDayID", 1, ">");
		assertEquals("Easter Xmas ", names(jdbc.findData(oneBound)));
		HolidayDayEntity dateGate = new HolidayDayEntity();
		// This gate names the column, HOLIDAY_DATE, where the COUNTRY gates below name the field.
		// Only the third holiday falls after the gate's date.
		dateGate.getQueryGateOperators().addQueryGate(gate("HOLIDAY_DATE", ">", Date.valueOf("2026-06-01")));
		assertEquals("Xmas ", names(jdbc.findData(dateGate)));

		com.quametro.projects.query.criteria.QueryCriteria criteria = new com.quametro.projects.query.criteria.QueryCriteria();
		// Java evaluates arguments left to right, so the criteria's column list is read only after
		// buildJDBCQuery has run for this example.
		String sql = new com.quametro.projects.query.builder.QueryBuilderImpl().buildJDBCSelectQuery(criteria.buildJDBCQuery(byDate), "HOLIDAY_DAY",
				"", criteria.getColumnList(), "MYSQL");
		com.quametro.projects.jdbc.connection.JDBCQuery query = new com.quametro.projects.jdbc.connection.JDBCQuery();
		// Binds the example's values into the query before it runs through finultimatePU.
		criteria.populateJDBCQuery(byDate, query);
		assertEquals("Easter ", names(query.getResultList(byDate, sql, "", "finultimatePU")));

		DynamoPersistenceRemote jpa = BusinessServiceLocator.locateNordevexJPAPersistenceManager(PersistenceUnitName.COMMONS_PU);
		CountryEntity twoBounds = new CountryEntity();
		// Long bounds match the long orderID. Orders 2 and 3 fall in [2, 3], and both managers
		// agree.
		twoBounds.addQueryRange("orderID", 2L, ">=", 3L, "<=");
		assertEquals("Easter Xmas ", names(jpa.findData(twoBounds)));
		assertEquals("Easter Xmas ", names(jdbc.findData(twoBounds)));
		CountryEntity lowerOnly = new CountryEntity();
		lowerOnly.addQueryRange("orderID", 2L, ">");
		// A strict lower bound of 2 keeps only order 3.
		assertEquals("Xmas ", names(jpa.findData(lowerOnly)));
		CountryEntity gated = new CountryEntity();
		gated.getQueryGateOperators().addQueryGate(gate("orderID", "<", 2L));
		// Gate orderID < 2 keeps only order 1.
		assertEquals("NewYear ", names(jpa.findData(gated)));

		EntityManager manager = Persistence.createEntityManagerFactory("FinultimatePrimePU").createEntityManager();
		assertEquals("Xmas ", names(quametroJPQL(manager, lowerOnly)));
		CountryEntity orRange = new CountryEntity();
		// OR joins order < 2 with order > 2, which keeps 1 and 3 and drops Easter.
		orRange.addQueryRange("orderID", 2L, "<", "orderID", 2L, ">", "OR");
		assertEquals("NewYear Xmas ", names(jpa.findData(orRange)));
		assertEquals("NewYear Xmas ", names(quametroJPQL(manager, orRange)));
		CountryEntity inSet = new CountryEntity();
		QueryInclusionSet set = new QueryInclusionSet();
		set.setFieldName("countryDesc");
		// Any row whose countryDesc is one of the listed values matches.
		set.getInclusionValueList().addAll(List.of("NewYear", "Xmas"));
		inSet.getQueryInclusionSetList().add(set);
		assertEquals("NewYear Xmas ", names(jpa.findData(inSet)));
		assertEquals("NewYear Xmas ", names(quametroJPQL(manager, inSet)));
		CountryEntity gatedDelete = new CountryEntity();
		gatedDelete.setCountryDesc("NewYear");
		gatedDelete.getQueryGateOperators().addQueryGate(gate("orderID", "<", 2L));
		// The description and the gate must both hold, so only NewYear, with order 1, is deleted.
		jpa.deleteData(gatedDelete);
		// An empty example matches every remaining row.
		assertEquals("Easter Xmas ", names(jdbc.findData(new CountryEntity())));
	}

	/**
	 * Builds the conditions once and passes the same list to the JPQL builder, over the entity's
	 * class name, and to populateQuery, which binds the values before the results are fetched.
	 */
	private static List<AbstractEntity> quametroJPQL(EntityManager manager, AbstractEntity example) throws Exception {
		com.quametro.projects.query.criteria.QueryCriteria criteria = new com.quametro.projects.query.criteria.QueryCriteria();
		List<com.quametro.projects.query.builder.ClauseCondition> conditions = criteria.buildQuery(example);
		Query query = manager.createQuery(new com.quametro.projects.query.builder.QueryBuilderImpl().buildSelectQuery(conditions,
				example.getClass().getName(), ""));
		return criteria.populateQuery(example, query, conditions).getResultList();
	}

	private static QueryFieldGate gate(String field, String operator, Object value) {
		QueryFieldGate gate = new QueryFieldGate();
		gate.setFieldName(field);
		gate.setCriteriaOperator(operator);
		gate.setFieldValue(value);
		// Every gate here is joined with AND.
		gate.setGateName("AND");
		return gate;
	}

	/**
	 * Appends each country's description or holiday's name followed by a space; an empty list
	 * gives "". Any other entity type fails its cast.
	 */
	private static String names(List<AbstractEntity> entities) {
		StringBuilder text = new StringBuilder();
		for (AbstractEntity entity : entities) {
			text.append(entity instanceof CountryEntity ? ((CountryEntity) entity).getCountryDesc() : ((HolidayDayEntity) entity).getHolidayName()).append(' ');
		}
		return text.toString();
	}

	private static void createTables(AbstractEntity... entities) throws Exception {
		ApplicationDataHolder holder = new ApplicationDataHolder();
		holder.setSqlStyle(SQLStyle.MYSQL_STYLE);
		try (Connection con = DriverManager.getConnection("jdbc:mariadb://127.0.0.1:3306/dynamo", "dynamo", "dynamo")) {
			for (AbstractEntity entity : entities) {
				// Holding one entity at a time makes get(0) that entity's DDL.
				holder.setApplicationEntityList(new java.util.ArrayList<AbstractEntity>(List.of(entity)));
				String ddl = holder.constructCreateDDLWithAudit().get(0);
				// The table name is taken as the third space-separated word, so the DDL must start
				// with "CREATE TABLE name".
				con.createStatement().execute("DROP TABLE IF EXISTS " + ddl.split(" ")[2]);
				con.createStatement().execute(ddl);
			}
		}
	}
}
