/*
 * Sends Fare_RepricePNR for a pricing request and returns the repriced TSTs. buildRequest builds
 * the query with BackendRePriceQueryBuilder, looks up the service, and creates the JiBX adapter
 * and the transport command. executeCommand sends the command, and buildResponse reads the parsed
 * reply from the same adapter. The adapter and command are kept in fields between these steps, so
 * the steps must run in that order on one instance. Failures while building or sending become a
 * TechnicalException with type 2, code 1.
 */
package com.dalrotia.ocg.standard.access.webservices.oneaxml.repricebookeditinerary;

import com.dalrotia.jcp.access.oneaxml.fare.backendrepricepnr.query.RepricePNR;
import com.dalrotia.jcp.access.oneaxml.fare.backendrepricepnr.reply.RepricePNRReply;
import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.Message;
import com.dalrotia.ocg.standard.access.Request;
import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.access.TechnicalException;
import com.dalrotia.ocg.standard.access.interfaces.fare.PriceBookedItineraryResponse;
import com.dalrotia.ocg.standard.access.interfaces.fare.PriceItineraryRequestInterface;
import com.dalrotia.ocg.standard.access.interfaces.repricebookeditinerary.IBackendRePricingCommand;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.OneAXMLCommand;
import com.dalrotia.ocg.util.api.AmadeusVerbHandler;
import com.dalrotia.ocg.util.api.ApiException;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.api.adapter.xmlstring.jibx.JIBXOptions;
import com.dalrotia.ocg.util.api.adapter.xmlstring.jibx.JIBXToXMLStringAdapter;
import com.dalrotia.ocg.util.api.amadeus.si.oneaxml.Amadeus1AXMLCommand;
import com.dalrotia.ocg.util.api.amadeus.si.service.Directory;
import com.dalrotia.ocg.util.api.amadeus.si.service.Service;

import java.util.UUID;

/**
 * Reprices the TSTs of the PNR with their stored pricing options (Fare_RepricePNR), without
 * updating the PNR.
 */
public class BackendRePricingCommand extends OneAXMLCommand<Request, Response>
        implements IBackendRePricingCommand<PriceItineraryRequestInterface, PriceBookedItineraryResponse> {

    /**
     * The key under which Directory finds the service description for this message.
     */
    private static final String FARE_REPRICE_PNR_TRPRCQ_13_1_1A = "TRPRCQ13.11AFare_RepricePNR";

    private static final Logger LOG = LoggerFactory.getLogger("TransactionIDLogger."
            + BackendRePricingCommand.class.getName());

    /**
     * Both fields are set by buildRequest and are null until then; a later request on the same
     * instance replaces them.
     */
    protected Amadeus1AXMLCommand command = null;
    protected JIBXToXMLStringAdapter xmlStrAdapter = null;

    @Override
    protected void buildRequest(Request req, VerbHandler verbHandler) throws FunctionalException, TechnicalException {
        // The cast requires the generic request to implement PriceItineraryRequestInterface.
        final RepricePNR jibxRequest = BackendRePriceQueryBuilder
            .buildRePriceRequest((PriceItineraryRequestInterface) req);
        final Service service = Directory.get1AXMLServiceByNIVO(FARE_REPRICE_PNR_TRPRCQ_13_1_1A);
        // the reply class has a binding for each message that answers with it: this one reads with the repricepnr binding
        final JIBXOptions jibxOptions = new JIBXOptions(null, "repricepnr", "UTF-8", null, Boolean.FALSE);
        try {
            xmlStrAdapter = new JIBXToXMLStringAdapter(jibxRequest, jibxOptions, RepricePNRReply.class);
            // The verb handler must be an AmadeusVerbHandler, whose 1A XML target the command is
            // built with.
            command = new Amadeus1AXMLCommand(((AmadeusVerbHandler) verbHandler).get1AXMLTarget(), xmlStrAdapter,
                    service);
        }
        catch (final ApiException e) {
            // The error is logged before it is rethrown, and the TechnicalException keeps the
            // cause.
            LOG.error("API Exception building the request in BackendRePricing Command: ", e);
            throw new TechnicalException(new Message(2, 1,
                    "API Exception building the request in BackendRePricing Command"), e);
        }
    }

    @Override
    protected void executeCommand() throws TechnicalException {
        try {
            // Sends the command made in buildRequest; buildResponse later reads the reply from the
            // same adapter.
            command.execute();
        }
        catch (final ApiException e) {
            LOG.error("API Exception in BackendRePricing Command: ", e);
            throw new TechnicalException(new Message(2, 1, "API Exception in BackendRePricing Command"), e);
        }
    }

    /**
     * The tickets of the reply share one new correlation id, as they were priced together.
     */
    @Override
    protected PriceBookedItineraryResponse buildResponse() throws FunctionalException, TechnicalException {
        // The cast expects the reply class that was given to the adapter in buildRequest.
        return new BackendRePriceResponseImpl(UUID.randomUUID().toString(),
                (RepricePNRReply) xmlStrAdapter.getResponseAsXmlObject());
    }

    @Override
    public PriceBookedItineraryResponse execute(PriceItineraryRequestInterface request, VerbHandler verbHandler)
            throws CommandException {
        // super.execute returns a Response, and the cast narrows it to the type that buildResponse
        // produces.
        return (PriceBookedItineraryResponse) super.execute(request, verbHandler);
    }
}
