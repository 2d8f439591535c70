package com.dalrotia.ocg.standard.access.webservices.oneaxml.ticketchanger.air;

import com.dalrotia.jcp.access.oneaxml.ticket.automaticupdate.v06.AutomaticUpdate;
import com.dalrotia.jcp.access.oneaxml.ticket.automaticupdate.v06.AutomaticUpdateReply;
import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.Message;
import com.dalrotia.ocg.standard.access.Request;
import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.access.TechnicalException;
import com.dalrotia.ocg.standard.access.interfaces.ticketchanger.AutomaticTicketUpdateCommand;
import com.dalrotia.ocg.standard.access.interfaces.ticketchanger.AutomaticTicketUpdateRequestInterface;
import com.dalrotia.ocg.standard.access.interfaces.ticketchanger.AutomaticTicketUpdateResponseInterface;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.OneAXMLCommand;
import com.dalrotia.ocg.util.api.AmadeusVerbHandler;
import com.dalrotia.ocg.util.api.ApiException;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.api.adapter.xmlstring.jibx.JIBXOptions;
import com.dalrotia.ocg.util.api.adapter.xmlstring.jibx.JIBXToXMLStringAdapter;
import com.dalrotia.ocg.util.api.amadeus.si.oneaxml.Amadeus1AXMLCommand;
import com.dalrotia.ocg.util.api.amadeus.si.service.Directory;
import com.dalrotia.ocg.util.api.amadeus.si.service.Service;

/**
 * Implements the AutomaticTicketUpdateCommand using OneAXML Jibx Objects.
 * 
 */
public class AutomaticTicketUpdateCommandImpl extends OneAXMLCommand implements AutomaticTicketUpdateCommand {

    /** Constant to refer to the NIVO code mapping in the services.xml file. */
    private static final String TICKET_AUTOMATIC_UPDATE_TARUPQ_06_1_1A = "TARUPQ06.11ATicket_AutomaticUpdate";

    /** The 1AXML Command used to execute the Amadeus 1AXML request */
    private Amadeus1AXMLCommand command = null;
    /** The xmlstring adapter that will convert it to XML jibx object */
    private JIBXToXMLStringAdapter xmlStrAdapter = null;

    /**
     * The logger name carries the "TransactionIDLogger." prefix, so logging configured for that
     * prefix also covers this class.
     */
    private static Logger log = LoggerFactory.getLogger("TransactionIDLogger."
            + AutomaticTicketUpdateCommandImpl.class.getName());

    /**
     * Build the request.
     */
    protected void buildRequest(Request req, VerbHandler vh) throws FunctionalException, TechnicalException {
        // Get the request
        AutomaticTicketUpdateRequestInterface automaticTicketUpdateRequest = (AutomaticTicketUpdateRequestInterface) req;
        if (log.isDebugEnabled()) {
            log.debug("In the AutomaticTicketUpdate command, before converting the request to JiBX object...");
        }
        // We obtain the JIBX object from the Request object given by the user
        AutomaticUpdate jibxRequest = AutomaticTicketUpdateQueryBuilder
                .buildAPIAutomaticTicketUpdateRequest(automaticTicketUpdateRequest);
        if (log.isDebugEnabled()) {
            log.debug("In the AutomaticTicketUpdate command, successful JiBX request conversion. Calling the Service...");
        }
        // Declare the AMADEUS Service where the command will be sent
        Service service = Directory.get1AXMLServiceByNIVO(TICKET_AUTOMATIC_UPDATE_TARUPQ_06_1_1A);

        // Prepare the options for the jibx to xml string adapter
        JIBXOptions jibxOptions = new JIBXOptions();
        // We do not define a XML prelude so by default there won't be one
        jibxOptions.setHavingXMLPrelude(Boolean.FALSE);
        // The encoding is UTF-8
        jibxOptions.setEncoding("UTF-8");
        // Both fields set here are read later by executeCommand and buildResponse, so buildRequest
        // must run before either of them. The reply class passed to the adapter is the type
        // buildResponse later casts the parsed reply to.
        try {
            // We create the xmlStringAdapter with the jibx object and the options
            // defined and pass in the class name to load the appropriate binding
            xmlStrAdapter = new JIBXToXMLStringAdapter(jibxRequest, jibxOptions, AutomaticUpdateReply.class);
            // We create the command using the target from the VerbHandler, our adapter and the desired service
            command = new Amadeus1AXMLCommand(((AmadeusVerbHandler) vh).get1AXMLTarget(), xmlStrAdapter, service);
        }
        catch (ApiException e) {
            // Something went wrong, throw a TechnicalException
            if (log.isErrorEnabled()) {
                // The exception is logged here before it is wrapped, so the stack trace is
                // recorded even if the caller drops the wrapper.
                log.error("API Exception building the request in AutomaticTicketUpdate Command: ", e);
            }
            // The ApiException is passed as the cause, so the original failure stays reachable
            // from the TechnicalException.
            throw new TechnicalException(new Message(2, 1,
                    "API Exception building the request in AutomaticTicketUpdate Command"), e);
        }
    }

    /**
     * Build the response.
     */
    @Override
    protected Response buildResponse() throws FunctionalException, TechnicalException {
        // We simply create a new response using the jibx response
        // that the command has executed
        return new AutomaticTicketUpdateResponseImpl((AutomaticUpdateReply) xmlStrAdapter.getResponseAsXmlObject());
    }

    /**
     * Execute the request.
     */
    protected void executeCommand() throws TechnicalException {
        // We simply execute the 1AXMLCommand
        try {
            // The command field is null until buildRequest has run, so calling this first ends in
            // a NullPointerException.
            command.execute();
        }
        catch (ApiException e) {
            // Something went wrong, throw a TechnicalException
            if (log.isErrorEnabled()) {
                // The exception is logged here as well as wrapped, in the same way as in
                // buildRequest.
                log.error("API Exception in AutomaticTicketUpdate Command: ", e);
            }
            throw new TechnicalException(new Message(2, 1, "API Exception in AutomaticTicketUpdate Command"), e);
        }
    }

    /**
     * This is the typed entry point. It delegates to the superclass flow and narrows the result,
     * which is the AutomaticTicketUpdateResponseImpl made by buildResponse.
     */
    @Override
    public AutomaticTicketUpdateResponseInterface execute(AutomaticTicketUpdateRequestInterface request,
            VerbHandler verbHandler) throws CommandException {
        return (AutomaticTicketUpdateResponseInterface) super.execute(request, verbHandler);
    }

}
