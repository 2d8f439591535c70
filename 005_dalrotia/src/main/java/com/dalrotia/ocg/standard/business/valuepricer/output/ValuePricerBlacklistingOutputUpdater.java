/*
 * Links the fare-driven blacklisting output updater to the Value Pricer filter factory, so the
 * inherited update logic builds Value Pricer filters and actions.
 */
package com.dalrotia.ocg.standard.business.valuepricer.output;

import com.dalrotia.ocg.standard.business.farecommon.filter.BlacklistingFilterFactory;
import com.dalrotia.ocg.standard.business.faredriven.output.AbstractFareDrivenBlacklistingOutputUpdater;

/**
 * Value Pricer blacklisting output updater extension implementation
 */
public class ValuePricerBlacklistingOutputUpdater extends AbstractFareDrivenBlacklistingOutputUpdater {

    /**
     * @see com.dalrotia.ocg.standard.business.faredriven.output.AbstractFareDrivenBlacklistingOutputUpdater#getFilterFactory()
     */
    @Override
    protected BlacklistingFilterFactory getFilterFactory() {
        // Returns the same eagerly created factory singleton on every call.
        return ValuePricerBlacklistingFilterFactory.getInstance();
    }
}
