/*
 * Chooses the miles breakdown for a recommendation in city pair pricing. The partition type of the
 * panel's miles catalog decides the lookup. For the fare family type, the recommendation's fare
 * family code is itself the partition. For cabin types, the code is first mapped through the fare
 * family map, and partitions without cost are recorded for the warning issued after the visit. The
 * chosen bound's catalog becomes the shared breakdown used later for PNRs and tickets.
 */
package com.dalrotia.ocg.standard.business.flexpricer.award;

import com.dalrotia.ocg.standard.business.farecommon.FareFunctionalException;
import com.dalrotia.ocg.standard.business.farecommon.entity.DayProposal;
import com.dalrotia.ocg.standard.business.farecommon.entity.FarePartition;
import com.dalrotia.ocg.standard.business.farecommon.entity.FarePartitionType;
import com.dalrotia.ocg.standard.business.farecommon.entity.ItineraryMilesCost;
import com.dalrotia.ocg.standard.business.farecommon.entity.MilesCostCatalog;
import com.dalrotia.ocg.standard.business.farecommon.entity.Panel;
import com.dalrotia.ocg.standard.business.farecommon.entity.Recommendation;
import com.dalrotia.ocg.standard.business.flexpricer.context.FlexPricerContext;

public class CityPairAmountSetCommand extends AmountSetCommand
{
   protected CityPairAmountSetCommand(
      FlexPricerContext context, FareFamilyToFarePartitionMap map )
   {
      super( context, map );
   }

   private boolean milesPerCabin( MilesCostCatalog milesCost )
   {
      return FarePartitionType.CABIN_BE.equals( milesCost.getFarePartitionType() )
         || FarePartitionType.CABIN_CS.equals( milesCost.getFarePartitionType() );
   }

   private boolean milesPerFareFamily( MilesCostCatalog milesCost )
   {
      return FarePartitionType.FARE_FAMILY.equals( milesCost.getFarePartitionType() );
   }

   @Override
   public boolean visitRecommendation( Recommendation rec, DayProposal dayProposal,
      Panel panel ) throws FareFunctionalException
   {
      MilesCostCatalog milesCost = panel.getSearchInfo().getMilesCostCatalog();
      // Trip type "M" always reads bound 0; other trip types use the panel's own bound id.
      int boundId = panel.getSearchInfo().getTripType().equals( "M" ) ? 0 : panel
         .getBoundId();

      if( milesPerFareFamily( milesCost ) )
      {
         // Fare family catalogs are keyed by the fare family code itself, with no mapping.
         String ff = toCode( rec.getFareFamily() );
         ItineraryMilesCost itineraryCost = milesCost
            .getItineraryMilesCostForFarePartition( new FarePartition( ff ) );

         setMilesBreakDown( getBoundMilesCostBreakDown( boundId, itineraryCost, ff ) );
         setRecommendationMilesCost( rec, getMilesBreakDown() );
      }
      else
         if( milesPerCabin( milesCost ) )
         {
            String farePartition = mapFromFareFamily( toCode( rec.getFareFamily() ) );
            ItineraryMilesCost itineraryCost = milesCost
               .getItineraryMilesCostForFarePartition( new FarePartition(
                  farePartition ) );

            // Without itinerary cost for the mapped partition, the partition and fare family are
            // recorded as undefined and the breakdown is not replaced.
            if( itineraryCost != null )
            {
               setMilesBreakDown( getBoundMilesCostBreakDown( boundId, itineraryCost,
                  farePartition ) );
               setRecommendationMilesCost( rec, getMilesBreakDown() );
            }
            else
               addUndefinedInfo( farePartition, rec.getFareFamily() );
         }

      // True when a breakdown is held; when neither branch assigned one, the value stored for an
      // earlier recommendation is what gets tested.
      return getMilesBreakDown() != null;
   }
}
