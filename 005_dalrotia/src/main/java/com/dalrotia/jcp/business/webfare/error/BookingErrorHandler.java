/*
 * Adds no behaviour of its own: it passes the status map, site context and error list to
 * AbstractErrorHandler, whose processErrors yields the errors and transaction status of a booking
 * reply.
 */
package com.dalrotia.jcp.business.webfare.error;

import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Error handler of the Webfare booking replies (the object factory's implementation of
 * IBookingErrorHandler).
 */
public class BookingErrorHandler extends AbstractErrorHandler implements IBookingErrorHandler {

	/**
	 * @param status the TransactionStatus map of the reply
	 * @param siteContext the site context of the request
	 * @param errorList the list that receives the errors
	 */
	public BookingErrorHandler(DataMap status, SiteContext siteContext, ErrorList errorList) {
		super(status, siteContext, errorList);
	}
}
