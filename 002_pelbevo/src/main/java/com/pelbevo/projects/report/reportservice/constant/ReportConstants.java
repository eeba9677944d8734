/*
 * Codes for report types, query types and sort orders, each set with a table pairing its codes
 * with display labels; interface fields are implicitly public, static and final.
 */
package com.pelbevo.projects.report.reportservice.constant;

public interface ReportConstants {
    String ISO_A4 = "ISO_A4";
    String REPORT_INFO = "REPORT_INFO";
    String REPORT_TO_DOWNLOAD = "REPORT_TO_DOWNLOAD";
    String SIMPLE_RPT = "SIMPLE_RPT";
    String COMPLX_RPT = "COMPLX_RPT";
    String SQL_QRY_TY = "SQL_QRY_TY";
    String V_QRY_TY = "V_QRY_TY";
    String SP_QRY_TY = "SP_QRY_TY";
    String DIR_CON_TY = "DIR_CON_TY";
    /**
     * Unlike the other codes, the sort order values are the SQL keywords themselves.
     */
    String SORT_ORDER_ASC = "ASC";
	String SORT_ORDER_DESC = "DESC";
    
	String [][] REPORT_TYPES = {{SIMPLE_RPT, "Simple Report"},{COMPLX_RPT, "Complex Report"}};
	String [][] QUERY_TYPES = {{SP_QRY_TY, "Subprocedure Query"},{SQL_QRY_TY, "SQL Query"},{V_QRY_TY, "View Query"},{DIR_CON_TY, "Direct Connection"}};
	String [][] SORT_ORDER = {{SORT_ORDER_ASC, "Ascending Order"},{SORT_ORDER_DESC, "Descending Order"}};
}
