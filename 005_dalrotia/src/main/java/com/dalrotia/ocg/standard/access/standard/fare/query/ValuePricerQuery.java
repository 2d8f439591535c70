/*
 * Translates a value-pricer request into a low-fare search query and returns that query's data
 * map. processRequest runs a fixed sequence of protected steps, and each step reads from the
 * request, adds one part to the query and returns the query for the next step. Passenger numbering
 * runs first because it leaves the occupied-seat count in an instance field, which processRequest
 * later reads to build the itinerary values. Requested segments are added last, after the
 * itinerary-wide pricing, cabin, category and airline options.
 */
package com.dalrotia.ocg.standard.access.standard.fare.query;

import com.dalrotia.ocg.standard.access.interfaces.fare.ValuePricerRequestInterface;
import com.dalrotia.ocg.standard.access.powered.fare.valuepricer.query.AirlineOption;
import com.dalrotia.ocg.standard.access.powered.fare.valuepricer.query.CategoryOption;
import com.dalrotia.ocg.standard.access.powered.fare.valuepricer.query.ConnectionOption;
import com.dalrotia.ocg.standard.access.powered.fare.valuepricer.query.ItineraryAirlineOption;
import com.dalrotia.ocg.standard.access.powered.fare.valuepricer.query.ItineraryValues;
import com.dalrotia.ocg.standard.access.powered.fare.valuepricer.query.LowFareSearchQuery;
import com.dalrotia.ocg.standard.access.powered.fare.valuepricer.query.MessageAction;
import com.dalrotia.ocg.standard.access.powered.fare.valuepricer.query.Passenger;
import com.dalrotia.ocg.standard.access.powered.fare.valuepricer.query.PricingDetails;
import com.dalrotia.ocg.standard.access.powered.fare.valuepricer.query.RequestedSegment;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * The seat count field is overwritten by every processPassengers call and read back by
 * processRequest within the same call, so the two must run in that order on one instance.
 */
public class ValuePricerQuery {
   
   /**
    * Type given to the single extra passenger group that collects infants who do not get a
    * traveller number of their own.
    */
   protected final String INFANT_TAG = "INF";
   
   /**
    * A traveller type of CHD is sent as CH instead; every other type passes through unchanged.
    */
   protected final String BAD_CHILD_TAG = "CHD";
   
   protected final String GOOD_CHILD_TAG = "CH";
   
   protected final String DAY_AFTER = "DA";
   
   /**
    * Count of traveller numbers handed out by the last processPassengers run, including infants
    * numbered inside their adult's group; zero until that method has run.
    */
   private int numberOfOccupiedSeats = 0;
   
   protected final String TIME_FRAME_WINDOW_HOURS = "TH";
   
   /**
    * Each step reuses the query returned by the step before it; running the itinerary values
    * before processPassengers would send a stale or zero seat count.
    */
   public DataMap processRequest(ValuePricerRequestInterface request) {

      LowFareSearchQuery lowFareSearchQuery = null;
      
      lowFareSearchQuery = LowFareSearchQuery.newLowFareSearchQuery();

      MessageAction messageAction = MessageAction.newMessageAction();

      lowFareSearchQuery.setMessageAction(messageAction);

      lowFareSearchQuery = processPassengers(request, lowFareSearchQuery);

      lowFareSearchQuery = processPricingDetails(request, lowFareSearchQuery);

      lowFareSearchQuery = processItineraryCabinOption(request, lowFareSearchQuery);

      lowFareSearchQuery = processItineraryCategoryOption(request, lowFareSearchQuery);

      lowFareSearchQuery = processAirlineOption(request, lowFareSearchQuery);

      ItineraryValues itineraryValues = new ItineraryValues();

      // With no occupied seats the unit is "DA", otherwise the seat count is sent as passengers
      itineraryValues.addUnit("" + numberOfOccupiedSeats, numberOfOccupiedSeats == 0 ? DAY_AFTER : "PX");

      // The itinerary-wide time window is taken from segment 0 and is sent even when it is zero,
      // unlike the per-segment window, which is skipped at zero.
      itineraryValues.addUnit("" + request.getTimeWindow(0), TIME_FRAME_WINDOW_HOURS);

      lowFareSearchQuery = lowFareSearchQuery.addItineraryValues(itineraryValues);
      
      lowFareSearchQuery = processRequestedSegment(request, lowFareSearchQuery);

      return lowFareSearchQuery.getDataMap();

   }

   /**
    * Numbers travellers from 1 across all passenger types in request order, builds one passenger
    * group per type, and records how many numbers were used. Example: two ADT travellers, the
    * first with an infant, and no discount code give ADT numbers 1 and 2, an INF group holding 1,
    * and a seat count of 2.
    */
   protected LowFareSearchQuery processPassengers(ValuePricerRequestInterface request, LowFareSearchQuery lowFareSearchQuery) {
      
      int passengerNumberCounter = 1, numberofTravellers;
      
      Passenger infantPassenger = null;

      int numberOfPassengers = request.getNumberOfPaxTypes();

      for (int paxTypeIndex = 0; paxTypeIndex < numberOfPassengers; paxTypeIndex++) {
         
         String paxType = request.getTravellerType(paxTypeIndex);
         
         // A null traveller type throws NullPointerException here, so the request must supply a
         // type for every index below the type count.
         if (paxType.equals(BAD_CHILD_TAG))
            paxType = GOOD_CHILD_TAG;

         String ptcDiscountCode = request.getPTCDiscountCode(paxTypeIndex);

         // A discount code that differs from the traveller type makes the group carry both codes;
         // a null code, or one equal to the type, does not.
         boolean isMultiplePtcCodeNeeded = (ptcDiscountCode != null && !ptcDiscountCode.equals(paxType));

         numberofTravellers = request.getNumberOfTravellers(paxTypeIndex);

         Passenger passenger = Passenger.newPassenger(paxType, ptcDiscountCode, isMultiplePtcCodeNeeded);

         for (int travellerIndex = 0; travellerIndex < numberofTravellers; travellerIndex++) {
            
            passenger.addTraveller(passengerNumberCounter);
            
            if (request.hasInfant(paxTypeIndex, travellerIndex)) {
               
               // When the discount code equals the type, the infant takes the next number in the
               // adult's own group and so counts as a seat. Example: one ADT with discount code
               // ADT and an infant gives numbers 1 and 2 and a seat count of 2.
               if (ptcDiscountCode != null && !isMultiplePtcCodeNeeded) {
                  
                  passengerNumberCounter++;
                  
                  passenger.addTraveller(passengerNumberCounter);
                  
               } else {
                  
                  // Otherwise all infants share one INF group, created on first need with the
                  // discount settings of that first passenger type, and they reuse the adult's
                  // number without advancing the counter.
                  if (infantPassenger == null)
                     
                     infantPassenger = Passenger.newPassenger(INFANT_TAG, ptcDiscountCode, isMultiplePtcCodeNeeded);
                  
                  infantPassenger.addTraveller(passengerNumberCounter);
               }
            }
            // Runs once per traveller, so the next traveller or infant gets the following number.
            passengerNumberCounter++;
         }
         
         lowFareSearchQuery.addPassenger(passenger);
      }
      
      // The INF group is added only if at least one infant went into it, and it comes after all
      // regular groups.
      if (infantPassenger != null)
         
         lowFareSearchQuery.addPassenger(infantPassenger);

      // The counter starts at 1
      numberOfOccupiedSeats = passengerNumberCounter -1;

      return lowFareSearchQuery;
   }

   /**
    * Fare-type indicators are added in a fixed order, then the request's restrictions in index
    * order; all other fields are set after the indicators.
    */
   protected LowFareSearchQuery processPricingDetails(ValuePricerRequestInterface request, LowFareSearchQuery lowFareSearchQuery) {

      String pointOfSale = request.getPointOfSale();

      String pointOfTicketing = request.getPointOfTicketing();

      double priceToBeat = request.getPriceToBeat();

      String corporateNumber = request.getCorporateNumber();

      String discountCode = request.getDiscountCode();

      PricingDetails pricingDetails = PricingDetails.newPricingDetails();

      if (request.isPublishedFares())

         pricingDetails = pricingDetails.addIndicator("RP");

      if (request.isNegotiatedFares())

         pricingDetails = pricingDetails.addIndicator("RN");

      if (request.isUnifare())

         pricingDetails = pricingDetails.addIndicator("RU");

      if (request.isCorporateUnifares())

         pricingDetails = pricingDetails.addIndicator("RW");

      if (request.isCorporateFares())

         pricingDetails = pricingDetails.addIndicator("RC");

      if (request.priceOnlyPassengerTypeCode())

         pricingDetails.addIndicator("PTC");

      if (request.overrideCurrencyConversion())

         pricingDetails.addIndicator("CUC");

      if (request.overrideCurrencySelectionPricing())

         pricingDetails.addIndicator("CUS");

      // specified restrictions

      for (int index = 0; index < request.getNumberOfRestrictions(); index += 1) {

         // Each restriction string is added as an indicator exactly as given; with zero
         // restrictions none are added, and the count is re-read on each pass.
         pricingDetails.addIndicator(request.getRestriction(index));

      }

      pricingDetails = pricingDetails.setPointOfSale(pointOfSale);

      pricingDetails = pricingDetails.setPointOfTicketing(pointOfTicketing);

      // The corporate number is set only when corporate fares or corporate unifares are asked for;
      // the private fare number, price to beat and override currency are set in every case.
      if (request.isCorporateFares() || request.isCorporateUnifares())

         pricingDetails = pricingDetails.setCorporateNumber(corporateNumber);

      pricingDetails = pricingDetails.setPrivateFareNumber(discountCode);

      pricingDetails = pricingDetails.setPriceToBeat(priceToBeat);

      pricingDetails = pricingDetails.setCurrency2(request.getOverrideCurrency());

      lowFareSearchQuery.setPricingDetails(pricingDetails);

      return lowFareSearchQuery;
   }

   /**
    * Passes the requested cabin and the at-least-one-segment flag straight to the query without
    * checking them.
    */
   protected LowFareSearchQuery processItineraryCabinOption(ValuePricerRequestInterface request, LowFareSearchQuery lowFareSearchQuery) {

      String requestedCabin = request.getRequestedCabin();

      boolean isCabinForAtLeastOneSegment = request.isCabinForAtLeastOneSegment();

      lowFareSearchQuery = lowFareSearchQuery.setItineraryCabinOption(requestedCabin, isCabinForAtLeastOneSegment);

      return lowFareSearchQuery;
   }

   protected LowFareSearchQuery processItineraryCategoryOption(ValuePricerRequestInterface request, LowFareSearchQuery lowFareSearchQuery) {

      String itineraryCategoryOption = request.getFlightCategory();
      
      // A null flight category leaves the query without an itinerary category option; otherwise an
      // option holding that single category is set.
      if (itineraryCategoryOption != null) {
         
         CategoryOption categoryOption = CategoryOption.newCategoryOption();
         
         categoryOption.addCategory(itineraryCategoryOption);
         
         lowFareSearchQuery.setItineraryCategoryOption(categoryOption);
      }
      
      return lowFareSearchQuery;
   }

   /**
    * Builds up to two itinerary airline options, preferred then excluded, and adds each one only
    * when its count is above zero, so zero or negative counts add nothing.
    */
   protected LowFareSearchQuery processAirlineOption(ValuePricerRequestInterface request, LowFareSearchQuery lowFareSearchQuery) {

      ItineraryAirlineOption itineraryAirlineOption = ItineraryAirlineOption.newItineraryAirlineOption();

      int numberOfPreferredAirlines = request.getNumberOfPreferredAirlines();

      if (numberOfPreferredAirlines > 0) {
         
         String[] preferredAirlineList = null;

         preferredAirlineList = new String[numberOfPreferredAirlines];

         for (int preferredAirlineIndex = 0; preferredAirlineIndex < numberOfPreferredAirlines; preferredAirlineIndex++)

            preferredAirlineList[preferredAirlineIndex] = request.getPreferredAirline(preferredAirlineIndex);

         itineraryAirlineOption.setPreferredAirlines(preferredAirlineList);

      }

      if (numberOfPreferredAirlines > 0)

         lowFareSearchQuery = lowFareSearchQuery.addItineraryAirlineOption(itineraryAirlineOption);

      // A fresh option is created so the excluded list does not go into the same object that
      // already holds the preferred list.
      itineraryAirlineOption = ItineraryAirlineOption.newItineraryAirlineOption();

      int numberOfExcludedAirlines = request.getNumberOfExcludedAirlines();

      if (numberOfExcludedAirlines > 0) {
         
         String[] excludedAirlineList = null;

         excludedAirlineList = new String[numberOfExcludedAirlines];

         for (int excludedAirlineIndex = 0; excludedAirlineIndex < numberOfExcludedAirlines; excludedAirlineIndex++)

            excludedAirlineList[excludedAirlineIndex] = request.getExcludedAirline(excludedAirlineIndex);

         itineraryAirlineOption.setExcludedAirlines(excludedAirlineList);
      }

      if (numberOfExcludedAirlines > 0)

         lowFareSearchQuery = lowFareSearchQuery.addItineraryAirlineOption(itineraryAirlineOption);

      return lowFareSearchQuery;
   }

   /**
    * Adds one requested segment for each index from 0, in order. Each segment always gets its
    * origin, destination, departure date and time, and gets category, connection, airline and
    * time-window parts only when the request gives them.
    */
   protected LowFareSearchQuery processRequestedSegment(ValuePricerRequestInterface request, LowFareSearchQuery lowFareSearchQuery) {
      
      int numberOfSegments = request.getNumberOfSegments();
      
      for (int segmentIndex = 0; segmentIndex < numberOfSegments; segmentIndex++) {
         
         RequestedSegment requestedSegment = RequestedSegment.newRequestedSegment();
         
         String departurePoint = request.getDeparturePoint(segmentIndex);
         
         String arrivalPoint = request.getArrivalPoint(segmentIndex);
         
         requestedSegment.addOriginAndDestination(departurePoint, arrivalPoint);
         
         String categoryOptionCode = request.getFlightCategory(segmentIndex);
         
         // A null category for this segment leaves the segment without a category option.
         if (categoryOptionCode != null) {
            
            CategoryOption categoryOption = CategoryOption.newCategoryOption();
            
            categoryOption.addCategory(categoryOptionCode);
            
            requestedSegment.setCategoryOption(categoryOption);
         }

         // Preferred cities are tagged M and excluded cities X inside one connection option, with
         // preferred cities first; the option is attached only when at least one city was added.
         ConnectionOption connectionOption = ConnectionOption.newConnectionOption();

         int numberOfPreferredConnectingCities = request.getNumberOfPreferredConnectionCities(segmentIndex);

         for (int connectionCityIndex = 0; connectionCityIndex < numberOfPreferredConnectingCities; connectionCityIndex++)
            
            connectionOption.addConnectingCity(request.getPreferredConnectionCity(segmentIndex, connectionCityIndex), "M");

         int numberOfExcludedConnectingCities = request.getNumberOfExcludedConnectionCities(segmentIndex);
         
         for (int connectionCityIndex = 0; connectionCityIndex < numberOfExcludedConnectingCities; connectionCityIndex++)

            connectionOption.addConnectingCity(request.getExcludedConnectionCity(segmentIndex, connectionCityIndex), "X");

         if (numberOfExcludedConnectingCities > 0 || numberOfPreferredConnectingCities > 0)

            requestedSegment.setConnectionOption(connectionOption);

         // Preferred and excluded carriers go into two separate AirlineOption objects, and each is
         // added to the segment only when its count is above zero.
         AirlineOption airlineOption = new AirlineOption();

         int numberOfPreferredAirlines = request.getNumberOfPreferredAirlines(segmentIndex);

         if (numberOfPreferredAirlines > 0) {
            
            String[] preferredAirlineList = new String[numberOfPreferredAirlines];

            for (int preferredAirlineIndex = 0; preferredAirlineIndex < numberOfPreferredAirlines; preferredAirlineIndex++)

               preferredAirlineList[preferredAirlineIndex] = request.getPreferredAirline(segmentIndex, preferredAirlineIndex);

            airlineOption.setPreferredAirlines(preferredAirlineList);

            requestedSegment.addAirlineOption(airlineOption);

         }

         AirlineOption airlineOption2 = new AirlineOption();

         int numberOfExcludedAirlines = request.getNumberOfExcludedAirlines(segmentIndex);

         if (numberOfExcludedAirlines > 0) {
            
            String[] excludedAirlineList = new String[numberOfExcludedAirlines];
            
            for (int excludedAirlineIndex = 0; excludedAirlineIndex < numberOfExcludedAirlines; excludedAirlineIndex++)
               
               excludedAirlineList[excludedAirlineIndex] = request.getExcludedAirline(segmentIndex, excludedAirlineIndex);

            airlineOption2.setExcludedAirlines(excludedAirlineList);

            requestedSegment.addAirlineOption(airlineOption2);
         }

         String qualifier = request.getTimeOptionQualifier(segmentIndex);

         String departureDate = request.getDepartureDate(segmentIndex);

         String departureTime = request.getDepartureTime(segmentIndex);

         // The qualifier, date and time are passed through as the request gives them, with no null
         // check here.
         requestedSegment.addDepartureDateAndTime(qualifier, departureDate, departureTime);

         int timeWindowValue = request.getTimeWindow(segmentIndex);

         // A zero time window means none, so no time-window option is added for that segment.
         if (timeWindowValue != 0)

            requestedSegment.addTimeWindowOption(timeWindowValue);

         // Segments are appended in index order, so the query lists them in the same order as the
         // request.
         lowFareSearchQuery.addRequestedSegment(requestedSegment);
      }

      return lowFareSearchQuery;
   }
}
