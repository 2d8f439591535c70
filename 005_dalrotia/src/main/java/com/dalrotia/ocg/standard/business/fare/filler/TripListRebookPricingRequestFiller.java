package com.dalrotia.ocg.standard.business.fare.filler;

import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.request.PriceRequest;
import com.dalrotia.ocg.standard.business.fare.request.Request;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.FareTechnicalException;
import com.dalrotia.ocg.standard.business.farecommon.entity.Entity;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.DataMapBuilderContext;
import com.dalrotia.ocg.util.log.Log;

import java.util.List;

/**
 * Fills a rebook price request: the common price data, then the trip list
 * itself is set on the request.
 * 
 */
public class TripListRebookPricingRequestFiller extends TripListPriceRequestFiller {

    /**
     * Constructor. Authorize an automatic price for each requested segments
     */
    public TripListRebookPricingRequestFiller(final DataMapBuilderContext dataMapBuilderContext) {
        // All constructors pass their arguments unchanged to the parent filler.
        super(dataMapBuilderContext);
    }

    /**
     * Construtor with a requested segment index and a list of requested
     * segments.
     */
    public TripListRebookPricingRequestFiller(final int rank, final List rebookFareSegmentRank,
            final DataMapBuilderContext dataMapBuilderContext) {
        super(rank, rebookFareSegmentRank, dataMapBuilderContext);
    }

    /**
     * Construtor with a list of requested segments.
     */
    public TripListRebookPricingRequestFiller(final List rebookFareSegmentRank, final DataMapBuilderContext dataMapBuilderContext) {
        super(rebookFareSegmentRank, dataMapBuilderContext);
    }

    /**
     * @see com.dalrotia.ocg.standard.business.fare.filler.TripListPriceRequestFiller#fillRequest(FareContext,
     *      Request, Entity)
     */
    public void fillRequest(final FareContext fareContext, final Request request, final Entity entity) throws FareBaseException {
        // First fill the common stuff
        super.fillRequest(fareContext, request, entity);

        // Then do the specific
        PriceRequest priceRequest = (PriceRequest) request;

        // The common fill has already run with this entity before the type check. So a wrong
        // entity type fails only after that fill.
        if (entity instanceof TripList) {

            TripList tripList = (TripList) entity;

            // The request keeps the trip list itself, not extracted values.
            priceRequest.setTripList(tripList);

            Log.info(this, "fillRequest");
        } else {

            // Any entity that is not a TripList fails with FareTechnicalException, code -1.
            throw new FareTechnicalException(new Integer(-1), "Invalid class cast. ");

        }
    }

}
