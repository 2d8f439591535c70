package com.dalrotia.ocg.standard.access.cryptic.fare;

import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.Request;
import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.access.cryptic.CrypticCommand;
import com.dalrotia.ocg.standard.access.cryptic.EnhancedCrypticResponse;
import com.dalrotia.ocg.standard.access.cryptic.fare.parser.VerticalFareLadderParser;
import com.dalrotia.ocg.standard.access.interfaces.fare.FareCalculationCommand;
import com.dalrotia.ocg.standard.access.interfaces.fare.FareCalculationRequest;
import com.dalrotia.ocg.standard.access.interfaces.fare.FareCalculationResponse;
import com.dalrotia.ocg.standard.access.standard.fare.query.GetScreenQuery;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * <p>
 * Title: FareCalculationCommandImpl
 * </p>
 */
public class FareCalculationCommandImpl extends CrypticCommand implements
		FareCalculationCommand {

	/**
	 * Build request
	 * 
	 * @param request
	 * @param vh
	 * @return
	 * @throws FunctionalException
	 */
	protected DataMap buildRequest(Request request, VerbHandler vh)
			throws FunctionalException {
		// The entry is "FQH" followed by the fare ID, e.g. fare ID "2" gives "FQH2". A null fare
		// ID gives "FQHnull" by string concatenation.
		return GetScreenQuery.newGetScreenQuery(
				"FQH" + ((FareCalculationRequest) request).getFareID()).getDataMap();
	}

	/**
	 * Build the response
	 * 
	 * @param dmOut
	 * @param vh
	 * @return
	 * @throws FunctionalException
	 * 
	 */
	protected Response buildResponse(DataMap dmOut, VerbHandler vh)
			throws FunctionalException {

		// Get the screen
		EnhancedCrypticResponse enhancedResponse = new EnhancedCrypticResponse(
				"Cryptic_GetScreen_Reply", dmOut, vh);

		// Parse the fare calculation
		VerticalFareLadderParser parser = new VerticalFareLadderParser(null);
		// Parsing happens here, before the response object exists. FareCalculationResponseImpl
		// only reads messages and results from a parser that has already parsed the screen.
		parser.parse(enhancedResponse.getCrypticResponse());

		// Get the response object
		// The raw screen itself is not kept in the returned response, only the parser holding its
		// results.
		return new FareCalculationResponseImpl(
				"Cryptic_GetScreen_Reply", parser);
	}

	/**
	 * Execute
	 * 
	 * @param request
	 * @param verbHandler
	 * @return
	 * @throws CommandException
	 * 
	 */
	@Override
	public FareCalculationResponse execute(FareCalculationRequest request,
			VerbHandler verbHandler) throws CommandException {
		// The cast holds because buildResponse here only ever returns a FareCalculationResponse.
		return (FareCalculationResponse) super.execute(request,
				verbHandler);
	}
}
