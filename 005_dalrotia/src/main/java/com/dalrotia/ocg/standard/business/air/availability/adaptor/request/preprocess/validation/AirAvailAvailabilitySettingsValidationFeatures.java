package com.dalrotia.ocg.standard.business.air.availability.adaptor.request.preprocess.validation;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.air.AirCabin;
import com.dalrotia.ocg.objectmodel.air.RequestedCabin;
import com.dalrotia.ocg.objectmodel.common.journey.GlobalDirectionIndicatorEnum;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedProductClass;
import com.dalrotia.ocg.standard.business.farecommon.extern.util.FareDatabaseHandler;
import com.dalrotia.ocg.standard.business.farecommon.filter.AirlineFilterTool;
import com.dalrotia.ocg.standard.business.middleware.validation.settings.availability.AbstractAvailabilitySettingsValidationFeatures;
import com.dalrotia.ocg.util.databasehandler.Result;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * The features for the validation of Availability specific Settings<br>
 * This class derives from the AbstractAvailabilitySettingsValidationFeatures
 *
 */
public class AirAvailAvailabilitySettingsValidationFeatures extends AbstractAvailabilitySettingsValidationFeatures
{
    /** The maximum number of included suppliers that can be sent in a request */
    private static final int MAX_NUM_INCLUDED_SUPPLIERS = 6;
 
    /** The maximum number of excluded suppliers that can be sent in a request */
    private static final int MAX_NUM_EXCLUDED_SUPPLIERS = 6;
    
    /** The maximum number of preferred suppliers that can be sent in a request */
    private static final int MAX_NUM_PREFERRED_SUPPLIERS = 6;
    
    /** The maximum number of product classes that can be requested */
    private static final int MAX_NUM_PRODUCT_CLASSES = Integer.MAX_VALUE;
    
    /** The maximum number of service levels (RBDs) */
    public static final int DEFAULT_AMADEUS_GDS_MAX_RBDS = 3;
    
    /** The default maximum number of connexions */
    private static final int DEFAULT_MAX_NUM_CONNECTING_LOCATIONS = 1;


    /**
     * The constructor
     *
     * @param p_siteContext the {@link SiteContext} 
     */
    public AirAvailAvailabilitySettingsValidationFeatures(SiteContext p_siteContext)
    {
        super(p_siteContext);
    }
    
    /** The {@link Set} of allowed cabin codes */
    private Set<String> m_allowedCabinCodes = null;
    
    /** The maximum number of connecting locations (via stops) allowed for this site */
    private int m_maxNumberOfConnectingLocations = -1;

    /**
     * Gets the set of airlines (carriers) that are included in a request.
     * @return always an empty set
     */
    public Set<String> getConfiguredIncludedSuppliers()
    {
        // This is an immutable empty set. No included suppliers are configured, and callers cannot
        // add to it.
        return Collections.EMPTY_SET;
    }

    /**
     * Gets the set of airlines (carriers) that are excluded from a request, as configured for the site.
     * @return the set of configured excluded carrier codes
     */
    @Override
    public Set<String> getConfiguredExcludedSuppliers()
    {
        // The list is loaded once from the site's excluded airline list and kept for this
        // instance. Later calls reuse it without reading the site again.
        if (m_configuredExcludedSuppliers == null)
        {
            this.m_configuredExcludedSuppliers = AirlineFilterTool.loadAirlineSet(m_siteContext, null, null, null, "SITE_EXCLUDE_AIRLINES_LST");
        }

        return m_configuredExcludedSuppliers;
    }
    
    /**
     * Gets the set of Validating Carriers that are excluded.
     * @return always an empty set
     */
    public Set<String> getExcludedValidatingCarriers()
    {
        return Collections.EMPTY_SET;
    }

    /**
     * Gets the set of suppliers (currently airlines only) that are included in a request and need a BSP check.
     * @return always an empty set
     */
    public Set<String> getIncludedCarriersWithBSPCheck()
    {
        return Collections.EMPTY_SET;
    }

    /**
     * Gets the set of suppliers (currently airlines only) that are included in a request and do not need a BSP check.
     * @return always an empty set
     */
    public Set<String> getIncludedCarriersWithoutBSPCheck()
    {
        return Collections.EMPTY_SET;
    }

    /**
     * Gets the maximum number of validating carriers
     * @return always 0
     */
    public int getMaxNumberOfValidatingCarriers()
    {
        // Zero validating carriers are accepted.
        return 0;
    }

    /**
     * Gets the maximum number of suppliers that can be included in a request
     * @return the maximum number of suppliers that can be included in a request
     */
    public int getMaxNumberOfIncludedSuppliers()
    {
        return MAX_NUM_INCLUDED_SUPPLIERS;
    }

    /**
     * Gets the maximum number of suppliers that can be excluded from a request
     * @return the maximum number of suppliers that can be excluded from a request
     */
    public int getMaxNumberOfExcludedSuppliers()
    {
        return MAX_NUM_EXCLUDED_SUPPLIERS;
    }

    /**
     * Gets the maximum number of suppliers that a traveller can include as preferred
     * @return the maximum number of suppliers that can be preferred by a traveller
     */
    public int getMaxNumberOfPreferredSuppliers()
    {
        return MAX_NUM_PREFERRED_SUPPLIERS;
    }

    /**
     * Gets the maximum number of products class that can be requested
     * @return the maximum number of products class that can be requested
     */
    public int getMaxNumberOfProductClasses()
    {
        // This is Integer.MAX_VALUE, so in effect there is no limit on the number of product
        // classes.
        return MAX_NUM_PRODUCT_CLASSES;
    }
    
    /**
     * Gets the maximum number of connecting locations (via stops) for the selected site.
     * @return The maximum number of connecting locations (via stops) to be used.
     */
    public int getMaxNumberOfConnectingLocations()
    {
        // -1 marks the value as not loaded yet. When the site parameter is missing, the limit
        // falls back to one connecting location and that is cached.
        if (this.m_maxNumberOfConnectingLocations == -1)
        {
            Integer maxViaLocs = FareDatabaseHandler.getIntegerParameter(m_siteContext, "SITE_MAX_VIA_LOCATIONS");
            this.m_maxNumberOfConnectingLocations = maxViaLocs != null ? maxViaLocs .intValue() : DEFAULT_MAX_NUM_CONNECTING_LOCATIONS;
        }

        return this.m_maxNumberOfConnectingLocations;
    }
    
    /**
     * Gets the maximum number of {@code ServiceLevel}s that can be used at once. 
     * @return the maximum number of {@code ServiceLevel}s that can be used at once. 
     */
    public int getMaxNumberOfServiceLevels()
    {
        // This is fixed at 3 service levels (RBDs) and is not read from the site.
        return DEFAULT_AMADEUS_GDS_MAX_RBDS;
    }
    
    /**
     * Gets whether a cabin code is allowed for this site
     * @param p_cabinCode the cabin code
     * @return whether a cabin code is allowed for this site
     */
    public boolean isAllowedCabinCode(String p_cabinCode)
    {
        // The allowed cabin set is built on the first call and cached for this instance. Parameter
        // changes made after that call are not seen here.
        if (m_allowedCabinCodes == null)
        {
            m_allowedCabinCodes = new HashSet<String>();
            
            Boolean firstCabinAllowed	= FareDatabaseHandler.getBooleanParameter(m_siteContext, "SITE_ALLOW_FIRST");
            Boolean businessCabinAllowed = FareDatabaseHandler.getBooleanParameter(m_siteContext, "SITE_ALLOW_BUS");
            Boolean economyCabinAllowed = FareDatabaseHandler.getBooleanParameter(m_siteContext, "SITE_ALLOW_ECO");
            Boolean newEconomyCabinAllowed = FareDatabaseHandler.getBooleanParameter(m_siteContext, "SITE_ALLOW_NEW_ECO");
            Boolean restrictedCabinAllowed = FareDatabaseHandler.getBooleanParameter(m_siteContext, "SITE_ALLOW_ECO_REST");

            // A missing parameter (null) counts as not allowed, the same as false.
            if (firstCabinAllowed != null && firstCabinAllowed)
            {
                m_allowedCabinCodes.add("F");
            }
            if (businessCabinAllowed != null && businessCabinAllowed)
            {
                m_allowedCabinCodes.add("B");
            }
            if (economyCabinAllowed != null && economyCabinAllowed)
            {
                m_allowedCabinCodes.add("E");
            }
            if (newEconomyCabinAllowed != null && newEconomyCabinAllowed)
            {
                m_allowedCabinCodes.add("N");
            }
            if (restrictedCabinAllowed != null && restrictedCabinAllowed)
            {
                m_allowedCabinCodes.add("R");
            }
        }
        
        // A null or unknown code gives false, since only F, B, E, N and R can be in the set.
        return m_allowedCabinCodes.contains(p_cabinCode);
    }
    
    /**
     * Checks if a {@link RequestedProductClass} is allowed for the selected site
     * @param p_requestedProductClass the {@code RequestedProductClass}
     * @return {@code true} if the RequestedProductClass is allowed, {@code false} otherwise
     */
    public boolean isAllowedRequestedProductClass(RequestedProductClass p_requestedProductClass) 
    {
        boolean isAllowed = false;
        // Only RequestedCabin instances can be allowed; null and any other product class give
        // false.
        if (p_requestedProductClass != null && p_requestedProductClass instanceof RequestedCabin)
        {
            RequestedCabin requestedCabin = (RequestedCabin)p_requestedProductClass;
            
            AirCabin airCabin = requestedCabin.getAirCabin();
            // A cabin with no AirCabin, or with an AirCabin other than the five below, stays not
            // allowed.
            if (airCabin != null)
            {
                if (airCabin.equals(AirCabin.FIRST)) 
                {
                    isAllowed = isAllowedCabinCode("F");
                }
                else if (airCabin.equals(AirCabin.BUSINESS)) 
                {
                    isAllowed = isAllowedCabinCode("B");
                }
                else if (airCabin.equals(AirCabin.ECONOMY)) 
                {
                    isAllowed = isAllowedCabinCode("E");
                }
                else if (airCabin.equals(AirCabin.ECONOMY_RESTRICTED)) 
                {
                    isAllowed = isAllowedCabinCode("R");
                }
                else if (airCabin.equals(AirCabin.ECONOMY_PREMIUM)) 
                {
                    // Premium economy is checked against the N code, which comes from
                    // SITE_ALLOW_NEW_ECO.
                    isAllowed = isAllowedCabinCode("N");
                }
            }
        }
        
        return isAllowed;
    }
    
    /** The allowed cities */
    private Set<String> m_allowedCities = null;
    
    /**
     * Checks whether a connecting city is allowed for this site
     * @param p_connectingCity the connecting city
     * @return whether a connecting city is allowed for this site
     */
    public boolean isAllowedConnectingCity(String p_connectingCity)
    {
        // Cities are loaded on first use. If loading returns null, the cache stays null and the
        // next call loads again.
        if (m_allowedCities == null)
        {
            m_allowedCities = loadAllowedCities();
        }
        
        return isCodeInSet(m_allowedCities, p_connectingCity, true);
    }

    /**
     * Loads the allowed cities for this site
     * @return the allowed cities for this site
     */
    private Set<String> loadAllowedCities()
    {
        Boolean areAllowedCities = FareDatabaseHandler.getBooleanParameter(m_siteContext, "SITE_SITE_CITIES_EXIST");
        
        // When the site flag is missing or false, an empty set is returned rather than null.
        if (areAllowedCities != null && areAllowedCities.booleanValue())
        {
            Set<String> allowedCities = null;
            try
            {
                String [] args = {m_siteContext.getSiteId()};
                Result res = FareDatabaseHandler.callProcedure("PLSiteCityCode2", args);
                // When the procedure returns no rows, allowedCities stays null.
                if (res != null && res.getCount() > 0)
                {
                    allowedCities = new HashSet<String>();
                    while (res.next())
                    {
                        // The city code is taken from the second column of each row.
                        allowedCities.add(res.getString(2));
                    }
                }
                
            }
            catch (Exception exc)
            {
                // The exception is logged and not rethrown, and the method goes on to return
                // allowedCities as it stands.
                s_logger.error("Exception occurred during the load of the allowed cities", exc);
            }
            
            return allowedCities;
        }
        else
        {
            return new HashSet<String>(0);
        }
    }
    
    /**
     * Says if the specified GlobalDirectionIndicatorEnum is a valid one
     * @param p_globalDirectionIndicator enum {@link GlobalDirectionIndicatorEnum} representing  the type of global indicator to be 
     * checked for validity.
     * @return always {@code true}
     */
    public boolean isValidGlobalDirectionIndicator(GlobalDirectionIndicatorEnum p_globalDirectionIndicator)
    {
        // Every global direction indicator, including null, is accepted.
        return true;
    }
    
    /**
     * Checks whether the airline post filtering is activated for this site
     * @return whether the airline post filtering is activated, {@code false} if not configured
     */
    public boolean isPostFilteringActivated()
    {
        // The parameter is read once. A missing value is stored as false so that it is not read
        // again.
        if (m_isPostFilteringActivated == null)
        {
            m_isPostFilteringActivated = FareDatabaseHandler.getBooleanParameter(m_siteContext, "SITE_SD_AIRL_FILTER_ACTIV");
            if(m_isPostFilteringActivated == null)
            {
            	m_isPostFilteringActivated = Boolean.FALSE;
            }
        }
        return m_isPostFilteringActivated;
    }
    
    /**
     * Checks whether waitlisted legs are allowed
     * @return whether waitlisted legs are allowed
     */
    public boolean isIncludeWaitlistAllowed()
    {
    	// This is read from the site parameters on every call and is not cached.
    	return Boolean.TRUE.equals(FareDatabaseHandler.getBooleanParameter(m_siteContext, "SITE_ALLOW_WAITLIST"));
    }
}
