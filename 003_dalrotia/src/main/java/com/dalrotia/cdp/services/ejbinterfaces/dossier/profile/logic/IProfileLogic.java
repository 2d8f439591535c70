package com.dalrotia.cdp.services.ejbinterfaces.dossier.profile.logic;

import com.dalrotia.cdp.connectors.context.CSConnectorContext;
import com.dalrotia.cdp.connectors.helpers.ConnectorException;
import com.dalrotia.cdp.domain.profile.Details;
import com.dalrotia.cdp.services.ejb.profile.ProfileException;

import java.rmi.RemoteException;

/**
 * Profile logic interface. 
 *
 */
public interface IProfileLogic {


    
    /**
     * 
     * Core methods to get profile
     * 
     * @param csConnectorContext csConnectorContext
     * @param userId userId
     * @throws java.rmi.RemoteException RemoteException
     * @throws com.dalrotia.cdp.services.ejb.profile.ProfileException
     * @throws com.dalrotia.cdp.connectors.helpers.ConnectorException
     * @return Details for the profile
     */   
    public Details getProfile(CSConnectorContext csConnectorContext, String userId)
    throws RemoteException, ProfileException, ConnectorException;
    
}
