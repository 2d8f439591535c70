/*
 * Runs OriginDestinationChangeInputCheck.doCheck on hand-built maps and asserts its result and
 * collected errors. Each test puts LIST_ELEMENT_UPDATE (one TYPE per booked bound) and
 * BOOKED_ITINERARY (one ELEMENT per booked bound) into the input map, and puts the requested
 * LIST_DESTINATION into the output map. Some tests also set TRIP_TYPE. The three private helpers
 * build those structures from parallel city arrays and action codes. Failing cases expect exactly
 * one error, 4004 with sub-error 13505, and passing cases expect an empty error list. The site
 * context argument is null in every call.
 */
package com.dalrotia.ocg.standard.business.flexpricer.datacheck;

import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import org.junit.After;
import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

public class TestOriginDestinationChangeInputCheck {
  /**
   * Rebuilt by setUp before each test and cleared by tearDown, so no checker state carries from
   * one test to the next.
   */
  private OriginDestinationChangeInputCheck m_inputCheck;

  @Before
  public void setUp() throws Exception {
    // The three strings match what the tests fill in: LIST_DESTINATION is put in the output map,
    // BOOKED_ITINERARY holds ELEMENT entries, and LIST_ELEMENT_UPDATE is put in the input map.
    // Renaming a key in the helpers or tests without changing it here would make every test read
    // missing data.
    m_inputCheck = new OriginDestinationChangeInputCheck("/LIST_DESTINATION", "/BOOKED_ITINERARY/ELEMENT", "LIST_ELEMENT_UPDATE");

  }

  @After
  public void tearDown() throws Exception {
    m_inputCheck = null;
  }

  @Test
  public void testOriginDestinationChangeOWOneBoundChangeError() {
    DataMap input = new DataMap();
    DataMap output = new DataMap();
    ErrorList errorList = new ErrorList();
    DataList decodedListDestination = getDecodedListDestination(new String[] { "STO" }, new String[] { "LON" });
    DataList listElementUpdate = buildListElementUpdate("C");
    DataMap bookedItinerary = buildBookedItinerary(new String[] { "STO" }, new String[] { "PAR" });
    input.put("LIST_ELEMENT_UPDATE", listElementUpdate);
    input.put("BOOKED_ITINERARY", bookedItinerary);
    output.put("LIST_DESTINATION", decodedListDestination);

    // One booked bound, STO->PAR, with update TYPE "C", while the requested destination is
    // STO->LON; the check must reject this.
    Assert.assertFalse(m_inputCheck.doCheck(input, errorList, null, output));
    Assert.assertTrue(errorList.isThere(4004));
    Assert.assertEquals(13505, errorList.getError(4004).getSubError().getNumber());
    Assert.assertEquals(1, errorList.getElementCount());
  }
  @Test
  public void testOriginDestinationChangeRTOneBoundChange() {
    DataMap input = new DataMap();
    DataMap output = new DataMap();
    ErrorList errorList = new ErrorList();
    // The cities reverse each other, so the helper collapses them into a single STO->LON
    // destination while the booked itinerary keeps two bounds.
    DataList decodedListDestination = getDecodedListDestination(new String[] { "STO", "LON" }, new String[] { "LON", "STO" });
    DataList listElementUpdate = buildListElementUpdate("INT","C");
    DataMap bookedItinerary = buildBookedItinerary(new String[] { "STO", "LON" }, new String[] { "LON", "STO" });
    input.put("LIST_ELEMENT_UPDATE", listElementUpdate);
    input.put("BOOKED_ITINERARY", bookedItinerary);
    output.put("LIST_DESTINATION", decodedListDestination);
    input.put("TRIP_TYPE", "R");
    // These two puts repeat the ones above with the same objects.
    input.put("LIST_ELEMENT_UPDATE",listElementUpdate);
    input.put("BOOKED_ITINERARY",bookedItinerary);

    // Booked round trip with TRIP_TYPE "R", where the first bound is marked "INT" and the second
    // "C", and the requested cities equal the booked ones; the check must accept it.
    Assert.assertTrue(m_inputCheck.doCheck(input, errorList, null, output));
    Assert.assertEquals(0, errorList.getElementCount());
  }
  @Test
  public void testOriginDestinationChange2BoundsOWOneBoundChange() {
    DataMap input = new DataMap();
    DataMap output = new DataMap();
    ErrorList errorList = new ErrorList();
    // Only one requested destination, LON->STO, against a two-bound booking, with TRIP_TYPE "O";
    // the check must still accept it with no error.
    DataList decodedListDestination = getDecodedListDestination(new String[] { "LON" }, new String[] { "STO" });
    DataList listElementUpdate = buildListElementUpdate("INT","C");
    DataMap bookedItinerary = buildBookedItinerary(new String[] { "STO", "LON" }, new String[] { "LON", "STO" });
    input.put("LIST_ELEMENT_UPDATE", listElementUpdate);
    input.put("BOOKED_ITINERARY", bookedItinerary);
    output.put("LIST_DESTINATION", decodedListDestination);
    input.put("TRIP_TYPE", "O");
    input.put("LIST_ELEMENT_UPDATE",listElementUpdate);
    input.put("BOOKED_ITINERARY",bookedItinerary);

    Assert.assertTrue(m_inputCheck.doCheck(input, errorList, null, output));
    Assert.assertEquals(0, errorList.getElementCount());
  }

  @Test
  public void testOriginDestinationChangeRTBothBoundChange() {
    DataMap input = new DataMap();
    DataMap output = new DataMap();
    ErrorList errorList = new ErrorList();
    // STO->LON.LON->STO
    DataList decodedListDestination = getDecodedListDestination(new String[] { "STO", "LON" }, new String[] { "LON", "STO" });
    // Both bounds carry "C" and no TRIP_TYPE is set; requested and booked cities match, so the
    // expected result is success.
    DataList listElementUpdate = buildListElementUpdate("C", "C");
    DataMap bookedItinerary = buildBookedItinerary(new String[] { "STO", "LON" }, new String[] { "LON", "STO" });
    input.put("LIST_ELEMENT_UPDATE", listElementUpdate);
    input.put("BOOKED_ITINERARY", bookedItinerary);
    output.put("LIST_DESTINATION", decodedListDestination);
    input.put("LIST_ELEMENT_UPDATE",listElementUpdate);
    input.put("BOOKED_ITINERARY",bookedItinerary);

    Assert.assertTrue(m_inputCheck.doCheck(input, errorList, null, output));
    Assert.assertEquals(0, errorList.getElementCount());
  }
  @Test
  public void testOriginDestinationChangeRTSecondBoundChange() {
    DataMap input = new DataMap();
    DataMap output = new DataMap();
    ErrorList errorList = new ErrorList();
    // STO->LON.LON->STO
    DataList decodedListDestination = getDecodedListDestination(new String[] { "STO", "LON" }, new String[] { "LON", "STO" });
    // Codes in bound order: "K" for the first bound, "C" for the second; compare with the next
    // test, which swaps them.
    DataList listElementUpdate = buildListElementUpdate("K", "C");
    DataMap bookedItinerary = buildBookedItinerary(new String[] { "STO", "LON" }, new String[] { "LON", "STO" });
    input.put("LIST_ELEMENT_UPDATE", listElementUpdate);
    input.put("BOOKED_ITINERARY", bookedItinerary);
    output.put("LIST_DESTINATION", decodedListDestination);
    input.put("LIST_ELEMENT_UPDATE",listElementUpdate);
    input.put("BOOKED_ITINERARY",bookedItinerary);

    Assert.assertTrue(m_inputCheck.doCheck(input, errorList, null, output));
    Assert.assertEquals(0, errorList.getElementCount());
  }
  @Test
  public void testOriginDestinationChangeRTFirstBoundChange() {
    DataMap input = new DataMap();
    DataMap output = new DataMap();
    ErrorList errorList = new ErrorList();
    // STO->LON.LON->STO
    DataList decodedListDestination = getDecodedListDestination(new String[] { "STO", "LON" }, new String[] { "LON", "STO" });
    // Mirror of the previous test: "C" on the first bound and "K" on the second; both orders must
    // pass.
    DataList listElementUpdate = buildListElementUpdate("C", "K");
    DataMap bookedItinerary = buildBookedItinerary(new String[] { "STO", "LON" }, new String[] { "LON", "STO" });
    input.put("LIST_ELEMENT_UPDATE", listElementUpdate);
    input.put("BOOKED_ITINERARY", bookedItinerary);
    output.put("LIST_DESTINATION", decodedListDestination);
    input.put("LIST_ELEMENT_UPDATE",listElementUpdate);
    input.put("BOOKED_ITINERARY",bookedItinerary);

    Assert.assertTrue(m_inputCheck.doCheck(input, errorList, null, output));
    Assert.assertEquals(0, errorList.getElementCount());
  }
  @Test
  public void testOriginDestinationChangeRTFirstBoundChangeInt() {
    DataMap input = new DataMap();
    DataMap output = new DataMap();
    ErrorList errorList = new ErrorList();
    // STO->LON.LON->STO
    DataList decodedListDestination = getDecodedListDestination(new String[] { "STO", "LON" }, new String[] { "LON", "STO" });
    // Second bound is "INT" under TRIP_TYPE "R"; together with the one-way variant below, this
    // shows the result does not depend on trip type when cities match.
    DataList listElementUpdate = buildListElementUpdate("C", "INT");
    DataMap bookedItinerary = buildBookedItinerary(new String[] { "STO", "LON" }, new String[] { "LON", "STO" });
    input.put("LIST_ELEMENT_UPDATE", listElementUpdate);
    input.put("BOOKED_ITINERARY", bookedItinerary);
    input.put("TRIP_TYPE", "R");
    output.put("LIST_DESTINATION", decodedListDestination);
    input.put("LIST_ELEMENT_UPDATE",listElementUpdate);
    input.put("BOOKED_ITINERARY",bookedItinerary);

    Assert.assertTrue(m_inputCheck.doCheck(input, errorList, null, output));
    Assert.assertEquals(0, errorList.getElementCount());
  }

  @Test
  public void testOriginDestinationChangeOWFirstBoundChangeInt() {
    DataMap input = new DataMap();
    DataMap output = new DataMap();
    ErrorList errorList = new ErrorList();
    // Only the first bound, STO->LON, is requested, although the booking has two bounds and the
    // second is "INT".
    DataList decodedListDestination = getDecodedListDestination(new String[] { "STO"}, new String[] { "LON" });
    DataList listElementUpdate = buildListElementUpdate("C", "INT");
    DataMap bookedItinerary = buildBookedItinerary(new String[] { "STO", "LON" }, new String[] { "LON", "STO" });
    input.put("LIST_ELEMENT_UPDATE", listElementUpdate);
    input.put("BOOKED_ITINERARY", bookedItinerary);
    // test for trip_type
    input.put("TRIP_TYPE", "O");
    output.put("LIST_DESTINATION", decodedListDestination);
    input.put("LIST_ELEMENT_UPDATE",listElementUpdate);
    input.put("BOOKED_ITINERARY",bookedItinerary);

    Assert.assertTrue(m_inputCheck.doCheck(input, errorList, null, output));
    Assert.assertEquals(0, errorList.getElementCount());
  }

  @Test
  public void testOriginDestinationChangeOJOneBoundChangeError() {
    DataMap input = new DataMap();
    DataMap output = new DataMap();
    ErrorList errorList = new ErrorList();
    // STO->FCO and FCO->LON are not reverses (STO != LON), so the helper builds two destinations.
    // They differ from the booked STO->LON and LON->FCO.
    DataList decodedListDestination = getDecodedListDestination(new String[] { "STO", "FCO" }, new String[] { "FCO", "LON" });
    DataList listElementUpdate = buildListElementUpdate("K", "C");
    DataMap bookedItinerary = buildBookedItinerary(new String[] { "STO", "LON" }, new String[] { "LON", "FCO" });
    input.put("LIST_ELEMENT_UPDATE", listElementUpdate);
    input.put("BOOKED_ITINERARY", bookedItinerary);
    output.put("LIST_DESTINATION", decodedListDestination);

    // Same "K","C" codes as the passing test at the end of the class. The only difference is the
    // requested cities, so the city mismatch alone produces 4004/13505.
    Assert.assertFalse(m_inputCheck.doCheck(input, errorList, null, output));
    Assert.assertTrue(errorList.isThere(4004));
    Assert.assertEquals(13505, errorList.getError(4004).getSubError().getNumber());
    Assert.assertEquals(1, errorList.getElementCount());
  }

  @Test
  public void testOriginDestinationChangeOJTwoBoundChangeError() {
    DataMap input = new DataMap();
    DataMap outputDataMap = new DataMap();
    // Requested STO->LON, LON->FCO against booked STO->FCO, FCO->LON, with both bounds "C"; the
    // check must reject this.
    DataList decodedListDestination = getDecodedListDestination(new String[] { "STO", "LON" }, new String[] { "LON", "FCO" });
    DataList listElementUpdate = buildListElementUpdate("C", "C");
    DataMap bookedItinerary = buildBookedItinerary(new String[] { "STO", "FCO" }, new String[] { "FCO", "LON" });
    ErrorList errorList = new ErrorList();

    input.put("LIST_ELEMENT_UPDATE", listElementUpdate);
    input.put("BOOKED_ITINERARY", bookedItinerary);
    outputDataMap.put("LIST_DESTINATION", decodedListDestination);

    Assert.assertFalse(m_inputCheck.doCheck(input, errorList, null, outputDataMap));
    Assert.assertTrue(errorList.isThere(4004));
    Assert.assertEquals(13505, errorList.getError(4004).getSubError().getNumber());
    Assert.assertEquals(1, errorList.getElementCount());
  }


  @Test
  public void testOriginDestinationChangeOJSecondBoundChangeInt() {
    DataMap input = new DataMap();
    DataMap output = new DataMap();
    ErrorList errorList = new ErrorList();
    // Requested and booked bounds are identical here. That is the passing counterpart of the
    // earlier failing test that used the same "K","C" codes.
    DataList decodedListDestination = getDecodedListDestination(new String[] { "STO", "LON" }, new String[] { "LON", "FCO" });
    DataList listElementUpdate = buildListElementUpdate("K", "C");
    DataMap bookedItinerary = buildBookedItinerary(new String[] { "STO", "LON" }, new String[] { "LON", "FCO" });
    input.put("LIST_ELEMENT_UPDATE", listElementUpdate);
    input.put("BOOKED_ITINERARY", bookedItinerary);

    output.put("LIST_DESTINATION", decodedListDestination);

    Assert.assertTrue(m_inputCheck.doCheck(input, errorList, null, output));
    Assert.assertEquals(0, errorList.getElementCount());
  }

  /**
   * Builds the LIST_DESTINATION structure the check reads from the output map. Each destination
   * holds a LIST_B_LOCATION and a LIST_E_LOCATION list, and each list has one map with a
   * CITY_CODE.
   */
  private DataList getDecodedListDestination(String[] departureCities, String[] arrivalCities) {
    DataList listDestination = new DataList();
    // Arrays of different length cannot form pairs, so the helper throws before building anything.
    if (departureCities.length != arrivalCities.length) {
      throw new com.dalrotia.cdp.framework.exceptions.IllegalArgumentException("There must be the same number of departure and arrival cities");
    }
    // Example: {STO,LON},{LON,STO} gives departure[0]=STO=arrival[1] and
    // departure[1]=LON=arrival[0], so only STO->LON is emitted. {STO,FCO},{FCO,LON} fails the test
    // and takes the per-pair branch.
    if (departureCities.length == 2 && departureCities[0].equals(arrivalCities[1]) && departureCities[1].equals(arrivalCities[0])) {
      // round trip: a single destination covers both bounds
      DataList listBLocation = new DataList();
      DataMap bLocation = new DataMap();
      DataList listELocation = new DataList();
      DataMap eLocation = new DataMap();
      bLocation.put("CITY_CODE", departureCities[0]);
      eLocation.put("CITY_CODE", arrivalCities[0]);
      listBLocation.add(bLocation);
      listELocation.add(eLocation);
      DataMap destination = new DataMap();
      destination.put("LIST_B_LOCATION", listBLocation);
      destination.put("LIST_E_LOCATION", listELocation);
      listDestination.add(destination);
    }
    else {
      // One destination per index, in array order, so destination i pairs departureCities[i] with
      // arrivalCities[i].
      for (int i = 0; i < departureCities.length; i++) {
        DataList listBLocation = new DataList();
        DataMap bLocation = new DataMap();
        DataList listELocation = new DataList();
        DataMap eLocation = new DataMap();
        bLocation.put("CITY_CODE", departureCities[i]);
        eLocation.put("CITY_CODE", arrivalCities[i]);
        listBLocation.add(bLocation);
        listELocation.add(eLocation);
        DataMap destination = new DataMap();
        destination.put("LIST_B_LOCATION", listBLocation);
        destination.put("LIST_E_LOCATION", listELocation);
        listDestination.add(destination);
      }
    }
    return listDestination;
  }

  /**
   * build dataList for Bound change
   * 
   * @param actionCodes action codes, one per bound
   * @return a dataList
   */
  private DataList buildListElementUpdate(String... actionCodes) {
    DataList listElementUpdate = new DataList();
    for (int i = 0; i < actionCodes.length; i++) {
      DataMap elementMap = new DataMap();
      // ITEM_ID is the zero-based position as a string. For example, ("K","C") yields item "0"
      // with TYPE K and item "1" with TYPE C.
      elementMap.put("ITEM_ID", String.valueOf(i));
      elementMap.put("TYPE", actionCodes[i]);
      listElementUpdate.add(elementMap);
    }
    return listElementUpdate;
  }

  /**
   * build list departAndArrival for booked itinerary
   * 
   * @param bLocations departure cities
   * @param eLocations arrival cities
   * @return the booked itinerary
   */
  private DataMap buildBookedItinerary(String[] bLocations, String[] eLocations) {
    if (bLocations.length != eLocations.length) {
      throw new com.dalrotia.cdp.framework.exceptions.IllegalArgumentException("There must be the same number of departure and arrival cities");
    }
    DataMap bookedItinerary = new DataMap();
    for (int i = 0; i < bLocations.length; i++) {
      DataMap boundDM = new DataMap();
      boundDM.put("B_LOCATION", bLocations[i]);
      boundDM.put("E_LOCATION", eLocations[i]);
      // The city-code keys repeat the location values, so lookups by either B_/E_LOCATION or
      // B_/E_CITY_CODE see the same city.
      boundDM.put("E_CITY_CODE", eLocations[i]);
      boundDM.put("B_CITY_CODE", bLocations[i]);
      // Each bound goes under the same ELEMENT key in array order, which is the key named in the
      // path given to the check's constructor.
      bookedItinerary.add("ELEMENT", boundDM);
    }
    return bookedItinerary;
  }
}
