/*
 * Journey limits for MasterPricer requests. Several are loaded lazily from site parameters and
 * cached per instance: the number of destinations, the same-day handling version and the same-day
 * business gap. Date ranges need not be centered and allow the same maximum on each side, and
 * departure and arrival location rules are built on first use.
 */
package com.dalrotia.ocg.standard.business.masterpricer.validation;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;
import com.dalrotia.ocg.standard.business.faredriven.validation.core.AbstractFareDrivenJourneyValidationFeatures;
import com.dalrotia.ocg.standard.business.middleware.validation.common.location.LocationValidationFeatures;

public class MasterPricerJourneyValidationFeatures extends AbstractFareDrivenJourneyValidationFeatures
{
	public static final int MASTER_PRICER_MAX_NUMBER_OF_DESTINATIONS = 6;
	public final static int MASTER_PRICER_MAX_DATE_RANGE             = 2;

	public MasterPricerJourneyValidationFeatures(SiteContext siteContext)
	{
		super(siteContext);
		// initMaxDateRange is overridable, so a subclass such as the calendar features sets the
		// limit here; it runs after the parent constructor and the field initializers.
		m_maxDateRange = initMaxDateRange();
	}

	private int m_maxNumberOfDestinations = -1;
	private int m_maxDateRange;
	private int m_sameDayRequestsManagementVersion = -1;
	private Integer m_specificTimeSameDayHandlerBusinessGap;
	@Override
	public int getMaxNumberOfDestinations()
	{
		// -1 marks not yet loaded, so a site value of -1 would be read again on every call.
		if (m_maxNumberOfDestinations == -1)
		{
			m_maxNumberOfDestinations = initMaxNumberOfDestinations();
		}
		return m_maxNumberOfDestinations;
	}

	protected int initMaxNumberOfDestinations()
	{
		Integer maxNumberOfDestinations = FareDatabaseHandler
				.getIntegerParameter(m_siteContext, "SITE_MAX_NUM_DESTINATIONS");

		return (maxNumberOfDestinations != null) ? maxNumberOfDestinations.intValue() : MASTER_PRICER_MAX_NUMBER_OF_DESTINATIONS;
	}

	@Override
	public boolean dateRangeMustBeCentered()
	{
		return false;
	}

	@Override
	public int getMaximumDateRangeMinus()
	{
		return m_maxDateRange;
	}

	@Override
	public int getMaximumDateRangePlus()
	{
		return m_maxDateRange;
	}
	
	@Override
	public int getMaximumDateRangeTotal () {
		// With the default limit of 2 this returns 3.
		return m_maxDateRange + 1;
	}
	
	protected int initMaxDateRange()
	{
		return MASTER_PRICER_MAX_DATE_RANGE;
	}

	@Override
	public LocationValidationFeatures getDepartureLocationFeatures()
	{
		if (m_departureFeatures == null)
		{
			// Kind 0 is passed for departure and 1 for arrival; both fields are inherited and
			// reused after first creation.
			m_departureFeatures = new MasterPricerLocationValidationFeatures(m_siteContext, 0);
		}

		return m_departureFeatures;
	}

	@Override
	public LocationValidationFeatures getArrivalLocationFeatures()
	{
		if (m_arrivalFeatures == null)
		{
			m_arrivalFeatures = new MasterPricerLocationValidationFeatures(m_siteContext, 1);
		}

		return m_arrivalFeatures;
	}

	public int getSameDayRequestsManagementVersion()
	{
		if (m_sameDayRequestsManagementVersion == -1)
		{
			m_sameDayRequestsManagementVersion = FareDatabaseHandler.getIntegerParameter(m_siteContext, "SITE_MP_SAMEDAY_MGMT_VER");
		}
		return m_sameDayRequestsManagementVersion;
	}

	public int getSpecificTimeSameDayBusinessGap()
	{
		if (m_specificTimeSameDayHandlerBusinessGap == null)
		{
			m_specificTimeSameDayHandlerBusinessGap = FareDatabaseHandler.getIntegerParameter(m_siteContext, "SITE_MP_SAMEDAY_BUSNS_GAP");
		}
		return m_specificTimeSameDayHandlerBusinessGap;
	}
	
	public long getNearRequestedTimesThresholdMillis() {
		// 12 hours in milliseconds, 43,200,000, computed in int arithmetic without exceeding its
		// range.
		return 12*3600*1000;
	}
}
