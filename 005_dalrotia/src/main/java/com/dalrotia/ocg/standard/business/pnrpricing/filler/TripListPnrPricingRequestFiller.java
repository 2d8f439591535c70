package com.dalrotia.ocg.standard.business.pnrpricing.filler;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.pricingprocess.FareCommandsCommon;
import com.dalrotia.ocg.standard.business.fare.request.PriceRequest;
import com.dalrotia.ocg.standard.business.fare.request.Request;
import com.dalrotia.ocg.standard.business.fare.request.RequestFiller;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.entity.Entity;
import com.dalrotia.ocg.standard.business.farecommon.entity.PnrTickets;
import com.dalrotia.ocg.standard.business.farecommon.entity.Recommendation;
import com.dalrotia.ocg.standard.business.farecommon.entity.Ticket;
import com.dalrotia.ocg.standard.business.farecommon.entity.Trip;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.standard.business.farecommon.filler.TripListPricingRequestFiller;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.List;

/**
 * This class contains the logic required to fill the pricing request of a PNR at TripList level.
 */
public class TripListPnrPricingRequestFiller extends TripListPricingRequestFiller  {

    /** This is the Logger */
    private static Logger s_logger = LoggerFactory.getLogger(TripListPnrPricingRequestFiller.class);
    
    /**
     * Constructs a <code>TripListPnrPricingRequestFiller</code> object.
     * @see
     * com.dalrotia.ocg.standard.business.farecommon.filler.TripListPricingRequestFiller
     * #TripListPricingRequestFiller()
     */
    public TripListPnrPricingRequestFiller() {
		// do nothing
    }

    /**
     * Constructs a <code>TripListPnrPricingRequestFiller</code> object.
     * @see
     * com.dalrotia.ocg.standard.business.farecommon.filler.TripListPricingRequestFiller
     * #TripListPricingRequestFiller(int, List)
     */
    public TripListPnrPricingRequestFiller(final int numberOfRecommendation, final List segmentDisplayNumber) {
	    // The recommendation count and the segment display numbers are passed straight to the
	    // parent.
	    super(numberOfRecommendation, segmentDisplayNumber);
	}

    /**
     * Method getTravellerGroupFiller.
     * @return RequestFiller
     * @see com.dalrotia.ocg.standard.business.farecommon.filler.TripListPricingRequestFiller
     * #getTravellerGroupFiller()
     */
    @Override
    protected RequestFiller getTravellerGroupFiller() {
        return TravellerGroupPnrPricingRequestFiller.getInstanceOf();
    }

    /**
     * @see
     * com.dalrotia.ocg.standard.business.farecommon.filler.TripListPricingRequestFiller
     * #getTripFiller()
     */
    @Override
    protected RequestFiller getTripFiller() {
	    return TripPnrPricingRequestFiller.getInstanceOf();
	}

    /**
     * Initialize the proces request with  
     * the fare request.
     * @param fareContext a <code>FareContext</code> object containing the different
     * fare settings
     * @param request a <code>Request</code> object
     * @param entity an <code>Entity</code> object
     * @see com.dalrotia.ocg.standard.business.fare.request.RequestFiller
     * #fillRequest(FareContext, Request, Entity)
     */
    @Override
    public void fillRequest(final FareContext fareContext, final Request request, final Entity entity)
	    throws FareBaseException {
        s_logger.info("fillRequest(FareContext fareContext, Request request, Entity entity)");

        TripList tripList = (TripList) entity;
        PriceRequest priceRequest = (PriceRequest) request;
        // The map is built by the overridable delegate, so subclasses can reuse or change it
        // without rewriting this method.
        DataMap airPricingInputDataMap = fillRequestDelegate(fareContext, entity);

        priceRequest.setAirPricingInputDataMap(airPricingInputDataMap);
        priceRequest.setTripList(tripList);
    }

    /**
     * This method is used to fill the informative process and process request which are common to all
     * requestFiller
     * @param fareContext the fare context
     * @param entity The entity to use to create the request
     * @return The map to use to initialize the request
     */
    protected DataMap fillRequestDelegate(final FareContext fareContext, final Entity entity)
	    throws FareBaseException {
        s_logger.info("fillRequest(FareContext fareContext, Request request, Entity entity)");

        TripList tripList = (TripList) entity;
        DataMap airPricingInputDataMap = new DataMap();
        DataMap pnrPricingInputDataMap = tripList.getProcessInputDataMap();

        // Entries go into a new map, so the TICKET_TYPE removal below acts on that map and not on
        // the map held by the trip list.
        airPricingInputDataMap.putAll(pnrPricingInputDataMap);

        // Zap-off is added before the award filter. That filter only removes the TICKET_TYPE key,
        // so it does not undo the zap-off.
        addZapOff(fareContext.getSiteContext(), airPricingInputDataMap, tripList);
    
        // in case of Award flow, the ticket indicator is not sent
        if (fareContext.settings().isAwardFlow()) {
        	// Outside the award flow, any TICKET_TYPE entry copied from the process input is sent
        	// as is.
        	filterTicketTypeForPartialPricing(airPricingInputDataMap);
        }
        
        return airPricingInputDataMap;
    }

    /**
     * @see
     * com.dalrotia.ocg.standard.business.farecommon.filler.TripListPricingRequestFiller
     * #tripExtraProcess(FareContext, TripList, Trip)
     */
    @Override
    protected void tripExtraProcess(final FareContext fareContext, final TripList tripList, final Trip trip) {
        // Restrictions come from the trip list's fare commands, so every trip passed here sees the
        // same set.
        FareCommandsCommon cmd = tripList.getFareCommandsImplementation();
        
        int restrictionsNumber = cmd.getNumberOfRestrictions();

        // A repeated restriction 17 only sets the flags to true again. Nothing in this loop ever
        // sets them back to false.
        for (int i = 0; i < restrictionsNumber; i++) {
            int restrict = cmd.getRestriction(i);
            
            // restriction code 17: all tickets become cancellable and modifiable
            if (restrict == 17) {
                // Every ticket of every PNR ticket group on the trip is flagged, not only those of
                // one traveller.
                Recommendation.PnrTicketsIterator it = trip.pnrTicketsIterator();
                while(it.hasNext()) {
                    PnrTickets pnrTicketsEntry = it.next();
                    PnrTickets.TicketIterator tit = pnrTicketsEntry.ticketIterator();
                    while(tit.hasNext()) {
                        Ticket ticketEntry = tit.next();
                        ticketEntry.setIsCancellable(Boolean.TRUE);
                        ticketEntry.setIsModifiable(Boolean.TRUE);
                    } 
                }
            } 
        } 
    }

    /**
     * Removes the ticket type from the input map.
     * @param airPricingInputDataMap
     */
    private void filterTicketTypeForPartialPricing(final DataMap airPricingInputDataMap) {
        // When the key is absent the map is left unchanged.
        if (airPricingInputDataMap.containsKey("TICKET_TYPE")) {
	        airPricingInputDataMap.remove("TICKET_TYPE");
	    }
    }
    
    /**
     * Segment display numbers are first written into the air pricing input. The request is then
     * filtered using the same requested list and trip index.
     */
    public void updatePriceRequestSegmentDisplayNumber(FareContext fareContext, DataMap fareInputDataMap,
	    PriceRequest priceRequest, TripList tripList, List requestedSegmentDisplayNumber, int tripIndex)
	    throws FareBaseException {
		priceRequest.updateAirPricingWithSegmentDisplayNumberForPnrPricing(fareContext, fareInputDataMap, tripList,
		    requestedSegmentDisplayNumber, tripIndex);
		priceRequest.filterPriceRequestSegmentDisplayNumber(fareContext, requestedSegmentDisplayNumber, tripIndex);
    }

}
