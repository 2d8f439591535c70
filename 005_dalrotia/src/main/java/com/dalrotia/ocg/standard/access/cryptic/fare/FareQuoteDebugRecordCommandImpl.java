package com.dalrotia.ocg.standard.access.cryptic.fare;

import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.Request;
import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.access.cryptic.CrypticCommand;
import com.dalrotia.ocg.standard.access.interfaces.fare.FareQuoteDebugRecordCommand;
import com.dalrotia.ocg.standard.access.interfaces.fare.FareQuoteDebugRecordRequestInterface;
import com.dalrotia.ocg.standard.access.interfaces.fare.FareQuoteDebugRecordResponse;
import com.dalrotia.ocg.standard.access.standard.fare.query.GetScreenQuery;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.Log;

/**
 * Send an FQTSAV request to produce a fare quote debug record.
 * 
 * 
 */
public class FareQuoteDebugRecordCommandImpl extends CrypticCommand implements
		FareQuoteDebugRecordCommand {

	/**
	 * Create the command for interpretation.
	 * 
	 * @param request
	 *            the request to interpret
	 * @param verbHandler
	 *            the verbhandler to use
	 * @return the new datamap
	 * @throws FunctionalException
	 *             when something happens
	 */
	protected DataMap buildRequest(Request request, VerbHandler verbHandler)
			throws FunctionalException {

		Log.debug(this, "buildRequest(request, verbHandler)");

		// The entry is always the fixed "FQTSAV", whatever the request holds. The request and
		// verbHandler arguments are not read here.
		return GetScreenQuery.newGetScreenQuery(
				"FQTSAV").getDataMap();
	}

	/**
	 * Create the response to pass back to the client.
	 * 
	 * @param dataMap
	 *            the new datamap
	 * @param verbHandler
	 *            the verbhandler to use
	 * @return the response to pass back to the client
	 * @throws FunctionalException
	 *             when something happens.
	 */
	protected Response buildResponse(DataMap dataMap, VerbHandler verbHandler)
			throws FunctionalException {

		Log.debug(this, "buildResponse(dmOut, verbHandler)");
		// Parsing of the screen and the abort on type 2 messages belong to
		// FareQuoteDebugRecordResponseImpl, not to this command.
		return new FareQuoteDebugRecordResponseImpl(
				"Cryptic_GetScreen_Reply", dataMap, verbHandler);
	}

	/**
	 * Execute the command.
	 * 
	 * @param request
	 *            the request to interpret
	 * @param verbHandler
	 *            the verbhandler to use
	 * @return the response
	 * @throws CommandException
	 *             when something happens
	 */
	@Override
	public FareQuoteDebugRecordResponse execute(
			FareQuoteDebugRecordRequestInterface request,
			VerbHandler verbHandler) throws CommandException {

		Log.info(this, "execute(request, verbHandler, requestId)");
		// The cast holds because buildResponse here only ever returns a
		// FareQuoteDebugRecordResponse.
		return (FareQuoteDebugRecordResponse) super.execute(request,
				verbHandler);
	}
}
