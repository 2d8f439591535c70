package com.dalrotia.ocg.objectmodel.helper.middleware.request.settings;

import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.smartsearch.SearchProfile;
import com.dalrotia.ocg.objectmodel.common.smartsearch.SearchProfileApplicationContextEnum;
import com.dalrotia.ocg.objectmodel.middleware.TargetSystem;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.DisplayPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.GlobalAvailabilityPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.GlobalTransportationAvailabilityPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingOption;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductTypeEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.RequestedElementSet;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * Provides with helper methods linked to ProductPreference objects.
 */
public abstract class ProductPreferenceHelper {

    /**
     * @param idInt
     *            The id.
     * @param productType
     *            The product type.
     * @param targetSystems
     *            The target systems.
     * @param areTargetSystemsIncluded
     *            True, if the target systems are included.
     * @param maxResults
     *            The max number of results.
     * @param availabilityPreference
     *            The availability preference.
     * @param requestedElementSets
     *            The list of RequestedElementSet object
     * @param displayPreference
     *            The display preference
     * @param pricingOption
     *            The pricing option
     * @return a new instance of ProductPreference.
     */
    public static ProductPreference createProductPreference(Integer idInt, ProductTypeEnum productType, TargetSystem[] targetSystems,
            boolean areTargetSystemsIncluded, Integer maxResults, GlobalAvailabilityPreference availabilityPreference,
            RequestedElementSet[] requestedElementSets, DisplayPreference displayPreference, PricingOption pricingOption) {

        ProductPreference preference = new ProductPreference();

        preference.setId(idInt);
        preference.setProductType(productType);

        // Null arrays are skipped, while the other arguments are set as given, including null
        // values.
        if (targetSystems != null) {
            for (int targetSystemIndex = 0; targetSystemIndex < targetSystems.length; targetSystemIndex++) {
                preference.addTargetSystem(targetSystems[targetSystemIndex]);
            }
        }
        preference.setAreTargetSystemsIncluded(areTargetSystemsIncluded);

        preference.setMaxResults(maxResults);
        preference.setAvailabilityPreference(availabilityPreference);

        if (requestedElementSets != null) {
            for (int i = 0; i < requestedElementSets.length; i++) {
                preference.addRequestedElementSet(requestedElementSets[i]);
            }
        }

        preference.setDisplayPreference(displayPreference);
        preference.setPricingOption(pricingOption);
        return preference;
    }

    /**
     * Determines if the pricingMode is option B (full trip pricing)
     *
     * @param pref
     *            The ProductPreference object which contains the pricingMode
     * @return true if the pricingMode is the option B (full trip pricing)
     */
    public static boolean isFullTripPricingMode(ProductPreference pref) {

        // exactly one requestedElementSet is needed
        return pref.getRequestedElementSetsSize() == 1;

    }

    /**
     * Determines if the pricingMode is option A (one way combinable pricing)
     *
     * @param pref
     *            The ProductPreference object which contains the pricingMode
     * @return true if the pricingMode is the option A (one way combinable pricing)
     */
    public static boolean isOneWayCombinablePricingMode(ProductPreference pref) {

        // at least two requestedElementSet are needed with one element
        if (pref.getRequestedElementSetsSize() <= 1) {
            return false;
        }

        // in option A, each requestedElementSet should have only 1 entry
        for (Iterator<RequestedElementSet> it = pref.getRequestedElementSetsIterator(); it.hasNext();) {
            // Option A requires two or more sets, each holding exactly one element. For example,
            // two sets of one give true; three sets where one holds two elements give false.
            RequestedElementSet set = it.next();
            if (set.getElementsSize() != 1) {
                return false;
            }
        }
        return true;
    }

    /**
     * @param productPreference
     * @return Set<String> included suppliers
     */
    public static Set<String> getIncludedSuppliers(ProductPreference productPreference) {

        Set<String> includedSuppliers = new HashSet<String>();
        // The availability preference must be a GlobalTransportationAvailabilityPreference or the
        // cast throws ClassCastException. Duplicate supplier codes collapse into one entry and no
        // order is kept.
        for (Iterator<CodeDescriptor> includedSupplierIterator = ((GlobalTransportationAvailabilityPreference) productPreference
                .getAvailabilityPreference()).getIncludedSuppliersIterator(); includedSupplierIterator.hasNext();) {
            includedSuppliers.add(includedSupplierIterator.next().getCode());
        }
        return includedSuppliers;

    }

    /**
     * @param productPreference
     * @return Set<String> excluded suppliers
     */
    public static Set<String> getExcludedSuppliers(ProductPreference productPreference) {

        Set<String> excludedSuppliers = new HashSet<String>();
        // Same cast requirement as for included suppliers; duplicate codes collapse in the set.
        for (Iterator<CodeDescriptor> excludedSupplierIterator = ((GlobalTransportationAvailabilityPreference) productPreference
                .getAvailabilityPreference()).getExcludedSuppliersIterator(); excludedSupplierIterator.hasNext();) {
            excludedSuppliers.add(excludedSupplierIterator.next().getCode());
        }
        return excludedSuppliers;

    }

    /**
     * @param productPreference
     * @param profileApplicationContextEnum
     * @return the smart search profile
     */
    public static SearchProfile getSmartSearchProfile(ProductPreference productPreference,
            SearchProfileApplicationContextEnum profileApplicationContextEnum) {

        // Profiles are scanned in iteration order, and the first whose contexts contain the
        // requested one is returned; null if none matches.
        for (Iterator searchProfilesIterator = productPreference.getSearchProfilesIterator(); searchProfilesIterator.hasNext();) {
            SearchProfile profile = (SearchProfile) searchProfilesIterator.next();
            for (Iterator applicationContextsIterator = profile.getApplicationContextsIterator(); applicationContextsIterator.hasNext();) {
                SearchProfileApplicationContextEnum applicationcontext = (SearchProfileApplicationContextEnum) applicationContextsIterator.next();
                if (applicationcontext.equals(profileApplicationContextEnum)) {
                    return profile;
                }
            }
        }
        return null;
    }
}
