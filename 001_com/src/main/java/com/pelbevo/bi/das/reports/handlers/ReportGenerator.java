/*
 * Turns report objects into output along several paths: JasperReports exports through
 * ReportServer, fed by a data source built from the report's columns and rows; HTML produced by
 * NordevexHTMLReportBuilder, either printed directly or parsed and rendered to PDF with
 * ITextRenderer; and an iText table built without any template. Streaming methods write straight
 * to the given servlet stream, while generateReportInPDF and the FILE_OP branch write a file.
 * Exceptions inside the try blocks are printed and swallowed, so callers then see only missing or
 * partial output, or an empty string where one is returned.
 */
package com.pelbevo.bi.das.reports.handlers;

import com.lowagie.text.Cell;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.Image;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Table;
import com.lowagie.text.html.HtmlWriter;
import com.lowagie.text.pdf.PdfWriter;
import com.lowagie.text.rtf.RtfWriter2;
import com.pelbevo.abstractobjects.AbstractFieldMetaEntity;
import com.pelbevo.bi.projects.common.reports.NordevexReportTransporter;
import com.pelbevo.bi.projects.common.reports.NordevexTableReportDataSource;
import com.pelbevo.bi.projects.web.commons.bean.NordevexAnyReportDataSource;
import com.pelbevo.projects.dynamo.payload.DynamoDispatchTable;
import com.pelbevo.projects.report.entities.NordevexReportEntity;

import java.awt.Color;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.math.BigDecimal;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.ServletOutputStream;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import net.sf.jasperreports.engine.JasperPrint;

import org.jfree.chart.JFreeChart;
import org.w3c.dom.Document;
import org.xhtmlrenderer.pdf.ITextRenderer;
import org.xml.sax.InputSource;

public class ReportGenerator {

    private static final String PAYMENT_FOLDER = "PaymentConfig";
    /**
     * Relative path joined with the platform separator, so it depends on the directory the process
     * runs from.
     */
    private static final String COMPANY_LOGO_IMG = PAYMENT_FOLDER+File.separator+"images"+File.separator+"SampleCoLogo.JPG";
	
	public void generateReportInPDF(ReportObject reportObject) {		
		// The design, template and output file names all come from reportObject, and ReportServer
		// writes the PDF to that output file rather than to a stream.
		ReportDataSource dSource = new ReportDataSource();
		dSource.setColumnName(reportObject.getColumnName());
		dSource.setData(reportObject.getData());
		
		ReportServer reporter = new ReportServer();
		reporter.setParameters(reportObject.getParameters());
		reporter.setDesignFileName(reportObject.getDesignFileName());
		reporter.setTemplateFileName(reportObject.getTemplateFileName());
		reporter.setOutputFile(reportObject.getOutputFileName());
		reporter.exportReportToPDF(dSource);
	}
	
	/**
	 * Unlike generateReportInPDF, no design or output file is set; only parameters and template
	 * reach ReportServer, and its JasperPrint is returned for the caller to export.
	 */
	public JasperPrint getReportObjectnPDF(ReportObject reportObject) {		
		ReportDataSource dSource = new ReportDataSource();
		dSource.setColumnName(reportObject.getColumnName());
		dSource.setData(reportObject.getData());
		
		ReportServer reporter = new ReportServer();
		reporter.setParameters(reportObject.getParameters());
		reporter.setTemplateFileName(reportObject.getTemplateFileName());
		
		return reporter.getJasperPdfObject(dSource);
	}
	
	public void runReportAsPDF(InputStream reportStream, ServletOutputStream servletStream, DynamoDispatchTable reportObject, URL srcURL) {
		NordevexHTMLReportBuilder reportBuilder = new NordevexHTMLReportBuilder();
		
		try {
			String processedText = reportBuilder.processParameterPassing(reportObject, srcURL);
			DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
			// The text is encoded with the platform default charset and parsed as XML, so it must
			// be well-formed; a parse error is caught below and nothing is written.
			Document doc = builder.parse(new InputSource(new ByteArrayInputStream(processedText.getBytes())));
			
			ITextRenderer renderer = new ITextRenderer();
			renderer.setDocument(doc, null );
			// layout() has to run before createPDF, which then writes the whole document to the
			// servlet stream.
			renderer.layout();
			renderer.createPDF(servletStream);
		} catch(Exception ex) {
			ex.printStackTrace();
		}
	}
	
	public void runReportAsHTML(InputStream reportStream, ServletOutputStream servletStream, DynamoDispatchTable reportObject, URL srcURL) {
		NordevexHTMLReportBuilder reportBuilder = new NordevexHTMLReportBuilder();
		
		try {
			String processedText = reportBuilder.processParameterPassing(reportObject, srcURL);
			// The HTML text is written as-is with no parsing, so unlike the PDF paths it need not
			// be well-formed XML.
			servletStream.print(processedText);
		} catch(Exception ex) {
			ex.printStackTrace();
		}
	}
	
	public void printReportAsPDF(InputStream reportStream, ServletOutputStream servletStream, DynamoDispatchTable reportObject, URL srcURL) {
		NordevexHTMLReportBuilder reportBuilder = new NordevexHTMLReportBuilder();
		
		try {
			
			// Same steps as the dispatch-table runReportAsPDF: build the HTML, parse it to a DOM,
			// lay it out and stream the PDF.
			String processedText = reportBuilder.processParameterPassing(reportObject, srcURL);
			DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
			Document doc = builder.parse(new InputSource(new ByteArrayInputStream(processedText.getBytes())));
			  
			ITextRenderer renderer = new ITextRenderer();
			renderer.setDocument(doc, null );
			renderer.layout();
			renderer.createPDF(servletStream);
		} catch(Exception ex) {
			ex.printStackTrace();
		}
	}
	
	public void runReportAsPDF(InputStream reportStream, ServletOutputStream servletStream, List<TableReportObject> reportList) {
		TableReportDataSource dSource = new TableReportDataSource();
		// Column names and the template come from the first report in the list, so an empty list
		// throws IndexOutOfBoundsException before anything is written; the whole list then becomes
		// the data.
		dSource.setColumnName(reportList.get(0).getFieldNameList());
		dSource.setData(reportList);
		
		ReportServer reporter = new ReportServer();
		reporter.setTemplateFileName(reportList.get(0).getTemplateFileName());
		// With no stream given, the template path is opened as a file; if that fails the error is
		// printed and nothing is exported.
		if(reportStream == null) {
			try {
				reportStream = new FileInputStream(reportList.get(0).getTemplateFileName());
			} catch(Exception ex) {
				ex.printStackTrace();
				return;
			}
		}
		// Outside the try, so any exception from the export is not caught here.
		reporter.exportReportToRUN(reportStream, servletStream, dSource);
	}
	public void runReportAsPDF(InputStream reportStream, ServletOutputStream servletStream, NordevexReportTransporter report) {
		NordevexTableReportDataSource dSource = new NordevexTableReportDataSource();
		// Field names come from the first report in the transporter's list, while the template
		// path and parameters come from the transporter itself.
		dSource.setColumnName(report.getReportList().get(0).getFieldNameList());
		dSource.setData(report.getReportList());
		
		ReportServer reporter = new ReportServer();
		reporter.setTemplateFileName(report.getTemplateFileName());
		if(reportStream == null) {
			try {
				reportStream = new FileInputStream(report.getTemplateFileName());
			} catch(Exception ex) {
				ex.printStackTrace();
				return;
			}
		}
		reporter.exportReportToRUN(reportStream, servletStream, dSource, report.getParameters());
	}
	
	public String runReportAsPDF(InputStream reportStream, ServletOutputStream servletStream, NordevexReportEntity report, String printType) {
		// printType picks the output: PAGE_OP streams the report and returns "", FILE_OP writes a
		// file and returns its name, any other value exports nothing and returns "". A null
		// printType throws NullPointerException.
		String receiptStr = "";
		NordevexAnyReportDataSource dSource = new NordevexAnyReportDataSource();
		
		//column name list
		List<String> columnNameList = new ArrayList<String>();
		for(AbstractFieldMetaEntity fieldMeta: report.getAbstractFieldMetaList()) {
			columnNameList.add(fieldMeta.getEntityFieldName());
		}
		dSource.setColumnName(columnNameList);
		
		dSource.setData(report.getObjectFieldList());
		
		ReportServer reporter = new ReportServer();
		reporter.setTemplateFileName(report.getTemplateFileName());
		// The template file is opened only for PAGE_OP; the FILE_OP branch exports from the data
		// source without this stream.
		if(reportStream == null && printType.equals("PAGE_OP")) {
			try {
				reportStream = new FileInputStream(report.getTemplateFileName());
			} catch(Exception ex) {
				ex.printStackTrace();
				return "";
			}
		}
		if(printType.equals("PAGE_OP")) {
			reporter.exportReportToRUN(reportStream, servletStream, dSource, report.getParameters());
		} else if(printType.equals("FILE_OP")) {
			try {
				// Example: report ID 42 gives "RprtFile_42.pdf", written to
				// docroot/RprtFile_42.pdf relative to the working directory; parent directories
				// and the file are created before export, and the returned name omits the docroot
				// prefix.
				receiptStr = String.valueOf("RprtFile_"+report.getReportID())+".pdf";
				String outputFileStr = "docroot"+"/"+receiptStr;
				File outputFile = new File(outputFileStr);
				outputFile.getParentFile().mkdirs();
				if(!outputFile.exists()) {outputFile.createNewFile();}
				reporter.setOutputFile(outputFile.getCanonicalPath());
				// Parameters are set on the reporter only in this branch; PAGE_OP passes them
				// straight to exportReportToRUN instead.
				reporter.setParameters(report.getParameters());
			} catch(Exception ex) {
				ex.printStackTrace();
				return "";
			}
			reporter.exportReportToPDF(dSource);
		}
		
		return receiptStr;
	}
	
	public void generateNonTemplateReport(InputStream reportStream, ServletOutputStream servletStream, NordevexReportEntity report, String reportFormat) {
		com.lowagie.text.Document document = new com.lowagie.text.Document();
		
		try {
			// Format matching ignores case; any other format binds no writer to servletStream, so
			// nothing reaches it.
			if(reportFormat.equalsIgnoreCase("PDF"))
				PdfWriter.getInstance(document, servletStream);
			else if(reportFormat.equalsIgnoreCase("rtf"))
				RtfWriter2.getInstance( document, servletStream );
			else if(reportFormat.equalsIgnoreCase("html"))
				HtmlWriter.getInstance( document, servletStream );
			
			document.open();
			
			// If the logo cannot be loaded, the exception ends the method after the document was
			// opened, so neither the table nor close() is reached.
			Image image = Image.getInstance(COMPANY_LOGO_IMG);
			image.setAlignment(Element.ALIGN_LEFT);
		    image.scalePercent(20f);
		    document.add(image);
			
			//** Table and Cell, unlike PdfPTable, are written by the PDF, RTF and HTML writers alike **
			Cell cell = new Cell(new Paragraph(report.getReportTitle(), new Font(Font.HELVETICA, 14, Font.BOLD)));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
			cell.setBorder(0);
			cell.setHeader(true);
			
			// One column per field metadata entry; the title cell spans all of them and, closed
			// off by endHeaders, is the table's only header row.
			Table table = new Table(report.getAbstractFieldMetaList().size());
			cell.setColspan(report.getAbstractFieldMetaList().size());
			table.addCell(cell);
			table.endHeaders();
			
			
			//Print Fields in Bold
			for(AbstractFieldMetaEntity fieldMeta: report.getAbstractFieldMetaList()) {
				cell = new Cell(new Paragraph(fieldMeta.getEntityFieldName(), new Font(Font.HELVETICA, 12, Font.BOLD)));
				cell.setHorizontalAlignment(Element.ALIGN_CENTER);
				cell.setBackgroundColor(Color.lightGray);
				table.addCell(cell);
			}
			
			//Report Content
			int rowIndex = 0;
			Color color;
			// Cells fill the table left to right, so each inner list must hold one value per field
			// column for rows to line up; rows with an even rowIndex (0, 2, …) get the first
			// colour, odd ones the second.
			for(List<Object> fieldList: report.getObjectFieldList()) {
				if(rowIndex % 2 == 0)
					color = Color.decode("#99C68E");
				else
					color = Color.decode("#FFFFFF");
				for(Object field: fieldList) {
					cell = new Cell(new Paragraph(field.toString(), new Font(Font.HELVETICA, 11, Font.NORMAL)));
					cell.setBackgroundColor(color);
					//Numeric types are right aligned, everything else left aligned
					if(field instanceof Integer || field instanceof Double || field instanceof BigDecimal)
						cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
					else
						cell.setHorizontalAlignment(Element.ALIGN_LEFT);
					table.addCell(cell);
				}
				rowIndex++;
			}
			document.add(table);

			// close() completes the output to servletStream; it is skipped whenever anything above
			// throws.
			document.close();
		} catch(Exception ex) {
			ex.printStackTrace();
		}
	}
	
	public void exportChartToPDF(JFreeChart chart, ServletOutputStream servletStream, int width, int height) {
		ReportServer reporter = new ReportServer();
		reporter.exportChartToPDF(chart, servletStream, width, height);
	}
}
