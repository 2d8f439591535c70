package com.dalrotia.ocg.standard.business.air.availability.bean;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;

/**
 * The Interface AirAvailabilityHomeLocal, which is the local home interface
 * for the stateless session EJB "AirAvailability".
 */
public interface AirAvailabilityHomeLocal extends EJBLocalHome {
	
    /**
     * Creates the EJBLocalObject.
     * 
     * @return the created EJBLocalObject
     * @throws CreateException the create exception
     */
    AirAvailabilityLocal create() throws CreateException;

}
