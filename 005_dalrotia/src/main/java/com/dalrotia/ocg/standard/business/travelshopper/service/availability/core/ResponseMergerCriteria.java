package com.dalrotia.ocg.standard.business.travelshopper.service.availability.core;

import com.dalrotia.ocg.objectmodel.middleware.ProviderAvailabilityInput;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.core.cache.RequestState;

import java.util.Collection;

/**
 * Chooses, per provider input, the cached request states whose responses are merged. CoreProcessor
 * passes it to the cache and to polling unchanged.
 */
public interface ResponseMergerCriteria
{
   /**
    * Returns the request states with which to merge.
    * Should return null if no merge is required
    * @return Merge merger candidates from requestStates list
    */
   Collection<RequestState> getResponsesToMerge(final ProviderAvailabilityInput pai, 
                                                Collection<RequestState> requestStates);
   
   boolean mergeNeededWhilePollable();
}
