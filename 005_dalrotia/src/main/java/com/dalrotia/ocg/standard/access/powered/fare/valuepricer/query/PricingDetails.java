/*
 * Collects the ticketing settings of a search in two maps made by the constructor. The ticketing
 * map holds an indicators map and receives the locations, identity numbers and price to beat. The
 * currencyOverrideForFare map receives currency2 entries. Both maps are added at construction even
 * if no setter is ever called, and the setters skip null strings or a zero price and return this
 * for chaining.
 */
package com.dalrotia.ocg.standard.access.powered.fare.valuepricer.query;

import com.dalrotia.ocg.standard.access.standard.fare.util.DataHashMap;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * This class encapsulate the ticketing setting used in the fare search.
 */
public class PricingDetails extends DataHashMap
{

   // Pricing action for low fare search
   private static final String TICKETING = "ticketing";
   private static final String INDICATORS = "indicators";
   private static final String CODE = "code";
   private static final String PRODUCT = "product";
   private static final String DATE = "date";
   private static final String LOCATION = "location";
   private static final String SALES_LOCATION = "salesLocation";
   private static final String CITY = "city";
   private static final String SALES_CITY = "salesCity";
   private static final String COUNTRY = "country";
   private static final String SALES_COUNTRY = "salesCountry";
   private static final String IDENTITY = "identity";
   private static final String CORPORATE_NUMBER = "corporateNumber";
   private static final String CORPORATE_NUMBER_PREFIX = "C";
   private static final String PRIVATE_FARE_NUMBER = "privateFaresArcNumber";
   private static final String PRICE_TO_BEAT = "priceToBeat";
   private static final String CURRENCY_OVERRIDE_FOR_FARE = "currencyOverrideForFare";
   private static final String CURRENCY2 = "currency2";

   protected static final int MAX_NUMBER_OF_INDICATORS = 20;

   protected DataMap m_ticketing = null;
   protected DataMap m_currencyOverrideForFare = null;
   protected DataMap m_indicators = null;
   protected DataMap m_identityNumbers = null;

   public static DataMap buildDataMap()
   {
      return VerbHandler.buildDataMap();
   }

   public PricingDetails()
   {
      super(VerbHandler.buildDataMap());

      m_ticketing = buildDataMap();
      m_currencyOverrideForFare = buildDataMap();

      add(TICKETING, m_ticketing);
      m_indicators = buildDataMap();
      m_ticketing.put(INDICATORS, m_indicators);
      add(CURRENCY_OVERRIDE_FOR_FARE, m_currencyOverrideForFare);
   }

   public static PricingDetails newPricingDetails()
   {
      return new PricingDetails();
   }

   /**
    * Each non-null code is added with add under the same code key of the one indicators map inside
    * ticketing.
    */
   public PricingDetails addIndicator(String code)
   {
      if (code != null)
      {
         m_indicators.add(CODE, code);
      }

      return this;
   }

   /**
    * The identity map is made on first use by either this method or setPrivateFareNumber and is
    * then reused, so corporate and private fare numbers share it. The corporate number gets the
    * prefix C, so 12345 is stored as C12345.
    */
   public PricingDetails setCorporateNumber(String corporateNumber)
   {
      if (corporateNumber != null)
      {
         if (m_identityNumbers == null)
         {
            m_identityNumbers = buildDataMap();
            m_ticketing.put(IDENTITY, m_identityNumbers);
         }

         m_identityNumbers.add(CORPORATE_NUMBER, CORPORATE_NUMBER_PREFIX + corporateNumber);
      }

      return this;
   }

   public PricingDetails setPrivateFareNumber(String privateNumber)
   {
      if (privateNumber != null)
      {
         if (m_identityNumbers == null)
         {
            m_identityNumbers = buildDataMap();
            m_ticketing.put(IDENTITY, m_identityNumbers);
         }

         m_identityNumbers.add(PRIVATE_FARE_NUMBER, privateNumber);
      }

      return this;
   }

   /**
    * Adds under salesLocation a map with salesCity, while setPointOfTicketing adds under location
    * a map with city; both go into ticketing.
    */
   public PricingDetails setPointOfSale(String salesCity)
   {
      if (salesCity != null)
      {
         // Add the sales location
         DataMap salesLocation = VerbHandler.buildDataMap();
         salesLocation.put(SALES_CITY, salesCity);
         m_ticketing.add(SALES_LOCATION, salesLocation);
      }

      return this;
   }

   public PricingDetails setPointOfTicketing(String city)
   {
      if (city != null)
      {
         DataMap location = buildDataMap();
         location.put(CITY, city);
         m_ticketing.add(LOCATION, location);
      }

      return this;
   }

   /**
    * Zero means no price and nothing is written. Any other value, negative included, is stored as
    * Java's double text, so 250 becomes 250.0 and 99.5 stays 99.5.
    */
   public PricingDetails setPriceToBeat(double priceToBeat)
   {
      if (priceToBeat != 0.0D)
      {
         m_ticketing.put(PRICE_TO_BEAT, "" + priceToBeat);
      }

      return this;
   }

   /**
    * Each non-null currency code becomes a map with code, added under currency2 in the
    * currencyOverrideForFare map.
    */
   public PricingDetails setCurrency2(String currencyCode)
   {
      if (currencyCode != null)
      {
         DataMap currency2 = buildDataMap();
         currency2.put(CODE, currencyCode);
         m_currencyOverrideForFare.add(CURRENCY2, currency2);
      }

      return this;
   }
}
