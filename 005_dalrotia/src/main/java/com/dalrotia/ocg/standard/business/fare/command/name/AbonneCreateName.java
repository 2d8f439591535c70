/*
 * Builds and sends one subscriber-creation request for a traveller group through a single shared
 * command instance. process casts the entity to a TravellerGroup and creates a
 * CreateSubscriberRequest. When the travel sponsor has an award account, it sets the request's
 * airline and card number from that account. It then passes the request, the shared subscriber
 * filler and an event log item to the inherited genericProcess.
 */
package com.dalrotia.ocg.standard.business.fare.command.name;

import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.filler.TravellerGroupSubscriberRequestFiller;
import com.dalrotia.ocg.standard.business.fare.request.CreateSubscriberRequest;
import com.dalrotia.ocg.standard.business.fare.request.Request;
import com.dalrotia.ocg.standard.business.fare.request.RequestFiller;
import com.dalrotia.ocg.standard.business.farecommon.EventLogItem;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.command.AbstractCommand;
import com.dalrotia.ocg.standard.business.farecommon.command.CommandStatus;
import com.dalrotia.ocg.standard.business.farecommon.entity.AwardAccount;
import com.dalrotia.ocg.standard.business.farecommon.entity.Entity;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerGroup;
import com.dalrotia.ocg.util.log.Log;

/**
 * <h1>AbonneCreateName</h1>
 * <p>
 * <h2>Description</h2> This class is used to send a request to create a subscriber (abonne) name
 * for a traveller group. It is a singleton.
 * </p>
 * 
 */
public class AbonneCreateName extends AbstractCommand implements CreateNameInterface
{
    // construction
    private static final AbonneCreateName m_instance = new AbonneCreateName();

    /**
     * Private so that the static instance above stays the only one; callers obtain it through
     * getInstanceOf.
     */
    private AbonneCreateName()
    {
    }

    /**
     * @return An instance of the singleton.
     */
    public static AbonneCreateName getInstanceOf()
    {
        return m_instance;
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.dalrotia.ocg.standard.business.farecommon.command.CommandInterface#process(com.dalrotia
     * .ocg.standard.business.fare.FareContext,
     * com.dalrotia.ocg.standard.business.farecommon.entity.Entity)
     */
    public CommandStatus process(FareContext fareContext, Entity entity) throws FareBaseException
    {
        Log.info(this, "process(FareContext fareContext, Entity entity)");
        // The cast throws ClassCastException if any entity other than a TravellerGroup is passed.
        TravellerGroup travellerGroup = (TravellerGroup) entity;

        Request request = new CreateSubscriberRequest();
        RequestFiller namefiller = TravellerGroupSubscriberRequestFiller.getInstanceOf();

        // getTravelSponsorInfo() is dereferenced without a null check, so the group must carry
        // sponsor info; only the award account may be null.
        AwardAccount awardAccount = travellerGroup.getTravelSponsorInfo().getAwardAccount();
        // Without an award account, airline and card number stay unset, but the request is still
        // handed to genericProcess.
        if (null != awardAccount) {
            ((CreateSubscriberRequest) request).setAirline(awardAccount.getAccountCompanyCode());
            ((CreateSubscriberRequest) request).setCardNumber(awardAccount.getAccountNumber());
        }
        super.genericProcess(fareContext, travellerGroup, request, namefiller,
                new EventLogItem(7, "ABONNE NAME CMD"));
        // No other status is ever returned, so a failure can reach the caller only as an
        // exception.
        return CommandStatus.SUCCESS;
    }
}
