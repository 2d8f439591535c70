package com.dalrotia.ocg.standard.access.webservices.oneaxml.ticketchanger.air;

import com.dalrotia.jcp.access.oneaxml.ticket.nameupdate.query.AutomaticNameUpdate;
import com.dalrotia.jcp.access.oneaxml.ticket.nameupdate.reply.AutomaticNameUpdateReply;
import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.Message;
import com.dalrotia.ocg.standard.access.Request;
import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.access.TechnicalException;
import com.dalrotia.ocg.standard.access.interfaces.ticketchanger.NameUpdateCommand;
import com.dalrotia.ocg.standard.access.interfaces.ticketchanger.NameUpdateRequestInterface;
import com.dalrotia.ocg.standard.access.interfaces.ticketchanger.NameUpdateResponseInterface;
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
 * Implements the NameUpdateCommand using OneAXML Jibx Objects.
 * 
 */
public class NameUpdateCommandImpl extends OneAXMLCommand implements NameUpdateCommand {

    /** Constant to refer to the NIVO code mapping in the services.xml file. */
    private static final String TICKET_AUTOMATIC_NAME_UPDATE_TARNPQ_13_1_1A = "TARNPQ13.11ATicket_AutomaticNameUpdate";

    /** The 1AXML Command used to execute the Amadeus 1AXML request */
    protected Amadeus1AXMLCommand command = null;
    /** The xmlstring adapter that will convert it to XML jibx object */
    protected JIBXToXMLStringAdapter xmlStrAdapter = null;

    /** The logger. */
    private static final Logger LOG = LoggerFactory.getLogger("TransactionIDLogger."
            + NameUpdateCommandImpl.class.getName());

    /**
     * Creates the Request for the service based on the information received in
     * the NameUpdateRequestInterface object.
     * <p>
     * 
     * @param req
     *            The information coming from the client application
     * @param verbHandler
     *            The object containing the local/global data like the current
     *            target. <p>
     */
    protected void buildRequest(Request req, VerbHandler verbHandler) throws FunctionalException, TechnicalException {
        // The cast throws a ClassCastException if the request passed in is not a
        // NameUpdateRequestInterface.
        final NameUpdateRequestInterface nameUpdateRequest = (NameUpdateRequestInterface) req;
        // The guard skips the debug call entirely when debug logging is off.
        if (LOG.isDebugEnabled()) {
            LOG.debug("In the NameUpdate command, before converting the request to JiBX object...");
        }

        // We obtain the JIBX object from the Request object given by the user
        final AutomaticNameUpdate jibxRequest = NameUpdateQueryBuilder.buildAPINameUpdateRequest(nameUpdateRequest);
        if (LOG.isDebugEnabled()) {
            LOG.debug("In the NameUpdate command, successful JiBX request conversion. Calling the Service...");
        }
        // Declare the AMADEUS Service where the command will be sent
        final Service service = Directory.get1AXMLServiceByNIVO(TICKET_AUTOMATIC_NAME_UPDATE_TARNPQ_13_1_1A);

        // Prepare the options for the jibx to xml string adapter
        final JIBXOptions jibxOptions = new JIBXOptions();
        // We do not define a XML prelude so by default there won't be one
        jibxOptions.setHavingXMLPrelude(Boolean.FALSE);
        // The encoding is UTF-8
        jibxOptions.setEncoding("UTF-8");
        // Both protected fields set here are read later by executeCommand and buildResponse, so
        // buildRequest must run first. The reply class given to the adapter is the type
        // buildResponse casts the parsed reply to.
        try {
            // We create the xmlStringAdapter with the jibx object and the
            // options
            // defined and pass in the class name to load the appropriate
            // binding
            xmlStrAdapter = new JIBXToXMLStringAdapter(jibxRequest, jibxOptions, AutomaticNameUpdateReply.class);

            // We create the command using the target from the VerbHandler, our
            // adapter and the desired service
            command = new Amadeus1AXMLCommand(((AmadeusVerbHandler) verbHandler).get1AXMLTarget(), xmlStrAdapter,
                    service);
        }
        catch (final ApiException e) {
            // Something went wrong, throw a TechnicalException
            if (LOG.isErrorEnabled()) {
                // The exception is logged before it is wrapped, so the trace is recorded even if
                // the caller drops the wrapper.
                LOG.error("API Exception building the request in NameUpdate Command: ", e);
            }
            // The ApiException is kept as the cause of the TechnicalException.
            throw new TechnicalException(new Message(2,
                    1, "API Exception building the request in"
                            + " NameUpdate Command"), e);
        }
    }

    /**
     * Creates the Response object based on the Information received in the API
     * 1AXML Reply object. <p>
     */
    @Override
    protected Response buildResponse() throws FunctionalException, TechnicalException {
        // We simply create a new response using the jibx response
        // that the command has executed
        return new NameUpdateResponseImpl((AutomaticNameUpdateReply) xmlStrAdapter.getResponseAsXmlObject());
    }

    /**
     * Executes the command.
     */
    protected void executeCommand() throws TechnicalException {
        // We simply execute the 1AXMLCommand
        try {
            // The command field is null until buildRequest has run, so calling this first ends in
            // a NullPointerException.
            command.execute();
        }
        catch (final ApiException e) {
            // Something went wrong, throw a TechnicalException
            if (LOG.isErrorEnabled()) {
                // The failure is logged here and also wrapped, in the same way as in buildRequest.
                LOG.error("API Exception in NameUpdate Command: ", e);
            }
            throw new TechnicalException(new Message(2,
                    1, "API Exception in NameUpdate Command"), e);
        }
    }

    /**
     * This is the typed entry point. It delegates to the superclass flow and narrows the result,
     * which is the NameUpdateResponseImpl built by buildResponse.
     */
    @Override
    public NameUpdateResponseInterface execute(NameUpdateRequestInterface request, VerbHandler verbHandler)
            throws CommandException {
        return (NameUpdateResponseInterface) super.execute(request, verbHandler);
    }

}
