/*
 * Checks money arithmetic, money formatting and amounts in words, then date formatting and
 * working-day arithmetic, then how the date bean fits a day to its month. Each result is compared
 * as a string, so padding, grouping and case are part of every check. The bean run can leave a
 * date properties file and a claim folder on disk. The test removes them afterwards only if the
 * folder was absent before it started, so an existing setup stays untouched.
 */
package com.pelrebex.projects.commons.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.sql.Date;

import org.junit.Test;

import com.pelrebex.projects.commons.AppPropertiesHandler;
import com.pelrebex.projects.commons.DateUtil;
import com.pelrebex.projects.commons.SQLStyle;
import com.pelrebex.projects.date.DateBean;
import com.pelrebex.projects.date.SimpleDate;

public class MoneyAndDatesTest {

	/** Money arithmetic, standard form and words; date arithmetic and formats; the date bean's month change; SimpleDate. */
	@Test
	public void moneyAndDatesCompute() throws Exception {
		Money price = Money.valueOf(1234.5);
		// 1234.5 plus 765.5 is 2000, shown with a thousands separator and two decimals.
		assertEquals("2,000.00", price.add(Money.valueOf(765.5)).toString());
		assertEquals("Two Thousand Naira", price.add(Money.valueOf(765.5)).getAmountInWords());
		assertEquals("469.00", price.subtract(Money.valueOf(765.5)).toString());
		// 1234.5 divided by 2 is 617.25.
		assertEquals("617.25", price.divide(Money.valueOf(2)).getFormattedAmount());
		assertEquals("Minus Twelve Naira and Five Kobo", Money.valueOf(-12.05).getAmountInWords());

		Date leapDay = Date.valueOf("2024-02-29");
		assertEquals("29/02/2024 2024-02-29", DateUtil.getDateAsString(leapDay) + " " + DateUtil.getDateAsString(leapDay, SQLStyle.MYSQL_STYLE));
		assertEquals("29th day of FEBRUARY, 2024", DateUtil.getDateInWords(leapDay));
		// The start day counts as day one: 7 days from 27 February in a leap year are 27, 28 and
		// 29 February and 1 to 4 March. Day and month are not zero-padded.
		assertEquals("4/3/2024", DateUtil.getEndOfPeriod("27/02/2024", 7));
		// 1 March 2024 is a Friday, so five working days are Friday 1 and Monday 4 to Thursday 7.
		assertEquals("7/3/2024", DateUtil.getEndOfPeriodWithoutWeekends("01/03/2024", 5));
		// Both ends count: Friday 1, Monday 4 to Friday 8, and Monday 11 make 7.
		assertEquals(7, DateUtil.getNumberOfDaysWithoutWeekends(Date.valueOf("2024-03-01"), Date.valueOf("2024-03-11")));
		assertTrue(new SimpleDate(1, 3, 2024).isMoreRecent(new SimpleDate(29, 2, 2024)));

		// Recorded before the bean runs, so the cleanup at the end can tell whether the test
		// created the folder.
		boolean hadFolder = new File(AppPropertiesHandler.CLAIM_FOLDER).exists();
		DateBean bean = new DateBean();
		bean.setSelectedYear("2024");
		bean.setSelectedDay("31");
		// The month is set after day 31, and the expected 29/02/2024 shows the day is cut to
		// February's last day.
		bean.setSelectedMonth("02");
		bean.populateDayList();
		assertEquals("29/02/2024", bean.getDateString());
		// 1 February 2024 is a Thursday, so "1" at index 4 means the grid starts on Sunday with
		// filler cells before the first.
		assertEquals("1", bean.getCalendarDays()[4]);
		assertFalse(bean.getYearList().isEmpty());
		if (!hadFolder) {
			new File(AppPropertiesHandler.DATE_PROPERTIES_FILE).delete();
			new File(AppPropertiesHandler.CLAIM_FOLDER).delete();
		}
	}
}
