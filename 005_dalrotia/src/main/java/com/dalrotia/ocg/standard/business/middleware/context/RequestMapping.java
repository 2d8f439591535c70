package com.dalrotia.ocg.standard.business.middleware.context;

import java.util.Iterator;
import java.util.Set;

/**
 * Contextual interface to store information for a given identifier (String of integer or mere number)
 * 
 * 
 */
public interface RequestMapping {
    /**
     * Add context element
     * 
     * @param smctcCtx
     *            the context to be added.
     */
    public void addSingleRequestContext(SingleRequestContext smctcCtx);

    /**
     * Get the single request context object for a given id
     * 
     * @param id
     *            the id
     * @return the single request context.
     */
    public SingleRequestContext getSingleRequestContext(Integer id);

    /**
     * Get the number of requests.
     * 
     * @return the number of header and body
     */
    public int getNumberOfRequests();

    /**
     * Return the iterator on the mapping collection.
     * 
     * @return {@link Iterator} on values
     */
    public Iterator iterator();

    /**
     * Get the sub group included in a given prod pref
     * 
     * @param id
     *            associated with the prod pref
     * @return a set of {@link SupplierLocation}
     */
    public Set getSubGroupPerProdPref(Integer id);

    /**
     * Remove the sub group in a given prod pref
     * 
     * @param id
     *            identifier associated with the prod pref which needs to be removed
     */
    public void removeSubGroup(Integer id);

    /**
     * Set a given subgroup (set of {@link SupplierLocation}) into the list of subgroup associated to a given prod pref
     * 
     * @param id
     *            identifier associated to the prod pref.
     * @param subGroup
     *            the supplier location set of maps to be stored
     */
    public void setSubGroup(Integer id, Set subGroup);


    /**
     * Uses the same Integer id space as the single request contexts; the lookup relies on Integer
     * equality, not identity.
     */
    public boolean isAFSubscriberRequest(Integer smContextId);


    /**
     * Marks a request id as belonging to a subscriber; isAFSubscriberRequest answers for ids added
     * here.
     */
    public void addAFSubscriberRequestID(Integer id);


    /**
     * Links an account id to a request id; getAFSubscriberAccountId looks it up with the same
     * request id.
     */
    public void addAFSubscriberAccountId(Integer id, Integer afsAccountID);


    /**
     * Returns an Integer object, so callers should not unbox it blindly.
     */
    public Integer getAFSubscriberAccountId(Integer smContextId);

}
