package com.dalrotia.ocg.standard.business.middleware.validation.impl.air;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.middleware.validation.AbstractValidationFeatures;
import com.dalrotia.ocg.standard.business.middleware.validation.common.location.LocationValidationFeatures;

/**
 * Base of the limits of the departure (kind 0) or arrival (kind 1) locations of an air journey,
 * given as IATA codes.
 */
public abstract class AirIATALocationValidationFeaturesImpl extends AbstractValidationFeatures
        implements LocationValidationFeatures
{
    /** 0 for the departure locations, 1 for the arrival ones. */
    protected final int m_kind;

    /**
     * @param siteContext the site
     * @param kind 0 for the departure locations, 1 for the arrival ones
     */
    protected AirIATALocationValidationFeaturesImpl(SiteContext siteContext, int kind)
    {
        super(siteContext);
        m_kind = kind;
    }
}
