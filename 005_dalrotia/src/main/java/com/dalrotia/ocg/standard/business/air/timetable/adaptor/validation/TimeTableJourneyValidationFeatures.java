/*
 * Swaps the availability journey checks' date span limits for timetable ones. Each getter reads
 * its site parameter through FareDatabaseHandler on first use and keeps it in an inherited field,
 * so later calls skip the parameter lookup.
 */
package com.dalrotia.ocg.standard.business.air.timetable.adaptor.validation;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.air.availability.adaptor.request.preprocess.validation.AirAvailJourneyValidationFeatures;
import com.dalrotia.ocg.standard.business.farecommon.extern.util.FareDatabaseHandler;

public class TimeTableJourneyValidationFeatures
		extends AirAvailJourneyValidationFeatures {

    private static Logger s_logger = LoggerFactory.getLogger(TimeTableJourneyValidationFeatures.class);

	public TimeTableJourneyValidationFeatures(SiteContext siteContext) {
		super(siteContext);
	}

	/**
	 * @return the maximum timetable date span, read once from the site parameters
	 */
	protected String getMaximumAvailDateSpan() {
		// A null field triggers the read, so if the parameter lookup yields null the read is
		// repeated on every call.
		if (m_maximumAvailDateSpan == null) {
			m_maximumAvailDateSpan = FareDatabaseHandler.getStringParameter(
					m_siteContext, "SITE_MAX_TTABL_TIME_SPAN");
		}
		return m_maximumAvailDateSpan;
	}

	/**
	 * @return the minimum timetable date span, read once from the site parameters
	 */
	protected String getMinimumAvailDateSpan() {
		if (m_minimumAvailDateSpan == null) {
			m_minimumAvailDateSpan = FareDatabaseHandler.getStringParameter(
					m_siteContext, "SITE_MIN_TTABL_TIME_SPAN");
		}
		return m_minimumAvailDateSpan;
	}
}
