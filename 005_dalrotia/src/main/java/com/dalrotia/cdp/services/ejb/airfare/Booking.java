package com.dalrotia.cdp.services.ejb.airfare;

import com.dalrotia.cdp.connectors.context.CSConnectorContext;
import com.dalrotia.cdp.connectors.context.ConnectorContext;
import com.dalrotia.cdp.domain.airfare.BookConsolidatorRequest;
import com.dalrotia.cdp.domain.airfare.BookLCCResponse;
import com.dalrotia.cdp.domain.airfare.LCCBookingRequest;
import com.dalrotia.cdp.domain.airfare.Recommendation;
import com.dalrotia.cdp.domain.pnr.Passenger;
import com.dalrotia.cdp.domain.pnr.Pnr;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

/**
 * Remote interface of the booking bean. Both bookMasterPricer overloads take a CSConnectorContext,
 * while book and bookConsolidator take a ConnectorContext. As on any EJBObject, every method
 * declares RemoteException. The three-argument bookMasterPricer and bookConsolidator report errors
 * inside the returned response.
 */
public interface Booking extends EJBObject {
	
	/**
	 * Books the given Master Pricer Fare
	 *  @param oContext context details
	 *  @param objRecommendationToBook pricing recommendation to book details
	 *  @param quoteLocation quote location
	 *  @param objPassengers passengers to book
	 *  @return pnrResponse response
	 *  @throws RemoteException if network error occured
	 */
	public Pnr bookMasterPricer(CSConnectorContext oContext,  
			Recommendation objRecommendationToBook, 
			String quoteLocation,
			Passenger[] objPassengers) throws RemoteException;
	
	/**
	 *  Book using Master Pricer Approach
	 * @param objContext context details
	 * @param objRecommendationToBook recommendation object containing information of flights to book
	 * @param officeId officeId
	 * @return filePNR reponse containing PNR and error details
	 */
	public Pnr bookMasterPricer(CSConnectorContext objContext,     
			Recommendation objRecommendationToBook, 
			String officeId) throws RemoteException;
	/**
	 * Book using approach specific to recommendation selected
	 * @param objContext context details
	 * @param officeId office id
	 * @param objLCCRequest request containing selected flights to book details
	 * @return book response
	 */
	public BookLCCResponse book(ConnectorContext objContext,String officeId,
			LCCBookingRequest objLCCRequest) 
		throws RemoteException;
	
	/**
	 * This method performs the booking through a consolidator
	 * @param objContext context information
	 * @param objBookConsolidatorRequest is BookConsolidatorRequest 
	 * @return BookLCCResponse Contains PNR details and errors information.
	 * @throws RemoteException if network error occurs
	 */
	public BookLCCResponse  bookConsolidator(ConnectorContext objContext,  
			BookConsolidatorRequest objBookConsolidatorRequest)
	throws RemoteException;
	
}
