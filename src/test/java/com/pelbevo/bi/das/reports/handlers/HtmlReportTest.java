/*
 * Runs HTML reports end to end. A template with {@name} parameters, a flat table and a grouped
 * table go into a report object, which is turned into a dispatch table. That table is run through
 * ReportGenerator as HTML and as PDF, and the text of each output is searched. Two further tests
 * call NordevexHTMLReportBuilder directly on temporary template files: one with a style rule
 * before a parameter on the same line, and one with an unclosed parameter tag.
 */
package com.pelbevo.bi.das.reports.handlers;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

import com.pelbevo.projects.dynamo.payload.DynamoDispatchTable;
import com.pelrebex.projects.util.exception.UnclosedParamTagException;

/**
 * A template with parameters, a plain DataTable and a grouped one, sent as HTML and as PDF.
 */
public class HtmlReportTest {

	/**
	 * Builds table data from column names and rows of cell strings; each cell lines up with its
	 * column by position.
	 */
	private static ReportTableData table(String[] columns, String[][] rows) {
		ReportTableData data = new ReportTableData();
		data.setColumnName(columns);
		data.setData(rows);
		return data;
	}

	@Test
	public void fillsParametersAndBothTables() throws Exception {
		HtmlReportObject report = new HtmlReportObject();
		report.setTemplateFileName("src/test/resources/reports/sales.html");
		report.getParameters().put("title", "Sales");
		report.getParameters().put("period", "May");
		report.getParameters().put("items", table(new String[] {"item", "amount"},
				new String[][] {{"Pen", "2"}, {"Ink", "5"}}));
		// B repeats A's detail row: each group must still get its own rows
		report.getParameters().put("sales", table(new String[] {"dept", "item", "amount", "deptTotal"},
				new String[][] {{"A", "Pen", "10", "30"}, {"A", "Ink", "20", "30"}, {"B", "Pen", "10", "1210"},
						{"B", "Cap", "1200", "1210"}}));

		BufferServletOutputStream html = new BufferServletOutputStream();
		new ReportGenerator().runReportAsHTML(null, html, report.getAsDynamoDispatchTable(), null);
		String text = html.bytes.toString();
		assertTrue(text.contains("<h1>Sales for May</h1>"));
		assertTrue(text.contains("<th>Pen</th>\n<th>2</th>\n</tr>\n<tr>\n<th>Ink</th>\n<th>5</th>"));
		// Group B's header is followed by its own heading row and then only its own rows, Pen 10
		// and then Cap, so group A's rows do not leak into it even though Pen 10 appears in both
		// groups.
		assertTrue(text.contains("<th>B</th>\n<tr>\n<th>Item</th>\n<th>Amount</th>\n</tr>\n<tr>\n<th>Pen</th>\n<th>10</th>\n</tr>\n<tr>\n<th>Cap</th>"));

		BufferServletOutputStream pdf = new BufferServletOutputStream();
		new ReportGenerator().runReportAsPDF(null, pdf, report.getAsDynamoDispatchTable(), null);
		String pdfText = pdf.pdfText();
		assertTrue(pdfText, pdfText.contains("Sales for May"));
		// 1,240.00 is 10 + 20 + 10 + 1200, which also equals the two group totals, 30 + 1210.
		assertTrue(pdfText, pdfText.contains("Grand total 1,240.00"));
	}

	@Test
	public void styleRuleBeforeParameterOnOneLine() throws Exception {
		File template = File.createTempFile("styled", ".html");
		template.deleteOnExit();
		// The CSS braces come before {@title} on the same line; the expected heading shows that
		// the parameter is still replaced after them.
		Files.write(template.toPath(), "<style>h1{color:navy}</style><h1>{@title}</h1>\n".getBytes());
		DynamoDispatchTable report = new DynamoDispatchTable();
		report.setTemplateFileName(template.getPath());
		report.getParameters().put("title", "Sales");
		String text = new NordevexHTMLReportBuilder().processParameterPassing(report, null);
		assertTrue(text, text.contains("<h1>Sales</h1>"));
	}

	@Test(expected = UnclosedParamTagException.class)
	public void unclosedParameterFailsTheTemplate() throws Exception {
		File template = File.createTempFile("unclosed", ".html");
		template.deleteOnExit();
		// The {@ is never closed before the line ends, and the builder is expected to reject the
		// template with UnclosedParamTagException.
		Files.write(template.toPath(), "<p>{@title</p>\n".getBytes());
		DynamoDispatchTable report = new DynamoDispatchTable();
		report.setTemplateFileName(template.getPath());
		new NordevexHTMLReportBuilder().processParameterPassing(report, null);
	}
}
