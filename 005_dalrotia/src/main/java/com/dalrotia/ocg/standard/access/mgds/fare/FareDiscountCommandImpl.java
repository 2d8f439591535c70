/*
 * Binds FareDiscountCommand to the PassCommand base without building or reading any provider data.
 * The request and response hooks, execute and the mandatory-tag check carry no logic, so callers
 * get null from execute and never a validation error.
 */
package com.dalrotia.ocg.standard.access.mgds.fare;

import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.Request;
import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.access.interfaces.fare.FareDiscountCommand;
import com.dalrotia.ocg.standard.access.interfaces.fare.FareDiscountRequest;
import com.dalrotia.ocg.standard.access.interfaces.fare.FareDiscountResponse;
import com.dalrotia.ocg.standard.access.mgds.PassCommand;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Implementation of FareDiscountCommand; every operation is a no-op returning null.
 */
public class FareDiscountCommandImpl extends PassCommand implements FareDiscountCommand {
	protected DataMap buildRequest(Request request, VerbHandler verbHandler) throws FunctionalException {
		return null;
	}
	
	protected Response buildResponse(DataMap dataMap, VerbHandler verbHandler) throws FunctionalException {
		return null;
	}
	
	public FareDiscountResponse execute(FareDiscountRequest fareDiscountRequest, VerbHandler verbHandler) throws CommandException {
		return null;
	}

	/**
	 * Empty body: no tag is checked and no FunctionalException is thrown, whatever the request
	 * contains.
	 */
	public void checkAllMandatoryTags(Request r) throws FunctionalException {}
}
