package com.dalrotia.ocg.standard.business.farecommon.util;

import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.Calendar;

import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Both itinerary lists are built once for the class and shared by all tests, so no test may change
 * them.
 */
public class TestRetrieveSegmentFromListItinerary {
	private final static String IB = "IB";
	private final static String TA = "TA";

	private final static String LAPAZ_CODE = "LPB";
	private final static String LIMA_CODE = "LIM";
	private final static String MADRID_CODE = "MAD";
	private final static String NICE_CODE = "NCE";

	private final static String FLIGHT_NUMBER_0 = "8749";
	private final static String FLIGHT_NUMBER_1 = "6651";
	private final static String FLIGHT_NUMBER_2 = "034";
	private final static String FLIGHT_NUMBER_3 = "7758";
	private final static String FLIGHT_NUMBER_4 = "8752";

	/**
	 * Two itinerary entries, each wrapping its segments in ELEMENT: segments 0-1 in the first and
	 * segments 2-4 in the second.
	 */
	private static DataList dlListItinerary;
	/**
	 * One itinerary entry with no ELEMENT wrapper, holding all five segments 0-4.
	 */
	private static DataList dlListItineraryWoElement;

	@BeforeClass
	public static void setUpBeforeClass() {
		createDlListItinerary();
		createDlListItineraryWoElement();
	}

	/**
	 * Builds a single itinerary entry without "ELEMENT", holding all five segments.
	 * 
	 * <pre>
	 *  "DATA_DICO": {
	 *    "LIST_ITINERARY_WO_ELEMENT": [
	 *    	{
	 *    		"LIST_SEGMENT": [{
	 *    			"B_DATE": "2012-04-28 14:40:00.0",
	 *    			"SEGMENT_ID": 0,
	 *    			"FLIGHT_NUMBER": "8749",
	 *    			"AIRLINE": {
	 *    				"CODE": "IB"
	 *    			},
	 *    			"B_LOCATION": {
	 *    				"LOCATION_CODE": "NCE"
	 *    			},
	 *    			"E_LOCATION": {
	 *    				"LOCATION_CODE": "MAD"
	 *    			}
	 *    		}, 
	 *    		{
	 *    			"B_DATE": "2012-04-29 12:40:00.0",
	 *    			"SEGMENT_ID": 1,
	 *    			"FLIGHT_NUMBER": "6651",
	 *    			"AIRLINE": {
	 *    				"CODE": "IB"
	 *    			},
	 *    			"B_LOCATION": {
	 *    				"LOCATION_CODE": "MAD"
	 *    			},
	 *    			"E_LOCATION": {
	 *    				"LOCATION_CODE": "LIM"
	 *    			}
	 *    		}, 
	 *    		{
	 *    			"B_DATE": "2012-05-18 08:42:00.0",
	 *    			"SEGMENT_ID": 2,
	 *    			"RBD": "C",
	 *    			"FLIGHT_NUMBER": "034",
	 *    			"AIRLINE": {
	 *    				"CODE": "TA"
	 *    			},
	 *    			"B_LOCATION": {
	 *    				"LOCATION_CODE": "LPB"
	 *    			},
	 *    			"E_LOCATION": {
	 *    				"LOCATION_CODE": "LIM"
	 *    			}
	 *    		}, 
	 *    		{
	 *    			"B_DATE": "2012-05-18 18:55:00.0",
	 *    			"SEGMENT_ID": 3,
	 *    			"FLIGHT_NUMBER": "7758",
	 *    			"AIRLINE": {
	 *    				"CODE": "IB"
	 *    			},
	 *    			"B_LOCATION": {
	 *    				"LOCATION_CODE": "LIM"
	 *    			},
	 *    			"E_LOCATION": {
	 *    				"LOCATION_CODE": "MAD"
	 *    			}
	 *    		}, 
	 *    		{
	 *    			"B_DATE": "2012-05-19 16:10:00.0",
	 *    			"SEGMENT_ID": 4,
	 *    			"FLIGHT_NUMBER": "8752",
	 *    			"AIRLINE": {
	 *    				"CODE": "IB"
	 *    			},
	 *    			"B_LOCATION": {
	 *    				"LOCATION_CODE": "MAD"
	 *    			},
	 *    			"E_LOCATION": {
	 *    				"LOCATION_CODE": "NCE"
	 *    			}
	 *    		}]
	 *    	}]
	 *    }
	 *  </pre>
	 */
	private static void createDlListItineraryWoElement() {
		dlListItineraryWoElement = new DataList();
		DataList dlListSegment = new DataList();
		// The segment list is attached to the itinerary before it is filled.
		addListSegmentForNewItineraryElement(dlListItineraryWoElement, dlListSegment, false);
		addAirBound1(dlListSegment);
		addAirBound2(dlListSegment);
	}

	/**
	 * 
	 * <pre>
	 * "DATA_DICO": {
	 *    "LIST_ITINERARY": [
	 *    	{
	 *    		"ELEMENT": {
	 *    			"LIST_SEGMENT": [
	 *    				{
	 *    					"B_DATE": "2012-04-28 14:40:00.0",
	 *    					"SEGMENT_ID": 0,
	 *    					"FLIGHT_NUMBER": "8749",
	 *    					"AIRLINE": {
	 *    						"CODE": "IB"
	 *    					},
	 *    					"B_LOCATION": {
	 *    						"LOCATION_CODE": "NCE"
	 *    					},
	 *    					"E_LOCATION": {
	 *    						"LOCATION_CODE": "MAD"
	 *    					}
	 *    				}, 
	 *    				{
	 *    					"B_DATE": "2012-04-29 12:40:00.0",
	 *    					"SEGMENT_ID": 1,
	 *    					"FLIGHT_NUMBER": "6651",
	 *    					"AIRLINE": {
	 *    						"CODE": "IB"
	 *    					},
	 *    					"B_LOCATION": {
	 *    						"LOCATION_CODE": "MAD"
	 *    					},
	 *    					"E_LOCATION": {
	 *    						"LOCATION_CODE": "LIM"
	 *    					}
	 *    				}]
	 *    			}
	 *    		}, 
	 *    	{
	 *    		"ELEMENT": {
	 *    			"LIST_SEGMENT": [
	 *    				{
	 *    					"B_DATE": "2012-05-18 08:42:00.0",
	 *    					"SEGMENT_ID": 2,
	 *    					"FLIGHT_NUMBER": "034",
	 *    					"RBD": "C",
	 *    					"AIRLINE": {
	 *    						"CODE": "TA"
	 *    					},
	 *    					"B_LOCATION": {
	 *    						"LOCATION_CODE": "LPB"
	 *    					},
	 *    					"E_LOCATION": {
	 *    						"LOCATION_CODE": "LIM"
	 *    					}
	 *    				}, 
	 *    				{
	 *    					"B_DATE": "2012-05-18 18:55:00.0",
	 *    					"SEGMENT_ID": 3,
	 *    					"FLIGHT_NUMBER": "7758",
	 *    					"AIRLINE": {
	 *    						"CODE": "IB"
	 *    					},
	 *    					"B_LOCATION": {
	 *    						"LOCATION_CODE": "LIM"
	 *    					},
	 *    					"E_LOCATION": {
	 *    						"LOCATION_CODE": "MAD"
	 *    					}
	 *    				}, 
	 *    				{
	 *    					"B_DATE": "2012-05-19 16:10:00.0",
	 *    					"SEGMENT_ID": 4,
	 *    					"FLIGHT_NUMBER": "8752",
	 *    					"AIRLINE": {
	 *    						"CODE": "IB"
	 *    					},
	 *    					"B_LOCATION": {
	 *    						"LOCATION_CODE": "MAD"
	 *    					},
	 *    					"E_LOCATION": {
	 *    						"LOCATION_CODE": "NCE"
	 *    					}
	 *    				}]
	 *    			}
	 *    		}]
	 *    }
	 * </pre>
	 */
	private static void createDlListItinerary() {
		dlListItinerary = new DataList();
		DataList dlListSegment1 = new DataList();
		// Segments 0-1 go into the first entry and 2-4 into the second, so lookups must search
		// across entries.
		addListSegmentForNewItineraryElement(dlListItinerary, dlListSegment1, true);
		DataList dlListSegment2 = new DataList();
		addListSegmentForNewItineraryElement(dlListItinerary, dlListSegment2, true);
		addAirBound1(dlListSegment1);
		addAirBound2(dlListSegment2);
	}

	/**
	 * Adds segments 0 (NCE-MAD) and 1 (MAD-LIM), for example:
	 * 
	 * <pre>
	 * 	{
	 *  	"B_DATE": "2012-04-29 12:40:00.0",
	 *  	"SEGMENT_ID": 1,
	 *  	"FLIGHT_NUMBER": "6651",
	 *  	"AIRLINE": {
	 *  		"CODE": "IB"
	 *  	},
	 *  	"B_LOCATION": {
	 *  		"LOCATION_CODE": "MAD"
	 *  	},
	 *  	"E_LOCATION": {
	 *  		"LOCATION_CODE": "LIM"
	 *  	}
	 *  }
	 * </pre>
	 */
	private static void addAirBound1(DataList dlListSegment1) {
		// Calendar months start at 0, so month 3 is April: 2012, 3, 28, 14, 40 gives 2012-04-28
		// 14:40.
		addAirSegmentToItinerary(dlListSegment1, 0, NICE_CODE, MADRID_CODE, FLIGHT_NUMBER_0, IB, null, 2012, 3, 28, 14,
				40);
		addAirSegmentToItinerary(dlListSegment1, 1, MADRID_CODE, LIMA_CODE, FLIGHT_NUMBER_1, IB, null, 2012, 3, 29, 12,
				40);
	}

	/**
	 * Adds segments 2 (LPB-LIM), 3 (LIM-MAD) and 4 (MAD-NCE), for example:
	 * 
	 * <pre>
	 * 	{
	 *  	"B_DATE": "2012-05-18 18:55:00.0",
	 *  	"SEGMENT_ID": 3,
	 *  	"FLIGHT_NUMBER": "7758",
	 *  	"AIRLINE": {
	 *  		"CODE": "IB"
	 *  	},
	 *  	"B_LOCATION": {
	 *  		"LOCATION_CODE": "LIM"
	 *  	},
	 *  	"E_LOCATION": {
	 *  		"LOCATION_CODE": "MAD"
	 *  	}
	 *  }
	 * </pre>
	 */
	private static void addAirBound2(DataList dlListSegment2) {
		// Segment 2 is the only one with an RBD, and the only one flown by TA.
		addAirSegmentToItinerary(dlListSegment2, 2, LAPAZ_CODE, LIMA_CODE, FLIGHT_NUMBER_2, TA, "C", 2012, 4, 18, 8, 42);
		addAirSegmentToItinerary(dlListSegment2, 3, LIMA_CODE, MADRID_CODE, FLIGHT_NUMBER_3, IB, null, 2012, 4, 18, 18,
				55);
		addAirSegmentToItinerary(dlListSegment2, 4, MADRID_CODE, NICE_CODE, FLIGHT_NUMBER_4, IB, null, 2012, 4, 19, 16,
				10);
	}

	/**
	 * Adds a new itinerary DataMap to the given DataList, holding the given
	 * segment list, optionally wrapped in an "ELEMENT" DataMap.
	 * 
	 * 
	 * <pre>
	 *    "LIST_ITINERARY": [
	 *    	{
	 *    		"ELEMENT": {
	 *    			"LIST_SEGMENT": [
	 *    		</pre>
	 * 
	 * @param dlListIT
	 *            the itinerary list to add to
	 * @param dlListSegment
	 *            the segment list of the new itinerary entry
	 * @param hasElement
	 *            true if "ELEMENT" should be created
	 */
	private static void addListSegmentForNewItineraryElement(DataList dlListIT, DataList dlListSegment,
			boolean hasElement) {
		DataMap dmItinerary = new DataMap();
		dlListIT.add(dmItinerary);
		if (hasElement) {
			DataMap dmElement = new DataMap();
			dmItinerary.put("ELEMENT", dmElement);
			dmElement.put("LIST_SEGMENT", dlListSegment);
		} else {
			dmItinerary.put("LIST_SEGMENT", dlListSegment);
		}
	}

	/**
	 * <pre>
	 * {
	 *  	"B_DATE": "2012-04-28 14:40:00.0",
	 *  	"SEGMENT_ID": 0,
	 *  	"FLIGHT_NUMBER": "8749",
	 *  	"AIRLINE": {
	 *  		"CODE": "IB"
	 *  	},
	 *  	"B_LOCATION": {
	 *  		"LOCATION_CODE": "NCE"
	 *  	},
	 *  	"E_LOCATION": {
	 *  		"LOCATION_CODE": "MAD"
	 *  	}
	 *  }
	 * </pre>
	 */
	private static void addAirSegmentToItinerary(DataList dlListSeg, Integer segId, String bLocationCode,
			String eLocationCode, String flightNumber, String airline, String rbd, int year, int month, int date,
			int hourOfDay, int minute) {
		DataMap dmSegment = new DataMap();
		DataMap dmBLocation = new DataMap();
		dmBLocation.put("LOCATION_CODE", bLocationCode);
		dmSegment.put("B_LOCATION", dmBLocation);
		DataMap dmELocation = new DataMap();
		dmELocation.put("LOCATION_CODE", eLocationCode);
		dmSegment.put("E_LOCATION", dmELocation);
		dmSegment.put("FLIGHT_NUMBER", flightNumber);
		DataMap dmAirline = new DataMap();
		dmAirline.put("CODE", airline);
		dmSegment.put("AIRLINE", dmAirline);
		dmSegment.put("SEGMENT_ID", segId);
		// getInstance starts from the current time, and set(...) does not touch seconds or
		// milliseconds. Both are reset so that lookups built the same way give an equal date.
		Calendar cal = Calendar.getInstance();
		cal.set(year, month, date, hourOfDay, minute);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);
		dmSegment.put("B_DATE", cal.getTime());
		dlListSeg.add(dmSegment);

		// only set when available
		if (rbd != null) {
			dmSegment.put("RBD", rbd);
		}
	}

	@Test
	public final void testGetSegment() {

		System.out.println(dlListItinerary.toString());

		Calendar cal = Calendar.getInstance();
		// Month 4 is May, so this is 2012-05-18 18:55, the departure of segment 3 (LIM-MAD).
		cal.set(2012, 4, 18, 18, 55);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);

		DataMap dmSegment = RetrieveSegmentFromListItinerary.getSegment(dlListItinerary, LIMA_CODE, MADRID_CODE,
				cal.getTime(), FLIGHT_NUMBER_3, IB, null);
		Assert.assertNotNull(dmSegment);
		Assert.assertEquals(new Integer(3), dmSegment.getInteger("SEGMENT_ID"));

		// B_LOCATION
		dmSegment = RetrieveSegmentFromListItinerary.getSegment(dlListItinerary, LAPAZ_CODE, MADRID_CODE,
				cal.getTime(), FLIGHT_NUMBER_3, IB, null);
		Assert.assertNull(dmSegment);

		// E_LOCATION
		dmSegment = RetrieveSegmentFromListItinerary.getSegment(dlListItinerary, LIMA_CODE, NICE_CODE, cal.getTime(),
				FLIGHT_NUMBER_3, IB, null);
		Assert.assertNull(dmSegment);

		// B_DATE
		Calendar wrongCal = Calendar.getInstance();
		// The minute is 45 instead of 55. Seconds and milliseconds keep the current time, so the
		// date never equals the segment's.
		wrongCal.set(2012, 4, 18, 18, 45);
		dmSegment = RetrieveSegmentFromListItinerary.getSegment(dlListItinerary, LIMA_CODE, MADRID_CODE,
				wrongCal.getTime(), FLIGHT_NUMBER_3, IB, null);
		Assert.assertNull(dmSegment);

		// FLIGHT_NUMBER
		dmSegment = RetrieveSegmentFromListItinerary.getSegment(dlListItinerary, LIMA_CODE, MADRID_CODE, cal.getTime(),
				FLIGHT_NUMBER_0, IB, null);
		// Flight 8749 belongs to segment 0, so every other criterion still points to segment 3 but
		// the flight number does not.
		Assert.assertNull(dmSegment);

		// AIRLINE
		dmSegment = RetrieveSegmentFromListItinerary.getSegment(dlListItinerary, LIMA_CODE, MADRID_CODE, cal.getTime(),
				FLIGHT_NUMBER_3, TA, null);
		Assert.assertNull(dmSegment);

		// *************************************************
		// test for the dl_list_itinerary_wo_element
		dmSegment = RetrieveSegmentFromListItinerary.getSegment(dlListItineraryWoElement, LIMA_CODE, MADRID_CODE,
				cal.getTime(), FLIGHT_NUMBER_3, IB, null);
		Assert.assertNotNull(dmSegment);
		Assert.assertEquals(new Integer(3), dmSegment.getInteger("SEGMENT_ID"));

		// FLIGHT_NUMBER
		dmSegment = RetrieveSegmentFromListItinerary.getSegment(dlListItineraryWoElement, LIMA_CODE, MADRID_CODE,
				cal.getTime(), FLIGHT_NUMBER_0, IB, null);
		Assert.assertNull(dmSegment);
	}

	@Test
	public final void testGetSegmentId() {

		// last SEGMENT of the first bound
		Calendar cal = Calendar.getInstance();
		cal.set(2012, 3, 29, 12, 40);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);
		// Segment 1 is the last one of the first entry, 2012-04-29 12:40.
		DataMap dmSegment = RetrieveSegmentFromListItinerary.getSegment(dlListItinerary, MADRID_CODE, LIMA_CODE,
				cal.getTime(), FLIGHT_NUMBER_1, IB, null);
		Assert.assertNotNull(dmSegment);
		Assert.assertEquals(new Integer(1), dmSegment.getInteger("SEGMENT_ID"));

		// middle SEGMENT
		cal = Calendar.getInstance();
		cal.set(2012, 4, 18, 8, 42);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);
		// A null RBD must still match segment 2, which has RBD "C".
		dmSegment = RetrieveSegmentFromListItinerary.getSegment(dlListItinerary, LAPAZ_CODE, LIMA_CODE, cal.getTime(),
				FLIGHT_NUMBER_2, TA, null);
		Assert.assertNotNull(dmSegment);
		Assert.assertEquals(new Integer(2), dmSegment.getInteger("SEGMENT_ID"));

		// wrong AIRLINE CODE
		dmSegment = RetrieveSegmentFromListItinerary.getSegment(dlListItinerary, LAPAZ_CODE, LIMA_CODE, cal.getTime(),
				FLIGHT_NUMBER_2, IB, null);
		Assert.assertNull(dmSegment);

		// wrong AIRLINE CODE with RBD
		dmSegment = RetrieveSegmentFromListItinerary.getSegment(dlListItinerary, LAPAZ_CODE, LIMA_CODE, cal.getTime(),
				FLIGHT_NUMBER_2, IB, "C");
		Assert.assertNull(dmSegment);
	}

}
