/*
 * Supplies the hooks of FareDrivenCommandImpl for the more flights upsell search. These are a
 * fixed verb, a reply tag derived from it, a query builder fed by the stored request, and a family
 * panel handler for the reply. The pricing type goes to the base constructor together with the
 * FIND_MORE_FLIGHTS kind and is not used elsewhere in this class.
 */
package com.dalrotia.ocg.standard.access.powered.fare.flexpricer;

import com.dalrotia.ocg.standard.access.interfaces.farecommon.FareDrivenCommand;
import com.dalrotia.ocg.standard.access.powered.fare.common.query.PoweredFareQueryBuilder;
import com.dalrotia.ocg.standard.access.powered.fare.faredriven.FareDrivenCommandImpl;
import com.dalrotia.ocg.standard.access.powered.fare.faredriven.output.FamilyPanelHandler;
import com.dalrotia.ocg.standard.access.powered.fare.faredriven.output.parser.FareDrivenHandler;
import com.dalrotia.ocg.standard.access.powered.fare.flexpricer.query.FindMoreFlightsQueryBuilder;
import com.dalrotia.ocg.standard.access.powered.fare.flexpricer.query.FlexPricerRequestTags;
import com.dalrotia.ocg.standard.business.flexpricer.api.FindMoreFlightsUpsellRequest;

/**
 * Fare driven command of the find more flights upsell search; its reply is read as a family
 * panel.
 */
public class FindMoreFlightsUpsellCommandImpl extends FareDrivenCommandImpl
{
	/** The request that feeds the query builder. */
	private FindMoreFlightsUpsellRequest m_request;

	/**
	 * Builds the command of a find more flights request.
	 * @param request the find more flights request
	 * @param pricingType pricing type of the request
	 */
	public FindMoreFlightsUpsellCommandImpl(FindMoreFlightsUpsellRequest request, String pricingType)
	{
		super(pricingType, FareDrivenCommand.FIND_MORE_FLIGHTS);
		m_request = request;
	}

	/** {@inheritDoc} */
	protected String getVerbSearchTag()
	{
		return FlexPricerRequestTags.poweredUpsell_SearchMoreFlights;
	}

	/** {@inheritDoc} */
	protected String getVerbReplyTag()
	{
		// The reply tag is the search tag plus "Reply", so changing the verb changes both.
		return getVerbSearchTag() + "Reply";
	}

	/** {@inheritDoc} */
	protected PoweredFareQueryBuilder getQueryBuilder()
	{
		// A new builder on each call, over the request given at construction; a null request is
		// passed on as it is.
		return new FindMoreFlightsQueryBuilder(m_request);
	}

	/** {@inheritDoc} */
	protected FareDrivenHandler getResponseHandler()
	{
		// Each call returns a separate handler with its own FunctionalResponse, read under the
		// derived reply tag.
		return new FamilyPanelHandler(getVerbReplyTag());
	}
}
