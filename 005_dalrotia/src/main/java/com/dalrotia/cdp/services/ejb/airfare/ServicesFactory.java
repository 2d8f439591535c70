package com.dalrotia.cdp.services.ejb.airfare;

import com.dalrotia.cdp.framework.servicelocator.ServiceLocatorException;
import com.dalrotia.cdp.framework.servicelocator.ServiceLocatorFactory;

/**
 * Provides convenience methods to locate all of the services.
 */
public final class ServicesFactory {
	/**
	 * No instances are created; every member is a static lookup.
	 */
	private ServicesFactory() {
	}

	// @doc Indicates the service to search for offers
	public static MultiSearch getMultiSearch()
		throws ServiceLocatorException {
		// Each call asks the locator again and caches nothing. The name string must match the
		// deployed service name, and the cast throws ClassCastException if the located object does
		// not implement this interface.
		return (MultiSearch) ServiceLocatorFactory.getInstance().getEJB(
				"MultiSearch");

	}

	// @doc Indicates the service to apply Pricing on a itinerary
	public static Pricing getPricing()
		throws ServiceLocatorException {
		return (Pricing) ServiceLocatorFactory.getInstance().getEJB("Pricing");

	}

	// @doc Indicates the service to apply get Fare Rules on offer
	public static FareRules getFareRules()
		throws ServiceLocatorException {
		return (FareRules) ServiceLocatorFactory.getInstance().getEJB(
				"FareRules");

	}

	// @doc Indicates the service to apply/get PurchaseConditions on a itinerary
	public static PurchaseCondition getPurchaseCondition()
		throws ServiceLocatorException {
		// The lookup name is singular and must stay equal to the registered name, not the method's
		// wording.
		return (PurchaseCondition) ServiceLocatorFactory
				.getInstance()
				.getEJB("PurchaseCondition");

	}

	// @doc Indicates the service for Booking
	public static Booking getBooking()
		throws ServiceLocatorException {
		return (Booking) ServiceLocatorFactory.getInstance().getEJB("Booking");

	}

	// @doc Indicates the service to get advertisements
	public static Advertisement getAdvertisement()
		throws ServiceLocatorException {
		return (Advertisement) ServiceLocatorFactory.getInstance().getEJB(
				"Advertisement");

	}

}
