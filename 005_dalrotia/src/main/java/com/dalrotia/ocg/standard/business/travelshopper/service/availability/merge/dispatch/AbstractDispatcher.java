package com.dalrotia.ocg.standard.business.travelshopper.service.availability.merge.dispatch;

import java.util.Collection;
import java.util.IdentityHashMap;
import java.util.LinkedList;

/**
 * A base implementation class for the dispatchers.
 */
public abstract class AbstractDispatcher implements Dispatcher {

    /**
     * Keys are compared by identity, not equals. Two equal family names held in different objects
     * get separate buckets. Null is a valid key.
     */
    private IdentityHashMap m_buckets;

    public AbstractDispatcher() {
        m_buckets = new IdentityHashMap();
    }

    /**
     * Returns or creates a family of grouping.
     */
    protected Collection getOrCreateSubGroupings(Object familyName) {
        Collection cGroupings = getSubGroupings(familyName);
        if (cGroupings != null) {
            return cGroupings;
        }

        // LinkedList keeps insertion order, so groupings are returned in the order they were
        // created.
        cGroupings = new LinkedList();
        m_buckets.put(familyName, cGroupings);
        return cGroupings;
    }

    /**
     * Returns a specific family of grouping. Null is returned if no match can be made.
     */
    protected Collection getSubGroupings(Object familyName) {
        return (Collection) m_buckets.get(familyName);
    }

}
