/*
 * Remote interface of the security bean; getAttributeDetails turns the given details into a local
 * security request and returns a new AttributeDetails built from the connector's response.
 */
package com.dalrotia.cdp.services.ejb.security;

import com.dalrotia.cdp.connectors.context.CSConnectorContext;
import com.dalrotia.cdp.connectors.helpers.ConnectorException;
import com.dalrotia.cdp.domain.security.AttributeDetails;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

public interface Security extends EJBObject 
{
	public AttributeDetails getAttributeDetails(CSConnectorContext csConnectorContext, AttributeDetails attributeDetails)				
	  throws RemoteException,ConnectorException;	
	  
}
