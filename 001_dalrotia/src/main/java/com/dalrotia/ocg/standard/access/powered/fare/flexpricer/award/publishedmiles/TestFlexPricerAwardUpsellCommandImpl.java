package com.dalrotia.ocg.standard.access.powered.fare.flexpricer.award.publishedmiles;

import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;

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

}
