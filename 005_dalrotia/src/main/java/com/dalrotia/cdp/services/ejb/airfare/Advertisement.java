package com.dalrotia.cdp.services.ejb.airfare;

import com.dalrotia.cdp.connectors.context.CSConnectorContext;
import com.dalrotia.cdp.domain.airfare.Advertisements;
import com.dalrotia.cdp.domain.airfare.AirFeaturesFlights;

import java.rmi.RemoteException;
import java.util.ArrayList;

import javax.ejb.EJBObject;

/**
 * Remote view of AdvertisementBean, created through AdvertisementHome.
 * getAirFeaturesForRecommendations returns the same list it was given, with air features added to
 * the legs of its MP recommendations.
 */
public interface Advertisement extends EJBObject {
	
	/**
     * Get Air Features Information
     * 
	 * @param oContext CSConnectorContext object from domain objects
	 * @param objGetAirFeaturesFlightsRequest flights request
	 * @return Advertisements air features list
	 * @throws RemoteException if network error occurs
	 */
	public Advertisements getAirFeatures(CSConnectorContext oContext,AirFeaturesFlights
			objGetAirFeaturesFlightsRequest)
		throws RemoteException;
	
	/**
	 * Gest air features for given recommendations
	 * @param oContext CSConnectorContext object from domain objects
	 * @param airFeaturesFlights request
	 * @param recommendations pricing recommendations
	 * @return recommendations with air features
	 * @throws RemoteException if network error occurs
	 */
	public ArrayList getAirFeaturesForRecommendations(CSConnectorContext oContext, 
			AirFeaturesFlights airFeaturesFlights,
			ArrayList recommendations) throws RemoteException;
}
