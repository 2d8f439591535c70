/*
 * Family panel handler that returns its own static factory, built on the CalendarHandler factory
 * rather than on a family-panel one. That factory gives ticket-changer handlers for the
 * conversion-rate, flight-index and recommendation elements.
 */
package com.dalrotia.ocg.standard.access.powered.fare.faredriven.output;

import com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.parser.HandlerFactory;

public class TicketChangerFamilyPanelHandler extends FamilyPanelHandler
{

	public TicketChangerFamilyPanelHandler(String s)
	{
		super(s);
	}

	public HandlerFactory factory()
	{
		return s_ticketChangerCalendarFactory;
	}

	/**
	 * This instance is separate from the one in TicketChangerCalendarHandler. The two factories
	 * differ only in the recommendation handler they create.
	 */
	private static final HandlerFactory s_ticketChangerCalendarFactory = new HandlerFactoryImpl();

	public static class HandlerFactoryImpl extends com.dalrotia.ocg.standard.access.powered.fare.faredriven.output.CalendarHandler.HandlerFactoryImpl
	{

		public HandlerFactoryImpl()
		{
		}

		public com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.parser.ElementHandler newConversionRateHandler()
		{
			return new TicketChangerFirstIssueHandler();
		}

		public com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.parser.ElementHandler newRecommendationHandler()
		{
			return new TicketChangerFRecomendationHandler();
		}

		public com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.parser.ElementHandler newFlightIndexHandler()
		{
			return new TicketChangerFlightIndexHandler();
		}
	}

}
