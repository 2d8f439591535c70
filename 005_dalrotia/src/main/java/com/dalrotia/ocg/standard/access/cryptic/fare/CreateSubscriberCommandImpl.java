/*
 * Sends a subscriber creation request as a cryptic command and returns the reply as a typed
 * response. buildRequest hands the request to CreateSubscriberQuery, which produces the DataMap.
 * buildResponse wraps the output DataMap in a CreateSubscriberResponseImpl under the
 * Cryptic_GetScreen_Reply tag, and execute narrows the inherited result to
 * CreateSubscriberResponse.
 */
package com.dalrotia.ocg.standard.access.cryptic.fare;

import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.Request;
import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.access.cryptic.CrypticCommand;
import com.dalrotia.ocg.standard.access.cryptic.fare.query.CreateSubscriberQuery;
import com.dalrotia.ocg.standard.access.interfaces.fare.CreateSubscriberCommand;
import com.dalrotia.ocg.standard.access.interfaces.fare.CreateSubscriberRequestInterface;
import com.dalrotia.ocg.standard.access.interfaces.fare.CreateSubscriberResponse;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.Log;

/**
 * CreateSubscriberCommandImpl.
 */
public class CreateSubscriberCommandImpl extends CrypticCommand implements CreateSubscriberCommand {
		
	protected DataMap buildRequest(Request request, VerbHandler verbHandler) throws FunctionalException {

		Log.debug(this, "buildRequest(request, verbHandler)");

		// The cast fails with ClassCastException for any other request type. The query is new on
		// every call.
		CreateSubscriberRequestInterface createSubscriberRequestInterface = (CreateSubscriberRequestInterface) request;
        CreateSubscriberQuery query = new CreateSubscriberQuery();
        return query.processRequest(createSubscriberRequestInterface);
	}
	
	protected Response buildResponse(DataMap dmOut, VerbHandler verbHandler) throws FunctionalException {
		Log.debug(this, "buildResponse(dmOut, verbHandler)");
		return new CreateSubscriberResponseImpl("Cryptic_GetScreen_Reply", dmOut, verbHandler);
	}
	
	public CreateSubscriberResponse execute(CreateSubscriberRequestInterface request, VerbHandler verbHandler) throws CommandException {
		Log.info(this, "execute(request, verbHandler)");
		// Valid only because buildResponse here always returns a CreateSubscriberResponseImpl,
		// which implements CreateSubscriberResponse.
		return (CreateSubscriberResponse) super.execute(request, verbHandler);
	}
}
