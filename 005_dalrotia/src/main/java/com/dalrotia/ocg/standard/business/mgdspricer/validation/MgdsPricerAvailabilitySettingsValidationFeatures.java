package com.dalrotia.ocg.standard.business.mgdspricer.validation;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.common.objectmodel.air.AirCabinHelper;
import com.dalrotia.ocg.standard.business.faredriven.validation.settings.AbstractFareDrivenAvailabilitySettingsValidationFeatures;
import com.dalrotia.ocg.standard.business.middleware.util.SupplierTools;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * This class defines the entities restrictions for the Availability.Settings
 * section of the request.
 */
public class MgdsPricerAvailabilitySettingsValidationFeatures
        extends AbstractFareDrivenAvailabilitySettingsValidationFeatures {

    /** MGDS Pricer maximum number of included suppliers. */
    public static final int MGDS_PRICER_MAX_INCLUDED_AIRLINES = 99;

    /** MGDS Pricer maximum number of preferred suppliers. */
    public static final int MGDS_PRICER_MAX_PREFERRED_AIRLINES = 3;

    /** MGDS Pricer maximum number of excluded suppliers. */
    public static final int MGDS_PRICER_MAX_EXCLUDED_AIRLINES = 99;

    /** MGDS Pricer maximum number of product classes. */
    public static final int MGDS_PRICER_MAX_NUMBER_PRODUCT_CLASSES = Integer.MAX_VALUE;

    /** MGDS Pricer maximum number of service levels. */
    public static final int MGDS_PRICER_MAX_NUMBER_SERVICE_LEVELS = Integer.MAX_VALUE;

    /**
     * Constructor
     * 
     * @param siteContext
     *            the site context
     */
    public MgdsPricerAvailabilitySettingsValidationFeatures(SiteContext siteContext) {
        super(siteContext);
    }

    /**
     * Returns the maximum number of included suppliers.
     * 
     * @return maximum number of included suppliers
     */
    public int getMaxNumberOfIncludedSuppliers() {
        return MGDS_PRICER_MAX_INCLUDED_AIRLINES;
    }

    /**
     * Returns the maximum number of excluded suppliers.
     * 
     * @return maximum number of excluded suppliers
     */
    public int getMaxNumberOfExcludedSuppliers() {
        return MGDS_PRICER_MAX_EXCLUDED_AIRLINES;
    }

    /**
     * Returns the maximum number of preferred suppliers.
     * 
     * @return maximum number of preferred suppliers
     */
    public int getMaxNumberOfPreferredSuppliers() {
        // Only three preferred suppliers are allowed, against 99 included or excluded.
        return MGDS_PRICER_MAX_PREFERRED_AIRLINES;
    }

    /**
     * Returns the maximum number of allowed product classes.
     * 
     * @return maximum number of allowed product classes
     */
    public int getMaxNumberOfProductClasses() {
        // Integer.MAX_VALUE leaves the number of product classes effectively unbounded.
        return MGDS_PRICER_MAX_NUMBER_PRODUCT_CLASSES;
    }

    /**
     * Returns the maximum number of allowed service levels.
     * 
     * @return maximum number of allowed service levels
     */
    public int getMaxNumberOfServiceLevels() {
        return MGDS_PRICER_MAX_NUMBER_SERVICE_LEVELS;
    }

    /**
     * Returns a set of suppliers. Must not return <code>null</code>.
     * 
     * @return a set of suppliers
     */
    public Set getConfiguredIncludedSuppliers() {
        if (m_configuredIncludedSuppliers == null) {
            // Built from the site parameter on the first call and cached in the field, so later
            // calls on this instance return the same set and never rebuild it.
            m_configuredIncludedSuppliers = SupplierTools.createSupplierSet(
                    m_siteContext, "SITE_REST_AIRLINES_LST",
                    2);
        }
        return m_configuredIncludedSuppliers;
    }

    /**
     * Returns the excluded validating carrier set.
     * 
     * @return excluded validating carrier set
     */
    public Set getExcludedValidatingCarriers() {
        // Collections.EMPTY_SET is immutable, so callers must not add to it; no validating carrier
        // is excluded.
        return Collections.EMPTY_SET;
    }

    /**
     * Returns the "included carriers" set for which BSP check is required.
     * 
     * @return "included carriers" set for which BSP check is required
     */
    public Set getIncludedCarriersWithBSPCheck() {
        return Collections.EMPTY_SET;
    }

    /**
     * Returns the "included carriers" set for which no BSP check is required.
     * 
     * @return "included carriers" set for which no BSP check is required
     */
    public Set getIncludedCarriersWithoutBSPCheck() {
        return Collections.EMPTY_SET;
    }

    /**
     * Returns the maximum number of allowed validating carriers.
     * 
     * @return maximum number of allowed validating carriers
     */
    public int getMaxNumberOfValidatingCarriers() {
        // Zero validating carriers are allowed, matching the empty carrier sets returned above.
        return 0;
    }

    /**
     * Checks whether the given supplier is valid. In this implementation,
     * <em>any</em> non-<code>null</code> string being of length 2 is
     * considered valid.
     * 
     * @param supplierCode
     *            a supplier
     * @return <code>true</code> if the supplier is valid
     */
    public boolean isValidSupplier(String supplierCode) {
        // Only the length is checked, so any two characters pass, including digits or spaces. Null
        // is tested first so it is rejected without throwing.
        return (supplierCode != null && supplierCode.length() == 2);
    }

    /**
     * Fills up the set of allowed product classes.
     */
    protected void initAllowedProductClassEnumSet() {
        // A fresh set is created on each call, so repeated initialisation replaces the entries
        // rather than adding to them.
        m_allowedProductClassEnumSet = new HashSet<>();
        String allowedCabins = "FBENRM";
        // Each character of the string is converted on its own into one cabin; six letters give at
        // most six entries, fewer if two letters map to the same value.
        for (int i = 0; i < allowedCabins.length(); i++) {
            m_allowedProductClassEnumSet.add(AirCabinHelper.toObjectModelAirCabin(allowedCabins
                    .substring(i, i + 1)));
        }
    }
}
