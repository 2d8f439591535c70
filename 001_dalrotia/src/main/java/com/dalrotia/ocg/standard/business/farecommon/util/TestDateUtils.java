/*
 * Checks DateUtils on dates read with getStrictDate from a DataMap filled in setUp: setDatePart
 * must return a Calendar whose time of day is all zero, and getDiffInDays must count calendar days
 * between two dates whatever their order or time of day. The test's own comments read the four
 * strings as 29/12/2012, 31/12/2012 23:59, 01/01/2013 and 01/02/2013 12:00.
 */
package com.dalrotia.ocg.standard.business.farecommon.util;

import com.dalrotia.jcp.util.internal.dictionary.DataMap;

import java.util.Calendar;
import java.util.Date;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

public class TestDateUtils
{
	private DataMap dm =  new DataMap();

	private static final String TAG_DATE1 = "DATE1";
	private static final String TAG_DATE2 = "DATE2";
	private static final String TAG_DATE3 = "DATE3";
	private static final String TAG_DATE4 = "DATE4";

	@Before
	public void setUp() throws Exception
	{
		dm.put(TAG_DATE1, "201212290000");
		dm.put(TAG_DATE2, "201212312359");
		dm.put(TAG_DATE3, "201301010000");
		dm.put(TAG_DATE4, "201302011200");
	}

	@Test
	public void testSetDatePart()
	{
		Date date = new Date();
		Calendar calendar = Calendar.getInstance();

		// Both hours, minutes, seconds and milliseconds must be 0
		date = dm.getStrictDate(TAG_DATE1);
		calendar = DateUtils.setDatePart(date);

		Assert.assertEquals(calendar.get(Calendar.HOUR_OF_DAY), 0);
		Assert.assertEquals(calendar.get(Calendar.MINUTE), 0);
		Assert.assertEquals(calendar.get(Calendar.SECOND), 0);
		Assert.assertEquals(calendar.get(Calendar.MILLISECOND), 0);

		// Both hours, minutes, seconds and milliseconds must be 0
		date = dm.getStrictDate(TAG_DATE2);
		// DATE2 holds 23:59, so this case proves that a non-zero time is cleared rather than
		// already being zero.
		calendar = DateUtils.setDatePart(date);

		Assert.assertEquals(calendar.get(Calendar.HOUR_OF_DAY), 0);
		Assert.assertEquals(calendar.get(Calendar.MINUTE), 0);
		Assert.assertEquals(calendar.get(Calendar.SECOND), 0);
		Assert.assertEquals(calendar.get(Calendar.MILLISECOND), 0);

	}

	@Test
	public void testGetDiffInDays()
	{
       
        long diffInDays = 0;
        Date aDate = new Date();
        Date bDate = new Date();

        aDate = dm.getStrictDate(TAG_DATE1);
        bDate = dm.getStrictDate(TAG_DATE2);

        // Diff 2 days between 291212 & 311212
        diffInDays = DateUtils.getDiffInDays(aDate, bDate);
        Assert.assertEquals(diffInDays, 2);

        // Orden inverso
        diffInDays = DateUtils.getDiffInDays(bDate, aDate);
        Assert.assertEquals(diffInDays, 2);

        // Son el mismo dia
        diffInDays = DateUtils.getDiffInDays(aDate, aDate);
        Assert.assertEquals(diffInDays, 0);

        aDate = dm.getStrictDate(TAG_DATE2);
        bDate = dm.getStrictDate(TAG_DATE3);

        // dia despues del 311212 es 010113
        diffInDays = DateUtils.getDiffInDays(aDate, bDate);
        // Only one minute separates 23:59 on 31/12 and midnight on 01/01, yet the result is 1: the
        // count follows the change of date, not elapsed hours.
        Assert.assertEquals(diffInDays, 1);

        // Orden inverso
        diffInDays = DateUtils.getDiffInDays(bDate, aDate);
        Assert.assertEquals(diffInDays, 1);

        aDate = dm.getStrictDate(TAG_DATE3);
        bDate = dm.getStrictDate(TAG_DATE4);

        // Hay 31 dias de diferencia entre 010113 y 010213
        diffInDays = DateUtils.getDiffInDays(aDate, bDate);
        // From midnight on 01/01 to noon on 01/02 is 31.5 days of elapsed time; the extra half day
        // does not add to the count.
        Assert.assertEquals(diffInDays, 31);

        aDate = dm.getStrictDate(TAG_DATE2);
        Calendar calendar= Calendar.getInstance();
        calendar.setTime(aDate);
        // Adding two days to 31/12/2012 23:59 rolls into the next year, giving 02/01/2013 at the
        // same time of day, so the expected difference is exactly 2.
        calendar.add(Calendar.DAY_OF_YEAR, 2);
        bDate = calendar.getTime();
        
        diffInDays = DateUtils.getDiffInDays(aDate, bDate);
        Assert.assertEquals(diffInDays, 2);

	}
}
