/*
 * Checks that isRecommendationPTCDiscounted reports a discount only when a booking class's priced
 * traveller type appears in its requested discount list. One segment holding one flight holding
 * one booking class is built by hand, tested with ADT priced against a SEA request, then tested
 * again after the priced type becomes SEA.
 */
package com.dalrotia.ocg.standard.business.riogrande.api;

import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class TestBuildRecommendationList extends ExtendedTestCase
{

	public TestBuildRecommendationList(String testName) 
	{
		super(testName);
	}
	public void testIsRecommendationPTCDiscounted()
	{
		DataMap dmIn = new DataMap();
		DataList discountedTravType = new DataList();
		discountedTravType.add("SEA");
		
		// The discount list holds only SEA while both traveller types are ADT, so the first call
		// is expected to return false.
		DataMap RBD1= new DataMap();
		RBD1.put("LIST_REQUESTED_DISCOUNT",discountedTravType);
		RBD1.add("TRAVELLER_TYPE", "ADT");
		RBD1.add("PRICED_TRAVELLER_TYPE", "ADT");
		
		DataList listRBD = new DataList();
			listRBD.add(RBD1);
			
		DataMap flight = new DataMap();
			flight.put("LIST_RBD",listRBD);
		DataList listFlights	 = new DataList();
			listFlights.add(flight);
		
		DataMap requestedSegment = new DataMap();
			requestedSegment.put("LIST_FLIGHTS",listFlights);
			
		DataList reqSegList = new DataList();
			reqSegList.add(requestedSegment);
			
		dmIn.put("REQUESTED_SEGMENT", reqSegList);
		
		BuildRecommendationList BRL = new BuildRecommendationList(new DataMap(), new DataMap());
		
		boolean test1 = BRL.isRecommendationPTCDiscounted(dmIn);
		assertEquals(test1,false);
		
		// RBD1 is changed in place and dmIn is reused, so the second call expects the nested lists
		// to still refer to this same map.
		RBD1.remove("PRICED_TRAVELLER_TYPE");
		RBD1.add("PRICED_TRAVELLER_TYPE", "SEA");
		
		boolean test2 = BRL.isRecommendationPTCDiscounted(dmIn);
		assertEquals(test2,true);
		
	}
}
