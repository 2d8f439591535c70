/*
 * Sends a frequent-flyer creation request as a cryptic command and returns the reply as a typed
 * response. buildRequest leaves the command text and DataMap to CreateFreqFlyerQuery.
 * buildResponse wraps the output DataMap in a CreateFreqFlyerResponseImpl tagged
 * Cryptic_GetScreen_Reply, and execute narrows the inherited result.
 */
package com.dalrotia.ocg.standard.access.cryptic.fare;

import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.Request;
import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.access.cryptic.CrypticCommand;
import com.dalrotia.ocg.standard.access.cryptic.fare.query.CreateFreqFlyerQuery;
import com.dalrotia.ocg.standard.access.interfaces.fare.CreateFreqFlyerCommand;
import com.dalrotia.ocg.standard.access.interfaces.fare.CreateFreqFlyerRequestInterface;
import com.dalrotia.ocg.standard.access.interfaces.fare.CreateFreqFlyerResponse;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.Log;

/**
 * CreateFreqFlyerCommandImpl.
 */
public class CreateFreqFlyerCommandImpl extends CrypticCommand implements CreateFreqFlyerCommand {
		
	protected DataMap buildRequest(Request request, VerbHandler verbHandler) throws FunctionalException {

		Log.debug(this, "buildRequest(request, verbHandler)");
		
		// A request of any other type makes this cast throw ClassCastException before any query is
		// built.
		CreateFreqFlyerRequestInterface r = (CreateFreqFlyerRequestInterface) request;
		
		CreateFreqFlyerQuery query = new CreateFreqFlyerQuery();
		return query.processRequest(r);
	}
	
	protected Response buildResponse(DataMap dmOut, VerbHandler verbHandler) throws FunctionalException {
		Log.debug(this, "buildResponse(dmOut, verbHandler)");
		return new CreateFreqFlyerResponseImpl("Cryptic_GetScreen_Reply", dmOut, verbHandler);
	}
	
	public CreateFreqFlyerResponse execute(CreateFreqFlyerRequestInterface request, VerbHandler verbHandler) throws CommandException {
		Log.info(this, "execute(request, verbHandler)");
		// The cast relies on buildResponse in this class returning a CreateFreqFlyerResponseImpl,
		// which implements CreateFreqFlyerResponse.
		return (CreateFreqFlyerResponse) super.execute(request, verbHandler);
	}
}
