package com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.farerules;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.Message;
import com.dalrotia.ocg.standard.access.Request;
import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.access.TechnicalException;
import com.dalrotia.ocg.standard.access.interfaces.fare.DisplayFareRulesCommand;
import com.dalrotia.ocg.standard.access.interfaces.fare.DisplayFareRulesRequestInterface;
import com.dalrotia.ocg.standard.access.interfaces.fare.DisplayFareRulesResponse;
import com.dalrotia.ocg.standard.access.webservices.WebServiceCommand;
import com.dalrotia.ocg.util.api.AmadeusVerbHandler;
import com.dalrotia.ocg.util.api.ApiException;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.api.adapter.xmlstring.DataMapToXMLStringAdapter;
import com.dalrotia.ocg.util.api.amadeus.si.oneaxml.Amadeus1AXMLCommand;
import com.dalrotia.ocg.util.api.amadeus.si.service.Directory;
import com.dalrotia.ocg.util.api.amadeus.si.service.Service;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * DisplayFareRulesCommand implemented with AMADEUS 1A-XML WebService
 **/
public class DisplayFareRulesCommandImpl extends WebServiceCommand implements DisplayFareRulesCommand {
    private static Logger s_logger = LoggerFactory.getLogger(DisplayFareRulesCommandImpl.class);

    /**
     * XML Command - Check Fare Rules
     */
    Amadeus1AXMLCommand m_commandCheckRules = null;

    /**
     * The adapter for command - Check Fare Rules
     */
    DataMapToXMLStringAdapter m_adapterCheckRules = null;

    /**
     * Access Request representing Fare Rules
     */
    DisplayFareRulesRequestInterface m_displayFareRulesRequest = null;

    /**
     * @return service used to execute [Fare - Check Rules]
     */
    private Service getServiceCheckRules() throws Exception {
        return Directory.get1AXMLService("FARQNQ", "07.1");
    }

    /**
     * @param request
     *            the current request
     * @param handler
     *            the provider handler
     * @exception FunctionalException
     * @exception TechnicalException
     */
    protected void buildRequest(Request request, VerbHandler handler)
            throws FunctionalException, TechnicalException {
        // The request is kept in a field because buildResponse passes it on to the response. Each
        // instance therefore holds the state of one request at a time. A request that is not a
        // DisplayFareRulesRequestInterface fails here with ClassCastException.
        m_displayFareRulesRequest = (DisplayFareRulesRequestInterface) request;

        // The handler must be an AmadeusVerbHandler; it supplies the 1A-XML target for the
        // command.
        AmadeusVerbHandler amadeusVerbHandler = (AmadeusVerbHandler) handler;

        FareCheckRulesXMLQueryBuilder fareCheckRulesXMLQueryBuilder = new FareCheckRulesXMLQueryBuilder(
                m_displayFareRulesRequest);
        // The builder reads the fare index unconditionally, so a request without a fare index
        // throws NullPointerException here.
        String xmlRequest = fareCheckRulesXMLQueryBuilder.getXML();

        // Log XML Request
        if (s_logger.isDebugEnabled()) {
            // The guard avoids concatenating the whole XML request when debug logging is off.
            s_logger.debug("Fare Rules: request built: " + xmlRequest);
        }
        // Create the adapter and the command
        m_adapterCheckRules = new DataMapToXMLStringAdapter(xmlRequest);
        // The adapter is created first because the command receives it. buildResponse later reads
        // the response data map from this same adapter instance.
        try {
            m_commandCheckRules = new Amadeus1AXMLCommand(
                    amadeusVerbHandler.get1AXMLTarget(), m_adapterCheckRules,
                    getServiceCheckRules());
        } catch (Exception ex) {
            // Any failure while creating the command, including the service directory lookup, is
            // reported as a TechnicalException with type 2, code 1.
            throw new TechnicalException(
                    new Message(2, 1,
                                "Exception creating Fare Check Rules Command"),
                    ex);
        }
    }

    /**
     * Builds and returns the Response to the Display Fare Rules Command
     * 
     * @return response to the Display Fare Rules Command
     * @exception FunctionalException
     * @exception TechnicalException
     */
    protected Response buildResponse() throws FunctionalException,
            TechnicalException {
        // This relies on buildRequest having set the command and adapter fields. Called before
        // that, it throws NullPointerException.
        String XMLRequest = m_commandCheckRules.getXMLRequestRespresentation();
        String XMLResponse = m_commandCheckRules.getXMLResponseRespresentation();
        DataMap DMResponse = m_adapterCheckRules.getDataMapResponse();

        return new DisplayFareRulesResponseImpl(
                XMLRequest, m_displayFareRulesRequest, XMLResponse,
                DMResponse);
    }

    /**
     * Execute the command
     * 
     * @exception TechnicalException
     */
    protected void executeCommand() throws TechnicalException {
        try {
            // Only ApiException is wrapped; runtime exceptions from execute propagate unchanged.
            m_commandCheckRules.execute();
        } catch (ApiException apie) {
            throw new TechnicalException(
                    new Message(2, 1,
                                "API Exception in Display Fare Rules Command"),
                    apie);
        }
    }

    /**
     * Execute the command
     * 
     * @param request
     *            current request
     * @param handler
     *            the provider handler
     * @return the response returned by this command
     * @exception CommandException
     * @see com.dalrotia.ocg.standard.access.interfaces.fare.DisplayFareRulesCommand#execute
     */
    @Override
    public DisplayFareRulesResponse execute(DisplayFareRulesRequestInterface request,
                                            VerbHandler handler) throws CommandException {
        // The cast holds because buildResponse always returns a DisplayFareRulesResponseImpl.
        return (DisplayFareRulesResponse) super.execute(
                request, handler);
    }
}
