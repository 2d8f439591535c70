package com.dalrotia.ocg.standard.business.faredriven.context;

/**
 * Fare Driven specific object providing access to various settings. Used as a
 * Holder for accessor..
 * 
 */
public interface FareDrivenSiteSettingsAccess {
    /**
     * Returns the settings.
     * 
     * @return the settings.
     */
    FareDrivenSiteSettings settings();
}
