package com.dalrotia.ocg.standard.business.mgdspricer.validation;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.faredriven.validation.core.FareDrivenLocationValidationFeatures;

/**
 * Validation features for locations of III-specific RequestedTransportationElement entities.
 */
public class MgdsPricerLocationValidationFeatures extends
        FareDrivenLocationValidationFeatures {
    /**
     * MGDS maximum number of allowed locations for any location set of
     * RequestedTransportationElements (departure/arrival).
     */
    public static final int MGDS_PRICER_MAX_NUMBER_OF_LOCATIONS = 20;

    /**
     * {@inheritDoc}
     */
    public MgdsPricerLocationValidationFeatures(SiteContext siteContext,
            int kind) {
        super(siteContext, kind);
    }

    /**
     * {@inheritDoc} Returns the maximum for this implementation.
     */
    public int getMaximumNumberOfLocations() {
        // Departure and arrival each allow up to 20 locations; the kind passed to the constructor
        // does not change this limit.
        return MGDS_PRICER_MAX_NUMBER_OF_LOCATIONS;
    }
}
