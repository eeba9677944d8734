/*
 * Holiday orientations, each with a display label that toString returns; the declaration order
 * fixes the ordinals that HolidayDayEntity stores and maps back.
 */
package com.pelbevo.dynamo.setup.entities;

public enum HolidayOrientType {
	NONE("None"), 
	FIXED_ANNUAL_DATE("Fixed Annual Date"), 
	VARIABLE_ANNUAL_DATE(
			"Variable Annual Date"), 
			ONE_OFF_DATE("One Off Date");

	private String value;

	HolidayOrientType(String value) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}

	@Override
	public String toString() {
		return this.getValue();
	}

	/**
	 * Matches the label ignoring case, so "one off date" gives ONE_OFF_DATE; null or unknown text
	 * matches nothing and throws.
	 */
	public static HolidayOrientType getEnum(String value) {
		HolidayOrientType enType = null;
		for (HolidayOrientType v : values()) {
			if (v.getValue().equalsIgnoreCase(value)) {
				enType = v;
				break;
			}
		}

		if (enType == null) {
			throw new IllegalArgumentException();
		}

		return enType;
	}
}
