package com.dalrotia.cdp.services.ejb.security;

import amadeus.grammars.Security_CDP.structures.messages.LocalSecurityEdiRequest;
import amadeus.grammars.Security_CDP.structures.messages.LocalSecurityEdiResponse;

import com.dalrotia.cdp.adapters.security.SecurityAttributesAdapter;
import com.dalrotia.cdp.connectors.context.CSConnectorContext;
import com.dalrotia.cdp.connectors.cs.ejb.security.SecurityConnector;
import com.dalrotia.cdp.connectors.factories.CSConnectorFactory;
import com.dalrotia.cdp.connectors.helpers.ConnectorException;
import com.dalrotia.cdp.domain.security.AttributeDetails;
import com.dalrotia.cdp.framework.ejb.SessionBeanCore;
import com.dalrotia.cdp.framework.logging.TrxId;
import com.dalrotia.cdp.framework.logging.TrxIdFactory;

import java.rmi.RemoteException;

/**
 * Each call adapts the domain request to the EDIFACT message, calls the security connector, and
 * adapts the response back.
 */
public class SecurityBean extends SessionBeanCore {
	/**
	 * Method getAttributeDetails
	 * Retrieves the local security values for the provided Attribute Details
	 * @param csConnectorContext the context of the request
	 * @param attributeDetails the attribute details to look up
	 * @return AttributeDetails
	 * @throws RemoteException
	 * @throws ConnectorException
	 */
	public AttributeDetails getAttributeDetails(CSConnectorContext csConnectorContext, AttributeDetails attributeDetails) throws RemoteException, ConnectorException  {

		/** Create an object from LocalSecurityEdiResponse in order to store the response*/
		LocalSecurityEdiResponse localSecurityEdiResponse;

		/** Create an object from LocalSecurityEdiRequest in order to store the request*/
		LocalSecurityEdiRequest localSecurityEdiRequest;

		/** Creates an object from AttributeDetails in order to instance a new object of the same type*/
		AttributeDetails objAttributeDetails = new AttributeDetails();

		// Must run before the connector call so that the request uses the caller's transaction id.
		setTrxId(csConnectorContext);
		
		/**objects adaptation from local interface to domain	*/
		localSecurityEdiRequest = SecurityAttributesAdapter.adaptLocalSecurityEdifactRequest(attributeDetails);

		/**Securityconnector object */
		SecurityConnector securityConnector = CSConnectorFactory.createSecurityConnector();

		/**response from connector*/
		localSecurityEdiResponse = securityConnector.getLocalSecurity(csConnectorContext, localSecurityEdiRequest);

		/**objects adaptation from domain to local*/		
		objAttributeDetails = SecurityAttributesAdapter.adaptLocalSecurityEdifactResponse(localSecurityEdiResponse);

		/**Return response*/
		return objAttributeDetails;
	}

	/**
	 * When the context or its transaction id is null, any id already set on this thread is left
	 * unchanged.
	 */
	private void setTrxId(CSConnectorContext objCtx){
	    if(objCtx!=null){
	        TrxId oTrxId = objCtx.getTransactionID();
	        if(oTrxId!=null){
	            TrxIdFactory.setCurrentTrxId(oTrxId);
	        }
	    }
	}

}
