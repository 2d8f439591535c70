package com.dalrotia.ocg.standard.access.mgds.fare;

import com.dalrotia.jcp.standard.access.mgds.pnr.air.Flight;
import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.Request;
import com.dalrotia.ocg.standard.access.interfaces.fare.CreateNameElementRequestInterface;
import com.dalrotia.ocg.standard.access.interfaces.fare.PriceItineraryResponse;
import com.dalrotia.ocg.standard.access.interfaces.informativepricing.InformativePricingCommand;
import com.dalrotia.ocg.standard.access.interfaces.informativepricing.InformativePricingRequestCommonInterface;
import com.dalrotia.ocg.standard.access.interfaces.informativepricing.InformativePricingRequestInterface;
import com.dalrotia.ocg.standard.access.interfaces.informativepricing.itineraries.RequestedElement;
import com.dalrotia.ocg.standard.access.interfaces.informativepricing.itineraries.RequestedItinerary;
import com.dalrotia.ocg.standard.access.interfaces.informativepricing.itineraries.RequestedSegment;
import com.dalrotia.ocg.standard.access.mgds.fare.input.Infant;
import com.dalrotia.ocg.standard.access.mgds.fare.input.Traveller;
import com.dalrotia.ocg.standard.access.mgds.fare.input.TravellerName;
import com.dalrotia.ocg.standard.access.mgds.util.FTravellerTool;
import com.dalrotia.ocg.standard.access.standard.fare.StandardPassengerTypeDecoder;
import com.dalrotia.ocg.util.api.VerbHandler;

import java.util.Date;

/**
 * InformativePricingPNRCreate command of the Pass gateway.
 */
public class InformativePricingPNRCreateCommandImpl extends PricePNRCreateCommandImpl implements InformativePricingCommand {

    /** Is <code>true</code> when the request is for a followup request and not for the initial one. False by default. */
    private boolean m_isSubsequentRequest = false;
    
    /** Constructor. */
    public InformativePricingPNRCreateCommandImpl(boolean isSubsequentRequest) {
        
        super();
        // Fixed for the life of the instance: subsequent requests never resend travellers or
        // itinerary.
        m_isSubsequentRequest = isSubsequentRequest;
    }

    /** @see com.dalrotia.ocg.standard.access.interfaces.informativepricing.InformativePricingCommand */
    public PriceItineraryResponse execute(InformativePricingRequestCommonInterface request, VerbHandler verbhandler) throws CommandException {
        
        return super.execute(request, verbhandler);
    }
    
    /** 
     * In addition to basic implementation in super class 
     * add traveller and itinerary details.
     * This is done only for the first request of the suite of InformativePricing request.
     * 
     * @see com.dalrotia.ocg.standard.access.mgds.fare.PricePNRCreateCommandImpl#addRequestInfo(com.dalrotia.ocg.standard.access.Request, com.dalrotia.ocg.util.api.VerbHandler)
     */
    protected void addRequestInfo(Request request, VerbHandler vh) throws FunctionalException {
        
        // Travellers and segments are added before the superclass adds its own request info.
        if (!m_isSubsequentRequest) {
            
            InformativePricingRequestInterface infoPricingRequest = (InformativePricingRequestInterface) request;
            addTravellerInfo(infoPricingRequest);
            addItineraryInfo(infoPricingRequest, vh);
        }
        
        super.addRequestInfo(request, vh);
    }

    /**
     * Add one name element per passenger, with its infant if any,
     * associated by the passenger position.
     *
     * @param request 
     */
    protected void addTravellerInfo(CreateNameElementRequestInterface request) {
        
        final int nbPassenger = request.getNumberOfPassengers();
        for (int passangerIndex = 0; passangerIndex < nbPassenger; passangerIndex++) {

            final Traveller traveller = new Traveller();
            
            final TravellerName travellerName = new TravellerName();             
            travellerName.setLastName(request.getLastName(passangerIndex));
            travellerName.setFirstName(request.getFirstName(passangerIndex));
            traveller.setTravellerName(travellerName);

            if (request.hasInfant(passangerIndex)) {
                
                final Infant infant = new Infant();
                // The infant always takes the adult passenger's last name.
                infant.setLastName(request.getLastName(passangerIndex));
                infant.setFirstName(request.getInfantFirstName(passangerIndex));
                traveller.setInfant(infant);
            }
            
            String travellerType = request.getPassengerType(passangerIndex);
            // The passenger type is first mapped to a standard code, then formatted for the
            // traveller element.
            travellerType =  StandardPassengerTypeDecoder.getStandardPaxTypeCode(travellerType);  
            traveller.setType(FTravellerTool.formatFromAPI(travellerType));
            
            // add this traveller in the pnr
            traveller.setAssociationId(Integer.toString(passangerIndex + 1));
            m_pnrCreateRQ.addCompletePNRElements(traveller);
        }

    }

    /**
     * Add air segments of the first itinerary.
     * <br>Consecutive segments belonging to the same element share the index variable "OrigDestId",
     * set to the element number.
     *
     * @param infoPricingRequest 
     * @param vh 
     */
    protected void addItineraryInfo(InformativePricingRequestInterface infoPricingRequest, VerbHandler vh) {
        
        // only first itineraries are concerned
        RequestedItinerary[] requestedItisInterface = infoPricingRequest.getGroupOfItinerariesRequest();
        // Requires at least one itinerary; only the first one is sent, and the rest are ignored.
        RequestedElement[] itineraryElements = requestedItisInterface[0].getElements();
        
        // for each RPH elements
        for (int elementIdx = 0; elementIdx < itineraryElements.length; elementIdx++) {
            
            // for each RPH segments
            final RequestedSegment[] requestedSegments = itineraryElements[elementIdx].getSegments();
            final int numSegments = requestedSegments.length;
            // Reset for each element, so neighbour comparisons stay inside one element's segments.
            int previousAssociatedElemId = -1;
            int currentAssociatedElemId = -1;
            for (int segmentIdx = 0; segmentIdx < numSegments; segmentIdx++) {
                final RequestedSegment requestedSegment = requestedSegments[segmentIdx];

                // check if segment belongs to same RPH
                // as previous segment or next segment
                currentAssociatedElemId = requestedSegment.getElementNumber();
                final boolean sameElementAsPreviousSegment = (currentAssociatedElemId == previousAssociatedElemId);
                // A segment gets an OrigDestId when it shares its element number with the segment
                // before or after it. For element numbers [4, 4, 7] the ids are "4", "4" and none.
                final boolean sameElementAsNextSegment = (segmentIdx + 1 < numSegments) 
                                               && (currentAssociatedElemId == requestedSegments[segmentIdx + 1].getElementNumber());
                previousAssociatedElemId = currentAssociatedElemId;

                // update origDestId if required
                String origDestId = null;
                if (sameElementAsPreviousSegment || sameElementAsNextSegment) {
                    origDestId = Integer.toString(currentAssociatedElemId);
                }

                // add segment
                final Flight flight = createFlight(requestedSegments[segmentIdx], infoPricingRequest.getNumberOfPassengers(), origDestId);
                m_pnrCreateRQ.addCompletePNRElementsItinerary(flight);
            }
        }
    }
    
    /**
     * Add Flight to itinerary.
     *
     * @param requestedSegment The RequestedSegment.
     * @param numberOfSeats
     * @param origDestId
     */
    protected Flight createFlight(RequestedSegment requestedSegment, int numberOfSeats, String origDestId) {
        
        final Flight flight = new Flight();

        // The flight number must be non-null because toString is called on it.
        flight.setCarrier(requestedSegment.getMarketingCarrierCode(), requestedSegment.getFlightNumber().toString(), null);

        final Date departureDate = createFlightDate(requestedSegment.getDepartureDate(), requestedSegment.getDepartureTime());
        flight.setDeparture(requestedSegment.getDepartureLocationCode(), departureDate);

        final Date arrivalDate = createFlightDate(requestedSegment.getArrivalDate(), requestedSegment.getArrivalTime());
        flight.setArrival(requestedSegment.getArrivalLocationCode(), arrivalDate);

        flight.setClassOfService(requestedSegment.getClassOfService());

        // Every segment is booked with the full party size, the number of passengers in the
        // request.
        flight.setNumberInParty(numberOfSeats);
        
        // A null or blank OrigDestId leaves the field unset, so that segment forms its own
        // origin-destination.
        if ((origDestId != null) && !"".equals(origDestId.trim())) {
            flight.setOrigDestId(origDestId);
        }
        
        // The segment id becomes the association id that links this flight in the PNR.
        flight.setAssociationId(Integer.toString(requestedSegment.getId()));
        
        return flight;
    }

}
