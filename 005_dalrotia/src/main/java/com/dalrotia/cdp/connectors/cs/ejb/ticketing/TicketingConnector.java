/*
 * Groups five ticketing and fare rule operations, each a one-line call to CSConnector.send that
 * pairs a request message with the only reply class it accepts. The pairing is all that differs
 * between the methods. Sending, the GenericResponse check and the type check are shared in send,
 * so adding an operation means adding one more such pair.
 */
package com.dalrotia.cdp.connectors.cs.ejb.ticketing;

import amadeus.grammars.Ticketing_CDP.structures.messages.ApiRebookRequest;
import amadeus.grammars.Ticketing_CDP.structures.messages.ApiRebookResponse;
import amadeus.grammars.Ticketing_CDP.structures.messages.AutomaticRepriceFromPnrWithTheCurrentBookingClassQuery;
import amadeus.grammars.Ticketing_CDP.structures.messages.AutomaticRepriceFromPnrWithTheLowestPossibleFareQuery;
import amadeus.grammars.Ticketing_CDP.structures.messages.ConfirmationFromPnrRepricingQueryReply;
import amadeus.grammars.Ticketing_CDP.structures.messages.FaresDisplayRequestMessage;
import amadeus.grammars.Ticketing_CDP.structures.messages.FaresDisplayResponseMessage;
import amadeus.grammars.Ticketing_CDP.structures.messages.PriceFromPnrCurrentBookingClassReply;
import amadeus.grammars.Ticketing_CDP.structures.messages.PriceFromPnrLowerBookingClassesReply;
import amadeus.grammars.Ticketing_CDP.structures.messages.TicketingAutomaticReissueConfirmedPricingQueryQuery;

import com.dalrotia.cdp.connectors.context.CSConnectorContext;
import com.dalrotia.cdp.connectors.cs.ejb.CSConnector;
import com.dalrotia.cdp.connectors.helpers.ConnectorException;

/**
 * Connector of the ticketing and fare rules services of the reservation system (Ticketing_CDP messages).
 */
public class TicketingConnector extends CSConnector
{
	/**
	 * Gets the fare rules of fares.
	 * @param context the context of the request
	 * @param request the request message
	 * @return the reply
	 * @throws ConnectorException when the request fails or is answered with errors
	 */
	public FaresDisplayResponseMessage getFareRules( CSConnectorContext context, FaresDisplayRequestMessage request ) throws ConnectorException
	{
		// Any reply other than a FaresDisplayResponseMessage, null included, ends in a
		// ConnectorException naming the request's class.
		return send( context, request, FaresDisplayResponseMessage.class );
	}

	/**
	 * Reprices a booking for a ticket reissue, in the booked classes (informative).
	 * @param context the context of the request
	 * @param request the request message
	 * @return the reply
	 * @throws ConnectorException when the request fails or is answered with errors
	 */
	public PriceFromPnrCurrentBookingClassReply informativePricingAutomatedTicketReIssue( CSConnectorContext context, AutomaticRepriceFromPnrWithTheCurrentBookingClassQuery request ) throws ConnectorException
	{
		// The two repricing queries expect different replies: this one accepts only
		// PriceFromPnrCurrentBookingClassReply, so a lower-class reply here would be rejected as
		// unexpected.
		return send( context, request, PriceFromPnrCurrentBookingClassReply.class );
	}

	/**
	 * Reprices a booking for a ticket reissue at the lowest possible fare (informative).
	 * @param context the context of the request
	 * @param request the request message
	 * @return the reply
	 * @throws ConnectorException when the request fails or is answered with errors
	 */
	public PriceFromPnrLowerBookingClassesReply informativeBestBuyAutoTicketReIssuePricing( CSConnectorContext context, AutomaticRepriceFromPnrWithTheLowestPossibleFareQuery request ) throws ConnectorException
	{
		// Accepts only PriceFromPnrLowerBookingClassesReply; the current-class reply of the method
		// above would be refused here.
		return send( context, request, PriceFromPnrLowerBookingClassesReply.class );
	}

	/**
	 * Confirms the repricing of a ticket reissue (stores the TST).
	 * @param context the context of the request
	 * @param request the request message
	 * @return the reply
	 * @throws ConnectorException when the request fails or is answered with errors
	 */
	public ConfirmationFromPnrRepricingQueryReply createAutoReissueTST( CSConnectorContext context, TicketingAutomaticReissueConfirmedPricingQueryQuery request ) throws ConnectorException
	{
		// The request is a reissue pricing query, but the reply expected is
		// ConfirmationFromPnrRepricingQueryReply; a GenericResponse becomes a
		// GenericResponseException before the type is checked.
		return send( context, request, ConfirmationFromPnrRepricingQueryReply.class );
	}

	/**
	 * Rebooks segments of a booking.
	 * @param context the context of the request
	 * @param request the request message
	 * @return the reply
	 * @throws ConnectorException when the request fails or is answered with errors
	 */
	public ApiRebookResponse rebookSegments( CSConnectorContext context, ApiRebookRequest request ) throws ConnectorException
	{
		// The rebook request goes out with the given context as is, and only an ApiRebookResponse
		// is returned. Errors the host answers with come back as a GenericResponseException.
		return send( context, request, ApiRebookResponse.class );
	}
}
