package com.dalrotia.ocg.standard.business.faredriven.context;

import com.dalrotia.ocg.standard.business.middleware.context.RequestMapping;
import com.dalrotia.ocg.standard.business.middleware.context.SingleRequestContext;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * Class implementing the RequestMapping.
 */
public class RequestMappingImpl implements RequestMapping {
    /**
     * Hashmap to store all the requests for the specific job.
     */
    private Map m_requests = new HashMap();

    /**
     * Map storing sub groups. Key is the product preference proposing the grouping.
     * Values are Sets of requestIds.
     */
    private Map m_subgroups = new TreeMap();

    /**
     * Set of all AF Subscriber request IDs (empty set is not null).
     */
    private Set m_requestIDs = new HashSet();
    
    /**
     * Variable to store the accounting ID for which the
     * AF offer is requested (null if none was specified). Currently there
     * can be only one unique accounting ID for a series or requests.
     */
    private Integer m_accountId = null;
    
    /**
     * Adds a requestContext to the request.
     * 
     * @param requestContext
     *            new FareDrivenSingleRequestContext to be added into the hashmap
     */
    public void addFareDrivenRequestContext(
            FareDrivenSingleRequestContext requestContext) {

        // The first context stored for a request id wins; a later one with the same id is ignored,
        // not replaced.
        if (!m_requests.containsKey(requestContext.getRequestId())) {
            m_requests.put(requestContext.getRequestId(), requestContext);
        }
    }
    
    /**
     * Returns an iterator of all the existing request contexts.
     * 
     * @return an iterator of all the existing request contexts.
     */
    @Override
    public Iterator iterator() {
        // The order follows the HashMap, not request id or insertion order.
        return m_requests.values().iterator();
    }

    /**
     * Returns the number of existing request contexts.
     * 
     * @return the number of existing request contexts.
     */
    @Override
    public int getNumberOfRequests() {
        return m_requests.size();
    }

    /**
     * Adds a group of requests.
     * 
     * @param prodPrefId
     *            the product preference proposing the grouping.
     * @param requests
     *            the group (as a list).
     */
    public void addSubGroup(Integer prodPrefId, List requests) {
        // Only request ids are kept in the group, while each context is also registered. A context
        // whose id is already known keeps the earlier object, even though its id joins this group.
        Set ids = new HashSet();
        Iterator it = requests.iterator();
        while (it.hasNext()) {
            FareDrivenSingleRequestContext request = (FareDrivenSingleRequestContext)it.next();
            ids.add(request.getRequestId());
            addFareDrivenRequestContext(request);
        }
        // Replaces any group already held for this preference. The TreeMap needs a non-null
        // prodPrefId.
        m_subgroups.put(prodPrefId, ids);
    }

    /**
     * Returns the group of subgroups.
     * 
     * @return the list of subgroups, ordered by product preference.
     */
    public List getSubGroups() {
        // TreeMap keys come in ascending id order, so keys added as 3, 1, 2 yield the groups for
        // 1, 2 and 3 in that order.
        List result = new ArrayList();
        Set prodPrefIds = m_subgroups.keySet();
        for (Iterator prodPrefIdIterator = prodPrefIds.iterator(); prodPrefIdIterator.hasNext();) {
            Integer prodPrefId = (Integer)prodPrefIdIterator.next();
            result.add(m_subgroups.get(prodPrefId));
        }
        return result;
    }

    /**
     * Returns the sub group per product preference reference.
     * 
     * @param prodPrefId
     *            Product Preference reference.
     * @return the sub group or null.
     */
    @Override
    public Set getSubGroupPerProdPref(Integer prodPrefId) {
        // This is null when no group is held for this preference.
        return (Set)m_subgroups.get(prodPrefId);
    }

    /**
     * Returns a Set of all the subgroup product preferences.
     * 
     * @return Set of all the subgroup product preferences.
     */
    public Set getMappedProdPrefIds() {
        // This is a live view; removing an id here removes its subgroup.
        return m_subgroups.keySet();
    }

    /**
     * Removes the subgroup linked to the product preference.
     * 
     * @param prodPrefId
     *            the product preference.
     */
    @Override
    public void removeSubGroup(Integer prodPrefId) {
        m_subgroups.remove(prodPrefId);
    }

    /**
     * Sets the subgroup linked to the product preference.
     * 
     * @param prodPrefId
     *            the product preference.
     * @param requestIds
     *            the subgroup.
     */
    @Override
    public void setSubGroup(Integer prodPrefId, Set requestIds) {
        // The given set is stored itself, so later changes by the caller show here.
        m_subgroups.put(prodPrefId, requestIds);
    }

    /**
     * Returns the single request context with the given requestId.
     * 
     * @param requestId
     *            single request Identifier.
     * @return the single request context with the given requestId.
     */
    @Override
    public SingleRequestContext getSingleRequestContext(Integer requestId) {
        // This is null for an unknown id. Only FareDrivenSingleRequestContext objects are ever
        // stored, so the cast holds.
        return (FareDrivenSingleRequestContext)m_requests.get(requestId);
    }

    /**
     * Returns the Fare Driven single request context with the given requestId.
     * 
     * @param requestId
     *            single request Identifier.
     * @return the single request context with the given requestId.
     */
    public FareDrivenSingleRequestContext getFareDrivenSingleRequestContext(
            Integer requestId) {
        return (FareDrivenSingleRequestContext)getSingleRequestContext(requestId);
    }

    /**
     * Adds the single request context with the given requestId.
     * 
     * @param requestContext
     *            single request context to be added.
     */
    @Override
    public void addSingleRequestContext(SingleRequestContext requestContext) {
        // Passing any other SingleRequestContext type throws ClassCastException.
        addFareDrivenRequestContext((FareDrivenSingleRequestContext)requestContext);
    }
    
    /**
     * Return true if the request is an AF subscriber request.
     * 
     * @param requestID Request ID to check
     * @return True if it's an AF subscriber request, false otherwise.
     */
    @Override
    public boolean isAFSubscriberRequest(Integer requestID) {
        boolean result = false;
        // Only membership is checked; the id need not belong to a stored context.
        if (m_requestIDs.contains(requestID)) {
            result = true;
        }
        return result;
    }
    
    /**
     * Adds the request ID to the AF set of Request IDs.
     * 
     * @param requestID Request ID to add to the set.
     */
    @Override
    public void addAFSubscriberRequestID(Integer requestID) {
        m_requestIDs.add(requestID);
    }

    /**
     * Sets the accounting ID for a AF subscriber request.
     * 
     * @param requestID the request identifier (not used)
     * @param accountId Accounting ID to use in the request. Note that
     * 							there is only one accounting ID for a list of requests
     */
	@Override
	public void addAFSubscriberAccountId(Integer requestID, Integer accountId) {
		// One account id is shared by the whole mapping. The request id is ignored, and each call
		// overwrites the value for every request.
		m_accountId = accountId;	
	}
	
    /**
     * Return the accounting ID associated with an AF request (null if none).
     * 
     * @param requestID the request identifier
	 * @return the m_accountId if the request is an AF subscriber request, null otherwise
	 */
	@Override
	public Integer getAFSubscriberAccountId(Integer requestID) {
		 // Requests never added with addAFSubscriberRequestID get null, even when an account id is
		 // set.
		 return isAFSubscriberRequest(requestID) ? m_accountId : null; 
	}
    
}
