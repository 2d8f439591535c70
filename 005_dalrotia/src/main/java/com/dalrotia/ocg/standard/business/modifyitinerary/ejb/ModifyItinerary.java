package com.dalrotia.ocg.standard.business.modifyitinerary.ejb;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

/**
 * This is the class which defines the remote interface for the stateless session ejb.
 * Stateless session bean methods are remote so that they can be invoked by any Java code
 * that can find the EJBObject via the Java Naming and Directory Interface (JNDI).
 * The calls are carried over RMI/IIOP.
 * <p>
 * The two methods defined in the <code>ModifyItinerary</code> interface correspond to
 * those defined in the enterprise bean,
 * and have therefore exactly the same signatures and the same exceptions, except that the return types
 * in the remote interface must be the remote (javax.ejb.EJBObject) or primitive or serializable types.
 */

public interface ModifyItinerary
    extends EJBObject
{

    /**
     * Call the suppressElement process with the DataMap on input.
     * This is the bridge between the client and the remote implementation.
     *
     * @param dataMap squeleton
     * @param siteContext static configuration data
     * @return the DataMap result
     * @throws RemoteException remote interface
     */
    public DataMap suppressElement( DataMap dataMap, SiteContext siteContext )
        throws RemoteException;


    /**
     * Call the addOrChangeElement process with the DataMap on input.
     * This is the bridge between the client and the remote implementation.
     *
     * @param dataMap squeleton
     * @param siteContext static configuration data
     * @return the DataMap result
     * @throws RemoteException remote interface
     */
    public DataMap addOrChangeElement( DataMap dataMap, SiteContext siteContext )
        throws RemoteException;
    
}
