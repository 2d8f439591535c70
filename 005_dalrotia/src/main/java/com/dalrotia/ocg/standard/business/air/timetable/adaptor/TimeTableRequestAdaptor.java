package com.dalrotia.ocg.standard.business.air.timetable.adaptor;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.objectmodel.middleware.request.CoreAvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductPreference;
import com.dalrotia.ocg.standard.business.air.availability.adaptor.request.convert.MultiAvailabilityRequestAdaptor;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;
import com.dalrotia.ocg.standard.business.timetable.AdaptRequest;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * TimeTableRequestAdaptor
 * 
 */
public class TimeTableRequestAdaptor extends MultiAvailabilityRequestAdaptor {
	
	/**
	 * Logger for debug needs
	 */
	private static Logger s_logger = LoggerFactory.getLogger(TimeTableRequestAdaptor.class);

	/**
	 * Override super method to set the time table global preference.
	 */
	@Override
	protected void mapGlobalPreferences(
		CoreAvailabilityInput core,
		ProductPreference prodPrefs,
		DataMap destinationDm) {
		
		if (s_logger.isDebugEnabled()) {
			s_logger.debug("at com.dalrotia.ocg.standard.business.air.timetable.adaptor.TimeTableRequestAdaptor.mapGlobalPreferences(TimeTableRequestAdaptor.java:46)"); //$NON-NLS-1$
		}
		
		super.mapGlobalPreferences(core, prodPrefs, destinationDm);
		// Marks the request as a time table request after the generic preferences have been
		// mapped.
		destinationDm.put("TIME_TABLE", Boolean.TRUE);
		
		// Obtaining the time table information from database
		String databaseTimeTableOffset = FareDatabaseHandler.getStringParameter(getSiteContext(),
				"SITE_TTABL_START_OFFSET");

		// The start offset is only passed when it is defined in the database
		if(databaseTimeTableOffset != null && databaseTimeTableOffset.length() > 0) {
			destinationDm.put("TIME_TABLE_START_OFFSET", databaseTimeTableOffset);
		}

		AdaptRequest.updateWithDatabaseParameter(getSiteContext(), destinationDm);
	}
	
}
