/*
 * Runs a currency conversion through the PassCommand base. buildRequest copies the from and to
 * currencies and the amount into a reused request builder and returns its map. buildResponse wraps
 * the reply and attaches the amount saved earlier. Both methods share m_requestedAmount and
 * currencyConversionRQ, so buildResponse relies on buildRequest having run first for the same
 * call. execute only narrows the base result to CurrencyConversionResponse.
 */
package com.dalrotia.ocg.standard.access.mgds.converter.currencyconversion;

import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.Request;
import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.access.interfaces.fare.CurrencyConversionCommand;
import com.dalrotia.ocg.standard.access.interfaces.fare.CurrencyConversionRequestInterface;
import com.dalrotia.ocg.standard.access.interfaces.fare.CurrencyConversionResponse;
import com.dalrotia.ocg.standard.access.mgds.PassCommand;
import com.dalrotia.ocg.standard.access.mgds.converter.currencyconversion.input.CurrencyConversionRQ;
import com.dalrotia.ocg.standard.access.mgds.converter.currencyconversion.output.CurrencyConversionResponseImpl;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * XMLSchema: CurrencyConversion
 *
 */
public class CurrencyConversionCommandImpl extends PassCommand implements CurrencyConversionCommand {

	/**
	 * Set by the latest buildRequest and read by buildResponse, so the response carries the amount
	 * that was asked for.
	 */
	double m_requestedAmount = 0;

	/**
	 * One builder per command instance, reused on every call; this is why buildRequest clears it
	 * before filling it.
	 */
	CurrencyConversionRQ currencyConversionRQ = new CurrencyConversionRQ();

	/**
	 * build the DM (datamap) request specific to the object
	 * @param request
	 * @throws FunctionalException
	 */
	protected DataMap buildRequest(Request request, VerbHandler    verbHandler)
			throws FunctionalException {
		//clear the request
		currencyConversionRQ.clear();

		// Any request that is not a CurrencyConversionRequestInterface fails here with a
		// ClassCastException.
		CurrencyConversionRequestInterface currencyConversionRequest =
			(CurrencyConversionRequestInterface) request;

		currencyConversionRQ.setFromCurrency(currencyConversionRequest.getFromCurrency());
		currencyConversionRQ.setToCurrency(currencyConversionRequest.getToCurrency());

		m_requestedAmount = currencyConversionRequest.getAmount();
		currencyConversionRQ.setAmount(m_requestedAmount);

		// The returned map is the builder's own map, which the next clear() resets.
		return currencyConversionRQ.getRQDataMap();

	}


	/**
	 * build the response specific to the object from a response returned by executing the
	 * request.
	 * This response dataphysical structure is pass as a parameter (DataMap response)
	 */
	protected Response buildResponse(DataMap response, VerbHandler    verbHandler) throws FunctionalException {

		CurrencyConversionResponseImpl result =
			new CurrencyConversionResponseImpl(response);
		// The amount comes from the same command instance, not from the reply map.
		result.setRequestedAmount(m_requestedAmount);

		return result;
	}


	@Override
	public CurrencyConversionResponse execute(
		CurrencyConversionRequestInterface currencyConversionRequest, VerbHandler    verbHandler) throws CommandException {
		// The cast holds as long as buildResponse is what produces the base result, since it
		// always returns a CurrencyConversionResponseImpl.
		return (CurrencyConversionResponse) super.execute(currencyConversionRequest,verbHandler);
	}


}
