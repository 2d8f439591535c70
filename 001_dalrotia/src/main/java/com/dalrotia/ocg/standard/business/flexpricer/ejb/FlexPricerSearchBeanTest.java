/*
 * Holds the request builders that the other FlexPricer test classes reuse: request builds a
 * one-way search, and recommendation finds a family within a tab. It also tests the bean's
 * searches. One bean and the site are set up once for the class. Tests that rely on results the
 * bean keeps from an earlier call create a bean of their own, so that no other test's search mixes
 * in. These are currency conversion, flight details, recommendation selection, flight selection in
 * a complex itinerary, and the TravelShopper search. Results are read as nested DataMap and
 * DataList trees, often by slash-separated paths.
 */
package com.dalrotia.ocg.standard.business.flexpricer.ejb;

import java.util.Calendar;

import javax.naming.Context;

import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.Test;

import com.dalrotia.ocg.framework.sitecontext.OverrideFacadeImpl;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.common.journey.availability.CombiningAvailabilitySolution;
import com.dalrotia.ocg.objectmodel.common.journey.availability.FareDrivenAvailabilityProposal;
import com.dalrotia.ocg.objectmodel.common.price.PriceAmount;
import com.dalrotia.ocg.objectmodel.middleware.request.AvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.FareSelectionGrouping;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.FareSelectionGroupingPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.GlobalTransportationAvailabilityPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PreferenceType;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductTypeEnum;
import com.dalrotia.ocg.objectmodel.middleware.response.DayProposal;
import com.dalrotia.ocg.objectmodel.middleware.response.PricingSolution;
import com.dalrotia.ocg.standard.EmbeddedContainer;
import com.dalrotia.ocg.standard.business.middleware.response.availability.MiddlewareAvailabilityResponse;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.InputBuilder;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * A FlexPricer upsell search, a calendar of the days around the date, and an award search on a
 * site that prices with published miles, through the FlexPricer bean deployed in the container,
 * answered by the reservation-system stand-in; its results, kept by the bean, converted to another
 * currency, browsed for the details of a flight and a fare chosen on a flight; a flight chosen in
 * the panel of the first bound of a complex itinerary, then the next bound priced; the search of
 * the fare families as a provider of the TravelShopper.
 */
public class FlexPricerSearchBeanTest
{
    private static Context s_context;

    /**
     * Used only by tests whose outcome does not depend on what an earlier search left in the bean.
     */
    private static FlexPricer s_bean;

    /**
     * The site context passed to every call, except in the award test, which wraps it in an
     * override.
     */
    private static SiteContext s_site;

    @BeforeClass
    public static void boot() throws Exception
    {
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

    /** @return the one-way search from one city to another, priced with the light and flex families */
    static DataMap request(String from, String to)
    {
        // The travel date is always thirty days after the current day, so the search never asks
        // for a past date, whatever day the tests run.
        Calendar date = Calendar.getInstance();
        date.add(Calendar.DATE, 30);
        DataMap destination = new DataMap();
        destination.put("B_LOCATION", from);
        destination.put("E_LOCATION", to);
        destination.put("B_DATE", date.getTime());
        // Any time of the day, so every flight on the date can be proposed.
        destination.put("B_ANY_TIME", Boolean.TRUE);
        DataMap request = new DataMap();
        request.put("TRIP_TYPE", "O");
        request.putSubDataList("LIST_DESTINATION").add(destination);
        DataMap traveller = new DataMap();
        traveller.putSubDataMap("TRAVELLER_TYPE").put("CODE", "ADT");
        request.putSubDataList("LIST_TRAVELLER").add(traveller);
        request.put("DISPLAY_TYPE", Integer.valueOf(1));
        request.put("PRICING_TYPE", "I");
        DataMap panel = new DataMap();
        panel.put("PANEL_TYPE", "U");
        DataList families = panel.putSubDataList("LIST_COMMERCIAL_FARE_FAMILY");
        // LIGHT comes first and FLEX second; FlexPricerFindMoreFlightsBeanTest relies on FLEX
        // being at index 1.
        for (String code : new String[] {"LIGHT", "FLEX"})
        {
            DataMap family = new DataMap();
            family.put("CODE", code);
            families.add(family);
        }
        request.putSubDataList("LIST_CFF_SET").add(panel);
        // putSubDataMap creates FLOW_SIGNATURE here, so callers can later fetch it with getDataMap
        // and add features.
        DataMap flow = request.putSubDataMap("FLOW_SIGNATURE");
        flow.put("BOOKING_TYPE", Integer.valueOf(0));
        flow.put("INITIAL_PRODUCT", Integer.valueOf(1));
        flow.put("TRANSACTION", Integer.valueOf(0));
        // Each call builds a new map, so callers may change it freely.
        return request;
    }

    /** @return the recommendation of the fare family in the tab of the panel */
    static DataMap recommendation(DataMap tab, String family)
    {
        DataList recommendations = tab.getAsDataList("LIST_RECOMMENDATION");
        for (int i = 0; i < recommendations.size(); i++)
        {
            // Matches on the short name of the fare family. Because the check is family.equals, a
            // recommendation without a short name is skipped rather than failing.
            if (family.equals(recommendations.getDataMapAt(i).getString("/FARE_FAMILY/SHORT_NAME")))
            {
                return recommendations.getDataMapAt(i);
            }
        }
        // Null when no recommendation has the family. Callers chain calls on the result, so a
        // missing family ends the test with a NullPointerException.
        return null;
    }

    @Test
    public void theUpsellPricesEachFareFamilyOnTheFlightsWithSeatsInItsClass() throws Exception
    {
        DataMap result = s_bean.processFlexPricerAvailability(request("NCE", "PAR"), s_site);
        Assert.assertEquals("SUCCESS", result.getString("TX_STATUS"));
        DataMap tab = result.getAsDataList("LIST_PANEL").getFirstDataMap().getAsDataList("LIST_TAB").getFirstDataMap();
        DataList flights = tab.getAsDataList("LIST_PROPOSED_BOUND").getFirstDataMap().getAsDataList("LIST_FLIGHT");
        // Three flights are proposed on the bound, although each family below is priced on only
        // two of them.
        Assert.assertEquals(3, flights.size());
        DataMap last = flights.getDataMapAt(2).getAsDataList("LIST_SEGMENT").getFirstDataMap();
        Assert.assertEquals("201", last.getString("FLIGHT_NUMBER"));
        Assert.assertEquals("Test Air Two", last.getString("/AIRLINE/NAME"));
        // the families are ZA's: the light family books class M on its two flights (the last flight is ZB's)
        DataMap light = recommendation(tab, "LIGHT");
        Assert.assertEquals(2, light.getAsDataList("LIST_BOUND").getFirstDataMap().getAsDataList("LIST_FLIGHT").size());
        DataMap price = light.getAsDataList("LIST_TRIP_PRICE").getFirstDataMap();
        // A total of 155.5 with 35.5 of tax leaves 120.0 of fare, the amount the selection test
        // reads back for class M.
        Assert.assertEquals(155.5, ((Number) price.get("TOTAL_AMOUNT")).doubleValue(), 0.001);
        Assert.assertEquals(35.5, ((Number) price.get("TAX")).doubleValue(), 0.001);
        // the flex family books class Y, at ZA's Y fare
        DataMap flex = recommendation(tab, "FLEX");
        Assert.assertEquals(2, flex.getAsDataList("LIST_BOUND").getFirstDataMap().getAsDataList("LIST_FLIGHT").size());
        // Read by path, down through the PNR, traveller type, bound and segment lists.
        Assert.assertEquals("YOWFR", flex.getString("/LIST_PNR/LIST_TRAVELLER_TYPE/LIST_BOUND/LIST_SEGMENT/FARE_CLASS"));
    }

    @Test
    public void theCachedResultsAreConvertedAndGiveTheDetailsOfAFlight() throws Exception
    {
        // A bean of its own, since conversion, flight details and selection all read the search
        // results this bean keeps.
        FlexPricer bean = EmbeddedContainer.home(s_context, "com.dalrotia.ocg.standard.business.flexpricer.ejb.FlexPricer",
            FlexPricerHome.class).create();
        // The search result is not read; the call is made only for the results the bean keeps.
        bean.processFlexPricerAvailability(request("NCE", "PAR"), s_site);
        DataMap conversion = new DataMap();
        conversion.put("CURRENCY_TO", "USD");
        DataMap converted = bean.processFlexPricerCurrencyConversion(conversion, s_site);
        DataMap tab = converted.getAsDataList("LIST_PANEL").getFirstDataMap().getAsDataList("LIST_TAB").getFirstDataMap();
        // The second trip price of the light recommendation is the one in the target currency.
        DataMap price = recommendation(tab, "LIGHT").getAsDataList("LIST_TRIP_PRICE").getDataMapAt(1);
        Assert.assertEquals("USD", price.getString("/CURRENCY/CODE"));
        Assert.assertEquals(167.94, ((Number) price.get("TOTAL_AMOUNT")).doubleValue(), 0.001);
        DataMap ids = new DataMap();
        ids.put("BOUND_ID", Integer.valueOf(0));
        // Ids are zero-based: bound 0 is the only bound, and flight 2 is its third flight, flight
        // 201.
        ids.put("FLIGHT_ID", Integer.valueOf(2));
        DataMap flight = bean.getFlightInformation(ids, s_site);
        Assert.assertEquals("SUCCESS", flight.getString("TX_STATUS"));
        DataMap segment = flight.getDataMap("FLIGHT").getAsDataList("LIST_SEGMENT").getFirstDataMap();
        Assert.assertEquals("201", segment.getString("FLIGHT_NUMBER"));
        Assert.assertEquals("Airbus A319", segment.getString("/EQUIPMENT/NAME"));
        // the light fare chosen on the second flight, as the booking takes it
        DataMap selection = new DataMap();
        // The id is taken from the converted tab rather than assumed, since the light family need
        // not be the first recommendation.
        selection.put("RECOMMENDATION_ID", recommendation(tab, "LIGHT").get("RECOMMENDATION_ID"));
        // Flight id 1 is the second proposed flight, flight 105.
        selection.putSubDataList("LIST_FLIGHT_ID").add(Integer.valueOf(1));
        DataMap chosen = bean.getRecommendationSelection(EmbeddedContainer.map("LIST_RECOMMENDATION_ID",
            EmbeddedContainer.list(selection)), s_site).getRecommendationAsDataMap();
        Assert.assertEquals("105", chosen.getString("/LIST_ITINERARY/ELEMENT/LIST_SEGMENT/FLIGHT_NUMBER"));
        Assert.assertEquals("MOWFR", chosen.getString("/LIST_FARE_CLASS/FARE_CLASS"));
        // Fare and tax are kept apart here: 120.0 plus 35.5 make the 155.5 total of the search.
        Assert.assertEquals(120.0, ((Number) chosen.get("TRIP_PRICE_AMOUNT")).doubleValue(), 0.001);
        Assert.assertEquals(35.5, ((Number) chosen.get("TRIP_TAX")).doubleValue(), 0.001);
    }

    @Test
    public void selectingAFlightOfTheFirstBoundPricesTheNextBound() throws Exception
    {
        FlexPricer bean = EmbeddedContainer.home(s_context, "com.dalrotia.ocg.standard.business.flexpricer.ejb.FlexPricer",
            FlexPricerHome.class).create();
        DataMap request = request("NCE", "PAR");
        DataMap back = new DataMap();
        // The way back copies every key of the outbound destination and then changes its ends and
        // date, so it keeps B_ANY_TIME.
        back.putAll(request.getAsDataList("LIST_DESTINATION").getFirstDataMap());
        back.put("B_LOCATION", "PAR");
        back.put("E_LOCATION", "NCE");
        Calendar date = Calendar.getInstance();
        // Thirty-five days ahead, which is five days after the outbound date set by request.
        date.add(Calendar.DATE, 35);
        back.put("B_DATE", date.getTime());
        request.getAsDataList("LIST_DESTINATION").add(back);
        request.put("TRIP_TYPE", "M");
        request.put("PRICING_TYPE", "C");
        // The complex search must succeed on this bean first. The flight selection works on the
        // results the bean kept and on this same request, which now carries the selection.
        Assert.assertEquals("SUCCESS", bean.processComplexItineraryAvailability(request, s_site).getString("TX_STATUS"));
        // the light fare of the second flight to Paris
        DataMap selection = new DataMap();
        selection.put("RECOMMENDATION_ID", Integer.valueOf(0));
        selection.putSubDataList("LIST_FLIGHT_ID").add(Integer.valueOf(1));
        request.putSubDataList("LIST_RECOMMENDATION_ID").add(selection);
        DataMap result = bean.processFlexPricerFlightSelection(request, s_site);
        Assert.assertEquals("SUCCESS", result.getString("TX_STATUS"));
        // The chosen outbound flight comes back as the first trip element, with its flight and
        // fare family.
        DataMap chosen = result.getAsDataList("LIST_TRIP_ELEMENT").getFirstDataMap();
        Assert.assertEquals("105", chosen.getString("/LIST_ITINERARY/ELEMENT/LIST_SEGMENT/FLIGHT_NUMBER"));
        Assert.assertEquals("LIGHT", chosen.getString("/LIST_ITINERARY/ELEMENT/FARE_FAMILY/CODE"));
        // the way back is priced next
        DataMap tab = result.getAsDataList("LIST_PANEL").getFirstDataMap().getAsDataList("LIST_TAB").getFirstDataMap();
        DataList flights = tab.getAsDataList("LIST_PROPOSED_BOUND").getFirstDataMap().getAsDataList("LIST_FLIGHT");
        // Only the way back is proposed now: two flights from Paris, the first of them leaving
        // from ORY.
        Assert.assertEquals(2, flights.size());
        Assert.assertEquals("ORY", flights.getFirstDataMap().getString("/LIST_SEGMENT/B_LOCATION/LOCATION_CODE"));
        DataMap price = recommendation(tab, "FLEX").getAsDataList("LIST_TRIP_PRICE").getFirstDataMap();
        Assert.assertEquals(272.1, ((Number) price.get("TOTAL_AMOUNT")).doubleValue(), 0.001);
    }

    @Test
    public void theCalendarPricesEachDayOfTheSpanForAnAdultAndAChild() throws Exception
    {
        DataMap request = request("NCE", "PAR");
        // These changes, together with the date range set below, make the result end with a
        // calendar panel of type C.
        request.put("DISPLAY_TYPE", Integer.valueOf(2));
        request.getAsDataList("LIST_CFF_SET").getFirstDataMap().put("PANEL_TYPE", "A");
        DataMap range = request.getAsDataList("LIST_DESTINATION").getFirstDataMap().putSubDataMap("DATE_RANGE");
        range.put("QUALIFIER", "C");
        range.put("VALUE", "1");
        DataMap child = new DataMap();
        child.putSubDataMap("TRAVELLER_TYPE").put("CODE", "CHD");
        request.getAsDataList("LIST_TRAVELLER").add(child);
        DataMap result = s_bean.processFlexPricerAvailability(request, s_site);
        Assert.assertEquals("SUCCESS", result.getString("TX_STATUS"));
        DataList panels = result.getAsDataList("LIST_PANEL");
        // The calendar is the last panel of the result.
        DataMap calendar = panels.getDataMapAt(panels.size() - 1);
        Assert.assertEquals("C", calendar.getString("TYPE"));
        // the day before, the day and the day after, each with the light fare: the child pays three
        // quarters of it, the taxes in full
        DataList days = calendar.getAsDataList("LIST_TAB");
        Assert.assertEquals(3, days.size());
        Calendar first = Calendar.getInstance();
        // The first day of the span is the requested date minus one day; only the day of the year
        // is compared.
        first.setTime((java.util.Date) request.getAsDataList("LIST_DESTINATION").getFirstDataMap().get("B_DATE"));
        first.add(Calendar.DATE, -1);
        Calendar day = Calendar.getInstance();
        day.setTime((java.util.Date) days.getFirstDataMap().getAsDataList("LIST_DATE").getFirstDataMap().get("DATE"));
        Assert.assertEquals(first.get(Calendar.DAY_OF_YEAR), day.get(Calendar.DAY_OF_YEAR));
        for (int i = 0; i < days.size(); i++)
        {
            DataMap price = recommendation(days.getDataMapAt(i), "LIGHT").getAsDataList("LIST_TRIP_PRICE").getFirstDataMap();
            // Each day: the adult's 155.5, plus three quarters of the 120.0 fare for the child
            // (90.0), plus the child's full 35.5 of tax, gives 281.0.
            Assert.assertEquals(281.0, ((Number) price.get("TOTAL_AMOUNT")).doubleValue(), 0.001);
        }
    }

    @Test
    public void anAwardSearchPricesEachFamilyInMilesWithTheTaxesInCash() throws Exception
    {
        // the test site pricing with published miles, whose award fares are filed under a
        // corporate unifare code
        OverrideFacadeImpl award = new OverrideFacadeImpl(s_site);
        // The override is made on the award facade, which is passed to the search in place of the
        // plain site.
        award.overrideParameter("SITE_ALLOW_PUBLISH_MILES", "TRUE");
        // Paris to Nice this time, the direction whose taxes come to 32.1.
        DataMap request = request("PAR", "NCE");
        request.getDataMap("FLOW_SIGNATURE").putSubDataList("LIST_FEATURE").add(EmbeddedContainer.map("CODE", Integer.valueOf(16)));
        request.put("LIST_CORPORATE_NUMBER", EmbeddedContainer.list(EmbeddedContainer.map("CORPORATE_NUMBER", "000123")));
        request.put("TYPE_OF_CORPORATE_FARE", Integer.valueOf(2));
        DataMap result = s_bean.processFlexPricerAvailability(request, award);
        Assert.assertEquals("SUCCESS", result.getString("TX_STATUS"));
        DataMap tab = result.getAsDataList("LIST_PANEL").getFirstDataMap().getAsDataList("LIST_TAB").getFirstDataMap();
        DataMap price = recommendation(tab, "LIGHT").getAsDataList("LIST_TRIP_PRICE").getFirstDataMap();
        // Light costs 15000 miles, and its cash total of 32.1 is the taxes alone.
        Assert.assertEquals(15000, ((Number) price.get("MILES_COST")).intValue());
        Assert.assertEquals(32.1, ((Number) price.get("TOTAL_AMOUNT")).doubleValue(), 0.001);
        price = recommendation(tab, "FLEX").getAsDataList("LIST_TRIP_PRICE").getFirstDataMap();
        Assert.assertEquals(25000, ((Number) price.get("MILES_COST")).intValue());
    }

    @Test
    public void theTravelShopperSearchPricesEachFareFamilyForTheTravellers() throws Exception
    {
        AvailabilityInput input = new AvailabilityInput();
        // A round trip from Nice to Paris built by InputBuilder, for the adult and the child whom
        // the checks below price.
        input.setCommon(InputBuilder.buildRountTripCore("NCE", "PAR", 1, 1));
        ProductPreference request = InputBuilder.buildProductPreference(ProductTypeEnum.STANDARD_AIR, input.getCommon());
        request.setAvailabilityPreference(new GlobalTransportationAvailabilityPreference());
        // Each family is given by reference to its code, LIGHT then FLEX, and the proposals come
        // back in that order.
        FareSelectionGroupingPreference families = new FareSelectionGroupingPreference();
        for (String code : new String[] {"LIGHT", "FLEX"})
        {
            FareSelectionGrouping family = new FareSelectionGrouping();
            family.setType(PreferenceType.REFERENCE);
            family.setReferenceCode(code);
            families.addFareSelectionGrouping(family);
        }
        request.setPricingOption(families);
        input.addRequest(request);
        // a bean of its own: the bean keeps the travellers of its first search
        FlexPricer bean = EmbeddedContainer.home(s_context, "com.dalrotia.ocg.standard.business.flexpricer.ejb.FlexPricer",
            FlexPricerHome.class).create();
        MiddlewareAvailabilityResponse response = bean.processAvailability(input, s_site);
        Assert.assertTrue(String.valueOf(response.getErrorList()), response.isSuccess());
        // each family priced for the adult and the child (three quarters of the fare, the taxes in full)
        DayProposal tab = response.getAvailabilityOutput().getResponseAt(0).getPanelAt(0).getTabAt(0);
        Assert.assertEquals(2, tab.getProposalsSize());
        PriceAmount light = ((PricingSolution) ((FareDrivenAvailabilityProposal) tab.getProposalAt(0)).getPricingAt(0)).getPrice()
            .getAmount();
        // Base fare for the two travellers: 235.0 for the adult plus three quarters of it for the
        // child, 176.25, gives 411.25.
        Assert.assertEquals(411.25, light.getBaseAmount().doubleValue(), 0.001);
        // Both pay the taxes in full: 35.5 out plus 32.1 back is 67.6 each, so 135.2 for two.
        Assert.assertEquals(135.2, light.getTotalTaxes().doubleValue(), 0.001);
        // class M has one seat left on ZA 106: the light family brings the two of them back on ZA 102 alone
        Assert.assertEquals(1, ((CombiningAvailabilitySolution) ((FareDrivenAvailabilityProposal) tab.getProposalAt(0)).getSolution())
            .getElementAt(1).getProposedElementsSize());
        PriceAmount flex = ((PricingSolution) ((FareDrivenAvailabilityProposal) tab.getProposalAt(1)).getPricingAt(0)).getPrice()
            .getAmount();
        // The same rule applies to flex: 490.0 for the adult plus 367.5 for the child gives 857.5.
        Assert.assertEquals(857.5, flex.getBaseAmount().doubleValue(), 0.001);
    }
}
