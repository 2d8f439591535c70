/*
 * Randomised tests that build recommendation DataMaps, sort them through Sorter with a one-key
 * criteria map, and check the result. Each test creates 200 recommendations, with refs 0 to 199 in
 * insertion order, through createRecommendation, addSegment and addFlight. It runs Sorter's
 * perform and then commitTransaction, and walks adjacent pairs to assert a non-decreasing key.
 * Where keys tie, it asserts the refs have not reversed, which checks the sort is stable. The
 * static getters recompute each key the same way the test expects the sorter to: total price,
 * maximum stops over segments, summed elapsed time, or the first flight's departure.
 */
package com.dalrotia.ocg.standard.business.riogrande.recommendation;

import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.Date;
import java.util.Random;

import junit.framework.TestCase;

public class TestSorter extends TestCase {

	/**
	 * The generator is unseeded, so every run sees different data; a failure may not repeat with
	 * the same values.
	 */
	private static Random RANDOM = new Random();

	public TestSorter(String string) {
		super(string);
	}

	/**
	 * With only random float prices, ties are rare, so this test checks ordering and size but not
	 * stability.
	 */
	public void testSortByPrice() throws Exception {
		DataList recommendations = new DataList();
		for (int i = 0; i < 200; i++) {
			recommendations.add(createRecommendation(i, randomPrice()));
		}

		DataList sortedRecommendations =
			sort(recommendations, createSortCriteria("S"));

		assertEquals(sortedRecommendations.size(), recommendations.size());
		for (int i = 1; i < recommendations.size(); i++) {
			assertTrue(
				getRecommendationPrice(sortedRecommendations.getDataMapAt(i))
					>= getRecommendationPrice(
						sortedRecommendations.getDataMapAt(i - 1)));
		}
	}

	/**
	 * After the duplicates are added the list holds 600 entries, and the checking loop uses that
	 * size.
	 */
	public void testSortByPriceStability() throws Exception {
		DataList recommendations = new DataList();
		for (int i = 0; i < 200; i++) {
			recommendations.add(createRecommendation(i, randomPrice()));
		}

		addSamePriceRecommendationRandomly(recommendations);
		DataList sortedRecommendations =
			sort(recommendations, createSortCriteria("S"));

		for (int i = 1; i < recommendations.size(); i++) {
			DataMap recN = sortedRecommendations.getDataMapAt(i);
			DataMap recNMinus1 = sortedRecommendations.getDataMapAt(i - 1);
			assertTrue(
				getRecommendationPrice(recN)
					>= getRecommendationPrice(recNMinus1));

			// Refs are unique and every duplicate gets a ref above all originals, so a tie must
			// show a strictly larger ref when order is kept.
			if (getRecommendationPrice(recN)
				== getRecommendationPrice(recNMinus1)) {
				// stability of sorting : if price is same then original order is maintained.
				assertTrue(
					getRecommendationRef(recN) > getRecommendationRef(recNMinus1));
			}
		}
	}

	public void testSortByStops_RoundTrip() throws Exception {
		testSortByStops(true);
	}

	public void testSortByStops_Oneway() throws Exception {
		testSortByStops(false);
	}

	public void testSortByDuration_RoundTrip() throws Exception {
		testSortByDuration(true);
	}

	public void testSortByDuration_OnewayTrip() throws Exception {
		testSortByDuration(false);
	}

	public void testSortByDepartureTime() throws Exception {
		DataList recommendations = new DataList();
		for (int i = 0; i < 200; i++) {
			
			// Both elapsed times are fixed, so only the random departure dates can affect the
			// order.
			int outboundElapsedTime = 6000;
			int inboundElapsedTime = 6000;
			
			DataMap rec = createRecommendation(i, randomPrice());
			
			DataMap outboundSegment = addSegment(rec, randomStops(), outboundElapsedTime);
			DataMap inboundSegment = addSegment(rec, randomStops(), inboundElapsedTime);
			
			Date outboundDate = randomFutureDate(System.currentTimeMillis());
			// Basing the inbound date on the outbound time keeps the return flight no earlier than
			// the outbound one.
			Date inboundDate = randomFutureDate(outboundDate.getTime());
			
			addFlight(outboundSegment, outboundDate);
			addFlight(inboundSegment, inboundDate);
			
			recommendations.add(rec);
		}

		DataList sortedRecommendations =
			sort(recommendations, createSortCriteria("T"));

		assertEquals(sortedRecommendations.size(), recommendations.size());
		for (int i = 1; i < recommendations.size(); i++) {
			DataMap recN = sortedRecommendations.getDataMapAt(i);
			DataMap recNMinus1 = sortedRecommendations.getDataMapAt(i - 1);
			assertTrue(
					getRecommendationDepartureTime(recN).getTime()
					>= getRecommendationDepartureTime(recNMinus1).getTime());

			// Only the first segment's first flight is compared, so the inbound date never affects
			// the check.
			if (getRecommendationDepartureTime(recN).getTime()
				== getRecommendationDepartureTime(recNMinus1).getTime()) {
				// stability of sorting : if departure time is same then original order is maintained.    
				assertTrue(
						getRecommendationRef(recN) >= getRecommendationRef(recNMinus1));
			}
		}
	}

	/**
	 * Shared by the round-trip and one-way tests. Stops are random in 0 to 2 per segment, so there
	 * are many ties, and the stability branch is exercised often.
	 */
	private void testSortByStops(boolean roundTrip) throws Exception {
		DataList recommendations = new DataList();
		for (int i = 0; i < 200; i++) {
			int outboundElapsedTime = 6000;
			int inboundElapsedTime = 6000;
			DataMap rec = createRecommendation(i, randomPrice());
			if (roundTrip) {
				defineReturnFlights(
					rec,
					randomStops(),
					outboundElapsedTime,
					randomStops(), inboundElapsedTime);
			} else {
				addSegment(rec, randomStops(), outboundElapsedTime);
			}
			recommendations.add(rec);
		}

		DataList sortedRecommendations =
			sort(recommendations, createSortCriteria("P"));

		assertEquals(sortedRecommendations.size(), recommendations.size());
		for (int i = 1; i < recommendations.size(); i++) {
			DataMap recN = sortedRecommendations.getDataMapAt(i);
			DataMap recNMinus1 = sortedRecommendations.getDataMapAt(i - 1);
			assertTrue(
				getRecommendationMaxStops(recN)
					>= getRecommendationMaxStops(recNMinus1));

			// For a round trip the key is the larger stop count of the two segments, matching
			// getRecommendationMaxStops.
			if (getRecommendationMaxStops(recN)
				== getRecommendationMaxStops(recNMinus1)) {
				// stability of sorting : if stops are same then original order is maintained.
				assertTrue(
					getRecommendationRef(recN) >= getRecommendationRef(recNMinus1));
			}
		}
	}

	/**
	 * Elapsed times fall in 6000 to 10999 per segment, so a round trip totals between 12000 and
	 * 21998.
	 */
	private void testSortByDuration(boolean roundTrip) {
		DataList recommendations = new DataList();
		for (int i = 0; i < 200; i++) {
			int outboundElapsedTime = RANDOM.nextInt(5000) + 6000;
			int inboundElapsedTime = RANDOM.nextInt(5000) + 6000;
			DataMap rec = createRecommendation(i, randomPrice());
			if (roundTrip) {
				defineReturnFlights(
					rec,
					randomStops(),
					outboundElapsedTime,
					randomStops(),
					inboundElapsedTime);
			} else {
				addSegment(rec, randomStops(), outboundElapsedTime);
			}

			recommendations.add(rec);
		}

		DataList sortedRecommendations =
			sort(recommendations, createSortCriteria("D"));

		assertEquals(sortedRecommendations.size(), recommendations.size());
		for (int i = 1; i < recommendations.size(); i++) {
			DataMap recN = sortedRecommendations.getDataMapAt(i);
			DataMap recNMinus1 = sortedRecommendations.getDataMapAt(i - 1);
			assertTrue(
				getRecommendationDuration(recN)
					>= getRecommendationDuration(recNMinus1));

			if (getRecommendationDuration(recN)
				== getRecommendationDuration(recNMinus1)) {
				// stability of sorting : if duration is same then original order is maintained.
				assertTrue(
					getRecommendationRef(recN)
						>= getRecommendationRef(recNMinus1));
			}
		}
	}

	/**
	 * For len 200 this appends 400 recommendations with refs 200 to 599. Each copies the price of
	 * a random original among the first 200, so every price in the list may repeat several times.
	 */
	private static void addSamePriceRecommendationRandomly(DataList recommendations) {
		int len = recommendations.size();
		for (int i = 0; i < len * 2; i++) {
			// The bound is len, captured before the loop, so copies are drawn only from the
			// originals and never from earlier copies.
			int indexToBeAdded = RANDOM.nextInt(len);
			float existingPrice =
				getRecommendationPrice(recommendations.getDataMapAt(indexToBeAdded));
			recommendations.add(createRecommendation(len + i, existingPrice));
		}
	}

	/**
	 * The sorted list is whatever commitTransaction returns after perform; the input list is only
	 * read for its size afterwards.
	 */
	private static DataList sort(
		DataList recommendations,
		DataMap sortCriteria) {
		Sorter sorter = new Sorter(recommendations, sortCriteria);
		sorter.perform();
		return sorter.commitTransaction();
	}

	/**
	 * Example: segments with 7000 and 8000 give 15000; a recommendation without segments would
	 * make segmentList null here.
	 */
	private static int getRecommendationDuration(DataMap recommendation) {
		DataList segmentList =
			recommendation.getAsDataList("REQUESTED_SEGMENT");
		int totalElapsedTime = 0;
		for (int i = 0; i < segmentList.size(); i++) {
			DataMap segment = segmentList.getDataMapAt(i);
			totalElapsedTime +=
				segment.getInteger("ELAPSED_FLIGHT_TIME").intValue();
		}
		return totalElapsedTime;
	}

	/**
	 * Starting at zero is safe because stop counts are never negative in these tests; for 0 and 2
	 * stops the result is 2.
	 */
	private static int getRecommendationMaxStops(DataMap recommendation) {
		DataList segmentList =
			recommendation.getAsDataList("REQUESTED_SEGMENT");
		int maxStops = 0;
		for (int i = 0; i < segmentList.size(); i++) {
			DataMap segment = segmentList.getDataMapAt(i);
			maxStops =
				Math.max(
					maxStops,
					segment.getInteger("NUM_TECH_STOPS").intValue());
		}
		return maxStops;
	}

	private static float getRecommendationPrice(DataMap recommendationItem) {
		DataMap priceItem = recommendationItem.getDataMap("RECOMM_PRICE");
		return priceItem.getFloat("TOTAL_AMOUNT");
	}
	
	private static int getRecommendationRef(DataMap recommendationItem) {
		return recommendationItem.getInteger("RECOMM_REF").intValue(); 
	}

	/**
	 * Reads any existing segment list so a second call appends rather than replaces; the put
	 * stores a newly created list on the first call. The returned segment lets callers attach
	 * flights.
	 */
	private static DataMap addSegment(
		DataMap recommendation,
		int stopCount,
		int elapsedTime) {
		DataMap segment = new DataMap();
		segment.put("NUM_TECH_STOPS", new Integer(stopCount));
		segment.put("ELAPSED_FLIGHT_TIME", new Integer(elapsedTime));

		DataList segmentList =
			recommendation.getAsDataList("REQUESTED_SEGMENT");
		if (segmentList == null) {
			segmentList = new DataList();
		}
		segmentList.add(segment);
		recommendation.put("REQUESTED_SEGMENT", segmentList);

		return segment;
	}

	private static void defineReturnFlights(
		DataMap recommendation,
		int outboundStops,
		int outboundElapsedTime,
		int inboundStops,
		int inboundElapsedTime) {
		addSegment(recommendation, outboundStops, outboundElapsedTime);
		addSegment(recommendation, inboundStops, inboundElapsedTime);
	}

	/**
	 * Every recommendation gets a ref and a nested price map, which the getters below rely on
	 * without null checks.
	 */
	private static DataMap createRecommendation(
		int recommendationRef,
		float price) {
		// set the counter and price.
		DataMap recommendationItem = new DataMap();
		recommendationItem.put(
			"RECOMM_REF",
			new Integer(recommendationRef));

		DataMap priceItem = new DataMap();
		priceItem.put("TOTAL_AMOUNT", new Float(price));
		recommendationItem.put("RECOMM_PRICE", priceItem);
		
		return recommendationItem;
	}

	/**
	 * The tests expect the code "S" to order by price, "T" by departure time, "P" by stops and "D"
	 * by duration.
	 */
	private static DataMap createSortCriteria(String sortBy) {
	    DataMap sortCriteria = new DataMap();
		sortCriteria.put("SORT_BY", sortBy);
		return sortCriteria;
	}

	/**
	 * The result lies in the range 0 inclusive to 500 exclusive.
	 */
	private static float randomPrice() {
		return RANDOM.nextFloat() * 500;
	}

	/**
	 * The result is 0, 1 or 2.
	 */
	private static int randomStops() {
		return RANDOM.nextInt(3);
	}

	/**
	 * Replaces any flight list on the segment with a single flight carrying the given departure
	 * date.
	 */
	private static void addFlight(DataMap segment, Date departureTime) {
		DataList flightList = new DataList();
		DataMap flightInfo = new DataMap();
		flightInfo.put("B_DATE", departureTime);
		flightList.add(flightInfo);
		segment.put("LIST_FLIGHT", flightList);
	}

	private static Date getRecommendationDepartureTime(DataMap recommendation) {
		DataList segmentList =
			recommendation.getAsDataList("REQUESTED_SEGMENT");
		DataMap firstSegment = segmentList.getDataMapAt(0);
		DataMap firstFlight =
			firstSegment.getAsDataList("LIST_FLIGHT").getDataMapAt(0);
		return firstFlight.getDate("B_DATE");
	}

	private Date randomFutureDate(long startTime) {
		// The random offset is in seconds, and multiplying by 1000L makes the product a long; an
		// int product of up to about 15.5 billion would overflow.
		return new Date(RANDOM.nextInt(15552000)* 1000L + startTime); // 60 * 60 * 24 * 180 == six months (180 days)!
	}
}
