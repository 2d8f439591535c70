package com.dalrotia.ocg.standard.access.cryptic.fare;

import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.Request;
import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.access.cryptic.CrypticCommand;
import com.dalrotia.ocg.standard.access.interfaces.cryptic.CrypticRequest;
import com.dalrotia.ocg.standard.access.interfaces.fare.MultiplePriceItineraryCommand;
import com.dalrotia.ocg.standard.access.interfaces.fare.MultiplePriceItineraryResponse;
import com.dalrotia.ocg.standard.access.interfaces.fare.PriceItineraryRequestInterface;
import com.dalrotia.ocg.standard.access.standard.fare.query.GetScreenQuery;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.Log;

/**
 * multiple price itinerary command implementation
 * 
 * 
 */
public class MultiplePriceItineraryCommandImpl extends CrypticCommand implements
		MultiplePriceItineraryCommand {

	/**
	 * build request
	 * 
	 * @param request
	 * @param verbHandler
	 * 
	 * @throws FunctionalException
	 * @return DataMap
	 */
	protected DataMap buildRequest(Request request, VerbHandler verbHandler)
			throws FunctionalException {

		// The request must be a PriceItineraryRequestInterface whose getCrypticRequest is not
		// null. Otherwise the cast or the getEntry call below fails.
		Log.debug(this, "buildRequest(request, verbHandler)");

		// cast request to its type
		final PriceItineraryRequestInterface priceItineraryRequest = (PriceItineraryRequestInterface) request;

		// build a query out of request
		final CrypticRequest crypticRequest=priceItineraryRequest.getCrypticRequest();
		
		// TODO, verifier que c'est bien un NMT
		final String entry= crypticRequest.getEntry();
			
		// The entry taken from the cryptic request is sent unchanged, with no check of its content
		// here. So whatever text the caller put in the entry is what the screen query sends.
		return GetScreenQuery.newGetScreenQuery(entry).getDataMap();
				
	}


	/**
	 * build response
	 * 
	 * @param dmOut
	 * @param verbHandler
	 * 
	 * @throws FunctionalException
	 * @return Response
	 */
	protected Response buildResponse(DataMap dmOut, VerbHandler verbHandler)
			throws FunctionalException {

		Log.debug(this, "buildResponse(dmOut, verbHandler)");
		// Screen parsing for several priced itineraries is left to
		// MultiplePriceItineraryResponseImpl.
		return new MultiplePriceItineraryResponseImpl(
				"Cryptic_GetScreen_Reply", dmOut, verbHandler);
	}

	/**
	 * Execute
	 * 
	 * @param request
	 * @param verbHandler
	 * 
	 * @throws CommandException
	 * @return MultiplePriceItineraryResponse
	 */
	@Override
	public MultiplePriceItineraryResponse execute(
			final PriceItineraryRequestInterface request,
			final VerbHandler verbHandler) throws CommandException {
		Log.info(this, "execute(request, verbHandler)");
		// The cast holds because buildResponse here only ever returns a
		// MultiplePriceItineraryResponse.
		return (MultiplePriceItineraryResponse) super.execute(request,
				verbHandler);
	}

}
