package com.dalrotia.ocg.standard.business.farecommon.service;

import com.dalrotia.ocg.framework.servicelocator.ObjectFactoryService;
import com.dalrotia.ocg.standard.business.co2.ICO2Utility;
import com.dalrotia.ocg.standard.business.co2.service.impl.AeTM.ICO2ServiceAeTMImpl;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.entity.CO2CabinInfo;
import com.dalrotia.ocg.standard.business.farecommon.entity.Element;
import com.dalrotia.ocg.standard.business.farecommon.entity.PnrTickets;
import com.dalrotia.ocg.standard.business.farecommon.entity.Recommendation;
import com.dalrotia.ocg.standard.business.farecommon.entity.Segment;
import com.dalrotia.ocg.standard.business.farecommon.entity.Ticket;
import com.dalrotia.ocg.standard.business.farecommon.entity.TicketSegmentData;
import com.dalrotia.ocg.standard.business.farecommon.entity.Trip;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.standard.business.farecommon.util.ProductCabinToCO2CabinHandler;


/**
 * Computes CO2 emission data for the tickets and trips of the pricing solution, and stores the per-cabin CO2 values
 * in the segments of the requested itinerary.
 */
public class CO2EmissionCalculationService implements BusinessPostProcessingService {

    /**
     * Both fields are overwritten on every postProcess call; the helper methods read them, so they
     * only see the request passed to the latest postProcess call.
     */
    private FareContext m_fareContext;
    private TripList m_tripList;

    @Override
    public void postProcess(FareContext fareContext, TripList tripList) throws FareBaseException {
        m_fareContext = fareContext;
        m_tripList = tripList;

        // If no requested segment carries CO2 data, return immediately.
        if (!isCO2EmissionIncluded()) {
            // Without CO2 data in the requested segments, no ticket or trip gets a CO2 value at
            // all.
            return;
        }

        Integer co2Value;

        // Loop on all the trips in the pricing solution.
        for (int tripIt = 0; tripIt < tripList.getNumberOfTrips(); tripIt++) {
            Integer co2ValuePricingSolution = 0;
            Trip trip = tripList.getTripAt(tripIt);

            // Loop on all the pnr tickets in the trip.
            Recommendation.PnrTicketsIterator iterPT = trip.pnrTicketsIterator();
            while (iterPT.hasNext()) {
                PnrTickets pnrTicket = iterPT.next();

                // Loop on all the tickets in the PNR.
                PnrTickets.TicketIterator iterT = pnrTicket.ticketIterator();
                while (iterT.hasNext()) {
                    Ticket ticket = iterT.next();
                    co2Value = getCO2EmissionValueFromTicket(ticket);

                    if (co2Value == null) {
                        // A missing value stops all remaining processing. Trips already finished
                        // keep their totals, tickets already handled in the current trip keep
                        // their values, and the current trip and all later trips get no total.
                        return;
                    }

                    // Set CO2 value for the ticket.
                    ticket.setCO2Value(co2Value);

                    // Increase CO2 value for the pricing solution.
                    co2ValuePricingSolution = co2ValuePricingSolution.intValue() + co2Value.intValue()
                            * ticket.getNumberOfSuchTickets();
                }
            }

            // Set CO2 value for the trip.
            trip.setCO2Value(co2ValuePricingSolution);
        }
    }

    /**
     * Check if CO2 emission data can be returned by looking for CO2 data in the requested segments.
     * @return true, one of the segment has CO2 data, otherwise, false.
     */
    protected boolean isCO2EmissionIncluded() {
        // Check list of Element on the request. Return false immediately if none.
        if (m_tripList == null || m_tripList.getRequestedItinerary() == null
                || m_tripList.getRequestedItinerary().getElements().isEmpty()) {
            // A null list, a null itinerary or an empty element list all mean there is no CO2
            // data.
            return false;
        }

        // Loop on the Element to check if one of the segment has CO2 data.
        for (Element element : m_tripList.getRequestedItinerary().getElements()) {
            for (Segment segment : element.getSegments()) {
                if (segment.hasCO2CabinMap()) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Get CO2 emission data for all tickets.
     * 
     * @param ticket
     *            ticket object.
     * @return Returns the overall CO2 emissions from all the ticketed segments, or null if the CO2 value of one of
     *         the segments can't be returned.
     */
    public Integer getCO2EmissionValueFromTicket(Ticket ticket) {
        Integer co2Values = 0;

        // Loop on all the ticket segment data and get CO2 data for their cabins. Accumulate them.
        Ticket.TicketSegmentDataIterator iterTSD = ticket.ticketSegmentDataIterator();
        while (iterTSD.hasNext()) {
            TicketSegmentData ticketSegmentData = iterTSD.next();
            if (ticketSegmentData.getCabin() == null) {
                // A missing cabin object makes the whole ticket fail. A cabin object with a null
                // code is only skipped and adds 0 to the total.
                return null;
            }
            String cabinToFaring = ticketSegmentData.getCabin().getCabin();

            if (cabinToFaring == null) {
                continue;
            }

            // Convert reduced cabin to economy.
            if (cabinToFaring.equals("R")) {
                // The mapping happens before both the lookup and the store, so reduced-cabin
                // values are always read and written under the economy key.
                cabinToFaring = "E";
            }

            Segment segment = ticketSegmentData.getSegment();

            Integer co2Value = null;
            // Get co2 cabin info from segment, otherwise from the ICO2 service.
            CO2CabinInfo co2CabinInfo = segment.getCO2CabinInfo(cabinToFaring);
            // A value already on the segment avoids a service call. The service is used only when
            // the segment has no entry for the cabin or the entry holds no value.
            if (co2CabinInfo != null && co2CabinInfo.getValue() != null) {
                co2Value = co2CabinInfo.getValue();
            } else {
                co2Value = getCO2ValueFromICO2Service(segment.getDeparturePoint(), segment.getArrivalPoint(),
                        ICO2Utility.TransportType.AIR,
                        ProductCabinToCO2CabinHandler.getCO2Cabin(ICO2Utility.TransportType.AIR, cabinToFaring));
            }

            if (co2Value == null) {
                return null;
            }

            // update cabin info in the segment of the requested itinerary list
            this.updateSegmentListCO2InRequestedItinerary(segment.getId(), cabinToFaring, co2Value);

            co2Values = co2Values + co2Value;
        }

        return co2Values;
    }

    /**
     * This is an internal method which is used to retrieve CO2 emission information from the ICO2 service.
     * 
     * @param ori origin location
     * @param dest destination location
     * @param myTransportType transport type
     * @param cabinClass CO2 cabin class
     * @return the CO2 emission value
     */
    protected Integer getCO2ValueFromICO2Service(String ori, String dest, ICO2Utility.TransportType myTransportType,
            ICO2Utility.CabinClass cabinClass) {
        // The data set id is looked up again on every call. m_fareContext must already be set by
        // postProcess.
        ICO2ServiceAeTMImpl service = ObjectFactoryService
                .instance(ICO2ServiceAeTMImpl.class);

        // Get data set ID.
        String dataSetId = service.retrieveDataSetId(m_fareContext.getSiteContext(),
                myTransportType);

        return service.getCO2Data(ori, dest, myTransportType,
                dataSetId, cabinClass);
    }

    /**
     * Update CO2 emission information in the segment of the requested itinerary list.
     * @param segmentId Segment ID
     * @param cabinToFaring Cabin name
     * @param co2Value CO2 emission value
     */
    protected void updateSegmentListCO2InRequestedItinerary(int segmentId, String cabinToFaring, Integer co2Value) {
        for (Element element : m_tripList.getRequestedItinerary().getElements()) {
            for (Segment segment : element.getSegments()) {
                if (segment.getId() == segmentId) {
                    CO2CabinInfo co2CabinMap = new CO2CabinInfo(co2Value, true);
                    segment.putCO2CabinMap(cabinToFaring, co2CabinMap);
                    // Only the first segment with a matching id is updated.
                    return;
                }
            }
        }
    }
}
