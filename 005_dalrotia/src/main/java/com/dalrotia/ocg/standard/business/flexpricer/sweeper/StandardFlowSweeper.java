package com.dalrotia.ocg.standard.business.flexpricer.sweeper;

import com.dalrotia.ocg.standard.business.farecommon.entity.Panel;

/**
 * Removes all old panels, so that the new request is built from scratch.
 */
class StandardFlowSweeper extends AbstractSweeper {

    /**
     * Any new panel reaching this point deletes every old panel, so the probe loop stops.
     */
    @Override
    protected void handle(Panel matchingDestinationsAndTypePanel, Panel[] matchingDestinationsPanel, Panel panel) {
        super.deleteOldPanels();
    }

}
