/*
 * Tests of the deployed FlightInfo bean. Each asks for a ZA flight a given number of days ahead
 * through flightInformation, which builds the request map and calls processFlightInformation with
 * the site context. The container is booted once for the class and its context is closed after the
 * last test. One test checks the airline name and the planned legs of a known flight; the other
 * checks the message numbers and the field errors returned for an unknown flight and for a date
 * outside the site's window.
 */
package com.dalrotia.ocg.standard.business.flightinfo;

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
 * The flight information of a flight through the FlightInfo bean deployed in the container,
 * answered by the reservation-system stand-in; a flight it does not know, or a date after the site's
 * window, is reported on its field.
 */
public class FlightInfoBeanTest
{
    private static Context s_context;

    private static FlightInfo s_bean;

    @BeforeClass
    public static void boot() throws Exception
    {
        s_context = EmbeddedContainer.boot();
        s_bean = EmbeddedContainer.home(s_context, "com.dalrotia.ocg.standard.business.flightinfo.FlightInfo",
            FlightInfoHome.class).create();
    }

    @AfterClass
    public static void close() throws Exception
    {
        s_context.close();
    }

    /** @return the flight information of flight ZA number in the number of days */
    private static DataMap flightInformation(String number, int days) throws Exception
    {
        // The current time of day is kept; only the date moves by the given days.
        Calendar date = Calendar.getInstance();
        date.add(Calendar.DATE, days);
        // EmbeddedContainer.map seeds the request with the airline code; the flight number and
        // date are added to the same map.
        DataMap request = EmbeddedContainer.map("AIRLINE_CODE", "ZA");
        request.put("FLIGHT_NUMBER", number);
        // B_DATE is sent as a Date object, not as a formatted string.
        request.put("B_DATE", date.getTime());
        return s_bean.processFlightInformation(request, EmbeddedContainer.site());
    }

    @Test
    public void theFlightGoesFromItsBoardPointToItsOffPoint() throws Exception
    {
        DataMap result = flightInformation("105", 2);
        Assert.assertEquals("Test Air One", result.getString("/AIRLINE/NAME"));
        DataList legs = result.getAsDataList("LIST_PLANNED");
        Assert.assertEquals(2, legs.size());
        Assert.assertEquals("Cote d Azur", legs.getDataMapAt(0).getString("/LOCATION/LOCATION_NAME"));
        Calendar arrival = Calendar.getInstance();
        // The arrival hour and minute are printed without zero padding, so this check relies on
        // both having two digits, as 13:25 has.
        arrival.setTime(legs.getDataMapAt(1).getDate("E_DATE"));
        Assert.assertEquals("CDG 13:25", legs.getDataMapAt(1).getString("/LOCATION/LOCATION_CODE") + " "
            + arrival.get(Calendar.HOUR_OF_DAY) + ":" + arrival.get(Calendar.MINUTE));
    }

    @Test
    public void anUnknownFlightOrADateTooLateIsReportedOnItsField() throws Exception
    {
        // Flight 999 is not known: the bean answers with message 10301 and a field error keyed on
        // FLIGHT_NUMBER.
        DataMap unknown = flightInformation("999", 2);
        Assert.assertEquals(Integer.valueOf(10301), unknown.getAsDataList("LIST_MSG").getFirstDataMap().getInteger("NUMBER"));
        Assert.assertTrue(unknown.getDataMap("LIST_FIELD_ERROR").isThere("FLIGHT_NUMBER"));

        // Flight 105 is known, so a request 32 days ahead is refused only for its date, with
        // message 10032 and the texts describing the allowed range.
        DataMap message = flightInformation("105", 32).getAsDataList("LIST_MSG").getFirstDataMap();
        Assert.assertEquals(Integer.valueOf(10032), message.getInteger("NUMBER"));
        Assert.assertEquals("7 days after", message.getString("END_RANGE_TEXT"));
        Assert.assertEquals("1 day before", message.getString("START_RANGE_TEXT"));
    }
}
