/*
 * Builds the request by hand, without an input map, to test fare families that may be combined
 * only within the same commercial fare family. The Search is flagged first. It is then used to
 * initialise the specific options and its flag is copied into the request options, so all three
 * carry the setting before MockCalendarTicketChangerRequestWithSameCFF is built. The booked trip
 * and issued PNR info are minimal: one trip with an empty itinerary, and one ticket document.
 */
package com.dalrotia.ocg.standard.business.flexpricer.api;

import com.dalrotia.ocg.standard.access.interfaces.flexpricer.TicketChangerRequest;
import com.dalrotia.ocg.standard.business.farecommon.entity.Document;
import com.dalrotia.ocg.standard.business.farecommon.entity.Itinerary;
import com.dalrotia.ocg.standard.business.farecommon.entity.NonInfant;
import com.dalrotia.ocg.standard.business.farecommon.entity.PnrInfo;
import com.dalrotia.ocg.standard.business.farecommon.entity.Search;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerGroup;
import com.dalrotia.ocg.standard.business.farecommon.entity.Trip;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.standard.business.flexpricer.context.MockFlexPricerContext;

public class TestCalendarTicketChangerRequestWithSameCFF extends TestCalendarTicketChangerRequest {

    @Override
    protected TicketChangerRequest buildRequestInstance(TravellerGroup travellerGroup, Search itinerarySearchData,
            RequestOptions requestOptions, RequestSpecificOptions requestSpecificOptions,
            TripList bookedTrip, PnrInfo issuedPnrInfo, String defaultADTPTC) {
        // Same arguments as the parent's hook, but produces the same-CFF mock request.
        return new MockCalendarTicketChangerRequestWithSameCFF(travellerGroup, itinerarySearchData, requestOptions,
                requestSpecificOptions, bookedTrip, issuedPnrInfo, defaultADTPTC);
    }

    @Override
    protected void setUpTicketChangerRequest() {
        // tg
        TravellerGroup travellerGroup = setUpTravelerGroup();
        // bt
        TripList bookedTrip = new TripList();
        // One trip whose itinerary has no content set.
        Trip trip = new Trip();
        Itinerary itinerary = new Itinerary();
        trip.setItinerary(itinerary);
        bookedTrip.addTrip(trip);
        // flexPricerContext
        MockFlexPricerContext flexPricerContext = setUpFlexPricerContext();
        // itinerarySearchData
        Search itinerarySearchData = setUpSearch();
        // Must be set before init and the copy below, which both read it from the Search.
        itinerarySearchData.setFareFamiliesCombinedOnlyWithinSameCff(true);
        // requestOptions
        RequestOptions requestOptions = new RequestOptions();
        // RequestSpecificOptions
        RequestSpecificOptions requestSpecificOptions = new RequestSpecificOptions();
        requestSpecificOptions.init(itinerarySearchData, flexPricerContext);
        requestOptions.setFareFamiliesCombinedOnlyWithinSameCff(itinerarySearchData.isFareFamiliesCombinedOnlyWithinSameCff());
        // issuedPnrInfo
        PnrInfo issuedPnrInfo = new PnrInfo();
        // One issued document tied to a non-infant traveller whose tattoo and reference numbers
        // are both 1.
        Document doc = new Document();
        doc.setDocumentNumber("1052408000148");
        NonInfant nonInfant = new NonInfant();
        nonInfant.setPassengerTatooReferenceNumber(1);
        nonInfant.setReferenceNumber(1);
        doc.setDocumentTraveller(nonInfant);
        issuedPnrInfo.addDocument(doc);
        // ticketChangerRequest
        m_ticketChangerRequest = buildRequestInstance(travellerGroup, itinerarySearchData, requestOptions,
                requestSpecificOptions, bookedTrip, issuedPnrInfo, "ADT");
    }

}
