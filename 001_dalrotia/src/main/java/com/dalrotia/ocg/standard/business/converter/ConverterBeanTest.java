/*
 * Converts amounts through the Converter bean in the embedded container. convert fills
 * CURRENCY_FROM, CURRENCY_TO and PRICE, given as a string. The tests read the second entry of
 * LIST_PRICE, where the converted amount and its currency come back.
 */
package com.dalrotia.ocg.standard.business.converter;

import javax.naming.Context;

import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.Test;

import com.dalrotia.ocg.standard.EmbeddedContainer;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * A currency conversion through the Converter bean deployed in the container, answered by
 * the reservation-system stand-in.
 */
public class ConverterBeanTest
{
    private static Context s_context;

    private static Converter s_bean;

    private static SiteContext s_site;

    @BeforeClass
    public static void boot() throws Exception
    {
        s_context = EmbeddedContainer.boot();
        s_bean = EmbeddedContainer.home(s_context, "com.dalrotia.ocg.standard.business.converter.Converter",
            ConverterHome.class).create();
        // One site context serves all three calls.
        s_site = EmbeddedContainer.site();
    }

    @AfterClass
    public static void close() throws Exception
    {
        s_context.close();
    }

    private static DataMap convert(String from, String to, String amount) throws Exception
    {
        DataMap request = new DataMap();
        request.put("CURRENCY_FROM", from);
        request.put("CURRENCY_TO", to);
        request.put("PRICE", amount);
        return s_bean.processCurrencyConversion(request, s_site);
    }

    @Test
    public void amountIsConvertedAtTheRateOfTheReservationSystem() throws Exception
    {
        // 100 EUR giving 108.0 USD puts the rate at 1.08; prices are parsed from strings and
        // compared within 0.001.
        DataList prices = convert("EUR", "USD", "100").getAsDataList("LIST_PRICE");
        // Index 1 holds the target currency, named US Dollar.
        DataMap converted = prices.getDataMapAt(1);
        Assert.assertEquals("US Dollar", converted.getDataMap("CURRENCY").getString("NAME"));
        Assert.assertEquals(108.0, Double.parseDouble(converted.getString("PRICE")), 0.001);
    }

    @Test
    public void aConvertedAmountKeepsItsLastCent() throws Exception
    {
        // 31 x 1.08 = 33.48 exactly, which as a double times 100 falls just below 3348
        DataMap converted = convert("EUR", "USD", "31").getAsDataList("LIST_PRICE").getDataMapAt(1);
        // The expected 33.48 keeps the last cent that a product falling just below 3348 would
        // lose.
        Assert.assertEquals(33.48, Double.parseDouble(converted.getString("PRICE")), 0.001);
    }

    @Test
    public void unknownCurrencyIsReportedAsAnError() throws Exception
    {
        DataMap result = convert("EUR", "QQQ", "100");
        // An unknown target code yields LIST_MSG and no LIST_PRICE, rather than a zero amount.
        Assert.assertFalse(result.isThere("LIST_PRICE"));
        Assert.assertTrue(result.isThere("LIST_MSG"));
    }
}
