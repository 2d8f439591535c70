package com.dalrotia.ocg.standard.business.common.objectmodel.middleware.request.settings;

import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingCommandAndOption;

/**
 * Helper class for
 * {@link PricingCommandAndOption}.
 * 
 */
public final class PricingCommandAndOptionHelper {

    private PricingCommandAndOptionHelper() {
        // Hidden constructor for utility class
    }

    /**
     * Checks if the request is BestPricer request.
     * 
     * @param pricingCommandAndOption The
     * {@link PricingCommandAndOption} to be checked.
     * @return <code>true</code> if the request is BestPricer request,
     * <code>false</code> otherwise.
     */
    public static boolean isBestPricerRequest(final PricingCommandAndOption pricingCommandAndOption) {
        boolean isBestPricerRequest = false;
        // The null check on the command id is needed before it is unboxed into an int, which would
        // throw NullPointerException.
        if (pricingCommandAndOption != null && pricingCommandAndOption.getCommandId() != null) {
            int commandID = pricingCommandAndOption.getCommandId();
            // Ids 3 and 5 also count as best pricer, so a confirmation or rebooking request is a
            // best pricer request as well.
            isBestPricerRequest = ((1 == commandID) || (3 == commandID) || (5 == commandID));
        }
        return isBestPricerRequest;
    }

    /**
     * Checks if the request is confirmation
     * request.
     * 
     * @param pricingCommandAndOption The
     * {@link PricingCommandAndOption} to be checked.
     * @return <code>true</code> if the request is confirmation request
     * <code>false</code> otherwise.
     */
    public static boolean isConfirmationRequest(final PricingCommandAndOption pricingCommandAndOption) {
        boolean isConfirmationRequest = false;
        if (pricingCommandAndOption != null && pricingCommandAndOption.getCommandId() != null) {
            int commandId = pricingCommandAndOption.getCommandId();
            // Id 3 is also a best pricer id, and id 2 is also an itinerary pricing for booking
            // class id.
            isConfirmationRequest = commandId == 3 || commandId == 2;
        }
        return isConfirmationRequest;
    }

    /**
     * Checks if the request is rebooking request.
     * 
     * @param pricingCommandAndOption The
     * {@link PricingCommandAndOption} to be checked.
     * @return <code>true</code> if the request is rebooking request
     * <code>false</code> otherwise.
     */
    public static boolean isRebookingRequest(final PricingCommandAndOption pricingCommandAndOption) {
        boolean isFXRPricingRequest = false;
        if (pricingCommandAndOption != null && pricingCommandAndOption.getCommandId() != null) {
            int commandId = pricingCommandAndOption.getCommandId();
            isFXRPricingRequest = commandId == 5;
        }
        return isFXRPricingRequest;
    }

    /**
     * Checks if the request is upgrade request.
     * 
     * @param pricingCommandAndOption
     * @return boolean
     */
    public static boolean isUpgradeRequest(final PricingCommandAndOption pricingCommandAndOption) {
        boolean isUpgradeRequest = false;
        // Upgrade and fare family ignore the command id and depend only on the pricing option.
        if (pricingCommandAndOption != null) {
            isUpgradeRequest = PricingOptionHelper.isUpgradeRequest(pricingCommandAndOption.getPricingOption());
        }
        return isUpgradeRequest;
    }

    /**
     * Checks if the request is fare family request.
     * 
     * @param pricingCommandAndOption
     * @return boolean
     */
    public static boolean isFareFamilyRequest(final PricingCommandAndOption pricingCommandAndOption) {
        boolean isFareFamilyRequest = false;
        if (pricingCommandAndOption != null) {
            isFareFamilyRequest =
                PricingOptionHelper.isFareFamilyRequest(pricingCommandAndOption.getPricingOption());
        }
        return isFareFamilyRequest;
    }

    /**
     * Checks if request is Upsell Pricing Request.
     * 
     * @param pricingCommandAndOption
     * @return <code>true</code> if the command id is 4, <code>false</code> otherwise.
     */
    public static boolean isUpsellPricingRequest(final PricingCommandAndOption pricingCommandAndOption) {
        // A null command or command id gives false instead of failing on intValue.
        return (pricingCommandAndOption != null && null != pricingCommandAndOption.getCommandId() && pricingCommandAndOption
            .getCommandId().intValue() == 4);
    }
    /**
	 * Checks if request is
	 * Itinerary Pricing For BookingClass Request.
	 * 
	 * @param pricingCommandAndOption The pricingCommandAndOption to check.
	 * @return <code>true</code> if pricingCommandAndOption is Itinerary Pricing
	 *         For BookingClass Request; <code>false</code> otherwise.
	 */
	public static boolean isItineraryPricingForBookingClassRequest(final PricingCommandAndOption pricingCommandAndOption) {
		boolean isItineraryPricingForBookingClassRequest = false;
		if (	pricingCommandAndOption != null 
	     	&& pricingCommandAndOption.getCommandId() != null) {
		    // Both id 0 and id 2 qualify, so id 2 is also a confirmation request.
		    isItineraryPricingForBookingClassRequest = 0 == pricingCommandAndOption.getCommandId().intValue();
		    isItineraryPricingForBookingClassRequest |= 2 == pricingCommandAndOption.getCommandId().intValue();
		}
		return isItineraryPricingForBookingClassRequest;
	}
}
