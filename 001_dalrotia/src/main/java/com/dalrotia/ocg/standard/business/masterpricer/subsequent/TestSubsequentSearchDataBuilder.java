package com.dalrotia.ocg.standard.business.masterpricer.subsequent;

import com.dalrotia.ocg.objectmodel.common.journey.RequestedDate;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedLocation;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedTransportationElement;
import com.dalrotia.ocg.objectmodel.helper.common.journey.JourneyObjectHelper;
import com.dalrotia.ocg.objectmodel.helper.common.location.LocationObjectHelper;
import com.dalrotia.ocg.objectmodel.middleware.AvailabilityTransactionData;
import com.dalrotia.ocg.objectmodel.middleware.AvailabilityTransactionHistory;
import com.dalrotia.ocg.objectmodel.middleware.ProviderAvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.CoreAvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.CoreAvailabilityInputDelta;
import com.dalrotia.ocg.objectmodel.middleware.request.RequestedElementDelta;
import com.dalrotia.ocg.objectmodel.middleware.request.SubsequentAvailabilityInput;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;

/**
 * This test class is used to test {@link SubsequentSearchDataBuilder}.
 * 
 */
public class TestSubsequentSearchDataBuilder extends ExtendedTestCase {

	/**
	 * JUnit 3 builds one instance per test method through this constructor, passing the method
	 * name.
	 */
	public TestSubsequentSearchDataBuilder(String name) {
		super(name);
	}

	public void testBuildSubsequentSearchDataDeepWide() {
		
		/*Use deep (previous search) date ranges and make subsequent date range wide*/     
		 byte[][] previousPlusMinusRangePerBound = {{0 , 0},{0, 0}};
		 // One row per bound, in element order: row 0 is the outbound, row 1 the inbound. Column 0
		 // is the minus range and column 1 the plus range, as the assertions read them back. Here
		 // each bound goes from a single date to one either side of it.
		 byte[][] subsequentPlusMinusRangePerBound = {{1 , 1}, {1, 1}};

		 testForPreviousAndSubsquentDateRanges(previousPlusMinusRangePerBound, subsequentPlusMinusRangePerBound);
	}
	
	
	public void testBuildSubsequentSearchDataWideDeep() {
		
		/* Use wide (previous) search range and make deep (subsequent) search range (single date)*/     
		/* pick a middle date of previous search as the subsequent (deep) search date range */
		 byte[][] previousPlusMinusRangePerBound = {{1 , 1},{1, 1}};
		 // Each bound goes from one either side of its date back to the date alone, so the new
		 // date is the middle of the previous window.
		 byte[][] subsequentPlusMinusRangePerBound = {{0 , 0}, {0, 0}};
		
		testForPreviousAndSubsquentDateRanges(previousPlusMinusRangePerBound, subsequentPlusMinusRangePerBound);
		
		}
	
	/**
	 * Both arrays need at least two rows of two entries, because the helpers index rows 0 and 1
	 * and always build two elements. The row count of the subsequent array is also the expected
	 * element count.
	 */
	private void testForPreviousAndSubsquentDateRanges(byte[][] previousPlusMinusRangePerBound, 
			byte[][] subsequentPlusMinusRangePerBound) {
		
		/*Create an AvailabilityInput
		 * NCE - Nice - 18 Nov 2006 (previous search plus/minus range as given)
		 * JFK - New York - 26 Nov 2006  (previous search plus/minus range as given)
		 */
		CoreAvailabilityInput coreAvailabilityInput = createCoreAvailInputGivenDateRangeInfo(
				"NCE", 2006, 11, 18, 
				"JFK", 2006, 11, 26, 
				previousPlusMinusRangePerBound);
		
		/* An AvailabilityInputDelta
		 * NCE - Nice - 18 Nov 2006 (subsequent search plus/minus range as given)
		 * JFK - New York - 26 Nov 2006  (subsequent search plus/minus range as given)
		 * */
		CoreAvailabilityInputDelta coreAvailabilityInputDelta = createCoreAvailabilityInputDelta(
				2006, 11, 18, 
				2006, 11, 26, 
				subsequentPlusMinusRangePerBound);
		
		// The previous search and the delta use the same dates, so only the plus/minus ranges
		// differ between them.
		SubsequentAvailabilityInput subsequentAvailabilityInput = 
			createSubsequentAvailabilityInput(coreAvailabilityInput, coreAvailabilityInputDelta);
		
		/*Now build subsequent search date range*/
		CoreAvailabilityInput newCoreAvailabilityInput = 
			SubsequentSearchDataBuilder.buildSubsequentSearchData(subsequentAvailabilityInput).getCommon();
		/* assert that the number of elements in new core input is same as the previous core input*/
		assertEquals(subsequentPlusMinusRangePerBound.length, 
				newCoreAvailabilityInput.getElementsSize());
		
		/*For each element in new core input, assert that the plus and minus range was updated to that of the
		 * new date ranges */
		for( int boundIndex =0; boundIndex<subsequentPlusMinusRangePerBound.length; boundIndex++){
			// Element index matches array row because the outbound is always added before the
			// inbound.
			byte rangeMinus = 
				((RequestedTransportationElement)newCoreAvailabilityInput.getElementAt(boundIndex)).getDate().getDateInfo().getRangeMinus();
			 assertEquals(subsequentPlusMinusRangePerBound[boundIndex][0],rangeMinus);
			 
			 byte rangePlus = 
				((RequestedTransportationElement)newCoreAvailabilityInput.getElementAt(boundIndex)).getDate().getDateInfo().getRangePlus();
			 assertEquals(subsequentPlusMinusRangePerBound[boundIndex][1],rangePlus);
		}
		

	}
	
	/**
	 * This method creates a SubsequentAvailabilityInput with AvailabilityTransaction having AvailabilityInput REQUEST 
	 * and an AvailabilityInputDelta.
	 * @param coreAvailabilityInput
	 * @param coreAvailabilityInputDelta
	 * @return the SubsequentAvailabilityInput
	 */
	private SubsequentAvailabilityInput createSubsequentAvailabilityInput(
			CoreAvailabilityInput coreAvailabilityInput,
			CoreAvailabilityInputDelta coreAvailabilityInputDelta) {

		SubsequentAvailabilityInput subsequentAvailabilityInput = new SubsequentAvailabilityInput();
		
		// The previous search's core input is wrapped as the last search data of a transaction
		// history. The new ranges travel only in the delta.
		ProviderAvailabilityInput availInput = new ProviderAvailabilityInput();
		availInput.setCoreInput(coreAvailabilityInput);
		
		
		AvailabilityTransactionHistory availHistory = new AvailabilityTransactionHistory();
		availHistory.setLastSearchData(availInput);
		
		AvailabilityTransactionData availabilityTransactionData = new AvailabilityTransactionData();
		availabilityTransactionData.setRequestHistory(availHistory);
		
		// Exactly one transaction is added, so the history of the previous search is the only one
		// in the request.
		subsequentAvailabilityInput.addAvailabilityTransaction(availabilityTransactionData);
		
		subsequentAvailabilityInput.setCoreInputDelta(coreAvailabilityInputDelta);
		
		return subsequentAvailabilityInput;
	}


	/**
	 *  This method creates a CoreAvailabilityInput with 2 elements, outbound from airportFrom and inbound from airportTo
	 * @param airportFrom
	 * @param yearFrom
	 * @param monthFrom
	 * @param dayFrom
	 * @param airportTo
	 * @param yearTo
	 * @param monthTo
	 * @param dayTo
	 * @param plusMinusDateRangePerBound
	 * @return CoreAvailabilityInput
	 */
	static CoreAvailabilityInput createCoreAvailInputGivenDateRangeInfo(
			String airportFrom, int yearFrom, int monthFrom, int dayFrom, 
			String airportTo, int yearTo, int monthTo, int dayTo, 
			byte[][] plusMinusDateRangePerBound) {
		
		// Package-visible and static so other tests here can reuse it. The range array must have a
		// row for every element added below, or the loop indexes past its end.
		CoreAvailabilityInput coreAvailabilityInput = new CoreAvailabilityInput();
		
		/* Create FROM RequestedLocation*/
		RequestedLocation from = 
			LocationObjectHelper.createRequestedLocation(LocationObjectHelper.createLocation(airportFrom, "A"), null);
		
		/* Create TO RequestedLocation*/
		RequestedLocation to = 
			LocationObjectHelper.createRequestedLocation(LocationObjectHelper.createLocation(airportTo, "A"), null);

		/*Create RequestedTransportationElements*/
		RequestedTransportationElement outbound = JourneyObjectHelper.createRequestedTransportationElement(from,to,yearFrom,monthFrom,dayFrom);
		// The inbound reverses the pair, returning from airportTo to airportFrom on the "To" date.
		RequestedTransportationElement inbound = JourneyObjectHelper.createRequestedTransportationElement(to,from,yearTo,monthTo,dayTo);
		
		/*Add the elements to the Core Availability Input*/
		coreAvailabilityInput.addElement(outbound);
		// This order fixes index 0 as outbound and index 1 as inbound, which the range loop and
		// the assertions rely on.
		coreAvailabilityInput.addElement(inbound);
		
		/*Now set date range for new core availability input*/
		for( int boundIndex =0; boundIndex<coreAvailabilityInput.getElementsSize(); boundIndex++){
			
		((RequestedTransportationElement)coreAvailabilityInput.getElementAt(boundIndex)).getDate().getDateInfo().setRangeMinus(plusMinusDateRangePerBound[boundIndex][0]);
		((RequestedTransportationElement)coreAvailabilityInput.getElementAt(boundIndex)).getDate().getDateInfo().setRangePlus(plusMinusDateRangePerBound[boundIndex][1]);
		}

		return coreAvailabilityInput;
		
	}
	
	/* This method creates a CoreAvailabilityInputDelta 
	 * */
	static CoreAvailabilityInputDelta createCoreAvailabilityInputDelta(
			int yearFrom, int monthFrom, int dayFrom,
			int yearTo, int monthTo, int dayTo, 
			byte[][] plusMinusRangePerBoundNarrow){
		
				/*
		 		plus and minus range of departing date out of RequestedElementDelta 
		 		should be computed based on the plus and minus range for the outbound/from RequestedTransportationElement
		 		in the AvailabilityInput 
		 	    plus and minus range of arrival date out of RequestedElementDelta, 
		 	   should be computed based on the plus and minus range for the inbound/to RequestedTransportationElement
		 		in the AvailabilityInput
		 	*/
		CoreAvailabilityInputDelta coreAvailabilityInputDelta = new CoreAvailabilityInputDelta();
		
		/* Create a RequestedDate - This represents a new departing date, with a new plus minus range. Time is irrelevant*/
		RequestedDate requestedDateChangeOut = JourneyObjectHelper.createRequestedDateWithTimeWindow(
				yearFrom,monthFrom,dayFrom,plusMinusRangePerBoundNarrow[0][0],plusMinusRangePerBoundNarrow[0][1],0,0);

		/* Create a RequestedDate - This represents a new inbound date, with a new plus minus range. Time is irrelevant*/
		RequestedDate requestedDateChangeIn = JourneyObjectHelper.createRequestedDateWithTimeWindow(
				yearTo,monthTo,dayTo,plusMinusRangePerBoundNarrow[1][0],plusMinusRangePerBoundNarrow[1][1],0,0);
		/* Create the 2 RequestedElementsDelta */
		RequestedElementDelta requestedElementDeltaOut = new RequestedElementDelta(); //Out
		// One delta per bound, each holding exactly one date change.
		RequestedElementDelta requestedElementDeltaIn = new RequestedElementDelta(); //In
		
		/*Add the RequestedDates to the RequestedElementsDelta*/
		requestedElementDeltaOut.addDateChange(requestedDateChangeOut);
		requestedElementDeltaIn.addDateChange(requestedDateChangeIn);
	
		/* Finally add the RequestedElementsDelta to the CoreAvailabilityInputDelta*/
		coreAvailabilityInputDelta.addDestinationChange(requestedElementDeltaOut);
		// Added after the outbound so the delta order matches the element order of the core input.
		coreAvailabilityInputDelta.addDestinationChange(requestedElementDeltaIn);
		
		return coreAvailabilityInputDelta;
	}



	  }
