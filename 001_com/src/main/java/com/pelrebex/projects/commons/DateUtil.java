/*
 * Formats, parses, compares and shifts calendar dates for the rest of the program, as helpers that
 * keep no state beyond constant tables. Most methods turn a Date into "dd/MM/yyyy" text with
 * getDateAsString, cut that text into parts with parseDatePart, and work on the parts as plain
 * ints or as Joda LocalDate values. They then rebuild a Date through toUtilDate, so that text
 * layout is the contract between nearly all of them. The working-day methods step through the
 * calendar one day at a time and skip Saturdays and Sundays; the holiday variants also check
 * isHoliday against a list of HolidayDayEntity records. Fields are read in the JVM default time
 * zone. A Date rebuilt from text takes its unset time fields from the moment of the call.
 */
package com.pelrebex.projects.commons;

import com.pelrebex.projects.date.SimpleDate;
import com.pelrebex.projects.util.exception.DateFormatException;
import com.pelrebex.projects.util.exception.UnprogressiveDatesException;
import com.pelbevo.dynamo.setup.entities.HolidayDayEntity;
import com.pelbevo.dynamo.setup.entities.HolidayOrientType;
import com.pelbevo.dynamo.setup.entities.HolidayWeekendRecognitionType;

import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.XMLGregorianCalendar;

import org.joda.time.LocalDate;
import org.joda.time.LocalTime;

/**
 * The date utility class that performs all date related computations and
 * manipulations required by this program.
 */

public class DateUtil {
    /**
     * DAY_PART, MONTH_PART and YEAR_PART are the index values parseDatePart accepts. They name
     * positions in the text, not calendar fields, so DAY_PART always selects whatever comes before
     * the first delimiter.
     */
    public static final int DAY_PART = 0;
    /**
     * Milliseconds in 24 hours (24 × 60 × 60 × 1000). getNumberOfDays(Date, Date) divides a
     * millisecond span by it with long division.
     */
    public static final int MILLISECONDS = 86400000;
    public static final int MONTH_PART = 1;
    public static final int YEAR_PART = 2;
    public static final int YEAR_MONTHS = 12;
    public static final int MONTHS_DAYS = 30;
    public static final int WEEK_DAYS = 7;
    public static final double YEAR_DAYS_WITH_FRACTION = 365.25;
    public static final int YEAR_DAYS_COMPR = 365;
    public static final int YEAR_DAYS_30_DAYS = 360;
    public static final String AM_MERIDIEM = "AM";
    public static final String PM_MERIDIEM = "PM";
    public static final String YEAR_2_CHAR_LEADING = "20";
    public static final int MAX_MONTHS = 12;
    public static final int MONTH_WORK_DAYS = 20;
    /**
     * Upper-case names indexed from 0 for January, so callers look up a one-based month m as
     * MonthNames[m - 1]. getIndexOfMonthArray matches against these case-sensitively;
     * getMonthNumber ignores case.
     */
    public static final String[] MonthNames = new String[] { "JANUARY", "FEBRUARY", "MARCH", "APRIL", "MAY", "JUNE",
            "JULY", "AUGUST", "SEPTEMBER", "OCTOBER", "NOVEMBER", "DECEMBER" };
    /**
     * Same order as MonthNames. getMonthNumber and containsMonthName check both arrays at the same
     * index.
     */
    public static final String[] MonthShortNames = new String[] { "JAN", "FEB", "MAR", "APR", "MAY", "JUN", "JUL", "AUG",
            "SEP", "OCT", "NOV", "DEC" };
    /**
     * Index 0 is SUNDAY so that Calendar.DAY_OF_WEEK, which runs from 1 for Sunday to 7 for
     * Saturday, indexes this array after subtracting one.
     */
    public static final String[] dayArr = new String[] { "SUNDAY", "MONDAY", "TUESDAY", "WEDNESDAY", "THURSDAY",
            "FRIDAY", "SATURDAY" };
    public static final String[] dayArrShort = new String[] { "SUN", "MON", "TUE", "WED", "THU", "FRI", "SAT" };
    /**
     * These values follow Joda's ISO numbering, in which getDayOfWeek gives 1 for Monday through 7
     * for Sunday. They are compared only with LocalDate results, not with Calendar.DAY_OF_WEEK,
     * where Sunday is 1 and Saturday is 7.
     */
    static final int WEEKEND_SATURDAY = 6;
    static final int WEEKEND_SUNDAY = 7;

    /**
     * The unit used by the period-shifting methods. getEndOfPeriod and getBeginingOfPeriod handle
     * all four values. replaceElement has no WEEK branch and returns the same calendar date for
     * it.
     */
    public static enum DateElementType {
        DAY, WEEK, MONTH, YEAR;
    }

    /**
     * Returns the zero-based position of monthName in MonthNames, matching exact upper-case text
     * only.
     */
    public static int getIndexOfMonthArray(String monthName) {
        // The index starts at -1 and is raised before each comparison, so "JANUARY" gives 0. A
        // name that matches nothing leaves the index at 11 after the last pass, which is the same
        // value "DECEMBER" gives.
        int index = -1;
        for (String month : MonthNames) {
            index++;
            if (month.equals(monthName)) {
                break;
            }
        }

        return index;
    }

    /**
     * Builds today's date as "dd/MM/yyyy" from a default-time-zone Calendar. getCurrentYear,
     * getCurrentMonth and getCurrentDay parse this string back into ints.
     */
    public static String getCurrentDateStr() {
        String result = "";
        Calendar cal = Calendar.getInstance();

        if (cal.get(Calendar.DATE) < 10) {
            result = "0" + String.valueOf(cal.get(Calendar.DATE));
        } else {
            result = String.valueOf(cal.get(Calendar.DATE));
        }

        // Calendar.MONTH is zero-based, so the padding test is against 9. MONTH 8 is September and
        // prints "/09"; MONTH 9 is October and prints "/10".
        if (cal.get(Calendar.MONTH) < 9) {
            result += "/0" + String.valueOf((cal.get(Calendar.MONTH) + 1));
        } else {
            result += "/" + String.valueOf((cal.get(Calendar.MONTH) + 1));
        }

        result += "/" + String.valueOf(cal.get(Calendar.YEAR));

        return result;
    }

    public static Date getCurrentDate() {
        return (new Date());
    }

    /**
     * Same fields in "yyyy-MM-dd" order, with the same zero-based month handling and padding.
     */
    public static String getCurrentDateMySQL() {
        Calendar cal = Calendar.getInstance();
        String result = String.valueOf(cal.get(Calendar.YEAR));

        if (cal.get(Calendar.MONTH) < 9) {
            result += "-0" + String.valueOf((cal.get(Calendar.MONTH) + 1));
        } else {
            result += "-" + String.valueOf((cal.get(Calendar.MONTH) + 1));
        }

        if (cal.get(Calendar.DATE) < 10) {
            result += "-0" + String.valueOf(cal.get(Calendar.DATE));
        } else {
            result += "-" + String.valueOf(cal.get(Calendar.DATE));
        }

        return result;
    }

    /**
     * Current wall-clock time as 24-hour "HH:mm"; seconds are dropped.
     */
    public static String getCurrentTime() {
        String result = "";
        Calendar cal = Calendar.getInstance();
        result = getCurrentTime(cal);

        return result;
    }

    private static String getCurrentTime(final Calendar cal) {
        String result = "";

        // HOUR_OF_DAY runs from 0 to 23, so 9 p.m. gives "21" and a minute past midnight gives
        // "00:01".
        if (cal.get(Calendar.HOUR_OF_DAY) < 10) {
            result = "0" + String.valueOf(cal.get(Calendar.HOUR_OF_DAY));
        } else {
            result = String.valueOf(cal.get(Calendar.HOUR_OF_DAY));
        }

        if (cal.get(Calendar.MINUTE) < 10) {
            result += ":0" + String.valueOf(cal.get(Calendar.MINUTE));
        } else {
            result += ":" + String.valueOf(cal.get(Calendar.MINUTE));
        }

        return result;
    }

    /**
     * This "dd/MM/yyyy" form is the one parseDatePart(String, int) reads back. Most Date-taking
     * methods below pass through it to get day, month and year, so changing this layout changes
     * all of them. Fields come from the default time zone, and the year is not padded.
     */
    public static String getDateAsString(final Date date) {
        String result = "";
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);

        if (cal.get(Calendar.DATE) < 10) {
            result = "0" + String.valueOf(cal.get(Calendar.DATE));
        } else {
            result = String.valueOf(cal.get(Calendar.DATE));
        }

        if (cal.get(Calendar.MONTH) < 9) {
            result += "/0" + String.valueOf((cal.get(Calendar.MONTH) + 1));
        } else {
            result += "/" + String.valueOf((cal.get(Calendar.MONTH) + 1));
        }

        result += "/" + String.valueOf(cal.get(Calendar.YEAR));

        return result;
    }

    /**
     * Example: 3 March 2024 gives "3rd day of MARCH, 2024". The parsed month is reduced by one
     * because MonthNames starts with January at index 0.
     */
    public static String getDateInWords(final Date date) {
        String wordedDate = "";
        String dateStr = getDateAsString(date);
        int yy = Integer.parseInt(parseDatePart(dateStr, DateUtil.YEAR_PART));
        int dd = Integer.parseInt(parseDatePart(dateStr, DateUtil.DAY_PART));
        int mm = Integer.parseInt(parseDatePart(dateStr, DateUtil.MONTH_PART));
        wordedDate = getAsPosition(dd) + " day of " + MonthNames[mm - 1] + ", " + yy;

        return wordedDate;
    }

    /**
     * Example: 3 March 2024 gives "MARCH 2024".
     */
    public static String getMonthAndYearInWords(final Date date) {
        String wordedDate = "";
        String dateStr = getDateAsString(date);
        int yy = Integer.parseInt(parseDatePart(dateStr, DateUtil.YEAR_PART));
        int mm = Integer.parseInt(parseDatePart(dateStr, DateUtil.MONTH_PART));
        wordedDate = MonthNames[mm - 1] + " " + yy;

        return wordedDate;
    }

    /**
     * Example: 3 March 2024 with delimiter "-" gives "MAR-2024".
     */
    public static String getMonthShortNameAndYearInWords(final Date date, final String delimiter) {
        String wordedDate = "";
        String dateStr = getDateAsString(date);
        int yy = Integer.parseInt(parseDatePart(dateStr, DateUtil.YEAR_PART));
        int mm = Integer.parseInt(parseDatePart(dateStr, DateUtil.MONTH_PART));
        wordedDate = MonthShortNames[mm - 1] + delimiter + yy;

        return wordedDate;
    }

    /**
     * Picks the English ordinal suffix from the last digit. Numbers whose text ends in 11, 12 or
     * 13 take "th" instead. Examples: 1 gives "1st", 22 gives "22nd", 13 gives "13th" and 111
     * gives "111th".
     */
    public static String getAsPosition(final int number) {
        String numberStr = "";

        if ((number == 1) || ((number % 10) == 1)) {
            if (String.valueOf(number).endsWith("11")) {
                numberStr = String.valueOf(number) + "th";
            } else {
                numberStr = String.valueOf(number) + "st";
            }
        } else if ((number == 2) || ((number % 10) == 2)) {
            if (String.valueOf(number).endsWith("12")) {
                numberStr = String.valueOf(number) + "th";
            } else {
                numberStr = String.valueOf(number) + "nd";
            }
        } else if ((number == 3) || ((number % 10) == 3)) {
            if (String.valueOf(number).endsWith("13")) {
                numberStr = String.valueOf(number) + "th";
            } else {
                numberStr = String.valueOf(number) + "rd";
            }
        } else {
            numberStr = String.valueOf(number) + "th";
        }

        return numberStr;
    }

    /**
     * ORACLE_STYLE and POSGRES_STYLE both give "dd/MM/yyyy", and MYSQL_STYLE gives "yyyy-MM-dd".
     * Any other value, including null, matches none of the tests and returns the empty string.
     */
    public static String getDateAsString(final Date date, final SQLStyle sqlStyle) {
        String result = "";
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);

        if (sqlStyle == SQLStyle.ORACLE_STYLE) {
            if (cal.get(Calendar.DATE) < 10) {
                result = "0" + String.valueOf(cal.get(Calendar.DATE));
            } else {
                result = String.valueOf(cal.get(Calendar.DATE));
            }

            if (cal.get(Calendar.MONTH) < 9) {
                result += "/0" + String.valueOf((cal.get(Calendar.MONTH) + 1));
            } else {
                result += "/" + String.valueOf((cal.get(Calendar.MONTH) + 1));
            }

            result += "/" + String.valueOf(cal.get(Calendar.YEAR));
        } else if (sqlStyle == SQLStyle.MYSQL_STYLE) {
            result = String.valueOf(cal.get(Calendar.YEAR));

            if (cal.get(Calendar.MONTH) < 9) {
                result += "-0" + String.valueOf((cal.get(Calendar.MONTH) + 1));
            } else {
                result += "-" + String.valueOf((cal.get(Calendar.MONTH) + 1));
            }

            if (cal.get(Calendar.DATE) < 10) {
                result += "-0" + String.valueOf(cal.get(Calendar.DATE));
            } else {
                result += "-" + String.valueOf(cal.get(Calendar.DATE));
            }
        } else if (sqlStyle == SQLStyle.POSGRES_STYLE) {
            if (cal.get(Calendar.DATE) < 10) {
                result = "0" + String.valueOf(cal.get(Calendar.DATE));
            } else {
                result = String.valueOf(cal.get(Calendar.DATE));
            }

            if (cal.get(Calendar.MONTH) < 9) {
                result += "/0" + String.valueOf((cal.get(Calendar.MONTH) + 1));
            } else {
                result += "/" + String.valueOf((cal.get(Calendar.MONTH) + 1));
            }

            result += "/" + String.valueOf(cal.get(Calendar.YEAR));
        }

        return result;
    }

    /**
     * Splits the text on '/' by position. DAY_PART is everything before the first slash,
     * MONTH_PART is the text between the first and second slashes, and YEAR_PART is everything
     * after the second slash. Example: "07/03/2024" gives "07", "03" and "2024". An index outside
     * 0–2 returns "". Text with fewer slashes than the part needs makes charAt run past the end
     * and throw StringIndexOutOfBoundsException.
     */
    public static String parseDatePart(final String dateStr, final int index) {
        String tok = "";
        int cnt = 0;

        if (index == DateUtil.DAY_PART) // day parsing
        {
            while (dateStr.charAt(cnt) != '/') {
                tok += String.valueOf(dateStr.charAt(cnt++));
            }
        }

        if (index == DateUtil.MONTH_PART) // month parsing
        {
            while (dateStr.charAt(cnt) != '/') {
                cnt++;
            }

            cnt++;

            while (dateStr.charAt(cnt) != '/') {
                tok += String.valueOf(dateStr.charAt(cnt++));
            }
        }

        if (index == DateUtil.YEAR_PART) // year parsing
        {
            while (dateStr.charAt(cnt) != '/') {
                cnt++;
            }

            cnt++;

            while (dateStr.charAt(cnt) != '/') {
                cnt++;
            }

            cnt++;

            // The year takes the whole remainder of the text, so "07/03/2024,10:30" yields
            // "2024,10:30". That is why callers split off a ",time" suffix before asking for the
            // year.
            while (cnt <= (dateStr.length() - 1)) {
                tok += String.valueOf(dateStr.charAt(cnt++));
            }
        }

        return tok;
    }

    /**
     * Same positional split, with the delimiter switched to '-' for MYSQL_STYLE and '/' for every
     * other style. Parts are still chosen by position, so DAY_PART always returns the first field
     * of the text.
     */
    public static String parseDatePart(final String dateStr, final int index, final SQLStyle sqlStyle) {
        String tok = "";
        int cnt = 0;
        char delimiter = '/';

        if (sqlStyle == SQLStyle.MYSQL_STYLE) {
            delimiter = '-';
        }

        if (index == DateUtil.DAY_PART) // day parsing
        {
            while (dateStr.charAt(cnt) != delimiter) {
                tok += String.valueOf(dateStr.charAt(cnt++));
            }
        }

        if (index == DateUtil.MONTH_PART) // month parsing
        {
            while (dateStr.charAt(cnt) != delimiter) {
                cnt++;
            }

            cnt++;

            while (dateStr.charAt(cnt) != delimiter) {
                tok += String.valueOf(dateStr.charAt(cnt++));
            }
        }

        if (index == DateUtil.YEAR_PART) // year parsing
        {
            while (dateStr.charAt(cnt) != delimiter) {
                cnt++;
            }

            cnt++;

            while (dateStr.charAt(cnt) != delimiter) {
                cnt++;
            }

            cnt++;

            while (cnt <= (dateStr.length() - 1)) {
                tok += String.valueOf(dateStr.charAt(cnt++));
            }
        }

        return tok;
    }

    /**
     * Returns the weekday of the first day of the given month on Joda's scale, with one exception.
     * Monday to Saturday come back as 1 to 6, but Sunday comes back as 0.
     */
    public static int getFirstDay(final int year, final int month, final int day) {
        LocalDate localDate = new LocalDate(year, month, day);
        int dayPos = localDate.getDayOfWeek();

        // Steps back `day` places from the given date's Joda weekday on a wheel of 0 to 6. A
        // starting 7 (Sunday) steps to 6 just as 0 would, so the walk works modulo 7. Example: 15
        // March 2024 is a Friday (5); fifteen steps end at 4, and 4 + 1 = 5, which is Friday, the
        // weekday of 1 March 2024.
        for (int i = (day - 1); i >= 0; i--) {
            if (dayPos == 0) {
                dayPos = 6;
            } else {
                dayPos--;
            }
        }

        // Ending on 6 means the first of the month is a Sunday, and mapping it to -1 makes the
        // return value 0. Example: 1 September 2024 is a Sunday (7); one step gives 6, so 0 is
        // returned.
        if (dayPos == 6) {
            dayPos = -1;
        }

        return (dayPos + 1);
    }

    /**
     * Takes two times written "hh:mm:AM" or "hh:mm:PM", three colon-separated parts each. Returns
     * the span in hours, with minutes as a fraction of an hour. Throws UnprogressiveDatesException
     * when the end cannot be placed after the start. Malformed text fails with
     * ArrayIndexOutOfBoundsException or NumberFormatException.
     */
    public static double computeTimeDifference(final String startTime, final String endTime)
            throws UnprogressiveDatesException {
        double timeDiff = 0.00d;
        double minDiff = 0.00d;
        double hrDiff = 0.00d;

        String[] startTimeParts = startTime.split(":");
        String[] endTimeParts = endTime.split(":");

        // Both times have the same meridiem, both AM or both PM.
        if ((startTimeParts[2].equals(DateUtil.AM_MERIDIEM) && endTimeParts[2].equals(DateUtil.AM_MERIDIEM))
                || (startTimeParts[2].equals(DateUtil.PM_MERIDIEM) && endTimeParts[2].equals(DateUtil.PM_MERIDIEM))) {
            int endTimeMins = Integer.parseInt(endTimeParts[1]);
            int startTimeMins = Integer.parseInt(startTimeParts[1]);
            int endTimeHr = Integer.parseInt(endTimeParts[0]);
            int startTimeHr = Integer.parseInt(startTimeParts[0]);

            // Minutes are subtracted with a borrow. When the end minutes are smaller, 60 is added
            // to them and one hour is taken from the end hour.
            if (endTimeMins >= startTimeMins) {
                minDiff = endTimeMins - startTimeMins;
            } else {
                minDiff = (endTimeMins + 60) - startTimeMins;
                endTimeHr--;
            }

            if (endTimeHr >= startTimeHr) {
                hrDiff = endTimeHr - startTimeHr;
            } else {
                // Within one meridiem, an earlier end hour is accepted only when the start hour is
                // 12, which is treated as the hour before 1. Example: "12:30:PM" to "01:15:PM"
                // borrows to 45 minutes and an end hour of 0, then 0 + 12 - 12 = 0 hours, giving
                // 0.75.
                if (startTimeHr == 12) {
                    hrDiff = (endTimeHr + 12) - startTimeHr;
                } else {
                    throw new UnprogressiveDatesException((startTime + " and " + endTime + " are unprogressive!"));
                }
            }
        } else {
            // Mixed meridiems: the end hour moves to a 24-hour reading by adding 12 when it is
            // below 12, and the start hour is used as written. Example: "10:45:AM" to "02:15:PM"
            // makes the end hour 14, borrows to 30 minutes and an end hour of 13, and returns 3.5.
            int endTimeMins = Integer.parseInt(endTimeParts[1]);
            int startTimeMins = Integer.parseInt(startTimeParts[1]);
            int endTimeHr = Integer.parseInt(endTimeParts[0]);

            if (endTimeHr < 12) {
                endTimeHr = Integer.parseInt(endTimeParts[0]) + 12;
            }

            int startTimeHr = Integer.parseInt(startTimeParts[0]);

            if (endTimeHr < startTimeHr) {
                throw new UnprogressiveDatesException((startTime + " and " + endTime + " are unprogressive!"));
            }

            if (endTimeMins >= startTimeMins) {
                minDiff = endTimeMins - startTimeMins;
            } else {
                minDiff = (endTimeMins + 60) - startTimeMins;
                endTimeHr--;

                // The borrow can drop the end hour below the start hour, so progression is checked
                // again after it.
                if (endTimeHr < startTimeHr) {
                    throw new UnprogressiveDatesException((startTime + " and " + endTime + " are unprogressive!"));
                }
            }

            hrDiff = endTimeHr - startTimeHr;
        }

        // Example: hrDiff 3 and minDiff 30 give 3 + 30/60 = 3.5 hours.
        timeDiff = hrDiff + (minDiff / 60.00d);

        return timeDiff;
    }

    /**
     * Today's weekday name in the default time zone. DAY_OF_WEEK - 1 indexes dayArr or
     * dayArrShort, which both start at Sunday.
     */
    public static String getWeekDay(final boolean shortForm) {
        String weekDay = "";
        Calendar cal = Calendar.getInstance();

        if (shortForm) {
            weekDay = dayArrShort[cal.get(Calendar.DAY_OF_WEEK) - 1];
        } else {
            weekDay = dayArr[cal.get(Calendar.DAY_OF_WEEK) - 1];
        }

        return weekDay;
    }

    /**
     * Same lookup, for the calendar day of the given Date.
     */
    public static String getWeekDayOfDate(final Date date, final boolean shortForm) {
        String weekDay = "";
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);

        if (shortForm) {
            weekDay = dayArrShort[cal.get(Calendar.DAY_OF_WEEK) - 1];
        } else {
            weekDay = dayArr[cal.get(Calendar.DAY_OF_WEEK) - 1];
        }

        return weekDay;
    }

    /**
     * 1 relates to SUNDAY # 2 relates to MONDAY # 3 relates to TUESDAY # 4 relates
     * to WEDNESDAY # 5 relates to THURSDAY # 6 relates to FRIDAY # 7 relates to
     * SATURDAY
     */
    public static String getWeekDay(final int day) {
        // Indexes dayArr with one less than getFirstDayWeekNumber, so a result of 1 selects
        // SUNDAY.
        return dayArr[getFirstDayWeekNumber(day) - 1];
    }

    /**
     * Starts from today's Calendar weekday minus one (0 for Sunday to 6 for Saturday) and steps
     * back `day` places on that 0–6 wheel. It then folds 6 into 0 and adds one, so the result lies
     * between 1 and 6. Only today's weekday and the count are used; no month or year is consulted.
     * Example: on a Wednesday (3) with day 10, ten steps back reach 0, and 1 is returned.
     */
    public static int getFirstDayWeekNumber(final int day) {
        Calendar cal = Calendar.getInstance();
        int dayPos = cal.get(Calendar.DAY_OF_WEEK) - 1;

        for (int i = (day - 1); i >= 0; i--) {
            if (dayPos == 0) {
                dayPos = 6;
            } else {
                dayPos--;
            }
        }

        if (dayPos == 6) {
            dayPos = 0;
        }

        return (dayPos + 1);
    }

    /**
     * Gregorian rule: a year is a leap year when divisible by 4 but not by 100, unless it is also
     * divisible by 400.
     */
    static boolean isLeapYear(int year) {
        boolean leapYear = false;

        // Years below 100 are read as two-digit years: 41–99 become 1941–1999, and 0–40 become
        // 2000–2040. So 24 is tested as 2024 (leap) and 0 as 2000 (leap, since divisible by 400).
        if (year < 100) {
            if (year > 40) {
                year = 1900 + year;
            } else {
                year = 2000 + year;
            }
        }

        if ((year % 4) == 0) {
            if ((year % 100) != 0) {
                leapYear = true;
            } else if ((year % 400) == 0) {
                leapYear = true;
            }
        }

        return leapYear;
    }

    /**
     * These getters format the date with getCurrentDateStr or getDateAsString and parse the wanted
     * part back as an int. Months therefore come back one-based, so March is 3.
     */
    public static int getCurrentYear() {
        return Integer.parseInt(parseDatePart(getCurrentDateStr(), DateUtil.YEAR_PART));
    }

    public static int getYear(final Date date) {
        return Integer.parseInt(parseDatePart(getDateAsString(date), DateUtil.YEAR_PART));
    }

    public static int getCurrentMonth() {
        return Integer.parseInt(parseDatePart(getCurrentDateStr(), DateUtil.MONTH_PART));
    }

    public static int getMonth(final Date date) {
        return Integer.parseInt(parseDatePart(getDateAsString(date), DateUtil.MONTH_PART));
    }

    public static int getCurrentDay() {
        return Integer.parseInt(parseDatePart(getCurrentDateStr(), DateUtil.DAY_PART));
    }

    public static int getDay(final Date date) {
        return Integer.parseInt(parseDatePart(getDateAsString(date), DateUtil.DAY_PART));
    }

    /**
     * Expects "dd/MM/yyyy" text. Only the month and year decide the result.
     */
    public static int getDaysOfMonth(final String dateStr) {
        int yy = Integer.parseInt(parseDatePart(dateStr, DateUtil.YEAR_PART));
        int dd = Integer.parseInt(parseDatePart(dateStr, DateUtil.DAY_PART));
        int mm = Integer.parseInt(parseDatePart(dateStr, DateUtil.MONTH_PART));

        return getDaysOfMonth(mm, yy);
    }

    public static int getDaysOfMonth(final Date date) {
        String dateStr = getDateAsString(date);
        int yy = Integer.parseInt(parseDatePart(dateStr, DateUtil.YEAR_PART));
        int dd = Integer.parseInt(parseDatePart(dateStr, DateUtil.DAY_PART));
        int mm = Integer.parseInt(parseDatePart(dateStr, DateUtil.MONTH_PART));

        return getDaysOfMonth(mm, yy);
    }

    /**
     * Builds the last day of today's month as "dd/MM/yyyy", for example "29/02/2024" in February
     * 2024. The day needs no padding because a month never has fewer than 28 days.
     */
    public static String getDateOfLastDayOfCurrentMonth() {
        String dateStr = getDateAsString(new Date());
        int yy = Integer.parseInt(parseDatePart(dateStr, DateUtil.YEAR_PART));
        int dd = Integer.parseInt(parseDatePart(dateStr, DateUtil.DAY_PART));
        int mm = Integer.parseInt(parseDatePart(dateStr, DateUtil.MONTH_PART));
        int lastDay = getDaysOfMonth(mm, yy);
        String monthStr = String.valueOf(mm);

        if (monthStr.length() == 1) {
            monthStr = "0" + monthStr;
        }

        return (String.valueOf(lastDay) + "/" + monthStr + "/" + String.valueOf(yy));
    }

    /**
     * True gives every calendar day of the current month; false gives only Monday to Friday. In
     * March 2024 these are 31 and 21.
     */
    public static int getDaysOfCurrentMonth(final boolean includeWeekdays) {
        int numberOfDays = 0;
        String dateStr = getCurrentDateStr();
        int yy = Integer.parseInt(parseDatePart(dateStr, DateUtil.YEAR_PART));
        int mm = Integer.parseInt(parseDatePart(dateStr, DateUtil.MONTH_PART));

        if (includeWeekdays) {
            numberOfDays = getDaysOfMonth(mm, yy);
        } else {
            numberOfDays = getWeekdaysOfMonth(mm, yy);
        }

        return numberOfDays;
    }

    /**
     * mm is one-based. Any month other than 2, 4, 6, 9 and 11 gets 31, including out-of-range
     * values such as 0 or 13. dateOk checks day ranges separately.
     */
    public static int getDaysOfMonth(final int mm, final int yy) {
        int daysOfMonth = 0;

        if ((mm == 9) || (mm == 4) || (mm == 6) || (mm == 11)) {
            daysOfMonth = 30;
        } else if (mm == 2) {
            if (isLeapYear(yy)) // Leap Year
            {
                daysOfMonth = 29;
            } else // Non-Leap Year
            {
                daysOfMonth = 28;
            }
        } else {
            daysOfMonth = 31;
        }

        return daysOfMonth;
    }

    /**
     * Builds each date of the month with Joda, tests its ISO weekday, and counts Monday to Friday.
     * Example: March 2024 starts on a Friday and has 31 days, giving 21.
     */
    public static int getWeekdaysOfMonth(final int mm, final int yy) {
        int daysOfMonth = DateUtil.getDaysOfMonth(mm, yy);
        int weekDaysOfMonth = 0;

        for (int counter = 1; counter <= daysOfMonth; counter++) {
            LocalDate localDate = new LocalDate(yy, mm, counter);

            if (localDate.getDayOfWeek() != DateUtil.WEEKEND_SATURDAY
                    && localDate.getDayOfWeek() != DateUtil.WEEKEND_SUNDAY) {
                weekDaysOfMonth++;
            }
        }

        return weekDaysOfMonth;
    }

    /**
     * Counts weekdays from the 1st through `day` inclusive. A day beyond the month's length makes
     * the LocalDate constructor throw IllegalFieldValueException. Example: day 4 of March 2024
     * gives 2, Friday the 1st and Monday the 4th.
     */
    public static int getWeekdaysOfMonth(final int day, final int mm, final int yy) {
        int weekDaysOfMonth = 0;

        for (int counter = 1; counter <= day; counter++) {
            LocalDate localDate = new LocalDate(yy, mm, counter);

            if (localDate.getDayOfWeek() != DateUtil.WEEKEND_SATURDAY
                    && localDate.getDayOfWeek() != DateUtil.WEEKEND_SUNDAY) {
                weekDaysOfMonth++;
            }
        }

        return weekDaysOfMonth;
    }

    /**
     * Day of the year counted from 1, so 1 February is 32.
     */
    public static int getDayOfYear(final Date date) {
        int yy = Integer.parseInt(parseDatePart(getDateAsString(date), DateUtil.YEAR_PART));
        int dd = Integer.parseInt(parseDatePart(getDateAsString(date), DateUtil.DAY_PART));
        int mm = Integer.parseInt(parseDatePart(getDateAsString(date), DateUtil.MONTH_PART));
        LocalDate localDate = new LocalDate(yy, mm, dd);

        return localDate.getDayOfYear();
    }

    /**
     * ISO week number from Joda, counted within the week-based year. So 1 January 2021, a Friday,
     * is week 53 of 2020.
     */
    public static int getWeekOfYear(final Date date) {
        int yy = Integer.parseInt(parseDatePart(getDateAsString(date), DateUtil.YEAR_PART));
        int dd = Integer.parseInt(parseDatePart(getDateAsString(date), DateUtil.DAY_PART));
        int mm = Integer.parseInt(parseDatePart(getDateAsString(date), DateUtil.MONTH_PART));
        LocalDate localDate = new LocalDate(yy, mm, dd);

        return localDate.getWeekOfWeekyear();
    }

    /**
     * Dates are compared by year, then month, then day, against firstDate and secondDate,
     * inclusive.
     */
    static boolean isContained(final String firstDate, final String secondDate, final String containedDate) {
        boolean contained = false;
        int firstDay = Integer.parseInt(parseDatePart(firstDate, DAY_PART));
        int firstMonth = Integer.parseInt(parseDatePart(firstDate, MONTH_PART));
        int firstYear = Integer.parseInt(parseDatePart(firstDate, YEAR_PART));
        int secondDay = Integer.parseInt(parseDatePart(secondDate, DAY_PART));
        int secondMonth = Integer.parseInt(parseDatePart(secondDate, MONTH_PART));
        int secondYear = Integer.parseInt(parseDatePart(secondDate, YEAR_PART));
        int containedDay = Integer.parseInt(parseDatePart(containedDate, DAY_PART));
        int containedMonth = Integer.parseInt(parseDatePart(containedDate, MONTH_PART));
        int containedYear = Integer.parseInt(parseDatePart(containedDate, YEAR_PART));

        // Each date becomes the number yyyymmdd, so 07/03/2024 becomes 20240307, and one numeric
        // comparison covers all three fields. When firstDate is later than secondDate, no date can
        // pass both tests.
        long firstKey = firstYear * 10000L + firstMonth * 100 + firstDay;
        long secondKey = secondYear * 10000L + secondMonth * 100 + secondDay;
        long containedKey = containedYear * 10000L + containedMonth * 100 + containedDay;

        if ((containedKey >= firstKey) && (containedKey <= secondKey)) {
            contained = true;
        }

        return contained;
    }

    /**
     * Replaces every '-' and every space with '/' and keeps all other characters, so "07-03-2024"
     * becomes "07/03/2024". Commas are kept, and getCalendar relies on them to find a time part.
     */
    public static String getDefaultDateFormat(final String dateStr) {
        String defaultDate = "";

        for (int i = 0; i <= (dateStr.length() - 1); i++) {
            if ((dateStr.charAt(i) != '-') && (dateStr.charAt(i) != ' ')) {
                defaultDate = defaultDate + String.valueOf(dateStr.charAt(i));
            } else {
                defaultDate = defaultDate + "/";
            }
        }

        return defaultDate;
    }

    /**
     * Both strings are normalised to slashes and turned into Calendars. The result is true when
     * date1's Calendar is equal to or later than date2's. Calendar.compareTo compares full
     * millisecond times. getCalendar's date-only form leaves hour, minute, second and millisecond
     * at the moment each Calendar was made, and those fields take part in the comparison too.
     */
    public static boolean isMoreRecent(String date1, String date2) {
        date1 = getDefaultDateFormat(date1);
        date2 = getDefaultDateFormat(date2);

        boolean compareBool = false;
        Calendar cal1 = getCalendar(date1);
        Calendar cal2 = getCalendar(date2);

        if (cal1.compareTo(cal2) >= 0) {
            compareBool = true;
        }

        return compareBool;
    }

    /**
     * Compares only the time of day, hour first and then minute, in the default time zone. Dates
     * and seconds are ignored, and equal hour and minute give false. Example: 10:15 against 09:59
     * gives true.
     */
    public static boolean isMoreRecentTime(final Date date1, final Date date2) {
        boolean isMoreRecent = false;
        LocalTime localTime1 = new LocalTime(date1);
        LocalTime localTime2 = new LocalTime(date2);

        if (localTime1.getHourOfDay() == localTime2.getHourOfDay()) {
            if (localTime1.getMinuteOfHour() > localTime2.getMinuteOfHour()) {
                isMoreRecent = true;
            }
        } else if (localTime1.getHourOfDay() > localTime2.getHourOfDay()) {
            isMoreRecent = true;
        }

        return isMoreRecent;
    }

    /**
     * Same as isMoreRecentTime, except that equal hour and minute give true.
     */
    public static boolean isMoreRecentOrSameTime(final Date date1, final Date date2) {
        boolean isMoreRecent = false;
        LocalTime localTime1 = new LocalTime(date1);
        LocalTime localTime2 = new LocalTime(date2);

        if (localTime1.getHourOfDay() == localTime2.getHourOfDay()) {
            if (localTime1.getMinuteOfHour() >= localTime2.getMinuteOfHour()) {
                isMoreRecent = true;
            }
        } else if (localTime1.getHourOfDay() >= localTime2.getHourOfDay()) {
            // This branch runs only when the hours differ, so the >= above acts as >.
            isMoreRecent = true;
        }

        return isMoreRecent;
    }

    /**
     * Returns date1 - date2 in minutes, from the hour and minute fields only. The result is
     * negative when date1 is earlier in the day. Example: 14:10 against 09:50 gives 5 × 60 - 40 =
     * 260.
     */
    public static int getTimeDifferenceMins(final Date date1, final Date date2) {
        int timeDifference = 0;
        LocalTime localTime1 = new LocalTime(date1);
        LocalTime localTime2 = new LocalTime(date2);
        timeDifference = ((localTime1.getHourOfDay() - localTime2.getHourOfDay()) * 60)
                + (localTime1.getMinuteOfHour() - localTime2.getMinuteOfHour());

        return timeDifference;
    }

    /**
     * Uses hour fields only and ignores minutes, so 14:10 against 09:50 gives 5, not 4.
     */
    public static int getTimeDifferenceHrs(final Date date1, final Date date2) {
        int timeDifference = 0;
        LocalTime localTime1 = new LocalTime(date1);
        LocalTime localTime2 = new LocalTime(date2);
        timeDifference = localTime1.getHourOfDay() - localTime2.getHourOfDay();

        return timeDifference;
    }

    /**
     * True for Monday to Friday, judged by the Joda ISO weekday of the date's calendar day.
     */
    public static boolean isWeekDay(final Date date) {
        String currentDate = getDateAsString(date);
        int nextYear = Integer.parseInt(parseDatePart(currentDate, DateUtil.YEAR_PART));
        int nextDay = Integer.parseInt(parseDatePart(currentDate, DateUtil.DAY_PART));
        int nextMonth = Integer.parseInt(parseDatePart(currentDate, DateUtil.MONTH_PART));
        LocalDate localDate = new LocalDate(nextYear, nextMonth, nextDay);

        return (localDate.getDayOfWeek() != DateUtil.WEEKEND_SATURDAY
                && localDate.getDayOfWeek() != DateUtil.WEEKEND_SUNDAY);
    }

    /**
     * Reduces both Dates to day, month and year, so time of day plays no part. The ordering itself
     * is left to SimpleDate.isMoreRecent.
     */
    public static boolean isMoreRecent(final Date date1, final Date date2) {
        int year1 = Integer.parseInt(parseDatePart(getDateAsString(date1), DateUtil.YEAR_PART));
        int day1 = Integer.parseInt(parseDatePart(getDateAsString(date1), DateUtil.DAY_PART));
        int month1 = Integer.parseInt(parseDatePart(getDateAsString(date1), DateUtil.MONTH_PART));

        int year2 = Integer.parseInt(parseDatePart(getDateAsString(date2), DateUtil.YEAR_PART));
        int day2 = Integer.parseInt(parseDatePart(getDateAsString(date2), DateUtil.DAY_PART));
        int month2 = Integer.parseInt(parseDatePart(getDateAsString(date2), DateUtil.MONTH_PART));

        SimpleDate simpleDate1 = new SimpleDate(day1, month1, year1);
        SimpleDate simpleDate2 = new SimpleDate(day2, month2, year2);

        return simpleDate1.isMoreRecent(simpleDate2);
    }

    /**
     * Same reduction, delegating to SimpleDate.isMoreRecentOrSame.
     */
    public static boolean isMoreRecentOrSame(final Date date1, final Date date2) {
        int year1 = Integer.parseInt(parseDatePart(getDateAsString(date1), DateUtil.YEAR_PART));
        int day1 = Integer.parseInt(parseDatePart(getDateAsString(date1), DateUtil.DAY_PART));
        int month1 = Integer.parseInt(parseDatePart(getDateAsString(date1), DateUtil.MONTH_PART));

        int year2 = Integer.parseInt(parseDatePart(getDateAsString(date2), DateUtil.YEAR_PART));
        int day2 = Integer.parseInt(parseDatePart(getDateAsString(date2), DateUtil.DAY_PART));
        int month2 = Integer.parseInt(parseDatePart(getDateAsString(date2), DateUtil.MONTH_PART));

        SimpleDate simpleDate1 = new SimpleDate(day1, month1, year1);
        SimpleDate simpleDate2 = new SimpleDate(day2, month2, year2);

        return simpleDate1.isMoreRecentOrSame(simpleDate2);
    }

    /**
     * True for the same calendar day in the default time zone; times are ignored.
     */
    public static boolean isSameDate(final Date date1, final Date date2) {
        int year1 = Integer.parseInt(parseDatePart(getDateAsString(date1), DateUtil.YEAR_PART));
        int day1 = Integer.parseInt(parseDatePart(getDateAsString(date1), DateUtil.DAY_PART));
        int month1 = Integer.parseInt(parseDatePart(getDateAsString(date1), DateUtil.MONTH_PART));

        int year2 = Integer.parseInt(parseDatePart(getDateAsString(date2), DateUtil.YEAR_PART));
        int day2 = Integer.parseInt(parseDatePart(getDateAsString(date2), DateUtil.DAY_PART));
        int month2 = Integer.parseInt(parseDatePart(getDateAsString(date2), DateUtil.MONTH_PART));

        return ((year1 == year2) && (month1 == month2) && (day1 == day2));
    }

    /**
     * Compares month and day only, so 7 March 2023 and 7 March 2024 match. isHoliday uses this for
     * holidays that recur each year.
     */
    public static boolean isSameDateByMonthAndDay(final Date date1, final Date date2) {
        int day1 = Integer.parseInt(parseDatePart(getDateAsString(date1), DateUtil.DAY_PART));
        int month1 = Integer.parseInt(parseDatePart(getDateAsString(date1), DateUtil.MONTH_PART));

        int day2 = Integer.parseInt(parseDatePart(getDateAsString(date2), DateUtil.DAY_PART));
        int month2 = Integer.parseInt(parseDatePart(getDateAsString(date2), DateUtil.MONTH_PART));

        return ((month1 == month2) && (day1 == day2));
    }

    /**
     * True for the same year and month, whatever the day.
     */
    public static boolean isSameDateByMonth(final Date date1, final Date date2) {
        int year1 = Integer.parseInt(parseDatePart(getDateAsString(date1), DateUtil.YEAR_PART));
        int month1 = Integer.parseInt(parseDatePart(getDateAsString(date1), DateUtil.MONTH_PART));
        int year2 = Integer.parseInt(parseDatePart(getDateAsString(date2), DateUtil.YEAR_PART));
        int month2 = Integer.parseInt(parseDatePart(getDateAsString(date2), DateUtil.MONTH_PART));

        return ((year1 == year2) && (month1 == month2));
    }

    public static boolean isSameYear(final Date date1, final Date date2) {
        int year1 = Integer.parseInt(parseDatePart(getDateAsString(date1), DateUtil.YEAR_PART));
        int year2 = Integer.parseInt(parseDatePart(getDateAsString(date2), DateUtil.YEAR_PART));

        return (year1 == year2);
    }

    /**
     * Reads "dd/MM/yyyy" or "dd/MM/yyyy,HH:mm"; dashes also work, since getDefaultDateFormat turns
     * them into slashes. The month is reduced by one for Calendar's zero-based months. The
     * date-only form sets just year, month and day, so the time fields keep their values from
     * Calendar.getInstance(). The timed form sets hour and minute, but seconds and milliseconds
     * still come from that moment.
     */
    public static Calendar getCalendar(String date) {
        date = getDefaultDateFormat(date);

        Calendar cal = Calendar.getInstance();
        String year, month, day;
        String[] dateArray;
        dateArray = date.split(",");
        // The date part is split off first so that YEAR_PART, which reads to the end of the text,
        // sees only the year.
        year = parseDatePart(dateArray[0], DateUtil.YEAR_PART).trim();
        month = String.valueOf(Integer.parseInt(parseDatePart(dateArray[0], DateUtil.MONTH_PART).trim()) - 1);
        day = parseDatePart(dateArray[0], DateUtil.DAY_PART).trim();

        // String.split drops trailing empty strings, so "07/03/2024," gives one element and takes
        // the date-only branch.
        if (dateArray.length > 1) {
            String[] timeArray = null;

            if ((dateArray[1] != null) && !(dateArray[1].trim().equals(""))) {
                timeArray = dateArray[1].split(":");
                cal.set(Integer.parseInt(year), Integer.parseInt(month), Integer.parseInt(day),
                        Integer.parseInt(timeArray[0]), Integer.parseInt(timeArray[1]));
            }
        } else {
            cal.set(Integer.parseInt(year), Integer.parseInt(month), Integer.parseInt(day));
        }

        return cal;
    }

    /**
     * Moves the date by `months` months (zero keeps it) and returns the last day of the month
     * reached. Example: 15/01/2024 with 1 gives 29/02/2024, and with -1 gives 31/12/2023. The Date
     * comes from toUtilDate, so its time of day is the moment of the call.
     */
    public static Date getDateOfLastDay(final Date date, final int months) {
        Date periodEnd = null;

        if (months == 0) {
            periodEnd = date;
        } else {
            // A negative count is passed to getEndOfPeriod, which subtracts its absolute value.
            periodEnd = getEndOfPeriod(date, months, DateElementType.MONTH);
        }

        String currentDate = getDateAsString(periodEnd);
        int monthDays = getDaysOfMonth(periodEnd);
        int currentYear = Integer.parseInt(parseDatePart(currentDate, DateUtil.YEAR_PART));
        int currentMonth = Integer.parseInt(parseDatePart(currentDate, DateUtil.MONTH_PART));
        String endOfPeriod = String.valueOf(monthDays) + "/" + String.valueOf(currentMonth) + "/"
                + String.valueOf(currentYear);

        return toUtilDate(endOfPeriod);
    }

    /**
     * Same shift, but returns the first of the month reached, so 15/01/2024 with 1 gives
     * 01/02/2024.
     */
    public static Date getDateOfFirstDay(final Date date, final int months) {
        Date periodEnd = null;

        if (months == 0) {
            periodEnd = date;
        } else {
            periodEnd = getEndOfPeriod(date, months, DateElementType.MONTH);
        }

        String currentDate = getDateAsString(periodEnd);
        int currentYear = Integer.parseInt(parseDatePart(currentDate, DateUtil.YEAR_PART));
        int currentMonth = Integer.parseInt(parseDatePart(currentDate, DateUtil.MONTH_PART));
        String endOfPeriod = "01" + "/" + String.valueOf(currentMonth) + "/" + String.valueOf(currentYear);

        return toUtilDate(endOfPeriod);
    }

    /**
     * Overwrites one field and rebuilds the date through toUtilDate. The lenient Calendar rolls an
     * impossible value over, so day 31 in February 2024 becomes 2 March 2024. WEEK has no branch
     * and leaves every field as it was.
     */
    public static Date replaceElement(final Date date, final int elementValue, final DateElementType elementType) {
        String currentDate = getDateAsString(date);
        int currentYear = Integer.parseInt(parseDatePart(currentDate, DateUtil.YEAR_PART));
        int currentDay = Integer.parseInt(parseDatePart(currentDate, DateUtil.DAY_PART));
        int currentMonth = Integer.parseInt(parseDatePart(currentDate, DateUtil.MONTH_PART));

        if (elementType == DateElementType.DAY) {
            currentDay = elementValue;
        } else if (elementType == DateElementType.MONTH) {
            currentMonth = elementValue;
        } else if (elementType == DateElementType.YEAR) {
            currentYear = elementValue;
        }

        String endOfPeriod = String.valueOf(currentDay) + "/" + String.valueOf(currentMonth) + "/"
                + String.valueOf(currentYear);

        return toUtilDate(endOfPeriod);
    }

    /**
     * Moves the calendar day forward for a positive count and back for a negative one, in days,
     * weeks, months or years. Joda clamps month and year steps to the last valid day, so
     * 31/01/2024 plus one month gives 29/02/2024. Zero takes the subtracting branch with 0 and
     * returns the same day, rebuilt with the current time of day.
     */
    public static Date getEndOfPeriod(final Date todayDate, final int numberOfElements,
            final DateElementType elementType) {
        String currentDate = getDateAsString(todayDate);
        int currentYear = Integer.parseInt(parseDatePart(currentDate, DateUtil.YEAR_PART));
        int currentDay = Integer.parseInt(parseDatePart(currentDate, DateUtil.DAY_PART));
        int currentMonth = Integer.parseInt(parseDatePart(currentDate, DateUtil.MONTH_PART));
        LocalDate localDate = new LocalDate(currentYear, currentMonth, currentDay);

        if (elementType == DateElementType.DAY) {
            if (numberOfElements > 0) {
                localDate = localDate.plusDays(numberOfElements);
            } else {
                localDate = localDate.minusDays(Math.abs(numberOfElements));
            }
        } else if (elementType == DateElementType.WEEK) {
            if (numberOfElements > 0) {
                localDate = localDate.plusWeeks(numberOfElements);
            } else {
                localDate = localDate.minusWeeks(Math.abs(numberOfElements));
            }
        } else if (elementType == DateElementType.MONTH) {
            if (numberOfElements > 0) {
                localDate = localDate.plusMonths(numberOfElements);
            } else {
                localDate = localDate.minusMonths(Math.abs(numberOfElements));
            }
        } else if (elementType == DateElementType.YEAR) {
            if (numberOfElements > 0) {
                localDate = localDate.plusYears(numberOfElements);
            } else {
                localDate = localDate.minusYears(Math.abs(numberOfElements));
            }
        }

        String endOfPeriod = String.valueOf(localDate.getDayOfMonth()) + "/"
                + String.valueOf(localDate.getMonthOfYear()) + "/" + String.valueOf(localDate.getYear());

        return toUtilDate(endOfPeriod);
    }

    /**
     * Adds numberOfDays - 1, so the start date counts as the first day of the period. Example:
     * "07/03/2024" with 10 gives "16/3/2024", and 0 gives the day before the start. The result is
     * unpadded "d/M/yyyy" text, which parseDatePart still reads.
     */
    public static String getEndOfPeriod(final String currentDate, final int numberOfDays) {
        int currentYear = Integer.parseInt(parseDatePart(currentDate, DateUtil.YEAR_PART));
        int currentDay = Integer.parseInt(parseDatePart(currentDate, DateUtil.DAY_PART));
        int currentMonth = Integer.parseInt(parseDatePart(currentDate, DateUtil.MONTH_PART));
        LocalDate localDate = new LocalDate(currentYear, currentMonth, currentDay);

        localDate = localDate.plusDays(numberOfDays - 1);

        String endOfPeriod = String.valueOf(localDate.getDayOfMonth()) + "/"
                + String.valueOf(localDate.getMonthOfYear()) + "/" + String.valueOf(localDate.getYear());

        return endOfPeriod;
    }

    /**
     * Subtracts the full numberOfDays, unlike getEndOfPeriod(String, int), which adds one fewer.
     * Example: "07/03/2024" with 10 gives "26/2/2024", unpadded.
     */
    public static String getBeginingOfPeriod(final String currentDate, final int numberOfDays) {
        int currentYear = Integer.parseInt(parseDatePart(currentDate, DateUtil.YEAR_PART));
        int currentDay = Integer.parseInt(parseDatePart(currentDate, DateUtil.DAY_PART));
        int currentMonth = Integer.parseInt(parseDatePart(currentDate, DateUtil.MONTH_PART));
        LocalDate localDate = new LocalDate(currentYear, currentMonth, currentDay);

        localDate = localDate.minusDays(numberOfDays);

        String endOfPeriod = String.valueOf(localDate.getDayOfMonth()) + "/"
                + String.valueOf(localDate.getMonthOfYear()) + "/" + String.valueOf(localDate.getYear());

        return endOfPeriod;
    }

    /**
     * Always subtracts. Joda's minus methods add when given a negative count, so -2 with WEEK
     * moves two weeks forward. Month steps clamp as in getEndOfPeriod, so 31/03/2024 minus one
     * month gives 29/02/2024.
     */
    public static Date getBeginingOfPeriod(final Date todayDate, final int numberOfElements,
            final DateElementType elementType) {
        String currentDate = getDateAsString(todayDate);
        int currentYear = Integer.parseInt(parseDatePart(currentDate, DateUtil.YEAR_PART));
        int currentDay = Integer.parseInt(parseDatePart(currentDate, DateUtil.DAY_PART));
        int currentMonth = Integer.parseInt(parseDatePart(currentDate, DateUtil.MONTH_PART));
        LocalDate localDate = new LocalDate(currentYear, currentMonth, currentDay);

        if (elementType == DateElementType.DAY) {
            localDate = localDate.minusDays(numberOfElements);
        } else if (elementType == DateElementType.WEEK) {
            localDate = localDate.minusWeeks(numberOfElements);
        } else if (elementType == DateElementType.MONTH) {
            localDate = localDate.minusMonths(numberOfElements);
        } else if (elementType == DateElementType.YEAR) {
            localDate = localDate.minusYears(numberOfElements);
        }

        String endOfPeriod = String.valueOf(localDate.getDayOfMonth()) + "/"
                + String.valueOf(localDate.getMonthOfYear()) + "/" + String.valueOf(localDate.getYear());

        return toUtilDate(endOfPeriod);
    }

    /**
     * Day-only form of the method above. The returned Date has the moment of the call as its time
     * of day.
     */
    public static Date getBeginingOfPeriod(final Date currentDate, final int numberOfDays) {
        String currDateStr = getDateAsString(currentDate);
        int currentYear = Integer.parseInt(parseDatePart(currDateStr, DateUtil.YEAR_PART));
        int currentDay = Integer.parseInt(parseDatePart(currDateStr, DateUtil.DAY_PART));
        int currentMonth = Integer.parseInt(parseDatePart(currDateStr, DateUtil.MONTH_PART));
        LocalDate localDate = new LocalDate(currentYear, currentMonth, currentDay);

        localDate = localDate.minusDays(numberOfDays);

        String beginOfPeriod = String.valueOf(localDate.getDayOfMonth()) + "/"
                + String.valueOf(localDate.getMonthOfYear()) + "/" + String.valueOf(localDate.getYear());

        return toUtilDate(beginOfPeriod);
    }

    /**
     * Formats the date, runs the string walk, and parses its unpadded "d/M/yyyy" answer back into
     * a Date.
     */
    public static Date getEndOfPeriodWithoutWeekends(final Date currentDate, final int numberOfDays) {
        return toUtilDate(getEndOfPeriodWithoutWeekends(getDateAsString(currentDate), numberOfDays));
    }

    /**
     * Walks forward one calendar day at a time. Every day passed, weekday or weekend, adds one to
     * counter, and a step that lands on Saturday or Sunday keeps going to the next Monday. The
     * walk stops once counter exceeds numberOfDays. Example: Monday 4 March 2024 with 3 takes four
     * steps and returns "8/3/2024". Thursday 7 March with 3 steps to Friday 8, then to Saturday 9,
     * which pushes on to Monday 11, and returns "11/3/2024".
     */
    public static String getEndOfPeriodWithoutWeekends(final String currentDate, final int numberOfDays) {
        LocalDate localDate = null;
        int currentYear = Integer.parseInt(parseDatePart(currentDate, DateUtil.YEAR_PART));
        int currentDay = Integer.parseInt(parseDatePart(currentDate, DateUtil.DAY_PART));
        int currentMonth = Integer.parseInt(parseDatePart(currentDate, DateUtil.MONTH_PART));
        int nextYear = Integer.parseInt(parseDatePart(currentDate, DateUtil.YEAR_PART));
        int nextDay = Integer.parseInt(parseDatePart(currentDate, DateUtil.DAY_PART));
        int nextMonth = Integer.parseInt(parseDatePart(currentDate, DateUtil.MONTH_PART));
        int weekEndLen = 0;
        int counter = 0;

        while (counter <= numberOfDays) {
            localDate = new LocalDate(nextYear, nextMonth, nextDay);

            // Inside the month the day number is raised directly. The month and year change only
            // in the end-of-month branches, which compare against getDaysOfMonth on every step.
            if (nextDay < getDaysOfMonth(nextMonth, nextYear)) {
                if (!(localDate.getDayOfWeek() == DateUtil.WEEKEND_SATURDAY
                        || localDate.getDayOfWeek() == DateUtil.WEEKEND_SUNDAY)) {
                    nextDay++;
                    counter++;
                    localDate = new LocalDate(nextYear, nextMonth, nextDay);

                    if (localDate.getDayOfWeek() == DateUtil.WEEKEND_SATURDAY
                            || localDate.getDayOfWeek() == DateUtil.WEEKEND_SUNDAY) {
                        // Landing on Saturday needs two more steps (Sunday, Monday), and landing
                        // on Sunday needs one; each step adds to counter. A step taken from the
                        // month's last day moves to the 1st of the next month, or to January of
                        // the next year after December.
                        weekEndLen = ((localDate.getDayOfWeek() == DateUtil.WEEKEND_SATURDAY) ? 2 : 1);

                        for (int weekDay = 0; weekDay <= (weekEndLen - 1); weekDay++) {
                            if (nextDay < getDaysOfMonth(nextMonth, nextYear)) {
                                nextDay++;
                                counter++;
                            } else if (nextDay == getDaysOfMonth(nextMonth, nextYear)) {
                                if (nextMonth < 12) {
                                    nextMonth++;
                                    nextDay = 1;
                                } else if (nextMonth == 12) {
                                    nextYear++;
                                    nextMonth = 1;
                                    nextDay = 1;
                                }

                                counter++;
                            }
                        }
                    }
                } else {
                    // The walk can start on, or move into, a weekend day, and that day is skipped
                    // the same way before any weekday step.
                    weekEndLen = ((localDate.getDayOfWeek() == DateUtil.WEEKEND_SATURDAY) ? 2 : 1);

                    for (int weekDay = 0; weekDay <= (weekEndLen - 1); weekDay++) {
                        if (nextDay < getDaysOfMonth(nextMonth, nextYear)) {
                            nextDay++;
                            counter++;
                        } else if (nextDay == getDaysOfMonth(nextMonth, nextYear)) {
                            if (nextMonth < 12) {
                                nextMonth++;
                                nextDay = 1;
                            } else if (nextMonth == 12) {
                                nextYear++;
                                nextMonth = 1;
                                nextDay = 1;
                            }

                            counter++;
                        }
                    }
                }
            } else if (nextDay == getDaysOfMonth(nextMonth, nextYear)) {
                // From a weekday on the month's last day, the step moves to the 1st of the next
                // month; December moves to January of the next year.
                if (!(localDate.getDayOfWeek() == DateUtil.WEEKEND_SATURDAY
                        || localDate.getDayOfWeek() == DateUtil.WEEKEND_SUNDAY)) {
                    if (nextMonth < 12) {
                        nextMonth++;
                        nextDay = 1;
                    } else if (nextMonth == 12) {
                        nextYear++;
                        nextMonth = 1;
                        nextDay = 1;
                    }

                    counter++;
                } else {
                    if (nextMonth < 12) {
                        nextMonth++;
                        // When the month's last day is a weekend day, the next month is entered at
                        // day 2 after a Saturday and day 1 after a Sunday. counter grows by that
                        // same number of days.
                        weekEndLen = ((localDate.getDayOfWeek() == DateUtil.WEEKEND_SATURDAY) ? 2 : 1);
                        nextDay = weekEndLen;
                        counter += weekEndLen;
                    } else if (nextMonth == 12) {
                        nextYear++;
                        nextMonth = 1;
                        weekEndLen = ((localDate.getDayOfWeek() == DateUtil.WEEKEND_SATURDAY) ? 2 : 1);
                        nextDay = weekEndLen;
                        counter += weekEndLen;
                    }
                }
            }
        }

        // The final position is rebuilt through LocalDate and returned as unpadded "d/M/yyyy"
        // text.
        localDate = new LocalDate(nextYear, nextMonth, nextDay);

        String endOfPeriod = String.valueOf(localDate.getDayOfMonth()) + "/"
                + String.valueOf(localDate.getMonthOfYear()) + "/" + String.valueOf(localDate.getYear());

        return endOfPeriod;
    }

    /**
     * Holiday-aware form of the walk in getEndOfPeriodWithoutWeekends. A weekday that isHoliday
     * matches costs one extra day and one extra count. recountWithHoliday adds a count for a
     * weekend day that matches a holiday under weekend rules, without moving the date. The weekend
     * loops here take two steps whether they start on Saturday or Sunday. With no holidays, Monday
     * 4 March 2024 with 3 gives 8 March 2024, carrying the current time of day.
     */
    public static Date getEndOfPeriodWithoutWeekendsAndHolidays(final Date startDate, final int numberOfDays,
            final List<HolidayDayEntity> holidayDayList) {
        LocalDate localDate = null;
        String currentDate = getDateAsString(startDate);
        int currentYear = Integer.parseInt(parseDatePart(currentDate, DateUtil.YEAR_PART));
        int currentDay = Integer.parseInt(parseDatePart(currentDate, DateUtil.DAY_PART));
        int currentMonth = Integer.parseInt(parseDatePart(currentDate, DateUtil.MONTH_PART));
        int nextYear = Integer.parseInt(parseDatePart(currentDate, DateUtil.YEAR_PART));
        int nextDay = Integer.parseInt(parseDatePart(currentDate, DateUtil.DAY_PART));
        int nextMonth = Integer.parseInt(parseDatePart(currentDate, DateUtil.MONTH_PART));
        int counter = 0;

        while (counter <= numberOfDays) {
            localDate = new LocalDate(nextYear, nextMonth, nextDay);

            if (nextDay < getDaysOfMonth(nextMonth, nextYear)) {
                if (!(localDate.getDayOfWeek() == DateUtil.WEEKEND_SATURDAY
                        || localDate.getDayOfWeek() == DateUtil.WEEKEND_SUNDAY)) {
                    nextDay++;
                    counter++;

                    // localDate still holds the day just left, so the start date itself is tested
                    // for a holiday.
                    if (isHoliday(localDate, holidayDayList, false)) {
                        if (nextDay < getDaysOfMonth(nextMonth, nextYear)) {
                            nextDay++;
                        } else if (nextMonth < 12) {
                            nextMonth++;
                            nextDay = 1;
                        } else {
                            nextYear++;
                            nextMonth = 1;
                            nextDay = 1;
                        }

                        counter++;
                    }

                    // Rebuilt after any holiday skip, so the weekend test below sees the day
                    // actually reached.
                    localDate = new LocalDate(nextYear, nextMonth, nextDay);

                    if (localDate.getDayOfWeek() == DateUtil.WEEKEND_SATURDAY
                            || localDate.getDayOfWeek() == DateUtil.WEEKEND_SUNDAY) {
                        for (int weekDay = 0; weekDay <= (2 - 1); weekDay++) {
                            // The call yields 0 or 1 and only raises counter. The date moves only
                            // through the steps that follow.
                            counter += recountWithHoliday(localDate, holidayDayList, true, nextDay, nextMonth,
                                    nextYear);

                            if (nextDay < getDaysOfMonth(nextMonth, nextYear)) {
                                nextDay++;
                                counter++;
                            } else if (nextDay == getDaysOfMonth(nextMonth, nextYear)) {
                                if (nextMonth < 12) {
                                    nextMonth++;
                                    nextDay = 1;
                                } else if (nextMonth == 12) {
                                    nextYear++;
                                    nextMonth = 1;
                                    nextDay = 1;
                                }

                                counter++;
                            }
                        }
                    }
                } else {
                    for (int weekDay = 0; weekDay <= (2 - 1); weekDay++) {
                        counter += recountWithHoliday(localDate, holidayDayList, true, nextDay, nextMonth, nextYear);

                        if (nextDay < getDaysOfMonth(nextMonth, nextYear)) {
                            nextDay++;
                            counter++;
                        } else if (nextDay == getDaysOfMonth(nextMonth, nextYear)) {
                            if (nextMonth < 12) {
                                nextMonth++;
                                nextDay = 1;
                            } else if (nextMonth == 12) {
                                nextYear++;
                                nextMonth = 1;
                                nextDay = 1;
                            }

                            counter++;
                        }
                    }
                }
            } else if (nextDay == getDaysOfMonth(nextMonth, nextYear)) {
                if (!(localDate.getDayOfWeek() == DateUtil.WEEKEND_SATURDAY
                        || localDate.getDayOfWeek() == DateUtil.WEEKEND_SUNDAY)) {
                    if (nextMonth < 12) {
                        nextMonth++;
                        nextDay = 1;
                    } else if (nextMonth == 12) {
                        nextYear++;
                        nextMonth = 1;
                        nextDay = 1;
                    }

                    counter++;
                    // The holiday check runs on localDate, which is still the month's last day,
                    // after the day, month and year have already moved on.
                    counter += recountWithHoliday(localDate, holidayDayList, false, nextDay, nextMonth, nextYear);
                } else {
                    if (nextMonth < 12) {
                        nextMonth++;
                        // When the month's last day is a weekend day, the next month is entered at
                        // day 2 after a Saturday and day 1 after a Sunday, with as many steps added.
                        nextDay = ((localDate.getDayOfWeek() == DateUtil.WEEKEND_SATURDAY) ? 2 : 1);
                        counter += nextDay;
                        counter += recountWithHoliday(localDate, holidayDayList, false, nextDay, nextMonth, nextYear);
                    } else if (nextMonth == 12) {
                        nextYear++;
                        nextMonth = 1;
                        nextDay = ((localDate.getDayOfWeek() == DateUtil.WEEKEND_SATURDAY) ? 2 : 1);
                        counter += nextDay;
                        counter += recountWithHoliday(localDate, holidayDayList, false, nextDay, nextMonth, nextYear);
                    }
                }
            }
        }

        // The final position becomes unpadded "d/M/yyyy" text and then a Date through toUtilDate.
        localDate = new LocalDate(nextYear, nextMonth, nextDay);

        String endOfPeriod = String.valueOf(localDate.getDayOfMonth()) + "/"
                + String.valueOf(localDate.getMonthOfYear()) + "/" + String.valueOf(localDate.getYear());

        return toUtilDate(endOfPeriod);
    }

    /**
     * Counts Monday-to-Friday days from startDate through endDate. The span comes from
     * getNumberOfDays, which throws UnprogressiveDatesException on a pair it judges unprogressive
     * and counts only whole 24-hour periods, so the times inside the Dates can change the span.
     * counter tracks calendar days passed, while dayCount counts only the weekdays visited.
     * Example at equal times: Monday 4 to Friday 8 March 2024 gives 5, and Friday 8 to Monday 11
     * gives 2.
     */
    public static int getNumberOfDaysWithoutWeekends(final Date startDate, final Date endDate)
            throws UnprogressiveDatesException {
        int dayCount = 0;
        LocalDate localDate = null;
        String startDateStr = getDateAsString(startDate);
        int numberOfDays = (int) getNumberOfDays(startDate, endDate);
        int currentYear = Integer.parseInt(parseDatePart(startDateStr, DateUtil.YEAR_PART));
        int currentDay = Integer.parseInt(parseDatePart(startDateStr, DateUtil.DAY_PART));
        int currentMonth = Integer.parseInt(parseDatePart(startDateStr, DateUtil.MONTH_PART));
        int nextYear = Integer.parseInt(parseDatePart(startDateStr, DateUtil.YEAR_PART));
        int nextDay = Integer.parseInt(parseDatePart(startDateStr, DateUtil.DAY_PART));
        int nextMonth = Integer.parseInt(parseDatePart(startDateStr, DateUtil.MONTH_PART));
        int weekEndLen = 0;
        int counter = 0;

        while (counter <= numberOfDays) {
            localDate = new LocalDate(nextYear, nextMonth, nextDay);

            if (nextDay < getDaysOfMonth(nextMonth, nextYear)) {
                if (!(localDate.getDayOfWeek() == DateUtil.WEEKEND_SATURDAY
                        || localDate.getDayOfWeek() == DateUtil.WEEKEND_SUNDAY)) {
                    nextDay++;
                    // A weekday is counted as the walk leaves it.
                    dayCount++;
                    counter++;
                    localDate = new LocalDate(nextYear, nextMonth, nextDay);

                    if (localDate.getDayOfWeek() == DateUtil.WEEKEND_SATURDAY
                            || localDate.getDayOfWeek() == DateUtil.WEEKEND_SUNDAY) {
                        weekEndLen = ((localDate.getDayOfWeek() == DateUtil.WEEKEND_SATURDAY) ? 2 : 1);

                        for (int weekDay = 0; weekDay <= (weekEndLen - 1); weekDay++) {
                            if (nextDay < getDaysOfMonth(nextMonth, nextYear)) {
                                nextDay++;
                                counter++;
                            } else if (nextDay == getDaysOfMonth(nextMonth, nextYear)) {
                                if (nextMonth < 12) {
                                    nextMonth++;
                                    nextDay = 1;
                                } else if (nextMonth == 12) {
                                    nextYear++;
                                    nextMonth = 1;
                                    nextDay = 1;
                                }

                                counter++;
                            }
                        }
                    }
                } else {
                    weekEndLen = ((localDate.getDayOfWeek() == DateUtil.WEEKEND_SATURDAY) ? 2 : 1);

                    for (int weekDay = 0; weekDay <= (weekEndLen - 1); weekDay++) {
                        if (nextDay < getDaysOfMonth(nextMonth, nextYear)) {
                            nextDay++;
                            counter++;
                        } else if (nextDay == getDaysOfMonth(nextMonth, nextYear)) {
                            if (nextMonth < 12) {
                                nextMonth++;
                                nextDay = 1;
                            } else if (nextMonth == 12) {
                                nextYear++;
                                nextMonth = 1;
                                nextDay = 1;
                            }

                            counter++;
                        }
                    }
                }
            } else if (nextDay == getDaysOfMonth(nextMonth, nextYear)) {
                if (!(localDate.getDayOfWeek() == DateUtil.WEEKEND_SATURDAY
                        || localDate.getDayOfWeek() == DateUtil.WEEKEND_SUNDAY)) {
                    dayCount++;

                    if (nextMonth < 12) {
                        nextMonth++;
                        nextDay = 1;
                    } else if (nextMonth == 12) {
                        nextYear++;
                        nextMonth = 1;
                        nextDay = 1;
                    }

                    counter++;
                } else {
                    if (nextMonth < 12) {
                        nextMonth++;
                        // When the month ends on a weekend, the Monday that follows is counted
                        // here and the walk resumes the day after it. A Saturday month-end resumes
                        // on day 3 and a Sunday one on day 2, and counter grows by the calendar
                        // days passed, 3 or 2. This differs from the 2 : 1 landing in
                        // getEndOfPeriodWithoutWeekends.
                        weekEndLen = ((localDate.getDayOfWeek() == DateUtil.WEEKEND_SATURDAY) ? 3 : 2);
                        nextDay = weekEndLen;
                        dayCount++;
                        counter += weekEndLen;
                    } else if (nextMonth == 12) {
                        nextYear++;
                        nextMonth = 1;
                        weekEndLen = ((localDate.getDayOfWeek() == DateUtil.WEEKEND_SATURDAY) ? 3 : 2);
                        nextDay = weekEndLen;
                        dayCount++;
                        counter += weekEndLen;
                    }
                }
            }
        }

        return dayCount; // This is inclusive of the END DATE
    }

    /**
     * Like getNumberOfDaysWithoutWeekends, but the loop makes a fixed numberOfDays passes. Each
     * pass handles one weekday plus any weekend right after it, so counter measures passes, not
     * calendar days. A weekday is counted only when isHoliday does not match it. Example with no
     * holidays: Monday 4 to Friday 8 March 2024 makes 4 passes and returns 4.
     */
    public static int getNumberOfDaysWithoutWeekendsAndHolidays(final Date startDate, final Date endDate,
            final List<HolidayDayEntity> holidayDayList) throws UnprogressiveDatesException {
        int dayCount = 0;
        LocalDate localDate = null;
        String startDateStr = getDateAsString(startDate);
        int numberOfDays = (int) getNumberOfDays(startDate, endDate);
        int currentYear = Integer.parseInt(parseDatePart(startDateStr, DateUtil.YEAR_PART));
        int currentDay = Integer.parseInt(parseDatePart(startDateStr, DateUtil.DAY_PART));
        int currentMonth = Integer.parseInt(parseDatePart(startDateStr, DateUtil.MONTH_PART));
        Integer nextYear = Integer.parseInt(parseDatePart(startDateStr, DateUtil.YEAR_PART));
        Integer nextDay = Integer.parseInt(parseDatePart(startDateStr, DateUtil.DAY_PART));
        Integer nextMonth = Integer.parseInt(parseDatePart(startDateStr, DateUtil.MONTH_PART));
        int weekEndLen = 0;

        for (int counter = 0; counter <= (numberOfDays - 1); counter++) {
            localDate = new LocalDate(nextYear, nextMonth, nextDay);

            if (nextDay < getDaysOfMonth(nextMonth, nextYear)) {
                if (!(localDate.getDayOfWeek() == DateUtil.WEEKEND_SATURDAY
                        || localDate.getDayOfWeek() == DateUtil.WEEKEND_SUNDAY)) {
                    nextDay++;
                    // The holiday test runs on the day just left, so a holiday weekday is passed
                    // without being counted.
                    if (!(isHoliday(localDate, holidayDayList, false))) {
                        dayCount++;
                    }

                    localDate = new LocalDate(nextYear, nextMonth, nextDay);

                    if (localDate.getDayOfWeek() == DateUtil.WEEKEND_SATURDAY
                            || localDate.getDayOfWeek() == DateUtil.WEEKEND_SUNDAY) {
                        weekEndLen = ((localDate.getDayOfWeek() == DateUtil.WEEKEND_SATURDAY) ? 2 : 1);

                        for (int weekendDay = 0; weekendDay <= (weekEndLen - 1); weekendDay++) {
                            recountWithHoliday(localDate, holidayDayList, true, nextDay, nextMonth, nextYear);

                            if (nextDay < getDaysOfMonth(nextMonth, nextYear)) {
                                nextDay++;
                            } else if (nextDay == getDaysOfMonth(nextMonth, nextYear)) {
                                if (nextMonth < 12) {
                                    nextMonth++;
                                    nextDay = 1;
                                } else if (nextMonth == 12) {
                                    nextYear++;
                                    nextMonth = 1;
                                    nextDay = 1;
                                }
                            }
                        }
                    }
                } else {
                    weekEndLen = ((localDate.getDayOfWeek() == DateUtil.WEEKEND_SATURDAY) ? 2 : 1);

                    for (int weekDay = 0; weekDay <= (weekEndLen - 1); weekDay++) {
                        recountWithHoliday(localDate, holidayDayList, true, nextDay, nextMonth, nextYear);

                        if (nextDay < getDaysOfMonth(nextMonth, nextYear)) {
                            nextDay++;
                        } else if (nextDay == getDaysOfMonth(nextMonth, nextYear)) {
                            if (nextMonth < 12) {
                                nextMonth++;
                                nextDay = 1;
                            } else if (nextMonth == 12) {
                                nextYear++;
                                nextMonth = 1;
                                nextDay = 1;
                            }
                        }
                    }
                }
            } else if (nextDay == getDaysOfMonth(nextMonth, nextYear)) {
                if (!(localDate.getDayOfWeek() == DateUtil.WEEKEND_SATURDAY
                        || localDate.getDayOfWeek() == DateUtil.WEEKEND_SUNDAY)) {
                    // On the month's last day, a weekday is counted without a holiday check.
                    dayCount++;

                    if (nextMonth < 12) {
                        nextMonth++;
                        nextDay = 1;
                    } else if (nextMonth == 12) {
                        nextYear++;
                        nextMonth = 1;
                        nextDay = 1;
                    }

                    recountWithHoliday(localDate, holidayDayList, false, nextDay, nextMonth, nextYear);
                } else {
                    if (nextMonth < 12) {
                        nextMonth++;
                        // Same 3 : 2 landing as getNumberOfDaysWithoutWeekends: the Monday after
                        // the weekend is counted, and the walk resumes the day after it.
                        weekEndLen = ((localDate.getDayOfWeek() == DateUtil.WEEKEND_SATURDAY) ? 3 : 2);
                        nextDay = weekEndLen;
                        dayCount++;
                        recountWithHoliday(localDate, holidayDayList, false, nextDay, nextMonth, nextYear);
                    } else if (nextMonth == 12) {
                        nextYear++;
                        nextMonth = 1;
                        weekEndLen = ((localDate.getDayOfWeek() == DateUtil.WEEKEND_SATURDAY) ? 3 : 2);
                        nextDay = weekEndLen;
                        dayCount++;
                        recountWithHoliday(localDate, holidayDayList, false, nextDay, nextMonth, nextYear);
                    }
                }
            }
        }

        return dayCount;
    }

    /**
     * Returns 1 when isHoliday matches localDate and nextDay lies within its month, and 0
     * otherwise. Reassigning the Integer parameters changes only this method's copies, so callers
     * see the effect only through the returned count.
     */
    public static int recountWithHoliday(final LocalDate localDate, final List<HolidayDayEntity> holidayDayList,
            final boolean isWeekend, Integer nextDay, Integer nextMonth, Integer nextYear) {
        int counter = 0;

        if (isHoliday(localDate, holidayDayList, isWeekend)) {
            if (nextDay < getDaysOfMonth(nextMonth, nextYear)) {
                nextDay++;
                counter++;
            } else if (nextDay == getDaysOfMonth(nextMonth, nextYear)) {
                if (nextMonth < 12) {
                    nextMonth++;
                    nextDay = 1;
                } else if (nextMonth == 12) {
                    nextYear++;
                    nextMonth = 1;
                    nextDay = 1;
                }

                counter++;
            }
        }

        return counter;
    }

    /**
     * Tests the date against each holiday according to its orient type. FIXED_ANNUAL_DATE matches
     * on month and day in any year; VARIABLE_ANNUAL_DATE matches the exact date. When isWeekend is
     * true, a holiday whose weekend recognition is SAME_DAY does not count. The loop stops at the
     * first match, and an empty list gives false.
     */
    public static boolean isHoliday(final LocalDate localDate, final List<HolidayDayEntity> holidayDayList,
            final boolean isWeekend) {
        boolean foundMatch = false;
        // Calendar months are zero-based while Joda months start at 1
        Date needleDate = toUtilDate(localDate.getDayOfMonth(), localDate.getMonthOfYear() - 1, localDate.getYear());

        for (HolidayDayEntity holiday : holidayDayList) {
            // Fixed holiday on every annual date
            if (holiday.getHolidayOrientType() == HolidayOrientType.FIXED_ANNUAL_DATE) {
                // foundMatch is overwritten for each holiday, and the break below keeps it true
                // once a holiday matches.
                foundMatch = isSameDateByMonthAndDay(needleDate, holiday.getHolidayDate());

                if (isWeekend) {
                    if (holiday.getWeekendRecognitionType() == HolidayWeekendRecognitionType.SAME_DAY) {
                        foundMatch = false;
                    }
                }
            } else if (holiday.getHolidayOrientType() == HolidayOrientType.VARIABLE_ANNUAL_DATE) {
                foundMatch = isSameDate(needleDate, holiday.getHolidayDate());

                if (isWeekend) {
                    if (holiday.getWeekendRecognitionType() == HolidayWeekendRecognitionType.SAME_DAY) {
                        foundMatch = false;
                    }
                }
            }

            if (foundMatch) {
                break;
            }
        }

        return foundMatch;
    }

    /**
     * Divides the millisecond gap by MILLISECONDS with long division, which drops any partial day.
     * Example: 7 March 18:00 to 8 March 09:00 is 15 hours and gives 0.
     */
    public static long getNumberOfDays(final Date previousDate, final Date currentDate)
            throws UnprogressiveDatesException {
        // The guard calls isMoreRecent(Date, Date), which compares only day, month and year
        // through SimpleDate.
        if (isMoreRecent(previousDate, currentDate)) {
            throw new UnprogressiveDatesException(">>>>>>>>> Exception: " + getDateAsString(previousDate) + " and "
                    + getDateAsString(currentDate) + " are not progressive dates.");
        }

        return ((currentDate.getTime() - previousDate.getTime()) / DateUtil.MILLISECONDS);
    }

    /**
     * Counts days between two "dd/MM/yyyy" strings. Within one month the result is the plain
     * difference currentDay - previousDay. Across months it adds the previous month's days from
     * previousDay to its end inclusive, every whole month between, and currentDay. Example:
     * 30/01/2024 to 02/03/2024 gives (31 + 1 - 30) + 29 + 2 = 33. A previous date later than the
     * current one throws UnprogressiveDatesException.
     */
    public static long getNumberOfDays(final String previousDate, final String currentDate)
            throws UnprogressiveDatesException {
        long numberOfDays = 0;
        int previousDay = Integer.parseInt(parseDatePart(previousDate, DateUtil.DAY_PART));
        int previousMonth = Integer.parseInt(parseDatePart(previousDate, DateUtil.MONTH_PART));
        int previousYear = Integer.parseInt(parseDatePart(previousDate, DateUtil.YEAR_PART));
        int currentDay = Integer.parseInt(parseDatePart(currentDate, DateUtil.DAY_PART));
        int currentMonth = Integer.parseInt(parseDatePart(currentDate, DateUtil.MONTH_PART));
        int currentYear = Integer.parseInt(parseDatePart(currentDate, DateUtil.YEAR_PART));

        if ((previousDay == currentDay) && (previousMonth == currentMonth) && (previousYear == currentYear)) {
            numberOfDays = 0;
        } else if ((previousMonth == currentMonth) && (previousYear == currentYear)) {
            numberOfDays = currentDay - previousDay;
        } else if (!((previousYear > currentYear) || ((previousYear == currentYear) && (previousMonth > currentMonth))
                || ((previousYear == currentYear) && (previousMonth == currentMonth) && (previousDay > currentDay)))) {
            numberOfDays = getDaysOfMonth(previousMonth, previousYear) + 1 - previousDay;

            // Years run from previous to current. The first year adds the months after
            // previousMonth, up to currentMonth - 1 when both years match and up to December
            // otherwise. Years in between add all twelve months, and the last year adds January
            // through currentMonth - 1.
            for (int i = previousYear; i <= currentYear; i++) {
                if (i == previousYear) {
                    int months = ((previousYear == currentYear) ? (currentMonth - 1) : 12);

                    for (int j = (previousMonth + 1); j <= months; j++) {
                        numberOfDays += getDaysOfMonth(j, i);
                    }
                } else if (i != currentYear) {
                    for (int j = 1; j <= 12; j++) {
                        numberOfDays += getDaysOfMonth(j, i);
                    }
                } else if (i == currentYear) {
                    for (int j = 1; j <= (currentMonth - 1); j++) {
                        numberOfDays += getDaysOfMonth(j, i);
                    }
                }
            }

            numberOfDays += currentDay;
        } else {
            throw new UnprogressiveDatesException(">>>>>>>>> Exception: " + previousDate + " and " + currentDate
                    + " are not progressive dates.");
        }

        return numberOfDays;
    }

    /**
     * These Date overloads read the one-based month through getMonth and pass it to the int
     * overload.
     */
    public static int getStartMonthOfQuarter(final Date date) {
        int startingMonth = 0;
        int month = getMonth(date);
        startingMonth = getStartMonthOfQuarter(month);
        return startingMonth;
    }

    /**
     * Maps 1–12 to the first month of its quarter, so 5 gives 4. Any other value gives 0.
     */
    public static int getStartMonthOfQuarter(final int month) {
        int startingMonth = 0;

        if (month >= 1 && month <= 3) {
            startingMonth = 1;
        } else if (month >= 4 && month <= 6) {
            startingMonth = 4;
        } else if (month >= 7 && month <= 9) {
            startingMonth = 7;
        } else if (month >= 10 && month <= 12) {
            startingMonth = 10;
        }

        return startingMonth;
    }

    public static int getEndMonthOfQuarter(final Date date) {
        int startingMonth = 0;
        int month = getMonth(date);
        startingMonth = getEndMonthOfQuarter(month);
        return startingMonth;
    }

    /**
     * Last month of the quarter, so 5 gives 6. Out-of-range values give 0.
     */
    public static int getEndMonthOfQuarter(final int month) {
        int startingMonth = 0;

        if (month >= 1 && month <= 3) {
            startingMonth = 3;
        } else if (month >= 4 && month <= 6) {
            startingMonth = 6;
        } else if (month >= 7 && month <= 9) {
            startingMonth = 9;
        } else if (month >= 10 && month <= 12) {
            startingMonth = 12;
        }

        return startingMonth;
    }

    public static int getStartMonthOfBiMonth(final Date date) {
        int startingMonth = 0;
        int month = getMonth(date);
        startingMonth = getStartMonthOfBiMonth(month);
        return startingMonth;
    }

    /**
     * Two-month blocks that start at odd months: 4 gives 3, 11 gives 11, and out-of-range values
     * give 0.
     */
    public static int getStartMonthOfBiMonth(final int month) {
        int startingMonth = 0;

        if (month >= 1 && month <= 2) {
            startingMonth = 1;
        } else if (month >= 3 && month <= 4) {
            startingMonth = 3;
        } else if (month >= 5 && month <= 6) {
            startingMonth = 5;
        } else if (month >= 7 && month <= 8) {
            startingMonth = 7;
        } else if (month >= 9 && month <= 10) {
            startingMonth = 9;
        } else if (month >= 11 && month <= 12) {
            startingMonth = 11;
        }

        return startingMonth;
    }

    public static int getEndMonthOfBiMonth(final Date date) {
        int startingMonth = 0;
        int month = getMonth(date);
        startingMonth = getEndMonthOfBiMonth(month);
        return startingMonth;
    }

    /**
     * End of the two-month block: 4 gives 4, 5 gives 6, and out-of-range values give 0.
     */
    public static int getEndMonthOfBiMonth(final int month) {
        int startingMonth = 0;

        if (month >= 1 && month <= 2) {
            startingMonth = 2;
        } else if (month >= 3 && month <= 4) {
            startingMonth = 4;
        } else if (month >= 5 && month <= 6) {
            startingMonth = 6;
        } else if (month >= 7 && month <= 8) {
            startingMonth = 8;
        } else if (month >= 9 && month <= 10) {
            startingMonth = 10;
        } else if (month >= 11 && month <= 12) {
            startingMonth = 12;
        }

        return startingMonth;
    }

    public static int getStartMonthOfSemiAnnual(final Date date) {
        int startingMonth = 0;
        int month = getMonth(date);
        startingMonth = getStartMonthOfSemiAnnual(month);
        return startingMonth;
    }

    /**
     * Half years: 1–6 give 1, 7–12 give 7, and anything else gives 0.
     */
    public static int getStartMonthOfSemiAnnual(final int month) {
        int startingMonth = 0;

        if (month >= 1 && month <= 6) {
            startingMonth = 1;
        } else if (month >= 7 && month <= 12) {
            startingMonth = 7;
        }

        return startingMonth;
    }

    public static int getEndMonthOfSemiAnnually(final Date date) {
        int startingMonth = 0;
        int month = getMonth(date);
        startingMonth = getEndMonthOfSemiAnnually(month);
        return startingMonth;
    }

    /**
     * Half-year ends: 1–6 give 6, 7–12 give 12, and anything else gives 0.
     */
    public static int getEndMonthOfSemiAnnually(final int month) {
        int startingMonth = 0;

        if (month >= 1 && month <= 6) {
            startingMonth = 6;
        } else if (month >= 7 && month <= 12) {
            startingMonth = 12;
        }

        return startingMonth;
    }

    /**
     * Formats both Dates as "dd/MM/yyyy" and delegates to the string form.
     */
    public static long getNumberOfWeekdays(final Date previousDate, final Date currentDate)
            throws UnprogressiveDatesException {
        return getNumberOfWeekdays(getDateAsString(previousDate), getDateAsString(currentDate));
    }

    /**
     * Within one month the result is currentDay - previousDay, a calendar-day difference. Across
     * months it adds three things: the previous month's weekdays from previousDay on (its weekday
     * total plus one, minus those up to previousDay), the weekdays of each whole month between,
     * and the current month's weekdays through currentDay. Example: 29/02/2024 (Thursday) to
     * 04/03/2024 (Monday). February 2024 has 21 weekdays, all on or before the 29th, giving 21 + 1
     * - 21 = 1. March through the 4th gives 2, so the total is 3.
     */
    public static long getNumberOfWeekdays(final String previousDate, final String currentDate)
            throws UnprogressiveDatesException {
        long numberOfDays = 0;
        int previousDay = Integer.parseInt(parseDatePart(previousDate, DateUtil.DAY_PART));
        int previousMonth = Integer.parseInt(parseDatePart(previousDate, DateUtil.MONTH_PART));
        int previousYear = Integer.parseInt(parseDatePart(previousDate, DateUtil.YEAR_PART));
        int currentDay = Integer.parseInt(parseDatePart(currentDate, DateUtil.DAY_PART));
        int currentMonth = Integer.parseInt(parseDatePart(currentDate, DateUtil.MONTH_PART));
        int currentYear = Integer.parseInt(parseDatePart(currentDate, DateUtil.YEAR_PART));

        if ((previousDay == currentDay) && (previousMonth == currentMonth) && (previousYear == currentYear)) {
            numberOfDays = 0;
        } else if ((previousMonth == currentMonth) && (previousYear == currentYear)) {
            numberOfDays = currentDay - previousDay;
        } else if (!((previousYear > currentYear) || ((previousYear == currentYear) && (previousMonth > currentMonth))
                || ((previousYear == currentYear) && (previousMonth == currentMonth) && (previousDay > currentDay)))) {
            numberOfDays = (getWeekdaysOfMonth(previousMonth, previousYear) + 1
                    - getWeekdaysOfMonth(previousDay, previousMonth, previousYear));

            for (int i = previousYear; i <= currentYear; i++) {
                if (i == previousYear) {
                    int months = (previousYear == currentYear) ? (currentMonth - 1) : 12;

                    for (int j = previousMonth + 1; j <= months; j++) {
                        numberOfDays += getWeekdaysOfMonth(j, i);
                    }
                } else if (i != currentYear) {
                    for (int j = 1; j <= 12; j++) {
                        numberOfDays += getWeekdaysOfMonth(j, i);
                    }
                } else if (i == currentYear) {
                    for (int j = 1; j <= (currentMonth - 1); j++) {
                        numberOfDays += getWeekdaysOfMonth(j, i);
                    }
                }
            }

            numberOfDays += getWeekdaysOfMonth(currentDay, currentMonth, currentYear);
        } else {
            throw new UnprogressiveDatesException(">>>>>>>>> Exception: " + previousDate + " and " + currentDate
                    + " are not progressive dates.");
        }

        return numberOfDays;
    }

    /**
     * Finds the month number 1–12 from a full or short name in any letter case, so "mar" gives 3.
     * When nothing matches, the loop ends at 12 and 13 is returned.
     */
    public static int getMonthNumber(final String monthName) {
        int monthCount = 0;

        for (monthCount = 0; monthCount <= 11; monthCount++) {
            if (MonthNames[monthCount].equalsIgnoreCase(monthName)
                    || MonthShortNames[monthCount].equalsIgnoreCase(monthName)) {
                break;
            }
        }

        return (monthCount + 1);
    }

    /**
     * Case-sensitive substring search for the upper-case full or short names. "07-MAR-2024"
     * matches and "07-Mar-2024" does not.
     */
    public static boolean containsMonthName(final String dateAsString) {
        boolean contains = false;

        for (int monthCount = 0; monthCount <= 11; monthCount++) {
            if (dateAsString.contains(MonthNames[monthCount]) || dateAsString.contains(MonthShortNames[monthCount])) {
                contains = true;
                break;
            }
        }

        return contains;
    }

    /**
     * Null stays null. Otherwise the new java.sql.Date takes the full millisecond value, time of
     * day included.
     */
    public static java.sql.Date toSQLDate(Date date) {
        java.sql.Date sqlDate = null;

        if (date != null) {
            sqlDate = new java.sql.Date(0);
            sqlDate.setTime(date.getTime());
        }

        return sqlDate;
    }

    /**
     * Same null rule; the Timestamp carries the same millisecond value.
     */
    public static Timestamp toSQLTimestamp(Date date) {
        Timestamp sqlTimestamp = null;

        if (date != null) {
            sqlTimestamp = new Timestamp(0);
            sqlTimestamp.setTime(date.getTime());
        }

        return sqlTimestamp;

    }

    /**
     * A null argument throws NullPointerException at getTime.
     */
    public static Date toUtilDate(final java.sql.Date sqlDate) {
        Date date = new Date();
        date.setTime(sqlDate.getTime());

        return date;
    }

    public static Date toUtilDate(final Timestamp sqlTimestamp) {
        Date date = new Date();
        date.setTime(sqlTimestamp.getTime());

        return date;

    }

    /**
     * Reads "dd/MM/yyyy" or "dd/MM/yyyy,HH:mm"; single-digit fields work because parseDatePart
     * splits on the slashes. Calendar is lenient by default, so out-of-range values roll over:
     * 32/01/2024 becomes 1 February 2024. Unset fields keep the time of the call: the whole time
     * of day for the date-only form, and seconds and milliseconds for the timed one.
     */
    public static Date toUtilDate(final String dateAsString) {
        int y1, m1, d1;
        Calendar cal = Calendar.getInstance();

        if (!dateAsString.contains(",")) {
            y1 = Integer.parseInt(parseDatePart(dateAsString, DateUtil.YEAR_PART));
            m1 = Integer.parseInt(parseDatePart(dateAsString, DateUtil.MONTH_PART)) - 1;
            d1 = Integer.parseInt(parseDatePart(dateAsString, DateUtil.DAY_PART));
            cal.set(y1, m1, d1);
        } else {
            String[] dateParts = dateAsString.split(",");
            y1 = Integer.parseInt(parseDatePart(dateParts[0], DateUtil.YEAR_PART));
            m1 = Integer.parseInt(parseDatePart(dateParts[0], DateUtil.MONTH_PART)) - 1;
            d1 = Integer.parseInt(parseDatePart(dateParts[0], DateUtil.DAY_PART));

            String[] timeParts = dateParts[1].split(":");
            cal.set(y1, m1, d1, Integer.parseInt(timeParts[0]), Integer.parseInt(timeParts[1]));
        }

        return cal.getTime();
    }

    public static Date toUtilDate(final String dateAsString, final SQLStyle sqlStyle) {
        int y1, m1, d1;
        Calendar cal = Calendar.getInstance();

        // A 28-character string containing spaces and colons is read as Date.toString() output,
        // "EEE MMM dd HH:mm:ss zzz yyyy" with a three-letter zone, such as "Thu Mar 07 10:30:00
        // UTC 2024". After splitting on spaces, index 1 is the month name, 2 the day and 5 the
        // year. The time and zone in the text are not used.
        if (dateAsString.contains(" ") && dateAsString.contains(":") && dateAsString.length() == 28) {
            String[] datePart = dateAsString.split(" ");
            d1 = Integer.parseInt(datePart[2].trim());
            m1 = getMonthNumber(datePart[1]) - 1;
            y1 = Integer.parseInt(datePart[5]);
            cal.set(y1, m1, d1);
        } else if (!dateAsString.contains(",")) {
            y1 = Integer.parseInt(parseDatePart(dateAsString, DateUtil.YEAR_PART, sqlStyle));
            m1 = Integer.parseInt(parseDatePart(dateAsString, DateUtil.MONTH_PART, sqlStyle)) - 1;
            d1 = Integer.parseInt(parseDatePart(dateAsString, DateUtil.DAY_PART, sqlStyle));
            cal.set(y1, m1, d1);
        } else if (dateAsString.contains(",")) {
            String[] dateParts = dateAsString.split(",");
            y1 = Integer.parseInt(parseDatePart(dateParts[0], DateUtil.YEAR_PART, sqlStyle));
            m1 = Integer.parseInt(parseDatePart(dateParts[0], DateUtil.MONTH_PART, sqlStyle)) - 1;
            d1 = Integer.parseInt(parseDatePart(dateParts[0], DateUtil.DAY_PART, sqlStyle));

            String[] timeParts = dateParts[1].split(":");
            cal.set(y1, m1, d1, Integer.parseInt(timeParts[0]), Integer.parseInt(timeParts[1]));
        }

        return cal.getTime();
    }

    /**
     * Arguments come in day, month, year order, and the month is zero-based like Calendar's, so 0
     * is January. isHoliday passes getMonthOfYear() - 1 for this reason. Time of day is the moment
     * of the call.
     */
    public static Date toUtilDate(final int d1, final int m1, final int y1) {
        Calendar cal = Calendar.getInstance();
        cal.set(y1, m1, d1);

        return cal.getTime();

    }

    /**
     * Counts whole months from date1 to date2. Each full year gives 12, then the month difference
     * is added, less one when date2's day is before date1's day, unless date2 is the last day of
     * its month. Examples: 15/01/2024 to 14/03/2024 gives 2 - 1 = 1, and 31/01/2024 to 29/02/2024
     * gives 1, since the 29th ends February 2024. A date2 in an earlier year throws
     * DateFormatException with an empty message, as does a date that dateOk rejects.
     */
    public static int getDurationInMonths(final Date date1, final Date date2) throws DateFormatException {
        int monthAge = 0;
        String dt1 = getDateAsString(date1);
        String dt2 = getDateAsString(date2);
        int y1, y2, m1, m2, d1, d2;
        y1 = Integer.parseInt(parseDatePart(dt1, DateUtil.YEAR_PART));
        m1 = Integer.parseInt(parseDatePart(dt1, DateUtil.MONTH_PART));
        d1 = Integer.parseInt(parseDatePart(dt1, DateUtil.DAY_PART));
        y2 = Integer.parseInt(parseDatePart(dt2, DateUtil.YEAR_PART));
        m2 = Integer.parseInt(parseDatePart(dt2, DateUtil.MONTH_PART));
        d2 = Integer.parseInt(parseDatePart(dt2, DateUtil.DAY_PART));

        if (dateOk(d1, m1, y1) && dateOk(d2, m2, y2)) {
            if (y2 >= y1) {
                monthAge = ((y2 - y1) * YEAR_MONTHS);

                // In the same month, an earlier day always takes one off, with no month-end
                // exception: 15/03/2023 to 10/03/2024 gives 11.
                if ((m2 == m1) && (d2 < d1)) // Same month
                {
                    monthAge = monthAge - 1;
                } else {
                    monthAge = monthAge + (m2 - m1);

                    if ((d2 < d1) && (d2 < getDaysOfMonth(m2, y2))) {
                        monthAge = monthAge - 1;
                    }
                }
            } else {
                throw new DateFormatException("");
            }

        } else {
            throw new DateFormatException("");
        }

        return monthAge;
    }

    /**
     * Counts whole years, taking one off when date2's month and day come before date1's.
     * 15/06/2000 to 14/06/2024 gives 23, and to 15/06/2024 gives 24. DateFormatException is thrown
     * when dateOk rejects either date.
     */
    public static int getAge(final Date date1, final Date date2) throws DateFormatException {
        int age = 0;
        String dt1 = getDateAsString(date1);
        String dt2 = getDateAsString(date2);
        int y1, y2, m1, m2, d1, d2;
        y1 = Integer.parseInt(parseDatePart(dt1, DateUtil.YEAR_PART));
        m1 = Integer.parseInt(parseDatePart(dt1, DateUtil.MONTH_PART));
        d1 = Integer.parseInt(parseDatePart(dt1, DateUtil.DAY_PART));
        y2 = Integer.parseInt(parseDatePart(dt2, DateUtil.YEAR_PART));
        m2 = Integer.parseInt(parseDatePart(dt2, DateUtil.MONTH_PART));
        d2 = Integer.parseInt(parseDatePart(dt2, DateUtil.DAY_PART));

        if (dateOk(d1, m1, y1) && dateOk(d2, m2, y2)) {
            age = y2 - y1;

            if (m2 < m1) // January 2000 is entered although it's September 2000
            {
                age = age - 1;
            } else if ((m2 == m1) && (d2 < d1)) // Same month
            {
                age = age - 1;
            }
        } else {
            throw new DateFormatException("");
        }

        return age;
    }

    /**
     * Same rule applied to "dd/MM/yyyy" strings, returning the age as text.
     */
    public static String getAge(final String dt1, final String dt2) throws DateFormatException {
        String result = "";
        int y1, y2, m1, m2, d1, d2;
        y1 = Integer.parseInt(parseDatePart(dt1, DateUtil.YEAR_PART));
        m1 = Integer.parseInt(parseDatePart(dt1, DateUtil.MONTH_PART));
        d1 = Integer.parseInt(parseDatePart(dt1, DateUtil.DAY_PART));
        y2 = Integer.parseInt(parseDatePart(dt2, DateUtil.YEAR_PART));
        m2 = Integer.parseInt(parseDatePart(dt2, DateUtil.MONTH_PART));
        d2 = Integer.parseInt(parseDatePart(dt2, DateUtil.DAY_PART));

        if (dateOk(d1, m1, y1) && dateOk(d2, m2, y2)) {
            int age = y2 - y1;

            if (m2 < m1) // January 2000 is entered although it's September 2000
            {
                age = age - 1;
            } else if ((m2 == m1) && (d2 < d1)) // Same month
            {
                age = age - 1;
            }

            result = String.valueOf(age);
        } else {
            throw new DateFormatException("");
        }

        return result;
    }

    /**
     * Age in whole years from dt1 to today, using default-time-zone fields.
     */
    public static int getAge(final Date dt1) throws DateFormatException {
        int age = 0;
        Calendar dobCal = Calendar.getInstance();
        dobCal.setTime(dt1);

        Calendar todayCal = Calendar.getInstance();
        todayCal.setTime(new Date());
        int y1, y2, m1, m2, d1, d2;
        y1 = dobCal.get(Calendar.YEAR);
        m1 = dobCal.get(Calendar.MONTH) + 1;
        d1 = dobCal.get(Calendar.DATE);
        y2 = todayCal.get(Calendar.YEAR);
        m2 = todayCal.get(Calendar.MONTH) + 1;
        d2 = todayCal.get(Calendar.DATE);

        if (dateOk(d1, m1, y1) && dateOk(d2, m2, y2)) {
            age = y2 - y1;

            if (m2 < m1) // January 2000 is entered although it's September 2000
            {
                age = age - 1;
            } else if ((m2 == m1) && (d2 < d1)) // Same month
            {
                age = age - 1;
            }
        } else {
            throw new DateFormatException("");
        }

        return age;
    }

    /**
     * True when dd fits within month mm in year yy, with February's length taken from isLeapYear.
     * Months outside 1–12 are rejected; the year is not otherwise checked. Example: (29, 2, 2023)
     * gives false, while (29, 2, 24) gives true because 24 is read as 2024.
     */
    static boolean dateOk(final int dd, final int mm, final int yy) {
        boolean ok = false;

        if ((mm == 1) || (mm == 3) || (mm == 5) || (mm == 7) || (mm == 8) || (mm == 10) || (mm == 12)) {
            if ((dd >= 1) && (dd <= 31)) {
                ok = true;
            }
        } else if ((mm == 9) || (mm == 4) || (mm == 6) || (mm == 11)) {
            if ((dd >= 1) && (dd <= 30)) {
                ok = true;
            }
        } else if (mm == 2) {
            if (isLeapYear(yy)) // Leap Year
            {
                if ((dd >= 1) && (dd <= 29)) {
                    ok = true;
                }
            } else // Non-Leap Year
            {
                if ((dd >= 1) && (dd <= 28)) {
                    ok = true;
                }
            }
        }

        return ok;
    }

    /**
     * Copies the fields into a Calendar in the default time zone and ignores any zone offset in
     * xmlCal. The month is one-based in XMLGregorianCalendar and zero-based in Calendar.
     * Milliseconds keep their value from the moment of the call.
     */
    public static Date getDate(final XMLGregorianCalendar xmlCal) {
        Calendar cal = Calendar.getInstance();

        cal.set(xmlCal.getYear(), xmlCal.getMonth() - 1, xmlCal.getDay(), xmlCal.getHour(), xmlCal.getMinute(),
                xmlCal.getSecond()); // Note that January is 0

        return cal.getTime();
    }

    /**
     * Null gives null. The zone is left undefined and milliseconds are not set. When
     * DatatypeFactory.newInstance fails, the stack trace is printed and null is returned.
     */
    public static XMLGregorianCalendar getXmlDate(final Date date) {
        XMLGregorianCalendar xmlCal = null;

        if (date != null) {
            try {
                DatatypeFactory factory = DatatypeFactory.newInstance();
                xmlCal = factory.newXMLGregorianCalendar();

                Calendar cal = Calendar.getInstance();
                cal.setTime(date);

                xmlCal.setYear(cal.get(Calendar.YEAR));
                xmlCal.setMonth(cal.get(Calendar.MONTH) + 1);
                xmlCal.setDay(cal.get(Calendar.DAY_OF_MONTH));
                xmlCal.setHour(cal.get(Calendar.HOUR_OF_DAY));
                xmlCal.setMinute(cal.get(Calendar.MINUTE));
                xmlCal.setSecond(cal.get(Calendar.SECOND));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        return xmlCal;
    }

    /**
     * Accepts four shapes, tested in this order: "dd/MM/yyyy,HH:mm:ss:SSS" with milliseconds as a
     * fourth colon part, "yyyy-MM-dd", "HH:mm:ss", and "dd/MM/yyyy", which is set to midnight. The
     * order matters: any string with a comma is read as date plus time, and a dash wins over a
     * colon or slash. Null or blank input gives null. A parse failure prints the trace and returns
     * xmlCal filled as far as it got.
     */
    public static XMLGregorianCalendar getXmlDate(final String dateString) {
        XMLGregorianCalendar xmlCal = null;

        if ((dateString != null) && !(dateString.trim().equals(""))) {
            try {
                DatatypeFactory factory = DatatypeFactory.newInstance();
                xmlCal = factory.newXMLGregorianCalendar();

                if (dateString.contains(",")) // Date and time included
                {
                    String[] dateArray = dateString.split(",");

                    int year = Integer.parseInt(parseDatePart(dateArray[0], YEAR_PART));
                    int month = Integer.parseInt(parseDatePart(dateArray[0], MONTH_PART));
                    int day = Integer.parseInt(parseDatePart(dateArray[0], DAY_PART));

                    String[] timeArray = dateArray[1].split(":");

                    xmlCal.setDay(day);
                    xmlCal.setMonth(month);
                    xmlCal.setYear(year);
                    xmlCal.setHour(Integer.parseInt(timeArray[0]));
                    xmlCal.setMinute(Integer.parseInt(timeArray[1]));
                    xmlCal.setSecond(Integer.parseInt(timeArray[2]));
                    xmlCal.setMillisecond(Integer.parseInt(timeArray[3]));
                } else if (dateString.contains("-")) // Only date included
                {
                    String[] dateArray = dateString.split("-");

                    int year = Integer.parseInt(dateArray[0]);
                    int month = Integer.parseInt(dateArray[1]);
                    int day = Integer.parseInt(dateArray[2]);

                    xmlCal.setDay(day);
                    xmlCal.setMonth(month);
                    xmlCal.setYear(year);
                } else if (dateString.contains(":")) // Only time included
                {
                    String[] timeArray = dateString.split(":");

                    xmlCal.setHour(Integer.parseInt(timeArray[0]));
                    xmlCal.setMinute(Integer.parseInt(timeArray[1]));
                    xmlCal.setSecond(Integer.parseInt(timeArray[2]));
                } else if (dateString.contains("/")) // Only date included
                {
                    int year = Integer.parseInt(parseDatePart(dateString, YEAR_PART));
                    int month = Integer.parseInt(parseDatePart(dateString, MONTH_PART));
                    int day = Integer.parseInt(parseDatePart(dateString, DAY_PART));

                    xmlCal.setDay(day);
                    xmlCal.setMonth(month);
                    xmlCal.setYear(year);
                    xmlCal.setHour(0);
                    xmlCal.setMinute(0);
                    xmlCal.setSecond(0);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        return xmlCal;
    }

    /**
     * Keeps day and year from "dd/MM/yyyy" text and sets the one-based monthNumber. The lenient
     * Calendar rolls a day past the month's end forward, so 31/01/2024 with 4 gives 1 May 2024.
     * Time of day is the moment of the call.
     */
    public static Date updateMonth(final String dateAsString, final int monthNumber) {
        Calendar cal = Calendar.getInstance();

        int y1 = Integer.parseInt(parseDatePart(dateAsString, DateUtil.YEAR_PART));
        int d1 = Integer.parseInt(parseDatePart(dateAsString, DateUtil.DAY_PART));
        cal.set(y1, monthNumber - 1, d1);

        return cal.getTime();

    }

    /**
     * Keeps month and year and sets dayNumber; the lenient Calendar turns day 0 into the last day
     * of the previous month.
     */
    public static Date updateDay(final String dateAsString, final int dayNumber) {
        Calendar cal = Calendar.getInstance();

        int y1 = Integer.parseInt(parseDatePart(dateAsString, DateUtil.YEAR_PART));
        int m1 = Integer.parseInt(parseDatePart(dateAsString, DateUtil.MONTH_PART)) - 1;
        cal.set(y1, m1, dayNumber);

        return cal.getTime();

    }

    /**
     * Keeps day and month and sets the year; 29 February in a non-leap year rolls to 1 March.
     */
    public static Date updateYear(final String dateAsString, final int yearNumber) {
        Calendar cal = Calendar.getInstance();

        int m1 = Integer.parseInt(parseDatePart(dateAsString, DateUtil.MONTH_PART)) - 1;
        int d1 = Integer.parseInt(parseDatePart(dateAsString, DateUtil.DAY_PART));
        cal.set(yearNumber, m1, d1);

        return cal.getTime();

    }

    /**
     * Same day one year earlier: 07/03/2024 gives 7 March 2023, and 29/02/2024 rolls to 1 March
     * 2023.
     */
    public static Date getLastYearSameDate(final Date date) {
        int lastYear = getYear(date) - 1;

        return updateYear(getDateAsString(date), lastYear);

    }

    /**
     * Last day of the date's month, moved one year back, so 10/04/2024 gives 30 April 2023. The
     * day is fixed before the year changes, so 29/02/2024 becomes 29 February 2023, which rolls to
     * 1 March 2023.
     */
    public static Date getLastYearSameMonthEnd(final Date date) {
        int lastYear = getYear(date) - 1;
        String dateAsString = getDateAsString(date);

        Calendar cal = Calendar.getInstance();

        int y1 = Integer.parseInt(DateUtil.parseDatePart(dateAsString, DateUtil.YEAR_PART));
        int m1 = Integer.parseInt(DateUtil.parseDatePart(dateAsString, DateUtil.MONTH_PART)) - 1;
        int d1 = Integer.parseInt(DateUtil.parseDatePart(dateAsString, DateUtil.DAY_PART));
        // m1 is zero-based for Calendar, getDaysOfMonth expects a one-based month
        int monthLastDay = DateUtil.getDaysOfMonth(m1 + 1, y1);
        cal.set(y1, m1, monthLastDay);

        return updateYear(getDateAsString(cal.getTime()), lastYear);

    }

    /**
     * Returns 31 December of the previous year, so 07/03/2024 gives 31 December 2023;
     * getDaysOfMonth gives 31 for month 12 in any year.
     */
    public static Date getLastYearEnd(final Date date) {
        int lastYear = getYear(date) - 1;
        String dateAsString = getDateAsString(date);

        Calendar cal = Calendar.getInstance();

        int y1 = Integer.parseInt(DateUtil.parseDatePart(dateAsString, DateUtil.YEAR_PART));
        int m1 = Integer.parseInt(DateUtil.parseDatePart(dateAsString, DateUtil.MONTH_PART)) - 1;
        int d1 = Integer.parseInt(DateUtil.parseDatePart(dateAsString, DateUtil.DAY_PART));
        int monthLastDay = DateUtil.getDaysOfMonth(12, y1);
        cal.set(y1, 11, monthLastDay);

        return updateYear(getDateAsString(cal.getTime()), lastYear);

    }

    /**
     * Instance method, so it needs a DateUtil object. Tests whether the part of "dd/MM/yyyy" text
     * chosen by datePos is even; an empty part gives false.
     */
    public boolean isDivisibleByTwo(final String dateStr, final int datePos) {
        boolean isdby2 = false;
        String datePart = parseDatePart(dateStr, datePos);

        if (!(datePart.trim().equals(""))) {
            int datePartInt = Integer.parseInt(datePart);
            isdby2 = ((datePartInt % 2) == 0);
        }

        return isdby2;
    }

    /**
     * These wrappers fix the month step at 2, 3 or 6 and leave the test to
     * isNextOccurenceOfMonthCount.
     */
    public static boolean isNextOccurenceOfBiMonthlyCount(final String date1, final String date2) {
        int COMPUTATIONAL_DIVIDEND = 2;

        return isNextOccurenceOfMonthCount(date1, date2, COMPUTATIONAL_DIVIDEND);
    }

    public static boolean isNextOccurenceOfQuarterlyCount(final String date1, final String date2) {
        int COMPUTATIONAL_DIVIDEND = 3;

        return isNextOccurenceOfMonthCount(date1, date2, COMPUTATIONAL_DIVIDEND);
    }

    public static boolean isNextOccurenceOfSemiAnnuallyCount(final String date1, final String date2) {
        int COMPUTATIONAL_DIVIDEND = 6;

        return isNextOccurenceOfMonthCount(date1, date2, COMPUTATIONAL_DIVIDEND);
    }

    /**
     * True when date2 falls in the same month as date1 in the same or a later year. For example,
     * 07/03/2023 and 15/03/2024 give true; any other month gives false.
     */
    public static boolean isNextOccurenceOfAnnuallyCount(final String date1, final String date2) {
        boolean isNextOccurrence = false;
        int year1 = Integer.parseInt(parseDatePart(date1, DateUtil.YEAR_PART));
        int month1 = Integer.parseInt(parseDatePart(date1, DateUtil.MONTH_PART));
        int year2 = Integer.parseInt(parseDatePart(date2, DateUtil.YEAR_PART));
        int month2 = Integer.parseInt(parseDatePart(date2, DateUtil.MONTH_PART));

        isNextOccurrence = ((year2 >= year1) && (month2 == month1));

        return isNextOccurrence;
    }

    /**
     * The number of months from date1's month to date2's month, ignoring days, must be a positive
     * multiple of compDividend; the same month in the same year also counts. A date2 in an earlier
     * year gives false.
     */
    public static boolean isNextOccurenceOfMonthCount(final String date1, final String date2, final int compDividend) {
        boolean isNextOccurrence = false;
        int year1 = Integer.parseInt(parseDatePart(date1, DateUtil.YEAR_PART));
        int month1 = Integer.parseInt(parseDatePart(date1, DateUtil.MONTH_PART));
        int year2 = Integer.parseInt(parseDatePart(date2, DateUtil.YEAR_PART));
        int month2 = Integer.parseInt(parseDatePart(date2, DateUtil.MONTH_PART));

        if (year1 == year2) {
            int monthDiff = month2 - month1;
            // Within one year, a difference of 0 gives true and a negative difference gives false.
            isNextOccurrence = (((monthDiff % compDividend) == 0) && (monthDiff > 0)) || (monthDiff == 0);
        } else if (year2 > year1) {
            // Across years, the count starts with the months left after month1 and adds one for
            // each month of the later years until it reaches month2. That equals (12 - month1) +
            // 12 × (year2 - year1 - 1) + month2. Example: November 2023 to February 2024 gives 1 +
            // 2 = 3, a quarterly occurrence.
            int monthCount = YEAR_MONTHS - month1;

            outer: for (int year = (year1 + 1); year <= year2; year++) {
                for (int month = 1; month <= YEAR_MONTHS; month++) {
                    monthCount++;
                    if ((year == year2) && (month == month2)) {
                        break outer;
                    }
                }
            }

            isNextOccurrence = ((monthCount % compDividend) == 0) && (monthCount > 0);
        }

        return isNextOccurrence;
    }
}
