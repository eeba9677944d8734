/*
 * Backs a year, month and day selection with dropdown lists and a 42-cell month grid, and keeps a
 * day/month/year string of the current choice. Construction fills everything from today's date and
 * from year ranges read from the date properties file, or first written to it. Each value-change
 * handler stores one part and then rebuilds the grid and day list through populateDayList, which
 * ends in constructDate; constructDate clamps the day to the month's length and rebuilds
 * dateString. selectedMonth is held either as an English month name or as a two-digit number, and
 * getMonthNumber reads both forms.
 */
package com.pelrebex.projects.date;

import com.pelrebex.projects.commons.AppPropertiesHandler;
import com.pelrebex.projects.commons.DateUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.faces.event.ValueChangeEvent;
import javax.faces.model.SelectItem;

public class DateBean  implements Serializable {

    //~ Instance Fields --------------------------------------------------------

    private List yearList;
    /**
     * Twelve SelectItems whose value and label are both the English month name; those names are
     * the values generateDayListForMonthChange receives.
     */
    private List monthList;
    /**
     * Day numbers "1" up to the month's length, unpadded; its size is the bound constructDate
     * clamps the selected day to.
     */
    private List dayList;
    /**
     * Same days as dayList, each labelled unpadded ("7") but valued with two digits ("07"), which
     * is the form performDaySelect receives.
     */
    private List<SelectItem> dayItemList;
    private String selectedYear;
    /**
     * Either a month name, as set from today's date, or a two-digit number such as "03", as set by
     * the month handler.
     */
    private String selectedMonth;
    /**
     * Padded to at least two characters by setSelectedDay.
     */
    private String selectedDay;
    /**
     * Built as day/month/year with a two-digit day and month, for example "05/03/" followed by the
     * selected year.
     */
    private String dateString;
    /**
     * The upper range counts years listed from the current year upward, current year included; the
     * lower range counts years listed downward from it (see populateYearList).
     */
    private int upperYearRange;
    private int lowerYearRange;
    /**
     * Parallel 42-cell grids, six rows of seven, filled by populateCalendarDays; status is true
     * for a blank cell and false for a cell holding a day.
     */
    private String[] calendarDays = null;
    private boolean[] status = null;

    //~ Constructors -----------------------------------------------------------

    public DateBean() {
        // Lists and selections start empty before initializeDateList overwrites the selections
        // from today's date. The year and month lists must exist first because they are appended
        // to, not replaced.
        setYearList(new ArrayList());
        setMonthList(new ArrayList());
        setDayList(new ArrayList());
        setDayItemList(new ArrayList<SelectItem>());
        setSelectedYear("");
        setSelectedMonth("");
        setSelectedDay("");
        initializeDateList();
    }

    //~ Methods ----------------------------------------------------------------
    public void generateDayListForYearChange(ValueChangeEvent vce) {
        // The new value is a year string from yearList; the grid, day list and dateString are then
        // rebuilt for that year.
        setSelectedYear((String) vce.getNewValue());
        populateDayList();
    }

    public void generateDayListForMonthChange(ValueChangeEvent vce) {
        // Month names from monthList become padded numbers: "March" gives 3 and then "03", while
        // an unrecognised value gives 0 and so "00".
        setSelectedMonth(addZeroLeading(String.valueOf(getMonthNumber((String) vce.getNewValue()))));
        populateDayList();
    }

    public void performDaySelect(ValueChangeEvent vce) {
        // Only the day changes, so the day lists are not rebuilt; constructDate still clamps the
        // day to dayList's size.
        setSelectedDay(addZeroLeading(String.valueOf((String)vce.getNewValue())));
        constructDate();
    }

    public void initializeDateList() {
        // The arrays must exist before populateCalendarDays writes into them, and the three
        // selected parts must be set before it parses them.
        setCalendarDays(new String[42]);
        setStatus(new boolean[42]);

        String currentDate = DateUtil.getCurrentDateStr();
        setSelectedDay(DateUtil.parseDatePart(currentDate, DateUtil.DAY_PART));
        // The month is stored as its name, so month 3 becomes "March", matching the values in
        // monthList.
        setSelectedMonth(getMonthString(Integer.parseInt(DateUtil.parseDatePart(currentDate, DateUtil.MONTH_PART))));
        setSelectedYear(DateUtil.parseDatePart(currentDate, DateUtil.YEAR_PART));

        populateCalendarDays();

        try {
            // An empty file gets defaults of 50 years each way, which are written back; otherwise
            // both ranges are read from the file. Any exception is swallowed, so a range whose
            // setter was not reached stays 0 and then adds no years on its side.
            AppPropertiesHandler.openPropertiesFile(AppPropertiesHandler.DATE_PROPERTIES_FILE);
            if (AppPropertiesHandler.FILE_IS_EMPTY) {
                setUpperYearRange(50);
                setLowerYearRange(50);

                AppPropertiesHandler.getAppProperties().setProperty("UpperYearRange", String.valueOf(getUpperYearRange()));
                AppPropertiesHandler.getAppProperties().setProperty("LowerYearRange", String.valueOf(getLowerYearRange()));
                AppPropertiesHandler.storeProperties();
            } else {
                AppPropertiesHandler.buildProperties();
		setUpperYearRange(Integer.parseInt(AppPropertiesHandler.getAppProperties().getProperty("UpperYearRange")));
		setLowerYearRange(Integer.parseInt(AppPropertiesHandler.getAppProperties().getProperty("LowerYearRange")));
            }
        } catch (Exception e) {}

        // The year list needs the ranges loaded above. The year and month lists are appended to
        // without clearing, so running this method again adds a second set of entries.
        populateYearList();
        populateMonthList();
        populateDayList();

    }

    /**
     * Pads a value whose trimmed length is one with a leading zero: "7" becomes "07", while "12"
     * and "" come back unchanged.
     */
    String addZeroLeading(String periodStr) {
	if (periodStr.trim().length() == 1) {
		periodStr = "0" + periodStr;
	}
	return periodStr;
    }

    /**
     * Returns the number of days in the selected month and refills the grid. The month may be a
     * name or a number, so parseInt is tried first and a name such as "March" falls back to
     * getMonthNumber; selectedYear must parse as an integer.
     */
    public int populateCalendarDays() {
        int days = 0;
        int monthValue = 0;

        try {
            monthValue = Integer.parseInt(getSelectedMonth());
        } catch (Exception ex) {
            monthValue = getMonthNumber(getSelectedMonth());
        }

        days = DateUtil.getDaysOfMonth(monthValue , Integer.parseInt(getSelectedYear()));
        int dayIndex = 1;

        // Cells before the sentinel index and cells past the month's last day are blank with
        // status true. Example: sentinel 3 and 30 days put "1" to "30" in cells 3 to 32, and cells
        // 0-2 and 33-41 stay blank.
        // Counted from the 1st: the selected day may not exist in a newly chosen month (31 in
        // February) until constructDate clamps it.
        int sentinel = DateUtil.getFirstDay(Integer.parseInt(getSelectedYear()), monthValue , 1);

        for (int i = 0; i <= 41; i++) {
            if ((i >= sentinel) && (dayIndex <= days)) {
                getCalendarDays()[i] = String.valueOf(dayIndex++);
                getStatus()[i] = false;
            } else {
                getCalendarDays()[i] = "";
                getStatus()[i] = true;
            }
        }
        return days;
    }

    public void populateMonthList() {
        // Appends the twelve months in calendar order and does not clear the list first.
        SelectItem selectItem = new SelectItem();
        selectItem.setValue("January");
        selectItem.setLabel("January");
        getMonthList().add(selectItem);

        selectItem = new SelectItem();
        selectItem.setValue("February");
        selectItem.setLabel("February");
        getMonthList().add(selectItem);

        selectItem = new SelectItem();
        selectItem.setValue("March");
        selectItem.setLabel("March");
        getMonthList().add(selectItem);

        selectItem = new SelectItem();
        selectItem.setValue("April");
        selectItem.setLabel("April");
        getMonthList().add(selectItem);

        selectItem = new SelectItem();
        selectItem.setValue("May");
        selectItem.setLabel("May");
        getMonthList().add(selectItem);

        selectItem = new SelectItem();
        selectItem.setValue("June");
        selectItem.setLabel("June");
        getMonthList().add(selectItem);

        selectItem = new SelectItem();
        selectItem.setValue("July");
        selectItem.setLabel("July");
        getMonthList().add(selectItem);

        selectItem = new SelectItem();
        selectItem.setValue("August");
        selectItem.setLabel("August");
        getMonthList().add(selectItem);

        selectItem = new SelectItem();
        selectItem.setValue("September");
        selectItem.setLabel("September");
        getMonthList().add(selectItem);

        selectItem = new SelectItem();
        selectItem.setValue("October");
        selectItem.setLabel("October");
        getMonthList().add(selectItem);

        selectItem = new SelectItem();
        selectItem.setValue("November");
        selectItem.setLabel("November");
        getMonthList().add(selectItem);

        selectItem = new SelectItem();
        selectItem.setValue("December");
        selectItem.setLabel("December");
        getMonthList().add(selectItem);
    }

    /**
     * Trims the input, then matches it case-insensitively against the English name or its
     * two-digit form. "3" without the zero, or any other text, gives 0, and a null argument throws
     * from trim.
     */
    public int getMonthNumber(String month) {
        int monthNumber = 0;

        if (month.trim().equalsIgnoreCase("January") || month.trim().equalsIgnoreCase("01")) {
            monthNumber = 1;
        } else if (month.trim().equalsIgnoreCase("February") || month.trim().equalsIgnoreCase("02")) {
            monthNumber = 2;
        } else if (month.trim().equalsIgnoreCase("March") || month.trim().equalsIgnoreCase("03")) {
            monthNumber = 3;
        } else if (month.trim().equalsIgnoreCase("April") || month.trim().equalsIgnoreCase("04")) {
            monthNumber = 4;
        } else if (month.trim().equalsIgnoreCase("May") || month.trim().equalsIgnoreCase("05")) {
            monthNumber = 5;
        } else if (month.trim().equalsIgnoreCase("June") || month.trim().equalsIgnoreCase("06")) {
            monthNumber = 6;
        } else if (month.trim().equalsIgnoreCase("July") || month.trim().equalsIgnoreCase("07")) {
            monthNumber = 7;
        } else if (month.trim().equalsIgnoreCase("August") || month.trim().equalsIgnoreCase("08")) {
            monthNumber = 8;
        } else if (month.trim().equalsIgnoreCase("September") || month.trim().equalsIgnoreCase("09")) {
            monthNumber = 9;
        } else if (month.trim().equalsIgnoreCase("October") || month.trim().equalsIgnoreCase("10")) {
            monthNumber = 10;
        } else if (month.trim().equalsIgnoreCase("November") || month.trim().equalsIgnoreCase("11")) {
            monthNumber = 11;
        } else if (month.trim().equalsIgnoreCase("December") || month.trim().equalsIgnoreCase("12")) {
            monthNumber = 12;
        }

        return monthNumber;
    }

    /**
     * Inverse of the name branch of getMonthNumber; any value outside 1 to 12 gives an empty
     * string.
     */
    public String getMonthString(int month) {
        String monthString = "";

        if (month == 1) {
            monthString = "January";
        } else if (month == 2) {
            monthString = "February";
        } else if (month == 3) {
            monthString = "March";
        } else if (month == 4) {
            monthString = "April";
        } else if (month == 5) {
            monthString = "May";
        } else if (month == 6) {
            monthString = "June";
        } else if (month == 7) {
            monthString = "July";
        } else if (month == 8) {
            monthString = "August";
        } else if (month == 9) {
            monthString = "September";
        } else if (month == 10) {
            monthString = "October";
        } else if (month == 11) {
            monthString = "November";
        } else if (month == 12) {
            monthString = "December";
        }

        return monthString;
    }

    public void populateYearList() {
        // Years are listed newest first. The first loop adds current+upper-1 down to the current
        // year; the second loop skips the current year when it was already added and continues
        // down to current-(lower-1). Example with upper 3, lower 2 and current year Y: Y+2, Y+1,
        // Y, Y-1.
        int currentYear = Integer.parseInt(DateUtil.parseDatePart(DateUtil.getCurrentDateStr(), DateUtil.YEAR_PART));

        for (int i = 1; i <= getUpperYearRange(); i++) {
            SelectItem selectItem = new SelectItem(String.valueOf(currentYear + (getUpperYearRange() - i)),
                                                   String.valueOf(currentYear + (getUpperYearRange() - i)));
            getYearList().add(selectItem);
        }

        int count = 0;

        if (getUpperYearRange() > 0) {
            count = 1;
        }

        for (int i = count; i <= (getLowerYearRange() - 1); i++) {
            SelectItem selectItem = new SelectItem(String.valueOf(currentYear - i), String.valueOf(currentYear - i));
            getYearList().add(selectItem);
        }
    }

    public void populateDayList() {
        // The grid and the day count are refreshed first, then both lists are rebuilt as new
        // instances with one entry per day. constructDate must come last because it clamps against
        // the new dayList size.
        int days = populateCalendarDays();
        setDayList(new ArrayList());
        setDayItemList(new ArrayList<SelectItem>());
        for (int i = 1; i <= days; i++) {
            getDayList().add(String.valueOf(i));
            SelectItem dayItem = new SelectItem();
            dayItem.setLabel(String.valueOf(i));
            dayItem.setValue(addZeroLeading(String.valueOf(i)));
            getDayItemList().add(dayItem);
        }
        constructDate();
    }

    public void constructDate() {
        // Verify that the final day is a valid day
        if (Integer.parseInt(getSelectedDay()) > getDayList().size()) {
            // Example: day "31" after switching to a 30-day month becomes "30". The clamp reads
            // dayList, so it relies on populateDayList having rebuilt that list for the current
            // month, and selectedDay must parse as an integer.
            setSelectedDay(String.valueOf(getDayList().size()));
        }

        // The month goes through getMonthNumber because it may be a name or a number: day "05",
        // month "March" and a year give "05/03/" followed by that year.
        setDateString(getSelectedDay() + "/" + addZeroLeading(String.valueOf(getMonthNumber(getSelectedMonth()))) + "/" + getSelectedYear());
        setDateString(getDateString().trim());
    }

    //~ Getters and Setters ----------------------------------------------------

    public List getYearList() {
        return yearList;
    }

    public void setYearList(List yearList) {
        this.yearList = yearList;
    }

    public List getMonthList() {
        return monthList;
    }

    public void setMonthList(List monthList) {
        this.monthList = monthList;
    }

    public List getDayList() {
        return dayList;
    }

    public void setDayList(List dayList) {
        this.dayList = dayList;
    }


    public String getSelectedYear() {
        return selectedYear;
    }

    public void setSelectedYear(String selectedYear) {
        this.selectedYear = selectedYear;
    }

    public String getSelectedMonth() {
        return selectedMonth;
    }
    private boolean isDigit(String numericStr) {

	boolean digitBool = true;
	int count = 0;
	boolean eol = false;

	while  (!eol) {
		digitBool = (digitBool) && (Character.isDigit(numericStr.charAt(count++)));
		if ((!digitBool) || (count >= (numericStr.length() - 1))) {
			eol = true;
		}
	}

	return digitBool;
    }

    public void setSelectedMonth(String selectedMonth) {
        this.selectedMonth = selectedMonth;
    }

    public String getSelectedDay() {
        return selectedDay;
    }

    public void setSelectedDay(String selectedDay) {
	// Pads a single-character day to two digits, so "9" becomes "09"; a null day throws from trim.
	if (selectedDay.trim().length() == 1) {
		selectedDay = "0" + selectedDay;
	}
        this.selectedDay = selectedDay;
    }

    public String[] getCalendarDays() {
        return calendarDays;
    }

    public void setCalendarDays(String[] calendarDays) {
        this.calendarDays = calendarDays;
    }

    public String getDateString() {
        return dateString;
    }

    public void setDateString(String dateString) {
        this.dateString = dateString;
    }

    public boolean[] getStatus() {
        return status;
    }

    public void setStatus(boolean[] status) {
        this.status = status;
    }

    public int getUpperYearRange() {
        return upperYearRange;
    }

    public void setUpperYearRange(int upperYearRange) {
        this.upperYearRange = upperYearRange;
    }

    public int getLowerYearRange() {
        return lowerYearRange;
    }

    public void setLowerYearRange(int lowerYearRange) {
        this.lowerYearRange = lowerYearRange;
    }

    public List<SelectItem> getDayItemList() {
        return dayItemList;
    }

    public void setDayItemList(List<SelectItem> dayItemList) {
        this.dayItemList = dayItemList;
    }
}
