/*
 * Verb handler for the BLUEBIZ backend. It names the backend and declares the server URL as its
 * only site parameter. It builds a BluebizVerbHandlerPlugIn from the session fields it inherits,
 * and reports a command's verb as the method set on a WebServiceBackendCommand.
 */
package com.dalrotia.ocg.standard.access.webservices.bluebiz;

import com.dalrotia.ocg.util.api.BackendCommand;
import com.dalrotia.ocg.util.api.JavaVerbHandler;
import com.dalrotia.ocg.util.api.WebServiceBackendCommand;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.exceptions.BadClassInitException;

/**
 * This class handle the verb handler dedicated to BLUEBIZ GDS.
 * 
 */
public class BluebizVerbHandler extends JavaVerbHandler {

    public static final String GDSNAME = "BLUEBIZ";

    public static final String RETRIEVE_CREDITS = "RETRIEVE_CREDITS";

    public static final String SITE_BLUEBIZ_SERVER_URL = "SITE_BLUEBIZ_SERVER_URL";
    public static final String[] APIPARAMETERS = { SITE_BLUEBIZ_SERVER_URL };

    /**
     * Constructor
     */
    public BluebizVerbHandler() {
    }

    public BluebizVerbHandler(DataMap apiSiteParameters) throws BadClassInitException {
        super(apiSiteParameters);
    }

    /**
     * Method which creates the plugin
     * 
     * @param siteParams
     */
    protected void createPlugIn(DataMap siteParams) {
        // The plug-in is given the same name that getGdsName returns, so handler and plug-in both
        // report BLUEBIZ.
        m_plugIn = new BluebizVerbHandlerPlugIn(getGdsName(), m_jsession, m_siteCode, m_language,
                m_loginName, m_travelerid);
    }

    public String getGdsName() {
        return GDSNAME;
    }

    /**
     * Provides GDS specific verb name corresponding to input BackenCommand
     * internal representation
     */

    public String getVerbName(BackendCommand cmmd) {
        String str = null;
        // Only web service commands carry a method name, so any other command kind yields null.
        // CreditCommand sets this method to RETRIEVE_CREDITS before it executes the command.
        if (cmmd instanceof WebServiceBackendCommand) {
            str = ((WebServiceBackendCommand) cmmd).getMethod();
        }
        return str;
    }
}
