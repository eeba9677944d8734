/*
 * Keeps every byte written through the servlet stream in a public in-memory buffer, so callers can
 * read the raw output or, for a PDF, the text of its pages.
 */
package com.pelbevo.bi.das.reports.handlers;

import java.io.ByteArrayOutputStream;

import javax.servlet.ServletOutputStream;
import javax.servlet.WriteListener;

/**
 * Test helper: a servlet stream that keeps what the report code writes.
 */
public class BufferServletOutputStream extends ServletOutputStream {
	public final ByteArrayOutputStream bytes = new ByteArrayOutputStream();

	public void write(int b) {
		bytes.write(b);
	}

	public boolean isReady() {
		return true;
	}

	public void setWriteListener(WriteListener listener) {
	}

	/**
	 * Parses the buffer as a PDF and joins the text of pages 1 through the page count, each
	 * followed by a newline, because PDF page numbers start at 1.
	 */
	public String pdfText() throws Exception {
		com.lowagie.text.pdf.PdfReader reader = new com.lowagie.text.pdf.PdfReader(bytes.toByteArray());
		com.lowagie.text.pdf.parser.PdfTextExtractor extractor = new com.lowagie.text.pdf.parser.PdfTextExtractor(reader);
		String text = "";
		for (int page = 1; page <= reader.getNumberOfPages(); page++) {
			text += extractor.getTextFromPage(page) + "\n";
		}
		return text;
	}
}
