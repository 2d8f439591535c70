/*
 * Ties the shared fare reply dispatcher to fare driven replies. The constructor gives the base
 * class a new FunctionalResponse to fill, start puts a RootHandler first, and
 * getFunctionalResponse returns that same object once the parse is done. The nested factory builds
 * a new handler on every call, so no handler instance is shared between elements. Concrete
 * subclasses must still supply newRecommendationHandler, which this class does not implement.
 */
package com.dalrotia.ocg.standard.access.powered.fare.faredriven.output.parser;

import com.dalrotia.ocg.standard.access.powered.fare.faredriven.output.CompanyIdTextHandler;
import com.dalrotia.ocg.standard.access.powered.fare.faredriven.output.FeeDetailsHandler;
import com.dalrotia.ocg.standard.access.powered.fare.faredriven.output.FlexPricerMessageErrorMessageHandler;
import com.dalrotia.ocg.standard.access.powered.fare.faredriven.output.FlightIndexHandler;
import com.dalrotia.ocg.standard.access.powered.fare.faredriven.output.FunctionalResponse;
import com.dalrotia.ocg.standard.access.powered.fare.faredriven.output.RootHandler;
import com.dalrotia.ocg.standard.access.powered.fare.faredriven.output.ServiceFeesGrpHandler;
import com.dalrotia.ocg.standard.access.powered.fare.masterpricer.output.FamilyInformationHandler;
import com.dalrotia.ocg.standard.access.powered.fare.masterpricer.output.WarningInfoHandler;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.ConversionRateHandler;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.parser.AbstractFareHandlerDispatcher;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.parser.ElementHandler;

/**
 * Dispatcher of a fare driven reply: its root handler fills a {@link FunctionalResponse}, with
 * the element handlers of the subclass's factory.
 */
public abstract class FareDrivenHandler extends AbstractFareHandlerDispatcher {

	/**
	 * @param verbReplyTag the name of the reply element
	 */
	public FareDrivenHandler(String verbReplyTag) {
		// Created here, once per handler, so each handler instance fills its own
		// FunctionalResponse.
		super(verbReplyTag, new FunctionalResponse());
	}

	/**
	 * Stacks the root handler of the reply.
	 */
	protected void start() {
		// The root handler gets the technical data map, the reply tag and the same
		// FunctionalResponse, so what it writes is what getFunctionalResponse returns.
		dispatch(new RootHandler(getTechnicalDataMap(), m_verbReplyTag, getFunctionalResponse()));
	}

	/**
	 * @return the functional response filled by the parse
	 */
	public FunctionalResponse getFunctionalResponse() {
		// The cast holds because the constructor passed a FunctionalResponse to the base class.
		return (FunctionalResponse) getResponseParsed();
	}

	/**
	 * The handlers common to every fare driven reply; subclasses give the recommendation handler.
	 */
	public abstract static class HandlerFactoryImpl implements FareDrivenHandlerFactory {

		/** {@inheritDoc} */
		public ElementHandler newFlexPricerMessageErrorMessageHandler() {
			return new FlexPricerMessageErrorMessageHandler();
		}

		/** {@inheritDoc} */
		public ElementHandler newConversionRateHandler() {
			return new ConversionRateHandler();
		}

		/** {@inheritDoc} */
		public ElementHandler newFeeDetailsHandler() {
			return new FeeDetailsHandler();
		}

		/** {@inheritDoc} */
		public ElementHandler newFamilyInformationHandler() {
			// Family information and warnings reuse the master pricer handlers, and the conversion
			// rate uses the common one, so changes to those handlers affect fare driven replies
			// too.
			return new FamilyInformationHandler();
		}

		/** {@inheritDoc} */
		public ElementHandler newCompanyIdTextHandler() {
			return new CompanyIdTextHandler();
		}

		/** {@inheritDoc} */
		public ElementHandler newFlightIndexHandler() {
			return new FlightIndexHandler();
		}

		/** {@inheritDoc} */
		public ElementHandler newServiceFeesGroupHandler() {
			return new ServiceFeesGrpHandler();
		}

		/** {@inheritDoc} */
		public ElementHandler newWarningInfoHandler() {
			return new WarningInfoHandler();
		}
	}
}
