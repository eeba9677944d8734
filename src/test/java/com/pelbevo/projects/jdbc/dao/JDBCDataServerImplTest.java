/*
 * Fills a small sales table directly through JDBC, then checks the reports persistence manager. A
 * report's parameterized SQL is run twice: once with explicit metadata and parameter lists, and
 * once with the parameters attached to the report itself. Both runs should return the same two
 * rows. The test also checks the column names and SQL type names read for a query, and the list of
 * names returned by a metadata query.
 */
package com.pelbevo.projects.jdbc.dao;

import static org.junit.Assert.assertEquals;

import java.sql.Connection;
import java.sql.DriverManager;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import com.nordevex.fractioning.entities.JDBCColumn;
import com.pelbevo.abstractobjects.AbstractDataField;
import com.pelbevo.abstractobjects.AbstractQueryParameter;
import com.pelbevo.projects.binding.BusinessServiceLocator;
import com.pelbevo.projects.eao.DynamoPersistenceRemote;
import com.pelbevo.projects.report.entities.NordevexReportEntity;
import com.pelbevo.projects.report.entities.NordevexReportFieldMetaEntity;
import com.pelbevo.projects.report.entities.ReportQueryParameterEntity;

public class JDBCDataServerImplTest {

	/** A report's SQL runs with its parameters and gives its rows; the column metadata names and types. */
	@Test
	public void reportQueryGivesRowsAndColumnMeta() throws Exception {
		// The table is dropped and refilled, so it always holds exactly these three rows.
		try (Connection con = DriverManager.getConnection("jdbc:mariadb://127.0.0.1:3306/dynamo", "dynamo", "dynamo")) {
			con.createStatement().execute("DROP TABLE IF EXISTS D5_SALES");
			con.createStatement().execute("CREATE TABLE D5_SALES (REGION VARCHAR(20), AMOUNT DECIMAL(10,2))");
			con.createStatement().execute("INSERT INTO D5_SALES VALUES ('North', 120.50), ('South', 80.00), ('East', 300.25)");
		}
		NordevexReportEntity report = new NordevexReportEntity();
		report.setTnsEntryKey("reportsPU");
		// The single ? placeholder is bound from the parameter at position 1.
		report.setQueryExpression("SELECT REGION, AMOUNT FROM D5_SALES WHERE AMOUNT > ? ORDER BY REGION");
		List<NordevexReportFieldMetaEntity> metaList = new ArrayList<NordevexReportFieldMetaEntity>();
		// Each metadata entry goes both into the list passed explicitly and into the report's own
		// list.
		for (String column : new String[] { "REGION", "AMOUNT" }) {
			NordevexReportFieldMetaEntity meta = new NordevexReportFieldMetaEntity();
			meta.setDatabaseFieldName(column);
			metaList.add(meta);
			report.getAbstractFieldMetaList().add(meta);
		}
		AbstractQueryParameter minimum = new AbstractQueryParameter();
		minimum.setParameterName("minimum");
		minimum.setOperator(">");
		minimum.setParameterPosition(1);
		minimum.setParamterValue(100);
		DynamoPersistenceRemote manager = BusinessServiceLocator.locateNordevexReportsPersistenceManager();
		// With AMOUNT > 100 only North 120.50 and East 300.25 remain. ORDER BY REGION puts East
		// first, so row 1 column 1 is North's amount, whose text keeps the two decimals of
		// DECIMAL(10,2).
		List<List<AbstractDataField>> rows = manager.findNonORMData(report, metaList, Arrays.asList(minimum));
		assertEquals(2, rows.size());
		assertEquals("East", rows.get(0).get(0).getFieldValue());
		assertEquals("120.50", rows.get(1).get(1).getFieldValue().toString());

		// The same parameter, this time attached to the report, so the single-argument find reads
		// it from the report.
		ReportQueryParameterEntity param = new ReportQueryParameterEntity();
		param.setParameterName("minimum");
		param.setOperator(">");
		param.setParameterPosition(1);
		param.setParamterValue(100);
		report.getQueryParamList().add(param);
		// The result's field list holds the same two rows.
		assertEquals(2, manager.findNonORMData(report).getObjectFieldList().size());

		// The third argument names the TNS file. The columns come back in select order with their
		// SQL type names.
		List<JDBCColumn> columns = manager.getFieldMetaDataList("reportsPU", "SELECT REGION, AMOUNT FROM D5_SALES", "tns_config/database-tns.xml");
		assertEquals("REGION VARCHAR AMOUNT DECIMAL", columns.get(0).getColumnName() + " " + columns.get(0).getColumnSQLTypeName() + " "
				+ columns.get(1).getColumnName() + " " + columns.get(1).getColumnSQLTypeName());
		// Each name is the first column of one row. Ordering by ordinal position yields REGION
		// then AMOUNT.
		assertEquals(Arrays.asList("REGION", "AMOUNT"), manager.getFieldMetaNameList("reportsPU",
				"SELECT COLUMN_NAME FROM INFORMATION_SCHEMA.COLUMNS WHERE TABLE_SCHEMA = 'dynamo' AND TABLE_NAME = 'D5_SALES' ORDER BY ORDINAL_POSITION"));
	}
}
