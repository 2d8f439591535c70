/*
 * Declares one booking of a web fare product: its confirmation and provider references, ticketing
 * time limit, repricing data, travellers, and price helpers reached by position or by currency
 * code. It also holds RBD helpers in a map sorted by string key, added fees, and flags for context
 * setup and immediate ticketing.
 */
package com.dalrotia.ocg.standard.business.tripplan.helper.webfare;

import com.dalrotia.ocg.standard.business.tripplan.helper.air.IRBDHelper;
import com.dalrotia.ocg.standard.business.tripplan.helper.common.IFeeHelper;

import java.util.Date;
import java.util.SortedMap;

public interface IWebFareProductBookingHelper {
	public void setConfirmationNumber(String confirmationNumber);

	public String getConfirmationNumber();

	public String getTpcaBookingReference();

	public void setTpcaBookingReference(String tpcaBookingReference);

	public void setTicketNumber(String ticketNumber);

	public Date getTicketingTimeLimit() ;

	public void setTicketingTimeLimit(Date ticketingTimeLimit);

	public String getRecommendationId();

	public void setRecommendationId(String recommendationId);

	public void setRepricingNeeded(boolean repricingNeeded);

	public String getRepricingSignature() ;

	public void setRepricingSignature(String repricingSignature);

	public Integer[] getListTravellerId();

	public Integer getMainTravellerID();

	public IWebFarePriceHelper[] getListPriceHelper();

	public int getListPriceHelperSize();

	/**
	 * Price helpers are addressed by an int position here and in removePriceHelper, and by
	 * currency code in getPriceHelperByCurrency; getListPriceHelperSize reports how many there
	 * are.
	 */
	public IWebFarePriceHelper getPriceHelper(int number);

	public IWebFarePriceHelper getPriceHelperByCurrency(String bookingCurrencyCode);

	public void setListPriceHelper(IWebFarePriceHelper[] fareItemPriceHelperList);

	public void addPriceHelper(IWebFarePriceHelper priceHelper);

	public void removePriceHelper(int number);

	/**
	 * Returns the product type whose getListBookingHelper yields bookings of this interface, which
	 * links each booking to its product.
	 */
	public IWebFareProductHelper getWebfareProductHelper();

	public Integer getBookingId();

	public void setBookingId(Integer bookingId);

	/**
	 * A SortedMap iterates in key order, so with String keys the entries come back in
	 * lexicographic order, not in insertion order.
	 */
	public SortedMap<String, IRBDHelper> getRBDHelpersMap();

	public void setRBDHelpersMap(SortedMap<String, IRBDHelper> rbdHelpers);

	/**
	 * Adds a new RBD Helper for future use
	 * 
	 * @param keyAddRBDHelper
	 *            the key identifying the RBD Helper
	 * @param iRBDHelper
	 *            the RBD Helper to add
	 */
	public void putRBDHelper(String keyAddRBDHelper, IRBDHelper iRBDHelper);

	public IRBDHelper getRBDHelper(String keyRBDHelper);

	public void setContextInitialized(boolean contextInitialized);

	public void setImmediateTicketingRequired(Boolean immediateTicketingRequired);

	public Boolean isImmediateTicketingRequired();

	public void addFee(IFeeHelper feeHelper);
}
