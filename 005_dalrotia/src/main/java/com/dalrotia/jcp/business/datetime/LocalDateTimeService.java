package com.dalrotia.jcp.business.datetime;

import com.dalrotia.jcp.framework.annotation.ServiceBean;
import com.dalrotia.ocg.framework.servicelocator.AbstractService;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.farecommon.extern.util.DateTimeUtils;
import com.dalrotia.ocg.standard.business.farecommon.extern.util.FareDatabaseHandler;
import com.dalrotia.ocg.standard.util.toolsManager.LocalToGMTDateService;

import java.util.Date;

import org.springframework.beans.factory.annotation.Autowired;

@ServiceBean
public class LocalDateTimeService extends AbstractService implements
		LocalDateTimeServiceInterface {

	@Autowired
	SiteContext m_siteContext;

	/**
	 * Replaces the injected site context, which changes where the date span parameters are read.
	 */
	public void setSiteContext(SiteContext context) {
		m_siteContext = context;
	}

	/**
	 * Converts the request's GMT datetime into local time at the request's
	 * location, and computes the min and max dates from the site date spans.
	 * 
	 * @param request
	 *            holds the GMT datetime to convert and the location
	 */
	public LocalDateTimeResult computeLocalDatetime(LocalDateTimeRequest request)
			throws LocalDateTimeException {
		// Re-use Local to GMT Date Services
		LocalToGMTDateService dateService = new LocalToGMTDateService();

		// No default applies here: the request's datetime is used as given and is always taken as
		// GMT.
		Date localizedDate = dateService.getGMTDateInLocalTime(request
				.getDatetimeToConvert(), request.getLocation());

		String minTimeSpan = FareDatabaseHandler.getStringParameter(
				m_siteContext, "SITE_MIN_AVAIL_DATE_SPAN");
		String maxTimeSpan = FareDatabaseHandler.getStringParameter(
				m_siteContext, "SITE_MAX_AIR_DATE_SPAN");

		// Both bounds are offsets from the localized date, not from the GMT input.
		Date minDate = DateTimeUtils.adjustDateWithDateSpan(localizedDate,
				minTimeSpan);
		Date maxDate = DateTimeUtils.adjustDateWithDateSpan(localizedDate,
				maxTimeSpan);

		return new LocalDateTimeResult(localizedDate, minDate, maxDate);
	}

}
