package com.dalrotia.cdp.services.ejb.airfare;

import amadeus.grammars.Information_CDP.structures.messages.GetAdvertisementRequest_1;
import amadeus.grammars.Information_CDP.structures.messages.GetAdvertisementResponse;

import com.dalrotia.cdp.adapters.airfare.AirFeaturesAdapter;
import com.dalrotia.cdp.connectors.context.CSConnectorContext;
import com.dalrotia.cdp.connectors.cs.ejb.information.InformationConnector;
import com.dalrotia.cdp.connectors.factories.CSConnectorFactory;
import com.dalrotia.cdp.connectors.helpers.ConnectorException;
import com.dalrotia.cdp.domain.airfare.Advertisements;
import com.dalrotia.cdp.domain.airfare.AirFeaturesFlights;
import com.dalrotia.cdp.framework.ejb.SessionBeanCore;
import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.HashMap;

public class AdvertisementBean extends SessionBeanCore {

	private static Logger s_logger = LoggerFactory
			.getLogger("TransactionIDLogger." + AdvertisementBean.class.getName());

	private static final String AIR_AREA = "AVL";

	/**
	 * Set as the context RTO only when the calling UI area is AVL, compared case-insensitively.
	 */
	private static final int AIR_FEATURES_TIMEOUT = 3000;

/**
 * Get Air Features Information 
 * @param oContext context details object
 * @param objRequest request object containing flights
 * @return response object containing air features list
 */
	public Advertisements getAirFeatures(CSConnectorContext oContext, AirFeaturesFlights objRequest) throws RemoteException {

		Advertisements objResponse = null;
		try {

			// If request is from AVL the RTO is increased
			if (AIR_AREA.equalsIgnoreCase(objRequest.getCallingUIArea())) {
				// This changes the caller's context object, so the raised RTO stays on it after
				// this call.
				oContext.setRTO(AIR_FEATURES_TIMEOUT);
			}

			// Adapt the Domain Object to JAPI Request
			GetAdvertisementRequest_1 objAirFeaturesRequest = AirFeaturesAdapter
					.adaptRequest(objRequest);

			// Creates the connector
			InformationConnector objInformationConnector = CSConnectorFactory
					.createInformationConnector();

			GetAdvertisementResponse japiResponse = objInformationConnector
					.getAdvertisementRequest101(oContext, objAirFeaturesRequest);

			// Adapt the JAPI Response to Domain Object
			objResponse = AirFeaturesAdapter.adaptResponse(japiResponse,
					objRequest);

		} catch (ConnectorException e) {
			if (s_logger.isTraceEnabled()) {
				s_logger.trace("Connector Exception while sending airfeatures request:" + e);
			}
			// Connector failures are not thrown. The caller gets an empty Advertisements with info
			// code 022 in its error list. Other exceptions pass through.
			objResponse = new Advertisements();
			objResponse.setErrorList(ErrorHelper.addInfo("022"));
		}

		return objResponse;
	}
	
	/**
	 * Gest air features for given recommendations
	 * @param oContext CSConnectorContext object from domain objects
	 * @param airFeaturesFlights request
	 * @param recommendations pricing recommendations
	 * @return recommendations with air features 
	 */
	public ArrayList getAirFeaturesForRecommendations(CSConnectorContext oContext, 
			AirFeaturesFlights airFeaturesFlights, ArrayList recommendations) throws RemoteException {
		
		// Flights must be added before the call, and the merge must use the same references map.
		// The merge writes air features into the legs of the given recommendations, so the list is
		// returned as is.
		HashMap referencesMap = new HashMap();
		AdvertisementHelper.addFlightsToAirFeaturesRequest(airFeaturesFlights, recommendations, referencesMap);
		Advertisements airFeaturesResponse = getAirFeatures(oContext, airFeaturesFlights);
		AdvertisementHelper.mergeAirFeaturesResponse(airFeaturesResponse, referencesMap);
		
		return recommendations;
		
	}
	
}
