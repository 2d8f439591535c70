package com.dalrotia.ocg.standard.business.faredriven.command;

import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductPreference;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** 
 * RequestGrouping
 */
public class RequestGrouping {
    /**
     * The cap is read only by isComplete. addRequest never enforces it.
     */
    private byte m_maxNbOfRequests;
    
    private List m_requests;

    /**
     * Constructs a RequestGrouping
     * @param maxNumberOfRequests the maximum number of requests of the grouping
     */
    public RequestGrouping(final byte maxNumberOfRequests) {
        this.m_maxNbOfRequests = maxNumberOfRequests;
        // The initial capacity equals the cap. A negative byte makes the ArrayList constructor
        // throw IllegalArgumentException.
        m_requests = new ArrayList(maxNumberOfRequests);
    }

    /**
     * Returns true if this element is empty
     */
    public boolean isEmpty() {
        if (m_requests == null) {
            return true;
        } 
        return m_requests.isEmpty();
    }
    
    /**
     * returns true if this element has the maximum number of requests it can hold
     */
    public boolean isComplete() {
        if (m_requests == null) {
            return false;
        } 
        // Uses >= so a grouping filled beyond the cap still reports complete.
        return m_requests.size() >= m_maxNbOfRequests;
    }
    
    /**
     * Adds the request at the end of the list
     * @param request
     */
    public void addRequest(final ProductPreference request) {
        if (m_requests == null) {
            m_requests = new ArrayList();
        } 
        m_requests.add(request);
    }

    /**
     * @return the request at the given index
     */
    public ProductPreference getRequestAt(final int index) {
        if (m_requests == null) {
            throw new IndexOutOfBoundsException();
        }
        return (ProductPreference) m_requests.get(index);
    }
    
    /**
     * Reset the elements in the RequestGrouping
     */
    public void clearElements() {
        // The list and the cap are kept, so the grouping can be refilled after clearing.
        if (m_requests != null) {
            m_requests.clear();
        }
    }    
    
    /**
     * Gets an iterator on the requests
     */
    public Iterator getRequestsIterator() {
        return m_requests.iterator();
    }
    
    /**
     * Returns the requests
     */
    public ProductPreference[] getRequestArray() {
        int nbOfRequests = m_requests.size();
        ProductPreference[] requestArray = new ProductPreference[nbOfRequests];
        for (int i = 0; i < nbOfRequests; i++) {
            requestArray[i] = (ProductPreference) m_requests.get(i); 
        }
        return requestArray;
    }

    /**
     * @return the number of requests in this grouping.
     */
    public int getNumberOfRequests() {
        return m_requests.size();
    }
}
