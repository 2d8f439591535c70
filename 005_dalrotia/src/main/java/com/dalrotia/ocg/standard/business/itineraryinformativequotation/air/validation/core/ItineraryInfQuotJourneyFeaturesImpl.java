/*
 * Sets journey validation limits for the informative quotation on top of the fare-driven features:
 * at most 16 destinations, optional time information, and date span bounds read from site
 * parameters. Each span getter caches its parameter in an inherited field, so later calls on the
 * same instance reuse the first value read.
 */
package com.dalrotia.ocg.standard.business.itineraryinformativequotation.air.validation.core;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.farecommon.extern.util.FareDatabaseHandler;
import com.dalrotia.ocg.standard.business.faredriven.validation.core.AbstractFareDrivenJourneyValidationFeatures;

public class ItineraryInfQuotJourneyFeaturesImpl extends AbstractFareDrivenJourneyValidationFeatures {

    private static final int INFORMATIVE_PRICING_MAX_NUM_SEGMENTS = 16;

    public ItineraryInfQuotJourneyFeaturesImpl(SiteContext siteContext) {
	super(siteContext);
    }

    public int getMaxNumberOfDestinations() {
	return INFORMATIVE_PRICING_MAX_NUM_SEGMENTS;
    }

    public boolean isTimeInfoMandatory() {
	return false;
    }

    /**
     * Returns the minimum date span parameter value.
     * 
     * @return the minimum date span parameter value
     */
    protected String getMinimumAvailDateSpan() {
	// The lookup runs while the cached value is null, so if the parameter itself comes back null
	// it is looked up again on every call.
	if (null == m_minimumAvailDateSpan) {
	    m_minimumAvailDateSpan = FareDatabaseHandler.getStringParameter(m_siteContext,
		    "SITE_INF_PR_MIN_DAT_SPAN");
	}
	return m_minimumAvailDateSpan;
    }

    /**
     * Returns the maximum date span parameter value.
     * 
     * @return the maximum date span parameter value
     */
    protected String getMaximumAvailDateSpan() {
	if (null == m_maximumAvailDateSpan) {
	    m_maximumAvailDateSpan = FareDatabaseHandler.getStringParameter(m_siteContext,
		    "SITE_INF_PR_MAX_DAT_SPAN");
	}
	return m_maximumAvailDateSpan;
    }
}
