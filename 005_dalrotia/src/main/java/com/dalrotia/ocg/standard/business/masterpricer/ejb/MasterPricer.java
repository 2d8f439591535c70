package com.dalrotia.ocg.standard.business.masterpricer.ejb;

import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.AvailabilityService;

import javax.ejb.EJBObject;

/**
 * The MasterPricer remote interface contains all business methods for the MasterPricer process. It extends the EJBObject.
 * 
 */
public interface MasterPricer extends EJBObject, AvailabilityService {

}
