package com.dalrotia.ocg.standard.business.farecommon.entity.ticketchanger.mock;

import com.dalrotia.ocg.standard.business.farecommon.entity.PnrTickets;
import com.dalrotia.ocg.standard.business.farecommon.entity.Recommendation;

/**
 * This class builds a complete Recommendation object used for mock data.
 * 
 */
public class MockRecommendationBuilder {

    /**
     * method to build a Recommendation.
     * @return the new recommendation
     */
    public static Recommendation buildRecommendation() {
        Recommendation reco = new Recommendation();

        PnrTickets ticket = MockPnrTicketsBuilder.buildPnrTickets();
        // The PnrTickets list is created before the add. Despite its name, ticket holds a whole
        // PnrTickets with one mock ticket inside.
        reco.createPnrTickets();
        reco.addPnrTickets(ticket);

        return reco;
    }

}
