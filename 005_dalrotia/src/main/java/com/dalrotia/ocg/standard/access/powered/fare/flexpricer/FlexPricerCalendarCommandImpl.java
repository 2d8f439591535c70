/*
 * Picks one of three calendar verbs from the pricing type and two flags. The reply tag and the
 * CalendarHandler are derived from that choice, so search tag, reply tag and handler always agree.
 * The three constructors chain into the one that stores the flags. Only the four-argument
 * constructor stores a request, so the others give the query builder a null request. m_pricingType
 * is inherited from FareDrivenCommandImpl.
 */
package com.dalrotia.ocg.standard.access.powered.fare.flexpricer;

import com.dalrotia.ocg.standard.access.interfaces.farecommon.FareDrivenCommand;
import com.dalrotia.ocg.standard.access.powered.fare.common.query.PoweredFareQueryBuilder;
import com.dalrotia.ocg.standard.access.powered.fare.faredriven.FareDrivenCommandImpl;
import com.dalrotia.ocg.standard.access.powered.fare.faredriven.output.CalendarHandler;
import com.dalrotia.ocg.standard.access.powered.fare.faredriven.output.parser.FareDrivenHandler;
import com.dalrotia.ocg.standard.access.powered.fare.flexpricer.query.FlexPricerQueryBuilder;
import com.dalrotia.ocg.standard.access.powered.fare.flexpricer.query.FlexPricerRequestTags;
import com.dalrotia.ocg.standard.business.flexpricer.api.LightCalendarRequest;

/**
 * Fare driven command of the flex pricer calendar search. The pricing type and the two flags
 * choose the verb: the extended calendar, the city pair calendar ("C", or "O" when the CCP is
 * asked in one way display) or the plain calendar.
 */
public class FlexPricerCalendarCommandImpl extends FareDrivenCommandImpl
{
	/** The request that feeds the query builder; null when built from the pricing type alone. */
	private LightCalendarRequest m_request;

	/** Whether the extended calendar verb is used. */
	private boolean m_isExtended;

	/** Whether an outbound ("O") calendar is sent as a city pair calendar. */
	private boolean m_isCCPInOWD;

	/**
	 * Builds the command of a calendar request.
	 * @param request the calendar request
	 * @param pricingType pricing type of the request ("O", "I" or "C")
	 * @param isExtended whether the calendar is extended
	 * @param isCCPInOWD whether an outbound calendar uses the city pair verb
	 */
	public FlexPricerCalendarCommandImpl(LightCalendarRequest request, String pricingType,
		boolean isExtended, boolean isCCPInOWD)
	{
		// Chains first so that the flags are set, then adds the request.
		this(pricingType, isExtended, isCCPInOWD);
		m_request = request;
	}

	/**
	 * Builds the command without request.
	 * @param pricingType pricing type of the request
	 * @param isExtended whether the calendar is extended
	 * @param isCCPInOWD whether an outbound calendar uses the city pair verb
	 */
	public FlexPricerCalendarCommandImpl(String pricingType, boolean isExtended, boolean isCCPInOWD)
	{
		super(pricingType, FareDrivenCommand.FLEXPRICER_CALENDAR);
		m_isExtended = isExtended;
		m_isCCPInOWD = isCCPInOWD;
	}

	/**
	 * Builds the command without request and without city pair in one way display.
	 * @param pricingType pricing type of the request
	 * @param isExtended whether the calendar is extended
	 */
	public FlexPricerCalendarCommandImpl(String pricingType, boolean isExtended)
	{
		// Without the flag, "O" falls to the plain calendar unless the calendar is extended.
		this(pricingType, isExtended, false);
	}

	/** {@inheritDoc} */
	protected String getVerbSearchTag()
	{
		// Extended wins over everything: with isExtended true, even "C" gets the extended verb.
		if (m_isExtended) {
			return FlexPricerRequestTags.fare_FlexPricerXtendedCalendar;
		}
		// Case-insensitive. "C" or "c" always gives the city pair verb, and "O" does so only with
		// the flag: ("O", false, true) gives city pair and ("O", false, false) gives plain. A null
		// type gives plain.
		if ("C".equalsIgnoreCase(m_pricingType) || (m_isCCPInOWD && "O".equalsIgnoreCase(m_pricingType))) {
			return FlexPricerRequestTags.fare_FlexPricerCalendarByCityPair;
		}
		return FlexPricerRequestTags.fare_FlexPricerCalendar;
	}

	/** {@inheritDoc} */
	protected String getVerbReplyTag()
	{
		// Recomputed from the flags on each call, so it always matches getVerbSearchTag.
		return getVerbSearchTag() + "Reply";
	}

	/** {@inheritDoc} */
	protected PoweredFareQueryBuilder getQueryBuilder()
	{
		// m_request is null when the two- or three-argument constructor was used.
		return new FlexPricerQueryBuilder(m_request);
	}

	/** {@inheritDoc} */
	protected FareDrivenHandler getResponseHandler()
	{
		// The handler reads the reply under the tag that matches the chosen verb.
		return new CalendarHandler(getVerbReplyTag());
	}
}
