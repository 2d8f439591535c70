/*
 * Reads the FlexPricer settings once, in a static initializer, and exposes them through a public
 * constant and static getters. The decoding policy, the low-level cache switch, and the capacity
 * and time-to-live of cached calendar and upsell panels are all looked up under one configuration
 * node. A default applies whenever a key is absent. Because the values are static finals set at
 * class load, later configuration changes are not seen until the class is loaded again.
 */
package com.dalrotia.ocg.standard.business.flexpricer;

import com.dalrotia.jcp.util.configuration.ConfigurationFactory;
import com.dalrotia.jcp.util.configuration.ConfigurationNode;

/**
 * Contains config values used for FlexPricer app.
 */
public class FlexPricerProperties {

    /**
     * Keys are relative to the flexpricer node fetched in the static block, so this one resolves
     * inside that node, not at the configuration root.
     */
    private static final String PATH_FP_CACHE_ENABLED = "LowLevelCache.enabled";

    private static final String PATH_FP_CACHE_CALENDAR_CAPACITY = "LowLevelCache.calendarPanelSettings.maxCachedPanels";

    private static final String PATH_FP_CACHE_CALENDAR_TIME_TO_LIVE = "LowLevelCache.calendarPanelSettings.timeToLive";

    private static final String PATH_FP_CACHE_UPSELL_CAPACITY = "LowLevelCache.upsellPanelSettings.maxCachedPanels";

    private static final String PATH_FP_CACHE_UPSELL_TIME_TO_LIVE = "LowLevelCache.upsellPanelSettings.timeToLive";

    /**
     * True when the "decoding" setting is absent or exactly "discard"; any other value keeps the
     * decoding info.
     */
    public static final boolean s_discardDecodingInfo;

    private static final boolean s_isFlexPricerLowLevelCacheActivatedForApplication;

    private static final int s_flexPricerLowLevelCacheMaxCal;
    private static final int s_flexPricerLowLevelCacheTimeToLiveCal;

    private static final int s_flexPricerLowLevelCacheMaxUp;
    private static final int s_flexPricerLowLevelCacheTimeToLiveUp;

    static
    {
        final ConfigurationNode configNode = ConfigurationFactory.getConfiguration()
            .getConfigurationNode("com.dalrotia.ocg.standard.business.fare.flexpricer");

        // The comparison is case-sensitive, so "Discard" or "keep" both keep the decoding info.
        final String decodeSavingPolicyStr = configNode.getStringProperty("decoding", "discard");
        //keep or discard decoding info, according to config parameter
        s_discardDecodingInfo = "discard".equals(decodeSavingPolicyStr);

        final String flexPricerLowLevelCacheActivationStr = configNode
            .getStringProperty(PATH_FP_CACHE_ENABLED, "false");
        // Boolean.valueOf ignores case and gives false for anything but "true", so a value such as
        // "yes" leaves the cache off.
        s_isFlexPricerLowLevelCacheActivatedForApplication = Boolean
            .valueOf(flexPricerLowLevelCacheActivationStr);

        final String flexPricerLowLevelCacheMaxCalStr = configNode
            .getStringProperty(PATH_FP_CACHE_CALENDAR_CAPACITY, "4");
        // A non-numeric value makes parseInt throw during static initialization, so class loading
        // fails and every later use of this class fails too; the same holds for the three parses
        // below.
        s_flexPricerLowLevelCacheMaxCal = Integer.parseInt(flexPricerLowLevelCacheMaxCalStr);

        final String flexPricerLowLevelCacheTimeToLiveCalStr = configNode
            .getStringProperty(PATH_FP_CACHE_CALENDAR_TIME_TO_LIVE, "1800");
        s_flexPricerLowLevelCacheTimeToLiveCal = Integer
            .parseInt(flexPricerLowLevelCacheTimeToLiveCalStr);

        final String flexPricerLowLevelCacheMaxUpStr = configNode
            .getStringProperty(PATH_FP_CACHE_UPSELL_CAPACITY, "8");
        s_flexPricerLowLevelCacheMaxUp = Integer.parseInt(flexPricerLowLevelCacheMaxUpStr);

        // The upsell default of 600 is a third of the calendar default of 1800, so upsell panels
        // expire sooner unless configured otherwise.
        final String flexPricerLowLevelCacheTimeToLiveUpStr = configNode
            .getStringProperty(PATH_FP_CACHE_UPSELL_TIME_TO_LIVE, "600");
        s_flexPricerLowLevelCacheTimeToLiveUp = Integer
            .parseInt(flexPricerLowLevelCacheTimeToLiveUpStr);
    }

    public static int getFlexPricerLowLevelCacheMaxCal()
    {
        return s_flexPricerLowLevelCacheMaxCal;
    }

    public static int getFlexPricerLowLevelCacheMaxUp()
    {
        return s_flexPricerLowLevelCacheMaxUp;
    }

    public static int getFlexPricerLowLevelCacheTimeToLiveCal()
    {
        return s_flexPricerLowLevelCacheTimeToLiveCal;
    }

    public static int getFlexPricerLowLevelCacheTimeToLiveUp()
    {
        return s_flexPricerLowLevelCacheTimeToLiveUp;
    }

    /**
     * Telling if low level cache policy is activated for this application.
     * 
     * @return true if caching is activated, else false.
     */
    public static boolean isFlexPricerLowLevelCacheActivatedForApplication()
    {
        return s_isFlexPricerLowLevelCacheActivatedForApplication;
    }

    /**
     * Empty private constructor.
     */
    private FlexPricerProperties()
    {
        // no need to instantiate
    }
}
