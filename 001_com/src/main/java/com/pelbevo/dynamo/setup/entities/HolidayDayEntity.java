/*
 * Maps a HOLIDAY_DAY row to a holiday's name, date, orientation, weekend rule and approval fields.
 * Equality and hashing go by the name alone, ignoring case. equalsByDate answers a separate
 * question that this entity's orientation decides. Both enum fields are stored as ordinals, and
 * the int setters map such ordinals back to constants. The action trail is transient, so it is
 * neither persisted nor serialized, and cloneEntity does not copy it.
 */
package com.pelbevo.dynamo.setup.entities;

import com.pelrebex.projects.commons.DateUtil;
import com.pelbevo.abstractobjects.AbstractEntity;
import com.pelbevo.dynamo.common.entities.BusinessActionTrailEntity;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "HOLIDAY_DAY")
public class HolidayDayEntity extends AbstractEntity implements Serializable {

	@Id
	@Column(name = "HOLIDAY_DAY_ID", columnDefinition = "NUMBER(10)")
	private int holidayDayID;

	@Column(name = "HOLIDAY_NAME", columnDefinition = "VARCHAR2(100)")
	private String holidayName;

	@Column(name = "HOLIDAY_DATE", columnDefinition = "DATE")
	@Temporal(TemporalType.DATE)
	private Date holidayDate;

	/**
	 * Stored as the constant's ordinal, so the declaration order in HolidayOrientType decides what
	 * each stored number means.
	 */
	@Column(name = "HOLIDAY_ORIENT_TYP", columnDefinition = "NUMBER(1)")
	@Enumerated(EnumType.ORDINAL)
	private HolidayOrientType holidayOrientType;

	@Column(name = "WEEKEND_RECOG_TYP", columnDefinition = "NUMBER(1)")
	@Enumerated(EnumType.ORDINAL)
	private HolidayWeekendRecognitionType weekendRecognitionType;

	@Column(name = "APPROVAL_STATUS_ID", columnDefinition = "NUMBER(3)")
	private int approvalStatusID;

	@Column(name = "APPROVER_NAME", columnDefinition = "VARCHAR2(60)")
	private String approver = "";

	/**
	 * Transient, so it is kept out of both persistence and Java serialization; each new instance
	 * creates its own trail object.
	 */
	private transient BusinessActionTrailEntity actionTrail = new BusinessActionTrailEntity();

	/**
	 * Both enum fields start as NONE and the date as null; the approver's empty default comes from
	 * its field initializer.
	 */
	public HolidayDayEntity() {
		this.holidayDayID = 0;
		this.holidayName = "";
		this.holidayDate = null;
		this.holidayOrientType = HolidayOrientType.NONE;
		this.weekendRecognitionType = HolidayWeekendRecognitionType.NONE;
		this.approvalStatusID = 0;
	}

	@Override
	public HolidayDayEntity cloneEntity() {
		// Copies every persisted field; the Date object is shared rather than duplicated, and the
		// clone keeps the new action trail its own construction created.
		HolidayDayEntity entity = new HolidayDayEntity();
		entity.holidayDayID = holidayDayID;
		entity.holidayName = holidayName;
		entity.holidayDate = holidayDate;
		entity.holidayOrientType = holidayOrientType;
		entity.weekendRecognitionType = weekendRecognitionType;
		entity.approvalStatusID = approvalStatusID;
		entity.approver = approver;
		return entity;
	}

	@Override
	public boolean equals(Object o) {
		// Compares names ignoring case, so "Harvest Day" and "HARVEST DAY" are equal whatever
		// their IDs or dates.
		return o instanceof HolidayDayEntity
				&& ((HolidayDayEntity) o).getHolidayName().equalsIgnoreCase(getHolidayName());
	}

	@Override
	public int hashCode() {
		String name = getHolidayName();
		int h = 0;
		if (name != null) {
			for (int i = 0; i < name.length(); i++) {
				// Folds each character to upper then lower case, the same folding equalsIgnoreCase
				// uses, so names that are equal under equals hash alike; "Ab" and "aB" both give
				// 31*97 + 98 = 3105, and a null name gives 0.
				h = 31 * h + Character.toLowerCase(Character.toUpperCase(name.charAt(i)));
			}
		}
		return h;
	}

	public boolean equalsByDate(Object o) {
		// Only this entity's orientation matters; NONE or a null orientation leaves the result
		// false whatever the other date is.
		boolean equalDate = false;

		// Variable and one-off holidays compare by year; fixed annual holidays always match
		if (holidayOrientType == HolidayOrientType.VARIABLE_ANNUAL_DATE
				|| holidayOrientType == HolidayOrientType.ONE_OFF_DATE) {
			equalDate = DateUtil.isSameYear(((HolidayDayEntity) o).getHolidayDate(), this.getHolidayDate());
		} else if (holidayOrientType == HolidayOrientType.FIXED_ANNUAL_DATE) {
			equalDate = true;
		}

		return equalDate;
	}

	public int getHolidayDayID() {
		return holidayDayID;
	}

	public void setHolidayDayID(int holidayDayID) {
		this.holidayDayID = holidayDayID;
	}

	public Date getHolidayDate() {
		return holidayDate;
	}

	public void setHolidayDate(Date holidayDate) {
		this.holidayDate = holidayDate;
	}

	public HolidayOrientType getHolidayOrientType() {
		return holidayOrientType;
	}

	public void setHolidayOrientType(HolidayOrientType holidayOrientType) {
		this.holidayOrientType = holidayOrientType;
	}

	/**
	 * Maps a stored ordinal back to a constant: 1 gives FIXED_ANNUAL_DATE, 2 VARIABLE_ANNUAL_DATE
	 * and 3 ONE_OFF_DATE; any other value, including NONE's 0, leaves the current orientation
	 * unchanged.
	 */
	public void setHolidayOrientType(int holidayOrientTypeOrd) {

		if (holidayOrientTypeOrd == HolidayOrientType.FIXED_ANNUAL_DATE.ordinal()) {
			this.holidayOrientType = HolidayOrientType.FIXED_ANNUAL_DATE;
		} else if (holidayOrientTypeOrd == HolidayOrientType.VARIABLE_ANNUAL_DATE.ordinal()) {
			this.holidayOrientType = HolidayOrientType.VARIABLE_ANNUAL_DATE;
		} else if (holidayOrientTypeOrd == HolidayOrientType.ONE_OFF_DATE.ordinal()) {
			this.holidayOrientType = HolidayOrientType.ONE_OFF_DATE;
		}
	}

	public int getApprovalStatusID() {
		return approvalStatusID;
	}

	public void setApprovalStatusID(int approvalStatusID) {
		this.approvalStatusID = approvalStatusID;
	}

	public String getApprover() {
		return approver;
	}

	@Override
	public void setApprover(String approver) {
		this.approver = approver;
	}

	public BusinessActionTrailEntity getActionTrail() {
		return actionTrail;
	}

	public void setActionTrail(BusinessActionTrailEntity actionTrail) {
		this.actionTrail = actionTrail;
	}

	public String getHolidayName() {
		return holidayName;
	}

	public void setHolidayName(String holidayName) {
		this.holidayName = holidayName;
	}

	public HolidayWeekendRecognitionType getWeekendRecognitionType() {
		return weekendRecognitionType;
	}

	public void setWeekendRecognitionType(HolidayWeekendRecognitionType weekendRecognitionType) {
		this.weekendRecognitionType = weekendRecognitionType;
	}

	/**
	 * The same pattern for the weekend rule: 1 gives NEXT_WORKING_DAY and 2 SAME_DAY, while 0 or
	 * an unknown value keeps the current setting.
	 */
	public void setWeekendRecognitionType(int weekendRecognitionTypeOrd) {

		if (weekendRecognitionTypeOrd == HolidayWeekendRecognitionType.NEXT_WORKING_DAY.ordinal()) {
			this.weekendRecognitionType = HolidayWeekendRecognitionType.NEXT_WORKING_DAY;
		} else if (weekendRecognitionTypeOrd == HolidayWeekendRecognitionType.SAME_DAY.ordinal()) {
			this.weekendRecognitionType = HolidayWeekendRecognitionType.SAME_DAY;
		}
	}
}
