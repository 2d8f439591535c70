/*
 * Reads the server-level fare cache settings once, during class initialisation, and hands them to
 * the parent class, whose getters expose them. getInstance returns that single instance. The
 * private no-argument constructor fetches the configuration node under the fare cache root prefix
 * from ConfigurationFactory and passes it to the node constructor. That constructor reads six
 * keys, each with its own fallback. The fallbacks turn caching and overriding off, and turn write
 * throttling and round-trip caching on.
 */
package com.dalrotia.ocg.standard.business.farecommon.farecache.configuration;

import com.dalrotia.jcp.util.configuration.ConfigurationFactory;
import com.dalrotia.jcp.util.configuration.ConfigurationNode;

public class FareCacheConfiguration extends AbstractFareCacheConfiguration {
	/**
	 * Built eagerly, so the values are read once and kept in final fields; later changes to the
	 * configuration node are not seen by callers of getInstance.
	 */
	private final static FareCacheConfiguration s_instance =
		new FareCacheConfiguration();

	static final String ROOT_FARECACHE_PROPERTIES =
		"com.dalrotia.ocg.standard.business.fare.farecache";

	static final String IS_CACHING_ENABLED_KEY = "enabled";

	static final boolean __defaultIsEnabled = false;

	static final String IS_OVERRIDE_ALLOWED_KEY = "override.allowed";

	static final boolean __defaultIsOverrideAllowed = false;


    static final String IS_WRITE_THROTTLING_ACTIVATED_KEY = 
    "writethrottling.activated";
    /**
     * With throttling on by default, the parent getters apply the 5-day calendar range and the 0.5
     * ratio below; when throttling is off they return Integer.MAX_VALUE and 1.0 instead.
     */
    static final boolean __defaultIsWriteThrottlingActivated = true;
    static final String IS_WRITE_THROTTLING_RT_ALLOWED_KEY = 
        "writethrottling.roundtrip.allowed";
    static final boolean __defaultIsRoundTripAllowed = true;
    static final String WRITE_THROTTLING_CAL_MAX_RANGE_KEY = 
        "writethrottling.calendar.maxrangeindays";
    static final int __defaultWriteThrottlingCalendarMaxRangeInDays = 5;
    static final String WRITE_THROTTLING_CAL_MAX_RATIO_KEY =
        "writethrottling.calendar.maxratio";
    static final double __defaultWriteThrottlingCalendarMaxRatio = 0.5;

    
	public static FareCacheConfiguration getInstance()
	{
		return s_instance;
	}// getInstance()
	
	
	private FareCacheConfiguration()
	{
		this(
			ConfigurationFactory.getConfiguration(
			    ).getConfigurationNode(
			        ROOT_FARECACHE_PROPERTIES));
	}// FareCacheConfiguration()
	
	
	private FareCacheConfiguration(ConfigurationNode configNode)
	{
		// Each call's second argument is the fallback value handed to the configuration node, and
		// the argument order must match the parent constructor: enabled, override, throttling,
		// round trip, range, ratio.
		super(configNode.getBooleanProperty(
		        IS_CACHING_ENABLED_KEY, __defaultIsEnabled),
		    configNode.getBooleanProperty(
		        IS_OVERRIDE_ALLOWED_KEY, __defaultIsOverrideAllowed),
		    configNode.getBooleanProperty(
		        IS_WRITE_THROTTLING_ACTIVATED_KEY,
		        __defaultIsWriteThrottlingActivated),
		    configNode.getBooleanProperty(
		        IS_WRITE_THROTTLING_RT_ALLOWED_KEY,
		        __defaultIsRoundTripAllowed),
		    configNode.getIntProperty(
		        WRITE_THROTTLING_CAL_MAX_RANGE_KEY,
		        __defaultWriteThrottlingCalendarMaxRangeInDays),
		    configNode.getDoubleProperty(
		        WRITE_THROTTLING_CAL_MAX_RATIO_KEY,
		        __defaultWriteThrottlingCalendarMaxRatio));
	}// FareCacheConfiguration(...)

 	
}// class FareCacheConfiguration
