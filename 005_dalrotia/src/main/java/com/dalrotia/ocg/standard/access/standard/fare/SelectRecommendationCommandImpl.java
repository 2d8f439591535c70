/*
 * Selects a fare recommendation by sending a cryptic entry through the verb handler. Only execute
 * does any work: it builds the entry from the request's line number, runs it with
 * CrypticCommandImpl and returns null, so no response object reaches the caller. Both buildRequest
 * and buildResponse return null.
 */
package com.dalrotia.ocg.standard.access.standard.fare;

import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.Request;
import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.access.cryptic.CrypticCommandImpl;
import com.dalrotia.ocg.standard.access.cryptic.CrypticRequestImpl;
import com.dalrotia.ocg.standard.access.interfaces.fare.SelectRecommendationCommand;
import com.dalrotia.ocg.standard.access.interfaces.fare.SelectRecommendationRequest;
import com.dalrotia.ocg.standard.access.interfaces.fare.SelectRecommendationResponse;
import com.dalrotia.ocg.standard.access.standard.StandardCommand;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class SelectRecommendationCommandImpl extends StandardCommand implements SelectRecommendationCommand
{
	/* (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.access.standard.StandardCommand#buildRequest(com.dalrotia.ocg.standard.access.Request, com.dalrotia.ocg.util.api.VerbHandler)
	 */
	protected DataMap buildRequest(Request request, VerbHandler verbHandler) throws FunctionalException
	{
		return null;
	}

	/* (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.access.standard.StandardCommand#buildResponse(com.dalrotia.ocg.util.dictionary.DataMap, com.dalrotia.ocg.util.api.VerbHandler)
	 */
	protected Response buildResponse(DataMap dataMap, VerbHandler verbHandler) throws FunctionalException
	{
		return null;
	}

	/**
	 * Build and execute a crypticCommand using verbHandler.
	 */
	public SelectRecommendationResponse execute(SelectRecommendationRequest request,
			VerbHandler verbHandler) throws CommandException
	{
		new CrypticCommandImpl().execute(new CrypticRequestImpl("FXS" + request.getLineNumber()), verbHandler);
		return null;
	}
}
