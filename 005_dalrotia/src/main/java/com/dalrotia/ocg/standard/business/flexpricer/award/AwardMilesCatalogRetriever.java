/*
 * Fetches award miles cost catalogs from an external system before the fare shopper is processed,
 * and stores one on each panel's search info. filter decides whether the step runs.
 * preProcessFareShopper then builds a data map of site parameters and asks a facade for a minimum
 * miles cost catalog per panel. It tags each catalog as cabin based, optionally spreads it per
 * bound, and attaches it to its panel. Failures from the external system become fare functional or
 * fare technical exceptions, depending on the cause they wrap.
 */
package com.dalrotia.ocg.standard.business.flexpricer.award;

import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.TechnicalException;
import com.dalrotia.ocg.standard.business.farecommon.EventLogItem;
import com.dalrotia.ocg.standard.business.farecommon.FareFunctionalException;
import com.dalrotia.ocg.standard.business.farecommon.FareTechnicalException;
import com.dalrotia.ocg.standard.business.farecommon.MilesExternalSystemTechnicalException;
import com.dalrotia.ocg.standard.business.farecommon.entity.AwardMiles;
import com.dalrotia.ocg.standard.business.farecommon.entity.FarePartition;
import com.dalrotia.ocg.standard.business.farecommon.entity.FarePartitionType;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareShopper;
import com.dalrotia.ocg.standard.business.farecommon.entity.ItineraryMilesCost;
import com.dalrotia.ocg.standard.business.farecommon.entity.Miles;
import com.dalrotia.ocg.standard.business.farecommon.entity.MilesCostCatalog;
import com.dalrotia.ocg.standard.business.farecommon.entity.MilesOption;
import com.dalrotia.ocg.standard.business.farecommon.entity.Panel;
import com.dalrotia.ocg.standard.business.farecommon.entity.RedemptionOption;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerMilesCatalog;
import com.dalrotia.ocg.standard.business.farecommon.extern.util.FareDatabaseHandler;
import com.dalrotia.ocg.standard.business.farecommon.miles.ebms.util.EbmsHelper;
import com.dalrotia.ocg.standard.business.flexpricer.FareShopperPreProcessor;
import com.dalrotia.ocg.standard.business.flexpricer.FlexPricerMessages;
import com.dalrotia.ocg.standard.business.flexpricer.api.RequestOptions;
import com.dalrotia.ocg.standard.business.flexpricer.context.FlexPricerContext;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.List;

public class AwardMilesCatalogRetriever implements FareShopperPreProcessor
{
   /**
    * Site parameter value meaning that no external miles system is configured.
    */
   private static final String NONE              = "NONE";
   private final RequestOptions m_requestOptions;

   private static String[] ocVerbHandlerParams()
   {
      // Names of site parameters that are copied into the data map passed to the facade.
      return new String[] { "SITE_MILES_OC_URL", "SITE_MILES_TEST_OC" };
   }

   public AwardMilesCatalogRetriever(
      RequestOptions options )
   {
      m_requestOptions = options;
   }

   private FareFunctionalException adaptToFareFunctionalException(
      MilesExternalSystemTechnicalException exception )
   {
      // The caller has already checked that the cause is a FunctionalException; its error code and
      // message are passed on as the API sub-error.
      int msgErrorCode = ( (FunctionalException)exception.getCause() )
         .getError()
         .getCode();

      return new ExternalSystemSARRetrievalException(
         FlexPricerMessages.NO_RECO_FOUND_API,
         "Receiving error from SAR Miles External System",
         msgErrorCode,
         ( (FunctionalException)exception.getCause() ).getMessage(),
         new EventLogItem( 10, "SAR_RETRIEVAL" ) );
   }

   private FareTechnicalException adaptToFareTechnicalException(
      MilesExternalSystemTechnicalException exception )
   {
      return new FareTechnicalException(
         FlexPricerMessages.CANNOT_CONTACT_EXTERNAL_SYSTEM,
         "Cannot contact external system due to technical exception",
         exception );
   }

   private void convertInMilesPerBound( MilesCostCatalog redemptionCost,
      int numberOfBounds )
   {
      // A single bound, or a catalog without itinerary cost per fare partition, leaves the miles
      // unchanged.
      if( numberOfBounds != 1 && redemptionCost.hasItineraryCostPerFarePartition() )
      {
         FarePartition[] farePartitions = redemptionCost.getFarePartitions();
         for( FarePartition farePartition : farePartitions )
         {
            ItineraryMilesCost itineraryMilesCost = redemptionCost
               .getItineraryMilesCostForFarePartition( farePartition );
            // Partitions without a defined miles cost are skipped.
            if( itineraryMilesCost.isMilesCostDefined() )
            {
               TravellerMilesCatalog travellerMilesCatalog = itineraryMilesCost
                  .getTravellerMilesCatalog();

               Miles miles = travellerMilesCatalog.getPNRMiles();

               AwardMiles awardMiles = miles.getAwardMiles();

               MilesOption milesOption = awardMiles.getMilesTaxExclusive();

               int nbOfMiles = milesOption.getQuantity();

               // The tax-exclusive quantity is replaced in place by the per-bound share plus the
               // remainder; for example, 10000 miles over 3 bounds gives 3333 + 1 = 3334.
               milesOption.setQuantity( ( nbOfMiles / numberOfBounds )
                  + ( nbOfMiles % numberOfBounds ) );
            }
         }
      }
   }

   /**
    * Creates the facade used to compute the miles cost per panel.
    */
   protected IFlexMilesFacadePerPanel createFacade( FareShopper fareShopper,
      DataMap dmap, String systemID, String[] externalIds )
   {
      // Protected so that a subclass can supply a different IFlexMilesFacadePerPanel
      // implementation.
      return new FlexMilesExternalSystemFacade(
         dmap, fareShopper, systemID, externalIds );
   }

   @Override
   public boolean filter( FareShopper fareShopper, FlexPricerContext flexPricerContext )
   {
      // Runs only for requests with the conversion redemption option, when the site names an
      // external miles system, and when the first panel does not already hold a miles catalog.
      return m_requestOptions.hasRedemptionOption( RedemptionOption.CONVERSION )
         && isSARMilesFromExternalSystem( flexPricerContext )
         && !isSARPointAvailable( fareShopper );
   }

   protected boolean getConversionPerBoundActivation(
      FlexPricerContext flexPricerContext )
   {
      // Per-bound conversion needs both site switches to be on.
      boolean isMilesAndCachActive = FareDatabaseHandler.getBooleanParameter(
         flexPricerContext.getSiteContext(), "SITE_FP_CONVERT_TO_MILES" );
      boolean isConversionPerBoundActive = FareDatabaseHandler.getBooleanParameter(
         flexPricerContext.getSiteContext(), "SITE_FP_MILES_PER_BOUND" );
      return isMilesAndCachActive && isConversionPerBoundActive;
   }

   private String[] getExternalIds( FlexPricerContext flexPricerContext )
   {
      final List externalIdList = flexPricerContext.getListExternalId();

      // A null id list gives null; otherwise the ids are copied into an array of the same size.
      return externalIdList == null
         ? null
         : (String[])externalIdList.toArray( new String[externalIdList
            .size()] );
   }

   private boolean isSARMilesFromExternalSystem( FlexPricerContext flexPricerContext )
   {
      return !NONE.equals( FareDatabaseHandler.getStringParameter(
         flexPricerContext.getSiteContext(), "SITE_FP_SAR_FROM_EXTERN" ) );
   }

   private boolean isSARPointAvailable( FareShopper fareShopper )
   {
      // Only the first panel is checked, so the shopper needs at least one panel; a catalog there
      // counts as miles already present.
      final Panel firstPanel = fareShopper.getPanelAt( 0 );
      return ( firstPanel.getSearchInfo() != null && firstPanel.getSearchInfo()
         .getMilesCostCatalog() != null );
   }

   @Override
   public void preProcessFareShopper( FareShopper fareShopper,
      FlexPricerContext flexPricerContext ) throws FareTechnicalException,
      FareFunctionalException
   {
      try
      {
         DataMap dmap = EbmsHelper.createDataMap( flexPricerContext.getSiteContext() );
         // The site context data, the facade parameters and the ANYSEAT PID together form the
         // request data for the external system.
         dmap.putAll( FareDatabaseHandler.getParameters(
            flexPricerContext.getSiteContext(), ocVerbHandlerParams() ) );
         dmap.put(
            "SITE_FP_ANYSEAT_EX_PID",
            FareDatabaseHandler.getStringParameter(
               flexPricerContext.getSiteContext(), "SITE_FP_ANYSEAT_EX_PID" ) );
         final String[] externalIds = getExternalIds( flexPricerContext );
         // The configured external system value, which filter has checked is not NONE, becomes the
         // facade's system ID.
         final IFlexMilesFacadePerPanel milesFacade = createFacade(
            fareShopper,
            dmap,
            FareDatabaseHandler.getStringParameter(
               flexPricerContext.getSiteContext(), "SITE_FP_SAR_FROM_EXTERN" ),
            externalIds );

         // The site setting decides whether the facade may combine mixed cabins.
         milesFacade.setSupportCombination( FareDatabaseHandler.getBooleanParameter(
            flexPricerContext.getSiteContext(), "SITE_FP_MC_ALLOW_MIX_CAB" ) );

         // The returned array is indexed like the panels and needs an entry for every panel.
         MilesCostCatalog[] redemptionCost = milesFacade
            .calculateMinimumMilesCostPerPanel( null );

         boolean isConversionPerBoundActivated = getConversionPerBoundActivation( flexPricerContext );

         for( int i = 0; i < fareShopper.getNumberOfPanels(); i++ )
         {
            // Tagging the catalogs as CABIN_CS sends the city pair command down its cabin path,
            // which maps fare families to partitions.
            redemptionCost[i].setFarePartitionType( FarePartitionType.CABIN_CS );
            Panel panel = fareShopper.getPanelAt( i );

            if( isConversionPerBoundActivated )
            {
               // The panel's number of destinations is used as its number of bounds.
               int numberOfBounds = panel.getSearchInfo().getNbDestination();
               convertInMilesPerBound( redemptionCost[i], numberOfBounds );
            }
            panel.getSearchInfo().setMilesCostCatalog( redemptionCost[i] );
         }
      }
      catch( MilesExternalSystemTechnicalException exception )
      {
         // A functional cause becomes ExternalSystemSARRetrievalException; a technical cause
         // becomes a FareTechnicalException that wraps the caught exception.
         if( exception.getCause() instanceof FunctionalException )
         {
            throw adaptToFareFunctionalException( exception );
         }
         else
            if( exception.getCause() instanceof TechnicalException )
            {
               throw adaptToFareTechnicalException( exception );
            }
      }
   }
}
