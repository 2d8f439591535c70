package com.dalrotia.ocg.standard.business.farecommon.filler.objectmodel.common.faredetails;

import com.dalrotia.ocg.objectmodel.common.faredetails.FareCalculation;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.pricing.FareCalculationInterface;
import com.dalrotia.ocg.standard.business.farecommon.entity.Ticket;

/**
 * Fill fare Calculation entity from facts Object.
 */
public class FareCalculationFiller {
	/**
	 * Fill FareCalculation entity from FareCalculation interface.
	 * 
	 * @param targetFareCalc
	 *            FareCalculation
	 * @param sourceFareCalc
	 *            FareCalculationInterface
	 * @return FareCalculation.
	 */
	public static FareCalculation fill(FareCalculation targetFareCalc, FareCalculationInterface sourceFareCalc) {
		// A target is created only when raw text exists. Otherwise the given target, possibly
		// null, comes back untouched.
		String raw = sourceFareCalc.getRawFareCalculation();
		if (raw != null) {
			if (targetFareCalc == null) {
				targetFareCalc = new FareCalculation();
			}
			targetFareCalc.setRawFareCalculation(raw);
		}

		return targetFareCalc;
	}

	/**
	 * Fill FareCalculation entity from Ticket Facts Object. It calls the
	 * Ticket.getFareCalculationRaw() method.
	 * 
	 * @param targetFareCalc
	 *            FareCalculation.
	 * @param sourceTicket
	 *            Ticket.
	 * @return FareCalculation.
	 */
	public static FareCalculation fill(FareCalculation targetFareCalc, Ticket sourceTicket) {
		// Both the raw holder and its response text may be null. Either case returns the target as
		// passed, possibly null.
		if (sourceTicket.getFareCalculationRaw() != null) {
			String raw = sourceTicket.getFareCalculationRaw().getFareCalculationRawResponse();
			if (raw != null) {
				if (targetFareCalc == null) {
					targetFareCalc = new FareCalculation();
				}
				targetFareCalc.setRawFareCalculation(raw);
			}
		}
		return targetFareCalc;
	}
}
