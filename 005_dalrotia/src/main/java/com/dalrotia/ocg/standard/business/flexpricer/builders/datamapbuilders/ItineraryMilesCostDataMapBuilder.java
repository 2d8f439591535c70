package com.dalrotia.ocg.standard.business.flexpricer.builders.datamapbuilders;

import com.dalrotia.ocg.standard.business.farecommon.entity.BoundMilesCost;
import com.dalrotia.ocg.standard.business.farecommon.entity.FarePartition;
import com.dalrotia.ocg.standard.business.farecommon.entity.ItineraryMilesCost;
import com.dalrotia.ocg.standard.business.farecommon.entity.Miles;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerMilesCatalog;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.DataMapBuilderContext;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.DataMapBuilderInterface;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Builder used to build the itineraryMilesCost Components
 */
public class ItineraryMilesCostDataMapBuilder implements DataMapBuilderInterface<ItineraryMilesCost> {

	private static final long serialVersionUID = 3827688217192184633L;

	/**
	 * Build the dataMap corresponding to the given ItineraryMilesCost Entity object
	 */
	@Override
	public DataMap build(final ItineraryMilesCost itineraryMilesCost, DataMapBuilderContext context) {
	    return this.buildFromItineraryMilesCost(itineraryMilesCost);
	}

	/**
	 * Add the miles cost per traveller type.
	 * 
	 * @param itineraryMilesCostDataMap
	 * @param milesCatalog
	 */
	private void insertMilesBreakDown(final DataMap itineraryMilesCostDataMap, final TravellerMilesCatalog milesCatalog) {
		// A traveller type with no miles is dropped from the breakdown, not listed with zero.
		if ((milesCatalog != null) && milesCatalog.hasDetail()) {
			final DataList milesDetail = new DataList();
			final String[] travellerTypes = milesCatalog.getTravellerTypes();
			int milesQuantity;
			for (int i = 0; i < travellerTypes.length; i++) {
				final DataMap dataMap = new DataMap();
				dataMap.put("TRAVELLER_TYPE", travellerTypes[i]);
				final Miles milesOfTravellerType = milesCatalog.getMilesOfTravellerType(travellerTypes[i]);
				if (milesOfTravellerType != null) {
					// The tax-exclusive miles are read without a check, so every non-null Miles
					// must carry them.
					milesQuantity = milesOfTravellerType.getMilesTaxExclusive().getQuantity();
					dataMap.put("ITINERARY_MILES_COST", Integer.valueOf(milesQuantity));
					milesDetail.add(dataMap);
				}
			}
			// The key is set even when every traveller type was skipped, which leaves an empty
			// list.
			itineraryMilesCostDataMap.put("LIST_MILES_COST_BREAKDOWN", milesDetail);
		}
	}

	/**
	 * Create datamap from the iterinaryMilesCost object
	 * 
	 * @param milesCost
	 * @return Datamap related to ItineraryMilesCost/BoundMilesCost ....
	 */
	public DataMap buildFromItineraryMilesCost(final ItineraryMilesCost milesCost) {
		final DataMap outputDataMap = new DataMap();
		// The itinerary total and the breakdown appear only when a miles cost is defined. Bound
		// entries below are built either way.
		if (milesCost.isMilesCostDefined()) {
			outputDataMap.put("ITINERARY_MILES_COST", Integer.valueOf(milesCost.getTaxesExclusivePNRMilesCost()));
			// The catalog is used here without a null check, so it must exist whenever a miles
			// cost is defined.
			if(milesCost.getTravellerMilesCatalog().hasDetail()){
			    this.insertMilesBreakDown(outputDataMap, milesCost.getTravellerMilesCatalog());
			}
		}
		final int[] boundIds = milesCost.getBoundIds();
		// A bound with a uniform cost gives one entry, and a bound with per-partition costs gives
		// one entry per partition. All of them go under LIST_BOUND_MILES_COST, so a bound id can
		// repeat. For example, bound 0 uniform plus bound 1 with two partitions gives three
		// entries.
		for (int i = 0; i < boundIds.length; i++) {
			final int boundId = boundIds[i];
			final BoundMilesCost boundMilesCost = milesCost.getBoundMilesCostById(boundId);
			if (boundMilesCost.hasCostPerFarePartition()) {
				this.createBoundMilesCostListPerFareFamily(outputDataMap, boundMilesCost, boundId);
			} else {
				this.createBoundMilesCostListAllFareFamily(outputDataMap, boundMilesCost, boundId);
			}
		}
		return outputDataMap;
	}

	/**
	 * This method allows to generate the data representing the Bound Cost when all farefamily have the same cost for a given bound
	 * @param itineraryMilesCostDataMap
	 * @param boundMilesCost
	 * @param boundIndex
	 */
	private void createBoundMilesCostListAllFareFamily(final DataMap itineraryMilesCostDataMap, final BoundMilesCost boundMilesCost, final int boundIndex) {
		final DataMap boundDataMap = new DataMap();
		boundDataMap.put("BOUND_ID", Integer.valueOf(boundIndex));
		boundDataMap.put("BOUND_MILES_COST", Integer.valueOf(boundMilesCost.getMilesWithDetail().getTaxesExclusivePNRMiles()));
		// Entries from every bound are added under the same key and are not replaced.
		itineraryMilesCostDataMap.add("LIST_BOUND_MILES_COST", boundDataMap);
	}

	/**
	 * This method allows to generate the data representing the Bound Cost when different farefamily have different cost fo a given Bound
	 * @param itineraryMilesCostDataMap
	 * @param boundMilesCost
	 * @param boundIndex
	 */
	private void createBoundMilesCostListPerFareFamily(final DataMap itineraryMilesCostDataMap, final BoundMilesCost boundMilesCost, final int boundIndex) {
		final FarePartition[] fareFamilies = boundMilesCost.getFarePartitions();
		for (int i = 0; i < fareFamilies.length; i++) {
			final DataMap boundDataMap = new DataMap();
			boundDataMap.put("BOUND_ID", Integer.valueOf(boundIndex));
			// Each partition must have at least one code, or this index fails.
			boundDataMap.put("BOUND_FARE_FAMILY", fareFamilies[i].getPartitionCodes()[0]); // only the first partition code is used
			boundDataMap.put("BOUND_MILES_COST", Integer.valueOf(boundMilesCost.getTotalMilesCostForFarePartition(fareFamilies[i]).getTaxesExclusivePNRMiles()));
			itineraryMilesCostDataMap.add("LIST_BOUND_MILES_COST", boundDataMap);
		}
	}

}
