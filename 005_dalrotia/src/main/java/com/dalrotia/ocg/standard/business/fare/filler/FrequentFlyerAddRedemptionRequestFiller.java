/*
 * Singleton filler that copies redemption data from a TripList into a
 * FrequentFlyerAddRedemptionRequest: the award account's company code and number, the booked PNR's
 * record locator, and the non-infant travellers. Any other entity or request type raises
 * FareTechnicalException, and updateFromResponse leaves entities unchanged.
 */
package com.dalrotia.ocg.standard.business.fare.filler;

import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.request.FrequentFlyerAddRedemptionRequest;
import com.dalrotia.ocg.standard.business.fare.request.Request;
import com.dalrotia.ocg.standard.business.fare.request.RequestFiller;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.FareTechnicalException;
import com.dalrotia.ocg.standard.business.farecommon.entity.AwardAccount;
import com.dalrotia.ocg.standard.business.farecommon.entity.Entity;
import com.dalrotia.ocg.standard.business.farecommon.entity.Traveller;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerGroup;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class FrequentFlyerAddRedemptionRequestFiller extends RequestFiller
{
    /**
     * Eagerly created single instance, returned by getInstance.
     */
    private static final FrequentFlyerAddRedemptionRequestFiller instance = new FrequentFlyerAddRedemptionRequestFiller();

    private FrequentFlyerAddRedemptionRequestFiller()
    {
        super();
    }

    public static FrequentFlyerAddRedemptionRequestFiller getInstance()
    {
        return instance;
    }

    @Override
    public void fillRequest(FareContext fareContext, Request request, Entity entity)
        throws FareBaseException
    {
        if (entity instanceof TripList)
        {
            TripList tripList = (TripList) entity;
            // A non-TripList entity or a request of another type throws FareTechnicalException
            // before anything is copied.
            if (request instanceof FrequentFlyerAddRedemptionRequest)
            {
                FrequentFlyerAddRedemptionRequest ffrRequest = (FrequentFlyerAddRedemptionRequest) request;
                // The account is looked up only when the trip list has its own TravelSponsorInfo.
                // If that info has no account, the booked trip list's sponsor account is used
                // instead. With no sponsor info on the trip list, no account data is set even if
                // the booked list has some.
                if (tripList.getTravelSponsorInfo() != null)
                {
                    AwardAccount awardAccount = tripList.getTravelSponsorInfo().getAwardAccount();
                    if (awardAccount == null && tripList.getBookedTripList() != null
                        && tripList.getBookedTripList().getTravelSponsorInfo() != null)
                    {
                        awardAccount = tripList.getBookedTripList().getTravelSponsorInfo().getAwardAccount();
                    }
                    // Company code and number are set together, from whichever account was found.
                    if (awardAccount != null)
                    {
                        ffrRequest.setAwardAccountCompanyCode(awardAccount.getAccountCompanyCode());
                        ffrRequest.setAwardAccountNumber(awardAccount.getAccountNumber());
                    }
                }

                // Each link up to the record locator is checked, so a missing booked list, PNR
                // info or locator leaves the request's locator unset.
                if (tripList.getBookedTripList() != null && tripList.getBookedTripList().getPnrInfo() != null
                    && tripList.getBookedTripList().getPnrInfo().getRecordLocator() != null)
                {
                    ffrRequest.setRecordLocator(tripList.getBookedTripList().getPnrInfo().getRecordLocator());
                }

                // Travellers come from the group's nonInfantIterator, in its order. An absent
                // group or no non-infants leaves the request's list unset rather than set to an
                // empty list.
                List<Traveller> nonInfantTravellerList = new ArrayList<Traveller>();
                TravellerGroup travellerGroup = tripList.getTravellerGroup();
                if (travellerGroup != null)
                {
                    Iterator travellerGroupIter = travellerGroup.nonInfantIterator();
                    while (travellerGroupIter.hasNext())
                    {
                        nonInfantTravellerList.add((Traveller) travellerGroupIter.next());
                    }
                }
                if (!nonInfantTravellerList.isEmpty())
                {
                    ffrRequest.setNonInfantTravellerList(nonInfantTravellerList);
                }
            }
            else
                throw new FareTechnicalException(-1, "Invalid class cast. " + "");
        }
        else
            throw new FareTechnicalException(-1, "Invalid class cast. " + "");
    }

    @Override
    public void updateFromResponse(FareContext fareContext, Response response, Entity entity)
        throws FareBaseException
    {
        // nothing to do here
    }

}
