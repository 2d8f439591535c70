package com.dalrotia.ocg.standard.business.flexpricer.filler;

import com.dalrotia.ocg.standard.access.interfaces.farecommon.CommonFareDrivenRequest;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.FareDrivenResponse;
import com.dalrotia.ocg.standard.access.interfaces.flexpricer.FlexPricerRequest;
import com.dalrotia.ocg.standard.access.interfaces.flexpricer.TicketChangerResponse;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.decode.DecodeCache;
import com.dalrotia.ocg.standard.business.farecommon.entity.Element;
import com.dalrotia.ocg.standard.business.farecommon.entity.FlightGroup;
import com.dalrotia.ocg.standard.business.flexpricer.context.FlexPricerContext;

import java.util.Map;

/**
 * This class get information from Amadeus DIPShop AirFlexiPricer XFP_PricePanel
 * response and inject it into CM_FlexPricePanelRS.
 * 
 */
public class TicketChangerPanelFlightGroupFiller extends FlexPricerPanelFlightGroupFiller {
    /**
     * Standard Constructor.
     * 
     * @param decodeCache
     *            the decode cache.
     * @param apiToEntityFlightIdsMap
     *            the map containing correspondence between api flight ids and
     *            entity flight ids
     */
    public TicketChangerPanelFlightGroupFiller(DecodeCache decodeCache, Map apiToEntityFlightIdsMap) {
        // Super class constructor
        super(decodeCache, apiToEntityFlightIdsMap);
    }

    /** {@inheritDoc} */
    @Override
    protected Element updateFlight(int flightIndex,
            FlexPricerContext flexPricerContext,
            FareDrivenResponse flexPricerResponse, FlightGroup flightGroup,
            FlexPricerCache flexPricerCache,
            FlexPricerRequest flexPricerRequest) throws FareBaseException {
        // call super class
        Element flight = super.updateFlight(flightIndex, flexPricerContext, flexPricerResponse,
                flightGroup, flexPricerCache, flexPricerRequest);

        // Additional info flight characteristic
        updateFlightCharacteristic(flightIndex, flexPricerContext, flexPricerResponse, flight,
                flexPricerCache, flexPricerRequest);

        // The characteristic step runs after the superclass fill because it writes onto the
        // element that fill returns. The same element is returned, now carrying the characteristic
        // and issued flag.
        return flight;
    }

    /**
     * @param flightIndex
     *            flight index
     * @param flexPricerContext
     *            stateless information
     * @param flexPricerResponse
     *            This class provides functions to access the response from
     *            Amadeus DIPShop XFP_PricePanel.
     * @param flight
     *            entity to be filled
     * @param flexPricerCache
     *            cache containing the result of the previous call to
     *            Flexpricer.
     * @param flexPricerRequest
     *            original request given to flex pricer.
     */
    protected void updateFlightCharacteristic(int flightIndex,
            FlexPricerContext flexPricerContext,
            FareDrivenResponse flexPricerResponse, Element flight,
            FlexPricerCache flexPricerCache,
            CommonFareDrivenRequest flexPricerRequest) {
        // The cast throws ClassCastException unless the response is a TicketChangerResponse, so
        // this filler only works with ticket changer responses.
        TicketChangerResponse response = (TicketChangerResponse) flexPricerResponse;
        // The bound index is read from the cache key "currentGroupOfFlightsIndex", so the cache
        // must already point at the group being filled. The flightIndex value is taken as relative
        // to that bound.
        int currentBoundIndex = flexPricerCache.getCurrentIndex("currentGroupOfFlightsIndex");

        // The flight characteristic
        flight.setFlightCharacteristic(response.getFlightSegmentCharacteristic(currentBoundIndex, flightIndex));
        
        // flight issued
        flight.setIsFlightIssued(response.isFlightSegmentIssued(currentBoundIndex, flightIndex));
    }
}
