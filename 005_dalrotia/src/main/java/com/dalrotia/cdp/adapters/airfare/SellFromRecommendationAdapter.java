/*
 * Converts a priced recommendation into a sell request for the inventory adjustment message, and
 * converts the reply into a Pnr. adaptRequest walks each flight and its legs. It fills one
 * itinerary group per flight and one segment group per leg, and keeps a running leg counter that
 * indexes the recommendation's leg indicators across all flights to get the booking class. The
 * seat quantity on every segment comes from computeSeats, which counts non-infant passengers from
 * the given array or, when that is null, from the fare's passenger details. adaptResponse maps the
 * first message-level error and every returned segment into the Pnr; its one-argument form passes
 * no site context.
 */
package com.dalrotia.cdp.adapters.airfare;

import amadeus.grammars.Fare_CDP.structures.composites.MessageFunctionBusinessDetails;
import amadeus.grammars.Fare_CDP.structures.composites.ProductDateTime;
import amadeus.grammars.Fare_CDP.structures.composites.ProductIdentificationDetails;
import amadeus.grammars.Fare_CDP.structures.composites.ProductTypeDetails;
import amadeus.grammars.Fare_CDP.structures.groups.InventoryAdjustmentRequestMessage_itineraryDetails;
import amadeus.grammars.Fare_CDP.structures.groups.InventoryAdjustmentRequestMessage_segmentInformation;
import amadeus.grammars.Fare_CDP.structures.groups.InventoryAdjustmentResponseMessage_errorAtMessageLevel;
import amadeus.grammars.Fare_CDP.structures.groups.InventoryAdjustmentResponseMessage_itineraryDetails;
import amadeus.grammars.Fare_CDP.structures.groups.InventoryAdjustmentResponseMessage_segmentInformation;
import amadeus.grammars.Fare_CDP.structures.messages.InventoryAdjustmentRequestMessage;
import amadeus.grammars.Fare_CDP.structures.messages.InventoryAdjustmentResponseMessage;
import amadeus.grammars.Fare_CDP.structures.segments.OriginAndDestinationDetails;
import amadeus.grammars.Fare_CDP.structures.segments.RelatedProductInformation;
import amadeus.grammars.Fare_CDP.structures.segments.TravelProductInformation;

import com.dalrotia.cdp.domain.airfare.Flight;
import com.dalrotia.cdp.domain.airfare.Leg;
import com.dalrotia.cdp.domain.airfare.PaxDetail;
import com.dalrotia.cdp.domain.airfare.Recommendation;
import com.dalrotia.cdp.domain.dataset.DsTime;
import com.dalrotia.cdp.domain.errors.provider.ProviderErrors;
import com.dalrotia.cdp.domain.pnr.Passenger;
import com.dalrotia.cdp.domain.pnr.Pnr;
import com.dalrotia.cdp.domain.pnr.Segment;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

import org.apache.commons.lang.StringUtils;

/**
 * Adapts the recommendation objects to the master pricer format 
 * and vice versa.
 */
public final class SellFromRecommendationAdapter {

    /**
     * Pattern handed to the date format calls for departure and arrival dates, giving two digits
     * each for day, month and year.
     */
    public static final String DSDATE_DATE_FORMAT = "ddMMyy";
    /**
     * Hour-minute layout, the same four-digit form that formatTime builds by hand, e.g. 0905.
     */
    public static final String DSDATE_TIME_FORMAT = "HHmm";

    private SellFromRecommendationAdapter() {
        // Utility class with only static methods
    }

    /**
    * Transforms a request from the domain-specific format to the 
    * format used by the Sell From Recommendation (SFR) provider.
    *  
    * @param aRecommendation The input recommendation.
    * @param algo The algorithm for the recommendation.
    * @param passengers The list of passengers (optional: if it is null, the
    *        data are extracted from the recommendation).
    * @return The request, in the appropriate format used by the provider.
    * @throws Exception In case of any other failure in the code.
    */
    public static InventoryAdjustmentRequestMessage 
        adaptRequest(Recommendation aRecommendation,
                     String          algo,
                     Passenger[]     passengers)
        throws Exception {

    	
    	/////// MESSAGE FUNCTION DETAILS
    	InventoryAdjustmentRequestMessage result 
            = new InventoryAdjustmentRequestMessage();
    	
    	//check if the request is valid
    	if(aRecommendation.getFlights().getSize() <= 0)
    	{
    		// A recommendation without flights yields null rather than a message, so callers must
    		// check for null before sending.
    		return null;
    	}
    	
    	MessageFunctionBusinessDetails initMessageFunctionDetails = 
            result.getInitMessageActionDetails().getInitMessageFunctionDetails();
        
    	// The algorithm is sent as the only additional message function, whatever its value,
    	// including null or empty.
    	String[] additionalMessageFunctions = new String[1];
    	additionalMessageFunctions[0] = algo;

        // Booking classes are read from these indicators by a leg counter that runs across all
        // flights, not per flight.
        Recommendation.LegsIndicators legsIndicators = aRecommendation.getLegsIndicators();

        Recommendation.Flights flights = aRecommendation.getFlights(true);
        
        int nbFlights = flights.getSize();
        
    	//request
    	initMessageFunctionDetails.setMessageFunction("183");
        initMessageFunctionDetails.setAdditionalMessageFunction(additionalMessageFunctions);
        
        // Running index over every leg of every flight: with flights of two legs and one leg it
        // takes 0 and 1 for the first flight and 2 for the second, matching the flat list of leg
        // indicators.
        int legIndex = 0;
        
        /////// ITINERARY DETAILS
        for(int i = 0; i < nbFlights; ++i){
        	
        	Flight flight = flights.getItem(i);
        	Flight.Legs legs = flight.getLegs(true);
        	int nbLegs = legs.getSize();

        	// One itinerary group per flight, stored at the flight's own index i.
        	InventoryAdjustmentRequestMessage_itineraryDetails itineraryDetails = 
        		result.getInitItineraryDetails(i);
        	
        	///////ORIGIN DESTINATION DETAILS
        	OriginAndDestinationDetails originDestinationDetails = 
        		itineraryDetails.getInitOriginDestinationDetails();
        	// The itinerary spans from the first leg's departure airport to the last leg's arrival
        	// airport, so each flight is expected to have at least one leg; legs A-B and B-C give
        	// origin A and destination C.
        	originDestinationDetails.setOrigin(legs.getItem(0).getDeparture(true).getAirport(true));
        	originDestinationDetails.setDestination(legs.getItem(nbLegs - 1).getArrival(true).getAirport(true));
        	
  
            // The message function is repeated inside the itinerary group only when an algorithm
            // was supplied; both null and empty skip it.
            if (StringUtils.isNotEmpty(algo)) {
               itineraryDetails.getInitMessage().
                  getInitMessageFunctionDetails().setMessageFunction("183");
            }

        	/////// SEGMENT INFO
        	for(int j = 0; j < nbLegs; ++j){
        		Leg leg = legs.getItem(j);
        		Leg.Departure departure = leg.getDeparture(true);
        		Leg.Arrival arrival = leg.getArrival(true);

            	InventoryAdjustmentRequestMessage_segmentInformation segmentInfo = 
            		itineraryDetails.getInitSegmentInformation(j);
            	
        		///// INITIAL FLIGHT DATES
            	TravelProductInformation travelProductInformation = 
            		segmentInfo.getInitTravelProductInformation();

            	ProductDateTime flightDate = travelProductInformation.getInitFlightDate();
            	
            	//// FLIGHT NUMBER
                ProductIdentificationDetails flightIdentification = 
            		travelProductInformation.getInitFlightIdentification();
                
                ///// FREE FLOW INFO
            	RelatedProductInformation relatedproductInformation = 
            		segmentInfo.getInitRelatedproductInformation();
            	
            	//status code is ALWAYS "NN" 
            	String[] statusCodes = new String[1];
            	statusCodes[0] = "NN";
            	
            	

                // A non-empty context value is appended to the indicators the flight type details
                // already hold, so earlier indicators are kept rather than replaced.
                if (!"".equals(leg.getSnDContext(true))) {
                    ProductTypeDetails flightTypeDetails =
                            travelProductInformation.getInitFlightTypeDetails();
                    // The array is copied into an ArrayList because the list from Arrays.asList
                    // has a fixed size and would reject add.
                    ArrayList flightIndicators = new ArrayList(Arrays.asList(flightTypeDetails.getInitFlightIndicator()));
                    flightIndicators.add(leg.getSnDContext(true));
                    flightTypeDetails.setFlightIndicator((String[]) flightIndicators.toArray(new String[flightIndicators.size()]));
                }

	
            	//DATES
            	flightDate.setDepartureDate(departure.getDate(true).format(DSDATE_DATE_FORMAT));
            	// Times go through formatTime so hours and minutes are zero-padded to HHmm, while
            	// dates use the ddMMyy pattern.
            	flightDate.setDepartureTime(formatTime(departure.getTime(true)));
            	flightDate.setArrivalDate(arrival.getDate(true).format(DSDATE_DATE_FORMAT));
            	flightDate.setArrivalTime(formatTime(arrival.getTime(true)));       

            	//ORIGIN AND DESTINATION
            	travelProductInformation.getInitBoardPointDetails().setTrueLocationId(
            		departure.getAirport(true));
            	travelProductInformation.getInitOffpointDetails().setTrueLocationId(
                	arrival.getAirport(true));
            	
            	//CARRIER
                travelProductInformation.getInitCompanyDetails().setMarketingCompany(
                	leg.getMktCarrier(true));
            	
                //FLIGHT NUMBER 
            	flightIdentification.setFlightNumber(leg.getFlightNo(true));
            	
            	//FARE CLASS
            	flightIdentification.setBookingClass(
            		legsIndicators.getItem(legIndex, true).getSeatClass(true));
            	
            	//PASSENGERS
                relatedproductInformation.setQuantity(Integer.toString(
                computeSeats(aRecommendation, passengers)));
                //status code is ALWAYS "NN" 
            	relatedproductInformation.setStatusCode(statusCodes);
            	
            	// Every segment carries the same seat count, because computeSeats depends only on
            	// the recommendation and passengers and never on the leg; the filled group is then
            	// stored back at position j.
            	itineraryDetails.setInitSegmentInformation(j, segmentInfo);
            	// Advancing after each leg keeps the indicator index aligned with the next leg,
            	// including across the boundary from one flight to the next.
            	legIndex++;
        	}
        }
        return result;
    	
    }

    // Counts the passengers that need a seat, i.e. all but infants.
    private static int computeSeats(Recommendation aRecommendation, Passenger[] passengers) {
       int nbSeats = 0;
       // With no passenger array the count comes from the fare's passenger details, skipping those
       // whose code is exactly INF, compared case-sensitively; codes ADT, CHD, INF give 2.
       if (passengers == null) {
          Iterator iter = aRecommendation.getFare(true).getPaxDetails(true).getItems();
          // A null iterator leaves the count at zero.
          if (iter != null) { 
             PaxDetail paxDetail;
            while (iter.hasNext()) {
                paxDetail = (PaxDetail) iter.next();
                if(!"INF".equals(paxDetail.getPTC())) {
                   nbSeats++;
                }
      	    }
          }   
       } else {
    	   // Given passengers are checked through checkType, which ignores case, so a type of inf
    	   // counts as an infant here but not on the fare-details path.
    	   for (int i=0; i<passengers.length; i++) {
    	      if (!checkType(passengers[i], "INF")) {
    	         nbSeats++;
    		  }
    	   }
       }
       return nbSeats;
    }

    /**
     * Tests whether the passenger matches the given type, preferring the default type when it is
     * non-empty and otherwise falling back to the plain type; the comparison ignores case.
     */
    private static boolean checkType(Passenger passenger, final String defaultType) {
       boolean isInfant = false;
       
       if (passenger.getDefaultType().length() > 0) {
          isInfant = defaultType.equalsIgnoreCase(passenger.getDefaultType());
       } else {
          isInfant = defaultType.equalsIgnoreCase(passenger.getType());
       }
       
       return isInfant;
    }

    /**
     * Builds a four-digit HHmm string by zero-padding hours and minutes below ten: 9 h 5 min gives
     * 0905, and 14 h 30 min gives 1430.
     */
    private static String formatTime(DsTime time) {
        StringBuffer sb = new StringBuffer();
        int hours = time.getHours();
        if (hours < 10) {
            sb.append("0");
        }
        sb.append(hours);
        int minutes = time.getMinutes();
        if (minutes < 10) {
            sb.append("0");
        }
        sb.append(minutes);
        return sb.toString();
    }

    /**
     * Transforms a response from the Sell From Recommendation (SFR) Provider
     * into the format of our booking system.
     * 
     * @param objResponse The response to be converted.
     * @return The converted response.
     * @throws Exception In case of any failure in code.
     */
    public static Pnr adaptResponse(InventoryAdjustmentResponseMessage objResponse)
        throws Exception {
        // Without a site context the error lookup goes straight to the provider error table.
        return adaptResponse(null, objResponse);
    }

    /**
     * Transforms a response from the Sell From Recommendation (SFR) Provider
     * into the format of our booking system.
     * 
     * @param siteContext The site context
     * @param objResponse The response to be converted.
     * @return The converted response.
     * @throws Exception In case of any failure in code.
     */
    public static Pnr adaptResponse(SiteContext siteContext, 
                                    InventoryAdjustmentResponseMessage objResponse)
        throws Exception {

    	Pnr pnr = new Pnr();

   	
    	InventoryAdjustmentResponseMessage_errorAtMessageLevel[] errorAtMessageLevel = 
    		objResponse.getErrorAtMessageLevel();

    	// Only the first message-level error is mapped; a null or empty array leaves the error
    	// list untouched.
    	if(null != errorAtMessageLevel && errorAtMessageLevel.length > 0)
        {
    		com.dalrotia.cdp.domain.errors.Error error = null;
            // The site-specific error is tried first; when there is no site context or it returns
            // null, the next block falls back to the MP provider error table with the same error
            // code.
            if (siteContext != null) {
    	        error = ErrorAdapter.createError(
	                siteContext,
                    errorAtMessageLevel[0].getInitErrorSegment().getInitErrorDetails().getInitErrorCode()
                );
            }

            if ((null == siteContext)||(null == error)) {
                ProviderErrors providerError = ProviderErrors.getInstance();
                error = providerError.getError("MP", errorAtMessageLevel[0].
                getInitErrorSegment().getInitErrorDetails().
                getInitErrorCode());
            }

    		// The error always takes slot 0 of the Pnr's error list.
    		pnr.getErrorList().getList().setItem(0, 
    			error);

       }
        
    	InventoryAdjustmentResponseMessage_itineraryDetails[] initItineraryDetails = 
            objResponse.getInitItineraryDetails();

        // Segment numbers run from zero across all itineraries, so two itineraries with two
        // segments each give 0, 1, 2, 3, and the same number is used as the position in the Pnr's
        // segment list.
        int segmentIndex = 0;
        
        for(int i = 0; i < initItineraryDetails.length; ++i){
            
        	InventoryAdjustmentResponseMessage_itineraryDetails id = initItineraryDetails[i];
        	
        	InventoryAdjustmentResponseMessage_segmentInformation[] segmentInformation = 
        		id.getSegmentInformation();

        	for(int j = 0; j < segmentInformation.length; ++j){

        		InventoryAdjustmentResponseMessage_segmentInformation segmentInfo = 
        			segmentInformation[j];
        		
        		TravelProductInformation flightDetails = segmentInfo.getInitFlightDetails();
        			
        		ProductDateTime flightDate = flightDetails.getInitFlightDate();
            	
        		ProductIdentificationDetails flightIdentification = 
        			flightDetails.getInitFlightIdentification();
        		
            	// Only departure date and time are copied onto the segment; arrival date and time
            	// from the response are not carried over.
            	Segment pnrSegment = new Segment();
            	pnrSegment.setSegmentNum(segmentIndex);
            	pnrSegment.setDate(flightDate.getInitDepartureDate());
            	pnrSegment.setTime(flightDate.getInitDepartureTime());
            	pnrSegment.setFrom(flightDetails.getInitBoardPointDetails().getInitTrueLocationId());
            	pnrSegment.setTo(flightDetails.getInitOffpointDetails().getInitTrueLocationId());
            	pnrSegment.setCarrier(flightDetails.getInitCompanyDetails().getInitMarketingCompany());

            	pnrSegment.setFlight(flightIdentification.getInitFlightNumber());
            	pnrSegment.setClassOfService(flightIdentification.getInitBookingClass());
            	
            	pnr.getSegments().setItem(segmentIndex, pnrSegment);
        		++segmentIndex;
        	}
        }

        return pnr;
    }
    
}
