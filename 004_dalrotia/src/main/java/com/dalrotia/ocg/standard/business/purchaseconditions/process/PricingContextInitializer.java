package com.dalrotia.ocg.standard.business.purchaseconditions.process;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.exceptions.BaseException;

/**
 * Interface of the classes used internaly during pricing caching process. It
 * gives access to the {@link VerbHandler} and to the site context.<br>
 *
 */
public interface PricingContextInitializer
{
	/**
	 * Create the pricing context.<br>
	 *
	 * @return Creation successful
	 * @throws BaseException
	 * @throws CommandException
	 */
	boolean getPricingContext() throws BaseException, CommandException;

	/**
	 * Retrieve the verb handler.<br>
	 *
	 * @return the verb handler
	 */
	VerbHandler getVerbHandler();

	/**
	 * Retrieve the site context.<br>
	 *
	 * @return the site context
	 */
	SiteContext getSiteContext();
}
