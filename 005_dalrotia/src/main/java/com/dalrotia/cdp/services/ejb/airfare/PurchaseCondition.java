package com.dalrotia.cdp.services.ejb.airfare;

import com.dalrotia.cdp.connectors.context.CSConnectorContext;
import com.dalrotia.cdp.connectors.context.ConnectorContext;
import com.dalrotia.cdp.domain.airfare.Recommendation;

import java.rmi.RemoteException;
import java.util.List;

import javax.ejb.EJBObject;

/**
 * Remote interface for purchase conditions; every call can throw RemoteException.
 */
public interface PurchaseCondition extends EJBObject {

	/**
	* This method is used to get purchase conditions.
	*
	* @param	reco		Selected recommendation.
	* @return	The recommendation with the purchase condition details.
	*/
	public Recommendation  getPurchaseCondition(List list , Recommendation reco , String s , CSConnectorContext cSCtx) throws RemoteException;

	/**
	 * Overload taking both connector contexts plus the recommendation and two strings.
	 */
	public Recommendation  getPurchaseCondition(ConnectorContext appCtx , CSConnectorContext enterpriseCtx , Recommendation reco , String flag , String s) throws RemoteException;
}
