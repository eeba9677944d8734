package com.pelbevo.projects.dynamo.mvc.controller;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.pelbevo.projects.dynamo.mvc.processors.DynamoRequestDispatcher;
import com.pelbevo.projects.ulticoreparser.beans.DynamoUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Pages, form submits, AJAX, exports and documents through DynamoServlet in an embedded Jetty. The test pages are copied to
 * target/webtest/config/dunamodules, so the servlet serves them under /target/webtest/config/.
 */
public class DynamoServletTest {
	private static final String PAGES = "/target/webtest/config/";
	private static Server server;
	private static String base;
	/**
	 * The content type of the most recent response, overwritten by every request; assertions read
	 * it straight after the request that set it.
	 */
	private static String contentType;

	@BeforeClass
	public static void startServer() throws Exception {
		// Pages go under Cerebro inside dunamodules, while site.css and dot.png go into
		// dunamodules itself; REPLACE_EXISTING lets reruns overwrite earlier copies.
		Path modules = Paths.get("target/webtest/config/dunamodules");
		Files.createDirectories(modules.resolve("Cerebro"));
		for (File page : new File("src/test/resources/web/pages").listFiles()) {
			Files.copy(page.toPath(), modules.resolve("Cerebro").resolve(page.getName()), StandardCopyOption.REPLACE_EXISTING);
		}
		for (String document : new String[] {"site.css", "dot.png"}) {
			Files.copy(Paths.get("src/test/resources/web", document), modules.resolve(document), StandardCopyOption.REPLACE_EXISTING);
		}
		// getInstance is called only for its side effect, before the classes used by the pages are
		// loaded from the test sources.
		DynamoUtil.getInstance();
		DynamoUtil.loadProjectClasses("src/test/resources/web/classes", "source-packages");
		// With a default cookie handler, HttpURLConnection sends the session cookie back on later
		// requests.
		CookieHandler.setDefault(new CookieManager());
		// Port 0 asks for any free port; the real port is read from the first connector once the
		// server has started.
		server = new Server(0);
		ServletContextHandler handler = new ServletContextHandler(ServletContextHandler.SESSIONS);
		handler.addServlet(DynamoServlet.class, "/target/*");
		handler.addServlet(new ServletHolder(new HttpServlet() {
			protected void doGet(HttpServletRequest request, HttpServletResponse response) {
				new DynamoRequestDispatcher().dispatchRequest(request, response);
			}
		}), PAGES + "part.duna");
		server.setHandler(handler);
		server.start();
		base = "http://127.0.0.1:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort();
	}

	@AfterClass
	public static void stopServer() throws Exception {
		server.stop();
	}

	/**
	 * Sends a POST when body is non-null, because setDoOutput switches the default method, and a
	 * GET otherwise, and returns the raw response bytes; getInputStream throws on an error status,
	 * which fails the test.
	 */
	private static byte[] request(String path, String body) throws Exception {
		HttpURLConnection connection = (HttpURLConnection) new URL(base + path).openConnection();
		if (body != null) {
			connection.setDoOutput(true);
			try (OutputStream out = connection.getOutputStream()) {
				out.write(body.getBytes(StandardCharsets.UTF_8));
			}
		}
		contentType = connection.getContentType();
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (InputStream in = connection.getInputStream()) {
			in.transferTo(bytes);
		}
		return bytes.toByteArray();
	}

	private static String get(String path) throws Exception {
		return new String(request(path, null), StandardCharsets.UTF_8);
	}

	/** Posts what buildAndSubmitForm sends: one XML element per component, the requester titled. */
	private static String post(String page, String... elements) throws Exception {
		// Builds form-encoded pairs, each component id mapped to its description wrapped in
		// <element>, both URL-encoded and joined by &.
		String body = "";
		for (int i = 0; i < elements.length; i += 2) {
			body += (body.isEmpty() ? "" : "&") + URLEncoder.encode(elements[i], "UTF-8") + "="
					+ URLEncoder.encode("<element>" + elements[i + 1] + "</element>", "UTF-8");
		}
		return new String(request(PAGES + page, body), StandardCharsets.UTF_8);
	}

	@Test
	public void pageRendersBeanValuesAndTypedParameters() throws Exception {
		// The letter in braces, URL-encoded as %7B and %7D, marks each parameter's type;
		// who=Zed{S} is expected to show in main.who.
		String html = get(PAGES + "form.duna?who=Zed%7BS%7D&n=4%7BI%7D");
		assertTrue(html, html.contains("<input id=\"main.name\" value=\"Ann"));
		assertTrue(html, html.contains("type=\"password\""));
		assertTrue(html, html.contains("Some notes\n</textarea>"));
		assertTrue(html, html.contains("type=\"checkbox\" checked"));
		assertTrue(html, html.contains("type=\"radio\""));
		assertTrue(html, html.contains("class=\"datepicker2\""));
		assertTrue(html, html.contains("<option value=\"b\" selected=\"selected\" id=\"main.id_1\">Blue</option>\n</select>"));
		assertTrue(html, html.contains("<option value=\"b\">Bread</option>\n</select>"));
		assertTrue(html, html.contains("align=\"right\">2.50</td>"));
		assertTrue(html, html.contains("xypos=\"1:2\">1.2</td>"));
		assertTrue(html, html.contains("<li><a href=\"home\">Home</a></li>"));
		assertTrue(html, html.contains("data:[{xAxisValue:\"Jan\", yAxisValue:5.5}],\nxkey:\"xAxisValue\",\nykeys:[\"yAxisValue\"]"));
		assertTrue(html, html.contains("a=[{label:\"Roses\", value:\"5\"}]"));
		assertTrue(html, html.contains("<b>Sales</b>\n<span class=\"stats\">\n<i class=\"glyph-icon icon-caret-up font-green\"></i>"));
		assertTrue(html, html.contains("<span id=\"main.who\">Zed"));
		assertTrue(html, html.contains(">31 Jan 2020</span>"));
		assertTrue(html, html.contains("<span id=\"main.msg\" for=\"name\"/>"));
		assertTrue(html, html.contains("<input type=\"hidden\" id=\"main.secretHidden\" value=\"x\"/>"));
		assertTrue(html, html.contains("<input id=\"hiddenthingsform.dunaServletHidden\" type=\"hidden\" value=\"http://127.0.0.1:"));
		assertTrue(html, html.contains("<input id=\"main.formCompIDStrList\" type=\"hidden\" value=\"main.greet,"));
	}

	@Test(timeout = 30000)
	public void tagsShowTextBindingsPanelChildrenAndDates() throws Exception {
		// 05/03/2024 with {D} is expected to render as 05 Mar 2024, so the date is read day first.
		String html = get(PAGES + "tags.duna?who=05/03/2024%7BD%7D");
		assertTrue(html, html.contains("Plain words"));
		assertTrue(html, html.contains(">Ann</label>"));
		assertTrue(html, html.contains("src=\"f.png\""));
		assertTrue(html, html.contains("href=\"b\""));
		assertTrue(html, html.contains("id=\"tags.hid\" value=\"pw\""));
		assertTrue(html, html.contains(">05 Mar 2024</span>"));
		assertTrue(html, html.contains("<div class=\"box-content\">\n<span id=\"tip\">Some notes"));
		// With no date to format the page still renders.
		html = get(PAGES + "tags.duna");
		assertTrue(html, html.contains("Plain words"));
	}

	@Test(timeout = 30000)
	public void pdfOfPageWithCheckedBoxHoldsItsText() throws Exception {
		// Needs the pdftotext program on the path; "-" sends the extracted text to standard
		// output, which is read in full before the check.
		Path file = Files.createTempFile("tags", ".pdf");
		Files.write(file, request(PAGES + "tags.duna?who=05/03/2024%7BD%7D&OUTPUT_TYPE=PDF%7BS%7D", null));
		Process process = new ProcessBuilder("pdftotext", file.toString(), "-").start();
		String text = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		assertTrue(text, text.contains("Plain words"));
	}

	@Test
	public void submitSetsFieldsAndRunsAction() throws Exception {
		// typed parameters of the GET must not turn the following POST into a page load
		get(PAGES + "form.duna?who=Zed%7BS%7D");
		// Components are posted in id and description pairs: an input, an empty textarea, a table
		// whose two rows each hold input main.id_12 with 7 and 8, and the link main.save titled
		// requestingResource.
		String html = post("form.duna", "main.name", "<name>input</name><id>main.name</id><value>Bob</value>",
				"main.notes", "<name>textarea</name><id>main.notes</id><value></value>",
				"main.lines", "<name>table</name><id>main.lines</id><element><name>tr</name><id>main.row</id>"
						+ "<element><name>input</name><id>main.id_12</id><value>7</value></element></element>"
						+ "<element><name>tr</name><id>main.row</id><element><name>input</name><id>main.id_12</id><value>8</value></element></element>",
				"main.save", "<name>a</name><id>main.save</id><value>Save</value><title>requestingResource</title>");
		assertTrue(html, html.contains("<span id=\"main.greet\">Bob"));
		// the submitted table rows are the list's rows now
		assertTrue(html, html.contains("<input value=\"7\n\" id=\"main.id_12\" xypos=\"0:0\"/>")
				&& html.contains("<input value=\"8\n\" id=\"main.id_12\" xypos=\"1:0\"/>"));
		assertTrue(html, html.contains(">Bob</label>"));
		assertTrue(html, html.contains("<span id=\"main.count\">4"));
		// The empty textarea value replaces the bean's earlier Some notes text.
		assertTrue(html, html.contains("\">\n</textarea>") && !html.contains("Some notes"));
	}

	@Test
	public void actionListenerReRendersComponents() throws Exception {
		get(PAGES + "form.duna");
		// reRender names count and source, so the reply is XML with one element per named
		// component instead of a page; without reRender, the second post gets a None element.
		String xml = post("form.duna", "main.more",
				"<name>a</name><id>main.more</id><reRender>count,source</reRender><title>requestingResource</title>");
		assertTrue(contentType, contentType.startsWith("text/xml"));
		assertTrue(xml, xml.startsWith("<xmlresponse>\n\t<count><span id=\"main.count\">13"));
		assertTrue(xml, xml.contains("<source><span id=\"main.source\">main.more"));
		xml = post("form.duna", "main.more", "<name>a</name><id>main.more</id><title>requestingResource</title>");
		assertTrue(xml, xml.contains("<element name=\"None\"/>"));
	}

	@Test
	public void exportsPdfAndExcel() throws Exception {
		// OUTPUT_TYPE=PDF{S} turns the page into a PDF response, which is written to a temporary
		// file for pdftotext.
		byte[] pdf = request(PAGES + "report.duna?OUTPUT_TYPE=PDF%7BS%7D", null);
		assertEquals("application/pdf", contentType);
		Path file = Files.createTempFile("report", ".pdf");
		Files.write(file, pdf);
		Process process = new ProcessBuilder("pdftotext", file.toString(), "-").start();
		String text = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		assertTrue(text, text.contains("Price list") && text.contains("Bread 1.25"));

		String xls = get(PAGES + "report.duna?OUTPUT_TYPE=XLS%7BS%7D");
		assertTrue(contentType, contentType.startsWith("application/vnd.ms-excel"));
		// The é and → check that the Excel export keeps non-ASCII text readable as UTF-8.
		assertTrue(xls, xls.contains("<h1>Price list café →</h1>"));

		get(PAGES + "report.duna?OUTPUT_TYPE=PDF%7BS%7D&OUTPUT_FILE=target/webtest/config/prices.pdf%7BS%7D");
		assertTrue(new File("target/webtest/docroot/DocImages/prices.pdf").length() > 0);
	}

	@Test
	public void servesDocumentsIncludesAndStreams() throws Exception {
		// site.css comes back unchanged when decoded as UTF-8 and typed text/css, while dot.png
		// comes back byte for byte as application/force-download.
		assertEquals("h1::after { content: \"café →\"; }\n", get(PAGES + "site.css"));
		assertEquals("text/css", contentType.split(";")[0]);
		assertArrayEquals(Files.readAllBytes(Paths.get("src/test/resources/web/dot.png")), request(PAGES + "dot.png", null));
		assertEquals("application/force-download", contentType.split(";")[0]);
		// withpart.duna includes part.duna, whose rendered span appears inside the div before the
		// following paragraph.
		String html = get(PAGES + "withpart.duna");
		assertTrue(html, html.contains("<div class=\"part\"><span id=\"partName\">Ann\n</span>\n</div>\n\n<p>After</p>"));
		// a form without an id gets one, and its components are linked under it
		assertTrue(html, html.contains("id=\"form_id_0.id_0\"/><input id=\"form_id_0.formCompIDStrList\" type=\"hidden\" value=\"form_id_0.id_0\"/>"));
		assertEquals(new String(Files.readAllBytes(Paths.get("src/test/resources/web/pages/part.duna"))), get(PAGES + "part.duna"));
	}

	@Test
	public void pageWithoutTagsKeepsItsText() throws Exception {
		String html = get(PAGES + "plain.duna");
		assertTrue(html, html.contains("<p>Only text here</p>\n</body></html>"));
	}

	@Test
	public void adjacentTagsRenderSideBySide() throws Exception {
		String html = get(PAGES + "adjacent.duna");
		assertTrue(html, html.contains("<p><span id=\"first\">Ann\n</span>\n<span id=\"second\">pw\n</span>\n</p>"));
	}
}
