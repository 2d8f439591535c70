/*
 * Groups the requested searches by the provider source each one names, and fetches the cached
 * request states for each provider under the given ticket. It then hands every state, with that
 * provider's searches, to one of two retrievers: the cache walker when the state already holds a
 * response, or the connector retriever when it does not. All of a provider's states share the same
 * collection of searches. A search finished while reading one state is therefore seen as finished
 * when the next state is read.
 */
package com.dalrotia.ocg.standard.business.travelshopper.service.retrieve;

import com.dalrotia.ocg.objectmodel.middleware.TargetSystemPath;
import com.dalrotia.ocg.standard.business.middleware.response.availability.ProviderAvailabilityResponse;
import com.dalrotia.ocg.standard.business.middleware.util.Pair;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.AvailabilityProcess;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.core.cache.RequestState;
import com.dalrotia.ocg.standard.business.travelshopper.service.retrieve.fromcache.RetrieveFromCache;
import com.dalrotia.ocg.standard.business.travelshopper.service.retrieve.fromconnector.RetrieveFromConnector;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class RetrieveProcess
{
   /**
    * Source of the cached request states, looked up by ticket and provider source.
    */
   private AvailabilityProcess m_availProcess;

   /**
    * Constructor.
    */
   public RetrieveProcess(AvailabilityProcess availProcess)
   {
      m_availProcess = availProcess;
   }

   /**
    * Retrieve the parameters.
    * 
    * @param ticket
    *           ticket to retrieve the cache.
    * @param searches
    *           searches to retrieve.
    */
   public void retrieve(byte ticket, List searches)
   {
      // Order by provider
      // <TargetSystemPath, Pair<Collection<RequestState>, Collection<Search>>
      Map searchesBySystem = new HashMap();

      int i = 0;
      // Example: searches A and C on source X and B on source Y, with states cached for X only,
      // end as X -> (states, [A, C]) and Y -> (null, null).
      for (Iterator it = searches.iterator(); it.hasNext();)
      {
         SearchParameters search = (SearchParameters) it.next();

         // Get the key
         TargetSystemPath source = search.getSource();

         // Add the couple <request, search> corresponding to the TargetSystemPath
         Pair pair = (Pair) searchesBySystem.get(source);
         // The cache lookup happens only for the first search naming a source, so each source is
         // queried once however many searches name it.
         if (pair == null)
         {
            Collection requestStates = m_availProcess.getCachedRequestState(ticket, source);
            LinkedList list = null;
            if (requestStates == null)
            {
               // A null lookup is kept as a pair with both halves null, which marks the source as
               // not found; later searches for it are dropped instead of being looked up again.
               list = null;
            }
            else
            {
               list = new LinkedList();
               list.add(search);
            }
            pair = new Pair(requestStates, list);
            searchesBySystem.put(source, pair);
         }
         else if (pair.getOne() == null)
         {
            // Don't add (already not found)
         }
         else
         {
            ((LinkedList) pair.getSecond()).add(search);
         }
         i++;
      }

      // Retrieve per provider
      for (Iterator itSystem = searchesBySystem.entrySet().iterator(); itSystem.hasNext();)
      {
         // Providers are visited in HashMap iteration order, which is not fixed, so the order of
         // retrieval across providers can vary.
         Map.Entry systemEntry = (Map.Entry) itSystem.next();
         Pair pairSystem = (Pair) systemEntry.getValue();
         Collection requestStates = (Collection) pairSystem.getOne();
         Collection parameters = (Collection) pairSystem.getSecond();

         // No cached request state for this provider
         if (requestStates == null)
         {
            // Searches of a source with no cached state are never handed to a retriever and stay
            // exactly as they were built.
            continue;
         }

         // For all request states
         for (Iterator itRequestState = requestStates.iterator(); itRequestState.hasNext();)
         {
            RequestState state = (RequestState) itRequestState.next();
            ProviderAvailabilityResponse providerAvailResponse = state.getResponse();
            if (providerAvailResponse == null)
            {
               // A state with no stored response goes to the connector path; a state with a
               // response is read by the cache walker below.
               RetrieveFromConnector.retrieve(state, parameters);
            }
            else
            {
               RetrieveFromCache.retrieve(state, parameters);
            }
         }
      }
   }

}
