/*
 * Sends an automatic ticket update to the backend through a 1A XML service, as a command whose
 * request building, execution and response building are separate steps. buildRequest turns the
 * request into a JiBX query, creates an XML string adapter and the backend command, and stores
 * both in fields. executeCommand runs the stored command, and buildResponse reads the parsed reply
 * from the stored adapter. Both of those steps therefore depend on buildRequest having run first
 * on the same instance. ApiExceptions from the library are logged and rethrown as
 * TechnicalException with the original as cause.
 */
package com.dalrotia.ocg.standard.access.webservices.oneaxml.ticketchanger.air.disruption;

import com.dalrotia.jcp.access.oneaxml.ticket.automaticupdate.v12.query.AutomaticUpdate;
import com.dalrotia.jcp.access.oneaxml.ticket.automaticupdate.v12.reply.AutomaticUpdateReply;
import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.Message;
import com.dalrotia.ocg.standard.access.Request;
import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.access.TechnicalException;
import com.dalrotia.ocg.standard.access.interfaces.ticketchanger.disruption.AutomaticTicketUpdateCommand;
import com.dalrotia.ocg.standard.access.interfaces.ticketchanger.disruption.AutomaticTicketUpdateRequestInterface;
import com.dalrotia.ocg.standard.access.interfaces.ticketchanger.disruption.AutomaticTicketUpdateRespInterface;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.OneAXMLCommand;
import com.dalrotia.ocg.util.api.AmadeusVerbHandler;
import com.dalrotia.ocg.util.api.ApiException;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.api.adapter.xmlstring.jibx.JIBXOptions;
import com.dalrotia.ocg.util.api.adapter.xmlstring.jibx.JIBXToXMLStringAdapter;
import com.dalrotia.ocg.util.api.amadeus.si.oneaxml.Amadeus1AXMLCommand;
import com.dalrotia.ocg.util.api.amadeus.si.service.Directory;
import com.dalrotia.ocg.util.api.amadeus.si.service.Service;

public class AutomaticTicketUpdateCommandImpl extends OneAXMLCommand
    implements AutomaticTicketUpdateCommand {

    /**
     * This service name is passed to Directory to look up the backend service for the query.
     */
    private static final String TICKET_AUTOMATIC_UPDATE_TARUPQ_12_1_1A =
        "TARUPQ12.11ATicket_AutomaticUpdate";

    /**
     * Both fields are null until buildRequest runs, and each buildRequest call replaces them.
     */
    private Amadeus1AXMLCommand             command        = null;
    private JIBXToXMLStringAdapter          xmlStrAdapterForDisruption = null;

    /**
     * The logger name is the class name prefixed with "TransactionIDLogger.", so its level is set
     * under that prefix rather than under the plain class name.
     */
    private static Logger                   log            = LoggerFactory
                                                                .getLogger("TransactionIDLogger."
                                                                    + AutomaticTicketUpdateCommandImpl.class
                                                                        .getName());

    protected void buildRequest(Request r, VerbHandler vh)
        throws FunctionalException, TechnicalException {

        // The cast throws ClassCastException for any other Request type.
        AutomaticTicketUpdateRequestInterface automaticTicketUpdateRequest =
            (AutomaticTicketUpdateRequestInterface) r;
        if (log.isDebugEnabled()) {
            log
                    .debug("In the AutomaticTicketUpdate command, before converting the request to JiBX object...");
        }
        AutomaticUpdate jibxRequest = AutomaticTicketUpdateQueryBuilder
              .buildAPIAutomaticTicketUpdateRequest(automaticTicketUpdateRequest);
        if (log.isDebugEnabled()) {
            log
                    .debug("In the AutomaticTicketUpdate command,"
                            + " JiBX request conversion was successful. Calling the Service...");
        }
        Service myService = Directory
                .get1AXMLServiceByNIVO(TICKET_AUTOMATIC_UPDATE_TARUPQ_12_1_1A);

        // The adapter serialises the query without an XML prelude and in UTF-8.
        JIBXOptions jibxOptionsForDisruption = new JIBXOptions();

        jibxOptionsForDisruption.setHavingXMLPrelude(Boolean.FALSE);
        jibxOptionsForDisruption.setEncoding("UTF-8");
        try {
            // The reply class is given so the adapter can unmarshal the response into the
            // AutomaticUpdateReply that buildResponse later casts.
            xmlStrAdapterForDisruption = new JIBXToXMLStringAdapter(
                jibxRequest, jibxOptionsForDisruption,
                AutomaticUpdateReply.class);
            // The verb handler must be an AmadeusVerbHandler, since it supplies the 1A XML target.
            command = new Amadeus1AXMLCommand(
                ((AmadeusVerbHandler) vh).get1AXMLTarget(),
                xmlStrAdapterForDisruption, myService);

        } catch (ApiException ex) {
            if (log.isErrorEnabled()) {
                log
                        .error(
                            "API Exception when building the request in AutomaticTicketUpdate Command: ",
                            ex);
            }
            // The wrapped exception keeps the ApiException as its cause, so the library's stack
            // trace is not lost.
            throw new TechnicalException(new Message(2, 1,
                "API Exception when building the request in AutomaticTicketUpdate Command"),
                ex);
        }
    }

    @Override
    protected Response buildResponse() throws FunctionalException,
        TechnicalException {
        // The cast matches the reply class the adapter was built with.
        // AutomaticTicketUpdateResponseImpl throws FunctionalException when the reply has an error
        // group or no exchange information.
        return new AutomaticTicketUpdateResponseImpl(
            (AutomaticUpdateReply) xmlStrAdapterForDisruption.getResponseAsXmlObject());
    }

    protected void executeCommand() throws TechnicalException {
        try {
            command.execute();
        } catch (ApiException ex) {
            if (log.isErrorEnabled()) {
                log
                        .error(
                            "API Exception in AutomaticTicketUpdate Command: ",
                            ex);
            }
            throw new TechnicalException(new Message(2, 1,
                "API Exception in AutomaticTicketUpdate Command"), ex);
        }
    }

    @Override
    public AutomaticTicketUpdateRespInterface execute(
        AutomaticTicketUpdateRequestInterface request, VerbHandler verbHandler)
        throws CommandException {
        // Narrows the generic result of the superclass execute to the typed response interface.
        // The cast relies on buildResponse returning AutomaticTicketUpdateResponseImpl.
        return (AutomaticTicketUpdateRespInterface) super.execute(request,
            verbHandler);
    }

}
