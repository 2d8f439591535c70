package com.dalrotia.ocg.standard.access.powered.fare.flexpricer.award.publishedmiles;

import com.dalrotia.ocg.standard.access.TechnicalException;
import com.dalrotia.ocg.standard.business.farecommon.entity.DateRange;
import com.dalrotia.ocg.standard.business.farecommon.entity.Destination;
import com.dalrotia.ocg.standard.business.farecommon.entity.Location;
import com.dalrotia.ocg.standard.business.farecommon.entity.NonInfant;
import com.dalrotia.ocg.standard.business.farecommon.entity.Search;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravelSponsorInfo;
import com.dalrotia.ocg.standard.business.farecommon.entity.Traveller;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerGroup;
import com.dalrotia.ocg.standard.business.flexpricer.api.RequestOptions;
import com.dalrotia.ocg.standard.business.flexpricer.api.RequestSpecificOptions;
import com.dalrotia.ocg.standard.business.flexpricer.award.publishedmiles.api.LightAwardFamilyPanelRequest;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;

import java.util.GregorianCalendar;

/**
 * Test case fot the Command FlexPricerAwardUpsellCommandImpl class.
 * 
 * 
 */
public class TestFlexPricerAwardUpsellCommandImpl extends ExtendedTestCase {

    /**
     * instance of the Command by city/pair being tested.
     */
    private FlexPricerAwardUpsellCommandImpl m_commandCityPair;

    /**
     * instance of the Command by itinery being tested.
     */
    private FlexPricerAwardUpsellCommandImpl m_commandItinerary;

    /**
     * Method fixturesetUp prepare all the objects used for the tests.
     * 
     */
    @Override
    protected void setUp() {
        // JUnit calls setUp before every test, so each test gets fresh commands: "C" for city/pair
        // and "I" for itinerary.
        this.m_commandCityPair = new FlexPricerAwardUpsellCommandImpl("C");
        this.m_commandItinerary = new FlexPricerAwardUpsellCommandImpl("I");
    }

    /**
     * Test to check the correctness of VerbReplyTag.
     */
    public void testGetVerbReplyTag() {
        // Itinerary commands add "Itinerary" after the TravelBoardSearch verb, and every reply tag
        // ends in "Reply".
        this.assertEquals("Award_TravelBoardSearchReply", this.m_commandCityPair.getVerbReplyTag());
        this.assertEquals("Award_TravelBoardSearchItineraryReply", this.m_commandItinerary.getVerbReplyTag());
    }

    /**
     * Test to check the correctness of VerbSearchTag.
     */
    public void testGetVerbSearchTag() {
        this.assertEquals("Award_TravelBoardSearch", this.m_commandCityPair.getVerbSearchTag());
        this.assertEquals("Award_TravelBoardSearchItinerary", this.m_commandItinerary.getVerbSearchTag());

    }

    /**
     * A command built from the pricing type alone builds the query of the request it is given, the
     * same query as a command built with that request.
     */
    public void testGetQueryBuilderWithoutRequestBuildsQueryOfGivenRequest() throws TechnicalException {
        TravellerGroup travellerGroup = new TravellerGroup();
        Traveller traveller = new NonInfant();
        traveller.setType("ADT");
        travellerGroup.add(traveller);
        travellerGroup.setNumberOfNonInfants(1);
        Search search = new Search();
        search.createDestination();
        Destination outbound = new Destination();
        outbound.setDateRange(new DateRange("C", 3));
        outbound.setDepartureDate(new GregorianCalendar(2031, 4, 12).getTime());
        Location from = new Location();
        from.setLocation("LIS");
        Location to = new Location();
        to.setLocation("OPO");
        outbound.setFrom(from);
        outbound.setTo(to);
        search.addDestination(0, outbound);
        search.setPricingType("I");
        search.setTripType("O");
        LightAwardFamilyPanelRequest request = new LightAwardFamilyPanelRequest(travellerGroup, search,
                new RequestOptions(), new RequestSpecificOptions(), new TravelSponsorInfo());
        String tag = this.m_commandItinerary.getVerbSearchTag();

        String expected = new FlexPricerAwardUpsellCommandImpl(request, "I").getQueryBuilder().buildsXMLQuery(request, tag);

        this.assertEquals(expected, this.m_commandItinerary.getQueryBuilder().buildsXMLQuery(request, tag));
    }

}
