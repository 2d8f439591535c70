package com.dalrotia.ocg.standard.business.air.availability.bean;

import com.dalrotia.ocg.framework.servicelocator.AbstractEjbService;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.middleware.request.AvailabilityPollingInput;
import com.dalrotia.ocg.standard.business.air.availability.genericity.AirAvailabilityException;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.rmi.RemoteException;

/**
 * The Class AirAvailabilityDelegate, which is a delegate used to access the remote session
 * EJB AirAvailability.
 */
public class AirAvailabilityDelegate extends AbstractEjbService implements AirAvailabilityIF {

	
	/** The m_air availability ejb object. */
	private AirAvailability m_airAvailabilityEJBObject;
    
    /**
     * Instantiates a new air availability delegate.
     */
    public AirAvailabilityDelegate() {
        // The superclass supplies getEjbHome(), which every method below calls on first use.
        super();
    }
    
    /**
     * Process the availability
     * @param request : the input DataMap
     * @param ctx : The execution context
     * @return the output DataMap
     * @throws AirAvailabilityException : exception coming from EJB layer
     */
    public DataMap processAvailability(DataMap request, SiteContext ctx) 
    throws AirAvailabilityException {
        // The EJB object is created on the first call through this delegate and cached in the
        // field. Every later call on the same delegate reuses it, whichever method it enters by.
        if (m_airAvailabilityEJBObject == null) {
            // getEjbHome() must return the remote home here. Any other home type fails this cast
            // with ClassCastException.
            AirAvailabilityHome airAvailabilityEJBHome =(AirAvailabilityHome)super.getEjbHome();
            
            try {
				m_airAvailabilityEJBObject = airAvailabilityEJBHome.create();
			} catch (Exception e) {
				throw new AirAvailabilityException("Error creating AirAvailability EJBObject", e);
			}
        }
        
        try {
        	// Each remote method declares RemoteException. It is converted here into
        	// AirAvailabilityException, the exception declared by AirAvailabilityIF.
        	return m_airAvailabilityEJBObject.processAvailability(request, ctx);
        }
        catch(RemoteException re) {
        	throw new AirAvailabilityException("Remote exception in AirAvailability method call", re);
        }
        
    }
    

    /**
     * Process the availabilities
     * @param dlRequest : the input DataList
     * @param ctx : The execution context
     * @return the output DataMap
     * @throws AirAvailabilityException : exception coming from EJB layer
     */
    public DataMap processMultipleAvailabilities(DataList dlRequest, SiteContext ctx) 
    throws AirAvailabilityException {
        if (m_airAvailabilityEJBObject == null) {
            AirAvailabilityHome airAvailabilityEJBHome =(AirAvailabilityHome)super.getEjbHome();
            
            try {
				m_airAvailabilityEJBObject = airAvailabilityEJBHome.create();
			} catch (Exception e) {
				throw new AirAvailabilityException("Error creating AirAvailability EJBObject", e);
			}
        }
        
        try {
        	return m_airAvailabilityEJBObject.processMultipleAvailabilities(dlRequest, ctx);
        }
        catch(RemoteException re) {
        	throw new AirAvailabilityException("Remote exception in AirAvailability method call", re);
        }
        
    }
    
    /**
     * Process the award calendar availability
     * @param dmRequest : the input DataMap
     * @param ctx : The execution context
     * @return the output DataMap
     * @throws AirAvailabilityException : exception coming from EJB layer
     */
    public DataMap processAwardCalendarAvailability(DataMap dmRequest, SiteContext ctx) throws AirAvailabilityException {
        if (m_airAvailabilityEJBObject == null) {
            AirAvailabilityHome airAvailabilityEJBHome =(AirAvailabilityHome)super.getEjbHome();
            
            try {
				m_airAvailabilityEJBObject = airAvailabilityEJBHome.create();
			} catch (Exception e) {
				throw new AirAvailabilityException("Error creating AirAvailability EJBObject", e);
			}
        }
        
        try {
        	return m_airAvailabilityEJBObject.processAwardCalendarAvailability(dmRequest, ctx);
        }
        catch(RemoteException re) {
        	throw new AirAvailabilityException("Remote exception in AirAvailability method call", re);
        }
    }

    
    /**
     * Process the availabilities (with deferred move downs)
     * @param dlRequest : the input parameter
     * @param ctx : The execution context
     * @return the output DataMap
     * @throws AirAvailabilityException : exception coming from EJB layer
     */
	public DataMap processAvailabilitiesWithDeferredMoveDowns(DataList dlRequest,SiteContext ctx) throws AirAvailabilityException {
        if (m_airAvailabilityEJBObject == null) {
            AirAvailabilityHome airAvailabilityEJBHome =(AirAvailabilityHome)super.getEjbHome();            
            try {
				m_airAvailabilityEJBObject = airAvailabilityEJBHome.create();
			} catch (Exception e) {
				throw new AirAvailabilityException("Error creating AirAvailability EJBObject", e);
			}
        }        
        try {
        	return m_airAvailabilityEJBObject.processAvailabilitiesWithDeferredMoveDowns(dlRequest, ctx);
        }
        catch(RemoteException re) {
        	throw new AirAvailabilityException("Remote exception in AirAvailability method call", re);
        }        
	}
	
	 /**
     * Process the availability polling
     * @param request : the input parameter
     * @param ctx : The execution context
     * @return the output DataMap
     * @throws AirAvailabilityException : exception coming from EJB layer
     */
	public DataMap processAvailabilityPolling(AvailabilityPollingInput request,SiteContext ctx) throws AirAvailabilityException {
        if (m_airAvailabilityEJBObject == null) {
            AirAvailabilityHome airAvailabilityEJBHome =(AirAvailabilityHome)super.getEjbHome();            
            try {
				m_airAvailabilityEJBObject = airAvailabilityEJBHome.create();
			} catch (Exception e) {
				throw new AirAvailabilityException("Error creating AirAvailability EJBObject", e);
			}
        }        
        try {
        	return m_airAvailabilityEJBObject.processAvailabilityPolling(request, ctx);
        }
        catch(RemoteException re) {
        	throw new AirAvailabilityException("Remote exception in AirAvailability method call", re);
        }        
	}
	
	/**
	 * Method used to perform standalone segment availability.
	 * @param ctx - siteContext
	 * @param dmRequest - Contains information of search request.
	 */
	public DataMap processSegmentStandaloneAvailability(SiteContext ctx, DataMap dmRequest) 
	throws AirAvailabilityException {
        if (m_airAvailabilityEJBObject == null) {
            AirAvailabilityHome airAvailabilityEJBHome =(AirAvailabilityHome)super.getEjbHome();
            
            try {
				m_airAvailabilityEJBObject = airAvailabilityEJBHome.create();
			} catch (Exception e) {
				throw new AirAvailabilityException("Error creating AirAvailability EJBObject", e);
			}
        }
        
        try {
        	// The context comes before the request here, matching the remote interface for both
        	// segment operations.
        	return m_airAvailabilityEJBObject.processSegmentStandaloneAvailability(ctx, dmRequest);
        }
        catch(RemoteException re) {
        	throw new AirAvailabilityException("Remote exception in AirAvailability method call", re);
        }
	
	}
	
	/**
	 * Method used to perform Upgrade standalone segment availability.
	 * 
	 * @param ctx - siteContext
	 * @param dmRequest - Contains information of search request.
	 */
	public DataMap processUpgradeSegmentStandaloneAvailability(SiteContext ctx, DataMap dmRequest) 
	throws AirAvailabilityException {
        if (m_airAvailabilityEJBObject == null) {
            AirAvailabilityHome airAvailabilityEJBHome =(AirAvailabilityHome)super.getEjbHome();
            
            try {
				m_airAvailabilityEJBObject = airAvailabilityEJBHome.create();
			} catch (Exception e) {
				throw new AirAvailabilityException("Error creating AirAvailability EJBObject", e);
			}
        }
        
        try {
        	return m_airAvailabilityEJBObject.processUpgradeSegmentStandaloneAvailability(ctx, dmRequest);
        }
        catch(RemoteException re) {
        	throw new AirAvailabilityException("Remote exception in AirAvailability method call", re);
        }
	
	}
	
}
