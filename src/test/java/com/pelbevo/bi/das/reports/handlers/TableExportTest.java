/*
 * Builds one report entity with a title, two named columns and two rows, and exports it through
 * generateNonTemplateReport in a given format. PDF output is turned into text before the title and
 * values are searched; RTF and HTML are read as raw bytes.
 */
package com.pelbevo.bi.das.reports.handlers;

import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

import com.pelbevo.projects.report.entities.NordevexReportEntity;
import com.pelbevo.projects.report.entities.NordevexReportFieldMetaEntity;

/**
 * A report entity's rows exported without a template as PDF, RTF and HTML.
 */
public class TableExportTest {

	private static String export(String format) throws Exception {
		NordevexReportEntity report = new NordevexReportEntity();
		report.setReportTitle("Stock list");
		for (String name : new String[] {"product", "quantity"}) {
			NordevexReportFieldMetaEntity meta = new NordevexReportFieldMetaEntity();
			meta.setEntityFieldName(name);
			report.getAbstractFieldMetaList().add(meta);
		}
		report.getObjectFieldList().add(Arrays.<Object>asList("Pen", 10));
		report.getObjectFieldList().add(Arrays.<Object>asList("Ink", 20));
		BufferServletOutputStream out = new BufferServletOutputStream();
		new ReportGenerator().generateNonTemplateReport(null, out, report, format);
		// Only the exact string PDF is decoded as a PDF; the lowercase rtf and html results are
		// checked as text, RTF by its {\rtf1 header.
		return format.equals("PDF") ? out.pdfText() : out.bytes.toString();
	}

	@Test
	public void exportsRowsInEachFormat() throws Exception {
		String pdf = export("PDF");
		assertTrue(pdf, pdf.contains("Stock list") && pdf.contains("Pen 10") && pdf.contains("Ink 20"));
		String rtf = export("rtf");
		assertTrue(rtf, rtf.startsWith("{\\rtf1") && rtf.contains("Stock list") && rtf.contains("Ink"));
		String html = export("html");
		assertTrue(html, html.contains("Stock list") && html.contains("Ink") && html.contains("quantity"));
	}
}
