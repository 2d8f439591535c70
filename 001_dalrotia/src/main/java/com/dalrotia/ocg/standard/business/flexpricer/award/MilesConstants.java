/*
 * Fixed miles figures, fare-family codes, traveller counts and type codes shared by the award
 * tests. Implementing classes such as AbstractTestAmountSetCommand use them unqualified, since
 * interface fields are implicitly public, static and final.
 */
package com.dalrotia.ocg.standard.business.flexpricer.award;

public interface MilesConstants {
	/**
	 * These are whole-bound totals that do not depend on traveller type or fare family.
	 */
	static final int OUTBOUND_TOTAL_COST = 10000;
	static final int INBOUND_TOTAL_COST  = 8000;

	/**
	 * Per-traveller-type costs for each bound, with no fare family.
	 */
	static final int ADULT_OUTBOUND_MILES_COST = 5000;
	static final int CHILD_OUTBOUND_MILES_COST = 4000;
	static final int INFANT_OUTBOUND_MILES_COST = 2000;

	static final int ADULT_INBOUND_MILES_COST = 6000;
	static final int CHILD_INBOUND_MILES_COST = 5500;
	static final int INFANT_INBOUND_MILES_COST = 5000;
	
	/**
	 * Fare-family codes, used as FarePartition keys and recommendation fare-family codes.
	 */
	static final String FF1 = "FF1";
	static final String FF2 = "FF2";
	static final String FF3 = "FF3";
	
	/**
	 * Per-type and total costs for each bound and fare family; they are fixed values, not sums of
	 * the per-type figures.
	 */
	static final int ADULT_OUTBOUND_MILES_COST_FF1 = 25000;
	static final int ADULT_OUTBOUND_MILES_COST_FF2 = 15000;
	static final int ADULT_OUTBOUND_MILES_COST_FF3 = 5000;
	
	static final int CHILD_OUTBOUND_MILES_COST_FF1 = 24000;
	static final int CHILD_OUTBOUND_MILES_COST_FF2 = 14000;
	static final int CHILD_OUTBOUND_MILES_COST_FF3 = 4000;
	
	static final int TOTAL_OUTBOUND_MILES_COST_FF1 = 32000;
	static final int TOTAL_OUTBOUND_MILES_COST_FF2 = 25500;
	static final int TOTAL_OUTBOUND_MILES_COST_FF3 = 12500;
	
	static final int TOTAL_INBOUND_MILES_COST_FF1 = 32760;
	static final int TOTAL_INBOUND_MILES_COST_FF2 = 25551;
	static final int TOTAL_INBOUND_MILES_COST_FF3 = 12475;
	
	static final int ADULT_INBOUND_MILES_COST_FF1 = 23000;
	static final int ADULT_INBOUND_MILES_COST_FF2 = 13000;
	static final int ADULT_INBOUND_MILES_COST_FF3 = 3000;
	
	static final int CHILD_INBOUND_MILES_COST_FF1 = 22000;
	static final int CHILD_INBOUND_MILES_COST_FF2 = 12000;
	static final int CHILD_INBOUND_MILES_COST_FF3 = 10000;
	
	
	/**
	 * Whole-itinerary figures, per family and per traveller type.
	 */
	static final int TOTAL_ITINERARY_MILES_COST_FF1 = 42384;
	static final int TOTAL_ITINERARY_MILES_COST_FF2 = 39402;
	static final int TOTAL_ITINERARY_MILES_COST_FF3 = 27583;
	
	
	static final int TOTAL_ITINERARY_MILES_COST = 76500;
	static final int ADULT_ITINERARY_MILES_COST = 42440;
	static final int CHILD_ITINERARY_MILES_COST = 35602;
	static final int INFANT_ITINERARY_MILES_COST = 14781;
	
	/**
	 * Passenger counts: two adults, one child and one infant.
	 */
	static final int ADULT_COUNT = 2;
	static final int CHILD_COUNT = 1;
	static final int INFANT_COUNT = 1;
	
	/**
	 * Traveller type codes, matching those passed to setMilesOfTravellerType and
	 * Traveller.setType.
	 */
	static final String ADT = "ADT";
	static final String CHD = "CHD";
	static final String INF = "INF";
	
}
