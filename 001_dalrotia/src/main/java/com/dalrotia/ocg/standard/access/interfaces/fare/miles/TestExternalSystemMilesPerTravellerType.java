package com.dalrotia.ocg.standard.access.interfaces.fare.miles;

import com.dalrotia.ocg.generated.openconnectors.miles.MilesPerTravellerType;

/**
 * Tests the conversion of {@link ExternalSystemMilesPerTravellerType} to and from the verb handler object.
 * 
 */
public class TestExternalSystemMilesPerTravellerType extends AbstractTestMilesExternalSystemEntity {

	/**
	 * All four amounts differ (10000, 15000, 12000, 17000). A conversion that swaps two cost
	 * fields therefore fails the comparison instead of passing by coincidence.
	 */
	private int m_Miles = 10000;
	private String m_travellerType = "ADT";
	private Integer m_costWithoutDiscount = 15000;
	private Integer m_costTaxInclusive = 12000;
	private Integer m_costTaxInclusiveWithoutDiscount = 17000;
			
	/**
	 * <b>Method to be covered:</b> {@link ExternalSystemMilesPerTravellerType#toVerbHandlerObject()} <b>Checks: </b>
	 * Correct conversion of external system object to verb handler object
	 * 
	 * @throws Exception
	 *             if an unexpected error occurs
	 */
	public void testToVerbHandlerObject() throws Exception {
		
		// Both builders receive the same five values in the same order.
		ExternalSystemMilesPerTravellerType ocMiles = createExternalSystemMilesPerTravellerType(m_travellerType, m_Miles, m_costWithoutDiscount, m_costTaxInclusive, m_costTaxInclusiveWithoutDiscount);
		MilesPerTravellerType miles = createMilesPerTravellerType(m_travellerType, m_Miles, m_costWithoutDiscount, m_costTaxInclusive, m_costTaxInclusiveWithoutDiscount);

		assertEquals("The conversion to verb handler object does not work", miles, ocMiles.toVerbHandlerObject());
	}

	/**
	 * <b>Method to be covered:</b> {@link ExternalSystemMilesPerTravellerType#fromVerbHandlerObject(Object)}. <b>Checks:
	 * </b> Correct conversion of verb handler object object to external system object.
	 * 
	 * @throws Exception
	 *             if an unexpected error occurs
	 */
	public void testFromVerbHandlerObject() throws Exception {
		
		ExternalSystemMilesPerTravellerType ocMiles = createExternalSystemMilesPerTravellerType(m_travellerType, m_Miles, m_costWithoutDiscount, m_costTaxInclusive, m_costTaxInclusiveWithoutDiscount);
		MilesPerTravellerType miles = createMilesPerTravellerType(m_travellerType, m_Miles, m_costWithoutDiscount, m_costTaxInclusive, m_costTaxInclusiveWithoutDiscount);

		
		// Starts empty, so only fromVerbHandlerObject can make it match the prototype.
		ExternalSystemMilesPerTravellerType ocMiles2 = new ExternalSystemMilesPerTravellerType();
		ocMiles2.fromVerbHandlerObject(miles);
		assertTrue("The conversion from verb handler object does not work", compare(ocMiles, ocMiles2));
	}
}
