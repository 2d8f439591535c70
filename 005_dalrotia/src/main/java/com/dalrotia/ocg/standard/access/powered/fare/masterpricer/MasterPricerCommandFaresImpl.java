/*
 * Runs a master pricer fare search on the shared fare command base, with the master pricer query
 * builder and the lowest fare search and reply tags. execute creates one MasterPricerHandler keyed
 * on the reply tag and passes it to executeRequest. It then builds the typed response from that
 * same handler's technical data, error message and parsed result. The DataMap-based buildResponse
 * route is not supported.
 */
package com.dalrotia.ocg.standard.access.powered.fare.masterpricer;

import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.access.TechnicalException;
import com.dalrotia.ocg.standard.access.interfaces.masterpricer.MasterPricerCommand;
import com.dalrotia.ocg.standard.access.interfaces.masterpricer.MasterPricerRequest;
import com.dalrotia.ocg.standard.access.interfaces.masterpricer.MasterPricerResponse;
import com.dalrotia.ocg.standard.access.powered.fare.common.AbstractPoweredFareCommand;
import com.dalrotia.ocg.standard.access.powered.fare.common.query.PoweredFareQueryBuilder;
import com.dalrotia.ocg.standard.access.powered.fare.masterpricer.output.MasterPricerAPIResponseImpl;
import com.dalrotia.ocg.standard.access.powered.fare.masterpricer.output.parser.MasterPricerHandler;
import com.dalrotia.ocg.standard.access.powered.fare.masterpricer.query.MasterPricerQueryBuilder;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * {@link MasterPricerCommand} implementation for fares.
 */
public class MasterPricerCommandFaresImpl extends AbstractPoweredFareCommand implements MasterPricerCommand
{
    /**
     * Return the master pricer query builder.
     */
    protected PoweredFareQueryBuilder getQueryBuilder()
    {
        // Unlike the calendar and fare family commands, which return FareDrivenQueryBuilder, this
        // selects the master pricer query format.
        return MasterPricerQueryBuilder.getInstanceOf();
    }

    /**
     * Specifies a response handler's tag for one of the supported fare commands.
     *
     * @return a reply tag
     */
    protected String getVerbReplyTag()
    {
        return "PoweredLowestFare_SearchReply";
    }

    /**
     * Specifies a search request tag for one of the supported fare commands.
     *
     * @return a search tag
     */
    protected String getVerbSearchTag()
    {
        return "PoweredLowestFare_Search";
    }

    /**
     * Always throws UnsupportedOperationException, so nothing goes through the DataMap result
     * route for this command.
     */
    protected Response buildResponse( DataMap a_dmOut, VerbHandler a_vh )
    {
        throw new UnsupportedOperationException("MasterPricer access layer not implemented with DataMaps (well, it is for"
                                                + " SAP, but not within DV3/FAR).");
    }

    /** Return the response */
    public MasterPricerResponse execute( MasterPricerRequest a_req, VerbHandler a_vh )
    throws TechnicalException, FunctionalException
    {
        // The handler and the response are both given getVerbReplyTag, so they identify the same
        // reply verb.
        MasterPricerHandler l_handlerDispatcher = new MasterPricerHandler( getVerbReplyTag() );
        executeRequest( a_req, a_vh, l_handlerDispatcher );

        MasterPricerAPIResponseImpl response = new MasterPricerAPIResponseImpl
        (
            getVerbReplyTag(),
            l_handlerDispatcher.getTechnicalDataMap()
        );

        // These values are read only after executeRequest has returned, so they reflect this one
        // request; unlike MasterPricerParserCommandFaresImpl, the request id is not copied here.
        response.setErrorMessage(l_handlerDispatcher.getErrorMessage());
        response.setResponse(l_handlerDispatcher.getMasterPricerParsedAPIResponse());

        return response;
    }
}
