/*
 * Converts a batch of datetimes between GMT and the local time of each item's location, and
 * attaches a min and max date window to each result. convert walks the request items in order and
 * calls convertOneDate for each one, sharing the single LocalToGMTDateService held by the bean. A
 * missing input date is replaced by the current time and written back into the request item. The
 * window comes from two site parameters read on every conversion through the site context, which
 * is autowired or can be replaced with setSiteContext.
 */
package com.dalrotia.jcp.business.datetime;

import com.dalrotia.jcp.business.datetime.data.DateTimeItem;
import com.dalrotia.jcp.business.datetime.data.DateTimeType;
import com.dalrotia.jcp.business.datetime.data.DateWithType;
import com.dalrotia.jcp.framework.annotation.ServiceBean;
import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.servicelocator.AbstractService;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.farecommon.extern.util.DateTimeUtils;
import com.dalrotia.ocg.standard.business.farecommon.extern.util.FareDatabaseHandler;
import com.dalrotia.ocg.standard.util.toolsManager.LocalToGMTDateService;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;

@ServiceBean
public class DateTimeConverterService extends AbstractService implements
		DateTimeConverterServiceInterface {
	private static final Logger s_logger = LoggerFactory
			.getLogger(DateTimeConverterService.class);

	@Autowired
	SiteContext m_siteContext;

	/**
	 * Created with the bean and reused by every convert call, so all conversions run through the
	 * same service instance.
	 */
	LocalToGMTDateService m_localToGMTDateService = new LocalToGMTDateService();

	@Override
	public void setSiteContext(SiteContext context) {
		m_siteContext = context;
	}

	@Override
	public List<DateTimeResult> convert(DateTimeRequest request)
			throws DateTimeException {
		s_logger.info("List<DateTimeResult> convert(DateTimeRequest request) throws DateTimeException");

		List<DateTimeResult> results=new ArrayList<DateTimeResult>();
		
		// Re-use the shared Local to GMT Date Service
		LocalToGMTDateService dateService=m_localToGMTDateService;

		// Loop over all date to convert
		int numberOfDates = request.getNumberOfDate();
		// One result per index, in request order; a count of zero returns an empty list.
		for (int index = 0; index < numberOfDates; index++)
		{
			DateTimeItem dateTime = request.getDateTimeAt(index);
			DateTimeResult result=convertOneDate(dateService, dateTime);
			
			results.add(result);

		}
		return results;

	}

	DateTimeResult convertOneDate(LocalToGMTDateService dateService,
			DateTimeItem dateTime) {
		DateWithType dateToConvert = new DateWithType(
				dateTime.getDateTimeToConvertType(),
				dateTime.getDateTimeToConvert());

		// Handle default date
		Date dDateToConvert = dateToConvert.getDate();
		
		Date transformedDate;
		DateTimeType transformedDateType;
		// A GMT input is turned into local time; any other type, including a null type because
		// equals then returns false, is treated as local and turned into GMT.
		if (DateTimeType.GMT.equals(dateToConvert.getType())) {
			// Default date value
			if (dDateToConvert == null) {
				dDateToConvert = LocalToGMTDateService.getNowGMT();
				dateToConvert.setDate(dDateToConvert);
				// The defaulted date is also written back to the request item, so the caller's
				// item and the result both hold the concrete instant that was used.
				dateTime.setDatetimeToConvert(dDateToConvert);
			}

			// Convert GMT to Local
			transformedDate = dateService.getGMTDateInLocalTime(dDateToConvert,
					dateTime.getLocation());
			transformedDateType = DateTimeType.LOCAL;
		} else {
			// Default date value
			if (dDateToConvert == null) {
				// get now from the location's city
				dDateToConvert = dateService.getNowInCity(dateTime.getLocation());
				dateToConvert.setDate(dDateToConvert);
				dateTime.setDatetimeToConvert(dDateToConvert);
			}
			// Convert Local to GMT
			transformedDate = dateService.getLocalDateInGMT(dDateToConvert,
					dateTime.getLocation());
			transformedDateType = DateTimeType.GMT;

		}

		// Both spans are read from site parameters on every call, and the window is applied to the
		// converted date, not to the input.
		String minTimeSpan = FareDatabaseHandler.getStringParameter(
				m_siteContext, "SITE_MIN_AVAIL_DATE_SPAN");
		String maxTimeSpan = FareDatabaseHandler.getStringParameter(
				m_siteContext, "SITE_MAX_AIR_DATE_SPAN");

		Date minDate = DateTimeUtils.adjustDateWithDateSpan(transformedDate,
				minTimeSpan);
		Date maxDate = DateTimeUtils.adjustDateWithDateSpan(transformedDate,
				maxTimeSpan);

		DateWithType convertedDateTime = new DateWithType(transformedDateType,
				transformedDate);

		return new DateTimeResult(dateTime.getLocation(), dateToConvert
				.getDate(), convertedDateTime, minDate, maxDate);
	}

}
