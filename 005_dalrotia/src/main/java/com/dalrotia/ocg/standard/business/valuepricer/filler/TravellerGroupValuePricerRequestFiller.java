package com.dalrotia.ocg.standard.business.valuepricer.filler;

import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.request.Request;
import com.dalrotia.ocg.standard.business.fare.request.RequestFiller;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.access.TripListResponse;
import com.dalrotia.ocg.standard.business.farecommon.entity.Entity;
import com.dalrotia.ocg.standard.business.farecommon.entity.Infant;
import com.dalrotia.ocg.standard.business.farecommon.entity.NonInfant;
import com.dalrotia.ocg.standard.business.farecommon.entity.Traveller;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerGroup;
import com.dalrotia.ocg.standard.business.farecommon.filler.TravellerGroupPricingRequestFiller;
import com.dalrotia.ocg.standard.business.farecommon.util.PTCTools;
import com.dalrotia.ocg.util.log.Log;

import java.util.Iterator;

/**
 * This class is the filler for traveller groups in value_pricer mode.
 */
public class TravellerGroupValuePricerRequestFiller extends TravellerGroupPricingRequestFiller {
    /**
     * Unique object of this <code>TravellerGroupValuePricerRequestFiller
     * </code> class.
     */
    private static final TravellerGroupValuePricerRequestFiller m_instance = new TravellerGroupValuePricerRequestFiller();

    /**
     * Constructor.
     *
     */
    private TravellerGroupValuePricerRequestFiller() {
    }

    /**
     * Get the instance of this class
     *
     * @return instance
     */
    public static TravellerGroupValuePricerRequestFiller getInstanceOf() {
        return m_instance;
    }

    /**
     * @return the filler for NonInfantValuePricerRequest.
     */
    @Override
    protected RequestFiller getNonInfantFiller(TravellerGroup travellers) {
        return NonInfantValuePricerRequestFiller.getInstanceOf();
    }

    /**
     * @return the filler for InfantValuePricerRequest.
     */
    @Override
    protected RequestFiller getInfantFiller() {
        return InfantValuePricerRequestFiller.getInstanceOf();
    }

    /**
     * @see com.dalrotia.ocg.standard.business.fare.request.RequestFiller#fillRequest(FareContext,
     *      Request, Entity)
     */
    @Override
    public void fillRequest(FareContext fareContext, Request request, Entity entity) throws FareBaseException {
        Log.info(this, "fillRequest(FareContext fareContext, Request request, Entity entity)");
        TravellerGroup travellers = (TravellerGroup) entity;
        NonInfant nonInfant;
        NonInfantValuePricerRequestFiller nonInfantTravellerRequestFiller;
        // Only non-infants contribute to the request. Infants add nothing at fill time.
        Iterator nonInfants = travellers.nonInfantIterator();
        while (nonInfants.hasNext()) {
            nonInfant = (NonInfant) nonInfants.next();
            // The same singleton is returned on every iteration.
            nonInfantTravellerRequestFiller = NonInfantValuePricerRequestFiller.getInstanceOf();
            nonInfantTravellerRequestFiller.fillRequest(fareContext, request, nonInfant);
        }
    }

    /**
     * Updates the infant from the response. When the traveller group has a PTC
     * discount code, the infant is updated with the non infant filler;
     * otherwise the infant filler is used.
     *
     * @param fareContext
     *            Application context.
     * @param tripListResponse
     *            trip list response
     * @param travellers
     *            traveller group
     * @param infant
     *            infant to update
     * @param infantId
     *            ticket image index of the infant
     * @param nonInfantId
     *            ticket image index of the infant's parent
     * @throws FareBaseException
     */
    protected void manageInfantUpdate(FareContext fareContext, TripListResponse tripListResponse,
            TravellerGroup travellers, Infant infant, int infantId, int nonInfantId) throws FareBaseException {
        Log.info(this, "manageInfantUpdate() - <Override> -");
        RequestFiller filler;

        // The indices must be set before the filler runs, because its getters read the response's
        // current traveller and parent.
        tripListResponse.setCurrentTravellerIndex(infantId);
        tripListResponse.setCurrentInfantParentIndex(nonInfantId);

        filler = null;

        // With a group PTC discount code, the infant is updated by the non-infant filler. The
        // infant flag is cleared so passenger values are read, not infant values.
        if (PTCTools.getTravellerGroupPtcDiscountCode(travellers) != null) {
            filler = this.getNonInfantFiller(travellers);
            tripListResponse.setIsCurrentTravellerAnInfant(false);
        } else {
            filler = this.getInfantFiller();
            tripListResponse.setIsCurrentTravellerAnInfant(true);
        }

        // The response keeps the traveller indices and infant flag set here after this call
        // returns.
        filler.updateFromResponse(fareContext, tripListResponse, infant);
    }

    /**
     * Returns the ticket image index of a traveller, which is the current
     * index.
     *
     * @param currentIndex
     *            current index
     * @param tripListResponse
     *            TripListResponse
     * @param traveller
     *            Traveller
     * @return the current index
     */
    @Override
    protected int getTicketImageIndex(int currentIndex, TripListResponse tripListResponse, Traveller traveller) {
        // The ticket image index is the current index unchanged. No remapping happens in this
        // mode.
        return currentIndex;
    }
}
