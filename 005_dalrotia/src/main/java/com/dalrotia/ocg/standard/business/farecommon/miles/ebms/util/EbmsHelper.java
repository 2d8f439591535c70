package com.dalrotia.ocg.standard.business.farecommon.miles.ebms.util;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Utility class to help validating EBMS flow.
 */
public class EbmsHelper {

    /**
     * Collect EBMS configuration keys from site parameters.
     *
     * @param siteContext used to get db parameters
     * @return the data map containing the EBMS configuration keys.
     */
    public static DataMap createDataMap(SiteContext siteContext) {
        // Each value is read under the same name it is then stored under, so callers look up this
        // map with the site parameter names.
        final DataMap configurationDataMap = new DataMap();

        String serverURL = null;
        String serviceID = null;
        String systemName = null;

        /** Get parameters from DB and fill the data map */

        serverURL = FareDatabaseHandler.getStringParameter(siteContext, "SITE_EBMS_API_SERVERURL", true);

        serviceID = FareDatabaseHandler.getStringParameter(siteContext, "SITE_EBMS_API_SERVICEID", true);

        systemName = FareDatabaseHandler.getStringParameter(siteContext, "SITE_EBMS_API_SYSTEM_NAME", true);

        // The map keys reuse the site parameter names, so renaming a parameter means changing both
        // the read and the key.
        configurationDataMap.put("SITE_EBMS_API_SERVERURL", serverURL);
        configurationDataMap.put("SITE_EBMS_API_SERVICEID", serviceID);
        configurationDataMap.put("SITE_EBMS_API_SYSTEM_NAME", systemName);

        return configurationDataMap;

    }

}
