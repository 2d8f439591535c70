/*
 * Wraps the cryptic screen reply to a price scheme reference override and records a failure
 * message when the screen lacks the update confirmation.
 */
package com.dalrotia.ocg.standard.access.standard.fare;

import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.Message;
import com.dalrotia.ocg.standard.access.cryptic.CrypticResponse;
import com.dalrotia.ocg.standard.access.interfaces.fare.PriceSchemeReferenceOverrideResponseInterface;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class PriceSchemeReferenceOverrideResponseImpl extends CrypticResponse implements PriceSchemeReferenceOverrideResponseInterface
{

	public PriceSchemeReferenceOverrideResponseImpl(DataMap dm) throws FunctionalException
	{
		super("Cryptic_GetScreen_Reply", dm);
	}

	/* (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.access.cryptic.CrypticResponse#decodeErrorResponse()
	 */
	protected String decodeErrorResponse()
	{
		String reply = getCrypticResponse();
		// A null reply adds nothing; any other reply without "OK - PSR UPDATED" adds a type 0,
		// code 1 message.
		if (reply != null && !reply.trim().contains("OK - PSR UPDATED"))
		{
			addMessage(new Message(0, 1, "PRS UPDATE FAILED"));
		}
		return reply;
	}

	@Override
	public String getMessageResponse()
	{
		// Returns the text of the status message kept by the superclass.
		return this.getMessageStatus().getMessage();
	}
}
