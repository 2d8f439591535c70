package com.dalrotia.jcp.business.webfare.builder.ejbrequest;

import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Conceals the sensitive data of the requests sent to the Webfare service.
 */
public interface IEJBRequestConcealmentManager {

	/**
	 * Registers the card data of a booking so that it is concealed wherever the transaction
	 * writes it (logs, replies).
	 * @param dmBooking a booking of the LIST_BOOKING of a web fare product
	 */
	void performConcealmentOnBookingRequest(DataMap dmBooking);
}
