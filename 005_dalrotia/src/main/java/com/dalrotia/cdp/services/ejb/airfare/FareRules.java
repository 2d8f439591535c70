package com.dalrotia.cdp.services.ejb.airfare;

import com.dalrotia.cdp.connectors.context.ConnectorContext;
import com.dalrotia.cdp.domain.airfare.LCCRecommendation;
import com.dalrotia.cdp.domain.airfare.Recommendation;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

/**
 * Remote interface for fetching fare rules.
 */
public interface FareRules extends EJBObject {
	/**
	 * This method is used to get rules for Master Pricer recommendation.
	 * 
	 * @param objCtx An instance of com.dalrotia.cdp.connectors.context.ConnectorContext containing transaction ID.
	 * @param objReco An instance of com.dalrotia.cdp.domain.airfare.Recommendation Whose rules has to be fetched.
	 * @return Recommendation Recommendation with fare rules fetched.
	 * @throws RemoteException
	 */
	public Recommendation getFareRules(ConnectorContext objCtx, Recommendation objReco) throws RemoteException;

	/**
	 * The bean catches failures of the rules lookup and returns them as error 021 inside the
	 * LCCRecommendation instead of throwing.
	 */
	public LCCRecommendation getLCCFareRules(ConnectorContext objCtx, LCCRecommendation lccReco)
			throws RemoteException;
}
