/*
 * Turns a flow number into a new sweeper: 1 purges old panels, 2 reuses matching ones.
 */
package com.dalrotia.ocg.standard.business.flexpricer.sweeper;

import com.dalrotia.ocg.standard.business.flexpricer.context.FlexPricerContext;

public class SweeperFactory {

    private SweeperFactory() {
    };

    public static PanelSweeper getSweeper(int flow, FlexPricerContext ctx) {
        PanelSweeper sweeper = null;
        switch (flow) {
            case 1:
                sweeper = new StandardFlowSweeper();
                break;
            case 2:
                sweeper = new DualFlowSweeper();
                break;
            // Any other flow yields null, so callers must check before calling probe.
            default:
                break;
        }
        return sweeper;
    }

}
