package com.dalrotia.ocg.standard.access.powered.fare.flexpricer;

import com.dalrotia.ocg.standard.access.Request;
import com.dalrotia.ocg.standard.access.TechnicalException;

/**
 * Ticket changer upsell command used in tests.
 * 
 * 
 */
public class MockTicketChangerUpsellCommandImpl extends
		TicketChangerUpsellCommandImpl {

	/**
	 * Constructor.
	 * 
	 * @param pricingType
	 *            - [!:dm]pricing type.
	 */
	public MockTicketChangerUpsellCommandImpl(final String pricingType) {
		super(pricingType);
	}

	/**
	 * Lets tests build the request string from a request alone; the inherited two-argument
	 * buildStringRequest always receives null as its second argument.
	 */
	public String buildStringRequest(final Request request)
			throws TechnicalException {
		return super.buildStringRequest(request, null);
	}
}
