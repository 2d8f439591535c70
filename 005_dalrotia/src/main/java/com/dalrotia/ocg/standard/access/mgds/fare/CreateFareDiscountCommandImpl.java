/*
 * A PassCommand subclass bound to CreateFareDiscountCommand; its request builder, response builder
 * and execute all return null without reading their arguments, so a caller of execute receives a
 * null CreateFareDiscountResponse and nothing is written to the verb handler.
 */
package com.dalrotia.ocg.standard.access.mgds.fare;

import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.Request;
import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.access.interfaces.fare.CreateFareDiscountCommand;
import com.dalrotia.ocg.standard.access.interfaces.fare.CreateFareDiscountRequestInterface;
import com.dalrotia.ocg.standard.access.interfaces.fare.CreateFareDiscountResponse;
import com.dalrotia.ocg.standard.access.mgds.PassCommand;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class CreateFareDiscountCommandImpl extends PassCommand implements CreateFareDiscountCommand {
	protected DataMap buildRequest(Request request, VerbHandler verbHandler) throws FunctionalException {
		return null;
	}

	protected Response buildResponse(DataMap dataMap, VerbHandler verbHandler) throws FunctionalException {
		return null;
	}
	
        /**
         * Returns null directly instead of delegating to PassCommand's execute, so buildRequest
         * and buildResponse above are never called through this method.
         */
        @Override
	public CreateFareDiscountResponse execute(CreateFareDiscountRequestInterface createFareDiscountRequest, VerbHandler verbHandler) throws CommandException {
		return null;
	}
	
}
