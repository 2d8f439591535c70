package com.dalrotia.ocg.standard.business.tripplan.helper.webfare;

import com.dalrotia.ocg.standard.business.tripplan.helper.common.IAbstractItineraryHelper;

import java.util.Date;

/**
 *	WebFareProduct helper interface
 */
public interface IWebFareProductHelper extends IAbstractItineraryHelper {
	/**
	 * Returns the same element type as getListItineraryElementHelper. Implementations must provide
	 * both methods.
	 */
	public IWebFareElementHelper[] getIListItineraryElementHelper();

	public String getProviderName();

	public String getProviderCode();

	public String getApprovalProcessFromRules();

	public IWebFareSegmentHelper getLastWebFareSegmentHelperFromItinerary(
			int printIndex);

	public IWebFareSegmentHelper getFirstWebFareSegmentHelperFromItinerary(
			int printIndex);

	/**
	 * Gets an array of all booking information contained within the fare item
	 */
	public IWebFareProductBookingHelper[] getListBookingHelper();

	/**
	 * Gets an array of all itinerary elements within this fare item
	 */
	public IWebFareElementHelper[] getListItineraryElementHelper();

	/**
	 * Itinerary elements and booking elements are counted separately. A split booking can make the
	 * two counts differ.
	 */
	public int getNumberOfItineraryElements();

	/**
	 * Takes a plain index i, unlike the printIndex lookups above.
	 */
	public IWebFareSegmentHelper getWebFareSegmentHelper(int i);

	/**
	 * Gets an array of all pnr itinerary elements within this fare item
	 */
	public IWebFarePNRElementHelper[] getListPNRElementHelper();

	public void addPNRElementHelper(IWebFarePNRElementHelper pnrElementHelper);

	public IWebFareProductBookingHelper getBookingHelper(int printIndex);

	public void setTicketingTimeLimit(Date ticketingTimeLimit);

	public boolean isBookingSplit();

	public void setOneWayFarePartialProduct(boolean oneWayFarePartialProduct);
	
	/**
	 * Gets or creates a PNR element helper. Unlike hasTravellerTypeHelper elsewhere, it takes no
	 * key.
	 */
	public IWebFarePNRElementHelper getOrMakePNRElementHelper();

	public boolean isSameFareInAllBookings();
	
	public int getNumberOfBookingElements();
	
	public boolean isBookingChangeOnGoing();
}
