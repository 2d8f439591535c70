/*
 * Prices an itinerary without a booking record using the standard pricing command for a given
 * version, and returns the result as a PriceItineraryResponse. The caller's request is converted
 * with the base class's id mapper and the command is run. The first functional error found is
 * thrown; otherwise fare-pattern filtering is applied only when patterns are supplied.
 */
package com.dalrotia.ocg.standard.access.webservices.oneaxml.informativepricing.adaptor;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.Message;
import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.access.implementation.fare.FareInformativePricingRequestImpl;
import com.dalrotia.ocg.standard.access.interfaces.fare.FareInformativePricingCommand;
import com.dalrotia.ocg.standard.access.interfaces.fare.FareInformativePricingRequest;
import com.dalrotia.ocg.standard.access.interfaces.fare.FareInformativePricingResponse;
import com.dalrotia.ocg.standard.access.interfaces.fare.PriceItineraryResponse;
import com.dalrotia.ocg.standard.access.interfaces.informativepricing.InformativePricingCommand;
import com.dalrotia.ocg.standard.access.interfaces.informativepricing.InformativePricingRequestCommonInterface;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.informativepricing.output.InformativePricingResponseImpl;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.informativepricing.v_13.FareInformativePricingWithoutPNRCommandImpl;
import com.dalrotia.ocg.util.api.VerbHandler;

import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class FareInformativePricingCommandAdaptor extends
		AbstractFareInformativePricingCommandAdaptor implements
		InformativePricingCommand {
	private final static Logger s_logger = LoggerFactory
			.getLogger(FareInformativePricingCommandAdaptor.class);
	/**
	 * Passed to the pricing command built on each call.
	 */
	private String m_version = null;

	public FareInformativePricingCommandAdaptor(String version) {
		m_version = version;
	}

	@Override
	public PriceItineraryResponse execute(
			InformativePricingRequestCommonInterface request,
			VerbHandler verbHandler) throws CommandException {

		if (s_logger.isDebugEnabled()) {
			s_logger.debug("PriceItineraryResponse execute(InformativePricingRequestCommonInterface request, VerbHandler verbHandler)");
		}

		// Depends on m_idMap, which setIdMap must already have set.
		FareInformativePricingRequest implementationRequest = new FareInformativePricingRequestImpl(
				request, m_idMap);

		Response priceItineraryResponseImpl;

		if (s_logger.isDebugEnabled()) {
			s_logger.debug("FareInformativePricingWithoutPNRCommandImpl().execute(adaptedRequest, verbHandler)");
		}
		// Built fresh for each call, so nothing from one call carries into the next.
		FareInformativePricingCommand implementationPricingCommand = new FareInformativePricingWithoutPNRCommandImpl(
				this.m_version);
		FareInformativePricingResponse implementationResponse = implementationPricingCommand
				.execute(implementationRequest, verbHandler);

		// Wrapped before the error check, because hasMessage is asked of the wrapper.
		priceItineraryResponseImpl = new InformativePricingResponseImpl(
				request, implementationResponse.getFunctionalResponse(),
				verbHandler);

		
		// If hasMessage(2, 2) reports a match, the first message from getMessagesStatus(2, 2)
		// becomes a FunctionalException. A null array falls back to a generic message with code 0.
		if (priceItineraryResponseImpl.hasMessage(2, 2)) {
			Message[] messages = priceItineraryResponseImpl.getMessagesStatus(2, 2);
			if (messages == null) {
				messages = new Message[1];
				messages[0] = new Message(2,
						0,
						"An functional error was returned from FareQuote.");
			}
			throw new FunctionalException(messages[0]);

		} else {
			List<String> farePatterns = request.getFarePatterns();
			// Skipped for a null or empty pattern list. The filter acts on the functional response
			// the wrapper already holds, after the wrapper exists.
			if(CollectionUtils.isNotEmpty(farePatterns)) {
				filterByFarePattern(farePatterns, implementationResponse.getFunctionalResponse());
			}
		}

		return (PriceItineraryResponse) priceItineraryResponseImpl;
	}
}
