/*
 * Sends a billet-prime fare discount request as a cryptic command and returns the reply as a typed
 * response. buildRequest leaves all command text and DataMap construction to
 * CreateBilletPrimeFareDiscountQuery. buildResponse wraps the output DataMap in a
 * CreateBilletPrimeFareDiscountResponseImpl under the Cryptic_GetScreen_Reply tag, and execute
 * casts the inherited result to the interface type.
 */
package com.dalrotia.ocg.standard.access.cryptic.fare;

import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.Request;
import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.access.cryptic.CrypticCommand;
import com.dalrotia.ocg.standard.access.cryptic.fare.query.CreateBilletPrimeFareDiscountQuery;
import com.dalrotia.ocg.standard.access.interfaces.fare.CreateBilletPrimeFareDiscountCommand;
import com.dalrotia.ocg.standard.access.interfaces.fare.CreateBilletPrimeFareDiscountRequestInterface;
import com.dalrotia.ocg.standard.access.interfaces.fare.CreateBilletPrimeFareDiscountResponse;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.Log;

/**
 * CreateBilletPrimeFareDiscountCommandImpl.
 */
public class CreateBilletPrimeFareDiscountCommandImpl extends CrypticCommand implements CreateBilletPrimeFareDiscountCommand {
		
	protected DataMap buildRequest(Request request, VerbHandler verbHandler) throws FunctionalException {

		Log.debug(this, "buildRequest(request, verbHandler)");
		
		// The cast throws ClassCastException if a request of another type reaches this command. A
		// fresh query object is made per call, so nothing is shared between requests.
		CreateBilletPrimeFareDiscountRequestInterface requestInterface = (CreateBilletPrimeFareDiscountRequestInterface) request;
		CreateBilletPrimeFareDiscountQuery query = new CreateBilletPrimeFareDiscountQuery();
		return query.processRequest(requestInterface);
	}
	
	protected Response buildResponse(DataMap dmOut, VerbHandler verbHandler) throws FunctionalException {
		Log.debug(this, "buildResponse(dmOut, verbHandler)");
		return new CreateBilletPrimeFareDiscountResponseImpl("Cryptic_GetScreen_Reply", dmOut, verbHandler);
	}
	
	public CreateBilletPrimeFareDiscountResponse execute(CreateBilletPrimeFareDiscountRequestInterface request, VerbHandler verbHandler) throws CommandException {
		Log.info(this, "execute(request, verbHandler)");
		// The cast holds because buildResponse above builds a
		// CreateBilletPrimeFareDiscountResponseImpl, which implements the returned interface.
		return (CreateBilletPrimeFareDiscountResponse) super.execute(request, verbHandler);
	}
}
