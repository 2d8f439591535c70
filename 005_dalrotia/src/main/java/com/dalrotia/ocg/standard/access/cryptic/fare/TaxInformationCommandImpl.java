/*
 * Sends a tax-information request as a cryptic screen entry and wraps the reply in a
 * TaxInformationResponseImpl. The entry text itself is built by TaxInformationQueryBuilder, so
 * this class only passes the request through. The verb handler goes to the response but is not
 * used when the request is built.
 */
package com.dalrotia.ocg.standard.access.cryptic.fare;

import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.Request;
import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.access.cryptic.CrypticCommand;
import com.dalrotia.ocg.standard.access.cryptic.fare.query.TaxInformationQueryBuilder;
import com.dalrotia.ocg.standard.access.interfaces.fare.taxinformation.TaxInformationCommand;
import com.dalrotia.ocg.standard.access.interfaces.fare.taxinformation.TaxInformationRequest;
import com.dalrotia.ocg.standard.access.interfaces.fare.taxinformation.TaxInformationResponse;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Cryptic implementation of the Tax Information command
 * 
 */
public class TaxInformationCommandImpl extends CrypticCommand implements TaxInformationCommand {

	/** {@inheritDoc} */
	protected DataMap buildRequest( Request request, VerbHandler vh ) throws FunctionalException {
		TaxInformationQueryBuilder query = new TaxInformationQueryBuilder();
		// The cast throws ClassCastException for any request that does not implement
		// TaxInformationRequest. A new builder is created on every call.
		return query.processRequest( (TaxInformationRequest) request );
	}

	/** {@inheritDoc} */
	protected Response buildResponse( DataMap dmOut, VerbHandler vh ) throws FunctionalException {
		return new TaxInformationResponseImpl( "Cryptic_GetScreen_Reply", dmOut, vh );
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see TaxInformationCommand#execute(TaxInformationRequest, VerbHandler)
	 */
	@Override
	public TaxInformationResponse execute( TaxInformationRequest request, VerbHandler verbHandler ) throws CommandException {
		// The cast depends on the inherited execute returning the TaxInformationResponseImpl built
		// by buildResponse.
		return (TaxInformationResponse) super.execute( request, verbHandler );
	}
}
