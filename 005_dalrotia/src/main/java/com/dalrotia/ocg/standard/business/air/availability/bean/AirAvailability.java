package com.dalrotia.ocg.standard.business.air.availability.bean;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.middleware.request.AvailabilityPollingInput;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

/**
 * The Interface AirAvailability, which is the remote interface for the EJB AirAvailability.
 */
public interface AirAvailability extends EJBObject {
  
    /**
     * Process the availability
	 * @param request : the input DataMap
	 * @param ctx : The execution context
	 * @return the output DataMap
     * @throws RemoteException Remote Exception 
     */
    public DataMap processAvailability(DataMap request, SiteContext ctx) throws RemoteException;
    
    /**
     * Process multiple availabilities
     * @param dlRequest : the input DataList
     * @param ctx : The execution context
     * @return the output DataMap
     * @throws RemoteException Remote Error
     */
    public DataMap processMultipleAvailabilities(DataList dlRequest, SiteContext ctx) throws RemoteException;
    
    /**
     * Process the Award calendar availability
     * @param dmRequest : the input DataMap
     * @param ctx : The execution context
     * @return the output DataMap
     * @throws RemoteException Remote Error
     */
    public DataMap processAwardCalendarAvailability(DataMap dmRequest, SiteContext ctx) throws RemoteException;
    
    /**
     * Process the availabilities list (It can contain deferred moveDowns)
     * 
	 * @param dlRequest : the input DataList
	 * @param ctx : The execution context
     * @return output DataMap
     * @throws RemoteException Remote Error
     */
    public DataMap processAvailabilitiesWithDeferredMoveDowns(DataList dlRequest,SiteContext ctx) throws RemoteException;
    
    /**
     * Process the availability polling
     * 
	 * @param request : the polling input
	 * @param ctx : The execution context
     * @return output DataMap
     * @throws RemoteException Remote Error
     */
    
    public DataMap processAvailabilityPolling(AvailabilityPollingInput request, SiteContext ctx)
    throws RemoteException;

    /**
	 * Method used to perform standalone segment availability.
	 * @param siteContext - siteContext
	 * @param dmRequest - Contains information of search request.
	 */
	public DataMap processSegmentStandaloneAvailability(SiteContext siteContext, DataMap dmRequest)throws RemoteException;
	
	/**
	 * Method used to perform Upgrade standalone segment availability.
	 * 
	 * @param siteContext - siteContext
	 * @param dmRequest - Contains information of search request.
	 */
	public DataMap processUpgradeSegmentStandaloneAvailability(SiteContext siteContext, DataMap dmRequest)throws RemoteException;
}
