/*
 * Tests how ProcessSplitConcurrentFare picks validating carriers, splits a fare request into
 * per-bound calls and merges dictionaries from several fare outputs. Before each test, setUp
 * rebuilds every fixture: four validating-carrier lists built by hand, plus fare requests and an
 * itinerary read from XML package files. tearDown releases them. The carrier lists feed
 * calculateValidatingCarrierForPriceByInput. The requests and itinerary feed
 * buildConcurrentFareRequest, whose first three returned calls are checked for their pricing
 * options. Stored fare outputs feed updateDictionary, whose resulting DICTIONARY list is compared
 * with an expected file.
 */
package com.dalrotia.ocg.standard.business.fare;

import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.xml.TransformationException;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

/**
 * JUnit class for testing methods provided by class ProcessSplitConcurrentFare
 * 
 */
public class TestProcessSplitConcurrentFare extends ExtendedTestCase {

	/**
	 * Each entry is a DataMap holding ELEMENT_ID and CARRIER_CODE. RT lists have elements 1 and 2,
	 * Complex lists have elements 1 to 3. Same lists use AF throughout, while Different lists put
	 * BA on element 2.
	 */
	DataList validatingCarriersRTSame;
	DataList validatingCarriersRTDifferent;
	DataList validatingCarriersComplexSame;
	DataList validatingCarriersComplexDifferent;

	/**
	 * Three request variants whose pricing options are expected to spread differently over the
	 * split calls, as the Merge and NoMerge tests assert.
	 */
	DataMap dmFareRequest_NoMerge;
	DataMap dmFareRequest_Merge1;
	DataMap dmFareRequest_Merge2;
	/**
	 * The full itinerary map. Its ELEMENT list becomes dlItinerary, and the map itself serves as
	 * input that dataCheck must reject.
	 */
	DataMap dmItinerary;

	/**
	 * Rebuilt empty in every setUp, so buildConcurrentFareRequest always runs here with no cached
	 * fares.
	 */
	DataList dlCachedFares;
	DataList dlItinerary;

	@Override
	public void setUp() throws Exception {

		// Both elements carry AF, so OUTBOUND, INBOUND and WHOLE_TRIP must all resolve to AF.
		validatingCarriersRTSame = new DataList();
		DataMap dm1RTSame = new DataMap();
		dm1RTSame.put("ELEMENT_ID", "1");
		dm1RTSame.put("CARRIER_CODE", "AF");
		validatingCarriersRTSame.add(dm1RTSame);
		DataMap dm2RTSame = new DataMap();
		dm2RTSame.put("ELEMENT_ID", "2");
		dm2RTSame.put("CARRIER_CODE", "AF");
		validatingCarriersRTSame.add(dm2RTSame);

		// Element 1 is AF and element 2 is BA. The tests expect OUTBOUND to give AF, INBOUND to
		// give BA, and WHOLE_TRIP to give null because no single carrier covers the trip.
		validatingCarriersRTDifferent = new DataList();
		DataMap dm1RTDifferent = new DataMap();
		dm1RTDifferent.put("ELEMENT_ID", "1");
		dm1RTDifferent.put("CARRIER_CODE", "AF");
		validatingCarriersRTDifferent.add(dm1RTDifferent);
		DataMap dm2RTDifferent = new DataMap();
		dm2RTDifferent.put("ELEMENT_ID", "2");
		dm2RTDifferent.put("CARRIER_CODE", "BA");
		validatingCarriersRTDifferent.add(dm2RTDifferent);

		// Three elements all on AF, so the whole trip still resolves to one carrier.
		validatingCarriersComplexSame = new DataList();
		DataMap dm1ComplexSame = new DataMap();
		dm1ComplexSame.put("ELEMENT_ID", "1");
		dm1ComplexSame.put("CARRIER_CODE", "AF");
		validatingCarriersComplexSame.add(dm1ComplexSame);
		DataMap dm2ComplexSame = new DataMap();
		dm2ComplexSame.put("ELEMENT_ID", "2");
		dm2ComplexSame.put("CARRIER_CODE", "AF");
		validatingCarriersComplexSame.add(dm2ComplexSame);
		DataMap dm3ComplexSame = new DataMap();
		dm3ComplexSame.put("ELEMENT_ID", "3");
		dm3ComplexSame.put("CARRIER_CODE", "AF");
		validatingCarriersComplexSame.add(dm3ComplexSame);

		// Only the middle element differs (BA between two AF), which is enough for the WHOLE_TRIP
		// test to expect null.
		validatingCarriersComplexDifferent = new DataList();
		DataMap dm1ComplexDifferent = new DataMap();
		dm1ComplexDifferent.put("ELEMENT_ID", "1");
		dm1ComplexDifferent.put("CARRIER_CODE", "AF");
		validatingCarriersComplexDifferent.add(dm1ComplexDifferent);
		DataMap dm2ComplexDifferent = new DataMap();
		dm2ComplexDifferent.put("ELEMENT_ID", "2");
		dm2ComplexDifferent.put("CARRIER_CODE", "BA");
		validatingCarriersComplexDifferent.add(dm2ComplexDifferent);
		DataMap dm3ComplexDifferent = new DataMap();
		dm3ComplexDifferent.put("ELEMENT_ID", "3");
		dm3ComplexDifferent.put("CARRIER_CODE", "AF");
		validatingCarriersComplexDifferent.add(dm3ComplexDifferent);

		// The files are located by the base-class helper from the bare names given here. A missing
		// file fails setUp and therefore every test.
		dmFareRequest_NoMerge = readDataMapFromXmlPackageFile("FareRequest_NoMerge.xml");
		dmFareRequest_Merge1 = readDataMapFromXmlPackageFile("FareRequest_Merge1.xml");
		dmFareRequest_Merge2 = readDataMapFromXmlPackageFile("FareRequest_Merge2.xml");
		dmItinerary = readDataMapFromXmlPackageFile("ListItineraryRT.xml");

		// Only the ELEMENT list of the itinerary is passed to buildConcurrentFareRequest, not the
		// wrapping map.
		dlItinerary = dmItinerary.getAsDataList("ELEMENT");
		dlCachedFares = new DataList();

	}

	@Override
	protected void tearDown() throws Exception {
		// The base class is torn down first. Nulling the fields afterwards lets one test's
		// fixtures be released before the next setUp rebuilds them.
		super.tearDown();

		validatingCarriersRTSame = null;
		validatingCarriersRTDifferent = null;
		validatingCarriersComplexSame = null;
		validatingCarriersComplexDifferent = null;
		dmFareRequest_NoMerge = null;
		dmFareRequest_Merge1 = null;
		dmFareRequest_Merge2 = null;
		dmItinerary = null;
		dlCachedFares = null;
		dlItinerary = null;

	}

	/**
	 * Merge1 is accepted and the itinerary map is rejected, so dataCheck must distinguish a fare
	 * request from other DataMap shapes.
	 */
	public void testDataCheck() {
		ProcessSplitConcurrentFare testPSCF = new ProcessSplitConcurrentFare();
		assertTrue(testPSCF.dataCheck(dmFareRequest_Merge1));
		assertFalse(testPSCF.dataCheck(dmItinerary));
	}

	/**
	 * With all carriers equal, each of the three bound names returns the shared code AF.
	 */
	public void testCalculateValidatingCarrierForPriceByInputRTSameOutbound() {
		ProcessSplitConcurrentFare testPSCF = new ProcessSplitConcurrentFare();
		assertEquals("Incorrect split of Validating carrier", "AF",
				testPSCF.calculateValidatingCarrierForPriceByInput("OUTBOUND", validatingCarriersRTSame));
	}

	public void testCalculateValidatingCarrierForPriceByInputRTSameInbound() {
		ProcessSplitConcurrentFare testPSCF = new ProcessSplitConcurrentFare();
		assertEquals("Incorrect split of Validating carrier", "AF",
				testPSCF.calculateValidatingCarrierForPriceByInput("INBOUND", validatingCarriersRTSame));
	}

	public void testCalculateValidatingCarrierForPriceByInputRTSameWholetrip() {
		ProcessSplitConcurrentFare testPSCF = new ProcessSplitConcurrentFare();
		assertEquals("Incorrect split of Validating carrier", "AF",
				testPSCF.calculateValidatingCarrierForPriceByInput("WHOLE_TRIP", validatingCarriersRTSame));
	}

	/**
	 * For differing carriers, OUTBOUND takes element 1's carrier, AF.
	 */
	public void testCalculateValidatingCarrierForPriceByInputRTDifferentOutbound() {
		ProcessSplitConcurrentFare testPSCF = new ProcessSplitConcurrentFare();
		assertEquals("Incorrect split of Validating carrier", "AF",
				testPSCF.calculateValidatingCarrierForPriceByInput("OUTBOUND", validatingCarriersRTDifferent));
	}

	/**
	 * INBOUND takes element 2's carrier, BA.
	 */
	public void testCalculateValidatingCarrierForPriceByInputRTDifferentInbound() {
		ProcessSplitConcurrentFare testPSCF = new ProcessSplitConcurrentFare();
		assertEquals("Incorrect split of Validating carrier", "BA",
				testPSCF.calculateValidatingCarrierForPriceByInput("INBOUND", validatingCarriersRTDifferent));
	}

	/**
	 * WHOLE_TRIP over differing carriers yields null rather than either carrier code.
	 */
	public void testCalculateValidatingCarrierForPriceByInputRTDifferentWholetrip() {
		ProcessSplitConcurrentFare testPSCF = new ProcessSplitConcurrentFare();
		assertEquals("Incorrect split of Validating carrier", null,
				testPSCF.calculateValidatingCarrierForPriceByInput("WHOLE_TRIP", validatingCarriersRTDifferent));
	}

	/**
	 * Three matching elements still give AF for the whole trip.
	 */
	public void testCalculateValidatingCarrierForPriceByInputComplexSame() {
		ProcessSplitConcurrentFare testPSCF = new ProcessSplitConcurrentFare();
		assertEquals("Incorrect split of Validating carrier", "AF",
				testPSCF.calculateValidatingCarrierForPriceByInput("WHOLE_TRIP", validatingCarriersComplexSame));
	}

	/**
	 * One differing element among three makes the whole-trip result null.
	 */
	public void testCalculateValidatingCarrierForPriceByInputComplexDifferent() {
		ProcessSplitConcurrentFare testPSCF = new ProcessSplitConcurrentFare();
		assertEquals("Incorrect split of Validating carrier", null,
				testPSCF.calculateValidatingCarrierForPriceByInput("WHOLE_TRIP", validatingCarriersComplexDifferent));
	}

	/**
	 * The NoMerge request must produce at least three calls, since get(0) to get(2) would throw
	 * otherwise. Each of those calls keeps exactly one pricing option.
	 */
	public void testBuildConcurrentFareRequest_NoMerge() {

		ProcessSplitConcurrentFare testMapping = new ProcessSplitConcurrentFare();

		List<DataMap> listCalls = testMapping.buildConcurrentFareRequest(dmFareRequest_NoMerge, dlItinerary,
				dlCachedFares);

		assertEquals(1, listCalls.get(0).getAsDataList("LIST_PRICING_OPTIONS").size());
		assertEquals(1, listCalls.get(1).getAsDataList("LIST_PRICING_OPTIONS").size());
		assertEquals(1, listCalls.get(2).getAsDataList("LIST_PRICING_OPTIONS").size());

	}

	/**
	 * The constant names must match the LIST_FARE_BY_BOUND strings, because mappingByFareByBound
	 * is looked up with those literal strings.
	 */
	enum FareByBound {
		INBOUND, OUTBOUND, WHOLE_TRIP
	}

	/**
	 * The tests do not rely on the order of the returned calls. Each call is keyed by the
	 * LIST_FARE_BY_BOUND of its first LIST_PRICE_BY_INPUT entry. For Merge1, option 2 is expected
	 * in all three calls and option 1 only in INBOUND.
	 */
	public void testMatchPricingOptionsWithPriceByInput_MergeOneID() {

		ProcessSplitConcurrentFare testMapping = new ProcessSplitConcurrentFare();

		List<DataMap> listCalls = testMapping.buildConcurrentFareRequest(dmFareRequest_Merge1, dlItinerary,
				dlCachedFares);

		DataMap dmFareRequest1 = listCalls.get(0);

		DataMap dmFareRequest2 = listCalls.get(1);

		DataMap dmFareRequest3 = listCalls.get(2);

		// If two calls report the same bound, the later put overwrites the earlier one. One key is
		// then missing, so a get below returns null and the test fails with a
		// NullPointerException.
		Map<String, DataMap> mappingByFareByBound = new HashMap<String, DataMap>();

		mappingByFareByBound.put(dmFareRequest1.getAsDataList("LIST_PRICE_BY_INPUT").getDataMapAt(0)
				.getString("LIST_FARE_BY_BOUND"), dmFareRequest1);
		mappingByFareByBound.put(dmFareRequest2.getAsDataList("LIST_PRICE_BY_INPUT").getDataMapAt(0)
				.getString("LIST_FARE_BY_BOUND"), dmFareRequest2);
		mappingByFareByBound.put(dmFareRequest3.getAsDataList("LIST_PRICE_BY_INPUT").getDataMapAt(0)
				.getString("LIST_FARE_BY_BOUND"), dmFareRequest3);

		// Each constant is visited exactly once. The three cases cover every constant, so the
		// default branch is never taken.
		for (FareByBound fareByBound : FareByBound.values()) {

			switch (fareByBound) {

			case INBOUND:

				// INBOUND must hold options 1 and 2, with ID 1 first, so the order of options is
				// part of the expectation.
				assertEquals(2, mappingByFareByBound.get("INBOUND").getAsDataList("LIST_PRICING_OPTIONS").size());

				assertEquals(1, mappingByFareByBound.get("INBOUND").getAsDataList("LIST_PRICING_OPTIONS").getDataMapAt(0)
						.getInteger("PRICING_OPTIONS_ID").intValue());

				assertEquals(2, mappingByFareByBound.get("INBOUND").getAsDataList("LIST_PRICING_OPTIONS").getDataMapAt(1)
						.getInteger("PRICING_OPTIONS_ID").intValue());

				break;

			case OUTBOUND:

				// OUTBOUND carries only option 2, not option 1.
				assertEquals(1, mappingByFareByBound.get("OUTBOUND").getAsDataList("LIST_PRICING_OPTIONS").size());

				assertEquals(2, mappingByFareByBound.get("OUTBOUND").getAsDataList("LIST_PRICING_OPTIONS").getDataMapAt(0)
						.getInteger("PRICING_OPTIONS_ID").intValue());

				break;

			case WHOLE_TRIP:

				// WHOLE_TRIP likewise carries only option 2.
				assertEquals(1, mappingByFareByBound.get("WHOLE_TRIP").getAsDataList("LIST_PRICING_OPTIONS").size());

				assertEquals(2,
						mappingByFareByBound.get("WHOLE_TRIP").getAsDataList("LIST_PRICING_OPTIONS").getDataMapAt(0)
								.getInteger("PRICING_OPTIONS_ID").intValue());

				break;
			default:
				break;
			}

		}

	}

	/**
	 * Merge2 adds a third option. INBOUND is expected to hold 1, 2 and 3, while OUTBOUND and
	 * WHOLE_TRIP each hold 2 and 3, all in ascending ID order.
	 */
	public void testMatchPricingOptionsWithPriceByInput_MergeSeveralIDs() {

		ProcessSplitConcurrentFare testMapping = new ProcessSplitConcurrentFare();

		List<DataMap> listCalls = testMapping.buildConcurrentFareRequest(dmFareRequest_Merge2, dlItinerary,
				dlCachedFares);

		DataMap dmFareRequest1 = listCalls.get(0);

		DataMap dmFareRequest2 = listCalls.get(1);

		DataMap dmFareRequest3 = listCalls.get(2);

		Map<String, DataMap> mappingByFareByBound = new HashMap<String, DataMap>();

		mappingByFareByBound.put(dmFareRequest1.getAsDataList("LIST_PRICE_BY_INPUT").getDataMapAt(0)
				.getString("LIST_FARE_BY_BOUND"), dmFareRequest1);
		mappingByFareByBound.put(dmFareRequest2.getAsDataList("LIST_PRICE_BY_INPUT").getDataMapAt(0)
				.getString("LIST_FARE_BY_BOUND"), dmFareRequest2);
		mappingByFareByBound.put(dmFareRequest3.getAsDataList("LIST_PRICE_BY_INPUT").getDataMapAt(0)
				.getString("LIST_FARE_BY_BOUND"), dmFareRequest3);

		for (FareByBound fareByBound : FareByBound.values()) {

			switch (fareByBound) {

			case INBOUND:

				// Three options in INBOUND, checked position by position as IDs 1, 2 and 3.
				assertEquals(3, mappingByFareByBound.get("INBOUND").getAsDataList("LIST_PRICING_OPTIONS").size());

				assertEquals(1, mappingByFareByBound.get("INBOUND").getAsDataList("LIST_PRICING_OPTIONS").getDataMapAt(0)
						.getInteger("PRICING_OPTIONS_ID").intValue());

				assertEquals(2, mappingByFareByBound.get("INBOUND").getAsDataList("LIST_PRICING_OPTIONS").getDataMapAt(1)
						.getInteger("PRICING_OPTIONS_ID").intValue());

				assertEquals(3, mappingByFareByBound.get("INBOUND").getAsDataList("LIST_PRICING_OPTIONS").getDataMapAt(2)
						.getInteger("PRICING_OPTIONS_ID").intValue());

				break;

			case OUTBOUND:

				// OUTBOUND has two options, 2 then 3. Option 1 appears only under INBOUND.
				assertEquals(2, mappingByFareByBound.get("OUTBOUND").getAsDataList("LIST_PRICING_OPTIONS").size());

				assertEquals(2, mappingByFareByBound.get("OUTBOUND").getAsDataList("LIST_PRICING_OPTIONS").getDataMapAt(0)
						.getInteger("PRICING_OPTIONS_ID").intValue());

				assertEquals(3, mappingByFareByBound.get("OUTBOUND").getAsDataList("LIST_PRICING_OPTIONS").getDataMapAt(1)
						.getInteger("PRICING_OPTIONS_ID").intValue());

				break;

			case WHOLE_TRIP:

				// WHOLE_TRIP matches OUTBOUND: options 2 and 3, in that order.
				assertEquals(2, mappingByFareByBound.get("WHOLE_TRIP").getAsDataList("LIST_PRICING_OPTIONS").size());

				assertEquals(2,
						mappingByFareByBound.get("WHOLE_TRIP").getAsDataList("LIST_PRICING_OPTIONS").getDataMapAt(0)
								.getInteger("PRICING_OPTIONS_ID").intValue());

				assertEquals(3,
						mappingByFareByBound.get("WHOLE_TRIP").getAsDataList("LIST_PRICING_OPTIONS").getDataMapAt(1)
								.getInteger("PRICING_OPTIONS_ID").intValue());

				break;
			default:
				break;
			}

		}

	}

	/**
	 * 
	 * Test that the aggregate dictionary is built from the dictionaries of the concurrent fare outputs.
	 * 
	 * @throws TransformationException,
	 *             IOException
	 */

	@Test
	public void testShouldCreateAnAggregateDictionary() throws TransformationException, IOException {

		// The expected result is read from one file, and three per-bound fare outputs are combined
		// through updateDictionary.
		ProcessSplitConcurrentFare pscf = new ProcessSplitConcurrentFare();

		// Expected aggregated fare output
		DataMap aggregatedFareOutput = readDataMapFromXmlPackageFile("AggregatedFareOutputAFFD.xml");

		// Wrap a single expected dictionary into a list
		if (aggregatedFareOutput.get("DICTIONARY") instanceof DataMap) {

			// The reader yields a single DICTIONARY as a DataMap. A clone of it is rewrapped as a
			// one-entry DataList, so it can be compared with the list taken from fareOutput.
			DataMap dictionaryDM = (DataMap) aggregatedFareOutput.getDataMap("DICTIONARY").clone();
			aggregatedFareOutput.remove("DICTIONARY");
			DataList dataList = new DataList();
			dataList.add(dictionaryDM);
			aggregatedFareOutput.put("DICTIONARY", dataList);
		}

		DataMap FareOuptutInboundAFFD = readDataMapFromXmlPackageFile("FareOuptutInboundAFFD.xml");
		DataMap FareOutputOutboundAFFD = readDataMapFromXmlPackageFile("FareOutputOutboundAFFD.xml");
		DataMap FareOutputWholetripAFFD = readDataMapFromXmlPackageFile("FareOutputWholetripAFFD.xml");

		DataList concurrentResponseList = new DataList();
		// Three concurrent responses: whole trip, inbound and outbound, in that order.
		concurrentResponseList.add(FareOutputWholetripAFFD);
		concurrentResponseList.add(FareOuptutInboundAFFD);
		concurrentResponseList.add(FareOutputOutboundAFFD);

		// fareOutput starts as a top-level copy of the inbound output via putAll. When
		// updateDictionary replaces the DICTIONARY entry in fareOutput, the inbound fixture keeps
		// its own entry.
		DataMap fareOutput = new DataMap();
		fareOutput.putAll(FareOuptutInboundAFFD);

		pscf.updateDictionary(fareOutput, concurrentResponseList);

		DataList d1 = fareOutput.getDataList("DICTIONARY");

		DataList d2 = aggregatedFareOutput.getDataList("DICTIONARY");

		assertEquals(d1, d2);

	}

	/**
	 * Test that the dictionary is not aggregated/changed for fare outputs that do not need aggregation.
	 * 
	 * @throws TransformationException,
	 *             IOException
	 */

	@Test
	public void testShouldNotCreateAnyAggregateDictionary() throws TransformationException, IOException {

		ProcessSplitConcurrentFare pscf = new ProcessSplitConcurrentFare();

		// Fare output for other NDC Fare distributor
		DataMap fareOutputNoAFFD = readDataMapFromXmlPackageFile("FareOutputNoAFFD.xml");

		DataList concurrentResponseList = new DataList();
		// The same response object is added twice, so the list holds two references to one fare
		// output.
		concurrentResponseList.add(fareOutputNoAFFD);
		concurrentResponseList.add(fareOutputNoAFFD);

		DataMap fareOutput = new DataMap();
		// A top-level copy, as in the aggregate test, so the result can be compared against the
		// untouched source map.
		fareOutput.putAll(fareOutputNoAFFD);

		pscf.updateDictionary(fareOutput, concurrentResponseList);

		// Wrap a single expected dictionary into a list
		if (fareOutputNoAFFD.get("DICTIONARY") instanceof DataMap) {
			DataList dataList = new DataList();
			dataList.add((DataMap) fareOutputNoAFFD.get("DICTIONARY"));
			fareOutputNoAFFD.put("DICTIONARY", dataList);

		}

		DataList d1 = fareOutput.getDataList("DICTIONARY");

		DataList d2 = fareOutputNoAFFD.getDataList("DICTIONARY");

		// A differing or extra dictionary entry in the merged list makes the two lists unequal and
		// fails the test.
		assertEquals(d1, d2);

	}

}
