package com.dalrotia.cdp.services.ejb.airfare;

/**
 * Home interface for Enterprise Bean: MultiSearch
 */
public interface MultiSearchHome extends javax.ejb.EJBHome {
    /**
     * JNDI name for the MultiSearch Enterprise Bean
     */
    public static final String JNDI_NAME = "MultiSearch";
    /**
     * Creates a MultiSearch instance.
     */
    public com.dalrotia.cdp.services.ejb.airfare.MultiSearch create()
        throws javax.ejb.CreateException, java.rmi.RemoteException;
}
