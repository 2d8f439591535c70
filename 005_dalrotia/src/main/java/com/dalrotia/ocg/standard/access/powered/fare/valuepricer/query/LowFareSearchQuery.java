/*
 * Assembles the request map for a value pricer search. The constructor creates one inner map,
 * m_query, and adds it under Fare_ValuePricerSearch, and every setter and adder writes its part
 * into that inner map rather than into this object. Parts built by the other query classes go in
 * through their getDataMap. The set methods store with put and the add methods with add, and each
 * method returns this on success so calls can be chained.
 */
package com.dalrotia.ocg.standard.access.powered.fare.valuepricer.query;

import com.dalrotia.ocg.standard.access.standard.fare.util.DataHashMap;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * This class is used as model to build a low fare search query
 */
public class LowFareSearchQuery extends DataHashMap
{

   private static final String MESSAGE_ACTION_TAG = "messageAction";
   private static final String PASSENGER_TAG = "passenger";
   private static final String TAX_DETAILS_TAG = "taxDetails";
   private static final String PRICING_DETAILS_TAG = "pricingDetails";
   private static final String ITINERARY_VALUES_TAG = "itineraryValues";
   private static final String REQUESTED_SEGMENT_TAG = "requestedSegment";
   private static final String LOW_FARE_SEARCH_QUERY_TAG = "Fare_ValuePricerSearch";

   protected DataMap m_query = null;

   public static DataMap buildDataMap()
   {
      return VerbHandler.buildDataMap();
   }

   public LowFareSearchQuery()
   {
      super(VerbHandler.buildDataMap());
      m_query = buildDataMap();
      add(LOW_FARE_SEARCH_QUERY_TAG, m_query);
   }

   public static LowFareSearchQuery newLowFareSearchQuery()
   {
      return new LowFareSearchQuery();
   }

   /**
    * Unlike the other methods, a null messageAction makes this return null instead of this, so a
    * call chained after it needs a non-null argument.
    */
   public LowFareSearchQuery setMessageAction(MessageAction messageAction)
   {
      if (messageAction == null)
      {
         return null;
      }
      if (m_query == null)
      {
         return null;
      }
      m_query.put(MESSAGE_ACTION_TAG, messageAction.getDataMap());
      return this;
   }

   /**
    * A null passenger is skipped and this is returned; each non-null passenger is added under
    * passenger, one call per passenger.
    */
   public LowFareSearchQuery addPassenger(Passenger passenger)
   {
      if (passenger == null)
      {
         return this;
      }

      m_query.add(PASSENGER_TAG, passenger.getDataMap());

      return this;
   }

   public LowFareSearchQuery setPricingDetails(PricingDetails pricingDetails)
   {
      if (pricingDetails == null)
      {
         return this;
      }

      m_query.put(PRICING_DETAILS_TAG, pricingDetails.getDataMap());

      return this;
   }

   /**
    * A null cabin adds nothing. The cabin code goes into a new itineraryCabinOption map. Only when
    * isCabinForAtLeastOneSegment is true does that map also get a cabinQualifier map with
    * atLeastOneSegment set to RC; with false it carries the cabin code alone.
    */
   public LowFareSearchQuery setItineraryCabinOption(String requestedCabin, boolean isCabinForAtLeastOneSegment)
   {
      if (requestedCabin != null)
      {
         DataMap itineraryCabinOption = buildDataMap();
         itineraryCabinOption.put("cabinCode", requestedCabin);

         if (isCabinForAtLeastOneSegment)
         {
            DataMap cabinQualifier = buildDataMap();
            cabinQualifier.put("atLeastOneSegment", "RC");
            itineraryCabinOption.put("cabinQualifier", cabinQualifier);
         }

         m_query.put("itineraryCabinOption", itineraryCabinOption);
      }

      return this;
   }

   public LowFareSearchQuery setItineraryCategoryOption(CategoryOption categoryOption)
   {
      if (categoryOption != null)
      {
         m_query.put("itineraryCategoryOption", categoryOption.getDataMap());
      }

      return this;
   }

   public LowFareSearchQuery addItineraryValues(ItineraryValues itineraryValues)
   {
      if (itineraryValues == null)
      {
         return this;
      }
      if (m_query == null)
      {
         return null;
      }
      m_query.add(ITINERARY_VALUES_TAG, itineraryValues.getDataMap());
      return this;
   }

   public LowFareSearchQuery addRequestedSegment(RequestedSegment requestedSegment)
   {
      if (requestedSegment == null)
      {
         return this;
      }
      if (m_query == null)
      {
         return null;
      }
      m_query.add(REQUESTED_SEGMENT_TAG, requestedSegment.getDataMap());
      return this;
   }

   public LowFareSearchQuery addItineraryAirlineOption(ItineraryAirlineOption itineraryAirlineOption)
   {
      if (itineraryAirlineOption != null)
      {
         m_query.add("itineraryAirlineOption", itineraryAirlineOption.getDataMap());
      }

      return this;
   }

}
