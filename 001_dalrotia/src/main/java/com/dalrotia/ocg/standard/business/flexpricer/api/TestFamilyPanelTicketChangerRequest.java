/*
 * Swaps in a family panel request and builds its command string with the upsell command mock
 * instead of the calendar one, keeping the inherited pricing type.
 */
package com.dalrotia.ocg.standard.business.flexpricer.api;

import com.dalrotia.ocg.standard.access.TechnicalException;
import com.dalrotia.ocg.standard.access.interfaces.flexpricer.TicketChangerRequest;
import com.dalrotia.ocg.standard.access.powered.fare.flexpricer.MockTicketChangerUpsellCommandImpl;
import com.dalrotia.ocg.standard.business.farecommon.entity.PnrInfo;
import com.dalrotia.ocg.standard.business.farecommon.entity.Search;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerGroup;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;

public class TestFamilyPanelTicketChangerRequest extends TestCalendarTicketChangerRequest {

    @Override
    protected TicketChangerRequest buildRequestInstance(TravellerGroup travellerGroup, Search itinerarySearchData,
            RequestOptions requestOptions, RequestSpecificOptions requestSpecificOptions,
            TripList bookedTrip, PnrInfo issuedPnrInfo, String defaultADTPTC) {
        // Takes the same arguments as the calendar request but builds the family panel mock.
        return new MockFamilyPanelTicketChangerRequest(travellerGroup, itinerarySearchData, requestOptions,
                requestSpecificOptions, bookedTrip, issuedPnrInfo, defaultADTPTC);
    }

    @Override
    protected String buildXMLRequest() throws TechnicalException {
        // The upsell mock is built with getPricingType and serializes whatever request the setup
        // stored in m_ticketChangerRequest.
        return new MockTicketChangerUpsellCommandImpl(getPricingType()).buildStringRequest(m_ticketChangerRequest);
    }

}
