/*
 * Root handler for calendar replies. It reuses the fare-driven parsing but, through its own
 * factory, swaps in calendar-specific handlers for flight group details, flight details and
 * recommendations.
 */
package com.dalrotia.ocg.standard.access.powered.fare.faredriven.output;

import com.dalrotia.ocg.standard.access.powered.fare.faredriven.output.parser.FareDrivenHandler;
import com.dalrotia.ocg.standard.access.powered.fare.faredriven.output.parser.FareDrivenHandlerFactory;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.parser.ElementHandler;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.parser.HandlerFactory;

public class CalendarHandler extends FareDrivenHandler
{
	//Root output handler for Calendar replies. It uses a factory that
	//supplies the calendar-specific element handlers.
	
	public CalendarHandler(String verbReplyTag)
	{
		super(verbReplyTag);
	}
	
	/* Methods */
	
	public HandlerFactory factory() { return s_calendarFactory; }


	/**
	 * Inherits every other handler creator from the fare-driven factory, and the three overrides
	 * here each return a new handler per call. One instance, held in s_calendarFactory, serves
	 * every CalendarHandler.
	 */
	public static class HandlerFactoryImpl extends FareDrivenHandler.HandlerFactoryImpl
		implements FareDrivenHandlerFactory
	{
		public ElementHandler newPropFlightGroupDetailHandler()
		{
			return new CPropFlightGroupDetailHandler();
		}

		public ElementHandler newFlightDetailHandler()
		{
			return new CFlightDetailHandler();
		}

		@Override
		public ElementHandler newRecommendationHandler()
		{
			return new CRecommendationHandler();
		}


	}
	
	
	/* Static members */
	
	private final static HandlerFactory s_calendarFactory =
			new HandlerFactoryImpl();
}
