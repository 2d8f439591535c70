/*
 * Holds fixture values for mini-rules tests: date, monetary and restriction fare-note contents and
 * a location, each built once in a static initializer. Each content has a string constant named
 * after it. The two static blocks run in textual order during class initialization, so every final
 * field is assigned before any other class can read it.
 */
package com.dalrotia.ocg.standard.business.minirules.util;

import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.farenotes.FareNoteDateContent;
import com.dalrotia.ocg.objectmodel.common.farenotes.FareNoteMonetaryContent;
import com.dalrotia.ocg.objectmodel.common.farenotes.FareNoteRestrictionContent;
import com.dalrotia.ocg.objectmodel.common.location.Location;
import com.dalrotia.ocg.objectmodel.common.price.MonetaryAmount;
import com.dalrotia.ocg.objectmodel.common.time.CalendarPrecisionEnum;

import java.math.BigDecimal;
import java.util.Calendar;

public class TestConstants {
	/*
	 * Fare note contents
	 */
	public static final FareNoteDateContent s_dateContent;
	public static final FareNoteDateContent s_dateContentWithTime;
	public static final FareNoteMonetaryContent s_monetaryContentMin;
	public static final FareNoteMonetaryContent s_monetaryContentMax;
	public static final FareNoteRestrictionContent s_restrictionContent0;
	public static final FareNoteRestrictionContent s_restrictionContent1;
	
	/**
	 * Each *_text string is named after the content it sits beside. The date strings match the
	 * calendar below without and with the 05:30 time, the monetary strings match 50.5 and 90.5
	 * GBP, and the restriction strings match actions "0" and "1".
	 */
	public static final String s_dateContent_textWithTime_text = "Wednesday, May 05, 1982 05:30";
	public static final String s_dateContent_text = "Wednesday, May 05, 1982";
	public static final String s_monetaryContentMin_text = "50.5 GBP";
	public static final String s_monetaryContentMax_text = "90.5 GBP";
	public static final String s_restrictionContent0_text = "Not Allowed";
	public static final String s_restrictionContent1_text = "Allowed with restrictions";
	
	static {
		// getInstance starts from the current time in the default time zone and locale. Calendar
		// months are zero-based, so 4 is May, and hour 5 is hour of day. The seconds and
		// milliseconds keep their current-clock values.
		Calendar cal = Calendar.getInstance();
		cal.set(1982, 4, 5, 5, 30);

		// Date-only calendar
		s_dateContent = new FareNoteDateContent();
		// Both date contents receive the same cal object. They differ only by precision: DATE_ONLY
		// here and COMPLETE below.
		s_dateContent.setDateAndTime(cal);
		s_dateContent.setCalendarPrecision(CalendarPrecisionEnum.DATE_ONLY);
		
		// Date and time calendar
		s_dateContentWithTime = new FareNoteDateContent();
		s_dateContentWithTime.setDateAndTime(cal);
		s_dateContentWithTime.setCalendarPrecision(CalendarPrecisionEnum.COMPLETE);

		// A single currency descriptor is given to both monetary amounts.
		CodeDescriptor currency = new CodeDescriptor();
		currency.setCode("GBP");
		currency.setName("British Pound");
		
		// Monetary amount
		s_monetaryContentMin = new FareNoteMonetaryContent();
		MonetaryAmount amountmin = new MonetaryAmount();
		amountmin.setCurrency(currency);
		// The String constructor yields exactly 50.5 with scale 1.
		amountmin.setValue(new BigDecimal("50.5"));
		s_monetaryContentMin.setMonetaryInfo(amountmin);

		s_monetaryContentMax = new FareNoteMonetaryContent();
		MonetaryAmount amountmax = new MonetaryAmount();
		amountmax.setCurrency(currency);
		amountmax.setValue(new BigDecimal("90.5"));
		s_monetaryContentMax.setMonetaryInfo(amountmax);

		// Restriction content
		s_restrictionContent0 = new FareNoteRestrictionContent();
		// The action is a string code: "0" here and "1" for the second restriction.
		s_restrictionContent0.setAction("0");

		s_restrictionContent1 = new FareNoteRestrictionContent();
		s_restrictionContent1.setAction("1");
	}

	/*
	 * Additional information
	 */
	public static final Location s_mnrLocationContent;
	
	static {
		// Only the code is set on the descriptor. This block runs after the first static block
		// because it comes later in the text.
		CodeDescriptor loc = new CodeDescriptor();
		loc.setCode("KMQ");
		
		s_mnrLocationContent = new Location();
		s_mnrLocationContent.setLocation(loc);
	}
}
