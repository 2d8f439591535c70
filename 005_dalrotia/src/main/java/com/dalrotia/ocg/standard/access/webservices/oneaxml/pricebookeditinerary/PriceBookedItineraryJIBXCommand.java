/*
 * Runs the booked-itinerary pricing call in three steps. buildRequest turns the request into the
 * version-specific JiBX query and wraps it in an XML string adapter that also knows the reply
 * class. executeCommand sends that adapter through the 1A XML command, and buildResponse reads the
 * reply back from the same adapter. Both the adapter and the command are instance state set by
 * buildRequest, so buildRequest must run first and an instance carries the state of one call.
 * Every ApiException is logged and rethrown as a TechnicalException that names the operation.
 */
package com.dalrotia.ocg.standard.access.webservices.oneaxml.pricebookeditinerary;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.Message;
import com.dalrotia.ocg.standard.access.Request;
import com.dalrotia.ocg.standard.access.TechnicalException;
import com.dalrotia.ocg.standard.access.interfaces.fare.PriceBookedItineraryCommand;
import com.dalrotia.ocg.standard.access.interfaces.fare.PriceBookedItineraryRequest;
import com.dalrotia.ocg.standard.access.interfaces.fare.PriceBookedItineraryResponse;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.OneAXMLCommand;
import com.dalrotia.ocg.util.api.ApiException;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.api.adapter.xmlstring.jibx.JIBXOptions;
import com.dalrotia.ocg.util.api.adapter.xmlstring.jibx.JIBXToXMLStringAdapter;
import com.dalrotia.ocg.util.api.amadeus.si.oneaxml.Amadeus1AXMLCommand;

/**
 * Prices the booked itinerary with one 1A XML pricing message: the JiBX service of the message
 * version builds the query and reads the reply, and the message is sent to the 1A XML service of
 * the given name, version and operation.
 */
public class PriceBookedItineraryJIBXCommand extends OneAXMLCommand
        implements PriceBookedItineraryCommand {

    private static final Logger s_logger = LoggerFactory.getLogger("TransactionIDLogger."
            + PriceBookedItineraryJIBXCommand.class.getName());

    private static final String SERVICE_VERSION = "1A";

    /**
     * Fixed at construction, these choose the service, message version and JiBX mapping for every
     * call made by this instance.
     */
    private final String m_serviceName;
    private final String m_serviceId;
    private final String m_operationName;
    private final PriceBookedItineraryJIBXService m_jibxService;

    /**
     * Set by buildRequest and read by executeCommand and buildResponse; both are null until
     * buildRequest has run.
     */
    private Amadeus1AXMLCommand m_command;
    private JIBXToXMLStringAdapter m_xmlStrAdapter;

    /**
     * @param serviceName
     *            the name of the 1A XML service, for example "TPCBRQ"
     * @param serviceId
     *            the message version, for example "12.4"
     * @param operationName
     *            the operation, for example "Fare_PricePNRWithBookingClass"
     * @param jibxService
     *            builds the query and the response of this message version
     */
    public PriceBookedItineraryJIBXCommand(String serviceName, String serviceId, String operationName,
            PriceBookedItineraryJIBXService jibxService) {
        m_serviceName = serviceName;
        m_serviceId = serviceId;
        m_operationName = operationName;
        m_jibxService = jibxService;
    }

    @Override
    protected void buildRequest(Request req, VerbHandler verbHandler) throws FunctionalException, TechnicalException {
        // The cast needs a PriceBookedItineraryRequest; any other Request throws
        // ClassCastException here.
        final Object jibxRequest = m_jibxService.buildRequest((PriceBookedItineraryRequest) req);
        final JIBXOptions jibxOptions = new JIBXOptions();
        // The query is marshalled without an XML declaration and encoded as UTF-8.
        jibxOptions.setHavingXMLPrelude(Boolean.FALSE);
        jibxOptions.setEncoding("UTF-8");
        try {
            // The reply class given here is the one the same adapter later unmarshals the answer
            // into for buildResponse.
            m_xmlStrAdapter = new JIBXToXMLStringAdapter(jibxRequest, jibxOptions, m_jibxService.getReplyClass());
        }
        catch (final ApiException e) {
            s_logger.error("API Exception building the request of " + m_operationName + ": ", e);
            throw new TechnicalException(new Message(2, 1, "API Exception building the request of "
                    + m_operationName), e);
        }
        // The command is built around this adapter, so executing it fills the adapter that
        // buildResponse reads.
        m_command = buildCommand(verbHandler, m_serviceName, m_serviceId, SERVICE_VERSION, m_operationName,
                m_xmlStrAdapter);
    }

    @Override
    protected void executeCommand() throws TechnicalException {
        try {
            m_command.execute();
        }
        catch (final ApiException e) {
            s_logger.error("API Exception in " + m_operationName + ": ", e);
            throw new TechnicalException(new Message(2, 1, "API Exception in " + m_operationName), e);
        }
    }

    @Override
    protected PriceBookedItineraryResponse buildResponse() throws FunctionalException, TechnicalException {
        try {
            // Reads the reply from the adapter that the executed command filled.
            return m_jibxService.buildResponse(m_xmlStrAdapter);
        }
        catch (final ApiException e) {
            s_logger.error("API Exception reading the reply of " + m_operationName + ": ", e);
            throw new TechnicalException(new Message(2, 1, "API Exception reading the reply of "
                    + m_operationName), e);
        }
    }

    @Override
    public PriceBookedItineraryResponse execute(PriceBookedItineraryRequest request, VerbHandler verbHandler)
            throws CommandException {
        // Narrows the generic result of the inherited execute to the pricing response type.
        return (PriceBookedItineraryResponse) super.execute(request, verbHandler);
    }
}
