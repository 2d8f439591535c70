package com.dalrotia.ocg.standard.business.travelshopper.util;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;

/**
 * Three separate lookups on the same SiteContext: the user, default and office currency. None is
 * derived here from another.
 */
public interface ICurrencyUtil
{
	/**
	 * Returns the Currency Code of the user.
	 * 
	 * @param context
	 *            the context
	 * @return the Currency Code of the user
	 */
	String getUserCurrencyCode(SiteContext context);

	/**
	 * Returns the Default Currency Code.
	 * 
	 * @param context
	 *            the context
	 * @return the Default Currency Code
	 */
	String getDefaultCurrencyCode(SiteContext context);

	/**
	 * Returns the Currency Code of the Current Office Id.
	 * 
	 * @param context
	 *            the context
	 * @return the Currency Code of the Current Office Id
	 */
	String getOfficeIdCurrencyCode(SiteContext context);

}
