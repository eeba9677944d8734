/*
 * Builds chart entities over three rows of month, sales and cost, renders each one through
 * ChartPlotHandler as a Base64 PNG and decodes it to check its size. It then exports a bar chart
 * to PDF through ReportGenerator and checks the page count and width.
 */
package com.pelbevo.projects.dynamo.html.dataobjects;

import static org.junit.Assert.assertEquals;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.util.Arrays;
import java.util.Base64;

import javax.imageio.ImageIO;

import org.junit.Test;

import com.lowagie.text.pdf.PdfReader;
import com.pelbevo.bi.das.reports.handlers.BufferServletOutputStream;
import com.pelbevo.bi.das.reports.handlers.ReportGenerator;
import com.pelbevo.projects.report.entities.ChartDimension;
import com.pelbevo.projects.report.entities.ChartType;
import com.pelbevo.projects.report.entities.NordevexChartEntity;
import com.pelbevo.projects.report.entities.NordevexReportFieldMetaEntity;
import com.pelbevo.projects.report.entities.NordevexVerticalFieldEntity;
import com.pelbevo.projects.report.entities.PlotOrientationType;

/**
 * Every pie and bar chart, 2D and 3D, with one and with two series, is a 700x475 PNG; a
 * chart exports to a one-page PDF.
 */
public class ChartPlotHandlerTest {

	/**
	 * series selects one or two vertical fields, sales and then cost; each row holds the month
	 * label and both amounts in the meta-entry order, mixing int and double values.
	 */
	private static NordevexChartEntity chart(ChartType type, ChartDimension dimension, int series) {
		NordevexChartEntity chart = new NordevexChartEntity();
		chart.setChartTitle("Sales");
		chart.setChartType(type);
		chart.setDimension(dimension);
		chart.setPlotOrientation(PlotOrientationType.VERTICAL);
		chart.setHorizontalFieldName("month");
		chart.setVerticalFieldName("amount");
		for (String name : new String[] {"month", "sales", "cost"}) {
			NordevexReportFieldMetaEntity meta = new NordevexReportFieldMetaEntity();
			meta.setEntityFieldName(name);
			chart.getAssociatedReport().getAbstractFieldMetaList().add(meta);
		}
		for (int i = 0; i < series; i++) {
			NordevexVerticalFieldEntity field = new NordevexVerticalFieldEntity();
			field.setFieldName(i == 0 ? "sales" : "cost");
			chart.getVerticalFieldList().add(field);
		}
		chart.getAssociatedReport().getObjectFieldList().add(Arrays.<Object>asList("Jan", 10, 4.5));
		chart.getAssociatedReport().getObjectFieldList().add(Arrays.<Object>asList("Feb", 20, 6));
		chart.getAssociatedReport().getObjectFieldList().add(Arrays.<Object>asList("Mar", 15, 9));
		return chart;
	}

	@Test
	public void buildsEachChartAsPng() throws Exception {
		ChartPlotHandler handler = new ChartPlotHandler();
		for (ChartType type : new ChartType[] {ChartType.SIMPLE_PIE, ChartType.MULTIPLE_PIE, ChartType.BAR, ChartType.STACKED_BAR}) {
			for (ChartDimension dimension : ChartDimension.values()) {
				// Multiple pie starts at two series, so it is tried only with two, while the other
				// types run with one and with two, giving 2 + 1 + 2 + 2 = 7 charts per dimension.
				for (int series = type == ChartType.MULTIPLE_PIE ? 2 : 1; series <= 2; series++) {
					String png = handler.buildChart(chart(type, dimension, series));
					BufferedImage image = ImageIO.read(new ByteArrayInputStream(Base64.getDecoder().decode(png)));
					assertEquals(type + " " + dimension + " " + series, 700, image.getWidth());
					assertEquals(475, image.getHeight());
				}
			}
		}

		BufferServletOutputStream pdf = new BufferServletOutputStream();
		// The 400 by 300 size passed to the export becomes the PDF page size; the width is checked
		// within 0.1 points.
		new ReportGenerator().exportChartToPDF(handler.createBarChart(chart(ChartType.BAR, ChartDimension.TWO_DIMENSION, 2)), pdf, 400, 300);
		PdfReader reader = new PdfReader(pdf.bytes.toByteArray());
		assertEquals(1, reader.getNumberOfPages());
		assertEquals(400, reader.getPageSize(1).getWidth(), 0.1);
	}
}
