package com.dalrotia.ocg.standard.business.air.availability.bean;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.middleware.request.AvailabilityPollingInput;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import javax.ejb.EJBLocalObject;

/**
 * The Interface AirAvailabilityLocal, which is the local interface for 
 * the stateless session EJB "AirAvailability".
 */
public interface AirAvailabilityLocal extends EJBLocalObject {
	
    /**
     * Process the availability
     * @param request : the input DataMap
     * @param ctx : The execution context
     * @return the output DataMap
     */
    public DataMap processAvailability(DataMap request, SiteContext ctx);
    
    /**
     * Process the availabilities
     * @param dlRequest : the input DataList
     * @param ctx : The execution context
     * @return the output DataMap
     */
    public DataMap processMultipleAvailabilities(DataList dlRequest, SiteContext ctx);

    /**
     * Process the award calendar availability
     * @param request : the input DataMap
     * @param ctx : The execution context
     * @return the output DataMap
     */
    public DataMap processAwardCalendarAvailability(DataMap request, SiteContext ctx);
    
    /**
     * Process the availabilities (with deferred move downs)
     * 
	 * @param dlRequest : the input DataList
	 * @param ctx : The execution context
     * @return output DataMap
     */
    public DataMap processAvailabilitiesWithDeferredMoveDowns(DataList dlRequest,SiteContext ctx);
    
    /**
     * Process the availability polling
     * 
	 * @param request : the input param
	 * @param ctx : The execution context
     * @return output DataMap
     */
    public DataMap processAvailabilityPolling(AvailabilityPollingInput request,SiteContext ctx);
    
	/**
	 * Method used to perform standalone segment availability.
	 * @param siteContext - siteContext
	 * @param dmRequest - Contains information of search request.
	 */
	public DataMap processSegmentStandaloneAvailability(SiteContext siteContext, DataMap dmRequest);
	
	/**
	 * Method used to perform Upgrade standalone segment availability.
	 * 
	 * @param siteContext - siteContext
	 * @param dmRequest - Contains information of search request.
	 */
	public DataMap processUpgradeSegmentStandaloneAvailability(SiteContext siteContext, DataMap dmRequest);

}
