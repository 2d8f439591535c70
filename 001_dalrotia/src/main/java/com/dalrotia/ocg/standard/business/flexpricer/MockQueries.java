package com.dalrotia.ocg.standard.business.flexpricer;

import com.dalrotia.ocg.standard.business.flexpricer.context.FlexPricerContext;
import com.dalrotia.ocg.standard.business.flexpricer.decode.FlexPricerDecodingManager;

/**
 * Special implementation of {@link Queries} for test purposes.
 * 
 * In particular, it does not activate the response cache.
 */
public class MockQueries
		extends Queries
{

	/**
	 * Standard constructor
	 * @param context the context to work with
	 */
	public MockQueries(final FlexPricerContext context)
	{
		// The decoding manager is built from the same context that is handed to the parent.
		super(new FlexPricerDecodingManager(context), context);
	}

	/**
	 * Always false, so tests using this class never touch the response cache.
	 */
	protected boolean isResponseCacheActivated()
	{
		return false;
	}
}
