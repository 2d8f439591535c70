/*
 * A TripListInitImpl for tests. Its init leaves the trip list unchanged, and it hands trip-list
 * initialization to a rebooking test implementation. Setting segment ids from the request does
 * nothing here.
 */
package com.dalrotia.ocg.standard.business.farecommon.init;

import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.rebooking.init.TripListRebookingTestInitImpl;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * TripListInitImpl for tests: skips the trip list initialisation and uses a rebooking test init implementation.
 */
public class TripListTestInitImpl extends TripListInitImpl {

    /**
     * Keeps its own reference to the constructor input.
     */
    protected DataMap m_input = null;

    public TripListTestInitImpl(DataMap dmEntityIn) {
        super(dmEntityIn);
        m_input = dmEntityIn;
    }

    /**
     * Leaves the entity exactly as passed in, so tests control all of its content.
     */
    @Override
    public void init(FareContext fareContext, TripList entity) throws FareBaseException {
        // do nothing
    }

    /**
     * Each call returns a new rebooking test init built on the given request.
     */
    protected InitInterface<TripList> getTripListInitImpl(DataMap fareRequest) {
        return new TripListRebookingTestInitImpl(fareRequest);
    }

    protected void setSegmentId(DataMap fareRequest) {
        /*
         * do nothing
         */
    }
}
