/*
 * Trip-list initialiser that returns TripRebookingTestInitImpl for trip fares, so the test
 * initialisers reach trips, tickets and amounts.
 */
package com.dalrotia.ocg.standard.business.fare.rebooking.init;

import com.dalrotia.ocg.standard.business.farecommon.init.InitInterface;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class TripListRebookingTestInitImpl extends TripListRebookingInitImpl {

    public TripListRebookingTestInitImpl(DataMap a_tripList) {
	super(a_tripList);
    }

    protected InitInterface getTripRebookingInitImpl(DataMap a_tripFare) {
	return new TripRebookingTestInitImpl(a_tripFare);
    }

}
