/*
 * Picks the request verb of a flex pricer upsell search from the pricing type and supplies the
 * query builder and reply handler that the inherited fare driven flow uses. The reply verb is
 * always the search verb plus "Reply", so both verbs follow the pricing type, and the handler is
 * built with that reply tag. The optional family panel request is kept in a field and handed to
 * each new query builder.
 */
package com.dalrotia.ocg.standard.access.powered.fare.flexpricer;

import com.dalrotia.ocg.standard.access.interfaces.farecommon.FareDrivenCommand;
import com.dalrotia.ocg.standard.access.powered.fare.common.query.PoweredFareQueryBuilder;
import com.dalrotia.ocg.standard.access.powered.fare.faredriven.FareDrivenCommandImpl;
import com.dalrotia.ocg.standard.access.powered.fare.faredriven.output.FamilyPanelHandler;
import com.dalrotia.ocg.standard.access.powered.fare.faredriven.output.parser.FareDrivenHandler;
import com.dalrotia.ocg.standard.access.powered.fare.flexpricer.query.FlexPricerQueryBuilder;
import com.dalrotia.ocg.standard.access.powered.fare.flexpricer.query.FlexPricerRequestTags;
import com.dalrotia.ocg.standard.business.flexpricer.api.LightFamilyPanelRequest;

/**
 * Fare driven command of the flex pricer upsell (family panel) search. Pricing type "C" sends
 * the city pair verb, any other the plain upsell verb.
 */
public class FlexPricerUpsellCommandImpl extends FareDrivenCommandImpl
{
	/** The request that feeds the query builder; null when built from the pricing type alone. */
	private LightFamilyPanelRequest m_request;

	/**
	 * Builds the command of a family panel request.
	 * @param request the family panel request
	 * @param pricingType pricing type of the request
	 */
	public FlexPricerUpsellCommandImpl(LightFamilyPanelRequest request, String pricingType)
	{
		this(pricingType);
		// Assigned after the delegated constructor has run; the one-argument constructor leaves it
		// null, and getQueryBuilder then passes null on to the builder.
		m_request = request;
	}

	/**
	 * Builds the command without request.
	 * @param pricingType pricing type of the request
	 */
	public FlexPricerUpsellCommandImpl(String pricingType)
	{
		super(pricingType, FareDrivenCommand.FLEXPRICER_UPSELL);
	}

	/** {@inheritDoc} */
	protected String getVerbSearchTag()
	{
		// equalsIgnoreCase makes "c" match too, and a null pricing type falls through to the plain
		// upsell verb.
		if ("C".equalsIgnoreCase(m_pricingType)) {
			return FlexPricerRequestTags.fare_FlexPricerUpsellByCityPair;
		}
		return FlexPricerRequestTags.fare_FlexPricerUpsell;
	}

	/** {@inheritDoc} */
	protected String getVerbReplyTag()
	{
		return getVerbSearchTag() + "Reply";
	}

	/** {@inheritDoc} */
	protected PoweredFareQueryBuilder getQueryBuilder()
	{
		return new FlexPricerQueryBuilder(m_request);
	}

	/** {@inheritDoc} */
	protected FareDrivenHandler getResponseHandler()
	{
		return new FamilyPanelHandler(getVerbReplyTag());
	}
}
