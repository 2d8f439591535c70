package com.dalrotia.ocg.standard.business.travelshopper.service.availability;

import com.dalrotia.ocg.objectmodel.common.journey.JourneyReference;
import com.dalrotia.ocg.objectmodel.middleware.AvailabilityTransactionReference;
import com.dalrotia.ocg.objectmodel.middleware.TargetSystemPath;
import com.dalrotia.ocg.objectmodel.travelshopper.request.AvailabilityInput;
import com.dalrotia.ocg.objectmodel.travelshopper.request.AvailabilityPollingInput;
import com.dalrotia.ocg.objectmodel.travelshopper.request.ShortListAvailabilityProposalsInput;
import com.dalrotia.ocg.objectmodel.travelshopper.request.SubsequentAvailabilityInput;
import com.dalrotia.ocg.standard.business.middleware.validation.EntityPath;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.core.cache.RequestState;
import com.dalrotia.ocg.standard.business.travelshopper.service.context.ProcessContext;
import com.dalrotia.ocg.standard.business.travelshopper.service.response.AvailabilityOutput;

import java.io.Serializable;
import java.util.Collection;

/**
 *    <p>Interface common to all versions of
 *     a shopping availability process in the travel shopper.
 *    </p>
 * 
 */
public interface AvailabilityProcess extends Serializable {

    /**
     *    <p>Resets this availability TX, releasing existing caches
     *     and related resources, if any.
     *    </p>
     * 
     */
    public void release();

    /**
     *    <p>Executes a polling operation
     *    </p>
     * 
     * @param context       the traceability context
     * @param polling       the input polling data
     * @return an AvailabilityOutput to the specified request
     */
    public AvailabilityOutput polling(
        ProcessContext       context, 
        AvailabilityPollingInput polling 
    );

    /**
     *    <p>Executes a subsequent avail operation
     *    </p>
     * 
     * @param context       the traceability context
     * @param subsequent    the subsequent avail operation
     * @return an AvailabilityOutput to the specified request
     */
    public AvailabilityOutput processSubsequent(
        ProcessContext                   context, 
        SubsequentAvailabilityInput         subsequent
    );

    /**
     *    <p>Executes a subsequent avail operation on a short list of journeys
     *    </p>
     * 
     * @param context       the traceability context
     * @param shortListAvailabilityProposals    the subsequent avail operation
     * @return an AvailabilityOutput to the specified request
     */
    public AvailabilityOutput processShortListAvailabilityProposals(
        ProcessContext                   context, 
        ShortListAvailabilityProposalsInput shortListAvailabilityProposals
    );

    /**
     *    <p>Wrapper for the getter method
     *     <code>getRequestStateIDs()</code> in cache management.
     *    </p>
     *
     * @param targetSystemID    the ID of the target system whose cached availability is sought
     * @return an Integer collection of the cached availability data
     */
    public Collection<Integer> getRequestStateIDs(byte targetSystemID); 

    /**
     *    <p>Wrapper for the getter method
     *     <code>getAvailabilityTransactionReferences()</code> in cache management.
     *    </p>
     *
     * @param targetSystemID    the ID of the target system whose cached availability is sought
     * @param states    the collection of all request states, across all target systems
     *                  for the current availability transaction
     * @return all transaction references of the request states that have results
     */
    public Collection<AvailabilityTransactionReference> getAvailabilityTransactionReferences(
        byte                    targetSystemID, 
        Collection<RequestState> states
    );

    /**
     *    <p>Wrapper for the method of similar name in
     *     <code>AvailabilityCacheManagement</code> for the current availability
     *     transaction.
     *    </p>
     * 
     * @param refID a cache ID reference as previously returned by {@link #getRequestStateIDs(byte)}
     * @return the top level of the corresponding data in the cache
     */
    public Collection<RequestState> getCachedRequestState(byte targetSystemID, int refID, TargetSystemPath path);

    /**
     *    <p>Wrapper for the method of similar name in
     *     <code>AvailabilityCacheManagement</code> for the current availability
     *     transaction.
     *    </p>
     * 
     * @param targetSystemID the ID of the connector dealing with this request
     * @return all cache levels of the corresponding data in the cache
     */
    public Collection<RequestState> getCachedRequestState(byte targetSystemID, TargetSystemPath path);

    /**
     * <p>
     * Wrapper for the method of similar name in <code>AvailabilityCacheManagement</code> for the
     * current availability transaction.
     * </p>
     * 
     * @param reference
     */
    public void putConnectorReferenceIDs(String connectorID, JourneyReference reference,
            byte targetSystemID, EntityPath path) throws InvalidReferenceException;

    /**
     *    <p>Wrapper for the method of similar name in
     *     <code>AvailabilityCacheManagement</code> for the current
     *     availability transaction.
     *    </p>
     * 
     * @param searchTicket a connector-provided search ticket
     * @return <code>true</code> iff this is a valid ticket
     */
    public boolean isValidTicket(byte searchTicket);

    /**
     *    <p>Returns the collection of all availability inputs of the current transaction.
     *    </p>
     * 
     * @return an AvailabilityInput with the data of all previous avail calls
     */
    public AvailabilityInput getAvailabilityInput(byte targetSystemID);

    /**
     *    <p>Wrapper for meth of similar name in base availability class
     *    </p>
     * 
     */
    public void debugContextSize();

}
