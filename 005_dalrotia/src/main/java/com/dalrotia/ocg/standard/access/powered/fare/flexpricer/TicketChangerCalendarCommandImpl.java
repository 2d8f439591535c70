/*
 * Supplies the verbs, query builder, reply handler and response type of a ticket changer calendar
 * search to the inherited fare driven flow. The search verb depends on the pricing type, the reply
 * verb is that verb plus "Reply", and the same reply tag feeds both the handler and the
 * TicketChangerResponseImpl built from the parsed reply.
 */
package com.dalrotia.ocg.standard.access.powered.fare.flexpricer;

import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.FareDrivenCommand;
import com.dalrotia.ocg.standard.access.powered.fare.common.query.PoweredFareQueryBuilder;
import com.dalrotia.ocg.standard.access.powered.fare.faredriven.FareDrivenCommandImpl;
import com.dalrotia.ocg.standard.access.powered.fare.faredriven.output.AbstractFareDrivenResponse;
import com.dalrotia.ocg.standard.access.powered.fare.faredriven.output.TicketChangerCalendarHandler;
import com.dalrotia.ocg.standard.access.powered.fare.faredriven.output.parser.FareDrivenHandler;
import com.dalrotia.ocg.standard.access.powered.fare.flexpricer.query.FlexPricerRequestTags;
import com.dalrotia.ocg.standard.access.powered.fare.flexpricer.query.CalendarTicketChangerFlexPricerQueryBuilder;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Fare driven command of the ticket changer calendar search. Pricing type "C" sends the OWC
 * verb through the 1A XML path, any other the ATC verb through the API path. The reply is read
 * as a ticket changer response.
 */
public class TicketChangerCalendarCommandImpl extends FareDrivenCommandImpl
{
	/**
	 * Builds the command.
	 * @param pricingType pricing type of the request
	 */
	public TicketChangerCalendarCommandImpl(String pricingType)
	{
		super(pricingType, FareDrivenCommand.TICKET_CHANGER_CALENDAR);
	}

	/** {@inheritDoc} */
	protected String getVerbSearchTag()
	{
		// Case sensitive: only an upper case "C" selects the OWC verb; "c", null or any other
		// value gives the ATC verb.
		if ("C".equals(m_pricingType)) {
			return FlexPricerRequestTags.Ticket_CalendarSearchOWC;
		}
		return FlexPricerRequestTags.poweredTKTChangerFLX_ATCCalendarSearch;
	}

	/** {@inheritDoc} */
	protected String getVerbReplyTag()
	{
		return getVerbSearchTag() + "Reply";
	}

	/** {@inheritDoc} */
	protected PoweredFareQueryBuilder getQueryBuilder()
	{
		// The builder comes from the static getInstanceOf factory and takes no request data, so
		// this command holds no request of its own.
		return CalendarTicketChangerFlexPricerQueryBuilder.getInstanceOf();
	}

	/** {@inheritDoc} */
	protected FareDrivenHandler getResponseHandler()
	{
		return new TicketChangerCalendarHandler(getVerbReplyTag());
	}

	/** {@inheritDoc} */
	protected AbstractFareDrivenResponse getResponseImplementation(DataMap technicalDataMap, String verbReplyTag)
		throws FunctionalException
	{
		// The reply tag and data map are passed in the opposite order to this method's parameters,
		// matching the TicketChangerResponseImpl constructor.
		return new TicketChangerResponseImpl(verbReplyTag, technicalDataMap);
	}
}
