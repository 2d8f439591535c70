/*
 * Boots the embedded container once, creates a TimeTable bean from its home and asks it for the
 * one-way timetable between two city codes a month ahead. The test then walks the nested DataMap
 * and DataList reply, from the week to its flights, to a segment, to the decoded arrival location.
 * The context is closed after all tests.
 */
package com.dalrotia.ocg.standard.business.timetable;

import java.util.Calendar;

import javax.naming.Context;

import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.Test;

import com.dalrotia.ocg.standard.EmbeddedContainer;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * A timetable through the TimeTable bean deployed in the container, which asks the
 * AirAvailability bean for the flights of the week.
 */
public class TimeTableBeanTest
{
    private static Context s_context;

    private static TimeTable s_bean;

    @BeforeClass
    public static void boot() throws Exception
    {
        s_context = EmbeddedContainer.boot();
        s_bean = EmbeddedContainer.home(s_context, "com.dalrotia.ocg.standard.business.timetable.TimeTable",
            TimeTableHome.class).create();
    }

    @AfterClass
    public static void close() throws Exception
    {
        s_context.close();
    }

    @Test
    public void theWeekShowsEachFlightOfTheCityPair() throws Exception
    {
        Calendar date = Calendar.getInstance();
        // Thirty days after the run keeps the date in the future whatever day the test runs. Only
        // the hour is reset, so the minutes and seconds come from the clock.
        date.add(Calendar.DATE, 30);
        date.set(Calendar.HOUR_OF_DAY, 0);
        DataMap request = new DataMap();
        request.put("TRIP_TYPE", "O");
        request.put("B_LOCATION", "NCE");
        request.put("E_LOCATION", "PAR");
        request.put("B_DATE", date.getTime());
        DataMap result = s_bean.processTimeTable(request, EmbeddedContainer.site());
        DataList week = result.getAsDataList("LIST_TIME_TABLE");
        Assert.assertEquals(1, week.size());
        DataList flights = week.getFirstDataMap().getAsDataList("LIST_FLIGHT");
        Assert.assertEquals(3, flights.size());
        // Index 1 is the second of the three flights. Its first segment is expected to be flight
        // 105 arriving at CDG, while the reply's own arrival list names the requested city.
        DataMap segment = flights.getDataMapAt(1).getAsDataList("LIST_SEGMENT").getFirstDataMap();
        Assert.assertEquals("105", segment.getString("FLIGHT_NUMBER"));
        Assert.assertEquals("CDG", segment.getAsDataList("LIST_E_LOCATION").getFirstDataMap().getString("LOCATION_CODE"));
        Assert.assertEquals("Paris", result.getAsDataList("LIST_E_LOCATION").getFirstDataMap().getString("CITY_NAME"));
    }
}
