package com.dalrotia.ocg.standard.business.riogrande.profile;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.profile.manager.ProfileHandle;
import com.dalrotia.ocg.standard.business.profileservices.ProfileManagerFacade;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.Log;

/**
 * This is the client you should use to get information from user profile. It
 * stores the site context and the identifier of the user profile.
 */

public class ProfileClient {
	/** The m_profile manager. */
	private ProfileManagerFacade m_profileManager = null;

	/** The m_site context. */
	private SiteContext m_siteContext = null;

	/** The m_profile handle. */
	private ProfileHandle m_profileHandle;

	private static final String PROFILEMANAGER_COMPONENT_NAME = "com.dalrotia.ocg.standard.business.profile.manager.ProfileManager";
	

	/**
	 * This is the constructor used to initialize profile client with siteContext and profile handle.
	 * 
	 * @param siteContext - the Site context 
	 * @param profileHandle - ProfileID associated with user profile
	 */
	public ProfileClient(SiteContext siteContext, ProfileHandle profileHandle) {
		m_siteContext = siteContext;
		m_profileHandle = profileHandle;
	}

	/** 
	 * Gets the traveler list from profile information.
	 * 
	 * @return the traveler list information from profile
	 */
	public DataList getTravellerList() {
		DataList travellerList = new DataList();
		// Without a handle no lookup is attempted; the caller gets an empty list, never null.
		if (getProfileHandle() == null) {
			return travellerList;
		}
		DataMap profileMap = null;
		try {
			// A new facade is built on every call and stored in m_profileManager, so the field
			// holds the one from the latest call.
			m_profileManager = new ProfileManagerFacade(getSiteContext());
			profileMap = m_profileManager.get(getProfileHandle(), getSiteContext());
		} catch (Exception ex) {
			// Any failure while reading the profile is logged and turns into an empty list instead
			// of propagating to the caller.
			Log.error(this, "Problem in getting profile information", ex);
			return travellerList;
		}
		// An empty profile map yields an empty list without building a traveller.
		if (!profileMap.isEmpty()) {
			travellerList = new ProfileTravellerList().getTravellerList(profileMap);
		}
		return travellerList;
	}

	/** 
	 * Gets the site context.
	 * 
	 * @return the site context
	 */
	private SiteContext getSiteContext() {
		// A null context is only logged; null is still returned to the caller.
		if (m_siteContext == null) {
			Log.error(this, "Site Context is null");
		}
		return m_siteContext;
	}

	/** 
	 * Gets the profile handle.
	 * 
	 * @return the profile handle
	 */
	private ProfileHandle getProfileHandle() {
		if (m_profileHandle == null) {
			Log.warning(this, "ProfileHandle is null");
		}
		return m_profileHandle;
	}
}
