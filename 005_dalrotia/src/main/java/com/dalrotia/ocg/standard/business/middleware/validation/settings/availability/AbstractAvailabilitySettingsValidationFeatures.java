/*
 * Base of the availability features of a site. It loads the site's excluded and restricted
 * supplier lists through AirlineFilterTool on first request and keeps them in fields for later
 * calls. It also checks the form of alliance codes and gives subclasses a membership test that
 * falls back to a given answer when no codes are configured. Each features object keeps its own
 * cache, so the lists are loaded once per object as long as the load returns a non-null set.
 */
package com.dalrotia.ocg.standard.business.middleware.validation.settings.availability;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.farecommon.filter.AirlineFilterTool;
import com.dalrotia.ocg.standard.business.middleware.validation.AbstractValidationFeatures;

import java.util.Set;

/**
 * Base of the availability settings features: the restricted and excluded supplier lists of
 * the site, read once.
 */
public abstract class AbstractAvailabilitySettingsValidationFeatures extends AbstractValidationFeatures
        implements AvailabilitySettingsValidationFeatures
{
    /** The logger. */
    protected static final Logger s_logger = LoggerFactory.getLogger(AbstractAvailabilitySettingsValidationFeatures.class);

    /** Whether the airline post filtering of the site is activated, read on first use. */
    protected Boolean m_isPostFilteringActivated;

    /** The suppliers the site excludes, read on first use. */
    protected Set m_configuredExcludedSuppliers;

    /** The suppliers the site restricts the availability to, read on first use. */
    protected Set m_configuredRestrictedSuppliers;

    /** @param siteContext the site */
    protected AbstractAvailabilitySettingsValidationFeatures(SiteContext siteContext)
    {
        super(siteContext);
    }

    /** {@inheritDoc} */
    public Set getConfiguredExcludedSuppliers()
    {
        // Null marks "not loaded yet"; if the load returns null, the next call loads again.
        if (m_configuredExcludedSuppliers == null)
        {
            m_configuredExcludedSuppliers = AirlineFilterTool.loadAirlineSet(m_siteContext, null, null, null,
                "SITE_EXCLUDE_AIRLINES_LST");
        }
        return m_configuredExcludedSuppliers;
    }

    /** {@inheritDoc} An alliance code is a star and a letter or digit. */
    public boolean isValidSuppliersAlliance(String allianceCode)
    {
        // String.matches must match the whole string: "*A" passes, while "*AB", "A" and null fail.
        return allianceCode != null && allianceCode.matches("\\*[A-Za-z0-9]");
    }

    /**
     * @param codes the codes, null or empty when the site configures none
     * @param code the code to look for
     * @param resultIfNoCodes the answer when no code is configured
     * @return whether the code is among the codes, or resultIfNoCodes when there are none
     */
    protected boolean isCodeInSet(Set<String> codes, String code, boolean resultIfNoCodes)
    {
        // A null set and an empty set are treated alike. With no codes, resultIfNoCodes decides;
        // otherwise {"AF"} with "BA" gives false.
        if (codes == null || codes.isEmpty())
        {
            return resultIfNoCodes;
        }
        return codes.contains(code);
    }

    /** {@inheritDoc} */
    public Set getConfiguredRestrictedSuppliers()
    {
        if (m_configuredRestrictedSuppliers == null)
        {
            // The same load-once pattern as the excluded list, read from the site's restricted
            // list key.
            m_configuredRestrictedSuppliers = AirlineFilterTool.loadAirlineSet(m_siteContext, null, null, null,
                "SITE_REST_AIRLINES_LST");
        }
        return m_configuredRestrictedSuppliers;
    }
}
