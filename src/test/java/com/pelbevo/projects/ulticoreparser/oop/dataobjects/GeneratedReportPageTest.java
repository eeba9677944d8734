/*
 * Starts an embedded Jetty server for each test and fetches report and chart pages over HTTP.
 * ReportPageServlet builds a Dynamo context itself from the query string and runs
 * DynamoRequestDispatcher. SessionServlet only stores the entity in the session, so a later
 * request to DynamoServlet that carries the session cookie can find it. The static entity and
 * generatedPage fields carry each test's data into the servlets, which Jetty instantiates itself,
 * and lastCookie carries the session from one request to the next.
 */
package com.pelbevo.projects.ulticoreparser.oop.dataobjects;

import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.pelbevo.abstractobjects.AbstractEntity;
import com.pelbevo.abstractobjects.AbstractFieldMetaEntity;
import com.pelbevo.projects.dynamo.mvc.context.ContextBuilder;
import com.pelbevo.projects.dynamo.mvc.context.DynamoContext;
import com.pelbevo.projects.dynamo.mvc.controller.DynamoServlet;
import com.pelbevo.projects.dynamo.mvc.processors.DynamoRequestDispatcher;
import com.pelbevo.projects.dynamo.mvc.scopes.ScopeManagerBean;
import com.pelbevo.projects.dynamo.payload.DDTSurrogate;
import com.pelbevo.projects.report.entities.ChartType;
import com.pelbevo.projects.report.entities.NordevexChartEntity;
import com.pelbevo.projects.report.entities.NordevexReportEntity;
import com.pelbevo.projects.report.entities.NordevexReportFieldMetaEntity;
import com.pelbevo.projects.report.entities.NordevexSubreportEntity;
import com.pelbevo.projects.report.entities.NordevexSubreportFieldMetaEntity;
import com.pelbevo.projects.report.entities.NordevexVerticalFieldEntity;

/**
 * Report and chart entities rendered as generated pages, through the programmatic call and
 * through ReportType=INTUITIVE{S} of the servlet.
 */
public class GeneratedReportPageTest {
	/** What the session holds under the ReportKey, and the page a caller generated, if any. */
	static AbstractEntity entity;
	/**
	 * Passed to setGeneratedResource on every ReportPageServlet request; because it is static, it
	 * keeps its value from one test to the next unless a test sets it.
	 */
	static String generatedPage = "";
	private Server server;
	private String base;

	/** The programmatic route of a caller: ContextBuilder.buildContext + executeRequest. */
	public static class ReportPageServlet extends HttpServlet {
		protected void doGet(HttpServletRequest request, HttpServletResponse response) throws IOException {
			request.getSession().setAttribute("ReportKey", "report");
			request.getSession().setAttribute("report", entity);
			// Each request replaces the current context and the scope manager before the builder
			// fills them.
			DynamoContext.getNewCurrentInstance();
			ScopeManagerBean.getNewInstance();
			ContextBuilder builder = new ContextBuilder();
			if (entity instanceof NordevexReportEntity) {
				// getQueryString returns the raw encoded text, so the braces are decoded by hand:
				// ReportType=INTUITIVE%7BS%7D becomes ReportType=INTUITIVE{S}.
				builder.buildGETParameterMap(request.getQueryString().replace("%7B", "{").replace("%7D", "}"), (NordevexReportEntity) entity);
			} else {
				builder.buildGETParameterMap(request);
			}
			DynamoContext.getCurrentInstance().setGeneratedResource(generatedPage);
			builder.buildContext("config", request, response);
			try {
				new DynamoRequestDispatcher().executeRequest();
			} catch (Exception ex) {
				// doGet may only throw IOException, so the dispatcher's failure is wrapped in one.
				throw new IOException(ex);
			}
		}
	}

	/** Puts the entity where ReportType=INTUITIVE{S} looks for it. */
	public static class SessionServlet extends HttpServlet {
		protected void doGet(HttpServletRequest request, HttpServletResponse response) {
			request.getSession().setAttribute("ReportKey", "report");
			request.getSession().setAttribute("report", entity);
			// The session id is also sent as a header, but the tests use the Set-Cookie value.
			response.addHeader("X-Session", request.getSession().getId());
		}
	}

	@Before
	public void startServer() throws Exception {
		// Port 0 lets the system pick a free port; the real port is read back after start into
		// base.
		server = new Server(0);
		// SESSIONS turns on HttpSession support, which the servlets' getSession calls need.
		ServletContextHandler context = new ServletContextHandler(ServletContextHandler.SESSIONS);
		context.addServlet(ReportPageServlet.class, "/page/*");
		context.addServlet(SessionServlet.class, "/session");
		context.addServlet(DynamoServlet.class, "/config/*");
		server.setHandler(context);
		server.start();
		base = "http://localhost:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort();
	}

	@After
	public void stopServer() throws Exception {
		server.stop();
	}

	private static String get(String url, String cookie) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		if (cookie != null) connection.setRequestProperty("Cookie", cookie);
		try (InputStream in = connection.getInputStream(); Scanner scanner = new Scanner(in, "UTF-8")) {
			// The \A delimiter matches only at the start of input, so next returns the whole body;
			// an empty body gives an empty string.
			return scanner.useDelimiter("\\A").hasNext() ? scanner.next() : "";
		} finally {
			// Runs even when reading fails, and keeps only the name=value part of Set-Cookie so it
			// can be sent back as a Cookie header; a response without that header leaves
			// lastCookie unchanged.
			if (connection.getHeaderField("Set-Cookie") != null) lastCookie = connection.getHeaderField("Set-Cookie").split(";")[0];
		}
	}
	private static String lastCookie;

	private static void addField(List<AbstractFieldMetaEntity> metaList, AbstractFieldMetaEntity meta, String name) {
		meta.setEntityFieldName(name);
		// The upper-cased name is what the pages show as column headings, such as SUPPLIER and
		// QUANTITY.
		meta.setDatabaseFieldName(name.toUpperCase());
		metaList.add(meta);
	}

	/**
	 * Each row array becomes one list in objectFieldList, with its values in the order of the
	 * product and quantity fields.
	 */
	static NordevexReportEntity report(Object[]... rows) {
		NordevexReportEntity report = new NordevexReportEntity();
		report.setReportTitle("Stock list");
		for (String name : new String[] {"product", "quantity"}) {
			addField(report.getAbstractFieldMetaList(), new NordevexReportFieldMetaEntity(), name);
		}
		for (Object[] row : rows) {
			report.getObjectFieldList().add(Arrays.asList(row));
		}
		return report;
	}

	@Test
	public void reportRowsAndSubreportRowsFillTheGeneratedPage() throws Exception {
		NordevexReportEntity report = report(new Object[] {"Pen", 10}, new Object[] {"Ink", 20});
		NordevexSubreportEntity subreport = new NordevexSubreportEntity();
		subreport.setReportTitle("Suppliers");
		addField(subreport.getAbstractFieldMetaList(), new NordevexSubreportFieldMetaEntity(), "supplier");
		subreport.getObjectFieldList().add(Arrays.<Object>asList("Acme"));
		subreport.getObjectFieldList().add(Arrays.<Object>asList("Brix"));
		report.getSubreportList().add(subreport);
		DDTSurrogate suppliers = new DDTSurrogate();
		suppliers.setColumnName(new String[] {"supplier"});
		suppliers.setData(new String[][] {{"Acme"}, {"Brix"}});
		// The subreport's table is stored in the parameters under the subreport's title,
		// Suppliers.
		report.getParameters().put("Suppliers", suppliers);
		entity = report;

		// The /page prefix routes to ReportPageServlet; the rest of the path and the query go to
		// the builder.
		String page = get(base + "/page/config/report.duna?ReportType=INTUITIVE%7BS%7D", null);
		assertTrue(page, page.contains("<h2>Stock list</h2>"));
		assertTrue(page, page.contains(">Ink\n</td>\n<td style=\"text-align:left;\" xypos=\"1:1\">20\n"));
		assertTrue(page, page.contains("<b>SUPPLIER</b>") && page.contains(">Brix\n"));
	}

	@Test
	public void oneRowSubreportAfterSubreportWithoutData() throws Exception {
		NordevexReportEntity report = report(new Object[] {"Pen", 10}, new Object[] {"Ink", 20});
		for (String title : new String[] {"Notes", "Suppliers"}) {
			NordevexSubreportEntity subreport = new NordevexSubreportEntity();
			subreport.setReportTitle(title);
			// Notes gets a note field and Suppliers a supplier field, but only Suppliers has a
			// table under its title in the parameters.
			addField(subreport.getAbstractFieldMetaList(), new NordevexSubreportFieldMetaEntity(), title.equals("Notes") ? "note" : "supplier");
			subreport.getObjectFieldList().add(Arrays.<Object>asList("Acme"));
			report.getSubreportList().add(subreport);
		}
		DDTSurrogate suppliers = new DDTSurrogate();
		suppliers.setColumnName(new String[] {"supplier"});
		suppliers.setData(new String[][] {{"Acme"}});
		report.getParameters().put("Suppliers", suppliers);
		entity = report;
		// Cleared so that no page set by an earlier test is used.
		generatedPage = "";

		String page = get(base + "/page/config/report.duna?ReportType=INTUITIVE%7BS%7D", null);
		assertTrue(page, page.contains("<td>SUPPLIER</td>\n<td><textarea>\n\tAcme\n"));
	}

	@Test
	public void oneRowReportThroughTheServlet() throws Exception {
		entity = report(new Object[] {"Cap", 7});
		get(base + "/session", null);
		// Without the /page prefix, DynamoServlet handles the request and finds the entity in the
		// session that the cookie names.
		String page = get(base + "/config/report.duna?ReportType=INTUITIVE%7BS%7D", lastCookie);
		assertTrue(page, page.contains("<td>QUANTITY</td>\n<td><textarea>\n\t7\n"));
	}

	@Test
	public void chartEntityFillsBarChartAndReportRows() throws Exception {
		NordevexChartEntity chart = new NordevexChartEntity();
		chart.setChartType(ChartType.BAR);
		chart.setHorizontalFieldName("product");
		NordevexVerticalFieldEntity vertical = new NordevexVerticalFieldEntity();
		vertical.setFieldName("quantity");
		chart.getVerticalFieldList().add(vertical);
		chart.setAssociatedReport(report(new Object[] {"Pen", 10}, new Object[] {"Ink", 20}));
		entity = chart;
		// The barchart tag reads dataItemList and the dataTable reads nordevexReportList, both
		// from the chart's associated report.
		generatedPage = "<html><body>\n<duna:barchart id=\"bars\" value=\"{@dynamoReportBean.dataItemList}\" xkey=\"x\" ykeys=\"y\"/>\n"
				+ "<duna:dataTable id=\"rows\" value=\"{@dynamoReportBean.nordevexReportList}\" var=\"row\">\n"
				+ "<duna:column><duna:outputText value=\"{@row.product}\"/></duna:column>\n</duna:dataTable>\n</body></html>\n";
		String page = get(base + "/page/config/chart.duna?ReportType=INTUITIVE%7BS%7D&OUTPUT_TYPE=HTML%7BS%7D", null);
		// Product values become xAxisValue and quantities become yAxisValue as doubles, so 10
		// gives 10.0.
		assertTrue(page, page.contains("data:[{xAxisValue:\"Pen\", yAxisValue:10.0},\n{xAxisValue:\"Ink\", yAxisValue:20.0}]"));
		assertTrue(page, page.contains("<td xypos=\"1:0\">Ink\n"));
	}
}
