package com.dalrotia.ocg.standard.business.pnrpricing.filler;

import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.FareMessages;
import com.dalrotia.ocg.standard.business.fare.filler.AmountPriceRequestFiller;
import com.dalrotia.ocg.standard.business.fare.filler.LocalAmountPriceRequestFiller;
import com.dalrotia.ocg.standard.business.fare.request.Request;
import com.dalrotia.ocg.standard.business.fare.request.RequestFiller;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.access.TripListResponse;
import com.dalrotia.ocg.standard.business.farecommon.entity.Entity;
import com.dalrotia.ocg.standard.business.farecommon.filler.TravellerPricingRequestFiller;
import com.dalrotia.ocg.standard.business.farecommon.ticketchanger.filler.AmountRepriceRequestFiller;

/**
 * Class to handle fare pricing of travellers in PNR
 */
public class TravellerPnrPricingRequestFiller extends TravellerPricingRequestFiller {

    /**
     * The constructor is protected so that the external-fares filler can extend this class while
     * each class keeps its own shared instance.
     */
    private static final TravellerPnrPricingRequestFiller m_instance = new TravellerPnrPricingRequestFiller();

    /**
     * Constructeur prive (singleton)
     */
    protected TravellerPnrPricingRequestFiller() {
    	// DO NOTHING
    }

    /**
     * Retourne l'instance de la classe via le singleton
     * @return TravellerPnrPricingRequestFiller
     */
    public static TravellerPnrPricingRequestFiller getInstanceOf() {
	return m_instance;
    }

    /**
     * At traveller level the request is left unchanged.
     */
    @Override
    public void fillRequest(final FareContext context, final Request request, final Entity entity) throws FareBaseException {
	// do nothing
    }

    /**
    *
    * Get the RequestFiller to retrieve the amount
    * @return AmountRepriceRequestFiller in an ATC flow, AmountPriceRequestFiller otherwise
            */
    @Override
    protected RequestFiller getAmountFiller(final FareContext context) {
		//In an ATC context, the amount is retrieved with the reprice filler
		if(context.settings() != null && context.settings().isATCFlow()) {
	    	return AmountRepriceRequestFiller.getInstanceOf();
		} else {
	    	// This branch is also taken when settings() is null, so a context without settings
	    	// gets the standard amount filler.
	    	return AmountPriceRequestFiller.getInstanceOf();
		}
    }

    /**
     * Get The RequestFiller to retrieve amount in local currency
     * @return LocalAmountPriceRequestFiller
     */
    @Override
    protected RequestFiller getLocalAmountFiller() {
		return LocalAmountPriceRequestFiller.getInstanceOf();
    }

    /**
     * @return String
     */
    @Override
    protected String getFaredType(final TripListResponse tripListResponse, final int travIdx, final int rcmdIdx) {
	    // Both trailing indices are fixed at 0, so the result depends only on the traveller and
	    // recommendation indices.
	    return tripListResponse.getPassengerType(travIdx, rcmdIdx, 0, 0);
	}

    /**
     * @return String
     */
    @Override
    protected String getClassOfService(final TripListResponse tripListResponse, final int travIdx, final int rcmdIdx, final int segIdx,
        	final int recSegIdx) {
	    return tripListResponse.getPassengerClassOfService(travIdx, rcmdIdx, segIdx, recSegIdx);
	}

    /**
     * @return FareMessages FARE_TRAVELLER_TYPE_UPGRADE_WARNING
     */
    @Override
    protected Integer getUpgradeWarningId() {
    	return FareMessages.FARE_TRAVELLER_TYPE_UPGRADE_WARNING;
    }

    /**
     * @return FareMessages FARE_TRAVELLER_TYPE_UPGRADE_FAMILY_FARE_WARNING
     */
    @Override
    protected Integer getUpgradeFamilyWarningId() {
    	return FareMessages.FARE_TRAVELLER_TYPE_UPGRADE_FAMILY_FARE_WARNING;
    }

    /**
     * @return FareMessages FARE_FAMILY_FARE_WARNING
     */
    @Override
    protected Integer getFamilyWarningId() {
    	return FareMessages.FARE_FAMILY_FARE_WARNING;
    }

    /**
     * Determine the pnr signature
     */
    @Override
    protected String determinePnrSignature(final TripListResponse tripListResponse, final int i) {
        // Every recommendation gets the same signature "A", whatever the response or index.
        // Matching keys built from it therefore differ only by index and fared type.
        return "A";
    }
}
