/*
 * Component type codes for report fields, with COMPONENT_TYPES pairing each code with a display
 * label.
 */
package com.pelbevo.projects.report.reportservice.constant;

public interface ComponentTypeConstants {
	public static final String CBO_FIELD = "CBO_FIELD";
	public static final String NO_FIELD = "NO_FIELD";
	public static final String TXT_FIELD = "TXT_FIELD";
	public static final String DATE_FIELD = "DATE_FIELD";
	public static final String AGENCY_FIELD = "AGENCY_FIELD";
	public static final String CLIENT_FIELD = "CLIENT_FIELD";
	
	/**
	 * Each inner array is {code, label}, with the code at index 0 and the label at index 1.
	 */
	public static final String [][] COMPONENT_TYPES = {{TXT_FIELD, "Text Field"},{NO_FIELD, "Numeric Field"},{DATE_FIELD, "Date Field"},{CBO_FIELD, "Selection List"},{AGENCY_FIELD, "Agency List"},{CLIENT_FIELD, "Client List"}};
}
