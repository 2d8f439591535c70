/*
 * Checks that the fare response reads per-fare mileage correctly from the mockup screen. setUp
 * builds five fares, three of which share one mileage, so the screen shows a 1-3 range line. The
 * test then parses the reply and compares each fare's mileage, read through three accessors, with
 * the mockup table.
 */
package com.dalrotia.ocg.standard.access.cryptic.fare;

import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;

/**
 * JUnit - Test Class to MultiplePriceItineraryResponse
 * 
 *
 */
public class TestMultiplePriceItineraryResponse extends ExtendedTestCase {



	protected MockupApiV2ResponseDataMap	m_apiResponseDataMap		= null;
	protected MultiplePriceItineraryResponseImpl m_response = null;
	
	/*
	 * @see TestCase#setUp()
	 */
	protected void setUp() throws Exception {
		super.setUp();

		//create data mockup items
		String fares[][] = new String[][]{
				{"01", "XXX024T", "24000"},
				{"02", "XXX024T", "24000"},
				{"03", "XXX024T", "24000"},
				{"04", "XXX030T", "30000"},
				{"05", "XXX040T", "40000"}
		};
		m_apiResponseDataMap = new MockupApiV2ResponseDataMap(fares);

		// Built from the mockup's tag and DataMap; the third argument is null here.
		m_response = new MultiplePriceItineraryResponseImpl(MockupApiV2ResponseDataMap.tag,
				m_apiResponseDataMap.toDataMap(), null);

	}
	
	/**
	 * Test to get the fare mileage amounts from a Cryptic fare response
	 */
	public void testGetFareCalculationPassengerTotalFareAmountInMiles(){
		try {
			//parse fares
			m_response.processCrypticResponse(m_apiResponseDataMap.toDataMap());
		} catch (FunctionalException fe) {
			fail(fe.toString());
		}

		for (int fare = 0; fare < m_response.getNumberOfFares(); fare++) {

			// The three checks compare the same mileage as text, as an Integer rendered by
			// toString, and as an int parsed from the mockup string.
			assertEquals(m_apiResponseDataMap.getFareMileage(fare),
					m_response.getFareCalculationPassengerTotalFareAmountInMiles(1, fare));
			assertEquals(m_apiResponseDataMap.getFareMileage(fare),
					m_response.getFareCalculationPassengerTotalFareAmountInMilesInteger(1, fare).toString());
			assertEquals(Integer.parseInt(m_apiResponseDataMap.getFareMileage(fare)),
				m_response.getFareCalculationPassengerTotalFareAmountInMilesInt(1, fare));

		}
	}	
		
	
		
}
