package com.dalrotia.ocg.standard.business.farecommon.extern.util;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.util.api.AmadeusVerbHandler;
import com.dalrotia.ocg.util.api.ApiException;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.api.VerbHandlerFactory;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.exceptions.KeyNotFoundException;

import java.rmi.RemoteException;
import java.util.Arrays;
import java.util.MissingResourceException;

/**
 * Factory for getting objects for the unused ticket manager.
 */
public class UnusedTicketUtils {

    /** Private constructor (it is a static service). */
    private UnusedTicketUtils() {
    }

    /**
     * Get the VerbHandler for getting the unused ticket ATC.
     * 
     * @param siteContext
     * @return VerbHandler object, or null if the site context is null.
     * @throws ApiException
     */
    public static VerbHandler getUnusedTicketVerbHandler(final SiteContext siteContext)
        throws ApiException {
        // Stays null when siteContext is null.
        VerbHandler unusedTicketVerbHandler = null;
        if (siteContext != null) {
            final String[] parameters = AmadeusVerbHandler.getSiteParameters();
            final String type = "AmadeusVerbHandler";
            try {
                final DataMap configurationDataMap = siteContext.getParameters(parameters);
                final String atcOfficeID = getAtcOfficeID(siteContext);
                // When the ATC office is blank, the site's own office ids stay in the
                // configuration.
                if (atcOfficeID != null) {
                    // Both office keys are overwritten, so the handler logs in with the ATC
                    // office.
                    configurationDataMap.put("SITE_OFFICE_ID", atcOfficeID);
                    configurationDataMap.put("SITE_AMADEUS_OFFICE_ID", atcOfficeID);
                }
                // Set on every call, whatever the site configuration holds.
                configurationDataMap.put("FullORGLogin", true);
                unusedTicketVerbHandler = VerbHandlerFactory.getHandler(configurationDataMap, type);
            }
            catch (final RemoteException rex) {
                // The remote failure becomes an unchecked exception whose key lists the parameters
                // requested.
                throw new MissingResourceException(rex.getMessage(), SiteContext.class.getName(),
                    Arrays.toString(parameters));
            }
        }
        return unusedTicketVerbHandler;
    }

    /**
     * Get the office id for ATC, or returns null if empty.
     * 
     * @param siteContext
     *            site context
     * @return office id; or null if SITE_ATC_OFFICE_ID is empty or filled with spaces.
     * @throws RemoteException
     *             if indeed, on remote error
     * @throws MissingResourceException
     *             if the site context does not contain SITE_ATC_OFFICE_ID
     */
    public static String getAtcOfficeID(final SiteContext siteContext)
        throws RemoteException {
        String atcOfficeId = null;
        try { // try ATC item keys
            atcOfficeId = siteContext.getStringParameter("SITE_ATC_OFFICE_ID");
            // Whitespace-only values count as unset; for example, "  " gives null.
            if (atcOfficeId != null && atcOfficeId.replaceAll("[\\s]+", "").equals("")) {
                atcOfficeId = null;
            }
        }
        catch (final KeyNotFoundException e) {
            // A missing key is reported as MissingResourceException. That exception is unchecked,
            // so the RemoteException catch in getUnusedTicketVerbHandler does not handle it.
            throw new MissingResourceException(e.getMessage(), UnusedTicketUtils.class.getName(),
                "SITE_ATC_OFFICE_ID");
        }
        return atcOfficeId;
        
    }

}
