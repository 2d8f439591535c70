/*
 * A fare-driven reply handler whose shared factory supplies the family-panel handlers:
 * FPropFlightGroupDetailHandler for proposed flight groups, the common FlightDetailHandler, and
 * FRecommendationHandler for recommendations. Other handlers come from the inherited
 * FareDrivenHandler factory.
 */
package com.dalrotia.ocg.standard.access.powered.fare.faredriven.output;

import com.dalrotia.ocg.standard.access.powered.fare.faredriven.output.parser.FareDrivenHandler;
import com.dalrotia.ocg.standard.access.powered.fare.faredriven.output.parser.FareDrivenHandlerFactory;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.FlightDetailHandler;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.parser.ElementHandler;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.parser.HandlerFactory;

public class FamilyPanelHandler extends FareDrivenHandler {

	public FamilyPanelHandler(String verbReplyTag) {
		// The verb reply tag goes unchanged to FareDrivenHandler.
		super(verbReplyTag);
	}

	public static class HandlerFactoryImpl extends
			FareDrivenHandler.HandlerFactoryImpl implements
			FareDrivenHandlerFactory {
		public ElementHandler newPropFlightGroupDetailHandler() {
			return new FPropFlightGroupDetailHandler();
		}

		public ElementHandler newFlightDetailHandler() {
			return new FlightDetailHandler();
		}

		@Override
		public ElementHandler newRecommendationHandler() {
			return new FRecommendationHandler();
		}
	}

	@Override
	public HandlerFactory factory() {
		// One factory, built from FamilyPanelHandler.HandlerFactoryImpl, serves every instance.
		return s_familyPanelFactory;
	}

	/**
	 * Sharing works because each of the three factory methods shown returns a new handler per
	 * call.
	 */
	private static final HandlerFactory s_familyPanelFactory = new FamilyPanelHandler.HandlerFactoryImpl();

}
