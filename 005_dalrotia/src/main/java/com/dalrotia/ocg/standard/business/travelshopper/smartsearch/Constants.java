/*
 * Names of the site parameters that switch SmartSearch on and put it into debug mode.
 */
package com.dalrotia.ocg.standard.business.travelshopper.smartsearch;

/**
 * Constants for SmartSearch
 */
public class Constants {
    public static final String ENABLE_SMART_SEARCH = "SITE_SSCH_ENABLED";
    public static final String SSCH_DEBUG_MODE = "SITE_SSCH_DEBUG_MODE";
}
