/*
 * Declares the remote EJB view of the air itinerary service. Each of its eight operations takes a
 * request DataMap and a SiteContext, returns a result DataMap, and may throw RemoteException when
 * the remote call fails. AirItineraryBean implements each one by passing the call to its matching
 * process object, such as ProcessAppendElements for processAppendElements.
 */
package com.dalrotia.ocg.standard.business.air.itinerary;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

public interface AirItinerary extends EJBObject {

	public DataMap processAppendFlightAvailability(DataMap in, SiteContext ctx)
			throws RemoteException;

	public DataMap processAppendFlightMultipleAvailabilities(DataMap in,
			SiteContext ctx) throws RemoteException;

	public DataMap processInsertFlightAvailability(DataMap in, SiteContext ctx)
			throws RemoteException;

	public DataMap processReplaceFlightAvailability(DataMap in, SiteContext ctx)
			throws RemoteException;

	public DataMap processAppendElements(DataMap in, SiteContext ctx)
			throws RemoteException;

	public DataMap processRemoveElement(DataMap in, SiteContext ctx)
			throws RemoteException;

	public DataMap processInsertElements(DataMap in, SiteContext ctx)
			throws RemoteException;

	public DataMap processReplaceElement(DataMap in, SiteContext ctx)
			throws RemoteException;
}
