/*
 * Pairs a date-picker bean with a Date and its string form, and offers before, after and same
 * comparisons. When synchUpdate is true, setting either form derives the other through DateUtil;
 * when it is false, each setter stores only its own field. The value-change handlers forward to
 * the DateBean, then copy its built string and the parsed Date back here. The comparisons rewrite
 * both operands' strings into the default format before comparing their Calendars.
 */
package com.pelrebex.projects.date;

import com.pelrebex.projects.commons.DateUtil;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;

import javax.faces.event.ValueChangeEvent;

public class DateVO implements Serializable {

    //~ Instance Fields --------------------------------------------------------

    private DateBean dateBeanHandle;
    private String dateAsString;
    private Date date;
    /**
     * Decides whether setDateAsString and setDate also convert into the other field.
     */
    private boolean synchUpdate;

    //~ Constructors -----------------------------------------------------------

    public DateVO() {
        // The flag is set before any setter runs, so the bean's string for today is also converted
        // to a Date.
        synchUpdate = true;
        setDateBeanHandle(new DateBean());
        setDateAsString(getDateBeanHandle().getDateString());
    }

    public DateVO(Date initDate) {
        synchUpdate = true;
        setDateBeanHandle(new DateBean());
        // The string form is derived from initDate, but the bean's own selection still starts from
        // today.
        setDate(initDate);
    }

    public DateVO(String initDate) {
        synchUpdate = true;
        setDateBeanHandle(new DateBean());
        setDateAsString(initDate);
    }

    public DateVO(boolean synchUpdate) {
        setSynchUpdate(synchUpdate);
        setDateBeanHandle(new DateBean());
        // The flag is stored first so that this setter honours it. The empty string is never
        // converted, so date stays null in either mode.
        setDateAsString("");
    }

    //~ Methods ----------------------------------------------------------------

    public void generateDayListForYearChange(ValueChangeEvent vce) {
        // The Date is parsed from the bean's string and set explicitly, so date updates even when
        // synchUpdate is off. With synchUpdate on, setDate then rewrites dateAsString in the
        // format of DateUtil.getDateAsString.
        getDateBeanHandle().generateDayListForYearChange(vce);
        setDateAsString(getDateBeanHandle().getDateString());
        setDate(DateUtil.toUtilDate(getDateAsString()));
    }

    public void generateDayListForMonthChange(ValueChangeEvent vce) {
        getDateBeanHandle().generateDayListForMonthChange(vce);
        setDateAsString(getDateBeanHandle().getDateString());
        setDate(DateUtil.toUtilDate(getDateAsString()));
    }

    public void performDaySelect(ValueChangeEvent vce) {
        getDateBeanHandle().performDaySelect(vce);
        setDateAsString(getDateBeanHandle().getDateString());
        setDate(DateUtil.toUtilDate(getDateAsString()));
    }

    /**
     * Returns false when either operand is missing or blank; date2's string is trimmed without a
     * null check, so it must be non-null. Both strings are rewritten with getDefaultDateFormat
     * first, which with synchUpdate on also re-derives both Dates.
     */
    public boolean isAfter(DateVO date2) {
        boolean compareBool = false;

        if ((date2 != null) && (!date2.getDateAsString().trim().equals(""))) {
            if ((getDateAsString() != null) && (!getDateAsString().trim().equals(""))) {
                setDateAsString(DateUtil.getDefaultDateFormat(getDateAsString()));
                date2.setDateAsString(DateUtil.getDefaultDateFormat(date2.getDateAsString()));
                Calendar cal1 = DateUtil.getCalendar(getDateAsString());
                Calendar cal2 = DateUtil.getCalendar(date2.getDateAsString());

                if (cal1.compareTo(cal2) > 0) {
                    compareBool = true;
                }
            }
        }

        return compareBool;
    }

    /**
     * Same steps and side effects as isAfter, except that equal Calendars also give true.
     */
    public boolean isSameOrAfter(DateVO date2) {
        boolean compareBool = false;

        if ((date2 != null) && (!date2.getDateAsString().trim().equals(""))) {
            if ((getDateAsString() != null) && (!getDateAsString().trim().equals(""))) {
                setDateAsString(DateUtil.getDefaultDateFormat(getDateAsString()));
                date2.setDateAsString(DateUtil.getDefaultDateFormat(date2.getDateAsString()));
                Calendar cal1 = DateUtil.getCalendar(getDateAsString());
                Calendar cal2 = DateUtil.getCalendar(date2.getDateAsString());

                if (cal1.compareTo(cal2) >= 0) {
                    compareBool = true;
                }
            }
        }

        return compareBool;
    }

    /**
     * Same steps as isAfter with the order reversed: true only when this date falls strictly
     * earlier.
     */
    public boolean isBefore(DateVO date2) {
        boolean compareBool = false;

        if ((date2 != null) && (!date2.getDateAsString().trim().equals(""))) {
            if ((getDateAsString() != null) && (!getDateAsString().trim().equals(""))) {
                setDateAsString(DateUtil.getDefaultDateFormat(getDateAsString()));
                date2.setDateAsString(DateUtil.getDefaultDateFormat(date2.getDateAsString()));
                Calendar cal1 = DateUtil.getCalendar(getDateAsString());
                Calendar cal2 = DateUtil.getCalendar(date2.getDateAsString());

                if (cal1.compareTo(cal2) < 0) {
                    compareBool = true;
                }
            }
        }

        return compareBool;
    }

    /**
     * Same steps as isBefore, except that equal Calendars also give true.
     */
    public boolean isSameOrBefore(DateVO date2) {
        boolean compareBool = false;

        if ((date2 != null) && (!date2.getDateAsString().trim().equals(""))) {
            if ((getDateAsString() != null) && (!getDateAsString().trim().equals(""))) {
                setDateAsString(DateUtil.getDefaultDateFormat(getDateAsString()));
                date2.setDateAsString(DateUtil.getDefaultDateFormat(date2.getDateAsString()));
                Calendar cal1 = DateUtil.getCalendar(getDateAsString());
                Calendar cal2 = DateUtil.getCalendar(date2.getDateAsString());

                if (cal1.compareTo(cal2) <= 0) {
                    compareBool = true;
                }
            }
        }

        return compareBool;
    }

    /**
     * Same steps as isAfter, true only when compareTo reports equal instants.
     */
    public boolean isSame(DateVO date2) {
        boolean compareBool = false;

        if ((date2 != null) && (!date2.getDateAsString().trim().equals(""))) {
            if ((getDateAsString() != null) && (!getDateAsString().trim().equals(""))) {
                setDateAsString(DateUtil.getDefaultDateFormat(getDateAsString()));
                date2.setDateAsString(DateUtil.getDefaultDateFormat(date2.getDateAsString()));
                Calendar cal1 = DateUtil.getCalendar(getDateAsString());
                Calendar cal2 = DateUtil.getCalendar(date2.getDateAsString());

                if (cal1.compareTo(cal2) == 0) {
                    compareBool = true;
                }
            }
        }

        return compareBool;
    }

    public DateBean getDateBeanHandle() {
        return dateBeanHandle;
    }

    public void setDateBeanHandle(DateBean dateBeanHandle) {
        this.dateBeanHandle = dateBeanHandle;
    }

    public String getDateAsString() {
        return dateAsString;
    }

    public void setDateAsString(String dateAsString) {
        this.dateAsString = dateAsString;
        // A blank string is stored without touching date, which keeps its previous value; a null
        // argument throws here from trim.
        if ((isSynchUpdate()) && (!this.dateAsString.trim().equals(""))) {
            this.date = DateUtil.toUtilDate(this.dateAsString);
        }
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
        // With synchUpdate on, the string form is rebuilt from the new Date, replacing any text
        // set earlier.
        if (isSynchUpdate()) {
            this.dateAsString = DateUtil.getDateAsString(this.date);
        }
    }

    public boolean isSynchUpdate() {
        return synchUpdate;
    }

    public void setSynchUpdate(boolean synchUpdate) {
        this.synchUpdate = synchUpdate;
    }

}
