/*
 * Drives each ReportGenerator overload that fills the Jasper design rows.jrxml. The inputs are a
 * column-and-row ReportObject written to files, lists of table report objects, a transporter of
 * rows with private fields, and a report entity sent either to the response or to a file. Output
 * PDFs are reduced to text through BufferServletOutputStream and searched for the title and the
 * row values; a missing compiled template must leave the stream empty.
 */
package com.pelbevo.bi.das.reports.handlers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.pelbevo.bi.projects.common.reports.NordevexReportTransporter;
import com.pelbevo.bi.projects.common.reports.NordevexTableReport;
import com.pelbevo.projects.report.entities.NordevexReportEntity;
import com.pelbevo.projects.report.entities.NordevexReportFieldMetaEntity;

/**
 * Each ReportGenerator overload fills the test design rows.jrxml through ReportServer.
 */
public class JasperReportTest {
	/**
	 * The source design shared by every test; tests that skip the compile step set it directly as
	 * the template file.
	 */
	private static final String DESIGN = "src/test/resources/reports/rows.jrxml";

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/** A table report row whose fields are private. */
	public static class SaleRow extends NordevexTableReport {
		/**
		 * There are no getters: productName and totalAmount match the names used as ReportObject
		 * columns and TableReportObject properties, and the values are expected to reach the PDF
		 * anyway.
		 */
		private String productName;
		private String totalAmount;

		SaleRow(String productName, String totalAmount) {
			this.productName = productName;
			this.totalAmount = totalAmount;
		}
	}

	/**
	 * Copies finished PDF bytes into a buffer stream only to reuse its page-text extraction.
	 */
	private static String pdfText(byte[] pdf) throws Exception {
		BufferServletOutputStream stream = new BufferServletOutputStream();
		stream.write(pdf);
		return stream.pdfText();
	}

	@Test
	public void reportObjectIsCompiledFilledAndWritten() throws Exception {
		ReportObject report = new ReportObject();
		report.setColumnName(new String[] {"productName", "totalAmount"});
		report.setData(new String[][] {{"Pen", "10"}, {"Ink", "20"}});
		report.getParameters().put("title", "Stock");
		report.setDesignFileName(DESIGN);
		// The template and output paths point into the temporary folder; rows.pdf is read back
		// from there afterwards.
		report.setTemplateFileName(folder.getRoot() + "/rows.jasper");
		report.setOutputFileName(folder.getRoot() + "/rows.pdf");
		new ReportGenerator().generateReportInPDF(report);
		String text = pdfText(Files.readAllBytes(new File(folder.getRoot(), "rows.pdf").toPath()));
		assertTrue(text, text.contains("Stock") && text.contains("Pen 10") && text.contains("Ink 20"));

		// With the template pointing at the design itself, getReportObjectnPDF fills the report
		// without the compiled file, and the returned print is inspected rather than written.
		report.setTemplateFileName(DESIGN);
		// the title and two cells for each of the two rows
		assertEquals(5, new ReportGenerator().getReportObjectnPDF(report).getPages().get(0).getElements().size());
	}

	@Test
	public void tableRowsAreReadByFieldName() throws Exception {
		List<TableReportObject> rows = new ArrayList<TableReportObject>();
		for (String name : new String[] {"Pen", "Ink"}) {
			TableReportObject row = new TableReportObject();
			row.setProductName(name);
			// The total is the name length followed by 0, so both Pen and Ink give 30; the check
			// looks for Ink 30.
			row.setTotalAmount(name.length() + "0");
			row.setTemplateFileName(DESIGN);
			rows.add(row);
		}
		BufferServletOutputStream out = new BufferServletOutputStream();
		new ReportGenerator().runReportAsPDF(null, out, rows);
		assertTrue(out.pdfText().contains("Ink 30"));

		NordevexReportTransporter transporter = new NordevexReportTransporter();
		transporter.setTemplateFileName(DESIGN);
		transporter.getParameters().put("title", "Private rows");
		// Rows go into the list returned by getReportList, so the transporter holds them itself.
		transporter.getReportList().add(new SaleRow("Cap", "7"));
		transporter.getReportList().add(new SaleRow("Box", "8"));
		out = new BufferServletOutputStream();
		new ReportGenerator().runReportAsPDF(null, out, transporter);
		String text = out.pdfText();
		assertTrue(text, text.contains("Private rows") && text.contains("Cap 7") && text.contains("Box 8"));
	}

	/** A missing compiled template is printed, not thrown to the caller, and nothing is sent. */
	@Test
	public void missingCompiledTemplateIsReported() {
		TableReportObject row = new TableReportObject();
		row.setTemplateFileName(folder.getRoot() + "/none.jasper");
		BufferServletOutputStream out = new BufferServletOutputStream();
		new ReportGenerator().runReportAsPDF(null, out, Arrays.asList(row));
		assertEquals(0, out.bytes.size());
	}

	@Test
	public void reportEntityGoesToPageAndToFile() throws Exception {
		NordevexReportEntity report = new NordevexReportEntity();
		// Report id 77 decides the file name RprtFile_77.pdf that FILE_OP returns below.
		report.setReportID(77);
		report.setTemplateFileName(DESIGN);
		report.getParameters().put("title", "Entity");
		// The field meta entries name the columns in order, and each object row below lists its
		// values in that same order, for example Pen then 10.
		for (String name : new String[] {"productName", "totalAmount"}) {
			NordevexReportFieldMetaEntity meta = new NordevexReportFieldMetaEntity();
			meta.setEntityFieldName(name);
			report.getAbstractFieldMetaList().add(meta);
		}
		report.getObjectFieldList().add(Arrays.<Object>asList("Pen", 10));
		report.getObjectFieldList().add(Arrays.<Object>asList("Ink", 20));

		BufferServletOutputStream out = new BufferServletOutputStream();
		// PAGE_OP writes to the given stream and returns an empty string; FILE_OP, with a null
		// stream, returns the file name instead.
		assertEquals("", new ReportGenerator().runReportAsPDF(null, out, report, "PAGE_OP"));
		String text = out.pdfText();
		assertTrue(text, text.contains("Entity") && text.contains("Ink 20"));

		assertEquals("RprtFile_77.pdf", new ReportGenerator().runReportAsPDF(null, null, report, "FILE_OP"));
		// The file is written under docroot relative to the working directory, not in the
		// temporary folder, so it is deleted in finally even when an assertion fails.
		File written = new File("docroot/RprtFile_77.pdf");
		try {
			text = pdfText(Files.readAllBytes(written.toPath()));
			assertTrue(text, text.contains("Entity") && text.contains("Pen 10"));
		} finally {
			written.delete();
		}
	}
}
