/*
 * Holds the availability settings limits shared by the fare driven flows and leaves the maximum
 * numbers to subclasses. The allowed cabins are worked out once per instance. The first call to
 * isAllowedProductClassEnum fills a set from site parameters, and every later call only looks it
 * up, so that instance never sees a parameter changed afterwards. Requested product class checks
 * use the same lookup after making sure the class is a cabin with a value.
 */
package com.dalrotia.ocg.standard.business.faredriven.validation.settings;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.air.RequestedCabin;
import com.dalrotia.ocg.objectmodel.common.journey.GlobalDirectionIndicatorEnum;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedProductClass;
import com.dalrotia.ocg.standard.business.common.objectmodel.air.AirCabinHelper;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;
import com.dalrotia.ocg.standard.business.middleware.validation.settings.availability.AbstractAvailabilitySettingsValidationFeatures;
import com.dalrotia.ocg.util.dictionary.DataList;

import java.util.HashSet;
import java.util.Set;

/**
 * Base of the availability settings limits of the fare driven flows: the flows give the maximum
 * numbers; the cabins allowed are those of the SL_RG_ALLOWED_CABIN_LIST list when the site uses
 * the back end cabins (SITE_USE_BACKEND_CABIN), else those its SITE_ALLOW_... parameters allow.
 */
public abstract class AbstractFareDrivenAvailabilitySettingsValidationFeatures extends
        AbstractAvailabilitySettingsValidationFeatures
{
    /** The cabin codes and the site parameters that allow them. */
    private static final String[][] ALLOWED_CABIN_PARAMETERS = { {"F", "SITE_ALLOW_FIRST"}, {"B", "SITE_ALLOW_BUS"},
        {"E", "SITE_ALLOW_ECO"}, {"N", "SITE_ALLOW_NEW_ECO"}, {"R", "SITE_ALLOW_ECO_REST"}};

    /** The suppliers the site restricts the search to, read on first use by the flows. */
    protected Set m_configuredIncludedSuppliers;

    /** The product classes (cabins) allowed, filled on first use. */
    protected Set m_allowedProductClassEnumSet;

    /** @param siteContext the site */
    protected AbstractFareDrivenAvailabilitySettingsValidationFeatures(SiteContext siteContext)
    {
        super(siteContext);
    }

    /** @return the maximum number of service levels */
    public abstract int getMaxNumberOfServiceLevels();

    /** {@inheritDoc} Any given indicator. */
    public boolean isValidGlobalDirectionIndicator(GlobalDirectionIndicatorEnum globalDirectionIndicator)
    {
        // Any non-null indicator passes; only a missing one is refused.
        return globalDirectionIndicator != null;
    }

    /** {@inheritDoc} */
    public boolean isPostFilteringActivated()
    {
        return false;
    }

    /** {@inheritDoc} Read from SITE_ALLOW_WAITLIST. */
    public boolean isIncludeWaitlistAllowed()
    {
        // Boolean.TRUE.equals reads a missing or null parameter as false, so waitlist is refused
        // unless the site sets it to true; every site flag below is read the same way.
        return Boolean.TRUE.equals(FareDatabaseHandler.getBooleanParameter(m_siteContext, "SITE_ALLOW_WAITLIST"));
    }

    /**
     * @param requestedProductClass a requested product class
     * @return whether it is a cabin the site allows
     */
    public boolean isAllowedRequestedProductClass(RequestedProductClass requestedProductClass)
    {
        // A product class of another kind, or a cabin with no value, is refused before the set is
        // consulted, so the cast is only reached for a RequestedCabin.
        return requestedProductClass instanceof RequestedCabin && ((RequestedCabin) requestedProductClass).getAirCabin() != null
            && isAllowedProductClassEnum(((RequestedCabin) requestedProductClass).getAirCabin());
    }

    /**
     * @param productClass a product class (cabin)
     * @return whether the site allows it
     */
    public boolean isAllowedProductClassEnum(com.dalrotia.ocg.objectmodel.lang.Enum productClass)
    {
        // Null means not yet filled. An empty set after filling means every cabin is refused.
        if (m_allowedProductClassEnumSet == null)
        {
            initAllowedProductClassEnumSet();
        }
        return m_allowedProductClassEnumSet.contains(productClass);
    }

    /** Fills the set of the allowed product classes. */
    protected void initAllowedProductClassEnumSet()
    {
        Set allowed = new HashSet();
        // The two sources are never mixed: with the back end flag true only the list counts, and
        // the SITE_ALLOW_ flags are ignored.
        if (Boolean.TRUE.equals(FareDatabaseHandler.getBooleanParameter(m_siteContext, "SITE_USE_BACKEND_CABIN")))
        {
            DataList cabins = FareDatabaseHandler.getList(m_siteContext, "SL_RG_ALLOWED_CABIN_LIST");
            // A missing list leaves the set empty, so no cabin is allowed.
            for (int i = 0; cabins != null && i < cabins.size(); i++)
            {
                // The first column of each row is taken as the cabin code and turned into the
                // object model cabin.
                allowed.add(AirCabinHelper.toObjectModelAirCabin(cabins.getDataListAt(i).getStringAt(0)));
            }
        }
        else
        {
            for (int i = 0; i < ALLOWED_CABIN_PARAMETERS.length; i++)
            {
                // For example, with only SITE_ALLOW_FIRST and SITE_ALLOW_ECO true, the set holds
                // the cabins for F and E, and a requested business cabin is refused.
                if (Boolean.TRUE.equals(FareDatabaseHandler.getBooleanParameter(m_siteContext, ALLOWED_CABIN_PARAMETERS[i][1])))
                {
                    allowed.add(AirCabinHelper.toObjectModelAirCabin(ALLOWED_CABIN_PARAMETERS[i][0]));
                }
            }
        }
        // Assigned only after the loop, so the field goes from null straight to the finished set.
        m_allowedProductClassEnumSet = allowed;
    }
}
