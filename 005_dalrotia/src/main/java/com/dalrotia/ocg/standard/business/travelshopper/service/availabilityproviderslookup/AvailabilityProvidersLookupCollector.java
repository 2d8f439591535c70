/*
 * Gathers availability-provider lookup results from several connectors and later writes them into
 * one service output. appendResults is called once per connector response; it records the
 * response's target system paths, prefixed with the product type, plus an error list.
 * fillAvailabilityProvidersLookupOutput must run after all responses are in, because it first
 * scans every stored path to learn whether any provider exists anywhere. It uses that result to
 * downgrade "no provider" errors before copying errors and paths into the output.
 */
package com.dalrotia.ocg.standard.business.travelshopper.service.availabilityproviderslookup;

import com.dalrotia.ocg.objectmodel.middleware.TargetSystemPath;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductTypeEnum;
import com.dalrotia.ocg.objectmodel.middleware.response.AvailabilityProvidersLookupOutput;
import com.dalrotia.ocg.standard.business.middleware.error.ErrorList;
import com.dalrotia.ocg.standard.business.middleware.response.availabilityproviderslookup.MiddlewareAvailabilityProvidersLookupResponse;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class AvailabilityProvidersLookupCollector extends Collector
{
   /**
    * One entry per appendResults call, in call order.
    */
   private List<ConnectorAvailabilityProvidersLookupResponse> m_results =
      new ArrayList<ConnectorAvailabilityProvidersLookupResponse>();

   /**
    * The entry is added to m_results before it is filled, so it is kept even when the output is
    * null and it holds no paths.
    */
   public void appendResults(MiddlewareAvailabilityProvidersLookupResponse response, String connectorID, ProductTypeEnum productType)
         throws CollectorException
   {
      AvailabilityProvidersLookupOutput availabilityProvidersLookupOutput = response
            .getAvailabilityProvidersLookupOutput();
      
      ConnectorAvailabilityProvidersLookupResponse connectorAvailabilityProvidersLookupResponse =
         new ConnectorAvailabilityProvidersLookupResponse();
      
      m_results.add(connectorAvailabilityProvidersLookupResponse);
      
      Iterator<TargetSystemPath> itResponses;
      TargetSystemPath targetSystemPath;
      AvailabilityProvidersLookupResponse connectorAvailProvLookupResponse = null;
      String product = null;
      // Counts paths whose subsystems are null or empty, so the count can be compared with the
      // total number of paths.
      int systemsWithoutProviders = 0;
      
      // productType must be non-null; its string form becomes the first system of each path.
      product = productType.toString();
      
      // Store errors of the connector in case no results are returned
      if(response.getErrorList() != null && response.getErrorList().getElementCount() > 0)
      {   
         // The connector's own error list is kept here, but it is replaced below if any path lacks
         // providers.
         connectorAvailabilityProvidersLookupResponse.m_errors = response.getErrorList();
      }
      
      
      if (availabilityProvidersLookupOutput != null)
      {
         if (!availabilityProvidersLookupOutput.isResponsesEmpty())
         {
            itResponses = availabilityProvidersLookupOutput.getResponsesIterator();
            while (itResponses.hasNext())
            {
               targetSystemPath = itResponses.next();
               
               if (product != null)
               {
                  // Inserts the product at index 0 of the connector's path object in place, so the
                  // same path added to the output later carries the prefix.
                  targetSystemPath.addSystemAt(0, product);
               }
               
               // The connector's error list is stored with each path but is not read when the
               // output is filled.
               connectorAvailProvLookupResponse = new AvailabilityProvidersLookupResponse(targetSystemPath, response.getErrorList());

               connectorAvailabilityProvidersLookupResponse.m_responses.add(connectorAvailProvLookupResponse);
               
               // The second test repeats the null check, so a path counts when its subsystems are
               // null or contain zero systems.
               if(   targetSystemPath.getSubsystems() == null
                     ||
                     (   
                        (targetSystemPath.getSubsystems() != null &&
                        targetSystemPath.getSubsystems().getSystemsSize() == 0)
                     )
                  )
               {
                  systemsWithoutProviders++;
               }
               
            }
         }
         
         // There are target system paths without providers
         // Add an error for warning end user
         if (systemsWithoutProviders != 0)
         {
            // Check if no path has providers
            if(systemsWithoutProviders == availabilityProvidersLookupOutput.getResponsesSize())
            {
               // When every path lacks providers, error 66320 with severity "E" is set; when only
               // some do, 66321 with "W" is set. Example: 3 paths with 3 lacking providers gives
               // 66320, while 3 paths with 1 lacking gives 66321. Either way, the new list
               // replaces the connector's own errors.
               ErrorList errorList = new ErrorList();
               errorList.add(66320, "E");
               
               connectorAvailabilityProvidersLookupResponse.m_errors = errorList;
            }
            else
            {
               ErrorList errorList = new ErrorList();
               errorList.add(66321, "W");
               
               connectorAvailabilityProvidersLookupResponse.m_errors = errorList;
            }
         }
      }
   }
   
   /**
    * The first pass checks whether any stored path of any connector has at least one subsystem,
    * breaking out of both loops at the first one found. The second pass copies each connector's
    * errors and then its paths into the output.
    */
   public void fillAvailabilityProvidersLookupOutput(com.dalrotia.ocg.standard.business.travelshopper.service.response.AvailabilityProvidersLookupOutput response)
   {
      // Check if we have providers configured
      boolean providersFound = false;
      
      resultsLoop: for (ConnectorAvailabilityProvidersLookupResponse results : m_results)
      {
         Collection<AvailabilityProvidersLookupResponse> availResponses = results.m_responses;
         Iterator it = availResponses.iterator();
         AvailabilityProvidersLookupResponse availProviders;
         
         while (it.hasNext())
         {
            availProviders = (AvailabilityProvidersLookupResponse)it.next();
            if (availProviders.m_response.getSubsystems() != null &&
                availProviders.m_response.getSubsystems().getSystemsSize() > 0)
            {
               providersFound = true;
               break resultsLoop;
            }
            
         }
      }
      
      Iterator<ConnectorAvailabilityProvidersLookupResponse> itConnectorAvailabilityProviders = m_results.iterator();
      
      ConnectorAvailabilityProvidersLookupResponse connectorAvailabilityProvidersLookupResponse;
      Iterator<AvailabilityProvidersLookupResponse> itConnectorAvailabilityProvidersResponses;
      AvailabilityProvidersLookupResponse availabilityProvidersResponse;
      
      while (itConnectorAvailabilityProviders.hasNext())
      {
         connectorAvailabilityProvidersLookupResponse = itConnectorAvailabilityProviders.next();
         
         if(connectorAvailabilityProvidersLookupResponse.m_errors != null) 
         {
            //transform "there is no provider" errors into a warning if there are at least some providers
            if (providersFound && connectorAvailabilityProvidersLookupResponse.m_errors.isThere(66320))
            {
               // A connector with no providers is reported only as a warning when another
               // connector has some. For example, if connector A has providers and connector B has
               // none, B's 66320 becomes 66321 "W".
               connectorAvailabilityProvidersLookupResponse.m_errors.remove(66320);
               connectorAvailabilityProvidersLookupResponse.m_errors.add(66321, "W");
            }
            // Errors are added before paths, one connector at a time in m_results order.
            response.getErrorList().add(connectorAvailabilityProvidersLookupResponse.m_errors, true);
         }
         
         
         itConnectorAvailabilityProvidersResponses = connectorAvailabilityProvidersLookupResponse.m_responses.iterator();
         
         while (itConnectorAvailabilityProvidersResponses.hasNext())
         {
            availabilityProvidersResponse = itConnectorAvailabilityProvidersResponses.next();
            // Every stored path is added, including those without providers.
            response.getAvailabilityProvidersLookupOutput().addProvider(availabilityProvidersResponse.m_response);
         }
      }
   }
   
   /**
    * Per-connector record holding its paths and the error list to report; the list is null when
    * there is nothing to report.
    */
   private static final class ConnectorAvailabilityProvidersLookupResponse
   {
      Collection<AvailabilityProvidersLookupResponse> m_responses = new ArrayList<AvailabilityProvidersLookupResponse>();
      ErrorList m_errors = null;
   }
   
   /**
    * A single path together with the connector error list it arrived with.
    */
   private static final class AvailabilityProvidersLookupResponse
   {
      TargetSystemPath m_response;
      ErrorList m_errors;
      
      public AvailabilityProvidersLookupResponse(TargetSystemPath response, ErrorList errors)
      {
         m_response = response;
         m_errors = errors;
      }
   }
}
