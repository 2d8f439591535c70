/*
 * Fills in award miles amounts on the recommendations, PNRs and tickets of a fare shopper while it
 * is visited, and reports fare partitions or fare families for which no miles were found. A
 * subclass's visitRecommendation chooses the traveller miles catalog for a recommendation and
 * stores it with setMilesBreakDown. visitPnr and visitTicket then read that shared breakdown, so
 * it must be stored before they run. visitPnr seeds the PNR total, and visitTicket sets each
 * ticket's miles and adds ticket count times per-type miles to the recommendation and PNR totals.
 * Gaps collected through addUndefinedInfo become one user warning plus error logs in afterVisit.
 */
package com.dalrotia.ocg.standard.business.flexpricer.award;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.standard.business.fare.CommonMessages;
import com.dalrotia.ocg.standard.business.farecommon.EventLogItem;
import com.dalrotia.ocg.standard.business.farecommon.FareFunctionalException;
import com.dalrotia.ocg.standard.business.farecommon.entity.BoundMilesCost;
import com.dalrotia.ocg.standard.business.farecommon.entity.DayProposal;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareFamilyCS;
import com.dalrotia.ocg.standard.business.farecommon.entity.FarePartition;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareShopper;
import com.dalrotia.ocg.standard.business.farecommon.entity.ItineraryMilesCost;
import com.dalrotia.ocg.standard.business.farecommon.entity.Miles;
import com.dalrotia.ocg.standard.business.farecommon.entity.Panel;
import com.dalrotia.ocg.standard.business.farecommon.entity.PnrTickets;
import com.dalrotia.ocg.standard.business.farecommon.entity.Recommendation;
import com.dalrotia.ocg.standard.business.farecommon.entity.Ticket;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerMilesCatalog;
import com.dalrotia.ocg.standard.business.farecommon.util.ListMessageHandler;
import com.dalrotia.ocg.standard.business.farecommon.util.MilesHelper;
import com.dalrotia.ocg.standard.business.flexpricer.FareShopperVisitor;
import com.dalrotia.ocg.standard.business.flexpricer.FlexPricerMessages;
import com.dalrotia.ocg.standard.business.flexpricer.context.FlexPricerContext;

import java.util.Iterator;
import java.util.Set;
import java.util.TreeSet;

public class AmountSetCommand extends FareShopperVisitor.DefaultCommand
{
   private static final Logger   LOGGER          = LoggerFactory
                                                       .getLogger( AmountSetCommand.class );
   /**
    * Breakdown chosen for the recommendation being visited; visitPnr and visitTicket share it, and
    * only setMilesBreakDown replaces it.
    */
   private TravellerMilesCatalog m_MilesBreakDown;

   protected static TravellerMilesCatalog getBoundMilesCostBreakDown(
      int boundId,
      ItineraryMilesCost itineraryMilesCost, String farePartition )
   {
      // Returns null when the itinerary cost has no entry for this bound; otherwise returns the
      // catalog held for the fare partition built from the given code.
      BoundMilesCost boundCost = itineraryMilesCost.getBoundMilesCostById( boundId );

      return ( boundCost == null )
         ? null
         : boundCost
            .getMilesCostForFarePartition( new FarePartition( farePartition ) );
   }

   protected static void setPnrMilesCost( PnrTickets pnr,
      TravellerMilesCatalog milesCost )
   {
      // Without per-traveller detail the PNR gets the whole tax-exclusive PNR miles. With detail
      // it starts at zero, so that visitTicket can add each ticket group's cost.
      if( !milesCost.hasDetail() )
      {
         pnr.getAmount()
            .setMiles( MilesHelper.create( milesCost.getTaxesExclusivePNRMiles() ) );
      }
      else
         pnr.getAmount().setMiles( MilesHelper.create( 0 ) );
   }

   protected static void setRecommendationMilesCost( Recommendation rec,
      TravellerMilesCatalog milesCost )
   {
      // A null catalog leaves the recommendation amount untouched.
      if( milesCost == null )
         return;

      if( !milesCost.hasDetail() )
      {
         rec.getAmount()
            .setMiles( MilesHelper.create( milesCost.getTaxesExclusivePNRMiles() ) );
      }
      else
         rec.getAmount().setMiles( MilesHelper.create( 0 ) );
   }

   protected static String toCode( FareFamilyCS fareFamily )
   {
      return fareFamily.getCodeDescriptor().getCode();
   }

   /**
    * TreeSets keep the reported codes sorted and drop duplicates, so a fare family met on many
    * recommendations is logged once.
    */
   private TreeSet                     m_UndefinedFarePartitions;
   private FareFamilyToFarePartitionMap m_FareFamilyToFarePartitionMap;
   private TreeSet                     m_UndefinedMapping;

   /**
    * Both undefined sets start empty; the map is read only by mapFromFareFamily.
    */
   protected AmountSetCommand(
      FlexPricerContext context,
      FareFamilyToFarePartitionMap map )
   {
      super( context );
      m_UndefinedFarePartitions = new TreeSet();
      m_UndefinedMapping = new TreeSet();
      m_FareFamilyToFarePartitionMap = map;
   }

   protected final void addUndefinedInfo( String farePartition,
      FareFamilyCS ff )
   {
      // Either argument may be null; only the non-null ones are recorded.
      if( ff != null )
         m_UndefinedMapping.add( toCode( ff ) );

      if( farePartition != null )
         m_UndefinedFarePartitions.add( farePartition );
   }

   @Override
   public void afterVisit( FareShopper fs ) throws FareFunctionalException
   {
      generateWarningForIncompleteMilesInfo();
   }

   private void defineWarning( StringBuffer strBuf, Set undefinedTreeSet )
   {
      // Joins the set into the buffer with commas; for example, {"B","E"} added to an empty buffer
      // gives "B,E".
      Iterator it = undefinedTreeSet.iterator();
      while( it.hasNext() )
      {
         if( strBuf.length() == 0 )
            strBuf.append( it.next() );
         else
            strBuf.append( "," + it.next() );
      }
   }

   private void generateWarningForIncompleteMilesInfo()
   {
      if( getUndefinedFarePartitions().size() > 0
         || getUndefinedMapping().size() > 0 )
      {
         // One user message is added however many gaps there are; the specific codes go only to
         // the log.
         ListMessageHandler.addUserMessage(
            FlexPricerMessages.WARNING_SOME_FARE_PARTITIONS_HAVE_NO_DEFINED_MILES_COST,
            "Some fare partitions have no miles defined",
            getContext().getErrorList() );
         StringBuffer strBuf = new StringBuffer();
         if( getUndefinedFarePartitions().size() > 0 )
         {
            defineWarning( strBuf, getUndefinedFarePartitions() );
            LOGGER
               .error( "No miles defined in input for the following fare partitions: "
                  + strBuf.toString() );
         }

         if( getUndefinedMapping().size() > 0 )
         {
            // A fresh buffer keeps the fare family list from being appended to the fare partition
            // list.
            strBuf = new StringBuffer();
            defineWarning( strBuf, getUndefinedMapping() );
            LOGGER
               .error( "No mapping is defined for the following fare family: "
                  + strBuf.toString() );
         }
      }
   }

   protected TravellerMilesCatalog getMilesBreakDown()
   {
      return m_MilesBreakDown;
   }

   private Set getUndefinedFarePartitions()
   {
      return m_UndefinedFarePartitions;
   }

   private Set getUndefinedMapping()
   {
      return m_UndefinedMapping;
   }

   protected String mapFromFareFamily( String fareFamily )
   {
      return m_FareFamilyToFarePartitionMap.getFarePartition( fareFamily );
   }

   protected void setMilesBreakDown( TravellerMilesCatalog milesDetail )
   {
      m_MilesBreakDown = milesDetail;
   }

   protected void updatePnrMiles( PnrTickets pnr, Miles totalMilesCostForType )
   {
      // Adds only to a PNR whose miles were already set, as setPnrMilesCost does; null miles are
      // left as they are.
      if( pnr.getAmount().getMiles() != null )
      {
         Miles pnrOldMilesCost = pnr.getAmount().getMiles();
         pnr.getAmount().setMiles(
            MilesHelper.add( pnrOldMilesCost, totalMilesCostForType ) );
      }
   }

   protected void updateRecommendationMiles( Recommendation rec,
      Miles totalMilesCostForType )
   {
      // Adds only when the recommendation already holds a tax-exclusive miles value, as it does
      // after setRecommendationMilesCost.
      if(rec.getAmount().getMiles().getMilesTaxExclusive() != null)
      {
         Miles recOldMilesCost = rec.getAmount().getMiles();
         rec.getAmount().setMiles(
            MilesHelper.add( recOldMilesCost, totalMilesCostForType ) );
      }
   }

   @Override
   public boolean visitPanel( Panel panel ) throws FareFunctionalException
   {
      // Returns whether the panel's search info holds the miles cost catalog that the subclasses'
      // visitRecommendation reads.
      return panel.getSearchInfo().hasMilesCostCatalog();
   }

   @Override
   public boolean visitPnr( PnrTickets pnr, Recommendation rec,
      DayProposal dayProposal, Panel panel ) throws FareFunctionalException
   {
      if( pnr.getAmount() != null )
      {
         setPnrMilesCost( pnr, getMilesBreakDown() );
      }

      // Reports whether the breakdown has per-traveller detail, the case in which the PNR total
      // was just reset to zero so it can be built up ticket by ticket.
      return getMilesBreakDown().hasDetail();
   }

   @Override
   public boolean visitRecommendation( Recommendation rec,
      DayProposal dayProposal, Panel panel ) throws FareFunctionalException
   {
      return true;
   }

   @Override
   public void visitTicket( Ticket ticket, PnrTickets pnr, Recommendation rec,
      DayProposal dayProposal, Panel panel ) throws FareFunctionalException
   {
      Miles milesForTravellerType = getMilesBreakDown().getMilesOfTravellerType( ticket
         .getTravellerType() );
      // A traveller type missing from the breakdown throws a functional error instead of leaving
      // the ticket without miles.
      if( milesForTravellerType != null )
      {
         // Example: 2 tickets of a type priced at 10000 miles give 20000, which is added to both
         // totals, while the ticket itself keeps the per-ticket 10000.
         Miles totalMilesCostForType = MilesHelper.multiply( ticket
            .getNumberOfSuchTickets(), milesForTravellerType );
         ticket.getAmount().setMiles( milesForTravellerType );

         updateRecommendationMiles( rec, totalMilesCostForType );
         updatePnrMiles( pnr, totalMilesCostForType );
      }
      else
         throw new FareFunctionalException(
            CommonMessages.COMMON_ERROR,
            "Cannot find miles for " + ticket.getTravellerType(),
            new EventLogItem( 7, "MILES REDEMPTION" ) );
   }
}
