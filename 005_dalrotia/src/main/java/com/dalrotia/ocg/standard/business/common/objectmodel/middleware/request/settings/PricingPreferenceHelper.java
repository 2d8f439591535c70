package com.dalrotia.ocg.standard.business.common.objectmodel.middleware.request.settings;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingCommandAndOption;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingOption;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.RequestedPricingTypeEnum;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.bookeditinerarypricing.PricingRequest;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;

import java.util.Iterator;

/**
 * Helper class for
 * {@link PricingPreference}.
 *
 */
public final class PricingPreferenceHelper {

    private PricingPreferenceHelper() {
        // Hidden constructor for utility class
    }

    /**
     * Checks if the request is Best pricer request.
     * 
     * NOTE : This code only considers the first pricing command and option
     * of the given pricing preference.
     * 
     * @param pricingPreference
     * @return <code>true</code> if the request is Best pricer request; <code>false</code> otherwise.
     */
    public static boolean isBestPricerRequest(final PricingPreference pricingPreference) {
        boolean isBestPricerRequest = false;

        if (pricingPreference != null) {
            // Only the first command and option is examined, so commands at later positions never
            // affect the result.
            isBestPricerRequest =
                PricingCommandAndOptionHelper.isBestPricerRequest(pricingPreference
                    .getPricingCommandAndOptionAt(0));
        }

        return isBestPricerRequest;
    }

    /**
     * Checks if the request is confirmation request.
     * 
     * NOTE : This code only considers the first pricing command and option
     * of the given pricing preference.
     * 
     * @param pricingPreference
     * @return <code>true</code> if the request is confirmation request; <code>false</code> otherwise.
     */
    public static boolean isConfirmationRequest(final PricingPreference pricingPreference) {
        boolean isConfirmationRequest = false;

        if (pricingPreference != null) {
            isConfirmationRequest =
                PricingCommandAndOptionHelper
                    .isConfirmationRequest(pricingPreference.getPricingCommandAndOptionAt(0));
        }
        return isConfirmationRequest;
    }

    /**
     * Checks if the request is upgrade request.
     * 
     * NOTE : This code only considers the first pricing command and option
     * of the given pricing preference.
     * 
     * @param pricingPreference
     * @return boolean
     */
    public static boolean isUpgradeRequest(final PricingPreference pricingPreference) {
        boolean isUpgradeRequest = false;

        // An empty command list gives false without reading index 0.
        if (pricingPreference != null && pricingPreference.getPricingCommandAndOptionListSize() > 0) {
            isUpgradeRequest =
                PricingCommandAndOptionHelper.isUpgradeRequest(pricingPreference
                    .getPricingCommandAndOptionAt(0));
        }

        return isUpgradeRequest;
    }

    /**
     * Checks if the request is fare family request.
     * 
     * @param pricingPreference
     * @return boolean
     */
    public static boolean isFareFamilyRequest(final PricingPreference pricingPreference) {
        boolean isFareFamilyRequest = false;

        if (pricingPreference != null && pricingPreference.getPricingCommandAndOptionListSize() > 0) {
            isFareFamilyRequest =
                PricingCommandAndOptionHelper.isFareFamilyRequest(pricingPreference
                    .getPricingCommandAndOptionAt(0));
        }

        return isFareFamilyRequest;
    }

    /**
     * Checks if request is Upsell Pricing Request.
     * 
     * @param pricingPreference
     * @return <code>true</code> if the request is Upsell Pricing Request; <code>false</code> otherwise.
     */
    public static boolean isUpsellPricingRequest(final PricingPreference pricingPreference) {
        boolean isUpsellPricingCheck = false;
        if (pricingPreference != null && pricingPreference.getPricingCommandAndOptionListSize() > 0) {
            isUpsellPricingCheck =
                PricingCommandAndOptionHelper.isUpsellPricingRequest(pricingPreference.getPricingCommandAndOptionAt(0));
        }
        return isUpsellPricingCheck;
    }

    /**
     * Check if the request is Itinerary Pricing For BookingClass Request.
     * 
     * @param pricingPreference The pricingPreference to check.
     * @return <code>true</code> if it is a itinerary pricing for booking class request; <code>false</code> otherwise.
     */
    public static boolean isItineraryPricingForBookingClassRequest(final PricingPreference pricingPreference){
    	boolean isItineraryPricingForBookingClassRequest = false;
    	if (pricingPreference != null) {
    	    // Only the first command and option decides; ids 0 and 2 both match.
    	    isItineraryPricingForBookingClassRequest = PricingCommandAndOptionHelper.isItineraryPricingForBookingClassRequest(pricingPreference.getPricingCommandAndOptionAt(0));
    	}
    	return isItineraryPricingForBookingClassRequest;
    }

	/**
	 * Checks if TPO is enabled for the given site context.
	 * @param siteContext The site context for the supplied pricing request.
	 * @return <code>true</code> if TPO is enabled; <code>false</code> otherwise.
	 */
	public static boolean isTposEnabled(final SiteContext siteContext) {
		// A null site context gives false without querying the fare database parameter.
		return siteContext != null
				&& FareDatabaseHandler.getBooleanParameter(siteContext,
						"SITE_TPOS_ENABLED");
	}

    /**
     * Checks if Award is enabled for the given site context.
     * @param siteContext The site context for the supplied pricing request.
     * @return <code>true</code> if Award is enabled; <code>false</code> otherwise.
     */
    public static boolean isAwardEnabled(final SiteContext siteContext) {
        // Same pattern as the TPO check, read from its own site parameter.
        return siteContext != null
               && FareDatabaseHandler.getBooleanParameter(siteContext,
                                                          "SITE_AWD_ENABLED");
    }

    /**
     * Checks if Award is requested.
     * @param pricingRequest The pricing request.
     * @return <code>true</code> if Award is requested; <code>false</code> otherwise.
     * Note: This method only considers the pricing options of the
     *       request's pricing preference.
     */
    public static boolean isAwardRequest(final PricingRequest pricingRequest) {
        if (pricingRequest != null) {
            PricingPreference pricingPreference = pricingRequest.getPricingPreference();
            if (pricingPreference != null) {
                // Unlike the command-id checks, this scans every command and option and returns
                // true on the first one requesting MILES. Null entries and entries without a
                // pricing option are skipped.
                Iterator<PricingCommandAndOption> it
                    = pricingPreference.getPricingCommandAndOptionListIterator();
                while (it.hasNext()) {
                    PricingCommandAndOption pcmdopt = it.next();
                    if (pcmdopt != null && pcmdopt.getPricingOption() != null) {
                        PricingOption pricingOption = pcmdopt.getPricingOption();
                        // equals is called on the constant, so a null requested type simply does
                        // not match.
                        if (RequestedPricingTypeEnum.MILES.equals(pricingOption.getRequestedPricingType())) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Checks if Award Miles and Cash is requested.
     * @param pricingRequest The pricing request.
     * @return <code>true</code> if Award Miles and Cash is requested; <code>false</code> otherwise.
     * Note: This method only considers the pricing options of the
     *       request's pricing preference.
     */
    public static boolean isMilesAndCash(final PricingRequest pricingRequest) {
        if (pricingRequest != null) {
            PricingPreference pricingPreference = pricingRequest.getPricingPreference();
            if (pricingPreference != null) {
                Iterator<PricingCommandAndOption> it
                    = pricingPreference.getPricingCommandAndOptionListIterator();
                while (it.hasNext()) {
                    PricingCommandAndOption pcmdopt = it.next();
                    if (pcmdopt != null && pcmdopt.getPricingOption() != null) {
                        PricingOption pricingOption = pcmdopt.getPricingOption();
                        // Only MILESANDCASH matches here, so an entry requesting MILES alone makes
                        // this false while isAwardRequest is true.
                        if (RequestedPricingTypeEnum.MILESANDCASH.equals(pricingOption.getRequestedPricingType())) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Checks if the request is Rebooking request
     * {@link PricingPreference}.
     * 
     * NOTE : This code only considers the first pricing command and option
     * of the given pricing preference.
     * 
     * @param pricingPreference
     * @return <code>true</code> if the request is Rebooking request; <code>false</code> otherwise.
     */
    public static boolean isRebookingRequest(final PricingPreference pricingPreference) {
        boolean isFXRPricingRequest = false;
        if (pricingPreference != null) {
            // Only the first command and option is examined, and only id 5 matches.
            isFXRPricingRequest =
                PricingCommandAndOptionHelper.isRebookingRequest(pricingPreference.getPricingCommandAndOptionAt(0));
        }
        return isFXRPricingRequest;
    }
}
