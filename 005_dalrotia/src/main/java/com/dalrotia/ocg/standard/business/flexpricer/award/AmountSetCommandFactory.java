/*
 * Picks the AmountSetCommand subclass for a pricing type and trip type, and gives each one the
 * same context and fare family map. Pricing type "C" gives a city pair command and "I" gives an
 * itinerary command. "O" gives an itinerary command when the trip type is also "O", and a one-way
 * display command otherwise.
 */
package com.dalrotia.ocg.standard.business.flexpricer.award;

import com.dalrotia.ocg.standard.business.flexpricer.context.FlexPricerContext;

public class AmountSetCommandFactory
{
   private FlexPricerContext          m_FlexPricerContext;
   private FareFamilyToFarePartitionMap m_FareFamilyToFarePartitionMap;

   private static boolean isCityPair( String pricingType )
   {
      return "C".equals( pricingType );
   }

   private static boolean isItinerary( String pricingType )
   {
      return "I".equals( pricingType );
   }

   private static boolean isOneway( String tripType )
   {
      return "O".equals( tripType );
   }

   private static boolean isOnewayDisplay( String pricingType )
   {
      return "O".equals( pricingType );
   }

   public AmountSetCommandFactory(
      FlexPricerContext context, FareFamilyToFarePartitionMap map )
   {
      m_FareFamilyToFarePartitionMap = map;
      m_FlexPricerContext = context;
   }

   public AmountSetCommand createAmountSetCommand( String pricingType, String tripType )
   {
      if( isCityPair( pricingType ) )
      {
         return new CityPairAmountSetCommand( m_FlexPricerContext,
            m_FareFamilyToFarePartitionMap );
      }
      else
         if( isItinerary( pricingType ) )
         {
            return new ItineraryAmountSetCommand( m_FlexPricerContext,
               m_FareFamilyToFarePartitionMap );
         }
         else
            if( isOnewayDisplay( pricingType ) )
               return isOneway( tripType ) ? new ItineraryAmountSetCommand(
                  m_FlexPricerContext, m_FareFamilyToFarePartitionMap )
                  : new OnewayDisplayAmountSetCommand( m_FlexPricerContext,
                     m_FareFamilyToFarePartitionMap );

      // Any other pricing type, null included, yields null, so callers must check the result.
      return null;
   }
}
