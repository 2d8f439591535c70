package com.dalrotia.ocg.standard.business.faredisplay.air.request;

import com.dalrotia.ocg.objectmodel.middleware.service.fare.faredisplay.FareDisplayInput;
import com.dalrotia.ocg.standard.business.common.api.GDSTool;
import com.dalrotia.ocg.standard.business.farecommon.context.CommandContext;

import java.util.HashMap;
import java.util.Map;

/**
 * Maps a fare display request to its provider code: the Amadeus code when the current GDS of the site is Amadeus,
 * the generic code otherwise.
 */
public class RequestSplitter {

    private static final String AMADEUS = "1A";

    private static final String XX1 = "XX";

    private CommandContext m_commandContext;

    public RequestSplitter(CommandContext commandContext) {
        this.m_commandContext = commandContext;

    }

    public final Map splitRequest(FareDisplayInput request) {
        Map providerRequests = new HashMap();

        // The map always holds exactly one entry: key "1A" when the site's current GDS is Amadeus,
        // "XX" for any other GDS. The value is the same request object that was passed in.
        providerRequests.put(isAmadeus() ? AMADEUS : XX1, request);
        return providerRequests;
    }

    private boolean isAmadeus() {
        // The current GDS code must not be null, because equals is called on it.
        return (GDSTool.getCurrentGDS(m_commandContext.getSiteContext()).equals(AMADEUS));
    }
}
