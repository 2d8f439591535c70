/*
 * Checks how the mileage calculation query builder turns a request of several elements into one
 * command string, read from its m_command field after buildCrypticCommand. Each test makes a fresh
 * builder and passes one inner request class. That class's getters take an element index and
 * return fixed airports, airlines, direction indicators and adjacency flags, and the test compares
 * the whole command. In every expected text, FQM comes first. Then, for each element, come the
 * departure, /A plus airline, /V plus a direction code and the arrival, with a city written once
 * when one element arrives where the next departs. The date closes the command, and ** and -- mark
 * breaks and adjacent cities.
 */
package com.dalrotia.ocg.standard.access.cryptic.fare.query;

import com.dalrotia.ocg.objectmodel.common.journey.GlobalDirectionIndicatorEnum;
import com.dalrotia.ocg.standard.access.interfaces.fare.mileagecalculation.MileageCalculationRequest;
import com.dalrotia.ocg.standard.util.fare.DateAndTimeHelper;

import java.util.Date;

import org.junit.Assert;
import org.junit.Test;

public class TestMileageCalculationQueryBuilder {

	/**
	 * Each test assigns a new builder here before use, so no command text from an earlier test can
	 * leak into the next assertion.
	 */
	MileageCalculationQueryBuilder m_queryBuilder ;
	
	// Test method for 1 element
	@Test
	public void testQueryFor1Element() 
	{
		m_queryBuilder = new MileageCalculationQueryBuilder();
		// The builder is handed the request and fills m_command, which the assertion then reads
		// directly; m_command must stay visible from this package for that to compile.
		m_queryBuilder.buildCrypticCommand(new InnerRequestImpl1Element());
		
		// One element, HKG to SYD on CX with EASTERN_HEMISPHERE, gives HKG/ACX/VEH SYD. A space
		// still comes between the last arrival and /20Jun10.
		Assert.assertEquals("FQM HKG/ACX/VEH SYD /20Jun10", m_queryBuilder.m_command);
	
	}
	
	/**
	 * Single-element request: each per-index getter fills only index 0 and leaves any other index
	 * null, matching the count of 1 reported below.
	 */
	private class InnerRequestImpl1Element implements MileageCalculationRequest
	{

		public String getAirlineCode(int requestedElementIndex) 
		{
			String AirlineCode = null;
			
			// Index 0 is the only element with data; the default branch leaves the value null.
			switch (requestedElementIndex)
			{
			case 0:
				AirlineCode = "CX";
				break;
			default:
				break;
			}
			
			return AirlineCode;
		}

		public String getDepartureLocationCode(int requestedElementIndex) 
		{
			String DeparturCode = null;
			
			switch (requestedElementIndex)
			{
			case 0:
				DeparturCode = "HKG";
				break;
			default:
				break;
			}
			
			return DeparturCode;
		}

		public String getArrivalLocationCode(int requestedElementIndex) 
		{
			String ArrivalCode = null;
			
			switch (requestedElementIndex)
			{
			case 0:
				ArrivalCode = "SYD";
				break;
			default:
				break;
			}
			
			return ArrivalCode;
		}

		public Date getDate() 
		{
			// The month is given as a three-letter word with pattern ddMMMyyyy; the expected
			// command prints it as 20Jun10.
			return DateAndTimeHelper.convertStringsToDateAndTime("20JUN2010", "ddMMMyyyy", "0000", "mmss"); 
		}

		public GlobalDirectionIndicatorEnum getGlobalIndicatorEnum(int requestedElementIndex) 
		{
			GlobalDirectionIndicatorEnum globalIndicatorEnum = null;
			
			switch (requestedElementIndex)
			{
			case 0:
				// In the expected command this indicator appears as /VEH after the airline.
				globalIndicatorEnum = GlobalDirectionIndicatorEnum.EASTERN_HEMISPHERE;
				break;
			default:
				break;
			}
			
			return globalIndicatorEnum;
		}

		public int getNumberOfRequestedElement() {
			// The element count tells how many indices carry data; here only index 0 does.
			return 1;
		}

		/*
		 * @see com.dalrotia.ocg.standard.access.interfaces.fare.mileagecalculation.MileageCalculationRequest#isAdjacentCities(int)
		 */
		public boolean isAdjacentCities(int requestedElementIndex) {
			
			// No element is marked adjacent, so every element in the expected text keeps both its
			// /A and /V parts.
			return false;
		}
	}
	
	// Test method for 2 elements
	@Test
	public void testQueryFor2Elements() 
	{
		// A new builder is made here too, so the two-element command is built from empty builder
		// state.
		m_queryBuilder = new MileageCalculationQueryBuilder();
		m_queryBuilder.buildCrypticCommand(new InnerRequestImpl2Elements());
		
		// Element 1 departs from SYD, where element 0 arrived, so SYD is written once between the
		// two segments: HKG/ACX/VEH SYD, then /AAF/VPO YVR.
		Assert.assertEquals("FQM HKG/ACX/VEH SYD/AAF/VPO YVR /20Jun10", m_queryBuilder.m_command);
	
	}
	
	/**
	 * Two elements form an unbroken chain: the departure at index 1 equals the arrival at index 0.
	 * Indices 0 and 1 are filled, and the default branches return null past them.
	 */
	private class InnerRequestImpl2Elements implements MileageCalculationRequest
	{

		public String getAirlineCode(int requestedElementIndex) 
		{
			String AirlineCode = null;
			
			switch (requestedElementIndex)
			{
			case 0:
				AirlineCode = "CX";
				break;
			case 1:
				AirlineCode = "AF";
				break;
			default:
				break;
			}
			
			return AirlineCode;
		}

		public String getDepartureLocationCode(int requestedElementIndex) 
		{
			String DeparturCode = null;
			
			switch (requestedElementIndex)
			{
			case 0:
				DeparturCode = "HKG";
				break;
			case 1:
				DeparturCode = "SYD";
				break;
			default:
				break;
			}
			
			return DeparturCode;
		}

		public String getArrivalLocationCode(int requestedElementIndex) 
		{
			String ArrivalCode = null;
			
			switch (requestedElementIndex)
			{
			case 0:
				ArrivalCode = "SYD";
				break;
			case 1:
				ArrivalCode = "YVR";
				break;
			default:
				break;
			}
			
			return ArrivalCode;
		}

		public Date getDate() 
		{
			// This uses the numeric month pattern ddMMyyyy, unlike the first test, yet the
			// expected date text is still 20Jun10. Both spellings must therefore give the same
			// output.
			return DateAndTimeHelper.convertStringsToDateAndTime("20062010", "ddMMyyyy", "0000", "mmss");
		}

		public GlobalDirectionIndicatorEnum getGlobalIndicatorEnum(int requestedElementIndex) 
		{
			GlobalDirectionIndicatorEnum globalIndicatorEnum = null;
			
			switch (requestedElementIndex)
			{
			case 0:
				globalIndicatorEnum = GlobalDirectionIndicatorEnum.EASTERN_HEMISPHERE;
				break;
			case 1:
				// POLAR appears in the expected command as /VPO.
				globalIndicatorEnum = GlobalDirectionIndicatorEnum.POLAR;
				break;
			default:
				break;
			}
			
			return globalIndicatorEnum;
		}

		public int getNumberOfRequestedElement() {
			// The count of 2 matches the two filled cases in each switch above.
			return 2;
		}

		/*
		 * @see com.dalrotia.ocg.standard.access.interfaces.fare.mileagecalculation.MileageCalculationRequest#isAdjacentCities(int)
		 */
		public boolean isAdjacentCities(int requestedElementIndex) {
			
			return false;
		}
	}
	
	// Test method for 4 elements
	@Test
	public void testQueryFor4Elements() 
	{
		m_queryBuilder = new MileageCalculationQueryBuilder();
		m_queryBuilder.buildCrypticCommand(new InnerRequestImpl4Elements());
		
		// Four chained elements alternate between CX with EASTERN_HEMISPHERE and AF with POLAR.
		// Each arrival is the next departure, so the five cities HKG, SYD, YVR, PAR and JFK appear
		// once each. The date 20052010 becomes 20May10.
		Assert.assertEquals("FQM HKG/ACX/VEH SYD/AAF/VPO YVR/ACX/VEH PAR/AAF/VPO JFK /20May10", m_queryBuilder.m_command);
	
	}
	
	/**
	 * Four elements whose departure at each index equals the arrival at the index before, so the
	 * expected command has no break marker.
	 */
	private class InnerRequestImpl4Elements implements MileageCalculationRequest
	{

		public String getAirlineCode(int requestedElementIndex) 
		{
			String AirlineCode = null;
			
			switch (requestedElementIndex)
			{
			case 0:
				AirlineCode = "CX";
				break;
			case 1:
				AirlineCode = "AF";
				break;
			case 2:
				AirlineCode = "CX";
				break;
			case 3:
				AirlineCode = "AF";
				break;
			default:
				break;
			}
			
			return AirlineCode;
		}

		public String getDepartureLocationCode(int requestedElementIndex) 
		{
			String DeparturCode = null;
			
			switch (requestedElementIndex)
			{
			case 0:
				DeparturCode = "HKG";
				break;
			case 1:
				DeparturCode = "SYD";
				break;
			case 2:
				DeparturCode = "YVR";
				break;
			case 3:
				DeparturCode = "PAR";
				break;
			default:
				break;
			}
			
			return DeparturCode;
		}

		public String getArrivalLocationCode(int requestedElementIndex) 
		{
			String ArrivalCode = null;
			
			switch (requestedElementIndex)
			{
			case 0:
				ArrivalCode = "SYD";
				break;
			case 1:
				ArrivalCode = "YVR";
				break;
			case 2:
				ArrivalCode = "PAR";
				break;
			case 3:
				ArrivalCode = "JFK";
				break;
			default:
				break;
			}
			
			return ArrivalCode;
		}

		public Date getDate() 
		{
			// May instead of June, so the assertion shows the month text changes with the date,
			// giving 20May10.
			return DateAndTimeHelper.convertStringsToDateAndTime("20052010", "ddMMyyyy", "0000", "mmss");
		}

		public GlobalDirectionIndicatorEnum getGlobalIndicatorEnum(int requestedElementIndex) 
		{
			GlobalDirectionIndicatorEnum globalIndicatorEnum = null;
			
			switch (requestedElementIndex)
			{
			case 0:
				globalIndicatorEnum = GlobalDirectionIndicatorEnum.EASTERN_HEMISPHERE;
				break;
			case 1:
				globalIndicatorEnum = GlobalDirectionIndicatorEnum.POLAR;
				break;
			case 2:
				globalIndicatorEnum = GlobalDirectionIndicatorEnum.EASTERN_HEMISPHERE;
				break;
			case 3:
				globalIndicatorEnum = GlobalDirectionIndicatorEnum.POLAR;
				break;
			default:
				break;
			}
			
			return globalIndicatorEnum;
		}

		public int getNumberOfRequestedElement() {
			return 4;
		}

		/*
		 * @see com.dalrotia.ocg.standard.access.interfaces.fare.mileagecalculation.MileageCalculationRequest#isAdjacentCities(int)
		 */
		public boolean isAdjacentCities(int requestedElementIndex) {
			
			// No element is adjacent, so the four segments all use the full /A and /V form.
			return false;
		}
	}
	
	// Test method for 4 elements with adjacent cities
	@Test
	public void testQueryFor4ElementsWithAdjacentCities() 
	{
		m_queryBuilder = new MileageCalculationQueryBuilder();
		m_queryBuilder.buildCrypticCommand(new InnerRequestImpl4ElementsWithAdjacentCities());
		
		// Element 2, CDG to ORY on CX, is flagged adjacent. The expected text is CDG/ACX -- ORY:
		// the /V part is gone, though the indicator is EASTERN_HEMISPHERE, and -- replaces the
		// usual space before the arrival.
		Assert.assertEquals("FQM HKG/ACX/VEH SYD/AAF/VPO CDG/ACX -- ORY/AAF/VPO JFK /20May10", m_queryBuilder.m_command);
	
	}
	
	/**
	 * Same chain shape as the plain four-element request, but element 2 runs CDG to ORY and
	 * isAdjacentCities returns true only for index 2.
	 */
	private class InnerRequestImpl4ElementsWithAdjacentCities implements MileageCalculationRequest
	{

		public String getAirlineCode(int requestedElementIndex) 
		{
			String AirlineCode = null;
			
			switch (requestedElementIndex)
			{
			case 0:
				AirlineCode = "CX";
				break;
			case 1:
				AirlineCode = "AF";
				break;
			case 2:
				AirlineCode = "CX";
				break;
			case 3:
				AirlineCode = "AF";
				break;
			default:
				break;
			}
			
			return AirlineCode;
		}

		public String getDepartureLocationCode(int requestedElementIndex) 
		{
			String DeparturCode = null;
			
			switch (requestedElementIndex)
			{
			case 0:
				DeparturCode = "HKG";
				break;
			case 1:
				DeparturCode = "SYD";
				break;
			case 2:
				// CDG is both the arrival of index 1 and this departure, so the chain stays
				// unbroken and only the -- marker is expected.
				DeparturCode = "CDG";
				break;
			case 3:
				DeparturCode = "ORY";
				break;
			default:
				break;
			}
			
			return DeparturCode;
		}

		public String getArrivalLocationCode(int requestedElementIndex) 
		{
			String ArrivalCode = null;
			
			switch (requestedElementIndex)
			{
			case 0:
				ArrivalCode = "SYD";
				break;
			case 1:
				ArrivalCode = "CDG";
				break;
			case 2:
				ArrivalCode = "ORY";
				break;
			case 3:
				ArrivalCode = "JFK";
				break;
			default:
				break;
			}
			
			return ArrivalCode;
		}

		public Date getDate() 
		{
			return DateAndTimeHelper.convertStringsToDateAndTime("20052010", "ddMMyyyy", "0000", "mmss");
		}

		public GlobalDirectionIndicatorEnum getGlobalIndicatorEnum(int requestedElementIndex) 
		{
			GlobalDirectionIndicatorEnum globalIndicatorEnum = null;
			
			switch (requestedElementIndex)
			{
			case 0:
				globalIndicatorEnum = GlobalDirectionIndicatorEnum.EASTERN_HEMISPHERE;
				break;
			case 1:
				globalIndicatorEnum = GlobalDirectionIndicatorEnum.POLAR;
				break;
			case 2:
				globalIndicatorEnum = GlobalDirectionIndicatorEnum.EASTERN_HEMISPHERE;
				break;
			case 3:
				globalIndicatorEnum = GlobalDirectionIndicatorEnum.POLAR;
				break;
			default:
				break;
			}
			
			return globalIndicatorEnum;
		}

		public int getNumberOfRequestedElement() {
			return 4;
		}

		/**
		 * 
		 * @param requestedElementIndex int
		 * @return boolean
		 * @see com.dalrotia.ocg.standard.access.interfaces.fare.mileagecalculation.MileageCalculationRequest#isAdjacentCities(int)
		 */
		public boolean isAdjacentCities(int requestedElementIndex) {
			
			// Starts as false, so indices outside 0 to 3 report not adjacent.
			boolean isAdjacentCities = false;
			
			switch (requestedElementIndex)
			{
			case 0:
				isAdjacentCities = false;
				break;
			case 1:
				isAdjacentCities = false;
				break;
			case 2:
				// Index 2 is the only adjacent element; in the expected command it becomes the --
				// marker.
				isAdjacentCities = true;
				break;
			case 3:
				isAdjacentCities = false;
				break;
			default:
				break;
			}
			
			return isAdjacentCities;
		}
	}
	
	// Test method for 4 elements with excludes
	@Test
	public void testQueryFor4ElementsWithExcludes() 
	{
		m_queryBuilder = new MileageCalculationQueryBuilder();
		m_queryBuilder.buildCrypticCommand(new InnerRequestImpl4ElementsWithExcludes());
		
		// Element 1 ends at CDG but element 2 starts at LHR. The expected text writes that gap as
		// CDG ** LHR, and element 2 then goes on normally with /ACX/VEH ORY.
		Assert.assertEquals("FQM HKG/ACX/VEH SYD/AAF/VPO CDG ** LHR/ACX/VEH ORY/AAF/VPO JFK /20May10", m_queryBuilder.m_command);
	
	}
	
	/**
	 * The chain breaks between index 1 and index 2, with arrival CDG and next departure LHR. No
	 * element is adjacent.
	 */
	private class InnerRequestImpl4ElementsWithExcludes implements MileageCalculationRequest
	{

		public String getAirlineCode(int requestedElementIndex) 
		{
			String AirlineCode = null;
			
			switch (requestedElementIndex)
			{
			case 0:
				AirlineCode = "CX";
				break;
			case 1:
				AirlineCode = "AF";
				break;
			case 2:
				AirlineCode = "CX";
				break;
			case 3:
				AirlineCode = "AF";
				break;
			default:
				break;
			}
			
			return AirlineCode;
		}

		public String getDepartureLocationCode(int requestedElementIndex) 
		{
			String DeparturCode = null;
			
			switch (requestedElementIndex)
			{
			case 0:
				DeparturCode = "HKG";
				break;
			case 1:
				DeparturCode = "SYD";
				break;
			case 2:
				// LHR differs from the previous arrival CDG, and that mismatch is what puts **
				// into the expected command.
				DeparturCode = "LHR";
				break;
			case 3:
				DeparturCode = "ORY";
				break;
			default:
				break;
			}
			
			return DeparturCode;
		}

		public String getArrivalLocationCode(int requestedElementIndex) 
		{
			String ArrivalCode = null;
			
			switch (requestedElementIndex)
			{
			case 0:
				ArrivalCode = "SYD";
				break;
			case 1:
				ArrivalCode = "CDG";
				break;
			case 2:
				ArrivalCode = "ORY";
				break;
			case 3:
				ArrivalCode = "JFK";
				break;
			default:
				break;
			}
			
			return ArrivalCode;
		}

		public Date getDate() 
		{
			return DateAndTimeHelper.convertStringsToDateAndTime("20052010", "ddMMyyyy", "0000", "mmss");
		}

		public GlobalDirectionIndicatorEnum getGlobalIndicatorEnum(int requestedElementIndex) 
		{
			GlobalDirectionIndicatorEnum globalIndicatorEnum = null;
			
			switch (requestedElementIndex)
			{
			case 0:
				globalIndicatorEnum = GlobalDirectionIndicatorEnum.EASTERN_HEMISPHERE;
				break;
			case 1:
				globalIndicatorEnum = GlobalDirectionIndicatorEnum.POLAR;
				break;
			case 2:
				globalIndicatorEnum = GlobalDirectionIndicatorEnum.EASTERN_HEMISPHERE;
				break;
			case 3:
				globalIndicatorEnum = GlobalDirectionIndicatorEnum.POLAR;
				break;
			default:
				break;
			}
			
			return globalIndicatorEnum;
		}

		public int getNumberOfRequestedElement() {
			return 4;
		}

		/*
		 * @see com.dalrotia.ocg.standard.access.interfaces.fare.mileagecalculation.MileageCalculationRequest#isAdjacentCities(int)
		 */
		public boolean isAdjacentCities(int requestedElementIndex) {
			
			// Adjacency is off everywhere, so ** is the only marker that can appear in this test's
			// command.
			return false;
		}
	}
	
	// Test method for 4 elements with excludes and adjacent cities
	@Test
	public void testQueryFor4ElementsWithExcludesAndAdjacentCities() 
	{
		m_queryBuilder = new MileageCalculationQueryBuilder();
		m_queryBuilder.buildCrypticCommand(new InnerRequestImpl4ElementsWithExcludesAndAdjacentCities());
		
		// Both markers appear together. The gap is written CDG ** LHR; element 2, LHR to LGW, is
		// flagged adjacent and gives LHR/ACX -- LGW; element 3 then resumes with /AAF/VPO JFK.
		Assert.assertEquals("FQM HKG/ACX/VEH SYD/AAF/VPO CDG ** LHR/ACX -- LGW/AAF/VPO JFK /20May10", m_queryBuilder.m_command);
	
	}
	
	/**
	 * Combines the broken chain of the excludes request with the adjacency flag at index 2 from
	 * the adjacent-cities request.
	 */
	private class InnerRequestImpl4ElementsWithExcludesAndAdjacentCities implements MileageCalculationRequest
	{

		public String getAirlineCode(int requestedElementIndex) 
		{
			String AirlineCode = null;
			
			switch (requestedElementIndex)
			{
			case 0:
				AirlineCode = "CX";
				break;
			case 1:
				AirlineCode = "AF";
				break;
			case 2:
				AirlineCode = "CX";
				break;
			case 3:
				AirlineCode = "AF";
				break;
			default:
				break;
			}
			
			return AirlineCode;
		}

		public String getDepartureLocationCode(int requestedElementIndex) 
		{
			String DeparturCode = null;
			
			switch (requestedElementIndex)
			{
			case 0:
				DeparturCode = "HKG";
				break;
			case 1:
				DeparturCode = "SYD";
				break;
			case 2:
				DeparturCode = "LHR";
				break;
			case 3:
				// LGW is both the arrival of the adjacent element 2 and this departure, so it is
				// written once between -- and /AAF.
				DeparturCode = "LGW";
				break;
			default:
				break;
			}
			
			return DeparturCode;
		}

		public String getArrivalLocationCode(int requestedElementIndex) 
		{
			String ArrivalCode = null;
			
			switch (requestedElementIndex)
			{
			case 0:
				ArrivalCode = "SYD";
				break;
			case 1:
				ArrivalCode = "CDG";
				break;
			case 2:
				ArrivalCode = "LGW";
				break;
			case 3:
				ArrivalCode = "JFK";
				break;
			default:
				break;
			}
			
			return ArrivalCode;
		}

		public Date getDate() 
		{
			return DateAndTimeHelper.convertStringsToDateAndTime("20052010", "ddMMyyyy", "0000", "mmss");
		}

		public GlobalDirectionIndicatorEnum getGlobalIndicatorEnum(int requestedElementIndex) 
		{
			GlobalDirectionIndicatorEnum globalIndicatorEnum = null;
			
			switch (requestedElementIndex)
			{
			case 0:
				globalIndicatorEnum = GlobalDirectionIndicatorEnum.EASTERN_HEMISPHERE;
				break;
			case 1:
				globalIndicatorEnum = GlobalDirectionIndicatorEnum.POLAR;
				break;
			case 2:
				globalIndicatorEnum = GlobalDirectionIndicatorEnum.EASTERN_HEMISPHERE;
				break;
			case 3:
				globalIndicatorEnum = GlobalDirectionIndicatorEnum.POLAR;
				break;
			default:
				break;
			}
			
			return globalIndicatorEnum;
		}

		public int getNumberOfRequestedElement() {
			return 4;
		}

		/**
		 * 
		 * @param requestedElementIndex int
		 * @return boolean
		 * @see com.dalrotia.ocg.standard.access.interfaces.fare.mileagecalculation.MileageCalculationRequest#isAdjacentCities(int)
		 */
		public boolean isAdjacentCities(int requestedElementIndex) {
			
			boolean isAdjacentCities = false;;
			
			switch (requestedElementIndex)
			{
			case 0:
				isAdjacentCities = false;
				break;
			case 1:
				isAdjacentCities = false;
				break;
			case 2:
				// The adjacent element is the one right after the gap, so this checks that ** and
				// -- can come in consecutive positions.
				isAdjacentCities = true;
				break;
			case 3:
				isAdjacentCities = false;
				break;
			default:
				break;
			}
			
			return isAdjacentCities;
		}
	}	
}
