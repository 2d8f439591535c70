/*
 * Starts the embedded container once for the class, creates a Services bean through its home and
 * checks one local-time request against it. The context opened in boot is closed in close after
 * all tests have run.
 */
package com.dalrotia.ocg.standard.business.services;

import javax.naming.Context;

import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.Test;

import com.dalrotia.ocg.standard.EmbeddedContainer;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * The local time of a city and the time difference between two cities, through the Services
 * bean deployed in the container, from the time zones of the site database.
 */
public class ServicesBeanTest
{
    private static Context s_context;

    private static Services s_bean;

    @BeforeClass
    public static void boot() throws Exception
    {
        // The container must be booted first, because the home lookup on the next line goes
        // through this context.
        s_context = EmbeddedContainer.boot();
        s_bean = EmbeddedContainer.home(s_context, "com.dalrotia.ocg.standard.business.services.Services",
            ServicesHome.class).create();
    }

    @AfterClass
    public static void close() throws Exception
    {
        s_context.close();
    }

    @Test
    public void timeDifferenceBetweenTwoCitiesComesFromTheirTimeZones() throws Exception
    {
        DataMap request = new DataMap();
        request.put("BASE_CITY_CODE", "SIN");
        request.put("FOREIGN_CITY_CODE", "TYO");
        DataMap result = s_bean.processLocalTime(request, null);
        Assert.assertTrue(result.isThere("TIME_LOCAL"));
        // assertEquals compares boxed values here, so the bean must return an Integer; a Long with
        // the same value would fail.
        Assert.assertEquals(Integer.valueOf(-60), result.get("TIME_DIFF_CITIES"));
    }
}
