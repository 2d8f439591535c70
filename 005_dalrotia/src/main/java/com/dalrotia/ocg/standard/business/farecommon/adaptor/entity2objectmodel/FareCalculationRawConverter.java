/*
 * Copies the raw fare calculation lines of a fare entity into an object-model fare calculation,
 * keeping their order.
 */
package com.dalrotia.ocg.standard.business.farecommon.adaptor.entity2objectmodel;

import com.dalrotia.ocg.objectmodel.common.faredetails.FareCalculation;
import com.dalrotia.ocg.standard.business.farecommon.adaptor.context.AdapterContext;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareCalculationRaw;

import java.util.Iterator;

public class FareCalculationRawConverter {

	private FareCalculationRawConverter() {
		super();
	}

	/**
	 * Does nothing when either argument is null; otherwise every line in the entity's list is
	 * appended as a String, so the list must hold only strings.
	 */
	public static void fill(FareCalculation objectModelFareCalculation, FareCalculationRaw fareCalculationRaw, AdapterContext adapterContext) {
		if (null == objectModelFareCalculation || null == fareCalculationRaw) {
			// nothing to do
			return;
		}

		Iterator iterator = fareCalculationRaw.getFareCalculationRawResponseInList().iterator();
		while (iterator.hasNext()) {
			objectModelFareCalculation.addRawFareCalculationIn((String) iterator.next());
		}
	}
}
