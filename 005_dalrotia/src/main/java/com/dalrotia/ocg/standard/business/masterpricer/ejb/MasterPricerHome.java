package com.dalrotia.ocg.standard.business.masterpricer.ejb;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/**
 * The MasterPricer Home interface and JNDI name.
 * This interface extends the javax.ejb.EJBHome interface and defines the MasterPricer's bean life cycle 
 * (need to be in sync with the deployement descriptor)
 * 
 */
public interface MasterPricerHome extends EJBHome {

    public static final String JNDI_NAME = "ejb/MasterPricer";
    
    /**
     * Returns the remote interface, so callers must handle RemoteException as well as
     * CreateException.
     */
    MasterPricer create() throws CreateException, RemoteException;

}
