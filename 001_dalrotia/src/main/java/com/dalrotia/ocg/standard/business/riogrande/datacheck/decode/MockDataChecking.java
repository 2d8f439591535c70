package com.dalrotia.ocg.standard.business.riogrande.datacheck.decode;

import com.dalrotia.ocg.framework.datacheck.SimpleDataChecking;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Simple implementation of the <code>SimpleDataChecking</code> that can be used
 * for unit tests. You can configure the test positive or negative while
 * constructing it.
 */
public class MockDataChecking implements SimpleDataChecking
{
	/** This variable stores the value to return at each call to doCheck. */
	protected boolean positive;

	/**
	 * Constructor.
	 * 
	 * @param initPositive
	 *            Defines if the test must be positive (true) or negative
	 *            (false).
	 */
	public MockDataChecking(boolean initPositive)
	{

		super();

		// Nothing in this class changes positive after construction, so one instance gives the
		// same answer on every call.
		positive = initPositive;
	}

	/**
	 * This method is irrelevant for unit test purposes. It checks nothing and
	 * returns the value stored.
	 * 
	 * @param dataMap
	 *            a data map
	 * @param errorList
	 *            An error list
	 * @param ctx
	 *            A site context object
	 * @param dataMapDst
	 *            the output data map
	 * @return The expected return of the check.
	 * @see com.dalrotia.ocg.framework.datacheck.SimpleDataChecking#doCheck(com.dalrotia.ocg.util.dictionary.DataMap,
	 *      com.dalrotia.ocg.framework.error.ErrorList,
	 *      com.dalrotia.ocg.framework.sitecontext.SiteContext,
	 *      com.dalrotia.ocg.util.dictionary.DataMap)
	 */
	public boolean doCheck(DataMap dataMap, ErrorList errorList, SiteContext ctx, DataMap dataMapDst)
	{

		// All arguments are ignored, so callers may pass null for any of them, as the decode tests
		// do for the site context.
		return positive;

	}

	/**
	 * Reinitialize the check.
	 * 
	 * @see com.dalrotia.ocg.framework.datacheck.SimpleDataChecking#startCheck()
	 */
	public void startCheck()
	{
		// do nothing
	}

	/**
	 * Finalize the check.
	 * 
	 * @see com.dalrotia.ocg.framework.datacheck.SimpleDataChecking#endCheck()
	 */
	public void endCheck()
	{
		// do nothing
	}

}
