package com.dalrotia.ocg.standard.business.masterpricer.ejb;

import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.AvailabilityService;

import javax.ejb.EJBLocalObject;

/**
 * The MasterPricerLocal interface contains all business methods for the Masterpricer process. 
 * It extends the EJBLocalObject.
 * 
 */
public interface MasterPricerLocal extends EJBLocalObject, AvailabilityService {

}
