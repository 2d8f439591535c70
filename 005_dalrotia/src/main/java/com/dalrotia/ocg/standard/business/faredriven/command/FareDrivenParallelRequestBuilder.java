package com.dalrotia.ocg.standard.business.faredriven.command;

import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;

import java.util.List;
import java.util.Map;

/**
 * ParallelFareDrivenRequestBuilder interface.
 */
public interface FareDrivenParallelRequestBuilder
{
    /**
     * Build the access {@link CommonFareDrivenRequest} for the {@link FareDrivenCommandProcess}.
     * @return the request object.
     * @throws FareBaseException In case of exception.
     */
    List buildFareDrivenRequests()
    throws FareBaseException;

    /**
     * getRequestContextPerProductPreference
     * @return the request context for all the product preferences
     */
    public Map getRequestContextPerProductPreference();
}
