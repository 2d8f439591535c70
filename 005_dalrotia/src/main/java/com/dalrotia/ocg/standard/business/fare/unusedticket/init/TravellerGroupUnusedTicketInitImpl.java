/*
 * Initialises a traveller group from the fare request by reusing TravellerGroupInitImpl. It adds a
 * class logger, returned by getLogger, and an empty overrideWithPreInitializedNames, so no
 * pre-initialized names are written onto the group in this flow.
 */
package com.dalrotia.ocg.standard.business.fare.unusedticket.init;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerGroup;
import com.dalrotia.ocg.standard.business.farecommon.init.TravellerGroupInitImpl;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class TravellerGroupUnusedTicketInitImpl extends TravellerGroupInitImpl
{
    protected static Logger s_logger = LoggerFactory.getLogger(TravellerGroupUnusedTicketInitImpl.class);

    public TravellerGroupUnusedTicketInitImpl(DataMap fareRequest)
    {
        super(fareRequest);
    }

    protected Logger getLogger()
    {
        return s_logger;
    }

    /**
     * Returns at once without touching travellerGroup, even when it is null.
     */
    protected void overrideWithPreInitializedNames(TravellerGroup travellerGroup)
    {
        return;
    }
}
