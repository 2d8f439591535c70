/*
 * Exposes MasterPricer-specific switches by reading them from the Settings held in the inherited
 * m_settings: the process type, the Travelboard verb flag, the OB fee flag and the
 * multidestination markup/discount flag.
 */
package com.dalrotia.ocg.standard.business.masterpricer.context;

import com.dalrotia.ocg.standard.business.farecommon.Settings;
import com.dalrotia.ocg.standard.business.faredriven.context.FareDrivenSiteSettings;

public class MasterPricerSiteSettings extends FareDrivenSiteSettings {
    public MasterPricerSiteSettings(Settings settings) {
        super(settings);
    }

    /**
     * Declared final, so subclasses cannot change how the process type is read.
     */
    public final String getMPProcessType() {
        return m_settings.getMPProcessType();
    }

    public boolean isUseTravelboardVerb() {
        return m_settings.isUseTravelBoardVerb();
    }

    public boolean isOBFeeActivated() {
        return m_settings.isOBFeeActivated();
    }

    public boolean isMarkupDiscountMultidestinationAllowed() {
        return m_settings.isMarkupDiscountMultidestinationAllowed();
    }
}
