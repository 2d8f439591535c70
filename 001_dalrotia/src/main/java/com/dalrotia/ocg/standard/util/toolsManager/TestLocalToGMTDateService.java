package com.dalrotia.ocg.standard.util.toolsManager;

import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;
import com.dalrotia.ocg.util.databasehandler.DatabaseFacade;
import com.dalrotia.ocg.util.databasehandler.mock.FakeDatabaseHandler;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.apache.commons.lang.math.RandomUtils;

public class  TestLocalToGMTDateService extends ExtendedTestCase
{

    private LocalToGMTDateService m_service;
    private FakeDatabaseHandler m_mockDataBaseHandler;
    private SimpleDateFormat m_dateFormatBE;
    private SimpleDateFormat m_dateFormatDB;

    protected void setUp() throws Exception
    {
        super.setUp();
        m_service = new LocalToGMTDateService(true);
        m_mockDataBaseHandler = new FakeDatabaseHandler(null);
        // The fake handler becomes the database facade, so the rows registered below answer
        // PSGetIceWeatherTimeZone lookups.
        DatabaseFacade.setDatabaseFacade(m_mockDataBaseHandler);

        // Each fake row is city code, GMT offset in quarters of an hour, DST offset in quarters,
        // then two effective/discontinuation date pairs in the m_dateFormatDB pattern. For example
        // "4" is one hour and "-20" for YYZ is minus five hours.
        m_mockDataBaseHandler.setResult("PSGetIceWeatherTimeZone",
                new String[] { "PAR" },
                new String[][] { { "PAR", "4", "4", "20060326 00:00:00:000",
                        "20061028 00:00:00:000", "20070325 00:00:00:000",
                        "20071027 00:00:00:000" } });

        m_mockDataBaseHandler.setResult("PSGetIceWeatherTimeZone",
                new String[] { "LYS" },
                new String[][] { { "LYS", "4", "4", "20060326 00:00:00:000",
                        "20061028 00:00:00:000", "20070325 00:00:00:000",
                        "20071027 00:00:00:000" } });

        m_mockDataBaseHandler.setResult("PSGetIceWeatherTimeZone",
                new String[] { "YYZ" },
                new String[][] { { "YYZ", "-20", "4", "20060402 00:00:00:000",
                        "20061028 00:00:00:000", "20070401 00:00:00:000",
                        "20071027 00:00:00:000" } });

        m_mockDataBaseHandler.setResult("PSGetIceWeatherTimeZone",
                new String[] { "YVR" },
                new String[][] { { "YVR", "-32", "4", "20060402 00:00:00:000",
                        "20061028 00:00:00:000", "20070401 00:00:00:000",
                        "20071027 00:00:00:000" } });

        // A DST offset of "0" with all four dates null describes a city without daylight saving
        // time; HKG's "32" is plus eight hours.
        m_mockDataBaseHandler.setResult("PSGetIceWeatherTimeZone",
                new String[] { "HKG" },
                new String[][] { { "HKG", "32", "0", null, null, null, null } });

        // South America

        m_mockDataBaseHandler.setResult("PSGetIceWeatherTimeZone",
                new String[] { "SAO" },
                new String[][] { { "SAO", "-12", "4", "20081019 00:00:00:000",
						"20090214 00:00:00:000",
						"20091018 00:00:00:000", null } });

        // North America

        m_mockDataBaseHandler.setResult("PSGetIceWeatherTimeZone",
                new String[] { "NYC" },
                new String[][] { { "NYC", "-20", "4", "20090308 00:00:00:000",
						"20091031 00:00:00:000", null, null } });

        // Europe

        m_mockDataBaseHandler.setResult("PSGetIceWeatherTimeZone",
                new String[] { "LON" },
                new String[][] { { "LON", "0", "4", "20090329 00:00:00:000",
						"20091024 00:00:00:000", null, null } });

        // Date formats

        m_dateFormatBE = new SimpleDateFormat("yyyyMMdd");
        // The pattern matches the date strings in the fake rows, such as "20060326 00:00:00:000".
        m_dateFormatDB = new SimpleDateFormat("yyyyMMdd HH:mm:ss:SSS");

    }

    protected void tearDown() throws Exception
    {
        m_service = null;
        m_mockDataBaseHandler = null;
        m_dateFormatBE = null;
        m_dateFormatDB = null;
    }

	/**
     * Establishes a set of dates to be used for dates indicating the effective or discontinuation of a Day Light Saving
     * Time period. Each date indicates when the DST should apply for a given year, given several DST changes for each
     * year. Note that this utility method is meant to provide the dates array passed to
     * {@link #setTimeZone(String, int, int, Date[])}
     * @param effectiveDate1 an effective date for the first year i.e. the first year effective date
     * @param discontinuedDate1 a discontinuation date for the first year i.e. the first year discontinuation date.
     * @return an array with the following elements: [0] - the first year effective date [1] - the first year
     * discontinuation date [2] - the second year effective date [3] - the second year discontinuation date.
     * @see LocalToGMTDateService#getGMTDateInLocalTime(Date, String)
     */
	Date[] createDSTPolicyDates(final Date effectiveDate1, final Date discontinuedDate1)
	{
		// The order is [0] effective year 1, [1] discontinued year 1, [2] effective year 2, [3]
		// discontinued year 2, and setTimeZone relies on it.
		final Date[] dstDateArray = new Date[4];
		// Populate the first value with the date passed as input argument for first year
		dstDateArray[0] = effectiveDate1;
		dstDateArray[1] = discontinuedDate1;
		// populate the second year dstDates
		// Same month & day as the first year dates, one year later
		final Calendar systemCalendar = Calendar.getInstance();
		systemCalendar.setTime(effectiveDate1);
		// Calendar.add keeps month and day but clamps an invalid day, so 29 February becomes 28
		// February in the next year. The calendar uses the default time zone, the same one the BE
		// format parses in.
		systemCalendar.add(Calendar.YEAR, 1);
		dstDateArray[2] = systemCalendar.getTime();
		systemCalendar.setTime(discontinuedDate1);
		systemCalendar.add(Calendar.YEAR, 1);
		dstDateArray[3] = systemCalendar.getTime();
		return dstDateArray;
	}

    /**
     * Setup the time zone for a city to a given GMT offset and DST offset.
     * @param cityCode the city whose time zone is set
     * @param timeZoneOffsetInHours the GMT Offset to set
     * @param dstOffsetInHours the DST to set, in hours
     * @param dstPolicyDates Array of Date objects that has been crafted with the createDSTPolicyDates() method.
     * See createDSTPolicyDates() for details
     */
    void setTimeZone(final String cityCode,
            final int timeZoneOffsetInHours,
            final int dstOffsetInHours,
            final Date[] dstPolicyDates)
    {
        // Need to multiply by 4 the offsets because the database stores them in quarters of an hour.
        final DayLightSavingTimePolicy dstPolicy = (dstPolicyDates == null) ? null : new DayLightSavingTimePolicy(
				dstOffsetInHours * 4, dstPolicyDates[0], dstPolicyDates[1], dstPolicyDates[2], dstPolicyDates[3]);
		final MockRowForPSGetIceWeatherTimeZone mockRowForCity = new MockRowForPSGetIceWeatherTimeZone(cityCode,
				timeZoneOffsetInHours * 4, dstPolicy);
		// This depends on m_dateFormatDB, which setUp creates, so it can only be called after
		// setUp.
		final String[] timeZoneRow = mockRowForCity.createRow(m_dateFormatDB);

		m_mockDataBaseHandler.setResult("PSGetIceWeatherTimeZone", new String[]
			{ cityCode }, new String[][]
			{ timeZoneRow });
    }

    /**
     * Tests the computation of the difference between 2 given dates relative to 2 given city times.
     * @throws ParseException
     */
    public void testGetDatesDifferenceInMinutes()
            throws ParseException
    {
        final String cityCode1 = "AKL";
        // First city configuration
        final int timeHourOffset1 = 12;
        final int dstHourOffset1 = 2;
        final String cityCode2 = "SYD";
        // Second city configuration
        final int timeHourOffset2 = 10;
        final int dstHourOffset2 = 3;

        // The following dates are ordered as: city1 effective date, city2 effective date, city1
        // discontinuation date, city2 discontinuation date. Both cities get their respective effective DST
        // dates for the year after as dates 3 & 4

        final Date springDate1 = m_dateFormatBE.parse("20060318");
        // The dates are chosen to interleave: springDate1 < springDate2 < fallDate1 < fallDate2 <
        // dstPolicyDates1[2]. The midpoint of each interval then lies strictly inside one DST
        // combination. For example, the first midpoint is 25 March 2006.
        final Date springDate2 = m_dateFormatBE.parse("20060401");
        final Date fallDate1 = m_dateFormatBE.parse("20061002");
        final Date fallDate2 = m_dateFormatBE.parse("20061030");
        // Fabricate an array of dates for the first & second DST policy
        final Date[] dstPolicyDates1 = this.createDSTPolicyDates(springDate1, fallDate1);
        final Date[] dstPolicyDates2 = this.createDSTPolicyDates(springDate2, fallDate2);

        // These literals must stay equal to timeHourOffset1/dstHourOffset1 and
        // timeHourOffset2/dstHourOffset2, because the assertions below compute their expectations
        // from those variables.
        setTimeZone("AKL", 12, 2, dstPolicyDates1);
        setTimeZone("SYD", 10, 3, dstPolicyDates2);

        // Test city1=city2, expects difference of 0, minutes
        assertEquals(0,
				m_service.getDatesDifferenceInMinutes("AKL", "AKL",
                // use a random Date
                new Date(RandomUtils.nextLong())));

        // Create a date for indicating DST in city1 only
        final Date dateForDstInCity1Only = new Date((springDate1.getTime() + springDate2.getTime()) / 2L);
        // Create a date for indicating DST in city1 & city2; DST ON
        final Date dateForDstInBothCities = new Date((springDate2.getTime() + fallDate1.getTime()) / 2L);
        // Create a date for indicating DST in city2 only
        final Date dateForDstInCity2Only = new Date((fallDate1.getTime() + fallDate2.getTime()) / 2L);
        // Create a date for indicating no DST in city1 & city2; DST OFF
        final Date dateForNoDstInBothCities = new Date((fallDate2.getTime() + dstPolicyDates1[2].getTime()) / 2L);
        // Expected differences are city1 minus city2 in minutes, 120 here. DST only in city1 gives
        // (2+2)*60 = 240, both gives (2+2-3)*60 = 60, only city2 gives (2-3)*60 = -60, and neither
        // gives 120.
        final int city2relativeTimeHourOffsetSameDst = (timeHourOffset1 - timeHourOffset2);

        assertEquals((city2relativeTimeHourOffsetSameDst + dstHourOffset1) * 60,
                m_service.getDatesDifferenceInMinutes(cityCode1, cityCode2, dateForDstInCity1Only));

        assertEquals((city2relativeTimeHourOffsetSameDst + dstHourOffset1 - dstHourOffset2) * 60,
                m_service.getDatesDifferenceInMinutes(cityCode1, cityCode2, dateForDstInBothCities));

        assertEquals((city2relativeTimeHourOffsetSameDst - dstHourOffset2) * 60,
                m_service.getDatesDifferenceInMinutes(cityCode1, cityCode2, dateForDstInCity2Only));

        assertEquals(city2relativeTimeHourOffsetSameDst * 60,
                m_service.getDatesDifferenceInMinutes(cityCode1, cityCode2, dateForNoDstInBothCities));
    }

    /**
     * Check that all conversions GMT to Local And Local to GMT are OK.
     * @throws ParseException
     */
    public void testGetLocalDateInGMTAndGetGMTDateInLocalTime()
            throws ParseException
    {
        final String cityCode = "AKL";

        final int timeHourOffset = 12;
        final int dstHourOffset = 1;

        final Date springDate = m_dateFormatBE.parse("20060318");
        final Date fallDate = m_dateFormatBE.parse("20061002");
        // Fabricate an array of dates for the DST policy
        final Date[] dstPolicyDates = this.createDSTPolicyDates(springDate, fallDate);

        setTimeZone("AKL", 12, 1, dstPolicyDates);

        // Compute arbitrary GMT Date

        final Date summerTimeGMT1 = LocalToGMTDateService.getDateInGMT(new Date((dstPolicyDates[0].getTime() + dstPolicyDates[1].getTime())/2));
        final Date winterTimeGMT1 = LocalToGMTDateService.getDateInGMT(new Date((dstPolicyDates[1].getTime() + dstPolicyDates[2].getTime())/2));
        final Date summerTimeGMT2 = LocalToGMTDateService.getDateInGMT(new Date((dstPolicyDates[2].getTime() + dstPolicyDates[3].getTime())/2));

		final Date summerTimeLocal1 = m_service.getGMTDateInLocalTime(summerTimeGMT1, "AKL");
		final Date winterTimeLocal1 = m_service.getGMTDateInLocalTime(winterTimeGMT1, "AKL");
		final Date summerTimeLocal2 = m_service.getGMTDateInLocalTime(summerTimeGMT2, "AKL");

		// The cast applies to the millisecond difference before the division. The result is the
		// offset in whole hours truncated toward zero, so 13 hours gives 46 800 000 / 3 600 000 =
		// 13.
		assertEquals(timeHourOffset + dstHourOffset, (int)(summerTimeLocal1.getTime() - summerTimeGMT1.getTime())/(60*60*1000));
		assertEquals(timeHourOffset, (int)(winterTimeLocal1.getTime() - winterTimeGMT1.getTime())/(60*60*1000));
		assertEquals(timeHourOffset + dstHourOffset, (int)(summerTimeLocal2.getTime() - summerTimeGMT2.getTime())/(60*60*1000));

		// The round trip must give back exactly the same GMT instant, to the millisecond.
		assertEquals(0,summerTimeGMT1.compareTo(m_service.getLocalDateInGMT(summerTimeLocal1, cityCode)));
		assertEquals(0,winterTimeGMT1.compareTo(m_service.getLocalDateInGMT(winterTimeLocal1, cityCode)));
		assertEquals(0,summerTimeGMT2.compareTo(m_service.getLocalDateInGMT(summerTimeLocal2, cityCode)));
    }

	/**
     * Assert that the conversion from GMT Date to local date provides consistent results when closed on DST change
     * date. This test uses data for Little Rock (LIT).
     * @throws ParseException
     */
    public void testGetGMTDateInLocalTimeClosedDSTChangeLIT()
            throws ParseException
    {
        final String cityCode = "LIT";
        final int timeHourOffset = -6;

        final int dstHourOffset = 1;
        final Date springDate = m_dateFormatBE.parse("20080309");
        final Date fallDate = m_dateFormatBE.parse("20081101");

        final Date[] dstPolicyDates = this.createDSTPolicyDates(springDate, fallDate);

        // LIT uses -6 hours (-24 quarters) and a 4-quarter DST. Its second-year dates become
        // 2009-03-09 and 2009-11-01.
        setTimeZone(cityCode, timeHourOffset, dstHourOffset, dstPolicyDates);

        // (1) 1 hour AFTER the DST end: standard time
        // (2) 1 hour BEFORE the DST start: standard time
        // (3) 1 hour AFTER the DST start: DST
        // (4) 1 hour BEFORE the DST end: DST
        testDate(fallDate, cityCode, 1, timeHourOffset);
        testDate(springDate, cityCode, -1, timeHourOffset);
        testDate(springDate, cityCode, 1, timeHourOffset + dstHourOffset);
        testDate(fallDate, cityCode, -1, timeHourOffset + dstHourOffset);
    }

    /**
     * Assert that the conversion from GMT Date to local date provides consistent results when closed on DST change
     * date. This test uses data for Sao Paulo (SAO).
     * @throws ParseException
     */
    public void testGetGMTDateInLocalTimeClosedDSTChangeSAO()
            throws ParseException
    {
        final String cityCode = "SAO";
        final int timeHourOffset = -3;

        final int dstHourOffset = 1;
        final Date springDate = m_dateFormatBE.parse("20091018");
        final Date fallDate = m_dateFormatBE.parse("20090214");

        // This test never calls setTimeZone, so it depends on the SAO row registered in setUp.
        // There -12 quarters gives -3 hours, and the two dates here must equal row[4] and row[5].
        // Because of that, the "fall" date comes before the "spring" date in the same year.
        testDate(fallDate, cityCode, 1, timeHourOffset);
        testDate(springDate, cityCode, -1, timeHourOffset);
        testDate(springDate, cityCode, 1, timeHourOffset + dstHourOffset);
        testDate(fallDate, cityCode, -1, timeHourOffset + dstHourOffset);
    }

    /**
     * Assert that the conversion from GMT Date to local date provides consistent results when closed on DST change
     * date. This test uses data for New York (NYC).
     * @throws ParseException
     */
    public void testGetGMTDateInLocalTimeClosedDSTChangeNYC()
            throws ParseException
    {
        final String cityCode = "NYC";
        final int timeHourOffset = -5;

        final int dstHourOffset = 1;
        final Date springDate = m_dateFormatBE.parse("20090308");
        final Date fallDate = m_dateFormatBE.parse("20091031");

        // This depends on the NYC row from setUp (-20 quarters, -5 hours). The dates must match
        // that row's first effective/discontinuation pair.
        testDate(fallDate, cityCode, 1, timeHourOffset);
        testDate(springDate, cityCode, -1, timeHourOffset);
        testDate(springDate, cityCode, 1, timeHourOffset + dstHourOffset);
        testDate(fallDate, cityCode, -1, timeHourOffset + dstHourOffset);
    }

    /**
     * Assert that the conversion from GMT Date to local date provides consistent results when closed on DST change
     * date. This test uses data for London
     * (LON).
     * @throws ParseException
     */
    public void testGetGMTDateInLocalTimeClosedDSTChangeLON()
            throws ParseException
    {
        final String cityCode = "LON";
        final int timeHourOffset = 0;

        final int dstHourOffset = 1;
        final Date springDate = m_dateFormatBE.parse("20090329");
        final Date fallDate = m_dateFormatBE.parse("20091024");

        // This depends on the LON row from setUp (0 quarters plus a 4-quarter DST). The dates must
        // match that row's first pair.
        testDate(fallDate, cityCode, 1, timeHourOffset);
        testDate(springDate, cityCode, -1, timeHourOffset);
        testDate(springDate, cityCode, 1, timeHourOffset + dstHourOffset);
        testDate(fallDate, cityCode, -1, timeHourOffset + dstHourOffset);
    }

	/**
	 * This builds the seven-column string row that the fake PSGetIceWeatherTimeZone query returns
	 * for one city. Offsets are kept in quarters of an hour.
	 */
	private static class MockRowForPSGetIceWeatherTimeZone
	{

		private final String cityCode;
		private final int gmtOffset;
		private final DayLightSavingTimePolicy dstPolicy;

		/**
		 * Mock for Row in PSGetIceWeatherTimeZone, without Day Light Saving Time
		 * @param cityCode
		 * @param gmtOffsetInQuarters GMT offset in quarters i.e., multiplied by 4
		 */
		private MockRowForPSGetIceWeatherTimeZone(final String cityCode, final int gmtOffsetInQuarters)
		{
			this(cityCode, gmtOffsetInQuarters, null);
		}

		/**
		 * Creates a symbolic object which will be used by {createRow()} to create the expected string array result
		 * for this object.
		 * @param cityCode
		 * @param gmtOffsetInQuarters GMT offset in quarter i.e., multiplied by 4
		 * @param dayLightSavingTimePolicy the policy for Day Light Saving Time, if defined. Null value indicates the
		 * cities does not have a Day Light Saving Time.
		 */
		private MockRowForPSGetIceWeatherTimeZone(final String cityCode, final int gmtOffsetInQuarters,
				final DayLightSavingTimePolicy dayLightSavingTimePolicy)
		{
			this.cityCode = cityCode;
			this.gmtOffset = gmtOffsetInQuarters;
			this.dstPolicy = dayLightSavingTimePolicy;
		}

		/**
		 * Creates an array of String representing the values of this row
		 * @param dbFormat the format to parse database dates into string
		 * @return string array containing 7 elements which are: [0] - the city code e.g., "AKL" [1] - GMT Offset in
		 * quarters e.g., "1" for one quarter [2] - DST offset in quarters e.g., "4" for 4 quarters i.e., one hour
		 * [3,4], [5,6] - Pairs of dates representing the effective and discontinuation dates for a DST rule, left
		 * null when there is no DST policy.
		 */
		String[] createRow(final SimpleDateFormat dbFormat)
		{
			// Seven columns, the same as the rows registered by hand in setUp.
			final String[] row = new String[7];// Matches the DB return
			row[0] = cityCode;
			row[1] = Integer.toString(gmtOffset);
			// A city without a policy reports a DST offset of "0" and leaves columns 3 to 6 null.
			row[2] = Integer.toString((dstPolicy == null) ? 0 : dstPolicy.dstOffset);
			// Formats the dates from the DST Policy
			if (dstPolicy != null)
			{
				// Dates are written in the DB pattern so they match the rows registered by hand.
				row[3] = dbFormat.format(dstPolicy.effectiveDateYear1);
				row[4] = dbFormat.format(dstPolicy.discontinueDateYear1);
				row[5] = dbFormat.format(dstPolicy.effectiveDateYear2);
				row[6] = dbFormat.format(dstPolicy.discontinueDateYear2);
			}
			return row;
		}
	}

	/**
	 * This is an immutable holder for one DST offset in quarters and the two yearly
	 * effective/discontinuation pairs.
	 */
	private static class DayLightSavingTimePolicy
	{
		/** the amount of hours in the offset created by the day light saving time in quarters i.e., multiplied by 4 */
		final int dstOffset;

		/**
		 * the date at which the DST offset applies first during the year (year 1)
		 */
		final Date effectiveDateYear1;

		/**
		 * the date at which the DST offset stops applying (year 1)
		 */
		final Date discontinueDateYear1;

		/**
		 * These are the same change dates one year later, as produced by createDSTPolicyDates.
		 */
		final Date effectiveDateYear2;

		final Date discontinueDateYear2;

		/**
		 * Holds values for the day light saving time.
		 * @param dstOffsetInQuarter the amount of hours in the offset created by the day light saving time in quarters
		 * i.e., multiplied by 4
		 * @param effectiveDateYear1 the date at which the DST offset applies (year 1)
		 * @param discontinueDateYear1 the date at which the DST offset stops applying (year 1)
		 * @param effectiveDateYear2 the date at which the DST offset applies (year 2)
		 * @param discontinueDateYear2 the date at which the DST offset stops applying (year 2)
		 */
		DayLightSavingTimePolicy(final int dstOffsetInQuarter, final Date effectiveDateYear1,
				final Date discontinueDateYear1, final Date effectiveDateYear2, final Date discontinueDateYear2)
		{
			this.dstOffset = dstOffsetInQuarter;
			this.effectiveDateYear1 = effectiveDateYear1;
			this.discontinueDateYear1 = discontinueDateYear1;
			this.effectiveDateYear2 = effectiveDateYear2;
			this.discontinueDateYear2 = discontinueDateYear2;
		}
	}

	/**
     * Compute local date moving
     * given hour
     * @param date local date to convert in GMT
     * @param numberOfHourToMove
     * @return the moved date, plus one minute
     */
    private Date getLocalDateMoveHour(final Date date , final int numberOfHourToMove)
    {
        // The default-zone calendar matches m_dateFormatBE, which also parses in the default zone.
        final Calendar calLocal = Calendar.getInstance();
        calLocal.setTime(date);
        calLocal.add(Calendar.HOUR, numberOfHourToMove);
        //add one minute to be sure we enter in the hour set
        calLocal.add(Calendar.MINUTE, 1);

        return calLocal.getTime();
    }

    
    /**
     * General test on one date
     * Do :
     * A) Check that converting Local Date to GMT provide expected GMT Date (with expected hour offset)
     * B) Check that converting GMT Date to Local Date provide back initial local date
     * @param inputDate date target point in time
     * @param cityCode the city code e.g., "AKL"
     * @param numberOfHourToMove a number of hours (positive or negative) to offset the input date
     * @param expectedTimeHourOffset the expected time GMT offset produced by the conversion to be asserted
     */
    private void testDate (final Date inputDate, 
		final String cityCode, 
		final int numberOfHourToMove, 
		final int expectedTimeHourOffset)
    {
        // The moved instant is treated as a local time of the city. The GMT result and its
        // reconversion are checked against it.
        final Date inputLocalDate = getLocalDateMoveHour(inputDate, numberOfHourToMove);

        //A)
        final Date gmtDate = m_service.getLocalDateInGMT(inputLocalDate, cityCode);
        // Local minus GMT, in whole hours, must equal the expected offset, for example -6 for LIT
        // in standard time and -5 in DST.
        assertEquals("Local Date to GMT failed",
                expectedTimeHourOffset, (int) (inputLocalDate.getTime() - gmtDate.getTime())/(1000*60*60));

        //B)
        final Date localDate = m_service.getGMTDateInLocalTime(gmtDate, cityCode);
        assertEquals("GMT Date to local date failed",
                expectedTimeHourOffset, (int) (localDate.getTime() - gmtDate.getTime())/(1000*60*60));

        // Converting back must reproduce the probe exactly, to the millisecond.
        assertEquals("Initial local date and computed local date shoudl be the same",
                0, inputLocalDate.compareTo(localDate));
    }
}
