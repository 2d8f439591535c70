package com.dalrotia.ocg.standard.access.cryptic.fare;

import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.Request;
import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.access.cryptic.CrypticCommand;
import com.dalrotia.ocg.standard.access.cryptic.fare.query.ExcessBaggageRatesQueryBuilder;
import com.dalrotia.ocg.standard.access.interfaces.fare.excessbaggagerates.ExcessBaggageRatesCommand;
import com.dalrotia.ocg.standard.access.interfaces.fare.excessbaggagerates.ExcessBaggageRatesRequest;
import com.dalrotia.ocg.standard.access.interfaces.fare.excessbaggagerates.ExcessBaggageRatesResponse;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * <p>
 * Title: ExcessBaggageRatesCommandImpl
 * </p>
 * <p>
 * Description: To report the excess baggage rates
 * </p>
 */
public class ExcessBaggageRatesCommandImpl extends CrypticCommand implements ExcessBaggageRatesCommand {

	/**
	 * Build the request
	 * 
	 * @param request
	 * @param vh
	 * @return
	 * @throws FunctionalException
	 * 
	 */
	protected DataMap buildRequest(Request request, VerbHandler vh)
			throws FunctionalException {

		ExcessBaggageRatesQueryBuilder query = new ExcessBaggageRatesQueryBuilder();

		// The request must be an ExcessBaggageRatesRequest, or this cast throws
		// ClassCastException. A new builder is made on each call, so no query state carries over
		// from one request to the next.
		return query.processRequest((ExcessBaggageRatesRequest) request);
	}

	/**
	 * Build the response
	 * 
	 * @param dmOut
	 * @param vh
	 * @return
	 * @throws FunctionalException
	 * - <li> Improper response
	 */
	protected Response buildResponse(DataMap dmOut, VerbHandler vh)
			throws FunctionalException {

		// The reply is wrapped under the "Cryptic_GetScreen_Reply" tag, which every command in
		// this package uses for its screen reply.
		return new ExcessBaggageRatesResponseImpl(
				"Cryptic_GetScreen_Reply", dmOut, vh);
	}

	/**
	 * Execute
	 * 
	 * @param request
	 * @param verbHandler
	 * @return
	 * @throws CommandException
	 */
	@Override
	public ExcessBaggageRatesResponse execute(ExcessBaggageRatesRequest request, VerbHandler verbHandler)
			throws CommandException {
		// The cast holds because buildResponse here only ever returns an
		// ExcessBaggageRatesResponse.
		return (ExcessBaggageRatesResponse) super.execute(request, verbHandler);
	}
}
