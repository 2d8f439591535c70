/*
 * Each test sends the deployed FlexPricer bean a ticket-change request and checks the prices or
 * status it returns. The test class boots the embedded container once, creates the bean from its
 * home and reads the site context, and all tests share these three. request builds a round-trip
 * booked trip as XML from bound, location and destination, marks one bound for change (C) and the
 * other as kept (K), parses the RQ element and passes it through lists. Results are read from the
 * first panel's tabs, and price finds the recommendation of a fare family inside a tab.
 */
package com.dalrotia.ocg.standard.business.flexpricer.ejb;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import javax.naming.Context;

import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.Test;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.EmbeddedContainer;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.xml.XmlToDataMapParser;

/**
 * The FlexPricer ticket changer through the FlexPricer bean deployed in the container: new flights
 * for one bound of the ticketed itinerary of a PNR that the reservation-system stand-in holds, the
 * other bound kept with its fare, priced in each fare family against the ticket (by the one-way
 * combinable query of pricing type C, or by the ticket changer verb of the other pricing types).
 */
public class FlexPricerTicketChangerBeanTest
{
    /**
     * JNDI context returned by the container boot; home lookups go through it, and close shuts it
     * once all tests have run.
     */
    private static Context s_context;

    /**
     * Bean created once in boot and shared by every test of the class.
     */
    private static FlexPricer s_bean;

    private static SiteContext s_site;

    @BeforeClass
    public static void boot() throws Exception
    {
        // The context must exist before the home lookup on the next line, which takes it as its
        // first argument.
        s_context = EmbeddedContainer.boot();
        s_bean = EmbeddedContainer.home(s_context, "com.dalrotia.ocg.standard.business.flexpricer.ejb.FlexPricer",
            FlexPricerHome.class).create();
        s_site = EmbeddedContainer.site();
    }

    @AfterClass
    public static void close() throws Exception
    {
        s_context.close();
    }

    /**
     * Appends a city code to the airport code: NCE maps to NCE and every other airport maps to
     * PAR, so location("ORY") yields LOCATION_CODE ORY with CITY_CODE PAR.
     */
    private static String location(String airport)
    {
        return "<LOCATION_CODE>" + airport + "</LOCATION_CODE><CITY_CODE>" + ("NCE".equals(airport) ? "NCE" : "PAR") + "</CITY_CODE>";
    }

    /**
     * Wraps one confirmed (HK), unflown ZA segment in its own LIST_ITINERARY element. The id is
     * reused as item id, segment tattoo and segment id, so the LIST_ELEMENT_UPDATE item ids 1 and
     * 2 in request point at these bounds.
     */
    private static String bound(int id, String flight, String departure, String arrival, String from, String to, String rbd)
    {
        return "<LIST_ITINERARY><ELEMENT><TYPE>F</TYPE><ITEM_ID>" + id + "</ITEM_ID><LIST_SEGMENT><B_DATE>" + departure + "</B_DATE><E_DATE>"
            + arrival + "</E_DATE><B_LOCATION>" + location(from) + "</B_LOCATION><E_LOCATION>" + location(to)
            + "</E_LOCATION><AIRLINE><CODE>ZA</CODE></AIRLINE><FLIGHT_NUMBER>" + flight + "</FLIGHT_NUMBER><RBD>" + rbd
            + "</RBD><STATUS>HK</STATUS><SEGMENT_TATTOO>" + id + "</SEGMENT_TATTOO><SEGMENT_ID>" + id
            + "</SEGMENT_ID><FLOWN_INDICATOR>false</FLOWN_INDICATOR></LIST_SEGMENT></ELEMENT></LIST_ITINERARY>";
    }

    /**
     * One requested bound; BOUND_TO_MODIFY carries change. A DATE_RANGE (qualifier C, value 1) is
     * added only when the bound changes and the panel is C, so the kept bound and upsell requests
     * never carry one.
     */
    private static String destination(String date, String from, String to, boolean change, String panel)
    {
        return "<LIST_DESTINATION><B_DATE>" + date + "</B_DATE><B_LOCATION>" + from + "</B_LOCATION><E_LOCATION>" + to
            + "</E_LOCATION><B_ANY_TIME>true</B_ANY_TIME><BOUND_TO_MODIFY>" + change + "</BOUND_TO_MODIFY>"
            + (change && "C".equals(panel) ? "<DATE_RANGE><QUALIFIER>C</QUALIFIER><VALUE>1</VALUE></DATE_RANGE>" : "") + "</LIST_DESTINATION>";
    }

    /** @return the day the days given from today, at the time given (yyyyMMddHHmm) */
    private static String day(int days, String time)
    {
        // Calendar.add rolls over months and years, so large offsets such as 94 days give a valid
        // date.
        Calendar date = Calendar.getInstance();
        date.add(Calendar.DAY_OF_MONTH, days);
        // Only the date comes from the calendar; the time string is appended as given, so day(87,
        // "0700") is the date 87 days ahead followed by 0700.
        return new SimpleDateFormat("yyyyMMdd").format(date.getTime()) + time;
    }

    /**
     * @return the change of the outbound (or of the inbound) to the date of the ticketed round trip
     *         Nice - Paris of PNR WB7N4P (in 87 and 94 days), in the panel (U upsell, C calendar)
     *         and pricing type given
     */
    static DataMap request(String ticket, boolean outbound, String date, String panel, String pricingType) throws Exception
    {
        // The same traveller (tattoo 2) is placed inside BOOKED_TRIP and again at the top level,
        // matching ASSOCIATED_PASSENGERS 2 of the ticket document.
        String traveller = "<LIST_TRAVELLER><TRAVELLER_TYPE><CODE>ADT</CODE></TRAVELLER_TYPE><TRAVELER_TATTOO>2</TRAVELER_TATTOO>"
            + "<IS_PRIMARY_TRAVELLER>true</IS_PRIMARY_TRAVELLER><HAS_INFANT>false</HAS_INFANT></LIST_TRAVELLER>";
        // Only the changed bound takes the date argument, and the kept bound keeps its ticketed
        // day. For outbound=false, item 1 is K with destination day 87, and item 2 is C with the
        // given date.
        String xml = "<RQ><BOOKED_TRIP><PNR_INFO><REC_LOC>WB7N4P</REC_LOC><LIST_DOCUMENT><PAX_INDICATOR>PAX</PAX_INDICATOR>"
            + "<ASSOCIATED_PASSENGERS>2</ASSOCIATED_PASSENGERS><NUMBER>" + ticket + "</NUMBER></LIST_DOCUMENT></PNR_INFO>"
            + bound(1, "101", day(87, "0700"), day(87, "0825"), "NCE", "ORY", "M")
            + bound(2, "102", day(94, "0900"), day(94, "1025"), "ORY", "NCE", "Y")
            + traveller + "</BOOKED_TRIP>" + traveller + "<LIST_ELEMENT_UPDATE><ITEM_ID>1</ITEM_ID><TYPE>" + (outbound ? "C" : "K")
            + "</TYPE></LIST_ELEMENT_UPDATE><LIST_ELEMENT_UPDATE><ITEM_ID>2</ITEM_ID><TYPE>" + (outbound ? "K" : "C")
            + "</TYPE></LIST_ELEMENT_UPDATE><TRIP_TYPE>R</TRIP_TYPE><DISPLAY_TYPE>1</DISPLAY_TYPE><PRICING_TYPE>" + pricingType
            + "</PRICING_TYPE><FLOW_SIGNATURE><BOOKING_TYPE>1</BOOKING_TYPE><INITIAL_PRODUCT>1</INITIAL_PRODUCT><LIST_FEATURE><CODE>6</CODE>"
            + "</LIST_FEATURE><TRANSACTION>0</TRANSACTION></FLOW_SIGNATURE><LIST_CFF_SET><PANEL_TYPE>" + panel + "</PANEL_TYPE>"
            + "<LIST_COMMERCIAL_FARE_FAMILY><CODE>LIGHT</CODE></LIST_COMMERCIAL_FARE_FAMILY><LIST_COMMERCIAL_FARE_FAMILY><CODE>FLEX</CODE>"
            + "</LIST_COMMERCIAL_FARE_FAMILY></LIST_CFF_SET>" + destination(outbound ? date : day(87, "0000"), "NCE", "PAR", outbound, panel)
            + destination(outbound ? day(94, "0000") : date, "PAR", "NCE", !outbound, panel) + "</RQ>";
        // The parser result is rooted at RQ, and lists then normalises the LIST_ keys before the
        // map is sent.
        return lists(new XmlToDataMapParser().parser(xml).getDataMap("RQ"));
    }

    /** @return the map with each LIST_ value a data list, as the callers send them */
    private static DataMap lists(DataMap map)
    {
        // Keys are copied to an array first because map.put below writes into the map being
        // walked.
        for (Object key : map.keySet().toArray())
        {
            // When the key holds no list, list is null and the inner loop is skipped. Otherwise
            // nested maps are normalised recursively before the key itself is written back.
            DataList list = map.getAsDataList((String) key);
            for (int i = 0; list != null && i < list.size(); i++)
            {
                if (list.get(i) instanceof DataMap)
                {
                    lists(list.getDataMapAt(i));
                }
            }
            // Only LIST_ keys are rewritten as data lists; every other key keeps the value the
            // parser gave it.
            if (((String) key).startsWith("LIST_"))
            {
                map.put((String) key, list);
            }
        }
        return map;
    }

    /** @return the trip price of the recommendation of the fare family in the tab */
    private static DataMap price(DataMap tab, String family)
    {
        // Delegates the search for the family's recommendation to FlexPricerSearchBeanTest and
        // keeps its first trip price.
        return FlexPricerSearchBeanTest.recommendation(tab, family).getAsDataList("LIST_TRIP_PRICE").getFirstDataMap();
    }

    @Test
    public void theChangedBoundIsPricedAgainstTheTicketAndTheKeptBoundAtItsIssuedFare() throws Exception
    {
        // The inbound (ticketed 94 days ahead) moves to day 95, in the upsell panel with pricing
        // type C.
        DataMap result = s_bean.processFlexPricerAvailability(request("172-2400000022", false, day(95, "0000"), "U", "C"), s_site);
        Assert.assertEquals("SUCCESS", result.getString("TX_STATUS"));
        // Only the first tab of the first panel is checked.
        DataMap tab = result.getAsDataList("LIST_PANEL").getFirstDataMap().getAsDataList("LIST_TAB").getFirstDataMap();
        // the way back in M, the way out kept at its fare of the ticket (M at 110.00, 120.00 today)
        DataMap light = price(tab, "LIGHT");
        Assert.assertEquals(292.6, ((Number) light.get("TOTAL_AMOUNT")).doubleValue(), 0.001);
        Assert.assertEquals(125.0, ((Number) light.get("/REFUND_BALANCE/AMOUNT")).doubleValue(), 0.001);
        // the way back in Y, as ticketed
        Assert.assertEquals(0.0, ((Number) price(tab, "FLEX").get("/REBOOK_BALANCE/AMOUNT")).doubleValue(), 0.001);
    }

    @Test
    public void theCalendarChargesTheChangeFeeOfTheFareOfTheChangedBound() throws Exception
    {
        // The outbound (ticketed 87 days ahead) moves to day 88 in panel C, which adds the date
        // range to that bound, with pricing type I.
        DataMap result = s_bean.processFlexPricerAvailability(request("172-2400000022", true, day(88, "0000"), "C", "I"), s_site);
        Assert.assertEquals("SUCCESS", result.getString("TX_STATUS"));
        DataList tabs = result.getAsDataList("LIST_PANEL").getFirstDataMap().getAsDataList("LIST_TAB");
        Assert.assertEquals(3, tabs.size());
        // the way out was ticketed in M, whose change costs 50.00
        DataMap light = price(tabs.getDataMapAt(1), "LIGHT");
        Assert.assertEquals(50.0, ((Number) light.get("/REBOOK_FEE/AMOUNT")).doubleValue(), 0.001);
        // The balance to collect exceeds the 50.00 rebooking fee, so the fee is part of what the
        // traveller pays.
        Assert.assertEquals(60.0, ((Number) light.get("/TOTAL_COLLECT_BALANCE/AMOUNT")).doubleValue(), 0.001);
    }

    @Test
    public void ticketsOfNoPnrAreRefused() throws Exception
    {
        // A ticket number that belongs to no PNR makes the whole transaction fail instead of
        // returning prices.
        DataMap result = s_bean.processFlexPricerAvailability(request("172-2400000099", true, day(88, "0000"), "U", "C"), s_site);
        Assert.assertEquals("FAIL", result.getString("TX_STATUS"));
    }
}
