/*
 * Runs the miles calculator operations for the verb handler. initConversation picks a port.
 * sendAndReceive matches the command's method name to a port call and stores the reply object in
 * the command. processError turns the negative return codes into an error code and text. Faults
 * from the service come back as reply objects with code 0, so only a missing port or an unknown
 * method counts as an error here. The error text is kept in a field between sendAndReceive and
 * processError, so these two must be called in that order.
 */
package com.dalrotia.ocg.standard.access.webservices.openconnectors.miles;

import com.dalrotia.ocg.generated.openconnectors.miles.MilesCalculator;
import com.dalrotia.ocg.generated.openconnectors.miles.MilesCalculatorLocator;
import com.dalrotia.ocg.generated.openconnectors.miles.MinimumMilesRequest;
import com.dalrotia.ocg.generated.openconnectors.miles.TripMilesRequest;
import com.dalrotia.ocg.generated.openconnectors.miles._MilesProcessingException;
import com.dalrotia.ocg.generated.openconnectors.miles._NotImplementedException;
import com.dalrotia.ocg.util.api.ApiException;
import com.dalrotia.ocg.util.api.BackendCommand;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.api.VerbHandlerPlugin;
import com.dalrotia.ocg.util.api.WebServiceBackendCommand;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Plug-in of the open connector miles calculator: calls the operation named by the command on
 * the miles calculator port with the fields of the request object. A fault raised by the
 * operation is returned as the reply object, for the command to report.
 */
class OCMilesCalculatorVerbHandlerPlugIn extends VerbHandlerPlugin {

    /**
     * Negative codes, distinct from the 0 that sendAndReceive returns on success; processError
     * copies them into the application error code.
     */
    private static final int ERROR_NO_PORT = -1;
    private static final int ERROR_UNKNOWN_OPERATION = -2;

    private String m_serviceUrl;
    private MilesCalculator m_port;
    /**
     * Text of the last error. sendAndReceive sets it just before returning a negative code, and
     * processError reads it.
     */
    private String m_errorText;

    OCMilesCalculatorVerbHandlerPlugIn(String gdsName) {
        super(gdsName, null, null, null, null, null);
    }

    /**
     * The port is the given local stub if any, else a new {@link OCMilesStubTest} in local test
     * mode, else the port of the service at its address; without an address there is no port.
     */
    public void initConversation(DataMap conversationInfo) {
        m_serviceUrl = conversationInfo.getString(OCMilesCalculatorVerbHandler.SERVICE_URL);
        String testMode = conversationInfo.getString(OCMilesCalculatorVerbHandler.LOCAL_TEST_MODE);
        Object stub = conversationInfo.get(OCMilesCalculatorVerbHandler.LOCAL_STUB);
        // Order of precedence: an injected stub wins even when a URL is set, then test mode, then
        // the real service. If none of these applies, the port stays as it was (null for a new
        // plug-in), and sendAndReceive reports ERROR_NO_PORT.
        if (stub instanceof MilesCalculator) {
            m_port = (MilesCalculator) stub;
        } else if (VerbHandler.TRUE.equalsIgnoreCase(testMode) || VerbHandler.YES.equalsIgnoreCase(testMode)) {
            m_port = new OCMilesStubTest();
        } else if (m_serviceUrl != null) {
            // The generated locator builds a port bound to the given address.
            m_port = new MilesCalculatorLocator().getMilesCalculator(m_serviceUrl);
        }
    }

    public boolean isConversationOpen() {
        // Reports the conversation as open even before initConversation or after
        // releaseConversation. A missing port only shows up as ERROR_NO_PORT on the next send.
        return true;
    }

    public int sendAndReceive(BackendCommand cmd) {
        if (m_port == null) {
            m_errorText = "No address of the open connector miles service";
            return ERROR_NO_PORT;
        }
        // The cast assumes a web service command; any other command type throws ClassCastException
        // here.
        WebServiceBackendCommand wsCmd = (WebServiceBackendCommand) cmd;
        String method = wsCmd.getMethod();
        Object reply;
        try {
            // Method names are matched exactly and case-sensitively. Each branch casts the request
            // object to the type of its operation and passes its fields as arguments.
            if ("getTripMiles".equals(method)) {
                TripMilesRequest rq = (TripMilesRequest) wsCmd.getRequestObject();
                reply = m_port.getTripMiles(rq.getBound(), rq.getTravellerTypesCount(), rq.getFrequentFlyerID(),
                        rq.getOfficeID(), rq.getPnrCreationDate(), rq.getPromotionCodeID(), rq.getExternalIDs());
            } else if ("getMinimumMilesForFareFamily".equals(method)) {
                MinimumMilesRequest rq = (MinimumMilesRequest) wsCmd.getRequestObject();
                reply = m_port.getMinimumMilesForFareFamily(rq.getFarePartition(), rq.getBound(),
                        rq.getTravellerTypesCount(), rq.getFrequentFlyerID(), rq.getExternalIDs());
            } else if ("getMinimumMilesForCabin".equals(method)) {
                // Uses the same request type and argument list as the fare family call; only the
                // port operation differs.
                MinimumMilesRequest rq = (MinimumMilesRequest) wsCmd.getRequestObject();
                reply = m_port.getMinimumMilesForCabin(rq.getFarePartition(), rq.getBound(),
                        rq.getTravellerTypesCount(), rq.getFrequentFlyerID(), rq.getExternalIDs());
            } else {
                // Returns before setResponseObject, so the command's reply object is left
                // unchanged.
                m_errorText = "Unknown open connector miles operation " + method;
                return ERROR_UNKNOWN_OPERATION;
            }
        } catch (_MilesProcessingException e) {
            reply = e;
        } catch (_NotImplementedException e) {
            reply = e;
        }
        wsCmd.setResponseObject(reply);
        return 0;
    }

    public boolean processError(int reqErrorCode, BackendCommand cmd, StringBuffer appErrorCode,
            StringBuffer appErrorText) {
        // 0 means success, so there is nothing to report; false tells the caller there is no
        // error.
        if (reqErrorCode == 0) {
            return false;
        }
        // For a missing port, this appends -1 to the code and the no-address text to the error
        // text.
        appErrorCode.append(reqErrorCode);
        appErrorText.append(m_errorText);
        return true;
    }

    public ApiException buildApiException(String messageNumber, String errorText) {
        // The message number and the text are joined into one message string.
        return new ApiException("NUMBER: " + messageNumber + " ERROR: " + errorText);
    }

    public void releaseConversation() {
        // Drops the port, so the next initConversation picks a new one. The service URL is kept
        // for trace output.
        m_port = null;
    }

    public String getTraceHeaderInfo() {
        // Returns an empty string rather than null when no URL was configured.
        return m_serviceUrl == null ? "" : m_serviceUrl;
    }
}
