package com.dalrotia.ocg.standard.business.masterpricer.ejb;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;

/**
 * The MasterPricer Local Home interface and JNDI name.
 * This interface extends the javax.ejb.EJBLocalHome interface and defines the MasterPricer's bean life cycle 
 * (need to be in sync with the deployement descriptor)
 * 
 */
public interface MasterPricerLocalHome extends EJBLocalHome {

    public static final String JNDI_NAME = "ejb/MasterPricerLocal";

    /**
     * Local create: no RemoteException, and the MasterPricerLocal returned can only be used within
     * the same JVM.
     */
    MasterPricerLocal create() throws CreateException;

}
