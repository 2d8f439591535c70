/*
 * Fills a ticket's segment data from its segment: the first input cabin becomes the cabin, and
 * that cabin's first class of service supplies the RBD code.
 */
package com.dalrotia.ocg.standard.business.fare.fareless.init;

import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.entity.Cabin;
import com.dalrotia.ocg.standard.business.farecommon.entity.Segment;
import com.dalrotia.ocg.standard.business.farecommon.entity.TicketSegmentData;
import com.dalrotia.ocg.standard.business.farecommon.init.InitInterface;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.Log;

public class TicketSegmentDataFareLessInitImpl implements InitInterface<TicketSegmentData>
{
    protected DataMap m_input;

    /**
     * Default Constructor for initSegmentData fareless
     * 
     * @param fareRequest - DataMap.
     */
    public TicketSegmentDataFareLessInitImpl(DataMap fareRequest)
    {
        m_input = fareRequest;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.dalrotia.ocg.standard.business.farecommon.init.InitInterface#init(com.dalrotia.ocg.standard.business.fare.FareContext, java.lang.Object)
     */
    @Override
    public void init(FareContext fareContext, TicketSegmentData ticketSegmentDataEntity) throws FareBaseException
    {
        Log.info(this, "init(FareContext fareContext, Entity ticketEntity)");

        Segment segment = ticketSegmentDataEntity.getSegment();
        // Relies on the segment having at least one input cabin, and on that cabin having at least
        // one class of service; any further cabins or classes are ignored.
        Cabin cabin = segment.getInputCabinAt(0);
        String rbd = cabin.getClassOfServiceAt(0).getRbdCode();
        ticketSegmentDataEntity.setRbd(rbd);
        ticketSegmentDataEntity.setCabin(cabin);
    }
}
