/*
 * Lets API v2 tests set how many times the verb handler retries a connection: the count given to
 * the constructor is added to the configuration that APIv2TestCase builds.
 */
package com.dalrotia.ocg.standard.access.powered;

import com.dalrotia.ocg.standard.access.powered.fare.informativepricing.util.APIv2TestCase;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Base of the API tests run on an API v2 server, with a given number of connection retries.
 */
public abstract class TstCase extends APIv2TestCase
{
    /**
     * Read only by createConfigurationDataMap; fixed for the life of the test.
     */
    private final int m_nbConnectionRetries;

    /**
     * @param name the name of the test
     * @param nbConnectionRetries the number of connection retries of the verb handler
     */
    public TstCase(String name, int nbConnectionRetries) throws Exception
    {
        super(name);
        m_nbConnectionRetries = nbConnectionRetries;
    }

    protected DataMap createConfigurationDataMap()
    {
        DataMap configurationDataMap = super.createConfigurationDataMap();
        // Stored as a decimal string, so 3 becomes 3 in text; the rest of the configuration is the
        // parent's.
        configurationDataMap.put("SITE_APIV2_NB_CNX_RETRIES", String.valueOf(m_nbConnectionRetries));
        return configurationDataMap;
    }
}
