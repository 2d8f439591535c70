/*
 * Sends a bare "RT" cryptic entry and wraps the reply screen in a SimpleRetrieveResponseImpl. The
 * request object is not read at all, so it carries no data. Unlike the other commands in this
 * package, this one gives the response no verb handler.
 */
package com.dalrotia.ocg.standard.access.cryptic.fare;

import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.Request;
import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.access.cryptic.CrypticCommand;
import com.dalrotia.ocg.standard.access.interfaces.fare.SimpleRetrieveCommand;
import com.dalrotia.ocg.standard.access.interfaces.fare.SimpleRetrieveRequest;
import com.dalrotia.ocg.standard.access.interfaces.fare.SimpleRetrieveResponse;
import com.dalrotia.ocg.standard.access.standard.fare.query.GetScreenQuery;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Cryptic implementation of the Simple Retrieve
 */

public class SimpleRetrieveCommandImpl extends CrypticCommand implements SimpleRetrieveCommand {

	/** {@inheritDoc} */
    protected DataMap buildRequest(Request r, VerbHandler vh)
                    throws FunctionalException {

        // No record locator is appended, so the entry runs against whatever record the session
        // already has open.
        GetScreenQuery query = GetScreenQuery.newGetScreenQuery( "RT" );

        return query.getDataMap();

    }

	/** {@inheritDoc} */          
    protected Response buildResponse(DataMap dmOut, VerbHandler vh) throws FunctionalException {

        // Only the tag and the data map are passed, so the response cannot issue any follow-up
        // entries of its own.
        return new SimpleRetrieveResponseImpl( "Cryptic_GetScreen_Reply", dmOut );
    }

    /**
     * {@inheritDoc}
     * 
	 * @see SimpleRetrieveCommand#execute(SimpleRetrieveRequest, VerbHandler)
     */
    @Override
    public SimpleRetrieveResponse execute( SimpleRetrieveRequest request, VerbHandler verbHandler ) throws CommandException {
		// The cast depends on the inherited execute returning the response built by buildResponse.
		return (SimpleRetrieveResponse) super.execute( request, verbHandler );
    }

}
