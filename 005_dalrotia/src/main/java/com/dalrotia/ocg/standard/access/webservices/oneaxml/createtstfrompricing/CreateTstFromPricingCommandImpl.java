/*
 * Sends a Ticket_CreateTSTFromPricing query as 1A XML and wraps its reply. buildRequest turns the
 * request into a JiBX query object, wraps it in an adapter that also knows the reply class, and
 * builds the service command with the default version of the service. executeCommand runs that
 * command, and buildResponse reads the reply back from the same adapter. The three steps share the
 * command and xmlStrAdapter fields, so they must run in that order on one instance.
 */
package com.dalrotia.ocg.standard.access.webservices.oneaxml.createtstfrompricing;

import com.dalrotia.jcp.access.oneaxml.ticket.CreateTSTFromPricingReply;
import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.Message;
import com.dalrotia.ocg.standard.access.Request;
import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.access.TechnicalException;
import com.dalrotia.ocg.standard.access.interfaces.ticket.ICreateTstFromPricingCommand;
import com.dalrotia.ocg.standard.access.interfaces.ticket.ICreateTstFromPricingRequest;
import com.dalrotia.ocg.standard.access.interfaces.ticket.ICreateTstFromPricingResponse;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.OneAXMLCommand;
import com.dalrotia.ocg.util.api.AmadeusVerbHandler;
import com.dalrotia.ocg.util.api.ApiException;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.api.adapter.xmlstring.jibx.JIBXOptions;
import com.dalrotia.ocg.util.api.adapter.xmlstring.jibx.JIBXToXMLStringAdapter;
import com.dalrotia.ocg.util.api.amadeus.si.oneaxml.Amadeus1AXMLCommand;
import com.dalrotia.ocg.util.api.amadeus.si.service.Directory;

/**
 * Stores fares of the last pricing as TSTs of the PNR (Ticket_CreateTSTFromPricing).
 */
public class CreateTstFromPricingCommandImpl extends OneAXMLCommand
        implements ICreateTstFromPricingCommand {

    private static final Logger s_log = LoggerFactory.getLogger(CreateTstFromPricingCommandImpl.class);

    /**
     * Set by buildRequest and used by executeCommand; it is null until buildRequest has run.
     */
    protected Amadeus1AXMLCommand command = null;
    /**
     * Holds the serialised query and, after execution, the parsed reply that buildResponse reads.
     */
    protected JIBXToXMLStringAdapter xmlStrAdapter = null;

    @Override
    protected void buildRequest(Request request, VerbHandler verbHandler) throws FunctionalException,
            TechnicalException {
        final JIBXOptions jibxOptions = new JIBXOptions();
        jibxOptions.setHavingXMLPrelude(Boolean.FALSE);
        jibxOptions.setEncoding("UTF-8");
        try {
            xmlStrAdapter = new JIBXToXMLStringAdapter(
                    CreateTstFromPricingQueryBuilder.buildQuery((ICreateTstFromPricingRequest) request), jibxOptions,
                    CreateTSTFromPricingReply.class);
            // The verb handler must be an AmadeusVerbHandler, otherwise this cast throws
            // ClassCastException.
            command = new Amadeus1AXMLCommand(((AmadeusVerbHandler) verbHandler).get1AXMLTarget(), xmlStrAdapter,
                    Directory.getDefaultVersionOf1AXMLService("Ticket_CreateTSTFromPricing"));
        }
        catch (ApiException e) {
            s_log.error("API Exception building the CreateTSTFromPricing request: ", e);
            // A build failure is logged and then rethrown as a technical error with the same
            // Message numbers as an execution failure, keeping the cause.
            throw new TechnicalException(new Message(2, 1,
                    "API Exception building the CreateTSTFromPricing request"), e);
        }
    }

    @Override
    protected void executeCommand() throws TechnicalException {
        try {
            command.execute();
        }
        catch (ApiException e) {
            s_log.error("API Exception in CreateTSTFromPricing command: ", e);
            throw new TechnicalException(new Message(2, 1, "API Exception in CreateTSTFromPricing command"), e);
        }
    }

    @Override
    protected Response buildResponse() throws FunctionalException, TechnicalException {
        // The adapter's reply object is cast to CreateTSTFromPricingReply, the reply class given
        // to the adapter in buildRequest.
        return new CreateTstFromPricingResponseImpl((CreateTSTFromPricingReply) xmlStrAdapter.getResponseAsXmlObject());
    }

    @Override
    public ICreateTstFromPricingResponse execute(ICreateTstFromPricingRequest request, VerbHandler verbHandler)
            throws CommandException {
        // Narrows the result of the inherited execute to the ticket interface; this relies on
        // buildResponse returning a CreateTstFromPricingResponseImpl.
        return (ICreateTstFromPricingResponse) super.execute(request, verbHandler);
    }
}
