/*
 * Builds a verb handler for tests through VerbHandlerFactory, choosing between two handler names
 * by API version and setting its namespace before handing it out.
 */
package com.dalrotia.ocg.standard.util.unittesting;

import com.dalrotia.ocg.util.api.ApiException;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.api.VerbHandlerFactory;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Gives the tests a verb handler that sends their verbs to the reservation system.
 */
public final class VerbHandlerUtil
{
    private VerbHandlerUtil()
    {
    }

    /**
     * @param apiVersion 2 for the API v2 handler, else the 1A one
     * @param namespace The namespace of the handler (its timers and record/replay settings)
     * @return a new handler without site parameters
     * @throws ApiException if the handler cannot be built
     */
    public static VerbHandler getVerbHandler(int apiVersion, String namespace) throws ApiException
    {
        // The handler gets an empty DataMap as site parameters. Only apiVersion 2 picks the v2
        // handler; any other value, such as 0, 1 or 3, falls to the other handler name.
        VerbHandler handler = VerbHandlerFactory.getHandler(new DataMap(),
            apiVersion == 2 ? "APIv2VerbHandler" : "AmadeusVerbHandler");
        // The namespace is set before the handler is returned, so callers never see it unset.
        handler.setNamespace(namespace);
        return handler;
    }
}
