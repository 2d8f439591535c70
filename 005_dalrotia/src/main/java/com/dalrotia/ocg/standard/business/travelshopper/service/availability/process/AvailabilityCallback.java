/*
 * Receives availability responses and error notices from the core processor and feeds them into a
 * transactional aggregator. Failures are logged and collected in an error list that callers read
 * through getErrors, instead of being rethrown. For each response, processIntermediate looks up
 * its transaction reference in the cache, expands it through the emulations registered for its
 * connector and preference ID until none apply, and aggregates each remaining response under its
 * own copy of that reference. The emulation map starts null, so updateEmulations needs to have
 * been called before a response is processed.
 */
package com.dalrotia.ocg.standard.business.travelshopper.service.availability.process;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.price.ExchangeRate;
import com.dalrotia.ocg.objectmodel.common.response.ErrorBindable;
import com.dalrotia.ocg.objectmodel.middleware.AvailabilityTransactionReference;
import com.dalrotia.ocg.objectmodel.middleware.TargetSystemPath;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductTypeEnum;
import com.dalrotia.ocg.standard.business.middleware.error.ErrorList;
import com.dalrotia.ocg.standard.business.middleware.response.availability.ProviderAvailabilityResponse;
import com.dalrotia.ocg.standard.business.travelshopper.AssertionFailedHandler;
import com.dalrotia.ocg.standard.business.travelshopper.TravelShopperException;
import com.dalrotia.ocg.standard.business.travelshopper.TravelShopperLog;
import com.dalrotia.ocg.standard.business.travelshopper.config.Configuration;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.AvailabilityException;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.aggregate.AggregationException;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.aggregate.TransactionalAggregator;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.core.CoreCallbackTarget;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.core.CoreProcessor.Result;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.core.cache.RequestState;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.process.CommandBuilder.Response;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.process.cache.Cache;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.process.emulate.FunctionalEmulator.EmulatedResponse;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.process.emulate.FunctionalEmulator.Emulation;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class AvailabilityCallback implements CoreCallbackTarget
{
   private static Logger s_logger = LoggerFactory.getLogger(AvailabilityCallback.class );

   /**
    * Accumulates across every callback call and is returned live by getErrors, so callers see
    * errors added after they fetched it.
    */
   private Collection<TravelShopperException> m_errors = new ArrayList<TravelShopperException>();

   private TransactionalAggregator m_aggregator;
   private Cache m_cache;
   /**
    * Together with m_isTempTicket, the command ID and the request index, this keys the lookup of
    * the transaction reference in the cache.
    */
   private byte m_ticket;
   private boolean m_isTempTicket;
   private Map<String, Collection<Emulation>> m_emulationsByConnector = null;
   private Configuration m_config;

   private static final String UNDEFINED = "UNDEFINED";

   public AvailabilityCallback( TransactionalAggregator aggregator, Cache cache, byte ticket, boolean isTempTicket, Configuration cfg )
   {
      m_aggregator = aggregator;
      m_cache = cache;
      m_ticket = ticket;
      m_isTempTicket = isTempTicket;
      m_config = cfg;
   }

   /*
    * (non-Javadoc)
    * @see com.dalrotia.ocg.standard.business.travelshopper.service.availability.core.CoreCallbackTarget#processFinally(com.dalrotia.ocg.standard.business.travelshopper.service.availability.core.CoreProcessor.Result)
    */
   @Override
   public void processFinally(Result result)
   {
      // nothing to do here in the callback.
   }

   public Collection<TravelShopperException> getErrors()
   {
      return m_errors;
   }

   /*
    * (non-Javadoc)
    * @see com.dalrotia.ocg.standard.business.travelshopper.service.availability.core.CoreCallbackTarget#processIntermediate(byte, byte, com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductTypeEnum, com.dalrotia.ocg.standard.business.middleware.response.availability.ProviderAvailabilityResponse, com.dalrotia.ocg.objectmodel.common.CodeDescriptor, java.util.List, java.util.Collection, int, boolean)
    */
   @Override
   public void processIntermediate(byte commandID, byte requestIndex, ProductTypeEnum productType, ProviderAvailabilityResponse response, CodeDescriptor globalCurrency, List<ExchangeRate> exchangeRates, Collection<RequestState> previousResultsToMerge, int cacheID, boolean processedFromCache)
   {
      // start covers the whole call, including the catch path, while t1 below times only the
      // emulation and aggregation work.
      long start = new Date().getTime();
      AvailabilityTransactionReference txTSRef = null;
      try
      {
         long t1 = new Date().getTime();
         txTSRef = m_cache.getTxTSRef( m_ticket, m_isTempTicket, commandID, requestIndex );

         Collection<EmulatedResponse> responses = new ArrayList<EmulatedResponse>(1);
         EmulatedResponse firstResponse = new EmulatedResponse( response, txTSRef.getPreferenceID() );
         responses.add( firstResponse );

         // Emulations are registered per connector, and the connector is taken as the first
         // element of the reference's system path.
         String connectorID = ((TargetSystemPath)txTSRef.getSystem()).getSystemAt( 0 );

         Collection<EmulatedResponse> responsesTreated = new LinkedList<EmulatedResponse>();
         // Holds the preference IDs already expanded, so an emulation that yields a response with
         // an earlier preference ID cannot send the loop round forever.
         Collection<Integer> alreadyEmulated = new ArrayList<Integer>();
         boolean emulationOccured = false;
         do
         {
            Collection<EmulatedResponse> newResponses = new LinkedList<EmulatedResponse>();
            emulationOccured = false;
            for( Iterator<EmulatedResponse> itResponse = responses.iterator(); itResponse.hasNext(); )
            {
               EmulatedResponse resp = itResponse.next();
               // A preference ID that was already expanded is passed through unchanged. Both a
               // null and an empty result from getEmulations count as no emulation.
               Collection<Emulation> emulations = alreadyEmulated.contains( resp.originalProductPreferenceId ) ? null : getEmulations( connectorID, resp.originalProductPreferenceId );
               if( emulations != null && emulations.size() > 0 )
               {
                  alreadyEmulated.add( resp.originalProductPreferenceId );
                  for( Iterator<Emulation> itEmulation = emulations.iterator(); itEmulation.hasNext(); )
                  {
                     Emulation emulation = itEmulation.next();
                     // Each matching emulation adds the responses it builds to the next round.
                     // Those responses are examined again on the next pass, so emulations can
                     // chain. For example, preference 5 may emulate into 7 and 8, and 7 may later
                     // emulate into 9.
                     newResponses.addAll( emulation.emulator.updateResponse( response, new TransactionalAggregator.ResponseContext( cacheID, txTSRef, productType, globalCurrency,
                                          exchangeRates, processedFromCache ), m_config ) );
                  }
                  emulationOccured = true;
               }
               else
               {
                  // A response no emulation applies to is final and waits here until the loop
                  // ends.
                  responsesTreated.add( resp );
               }
            }
            responses = newResponses;
         } while( emulationOccured && responses.size() > 0 );
         responses.addAll( responsesTreated );
         if( responses.size() == 0 )
         {
            // Reached when every response was emulated away into nothing. Nothing is aggregated,
            // and the aggregation timing is not logged.
            return;
         }
         for( Iterator<EmulatedResponse> itResponse = responses.iterator(); itResponse.hasNext(); )
         {
            EmulatedResponse resp = itResponse.next();

            // The preference ID is set on a clone rather than on the reference obtained from the
            // cache. This lets each aggregated response carry its own preference ID.
            txTSRef = (AvailabilityTransactionReference)txTSRef.shallowClone();
            txTSRef.setPreferenceID( resp.originalProductPreferenceId );

            m_aggregator.aggregateNewResults( resp.response, new TransactionalAggregator.ResponseContext( cacheID, txTSRef, productType, globalCurrency, exchangeRates,
                                              processedFromCache ), processedFromCache );
         }
         long t2 = new Date().getTime();
         if( TravelShopperLog.isDebugEnabled() )
         {
            TravelShopperLog.debug( "Aggregation processing time: " + (t2 - t1) + "ms." );
         }
      }
      catch( AvailabilityException e )
      {
         // Only AvailabilityException is handled here. Any other exception propagates to the core
         // processor, and the total-time debug line is skipped.
         if( s_logger.isErrorEnabled() )
         {
            String connectorID = null;
            try
            {
               // txTSRef is still null if the cache lookup failed, so reading the connector may
               // throw. In that case the message falls back to UNDEFINED.
               connectorID = ((TargetSystemPath)txTSRef.getSystem()).getSystemAt( 0 );
            }
            catch( Exception ex )
            {
               AssertionFailedHandler.shouldNeverHappen( this, ex );
            }

            s_logger.error( "Unable to process the provider response received from '" + (connectorID != null ? connectorID : UNDEFINED) + "'", e );
         }

         m_errors.add( e );
      }
      long end = new Date().getTime();
      if( TravelShopperLog.isDebugEnabled() )
      {
         TravelShopperLog.debug( "Total Callback intermediate processing time: " + (end - start) + "ms." );
      }
   }

   /*
    * (non-Javadoc)
    * @see com.dalrotia.ocg.standard.business.travelshopper.service.availability.core.CoreCallbackTarget#signalIntermediateException(java.lang.String, java.lang.Throwable, boolean)
    */
   @Override
   public void signalIntermediateException(String connectorID, Throwable exception, boolean logException)
   {
      // The logException flag only controls logging. The error is recorded and the connector
      // failure is reported either way.
      if( s_logger.isErrorEnabled() && logException )
      {
         s_logger.error( "Unable to process the provider response received from '" + connectorID + "'", exception );
      }

      TravelShopperException travelShopperException;
      // Errors that are already TravelShopperException are kept as they are; others are wrapped so
      // m_errors holds a single type.
      if( exception instanceof TravelShopperException )
      {
         travelShopperException = (TravelShopperException)exception;
      }
      else
      {
         travelShopperException = new TravelShopperException( exception );
      }

      m_errors.add( travelShopperException );

      // Lets the aggregator account for the connector that failed, after the error has been
      // recorded.
      m_aggregator.processConnectorFailure( connectorID );
   }

   /*
    * (non-Javadoc)
    * @see com.dalrotia.ocg.standard.business.travelshopper.service.availability.core.CoreCallbackTarget#processIntermediateGeneralErrors(java.lang.String,
    * com.dalrotia.ocg.standard.business.middleware.error.ErrorList,
    * com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductTypeEnum)
    */
   @Override
   public void processIntermediateGeneralErrors(String connectorID, ErrorList errors, ProductTypeEnum productType)
   {
      try
      {
         // General errors are not tied to a specific result item. A failure to aggregate them is
         // logged with the connector ID and recorded, and does not stop the transaction.
         m_aggregator.aggregateGeneralErrors( errors, productType );
      }
      catch( AggregationException e )
      {
         if( s_logger.isErrorEnabled() )
         {
            s_logger.error( "Unable to process the provider response received from '" + connectorID + "'", e );
         }
         m_errors.add( e );
      }
   }

   /*
    * (non-Javadoc)
    * @see com.dalrotia.ocg.standard.business.travelshopper.service.availability.core.CoreCallbackTarget#processIntermediateNestedErrors(java.lang.String,
    * java.util.Map,com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductTypeEnum)
    */
   @Override
   public void processIntermediateNestedErrors(String connectorID, Map<ErrorBindable, ErrorList> errors, ProductTypeEnum productType)
   {
      try
      {
         // Nested errors are keyed by the element they bind to. An aggregation failure is handled
         // the same way as for general errors.
         m_aggregator.aggregateNestedErrors( errors, productType );
      }
      catch( AggregationException e )
      {
         if( s_logger.isErrorEnabled() )
         {
            s_logger.error( "Unable to process the provider response received from '" + connectorID + "'", e );
         }
         m_errors.add( e );
      }
   }

   /**
    * Only the outer map is copied. The emulation collections it holds are shared with the given
    * response, so changes to them are still visible here.
    */
   public void updateEmulations( Response response )
   {
      // keeps a copy of the emulations of the given response for this callback
      m_emulationsByConnector = new HashMap<String, Collection<Emulation>>( response.emulationsByConnector );
   }

   /**
    * Returns null when the connector has no emulations, and an empty list when it has some but
    * none list prefID among their original preference IDs.
    */
   private Collection<Emulation> getEmulations( String connectorID, Integer prefID )
   {
      Collection<Emulation> emulations = m_emulationsByConnector.get( connectorID );
      if( emulations == null )
      {
         return null;
      }

      LinkedList<Emulation> result = new LinkedList<Emulation>();

      for( Iterator<Emulation> it = emulations.iterator(); it.hasNext(); )
      {
         Emulation emulation = it.next();
         for( Iterator<Integer> it2 = emulation.originalPreferenceIds.iterator(); it2.hasNext(); )
         {
            // Matches with equals, because these are boxed Integers. The break adds each emulation
            // at most once, even if it lists the same ID twice.
            if( prefID.equals( it2.next() ) )
            {
               result.add( emulation );
               break;
            }
         }
      }
      return result;
   }
}
