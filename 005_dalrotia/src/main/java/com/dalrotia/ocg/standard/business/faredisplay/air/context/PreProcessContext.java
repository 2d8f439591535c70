/*
 * Declares the two things the preprocessor may read: the fare application type configured for the
 * site, and the shared decode cache.
 */
package com.dalrotia.ocg.standard.business.faredisplay.air.context;

import com.dalrotia.ocg.objectmodel.middleware.request.settings.FareApplicationTypeEnum;
import com.dalrotia.ocg.standard.business.middleware.decode.DecodeCache;

/**
 * Context needed for the Preprocessor.
 */
public interface PreProcessContext
{
    public FareApplicationTypeEnum getFareApplicationTypeEnum();

    public DecodeCache getDecodeCache();
}
