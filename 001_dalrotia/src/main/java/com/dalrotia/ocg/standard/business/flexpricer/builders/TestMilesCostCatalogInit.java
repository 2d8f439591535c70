package com.dalrotia.ocg.standard.business.flexpricer.builders;

import com.dalrotia.ocg.standard.business.farecommon.FareFunctionalException;
import com.dalrotia.ocg.standard.business.farecommon.entity.BoundMilesCost;
import com.dalrotia.ocg.standard.business.farecommon.entity.Destination;
import com.dalrotia.ocg.standard.business.farecommon.entity.FarePartition;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareShopper;
import com.dalrotia.ocg.standard.business.farecommon.entity.ItineraryMilesCost;
import com.dalrotia.ocg.standard.business.farecommon.entity.Location;
import com.dalrotia.ocg.standard.business.farecommon.entity.MilesCostCatalog;
import com.dalrotia.ocg.standard.business.farecommon.entity.Panel;
import com.dalrotia.ocg.standard.business.farecommon.entity.Search;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

/**
 * Tests how MilesCostCatalogInit converts the redemption miles cost data
 * (itinerary totals and/or miles cost per bound, optionally per fare
 * partition) into the miles cost catalogs of a fare shopper.
 */
public class TestMilesCostCatalogInit {
	private DataList m_RedemptionDataList;

	private static String from = "CDG";
	private static String to = "NCE";
	/**
	 * Shared by all tests: two sets of single-code partitions (4 outbound, 3 inbound) and two sets
	 * of two-code cabin combinations; the cost arrays in the tests are paired with them by
	 * position.
	 */
	private static FarePartition[] outboundFarePartitions = createFarePartitions(new String[]{"AAA", "BBB", "CCC", "DX"});
	private static FarePartition[] inboundFarePartitions = createFarePartitions(new String[]{"AAA", "BBB", "FFC"});
	private static FarePartition[] outboundCabinCombinations = createFarePartitions(new String[][]{{"E", "B"}, {"B", "F"}});
	private static FarePartition[] inboundCabinCombinations = createFarePartitions(new String[][]{{"N", "F"}, {"B", "N"}});
	
	/**
	 * Init test resources.
	 */
	@Before
	public void setUp() throws Exception {
		// Fresh list per test; most tests also replace it before filling it.
		m_RedemptionDataList = new DataList();
	}

	/**
	 * Build a roundtrip itinerary priced with a single itinerary miles cost.
	 * The itinerary miles cost info should not contain any
	 * bound miles cost.
	 * @throws Exception if something goes wrong here
	 */
	@Test public void testPriceByItineraryCost() throws Exception {
		//create list itinerary miles cost in milesCost in DataList
		int milesCost = 7000;
		m_RedemptionDataList = new DataList();
		// A map with only ITINERARY_MILES_COST and no cabin key is expected to give a general
		// itinerary cost, not one per fare partition.
		m_RedemptionDataList.add(createItineraryMilesCostDataMap(milesCost));
		//create fareShopper (one panel)
		FareShopper fs = createRtPbiFareShopper (from, to);
		//launch the conversion
		initRedemptionMilesCost (m_RedemptionDataList, fs);
		//search for the itinerary miles cost
		MilesCostCatalog cost = fs.getPanelAt(0).getSearchInfo().getMilesCostCatalog();
		//check if the milesCost exists (expected = milesCost)
		Assert.assertEquals(milesCost, cost.getGeneralItineraryMilesCost().getTaxesExclusivePNRMilesCost());
		Assert.assertTrue(! cost.hasItineraryCostPerFarePartition());
		Assert.assertTrue(cost.getGeneralItineraryMilesCost().isMilesCostDefined());
		Assert.assertEquals(cost.getGeneralItineraryMilesCost().getBoundMilesCosts().length, 0);	
	}
	
	/**
	 * Test Simple Roundtrip priced per city pair: each panel should get
	 * the miles cost of its own bound, without any itinerary miles cost total.
	 * @throws Exception is something went wrong during Search conversion 
	 */
	@Test public void testPriceByCityPairCost() throws Exception {
		//set list itinerary miles cost in DataList
		m_RedemptionDataList = new DataList();
		//first item is on O/R bound
		int outboundMiles = 7000;
		int outboundIndex = 0;
		DataMap outboundDataMap = createMilesCostBoundIdDataMap (outboundMiles, outboundIndex);
		int inboundMiles = 8000;
		int inboundIndex = 1;
		DataMap inboundDataMap = createMilesCostBoundIdDataMap (inboundMiles, inboundIndex);
		//store the 2 bounds in a LIST
		DataMap boundsDataMap = new DataMap();
		// Calling add twice under the same key builds a list of both bound entries, whereas put
		// stores a single value.
		boundsDataMap.add("LIST_BOUND_MILES_COST", outboundDataMap);
		boundsDataMap.add("LIST_BOUND_MILES_COST", inboundDataMap);
		//add it to the list
		m_RedemptionDataList.add(boundsDataMap);
		//create fareShopper (one panel per bound)
		FareShopper fs = createRtPbcFareShopper (from, to);
		//launch the conversion
		initRedemptionMilesCost (m_RedemptionDataList, fs);
		//search for data
		MilesCostCatalog outboundCost = fs.getPanelAt(0).getSearchInfo().getMilesCostCatalog();
		// Read from the second panel, whose bound id is 1, and looked up below with bound id 1.
		MilesCostCatalog inboundCost = fs.getPanelAt(1).getSearchInfo().getMilesCostCatalog();
		//itinerary miles cost per fare partition is not expected !
		Assert.assertTrue(! outboundCost.hasItineraryCostPerFarePartition());
		Assert.assertTrue(! inboundCost.hasItineraryCostPerFarePartition());
		//itinerary miles cost is not expected !
		Assert.assertTrue(! outboundCost.getGeneralItineraryMilesCost().isMilesCostDefined());
		Assert.assertTrue(! inboundCost.getGeneralItineraryMilesCost().isMilesCostDefined());
		//get the miles cost per bound
		BoundMilesCost outboundMilesCost = boundMilesCost (outboundCost, outboundIndex);
		BoundMilesCost inboundMilesCost = boundMilesCost (inboundCost, inboundIndex);
		//check if the bound miles cost is good
		Assert.assertEquals(outboundMilesCost.getMilesWithDetail().getTaxesExclusivePNRMiles(), outboundMiles);
		Assert.assertEquals(inboundMilesCost.getMilesWithDetail().getTaxesExclusivePNRMiles(), inboundMiles);
		//check if the fare miles costs are attached to Bounds
		Assert.assertEquals(outboundCost.getGeneralItineraryMilesCost().getBoundMilesCosts().length, 1);
		Assert.assertEquals(inboundCost.getGeneralItineraryMilesCost().getBoundMilesCosts().length, 1);
	}
	
	/**
	 * Test a complex itinerary of three bounds: the itinerary search should
	 * hold the miles cost of every bound and the outbound panel only the
	 * miles cost of its own bound, without any itinerary miles cost total.
	 * @throws Exception is something went wrong during Search conversion 
	 */
	@Test public void testComplexItineraryCost () throws Exception {
		//set list itinerary miles cost in DataList
		m_RedemptionDataList = new DataList();
		int boundOneMiles = 7000;
		int boundTwoMiles = 17000;
		int boudThreeMiles = 27000;
		DataMap boundOneDataMap = createMilesCostBoundIdDataMap (boundOneMiles, 0);
		DataMap boundTwoDataMap = createMilesCostBoundIdDataMap (boundTwoMiles, 1);
		DataMap boundThreeDataMap = createMilesCostBoundIdDataMap (boudThreeMiles, 2);
		//store the 3 bounds in a LIST
		DataMap boundsDataMap = new DataMap();
		boundsDataMap.add("LIST_BOUND_MILES_COST", boundOneDataMap);
		boundsDataMap.add("LIST_BOUND_MILES_COST", boundTwoDataMap);
		boundsDataMap.add("LIST_BOUND_MILES_COST", boundThreeDataMap);
		//add it to the list
		m_RedemptionDataList.add(boundsDataMap);
		//create fareShopper (one panel + the itinerary)
		FareShopper fs = createCplxFareShopper(from, to);
		//launch the conversion
		initRedemptionMilesCost (m_RedemptionDataList, fs);
		//search for the whole itinerary miles cost
		MilesCostCatalog allCosts = fs.getItinerarySearchData().getMilesCostCatalog();
		//search for the outbound Bound miles cost
		MilesCostCatalog outboundCost = fs.getPanelAt(0).getSearchInfo().getMilesCostCatalog();
		//itinerary miles cost per fare partition is not expected !
		Assert.assertTrue(! outboundCost.hasItineraryCostPerFarePartition());
		//itinerary miles cost is not expected
		Assert.assertTrue(!  outboundCost.getGeneralItineraryMilesCost().isMilesCostDefined());
		//miles cost per bound is expected !
		BoundMilesCost outboundMilesCost = boundMilesCost (outboundCost, 0);
		//check if the bound miles cost is good
		Assert.assertEquals(outboundMilesCost.getMilesWithDetail().getTaxesExclusivePNRMiles(), boundOneMiles);
		//check if the fare miles costs are attached to Bounds
		Assert.assertEquals(outboundCost.getGeneralItineraryMilesCost().getBoundMilesCosts().length, 1);
		
		//itinerary miles cost per fare partition is not expected !
		Assert.assertTrue(! allCosts.hasItineraryCostPerFarePartition());
		//itinerary miles cost is not expected !
		Assert.assertTrue(! allCosts.getGeneralItineraryMilesCost().isMilesCostDefined());
		// a miles cost for each of the 3 bounds is expected !
		Assert.assertEquals(allCosts.getGeneralItineraryMilesCost().getBoundMilesCosts().length, 3);
		//get the list of miles cost per bound
		BoundMilesCost firstBoundCost = boundMilesCost(allCosts, 0);
		BoundMilesCost secondBoundCost = boundMilesCost(allCosts, 1);
		BoundMilesCost thirdBoundCost = boundMilesCost(allCosts, 2);
		//check if the bound miles costs are good
		Assert.assertEquals(firstBoundCost.getMilesWithDetail().getTaxesExclusivePNRMiles(), boundOneMiles);
		Assert.assertEquals(secondBoundCost.getMilesWithDetail().getTaxesExclusivePNRMiles(), boundTwoMiles);
		Assert.assertEquals(thirdBoundCost.getMilesWithDetail().getTaxesExclusivePNRMiles(), boudThreeMiles);
	}
	
	/**
	 * Test Simple Roundtrip in one panel: both an Itinerary miles cost total
	 * and the miles cost of each Bound should be populated:
	 *   a/ a General itinerary miles cost.
	 *   b/ a miles cost for each Bound.
	 * @throws Exception is something went wrong during the conversion
	 */
	@Test public void testOnewayDisplayCost () throws Exception {
		//set list itinerary miles cost in DataList
		m_RedemptionDataList = new DataList();
		//first item is the outbound MilesCost
		int outboundMiles = 7000;
		int outboundIndex = 0;
		DataMap outboundDataMap = createMilesCostBoundIdDataMap (outboundMiles, outboundIndex);
		//second is the inbound MilesCost
		int inboundMiles = 8000;
		int inboundIndex = 1;
		DataMap inboundDataMap = createMilesCostBoundIdDataMap (inboundMiles, inboundIndex);
		//the miles = the sum of the 2 bound miles cost
		int totalMiles = outboundMiles + inboundMiles;
		//store the 2 bounds in a LIST
		DataMap boundsDataMap = new DataMap();
		boundsDataMap.add("LIST_BOUND_MILES_COST", outboundDataMap);
		boundsDataMap.add("LIST_BOUND_MILES_COST", inboundDataMap);
		//store the totalMiles
		boundsDataMap.put("ITINERARY_MILES_COST", new Integer(totalMiles));
		//add it to the list
		m_RedemptionDataList.add(boundsDataMap);
		//create fareShopper (one panel)
		FareShopper fs = createRtPbiFareShopper (from, to);
		//launch the conversion
		initRedemptionMilesCost (m_RedemptionDataList, fs);
		//search for the itinerary miles cost
		MilesCostCatalog cost = fs.getPanelAt(0).getSearchInfo().getMilesCostCatalog();
		//itinerary miles cost per fare partition is not expected !
		Assert.assertTrue(! cost.hasItineraryCostPerFarePartition());
		//itinerary miles cost is expected !
		Assert.assertTrue(cost.getGeneralItineraryMilesCost().isMilesCostDefined());
		//itinerary miles cost is the total of the bounds
		Assert.assertEquals(totalMiles, cost.getGeneralItineraryMilesCost().getTaxesExclusivePNRMilesCost());
		//miles cost per bound is expected !
		BoundMilesCost outboundMilesCost = boundMilesCost (cost, outboundIndex);
		BoundMilesCost inboundMilesCost = boundMilesCost (cost, inboundIndex);
		//check if the bound miles cost is good
		Assert.assertEquals(outboundMilesCost.getMilesWithDetail().getTaxesExclusivePNRMiles(), outboundMiles);
		Assert.assertEquals(inboundMilesCost.getMilesWithDetail().getTaxesExclusivePNRMiles(), inboundMiles);
		//check if the fare miles costs are attached to Bounds
		Assert.assertEquals(cost.getGeneralItineraryMilesCost().getBoundMilesCosts().length, 2);
	}

	/**
	 * Build a roundtrip itinerary priced with one itinerary miles cost per
	 * fare partition. The itinerary miles cost info should take into account the
	 * fare partition but does not have bound miles cost.
	 * @throws Exception if something goes wrong here
	 */
	@Test
	public void testPriceByItineraryCostPerFareFamily() throws Exception {
		doPriceByItineraryCostPerFareFamilyTest(outboundFarePartitions);
	}

	/**
	 * @see {@link #testPriceByItineraryCostPerFareFamily()}
	 * @throws Exception
	 */
	@Test
	public void testPriceByItineraryCostPerFareFamily_CabinCombination() throws Exception {
		doPriceByItineraryCostPerFareFamilyTest(outboundCabinCombinations);
	}

	private void doPriceByItineraryCostPerFareFamilyTest(FarePartition[] farePartitions) throws Exception {
		//create list itinerary miles cost in milesCost per fare family
		m_RedemptionDataList = new DataList();
		// Indexed by partition position, so the array must be at least as long as the partition
		// array; the cabin combination run has two partitions and uses only 2000 and 8000.
		int[] milesCosts = {2000, 8000, 20000, 40000};
		for (int i = 0; i < farePartitions.length; i++) {
			// Each fare partition becomes its own element of the data list, carrying only an
			// itinerary total and a cabin key.
			m_RedemptionDataList.add(createItineraryMilesCostFareFamilyDataMap(milesCosts[i], farePartitions[i]));
		}
		//create fareShopper (one panel)
		FareShopper fs = createRtPbiFareShopper(from, to);
		//launch the conversion
		initRedemptionMilesCost(m_RedemptionDataList, fs);
		//search for the itinerary miles cost catalog
		MilesCostCatalog cost = fs.getPanelAt(0).getSearchInfo().getMilesCostCatalog();
		// check if the itinerary miles cost exists per fare partition
		Assert.assertTrue(cost.hasItineraryCostPerFarePartition());
		// check if the values are as expected
		for (int i = 0; i < farePartitions.length; i++) {
			ItineraryMilesCost itineraryCost = cost.getItineraryMilesCostForFarePartition(farePartitions[i]);
			Assert.assertEquals(milesCosts[i], itineraryCost.getTaxesExclusivePNRMilesCost());
			// and finally check that there is no bound miles cost
			Assert.assertEquals(itineraryCost.getBoundMilesCosts().length, 0);
			// With no bound costs, looking up bound 0 is expected to give null rather than throw.
			Assert.assertNull(itineraryCost.getBoundMilesCostById(0));
		}
	}

	/**
	 * Test Simple Roundtrip: the miles cost per Bound should be populated but
	 * without any itinerary miles cost per fare partition:
	 *   a/ no itinerary miles cost per fare partition exists.
	 *   b/ a miles cost per fare partition for each Bound does exist
	 * @throws Exception is something went wrong during Search conversion
	 */
	@Test
	public void testPriceByCityPairCostPerFareFamily() throws Exception {
		doPriceByCityPairCostPerFareFamilyTest(outboundFarePartitions, inboundFarePartitions);
	}

	/**
	 * @see {@link #testPriceByCityPairCostPerFareFamily()}
	 * @throws Exception
	 */
	@Test
	public void testPriceByCityPairCostPerFareFamily_CabinCombination() throws Exception {
		doPriceByCityPairCostPerFareFamilyTest(outboundCabinCombinations, inboundCabinCombinations);
	}

	private void doPriceByCityPairCostPerFareFamilyTest(FarePartition[] outboundFarePartitions,
			FarePartition[] inboundFarePartitions) throws Exception {

		// Initialise the outbound and inbound miles cost per fare partitions.
		m_RedemptionDataList = new DataList();
		// Each cost array is paired by index with the partition array of the same bound: 4
		// outbound and 3 inbound partitions, or 2 and 2 for the cabin combinations, in which case
		// only the first costs are used.
		int[] outboundMilesCosts = {1000, 5000, 10000, 20000};
		int[] inboundMilesCosts = {2000, 6000, 8000};
		// store all the fare partitions in one list.
		DataMap boundsDataMap = new DataMap();
		addBoundDataMaps(boundsDataMap, 0, outboundFarePartitions, outboundMilesCosts);
		addBoundDataMaps(boundsDataMap, 1, inboundFarePartitions, inboundMilesCosts);
		// add the list of data maps to the data list
		m_RedemptionDataList.add(boundsDataMap);

		//create fareShopper (one panel per bound)
		FareShopper fs = createRtPbcFareShopper(from, to);
		//launch the conversion
		initRedemptionMilesCost(m_RedemptionDataList, fs);

		//search for data
		MilesCostCatalog outboundCost = fs.getPanelAt(0).getSearchInfo().getMilesCostCatalog();
		MilesCostCatalog inboundCost = fs.getPanelAt(1).getSearchInfo().getMilesCostCatalog();
		//itinerary miles cost per fare partition is not expected !
		Assert.assertFalse(outboundCost.hasItineraryCostPerFarePartition());
		Assert.assertFalse(inboundCost.hasItineraryCostPerFarePartition());

		// get the miles cost per bound for the outbound
		BoundMilesCost outboundMilesCost = boundMilesCost (outboundCost, 0);
		// The bound entries carry cabin keys, so each bound cost is expected to hold a cost per
		// fare partition.
		Assert.assertTrue(outboundMilesCost.hasCostPerFarePartition());
		BoundMilesCost inboundMilesCost = boundMilesCost (inboundCost, 1);
		Assert.assertTrue(inboundMilesCost.hasCostPerFarePartition());

		// check each of the outbound fare partitions min are as expected
		for (int i = 0; i < outboundFarePartitions.length; i++) {
			String[] partitionCodes = outboundFarePartitions[i].getPartitionCodes();
			// The lookup uses a new FarePartition built from the same codes, not the fixture
			// instance, so this only passes if the catalog matches fare partitions by their codes
			// rather than by object identity.
			Assert.assertEquals(outboundMilesCost.getTotalMilesCostForFarePartition(new FarePartition(partitionCodes)).getTaxesExclusivePNRMiles(), outboundMilesCosts[i]);
 		}
		// check each of the inbound fare partitions min are as expected
		for (int i = 0; i < inboundFarePartitions.length; i++) {
			String[] partitionCodes = inboundFarePartitions[i].getPartitionCodes();
			Assert.assertEquals(inboundMilesCost.getTotalMilesCostForFarePartition(new FarePartition(partitionCodes)).getTaxesExclusivePNRMiles(), inboundMilesCosts[i]);
		}
	}

	/**
	 * Test Simple Roundtrip in one panel: an itinerary miles cost total and
	 * the miles cost of each Bound exist per fare partition:
	 *   a/ a General itinerary miles cost does not exist.
	 *   b/ each Itinerary miles cost per fare partition holds the
	 *   		miles cost of both bounds.
	 * @throws Exception is something went wrong during the conversion
	 */
	@Test
	public void testOnewayDisplayPerFareFamily() throws Exception {
		doOnewayDisplayPerFareFamilyTest(outboundFarePartitions);
	}

	/**
	 * @see {@link #testOnewayDisplayPerFareFamily()}
	 * @throws Exception
	 */
	@Test
	public void testOnewayDisplayPerFareFamily_CabinCombination() throws Exception {
		doOnewayDisplayPerFareFamilyTest(outboundCabinCombinations);
	}

	private void doOnewayDisplayPerFareFamilyTest(FarePartition[] farePartitions) throws Exception {
		//set list itinerary miles cost in DataList
		m_RedemptionDataList = new DataList();
		// Both arrays are read by the same index as the partitions, so each needs at least as many
		// entries as the longest partition array, which is four.
		int[] outboundMilesCosts = {1000, 5000, 10000, 20000};
		int[] inboundMilesCosts = {2000, 6000, 8000, 10000};
		for (int i = 0; i < farePartitions.length; i++) {
			// add the itinerary miles cost
			DataMap dataMap = createItineraryMilesCostFareFamilyDataMap((outboundMilesCosts[i] + inboundMilesCosts[i]), farePartitions[i]);
			// add the outbound cost per bound
			dataMap.add("LIST_BOUND_MILES_COST", createMilesCostBoundIdDataMap(outboundMilesCosts[i], 0));
			// add the inbound cost per bound
			dataMap.add("LIST_BOUND_MILES_COST", createMilesCostBoundIdDataMap(inboundMilesCosts[i], 1));
			// add the list of data maps to the data list
			m_RedemptionDataList.add(dataMap);
		}
		//create fareShopper (one panel)
		FareShopper fs = createRtPbiFareShopper(from, to);
		//launch the conversion
		initRedemptionMilesCost(m_RedemptionDataList, fs);
		//search for the itinerary miles cost
		MilesCostCatalog cost = fs.getPanelAt(0).getSearchInfo().getMilesCostCatalog();
		//itinerary miles cost per fare partition is expected !
		Assert.assertTrue(cost.hasItineraryCostPerFarePartition());
		//itinerary miles cost does not exists at the top level
		Assert.assertNull(cost.getGeneralItineraryMilesCost());

		//itinerary miles cost per fare partition has total and bound costs
		for (int i = 0; i < farePartitions.length; i++) {
			ItineraryMilesCost itineraryCost = cost.getItineraryMilesCostForFarePartition(farePartitions[i]);
			Assert.assertEquals(itineraryCost.getTaxesExclusivePNRMilesCost(), (outboundMilesCosts[i] + inboundMilesCosts[i]));
			// the outbound bound miles cost is present
			BoundMilesCost outboundMilesCost = itineraryCost.getBoundMilesCostById(0);
			Assert.assertTrue(! outboundMilesCost.hasCostPerFarePartition());
			Assert.assertEquals(outboundMilesCost.getMilesWithDetail().getTaxesExclusivePNRMiles(), outboundMilesCosts[i]);
			// the inbound bound miles cost is present
			BoundMilesCost inboundMilesCost = itineraryCost.getBoundMilesCostById(1);
			Assert.assertTrue(!inboundMilesCost.hasCostPerFarePartition());
			Assert.assertEquals(inboundMilesCost.getMilesWithDetail().getTaxesExclusivePNRMiles(), inboundMilesCosts[i]);
		}
	}

	private static FarePartition[] createFarePartitions(String[] farePartitionNames) {
		FarePartition[] farePartitions = new FarePartition[farePartitionNames.length];
		for (int i = 0; i < farePartitionNames.length; i++) {
			farePartitions[i] = new FarePartition(farePartitionNames[i]);
		}
		return farePartitions;
	}

	private static FarePartition[] createFarePartitions(String[][] farePartitionCombinations) {
		FarePartition[] farePartitions = new FarePartition[farePartitionCombinations.length];
		for (int i = 0; i < farePartitionCombinations.length; i++) {
			// Only the first two codes of each combination are used.
			farePartitions[i] = new FarePartition(farePartitionCombinations[i][0], farePartitionCombinations[i][1]);
		}
		return farePartitions;
	}

	private static Destination createSimpleBound(  String from, String to){
		Destination bound = new Destination();
		Location fromLoc = new Location();
		Location toLoc = new Location();
		fromLoc.setLocation(from);
		toLoc.setLocation(to);
		bound.setFrom(fromLoc);
		bound.setTo(toLoc);
		return bound;
	}

	/**
	 * Without a cabin key this is read as a general itinerary cost.
	 */
	private static DataMap createItineraryMilesCostDataMap(int milesCost) {
		DataMap dataMap = new DataMap();
		dataMap.put("ITINERARY_MILES_COST", new Integer(milesCost));

		return dataMap;
	}

	private static DataMap createMilesCostBoundIdFareFamilyDataMap(int milesCost, int boundId, FarePartition farePartition) {
		 DataMap dataMap = new DataMap();
		 dataMap.put("BOUND_MILES_COST", new Integer(milesCost));
		 dataMap.put("BOUND_ID", new Integer(boundId));
		 // A partition with more than one code is written as a list under LIST_BOUND_CABIN; a
		 // single code goes under BOUND_CABIN. The partition must hold at least one code, or
		 // reading the first one throws.
		 if (farePartition.getNumberOfFarePartitions() > 1) {
			 String[] partitions = farePartition.getPartitionCodes();
			 for (int i = 0; i < partitions.length; i++) {
				 dataMap.add("LIST_BOUND_CABIN", partitions[i]);
			 }

		 } else {
			String[] partitions = farePartition.getPartitionCodes();
			dataMap.put("BOUND_CABIN", partitions[0]);
		}
		 return dataMap;
	}

	private static DataMap createItineraryMilesCostFareFamilyDataMap(int milesCost, FarePartition farePartition) {
		DataMap dataMap = new DataMap();
		dataMap.put("ITINERARY_MILES_COST", new Integer(milesCost));
		// Same split as for bounds: several codes go under LIST_ITINERARY_CABIN, a single code
		// under ITINERARY_CABIN.
		if (farePartition.getNumberOfFarePartitions() > 1) {
			String[] partitions = farePartition.getPartitionCodes();
			for (int i = 0; i < partitions.length; i++) {
				dataMap.add("LIST_ITINERARY_CABIN", partitions[i]);
			}
		} else {
			String[] partitions = farePartition.getPartitionCodes();
			dataMap.put("ITINERARY_CABIN", partitions[0]);
		}

		return dataMap;
	}

	/**
	 * Without a cabin key the bound cost has no per-partition breakdown.
	 */
	private static DataMap createMilesCostBoundIdDataMap(int milesCost, int boundId) {
		 DataMap dataMap = new DataMap();
		 dataMap.put("BOUND_MILES_COST", new Integer(milesCost));
		 dataMap.put("BOUND_ID", new Integer(boundId));
		 
		return dataMap;
	}
	
	/**
	 * One panel per bound, each with its own one-bound search, so each panel gets a catalog of its
	 * own.
	 */
	private static FareShopper createRtPbcFareShopper(String from, String to) {
		FareShopper fs = new FareShopper();
		fs.createListPanel(2);
		//store an itinerary search per panel
		Panel pOutbound = new Panel();
		// Panel bound ids match the BOUND_ID values in the data maps; the tests expect each panel
		// to receive only the bound cost with its own id.
		pOutbound.setBoundId(0);
		Search sOutbound = new Search();
		sOutbound.createDestination(1);
		Destination outbound = createSimpleBound(from, to);
		sOutbound.addDestination(0, outbound);
		pOutbound.setSearchInfo(sOutbound);
		//store an itinerary search per panel
		Panel pInbound = new Panel();
		// Bound id 1 matches the inbound entries, which are written with BOUND_ID 1.
		pInbound.setBoundId(1);
		Search sInbound = new Search();
		sInbound.createDestination(1);
		Destination inbound = createSimpleBound(to, from);
		sInbound.addDestination(1, inbound);
		pInbound.setSearchInfo(sInbound);		
		//add it to the FS
		fs.addPanel(pOutbound);
		fs.addPanel(pInbound);
		//we're done
		return fs;
	}

	/**
	 * One outbound panel plus an itinerary-level search holding all three bounds.
	 */
	private static FareShopper createCplxFareShopper(String from, String to) {
		FareShopper fs = new FareShopper();
		fs.createListPanel(3);
		//create 3 Bounds
		Destination boundOne = createSimpleBound(from, to);
		Destination boundTwo = createSimpleBound(to, from);
		Destination boundThree = createSimpleBound(from, to);
		//create the complex itinerary
		Search sItinerary = new Search();
		sItinerary.createDestination();
		sItinerary.addDestination(0, boundOne);
		sItinerary.addDestination(1, boundTwo);
		sItinerary.addDestination(2, boundThree);
		// The itinerary search holds all three bounds, while the only panel holds just the first
		// one; the test relies on this split.
		fs.setItinerarySearchData(sItinerary);
		//store the first bound in the outbound panel
		Panel pOutbound = new Panel();
		pOutbound.setBoundId(0);
		Search sOutbound = new Search();
		sOutbound.createDestination(1);
		sOutbound.addDestination(0, boundOne);
		pOutbound.setSearchInfo(sOutbound);
		//add the Outbound to the FS
		fs.addPanel(pOutbound);
		
		return fs;
	}

	/**
	 * A single panel whose search holds both bounds, for pricing by itinerary.
	 */
	private static FareShopper createRtPbiFareShopper(String from, String to) {
		FareShopper fs = new FareShopper();
		fs.createListPanel(1);
		// store an search info in one panel
		Panel p = new Panel();
		Search search = new Search();
		search.createDestination(2);
		Destination[] destinations = createSimpleReturnFlight(from, to);
		Destination outbound = destinations[0];
		search.addDestination(0, outbound);
		Destination inbound = destinations[1];
		search.addDestination(1, inbound);
		p.setSearchInfo(search);
		//add the panel to the FS
		fs.addPanel(p);

		return fs;
	}

	private static Destination[] createSimpleReturnFlight(String from, String to) {
		Destination outbound = createSimpleBound(from, to);
		Destination inbound = createSimpleBound(to, from);
		return new Destination[] {outbound, inbound};
	}

	private void initRedemptionMilesCost(DataList listItineraryMilesCost, FareShopper fareShopper) throws FareFunctionalException {
        // Only the data list and the fare shopper are supplied; the tests expect the conversion to
        // complete with null for the other arguments.
        MilesCostCatalogInit initialiser = new MilesCostCatalogInit(listItineraryMilesCost, null);
        initialiser.initFlexpricer(null, fareShopper);
	}

	/**
	 * All entries of one bound go into the same shared list under LIST_BOUND_MILES_COST; they
	 * share the BOUND_ID and differ only by cabin, which gives that bound one cost per fare
	 * partition.
	 */
	private static void addBoundDataMaps(  DataMap boundsDataMap, int boundIndex, FarePartition[] boundFareFamilies, int[] boundMilesCosts) {
		for (int i = 0; i < boundFareFamilies.length; i++) {
			DataMap boundDataMap = createMilesCostBoundIdFareFamilyDataMap(boundMilesCosts[i], boundIndex, boundFareFamilies[i]);
			boundsDataMap.add("LIST_BOUND_MILES_COST", boundDataMap);
		}
	}

	/**
	 * Reads the bound cost from the general itinerary cost, so it only works on catalogs that have
	 * one; on a catalog priced per fare partition the general cost is null and this call throws.
	 */
	private static BoundMilesCost boundMilesCost(  MilesCostCatalog cost, int boundIndex){
		return cost.getGeneralItineraryMilesCost().getBoundMilesCostById(boundIndex);
	}
}
