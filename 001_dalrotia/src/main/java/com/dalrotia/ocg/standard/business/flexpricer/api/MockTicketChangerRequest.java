package com.dalrotia.ocg.standard.business.flexpricer.api;

import com.dalrotia.ocg.standard.access.interfaces.farecommon.FareDrivenCommand;
import com.dalrotia.ocg.standard.business.farecommon.entity.PnrInfo;
import com.dalrotia.ocg.standard.business.farecommon.entity.Search;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerGroup;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.util.api.VerbHandler;

/**
 * Mock ticket changer request.
 */

class MockTicketChangerRequest extends AbstractTicketChangerRequest {

    /**
     * TicketChanger Request constructor
     * @param travelerGroup traveler group object
     * @param search search object
     * @param options RequestOptions object
     * @param requestSpecificOptions RequestSpecificOptions object
     * @param bookedTrip bookedTrip object
     * @param pnrInfo IssuedPnrInfo object
     * @param defaultADTPTC - default ADT PTC
     */
    public MockTicketChangerRequest(TravellerGroup travelerGroup, Search search, RequestOptions options,
            RequestSpecificOptions requestSpecificOptions, TripList bookedTrip, PnrInfo pnrInfo,
            String defaultADTPTC) {
        // Passes every argument to the parent unchanged; this class keeps no state of its own.
        super(travelerGroup, search, options, requestSpecificOptions, bookedTrip, pnrInfo, defaultADTPTC);
    }

    /**
     * TicketChanger Request constructor
     * @param travelerGroup traveler group object
     * @param search search object
     * @param options RequestOptions object
     * @param requestSpecificOptions RequestSpecificOptions object
     * @param bookedTrip bookedTrip object
     * @param pnrInfo IssuedPnrInfo object
     * @param bid boundId
     * @param defaultADTPTC - default ADT PTC
     */
    public MockTicketChangerRequest(TravellerGroup travelerGroup, Search search, RequestOptions options,
            RequestSpecificOptions requestSpecificOptions, TripList bookedTrip, PnrInfo pnrInfo, int bid,
            String defaultADTPTC) {
        // Differs from the constructor above only in also forwarding the bound id to the parent.
        super(travelerGroup, search, options, requestSpecificOptions, bookedTrip, pnrInfo, bid, defaultADTPTC);
    }

    /**
     * Use of productDetails in request new flag (false)
     */
    public boolean allowProductDetailsInRequest() {
        return false;
    }

    /**
     * The factory and handler are ignored and the result is always null, so no command is ever
     * built from this request.
     */
    FareDrivenCommand getCommand(CommandFactory commandFactory, VerbHandler handler) {
        return null;
    }

    /**
     * This flag and the one below are fixed to false regardless of the options, search or
     * traveller group passed in.
     */
    public boolean isFFDistribution() {
        return false;
    }

    public boolean isMultiPTCRequest() {
        return false;
    }

}
