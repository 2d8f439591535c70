/*
 * Callback target that receives each connector's availability-providers-lookup response, checks
 * it, and passes valid ones to the shared Collector along with the connector ID and its product
 * type. Failures are logged and accumulated rather than thrown out of the callback. After command
 * processing, the caller reads getErrors to decide whether to report mapped errors instead of the
 * collected results.
 */
package com.dalrotia.ocg.standard.business.travelshopper.service.availabilityproviderslookup;

import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductTypeEnum;
import com.dalrotia.ocg.standard.business.middleware.response.availabilityproviderslookup.MiddlewareAvailabilityProvidersLookupResponse;
import com.dalrotia.ocg.standard.business.middleware.util.Pair;
import com.dalrotia.ocg.standard.business.travelshopper.TravelShopperException;
import com.dalrotia.ocg.standard.business.travelshopper.TravelShopperLog;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.config.ConnectorManager;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.config.UnknownConnectorException;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.process.callback.CallbackTarget;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.process.command.ConnectorCommand;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.process.request.ProcessorRequest;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.process.response.CommandProcessingResponse;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.process.response.ProcessorResponse;
import com.dalrotia.ocg.standard.business.travelshopper.service.exceptions.ConnectorInvalidResponseException;

import java.util.ArrayList;
import java.util.Collection;

public class AvailabilityProvidersLookupCallback extends CallbackTarget

{
   /**
    * Collector shared with the caller, which later reads the accumulated results from it.
    */
   private Collector m_collector;
   /**
    * Errors from all intermediate responses, in arrival order; the list is empty when every
    * response was accepted.
    */
   private Collection<TravelShopperException> m_errors = new ArrayList<TravelShopperException>();

   public AvailabilityProvidersLookupCallback(Collector collector)
   {
      m_collector = collector;
   }

   /**
    * The response's command is cast to ConnectorCommand to get the connector ID. That ID also maps
    * to the product type, which the collector uses to prefix result paths.
    */
   protected void _processIntermediate(CommandProcessingResponse response)
   {
      try
      {
         String connectorID = ((ConnectorCommand) response.getCommand()).getProviderConnectorID();
         ProductTypeEnum productType = ConnectorManager.getInstance().getProductTypeByConnector(connectorID);
         MiddlewareAvailabilityProvidersLookupResponse connectorAvailabilityProvidersLookupResponse = (MiddlewareAvailabilityProvidersLookupResponse)response.getResponse().getResponse();

         // A null response, or a success status with null output, becomes a
         // ConnectorInvalidResponseException. Any other response, including a non-success one with
         // null output, goes to the collector.
         if (connectorAvailabilityProvidersLookupResponse == null)
         {
            throw new ConnectorInvalidResponseException(connectorID, "Response is null!");
         }
         else if(connectorAvailabilityProvidersLookupResponse.isSuccess() &&
                 connectorAvailabilityProvidersLookupResponse.getAvailabilityProvidersLookupOutput() == null)
         {
            throw new ConnectorInvalidResponseException(connectorID, "Status 'SUCCESS' returned but output is null!");
         }
         else
         {
            m_collector.appendResults(connectorAvailabilityProvidersLookupResponse, connectorID, productType);
         }
      }
      catch (CollectorException e)
      {
         // All three failure kinds are handled the same way: logged at error level when enabled,
         // then added to m_errors for the caller to map.
         if (TravelShopperLog.isErrorEnabled())
            TravelShopperLog.error("Availability Providers Lookup error", e);
         m_errors.add(e);
      }
      catch (ConnectorInvalidResponseException e)
      {
         if (TravelShopperLog.isErrorEnabled())
            TravelShopperLog.error("Availability Providers Lookup error", e);
         m_errors.add(e);
      }
      catch (UnknownConnectorException e)
      {
         if (TravelShopperLog.isErrorEnabled())
            TravelShopperLog.error("Availability Providers Lookup error", e);
         m_errors.add(e);
      }
      
   }

   /**
    * Nothing is done once all commands finish; results are read from the collector and errors from
    * getErrors.
    */
   protected void _processFinally( 
         Collection<Pair<ProcessorRequest, ProcessorResponse>> response)
   {
   }

   /**
    * Returns the live list, not a copy.
    */
   public Collection<TravelShopperException> getErrors()
   {
      return m_errors;
   }
   
}
