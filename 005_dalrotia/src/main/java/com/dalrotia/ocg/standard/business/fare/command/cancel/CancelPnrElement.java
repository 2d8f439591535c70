package com.dalrotia.ocg.standard.business.fare.command.cancel;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.filler.ItineraryCancelPnrElementRequestFiller;
import com.dalrotia.ocg.standard.business.fare.request.CancelPnrElementRequestImpl;
import com.dalrotia.ocg.standard.business.farecommon.EventLogItem;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.command.AbstractCommand;
import com.dalrotia.ocg.standard.business.farecommon.command.CommandStatus;
import com.dalrotia.ocg.standard.business.farecommon.entity.Entity;

/**
 * This class is the facade for cancelling an ITINERARY PNR element request.
 */
public class CancelPnrElement extends AbstractCommand
{
    /**
     * Default logger to be used by the class.
     */
    private static final Logger s_logger = LoggerFactory.getLogger(CancelPnrElement.class);

    /**
     * Singleton instance of this class.
     */
    private final static CancelPnrElement m_instance = new CancelPnrElement();

    /**
     * Constructor.
     */
    private CancelPnrElement()
    {
        // Private constructor - Singleton design pattern.
    }

    /**
     * This method returns the singleton of this class.
     * 
     * @return The Singleton instance of this class.
     */
    public static CancelPnrElement getInstanceOf()
    {
        return m_instance;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public CommandStatus process(FareContext fareContext, Entity entity) throws FareBaseException
    {
        s_logger.debug("process(FareContext fareContext, Entity entity)");

        // A new request and a new event log item are built on every call, because this singleton
        // instance is shared by all callers and holds no per-call state.
        final CancelPnrElementRequestImpl cancelRequest = new CancelPnrElementRequestImpl();
        final ItineraryCancelPnrElementRequestFiller cancelElementFiller = ItineraryCancelPnrElementRequestFiller
                .getInstanceOf();

        super.genericProcess(fareContext, entity, cancelRequest, cancelElementFiller, new EventLogItem(
                7, "CANCEL ELEMENT CMD"));

        // Always SUCCESS; any failure from genericProcess reaches the caller only as a thrown
        // FareBaseException.
        return CommandStatus.SUCCESS;
    }

}
