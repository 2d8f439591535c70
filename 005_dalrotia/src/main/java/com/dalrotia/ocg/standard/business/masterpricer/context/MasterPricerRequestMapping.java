/*
 * Stores the requests of one MasterPricer call by request id and groups their ids into subgroups
 * keyed by prodPrefId. It also tracks which ids belong to an AF subscriber, along with a single
 * account id. Adding a subgroup also registers each of its requests, but removing or replacing a
 * subgroup leaves those requests stored. Subgroups sit in a TreeMap, so they are listed in
 * ascending prodPrefId order.
 */
package com.dalrotia.ocg.standard.business.masterpricer.context;

import com.dalrotia.ocg.standard.business.faredriven.context.FareDrivenSingleRequestContext;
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

public class MasterPricerRequestMapping implements RequestMapping {

    /** Requests: key - requestId => value FareDrivenSingleRequestContext */
    private Map                 m_requests;

    /** Link between RequestIds and ProdPrefId: key - prodPrefId value - Set of RequestIds */
    private Map                 m_subgroups;

    /** Set of AF Subscriber request Ids */
    private Set                 m_requestIDs;

    /** AF Subscriber Account Id */
    private Integer             m_accountId;

    public MasterPricerRequestMapping() {
        m_requests = new HashMap();
        m_subgroups = new TreeMap();
        m_requestIDs = new HashSet();
        m_accountId = null;
    }

    public void addFareDrivenRequestContext(FareDrivenSingleRequestContext request) {
        // The first context stored for a request id wins; a later context with the same id is
        // ignored.
        if (!this.m_requests.containsKey(request.getRequestId()))
            this.m_requests.put(request.getRequestId(), request);
    }

    public Iterator iterator() {
        return this.m_requests.values().iterator();
    }

    public int getNumberOfRequests() {
        return this.m_requests.size();
    }

    public void addSubGroup(Integer prodPrefId, List requests) {
        Set ids = new HashSet();
        for (Iterator it = requests.iterator(); it.hasNext();) {
            FareDrivenSingleRequestContext request = (FareDrivenSingleRequestContext) it.next();
            ids.add(request.getRequestId());
            addFareDrivenRequestContext(request);
        }
        // If the prodPrefId is already mapped, its set is replaced rather than merged; a null
        // prodPrefId makes the TreeMap throw NullPointerException.
        this.m_subgroups.put(prodPrefId, ids);
    }

    /**
     * Example: subgroups added for prodPrefIds 7 and then 2 come back as the set for 2 followed by
     * the set for 7; an empty mapping gives an empty list.
     */
    public List getSubGroups() {
        List result = new ArrayList();
        Set prodPrefIds = m_subgroups.keySet();
        Iterator prodPrefIdIterator = prodPrefIds.iterator();
        while (prodPrefIdIterator.hasNext()) {
            Integer prodPrefId = (Integer) prodPrefIdIterator.next();
            result.add(m_subgroups.get(prodPrefId));
        }
        return result;
    }

    public Set getSubGroupPerProdPref(Integer prodPrefId) {
        // Returns the stored set itself, so changing it changes the mapping; returns null when the
        // prodPrefId is unmapped.
        return (Set) m_subgroups.get(prodPrefId);
    }

    public Set getMappedProdPrefIds() {
        // Returns a live key view, so a later removeSubGroup also drops that id from a view
        // obtained earlier.
        return m_subgroups.keySet();
    }

    public void removeSubGroup(Integer prodPrefId) {
        this.m_subgroups.remove(prodPrefId);
    }

    public void setSubGroup(Integer prodPrefId, Set requestIds) {
        this.m_subgroups.put(prodPrefId, requestIds);
    }

    public SingleRequestContext getSingleRequestContext(Integer requestId) {
        return (FareDrivenSingleRequestContext) this.m_requests.get(requestId);
    }

    public MasterPricerSingleRequestContext getFareDrivenSingleRequestContext(Integer requestId) {
        // Returns null for an unknown id; throws ClassCastException if the stored request is a
        // different FareDrivenSingleRequestContext subtype.
        return (MasterPricerSingleRequestContext) this.getSingleRequestContext(requestId);
    }

    public void addSingleRequestContext(SingleRequestContext requestContext) {
        if (requestContext instanceof MasterPricerSingleRequestContext)
            addFareDrivenRequestContext((MasterPricerSingleRequestContext) requestContext);
        else
            throw new UnsupportedOperationException("SingleRequestContext has to be of MasterPricerSingleRequestContext type");
    }

    /** AF Subscriber methods */

    public boolean isAFSubscriberRequest(Integer requestID) {
        boolean result = false;
        if (m_requestIDs.contains(requestID)) {
            result = true;
        }
        return result;
    }

    public void addAFSubscriberRequestID(Integer requestID) {
        m_requestIDs.add(requestID);
    }

    /**
     * The mapping holds only one account id, so each call replaces the previous value whatever
     * request id is given.
     */
    public void addAFSubscriberAccountId(Integer requestID, Integer accountId) {
        m_accountId = accountId;
    }

    public Integer getAFSubscriberAccountId(Integer requestID) {
        // Example: after addAFSubscriberRequestID(5) and addAFSubscriberAccountId(5, 42), id 5
        // yields 42 and any unregistered id yields null.
        return this.isAFSubscriberRequest(requestID) ? m_accountId : null;
    }
}
