/*
 * Plain integer constants: twenty checklist item codes numbered 1 to 20 in sequence, and two flag
 * codes. The flag values 1 and 2 are the same numbers as the first two item codes, so a stored int
 * means nothing unless you know which kind of code it holds.
 */
package com.pelbevo.projects.annotations.types;

/**
 * This class holds static constants for each checklist element in the system
 */

public class ChecklistConstant {

	/**
	 * Item codes are consecutive and unique, running from 1 to 20 with no gaps.
	 */
	public final static int COMPLETE_CLAIM_FORM = 1;
	public final static int TOW_FEE_RECEIPT = 2;
	public final static int ORIGINAL_VEHICLE_LICENSE = 3;
	public final static int DRIVERS_LICENSE = 4;
	public final static int LOSS_REPORT_FORM = 5;
	public final static int FINAL_POLICE_REPORT = 6;
	public final static int DISCHARGE_CERTIFICATE = 7;
	public final static int DEATH_CERTIFICATE = 8;
	public final static int ITEMIZED_MED_BILL_AND_PAY_RECEIPT = 9;
	public final static int ESTIMATE_OF_REPAIRS = 10;
	public final static int ORIGINAL_INSURANCE_CERTIFICATE = 11;
	public final static int IGNITION_LOCK_KEYS = 12;
	public final static int THIRD_PARTY_CORRESPONDENCE = 13;
	public final static int INTERIM_POLICE_REPORT = 14;
	public final static int EVIDENCE_OF_PREMIUM_PAYMENT = 15;
	public final static int EVIDENCE_OF_ATD = 16;
	public final static int PURCHASE_INVOICE = 17;
	public final static int PHOTOGRAPH_OF_VEHICLE = 18;
	public final static int LETTER_OF_UNDERTAKING = 19;
	public final static int POLICE_EXTRACT = 20;

	/**
	 * The two flags are separate values; compare flags against these constants, never against item
	 * codes that share the numbers.
	 */
	public final static int REQUIRED_FLAG = 1;
	public final static int RECEIVED_FLAG = 2;
	
}
