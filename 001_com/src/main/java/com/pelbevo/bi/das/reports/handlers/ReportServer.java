package com.pelbevo.bi.das.reports.handlers;

import com.lowagie.text.Document;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.DefaultFontMapper;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfTemplate;
import com.lowagie.text.pdf.PdfWriter;

import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.ServletOutputStream;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.JasperExportManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.util.JRLoader;

import org.jfree.chart.JFreeChart;

/**
 * Runs JasperReports templates and writes the result as PDF. A template file name ending in
 * ".jrxml" is a design that is compiled before filling; any other name is a compiled (.jasper)
 * report. Errors are printed and the call returns without output.
 */
public class ReportServer {
	private Map<String, Object> parameters = new HashMap<String, Object>();
	private String designFileName = "";
	private String templateFileName = "";
	private String outputFile = "";

	/**
	 * Fills the report and writes the PDF to outputFile. When a design file is named, it is
	 * compiled first, into templateFileName if one is named.
	 */
	public void exportReportToPDF(JRDataSource dataSource) {
		try {
			JasperPrint print = fillReport(dataSource);
			JasperExportManager.exportReportToPdfFile(print, outputFile);
		} catch (JRException ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Returns the filled report, or null when it cannot be filled.
	 */
	public JasperPrint getJasperPdfObject(JRDataSource dataSource) {
		JasperPrint print = null;
		try {
			print = fillReport(dataSource);
		} catch (JRException ex) {
			ex.printStackTrace();
		}
		return print;
	}

	public void exportReportToRUN(InputStream reportStream, ServletOutputStream servletStream, JRDataSource dataSource) {
		exportReportToRUN(reportStream, servletStream, dataSource, parameters);
	}

	/**
	 * Fills the template read from reportStream with the given parameters and streams the PDF.
	 */
	public void exportReportToRUN(InputStream reportStream, ServletOutputStream servletStream, JRDataSource dataSource, Map<String, Object> parameters) {
		try {
			JasperReport report;
			if (isDesignFile(templateFileName)) {
				report = JasperCompileManager.compileReport(reportStream);
			} else if (reportStream != null) {
				report = (JasperReport) JRLoader.loadObject(reportStream);
			} else {
				throw new JRException("Compiled report not found: " + templateFileName);
			}
			JasperPrint print = JasperFillManager.fillReport(report, parameters, dataSource);
			JasperExportManager.exportReportToPdfStream(print, servletStream);
		} catch (JRException ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Draws the chart on a single PDF page of the given size and streams it.
	 */
	public void exportChartToPDF(JFreeChart chart, ServletOutputStream servletStream, int width, int height) {
		Document document = new Document(new Rectangle(width, height));
		try {
			PdfWriter writer = PdfWriter.getInstance(document, servletStream);
			document.open();
			PdfContentByte content = writer.getDirectContent();
			PdfTemplate template = content.createTemplate(width, height);
			Graphics2D graphics = template.createGraphics(width, height, new DefaultFontMapper());
			chart.draw(graphics, new Rectangle2D.Double(0, 0, width, height));
			graphics.dispose();
			content.addTemplate(template, 0, 0);
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			if (document.isOpen()) {
				document.close();
			}
		}
	}

	private JasperPrint fillReport(JRDataSource dataSource) throws JRException {
		JasperReport report;
		if (hasText(designFileName)) {
			if (hasText(templateFileName)) {
				JasperCompileManager.compileReportToFile(designFileName, templateFileName);
				report = (JasperReport) JRLoader.loadObjectFromFile(templateFileName);
			} else {
				report = JasperCompileManager.compileReport(designFileName);
			}
		} else if (isDesignFile(templateFileName)) {
			report = JasperCompileManager.compileReport(templateFileName);
		} else {
			report = (JasperReport) JRLoader.loadObjectFromFile(templateFileName);
		}
		return JasperFillManager.fillReport(report, parameters, dataSource);
	}

	private boolean hasText(String value) {
		return value != null && value.trim().length() > 0;
	}

	private boolean isDesignFile(String fileName) {
		return fileName != null && fileName.trim().toLowerCase().endsWith(".jrxml");
	}

	public void setParameters(Map<String, Object> parameters) {
		this.parameters = parameters;
	}

	public void setDesignFileName(String designFileName) {
		this.designFileName = designFileName;
	}

	public void setTemplateFileName(String templateFileName) {
		this.templateFileName = templateFileName;
	}

	public void setOutputFile(String outputFile) {
		this.outputFile = outputFile;
	}
}
