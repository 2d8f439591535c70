package com.dalrotia.ocg.standard.business.flexpricer.cache;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.sitecontext.ParameterContext;
import com.dalrotia.ocg.standard.business.fare.CommonMessages;
import com.dalrotia.ocg.standard.business.farecommon.entity.Panel;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;
import com.dalrotia.ocg.standard.business.flexpricer.FlexPricerProperties;
import com.dalrotia.ocg.util.log.FunctionalLogger;

import java.io.Serializable;
import java.util.MissingResourceException;

import org.apache.commons.collections.map.LRUMap;

/**
 * Cache implementation used to manage Flex Pricer requests and carry out low-level caching on
 * receptions of responses of the API.
 * 
 * @see FlexPricerRequestIdentifier
 * @see FlexPricerTimeStampedPanel
 * 
 */
public class FlexPricerResponseCache implements Serializable
{
    private static final long serialVersionUID = 1L;

    private static final Logger s_logger =
        LoggerFactory.getLogger(FlexPricerResponseCache.class);

    /**
     * Only when this is true are the two maps created. Otherwise they stay null.
     */
    private boolean m_isLowLevelCacheActivated = false;

    // Caches which will contain, respectively, undecoded panels from Upsell panels responses of
    //   Flex Pricer API and from Calendar panels responses.
    private LRUMap m_upsellPanelCache = null;
    private LRUMap m_calendarCache = null;

    // Values representing the times of life (in seconds) of the different existing type of
    //   cached elements.
    private long m_timeToLiveForACachedCalendarPanel;
    private long m_timeToLiveForACachedUpsellPanel;

    /**
     * Constructor of the low-level cache object. This object contains all the in-memory data of
     * this framework.
     * 
     * @param isLowLevelCacheEnabled indicator of the activation of the low-level cache (according to
     *            active application and customer's site parameters).
     * @param maxCachedCalendars capacity of the cache of calendar requests.
     * @param maxCachedUpsellPanels capacity of the cache of upsell requests.
     * @param timeToLiveForACachedCalendarPanel time of validity (in seconds) for a calendar panel in
     *            cache
     * @param timeToLiveForACachedUpsellPanel time of validity (in seconds) for an upsell panel in
     *            cache.
     */
    FlexPricerResponseCache(final boolean isLowLevelCacheEnabled, 
        final int maxCachedCalendars, final int maxCachedUpsellPanels,
        final long timeToLiveForACachedCalendarPanel, final long timeToLiveForACachedUpsellPanel)
    {
        // If the low-level cache should be enabled, initialize it.
        if (isLowLevelCacheEnabled)
        {
            // LRUMap evicts the least recently used entry once it is full. Its constructor rejects
            // a size below 1, so a site capacity of 0 or less fails here. LRUMap is not
            // synchronized.
            m_upsellPanelCache = new LRUMap(maxCachedUpsellPanels);
            m_calendarCache = new LRUMap(maxCachedCalendars);

            // These values are in seconds. FlexPricerTimeStampedPanel converts them to
            // milliseconds.
            m_timeToLiveForACachedCalendarPanel = timeToLiveForACachedCalendarPanel;
            m_timeToLiveForACachedUpsellPanel = timeToLiveForACachedUpsellPanel;

            m_isLowLevelCacheActivated = true;
        }
    }

    /**
     * Method to create the low-level cache for the Flex Pricer API. This method will choose if the
     * framework is activated, and in that case, its size, time of life of the different elements
     * and the maximal capacity of the cache.
     * 
     * @param pContext Parameter Context used to gather the user's requirements.
     * @return a FlexPricerResponseCache object containing the requested parameters and reference.
     */
    public static FlexPricerResponseCache createFlexPricerResponseCache(final ParameterContext pContext)
    {
        // Variables which will be filled with the cache's and element's parameters.
        boolean isLowLevelCacheEnabled = false;

        // These -1 placeholders reach the constructor only when the cache is disabled, and the
        // constructor then ignores them.
        int maxCachedCalendarPanels = -1;
        int maxCachedUpsellPanels = -1;
        long timeToLiveForACachedCalendarPanel = -1;
        long timeToLiveForACachedUpsellPanel = -1;

        // Try to read the parameters linked to the cache activation and sizes. If some parameters
        // are missing, the cache is not activated. Else, use the read parameters, but in any case,
        // stay within the borders determined by the properties of the framework.
        try
        {
            // The application-level switch gates the site one. SITE_FP_CACHE_ON is read only when
            // the application allows the cache.
            if (FlexPricerProperties.isFlexPricerLowLevelCacheActivatedForApplication())
            {
                isLowLevelCacheEnabled =
                    FareDatabaseHandler.getBooleanParameter(pContext, "SITE_FP_CACHE_ON");
            }

            if (isLowLevelCacheEnabled)
            {
                maxCachedCalendarPanels =
                    FareDatabaseHandler.getIntegerParameter(pContext, "SITE_FP_CACHE_MAX_CAL");

                maxCachedUpsellPanels =
                    FareDatabaseHandler.getIntegerParameter(pContext, "SITE_FP_CACHE_MAX_UP");

                // The site value is capped by the framework property. For example, a site value of
                // 500 with a property of 200 gives a capacity of 200. A smaller site value is kept
                // as it is.
                maxCachedCalendarPanels =
                    Math.min(maxCachedCalendarPanels,
                        FlexPricerProperties.getFlexPricerLowLevelCacheMaxCal());

                maxCachedUpsellPanels =
                    Math.min(maxCachedUpsellPanels,
                        FlexPricerProperties.getFlexPricerLowLevelCacheMaxUp());

                timeToLiveForACachedCalendarPanel =
                    FareDatabaseHandler.getIntegerParameter(pContext, "SITE_FP_CACHE_TTL_CAL").longValue();

                timeToLiveForACachedUpsellPanel =
                    FareDatabaseHandler.getIntegerParameter(pContext, "SITE_FP_CACHE_TTL_UP").longValue();

                // The same capping applies to lifetimes. For example, a site TTL of 600 s with a
                // property of 300 gives 300 s.
                timeToLiveForACachedCalendarPanel =
                    Math.min(timeToLiveForACachedCalendarPanel,
                        FlexPricerProperties.getFlexPricerLowLevelCacheTimeToLiveCal());

                timeToLiveForACachedUpsellPanel =
                    Math.min(timeToLiveForACachedUpsellPanel,
                        FlexPricerProperties.getFlexPricerLowLevelCacheTimeToLiveUp());
            }
        }
        catch (final MissingResourceException mre)
        {
            // In this case, there was an error on the parameters and as a result, the cache will
            // not be activated.
            FunctionalLogger.log(FlexPricerResponseCache.class,
                6, "FlexPricer",
                CommonMessages.ERROR_CLIENT_SITE_CONFIGURATION,
                "Missing some site parameters for the configuration of the FlexPricer low-level cache.");
            // One missing parameter disables the whole cache, even if earlier ones were read. Only
            // MissingResourceException is caught here, so other exceptions propagate to the
            // caller.
            isLowLevelCacheEnabled = false;
        }

        // 'Traces' of the activation of the cache are showed:
        if (isLowLevelCacheEnabled && s_logger.isInfoEnabled())
        {
            s_logger.info("FLEXPRICER LOW-LEVEL CACHE ACTIVATED, with capacities: "
                + maxCachedCalendarPanels + " calendars and " + maxCachedUpsellPanels
                + " upsell panels.");
        }

        // Creation and return of the cache with the gather parameters.

        return new FlexPricerResponseCache(isLowLevelCacheEnabled, maxCachedCalendarPanels,
                maxCachedUpsellPanels, timeToLiveForACachedCalendarPanel,
                timeToLiveForACachedUpsellPanel);
    }

    /**
     * Return the activation of the inner in-memory structures for the storage of Flex Pricer
     * contents at the level of the current application and site.
     * 
     * @return a <code>boolean</code> indicating the use of the low-level cache.
     */
    public boolean isCacheActivated()
    {
        return m_isLowLevelCacheActivated;
    }

    /**
     * Returns a non-decoded Flex Pricer response from the cache, if there is such a still valid
     * Panel in cache. In order to find the Flex Pricer in the cache, the request has to be the
     * exactly same.
     * 
     * @param requestKey FlexPricerRequestIdentifier object used to find the element in the cache.
     * @return a <code>Flex Pricer Panel</code> object containing the undecoded panel contents, or
     *         <code>null</code> if no valid element is cached.
     */
    public final Panel getFlexPricerPanel(final FlexPricerRequestIdentifier requestKey)
    {
        // Select the cache that is linked to the flex pricer request type.
        Panel flexPricerPanel = null;
        FlexPricerTimeStampedPanel cachedResponse = null;
        long timeToLive = 0;
        // Type 1 selects the upsell cache and type 2 the calendar cache. Any other type is never
        // cached, so the lookup returns null.
        switch (m_isLowLevelCacheActivated ? requestKey.getFlexPricerRequestType() : 0)
        {
            case 1:
            {
                // LRUMap.get also marks the entry as most recently used, so even reads change the
                // map's order.
                cachedResponse = (FlexPricerTimeStampedPanel) m_upsellPanelCache.get(requestKey);
                timeToLive = m_timeToLiveForACachedUpsellPanel;
                break;
            }
            case 2:
            {
                cachedResponse = (FlexPricerTimeStampedPanel) m_calendarCache.get(requestKey);
                timeToLive = m_timeToLiveForACachedCalendarPanel;
                break;
            }
            default:
            {
                break;
            }
        }

        // The only elements stored are non-decoded. We only test the validity of the response,
        // and use the inner element if it's a valid one.
        if (isResponseNotNullAndValid(cachedResponse, timeToLive))
        {
            // Expired entries are not removed here. They stay until LRU eviction or until a new
            // response is registered under an equal key.
            flexPricerPanel = cachedResponse.getUndecodedPanel();
        }

        return flexPricerPanel;
    }

    private boolean isResponseNotNullAndValid(final FlexPricerTimeStampedPanel cachedResponse,
        final long timeOfValidityInSec)
    {
        boolean result = false;

        if (cachedResponse != null && cachedResponse.isResponseValid(timeOfValidityInSec))
        {
            result = true;
        }

        return result;
    }

    /**
     * Store the cache entry linked to the given request. The timestamp of the storage is made
     * here to consider the time of the registration as the instant of the response.
     * 
     * @param requestKey FlexPricerRequestIdentifier used to find the stored response.
     * @param panel Flex Pricer undecoded panel object with the inner elements.
     */
    public final void registerResponseInCache(final FlexPricerRequestIdentifier requestKey,
        final Panel panel)
    {
        // Select the used cache depending on the type of flexPricer Request.
        if (m_isLowLevelCacheActivated)
        {
            // The timestamp is taken at registration, so the lifetime counts from when the
            // response is stored.
            FlexPricerTimeStampedPanel timeStampedResponse = new FlexPricerTimeStampedPanel(panel);
            switch (requestKey.getFlexPricerRequestType())
            {
                case 1:
                {
                    // Putting an equal key replaces the old entry and restarts its lifetime.
                    m_upsellPanelCache.put(requestKey, timeStampedResponse);
                    break;
                }
                case 2:
                {
                    m_calendarCache.put(requestKey, timeStampedResponse);
                    break;
                }
                default:
                {
                    break;
                }
            }
        }
    }

    /**
     * Clears the cached calendars of the application.
     */
    public void clearCachedFlexPricerCalendarPanels()
    {
        // The maps are null when the cache is not activated.
        if (m_calendarCache != null)
        {
            m_calendarCache.clear();
        }
    }

    /**
     * Clears the cached Upsell responses of the application.
     */
    public void clearCachedFlexPricerUpsellPanels()
    {
        if (m_upsellPanelCache != null)
        {
            m_upsellPanelCache.clear();
        }
    }

    /**
     * Clears all the cached Flex Pricer responses of the application.
     */
    public void clear()
    {
        clearCachedFlexPricerCalendarPanels();
        clearCachedFlexPricerUpsellPanels();
    }

}
