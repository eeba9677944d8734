/*
 * Weekend rules for a holiday, each with a display label that toString returns; their ordinals are
 * what HolidayDayEntity stores.
 */
package com.pelbevo.dynamo.setup.entities;

public enum HolidayWeekendRecognitionType {
	NONE("None"), 
	NEXT_WORKING_DAY("Next Business Day"), 
	SAME_DAY("Same Day");

	private String value;

	HolidayWeekendRecognitionType(String value) {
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
	 * Matches labels rather than constant names, ignoring case: "next business day" gives
	 * NEXT_WORKING_DAY, while "next working day" or null throws IllegalArgumentException.
	 */
	public static HolidayWeekendRecognitionType getEnum(String value) {
		HolidayWeekendRecognitionType enType = null;
		for (HolidayWeekendRecognitionType v : values()) {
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
