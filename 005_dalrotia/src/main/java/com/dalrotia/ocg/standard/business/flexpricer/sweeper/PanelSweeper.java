package com.dalrotia.ocg.standard.business.flexpricer.sweeper;

import com.dalrotia.ocg.standard.business.farecommon.entity.FareShopper;
import com.dalrotia.ocg.standard.business.flexpricer.Queries;

/**
This is the API for cleaning the outdated panel in the FareShopper.
 */
public interface PanelSweeper {

    /**
     * Aligns the FareShopper's old panels with the panels registered in queries.
     */
    public void probe(Queries queries, FareShopper fareShopper);

}
