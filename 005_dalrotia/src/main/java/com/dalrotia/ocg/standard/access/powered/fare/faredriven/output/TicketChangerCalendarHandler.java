/*
 * Calendar handler that supplies its own handler factory. That factory has the conversion-rate,
 * recommendation and flight-index elements parsed by the ticket-changer handlers. Creators it does
 * not override come from the inherited CalendarHandler factory. One static factory instance is
 * shared by every handler of this class.
 */
package com.dalrotia.ocg.standard.access.powered.fare.faredriven.output;

import com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.parser.HandlerFactory;

public class TicketChangerCalendarHandler extends com.dalrotia.ocg.standard.access.powered.fare.faredriven.output.CalendarHandler
{

	public TicketChangerCalendarHandler(String s)
	{
		super(s);
	}

	public HandlerFactory factory()
	{
		return s_ticketChangerCalendarFactory;
	}

	private static final HandlerFactory s_ticketChangerCalendarFactory = new HandlerFactoryImpl();

	public static class HandlerFactoryImpl extends com.dalrotia.ocg.standard.access.powered.fare.faredriven.output.CalendarHandler.HandlerFactoryImpl
	{

		public HandlerFactoryImpl()
		{
		}

		/**
		 * The conversion-rate element gets a TicketChangerFirstIssueHandler, which dispatches only
		 * conversionRateDetail children.
		 */
		public com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.parser.ElementHandler newConversionRateHandler()
		{
			return new TicketChangerFirstIssueHandler();
		}

		public com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.parser.ElementHandler newRecommendationHandler()
		{
			// Uses the C recommendation variant. TicketChangerFamilyPanelHandler's factory uses
			// the F variant instead.
			return new TicketChangerCRecomendationHandler();
		}

		public com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.parser.ElementHandler newFlightIndexHandler()
		{
			return new TicketChangerFlightIndexHandler();
		}
	}

}
