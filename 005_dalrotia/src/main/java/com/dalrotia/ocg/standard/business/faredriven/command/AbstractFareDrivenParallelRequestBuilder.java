/*
 * Turns one availability input into a list of fare API requests, one per group of product
 * preferences per requested element set. The constructor clones each product preference once for
 * every requested element set it carries and indexes the copies by set. buildFareDrivenRequests
 * then walks the sets, partitions each set's preferences, and for each partition deep-clones the
 * common input, puts in only that set's elements and lets the subclass factory create the concrete
 * request. Request ids run from 0 across all sets, and each request's context is recorded under
 * every preference id it carries, so getRequestContextPerProductPreference returns null until
 * buildFareDrivenRequests has run.
 */
package com.dalrotia.ocg.standard.business.faredriven.command;

import com.dalrotia.ocg.objectmodel.common.journey.RequestedElement;
import com.dalrotia.ocg.objectmodel.middleware.request.AvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.CoreAvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.TripTypeEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.RequestedElementSet;
import com.dalrotia.ocg.objectmodel.util.DeepCloneException;
import com.dalrotia.ocg.standard.business.farecommon.FareTechnicalException;
import com.dalrotia.ocg.standard.business.farecommon.request.AbstractFareDrivenAvailRequest;
import com.dalrotia.ocg.standard.business.faredriven.context.FareDrivenCommandContext;
import com.dalrotia.ocg.standard.business.faredriven.context.FareDrivenSingleRequestContext;
import com.dalrotia.ocg.standard.business.middleware.context.CommandContext;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public abstract class AbstractFareDrivenParallelRequestBuilder implements FareDrivenParallelRequestBuilder {

    private FareDrivenCommandContext m_FareDrivenCommandContext;

    private AvailabilityInput m_AvailabilityInput;

    /**
     * Filled once in the constructor; it is the only source of element sets and preferences that
     * buildFareDrivenRequests iterates.
     */
    private ProductPreferencesPerRequestedElementSet m_RequestsPerRequestedElements;

    //request contexts (list) per product preference id
    private Map m_requestContextsPerProductPreference;
    
    /**
     * Capacity handed to every new RequestGrouping in the partitioning step; with the default
     * isMergeable each grouping receives just one preference.
     */
    public static final byte MAX_NUMBER_OF_PREFERENCES_PER_API_REQUEST = 6;

    /**
     * Constructor from the command context and the original request.
     * 
     * @throws FareTechnicalException
     */
    public AbstractFareDrivenParallelRequestBuilder(FareDrivenCommandContext context, AvailabilityInput availInput) throws FareTechnicalException {
        m_FareDrivenCommandContext = context;
        m_AvailabilityInput = availInput;
        // Populating here means a failure while cloning preferences surfaces as
        // FareTechnicalException at construction, before any request is built.
        m_RequestsPerRequestedElements = populateProductPreferencesPerRequestedElementSet(
                availInput, 
                context);
    }

    /**
     * Builds the parallel request using Availability Input and then update the
     * Mapping of requests
     * 
     * @return List of parallel request
     */
    public List buildFareDrivenRequests() {
        try {
            ArrayList result = new ArrayList();
            int requestId = 0;
            // Recreated on every call, so the map reflects only the latest build and a second call
            // numbers requests from 0 again.
            m_requestContextsPerProductPreference = new HashMap();
            for (Iterator it = m_RequestsPerRequestedElements.getRequestedElementSets(); it.hasNext();) {
                RequestedElementSet reqElementSet = (RequestedElementSet) it.next();                
                ProductPreference[] productPreferences = m_RequestsPerRequestedElements
                        .getProductPreferencesForRequestedElement(reqElementSet);
                // With the default isMergeable this yields one partition per preference, so a set
                // with three preferences produces three requests.
                RequestGrouping[] productPreferencePartitions = partitionProductPreferencesOfRequestedElementSet(productPreferences);
                
                for (int i=0; i < productPreferencePartitions.length; i++){                    
                    AbstractFareDrivenAvailRequest apiRequest = buildRequestFromPartition(
                            requestId, 
                            reqElementSet, 
                            productPreferencePartitions[i]);
                    result.add(apiRequest);
                    // Incremented per request rather than per set, keeping ids unique across sets:
                    // two sets with 2 and 1 partitions give ids 0, 1 and 2.
                    requestId++;                    
                }                               
            }//all requested elements

            return result;
        } catch (DeepCloneException e) {
            // Clone failures become an unchecked exception and the original DeepCloneException is
            // not attached as cause.
            throw new IllegalArgumentException("Problem in cloning ProductPreference");
        }
    }

    /**
     * @param requestId
     * @param reqElementSet
     * @param partition
     * @return
     * @throws DeepCloneException
     */
    private AbstractFareDrivenAvailRequest buildRequestFromPartition(int requestId,
            RequestedElementSet reqElementSet,
            RequestGrouping partition) throws DeepCloneException {

        //specific
        CoreAvailabilityInput currentCoreAvail = (CoreAvailabilityInput) m_AvailabilityInput.getCommon().deepClone();
        // Works on a fresh deep clone of the common input, so replacing its elements never alters
        // the shared input used for the other requests.
        addAllElements(reqElementSet, currentCoreAvail);
        
        //a single element means a one way trip
        if (reqElementSet.getElementsSize() == 1) {
            // Otherwise the trip type copied from the common input is kept unchanged.
            currentCoreAvail.setTripType(TripTypeEnum.ONE_WAY);
        }

        ProductPreference[] partitionedProductPreferences = partition.getRequestArray();
        
        AbstractFareDrivenAvailRequest apiRequest = createApiRequest(
                m_FareDrivenCommandContext,
                partition,
                currentCoreAvail,
                partitionedProductPreferences
                );        
        // The id must be set before the context is created below, since the context records this
        // same id alongside the request token.
        apiRequest.setRequestId(requestId);

        // Update request mapping
        Byte targetedBoundIndexIfOneWayCase = 
                m_RequestsPerRequestedElements.getRequestedElementIndexIfOneWay(reqElementSet);
        // The bound index comes from the element set, so each context knows which requested
        // element it targets when the set is one-way.
        FareDrivenSingleRequestContext requestContext = FareDrivenHelper.createSingleFareDrivenRequestContext(
                requestId,
                apiRequest.getToken(), 
                partitionedProductPreferences, 
                targetedBoundIndexIfOneWayCase);

        // Lists are created lazily; if the same preference id appears in more than one request,
        // its list collects each of their contexts in build order.
        for (int i=0 ; i < partitionedProductPreferences.length ; i++){
            Integer prefId = partitionedProductPreferences[i].getId();
            if (!m_requestContextsPerProductPreference.containsKey(prefId)){
                m_requestContextsPerProductPreference.put(prefId, new ArrayList());
            }
            ((List)m_requestContextsPerProductPreference.get(prefId)).add(requestContext);
        }

        return apiRequest;
    }
    
    /**
     * factory method for fare-driven request. each implementation of
     * AbstractFareDrivenParallelRequestBuilder has to build the required request type
     */
    protected abstract AbstractFareDrivenAvailRequest createApiRequest(
            CommandContext commandContext,
            RequestGrouping requestGrouping,
            CoreAvailabilityInput coreAvailabilityInput,
            ProductPreference[] productPreferences);
    
    
    /**
     * Greedy first-fit: each preference joins the first existing grouping that isMergeable
     * accepts, otherwise it opens a new grouping; input order is preserved within and across
     * groupings.
     */
    private RequestGrouping[] partitionProductPreferencesOfRequestedElementSet(ProductPreference[] productPreferences) {
	    ArrayList partitionedProductPreferences = new ArrayList();
	    for (int i=0 ; i<productPreferences.length ; i++){
	        boolean includedInExistingPartition = false;
	        for (Iterator it=partitionedProductPreferences.iterator() ; it.hasNext() ; ){
	            RequestGrouping currentPartition = (RequestGrouping)it.next();
	            if (isMergeable(productPreferences[i], currentPartition)){
	                currentPartition.addRequest(productPreferences[i]);
	                includedInExistingPartition = true;
	                break;	            
	            }
	        }
	        if (!includedInExistingPartition){
	            RequestGrouping partition = new RequestGrouping(MAX_NUMBER_OF_PREFERENCES_PER_API_REQUEST);
	            partition.addRequest(productPreferences[i]);
	            partitionedProductPreferences.add(partition);
	        }
	    }
	    
	    return (RequestGrouping[])partitionedProductPreferences.toArray( new RequestGrouping[partitionedProductPreferences.size()]);
	}

    /**
     * Hook for subclasses that allow several preferences in one request; returning true places the
     * preference in currentPartition.
     */
    protected boolean isMergeable(ProductPreference productPreference, RequestGrouping currentPartition) {
      //warning must return false by default, no merging
      return false;
    }

    /**
     * Fill the coreAvail based on Elements contained in reqElementSet
     * 
     * @param reqElementSet
     * @param currentCoreAvail
     */
    private void addAllElements(RequestedElementSet reqElementSet, CoreAvailabilityInput currentCoreAvail) {

        // remove existing elements
        currentCoreAvail.clearElements();

        for (int i = 0; i < reqElementSet.getElementsSize(); i++) {
            RequestedElement requestedElement = reqElementSet.getElementAt(i)
                    .getElement();
            // Null elements are skipped, so the request may carry fewer elements than the set
            // reports.
            if (requestedElement != null) {
                currentCoreAvail.addElement(requestedElement);
            }
        }
    }

    public Map getRequestContextPerProductPreference() {
        return m_requestContextsPerProductPreference;
    }

    /**
     * A preference carrying two element sets contributes two clones, each built from the
     * preference and one of those sets and filed under that set.
     */
    private ProductPreferencesPerRequestedElementSet populateProductPreferencesPerRequestedElementSet(
            AvailabilityInput availInput,
            FareDrivenCommandContext context) throws FareTechnicalException {
        
        ProductPreferencesPerRequestedElementSet productPreferencesPerRequestedElement = new ProductPreferencesPerRequestedElementSet(
                availInput.getCommon());
        for (int prefIndex = 0; prefIndex < availInput.getRequestsSize(); prefIndex++) {
            // Copy the current product preference and parse its RequestedElements
            ProductPreference productPreference = availInput.getRequestAt(prefIndex);

            for (Iterator<RequestedElementSet> it = productPreference.getRequestedElementSetsIterator(); it.hasNext();) {
                RequestedElementSet legs = it.next();
                // Create a deep copy of the current product preference
                ProductPreference clonedProductPreference = FareDrivenHelper.cloneProductPreference(productPreference, legs);
                // Associate this product preference copy to the current legs
                // selection
                productPreferencesPerRequestedElement.addProductPreferenceForRequestedElement(legs, clonedProductPreference);
            }
        }
        return productPreferencesPerRequestedElement;
    }
}
