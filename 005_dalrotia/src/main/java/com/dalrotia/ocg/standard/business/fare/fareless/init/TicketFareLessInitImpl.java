/*
 * Initializes a ticket for a fareless request: it creates the ticket's segment-data collection,
 * then adds one TicketSegmentData for each segment of the ticket's itinerary, each filled by
 * TicketSegmentDataFareLessInitImpl.
 */
package com.dalrotia.ocg.standard.business.fare.fareless.init;

import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.entity.Element;
import com.dalrotia.ocg.standard.business.farecommon.entity.Itinerary;
import com.dalrotia.ocg.standard.business.farecommon.entity.Segment;
import com.dalrotia.ocg.standard.business.farecommon.entity.Ticket;
import com.dalrotia.ocg.standard.business.farecommon.entity.TicketSegmentData;
import com.dalrotia.ocg.standard.business.farecommon.init.InitInterface;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.Log;

import java.util.Iterator;

public class TicketFareLessInitImpl implements InitInterface<Ticket>
{
    /**
     * The fare request, handed to every segment-data initializer.
     */
    protected DataMap m_input;

    /**
     * Default constructor for ticket fareless
     * 
     * @param fareRequest - DataMap .
     * 
     */
    public TicketFareLessInitImpl(DataMap fareRequest)
    {
        m_input = fareRequest;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.dalrotia.ocg.standard.business.farecommon.init.InitInterface#init(com.dalrotia.ocg.standard.business.fare.FareContext, java.lang.Object)
     */
    @Override
    public void init(FareContext fareContext, Ticket ticketEntity) throws FareBaseException
    {
        Log.info(this, "init(FareContext fareContext, Entity ticketEntity)");

        // The itinerary must be set on the ticket before init; PnrTicketsFareLessInitImpl sets it
        // just before calling this.
        Itinerary itinerary = ticketEntity.getItinerary();

        // init of the ticketSegmentDatas
        ticketEntity.createTicketSegmentDatas();

        // createTicketSegmentDatas runs before this check, so it is called even for a ticket
        // without an itinerary.
        if (itinerary != null)
        {
            Iterator elementIterator = itinerary.elementIterator();
            while (elementIterator.hasNext())
            {
                Element element = (Element) elementIterator.next();
                // Null elements are skipped and contribute no segment data.
                if (element != null)
                {
                    Element.SegmentIterator segmentIterator = element.segmentIterator();
                    while (segmentIterator.hasNext())
                    {
                        // Entries are added in itinerary order, element by element; for example,
                        // two elements with 2 and 1 segments yield three entries.
                        Segment segment = segmentIterator.next();

                        TicketSegmentData ticketSegmentData = new TicketSegmentData(segment);
                        // get the type of defined init
                        InitInterface ticketSegmentDataInitImpl = new TicketSegmentDataFareLessInitImpl(m_input);
                        ticketSegmentData.init(ticketSegmentDataInitImpl, fareContext);
                        ticketEntity.addTicketSegmentData(ticketSegmentData);
                    }
                }
            }
        }
    }
}
