package com.dalrotia.ocg.standard.business.faredriven;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.middleware.response.Recommendation;
import com.dalrotia.ocg.standard.business.rulesdriven.faredriven.ejb.params.RecommendationIdParam;
import com.dalrotia.ocg.standard.business.travelshopper.service.response.AvailabilityOutput;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.rmi.RemoteException;
import java.util.HashMap;

/**
 * Every method declares RemoteException, so callers must handle remote failure even for simple
 * getters. The process methods take the site context and request data as arguments.
 * isProcessingAvailability, getSignificantRecommendations, getHighestAllowedInfo,
 * getInPolicyRecommendationNumber, isProcessingMultipleDestination and cleanEJB take none, so they
 * report or clear state the implementation keeps between calls. Call order on the same instance
 * therefore matters.
 */
public interface FareDrivenIF
{
    /**
     * Manage fare-driven request directed to MasterPricer.
     * 
     * @param p_sructureContext
     * @param p_FDAggregationContext
     * @param p_externalContext
     * @param isWebContext
     * @return
     * @throws RemoteException
     */
    public AvailabilityOutput process(SiteContext p_sructureContext, DataMap p_FDAggregationContext, String p_externalContext,
            boolean isWebContext) throws RemoteException;

    /**
     * Manage fare-driven request directed to MasterPricer from the simple availability API.
     *
     * @param sc
     * @param aggregationContext
     * @param externalContext
     * @param isDemo
     * @return
     * @throws RemoteException
     */
    public AvailabilityOutput processWeb(SiteContext sc, DataMap aggregationContext, String externalContext, boolean isDemo)
            throws RemoteException;

    /**
     * processFGRCombinations
     *
     * @param siteContext
     * @param reqInput
     * @param externalContext
     * @return
     * @throws RemoteException
     */
    public AvailabilityOutput processFGRCombinations(SiteContext siteContext, RecommendationIdParam reqInput, String externalContext)
            throws RemoteException;

    /**
     * Split multi-segment into its original InputSegment list for future segment combinaison.
     *
     * @param siteContext
     * @param reqInput
     * @param externalContext
     * @return
     * @throws RemoteException
     */
    public AvailabilityOutput aggregateSegment(SiteContext siteContext, RecommendationIdParam reqInput, String externalContext)
            throws RemoteException;

    /**
     * This method returns true or false to know if we are currently processing the fare driven availability request.
     * 
     * @return true if the MasterPricer Process is running, else false
     */
    public boolean isProcessingAvailability() throws RemoteException;

    /**
     * Retrieve the cache which contain significant recommendations. This method is only called by the BackOffice.
     * 
     * @return cache which contain significant recommendations if any, else return empty cache.
     */
    public DataMap getSignificantRecommendations() throws RemoteException;

    /**
     * Clean cache which contain the session informations.
     */
    public void cleanEJB() throws RemoteException;

    /**
     * Returns the DataMap containing the information on all recommendations. Get the highest allowed flight.
     * 
     * @return DataMap
     */
    DataMap getHighestAllowedInfo() throws RemoteException;

    /**
     * Retrieve a specific recommendation
     * 
     * @param siteContext the site context.
     * @param idParam the {@link RecommendationIdParam} identifying the requested recommendation.
     *            
     * @return the recommendation or null if not found.
     */
    Recommendation getRecommendationByID(SiteContext siteContext, RecommendationIdParam idParam) throws RemoteException;

    /**
     * Remove a specific recommendation
     *
     * @param siteContext the site context.
     * @param idParam the {@link RecommendationIdParam} identifying the recommendation to remove.
     *            
     * @return true if the requested recommendation could be removed, false otherwise.
     */
    public boolean removeRecommendationByID(SiteContext siteContext, RecommendationIdParam idParam) throws RemoteException;

    /**
     * Return the number of "in Policy" recommendations.
     *
     * @return the number of "in Policy" recommendations.
     */
    public int getInPolicyRecommendationNumber() throws RemoteException;

    /**
     * This method returns true if we are currently processing a Multi-destination availability request.
     * 
     * @return boolean
     */
    public boolean isProcessingMultipleDestination() throws RemoteException;

    /**
     * Return the cache which contains a hash map of results for each fare group
     *
     * @return the hash map of results for each fare group.
     */
    public HashMap getRulesByFareGroup(SiteContext siteContext) throws RemoteException;

}
