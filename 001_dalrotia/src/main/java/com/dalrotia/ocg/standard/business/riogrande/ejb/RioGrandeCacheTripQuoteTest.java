/*
 * A single JUnit 4 test of the RgCache bean with SITE_ENABLE_TQE switched on after the container
 * boots. It sends a round-trip search carrying a TQE_SEARCH_INPUT XML string and checks the
 * recommendation count, prices, the ticket index of each bound, the last ticketing date and the
 * penalty messages.
 */
package com.dalrotia.ocg.standard.business.riogrande.ejb;

import java.util.Calendar;

import javax.naming.Context;

import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.Test;

import com.dalrotia.jcp.util.configuration.ConfigurationFactory;
import com.dalrotia.ocg.standard.EmbeddedContainer;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * A low-fare search through the RioGrande cache bean deployed in the container, quoted by the trip
 * quote engine (its stand-in): the site switch that sends the bean's searches to the engine is on
 * for this class only, as the test site's other searches carry no search request of the engine.
 */
public class RioGrandeCacheTripQuoteTest
{
    private static Context s_context;

    @BeforeClass
    public static void boot() throws Exception
    {
        s_context = EmbeddedContainer.boot();
        // Set after the boot and before any bean is created; it stays on for every test of the
        // class.
        EmbeddedContainer.siteParameter("SITE_ENABLE_TQE", "true");
    }

    @AfterClass
    public static void close() throws Exception
    {
        // Clearing this system property before closing keeps it from reaching test classes run
        // later in the same JVM.
        System.clearProperty(ConfigurationFactory.INITIALIZATION_CLASS_PROPERTY);
        s_context.close();
    }

    @Test
    public void theEngineQuotesEachBoundAsItsOwnTicket() throws Exception
    {
        DataMap request = new DataMap();
        request.put("TRIP_TYPE", "R");
        DataList bounds = request.putSubDataList("LIST_DESTINATION_EJB");
        bounds.add(RioGrandeCacheBeanTest.bound("NCE", "PAR", 30));
        bounds.add(RioGrandeCacheBeanTest.bound("PAR", "NCE", 35));
        request.putSubDataList("LIST_TRAVELLER").add(EmbeddedContainer.map("TRAVELLER_TYPE", "ADT"));
        request.put("TQE_SEARCH_INPUT", EmbeddedContainer.map("TQE_XML_STRING", "<TQS_Engine_Search><maxTickets>2</maxTickets></TQS_Engine_Search>"));
        RgCache bean = EmbeddedContainer.home(s_context, "business.riogrande.ejb.RgCache", RgCacheHome.class).create();

        DataMap result = bean.getSearchResults(request, EmbeddedContainer.site());

        // a fare of each bound with each of its flights that has seats in its class: out ZA K (1 flight), M (2), ZB Y (1),
        // ZA Y (2); back ZA M (2), Y (2): (1 + 2 + 1 + 2) x (2 + 2) recommendations
        DataList recommendations = result.getAsDataList("LIST_RECOMMENDATION");
        // If no recommendations come back, the failure message shows LIST_MSG.
        Assert.assertNotNull(String.valueOf(result.get("LIST_MSG")), recommendations);
        // Outbound there are 1 + 2 + 1 + 2 = 6 flight and fare choices and 2 + 2 = 4 on the
        // return, giving 6 x 4 = 24.
        Assert.assertEquals(24, recommendations.size());
        DataMap cheapest = recommendations.getFirstDataMap();
        // out in K: 90.00 + 35.50 of tax, back in M: 115.00 + 32.10
        Assert.assertEquals(272.6, ((Number) cheapest.get("/RECOMM_PRICE/TOTAL_AMOUNT")).doubleValue(), 0.001);
        DataList segments = cheapest.getAsDataList("REQUESTED_SEGMENT");
        // Ticket indexes are strings: "1" for the outbound ticket and "2" for the return.
        Assert.assertEquals("1", segments.getDataMapAt(0).getAsDataList("LIST_FLIGHT").getFirstDataMap().getString("TQE_TICKET_INDEX"));
        Assert.assertEquals("2", segments.getDataMapAt(1).getAsDataList("LIST_FLIGHT").getFirstDataMap().getString("TQE_TICKET_INDEX"));
        // the trip is ticketed by the earlier last ticketing date of its two tickets
        Calendar lastTicketing = Calendar.getInstance();
        lastTicketing.setTime(cheapest.getDate("LAST_TICKET_DATE"));
        Calendar outbound = Calendar.getInstance();
        outbound.add(Calendar.DATE, 27);
        // The outbound leaves in 30 days, so the last ticketing date is expected three days before
        // it; only the day of the year is compared.
        Assert.assertEquals(outbound.get(Calendar.DAY_OF_YEAR), lastTicketing.get(Calendar.DAY_OF_YEAR));
        // the fares in K and M are not refundable, which their tickets say; ZA's Y fares both ways are (the dearest
        // recommendation), and their tickets give their last ticketing date alone
        Assert.assertEquals("PEN", cheapest.getString("/LIST_PRICING_MESSAGE/MESSAGE_TYPE/CODE"));
        // Index 23 is the last and dearest of the 24 recommendations.
        Assert.assertEquals(1, recommendations.getDataMapAt(23).getAsDataList("LIST_PRICING_MESSAGE").size());
        // separate tickets may mix airlines: ZB out (Y: 210.00 + 19.80), ZA back (M: 115.00 + 32.10), after the six
        // recommendations of ZA out in K or M and back in M
        DataMap mixed = recommendations.getDataMapAt(6);
        // 210.00 + 19.80 + 115.00 + 32.10 = 376.90. Index 6 follows the 3 outbound ZA K or M
        // flights times the 2 return M flights, which make 6 recommendations at indexes 0 to 5.
        Assert.assertEquals(376.9, ((Number) mixed.get("/RECOMM_PRICE/TOTAL_AMOUNT")).doubleValue(), 0.001);
        Assert.assertEquals("ZB", mixed.getAsDataList("REQUESTED_SEGMENT").getDataMapAt(0).getString("/MAJORITY_CARRIER/CODE"));
        Assert.assertEquals("ZA", mixed.getAsDataList("REQUESTED_SEGMENT").getDataMapAt(1).getString("/MAJORITY_CARRIER/CODE"));
    }
}
