/*
 * Builds MilesCostCatalog test fixtures in three shapes. The first is one general itinerary cost
 * wrapping a traveller catalog. The second is itinerary costs stored per fare partition and keyed
 * by fare family code. The third is a general itinerary cost holding a single bound cost, under
 * bound index 0 for outbound or 1 for inbound. Each call creates a new catalog tagged with the
 * given FarePartitionType, and the factory keeps no state between calls.
 */
package com.dalrotia.ocg.standard.business.farecommon;

import com.dalrotia.ocg.standard.business.farecommon.entity.BoundMilesCost;
import com.dalrotia.ocg.standard.business.farecommon.entity.Destination;
import com.dalrotia.ocg.standard.business.farecommon.entity.FarePartition;
import com.dalrotia.ocg.standard.business.farecommon.entity.FarePartitionType;
import com.dalrotia.ocg.standard.business.farecommon.entity.ItineraryMilesCost;
import com.dalrotia.ocg.standard.business.farecommon.entity.MilesCostCatalog;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerMilesCatalog;

/**
 * Permit to create MilesCostSpec witout so much pain 
 *
 */
public class MilesCostSpecFactory {

	
	
	public MilesCostCatalog createItineraryMilesCost(final TravellerMilesCatalog milesCost, final FarePartitionType type) {
		// The traveller catalog becomes the detail of one itinerary cost, installed as the
		// catalog's general cost with no per-partition entries.
		final MilesCostCatalog cost = new MilesCostCatalog(type);
		final ItineraryMilesCost itCost = new ItineraryMilesCost();
				
		itCost.setMilesWithDetail(milesCost);
		cost.setGeneralItineraryMilesCost(itCost);
		
		return cost;
	}
	
	/**
	 * Creates a spec without a traveler catalog.
	 * @param milesCosts
	 * @param fareFamilies must be having the same length of milesCosts, does a matching of indices.
	 * @param type
	 * @return
	 */
	public MilesCostCatalog createItineraryMilesCostWithFareFamily(final int[] milesCosts, final String[] fareFamilies, final FarePartitionType type) {

		// The arrays are paired by index, so a length mismatch throws IllegalArgumentException
		// before anything is built; for example, costs {100, 200} with families {"A"} throws.
		if (milesCosts.length != fareFamilies.length) {
			throw new IllegalArgumentException();
		}

		final MilesCostCatalog cost = new MilesCostCatalog(type);
		for (int i = 0; i < milesCosts.length;i++) {
			final ItineraryMilesCost ic = new ItineraryMilesCost();
			ic.setMilesCost(milesCosts[i]);

			// Index i stores milesCosts[i] under the partition for fareFamilies[i], so {100, 200}
			// with {"A", "B"} maps A to 100 and B to 200.
			cost.putFarePartitionItineraryMilesCost(new FarePartition(fareFamilies[i]), ic);
		}
		return cost;
	}
	
	/**
	 * Does the same that {@link #createItineraryMilesCostWithFareFamily(int[], String[], FarePartitionType)} but on a Traveler catalog level instead
	 * @param milesCosts
	 * @param fareFamilies
	 * @param type
	 * @return
	 */
	public MilesCostCatalog createItineraryMilesCostWithFareFamily(final TravellerMilesCatalog[] milesCosts, final String[] fareFamilies, final FarePartitionType type) {

		if (milesCosts.length != fareFamilies.length) {
			throw new IllegalArgumentException();
		}

		final MilesCostCatalog cost = new MilesCostCatalog(type);
		for (int i = 0; i < milesCosts.length;i++) {
			final ItineraryMilesCost ic = new ItineraryMilesCost();
			// Same pairing as the int version, but each entry wraps a traveller catalog instead of
			// a plain miles figure.
			ic.setMilesWithDetail(milesCosts[i]);

			cost.putFarePartitionItineraryMilesCost(new FarePartition(fareFamilies[i]), ic);
		}
		return cost;
	}
	
	/**
	 * 
	 * @param outboundMiles
	 * @param farePartitionType
	 * @return 
	 */
	public MilesCostCatalog createOutboundCityPairMilesCost(final int outboundMiles, final FarePartitionType farePartitionType) {
		MilesCostCatalog cost = new MilesCostCatalog(farePartitionType);
		
		ItineraryMilesCost itCost = new ItineraryMilesCost();
		
		BoundMilesCost outboundMilesCost = createBoundCityPairMilesCost(outboundMiles);

		// Key 0 is the bound id that AbstractTestMilesSetter gives outbound city-pair panels.
		itCost.putBoundMilesCosts(0, outboundMilesCost);
		
		cost.setGeneralItineraryMilesCost(itCost);
		
		return cost;
	}
	
	/**
	 * 
	 * @param inbound
	 * @param inboundMiles
	 * @param type
	 * @return
	 */
	public MilesCostCatalog createInboundCityPairMilesCost(final Destination inbound, final int inboundMiles, final FarePartitionType type) {
		MilesCostCatalog cost = new MilesCostCatalog(type);
		
		ItineraryMilesCost itCost = new ItineraryMilesCost();
		
		
		BoundMilesCost inboundMilesCost = createBoundCityPairMilesCost(inboundMiles);
		
		// Key 1 is the bound id used for inbound city-pair panels.
		itCost.putBoundMilesCosts(1, inboundMilesCost);

		cost.setGeneralItineraryMilesCost(itCost);
		
		return cost;
	}

	/**
	 * Wraps one miles figure in a BoundMilesCost shared by the outbound and inbound builders.
	 */
	private BoundMilesCost createBoundCityPairMilesCost(final int boundMiles) {
		final BoundMilesCost boundMilesCost = new BoundMilesCost();
		boundMilesCost.setMilesCost(boundMiles);

		return boundMilesCost;
	}

	
}
