package com.dalrotia.jcp.business.webfare.bean;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * The Webfare service (service locator name "Webfare"): searches, prices and books the fares of
 * the third party content aggregators. Requests and replies are data maps; a reply carries its
 * outcome in its TransactionStatus map.
 */
public interface WebfareIF {

	/**
	 * Starts an asynchronous itinerary search.
	 * @param request the search request
	 * @param siteContext the site context
	 * @return the start reply, with the transaction parameters to poll with
	 * @throws WebfareException when the search cannot be started
	 */
	DataMap searchAvailabilityStart(DataMap request, SiteContext siteContext) throws WebfareException;

	/**
	 * Polls the results of a search started by searchAvailabilityStart.
	 * @param request the transaction parameters of the search
	 * @param siteContext the site context
	 * @return the results found so far
	 * @throws WebfareException when the results cannot be read
	 */
	DataMap searchAvailabilityUpdate(DataMap request, SiteContext siteContext) throws WebfareException;

	/**
	 * Prices the itinerary of a recommendation.
	 * @param request the pricing request
	 * @param siteContext the site context
	 * @return the booking details
	 * @throws WebfareException when the pricing fails
	 */
	DataMap priceItinerary(DataMap request, SiteContext siteContext) throws WebfareException;

	/**
	 * Books the itinerary of a priced recommendation.
	 * @param request the booking request
	 * @param siteContext the site context
	 * @return the booking confirmation
	 * @throws WebfareException when the booking fails
	 */
	DataMap bookItinerary(DataMap request, SiteContext siteContext) throws WebfareException;
}
