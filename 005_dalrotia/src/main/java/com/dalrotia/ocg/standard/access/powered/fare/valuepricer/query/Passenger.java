/*
 * Builds one passenger entry of the search from a traveller map that holds passengerIndicators and
 * a fare list that holds passengerType code maps. Both are created in the constructor and kept in
 * fields, so later calls append to them. newPassenger fixes the type and an optional discount
 * code, and addTraveller then records a reference number and marks infants.
 */
package com.dalrotia.ocg.standard.access.powered.fare.valuepricer.query;

import com.dalrotia.ocg.standard.access.standard.fare.util.DataHashMap;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * This class is used as model to build a passenger
 * 
 * <p>
 * The passenger has a passenger reference number and a passenger type code, ADT by default.
 * </p>
 */
public final class Passenger extends DataHashMap
{
   private static final String REFERENCE_NUMBER_TAG = "referenceNumber";
   private static final String PASSENGER_TYPE_TAG = "passengerType";
   private static final String INFANT_INDICATOR_TAG = "infantIndicator";
   private static final String CODE_TAG = "code";
   private static final String PASSENGER_INDICATORS_TAG = "passengerIndicators";
   private static final String TRAVELLER_TAG = "traveller";
   private static final String FARE_TAG = "fare";

   private DataMap m_traveller = null;
   private DataList m_fare = null;

   // internal variable used to set the ptc code and the inf_indicator
   private String m_passengerType;

   public static DataMap buildDataMap()
   {
      return VerbHandler.buildDataMap();
   }

   public Passenger()
   {
      super(VerbHandler.buildDataMap());
      m_traveller = buildDataMap();
      m_fare = new DataList();
      add(TRAVELLER_TAG, m_traveller);
      put(FARE_TAG, m_fare);
   }

   public static Passenger newPassenger(String passengerType, String ptcDiscount, boolean isCumulativeDiscount)
   {
      Passenger passenger = new Passenger();
      passenger.setPassengerType(passengerType);
      // The discount code is added as a second passengerType entry only when it is non-null and
      // isCumulativeDiscount is true. For a null type with discount X and true, the fare list
      // holds ADT, then X.
      if (null != ptcDiscount && isCumulativeDiscount)
      {
         passenger.addPtc(ptcDiscount);
      }

      return passenger;
   }

   public void addTraveller(final int referenceNumber)
   {
      DataMap passengerIndicators = buildDataMap();
      passengerIndicators.add(REFERENCE_NUMBER_TAG, "" + referenceNumber);

      // m_passengerType must have been set through newPassenger, which the default constructor
      // does not do. Only the exact upper-case INF adds infantIndicator 1. A reference number of 2
      // is stored as the string 2.
      if (m_passengerType.equals("INF"))
      {
         passengerIndicators.add(INFANT_INDICATOR_TAG, "1");
      }

      m_traveller.add(PASSENGER_INDICATORS_TAG, passengerIndicators);

      return;
   }

   private void setPassengerType(String passengerType)
   {

      if (passengerType == null)
      {
         passengerType = "ADT";
      }

      m_passengerType = passengerType;

      // Add the passenger type
      addPtc(passengerType);
   }

   private void addPtc(String ptc)
   {
      DataMap dmPassengerTypeCode = buildDataMap();
      dmPassengerTypeCode.add(CODE_TAG, ptc);

      DataMap dmPassengerType = buildDataMap();
      dmPassengerType.put(PASSENGER_TYPE_TAG, dmPassengerTypeCode);

      m_fare.add(dmPassengerType);
   }

}
