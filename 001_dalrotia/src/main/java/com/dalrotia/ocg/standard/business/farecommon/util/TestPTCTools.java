package com.dalrotia.ocg.standard.business.farecommon.util;

import com.dalrotia.ocg.standard.business.farecommon.entity.Bound;
import com.dalrotia.ocg.standard.business.farecommon.entity.CodeDescriptor;
import com.dalrotia.ocg.standard.business.farecommon.entity.Discount;
import com.dalrotia.ocg.standard.business.farecommon.entity.DiscountInfo;
import com.dalrotia.ocg.standard.business.farecommon.entity.MockFareOptions;
import com.dalrotia.ocg.standard.business.farecommon.entity.NonInfant;
import com.dalrotia.ocg.standard.business.farecommon.entity.PTCDiscountInfo;
import com.dalrotia.ocg.standard.business.farecommon.entity.Traveller;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerDiscountInfo;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerGroup;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerSegmentPTCDiscount;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.TestDataMapBuilderUtilities;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

/**
 * Tests for PTCTools against a shared fixture. The assertions below pin its shape. Travellers 10
 * and 30 hold SD on segments 1 and 2 and CHD on segment 3. Traveller 20 holds ADT on segments 1
 * and 2 and JUL on segment 3. Each traveller has one bound per code.
 */
public class TestPTCTools {

	private List<TravellerSegmentPTCDiscount> ptcDiscountList;
	/**
	 * Passed as the default adult PTC to every fixture test. Changing it can change the expected
	 * code set and the JUL results for traveller 20.
	 */
	private final String defaultAdtPTC = "JUL";

	@Before
	public void setUp() {
		// Rebuilt before each test so that no test sees another test's changes to the list.
		ptcDiscountList = TestDataMapBuilderUtilities.buildTravellerSegmentPTCDiscountList(); 
	}

	@Test
	public void testBuildTicketChangerSetPtcDiscountCodes_CumulativeSeniorWebFare () {

		  // This test builds its own input and uses ADT as the default, unlike the JUL field used
		  // with the fixture.
		  String defaultAdultPTC = "ADT";

		  List<DiscountInfo> listDiscountInfo = new ArrayList<DiscountInfo>();

		  PTCDiscountInfo discInfo = new PTCDiscountInfo("YCD");

		  discInfo.setIsCumulativeDiscount(true);

		  // Cumulative
		  CodeDescriptor cdOne = new CodeDescriptor("CD", "Senior");
		  Discount discountOne = new Discount(cdOne);
		  discInfo.addDiscount(discountOne);

		  // Cumulative
		  CodeDescriptor cdTwo = new CodeDescriptor("NRF", "Web Fare");
		  Discount discountTwo = new Discount(cdTwo);
		  discInfo.addDiscount(discountTwo);

		  listDiscountInfo.add(discInfo);

		  // The result is a Set, so the order of the codes is never checked.
		  Set<String> result = PTCTools.buildTicketChangerSetPtcDiscountCodes(listDiscountInfo, defaultAdultPTC);

		  // Since the PTC is cumulative, both the Senior and Web Fare codes are returned
		  Assert.assertNotNull(result);
		  Assert.assertTrue(result.contains("CD"));
		  Assert.assertTrue(result.contains("NRF"));
		  // A size of 2 means neither the PTC code YCD nor the default ADT is added; only the two
		  // discount codes are.
		  Assert.assertEquals(2 ,result.size());

	 }

	 /**
	  * This is a test to assert a break condition.
	  * Whenever the traveler doesn't have any discount codes the method should return an empty list.
	  *
	  */
	 @Test
	 public void testGetTravellerPtcDiscountCodesAsCodeDescriptors () {

		  // A null traveller yields an empty list rather than null; the next line would throw
		  // otherwise.
		  List<CodeDescriptor> codeDescriptors = PTCTools.getTravellerPtcDiscountCodesAsCodeDescriptors(null);
		  Assert.assertTrue(codeDescriptors.isEmpty());


		  TravellerGroup travellerGroup = new TravellerGroup();
		  Traveller traveller = new NonInfant();

		  // Add a mock options to the traveller group. This is a basic structure to that the below setup returns the expected results
		  MockFareOptions mockFareOptions =  new MockFareOptions();

		  // The options, group and traveller are linked in both directions before any discount
		  // info is added, so the lookup from the traveller can reach the mock options.
		  travellerGroup.setFareOptions(mockFareOptions);
		  traveller.setTravellerGroup(travellerGroup);
		  travellerGroup.add(traveller);
		  mockFareOptions.addTravellerDiscountInfo( PTCTools.createTravellerPTCDiscountInfo(traveller, new String[]{"LBR"}, true) );

		  // A single LBR entry is enough for a non-empty result; its content is not checked here.
		  codeDescriptors = PTCTools.getTravellerPtcDiscountCodesAsCodeDescriptors(traveller);

		  Assert.assertNotNull(codeDescriptors);
		  Assert.assertTrue (!codeDescriptors.isEmpty());

		  // Update the PTC Entry to mock that the traveller has been using a previous PTC
		  PTCDiscountInfo ptcDiscount = new PTCDiscountInfo("CHD");   // User wants a child discount
		  // With this flag set, the first descriptor carries the code PREVIOUS (compared ignoring
		  // case) rather than CHD.
		  ptcDiscount.setRequestPreviouslyUsedPTC(true); // But the previously used PTC is requested

		  // Create a TravellerDiscountInfo using the PTC above
		  TravellerDiscountInfo travellerDiscountInfo = new TravellerDiscountInfo(traveller);
		  travellerDiscountInfo.addDiscountInfo(ptcDiscount);

		  // Redo the fare options with the new PTC
		  mockFareOptions.clearTravellerDiscountInfo();
		  mockFareOptions.addTravellerDiscountInfo(travellerDiscountInfo);

		  // Fetch the code descriptors
		  codeDescriptors = PTCTools.getTravellerPtcDiscountCodesAsCodeDescriptors(traveller);
		  Assert.assertNotNull(codeDescriptors);
		  Assert.assertTrue (!codeDescriptors.isEmpty());
		  Assert.assertTrue(codeDescriptors.get(0).getCode().equalsIgnoreCase("PREVIOUS"));

		  // Finally - reset to assert the code behaves correctly
		  mockFareOptions.clearTravellerDiscountInfo();

		  // Fetch the code descriptors
		  codeDescriptors = PTCTools.getTravellerPtcDiscountCodesAsCodeDescriptors(traveller);

		  // Once all discount info is cleared, the traveller again yields an empty list rather
		  // than null, as with the null traveller above.
		  Assert.assertNotNull(codeDescriptors);
		  Assert.assertTrue (codeDescriptors.isEmpty());

	 }

	@Test
	public void testGetUniquePTCCodesFromRepriceOptions() {
		Set<String> ptcCodeSet = PTCTools.getUniquePTCCodeSet(this.ptcDiscountList, defaultAdtPTC); 
		
		// There are four distinct codes even though SD and CHD are each held by two travellers;
		// the set keeps each code once.
		Assert.assertEquals(4, ptcCodeSet.size());
		
		Assert.assertTrue(ptcCodeSet.contains("SD"));
		Assert.assertTrue(ptcCodeSet.contains("CHD"));
		Assert.assertTrue(ptcCodeSet.contains("ADT"));
		Assert.assertTrue(ptcCodeSet.contains("JUL"));
	}
	
	@Test
	public void testGetTravellersHavingPTC() {
		Set<String> ptcCodeSet = PTCTools.getUniquePTCCodeSet(this.ptcDiscountList, defaultAdtPTC); 

		Assert.assertEquals(4, ptcCodeSet.size());

		// Get the list of unique travellers associated with the SD PTC
		List<Traveller> travellersList = 
			PTCTools.getListOfTravellersHavingPTC("SD", ptcDiscountList, defaultAdtPTC);
		
		// There should be only 2 travellers
		Assert.assertEquals(2, travellersList.size());
		
		Iterator<Traveller> travellerIterator = travellersList.iterator();
		Traveller currentTraveller;

		while (travellerIterator.hasNext()) {
			currentTraveller = travellerIterator.next();
			Assert.assertTrue(currentTraveller.getTravellerId() == 10 || currentTraveller.getTravellerId() == 30);
		}
		
		
		travellersList = 
			PTCTools.getListOfTravellersHavingPTC("CHD", ptcDiscountList, defaultAdtPTC);
		
		// There should be only 2 travellers
		Assert.assertEquals(2, travellersList.size());
		
		travellerIterator = travellersList.iterator();
		
		while (travellerIterator.hasNext()) {
			currentTraveller = travellerIterator.next();
			Assert.assertTrue(currentTraveller.getTravellerId() == 10 || currentTraveller.getTravellerId() == 30);
		}
		
		
		// There should be only one traveller with the default ADT PTC
		travellersList = 
			PTCTools.getListOfTravellersHavingPTC("ADT", ptcDiscountList, defaultAdtPTC);
		
		Assert.assertEquals(1, travellersList.size());
		
		travellerIterator = travellersList.iterator();
		
		while (travellerIterator.hasNext()) {
			currentTraveller = travellerIterator.next();
			Assert.assertTrue(currentTraveller.getTravellerId() == 20);
		}

		// There should be only one traveller with the previous PTC
		travellersList = 
			PTCTools.getListOfTravellersHavingPTC("JUL", ptcDiscountList, defaultAdtPTC);
		
		Assert.assertEquals(1, travellersList.size());
		
		travellerIterator = travellersList.iterator();
		
		while (travellerIterator.hasNext()) {
			currentTraveller = travellerIterator.next();
			Assert.assertTrue(currentTraveller.getTravellerId() == 20);
		}
	}
	
	@Test
	public void testGetListOfSegmentsAssociatedWithTravellerPTC() {		
		Set<String> uniquePtcCodes = PTCTools.getUniquePTCCodeSet(this.ptcDiscountList, defaultAdtPTC); 

		Assert.assertEquals(4, uniquePtcCodes.size());
		
		Iterator<String> ptcIterator = uniquePtcCodes.iterator();
		String code;

		// Every code is checked for each traveller it returns. A code not expected for travellers
		// 10, 20 or 30 reaches Assert.fail.
		while (ptcIterator.hasNext()) {
			code = ptcIterator.next();
			List<Traveller> travellerList = 
				PTCTools.getListOfTravellersHavingPTC(code, this.ptcDiscountList, defaultAdtPTC);
	
			// Iterate through all the travllers in the list
			Iterator<Traveller> travellerIterator = travellerList.iterator();
			
			while (travellerIterator.hasNext()) {
				Traveller currentTraveller = travellerIterator.next();
				
				// Check the bounds expected for each traveller ID
				if (currentTraveller.getTravellerId() == 10) {
					if (code.equals("SD")) {
						// The list of bounds that belong to traveller ID 10 should have 1 bound and the Bound
						// should have 2 segments with segment numbers 1 and 2
						List<Bound> boundListForTraveler1SD = PTCTools.getListOfBoundsAssociatedWithTravellerPTC(code, this.ptcDiscountList, currentTraveller, defaultAdtPTC);
						
						Assert.assertEquals(1, boundListForTraveler1SD.size());
						Assert.assertEquals(2, boundListForTraveler1SD.get(0).getSegmentList().size());
						// Segments 1 and 2 may come back in either order, so each position accepts
						// both numbers.
						Assert.assertTrue(boundListForTraveler1SD.get(0).getSegmentList().get(0) == 1 ||
							boundListForTraveler1SD.get(0).getSegmentList().get(0) == 2);
						Assert.assertTrue(boundListForTraveler1SD.get(0).getSegmentList().get(1) == 1 ||
							boundListForTraveler1SD.get(0).getSegmentList().get(1) == 2);
					} else if (code.equals("CHD")) {
						// The list of bounds that belong to traveller ID 10 should have 1 bound and the Bound
						// should have 1 segment with segment number 3
						List<Bound> boundListForTraveler1CHD = PTCTools.getListOfBoundsAssociatedWithTravellerPTC(code, this.ptcDiscountList, currentTraveller, defaultAdtPTC);
						
						Assert.assertEquals(1, boundListForTraveler1CHD.size());
						Assert.assertEquals(1, boundListForTraveler1CHD.get(0).getSegmentList().size());
						// Segment 3 is the only segment in the bound tied to this traveller's
						// second code.
						Assert.assertTrue(boundListForTraveler1CHD.get(0).getSegmentList().get(0) == 3);	
					} else {
						// There does not exist another set of ptc codes associated with traveller 10
						Assert.fail("This traveler has only 2 PTC codes associated. Something is wrong.");
						
						
					}
				} else if (currentTraveller.getTravellerId() == 20) {
					if (code.equals("ADT")) {
						// The list of bounds that belong to traveller ID 20 should have 1 bound and the Bound
						// should have 2 segments with segment numbers 1 and 2
						List<Bound> boundListForTraveler2ADT = PTCTools.getListOfBoundsAssociatedWithTravellerPTC(code, this.ptcDiscountList, currentTraveller, defaultAdtPTC);
						
						Assert.assertEquals(1, boundListForTraveler2ADT.size());
						Assert.assertEquals(2, boundListForTraveler2ADT.get(0).getSegmentList().size());
						Assert.assertTrue(boundListForTraveler2ADT.get(0).getSegmentList().get(0) == 1 ||
							boundListForTraveler2ADT.get(0).getSegmentList().get(0) == 2);
						Assert.assertTrue(boundListForTraveler2ADT.get(0).getSegmentList().get(1) == 1 ||
							boundListForTraveler2ADT.get(0).getSegmentList().get(1) == 2);						
					} else if (code.equals("JUL")) {
						// The list of bounds that belong to traveller ID 20 should have 1 bound and the Bound
						// should have 1 segment with segment number 3
						List<Bound> boundListForTraveler2JUL = PTCTools.getListOfBoundsAssociatedWithTravellerPTC(code, this.ptcDiscountList, currentTraveller, defaultAdtPTC);
						
						Assert.assertEquals(1, boundListForTraveler2JUL.size());
						Assert.assertEquals(1, boundListForTraveler2JUL.get(0).getSegmentList().size());
						Assert.assertTrue(boundListForTraveler2JUL.get(0).getSegmentList().get(0) == 3);						
					} else {
						// There does not exist another set of ptc codes associated with traveller 20
						Assert.fail("This traveler has only 2 PTC codes associated. Something is wrong.");
					}
				} else if (currentTraveller.getTravellerId() == 30) {
					if (code.equals("SD")) {
						// The list of bounds that belong to traveller ID 30 should have 1 bound and the Bound
						// should have 2 segments with segment numbers 1 and 2
						List<Bound> boundListForTraveler3SD = PTCTools.getListOfBoundsAssociatedWithTravellerPTC(code, this.ptcDiscountList, currentTraveller, defaultAdtPTC);
						
						Assert.assertEquals(1, boundListForTraveler3SD.size());
						Assert.assertEquals(2, boundListForTraveler3SD.get(0).getSegmentList().size());
						Assert.assertTrue(boundListForTraveler3SD.get(0).getSegmentList().get(0) == 1 ||
							boundListForTraveler3SD.get(0).getSegmentList().get(0) == 2);
						Assert.assertTrue(boundListForTraveler3SD.get(0).getSegmentList().get(1) == 1 ||
							boundListForTraveler3SD.get(0).getSegmentList().get(1) == 2);
					} else if (code.equals("CHD")) {
						// The list of bounds that belong to traveller ID 30 should have 1 bound and the Bound
						// should have 1 segment with segment number 3
						List<Bound> boundListForTraveler3CHD = PTCTools.getListOfBoundsAssociatedWithTravellerPTC(code, this.ptcDiscountList, currentTraveller, defaultAdtPTC);
						
						Assert.assertEquals(1, boundListForTraveler3CHD.size());
						Assert.assertEquals(1, boundListForTraveler3CHD.get(0).getSegmentList().size());
						Assert.assertTrue(boundListForTraveler3CHD.get(0).getSegmentList().get(0) == 3);	
					} else {
						// There does not exist another set of ptc codes associated with traveller 30
						Assert.fail("This traveler has only 2 PTC codes associated. Something is wrong.");
					}
				} 
			} 
		} 
	}
	
	@Test
	public void testGetPTCDiscountForTravellerBound() {
		// Each traveller-bound pair in the fixture must resolve back to the entry it was read
		// from. This fails if two entries share a pair and are not equal.
		Iterator<TravellerSegmentPTCDiscount> iterator = this.ptcDiscountList.iterator();
		TravellerSegmentPTCDiscount current;
		while (iterator.hasNext()) {
			current = iterator.next(); 
			Iterator<Bound> boundIterator = current.getBoundList().iterator();
			Bound currentBound;
			while (boundIterator.hasNext()) {
				currentBound = boundIterator.next();
				
				TravellerSegmentPTCDiscount found = PTCTools.getPTCDiscountForTravellerBound(current.getTraveller(),
					currentBound, ptcDiscountList);	
				Assert.assertEquals(current, found);
			}
		}
	}
}
