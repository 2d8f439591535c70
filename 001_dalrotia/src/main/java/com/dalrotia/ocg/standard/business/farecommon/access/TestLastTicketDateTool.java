/*
 * Checks that LastTicketDateTool.convertLastTicketDate parses one last-ticket date written in four
 * formats, from "29Apr2011" to "290411", together with the time string "1756". Each parse is
 * compared with a Calendar value field by field rather than as a whole Date.
 */
package com.dalrotia.ocg.standard.business.farecommon.access;

import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class TestLastTicketDateTool extends ExtendedTestCase {
	private ArrayList<String> m_mockDateArray;
	private String m_mockTimeStr;
	private Date m_mockDate;

	public void testConvertLastTicketDate() {
		m_mockDateArray = new ArrayList<String>();
		m_mockDateArray.add("29Apr2011");
		m_mockDateArray.add("29Apr11");
		m_mockDateArray.add("29April2011");
		m_mockDateArray.add("290411");

		m_mockTimeStr = "1756";
		Calendar calendar = Calendar.getInstance();
		// Calendar months start at zero, so 3 is April. Milliseconds are left at the current time,
		// which is why the whole Date objects are never compared.
		calendar.set(2011, 3, 29, 17, 56, 0);
		m_mockDate = calendar.getTime();

		Date date;
		for (String m_mockDateStr : m_mockDateArray) {
			date = LastTicketDateTool.convertLastTicketDate(m_mockDateStr, m_mockTimeStr);
			// Date.getDay returns the day of the week, not the day of the month, so this assertion
			// compares weekdays.
			assertEquals("The returned date (day) is not the expected one!", m_mockDate.getDay(), date.getDay());
			assertEquals("The returned date (month) is not the expected one!", m_mockDate.getMonth(),
					date.getMonth());
			assertEquals("The returned date (year) is not the expected one!", m_mockDate.getYear(), date.getYear());
			
			assertEquals("The returned time (hour) is not the expected one!", m_mockDate.getHours(), date.getHours());
			assertEquals("The returned time (minute) is not the expected one!", m_mockDate.getMinutes(),
					date.getMinutes());
		}
	}
	
}
