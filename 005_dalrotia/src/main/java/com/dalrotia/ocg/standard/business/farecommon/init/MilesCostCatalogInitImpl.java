/*
 * Builds a MilesCostCatalog's general itinerary miles cost from the first entry of a list of
 * miles-cost maps. init goes through handleItineraryNoFarePartition, which wraps the result of
 * obtainItineraryMilesCostBreakDown in an ItineraryMilesCost. That breakdown holds miles per
 * traveller type plus the overall ITINERARY_MILES_COST. obtainItineraryMilesCost rejects an
 * overall value that is not positive.
 */
package com.dalrotia.ocg.standard.business.farecommon.init;

import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.datacheck.DatacheckErrors;
import com.dalrotia.ocg.standard.business.farecommon.EventLogItem;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.FareFunctionalException;
import com.dalrotia.ocg.standard.business.farecommon.entity.ItineraryMilesCost;
import com.dalrotia.ocg.standard.business.farecommon.entity.Miles;
import com.dalrotia.ocg.standard.business.farecommon.entity.MilesCostCatalog;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerMilesCatalog;
import com.dalrotia.ocg.standard.business.farecommon.util.MilesHelper;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class MilesCostCatalogInitImpl implements InitInterface<MilesCostCatalog> {

	/**
	 * Only the entry at index 0 of this list is read.
	 */
	protected DataList m_ItineraryMilesDataList;

	public MilesCostCatalogInitImpl(DataList listItineraryMilesCost) {
		m_ItineraryMilesDataList = listItineraryMilesCost;
	}

	private static int obtainItineraryMilesCost(DataMap dataMap)
			throws FareFunctionalException {
		int milesCost = dataMap.getInteger("ITINERARY_MILES_COST");
		// The bound is strict: a cost of 0 or -5 throws with the invalid itinerary-miles-cost
		// datacheck error, while 1 passes.
		if (milesCost <= 0) {
			throw new FareFunctionalException(DatacheckErrors.ERROR_INVALID_LIST_ITINERARY_MILES_COST, 
					"Non positive miles cost is entered:"+milesCost,
                    new EventLogItem(10, "MILES REDEMPTION"));
		}
		return milesCost;
	}


	protected static TravellerMilesCatalog obtainItineraryMilesCostBreakDown(DataMap dataMap)
			throws FareFunctionalException {
		DataList dataList = dataMap.getDataList("LIST_MILES_COST_BREAKDOWN");

		// Starts from a catalog constructed with 0 and sets it per traveller type. With no
		// breakdown list, only the overall total is set.
		TravellerMilesCatalog milesBreakDown = new TravellerMilesCatalog(0);
		if (dataList != null) {
			Miles miles;
			DataMap milesPerType;
			for (int i = 0; i < dataList.size(); ++i) {
				milesPerType = dataList.getDataMapAt(i);
				// Each breakdown entry's miles come from its own ITINERARY_MILES_COST through
				// MilesHelper.create; only the overall total is range-checked.
				miles = MilesHelper.create(milesPerType.getInteger("ITINERARY_MILES_COST").intValue());
				milesBreakDown.setMilesOfTravellerType(milesPerType
						.getString("TRAVELLER_TYPE"), miles);
			}
		}
		// Add our global ItineraryMilesCost amount.
		milesBreakDown.setTaxesExclusivePNRMiles(obtainItineraryMilesCost(dataMap));

		// A non-positive total throws before this return, after the per-type loop has run, so
		// nothing is returned for that input.
		return milesBreakDown;
	}

	// No fare partition in the case of itinerary miles cost.
	protected void handleItineraryNoFarePartition(MilesCostCatalog milesCostCatalog) throws FareFunctionalException {
		// Only the first entry is used.
		DataMap milesCostDataMap = m_ItineraryMilesDataList.getDataMapAt(0);

		// Create ItineraryMilesCost entry
		ItineraryMilesCost itineraryMilesCost = new ItineraryMilesCost();
		// The breakdown is built before the catalog is touched, so a failing total leaves the
		// catalog without a general itinerary miles cost.
		itineraryMilesCost.setMilesWithDetail(obtainItineraryMilesCostBreakDown(milesCostDataMap));

		// Add item
		milesCostCatalog.setGeneralItineraryMilesCost(itineraryMilesCost);
	}

	@Override
	public void init(FareContext fareContext, MilesCostCatalog mcCatalog)
			throws FareBaseException {
		// The fare context is not used.
		handleItineraryNoFarePartition(mcCatalog);
	}
}
