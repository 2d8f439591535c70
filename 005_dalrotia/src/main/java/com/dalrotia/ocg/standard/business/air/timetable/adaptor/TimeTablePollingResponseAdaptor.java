/*
 * Adapts a time-table polling result by letting a TimeTableAirToSEMResponseAdaptor build the
 * middleware response from the shared converter context, then adding polling information to that
 * response's panel before returning it.
 */
package com.dalrotia.ocg.standard.business.air.timetable.adaptor;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.air.availability.adaptor.AvailabilityPollingConverterContext;
import com.dalrotia.ocg.standard.business.air.availability.adaptor.response.convert.AirToSEMResponseAdaptor;
import com.dalrotia.ocg.standard.business.air.availability.adaptor.response.convert.PollingAdaptor;
import com.dalrotia.ocg.standard.business.middleware.response.availability.MiddlewareAvailabilityResponse;

public class TimeTablePollingResponseAdaptor extends PollingAdaptor {

	public TimeTablePollingResponseAdaptor(AvailabilityPollingConverterContext converterContext) {
		super(converterContext);
	}

	@Override
	public MiddlewareAvailabilityResponse adapt(SiteContext context) {
		AirToSEMResponseAdaptor adaptor = new TimeTableAirToSEMResponseAdaptor(m_converterContext);
		// The response must exist before the polling step, since that step completes the panel
		// this adaptor builds.
		MiddlewareAvailabilityResponse response = adaptor.adapt(context);
		
		// Set polling information in the panel
		complementPanelWithPollingInfo(response);

		return response;
	}
}
