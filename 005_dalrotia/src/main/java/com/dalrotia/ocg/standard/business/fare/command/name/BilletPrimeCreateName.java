/*
 * Creates the names of a traveller group, then requests the BilletPrime fare discount for each
 * non-infant traveller, through one shared command instance. Both steps go through the inherited
 * genericProcess. The first call is made once with a CreateNameRequest sized by the number of
 * non-infants. Discount calls follow, one per non-infant, with a discount request built once
 * before the loop and pre-set with the sponsor award account's airline and card number when there
 * is one. The name call comes first, so discount calls run only after it returns without throwing.
 */
package com.dalrotia.ocg.standard.business.fare.command.name;

import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.filler.TravellerBilletPrimeFareDiscountRequestFiller;
import com.dalrotia.ocg.standard.business.fare.filler.TravellerGroupCreateNameRequestFiller;
import com.dalrotia.ocg.standard.business.fare.request.CreateBilletPrimeFareDiscountRequest;
import com.dalrotia.ocg.standard.business.fare.request.CreateNameRequest;
import com.dalrotia.ocg.standard.business.fare.request.Request;
import com.dalrotia.ocg.standard.business.fare.request.RequestFiller;
import com.dalrotia.ocg.standard.business.farecommon.EventLogItem;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.command.AbstractCommand;
import com.dalrotia.ocg.standard.business.farecommon.command.CommandStatus;
import com.dalrotia.ocg.standard.business.farecommon.entity.AwardAccount;
import com.dalrotia.ocg.standard.business.farecommon.entity.Entity;
import com.dalrotia.ocg.standard.business.farecommon.entity.NonInfant;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerGroup;
import com.dalrotia.ocg.util.log.Log;

import java.util.Iterator;

/**
 * <h1>BilletPrimeCreateName</h1>
 * <p>
 * <h2>Description</h2> This command sends the "Create Name" request for the traveller group and
 * then applies the BilletPrime discount to each non-infant traveller, using the award account of
 * the travel sponsor when one is present.
 * </p>
 * 
 * 
 */
public class BilletPrimeCreateName extends AbstractCommand implements CreateNameInterface
{
    // construction
    private static final BilletPrimeCreateName m_instance = new BilletPrimeCreateName();

    /**
     * Private so that the static instance above stays the only one; callers obtain it through
     * getInstanceOf.
     */
    private BilletPrimeCreateName()
    {
    }

    /**
     * @return An instance of the singleton.
     */
    public static BilletPrimeCreateName getInstanceOf()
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
        TravellerGroup travellerGroup = (TravellerGroup) entity;

        // Send out the CreateNameRequest
        Request request = new CreateNameRequest(travellerGroup.getNumberOfNonInfants());
        RequestFiller createNameFiller = TravellerGroupCreateNameRequestFiller.getInstanceOf();
        // If this call throws, the exception propagates and no discount call is made for any
        // traveller.
        super.genericProcess(fareContext, travellerGroup, request, createNameFiller,
                new EventLogItem(7,
                        "BILLET PRIME: CREATE NAME CMD"));

        // Send out the CreateBilletPrimeFareDiscountRequest for all non-infant travellers
        request = new CreateBilletPrimeFareDiscountRequest();
        RequestFiller billetPrimeRequestFiller =
                TravellerBilletPrimeFareDiscountRequestFiller.getInstanceOf();

        // Sponsor info is dereferenced unchecked and must be present; a null award account just
        // leaves airline and card number unset on the discount request.
        AwardAccount awardAccount = travellerGroup.getTravelSponsorInfo().getAwardAccount();
        if (null != awardAccount) {
            ((CreateBilletPrimeFareDiscountRequest) request).setAirline(awardAccount
                    .getAccountCompanyCode());
            ((CreateBilletPrimeFareDiscountRequest) request).setCardNumber(awardAccount
                    .getAccountNumber());
        }

        // The same request object and filler are passed for every traveller rather than fresh
        // ones; a group with no non-infants skips the loop, so only the name request goes out.
        for (Iterator travellerIterator = travellerGroup.nonInfantIterator(); travellerIterator
                .hasNext();)
        {
            // The iterator is raw, so each element is cast; anything that is not a NonInfant
            // throws ClassCastException.
            NonInfant traveller = (NonInfant) travellerIterator.next();
            super.genericProcess(fareContext, traveller, request, billetPrimeRequestFiller,
                    new EventLogItem(7,
                            "BILLET PRIME DISCOUNT CMD"));
        }

        // SUCCESS is the only status returned, even when the loop ran zero times.
        return CommandStatus.SUCCESS;
    }
}
