package com.dalrotia.ocg.standard.business.riogrande.datacheck.input;

import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.MockSiteContext;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.Calendar;
import java.util.Date;

/**
 * Base for the same-day and consecutive-day request tests; subclasses call the test* helpers with
 * the times they expect after adjustment. The helpers always put the outbound at index 0 and the
 * inbound at index 1 of the bound list, and getOutbound and getInbound rely on that.
 */
public abstract class AbstractTestSameDayConsecutiveDayRequest extends ExtendedTestCase implements
		Tags
{
	private MockSiteContext context;
	private DataList boundList;
	private DateSequenceCheck checker;
	private ErrorList errorList;

	public AbstractTestSameDayConsecutiveDayRequest(String name)
	{

		super(name);
	}

	/**
	 * @see com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase#setUp()
	 */
	@Override
	public void setUp() throws Exception
	{

		super.setUp();
		// A fresh context, bound list, checker and error list are built for every test, so bounds
		// and errors from one test never reach the next.
		context = new MockSiteContext("AAA", "BBB");
		context.putParameter("SITE_MIN_AVAIL_DATE_SPAN", "H12");
		context.putParameter("SITE_MAX_AIR_DATE_SPAN", "M24");
		context.putParameter("SITE_CMP_DATE_IN_GMT", new Boolean(false));
		context.putParameter("SITE_FORCE_DDAY_AVAIL", new Boolean(false));
		context.putParameter("SITE_MP_SAMEDAY_MGMT_VER", new Integer(1));

		boundList = new DataList();
		checker = new DateSequenceCheck(10030, 10031, 10032, 10201);
		errorList = new ErrorList();

	}

	/**
	 * Method getContext() returns the context
	 * 
	 * @return the context.
	 */
	protected MockSiteContext getContext()
	{
		return context;
	}

	/** Method getBoundList() returns the boundList */
	protected DataList getBoundList()
	{
		return boundList;
	}

	/** Method getChecker() returns the checker */
	protected DateSequenceCheck getChecker()
	{
		return checker;
	}

	/** Method getErrorList() returns the errorList */
	protected ErrorList getErrorList()
	{
		return errorList;
	}

	/** Method getOutbound() returns the outbound */
	protected DataMap getOutbound()
	{
		return getBoundList().getDataMapAt(0);
	}

	/** Method getInbound() returns the inbound */
	protected DataMap getInbound()
	{
		return getBoundList().getDataMapAt(1);
	}

	// --------------------------------------------------------------------------

	/**
	 * Creates a date init at the nth day of now, at time specified by hour.
	 * Minutes and seconds are set to 0.
	 * 
	 * @param n
	 *            The number of days from current date.
	 * @param hour
	 *            The hour of the new Date.
	 * @return the wanted date.
	 */
	protected static Date nextNDaysAtHour(int n, int hour)
	{

		// Uses the default time zone, as toCalendar does, so hours set here read back unchanged.
		// Milliseconds are not cleared. Example: n=10, hour=8 gives ten days after today at
		// 08:00:00 plus the current milliseconds; Calendar.add rolls over month and year ends.
		Calendar c = Calendar.getInstance();

		c.setTimeInMillis(System.currentTimeMillis());

		c.add(Calendar.DATE, n);
		c.set(Calendar.HOUR_OF_DAY, hour);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);

		return c.getTime();

	}

	protected void createAnytimeInbound(Date inboundDate)
	{

		DataMap dataMap;

		dataMap = new DataMap();
		dataMap.put(B_DATE, inboundDate);
		dataMap.put(B_ANYTIME, new Boolean(true));
		// Index 1 assumes the outbound is already at index 0; the helpers always create the
		// outbound first. Anytime bounds carry B_ANYTIME set to true.
		getBoundList().add(1, dataMap);
	}

	protected void createAnytimeOutbound(Date outboundDate)
	{

		DataMap dataMap;

		dataMap = new DataMap();
		dataMap.put(B_DATE, outboundDate);
		dataMap.put(B_ANYTIME, new Boolean(true));
		getBoundList().add(0, dataMap);
	}

	protected void createExactOutbound(Date outboundDate)
	{

		DataMap dataMap;
		dataMap = new DataMap();
		dataMap.put(B_DATE, outboundDate);
		getBoundList().add(0, dataMap);
	}

	protected void createTimeWindowOutbound(Date outboundDate, String timeWindow)
	{

		DataMap dataMap;
		dataMap = new DataMap();
		dataMap.put(B_DATE, outboundDate);
		dataMap.put(B_USER_TIME_WINDOW, timeWindow);
		getBoundList().add(0, dataMap);
	}

	protected void createExactInbound(Date inboundDate)
	{

		DataMap dataMap;

		dataMap = new DataMap();
		dataMap.put(B_DATE, inboundDate);
		getBoundList().add(1, dataMap);
	}

	protected void createTimeWindowInbound(Date inboundDate, String timeWindow)
	{

		DataMap dataMap;

		dataMap = new DataMap();
		dataMap.put(B_DATE, inboundDate);
		dataMap.put(B_USER_TIME_WINDOW, timeWindow);
		getBoundList().add(1, dataMap);
	}

	// ----------------------------------------------------------

	/**
	 * Do the following test : - create an exact outbound at the outboundHour -
	 * create an exact inbound at the inbound hour - do the check - assert that
	 * the outbound day has not changed - assert that outbound time is as
	 * expected - assert that inbound time is as expected.
	 * 
	 * @param outboundHour
	 * @param inboundHour
	 * @param adjustedOutboundHour
	 * @param adjustedOutboundMinute
	 * @param adjustedInboundHour
	 * @param adjustedInboundMinute
	 */
	protected void testExactExact(int outboundHour, int inboundHour, int adjustedOutboundHour,
			int adjustedOutboundMinute, int adjustedInboundHour, int adjustedInboundMinute)
	{

		Calendar outboundDate;
		Calendar beforeCheck;

		// Both bounds fall ten days ahead on the same calendar day, so the checker sees a same-day
		// return.
		createExactOutbound(nextNDaysAtHour(10, outboundHour));
		createExactInbound(nextNDaysAtHour(10, inboundHour));
		// The outbound date is captured before the check because the check may rewrite B_DATE in
		// the outbound map. Only the day of month is compared afterwards; the time is asserted
		// separately.
		beforeCheck = Calendar.getInstance();
		beforeCheck.setTime(getOutbound().getDate(B_DATE));

		// The check must pass with no errors before the adjusted times mean anything.
		assertTrue(getChecker().doCheck(getBoundList(), 1, getErrorList(), getContext(),
				new DataMap()));
		assertEquals(getErrorList().getElementCount(), 0);

		outboundDate = toCalendar(getOutbound().getDate(B_DATE));
		assertEquals(outboundDate.get(Calendar.DATE), beforeCheck.get(Calendar.DATE));

		assertOutboundTime(adjustedOutboundHour, adjustedOutboundMinute);
		assertInboundTime(adjustedInboundHour, adjustedInboundMinute);
	}

	/**
	 * Do the following test : - create an exact outbound at the outboundHour -
	 * create a time window inbound with inboundTimeWindow - do the check -
	 * assert that the outbound day has not changed - assert that outbound time
	 * is as expected - assert that inbound time is as expected.
	 * 
	 * @param outboundHour
	 * @param inboundTimeWindow
	 *            The inbound time window in format tag : "{hour}" ; "{hour1}
	 *            {hour2}" ; "M{hour}" ; "M{hour1} {hour2}" ; "A{hour}" ;
	 *            "A{hour1} {hour2}" ...
	 * @param adjustedOutboundHour
	 * @param adjustedOutboundMinute
	 * @param adjustedInboundHour
	 * @param adjustedInboundMinute
	 */
	protected void testExactTimeWindow(int outboundHour, String inboundTimeWindow,
			int adjustedOutboundHour, int adjustedOutboundMinute, int adjustedInboundHour,
			int adjustedInboundMinute)
	{

		Calendar outboundDate;
		Calendar beforeCheck;

		createExactOutbound(nextNDaysAtHour(10, outboundHour));
		// A time-window bound is dated at midnight. Its time comes only from the window string, so
		// the expected inbound time is the checker's reading of that window.
		createTimeWindowInbound(nextNDaysAtHour(10, 0), inboundTimeWindow);
		beforeCheck = Calendar.getInstance();
		beforeCheck.setTime(getOutbound().getDate(B_DATE));

		assertTrue(getChecker().doCheck(getBoundList(), 1, getErrorList(), getContext(),
				new DataMap()));
		assertEquals(getErrorList().getElementCount(), 0);

		outboundDate = toCalendar(getOutbound().getDate(B_DATE));
		assertEquals(outboundDate.get(Calendar.DATE), beforeCheck.get(Calendar.DATE));

		assertOutboundTime(adjustedOutboundHour, adjustedOutboundMinute);
		assertInboundTime(adjustedInboundHour, adjustedInboundMinute);
	}

	/**
	 * Do the following test : - create a time window outbound with
	 * outboundTimeWindow - create an exact inbound at the inboundHour - do the
	 * check - assert that the outbound day has not changed - assert that
	 * outbound time is as expected - assert that inbound time is as expected.
	 * 
	 * @param outboundTimeWindow
	 *            The outbound time window in format tag : "{hour}" ;
	 *            "{hour1} {hour2}" ; "M{hour}" ; "M{hour1} {hour2}" ;
	 *            "A{hour}" ; "A{hour1} {hour2}" ...
	 * @param inboundHour
	 * @param adjustedOutboundHour
	 * @param adjustedOutboundMinute
	 * @param adjustedInboundHour
	 * @param adjustedInboundMinute
	 */
	protected void testTimeWindowExact(String outboundTimeWindow, int inboundHour,
			int adjustedOutboundHour, int adjustedOutboundMinute, int adjustedInboundHour,
			int adjustedInboundMinute)
	{

		Calendar outboundDate;
		Calendar beforeCheck;

		// The outbound is dated at midnight, with its time carried by the window string; the
		// inbound keeps its exact hour.
		createTimeWindowOutbound(nextNDaysAtHour(10, 0), outboundTimeWindow);
		createExactInbound(nextNDaysAtHour(10, inboundHour));
		beforeCheck = Calendar.getInstance();
		beforeCheck.setTime(getOutbound().getDate(B_DATE));

		assertTrue(getChecker().doCheck(getBoundList(), 1, getErrorList(), getContext(),
				new DataMap()));
		assertEquals(getErrorList().getElementCount(), 0);

		outboundDate = toCalendar(getOutbound().getDate(B_DATE));
		assertEquals(outboundDate.get(Calendar.DATE), beforeCheck.get(Calendar.DATE));

		assertOutboundTime(adjustedOutboundHour, adjustedOutboundMinute);
		assertInboundTime(adjustedInboundHour, adjustedInboundMinute);
	}

	/**
	 * Do the following test : - create a time window outbound with
	 * outboundTimeWindow - create a time window inbound with inboundTimeWindow -
	 * do the check - assert that the outbound day has not changed - assert that
	 * outbound time is as expected - assert that inbound time is as expected.
	 * 
	 * @param outboundTimeWindow
	 *            The outbound time window in format tag : "{hour}" ;
	 *            "{hour1} {hour2}" ; "M{hour}" ; "M{hour1} {hour2}" ;
	 *            "A{hour}" ; "A{hour1} {hour2}" ...
	 * @param inboundTimeWindow
	 *            The inbound time window in format tag : "{hour}" ;
	 *            "{hour1} {hour2}" ; "M{hour}" ; "M{hour1} {hour2}" ;
	 *            "A{hour}" ; "A{hour1} {hour2}" ...
	 * @param adjustedOutboundHour
	 * @param adjustedOutboundMinute
	 * @param adjustedInboundHour
	 * @param adjustedInboundMinute
	 */
	protected void testTimeWindowTimeWindow(String outboundTimeWindow, String inboundTimeWindow,
			int adjustedOutboundHour, int adjustedOutboundMinute, int adjustedInboundHour,
			int adjustedInboundMinute)
	{

		Calendar outboundDate;
		Calendar beforeCheck;

		// Both bounds are dated at midnight, so every expected time comes from the two window
		// strings.
		createTimeWindowOutbound(nextNDaysAtHour(10, 0), outboundTimeWindow);
		createTimeWindowInbound(nextNDaysAtHour(10, 0), inboundTimeWindow);
		beforeCheck = Calendar.getInstance();
		beforeCheck.setTime(getOutbound().getDate(B_DATE));

		assertTrue(getChecker().doCheck(getBoundList(), 1, getErrorList(), getContext(),
				new DataMap()));
		assertEquals(getErrorList().getElementCount(), 0);

		outboundDate = toCalendar(getOutbound().getDate(B_DATE));
		assertEquals(outboundDate.get(Calendar.DATE), beforeCheck.get(Calendar.DATE));

		assertOutboundTime(adjustedOutboundHour, adjustedOutboundMinute);
		assertInboundTime(adjustedInboundHour, adjustedInboundMinute);
	}

	protected void assertOutboundTime(int hour, int minute)
	{

		Calendar outboundDate;

		outboundDate = toCalendar(getOutbound().getDate(B_DATE));
		// The map is read after the check, so the checker's adjusted value is what gets compared.
		// Seconds are not checked.
		assertEquals(outboundDate.get(Calendar.HOUR_OF_DAY), hour);
		assertEquals(outboundDate.get(Calendar.MINUTE), minute);
	}

	protected void assertInboundTime(int hour, int minute)
	{

		Calendar inboundDate;

		inboundDate = toCalendar(getInbound().getDate(B_DATE));
		assertEquals(inboundDate.get(Calendar.HOUR_OF_DAY), hour);
		assertEquals(inboundDate.get(Calendar.MINUTE), minute);
	}

	protected static Calendar toCalendar(Date date)
	{

		Calendar cal;

		cal = Calendar.getInstance();
		cal.setTime(date);

		return cal;

	}

	/**
	 * Asserts that neither bound is anytime or has a time window, and that both
	 * bounds are on the same day.
	 */
	protected void assertGeneral()
	{

		// A missing B_ANYTIME counts the same as false. containsKey is tested first, so getBoolean
		// is only called on a key that is present.
		assertTrue(!getOutbound().containsKey(B_ANYTIME)
				|| getOutbound().getBoolean(B_ANYTIME).equals(Boolean.FALSE));
		assertTrue(!getInbound().containsKey(B_ANYTIME)
				|| getInbound().getBoolean(B_ANYTIME).equals(Boolean.FALSE));
		// Looks for B_TIME_WINDOW, which is a different key from the B_USER_TIME_WINDOW the
		// helpers set.
		assertTrue(!getInbound().containsKey(B_TIME_WINDOW));
		assertTrue(!getOutbound().containsKey(B_TIME_WINDOW));

		Calendar outboundDate, inboundDate;

		outboundDate = toCalendar(getOutbound().getDate(B_DATE));
		inboundDate = toCalendar(getInbound().getDate(B_DATE));
		// Compares the day-of-month field only; month and year are not checked.
		assertEquals(outboundDate.get(Calendar.DATE), inboundDate.get(Calendar.DATE));

	}
}
