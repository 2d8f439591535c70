package com.dalrotia.ocg.standard.business.farecommon.todictionnary;

import com.dalrotia.ocg.standard.business.farecommon.entity.PnrTickets;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * This class is the abstract base class for all PnrTicket data map builders
 * 
 * 
 */
public abstract class PnrTicketsDataMapBuilder implements
        DataMapBuilderInterface<PnrTickets> {

    /**
     * Builder of the DataMap representing a PnrTicket object
     * 
     * @param pnrTickets
     *            the PnrTickets object to turn to a DataMap
     * @param context
     *            the context of the build process
     * @return the produced DataMap representing the PnrTickets object
     */
    @Override
    public abstract DataMap build(PnrTickets pnrTickets,
            DataMapBuilderContext context);

}
