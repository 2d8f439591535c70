package com.dalrotia.ocg.standard.access.webservices.bluebiz;

import com.dalrotia.ocg.util.api.ApiException;
import com.dalrotia.ocg.util.api.BackendCommand;
import com.dalrotia.ocg.util.api.VerbHandlerPlugin;
import com.dalrotia.ocg.util.api.WebServiceBackendCommand;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.Log;
import com.klm.bluebiz.ws.BlueCreditsLocator;
import com.klm.bluebiz.ws.BlueCreditsSoap;

import java.rmi.RemoteException;
import java.util.HashMap;

import javax.xml.rpc.ServiceException;

/**
 * This class is the BlueBiz WebService Verb Handler.
 */
public class BluebizVerbHandlerPlugIn extends VerbHandlerPlugin {

    /**
     * Maps verb name to class. It is filled in initConversation and emptied in
     * releaseConversation.
     */
    private HashMap m_knownVerbs = new HashMap();
    /**
     * Default endpoint, used unless the conversation info carries SITE_BLUEBIZ_SERVER_URL.
     */
    private String m_server = "http://ws.partner.example/webservices/credits/service.asmx";
    private boolean m_verbose = true;
    private String m_verb = null;
    private String m_methodName = null;
    private Object m_inputObject = null;
    private Object m_outputObject = null;
    private static final String[] RECOGNIZED_VERBS = { BluebizVerbHandler.RETRIEVE_CREDITS };

    /**
     * Constructs an new verb handler
     * 
     * @param gdsName
     *            gds Name.
     * @param jsessionid
     *            Bridge session id.
     * @param siteCode
     *            Bridge site code.
     * @param language
     *            Bridge transaction language.
     * @param loginName
     *            Bridge transaction login.
     * @param travelerid
     *            Bridge transaction traveler.
     */
    public BluebizVerbHandlerPlugIn(String gdsName, String jsessionid, String siteCode,
            String language, String loginName, String travelerid) {
        super(gdsName, jsessionid, siteCode, language, loginName, travelerid);
    }

    /**
     * This method is used inside the ApiErrorInfo object created to encode an
     * error defined in the error handler section of the verb.
     * 
     * @param MessageNumber
     *            Number of the error from the error category.
     * @param ErrorText
     *            Description of the error.
     */
    public ApiException buildApiException(String MessageNumber, String ErrorText) {
        // The message reads "NUMBER: <n> ERROR: <text>", e.g. "NUMBER: 19505 ERROR: timeout".
        return new ApiException("NUMBER: " + MessageNumber + " ERROR: " + ErrorText);
    }

    /**
     * This method provides the standard toolkit version of a GDS error code and
     * associated error text as stored in GDS specific verb error definition
     * document.
     * 
     * @param reqErrorCode
     *            The int representing the error code as it is known to the back
     *            end gds.
     * @param cmd
     *            The command being handled when the error being processed arose
     * @param appErrorCode
     *            A StringBuffer, that the implementor should fill with the
     *            standard toolkit error code to be reported to client
     * @param appErrorText
     *            A StringBuffer, that the implementor should fill with the log
     *            associated text to be reported in client log
     */
    public boolean processError(int reqErrorCode, BackendCommand cmd, StringBuffer appErrorCode,
            StringBuffer appErrorText) {
        // Zero means success and returns false. Any other code is appended as text, so -3 gives
        // "-3", and the method returns true. appErrorText is left as it was.
        if (reqErrorCode != 0) {
            appErrorCode.append(Integer.toString(reqErrorCode));
            return true;
        }
        return false;
    }

    /**
     * Extract all needed parameters from the conversation information and
     * options string.
     * 
     * @param conversationInfo
     *            Dictionary containing all required informations used for
     *            opening a session.
     */
    public void initConversation(DataMap conversationInfo) {

        // Get Bluebiz server URL property
        if (conversationInfo.isThere(BluebizVerbHandler.SITE_BLUEBIZ_SERVER_URL)) {
            // The site value replaces the default only when the key is present.
            m_server = conversationInfo.getString(BluebizVerbHandler.SITE_BLUEBIZ_SERVER_URL);
        }

        if (Log.isInfoEnabled(this)) {
            Log.info(this, "Bluebiz Server     : " + m_server);
            Log.info(this, "Bluebiz verbose : " + m_verbose);
        }

        // Runs on every initConversation. Registering the same name again replaces the earlier
        // entry in the map.
        addVerb(BluebizVerbHandler.RETRIEVE_CREDITS, BlueCreditsSoap.class);
    }

    /**
     * Returns a boolean saying if the plugin can be used to send commands.
     * 
     * @return a boolean saying if the plugin can be used to send commands.
     */
    public boolean isConversationOpen() {
        // Always true: no connection is kept between commands, since sendAndReceive builds a new
        // stub on every call.
        return true;
    }

    /**
     * Signals the plugIn that the conversation is definitively closed.
     */
    public void releaseConversation() {
        m_knownVerbs.clear();
    }

    /**
     * Provides a descriptive string about the conversation used to issue last
     * command. For example, it can contain: terminal ID, user agent id,
     * conversation ID, string, ... This string will be rendered in trace logged
     * to assist debugging process, correlating logged conversation with GDS log
     * file if any.
     * 
     * @return A string with trace info about current conversation.
     */
    public String getConversationTraceInfo() {
        return "";
    }

    /**
     * Initiates the dialog with the GDS being a WebService plugin. The
     * underling BackendCommand is a WebServiceBackendCommand instance. The
     * command handled by this plugin is RETRIEVE_CREDITS. The code below
     * handles the dialog with the bluebiz web service.
     * 
     * @param cmd
     *            A WebServiceBackendCommand instance
     * @return 0 upon a successful dialog with the GDS, nonzero upon a failure.
     */
    public int sendAndReceive(BackendCommand cmd) {

        // Return codes are 0 on success, -1 for a non-web-service command, -2 for ServiceException
        // and -3 for RemoteException.
        if (cmd instanceof WebServiceBackendCommand) {
            m_inputObject = ((WebServiceBackendCommand) cmd).getRequestObject();
            try {
                // A fresh locator per call means the stub always targets the current m_server.
                BlueCreditsLocator bcl = new BlueCreditsLocator();
                bcl.setBlueCreditsSoapAddress(m_server);
                BlueCreditsSoap bcs = bcl.getBlueCreditsSoap();
                // The request object must be a String, the XML built by
                // RetrieveCreditCommandImpl.buildRequest. Any other type raises
                // ClassCastException, which is not caught here.
                m_outputObject = bcs.getBlueCredits((String) m_inputObject);
                ((WebServiceBackendCommand) cmd).setResponseObject(m_outputObject);
                // The response is stored on the command so CreditCommand.buildResponse can read it
                // back.
                return 0;
            }
            catch (ServiceException se) {
                Log.warning(this, "Could not locate service.", se);
                return -2;
            }
            catch (RemoteException re) {
                Log.warning(this, "Could not locate service.", re);
                return -3;
            }
        }
        Log.warning(this, "Unsupported WebServiceCommand : " + cmd.getClass().getName());
        return -1;
    }

    /**
     * Registers a given Verb.
     * 
     * @param name
     *            The name of the Verb to register.
     * @param verbClass
     *            The class associated with the Verb.
     */
    protected void addVerb(String name, Class verbClass) {
        m_knownVerbs.put(name, verbClass);
    }

    /**
     * Returns the conversation trace info.
     */
    public String getTraceHeaderInfo() {
        return getConversationTraceInfo();
    }
}
