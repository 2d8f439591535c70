/*
 * Tests the FamilyPricer bean in the embedded container in two groups. sort and processMiniRules
 * work on maps built by hand. processOneWayPricer prices one-way and round trips on the
 * container's own flights and fares. recommendation and availability build an unsorted set of
 * recommendations whose only content is an ID and a segment count. destination builds one bound a
 * number of days out, with any departure time and a fare family.
 */
package com.dalrotia.ocg.standard.business.familypricer;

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
 * The family pricing of a one-way or round trip, the mini rules of a fare family and family-pricer results
 * sorted, through the FamilyPricer bean deployed in the container.
 */
public class FamilyPricerBeanTest
{
    private static Context s_context;

    private static FamilyPricer s_bean;

    @BeforeClass
    public static void boot() throws Exception
    {
        s_context = EmbeddedContainer.boot();
        // The lookup name is the short business.familypricer form.
        s_bean = EmbeddedContainer.home(s_context, "business.familypricer.FamilyPricer", FamilyPricerHome.class)
            .create();
    }

    @AfterClass
    public static void close() throws Exception
    {
        s_context.close();
    }

    /**
     * Builds a recommendation with one itinerary entry holding the given number of empty segments.
     * Since the segments are empty, only their number can order them: 3 segments means two stops.
     */
    private static DataMap recommendation(String id, int segments)
    {
        DataMap recommendation = new DataMap();
        recommendation.put("ID", id);
        DataMap element = new DataMap();
        recommendation.putSubDataList("LIST_ITINERARY").add(element);
        DataList list = element.putSubDataMap("ELEMENT").putSubDataList("LIST_SEGMENT");
        for (int i = 0; i < segments; i++)
        {
            list.add(new DataMap());
        }
        return recommendation;
    }

    private static DataMap availability()
    {
        DataMap response = new DataMap();
        DataMap outbound = new DataMap();
        response.putSubDataList("LIST_AVAILABILITY").add(outbound);
        DataList recommendations = outbound.putSubDataList("LIST_RECOMMENDATION");
        // The recommendations are added out of order, with 3, 1 and then 2 segments, so a sort
        // that does nothing fails the checks below.
        recommendations.add(recommendation("two stops", 3));
        recommendations.add(recommendation("direct", 1));
        recommendations.add(recommendation("one stop", 2));
        return response;
    }

    @Test
    public void recommendationsAreSortedByNumberOfConnections() throws Exception
    {
        DataMap sorted = s_bean.sort(EmbeddedContainer.site(), availability(), SortProcess.SORT_BY_NUMBER_OF_CONNECTION);
        // The sorted response keeps its shape, so the list is read back from the same
        // LIST_AVAILABILITY path.
        DataList recommendations = sorted.getAsDataList("LIST_AVAILABILITY").getDataMapAt(0)
            .getAsDataList("LIST_RECOMMENDATION");
        // Fewest connections come first: direct at index 0, two stops last at index 2.
        Assert.assertEquals("direct", recommendations.getDataMapAt(0).getString("ID"));
        Assert.assertEquals("two stops", recommendations.getDataMapAt(2).getString("ID"));
    }

    @Test
    public void anUnknownCriteriaGivesAMessageInsteadOfTheList() throws Exception
    {
        // 99 is not one of the SortProcess criteria used here, and the result then has no
        // LIST_AVAILABILITY at all.
        DataMap result = s_bean.sort(EmbeddedContainer.site(), availability(), 99);
        Assert.assertFalse(result.isThere("LIST_AVAILABILITY"));
    }

    @Test
    public void miniRulesOfAFareFamilyComeFromTheSite() throws Exception
    {
        DataMap request = new DataMap();
        request.put("FARE_FAMILY", "LIGHT");
        // The family is read from FARE_FAMILY alone; no flight or traveller is given for mini
        // rules.
        DataMap rules = s_bean.processMiniRules(request, EmbeddedContainer.site()).getAsDataList("LIST_RULES")
            .getDataMapAt(0);
        Assert.assertEquals("No change, no refund", rules.getString("DESCRIPTION"));
        Assert.assertEquals("Light", rules.getDataMap("FARE_FAMILY").getString("NAME"));
        // a family the site has no rules for gets the message of the site instead
        DataMap message = s_bean.processMiniRules(EmbeddedContainer.map("FARE_FAMILY", "GOLD"), EmbeddedContainer.site())
            .getAsDataList("LIST_MSG").getDataMapAt(0);
        // The message is checked by its TEXT, so the wording set for the site is what must match.
        Assert.assertEquals("No rules are available for this fare family", message.getString("TEXT"));
    }

    private static DataMap destination(String from, String to, int days, String family)
    {
        Calendar date = Calendar.getInstance();
        date.add(Calendar.DATE, days);
        DataMap destination = EmbeddedContainer.map("B_LOCATION", from);
        destination.put("E_LOCATION", to);
        destination.put("B_DATE", date.getTime());
        destination.put("B_ANY_TIME", Boolean.TRUE);
        destination.put("FARE_FAMILY", family);
        return destination;
    }

    @Test
    public void aOneWayTripIsPricedInTheFareFamilyOnTheFlightsWithSeatsForEveryTraveller() throws Exception
    {
        DataMap request = EmbeddedContainer.map("TRIP_TYPE", "O");
        request.put("LIST_DESTINATION", EmbeddedContainer.list(destination("PAR", "NCE", 40, "LIGHT")));
        DataList travellers = request.putSubDataList("LIST_TRAVELLER");
        for (int i = 0; i < 3; i++)
        {
            travellers.add(EmbeddedContainer.map("TRAVELLER_TYPE", EmbeddedContainer.map("CODE", "ADT")));
        }
        DataMap result = s_bean.processOneWayPricer(request, EmbeddedContainer.site());
        Assert.assertEquals("SUCCESS", result.getString("TX_STATUS"));
        // the light family books class M, with seats for three on the morning flight only
        DataList recommendations = result.getAsDataList("LIST_AVAILABILITY").getDataMapAt(0).getAsDataList("LIST_RECOMMENDATION");
        Assert.assertEquals(1, recommendations.size());
        DataMap recommendation = recommendations.getDataMapAt(0);
        // The slash path reads through the list keys down to the segment and the class of this
        // recommendation.
        Assert.assertEquals("102", recommendation.getString("/LIST_ITINERARY/ELEMENT/LIST_SEGMENT/FLIGHT_NUMBER"));
        Assert.assertEquals("M", recommendation.getString("/LIST_ITINERARY/ELEMENT/LIST_SEGMENT/LIST_CABIN/LIST_RBD/RBD"));
        // For three adults, 345.0 without tax plus 96.3 of tax gives 441.3, so each pays 115.0
        // plus 32.1.
        Assert.assertEquals(441.3, ((Number) recommendation.get("/LIST_TRIP_PRICE/TOTAL_AMOUNT")).doubleValue(), 0.001);
        // the taxes of the three, from the summary panel of the pricing
        Assert.assertEquals(96.3, ((Number) recommendation.get("/LIST_TRIP_PRICE/TAX")).doubleValue(), 0.001);
    }

    @Test
    public void eachBoundOfARoundTripIsPricedInItsOwnDirection() throws Exception
    {
        DataMap request = EmbeddedContainer.map("TRIP_TYPE", "R");
        request.put("LIST_DESTINATION",
            EmbeddedContainer.list(destination("NCE", "PAR", 50, "FLEX"), destination("PAR", "NCE", 57, "FLEX")));
        request.put("LIST_TRAVELLER", EmbeddedContainer.list(EmbeddedContainer.map("TRAVELLER_TYPE", EmbeddedContainer.map("CODE", "ADT")),
            EmbeddedContainer.map("TRAVELLER_TYPE", EmbeddedContainer.map("CODE", "CHD"))));
        // Each bound comes back as its own LIST_AVAILABILITY entry: index 0 out and index 1 back.
        DataList bounds = s_bean.processOneWayPricer(request, EmbeddedContainer.site()).getAsDataList("LIST_AVAILABILITY");
        // the flex family books class Y: out at the NCE-PAR fare of 250.00 with 35.50 of tax, the child at three quarters of it
        DataMap out = bounds.getDataMapAt(0).getAsDataList("LIST_RECOMMENDATION").getDataMapAt(0);
        // Out: the adult pays 250.00 + 35.50 = 285.50 and the child 187.50 + 35.50 = 223.00, so
        // 508.50; the child pays the full tax.
        Assert.assertEquals(508.5, ((Number) out.get("/LIST_TRIP_PRICE/TOTAL_AMOUNT")).doubleValue(), 0.001);
        // and back at the PAR-NCE fare of 240.00 with 32.10 of tax
        DataMap back = bounds.getDataMapAt(1).getAsDataList("LIST_RECOMMENDATION").getDataMapAt(0);
        Assert.assertEquals("102", back.getString("/LIST_ITINERARY/ELEMENT/LIST_SEGMENT/FLIGHT_NUMBER"));
        // Back: the adult pays 240.00 + 32.10 = 272.10 and the child 180.00 + 32.10 = 212.10, so
        // 484.20, on flight 102 again.
        Assert.assertEquals(484.2, ((Number) back.get("/LIST_TRIP_PRICE/TOTAL_AMOUNT")).doubleValue(), 0.001);
    }
}
