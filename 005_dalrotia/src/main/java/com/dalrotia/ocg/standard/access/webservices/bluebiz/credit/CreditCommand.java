package com.dalrotia.ocg.standard.access.webservices.bluebiz.credit;

import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.Message;
import com.dalrotia.ocg.standard.access.Request;
import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.access.TechnicalException;
import com.dalrotia.ocg.standard.access.webservices.WebServiceCommand;
import com.dalrotia.ocg.standard.access.webservices.bluebiz.BluebizUtility;
import com.dalrotia.ocg.standard.access.webservices.bluebiz.BluebizVerbHandler;
import com.dalrotia.ocg.util.api.ApiException;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.api.WebServiceBackendCommand;

/**
 * Parent class for credit Commands.
 */
public abstract class CreditCommand extends WebServiceCommand {

    /**
     * Web Service Command containing the Bluebiz method called to get credits
     * and The parameters for the WebService.
     */
    WebServiceBackendCommand m_webServiceCommand = null;

    /**
     * This must run before executeCommand and buildResponse, which both read m_webServiceCommand.
     * Any handler other than BluebizVerbHandler is rejected with ERROR_INTERNAL_ERROR.
     */
    protected final void buildRequest(Request r, VerbHandler vh) throws FunctionalException {
        if (vh instanceof BluebizVerbHandler) {
            m_webServiceCommand = new WebServiceBackendCommand(vh);
            m_webServiceCommand.setRequestObject(buildRequest(r));
        }
        else {
            throw new FunctionalException(new Message(0,
                    BluebizUtility.ERROR_INTERNAL_ERROR, "Verb Handler not BluebizVerbHandler"));
        }
    }

    /**
     * Build the Bluebiz Request form PlanitGo Request.
     * @param r
     *            PlanitGo Request.
     * @return the Bluebiz Request form PlanitGo Request.
     */
    protected abstract Object buildRequest(Request r) throws FunctionalException;

    protected final Response buildResponse() throws FunctionalException {
        // Reads the object the plug-in stored in sendAndReceive, the raw XML string.
        return buildResponse(m_webServiceCommand.getResponseObject());
    }

    /**
     * Build the PlanitGo Response form Bluebiz Response.
     * @param outBean
     *            Bluebiz Response.
     * @return the PlanitGo Response form Bluebiz Response.
     */
    protected abstract Response buildResponse(Object outBean) throws FunctionalException;

    protected void executeCommand() throws TechnicalException {
        try {
            // The method is set before execute so the verb handler's getVerbName can return it.
            m_webServiceCommand.setMethod(getBluebizMethod());
            m_webServiceCommand.execute();
        }
        catch (ApiException apie) {
            // Only the ApiException message is kept in the TechnicalException.
            throw new TechnicalException(new Message(2,
                    BluebizUtility.ERROR_INTERNAL_ERROR, apie.getMessage()));
        }
    }

    /**
     * Gets the bluebiz method called.
     * @return Bluebiz Method.
     */
    protected abstract String getBluebizMethod();
}
