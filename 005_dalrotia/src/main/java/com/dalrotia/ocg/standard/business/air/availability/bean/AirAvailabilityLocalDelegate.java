package com.dalrotia.ocg.standard.business.air.availability.bean;

import com.dalrotia.ocg.framework.servicelocator.AbstractEjbService;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.middleware.request.AvailabilityPollingInput;
import com.dalrotia.ocg.standard.business.air.availability.genericity.AirAvailabilityException;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import javax.ejb.CreateException;

/**
 * The Class AirAvailabilityLocalDelegate, which is a delegate used to access the local
 * session EJB AirAvailability.
 */
public class AirAvailabilityLocalDelegate extends AbstractEjbService implements AirAvailabilityIF {

	
	/** The m_air availability ejb local object. */
	private AirAvailabilityLocal m_airAvailabilityEJBLocalObject;
    
    /**
     * Instantiates a new air availability local delegate.
     */
    public AirAvailabilityLocalDelegate() {
        super();
    }
    
    /**
     * Process the availability
     * @param request : the input DataMap
     * @param ctx : The execution context
     * @return the DataMap output
     * @throws AirAvailabilityException : an exception linked to this availability service
     */
    public DataMap processAvailability(DataMap request, SiteContext ctx) throws AirAvailabilityException {
        // The local object is created on first use and cached for the lifetime of this delegate.
        // All methods share the one reference.
        if (m_airAvailabilityEJBLocalObject == null) {
            // The cast requires getEjbHome() to return the local home. A remote home here fails
            // with ClassCastException.
            AirAvailabilityHomeLocal airAvailabilityEJBLocalHome =(AirAvailabilityHomeLocal)super.getEjbHome();
            
            try {
				m_airAvailabilityEJBLocalObject = airAvailabilityEJBLocalHome.create();
			} catch (CreateException ce) {
				throw new AirAvailabilityException("Error creating AirAvailability EJBLocalObject", ce);
			}
        }
        
        // Local calls declare no RemoteException, so nothing is wrapped here. Any runtime
        // exception from the bean reaches the caller as it is.
        return m_airAvailabilityEJBLocalObject.processAvailability(request, ctx);  
        
    }
    
    
    /**
     * Process the availabilities
     * @param dlRequest : the input DataList
     * @param ctx : The execution context
     * @return the DataMap output
     * @throws AirAvailabilityException : an exception linked to this availability service
     */
    public DataMap processMultipleAvailabilities(DataList dlRequest, SiteContext ctx) throws AirAvailabilityException {
        if (m_airAvailabilityEJBLocalObject == null) {
            AirAvailabilityHomeLocal airAvailabilityEJBLocalHome =(AirAvailabilityHomeLocal)super.getEjbHome();
            
            try {
				m_airAvailabilityEJBLocalObject = airAvailabilityEJBLocalHome.create();
			} catch (CreateException ce) {
				throw new AirAvailabilityException("Error creating AirAvailability EJBLocalObject", ce);
			}
        }
        
        return m_airAvailabilityEJBLocalObject.processMultipleAvailabilities(dlRequest, ctx);  
        
    }
    
    /**
     * Process award calendar availability
     */
    public DataMap processAwardCalendarAvailability(DataMap request, SiteContext ctx) throws AirAvailabilityException {
        if (m_airAvailabilityEJBLocalObject == null) {
            AirAvailabilityHomeLocal airAvailabilityEJBLocalHome =(AirAvailabilityHomeLocal)super.getEjbHome();
            
            try {
				m_airAvailabilityEJBLocalObject = airAvailabilityEJBLocalHome.create();
			} catch (CreateException ce) {
				throw new AirAvailabilityException("Error creating AirAvailability EJBLocalObject", ce);
			}
        }
        
        return m_airAvailabilityEJBLocalObject.processAwardCalendarAvailability(request, ctx);  
        
    }    

    
    /**
     * Process the availabilities (with deferred move downs)
     * @param dlRequest : the input parameter
     * @param ctx : The execution context
     * @return the output DataMap
     * @throws AirAvailabilityException : exception coming from EJB layer
     */
	public DataMap processAvailabilitiesWithDeferredMoveDowns(DataList dlRequest,SiteContext ctx) throws AirAvailabilityException {
        if (m_airAvailabilityEJBLocalObject == null) {
            AirAvailabilityHomeLocal airAvailabilityEJBLocalHome =(AirAvailabilityHomeLocal)super.getEjbHome();            
            try {
				m_airAvailabilityEJBLocalObject = airAvailabilityEJBLocalHome.create();
			} catch (CreateException ce) {
				throw new AirAvailabilityException("Error creating AirAvailability EJBLocalObject", ce);
			}
        }        
        return m_airAvailabilityEJBLocalObject.processAvailabilitiesWithDeferredMoveDowns(dlRequest, ctx);                  
	}
	
	/**
     * Process the availability polling
     * @param request : the input parameter
     * @param ctx : The execution context
     * @return the output DataMap
     * @throws AirAvailabilityException : exception coming from EJB layer
     */
	public DataMap processAvailabilityPolling(AvailabilityPollingInput request,SiteContext ctx) throws AirAvailabilityException {
        if (m_airAvailabilityEJBLocalObject == null) {
            AirAvailabilityHomeLocal airAvailabilityEJBLocalHome =(AirAvailabilityHomeLocal)super.getEjbHome();            
            try {
				m_airAvailabilityEJBLocalObject = airAvailabilityEJBLocalHome.create();
			} catch (CreateException ce) {
				throw new AirAvailabilityException("Error creating AirAvailability EJBLocalObject", ce);
			}
        }        
        return m_airAvailabilityEJBLocalObject.processAvailabilityPolling(request, ctx);                  
	}

	/**
	 * Method used to perform segment standalone availability.
	 * @param ctx - siteContext
	 * @param dmRequest - Contains information of search request.
	 */
	public DataMap processSegmentStandaloneAvailability(SiteContext ctx, DataMap dmRequest) 
	throws AirAvailabilityException {
        if (m_airAvailabilityEJBLocalObject == null) {
            AirAvailabilityHomeLocal airAvailabilityEJBLocalHome =(AirAvailabilityHomeLocal)super.getEjbHome();
            
            try {
				m_airAvailabilityEJBLocalObject = airAvailabilityEJBLocalHome.create();
			} catch (CreateException e) {
				 throw new AirAvailabilityException("Error creating AirAvailability EJBObject", e);
			}
        }
        
        // The context comes before the request for both segment operations, as declared in the
        // local interface.
        return m_airAvailabilityEJBLocalObject.processSegmentStandaloneAvailability(ctx, dmRequest);
	}
	
	/**
	 * Method used to perform Upgrade standalone segment availability.
	 * @param ctx - siteContext
	 * @param dmRequest - Contains information of search request.
	 */
	public DataMap processUpgradeSegmentStandaloneAvailability(SiteContext ctx, DataMap dmRequest) 
	throws AirAvailabilityException {
        if (m_airAvailabilityEJBLocalObject == null) {
            AirAvailabilityHomeLocal airAvailabilityEJBLocalHome =(AirAvailabilityHomeLocal)super.getEjbHome();
            
            try {
				m_airAvailabilityEJBLocalObject = airAvailabilityEJBLocalHome.create();
			} catch (CreateException e) {
				 throw new AirAvailabilityException("Error creating AirAvailability EJBObject", e);
			}
        }
        
        return m_airAvailabilityEJBLocalObject.processUpgradeSegmentStandaloneAvailability(ctx, dmRequest);
	}
	
}
