/*
 * Adds no behaviour of its own: the pricing reply's status map, site context and error list go to
 * AbstractErrorHandler, which fills the list and returns the transaction status.
 */
package com.dalrotia.jcp.business.webfare.error;

import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Error handler of the Webfare pricing replies (the object factory's implementation of
 * IPricingErrorHandler).
 */
public class PricingErrorHandler extends AbstractErrorHandler implements IPricingErrorHandler {

	/**
	 * @param status the TransactionStatus map of the reply
	 * @param siteContext the site context of the request
	 * @param errorList the list that receives the errors
	 */
	public PricingErrorHandler(DataMap status, SiteContext siteContext, ErrorList errorList) {
		super(status, siteContext, errorList);
	}
}
