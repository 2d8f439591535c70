/*
 * Answers site-level fare-driven setting queries by forwarding each one to a wrapped Settings
 * object given at construction. No value is cached, so every getter reflects the wrapped object's
 * state at the moment of the call.
 */
package com.dalrotia.ocg.standard.business.faredriven.context;

import com.dalrotia.ocg.standard.business.farecommon.Settings;
import com.dalrotia.ocg.standard.business.farecommon.context.SiteSettings;

/**
 * Class providing Fare Driven site setting informations.
 */
public class FareDrivenSiteSettings implements SiteSettings {
    /**
     * Protected, so subclasses can read or replace the wrapped settings that every getter below
     * reads.
     */
    protected Settings m_settings;

    /**
     * Constructor.
     * 
     * @param settings
     *            input settings element.
     */
    public FareDrivenSiteSettings(Settings settings) {
        // Stored as given without a null check; a null Settings makes each getter throw
        // NullPointerException on first use.
        this.m_settings = settings;
    }

    /**
     * Delegates to the underlying settings.
     */
    public boolean isUseCrossBorder() {
        return m_settings.isUseCrossBorder();
    }

    /**
     * @see com.dalrotia.ocg.standard.business.farecommon.context.SiteSettings#isMarkupAndDiscountFromRules()
     */
    @Override
    public boolean isMarkupAndDiscountFromRules() {
        return m_settings.isMarkupAndDiscountFromRules();
    }

    /**
     * @see com.dalrotia.ocg.standard.business.farecommon.context.SiteSettings#isMarkupDiscountAllowed()
     */
    @Override
    public boolean isMarkupDiscountAllowed() {
        return m_settings.isMarkupDiscountAllowed();
    }

    /**
     * Delegates to the underlying settings.
     */
    public boolean isMarkupDiscountMultidestinationAllowed() {
        // Read separately from isMarkupDiscountAllowed; this class does not combine the two flags.
        return m_settings.isMarkupDiscountMultidestinationAllowed();
    }

    /**
     * @see com.dalrotia.ocg.standard.business.farecommon.context.SiteSettings#isFQinterfaceSiteParameter()
     */
    @Override
    public boolean isFQinterfaceSiteParameter() {
        return m_settings.isFQinterfaceSiteParameter();
    }
}
