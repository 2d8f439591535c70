package com.dalrotia.ocg.standard.business.rulesdriven.travelshopper.fare;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.middleware.response.Recommendation;
import com.dalrotia.ocg.standard.business.rulesdriven.faredriven.ejb.params.RecommendationIdParam;

import java.rmi.RemoteException;

/*
 * This interface declares methods common to all the fare-driven services 
 * called by direct clients.
 * <P>
 *
 */
public interface IFareDriven {
    
    /**
     * 
     * Returns the recommendation matching the given IDs.
     * 
     * @param siteContext
     * @param recommendationIds
     * @return recommendations
     * @throws RemoteException
     */
    public Recommendation getRecommendationByID(SiteContext siteContext,
    											RecommendationIdParam recommendationIds)
    	throws RemoteException;
}
