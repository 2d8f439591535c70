/*
 * Locates the profile manager service once, in the constructor, and forwards every get call to it
 * with the same handle and site context. A failed lookup surfaces as ServiceLocatorException from
 * the constructor, so a facade never exists without its service, and one facade can serve many
 * reads with no further lookups.
 */
package com.dalrotia.ocg.standard.business.profileservices;

import com.dalrotia.ocg.framework.servicelocator.ServiceLocator;
import com.dalrotia.ocg.framework.servicelocator.ServiceLocatorException;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.ServiceNames;
import com.dalrotia.ocg.standard.business.profile.manager.ProfileHandle;
import com.dalrotia.ocg.standard.business.profile.manager.ProfileManager;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Gives the business processes the profile manager service, located by its service name.
 */
public class ProfileManagerFacade
{
    private final ProfileManager m_profileManager;

    /**
     * @param siteContext the site context of the request
     * @throws ServiceLocatorException if the profile manager service cannot be located
     */
    public ProfileManagerFacade(SiteContext siteContext) throws ServiceLocatorException
    {
        // The located object is cast without a check; a service registered under this name that is
        // not a ProfileManager throws ClassCastException here.
        m_profileManager = (ProfileManager) ServiceLocator.locateService(ServiceNames.PROFILE_MANAGER_SERVICE);
    }

    /**
     * @param profileHandle the handle of the profile
     * @param siteContext the site context
     * @return the profile
     */
    public DataMap get(ProfileHandle profileHandle, SiteContext siteContext)
    {
        return m_profileManager.get(profileHandle, siteContext);
    }
}
