/*
 * Sends a price-itinerary request as a single cryptic screen entry and wraps the reply screen in a
 * PriceItineraryResponseImpl. The class supplies the two CrypticCommand hooks: buildRequest turns
 * the request into an outgoing data map and buildResponse wraps the reply data map. execute adds
 * no logic of its own; it only narrows the inherited result to PriceItineraryResponse.
 */
package com.dalrotia.ocg.standard.access.cryptic.fare;

import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.Request;
import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.access.cryptic.CrypticCommand;
import com.dalrotia.ocg.standard.access.interfaces.cryptic.CrypticRequest;
import com.dalrotia.ocg.standard.access.interfaces.fare.PriceItineraryCommand;
import com.dalrotia.ocg.standard.access.interfaces.fare.PriceItineraryRequestInterface;
import com.dalrotia.ocg.standard.access.interfaces.fare.PriceItineraryResponse;
import com.dalrotia.ocg.standard.access.standard.fare.query.GetScreenQuery;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.Log;

/**
 * Implementation of the ITR command
 * 
 */
public class PriceItineraryCommandImpl extends CrypticCommand implements PriceItineraryCommand {

	/** {@inheritDoc} */
	protected DataMap buildRequest( Request request, VerbHandler verbHandler ) throws FunctionalException {
		Log.debug( this, "buildRequest(request, verbHandler)" );

		// Build command
		PriceItineraryRequestInterface priceItineraryRequest = (PriceItineraryRequestInterface) request;
		// The cast just above throws ClassCastException for any request that does not implement
		// PriceItineraryRequestInterface.
		CrypticRequest crypticRequest = priceItineraryRequest.getCrypticRequest();
		// The entry text from the embedded cryptic request is sent exactly as it stands, with no
		// prefix or check added here.
		String entry = crypticRequest.getEntry();
		GetScreenQuery query = GetScreenQuery.newGetScreenQuery( entry );
		return query.getDataMap();
	}

	/** {@inheritDoc} */
	protected Response buildResponse( DataMap dmOut, VerbHandler verbHandler ) throws FunctionalException {
		// The reply is read under the tag "Cryptic_GetScreen_Reply", the same tag the other
		// get-screen commands in this package use.
		Log.debug( this, "buildResponse(dmOut, verbHandler)" );

		// Build response
		return new PriceItineraryResponseImpl( "Cryptic_GetScreen_Reply", dmOut, verbHandler );
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @param request
	 *            The request to be executed.
	 * @param verbHandler
	 *            An abstraction over the transport layer.
	 * @return the response
	 * @throws CommandException
	 *             if a syntactic or functional error occurred
	 */
	@Override
	public PriceItineraryResponse execute( PriceItineraryRequestInterface request, VerbHandler verbHandler ) throws CommandException {
		Log.info( this, "execute(request, verbHandler)" );
		// The cast depends on the inherited execute returning the object built by buildResponse,
		// which here is always a PriceItineraryResponseImpl.
		return (PriceItineraryResponse) super.execute( request, verbHandler );
	}
}
