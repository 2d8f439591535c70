/*
 * Exercises the static helpers of TicketChangerUtility that rework fare requests for a changed
 * trip: finding changed bounds, finding adults without pricing options, requesting the previously
 * used PTC on unchanged bounds, merging forwarded and fare-input options, and adding ADT web
 * discount entries. Most tests build DataMap and DataList trees in memory with the private helpers
 * at the end, call one utility method, then walk LIST_PRICING_OPTIONS or the returned value. A few
 * tests parse XML fixtures through getDataMap instead. Built itineraries number segments
 * consecutively across bounds, and populateTravellerGroup fixes the traveller ids that nearly
 * every expectation relies on.
 */
package com.dalrotia.ocg.standard.business.farecommon.ticketchanger.utils;

import com.dalrotia.ocg.standard.business.farecommon.businessresponse.FlowSignature;
import com.dalrotia.ocg.standard.business.farecommon.entity.Bound;
import com.dalrotia.ocg.standard.business.farecommon.entity.CodeDescriptor;
import com.dalrotia.ocg.standard.business.farecommon.entity.Discount;
import com.dalrotia.ocg.standard.business.farecommon.entity.ElementsToUpdate;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareOptions;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareShopper;
import com.dalrotia.ocg.standard.business.farecommon.entity.Infant;
import com.dalrotia.ocg.standard.business.farecommon.entity.NonInfant;
import com.dalrotia.ocg.standard.business.farecommon.entity.PTCDiscountInfo;
import com.dalrotia.ocg.standard.business.farecommon.entity.Segment;
import com.dalrotia.ocg.standard.business.farecommon.entity.Traveller;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerDiscountInfo;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerGroup;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerSegmentPTCDiscount;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.util.DataMapBuilderUtilities;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.xml.TransformationException;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.mockito.Mockito;

/**
 * Inherits readContentFromPackageFile and parseDataMapFromXmlString from ExtendedTestCase for the
 * fixture-based tests. The class holds no fields, so every test builds its own inputs, nothing
 * carries over from one test to another, and the tests can run in any order.
 */
public class TestTicketChangerUtility extends ExtendedTestCase {


    /* (non-Javadoc)
     * @see com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase#setUp()
     */
    @Override
    @Before
    public void setUp() throws Exception {
    }

    /**
     * Loads an XML fixture that sits beside this test class and parses it into a DataMap. Each of
     * the three checked exceptions becomes a test failure that names the file. Because fail
     * throws, the method only reaches its return after a successful parse.
     */
    private DataMap getDataMap(String fileName) {
        DataMap dmRetrieveResponse = null;
        try {
            // The file name is resolved against this test's own package, so fixtures such as
            // TRIP_FARE_input.xml and LIST_ITINERARY_FARING.xml must be kept next to this class.
            String xmlRetrieveApiResponse =
                this.readContentFromPackageFile(fileName);
            dmRetrieveResponse = parseDataMapFromXmlString(xmlRetrieveApiResponse);
        }
        catch (FileNotFoundException exception) {
            // FileNotFoundException is caught before IOException because it is a subclass of it;
            // swapping those two catch blocks would make the later one unreachable and the class
            // would not compile.
            fail("File '" + fileName + "' not found. FileNotFoundException:" + exception.getMessage());
        }
        catch (TransformationException exception) {
            fail("File '" + fileName + "' not found. TransformationException:" + exception.getMessage());
        }
        catch (IOException exception) {
            fail("File '" + fileName + "' not found. IOException:" + exception.getMessage());
        }
        assertNotNull("File '" + fileName + "' not found");
        return dmRetrieveResponse;
    }

    /*
     * Test method for 'com.dalrotia.ocg.standard.business.farecommon.ticketchanger.utils.TicketChangerUtility.updateFlownSegmentFromBookedTrip(DataMap, DataList, DataList, FlowSignature )'
     */
    @Test
    public void testUpdateFlownSegmentFromBookedTrip() {
        // The trip fare fixture bundles every input of updateFlownSegmentFromBookedTrip:
        // BOOKED_TRIP, LIST_ELEMENT_UPDATE, TRIP_FARE/LIST_ITINERARY and FLOW_SIGNATURE, all read
        // out of the same parsed map.
        DataMap dmTripFare = getDataMap("TRIP_FARE_input.xml");
        DataMap dmBookedTrip = dmTripFare.getDataMap("BOOKED_TRIP");
        DataList dlElementUpdate = dmTripFare.getAsDataList("LIST_ELEMENT_UPDATE");
        DataList dlItinerary = dmTripFare.getDataMap("TRIP_FARE").getAsDataList("LIST_ITINERARY");
        // FlowSignature is built from the fixture's FLOW_SIGNATURE sub-map rather than left empty,
        // so the call sees the flow data from the file.
        FlowSignature flowSignature = new FlowSignature(dmTripFare.getDataMap("FLOW_SIGNATURE"));
        // The outcome is checked through dlItinerary afterwards, so this test only passes if the
        // method updates the itinerary list it receives in place rather than building a new one.
        TicketChangerUtility.updateFlownSegmentFromBookedTrip(dmBookedTrip, dlElementUpdate, dlItinerary, flowSignature);
      
        DataMap dmSegmentTwo = null;       

        assertNotNull("LIST_ITINERARY cannot be null", dlItinerary);
        // Navigates the first itinerary entry, its ELEMENT, then the second map (index 1) of
        // LIST_SEGMENT; the fixture must hold at least two segments in that first element for this
        // path to exist.
        dmSegmentTwo = dlItinerary.getDataMapAt(0).getDataMap("ELEMENT").getAsDataList("LIST_SEGMENT").getDataMapAt(1);
        
        assertNotNull("2nd segment not found", dmSegmentTwo);
        assertNotSame("B_DATE and E_DATE must be different", dmSegmentTwo.getString("B_DATE"), dmSegmentTwo.getString("E_DATE"));
        // After the update, the second segment is expected to carry an E_TICKETING value.
        assertNotNull("E_TICKETING indicator must be present", dmSegmentTwo.getString("E_TICKETING"));
    }


    /*
     * Test method for 'com.dalrotia.ocg.standard.business.farecommon.ticketchanger.utils.TicketChangerUtility.getElementFromItemID(DataList, Integer)'
     */
    @Test
    public void testGetElementFromItemIDInvalidBothInput() {
        // Invalid item for a DataList.
        DataList dlItinerary = null;
        Integer itemID = null;
        // With both the list and the id null, getElementFromItemID is expected to return null
        // rather than throw.
        DataMap dmElement = TicketChangerUtility.getElementFromItemID(dlItinerary, itemID);
        assertNull("ELEMENT not found because invalid input", dmElement);
    }
    
    /*
     * Test method for 'com.dalrotia.ocg.standard.business.farecommon.ticketchanger.utils.TicketChangerUtility.getElementFromItemID(DataList, Integer)'
     */
    @Test
    public void testGetElementFromItemIDInvalidListItineraryInput() {
        // Invalid item for a DataList.
        DataList dlItinerary = new DataList();
        Integer itemID = 1;
        // An empty itinerary list with an id of 1 also yields null, since no entry can match.
        DataMap dmElement = TicketChangerUtility.getElementFromItemID(dlItinerary, itemID);
        assertNull("ELEMENT found but invalid list itinerary", dmElement);
    }

    /*
     * Test method for 'com.dalrotia.ocg.standard.business.farecommon.ticketchanger.utils.TicketChangerUtility.getElementFromItemID(DataList, Integer)'
     */
    @Test
    public void testGetElementFromItemIDInvalidItemIDInput() {
        // Use extended fare faring fare data map. Will use LIST_ITINERARY.
        DataList dlItinerary = getDataMap("LIST_ITINERARY_FARING.xml").getAsDataList("LIST_ITINERARY");
        // Invalid item for a DataList.
        Integer itemID = -1;
        // A negative item id matches nothing in a real itinerary loaded from the fixture, so null
        // is expected.
        DataMap dmElement = TicketChangerUtility.getElementFromItemID(dlItinerary, itemID);
        assertNull("ELEMENT found but invalid item ID", dmElement);
    }

    /*
     * Test method for 'com.dalrotia.ocg.standard.business.farecommon.ticketchanger.utils.TicketChangerUtility.getElementFromItemID(DataList, Integer)'
     */
    @Test
    public void testGetElementFromItemIDValidInput() {
        // Use extended fare faring fare data map. Will use LIST_ITINERARY. 2 bounds each having 2 segments.
        DataList dlItinerary = getDataMap("LIST_ITINERARY_FARING.xml").getAsDataList("LIST_ITINERARY");
        // Valid item for a DataList.
        Integer itemID = 1;
        // Item id 1 matches an entry of the fixture's LIST_ITINERARY, so a non-null ELEMENT map is
        // expected.
        DataMap dmElement = TicketChangerUtility.getElementFromItemID(dlItinerary, itemID);
        assertNotNull("ELEMENT not found because invalid item ID", dmElement);
    }

    /*
     * Test method for 'com.dalrotia.ocg.standard.business.farecommon.ticketchanger.utils.TicketChangerUtility.addBoundToSegmentMapping(DataMap)'
     */
    @Test
    public void testAddBoundToSegmentMapping() {
        // The fixture map serves as the request itself: LIST_PRICING_OPTIONS is written into it
        // before the call and LIST_BOUND_SEGMENT_MAP by the call.
        DataMap dmListItinerary = getDataMap("LIST_ITINERARY_FARING.xml");
        List<TravellerSegmentPTCDiscount> listTravellerSegmentPTC = new ArrayList<TravellerSegmentPTCDiscount>();
        // With nbOfBounds 1 the helper appends four entries, all on bound id 0 with segments 1 and
        // 2. The traveller group it returns is not used here.
        populateListTravellerSegmentPTC(listTravellerSegmentPTC,1);
        // Stores those entries under LIST_PRICING_OPTIONS of the fixture map, so the map already
        // carries pricing options when addBoundToSegmentMapping runs.
        populateListPricingOptions(listTravellerSegmentPTC, dmListItinerary);
        TicketChangerUtility.addBoundToSegmentMapping(dmListItinerary);
        // addBoundToSegmentMapping adds LIST_BOUND_SEGMENT_MAP to the map it is given instead of
        // returning a result.
        assertTrue(dmListItinerary.isThere("LIST_BOUND_SEGMENT_MAP"));
        DataList listBoundSegmentMap = dmListItinerary.getDataList("LIST_BOUND_SEGMENT_MAP");
        // Two bound entries are expected, one per bound of the fixture; each holds BOUND_ID and a
        // LIST_SEGMENT_ID list of SEGMENT_ID maps.
        assertEquals(2, listBoundSegmentMap.getElementCount());
        assertEquals(0, listBoundSegmentMap.getDataMapAt(0).getInteger("BOUND_ID").intValue());
        DataList listSegmentId1 = listBoundSegmentMap.getDataMapAt(0).getDataList("LIST_SEGMENT_ID");
        assertEquals(2, listSegmentId1.getElementCount());
        assertEquals(1, listSegmentId1.getDataMapAt(0).getInteger("SEGMENT_ID").intValue());
        assertEquals(2, listSegmentId1.getDataMapAt(1).getInteger("SEGMENT_ID").intValue());
        // The second bound's segment ids 5 and 6 come from the fixture's itinerary, not from the
        // in-memory options built above.
        assertEquals(1, listBoundSegmentMap.getDataMapAt(1).getInteger("BOUND_ID").intValue());
        DataList listSegmentId2 = listBoundSegmentMap.getDataMapAt(1).getDataList("LIST_SEGMENT_ID");
        assertEquals(2, listSegmentId2.getElementCount());
        assertEquals(5, listSegmentId2.getDataMapAt(0).getInteger("SEGMENT_ID").intValue());
        assertEquals(6, listSegmentId2.getDataMapAt(1).getInteger("SEGMENT_ID").intValue());
    }
    
    /*
     * Test method for 'com.dalrotia.ocg.standard.business.farecommon.ticketchanger.utils.TicketChangerUtility.addSegment(int, int, List<Bound>)'
     */
    @Test
    public void testAddSegment() {
        // addSegment is fed bound 1 before bound 0 and, within each bound, segments in descending
        // order 2, 1, 0, so the assertions show how it orders what it collects.
        List<Bound> boundList = new ArrayList<Bound>();
        for(int boundId=1; boundId >=0; boundId--){
            for(int segmentId=2; segmentId>=0; segmentId--){
                // Each call either creates a Bound for a bound id not yet in boundList or adds the
                // segment to the Bound already holding that id.
                TicketChangerUtility.addSegment(boundId, segmentId, boundList);
            }
        }
        // Six calls over two bound ids leave exactly two Bound objects, one per distinct id.
        assertEquals(2, boundList.size());
        assertEquals(3, boundList.get(0).getSegmentList().size());
        assertEquals(3, boundList.get(1).getSegmentList().size());
        // Bounds keep their first-insertion order, so bound 1, fed first, sits at index 0.
        assertEquals(1, boundList.get(0).getBoundId());
        // Segment lists come back ascending 0, 1, 2 although they were inserted as 2, 1, 0.
        assertEquals(0, boundList.get(0).getSegmentList().get(0).intValue());
        assertEquals(1, boundList.get(0).getSegmentList().get(1).intValue());
        assertEquals(2, boundList.get(0).getSegmentList().get(2).intValue());
        assertEquals(0, boundList.get(1).getBoundId());
        assertEquals(0, boundList.get(1).getSegmentList().get(0).intValue());
        assertEquals(1, boundList.get(1).getSegmentList().get(1).intValue());
        assertEquals(2, boundList.get(1).getSegmentList().get(2).intValue());
      }
    
    /*
     * Test method for 'com.dalrotia.ocg.standard.business.farecommon.ticketchanger.utils.TicketChangerUtility.requestPreviousPtcForUnchangedBoundPerPax(TravellerGroup)'
     */
    @Test
    public void testRequestPreviousPtcForUnchangedBoundPerPax(){
        //	The TRAVELLER_ids are ADT:1, CHD:2 and INF:1.
        TravellerGroup travellerGroup = populateListTravellerSegmentPTC(null,0);
        // Passing null for the list is fine with nbOfBounds 0, because the helper only touches the
        // list for one or more bounds. The group holds ADT 1, INF 1 on ADT 1, and CHD 2, and one
        // options entry per traveller is expected, the infant included, hence 3.
        DataList listTravellerPricingOptions = TicketChangerUtility.requestPreviousPtcForUnchangedBoundPerPax(travellerGroup);
        assertEquals(3, listTravellerPricingOptions.getElementCount());
        for(int i = 0; i < listTravellerPricingOptions.getElementCount(); i++){
            // Each entry names its traveller through the first map of LIST_TRAVELLER_ID, which
            // carries TRAVELLER_ID and IS_INFANT.
            DataMap listTravellerId = listTravellerPricingOptions.getDataMapAt(i).getDataList("LIST_TRAVELLER_ID").getFirstDataMap();
            int travellerId = listTravellerId.getInteger("TRAVELLER_ID");
            boolean isInfant = listTravellerId.getBool("IS_INFANT");
            assertTrue((travellerId==1 && isInfant) || (travellerId==1 || travellerId==2));
			DataMap discountInfo = listTravellerPricingOptions.getDataMapAt(i).getDataMap("DISCOUNT_INFO");
			// Every entry asks for the previously used PTC through
			// DISCOUNT_INFO/PTC_INFO/REQUEST_PREVIOUS_PTC.
			assertTrue(discountInfo.getDataMap("PTC_INFO").getBool("REQUEST_PREVIOUS_PTC"));
		}
    }
  
    /*
     * Test method for 'com.dalrotia.ocg.standard.business.farecommon.ticketchanger.utils.TicketChangerUtility.requestPreviousPtcForUnchangedBoundPerSegment(Bound, DataMap, TravellerGroup, boolean)'
     */
    @Test
    public void testRequestPreviousPtcForUnchangedBoundPerSegment(){
        //	The TRAVELLER_ids are ADT:1, CHD:2 and INF:1.
        Bound unchangedBound = new Bound(0);
        // Create 3 segments [3, 4, 5] all belonging to boundId 0
        unchangedBound.addSegment(Integer.valueOf(3));
        // The unchanged bound 0 is given segments 3, 4 and 5; these are the ids every traveller's
        // request is expected to repeat.
        unchangedBound.addSegment(Integer.valueOf(4));
        unchangedBound.addSegment(Integer.valueOf(5));
        // Same group as the other tests: ADT 1, CHD 2, and INF 1 attached to ADT 1; the null list
        // is never touched with nbOfBounds 0.
        TravellerGroup travellerGroup = populateListTravellerSegmentPTC(null,0);
        // Starts empty; requestPreviousPtcForUnchangedBoundPerSegment writes
        // LIST_TRAVELLER_SEGMENT_OPTIONS_ATC into it. The last argument, true, includes the infant
        // in the output.
        DataMap listPricingOptionsDm = new DataMap();
        //	include infant pricing
        TicketChangerUtility.requestPreviousPtcForUnchangedBoundPerSegment(unchangedBound, listPricingOptionsDm, travellerGroup, true);
        DataList listTravellerSegmentOptionsATC = listPricingOptionsDm.getDataList("LIST_TRAVELLER_SEGMENT_OPTIONS_ATC");
        // Three entries are expected in the order ADT 1, CHD 2, INF 1: the non-infants first, then
        // the infant, each carrying the whole bound.
        assertEquals(3,listTravellerSegmentOptionsATC.getElementCount());
        //	Check ADT 1 options
        DataMap adtSegmentOptionsATC = listTravellerSegmentOptionsATC.getDataMapAt(0);
        DataMap listTravellerId = adtSegmentOptionsATC.getDataList("LIST_TRAVELLER_ID").getFirstDataMap();
        int adtId = listTravellerId.getInteger("TRAVELLER_ID");
        boolean isInfant = listTravellerId.getBool("IS_INFANT");
        // ADT 1 is not flagged as infant, and its single LIST_BOUND entry is bound 0 with segments
        // 3, 4 and 5 in insertion order.
        assertEquals(1, adtId);
        assertFalse(isInfant);
        DataMap adtBound = adtSegmentOptionsATC.getDataList("LIST_BOUND").getFirstDataMap();
        int boundId = adtBound.getInteger("BOUND_ID");
        assertEquals(0, boundId);
        DataList listSegment = adtBound.getDataList("LIST_SEGMENT_ID");
        assertEquals(3, listSegment.getElementCount());
        assertEquals(3,listSegment.getDataMapAt(0).getInteger("SEGMENT_ID").intValue());
        assertEquals(4,listSegment.getDataMapAt(1).getInteger("SEGMENT_ID").intValue());
        assertEquals(5,listSegment.getDataMapAt(2).getInteger("SEGMENT_ID").intValue());
        //	Check CHD 2 options
        DataMap chdSegmentOptionsATC = listTravellerSegmentOptionsATC.getDataMapAt(1);
        listTravellerId = chdSegmentOptionsATC.getDataList("LIST_TRAVELLER_ID").getFirstDataMap();
        int chdId = listTravellerId.getInteger("TRAVELLER_ID");
        isInfant = listTravellerId.getBool("IS_INFANT");
        // CHD 2 is expected to carry the same bound and the same three segments.
        assertEquals(2, chdId);
        assertFalse(isInfant);
        DataMap chdBound = chdSegmentOptionsATC.getDataList("LIST_BOUND").getFirstDataMap();
        boundId = chdBound.getInteger("BOUND_ID");
        assertEquals(0, boundId);
        listSegment = chdBound.getDataList("LIST_SEGMENT_ID");
        assertEquals(3, listSegment.getElementCount());
        assertEquals(3,listSegment.getDataMapAt(0).getInteger("SEGMENT_ID").intValue());
        assertEquals(4,listSegment.getDataMapAt(1).getInteger("SEGMENT_ID").intValue());
        assertEquals(5,listSegment.getDataMapAt(2).getInteger("SEGMENT_ID").intValue());
        //	Check INF 1 options
        DataMap infSegmentOptionsATC = listTravellerSegmentOptionsATC.getDataMapAt(2);
        listTravellerId = infSegmentOptionsATC.getDataList("LIST_TRAVELLER_ID").getFirstDataMap();
        int infId = listTravellerId.getInteger("TRAVELLER_ID");
        isInfant = listTravellerId.getBool("IS_INFANT");
        // The infant shares id 1 with its adult, so IS_INFANT true is what tells the two entries
        // apart.
        assertEquals(1, infId);
        assertTrue(isInfant);
        DataMap infBound = adtSegmentOptionsATC.getDataList("LIST_BOUND").getFirstDataMap();
        boundId = infBound.getInteger("BOUND_ID");
        assertEquals(0, boundId);
        listSegment = adtBound.getDataList("LIST_SEGMENT_ID");
        assertEquals(3, listSegment.getElementCount());
        assertEquals(3,listSegment.getDataMapAt(0).getInteger("SEGMENT_ID").intValue());
        assertEquals(4,listSegment.getDataMapAt(1).getInteger("SEGMENT_ID").intValue());
        assertEquals(5,listSegment.getDataMapAt(2).getInteger("SEGMENT_ID").intValue());
    }
    
    /*
     * Test method for 'com.dalrotia.ocg.standard.business.farecommon.ticketchanger.utils.TicketChangerUtility.forwardListTravellerSegmentOptionsATC(DataMap, FareShopper, DataList)'
     */
    @Test
    public void testForwardListTravellerSegmentOptionsATCWithoutContext(){
        //	Outbound will be processed because of the modify. Inbound will not be processed because no modify.
        //	populate LIST_ITINERARY : 2 bounds, 2 segments for each bound
        DataList dmListItinerary = buildListItineraryDataList(2,2);
        //	The TRAVELLER_ids are ADT:1, CHD:2 and INF:1.
        TravellerGroup realTravellerGroup = populateListTravellerSegmentPTC(null,0);
        // Only the collaborators that forwardListTravellerSegmentOptionsATC navigates are mocked;
        // the real traveller group built above supplies the iterators.
        TravellerGroup mockTravellerGroup = Mockito.mock(TravellerGroup.class);
        FareShopper entity = Mockito.mock(FareShopper.class);
        ElementsToUpdate elementsToUpdate = Mockito.mock(ElementsToUpdate.class);
        FareOptions fareOptions = Mockito.mock(FareOptions.class);
		// thenReturn hands back the same iterator object on every call, so each iterator can only
		// be walked once during the test; a second walk would find it exhausted.
		Mockito.when(mockTravellerGroup.infantIterator()).thenReturn(realTravellerGroup.infantIterator());
		Mockito.when(mockTravellerGroup.nonInfantIterator()).thenReturn(realTravellerGroup.nonInfantIterator());
		Mockito.when(entity.getElementsToUpdate()).thenReturn(elementsToUpdate);
		// Bound 0 is reported changed and bound 1 unchanged, so the previous-PTC requests are
		// expected only on the second itinerary element.
		Mockito.when(elementsToUpdate.isBoundChanged(0)).thenReturn(true);
		Mockito.when(elementsToUpdate.isBoundChanged(1)).thenReturn(false);
		Mockito.when(entity.getTravellerGroup()).thenReturn(mockTravellerGroup);
		Mockito.when(mockTravellerGroup.getFareOptions()).thenReturn(fareOptions);
        // An empty discount-info list means no traveller context is supplied for this run.
        Mockito.when(fareOptions.getTravellerDiscountInfos()).thenReturn(new ArrayList<TravellerDiscountInfo>());
        DataMap fareInput = new DataMap();
		// Writes LIST_PRICING_OPTIONS into fareInput as a DataList whose first map holds
		// LIST_TRAVELLER_SEGMENT_OPTIONS_ATC.
		TicketChangerUtility.forwardListTravellerSegmentOptionsATC(fareInput, entity, dmListItinerary );
		assertTrue(fareInput.isThere("LIST_PRICING_OPTIONS"));
		DataMap listPricingOptionsDm = fareInput.getDataList("LIST_PRICING_OPTIONS").getFirstDataMap();
		assertTrue(listPricingOptionsDm.isThere("LIST_TRAVELLER_SEGMENT_OPTIONS_ATC"));
		DataList listTravellerSegmentOptionsAtc = listPricingOptionsDm.getDataList("LIST_TRAVELLER_SEGMENT_OPTIONS_ATC");
		// One entry each is expected for ADT 1, CHD 2 and INF 1.
		assertEquals(3, listTravellerSegmentOptionsAtc.getElementCount());
		//	Check ADT DataMap
		DataMap adtOptions = listTravellerSegmentOptionsAtc.getDataMapAt(0);
        assertTrue(adtOptions.isThere("LIST_TRAVELLER_ID"));
        assertEquals(1, adtOptions.getDataList("LIST_TRAVELLER_ID").getElementCount());
        assertEquals(1, adtOptions.getDataList("LIST_TRAVELLER_ID").getFirstDataMap().getInteger("TRAVELLER_ID").intValue());
        assertFalse(adtOptions.getDataList("LIST_TRAVELLER_ID").getFirstDataMap().getBool("IS_INFANT"));
        assertTrue(adtOptions.isThere("LIST_BOUND"));
        assertEquals(1, adtOptions.getDataList("LIST_BOUND").getElementCount());
        DataMap listBoundDm = adtOptions.getDataList("LIST_BOUND").getFirstDataMap();
        assertTrue(listBoundDm.isThere("LIST_SEGMENT_ID"));
        DataList listSegmentId = listBoundDm.getDataList("LIST_SEGMENT_ID");
        assertEquals(2,listSegmentId.getElementCount());
        // Segments 2 and 3 are those of the second itinerary element built by
        // buildListItineraryDataList(2,2), the bound mocked as unchanged.
        assertEquals(2,listSegmentId.getDataMapAt(0).getInteger("SEGMENT_ID").intValue());
        assertEquals(3,listSegmentId.getDataMapAt(1).getInteger("SEGMENT_ID").intValue());
        assertTrue(adtOptions.isThere("DISCOUNT_INFO"));
        // REQUEST_PREVIOUS_PTC is set for each traveller on that unchanged bound.
        assertTrue(adtOptions.getDataMap("DISCOUNT_INFO").getDataMap("PTC_INFO").getBool("REQUEST_PREVIOUS_PTC"));
		//	Check CHD DataMap
		DataMap chdOptions = listTravellerSegmentOptionsAtc.getDataMapAt(1);
        assertTrue(chdOptions.isThere("LIST_TRAVELLER_ID"));
        assertEquals(1, chdOptions.getDataList("LIST_TRAVELLER_ID").getElementCount());
        assertEquals(2, chdOptions.getDataList("LIST_TRAVELLER_ID").getFirstDataMap().getInteger("TRAVELLER_ID").intValue());
        assertFalse(chdOptions.getDataList("LIST_TRAVELLER_ID").getFirstDataMap().getBool("IS_INFANT"));
        assertTrue(chdOptions.isThere("LIST_BOUND"));
        assertEquals(1, chdOptions.getDataList("LIST_BOUND").getElementCount());
        listBoundDm = chdOptions.getDataList("LIST_BOUND").getFirstDataMap();
        assertTrue(listBoundDm.isThere("LIST_SEGMENT_ID"));
        listSegmentId = listBoundDm.getDataList("LIST_SEGMENT_ID");
        assertEquals(2,listSegmentId.getElementCount());
        assertEquals(2,listSegmentId.getDataMapAt(0).getInteger("SEGMENT_ID").intValue());
        assertEquals(3,listSegmentId.getDataMapAt(1).getInteger("SEGMENT_ID").intValue());
        assertTrue(chdOptions.isThere("DISCOUNT_INFO"));
        assertTrue(chdOptions.getDataMap("DISCOUNT_INFO").getDataMap("PTC_INFO").getBool("REQUEST_PREVIOUS_PTC"));
		//	Check INF DataMap
		DataMap infOptions = listTravellerSegmentOptionsAtc.getDataMapAt(2);
        assertTrue(infOptions.isThere("LIST_TRAVELLER_ID"));
        assertEquals(1, infOptions.getDataList("LIST_TRAVELLER_ID").getElementCount());
        // The infant entry uses id 1 like ADT 1 and is told apart only by IS_INFANT.
        assertEquals(1, infOptions.getDataList("LIST_TRAVELLER_ID").getFirstDataMap().getInteger("TRAVELLER_ID").intValue());
        assertTrue(infOptions.getDataList("LIST_TRAVELLER_ID").getFirstDataMap().getBool("IS_INFANT"));
        assertTrue(infOptions.isThere("LIST_BOUND"));
        assertEquals(1, infOptions.getDataList("LIST_BOUND").getElementCount());
        listBoundDm = infOptions.getDataList("LIST_BOUND").getFirstDataMap();
        assertTrue(listBoundDm.isThere("LIST_SEGMENT_ID"));
        listSegmentId = listBoundDm.getDataList("LIST_SEGMENT_ID");
        assertEquals(2,listSegmentId.getElementCount());
        assertEquals(2,listSegmentId.getDataMapAt(0).getInteger("SEGMENT_ID").intValue());
        assertEquals(3,listSegmentId.getDataMapAt(1).getInteger("SEGMENT_ID").intValue());
        assertTrue(infOptions.isThere("DISCOUNT_INFO"));
        assertTrue(infOptions.getDataMap("DISCOUNT_INFO").getDataMap("PTC_INFO").getBool("REQUEST_PREVIOUS_PTC"));
    }    
    
    /*
     * Test method for 'com.dalrotia.ocg.standard.business.farecommon.ticketchanger.utils.TicketChangerUtility.forwardListTravellerSegmentOptionsATC(DataMap, FareShopper, DataList)'
     */
    @Test
    public void testForwardListTravellerSegmentOptionsATCWithContext(){
      //	Outbound will be processed because of the modify. Inbound will not be processed because no modify.
        //	populate LIST_ITINERARY : 2 bounds, 2 segments for each bound
        DataList dmListItinerary = buildListItineraryDataList(2,2);
        //	The TRAVELLER_ids are ADT:1, CHD:2 and INF:1.
        TravellerGroup realTravellerGroup = populateListTravellerSegmentPTC(null,0);
        TravellerGroup mockTravellerGroup = Mockito.mock(TravellerGroup.class);
        FareShopper entity = Mockito.mock(FareShopper.class);
        ElementsToUpdate elementsToUpdate = Mockito.mock(ElementsToUpdate.class);
        FareOptions fareOptions = Mockito.mock(FareOptions.class);
		Mockito.when(mockTravellerGroup.infantIterator()).thenReturn(realTravellerGroup.infantIterator());
		Mockito.when(mockTravellerGroup.nonInfantIterator()).thenReturn(realTravellerGroup.nonInfantIterator());
		Mockito.when(mockTravellerGroup.getFareOptions()).thenReturn(fareOptions);
		Mockito.when(entity.getTravellerGroup()).thenReturn(mockTravellerGroup);
		Mockito.when(entity.getElementsToUpdate()).thenReturn(elementsToUpdate);
		Mockito.when(elementsToUpdate.isBoundChanged(0)).thenReturn(true);
		Mockito.when(elementsToUpdate.isBoundChanged(1)).thenReturn(false);
		//	set context for fareOptions
        List<TravellerDiscountInfo> contextOptions = new ArrayList<TravellerDiscountInfo>();
        // Context entries are built from the real traveller objects: ADT 1 requests the previously
        // used PTC, CHD 2 carries a DIS discount and INF 1 carries a MIL discount.
        TravellerDiscountInfo adtInfo = new TravellerDiscountInfo(realTravellerGroup.getTravellerById(1));
        PTCDiscountInfo prev = new PTCDiscountInfo("ADT");
        // setRequestPreviouslyUsedPTC(true) marks ADT 1's context entry as asking for the previous
        // PTC rather than for a discount.
        prev.setRequestPreviouslyUsedPTC(true);
        adtInfo.addDiscountInfo(prev);
        contextOptions.add(adtInfo);
        TravellerDiscountInfo chdInfo = new TravellerDiscountInfo(realTravellerGroup.getTravellerById(2));
        PTCDiscountInfo disabled = new PTCDiscountInfo("CHD");
        disabled.addDiscount(new Discount(new CodeDescriptor("DIS", "Disabled Discount")));
        chdInfo.addDiscountInfo(disabled);
        contextOptions.add(chdInfo);
        // getInfant(1) returns the infant attached to adult 1, so this context entry is tied to
        // the infant, not to its adult.
        TravellerDiscountInfo infInfo = new TravellerDiscountInfo(realTravellerGroup.getInfant(1));
        PTCDiscountInfo military = new PTCDiscountInfo("INF");
        military.addDiscount(new Discount(new CodeDescriptor("MIL", "Military Discount")));
        infInfo.addDiscountInfo(military);
        contextOptions.add(infInfo);
        // Unlike the test above, the mocked fare options now return these three context entries.
        Mockito.when(fareOptions.getTravellerDiscountInfos()).thenReturn(contextOptions);
        DataMap fareInput = new DataMap();
		TicketChangerUtility.forwardListTravellerSegmentOptionsATC(fareInput, entity, dmListItinerary );
		assertTrue(fareInput.isThere("LIST_PRICING_OPTIONS"));
		DataMap listPricingOptionsDm = fareInput.getDataList("LIST_PRICING_OPTIONS").getFirstDataMap();
		assertTrue(listPricingOptionsDm.isThere("LIST_TRAVELLER_SEGMENT_OPTIONS_ATC"));
		DataList listTravellerSegmentOptionsAtc = listPricingOptionsDm.getDataList("LIST_TRAVELLER_SEGMENT_OPTIONS_ATC");
		// With context the list grows to six entries. Only the first three are checked, and they
		// match the no-context case exactly; the last three are not inspected here.
		assertEquals(6, listTravellerSegmentOptionsAtc.getElementCount());
		//	Check ADT DataMap
		DataMap adtOptions = listTravellerSegmentOptionsAtc.getDataMapAt(0);
        assertTrue(adtOptions.isThere("LIST_TRAVELLER_ID"));
        assertEquals(1, adtOptions.getDataList("LIST_TRAVELLER_ID").getElementCount());
        assertEquals(1, adtOptions.getDataList("LIST_TRAVELLER_ID").getFirstDataMap().getInteger("TRAVELLER_ID").intValue());
        assertFalse(adtOptions.getDataList("LIST_TRAVELLER_ID").getFirstDataMap().getBool("IS_INFANT"));
        assertTrue(adtOptions.isThere("LIST_BOUND"));
        assertEquals(1, adtOptions.getDataList("LIST_BOUND").getElementCount());
        DataMap listBoundDm = adtOptions.getDataList("LIST_BOUND").getFirstDataMap();
        assertTrue(listBoundDm.isThere("LIST_SEGMENT_ID"));
        DataList listSegmentId = listBoundDm.getDataList("LIST_SEGMENT_ID");
        assertEquals(2,listSegmentId.getElementCount());
        assertEquals(2,listSegmentId.getDataMapAt(0).getInteger("SEGMENT_ID").intValue());
        assertEquals(3,listSegmentId.getDataMapAt(1).getInteger("SEGMENT_ID").intValue());
        assertTrue(adtOptions.isThere("DISCOUNT_INFO"));
        assertTrue(adtOptions.getDataMap("DISCOUNT_INFO").getDataMap("PTC_INFO").getBool("REQUEST_PREVIOUS_PTC"));
		//	Check CHD DataMap
		DataMap chdOptions = listTravellerSegmentOptionsAtc.getDataMapAt(1);
        assertTrue(chdOptions.isThere("LIST_TRAVELLER_ID"));
        assertEquals(1, chdOptions.getDataList("LIST_TRAVELLER_ID").getElementCount());
        assertEquals(2, chdOptions.getDataList("LIST_TRAVELLER_ID").getFirstDataMap().getInteger("TRAVELLER_ID").intValue());
        assertFalse(chdOptions.getDataList("LIST_TRAVELLER_ID").getFirstDataMap().getBool("IS_INFANT"));
        assertTrue(chdOptions.isThere("LIST_BOUND"));
        assertEquals(1, chdOptions.getDataList("LIST_BOUND").getElementCount());
        listBoundDm = chdOptions.getDataList("LIST_BOUND").getFirstDataMap();
        assertTrue(listBoundDm.isThere("LIST_SEGMENT_ID"));
        listSegmentId = listBoundDm.getDataList("LIST_SEGMENT_ID");
        assertEquals(2,listSegmentId.getElementCount());
        assertEquals(2,listSegmentId.getDataMapAt(0).getInteger("SEGMENT_ID").intValue());
        assertEquals(3,listSegmentId.getDataMapAt(1).getInteger("SEGMENT_ID").intValue());
        assertTrue(chdOptions.isThere("DISCOUNT_INFO"));
        assertTrue(chdOptions.getDataMap("DISCOUNT_INFO").getDataMap("PTC_INFO").getBool("REQUEST_PREVIOUS_PTC"));
		//	Check INF DataMap
		DataMap infOptions = listTravellerSegmentOptionsAtc.getDataMapAt(2);
        assertTrue(infOptions.isThere("LIST_TRAVELLER_ID"));
        assertEquals(1, infOptions.getDataList("LIST_TRAVELLER_ID").getElementCount());
        assertEquals(1, infOptions.getDataList("LIST_TRAVELLER_ID").getFirstDataMap().getInteger("TRAVELLER_ID").intValue());
        assertTrue(infOptions.getDataList("LIST_TRAVELLER_ID").getFirstDataMap().getBool("IS_INFANT"));
        assertTrue(infOptions.isThere("LIST_BOUND"));
        assertEquals(1, infOptions.getDataList("LIST_BOUND").getElementCount());
        listBoundDm = infOptions.getDataList("LIST_BOUND").getFirstDataMap();
        assertTrue(listBoundDm.isThere("LIST_SEGMENT_ID"));
        listSegmentId = listBoundDm.getDataList("LIST_SEGMENT_ID");
        assertEquals(2,listSegmentId.getElementCount());
        assertEquals(2,listSegmentId.getDataMapAt(0).getInteger("SEGMENT_ID").intValue());
        assertEquals(3,listSegmentId.getDataMapAt(1).getInteger("SEGMENT_ID").intValue());
        assertTrue(infOptions.isThere("DISCOUNT_INFO"));
        assertTrue(infOptions.getDataMap("DISCOUNT_INFO").getDataMap("PTC_INFO").getBool("REQUEST_PREVIOUS_PTC"));
    }

    /*
     * Test method for 'com.dalrotia.ocg.standard.business.farecommon.ticketchanger.utils.TicketChangerUtility.isPtcOverriddenForUnchangedBound(DataMap)'
     */
    @Test
    public void testIsPtcOverriddenForUnchangedbound(){
        //	populate LIST_TRAVELLER_SEGMENT_PTC_DISCOUNT
        List<TravellerSegmentPTCDiscount> listTravellerSegmentPTC = new ArrayList<TravellerSegmentPTCDiscount>();
        // With nbOfBounds 2 the list holds seven entries: four on bound 0 (ADT 1 twice, CHD 2, INF
        // 1) and three on bound 1 (segments 11 and 12 for ADT 1, CHD 2 and INF 1).
        populateListTravellerSegmentPTC(listTravellerSegmentPTC,2);
        // Builds the ATC options DataList from those entries through the same builder used by the
        // production code under test.
        DataList listTravellerSegmentOptionsAtcDl = DataMapBuilderUtilities.buildListTravellerSegmentOptionsATC(listTravellerSegmentPTC, true);
        DataMap listPricingOptionsDm = new DataMap();
        listPricingOptionsDm.put("LIST_TRAVELLER_SEGMENT_OPTIONS_ATC", listTravellerSegmentOptionsAtcDl);
        DataList listPricingOptionsDl = new DataList();
        listPricingOptionsDl.add(listPricingOptionsDm);
        //	Outbound is unchanged and the fare inout LIST_PRICING_OPTIONS is relevant to it.
        DataList listElementUpdateDl = buildListElementUpdate("C","KF");
        DataMap dmIn = new DataMap();
        dmIn.put("LIST_PRICING_OPTIONS", listPricingOptionsDl);
        dmIn.put("LIST_ELEMENT_UPDATE", listElementUpdateDl);
        // Expected true for the full seven-entry options when only the first bound is changed.
        assertTrue(TicketChangerUtility.isPtcOverriddenForUnchangedBound(dmIn));
        //	Outbound is unchanged and the fare inout LIST_PRICING_OPTIONS is relevant to it.
        //	  Both ELEMENT_UPDATE are changed.
        dmIn.remove("LIST_ELEMENT_UPDATE");
        // With TYPE C on both items no bound stays unchanged, and the result is false.
        listElementUpdateDl = buildListElementUpdate("C","C");
        dmIn.put("LIST_ELEMENT_UPDATE", listElementUpdateDl);
        assertFalse(TicketChangerUtility.isPtcOverriddenForUnchangedBound(dmIn));
        //	Outbound is unchanged and the fare inout LIST_PRICING_OPTIONS is NOT entirely relevant to it.
        //	  Two elements update are different.
        dmIn.remove("LIST_ELEMENT_UPDATE");
        // Types are swapped, so item 2 is now the one typed C.
        listElementUpdateDl = buildListElementUpdate("KF","C");
        dmIn.remove("LIST_PRICING_OPTIONS");
        //	Remove the four bound 0 entries so only the bound 1 entries remain
        listTravellerSegmentPTC.remove(0);
        // Removing index 0 four times drops the four bound 0 entries, leaving the three bound 1
        // entries.
        listTravellerSegmentPTC.remove(0);
        listTravellerSegmentPTC.remove(0);
        listTravellerSegmentPTC.remove(0);
        // The ATC list is rebuilt from the shortened entries and put back into the same
        // listPricingOptionsDm, replacing the previous value under that key.
        listTravellerSegmentOptionsAtcDl = DataMapBuilderUtilities.buildListTravellerSegmentOptionsATC(listTravellerSegmentPTC, true);
        // Clearing before adding keeps exactly one map in LIST_PRICING_OPTIONS.
        listPricingOptionsDl.clear();
        listPricingOptionsDm.put("LIST_TRAVELLER_SEGMENT_OPTIONS_ATC", listTravellerSegmentOptionsAtcDl);
        listPricingOptionsDl.add(listPricingOptionsDm);
        dmIn.put("LIST_ELEMENT_UPDATE", listElementUpdateDl);
        dmIn.put("LIST_PRICING_OPTIONS", listPricingOptionsDl);
        // Expected false when only bound 1 entries remain against types KF, C.
        assertFalse(TicketChangerUtility.isPtcOverriddenForUnchangedBound(dmIn));
        //	Inbound is unchanged and the fare inout LIST_PRICING_OPTIONS is relevant to it.
        dmIn.remove("LIST_ELEMENT_UPDATE");
        listElementUpdateDl = buildListElementUpdate("C","KF");
        dmIn.remove("LIST_PRICING_OPTIONS");
        //	Remove the remaining bound 1 entries
        listTravellerSegmentPTC.remove(listTravellerSegmentPTC.size()-1);
        // Three removals from the end empty the list, since only three entries were left.
        listTravellerSegmentPTC.remove(listTravellerSegmentPTC.size()-1);
        listTravellerSegmentPTC.remove(listTravellerSegmentPTC.size()-1);
        listTravellerSegmentOptionsAtcDl = DataMapBuilderUtilities.buildListTravellerSegmentOptionsATC(listTravellerSegmentPTC, true);
        listPricingOptionsDl.clear();
        listPricingOptionsDm.put("LIST_TRAVELLER_SEGMENT_OPTIONS_ATC", listTravellerSegmentOptionsAtcDl);
        listPricingOptionsDl.add(listPricingOptionsDm);
        dmIn.put("LIST_ELEMENT_UPDATE", listElementUpdateDl);
        dmIn.put("LIST_PRICING_OPTIONS", listPricingOptionsDl);
        // An empty LIST_TRAVELLER_SEGMENT_OPTIONS_ATC gives false even though the types are back
        // to C, KF as in the first, true case.
        assertFalse(TicketChangerUtility.isPtcOverriddenForUnchangedBound(dmIn));
    }
    
    /*
     * Test method for 'com.dalrotia.ocg.standard.business.farecommon.ticketchanger.utils.TicketChangerUtility.replaceListPricingOptions(DataMap, DataMap)'
     */
    @Test
    public void testReplaceListPricingOptions(){
        //	populate LIST_TRAVELLER_SEGMENT_PTC_DISCOUNT
        List<TravellerSegmentPTCDiscount> listTravellerSegmentOptions = new ArrayList<TravellerSegmentPTCDiscount>();
        // Seven entries again; their ATC list becomes the forwarded options that
        // replaceListPricingOptions edits.
        populateListTravellerSegmentPTC(listTravellerSegmentOptions,2);
        DataList listTravellerSegmentOptionsDl = DataMapBuilderUtilities.buildListTravellerSegmentOptionsATC(listTravellerSegmentOptions, true);
        DataList forwardedListPricingOptions = new DataList();
		DataMap listPricingOptionsDm = new DataMap();
		listPricingOptionsDm.put("LIST_TRAVELLER_SEGMENT_OPTIONS_ATC", listTravellerSegmentOptionsDl);
		forwardedListPricingOptions.add(listPricingOptionsDm);
		//	Outbound is unchanged and the fare inout LIST_PRICING_OPTIONS is relevant to it.
        DataMap dmIn = new DataMap();
        DataList listElementUpdateDl = buildListElementUpdate("C","KF");
        dmIn.put("LIST_ELEMENT_UPDATE", listElementUpdateDl);
		List<TravellerSegmentPTCDiscount> listTravellerSegmentOptFareInput = new ArrayList<TravellerSegmentPTCDiscount>();
		// The fare input carries a single entry: ADT 1 on bound 0, segment 1.
		listTravellerSegmentOptFareInput.add(listTravellerSegmentOptions.get(0));
		DataList listTravellerSegmentOptsFareInputDl = DataMapBuilderUtilities.buildListTravellerSegmentOptionsATC(listTravellerSegmentOptFareInput, true);
		DataMap listPricingOptsFareInput = new DataMap();
		listPricingOptsFareInput.put("LIST_TRAVELLER_SEGMENT_OPTIONS_ATC", listTravellerSegmentOptsFareInputDl);
		DataList listPricingOptsFareInputDl = new DataList();
		listPricingOptsFareInputDl.add(listPricingOptsFareInput);
		dmIn.put("LIST_PRICING_OPTIONS", listPricingOptsFareInputDl);
		//	replace
        DataList listTravSegOptsDl = listPricingOptionsDm.getDataList("LIST_TRAVELLER_SEGMENT_OPTIONS_ATC");
        // The reference is taken before the call and reused after it, so the assertions show the
        // replacement happens inside this same DataList.
        assertEquals(7,listTravSegOptsDl.getElementCount());
        TicketChangerUtility.replaceListPricingOptions(listPricingOptionsDm, dmIn);
        // 7 − 4 + 1 = 4: the four forwarded bound 0 entries are removed and the single fare-input
        // entry is appended after the three remaining bound 1 entries.
        assertEquals(4,listTravSegOptsDl.getElementCount());
		//	Check ADT 1
        DataMap optionsDm = listTravSegOptsDl.getDataMapAt(0);
        // Entries 0 to 2 are the surviving bound 1 entries for ADT 1, CHD 2 and INF 1, each with
        // segments 11 and 12.
        DataList listBound = optionsDm.getDataList("LIST_BOUND");
        assertEquals(1,listBound.getElementCount());
        assertEquals(1,listBound.getFirstDataMap().getInteger("BOUND_ID").intValue());
        DataList listSegment = listBound.getFirstDataMap().getDataList("LIST_SEGMENT_ID");
        assertEquals(2,listSegment.getElementCount());
        assertEquals(11,listSegment.getDataMapAt(0).getInteger("SEGMENT_ID").intValue());
        assertEquals(12,listSegment.getDataMapAt(1).getInteger("SEGMENT_ID").intValue());
		//	Check CHD 2
        optionsDm = listTravSegOptsDl.getDataMapAt(1);
        listBound = optionsDm.getDataList("LIST_BOUND");
        assertEquals(1,listBound.getElementCount());
        assertEquals(1,listBound.getFirstDataMap().getInteger("BOUND_ID").intValue());
        listSegment = listBound.getFirstDataMap().getDataList("LIST_SEGMENT_ID");
        assertEquals(2,listSegment.getElementCount());
        assertEquals(11,listSegment.getDataMapAt(0).getInteger("SEGMENT_ID").intValue());
        assertEquals(12,listSegment.getDataMapAt(1).getInteger("SEGMENT_ID").intValue());
		//	Check INF 1
        optionsDm = listTravSegOptsDl.getDataMapAt(2);
        listBound = optionsDm.getDataList("LIST_BOUND");
        assertEquals(1,listBound.getElementCount());
        assertEquals(1,listBound.getFirstDataMap().getInteger("BOUND_ID").intValue());
        listSegment = listBound.getFirstDataMap().getDataList("LIST_SEGMENT_ID");
        assertEquals(2,listSegment.getElementCount());
        assertEquals(11,listSegment.getDataMapAt(0).getInteger("SEGMENT_ID").intValue());
        assertEquals(12,listSegment.getDataMapAt(1).getInteger("SEGMENT_ID").intValue());
		//	Check ADT 1 options taken from the fare input
        optionsDm = listTravSegOptsDl.getDataMapAt(3);
        // Index 3 is the appended fare-input entry: bound 0 with only segment 1.
        listBound = optionsDm.getDataList("LIST_BOUND");
        assertEquals(1,listBound.getElementCount());
        assertEquals(0,listBound.getFirstDataMap().getInteger("BOUND_ID").intValue());
        listSegment = listBound.getFirstDataMap().getDataList("LIST_SEGMENT_ID");
        assertEquals(1,listSegment.getElementCount());
        assertEquals(1,listSegment.getDataMapAt(0).getInteger("SEGMENT_ID").intValue());
    }
    
    /*
     * Test method for 'com.dalrotia.ocg.standard.business.farecommon.ticketchanger.utils.TicketChangerUtility.replaceListPricingOptions(DataMap, DataMap)'
     */
    @Test
    public void testReplaceListPricingOptionsEmptyListPricingOptions(){
        //	populate LIST_TRAVELLER_SEGMENT_PTC_DISCOUNT
        List<TravellerSegmentPTCDiscount> listTravellerSegmentOptions = new ArrayList<TravellerSegmentPTCDiscount>();
        populateListTravellerSegmentPTC(listTravellerSegmentOptions,2);
        DataList listTravellerSegmentOptionsDl = DataMapBuilderUtilities.buildListTravellerSegmentOptionsATC(listTravellerSegmentOptions, true);
        DataList forwardedListPricingOptions = new DataList();
		DataMap listPricingOptionsDm = new DataMap();
		listPricingOptionsDm.put("LIST_TRAVELLER_SEGMENT_OPTIONS_ATC", listTravellerSegmentOptionsDl);
		forwardedListPricingOptions.add(listPricingOptionsDm);
		//	Outbound is unchanged and the fare inout LIST_PRICING_OPTIONS is relevant to it.
        DataMap dmIn = new DataMap();
        DataList listElementUpdateDl = buildListElementUpdate("C","KF");
        dmIn.put("LIST_ELEMENT_UPDATE", listElementUpdateDl);
		//	replace
        DataList listTravSegOptsDl = listPricingOptionsDm.getDataList("LIST_TRAVELLER_SEGMENT_OPTIONS_ATC");
        // Before the call all seven forwarded entries are present.
        assertEquals(7,listTravSegOptsDl.getElementCount());
        // dmIn holds LIST_ELEMENT_UPDATE but no LIST_PRICING_OPTIONS; the forwarded list is
        // expected to keep all seven entries.
        TicketChangerUtility.replaceListPricingOptions(listPricingOptionsDm, dmIn);
        listTravSegOptsDl = listPricingOptionsDm.getDataList("LIST_TRAVELLER_SEGMENT_OPTIONS_ATC");
        assertEquals(7,listTravSegOptsDl.getElementCount());
        // With content of fare input list pricing options
        DataMap listPricingOptionsFareInputDm = new DataMap();
        // FORCE_PTC is put on the forwarded map, while the fare input's LIST_PRICING_OPTIONS holds
        // one empty map.
        listPricingOptionsDm.put("FORCE_PTC",Boolean.TRUE);
        DataList listPricingOptionsFareInputDl = new DataList();
        listPricingOptionsFareInputDl.add(listPricingOptionsFareInputDm);
		dmIn.put("LIST_PRICING_OPTIONS", listPricingOptionsFareInputDl);
		//	replace
        TicketChangerUtility.replaceListPricingOptions(listPricingOptionsDm, dmIn);
        listTravSegOptsDl = listPricingOptionsDm.getDataList("LIST_TRAVELLER_SEGMENT_OPTIONS_ATC");
        // A fare input whose options map holds no ATC list leaves the seven forwarded entries
        // untouched.
        assertEquals(7,listTravSegOptsDl.getElementCount());
    }
    
    /*
     * Test method for 'com.dalrotia.ocg.standard.business.farecommon.ticketchanger.utils.TicketChangerUtility.requestPreviousPtcForUnchangedBoundSDflow(DataMap, TravellerGroup)'
     */
    @Test
    public void testRequestPreviousPtcForUnchangedBoundSDflowEmptyOptions(){
        //	Outbound will be processed because of the modify. Inbound will not be processed because no modify.
        DataMap dmIn = new DataMap();
        // The Integer overload sets only ITEM_ID, no TYPE: this list names item 1, the form used
        // by the schedule-driven tests.
        DataList listElementUpdateDl = buildListElementUpdate(1);
        dmIn.put("LIST_ELEMENT_UPDATE", listElementUpdateDl);
        //	populate LIST_ITINERARY : 2 bounds, 2 segments for each bound
        DataList listItineraryDl = buildListItineraryDataList(2,2);
        // Two itinerary elements with item ids 1 and 2, holding segments 0, 1 and 2, 3.
        dmIn.put("LIST_ITINERARY", listItineraryDl);
        //	The TRAVELLER_ids are ADT:1, CHD:2 and INF:1.
        TravellerGroup travellerGroup = populateListTravellerSegmentPTC(null,0);
        // dmIn has no LIST_PRICING_OPTIONS at all before this call.
        TicketChangerUtility.requestPreviousPtcForUnchangedBoundSDflow(dmIn, travellerGroup);
        //	Outbound will be processed based on the ELEMENT_UPDATE modify info.
        assertTrue(dmIn.isThere("LIST_PRICING_OPTIONS"));
        // The method is expected to create LIST_PRICING_OPTIONS with a non-empty first map.
        DataList listPricingOptionsDl = dmIn.getDataList("LIST_PRICING_OPTIONS");
        DataMap listPricingOptionsDm = listPricingOptionsDl.getFirstDataMap();
        assertFalse(listPricingOptionsDm.isEmpty());
        //	Incoming empty options are overrided with the previous PTC for the unchanged bound.
        assertTrue(listPricingOptionsDm.isThere("LIST_TRAVELLER_SEGMENT_OPTIONS_ATC"));
        DataList listTravellerSegmentOptionsAtcDl = listPricingOptionsDm.getDataList("LIST_TRAVELLER_SEGMENT_OPTIONS_ATC");
        // Three previous-PTC entries, one per traveller of the group: ADT 1, CHD 2 and INF 1.
        assertEquals(3, listTravellerSegmentOptionsAtcDl.getElementCount());
    }
    
    /*
     * Test method for 'com.dalrotia.ocg.standard.business.farecommon.ticketchanger.utils.TicketChangerUtility.requestPreviousPtcForUnchangedBoundSDflow(DataMap, TravellerGroup)'
     */
    @Test
    public void testRequestPreviousPtcForUnchangedBoundSDflowModifyOutbound(){
        //	Outbound will be processed because of the modify. Inbound will not be processed because no modify.
        DataMap dmIn = new DataMap();
        // Only item 2 is listed, so item 1 with segments 0 and 1 is the part expected to get
        // previous-PTC requests.
        DataList listElementUpdateDl = buildListElementUpdate(2);
        dmIn.put("LIST_ELEMENT_UPDATE", listElementUpdateDl);
        //	populate LIST_ITINERARY : 2 bounds, 2 segments for each bound
        DataList listItineraryDl = buildListItineraryDataList(2,2);
        dmIn.put("LIST_ITINERARY", listItineraryDl);
		//	This is to the existing navigation: LIST_PRICING_OPTIONS must always exist and must be a DataList
        DataList listPricingOptionsDl = new DataList();
        // An empty first map is put in place before the call, since the method navigates
        // LIST_PRICING_OPTIONS as a DataList.
        DataMap listPricingOptionsDm = new DataMap();
        listPricingOptionsDl.add(listPricingOptionsDm);
		dmIn.put("LIST_PRICING_OPTIONS", listPricingOptionsDl);
        //	The TRAVELLER_ids are ADT:1, CHD:2 and INF:1.
        TravellerGroup travellerGroup = populateListTravellerSegmentPTC(null,0);
        List<TravellerSegmentPTCDiscount> listTravellerSegmentPTC = new ArrayList<TravellerSegmentPTCDiscount>();
        // Only the non-infants ADT 1 and CHD 2 get pre-built entries; the infant has none.
        Iterator<Traveller> iterator = travellerGroup.nonInfantIterator();
        while(iterator.hasNext()){
            Traveller pax = iterator.next();
            TravellerSegmentPTCDiscount ptc1 = new TravellerSegmentPTCDiscount(pax);
            Integer segment1Bound1 = new Integer(2);
            Segment seg1bnd1 = new Segment();
            // Each segment is added to the Bound twice, once as its Integer id and once as a
            // Segment object with the same id; the bound id is 0 although the segments are 2 and
            // 3.
            seg1bnd1.setId(2);
            Integer segment2Bound1 = new Integer(3);
            Segment seg2bnd1 = new Segment();
            seg2bnd1.setId(3);
            Bound bound1 = new Bound(0);
            bound1.addSegment(segment1Bound1);
            bound1.addSegment(seg1bnd1);
            bound1.addSegment(segment2Bound1);
            bound1.addSegment(seg2bnd1);
            ptc1.addBound(bound1);
            // Each pre-built entry carries an STU discount rather than a previous-PTC request.
            ptc1.addDiscount(new Discount(new CodeDescriptor("STU")));
            listTravellerSegmentPTC.add(ptc1);
        }
        //	populate LIST_PRICING_OPTIONS
        DataList listTravellerSegmentOptionsAtcDl = DataMapBuilderUtilities.buildListTravellerSegmentOptionsATC(listTravellerSegmentPTC, true);
        listPricingOptionsDm.put("LIST_TRAVELLER_SEGMENT_OPTIONS_ATC", listTravellerSegmentOptionsAtcDl);
        // The options map already holds the two pre-built entries when the call starts.
        TicketChangerUtility.requestPreviousPtcForUnchangedBoundSDflow(dmIn, travellerGroup);
        //	This test is not for LIST_BOUND_SEGMENT_MAP existence; see todictionnary util tests for this aspect.
        //	Outbound will be processed since compared with the fare input when building options,
        //	  but this will come with another PTC because of the different segment mapping between input and output;
        //	  TicketChangerUtility.requestPreviousPtcForUnchangedBoundSDflow will add only missing segment-traveller request on the previously selected PTC.
        //	Inbound will be processed similarly when building options but will come with the previous PTC because exactly the same bound and segment mapping.
        //	This method will not add any PTC request because there is none for this bound.
        DataList updatedListTravellerSegmentOptionstcDl = listPricingOptionsDm.getDataList("LIST_TRAVELLER_SEGMENT_OPTIONS_ATC");
        // 2 pre-built + 3 added = 5; the added entries are previous-PTC requests for ADT 1, CHD 2
        // and INF 1.
        assertEquals(5, updatedListTravellerSegmentOptionstcDl.getElementCount());
        for(int optionsIndex=0; optionsIndex < updatedListTravellerSegmentOptionstcDl.getElementCount(); optionsIndex++){
            DataList listBoundDl = updatedListTravellerSegmentOptionstcDl.getDataMapAt(optionsIndex).getDataList("LIST_BOUND");
            DataMap discountInfoDm = updatedListTravellerSegmentOptionstcDl.getDataMapAt(optionsIndex).getDataMap("DISCOUNT_INFO");
            DataMap ptcInfoDm = discountInfoDm.getDataMap("PTC_INFO");
            assertEquals(1, listBoundDl.getElementCount());
            DataList listSegmentIdDl = listBoundDl.getDataMapAt(0).getDataList("LIST_SEGMENT_ID");
            for(int segmentIdIndex = 0; segmentIdIndex < listSegmentIdDl.getElementCount(); segmentIdIndex++){
                // Reads the first SEGMENT_ID of the entry's only bound to decide which entries
                // must carry REQUEST_PREVIOUS_PTC: those on segments 0 or 1.
                int segmentId = listSegmentIdDl.getDataMapAt(0).getInteger("SEGMENT_ID");
                if(segmentId == 0 || segmentId == 1){
                    assertTrue(ptcInfoDm.isThere("REQUEST_PREVIOUS_PTC"));
                }
                else{
                    assertFalse(ptcInfoDm.isThere("REQUEST_PREVIOUS_PTC"));
                }
            }
        }
    }
    
    /*
     * Test method for 'com.dalrotia.ocg.standard.business.farecommon.ticketchanger.utils.TicketChangerUtility.requestPreviousPtcForUnchangedBoundSDflow(DataMap, TravellerGroup)'
     */
    @Test
    public void testRequestPreviousPtcForUnchangedBoundSDflowModifyInbound(){
        //	Outbound will NOT be processed because no modify. Inbound will be processed because modify.
        DataMap dmIn = new DataMap();
        // Only item 1 is listed this time, so item 2 with segments 2 and 3 is the part expected to
        // get previous-PTC requests.
        DataList listElementUpdateDl = buildListElementUpdate(1);
        dmIn.put("LIST_ELEMENT_UPDATE", listElementUpdateDl);
        //	populate LIST_ITINERARY : 2 bounds, 2 segments for each bound
        DataList listItineraryDl = buildListItineraryDataList(2,2);
        dmIn.put("LIST_ITINERARY", listItineraryDl);
		//	This is to the existing navigation: LIST_PRICING_OPTIONS must always exist and must be a DataList
		DataList listPricingOptionsDl = new DataList();
		DataMap listPricingOptionsDm = new DataMap();
        listPricingOptionsDl.add(listPricingOptionsDm);
		dmIn.put("LIST_PRICING_OPTIONS", listPricingOptionsDl);
        //	The TRAVELLER_ids are ADT:1, CHD:2 and INF:1.
        TravellerGroup travellerGroup = populateListTravellerSegmentPTC(null,0);
        List<TravellerSegmentPTCDiscount> listTravellerSegmentPTC = new ArrayList<TravellerSegmentPTCDiscount>();
        Iterator<Traveller> iterator = travellerGroup.nonInfantIterator();
        while(iterator.hasNext()){
            Traveller pax = iterator.next();
            TravellerSegmentPTCDiscount ptc1 = new TravellerSegmentPTCDiscount(pax);
            // The pre-built entries now sit on segments 0 and 1.
            Integer segment1Bound1 = new Integer(0);
            Segment seg1bnd1 = new Segment();
            seg1bnd1.setId(0);
            Integer segment2Bound1 = new Integer(1);
            Segment seg2bnd1 = new Segment();
            seg2bnd1.setId(1);
            Bound bound1 = new Bound(0);
            bound1.addSegment(segment1Bound1);
            bound1.addSegment(seg1bnd1);
            bound1.addSegment(segment2Bound1);
            bound1.addSegment(seg2bnd1);
            ptc1.addBound(bound1);
            ptc1.addDiscount(new Discount(new CodeDescriptor("STU")));
            listTravellerSegmentPTC.add(ptc1);
        }
        //	populate LIST_PRICING_OPTIONS
        DataList listTravellerSegmentOptionsAtc = DataMapBuilderUtilities.buildListTravellerSegmentOptionsATC(listTravellerSegmentPTC, true);
        listPricingOptionsDm.put("LIST_TRAVELLER_SEGMENT_OPTIONS_ATC", listTravellerSegmentOptionsAtc);
        TicketChangerUtility.requestPreviousPtcForUnchangedBoundSDflow(dmIn, travellerGroup);
        //	Outbound, unprocessed yet, come as previous PTC since exactly the same PTC request.
        //	  TicketChangerUtility.requestPreviousPtcForUnchangedBoundSDflow will override the unprocessed bound data
        //	  with the previous fare selection info.
        //	Inbound, being processed when building options, come as something different from previous since it
        //	  has different bound segment mapping (in this aspect refer testRequestPreviousPtcForUnchangedBoundSDflowModifyOutbound.
        //	  TicketChangerUtility.requestPreviousPtcForUnchangedBoundSDflow will add a previous PTC request
        //	  for the missing traveller segment request.
        DataList updatedListTravellerSegmentOptionstcDl = listPricingOptionsDm.getDataList("LIST_TRAVELLER_SEGMENT_OPTIONS_ATC");
        // Again 2 + 3 = 5: three previous-PTC entries are added alongside the two pre-built ones.
        assertEquals(5, updatedListTravellerSegmentOptionstcDl.getElementCount());
        for(int optionsIndex=0; optionsIndex < updatedListTravellerSegmentOptionstcDl.getElementCount(); optionsIndex++){
            DataList listBoundDl = updatedListTravellerSegmentOptionstcDl.getDataMapAt(optionsIndex).getDataList("LIST_BOUND");
            DataMap discountInfoDm = updatedListTravellerSegmentOptionstcDl.getDataMapAt(optionsIndex).getDataMap("DISCOUNT_INFO");
            DataMap ptcInfoDm = discountInfoDm.getDataMap("PTC_INFO");
            assertEquals(1, listBoundDl.getElementCount());
            DataList listSegmentIdDl = listBoundDl.getDataMapAt(0).getDataList("LIST_SEGMENT_ID");
            for(int segmentIdIndex = 0; segmentIdIndex < listSegmentIdDl.getElementCount(); segmentIdIndex++){
                int segmentId = listSegmentIdDl.getDataMapAt(0).getInteger("SEGMENT_ID");
                // Here entries on segments 2 and 3 carry the flag and those on 0 or 1 do not, the
                // mirror of the outbound test.
                if(segmentId == 2 || segmentId == 3){
                    assertTrue(ptcInfoDm.isThere("REQUEST_PREVIOUS_PTC"));
                }
                else{
                    assertFalse(ptcInfoDm.isThere("REQUEST_PREVIOUS_PTC"));
                }
            }
        }
    }
    
    /*
     * Test method for 'com.dalrotia.ocg.standard.business.farecommon.ticketchanger.utils.TicketChangerUtility.requestPreviousPtcForUnchangedBoundSDflow(DataMap, TravellerGroup)'
     */
    @Test
    public void testRequestPreviousPtcForUnchangedBoundSDflowModifyBoth(){
        //	Outbound will not be processed because no modify too but will be relevant to the fare input. Inbound will be processed too.
        DataMap dmIn = new DataMap();
        // String overload: both items are typed C.
        DataList listElementUpdateDl = buildListElementUpdate("C","C");
        dmIn.put("LIST_ELEMENT_UPDATE", listElementUpdateDl);
        //	populate LIST_ITINERARY : 2 bounds, 2 segments for each bound
        DataList listItineraryDl = buildListItineraryDataList(2,2);
        dmIn.put("LIST_ITINERARY", listItineraryDl);
		//	This is to the existing navigation: LIST_PRICING_OPTIONS must always exist and must be a DataList
		DataList listPricingOptionsDl = new DataList();
		DataMap listPricingOptionsDm = new DataMap();
        listPricingOptionsDl.add(listPricingOptionsDm);
		dmIn.put("LIST_PRICING_OPTIONS", listPricingOptionsDl);
        //	The TRAVELLER_ids are ADT:1, CHD:2 and INF:1.
        TravellerGroup travellerGroup = populateListTravellerSegmentPTC(null,0);
        List<TravellerSegmentPTCDiscount> listTravellerSegmentPTC = new ArrayList<TravellerSegmentPTCDiscount>();
        Iterator<Traveller> iterator = travellerGroup.nonInfantIterator();
        while(iterator.hasNext()){
            Traveller pax = iterator.next();
            TravellerSegmentPTCDiscount ptc1 = new TravellerSegmentPTCDiscount(pax);
            Integer segment1Bound1 = new Integer(0);
            Segment seg1bnd1 = new Segment();
            seg1bnd1.setId(0);
            Integer segment2Bound1 = new Integer(1);
            Segment seg2bnd1 = new Segment();
            seg2bnd1.setId(1);
            Bound bound1 = new Bound(0);
            bound1.addSegment(segment1Bound1);
            bound1.addSegment(seg1bnd1);
            bound1.addSegment(segment2Bound1);
            bound1.addSegment(seg2bnd1);
            ptc1.addBound(bound1);
            ptc1.addDiscount(new Discount(new CodeDescriptor("STU")));
            listTravellerSegmentPTC.add(ptc1);
        }
        //	populate LIST_PRICING_OPTIONS
        DataList listTravellerSegmentOptionsAtc = DataMapBuilderUtilities.buildListTravellerSegmentOptionsATC(listTravellerSegmentPTC, true);
        listPricingOptionsDm.put("LIST_TRAVELLER_SEGMENT_OPTIONS_ATC", listTravellerSegmentOptionsAtc);
        TicketChangerUtility.requestPreviousPtcForUnchangedBoundSDflow(dmIn, travellerGroup);
        //	Both bounds are changed, so no previous PTC request is added to the incoming options.
        DataList previousOptions = listPricingOptionsDm.getDataList("LIST_TRAVELLER_SEGMENT_OPTIONS_ATC");
        // With both bounds changed nothing is added, so the two pre-built entries stay alone.
        assertEquals(2, previousOptions.getElementCount());
    }
    
    /*
     * Test method for 'com.dalrotia.ocg.standard.business.farecommon.ticketchanger.utils.TicketChangerUtility.determineChangedBounds(DataMap, boolean)'
     */
    @Test
    public void testDetermineChangedBoundsScheduleDrivenFlow(){
    	// Schedule-driven flow: the second argument of determineChangedBounds is true and the
    	// element updates carry only ITEM_ID.
    	DataMap fareInput = new DataMap();
        DataList listItineraryDl = buildListItineraryDataList(2,2);
        fareInput.put("LIST_ITINERARY", listItineraryDl);
        // Items 1 and 2 are both listed, so both itinerary elements are expected back.
        DataList listElementUpdateDl = buildListElementUpdate(1,2);
        fareInput.put("LIST_ELEMENT_UPDATE", listElementUpdateDl);
        List<Bound> changedBounds = TicketChangerUtility.determineChangedBounds(fareInput, true);
        //	Both bounds are modifiable
        assertEquals(2, changedBounds.size());
        Bound outbound = changedBounds.get(0);
        // Every Bound returned in this flow is numbered 0, the inbound included; only the segment
        // lists tell outbound (0, 1) from inbound (2, 3).
        assertEquals(0, outbound.getBoundId());
        assertEquals(2, outbound.getSegmentList().size());
        assertEquals(0,outbound.getSegmentList().get(0).intValue());
        assertEquals(1,outbound.getSegmentList().get(1).intValue());
        Bound inbound = changedBounds.get(1);
        assertEquals(0, inbound.getBoundId());
        assertEquals(2, inbound.getSegmentList().size());
        assertEquals(2,inbound.getSegmentList().get(0).intValue());
        assertEquals(3,inbound.getSegmentList().get(1).intValue());
        //	modify inbound
        listElementUpdateDl = buildListElementUpdate(Integer.valueOf(2));
        // Putting the key again replaces the previous element update list.
        fareInput.put("LIST_ELEMENT_UPDATE", listElementUpdateDl);
        changedBounds = TicketChangerUtility.determineChangedBounds(fareInput, true);
        //	Only inbound is modified so modifiable
        assertEquals(1, changedBounds.size());
        // With only item 2 listed, the single result carries the inbound segments 2 and 3, still
        // with bound id 0.
        inbound = changedBounds.get(0);
        assertEquals(0, inbound.getBoundId());
        assertEquals(2, inbound.getSegmentList().size());
        assertEquals(2,inbound.getSegmentList().get(0).intValue());
        assertEquals(3,inbound.getSegmentList().get(1).intValue());
        //	modify outbound
        listElementUpdateDl = buildListElementUpdate(Integer.valueOf(1));
        fareInput.put("LIST_ELEMENT_UPDATE", listElementUpdateDl);
        changedBounds = TicketChangerUtility.determineChangedBounds(fareInput, true);
        //	Only outbound is modified so modifiable
        assertEquals(1, changedBounds.size());
        // With only item 1 listed, the single result carries segments 0 and 1.
        inbound = changedBounds.get(0);
        assertEquals(0, inbound.getBoundId());
        assertEquals(2, inbound.getSegmentList().size());
        assertEquals(0,inbound.getSegmentList().get(0).intValue());
        assertEquals(1,inbound.getSegmentList().get(1).intValue());
    }
    
    /*
     * Test method for 'com.dalrotia.ocg.standard.business.farecommon.ticketchanger.utils.TicketChangerUtility.determineChangedBounds(DataMap, boolean)'
     */
    @Test
    public void testDetermineChangedBoundsFareDrivenFlow(){
    	// Fare-driven flow: the second argument is false and each element update's TYPE decides
    	// whether its bound changed.
    	DataMap fareInput = new DataMap();
        DataList listItineraryDl = buildListItineraryDataList(2,2);
        fareInput.put("LIST_ITINERARY", listItineraryDl);
        // TYPE C on both items marks both bounds as changed.
        DataList listElementUpdateDl = buildListElementUpdate("C","C");
        fareInput.put("LIST_ELEMENT_UPDATE", listElementUpdateDl);
        List<Bound> changedBounds = TicketChangerUtility.determineChangedBounds(fareInput, false);
        //	Both bounds are modifiable
        assertEquals(2, changedBounds.size());
        Bound outbound = changedBounds.get(0);
        assertEquals(0, outbound.getBoundId());
        assertEquals(2, outbound.getSegmentList().size());
        assertEquals(0,outbound.getSegmentList().get(0).intValue());
        assertEquals(1,outbound.getSegmentList().get(1).intValue());
        Bound inbound = changedBounds.get(1);
        // In this flow bound ids follow itinerary position, so the second element is bound 1.
        assertEquals(1, inbound.getBoundId());
        assertEquals(2, inbound.getSegmentList().size());
        assertEquals(2,inbound.getSegmentList().get(0).intValue());
        assertEquals(3,inbound.getSegmentList().get(1).intValue());
        //	modify inbound
        listElementUpdateDl = buildListElementUpdate("K","C");
        // TYPE K on item 1 and C on item 2: only the second element is returned, as bound 1 with
        // segments 2 and 3.
        fareInput.put("LIST_ELEMENT_UPDATE", listElementUpdateDl);
        changedBounds = TicketChangerUtility.determineChangedBounds(fareInput, false);
        //	Only inbound is modified so modifiable
        assertEquals(1, changedBounds.size());
        inbound = changedBounds.get(0);
        assertEquals(1, inbound.getBoundId());
        assertEquals(2, inbound.getSegmentList().size());
        assertEquals(2,inbound.getSegmentList().get(0).intValue());
        assertEquals(3,inbound.getSegmentList().get(1).intValue());
        //	modify outbound
        listElementUpdateDl = buildListElementUpdate("C","KF");
        // Types C then KF: only the first element, bound 0 with segments 0 and 1, is returned.
        fareInput.put("LIST_ELEMENT_UPDATE", listElementUpdateDl);
        changedBounds = TicketChangerUtility.determineChangedBounds(fareInput, false);
        //	Only outbound is modified so modifiable
        assertEquals(1, changedBounds.size());
        outbound = changedBounds.get(0);
        assertEquals(0, outbound.getBoundId());
        assertEquals(2, outbound.getSegmentList().size());
        assertEquals(0,outbound.getSegmentList().get(0).intValue());
        assertEquals(1,outbound.getSegmentList().get(1).intValue());
    }
    
    /*
     * Test method for 'com.dalrotia.ocg.standard.business.farecommon.ticketchanger.utils.TicketChangerUtility.determinePaxWithoutPtcAssociation(DataMap, TravellerGroup, List<Bound>, boolean)' 
     */
    @Test
    public void testDeterminePaxWithoutPtcAssociationItinMode(){
    	// Itinerary pricing (PRICING_TYPE I); in every case below the returned map is expected to
    	// hold two keys, each mapped to null.
    	DataMap fareInput = new DataMap();
        fareInput.put("PRICING_TYPE", "I");
        DataList listItineraryDl = buildListItineraryDataList(2,2);
        fareInput.put("LIST_ITINERARY", listItineraryDl);
        DataList listElementUpdateDl = buildListElementUpdate("C","C");
        fareInput.put("LIST_ELEMENT_UPDATE", listElementUpdateDl);
        List<Bound> changedBounds = TicketChangerUtility.determineChangedBounds(fareInput, false);
        // Group (2,1,1): adults 1 and 2, INF 1 attached to adult 1, and child 3.
        TravellerGroup travellerGroup = populateTravellerGroup(2,1,1);
        //	In itinerary mode no bound is associated with the travellers
        Map<Integer,List<Bound>> paxAssociation = TicketChangerUtility.determinePaxWithoutPtcAssociation(fareInput, travellerGroup, changedBounds, false);
        assertEquals(2, paxAssociation.size());
        Set<Map.Entry<Integer,List<Bound>>> entries = paxAssociation.entrySet();
        Iterator<Map.Entry<Integer, List<Bound>>> entryIterator = entries.iterator(); 
        while(entryIterator.hasNext()){
            Map.Entry<Integer,List<Bound>> entry = entryIterator.next();
            assertNull(entry.getValue());
        }
        //	inbound changed
        listElementUpdateDl = buildListElementUpdate("K","C");
        // An inbound-only change still yields two null-valued keys.
        fareInput.put("LIST_ELEMENT_UPDATE", listElementUpdateDl);
        changedBounds = TicketChangerUtility.determineChangedBounds(fareInput, false);
        paxAssociation = TicketChangerUtility.determinePaxWithoutPtcAssociation(fareInput, travellerGroup, changedBounds, false);
        assertEquals(2, paxAssociation.size());
        entries = paxAssociation.entrySet();
        entryIterator = entries.iterator(); 
        while(entryIterator.hasNext()){
            Map.Entry<Integer,List<Bound>> entry = entryIterator.next();
            assertNull(entry.getValue());
        }
        //	outbound changed
        listElementUpdateDl = buildListElementUpdate("C","KF");
        // An outbound-only change gives the same outcome.
        fareInput.put("LIST_ELEMENT_UPDATE", listElementUpdateDl);
        changedBounds = TicketChangerUtility.determineChangedBounds(fareInput, false);
        paxAssociation = TicketChangerUtility.determinePaxWithoutPtcAssociation(fareInput, travellerGroup, changedBounds, false);
        assertEquals(2, paxAssociation.size());
        entries = paxAssociation.entrySet();
        entryIterator = entries.iterator(); 
        while(entryIterator.hasNext()){
            Map.Entry<Integer,List<Bound>> entry = entryIterator.next();
            assertNull(entry.getValue());
        }
    }
    
    /*
     * Test method for 'com.dalrotia.ocg.standard.business.farecommon.ticketchanger.utils.TicketChangerUtility.determinePaxWithoutPtcAssociation(DataMap, TravellerGroup, List<Bound>, boolean)' 
     */
    @Test
    public void testDeterminePaxWithoutPtcAssociationNoOverrideSD(){
    	// No PRICING_TYPE and no LIST_PRICING_OPTIONS, run in the schedule-driven flow.
    	DataMap fareInput = new DataMap();
        DataList listItineraryDl = buildListItineraryDataList(2,2);
        fareInput.put("LIST_ITINERARY", listItineraryDl);
        DataList listElementUpdateDl = buildListElementUpdate(1,2);
        fareInput.put("LIST_ELEMENT_UPDATE", listElementUpdateDl);
        List<Bound> changedBounds = TicketChangerUtility.determineChangedBounds(fareInput, true);
        TravellerGroup travellerGroup = populateTravellerGroup(2,1,1);
        //	Without options every non infant traveller gets all the changed bounds
        Map<Integer,List<Bound>> paxAssociation = TicketChangerUtility.determinePaxWithoutPtcAssociation(fareInput, travellerGroup, changedBounds, true);
        assertEquals(2, paxAssociation.size());
        assertEquals(changedBounds, paxAssociation.get(Integer.valueOf(1)));
        assertEquals(changedBounds, paxAssociation.get(Integer.valueOf(2)));
        //	modify inbound
        listElementUpdateDl = buildListElementUpdate(Integer.valueOf(2));
        // Inbound only: each adult's value equals the one-bound changed list.
        fareInput.put("LIST_ELEMENT_UPDATE", listElementUpdateDl);
        changedBounds = TicketChangerUtility.determineChangedBounds(fareInput, true);
        paxAssociation = TicketChangerUtility.determinePaxWithoutPtcAssociation(fareInput, travellerGroup, changedBounds, true);
        assertEquals(2, paxAssociation.size());
        assertEquals(changedBounds, paxAssociation.get(Integer.valueOf(1)));
        assertEquals(changedBounds, paxAssociation.get(Integer.valueOf(2)));
        //	modify outbound
        listElementUpdateDl = buildListElementUpdate(Integer.valueOf(1));
        fareInput.put("LIST_ELEMENT_UPDATE", listElementUpdateDl);
        changedBounds = TicketChangerUtility.determineChangedBounds(fareInput, true);
        paxAssociation = TicketChangerUtility.determinePaxWithoutPtcAssociation(fareInput, travellerGroup, changedBounds, true);
        assertEquals(2, paxAssociation.size());
        assertEquals(changedBounds, paxAssociation.get(Integer.valueOf(1)));
        assertEquals(changedBounds, paxAssociation.get(Integer.valueOf(2)));
    }
    
    /*
     * Test method for 'com.dalrotia.ocg.standard.business.farecommon.ticketchanger.utils.TicketChangerUtility.determinePaxWithoutPtcAssociation(DataMap, TravellerGroup, List<Bound>, boolean)' 
     */
    @Test
    public void testDeterminePaxWithoutPtcAssociationPartialOverrideSD(){
    	DataMap fareInput = new DataMap();
        DataList listItineraryDl = buildListItineraryDataList(2,2);
        fareInput.put("LIST_ITINERARY", listItineraryDl);
        DataList listElementUpdateDl = buildListElementUpdate(1,2);
        fareInput.put("LIST_ELEMENT_UPDATE", listElementUpdateDl);
        List<Bound> changedBounds = TicketChangerUtility.determineChangedBounds(fareInput, true);
        TravellerGroup travellerGroup = populateTravellerGroup(2,1,1);
        //	Traveller options for INF 1, traveller 4 and ADT 1, without any segment
        int[] travellerIdsWithPtc = {1,4,1};
        boolean[] infantIndicators = {true,false,false};
        boolean[][][] segmentMap = {{{false,false},{false,false}},{{false,false},{false,false}},{{false,false},{false,false}}};
        // false means no BOUND_ID would be written; here no bound is built anyway.
        DataList listTravellerPricingOptions = buildListTravellerPricingSegmentOptions(travellerIdsWithPtc,infantIndicators,segmentMap, false);
        DataMap listPricingOptionsDm = new DataMap();
		// Stored under LIST_TRAVELLER_PRICING_OPTIONS, the key of the itinerary-style options.
		listPricingOptionsDm.put("LIST_TRAVELLER_PRICING_OPTIONS", listTravellerPricingOptions);
		DataList listPricingOptionsDl = new DataList();
		listPricingOptionsDl.add(listPricingOptionsDm);
        fareInput.put("LIST_PRICING_OPTIONS", listPricingOptionsDl);
        // Group (2,1,1) has adults 1 and 2 and child 3; traveller 4 is not part of it.
        Map<Integer,List<Bound>> paxAssociation = TicketChangerUtility.determinePaxWithoutPtcAssociation(fareInput, travellerGroup, changedBounds, true);
        // Only adult 2 comes back, mapped to null: adult 1 has a non-infant entry, and child 3 is
        // not a key even without options.
        assertEquals(1, paxAssociation.size());
        assertEquals(Integer.valueOf(2), paxAssociation.keySet().toArray()[0]);
        assertNull(paxAssociation.get(Integer.valueOf(2)));
        //	modify inbound, ADT 1 options cover the outbound segments
        listElementUpdateDl = buildListElementUpdate(Integer.valueOf(2));
        fareInput.put("LIST_ELEMENT_UPDATE", listElementUpdateDl);
        // Only the third entry, adult 1, now has segments: 0 and 1 of the outbound.
        segmentMap = new boolean[][][]{{{false,false},{false,false}},{{false,false},{false,false}},{{true,true},{false,false}}};
        listTravellerPricingOptions = buildListTravellerPricingSegmentOptions(travellerIdsWithPtc,infantIndicators,segmentMap, false);
        // The entries move to LIST_TRAVELLER_SEGMENT_OPTIONS_ATC; listPricingOptionsDm is the same
        // map already inside fareInput, so no further put on fareInput is needed.
        listPricingOptionsDm.remove("LIST_TRAVELLER_PRICING_OPTIONS");
		listPricingOptionsDm.put("LIST_TRAVELLER_SEGMENT_OPTIONS_ATC", listTravellerPricingOptions);
        changedBounds = TicketChangerUtility.determineChangedBounds(fareInput, true);
        paxAssociation = TicketChangerUtility.determinePaxWithoutPtcAssociation(fareInput, travellerGroup, changedBounds, true);
        // Inbound changed: both adults map to a bound with segments 2 and 3, since adult 1's
        // options cover only the outbound.
        assertEquals(2, paxAssociation.size());
        assertEquals(2, paxAssociation.get(Integer.valueOf(1)).get(0).getSegmentList().get(0).intValue());
        assertEquals(3, paxAssociation.get(Integer.valueOf(1)).get(0).getSegmentList().get(1).intValue());
        assertEquals(2, paxAssociation.get(Integer.valueOf(2)).get(0).getSegmentList().get(0).intValue());
        assertEquals(3, paxAssociation.get(Integer.valueOf(2)).get(0).getSegmentList().get(1).intValue());
        //	modify outbound
        listElementUpdateDl = buildListElementUpdate(Integer.valueOf(1));
        fareInput.put("LIST_ELEMENT_UPDATE", listElementUpdateDl);
        changedBounds = TicketChangerUtility.determineChangedBounds(fareInput, true);
        paxAssociation = TicketChangerUtility.determinePaxWithoutPtcAssociation(fareInput, travellerGroup, changedBounds, true);
        // Outbound changed and adult 1 already covers both of its segments, so adult 1 drops out
        // and only adult 2 remains, with segments 0 and 1.
        assertEquals(1, paxAssociation.size());
        assertEquals(0, paxAssociation.get(Integer.valueOf(2)).get(0).getSegmentList().get(0).intValue());
        assertEquals(1, paxAssociation.get(Integer.valueOf(2)).get(0).getSegmentList().get(1).intValue());
    }
    
    /*
     * Test method for 'com.dalrotia.ocg.standard.business.farecommon.ticketchanger.utils.TicketChangerUtility.determinePaxWithoutPtcAssociation(DataMap, TravellerGroup, List<Bound>, boolean)' 
     */
    @Test
    public void testDeterminePaxWithoutPtcAssociationOWCModeFD(){
    	DataMap fareInput = new DataMap();
    	// OWC pricing (PRICING_TYPE C) in the fare-driven flow.
    	fareInput.put("PRICING_TYPE", "C");
        DataList listItineraryDl = buildListItineraryDataList(2,2);
        fareInput.put("LIST_ITINERARY", listItineraryDl);
        DataList listElementUpdateDl = buildListElementUpdate("C","C");
        fareInput.put("LIST_ELEMENT_UPDATE", listElementUpdateDl);
        List<Bound> changedBounds = TicketChangerUtility.determineChangedBounds(fareInput, false);
        TravellerGroup travellerGroup = populateTravellerGroup(2,1,1);
        //	Both bounds changed
        Map<Integer,List<Bound>> paxAssociation = TicketChangerUtility.determinePaxWithoutPtcAssociation(fareInput, travellerGroup, changedBounds, false);
        assertEquals(2, paxAssociation.size());
        Set<Map.Entry<Integer,List<Bound>>> entries = paxAssociation.entrySet();
        Iterator<Map.Entry<Integer, List<Bound>>> entryIterator = entries.iterator(); 
        while(entryIterator.hasNext()){
            Map.Entry<Integer,List<Bound>> entry = entryIterator.next();
            assertNotNull(entry.getValue());
            assertFalse(entry.getValue().isEmpty());
            assertTrue(changedBounds.equals(entry.getValue()));
            assertEquals(2, changedBounds.size());
            // Both bounds, with fare-driven ids 0 and 1.
            assertEquals(0, changedBounds.get(0).getBoundId());
            assertEquals(2, changedBounds.get(0).getSegmentList().size());
            assertEquals(0, changedBounds.get(0).getSegmentList().get(0).intValue());
            assertEquals(1, changedBounds.get(0).getSegmentList().get(1).intValue());
            assertEquals(1, changedBounds.get(1).getBoundId());
            assertEquals(2, changedBounds.get(1).getSegmentList().size());
            assertEquals(2, changedBounds.get(1).getSegmentList().get(0).intValue());
            assertEquals(3, changedBounds.get(1).getSegmentList().get(1).intValue());
        }
        //	inbound changed
        listElementUpdateDl = buildListElementUpdate("K","C");
        // Inbound only: a single changed bound with id 1 and segments 2, 3.
        fareInput.put("LIST_ELEMENT_UPDATE", listElementUpdateDl);
        changedBounds = TicketChangerUtility.determineChangedBounds(fareInput, false);
        paxAssociation = TicketChangerUtility.determinePaxWithoutPtcAssociation(fareInput, travellerGroup, changedBounds, false);
        assertEquals(2, paxAssociation.size());
        entries = paxAssociation.entrySet();
        entryIterator = entries.iterator(); 
        while(entryIterator.hasNext()){
            Map.Entry<Integer,List<Bound>> entry = entryIterator.next();
            assertNotNull(entry.getValue());
            assertFalse(entry.getValue().isEmpty());
            assertTrue(changedBounds.equals(entry.getValue()));
            assertEquals(1, changedBounds.size());
            assertEquals(1, changedBounds.get(0).getBoundId());
            assertEquals(2, changedBounds.get(0).getSegmentList().size());
            assertEquals(2, changedBounds.get(0).getSegmentList().get(0).intValue());
            assertEquals(3, changedBounds.get(0).getSegmentList().get(1).intValue());
        }
        //	outbound changed
        listElementUpdateDl = buildListElementUpdate("C","KF");
        // Outbound only: a single bound with id 0 and segments 0, 1.
        fareInput.put("LIST_ELEMENT_UPDATE", listElementUpdateDl);
        changedBounds = TicketChangerUtility.determineChangedBounds(fareInput, false);
        paxAssociation = TicketChangerUtility.determinePaxWithoutPtcAssociation(fareInput, travellerGroup, changedBounds, false);
        assertEquals(2, paxAssociation.size());
        entries = paxAssociation.entrySet();
        entryIterator = entries.iterator(); 
        while(entryIterator.hasNext()){
            Map.Entry<Integer,List<Bound>> entry = entryIterator.next();
            assertNotNull(entry.getValue());
            assertFalse(entry.getValue().isEmpty());
            assertTrue(changedBounds.equals(entry.getValue()));
            assertEquals(1, changedBounds.size());
            assertEquals(0, changedBounds.get(0).getBoundId());
            assertEquals(2, changedBounds.get(0).getSegmentList().size());
            assertEquals(0, changedBounds.get(0).getSegmentList().get(0).intValue());
            assertEquals(1, changedBounds.get(0).getSegmentList().get(1).intValue());
        }
    }
    
    /*
     * Test method for 'com.dalrotia.ocg.standard.business.farecommon.ticketchanger.utils.TicketChangerUtility.determinePaxWithoutPtcAssociation(DataMap, TravellerGroup, List<Bound>, boolean)' 
     */
    @Test
    public void testDeterminePaxWithoutPtcAssociationOWCModeSD(){
    	DataMap fareInput = new DataMap();
    	// Same OWC pricing type, run in the schedule-driven flow this time.
    	fareInput.put("PRICING_TYPE", "C");
        DataList listItineraryDl = buildListItineraryDataList(2,2);
        fareInput.put("LIST_ITINERARY", listItineraryDl);
        DataList listElementUpdateDl = buildListElementUpdate(1,2);
        fareInput.put("LIST_ELEMENT_UPDATE", listElementUpdateDl);
        List<Bound> changedBounds = TicketChangerUtility.determineChangedBounds(fareInput, true);
        TravellerGroup travellerGroup = populateTravellerGroup(2,1,1);
        //	Both bounds changed
        Map<Integer,List<Bound>> paxAssociation = TicketChangerUtility.determinePaxWithoutPtcAssociation(fareInput, travellerGroup, changedBounds, true);
        assertEquals(2, paxAssociation.size());
        Set<Map.Entry<Integer,List<Bound>>> entries = paxAssociation.entrySet();
        Iterator<Map.Entry<Integer, List<Bound>>> entryIterator = entries.iterator(); 
        while(entryIterator.hasNext()){
            Map.Entry<Integer,List<Bound>> entry = entryIterator.next();
            assertNotNull(entry.getValue());
            assertFalse(entry.getValue().isEmpty());
            assertTrue(changedBounds.equals(entry.getValue()));
            assertEquals(2, changedBounds.size());
            assertEquals(0, changedBounds.get(0).getBoundId());
            assertEquals(2, changedBounds.get(0).getSegmentList().size());
            assertEquals(0, changedBounds.get(0).getSegmentList().get(0).intValue());
            assertEquals(1, changedBounds.get(0).getSegmentList().get(1).intValue());
            // In this flow the inbound also carries bound id 0, unlike the fare-driven OWC test.
            assertEquals(0, changedBounds.get(1).getBoundId());
            assertEquals(2, changedBounds.get(1).getSegmentList().size());
            assertEquals(2, changedBounds.get(1).getSegmentList().get(0).intValue());
            assertEquals(3, changedBounds.get(1).getSegmentList().get(1).intValue());
        }
        //	modify inbound
        listElementUpdateDl = buildListElementUpdate(Integer.valueOf(2));
        fareInput.put("LIST_ELEMENT_UPDATE", listElementUpdateDl);
        changedBounds = TicketChangerUtility.determineChangedBounds(fareInput, true);
        paxAssociation = TicketChangerUtility.determinePaxWithoutPtcAssociation(fareInput, travellerGroup, changedBounds, true);
        assertEquals(2, paxAssociation.size());
        entries = paxAssociation.entrySet();
        entryIterator = entries.iterator(); 
        while(entryIterator.hasNext()){
            Map.Entry<Integer,List<Bound>> entry = entryIterator.next();
            assertNotNull(entry.getValue());
            assertFalse(entry.getValue().isEmpty());
            assertTrue(changedBounds.equals(entry.getValue()));
            assertEquals(1, changedBounds.size());
            assertEquals(0, changedBounds.get(0).getBoundId());
            assertEquals(2, changedBounds.get(0).getSegmentList().size());
            assertEquals(2, changedBounds.get(0).getSegmentList().get(0).intValue());
            assertEquals(3, changedBounds.get(0).getSegmentList().get(1).intValue());
        }
        //	modify outbound
        listElementUpdateDl = buildListElementUpdate(Integer.valueOf(1));
        fareInput.put("LIST_ELEMENT_UPDATE", listElementUpdateDl);
        changedBounds = TicketChangerUtility.determineChangedBounds(fareInput, true);
        paxAssociation = TicketChangerUtility.determinePaxWithoutPtcAssociation(fareInput, travellerGroup, changedBounds, true);
        assertEquals(2, paxAssociation.size());
        entries = paxAssociation.entrySet();
        entryIterator = entries.iterator(); 
        while(entryIterator.hasNext()){
            Map.Entry<Integer,List<Bound>> entry = entryIterator.next();
            assertNotNull(entry.getValue());
            assertFalse(entry.getValue().isEmpty());
            assertTrue(changedBounds.equals(entry.getValue()));
            assertEquals(1, changedBounds.size());
            assertEquals(0, changedBounds.get(0).getBoundId());
            assertEquals(2, changedBounds.get(0).getSegmentList().size());
            assertEquals(0, changedBounds.get(0).getSegmentList().get(0).intValue());
            assertEquals(1, changedBounds.get(0).getSegmentList().get(1).intValue());
        }
    }
    
    /*
     * Test method for 'com.dalrotia.ocg.standard.business.farecommon.ticketchanger.utils.TicketChangerUtility.determinePaxWithoutPtcAssociation(DataMap, TravellerGroup, List<Bound>, boolean)' 
     */
    @Test
    public void testDeterminePaxWithoutPtcAssociationItinModePartialOverride(){
    	DataMap fareInput = new DataMap();
        // Itinerary pricing with both bounds changed.
        fareInput.put("PRICING_TYPE", "I");
        DataList listItineraryDl = buildListItineraryDataList(2,2);
        fareInput.put("LIST_ITINERARY", listItineraryDl);
        DataList listElementUpdateDl = buildListElementUpdate("C","C");
        fareInput.put("LIST_ELEMENT_UPDATE", listElementUpdateDl);
        List<Bound> changedBounds = TicketChangerUtility.determineChangedBounds(fareInput, false);
        // Group (3,2,2): adults 1, 2, 3; infants 1 and 2 on adults 1 and 2; children 4 and 5.
        TravellerGroup travellerGroup = populateTravellerGroup(3,2,2);
        //	Traveller options for INF 1, CHD 4 and ADT 1, without any segment
        int[] travellerIdsWithPtc = {1,4,1};
        boolean[] infantIndicators = {true,false,false};
        boolean[][][] segmentMap = {{{false,false},{false,false}},{{false,false},{false,false}},{{false,false},{false,false}}};
		DataList listTravellerPricingOptions = buildListTravellerPricingSegmentOptions(travellerIdsWithPtc, infantIndicators, segmentMap, false);
        DataMap listPricingOptionsDm = new DataMap();
		listPricingOptionsDm.put("LIST_TRAVELLER_PRICING_OPTIONS", listTravellerPricingOptions);
		DataList listPricingOptionsDl = new DataList();
		listPricingOptionsDl.add(listPricingOptionsDm);
        fareInput.put("LIST_PRICING_OPTIONS", listPricingOptionsDl);
        Map<Integer,List<Bound>> paxAssociation = TicketChangerUtility.determinePaxWithoutPtcAssociation(fareInput, travellerGroup, changedBounds, false);
        // Adults 2 and 3 lack options and both map to null; adult 1 is covered, and child 5 is not
        // a key even though it has no options.
        assertEquals(2, paxAssociation.size());
        assertTrue(paxAssociation.containsKey(2));
        assertNull(paxAssociation.get(2));
        assertTrue(paxAssociation.containsKey(3));
        assertNull(paxAssociation.get(3));
        //	Traveller options for INF 1, CHD 5 and ADT 2
        travellerIdsWithPtc = new int[]{1,5,2};
        infantIndicators = new boolean[]{true,false,false};
		listTravellerPricingOptions = buildListTravellerPricingSegmentOptions(travellerIdsWithPtc, infantIndicators, segmentMap, false);
		listPricingOptionsDm.put("LIST_TRAVELLER_PRICING_OPTIONS", listTravellerPricingOptions);
        paxAssociation = TicketChangerUtility.determinePaxWithoutPtcAssociation(fareInput, travellerGroup, changedBounds, false);
        // Adults 1 and 3 come back: the infant entry with id 1 does not count for adult 1.
        assertEquals(2, paxAssociation.size());
        assertTrue(paxAssociation.containsKey(1));
        assertNull(paxAssociation.get(1));
        assertTrue(paxAssociation.containsKey(3));
        assertNull(paxAssociation.get(3));
        //	Traveller options for INF 1 and CHD 4 only
        travellerIdsWithPtc = new int[]{1,4};
        infantIndicators = new boolean[]{true,false};
        segmentMap = new boolean[][][]{{{false,false},{false,false}},{{false,false},{false,false}}};
		listTravellerPricingOptions = buildListTravellerPricingSegmentOptions(travellerIdsWithPtc, infantIndicators, segmentMap, false);
		listPricingOptionsDm.put("LIST_TRAVELLER_PRICING_OPTIONS", listTravellerPricingOptions);
        paxAssociation = TicketChangerUtility.determinePaxWithoutPtcAssociation(fareInput, travellerGroup, changedBounds, false);
        // All three adults come back, each mapped to null.
        assertEquals(3, paxAssociation.size());
        assertTrue(paxAssociation.containsKey(1));
        assertNull(paxAssociation.get(1));
        assertTrue(paxAssociation.containsKey(2));
        assertNull(paxAssociation.get(2));
        assertTrue(paxAssociation.containsKey(3));
        assertNull(paxAssociation.get(3));
        //	Traveller options for all the non infant travellers 1, 4, 3 and 2
        travellerIdsWithPtc = new int[]{1,4,3,2};
        infantIndicators = new boolean[]{false,false,false,false};
        segmentMap = new boolean[][][]{{{false,false},{false,false}},{{false,false},{false,false}},{{false,false},{false,false}},{{false,false},{false,false}}};
		listTravellerPricingOptions = buildListTravellerPricingSegmentOptions(travellerIdsWithPtc, infantIndicators, segmentMap, false);
		listPricingOptionsDm.put("LIST_TRAVELLER_PRICING_OPTIONS", listTravellerPricingOptions);
        paxAssociation = TicketChangerUtility.determinePaxWithoutPtcAssociation(fareInput, travellerGroup, changedBounds, false);
        // When every adult is covered the map is empty, not null.
        assertEquals(0, paxAssociation.size());
    }
    
    /*
     * Test method for 'com.dalrotia.ocg.standard.business.farecommon.ticketchanger.utils.TicketChangerUtility.determinePaxWithoutPtcAssociation(DataMap, TravellerGroup, List<Bound>, boolean)' 
     */
    @Test
    public void testDeterminePaxWithoutPtcAssociationOWCModePartialOverride(){
    	DataMap fareInput = new DataMap();
    	fareInput.put("PRICING_TYPE", "C");
        DataList listItineraryDl = buildListItineraryDataList(2,2);
        fareInput.put("LIST_ITINERARY", listItineraryDl);
        DataList listElementUpdateDl = buildListElementUpdate("C","C");
        fareInput.put("LIST_ELEMENT_UPDATE", listElementUpdateDl);
        List<Bound> changedBounds = TicketChangerUtility.determineChangedBounds(fareInput, false);
        TravellerGroup travellerGroup = populateTravellerGroup(3,2,2);
        //	Segment options covering only the outbound bound for INF 1, CHD 4 and ADT 1.
        int[] travellerIdsWithPtc = {1,4,1};
        boolean[] infantIndicators = {true,false,false};
        boolean[][][] segmentMap = {{{true,true},{false,false}},{{true,true},{false,false}},{{true,true},{false,false}}};
        // true: each LIST_BOUND entry also carries BOUND_ID equal to its bound index.
        DataList listTravellerPricingOptions = buildListTravellerPricingSegmentOptions(travellerIdsWithPtc,infantIndicators,segmentMap, true);
        DataMap listPricingOptionsDm = new DataMap();
		listPricingOptionsDm.put("LIST_TRAVELLER_SEGMENT_OPTIONS_ATC", listTravellerPricingOptions);
		DataList listPricingOptionsDl = new DataList();
		listPricingOptionsDl.add(listPricingOptionsDm);
        fareInput.put("LIST_PRICING_OPTIONS", listPricingOptionsDl);
        Map<Integer,List<Bound>> paxAssociation = TicketChangerUtility.determinePaxWithoutPtcAssociation(fareInput, travellerGroup, changedBounds, false);
        // Each value is the changed bounds minus the segments the adult already holds: adult 1
        // keeps only bound 1 (2, 3), while adults 2 and 3, without options, keep both bounds.
        assertEquals(3, paxAssociation.size());
		List<Bound> adt1 = paxAssociation.get(1);
		List<Bound> adt2 = paxAssociation.get(2);
		List<Bound> adt3 = paxAssociation.get(3);
		assertEquals(1, adt1.size());
		assertEquals(1, adt1.get(0).getBoundId());
		assertEquals(2, adt1.get(0).getSegmentList().size());
		assertEquals(2, adt1.get(0).getSegmentList().get(0).intValue());
		assertEquals(3, adt1.get(0).getSegmentList().get(1).intValue());
		assertEquals(2, adt2.size());
		assertEquals(0, adt2.get(0).getBoundId());
		assertEquals(2, adt2.get(0).getSegmentList().size());
		assertEquals(0, adt2.get(0).getSegmentList().get(0).intValue());
		assertEquals(1, adt2.get(0).getSegmentList().get(1).intValue());
		assertEquals(1, adt2.get(1).getBoundId());
		assertEquals(2, adt2.get(1).getSegmentList().size());
		assertEquals(2, adt2.get(1).getSegmentList().get(0).intValue());
		assertEquals(3, adt2.get(1).getSegmentList().get(1).intValue());
		assertEquals(2, adt3.size());
		assertEquals(0, adt3.get(0).getBoundId());
		assertEquals(2, adt3.get(0).getSegmentList().size());
		assertEquals(0, adt3.get(0).getSegmentList().get(0).intValue());
		assertEquals(1, adt3.get(0).getSegmentList().get(1).intValue());
		assertEquals(1, adt3.get(1).getBoundId());
		assertEquals(2, adt3.get(1).getSegmentList().size());
		assertEquals(2, adt3.get(1).getSegmentList().get(0).intValue());
		assertEquals(3, adt3.get(1).getSegmentList().get(1).intValue());
        //	Segment options covering the outbound bound for INF 1, CHD 4, ADT 1 and ADT 2, and only segment 0 for ADT 3.
		travellerIdsWithPtc = new int[]{1,4,1,2,3};
		infantIndicators = new boolean[]{true,false,false,false,false};
		segmentMap = new boolean[][][]{{{true,true},{false,false}},{{true,true},{false,false}},{{true,true},{false,false}},{{true,true},{false,false}},{{true,false},{false,false}}};
		listTravellerPricingOptions = buildListTravellerPricingSegmentOptions(travellerIdsWithPtc,infantIndicators,segmentMap, true);
        listPricingOptionsDm = new DataMap();
		listPricingOptionsDm.put("LIST_TRAVELLER_SEGMENT_OPTIONS_ATC", listTravellerPricingOptions);
		listPricingOptionsDl = new DataList();
		listPricingOptionsDl.add(listPricingOptionsDm);
        fareInput.put("LIST_PRICING_OPTIONS", listPricingOptionsDl);
        paxAssociation = TicketChangerUtility.determinePaxWithoutPtcAssociation(fareInput, travellerGroup, changedBounds, false);
        // Adult 2 keeps only bound 1; adult 3 keeps bound 0 with segment 1 plus the whole of bound
        // 1.
        assertEquals(3, paxAssociation.size());
		adt1 = paxAssociation.get(1);
		adt2 = paxAssociation.get(2);
		adt3 = paxAssociation.get(3);
		assertEquals(1, adt1.size());
		assertEquals(1, adt1.get(0).getBoundId());
		assertEquals(2, adt1.get(0).getSegmentList().size());
		assertEquals(2, adt1.get(0).getSegmentList().get(0).intValue());
		assertEquals(3, adt1.get(0).getSegmentList().get(1).intValue());
		assertEquals(1, adt2.size());
		assertEquals(1, adt2.get(0).getBoundId());
		assertEquals(2, adt2.get(0).getSegmentList().size());
		assertEquals(2, adt2.get(0).getSegmentList().get(0).intValue());
		assertEquals(3, adt2.get(0).getSegmentList().get(1).intValue());
		assertEquals(2, adt3.size());
		assertEquals(0, adt3.get(0).getBoundId());
		assertEquals(1, adt3.get(0).getSegmentList().size());
		assertEquals(1, adt3.get(0).getSegmentList().get(0).intValue());
		assertEquals(1, adt3.get(1).getBoundId());
		assertEquals(2, adt3.get(1).getSegmentList().size());
		assertEquals(2, adt3.get(1).getSegmentList().get(0).intValue());
		assertEquals(3, adt3.get(1).getSegmentList().get(1).intValue());
        //	Segment options spread over both bounds for ADT 1, CHD 4, INF 1, ADT 2 and ADT 3.
		travellerIdsWithPtc = new int[]{1,4,1,2,3};
		infantIndicators = new boolean[]{false,false,true,false,false};
		// Covered segments, computed as bound index times 2 plus segment index: adult 1 has 1 and
		// 2, child 4 has 0 and 1, INF 1 has 0 and 1, adult 2 has 0 and 3, adult 3 has 0 and 2.
		segmentMap = new boolean[][][]{{{false,true},{true,false}},{{true,true},{false,false}},{{true,true},{false,false}},{{true,false},{false,true}},{{true,false},{true,false}}};
		listTravellerPricingOptions = buildListTravellerPricingSegmentOptions(travellerIdsWithPtc,infantIndicators,segmentMap, true);
        listPricingOptionsDm = new DataMap();
		listPricingOptionsDm.put("LIST_TRAVELLER_SEGMENT_OPTIONS_ATC", listTravellerPricingOptions);
		listPricingOptionsDl = new DataList();
		listPricingOptionsDl.add(listPricingOptionsDm);
        fareInput.put("LIST_PRICING_OPTIONS", listPricingOptionsDl);
        paxAssociation = TicketChangerUtility.determinePaxWithoutPtcAssociation(fareInput, travellerGroup, changedBounds, false);
        // Each adult keeps the complement within each bound: adult 1 gets 0 and 3, adult 2 gets 1
        // and 2, adult 3 gets 1 and 3. Adult 1 still gets segment 0 although INF 1 covers it, so
        // infant entries do not count toward an adult's coverage.
        assertEquals(3, paxAssociation.size());
		adt1 = paxAssociation.get(1);
		adt2 = paxAssociation.get(2);
		adt3 = paxAssociation.get(3);
		assertEquals(2, adt1.size());
		assertEquals(0, adt1.get(0).getBoundId());
		assertEquals(1, adt1.get(0).getSegmentList().size());
		assertEquals(0, adt1.get(0).getSegmentList().get(0).intValue());
		assertEquals(1, adt1.get(1).getBoundId());
		assertEquals(1, adt1.get(1).getSegmentList().size());
		assertEquals(3, adt1.get(1).getSegmentList().get(0).intValue());
		assertEquals(2, adt2.size());
		assertEquals(0, adt2.get(0).getBoundId());
		assertEquals(1, adt2.get(0).getSegmentList().size());
		assertEquals(1, adt2.get(0).getSegmentList().get(0).intValue());
		assertEquals(1, adt2.get(1).getBoundId());
		assertEquals(1, adt2.get(1).getSegmentList().size());
		assertEquals(2, adt2.get(1).getSegmentList().get(0).intValue());
		assertEquals(2, adt3.size());
		assertEquals(0, adt3.get(0).getBoundId());
		assertEquals(1, adt3.get(0).getSegmentList().size());
		assertEquals(1, adt3.get(0).getSegmentList().get(0).intValue());
		assertEquals(1, adt3.get(1).getBoundId());
		assertEquals(1, adt3.get(1).getSegmentList().size());
		assertEquals(3, adt3.get(1).getSegmentList().get(0).intValue());
    }
    
    /*
     * Test method for 'com.dalrotia.ocg.standard.business.farecommon.ticketchanger.utils.TicketChangerUtility.requestWebDiscountForAdultPax(DataMap, boolean, TravellerGroup)'
     */
    @Test
    public void testRequestWebDiscountForAdultPaxEmptyOptions(){
    	//	OWC mode
    	DataMap fareInput = new DataMap();
    	// OWC pricing with both bounds changed and no LIST_PRICING_OPTIONS yet.
    	fareInput.put("PRICING_TYPE", "C");
        DataList listItineraryDl = buildListItineraryDataList(2,2);
        fareInput.put("LIST_ITINERARY", listItineraryDl);
        DataList listElementUpdateDl = buildListElementUpdate("C","C");
        fareInput.put("LIST_ELEMENT_UPDATE", listElementUpdateDl);
        TravellerGroup travellerGroup = populateTravellerGroup(3,2,2);
        //	no previous PTC mode
        assertFalse(fareInput.isThere("LIST_PRICING_OPTIONS"));
        // The method creates LIST_PRICING_OPTIONS when it is absent from the fare input.
        TicketChangerUtility.requestWebDiscountForAdultPax(fareInput, false, travellerGroup);
        assertTrue(fareInput.isThere("LIST_PRICING_OPTIONS"));
        DataList listPricingOptionsDl = fareInput.getDataList("LIST_PRICING_OPTIONS");
        assertFalse(listPricingOptionsDl.isEmpty());
        DataMap listPricingOptionsDm = listPricingOptionsDl.getFirstDataMap();
        assertTrue(listPricingOptionsDm.isThere("LIST_TRAVELLER_SEGMENT_OPTIONS_ATC"));
        DataList listTravellerSegmentOptionsAtcDl = listPricingOptionsDm.getDataList("LIST_TRAVELLER_SEGMENT_OPTIONS_ATC");
        // Three entries, one per adult of the (3,2,2) group; children 4 and 5 and the infants get
        // none.
        assertEquals(3, listTravellerSegmentOptionsAtcDl.getElementCount());
        //	check options
        DataMap adt1Options = listTravellerSegmentOptionsAtcDl.getDataMapAt(0);
        DataMap adt2Options = listTravellerSegmentOptionsAtcDl.getDataMapAt(1);
        DataMap adt3Options = listTravellerSegmentOptionsAtcDl.getDataMapAt(2);
        //	check adt1 options
        DataList listBoundDl = adt1Options.getDataList("LIST_BOUND");
        // No adult had options, so each OWC web entry lists both bounds, BOUND_ID 0 and 1, with
        // all of their segments.
        assertEquals(2, listBoundDl.getElementCount());
        Integer boundId = listBoundDl.getDataMapAt(0).getInteger("BOUND_ID");
        assertEquals(0, boundId.intValue());
        DataList listSegmentId = listBoundDl.getDataMapAt(0).getDataList("LIST_SEGMENT_ID");
        Integer segmentId1 = listSegmentId.getDataMapAt(0).getInteger("SEGMENT_ID");
        Integer segmentId2 = listSegmentId.getDataMapAt(1).getInteger("SEGMENT_ID");
        assertEquals(0, segmentId1.intValue());
        assertEquals(1, segmentId2.intValue());
        listSegmentId = listBoundDl.getDataMapAt(1).getDataList("LIST_SEGMENT_ID");
        boundId = listBoundDl.getDataMapAt(1).getInteger("BOUND_ID");
        assertEquals(1, boundId.intValue());
        listSegmentId = listBoundDl.getDataMapAt(1).getDataList("LIST_SEGMENT_ID");
        segmentId1 = listSegmentId.getDataMapAt(0).getInteger("SEGMENT_ID");
        segmentId2 = listSegmentId.getDataMapAt(1).getInteger("SEGMENT_ID");
        assertEquals(2, segmentId1.intValue());
        assertEquals(3, segmentId2.intValue());
        DataMap discountInfoDm = adt1Options.getDataMap("DISCOUNT_INFO");
        DataList listPtcInfoDl = discountInfoDm.getDataMap("PTC_INFO").getDataList("LIST_PTC");
        assertEquals(1, listPtcInfoDl.getElementCount());
        // The requested PTC is ADT, as the single entry of PTC_INFO/LIST_PTC.
        assertEquals("ADT", listPtcInfoDl.getFirstDataMap().getString("CODE"));
        DataList listTravellerIdDl = adt1Options.getDataList("LIST_TRAVELLER_ID");
        assertEquals(1, listTravellerIdDl.getFirstDataMap().getInteger("TRAVELLER_ID").intValue());
        //	check adt2 options
        listBoundDl = adt2Options.getDataList("LIST_BOUND");
        assertEquals(2, listBoundDl.getElementCount());
        boundId = listBoundDl.getDataMapAt(0).getInteger("BOUND_ID");
        assertEquals(0, boundId.intValue());
        listSegmentId = listBoundDl.getDataMapAt(0).getDataList("LIST_SEGMENT_ID");
        segmentId1 = listSegmentId.getDataMapAt(0).getInteger("SEGMENT_ID");
        segmentId2 = listSegmentId.getDataMapAt(1).getInteger("SEGMENT_ID");
        assertEquals(0, segmentId1.intValue());
        assertEquals(1, segmentId2.intValue());
        listSegmentId = listBoundDl.getDataMapAt(1).getDataList("LIST_SEGMENT_ID");
        boundId = listBoundDl.getDataMapAt(1).getInteger("BOUND_ID");
        assertEquals(1, boundId.intValue());
        listSegmentId = listBoundDl.getDataMapAt(1).getDataList("LIST_SEGMENT_ID");
        segmentId1 = listSegmentId.getDataMapAt(0).getInteger("SEGMENT_ID");
        segmentId2 = listSegmentId.getDataMapAt(1).getInteger("SEGMENT_ID");
        assertEquals(2, segmentId1.intValue());
        assertEquals(3, segmentId2.intValue());
        discountInfoDm = adt1Options.getDataMap("DISCOUNT_INFO");
        listPtcInfoDl = discountInfoDm.getDataMap("PTC_INFO").getDataList("LIST_PTC");
        assertEquals(1, listPtcInfoDl.getElementCount());
        assertEquals("ADT", listPtcInfoDl.getFirstDataMap().getString("CODE"));
        listTravellerIdDl = adt2Options.getDataList("LIST_TRAVELLER_ID");
        assertEquals(2, listTravellerIdDl.getFirstDataMap().getInteger("TRAVELLER_ID").intValue());
        //	check adt3 options
        listBoundDl = adt3Options.getDataList("LIST_BOUND");
        assertEquals(2, listBoundDl.getElementCount());
        boundId = listBoundDl.getDataMapAt(0).getInteger("BOUND_ID");
        assertEquals(0, boundId.intValue());
        listSegmentId = listBoundDl.getDataMapAt(0).getDataList("LIST_SEGMENT_ID");
        segmentId1 = listSegmentId.getDataMapAt(0).getInteger("SEGMENT_ID");
        segmentId2 = listSegmentId.getDataMapAt(1).getInteger("SEGMENT_ID");
        assertEquals(0, segmentId1.intValue());
        assertEquals(1, segmentId2.intValue());
        listSegmentId = listBoundDl.getDataMapAt(1).getDataList("LIST_SEGMENT_ID");
        boundId = listBoundDl.getDataMapAt(1).getInteger("BOUND_ID");
        assertEquals(1, boundId.intValue());
        listSegmentId = listBoundDl.getDataMapAt(1).getDataList("LIST_SEGMENT_ID");
        segmentId1 = listSegmentId.getDataMapAt(0).getInteger("SEGMENT_ID");
        segmentId2 = listSegmentId.getDataMapAt(1).getInteger("SEGMENT_ID");
        assertEquals(2, segmentId1.intValue());
        assertEquals(3, segmentId2.intValue());
        discountInfoDm = adt3Options.getDataMap("DISCOUNT_INFO");
        listPtcInfoDl = discountInfoDm.getDataMap("PTC_INFO").getDataList("LIST_PTC");
        assertEquals(1, listPtcInfoDl.getElementCount());
        assertEquals("ADT", listPtcInfoDl.getFirstDataMap().getString("CODE"));
        listTravellerIdDl = adt3Options.getDataList("LIST_TRAVELLER_ID");
        assertEquals(3, listTravellerIdDl.getFirstDataMap().getInteger("TRAVELLER_ID").intValue());
        //	Itin mode
        fareInput = new DataMap();
        // A fresh fare input in itinerary mode reuses the same itinerary and element update lists.
        fareInput.put("PRICING_TYPE", "I");
        fareInput.put("LIST_ITINERARY", listItineraryDl);
        fareInput.put("LIST_ELEMENT_UPDATE", listElementUpdateDl);
        TicketChangerUtility.requestWebDiscountForAdultPax(fareInput, false, travellerGroup);
        assertTrue(fareInput.isThere("LIST_PRICING_OPTIONS"));
        listPricingOptionsDl = fareInput.getDataList("LIST_PRICING_OPTIONS");
        assertFalse(listPricingOptionsDl.isEmpty());
        listPricingOptionsDm = listPricingOptionsDl.getFirstDataMap();
        // Itinerary mode writes LIST_TRAVELLER_PRICING_OPTIONS instead of the ATC list.
        assertTrue(listPricingOptionsDm.isThere("LIST_TRAVELLER_PRICING_OPTIONS"));
        DataList listTravellerPricingOptionsDl = listPricingOptionsDm.getDataList("LIST_TRAVELLER_PRICING_OPTIONS");
        assertEquals(3, listTravellerPricingOptionsDl.getElementCount());
        //	check options
        adt1Options = listTravellerPricingOptionsDl.getDataMapAt(0);
        adt2Options = listTravellerPricingOptionsDl.getDataMapAt(1);
        adt3Options = listTravellerPricingOptionsDl.getDataMapAt(2);
        //	check adt1 options
        assertNull(adt1Options.getDataList("LIST_BOUND"));
        // Itinerary entries carry no LIST_BOUND, only the traveller id and the ADT discount info.
        discountInfoDm = adt1Options.getDataMap("DISCOUNT_INFO");
        listPtcInfoDl = discountInfoDm.getDataMap("PTC_INFO").getDataList("LIST_PTC");
        assertEquals(1, listPtcInfoDl.getElementCount());
        assertEquals("ADT", listPtcInfoDl.getFirstDataMap().getString("CODE"));
        listTravellerIdDl = adt1Options.getDataList("LIST_TRAVELLER_ID");
        assertEquals(1, listTravellerIdDl.getFirstDataMap().getInteger("TRAVELLER_ID").intValue());
        //	check adt2 options
        assertNull(adt2Options.getDataList("LIST_BOUND"));
        discountInfoDm = adt1Options.getDataMap("DISCOUNT_INFO");
        listPtcInfoDl = discountInfoDm.getDataMap("PTC_INFO").getDataList("LIST_PTC");
        assertEquals(1, listPtcInfoDl.getElementCount());
        assertEquals("ADT", listPtcInfoDl.getFirstDataMap().getString("CODE"));
        listTravellerIdDl = adt2Options.getDataList("LIST_TRAVELLER_ID");
        assertEquals(2, listTravellerIdDl.getFirstDataMap().getInteger("TRAVELLER_ID").intValue());
        //	check adt3 options
        assertNull(adt3Options.getDataList("LIST_BOUND"));
        discountInfoDm = adt3Options.getDataMap("DISCOUNT_INFO");
        listPtcInfoDl = discountInfoDm.getDataMap("PTC_INFO").getDataList("LIST_PTC");
        assertEquals(1, listPtcInfoDl.getElementCount());
        assertEquals("ADT", listPtcInfoDl.getFirstDataMap().getString("CODE"));
        listTravellerIdDl = adt3Options.getDataList("LIST_TRAVELLER_ID");
        assertEquals(3, listTravellerIdDl.getFirstDataMap().getInteger("TRAVELLER_ID").intValue());
    }
    
    /*
     * Test method for 'com.dalrotia.ocg.standard.business.farecommon.ticketchanger.utils.TicketChangerUtility.requestWebDiscountForAdultPax(DataMap, boolean, TravellerGroup)'
     */
    @Test
    public void testRequestWebDiscountForAdultPaxPartialOverrideOWC(){
    	//	OWC mode
    	DataMap fareInput = new DataMap();
    	fareInput.put("PRICING_TYPE", "C");
        DataList listItineraryDl = buildListItineraryDataList(2,2);
        fareInput.put("LIST_ITINERARY", listItineraryDl);
        DataList listElementUpdateDl = buildListElementUpdate("C","C");
        fareInput.put("LIST_ELEMENT_UPDATE", listElementUpdateDl);
        TravellerGroup travellerGroup = populateTravellerGroup(3,2,2);
        //	create seg options (with listBound) for this OWC travel context and provide them to fare input:
        //	  ADT 1, CHD 4, INF 1, ADT 2 and ADT 3, each covering part of the segments.
        int[] travellerIdsWithPtc = {1,4,1,2,3};
        // Same coverage as the third case of the OWC partial-override test: adult 1 on 1 and 2,
        // adult 2 on 0 and 3, adult 3 on 0 and 2, plus child 4 and INF 1 on 0 and 1.
        boolean[] infantIndicators = {false,false,true,false,false};
        boolean[][][] segmentMap = {{{false,true},{true,false}},{{true,true},{false,false}},{{true,true},{false,false}},{{true,false},{false,true}},{{true,false},{true,false}}};
        DataList listTravellerSegmentOptionsAtcDl = buildListTravellerPricingSegmentOptions(travellerIdsWithPtc,infantIndicators,segmentMap, true);
        DataMap listPricingOptionsDm = new DataMap();
		listPricingOptionsDm.put("LIST_TRAVELLER_SEGMENT_OPTIONS_ATC", listTravellerSegmentOptionsAtcDl);
		DataList listPricingOptionsDl = new DataList();
		listPricingOptionsDl.add(listPricingOptionsDm);
        fareInput.put("LIST_PRICING_OPTIONS", listPricingOptionsDl);
        assertTrue(fareInput.isThere("LIST_PRICING_OPTIONS"));
        // Five pre-built entries before the call.
        assertEquals(5, listTravellerSegmentOptionsAtcDl.getElementCount());
        //	web discount request
        TicketChangerUtility.requestWebDiscountForAdultPax(fareInput, false, travellerGroup);
        // Checked through the reference taken before the call: three web entries are appended to
        // this same DataList, 5 + 3 = 8.
        assertEquals(8, listTravellerSegmentOptionsAtcDl.getElementCount());
        assertTrue(fareInput.isThere("LIST_PRICING_OPTIONS"));
        listPricingOptionsDl = fareInput.getDataList("LIST_PRICING_OPTIONS");
        assertFalse(listPricingOptionsDl.isEmpty());
        listPricingOptionsDm = listPricingOptionsDl.getFirstDataMap();
        // OWC mode leaves LIST_TRAVELLER_PRICING_OPTIONS absent.
        assertFalse(listPricingOptionsDm.isThere("LIST_TRAVELLER_PRICING_OPTIONS"));
        assertTrue(listPricingOptionsDm.isThere("LIST_TRAVELLER_SEGMENT_OPTIONS_ATC"));
        listTravellerSegmentOptionsAtcDl = listPricingOptionsDm.getDataList("LIST_TRAVELLER_SEGMENT_OPTIONS_ATC");
        //	check web options
        DataMap adt1WebOptions = listTravellerSegmentOptionsAtcDl.getDataMapAt(5);
        // Indices 5, 6 and 7 are the appended entries for adults 1, 2 and 3, in id order.
        DataMap adt2WebOptions = listTravellerSegmentOptionsAtcDl.getDataMapAt(6);
        DataMap adt3WebOptions = listTravellerSegmentOptionsAtcDl.getDataMapAt(7);
        //	check adt1 web options
        DataList listBoundDl = adt1WebOptions.getDataList("LIST_BOUND");
        assertEquals(2, listBoundDl.getElementCount());
        Integer boundId = listBoundDl.getDataMapAt(0).getInteger("BOUND_ID");
        assertEquals(0, boundId.intValue());
        DataList listSegmentId = listBoundDl.getDataMapAt(0).getDataList("LIST_SEGMENT_ID");
        Integer segmentId1 = listSegmentId.getDataMapAt(0).getInteger("SEGMENT_ID");
        // Adult 1's web entry covers what its options lacked: segment 0 in bound 0 and segment 3
        // in bound 1; INF 1 covering segment 0 does not remove it.
        assertEquals(0, segmentId1.intValue());
        listSegmentId = listBoundDl.getDataMapAt(1).getDataList("LIST_SEGMENT_ID");
        boundId = listBoundDl.getDataMapAt(1).getInteger("BOUND_ID");
        assertEquals(1, boundId.intValue());
        listSegmentId = listBoundDl.getDataMapAt(1).getDataList("LIST_SEGMENT_ID");
        segmentId1 = listSegmentId.getDataMapAt(0).getInteger("SEGMENT_ID");
        assertEquals(3, segmentId1.intValue());
        DataMap discountInfoDm = adt1WebOptions.getDataMap("DISCOUNT_INFO");
        DataList listPtcInfoDl = discountInfoDm.getDataMap("PTC_INFO").getDataList("LIST_PTC");
        assertEquals(1, listPtcInfoDl.getElementCount());
        assertEquals("ADT", listPtcInfoDl.getFirstDataMap().getString("CODE"));
        DataList listTravellerIdDl = adt1WebOptions.getDataList("LIST_TRAVELLER_ID");
        assertEquals(1, listTravellerIdDl.getFirstDataMap().getInteger("TRAVELLER_ID").intValue());
        //	check adt2 web options
        listBoundDl = adt2WebOptions.getDataList("LIST_BOUND");
        assertEquals(2, listBoundDl.getElementCount());
        boundId = listBoundDl.getDataMapAt(0).getInteger("BOUND_ID");
        assertEquals(0, boundId.intValue());
        listSegmentId = listBoundDl.getDataMapAt(0).getDataList("LIST_SEGMENT_ID");
        segmentId1 = listSegmentId.getDataMapAt(0).getInteger("SEGMENT_ID");
        // Adult 2 lacked segments 1 and 2.
        assertEquals(1, segmentId1.intValue());
        listSegmentId = listBoundDl.getDataMapAt(1).getDataList("LIST_SEGMENT_ID");
        boundId = listBoundDl.getDataMapAt(1).getInteger("BOUND_ID");
        assertEquals(1, boundId.intValue());
        listSegmentId = listBoundDl.getDataMapAt(1).getDataList("LIST_SEGMENT_ID");
        segmentId1 = listSegmentId.getDataMapAt(0).getInteger("SEGMENT_ID");
        assertEquals(2, segmentId1.intValue());
        discountInfoDm = adt2WebOptions.getDataMap("DISCOUNT_INFO");
        listPtcInfoDl = discountInfoDm.getDataMap("PTC_INFO").getDataList("LIST_PTC");
        assertEquals(1, listPtcInfoDl.getElementCount());
        assertEquals("ADT", listPtcInfoDl.getFirstDataMap().getString("CODE"));
        listTravellerIdDl = adt2WebOptions.getDataList("LIST_TRAVELLER_ID");
        assertEquals(2, listTravellerIdDl.getFirstDataMap().getInteger("TRAVELLER_ID").intValue());
        //	check adt3 web options
        listBoundDl = adt3WebOptions.getDataList("LIST_BOUND");
        assertEquals(2, listBoundDl.getElementCount());
        boundId = listBoundDl.getDataMapAt(0).getInteger("BOUND_ID");
        assertEquals(0, boundId.intValue());
        listSegmentId = listBoundDl.getDataMapAt(0).getDataList("LIST_SEGMENT_ID");
        segmentId1 = listSegmentId.getDataMapAt(0).getInteger("SEGMENT_ID");
        // Adult 3 lacked segments 1 and 3.
        assertEquals(1, segmentId1.intValue());
        listSegmentId = listBoundDl.getDataMapAt(1).getDataList("LIST_SEGMENT_ID");
        boundId = listBoundDl.getDataMapAt(1).getInteger("BOUND_ID");
        assertEquals(1, boundId.intValue());
        listSegmentId = listBoundDl.getDataMapAt(1).getDataList("LIST_SEGMENT_ID");
        segmentId1 = listSegmentId.getDataMapAt(0).getInteger("SEGMENT_ID");
        assertEquals(3, segmentId1.intValue());
        discountInfoDm = adt3WebOptions.getDataMap("DISCOUNT_INFO");
        listPtcInfoDl = discountInfoDm.getDataMap("PTC_INFO").getDataList("LIST_PTC");
        assertEquals(1, listPtcInfoDl.getElementCount());
        assertEquals("ADT", listPtcInfoDl.getFirstDataMap().getString("CODE"));
        listTravellerIdDl = adt3WebOptions.getDataList("LIST_TRAVELLER_ID");
        assertEquals(3, listTravellerIdDl.getFirstDataMap().getInteger("TRAVELLER_ID").intValue());
    }
    
    /*
     * Test method for 'com.dalrotia.ocg.standard.business.farecommon.ticketchanger.utils.TicketChangerUtility.requestWebDiscountForAdultPax(DataMap, boolean, TravellerGroup)'
     */
    @Test
    public void testRequestWebDiscountForAdultPaxPartialOverrideItin(){
    	//	Itin mode
    	DataMap fareInput = new DataMap();
    	fareInput.put("PRICING_TYPE", "I");
        DataList listItineraryDl = buildListItineraryDataList(2,2);
        fareInput.put("LIST_ITINERARY", listItineraryDl);
        DataList listElementUpdateDl = buildListElementUpdate("C","C");
        fareInput.put("LIST_ELEMENT_UPDATE", listElementUpdateDl);
        TravellerGroup travellerGroup = populateTravellerGroup(3,2,2);
        //	create traveller options without bounds for this itinerary context and provide them to fare input:
        //	  ADT 1, CHD 4 and INF 1.
        int[] travellerIdsWithPtc = {1,4,1};
        // Entries for adult 1, child 4 and INF 1, none with segments.
        boolean[] infantIndicators = {false,false,true};
        boolean[][][] segmentMap = {{{false,false},{false,false}},{{false,false},{false,false}},{{false,false},{false,false}}};
        DataList listTravellerPricingOptionsDl = buildListTravellerPricingSegmentOptions(travellerIdsWithPtc,infantIndicators,segmentMap, false);
        DataMap listPricingOptionsDm = new DataMap();
		listPricingOptionsDm.put("LIST_TRAVELLER_PRICING_OPTIONS", listTravellerPricingOptionsDl);
		DataList listPricingOptionsDl = new DataList();
		listPricingOptionsDl.add(listPricingOptionsDm);
        fareInput.put("LIST_PRICING_OPTIONS", listPricingOptionsDl);
        assertTrue(fareInput.isThere("LIST_PRICING_OPTIONS"));
        // Three pre-built entries before the call.
        assertEquals(3, listTravellerPricingOptionsDl.getElementCount());
        //	web discount request
        TicketChangerUtility.requestWebDiscountForAdultPax(fareInput, false, travellerGroup);
        // Two entries are appended for adults 2 and 3; adult 1 already has one, so 3 + 2 = 5.
        assertEquals(5, listTravellerPricingOptionsDl.getElementCount());
        assertTrue(fareInput.isThere("LIST_PRICING_OPTIONS"));
        listPricingOptionsDl = fareInput.getDataList("LIST_PRICING_OPTIONS");
        assertFalse(listPricingOptionsDl.isEmpty());
        listPricingOptionsDm = listPricingOptionsDl.getFirstDataMap();
        assertTrue(listPricingOptionsDm.isThere("LIST_TRAVELLER_PRICING_OPTIONS"));
        assertFalse(listPricingOptionsDm.isThere("LIST_TRAVELLER_SEGMENT_OPTIONS_ATC"));
        listTravellerPricingOptionsDl = listPricingOptionsDm.getDataList("LIST_TRAVELLER_PRICING_OPTIONS");
        //	check web options
        DataMap adt2WebOptions = listTravellerPricingOptionsDl.getDataMapAt(3);
        // Indices 3 and 4 hold the appended entries.
        DataMap adt3WebOptions = listTravellerPricingOptionsDl.getDataMapAt(4);
        //	check adt2 web options
        assertFalse(adt2WebOptions.isThere("LIST_BOUND"));
        // Web entries in itinerary mode have no LIST_BOUND, only the ADT PTC and the traveller id.
        DataMap discountInfoDm = adt2WebOptions.getDataMap("DISCOUNT_INFO");
        DataList listPtcInfoDl = discountInfoDm.getDataMap("PTC_INFO").getDataList("LIST_PTC");
        assertEquals(1, listPtcInfoDl.getElementCount());
        assertEquals("ADT", listPtcInfoDl.getFirstDataMap().getString("CODE"));
        DataList listTravellerIdDl = adt2WebOptions.getDataList("LIST_TRAVELLER_ID");
        assertEquals(2, listTravellerIdDl.getFirstDataMap().getInteger("TRAVELLER_ID").intValue());
        //	check adt3 web options
        assertFalse(adt3WebOptions.isThere("LIST_BOUND"));
        discountInfoDm = adt3WebOptions.getDataMap("DISCOUNT_INFO");
        listPtcInfoDl = discountInfoDm.getDataMap("PTC_INFO").getDataList("LIST_PTC");
        assertEquals(1, listPtcInfoDl.getElementCount());
        assertEquals("ADT", listPtcInfoDl.getFirstDataMap().getString("CODE"));
        listTravellerIdDl = adt3WebOptions.getDataList("LIST_TRAVELLER_ID");
        assertEquals(3, listTravellerIdDl.getFirstDataMap().getInteger("TRAVELLER_ID").intValue());
    }
    
    /*
     * Test method for 'com.dalrotia.ocg.standard.business.farecommon.ticketchanger.utils.TicketChangerUtility.getNonInfantTravellerListBoundAssociation(int, DataList)'
     */
    @Test
    public void testGetNonInfantTravellerListBoundAssociation(){
    	//	INF 1 on the inbound segments, CHD 4 on segments 1 and 2, ADT 1 on segments 0 and 3; no bound ids.
        int[] travellerIdsWithPtc = {1,4,1};
        // Helper coverage: INF 1 on 2 and 3, child 4 on 1 and 2, adult 1 on 0 and 3; useBoundId is
        // false, so no BOUND_ID is written.
        boolean[] infantIndicators = {true,false,false};
        boolean[][][] segmentMap = {{{false,false},{true,true}},{{false,true},{true,false}},{{true,false},{false,true}}};
        DataList listTravellerPricingOptions = buildListTravellerPricingSegmentOptions(travellerIdsWithPtc,infantIndicators,segmentMap, false);
		// Without BOUND_ID all of a traveller's segments are merged into one Bound, so child 4
		// gets [1, 2].
		List<Bound> childBoundAssociation = TicketChangerUtility.getNonInfantTravellerListBoundAssociation(4, listTravellerPricingOptions);
        assertEquals(1, childBoundAssociation.size());
		Bound childBound = childBoundAssociation.get(0);
        assertEquals(2, childBound.getSegmentList().size());
        assertEquals(1,childBound.getSegmentList().get(0).intValue());
        assertEquals(2,childBound.getSegmentList().get(1).intValue());
		// Adult 1 gets 0 and 3 from its own entry; the infant entry sharing id 1 contributes
		// nothing.
		List<Bound> adultBoundAssociation = TicketChangerUtility.getNonInfantTravellerListBoundAssociation(1, listTravellerPricingOptions);
        assertEquals(1, adultBoundAssociation.size());
		Bound adultBound = adultBoundAssociation.get(0);
        assertEquals(2, adultBound.getSegmentList().size());
        assertEquals(0,adultBound.getSegmentList().get(0).intValue());
        assertEquals(3,adultBound.getSegmentList().get(1).intValue());
        //	Same options with bound ids
        listTravellerPricingOptions = buildListTravellerPricingSegmentOptions(travellerIdsWithPtc,infantIndicators,segmentMap, true);
		// With BOUND_ID the segments split per bound: child 4 gets bound 0 with [1] and bound 1
		// with [2].
		childBoundAssociation = TicketChangerUtility.getNonInfantTravellerListBoundAssociation(4, listTravellerPricingOptions);
        assertEquals(2, childBoundAssociation.size());
        assertEquals(0,childBoundAssociation.get(0).getBoundId());
        assertEquals(1, childBoundAssociation.get(0).getSegmentList().size());
        assertEquals(1,childBoundAssociation.get(0).getSegmentList().get(0).intValue());
        assertEquals(1,childBoundAssociation.get(1).getBoundId());
        assertEquals(1, childBoundAssociation.get(1).getSegmentList().size());
        assertEquals(2,childBoundAssociation.get(1).getSegmentList().get(0).intValue());
		adultBoundAssociation = TicketChangerUtility.getNonInfantTravellerListBoundAssociation(1, listTravellerPricingOptions);
        assertEquals(2, adultBoundAssociation.size());
        assertEquals(0,adultBoundAssociation.get(0).getBoundId());
        assertEquals(1, adultBoundAssociation.get(0).getSegmentList().size());
        assertEquals(0,adultBoundAssociation.get(0).getSegmentList().get(0).intValue());
        assertEquals(1,adultBoundAssociation.get(1).getBoundId());
        assertEquals(1, adultBoundAssociation.get(1).getSegmentList().size());
        assertEquals(3,adultBoundAssociation.get(1).getSegmentList().get(0).intValue());
        //	Single bound: ADT 1 on segments 0 and 1, CHD 4 on segment 0, ADT 3 on segment 1, ADT 2 without any segment.
        travellerIdsWithPtc = new int[]{1,4,3,2};
        // One bound of two segments per traveller, so the ids are 0 and 1.
        infantIndicators = new boolean[]{false,false,false,false};
        segmentMap = new boolean[][][]{{{true,true}},{{true,false}},{{false,true}},{{false,false}}};
        listTravellerPricingOptions = buildListTravellerPricingSegmentOptions(travellerIdsWithPtc,infantIndicators,segmentMap, false);
        adultBoundAssociation = TicketChangerUtility.getNonInfantTravellerListBoundAssociation(1, listTravellerPricingOptions);
        assertEquals(1, adultBoundAssociation.size());
		adultBound = adultBoundAssociation.get(0);
        assertEquals(2, adultBound.getSegmentList().size());
        assertEquals(0,adultBound.getSegmentList().get(0).intValue());
        assertEquals(1,adultBound.getSegmentList().get(1).intValue());
        childBoundAssociation = TicketChangerUtility.getNonInfantTravellerListBoundAssociation(4, listTravellerPricingOptions);
        assertEquals(1, childBoundAssociation.size());
        childBound = childBoundAssociation.get(0);
        assertEquals(1, childBound.getSegmentList().size());
        assertEquals(0,childBound.getSegmentList().get(0).intValue());
        adultBoundAssociation = TicketChangerUtility.getNonInfantTravellerListBoundAssociation(3, listTravellerPricingOptions);
        assertEquals(1, adultBoundAssociation.size());
		adultBound = adultBoundAssociation.get(0);
        assertEquals(1, adultBound.getSegmentList().size());
        assertEquals(1,adultBound.getSegmentList().get(0).intValue());
        // Adult 2's entry has no LIST_BOUND because the helper omits it when no segment is set;
        // the catch prints a message on NullPointerException and the test goes on.
        try{//	ADT 2 options have no LIST_BOUND
            adultBoundAssociation = TicketChangerUtility.getNonInfantTravellerListBoundAssociation(2, listTravellerPricingOptions);
        }
        catch(NullPointerException npe){
        	System.out.println("Expected NullPointerException caught. There is no LIST_BOUND structure for this traveller.");
        }
        //	Same options with bound ids
        listTravellerPricingOptions = buildListTravellerPricingSegmentOptions(travellerIdsWithPtc,infantIndicators,segmentMap, true);
        // The same cases with BOUND_ID; a single bound gives the same single-Bound results.
        adultBoundAssociation = TicketChangerUtility.getNonInfantTravellerListBoundAssociation(1, listTravellerPricingOptions);
        assertEquals(1, adultBoundAssociation.size());
		adultBound = adultBoundAssociation.get(0);
        assertEquals(2, adultBound.getSegmentList().size());
        assertEquals(0,adultBound.getSegmentList().get(0).intValue());
        assertEquals(1,adultBound.getSegmentList().get(1).intValue());
        childBoundAssociation = TicketChangerUtility.getNonInfantTravellerListBoundAssociation(4, listTravellerPricingOptions);
        assertEquals(1, childBoundAssociation.size());
        childBound = childBoundAssociation.get(0);
        assertEquals(1, childBound.getSegmentList().size());
        assertEquals(0,childBound.getSegmentList().get(0).intValue());
        adultBoundAssociation = TicketChangerUtility.getNonInfantTravellerListBoundAssociation(3, listTravellerPricingOptions);
        assertEquals(1, adultBoundAssociation.size());
		adultBound = adultBoundAssociation.get(0);
        assertEquals(1, adultBound.getSegmentList().size());
        assertEquals(1,adultBound.getSegmentList().get(0).intValue());
        try{//	ADT 2 options have no LIST_BOUND
            adultBoundAssociation = TicketChangerUtility.getNonInfantTravellerListBoundAssociation(2, listTravellerPricingOptions);
        }
        catch(NullPointerException npe){
        	System.out.println("Expected NullPointerException caught. There is no LIST_BOUND structure for this traveller.");
        }
    }
    
    @Test
    public void testGetDifferenceBoundAssociationNullEmpty() {
       // Covers the null and empty inputs of getDifferenceBoundAssociation before any segment is
       // compared.
       List<Bound> changedBounds = new ArrayList<Bound>();
       List<Bound> inputBounds = new ArrayList<Bound>();
       // Null comes back when either list is null, and also when changedBounds is empty.
       assertNull(TicketChangerUtility.getDifferenceBoundAssociation(null, null));
       assertNull(TicketChangerUtility.getDifferenceBoundAssociation(changedBounds, null));
       assertNull(TicketChangerUtility.getDifferenceBoundAssociation(null, inputBounds));
       assertNull(TicketChangerUtility.getDifferenceBoundAssociation(changedBounds, inputBounds));
       Bound changedBound1 = new Bound(0);
       changedBounds.add(changedBound1);
       // A non-empty changed list against an empty input list comes back equal to changedBounds,
       // whether or not its bound holds segments.
       assertEquals(changedBounds, TicketChangerUtility.getDifferenceBoundAssociation(changedBounds, inputBounds));
       changedBound1.addSegment(Integer.valueOf(0));
       assertEquals(changedBounds, TicketChangerUtility.getDifferenceBoundAssociation(changedBounds, inputBounds));
    }
    
    @Test
    public void testGetDifferenceBoundAssociation() {
       // Each step adds a Bound to one side and checks what is left of changedBounds once segments
       // found in inputBounds under the same bound id are removed.
       List<Bound> changedBounds = new ArrayList<Bound>();
       List<Bound> inputBounds = new ArrayList<Bound>();
       Bound changedBound1 = new Bound(0);
       changedBounds.add(changedBound1);
       changedBound1.addSegment(Integer.valueOf(0));
       Bound inputBound1 = new Bound(1);
       inputBounds.add(inputBound1);
       inputBound1.addSegment(Integer.valueOf(2));
       // changed {0:[0]} against input {1:[2]}: the bound ids differ, so 0:[0] survives.
       List<Bound> result = TicketChangerUtility.getDifferenceBoundAssociation(changedBounds, inputBounds);
       assertNotNull(result);
       assertFalse(result.isEmpty());
       assertEquals(1, result.size());
       assertEquals(0, result.get(0).getBoundId());
       assertEquals(1, result.get(0).getSegmentList().size());
       assertEquals(0, result.get(0).getSegmentList().get(0).intValue());
       Bound changedBound2 = new Bound(1);
       changedBounds.add(changedBound2);
       changedBound2.addSegment(Integer.valueOf(3));
       // Adding changed {1:[3]}: input 1:[2] lacks segment 3, so both changed bounds survive.
       result = TicketChangerUtility.getDifferenceBoundAssociation(changedBounds, inputBounds);
       assertNotNull(result);
       assertFalse(result.isEmpty());
       assertEquals(2, result.size());
       assertEquals(0, result.get(0).getBoundId());
       assertEquals(1, result.get(0).getSegmentList().size());
       assertEquals(0, result.get(0).getSegmentList().get(0).intValue());
       assertEquals(1, result.get(1).getBoundId());
       assertEquals(1, result.get(1).getSegmentList().size());
       assertEquals(3, result.get(1).getSegmentList().get(0).intValue());

       Bound inputBound2 = new Bound(0);
       inputBounds.add(inputBound2);
       inputBound2.addSegment(Integer.valueOf(0));
       // Input {0:[0]} removes the first changed bound, leaving 1:[3].
       result = TicketChangerUtility.getDifferenceBoundAssociation(changedBounds, inputBounds);
       assertNotNull(result);
       assertFalse(result.isEmpty());
       assertEquals(1, result.size());
       assertEquals(1, result.get(0).getBoundId());
       assertEquals(1, result.get(0).getSegmentList().size());
       assertEquals(3, result.get(0).getSegmentList().get(0).intValue());
       
       Bound inputBound3 = new Bound(1);
       inputBounds.add(inputBound3);
       inputBound3.addSegment(Integer.valueOf(3));
       // Input {1:[3]} removes the rest; the result is an empty list, not null.
       result = TicketChangerUtility.getDifferenceBoundAssociation(changedBounds, inputBounds);
       assertNotNull(result);
       assertTrue(result.isEmpty());
       
       Bound changedBound3 = new Bound(0);
       changedBounds.add(changedBound3);
       changedBound3.addSegment(Integer.valueOf(1));
       // A second changed Bound with id 0 holding segment 1 is not covered, so 0:[1] is returned.
       result = TicketChangerUtility.getDifferenceBoundAssociation(changedBounds, inputBounds);
       assertNotNull(result);
       assertFalse(result.isEmpty());
       assertEquals(1, result.size());
       assertEquals(0, result.get(0).getBoundId());
       assertEquals(1, result.get(0).getSegmentList().size());
       assertEquals(1, result.get(0).getSegmentList().get(0).intValue());

       Bound inputBound4 = new Bound(0);
       inputBounds.add(inputBound4);
       inputBound4.addSegment(Integer.valueOf(1));
       // Input {0:[1]} covers it, and the result is empty again.
       result = TicketChangerUtility.getDifferenceBoundAssociation(changedBounds, inputBounds);
       assertNotNull(result);
       assertTrue(result.isEmpty());

       Bound changedBound4 = new Bound(1);
       changedBounds.add(changedBound4);
       changedBound4.addSegment(Integer.valueOf(2));
       // Changed {1:[2]} is covered by inputBound1, which holds {1:[2]}, so the result stays
       // empty.
       result = TicketChangerUtility.getDifferenceBoundAssociation(changedBounds, inputBounds);
       assertNotNull(result);
       assertTrue(result.isEmpty());
    
       inputBounds.remove(inputBound3);
       inputBounds.remove(inputBound1);
       // Dropping inputs 1:[3] and 1:[2] uncovers both changed bounds with id 1; they come back
       // merged into one Bound 1 with segments 2 and 3 in ascending order.
       result = TicketChangerUtility.getDifferenceBoundAssociation(changedBounds, inputBounds);
       assertNotNull(result);
       assertFalse(result.isEmpty());
       assertEquals(1, result.size());
       assertEquals(1, result.get(0).getBoundId());
       assertEquals(2, result.get(0).getSegmentList().size());
       assertEquals(2, result.get(0).getSegmentList().get(0).intValue());
       assertEquals(3, result.get(0).getSegmentList().get(1).intValue());
       
    }
    
    /**
     * Test for method {@link TicketChangerUtility#buildRequestWebDiscountDataMap()};
     */
    @Test
    public void testBuildRequestWebDiscountDataMap(){
    	// Expected shape: PTC_INFO holding LIST_PTC with the single code ADT, the same shape the
    	// web discount entries above carry under DISCOUNT_INFO.
    	DataMap discountInfoDm = TicketChangerUtility.buildRequestWebDiscountDataMap();
    	//	assertion for PTC Info
    	DataMap ptcInfoDm = discountInfoDm.getDataMap("PTC_INFO");
    	assertNotNull(ptcInfoDm);
    	//	assertion for LIST PTC
    	DataList listPtcDl = ptcInfoDm.getDataList("LIST_PTC");
    	assertNotNull(listPtcDl);
    	assertEquals(1, listPtcDl.getElementCount());
    	assertEquals("ADT", listPtcDl.getFirstDataMap().getString("CODE"));
    	
    }

//	===========================
//				Helpers
//	===========================
    
	private DataList buildListItineraryDataList(int nbOfBounds, int nbOfSegments){
		// Builds nbOfBounds itinerary elements of nbOfSegments segments each; e.g. (2,2) gives
		// item 1 with segments 0, 1 and item 2 with segments 2, 3.
		DataList listItineraryDl = new DataList();
		// The counter is shared across bounds, so segment ids never restart at 0 for a new bound.
		int segmentID = 0;
		for(int i = 0; i < nbOfBounds; i++){
			DataMap itineraryDm = new DataMap();
			DataMap elementDm = new DataMap();
			// ITEM_ID starts at 1, matching the ITEM_IDs written by buildListElementUpdate.
			elementDm.put("ITEM_ID", i+1);
			DataList listSegmentDm = new DataList();
			elementDm.put("LIST_SEGMENT", listSegmentDm);
			for(int j = 0; j < nbOfSegments; j++){
				DataMap segmentIdDm = new DataMap();
				segmentIdDm.put("SEGMENT_ID", segmentID);
				listSegmentDm.add(segmentIdDm);
				segmentID++;
			}
			itineraryDm.put("ELEMENT", elementDm);
			listItineraryDl.add(itineraryDm);
		}
		return listItineraryDl;
	}
	
	/**
	 * One element update per TYPE, with ITEM_ID taken from the position: types C, KF give item 1
	 * typed C and item 2 typed KF.
	 */
	private DataList buildListElementUpdate(String...types){
		DataList listElementUpdateDl = new DataList(types.length);
		for(int i = 0; i < types.length; i++){
			DataMap elementUpdate = new DataMap();
			elementUpdate.put("ITEM_ID", i+1);
			elementUpdate.put("TYPE", types[i]);
			listElementUpdateDl.add(elementUpdate);
		}
		return listElementUpdateDl;
	}

	/**
	 * ITEM_ID only and no TYPE, used by the schedule-driven tests; int literals such as 1 box to
	 * Integer and resolve to this overload, as they cannot match String.
	 */
	private DataList buildListElementUpdate(Integer...itemIds){
		DataList listElementUpdateDl = new DataList(itemIds.length);
		for(int i = 0; i < itemIds.length; i++){
			DataMap elementUpdate = new DataMap();
			elementUpdate.put("ITEM_ID", itemIds[i]);
			listElementUpdateDl.add(elementUpdate);
		}
		return listElementUpdateDl;
	}

	/**
	 * Builds the group ADT 1, CHD 2, INF 1 and appends PTC entries to the caller's list: four on
	 * bound 0 when nbOfBounds is 1 or more, three more on bound 1 when it is 2 or more. The list
	 * is only touched above 0, so callers pass null with 0.
	 */
	private TravellerGroup populateListTravellerSegmentPTC(List<TravellerSegmentPTCDiscount> listTravellerSegmentPTC, int nbOfBounds){
		//	The TRAVELLER_ids are ADT:1, CHD:2 and INF:1.
		TravellerGroup travellerGroup = populateTravellerGroup(1, 1, 1);
		// Id 2 is the child; the infant is fetched through getInfant with its adult's id 1.
		Traveller traveller1 = travellerGroup.getTravellerById(1);
		Traveller traveller2 = travellerGroup.getTravellerById(2);
		Traveller traveller3 = travellerGroup.getInfant(1);
		// The mapping is shared for all the TravellerSegmentPTCDiscountMapping, since Maps are reference type
		Map<String,String> boundSegmentMapping = new HashMap<String, String>();
		//	For Bound 1 => Segment 1, Segment 2
		if(nbOfBounds > 0) {
			// Four bound 0 entries: adult 1 twice (segments 1 and 2 in separate entries), child 2
			// and infant 1.
			TravellerSegmentPTCDiscount ptc1 = new TravellerSegmentPTCDiscount(traveller1);
			ptc1.setBoundSegmentMapping(boundSegmentMapping);
			TravellerSegmentPTCDiscount ptc1_1 = new TravellerSegmentPTCDiscount(traveller1);
			ptc1_1.setBoundSegmentMapping(boundSegmentMapping);
			TravellerSegmentPTCDiscount ptc2 = new TravellerSegmentPTCDiscount(traveller2);
			ptc2.setBoundSegmentMapping(boundSegmentMapping);
			TravellerSegmentPTCDiscount ptc3 = new TravellerSegmentPTCDiscount(traveller3);
			ptc3.setBoundSegmentMapping(boundSegmentMapping);
			// Each segment is added to its Bound both as an Integer id and as a Segment carrying
			// the same id.
			Integer segment1Bound1 = new Integer(1);
			Segment seg1bnd1 = new Segment();
			seg1bnd1.setId(1);
			Integer segment2Bound1 = new Integer(2);
			Segment seg2bnd1 = new Segment();
			seg2bnd1.setId(2);
			//	Bound 1
			Bound bound1 = new Bound(0);
			bound1.addSegment(segment1Bound1);
			bound1.addSegment(seg1bnd1);
			// A second Bound also numbered 0, holding segment 2 only, used by the second adult 1
			// entry.
			Bound bound2 = new Bound(0);
			bound2.addSegment(segment2Bound1);
			bound2.addSegment(seg2bnd1);
			ptc1.addBound(bound1);
			ptc1.setIsThereBoundId(true);
			ptc1.addDiscount(new Discount(new CodeDescriptor("ZZ")));
			listTravellerSegmentPTC.add(ptc1);
			ptc1_1.addBound(bound2);
			ptc1_1.setIsThereBoundId(true);
			ptc1_1.addDiscount(new Discount(new CodeDescriptor("YTH")));
			listTravellerSegmentPTC.add(ptc1_1);
			// ptc1, ptc2 and ptc3 share the same bound1 object, so a change to it shows in all
			// three entries.
			ptc2.addBound(bound1);
			ptc2.setIsThereBoundId(true);
			ptc2.addDiscount(new Discount(new CodeDescriptor("STU")));
			listTravellerSegmentPTC.add(ptc2);
			ptc3.addBound(bound1);
			ptc3.setIsThereBoundId(true);
			ptc3.addDiscount(new Discount(new CodeDescriptor("DIS")));
			listTravellerSegmentPTC.add(ptc3);
			// Keys join bound id and segment id with a colon and hold null values; they are added
			// after the entries are built, yet the entries see them because the map is shared.
			boundSegmentMapping.put("0:1", null);
			boundSegmentMapping.put("0:2", null);
		}
		//	For Bound 2 => Segment 11, Segment 12
		if(nbOfBounds > 1) {
			TravellerSegmentPTCDiscount ptc4 = new TravellerSegmentPTCDiscount(traveller1);
			ptc4.setBoundSegmentMapping(boundSegmentMapping);
			TravellerSegmentPTCDiscount ptc5 = new TravellerSegmentPTCDiscount(traveller2);
			ptc5.setBoundSegmentMapping(boundSegmentMapping);
			TravellerSegmentPTCDiscount ptc6 = new TravellerSegmentPTCDiscount(traveller3);
			ptc6.setBoundSegmentMapping(boundSegmentMapping);
			Integer segment1Bound2 = new Integer(11);
			Segment seg1bnd2 = new Segment();
			seg1bnd2.setId(11);
			Integer segment2Bound2 = new Integer(12);
			Segment seg2bnd2 = new Segment();
			seg2bnd2.setId(12);
			//	Bound 2
			Bound bound2 = new Bound(1);
			// Bound 1 holds segments 11 and 12 and is shared by the three bound 1 entries.
			bound2.addSegment(segment1Bound2);
			bound2.addSegment(seg1bnd2);
			bound2.addSegment(segment2Bound2);
			bound2.addSegment(seg2bnd2);
			ptc4.addBound(bound2);
			ptc4.setIsThereBoundId(true);
			// Adult 1's bound 1 entry carries a CHD discount and child 2's carries EMI.
			ptc4.addDiscount(new Discount(new CodeDescriptor("CHD")));
			listTravellerSegmentPTC.add(ptc4);
			ptc5.addBound(bound2);
			ptc5.setIsThereBoundId(true);
			ptc5.addDiscount(new Discount(new CodeDescriptor("EMI")));
			listTravellerSegmentPTC.add(ptc5);
			ptc6.addBound(bound2);
			ptc6.setIsThereBoundId(true);
			// Infant 1's bound 1 entry gets no discount and requests the previously used PTC
			// instead.
			ptc6.setRequestPreviouslyUsedPTC(true);
			listTravellerSegmentPTC.add(ptc6);
			boundSegmentMapping.put("1:11", null);
			boundSegmentMapping.put("1:12", null);
		}
		return travellerGroup;
	}

	/**
	 * Wraps the ATC options built from the entries into LIST_PRICING_OPTIONS, a DataList with one
	 * map, and puts it on the request, replacing any list already stored there.
	 */
	private void populateListPricingOptions(List<TravellerSegmentPTCDiscount> listTravellerSegmentPTC,DataMap request){
		DataList listPricingOptionsDl = new DataList();
		DataMap listPricingOptionsDm = new DataMap();
		DataList travellerSegmentOptions = DataMapBuilderUtilities.buildListTravellerSegmentOptionsATC(listTravellerSegmentPTC, true);
		listPricingOptionsDm.put("LIST_TRAVELLER_SEGMENT_OPTIONS_ATC", travellerSegmentOptions);
		listPricingOptionsDl.add(listPricingOptionsDm);
		request.put("LIST_PRICING_OPTIONS", listPricingOptionsDl);
	}
	
	/**
	 * Adults get ids 1 to numOfADT, each infant reuses the id of the adult it is attached to, and
	 * children follow the adults; e.g. (3,2,2) gives adults 1 to 3, infants 1 and 2, children 4
	 * and 5.
	 */
	private TravellerGroup populateTravellerGroup(int numOfADT, int numOfCHD, int numOfINF){
		if(numOfINF > numOfADT){
			// fail throws, so no group is built when infants outnumber adults, since each infant
			// is attached to its own adult.
			fail("Number of INF cannot be greater than the number of ADT.");
		}
		TravellerGroup travellerGroup = new TravellerGroup();
		for(int i = 0; i < numOfADT; i++){
			Traveller adult = new NonInfant();
			adult.setType("ADT");
			adult.setTravellerId(i+1);
			travellerGroup.add(adult);
			// Each traveller gets its back reference to the group right after being added.
			adult.setTravellerGroup(travellerGroup);
			if(i < numOfINF){
				// The infant is constructed from its adult and the adult is linked back through
				// setInfant, so the link goes both ways.
				Traveller infant = new Infant((NonInfant)adult);
				infant.setType("INF");
				infant.setTravellerId(i+1);
				travellerGroup.add(infant);
				infant.setTravellerGroup(travellerGroup);
				((NonInfant)adult).setInfant((Infant)infant);
			}
		}
		for(int i = 0; i < numOfCHD; i++){
			Traveller child = new NonInfant();
			child.setType("CHD");
			// Child ids start right after the last adult id.
			child.setTravellerId(numOfADT+i+1);
			travellerGroup.add(child);
			child.setTravellerGroup(travellerGroup);
		}
		return travellerGroup;
	}
	
	/**
	 * Builds one options entry per traveller: boundSegments[i][b][s] true puts segment b times the
	 * segment count plus s into bound b of traveller i, and useBoundId adds BOUND_ID equal to the
	 * bound index.
	 */
	private DataList buildListTravellerPricingSegmentOptions(int[] travellerIds, boolean[] isInfant, boolean[][][] boundSegments, boolean useBoundId){
		// The three arrays must line up by traveller; a mismatch fails the test before any entry
		// is built.
		if(travellerIds.length != isInfant.length){
			fail("Traveller ID array and infant indicator array must have the same length.");
		}
		if(boundSegments.length != travellerIds.length){
			fail("Traveller ID array and bound segment array must have the same length.");
		}
		DataList listTravellerPricingOptionsDl = new DataList(travellerIds.length);
		for(int i = 0; i < travellerIds.length; i++){
			DataMap listTravellerIdDm = new DataMap();
			listTravellerIdDm.put("TRAVELLER_ID",travellerIds[i]);
			listTravellerIdDm.put("IS_INFANT",isInfant[i]);
			DataList listTravellerIdDl = new DataList();
			listTravellerIdDl.add(listTravellerIdDm);
			DataMap listTravellerPricingOptionsDmDataMap = new DataMap();
			listTravellerPricingOptionsDmDataMap.put("LIST_TRAVELLER_ID", listTravellerIdDl);
			DataList listBoundDl = new DataList();
			boolean[][] travellerSegmentMapping = boundSegments[i];
			for(int boundIndex = 0; boundIndex < travellerSegmentMapping.length; boundIndex++){
				boolean[] segments = travellerSegmentMapping[boundIndex];
				DataList listSegmentIdDl = new DataList();
				for(int segmentIndex = 0; segmentIndex < segments.length; segmentIndex++){
					if(segments[segmentIndex]){
						DataMap segmentIdDm = new DataMap();
						//	Segment ids are numbered consecutively across bounds
						segmentIdDm.put("SEGMENT_ID",boundIndex*segments.length+segmentIndex);
						listSegmentIdDl.add(segmentIdDm);
					}
				}
				// Bounds with no segment set are skipped, so a traveller covering only the inbound
				// gets a single LIST_BOUND entry.
				if(!listSegmentIdDl.isEmpty()){
					DataMap listBoundDm = new DataMap();
					listBoundDm.put("LIST_SEGMENT_ID", listSegmentIdDl);
					if(useBoundId){
						// The bound index is kept even when earlier bounds were skipped:
						// {{false,false},{true,true}} gives one entry with BOUND_ID 1 and segments
						// 2, 3.
						listBoundDm.put("BOUND_ID", boundIndex);
					}
					listBoundDl.add(listBoundDm);
				}
			}
			// With no segment at all LIST_BOUND is omitted, which the itinerary-style tests and
			// the NullPointerException case rely on.
			if(!listBoundDl.isEmpty()){
				listTravellerPricingOptionsDmDataMap.put("LIST_BOUND", listBoundDl);
			}
			listTravellerPricingOptionsDl.add(listTravellerPricingOptionsDmDataMap);
		}
		return listTravellerPricingOptionsDl;
	}
}
