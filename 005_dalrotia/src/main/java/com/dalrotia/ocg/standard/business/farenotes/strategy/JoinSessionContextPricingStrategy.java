package com.dalrotia.ocg.standard.business.farenotes.strategy;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.farenotes.data.FareNotes;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Implementation of a {@link FaringContextPricingStrategy} that does no pricing.
 * @see AbstractFareNotesContextPricingStrategy
 */
public class JoinSessionContextPricingStrategy extends FaringContextPricingStrategy
{
	/**
	 * Logger for current class.
	 */
	private static Logger s_logger = LoggerFactory.getLogger(JoinSessionContextPricingStrategy.class);

	/**
	 * Constructor.
	 * @param request the element request which triggers FareNotes creation,
	 *            never <code>null</code>
	 * @param siteContext the current CAP of the request, never <code>null</code>
	 */
	public JoinSessionContextPricingStrategy(DataMap request, SiteContext siteContext)
	{
		// price() never calls the dispatcher, so the fare response stays null: getErrors() and
		// getPostContextPricingTripList() return null. The inherited preparePricing still builds
		// the fare request. updatePostContextPricing sets no fare id list on the FareNotes.
		super(request, siteContext);
	}

	/**
	 * Constructor.
	 * @param request the element request which triggers FareNotes creation,
	 *            never <code>null</code>
	 * @param siteContext the current CAP of the request, never <code>null</code>
	 * @param isStateLessMode state mode parameter
	 */
	public JoinSessionContextPricingStrategy(DataMap request, SiteContext siteContext, boolean isStateLessMode)
	{
		super(request, siteContext, isStateLessMode);
	}

	/** {@inheritDoc} */
	@Override
	protected Logger getLogger()
	{
		return s_logger;
	}

	/** {@inheritDoc} */
	@Override
	public boolean price()
	{
		// Join-session context pricing does not do any pricing.
		return true;
	}

	/** {@inheritDoc} */
	@Override
	public void updatePostContextPricing(FareNotes fareNotes)
	{
		// Join-session context pricing does not do any post-pricing treatment
		// 1 fare notes : no fareid
		return;
	}
}
