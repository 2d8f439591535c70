/*
 * Prices a PNR for ticketless access through the inherited CommonPricingStrategy flow, changing
 * only its hooks. The request-update, preparation and finishing hooks do nothing. Pricing is
 * therefore driven by the PriceRequest as it arrives and by the ticketless access itinerary
 * requester this class creates.
 */
package com.dalrotia.ocg.standard.business.pnrpricing.command.price.strategy;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.factory.FareFactory;
import com.dalrotia.ocg.standard.business.fare.pricingprocess.TicketlessAccessItineraryPricingRequester;
import com.dalrotia.ocg.standard.business.fare.request.PriceRequest;
import com.dalrotia.ocg.standard.business.fare.request.RequestFiller;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.command.price.strategy.CommonPricingStrategy;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.standard.business.farecommon.request.CommonPricingRequest;

import java.util.List;

/**
 * <tt>CommonPricingStrategy</tt> implementation for Pnr Pricing Ticketless Access.
 * It uses a Ticketless Access itinerary pricing requester.
 */
public class TicketlessAccessPnrPricingStrategy extends CommonPricingStrategy {

    /**
     * Logger.<br>
     */
    private static Logger s_logger = LoggerFactory.getLogger(TicketlessAccessPnrPricingStrategy.class);

    /**
     * Left empty, so the PriceRequest for each requested segment is not adjusted from the fare
     * context or trip list.
     */
    @Override
    protected void updatePricingRequest(FareContext fareContext, TripList tripList, RequestFiller priceRequestFiller,
                                        PriceRequest priceRequest, List listRequestedSegment, int requestedSegmentIndex)
        throws FareBaseException {
        // Override method that does nothing
    }

    /**
     * No setup is done on the fare factory or the trip list before pricing.
     */
    @Override
    public void preparePricing(FareContext fareContext, FareFactory fareFactory, TripList tripList,
                               PriceRequest priceRequest) throws FareBaseException {
        // Override method that does nothing
    }

    @Override
    public CommonPricingRequest createAirPricingRequester(FareContext fareContext, PriceRequest request) {
        // A new requester is built on each call, and the fare context and request arguments are
        // ignored.
        return new TicketlessAccessItineraryPricingRequester();
    }

    /**
     * Nothing is applied to the trip list after pricing.
     */
    @Override
    public void finishPricing(FareContext fareContext, TripList tripList) throws FareBaseException {
        // Override method that does nothing

    }


    @Override
    protected Logger getLogger() {
        // Returns the static logger created for this class, so any logging the base class does
        // through getLogger is attributed here.
        return s_logger;
    }
}
