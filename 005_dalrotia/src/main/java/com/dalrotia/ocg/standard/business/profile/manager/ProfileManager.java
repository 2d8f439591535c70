package com.dalrotia.ocg.standard.business.profile.manager;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * The profile manager service (service locator name "ProfileManager"): reads the user profiles.
 */
public interface ProfileManager
{
    /**
     * @param profileHandle the handle of the profile
     * @param siteContext the site context
     * @return the profile
     */
    DataMap get(ProfileHandle profileHandle, SiteContext siteContext);
}
