/*
 * Gives the ticket changer calendar and upsell commands a concrete response type; all reading of
 * the reply tag and data map happens in the inherited AbstractTicketChangerResponse constructor,
 * which may throw FunctionalException.
 */
package com.dalrotia.ocg.standard.access.powered.fare.flexpricer;

import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.powered.fare.faredriven.output.AbstractTicketChangerResponse;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Response of the ticket changer calendar and upsell commands.
 */
public class TicketChangerResponseImpl extends AbstractTicketChangerResponse
{
	private static final long serialVersionUID = 1L;

	/**
	 * Builds the response from the parsed reply.
	 * @param verbReplyTag the reply verb tag
	 * @param in the technical data map of the reply
	 * @throws FunctionalException when the reply holds an error
	 */
	public TicketChangerResponseImpl(String verbReplyTag, DataMap in) throws FunctionalException
	{
		super(verbReplyTag, in);
	}
}
