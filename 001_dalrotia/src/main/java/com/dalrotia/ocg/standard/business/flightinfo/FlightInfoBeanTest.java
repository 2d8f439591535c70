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
 * J45: the flight information of a flight through the FlightInfo bean deployed in the container,
 * answered by the reservation-system stand-in.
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

    @Test
    public void theFlightGoesFromItsBoardPointToItsOffPoint() throws Exception
    {
        Calendar date = Calendar.getInstance();
        date.add(Calendar.DATE, 2);
        DataMap request = new DataMap();
        request.put("AIRLINE_CODE", "ZA");
        request.put("FLIGHT_NUMBER", "105");
        request.put("B_DATE", date.getTime());
        DataMap result = s_bean.processFlightInformation(request, EmbeddedContainer.site());
        Assert.assertEquals("Test Air One", result.getString("/AIRLINE/NAME"));
        DataList legs = result.getAsDataList("LIST_PLANNED");
        Assert.assertEquals(2, legs.size());
        Assert.assertEquals("Cote d Azur", legs.getDataMapAt(0).getString("/LOCATION/LOCATION_NAME"));
        Calendar arrival = Calendar.getInstance();
        arrival.setTime(legs.getDataMapAt(1).getDate("E_DATE"));
        Assert.assertEquals("CDG 13:25", legs.getDataMapAt(1).getString("/LOCATION/LOCATION_CODE") + " "
            + arrival.get(Calendar.HOUR_OF_DAY) + ":" + arrival.get(Calendar.MINUTE));
    }
}
