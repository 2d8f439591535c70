package com.dalrotia.ocg.standard.business.common.objectmodel.middleware.request.settings;

import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingOption;

/**
 * Helper class for
 * {@link PricingOption}
 * 
 */
public final class PricingOptionHelper {

    private PricingOptionHelper() {
        //Hidden constructor for utility class
    }

    /**
     * Checks if the request is an upgrade request. 
     * 
     * @param pricingOption to check
     * @return
     *  <code>true</code>  if an upgrade request is specified, 
     *  <code>false</code> otherwise. In particular return false when the pricingOption is null.
     */
    public static boolean isUpgradeRequest(final PricingOption pricingOption) {
        boolean isUpgradeRequest = false;
        if (pricingOption != null) {
            isUpgradeRequest = pricingOption.getIsUpgrade();
        }
        return isUpgradeRequest;
    }

    /**
     * Checks if the request is fare family request.
     * 
     * @param pricingOption
     * @return
     *  <code>true</code> if a fare family is set on the option
     *  or on one of its segments, <code>false</code> otherwise.
     */
    public static boolean isFareFamilyRequest(final PricingOption pricingOption) {
        boolean isFareFamilyRequest = false;
        if (pricingOption == null) {
            return false;
        }
        // An option-level fare family decides on its own; segments are only checked when it is
        // absent.
        if (pricingOption.getFareFamily() == null) {

            // This calls the same-named helper in the object model package, not this class.
            isFareFamilyRequest =
                com.dalrotia.ocg.objectmodel.helper.middleware.request.settings.PricingOptionHelper.hasSegmentFareFamily(pricingOption);
        } else {
            isFareFamilyRequest = true;
        }
        return isFareFamilyRequest;
    }
}
