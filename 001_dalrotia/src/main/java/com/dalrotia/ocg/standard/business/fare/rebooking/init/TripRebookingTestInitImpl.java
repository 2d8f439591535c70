/*
 * Trip-level initialiser whose two overrides return test variants, so REBOOK_FEE data is read at
 * trip level and, through TicketRebookingTestInitImpl, at ticket level.
 */
package com.dalrotia.ocg.standard.business.fare.rebooking.init;

import com.dalrotia.ocg.standard.business.farecommon.init.InitInterface;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class TripRebookingTestInitImpl extends TripRebookingInitImpl {

    public TripRebookingTestInitImpl(DataMap a_trip) {
	super(a_trip);
    }

    protected InitInterface getTicketRebookingInitImpl(DataMap ticketDataMap) {
	return new TicketRebookingTestInitImpl(ticketDataMap);
    }

    protected InitInterface getAmountInitImpl(DataMap a_tripPrice) {
	return new AmountTestInitImpl(a_tripPrice);
    }

}
