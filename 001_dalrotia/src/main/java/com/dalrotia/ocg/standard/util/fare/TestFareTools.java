package com.dalrotia.ocg.standard.util.fare;

import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Return codes checked here are 0 for publish, 2 for unifare, 4 for both and -1 for none. The
 * first list holds the requested fare types and the second those found in the recommendation.
 */
public class TestFareTools extends ExtendedTestCase {

  public TestFareTools() {
		super();
	}

  public TestFareTools(String name) {
    super(name);
  }

	/**
	 * getTypeOfFareFromRequestAdjustedWithFareTypeInReco(). Nominal case with only Publish fares
	 */	
	public void testGetTypeOfFareFromFareTypeListScenarioPublished() {
		DataList rpList = new DataList();
		DataMap typeOfFare = new DataMap();
		typeOfFare.add("TYPE_OF_FARE_LIST", "RP");

		// Values added under one key accumulate, so this yields the requested types as a list. It
		// replaces the list built above.
		rpList = typeOfFare.getDataList("TYPE_OF_FARE_LIST");
		
		DataList recoRp = new DataList(); 
		recoRp.add("RP");
		// Case 1: one Publish fare RP available on itinerary
		// expected = publish (0)
		assertEquals(0, FareTools.getTypeOfFareFromRequestAdjustedWithFareTypeInReco(rpList, recoRp, false));
		// expected = publish (0)
		assertEquals(0, FareTools.getTypeOfFareFromRequestAdjustedWithFareTypeInReco(rpList, recoRp, true));
		
		// Case 2: only one Unifare RB
		// expected = none (-1)
		recoRp.clear();
		// A recommendation holding only RB gives -1 even though RP is requested.
		recoRp.add("RB");
		assertEquals(-1, FareTools.getTypeOfFareFromRequestAdjustedWithFareTypeInReco(rpList, recoRp, true));
		
		// Case 3: one Unifare RB and one RP
		// expected = publish (0)
		recoRp.clear();
		recoRp.add("RB");
		recoRp.add("RP");
		// RB next to RP does not change the published result.
		assertEquals(0, FareTools.getTypeOfFareFromRequestAdjustedWithFareTypeInReco(rpList, recoRp, true));
	}	
	/**
	 * getTypeOfFareFromRequestAdjustedWithFareTypeInReco(). Nominal case with only UNIFARE
	 */	
	public void testGetTypeOfFareFromFareTypeListScenarioUnifare() {
		
		// Case 1: one Unifare RU
		// expected = unifare (2)
		DataList recoRp = new DataList(); 
		// Requesting RU while the recommendation carries RU yields unifare.
		recoRp.add("RU");
		DataList rpList = new DataList();
		DataMap typeOfFare = new DataMap();
		typeOfFare.add("TYPE_OF_FARE_LIST", "RU");
		rpList = typeOfFare.getDataList("TYPE_OF_FARE_LIST");

		assertEquals(2, FareTools.getTypeOfFareFromRequestAdjustedWithFareTypeInReco(rpList, recoRp, false));
		
		// Case 2: only one Unifare RB
		// expected = none (-1)
		recoRp.clear();
		recoRp.add("RB");
		assertEquals(-1, FareTools.getTypeOfFareFromRequestAdjustedWithFareTypeInReco(rpList, recoRp, true));
		
		// Case 3: one Unifare RA and one RB
		// expected = unifare (2)
		recoRp.clear();
		// RA satisfies a unifare request, and RB beside it changes nothing.
		recoRp.add("RA");
		recoRp.add("RB");
		assertEquals(2, FareTools.getTypeOfFareFromRequestAdjustedWithFareTypeInReco(rpList, recoRp, true));

	}	
		/**
		 * getTypeOfFareFromRequestAdjustedWithFareTypeInReco(). Nominal case with Publish fares and UNIFARE
		 */	
	public void testGetTypeOfFareFromFareTypeListScenarioPublishedAndUnifare() {
		// One request with publish and unifare
		DataList recoRp = new DataList();
		DataList rpList = new DataList();
		DataMap typeOfFare = new DataMap();
		typeOfFare.add("TYPE_OF_FARE_LIST", "RP");
		typeOfFare.add("TYPE_OF_FARE_LIST", "RU");
		// Both RP and RU are requested from here on.
		rpList = typeOfFare.getDataList("TYPE_OF_FARE_LIST");
		
		
		// Case 1: Publish + Unifare
		// expected = both (4)
		recoRp.add("RP");
		recoRp.add("RU");
		assertEquals(4, FareTools.getTypeOfFareFromRequestAdjustedWithFareTypeInReco(rpList, recoRp, false));
	
		// Case 2: one Publish fare RP and Unifares RA, RB
		// expected = both (4)
		recoRp.clear();
		recoRp.add("RP");
		recoRp.add("RA");
		recoRp.add("RB");
		assertEquals(4, FareTools.getTypeOfFareFromRequestAdjustedWithFareTypeInReco(rpList, recoRp, true));
	
		// Case 3: only one Unifare RA
		// expected = unifare (2)
		recoRp.clear();
		recoRp.add("RA");
		// Although both types are requested, only those present in the recommendation count. RA
		// alone gives 2 and RP alone gives 0.
		assertEquals(2, FareTools.getTypeOfFareFromRequestAdjustedWithFareTypeInReco(rpList, recoRp, true));
		
		// Case 4: only one Publish fare RP
		// expected = publish (0)
		recoRp.clear();
		recoRp.add("RP");
		assertEquals(0, FareTools.getTypeOfFareFromRequestAdjustedWithFareTypeInReco(rpList, recoRp, true));
		
		// Case 5: only one Unifare RB
		// expected = none (-1)
		recoRp.clear();
		recoRp.add("RB");
		assertEquals(-1, FareTools.getTypeOfFareFromRequestAdjustedWithFareTypeInReco(rpList, recoRp, true));
		
	}	

	/**
	 * getTypeOfFareFromRequestAdjustedWithFareTypeInReco(). No fare type requested nor available
   */	
  public void testGetTypeOfFareFromFareTypeListScenarioNone() {
		DataList recoRp = new DataList();
		DataList rpList = new DataList();
		// An empty request with an empty recommendation must give -1, not an exception.
		assertEquals(-1, FareTools.getTypeOfFareFromRequestAdjustedWithFareTypeInReco(rpList, recoRp, true));
		
	}
	
	
}
