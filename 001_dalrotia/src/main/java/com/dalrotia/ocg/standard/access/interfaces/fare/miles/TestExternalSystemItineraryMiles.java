/*
 * Tests the two-way conversion between ExternalSystemItineraryMiles and the generated
 * ItineraryMiles. Each test feeds the same inputs to two parallel builders, createOCItineraryMiles
 * and createItineraryMiles. These builders call matching per-bound and per-traveller-type helpers,
 * so the two object trees mirror each other. The to-direction tests call toVerbHandlerObject on
 * the external system tree and expect it to equal the generated tree. The from-direction tests
 * feed the generated tree to fromVerbHandlerObject on a fresh object and check the result with the
 * inherited compare, using fixture values held in the fields below.
 */
package com.dalrotia.ocg.standard.access.interfaces.fare.miles;

import com.dalrotia.ocg.generated.openconnectors.miles.ItineraryMiles;
import com.dalrotia.ocg.generated.openconnectors.miles.MilesPerBound;
import com.dalrotia.ocg.generated.openconnectors.miles.MilesPerFarePartition;
import com.dalrotia.ocg.generated.openconnectors.miles.MilesPerTravellerType;

/**
 * Miles and points options fundamental tests<br>
 * 
 */
public class TestExternalSystemItineraryMiles extends AbstractTestMilesExternalSystemEntity {

	/**
	 * Tax-exclusive, no-discount miles for each traveller type, matched by index to
	 * m_travelerTypes, so ADT gets 5000 and CHD gets 4000.
	 */
	private int[] m_itineraryMilesForTravelerTypes = { 5000, 4000};
	/**
	 * Each bound total ends up in a single fare partition entry, built by createOCBoundMiles or
	 * createBoundMiles.
	 */
	private int m_outboundTotalMiles = 7000;
	private int m_inboundTotalMiles = 7000;
	/**
	 * The itinerary total is set on its own and the builders never derive it from the bounds,
	 * though here it happens to equal 7000 outbound plus 7000 inbound.
	 */
	private int m_itineraryTotalMiles = 14000;
	/**
	 * The traveller-type helpers size their output by this array, so it must not be longer than
	 * the miles array or the three cost arrays below, which have two entries each.
	 */
	private String[] m_travelerTypes = { "ADT", "CHD" };
	private String m_itineraryFarePartition = "E";
	
	/**
	 * Both traveller-type helpers read these arrays by index, so entry 0 belongs to ADT and entry
	 * 1 to CHD; the four CHD costs come out as 4000, 11000, 13000 and 15000.
	 */
	private Integer[] m_costTaxExclusiveWithDiscount = { 10000, 11000};
	private Integer[] m_costTaxInclusiveWithDiscount = { 12000, 13000};
	private Integer[] m_costTaxInclusiveWithoutDiscount = { 14000, 15000};
	/**
	 * Tests
	 * {@link com.dalrotia.ocg.standard.access.interfaces.fare.miles.ExternalSystemItineraryMiles#toVerbHandlerObject()}.
	 *
	 * @throws Exception
	 *             if an unexpected error occurs
	 */
	public void testToVerbHandlerObjectWithAllDefined() throws Exception {
		// test with all defined
		ExternalSystemItineraryMiles ocItineraryMiles = createOCItineraryMiles(m_itineraryMilesForTravelerTypes, m_outboundTotalMiles,
				m_inboundTotalMiles,m_itineraryTotalMiles, m_travelerTypes, m_itineraryFarePartition);
		
		// Built from the same arguments as the external system object above, so it is the expected
		// result of the conversion.
		ItineraryMiles itineraryMiles = createItineraryMiles(m_itineraryMilesForTravelerTypes, m_outboundTotalMiles, m_inboundTotalMiles,
				m_itineraryTotalMiles, m_travelerTypes, m_itineraryFarePartition);
		
		ItineraryMiles result = (ItineraryMiles) ocItineraryMiles.toVerbHandlerObject();
		assertEquals("Test fo verb handler object with all defined is failed", itineraryMiles, result);
	}

	/**
	 * Tests
	 * {@link com.dalrotia.ocg.standard.access.interfaces.fare.miles.ExternalSystemItineraryMiles#toVerbHandlerObject()}.
	 *
	 * @throws Exception
	 *             if an unexpected error occurs
	 */
	public void testToVerbHandlerObjectWithoutMilesPerBound() throws Exception {
		// non-positive outbound miles mean no miles per bound
		
		ExternalSystemItineraryMiles ocItineraryMiles = createOCItineraryMiles(m_itineraryMilesForTravelerTypes, -1,	// outbound miles
				-2,	// inbound miles
				m_itineraryTotalMiles, m_travelerTypes, m_itineraryFarePartition);
		
		// These outbound and inbound values differ from the -1 and -2 above, but any outbound
		// value not above zero sends both builders into their empty bound array branch, so neither
		// side gets bounds and everything else stays identical.
		ItineraryMiles itineraryMiles = createItineraryMiles(m_itineraryMilesForTravelerTypes, -3, // outbound miles 
				-4,	// inbound miles
				m_itineraryTotalMiles, m_travelerTypes, m_itineraryFarePartition);
		
		ItineraryMiles result = (ItineraryMiles) ocItineraryMiles.toVerbHandlerObject();
		assertEquals("Test fo verb handler object without defined bound is failed", itineraryMiles, result);
	}
	
	/**
	 * Tests
	 * {@link com.dalrotia.ocg.standard.access.interfaces.fare.miles.ExternalSystemItineraryMiles#toVerbHandlerObject()}.
	 *
	 * @throws Exception
	 *             if an unexpected error occurs
	 */
	public void testToVerbHandlerObjectWithoutMilesPerTravellerType() throws Exception {
		// test with all defined
		
		ExternalSystemItineraryMiles ocItineraryMiles = createOCItineraryMiles(m_itineraryMilesForTravelerTypes, m_outboundTotalMiles, 
				m_inboundTotalMiles,
				m_itineraryTotalMiles, m_travelerTypes, m_itineraryFarePartition);
		
		ItineraryMiles itineraryMiles = createItineraryMiles(m_itineraryMilesForTravelerTypes, m_outboundTotalMiles, 
				m_inboundTotalMiles,
				m_itineraryTotalMiles, m_travelerTypes, m_itineraryFarePartition);
		
		ItineraryMiles result = (ItineraryMiles) ocItineraryMiles.toVerbHandlerObject();
		assertEquals("Test fo verb handler object without miles defined is failed", itineraryMiles, result);
	}

	/**
	 * Tests
	 * {@link com.dalrotia.ocg.standard.access.interfaces.fare.miles.ExternalSystemItineraryMiles#fromVerbHandlerObject(Object)}.
	 * <p>
	 * See {@link AbstractExternalSystemEntity} to get info about testing
	 * procedure.
	 * 
	 * @throws Exception
	 *             if an unexpected error occurs
	 */
	public void testFromVerbHandlerObjectWithAllDefined() throws Exception {
		// test with all defined
		ExternalSystemItineraryMiles ocItineraryMiles = createOCItineraryMiles(m_itineraryMilesForTravelerTypes, m_outboundTotalMiles,
				m_inboundTotalMiles,m_itineraryTotalMiles, null, m_itineraryFarePartition);
		
		// Passing null traveller types makes both builders set empty traveller-type arrays, so
		// this round trip covers only the total, the fare partition and the two bounds.
		ItineraryMiles itineraryMiles = createItineraryMiles(m_itineraryMilesForTravelerTypes, m_outboundTotalMiles, m_inboundTotalMiles,
				m_itineraryTotalMiles, null, m_itineraryFarePartition);
		
		// This fresh object is filled only through fromVerbHandlerObject, so any field the
		// conversion leaves unset keeps its default and shows up as a difference in compare.
		ExternalSystemItineraryMiles ocItineraryMiles2 = new ExternalSystemItineraryMiles();
		ocItineraryMiles2.fromVerbHandlerObject(itineraryMiles);
		assertTrue("Test fo verb handler object with all defined is failed", compare(ocItineraryMiles, ocItineraryMiles2));
	}
	
	
	/**
	 * Tests
	 * {@link com.dalrotia.ocg.standard.access.interfaces.fare.miles.ExternalSystemItineraryMiles#fromVerbHandlerObject(Object)}.
	 * <p>
	 * See {@link AbstractExternalSystemEntity} to get info about testing
	 * procedure.
	 * 
	 * @throws Exception
	 *             if an unexpected error occurs
	 */
	public void testFromVerbHandlerObjectWithoutMilesPerTravelerTypes() throws Exception {
		// test without traveller types
		ExternalSystemItineraryMiles ocItineraryMiles = createOCItineraryMiles(m_itineraryMilesForTravelerTypes, m_outboundTotalMiles,
				m_inboundTotalMiles,m_itineraryTotalMiles, null, m_itineraryFarePartition);
		
		ItineraryMiles itineraryMiles = createItineraryMiles(m_itineraryMilesForTravelerTypes, m_outboundTotalMiles, m_inboundTotalMiles,
				m_itineraryTotalMiles, null, m_itineraryFarePartition);
		
		ExternalSystemItineraryMiles ocItineraryMiles2 = new ExternalSystemItineraryMiles();
		ocItineraryMiles2.fromVerbHandlerObject(itineraryMiles);
		assertTrue("Test fo verb handler object without miles per traveller type is failed", compare(ocItineraryMiles, ocItineraryMiles2));
	}

	public void testFromVerbHandlerObjectWithoutMilesPerBound() throws Exception {
		// non-positive outbound miles mean no miles per bound
		ExternalSystemItineraryMiles ocItineraryMiles = createOCItineraryMiles(m_itineraryMilesForTravelerTypes, -1,
				-2,	// inbound miles
				m_itineraryTotalMiles, m_travelerTypes, m_itineraryFarePartition);
		
		// As in the to-direction variant, -3 and -1 are both non-positive, so the source and the
		// expected object both get empty bound arrays while their traveller types are still
		// filled.
		ItineraryMiles itineraryMiles = createItineraryMiles(m_itineraryMilesForTravelerTypes, -3,	// outbound miles
				-4,	// inbound miles
				m_itineraryTotalMiles, m_travelerTypes, m_itineraryFarePartition);
		
		ExternalSystemItineraryMiles ocItineraryMiles2 = new ExternalSystemItineraryMiles();
		ocItineraryMiles2.fromVerbHandlerObject(itineraryMiles);
		assertTrue("Test fo verb handler object without miles per bound defined is failed", compare(ocItineraryMiles, ocItineraryMiles2));
	}

	/**
	 * Builds the generated traveller-type entries. The miles argument is read per index, and the
	 * other three costs come from the fixture arrays, so index i of every array must describe the
	 * same traveller type.
	 */
	private MilesPerTravellerType[] createMilesPerTravellerTypeList(String[] travellerTypes, int[] milesCostTaxExclusiveWithoutDiscount) {
		MilesPerTravellerType[] milesPerTravellerTypeList = new MilesPerTravellerType[travellerTypes.length];
		
		for (int i = 0; i < travellerTypes.length; i++) {
			milesPerTravellerTypeList[i] = new MilesPerTravellerType();
			milesPerTravellerTypeList[i].setTravellerType(travellerTypes[i]);
			milesPerTravellerTypeList[i].setCostTaxExclusiveWithoutDiscount(milesCostTaxExclusiveWithoutDiscount[i]);
			
			milesPerTravellerTypeList[i].setCostTaxExclusiveWithDiscount(m_costTaxExclusiveWithDiscount[i]);
			milesPerTravellerTypeList[i].setCostTaxInclusiveWithDiscount(m_costTaxInclusiveWithDiscount[i]);
			milesPerTravellerTypeList[i].setCostTaxInclusiveWithoutDiscount(m_costTaxInclusiveWithoutDiscount[i]);
		}
		
		return milesPerTravellerTypeList;
	}
	
	/**
	 * Mirrors createMilesPerTravellerTypeList for the external system type, setting the same five
	 * values, so the two results line up after conversion.
	 */
	private ExternalSystemMilesPerTravellerType[] createOCMilesPerTravellerTypeList(String[] travellerTypes, int[] milesCostTaxExclusiveWithoutDiscount) {
		ExternalSystemMilesPerTravellerType[] milesPerTravellerTypeList = new ExternalSystemMilesPerTravellerType[travellerTypes.length];
		
		for (int i = 0; i < travellerTypes.length; i++) {
			milesPerTravellerTypeList[i] = new ExternalSystemMilesPerTravellerType();
			milesPerTravellerTypeList[i].setTravellerType(travellerTypes[i]);
			milesPerTravellerTypeList[i].setCostTaxExclusiveWithoutDiscount(milesCostTaxExclusiveWithoutDiscount[i]);
			milesPerTravellerTypeList[i].setCostTaxExclusiveWithDiscount(m_costTaxExclusiveWithDiscount[i]);
			milesPerTravellerTypeList[i].setCostTaxInclusiveWithDiscount(m_costTaxInclusiveWithDiscount[i]);
			milesPerTravellerTypeList[i].setCostTaxInclusiveWithoutDiscount(m_costTaxInclusiveWithoutDiscount[i]);
		}
		
		return milesPerTravellerTypeList;
	}
	
	/**
	 * Builds the external system itinerary under test. The sign of outboundTotalMiles alone
	 * decides between two bounds and none, and a null travelerTypes gives an empty traveller-type
	 * array instead of leaving the field unset.
	 */
	private ExternalSystemItineraryMiles createOCItineraryMiles(int[] itineraryMilesForTravelerTypes,
			int outboundTotalMiles,
			int inboundTotalMiles,		
			int itineraryTotalMiles ,
			String[] travelerTypes,
			String itineraryFarePartition) {
		
		ExternalSystemItineraryMiles ocItineraryMiles = new ExternalSystemItineraryMiles();
		ocItineraryMiles.setTotalMiles(itineraryTotalMiles);
		ocItineraryMiles.setFarePartition(itineraryFarePartition);
		// Only the outbound value is checked: with outbound 7000 and inbound -2, both bounds would
		// still be created, the inbound one holding -2 miles.
		if (outboundTotalMiles > 0) {
			ocItineraryMiles.setMilesPerBound(new ExternalSystemMilesPerBound[] { createOCBoundMiles(outboundTotalMiles), createOCBoundMiles(inboundTotalMiles) });
		}
		else {
			ocItineraryMiles.setMilesPerBound(new ExternalSystemMilesPerBound[] {});
		}
		
		if (travelerTypes != null) {
			ocItineraryMiles.setMilesPerTravellerType(createOCMilesPerTravellerTypeList(travelerTypes, itineraryMilesForTravelerTypes));
		} else {
			ocItineraryMiles.setMilesPerTravellerType(new ExternalSystemMilesPerTravellerType[] {});
		}
		
		return ocItineraryMiles;
	}
	
	/**
	 * Uses the same branching as createOCItineraryMiles, but on the generated type, whose bound
	 * setter is setMilesInfoPerBound.
	 */
	private ItineraryMiles createItineraryMiles(int[] itineraryMilesForTravelerTypes,
			int outboundTotalMiles,
			int inboundTotalMiles,		
			int itineraryTotalMiles ,
			String[] travelerTypes,
			String itineraryFarePartition) {
		
		ItineraryMiles itineraryMiles = new ItineraryMiles();
		itineraryMiles.setTotalMiles(itineraryTotalMiles);
		itineraryMiles.setFarePartition(itineraryFarePartition);
		if (outboundTotalMiles > 0) {
			itineraryMiles.setMilesInfoPerBound(new MilesPerBound[] { createBoundMiles(outboundTotalMiles), createBoundMiles(inboundTotalMiles) });
		}
		else {
			itineraryMiles.setMilesInfoPerBound(new MilesPerBound[] {});
		}
		
		if (travelerTypes != null) {
			itineraryMiles.setMilesPerTravellerType(createMilesPerTravellerTypeList(travelerTypes, itineraryMilesForTravelerTypes));
		} else {
			itineraryMiles.setMilesPerTravellerType(new MilesPerTravellerType[] {});
		}
		
		return itineraryMiles;
	}
	
	
	/**
	 * Wraps a bound total in one fare partition entry with the literal partition "[*]"; for
	 * example, 7000 becomes a bound holding one entry of 7000 miles.
	 */
	private ExternalSystemMilesPerBound createOCBoundMiles(int boundMiles) {
		ExternalSystemMilesPerBound bound = new ExternalSystemMilesPerBound();

		ExternalSystemMilesPerFarePartition boundMilesForAllFarePartition = new ExternalSystemMilesPerFarePartition();
		boundMilesForAllFarePartition.setFarePartition("[*]");
		boundMilesForAllFarePartition.setTotalMiles(boundMiles);

		bound.setExternalSystemMilesInfo(new ExternalSystemMilesPerFarePartition[] { boundMilesForAllFarePartition });
		return bound;
	}
	
	
	private MilesPerBound createBoundMiles(int boundMiles) {
		MilesPerBound bound = new MilesPerBound();

		MilesPerFarePartition boundMilesForAllFarePartition = new MilesPerFarePartition();
		boundMilesForAllFarePartition.setFarePartition("[*]");
		boundMilesForAllFarePartition.setTotalMiles(boundMiles);
		// The generated entry gets an explicit empty detail array that createOCBoundMiles does not
		// set, so the equality checks depend on these two shapes lining up after conversion.
		boundMilesForAllFarePartition.setMilesDetail(new MilesPerTravellerType[] {});

		bound.setMilesInfo(new MilesPerFarePartition[] { boundMilesForAllFarePartition });
		return bound;
	}
}
