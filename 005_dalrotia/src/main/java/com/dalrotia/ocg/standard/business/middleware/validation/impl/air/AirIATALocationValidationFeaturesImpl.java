/*
 * Provides the site-based country and city allowance of air location features by delegating to the
 * shared LocationHelper, and leaves the number, radius and grouping limits to subclasses. m_kind
 * chooses which site parameter lists the allowed countries, while both ends share the same city
 * restriction.
 */
package com.dalrotia.ocg.standard.business.middleware.validation.impl.air;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.middleware.validation.AbstractValidationFeatures;
import com.dalrotia.ocg.standard.business.middleware.validation.common.location.LocationValidationFeatures;
import com.dalrotia.ocg.standard.business.middleware.validation.helper.LocationHelper;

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

    /** {@inheritDoc} The departure and arrival countries are site parameters of their own. */
    public boolean isAllowedCountry(String countryCode)
    {
        // Only kind 0 selects the departure parameter; any other value selects the arrival one.
        return LocationHelper.getInstance().isAllowedCountry(m_siteContext,
            m_kind == 0 ? "SITE_DEP_COUNTRY_IN_AVAIL" : "SITE_RET_COUNTRY_IN_AVAIL", countryCode);
    }

    /** {@inheritDoc} */
    public boolean isAllowedCity(String cityCode)
    {
        // Departure and arrival use the same city restriction.
        return LocationHelper.getInstance().isAllowedCity(m_siteContext, cityCode);
    }
}
