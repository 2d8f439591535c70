/*
 * Sweeper that reuses old panels whose route still matches, overwriting them via
 * handleReplaceMatchOrKill, and purges all old panels when nothing matches.
 */
package com.dalrotia.ocg.standard.business.flexpricer.sweeper;

import com.dalrotia.ocg.standard.business.farecommon.entity.Panel;
import com.dalrotia.ocg.util.log.Log;

public class DualFlowSweeper extends AbstractSweeper {

    DualFlowSweeper() {
        super();
    }

    @Override
    protected void handle(Panel matchingDestinationsAndTypePanel, Panel[] matchingDestinationsPanel, Panel panel) {
        Log.info(this, "start handle");
        handleReplaceMatchOrKill(matchingDestinationsAndTypePanel, matchingDestinationsPanel, panel);
        Log.info(this, "end handle");
    }
}
