/*
 * Sends the create-name request for a traveller group through one shared command instance. process
 * casts the entity to a TravellerGroup and sizes a CreateNameRequest by the group's number of
 * non-infants. It then passes that request, the shared create-name filler and an event log item to
 * the inherited genericProcess.
 */
package com.dalrotia.ocg.standard.business.fare.command.name;

import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.filler.TravellerGroupCreateNameRequestFiller;
import com.dalrotia.ocg.standard.business.fare.request.CreateNameRequest;
import com.dalrotia.ocg.standard.business.fare.request.Request;
import com.dalrotia.ocg.standard.business.fare.request.RequestFiller;
import com.dalrotia.ocg.standard.business.farecommon.EventLogItem;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.command.AbstractCommand;
import com.dalrotia.ocg.standard.business.farecommon.command.CommandStatus;
import com.dalrotia.ocg.standard.business.farecommon.entity.Entity;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerGroup;
import com.dalrotia.ocg.util.log.Log;

/**
 * <h1>StandardCreateName</h1>
 * <p>
 * <h2>Description</h2>
 * This class is used to send a request to create the names of a traveller group. It is considered
 * to be a singleton.
 * </p>
 * 
 */
public class StandardCreateName extends AbstractCommand implements CreateNameInterface
{
    // construction
    private static final StandardCreateName m_instance = new StandardCreateName();

    /**
     * Private so that the static instance above stays the only one; callers obtain it through
     * getInstanceOf.
     */
    private StandardCreateName()
    {
    }
    /**
     * @return The singleton instance
     */
    public static StandardCreateName getInstanceOf()
    {
        return m_instance;
    }
    /*
     * (non-Javadoc)
     * 
     * @see com.dalrotia.ocg.standard.business.farecommon.command.CommandInterface#process(com.dalrotia.ocg.standard.business.fare.FareContext,
     *      com.dalrotia.ocg.standard.business.farecommon.entity.Entity)
     */
    public CommandStatus process(FareContext fareContext, Entity entity) throws FareBaseException {
        Log.info(this, "process(FareContext fareContext, Entity entity)");
        // The cast throws ClassCastException for any entity that is not a TravellerGroup.
        TravellerGroup travellerGroup = (TravellerGroup)entity;
        // Only non-infants count toward the size; a group of two non-infants and one infant gives
        // a request sized 2.
        Request request = new CreateNameRequest(travellerGroup.getNumberOfNonInfants());
        RequestFiller namefiller = TravellerGroupCreateNameRequestFiller.getInstanceOf();
        super.genericProcess(fareContext, travellerGroup, request, namefiller,
            new EventLogItem(7, "CREATE NAME CMD"));
        // SUCCESS is the only status returned; any failure must arrive as an exception from
        // genericProcess.
        return CommandStatus.SUCCESS;
    }
}
