package com.dalrotia.ocg.standard.business.middleware.validation.settings.availability;

import com.dalrotia.ocg.objectmodel.common.journey.GlobalDirectionIndicatorEnum;
import com.dalrotia.ocg.standard.business.middleware.validation.ValidationFeaturesInterface;

import java.util.Set;

/**
 * The limits (from the site settings) the availability preferences are validated against.
 */
public interface AvailabilitySettingsValidationFeatures extends ValidationFeaturesInterface
{
    /** @return the suppliers the site restricts the availability to */
    Set getConfiguredRestrictedSuppliers();

    /** @return the suppliers the site excludes */
    Set getConfiguredExcludedSuppliers();

    /** @return the maximum number of included suppliers */
    int getMaxNumberOfIncludedSuppliers();

    /** @return the maximum number of excluded suppliers */
    int getMaxNumberOfExcludedSuppliers();

    /** @return the maximum number of preferred suppliers */
    int getMaxNumberOfPreferredSuppliers();

    /** @return the maximum number of product classes */
    int getMaxNumberOfProductClasses();

    /**
     * @param globalDirectionIndicator a global direction indicator
     * @return whether the site accepts it
     */
    boolean isValidGlobalDirectionIndicator(GlobalDirectionIndicatorEnum globalDirectionIndicator);

    /** @return whether the results are filtered on the suppliers after the search */
    boolean isPostFilteringActivated();

    /**
     * @param allianceCode the code of a supplier alliance
     * @return whether the availability may be restricted to it
     */
    boolean isValidSuppliersAlliance(String allianceCode);

    /** @return whether waitlisted classes may be asked */
    boolean isIncludeWaitlistAllowed();
}
