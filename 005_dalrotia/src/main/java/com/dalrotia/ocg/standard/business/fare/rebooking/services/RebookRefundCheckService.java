package com.dalrotia.ocg.standard.business.fare.rebooking.services;

import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.FareMessages;
import com.dalrotia.ocg.standard.business.farecommon.EventLogItem;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.FareFunctionalException;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.standard.business.farecommon.service.BusinessPostProcessingService;

/**
 * It checks whether a refund has been found or not when the hidden fare entry
 * option PRICE PNR is active 
 * 
 */
public class RebookRefundCheckService implements BusinessPostProcessingService {

	public RebookRefundCheckService() {
		super();
	}

	/**
	 * check if refund found during faring or not, throws an exception if refund
	 * found
	 */

	public void postProcess(FareContext fareContext, TripList tripList)
			throws FareBaseException {
		// Only the first trip is checked. No rebook balance, or a base amount of zero or more,
		// passes. A negative base amount means a refund was found and stops processing with a
		// functional error.
		if (tripList.getTripAt(0).getAmount().getRebookBalance() != null) {
			if (tripList.getTripAt(0).getAmount().getRebookBalance()
					.getAmountWithoutTax() < 0)
				throw new FareFunctionalException(
						FareMessages.ERROR_REBOOK_FARING_REFUND_FOUND,
						"Refund of base fare found at Faring step, Rebook Balance: "
								+ tripList.getTripAt(0).getAmount()
										.getRebookBalance()
										.getAmountWithoutTax(),
						new EventLogItem(7,
								"REFUND FOUND IN REBOOKING WHEN PRICE TO REACH IS ACTIVE"));
		}
	}
}
