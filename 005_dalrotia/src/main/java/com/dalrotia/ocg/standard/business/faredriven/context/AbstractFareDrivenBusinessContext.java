package com.dalrotia.ocg.standard.business.faredriven.context;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.middleware.decode.DecodeCache;

import java.rmi.RemoteException;

/**
 * This base class acts as a control point for Business Context implementations.
 *
 */
public abstract class AbstractFareDrivenBusinessContext implements FareDrivenBusinessContext {

	protected final SiteContext m_siteContext;
	protected final String m_siteId;
	protected final FareDrivenSiteSettings m_siteSettings;

	protected DecodeCache m_decodeCache;

	private static final Logger s_logger = LoggerFactory.getLogger(AbstractFareDrivenBusinessContext.class);

	/**
	 * Constructs a new business context
	 * 
	 * @param siteContext
	 *            the internal site context.
	 * @param settings
	 *            the fare driven site settings.
	 * @param decodeCache
	 *            the decode cache.
	 */
	protected AbstractFareDrivenBusinessContext(SiteContext siteContext, FareDrivenSiteSettings settings,
		DecodeCache decodeCache) {
		/* Callers must provide the SiteContext and DecodeCache object */
		this.m_siteContext = siteContext;
		this.m_decodeCache = decodeCache;
		// Computed once here, so getSiteCode never calls the site context again. A null
		// siteContext throws NullPointerException from getSiteId, because only RemoteException is
		// caught there.
		this.m_siteId = getSiteId(siteContext);
		this.m_siteSettings = settings;
	}

	public DecodeCache getDecodeCache() {
		return m_decodeCache;
	}

	/**
	 * Returns the site code.
	 * 
	 * @return the site code.
	 */
	public String getSiteCode() {
		return m_siteId;
	}

	/**
	 * Returns the settings.
	 * 
	 * @return the settings.
	 */
	public FareDrivenSiteSettings settings() {
		return m_siteSettings;
	}

	/**
	 * Obtain the internal site context.
	 * 
	 * @return the internal site context.
	 */
	public SiteContext getSiteContext() {
		return m_siteContext;
	}

    /**
     * Tries to extract the site id out of a SiteContext, and handles all error cases.
     * 
     * @return the Site Id if found, the "unknown site id" value if not.
     */
    /* package */static String getSiteId(SiteContext siteContext) {
        // Fallback site id, returned when the remote lookup fails.
        String siteId = "XDEFXDEF";
        try {
            siteId = siteContext.getSiteId();
        } catch (RemoteException remoteExc) {
            // The failure is logged and the default kept, so building a business context never
            // fails on this lookup.
            s_logger.error("Unexpected SiteContext exception when trying to access the site id." + " (defaulting to '"
                    + siteId + "')", remoteExc);
        }
        return siteId;
    }
}
