/*
 * Checks that InformativePricingPNRCreateCommandImpl turns an informative pricing request into a
 * PNRCreateRQ data map of the expected shape. Each test picks inherited traveler and segment
 * fields, groups the segments into elements and sets pricing options. It builds the request with
 * the inherited buildInformativePricingRequest and hands it to buildAndCheckAPIRequest, which runs
 * the command and passes the result to checkRequest. checkRequest branches into traveler,
 * itinerary and pricing checks, and the flight and pricing-information checks run the base-class
 * assertions before adding their own. Expected values are read back from the same TravelerData,
 * SegmentData and PricingOptionData objects used as input, so input and expectation cannot drift
 * apart.
 */
package com.dalrotia.ocg.standard.access.mgds.fare;

import com.dalrotia.ocg.standard.access.interfaces.informativepricing.InformativePricingRequestInterface;
import com.dalrotia.ocg.standard.access.mgds.fare.util.PricingOptionData;
import com.dalrotia.ocg.standard.access.mgds.fare.util.SegmentData;
import com.dalrotia.ocg.standard.access.mgds.fare.util.TravelerData;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Test for class InformativePricingPNRCreateCommandImpl
 * 
 */
public class TestInformativePricingPNRCreateCommandImpl extends AbstractTestMGDSPriceCommand {

    /**
     * One-way case with a single adult who carries an infant, so checkSingleTravelerData also
     * asserts the Infant name elements.
     */
    public void testOW_directFlights_1ADT_1INF() throws Exception {

        // Build input and create test data...
        TravelerData[] travelers = {m_AdultTravelerWithInfant};
        // Each inner array is one element of the itinerary; here one element holds one segment, so
        // exactly one Flight element is expected.
        SegmentData[][] segmentsPerElement = {{m_segment_ADL_SYD}};
        
        // Request type codes are passed through unchanged and checked only by the base-class
        // pricing assertions.
        String passengerRequestTypes[] = {"NMM", "RF"};
        // The two nulls in the tenth and eleventh positions are where the fare-basis tests pass
        // their fareBases and asPrivates arrays.
        PricingOptionData pricingOptions = new PricingOptionData(m_gds, m_pcc, false, false, null, 
                passengerRequestTypes, Boolean.FALSE, null, new int[]{1}, null, null, "AUD", "ADL", "ADL");
        // False means the full request is expected, including CompletePNRElements with Traveler
        // and Itinerary data.
        boolean isSubsequentRequest = false;
        InformativePricingRequestInterface pricingRequest = buildInformativePricingRequest(travelers, segmentsPerElement, pricingOptions);
        buildAndCheckAPIRequest(pricingRequest, travelers, segmentsPerElement, pricingOptions, isSubsequentRequest);
    } 


    /**
     * One-way case with two adults and no infants, so two Traveler elements are expected in array
     * order.
     */
    public void testOW_connectingFlights_2ADTs() throws Exception {

        // Build input and create test data...
        TravelerData[] travelers = {m_AdultTravelerNoInfant1, m_AdultTravelerNoInfant2};
        // Both segments sit in one inner array, so they form one element and must appear as two
        // consecutive Flight elements.
        SegmentData[][] segmentsPerElement = {{m_segment_MEL_PER, m_segment_PER_SYD}};
        
        // Two request types are passed together, unlike the single-type tests.
        String passengerRequestTypes[] = {"NAP", "NMM"};
        // Unlike the first test, both leading boolean flags are true, a string is given in the
        // fifth position and Boolean.TRUE in the eighth.
        PricingOptionData pricingOptions = new PricingOptionData(m_gds, m_pcc, true, true, "3UFE", 
                passengerRequestTypes, Boolean.FALSE, Boolean.TRUE, new int[]{1,2}, null, null, "AUD", "MEL", "MEL");
        boolean isSubsequentRequest = false;
        InformativePricingRequestInterface pricingRequest = buildInformativePricingRequest(travelers, segmentsPerElement, pricingOptions);
        buildAndCheckAPIRequest(pricingRequest, travelers, segmentsPerElement, pricingOptions, isSubsequentRequest);
    } 


    /**
     * The adult with the infant comes first, so the Infant check runs on Traveler element 0 and is
     * skipped for element 1.
     */
    public void testRT_directFlights_2ADTs_1INF() throws Exception {

        // Build input and create test data...
        TravelerData[] travelers = {m_AdultTravelerWithInfant, m_AdultTravelerNoInfant1};
        // A round trip is written as two elements of one segment each; the flattened order SYD_PER
        // then PER_SYD is the order the Flight elements must follow.
        SegmentData[][] segmentsPerElement = {{m_segment_SYD_PER}, {m_segment_PER_SYD}};
        
        String passengerRequestTypes[] = {"NAP", "NPE"};
        PricingOptionData pricingOptions = new PricingOptionData(m_gds, m_pcc, true, true, null, 
                passengerRequestTypes, Boolean.FALSE, null, new int[]{1,2}, null, null, "AUD", "SYD", "SYD");
        boolean isSubsequentRequest = false;
        InformativePricingRequestInterface pricingRequest = buildInformativePricingRequest(travelers, segmentsPerElement, pricingOptions);
        buildAndCheckAPIRequest(pricingRequest, travelers, segmentsPerElement, pricingOptions, isSubsequentRequest);
    } 


    /**
     * Round trip with connections and explicit fare bases, the case in which
     * checkFaringByFareBasisData can be reached.
     */
    public void testRT_connectingFlights_1ADT_fareBasis() throws Exception {

        // Build input and create test data...
        TravelerData[] travelers = {m_AdultTravelerNoInfant1};
        // Two elements of two segments each flatten to four Flight elements in the order SYD_MEL,
        // MEL_PER, PER_ADL, ADL_SYD.
        SegmentData[][] segmentsPerElement = {{m_segment_SYD_MEL, m_segment_MEL_PER}, 
                                              {m_segment_PER_ADL, m_segment_ADL_SYD}};
        
        // A single request type is enough here; the test targets fare-basis grouping.
        String passengerRequestTypes[] = {"NAP"};
        // fareBases, asPrivates and the int array each have four entries, one per flattened
        // segment; the expected ClassifiedGroup contents are derived from these by
        // PricingOptionData.
        String fareBases[] = {"KIPOX", "KIPOX", "WIPOX", "HPOX"};
        // The first segment differs from the rest, so the same fare basis KIPOX appears with both
        // a false and a true flag.
        boolean asPrivates[] = {false, true, true, true};
        PricingOptionData pricingOptions = new PricingOptionData(m_gds, m_pcc, false, true, "FX375", 
                passengerRequestTypes, Boolean.FALSE, Boolean.TRUE, new int[]{1,2,3,4}, fareBases, asPrivates, "AUD", "SYD", "SYD");
        boolean isSubsequentRequest = false;
        InformativePricingRequestInterface pricingRequest = buildInformativePricingRequest(travelers, segmentsPerElement, pricingOptions);
        buildAndCheckAPIRequest(pricingRequest, travelers, segmentsPerElement, pricingOptions, isSubsequentRequest);
    } 
    
    
    /**
     * Three single-segment elements model a multi-destination trip, giving three Flight elements
     * and the int array {1, 2, 3}.
     */
    public void testMultiDest_directFlights_1ADT() throws Exception {

        // Build input and create test data...
        TravelerData[] travelers = {m_AdultTravelerNoInfant1};
        SegmentData[][] segmentsPerElement = {{m_segment_SYD_PER}, 
                                              {m_segment_PER_ADL}, 
                                              {m_segment_ADL_SYD}};
        
        // Request types here differ from the one-way and round-trip tests and are checked by the
        // base-class pricing assertions.
        String passengerRequestTypes[] = {"NMN", "NMX"};
        PricingOptionData pricingOptions = new PricingOptionData(m_gds, m_pcc, false, true, null, 
                passengerRequestTypes, Boolean.FALSE, null, new int[]{1, 2, 3}, null, null, "AUD", "SYD", "SYD");
        boolean isSubsequentRequest = false;
        InformativePricingRequestInterface pricingRequest = buildInformativePricingRequest(travelers, segmentsPerElement, pricingOptions);
        buildAndCheckAPIRequest(pricingRequest, travelers, segmentsPerElement, pricingOptions, isSubsequentRequest);
    } 


    /**
     * Three travelers and uneven elements combine with fare bases to test groups that span element
     * boundaries.
     */
    public void testMultiDest_connectingFlights_3ADTs_fareBasis() throws Exception {

        // Build input and create test data...
        TravelerData[] travelers = {m_AdultTravelerNoInfant1, m_AdultTravelerNoInfant2, m_AdultTravelerNoInfant3};
        // Elements of 1, 2 and 1 segments flatten to four flights: element 0 gives flight 0,
        // element 1 gives flights 1 and 2, element 2 gives flight 3.
        SegmentData[][] segmentsPerElement = {{m_segment_SYD_MEL}, 
                                              {m_segment_MEL_PER, m_segment_PER_ADL}, 
                                              {m_segment_ADL_SYD}};
        
        String passengerRequestTypes[] = {"RF"};
        // WIPOX repeats on three segments while the flags in asPrivates vary, so the expected
        // grouping depends on both arrays.
        String fareBases[] = {"KIPOX", "WIPOX", "WIPOX", "WIPOX"};
        boolean asPrivates[] = {true, false, false, true};
        // The currency and the last two city codes differ from the AUD-based tests, which makes
        // them compared values rather than defaults.
        PricingOptionData pricingOptions = new PricingOptionData(m_gds, m_pcc, true, false, null, 
                passengerRequestTypes, Boolean.FALSE, Boolean.TRUE, new int[]{1,2,3,4}, fareBases, asPrivates, "GBP", "LON", "PAR");
        boolean isSubsequentRequest = false;
        InformativePricingRequestInterface pricingRequest = buildInformativePricingRequest(travelers, segmentsPerElement, pricingOptions);
        buildAndCheckAPIRequest(pricingRequest, travelers, segmentsPerElement, pricingOptions, isSubsequentRequest);
    } 


    /**
     * Same inputs as a first request, but the command is built for a follow-up call.
     */
    public void testSubsequentRequest() throws Exception {

        // Build input and create test data...
        TravelerData[] travelers = {m_AdultTravelerNoInfant1};
        SegmentData[][] segmentsPerElement = {{m_segment_SYD_PER}};
        
        String passengerRequestTypes[] = {"NPE"};
        PricingOptionData pricingOptions = new PricingOptionData(m_gds, m_pcc, true, true, null, 
                passengerRequestTypes, Boolean.FALSE, null, new int[]{1}, null, null, "AUD", "SYD", "SYD");
        // True makes checkRequest assert that CompletePNRElements is absent, while EndTransaction
        // and pricing are still checked.
        boolean isSubsequentRequest = true;
        InformativePricingRequestInterface pricingRequest = buildInformativePricingRequest(travelers, segmentsPerElement, pricingOptions);
        buildAndCheckAPIRequest(pricingRequest, travelers, segmentsPerElement, pricingOptions, isSubsequentRequest);
    } 


    /**
     * Shared driver for every test: creates the command, builds the request data map and verifies
     * it against the inputs.
     */
    protected void buildAndCheckAPIRequest(InformativePricingRequestInterface pricingRequest, 
                                           TravelerData[] travelers, 
                                           SegmentData[][] segmentsPerElement, 
                                           PricingOptionData pricingOptions, 
                                           boolean isSubsequentRequest) throws Exception {

        // Create Informative Pricing Command, build request and check it
        InformativePricingPNRCreateCommandImpl informativePricingCommand = new InformativePricingPNRCreateCommandImpl(isSubsequentRequest);
        
        // m_verbHandler is inherited from the abstract base; the returned map is the whole
        // PNRCreateRQ structure checked below.
        DataMap requestDM = informativePricingCommand.buildRequest(pricingRequest,m_verbHandler);
        // Inverted flag: a first request must carry traveler and itinerary data, and a subsequent
        // one must not.
        boolean hasTravelerAndItineraryInfo = !isSubsequentRequest; // API version must not build Traveler or Itinerary data for subsequent requests
        checkRequest(requestDM, travelers, segmentsPerElement, pricingOptions, hasTravelerAndItineraryInfo);
    }
    
    
    /**
     * Runs the checks for one built request; EndTransaction and pricing are checked in both modes,
     * and traveler and itinerary data only when expected.
     */
    protected void checkRequest(DataMap requestDM, 
                                TravelerData[] travelers, 
                                SegmentData[][] segmentsPerElement, 
                                PricingOptionData pricingOptions,
                                boolean hasTravelerAndItineraryInfo) {
        
        // Check data elements (CompletePNRElements), if they are to be generated
        if (!hasTravelerAndItineraryInfo) {
            // PNRCreateRQ/CompletePNRElements must not be present in subsequent requests.
            assertFalse(requestDM.containsXPathKey("/PNRCreateRQ/CompletePNRElements"));
        }
        else {
            // Travelers and itinerary are checked only on this branch, since in subsequent
            // requests their parent element must be absent.
            checkTravelerData(requestDM, travelers);
            checkItineraryData(requestDM, segmentsPerElement);
        }
        
        // Check EndTransaction always has type "RD"
        assertEquals("RD", requestDM.getStringByXPath("/PNRCreateRQ/EndTransaction@TransactionType"));
        
        // Check Pricing input
        checkPricingData(requestDM, pricingOptions);

    }
    
    
    /**
      * Check input TravelerData against TravelerData elements in created API request
     */
    protected void checkTravelerData(DataMap requestDM, TravelerData[] travelers) {

        // Check number of Traveler data elements built (check1) and main elements (check2)
        DataList travelerElemDL = (DataList) requestDM.getByXPath("/PNRCreateRQ/CompletePNRElements/Traveler", false);
        // Counting before the loop makes a missing or short Traveler list fail on the size
        // assertion instead of on getDataMapAt.
        final int nbTravelerElem = getSafeDataListSize(travelerElemDL);
        assertEquals(travelers.length, nbTravelerElem);
        for (int trvlrIdx = 0; trvlrIdx < travelers.length; trvlrIdx++) {
            // Traveler element i is matched against travelers[i], so the request must keep the
            // input order.
            DataMap travelerElemDM = travelerElemDL.getDataMapAt(trvlrIdx);
            checkSingleTravelerData(travelerElemDM, travelers[trvlrIdx]);
        }
    }
    
    
    /**
      * Check input  TravelerData vs single Traveler element in created APIrequest
     */
    protected void checkSingleTravelerData(DataMap travelerElemDM, TravelerData travelerData) {
        
        // Check main Traveler data elements
        assertEquals(travelerData.getType(), travelerElemDM.getStringByXPath("@Type"));
        // The attribute is parsed with Integer.parseInt, so a non-numeric value throws and the
        // test errors rather than failing an assertion.
        assertEquals(travelerData.getAssociationId(), (Integer.parseInt(travelerElemDM.getStringByXPath("@AssociationID"))));
        assertEquals(travelerData.getLastName(), travelerElemDM.getStringByXPath("/TravelerName/Surname"));
        assertEquals(travelerData.getFirstName(), travelerElemDM.getStringByXPath("/TravelerName/GivenName"));
        
        // Check Infant data elements, if necessary
        if (travelerData.getHasInfant()) {
            // The infant's surname is expected to equal the adult's last name; only the given name
            // comes from separate infant data.
            assertEquals(travelerData.getLastName(), travelerElemDM.getStringByXPath("/Infant/Surname"));
            assertEquals(travelerData.getInfantFirstName(), travelerElemDM.getStringByXPath("/Infant/GivenName"));
        }
    }
    
    
    /**
      * Check input  SegmentData array vs segment element in created APIrequest
     */
    protected void checkItineraryData(DataMap requestDM, SegmentData[][] segmentsPerElement) {

        // Check number of Flight data elements built (check1) and main elements (check2)
        final int nbSegmentsAcrossAllElements = getNumberOfSegments(segmentsPerElement);
        // Flight elements are checked against the total across all elements, not per element,
        // because the request lists them flat.
        DataList flightElemDL = (DataList) requestDM.getByXPath("/PNRCreateRQ/CompletePNRElements/Itinerary/Flight", false);
        final int nbFlightElems = getSafeDataListSize(flightElemDL);
        assertEquals(nbSegmentsAcrossAllElements, nbFlightElems);
        // flightElemIdx is not reset per element, which maps the nested segment arrays onto the
        // flat Flight list in order.
        int flightElemIdx = 0;
        for (int elemIdx = 0; elemIdx < segmentsPerElement.length; elemIdx++) {
            for (int segIdx = 0; segIdx < segmentsPerElement[elemIdx].length; segIdx++) {
                DataMap flightElemDM = flightElemDL.getDataMapAt(flightElemIdx++);
                SegmentData segmentData = segmentsPerElement[elemIdx][segIdx];
                checkFlightData(flightElemDM, segmentData);
            }
        }
    }
    
    
    /**
      * Check input  SegmentData vs Flight data elements in created API request
       */
    @Override
    protected void checkFlightData(DataMap flightElemDM, SegmentData segmentData) {

        // Base-class flight assertions run first; this override only adds the carrier, association
        // and origin-destination checks.
        super.checkFlightData(flightElemDM, segmentData);
        
        // Check that Airline and Flight number are produced
        assertEquals(segmentData.getFlightNumber().toString(), flightElemDM.getStringByXPath("/Carrier/FlightNumber"));
        assertEquals(segmentData.getAirline(), flightElemDM.getStringByXPath("/Carrier/AirlineCode"));
        assertEquals(segmentData.getSegmentId(), (Integer.parseInt(flightElemDM.getStringByXPath("@AssociationID"))));
        
        // Check @OriginDestinationID is set if segment has siblings, and NOT set otherwise
        if (segmentData.getHasSiblings()) {
            // Only segments with siblings carry OriginDestinationID, which must equal their
            // associated element id.
            assertEquals(segmentData.getAssociatedElementId(), (Integer.parseInt(flightElemDM.getStringByXPath("@OriginDestinationID"))));
        }
        else {
            // A segment without siblings must have no OriginDestinationID attribute at all, not an
            // empty one.
            assertFalse(flightElemDM.containsXPathKey("@OriginDestinationID"));
        }
    }
    
    
    /**
      * Returns the number of SegmentData elements across all elements in a segment array.
       */
    private int getNumberOfSegments(SegmentData[][] segmentsPerElement) {
        
        // Sums the inner array lengths; for {{a}, {b, c}, {d}} this gives 1 + 2 + 1 = 4, and an
        // empty outer array gives 0.
        int segmentCounter = 0;
        for (int elemIdx = 0; elemIdx < segmentsPerElement.length; elemIdx++) {
            segmentCounter += segmentsPerElement[elemIdx].length;
        }
        return segmentCounter;
    }
    
    
    /**
      * Check input PricingOptionData vs created API request
       */
    protected void checkPricingData(DataMap requestDM, PricingOptionData pricingOptions) {
        
        // Informative price generates 1 SaleInfo and 1 PricingInfo
        assertTrue(requestDM.containsXPathKey("/PNRCreateRQ/SaleInfo"));
        // The containsXPathKey check before the cast makes a missing SaleInfo fail as an
        // assertion.
        DataMap saleInfoElemDM = (DataMap) requestDM.getByXPath("/PNRCreateRQ/SaleInfo");
        checkSaleInformationData(saleInfoElemDM, pricingOptions);
        
        // TicketingInfo must be present; its content is not checked
        assertTrue(requestDM.containsXPathKey("/PNRCreateRQ/TicketingInfo"));
        DataMap ticketingInfoElemDM = (DataMap) requestDM.getByXPath("/PNRCreateRQ/TicketingInfo");
        
        assertTrue(requestDM.containsXPathKey("/PNRCreateRQ/PricingInfo"));
        // PricingInfo is fetched the same way and checked in the override below.
        DataMap pricingInfoElemDM = (DataMap) requestDM.getByXPath("/PNRCreateRQ/PricingInfo");
        checkPricingInformationData(pricingInfoElemDM, pricingOptions);
    }
    
    
    @Override
    protected void checkPricingInformationData(DataMap pricingInfoElemDM, PricingOptionData pricingOptions) {
        
        // Base assertions run first; the lines below check only attributes specific to informative
        // pricing.
        super.checkPricingInformationData(pricingInfoElemDM, pricingOptions);

        // Check Price flag (This is informative pricing)
        assertEquals("Y", pricingInfoElemDM.getStringByXPath("@Price"));
        
        // Check StorePrice and BestPricing, if required
        assertEquals(pricingOptions.getAPIStorePriceValue(), pricingInfoElemDM.getStringByXPath("@StorePrice"));
        // BestPricing is expected only when the option value is exactly "Y"; null or any other
        // value means the attribute must be absent.
        String bestBuy = pricingOptions.getAPIBestBuyValue(); 
        if (bestBuy != null && "Y".equals(bestBuy)) {
            assertEquals(bestBuy, pricingInfoElemDM.getStringByXPath("@BestPricing"));
        }
        else {
            assertFalse(pricingInfoElemDM.containsXPathKey("@BestPricing"));
        }

        // Fare-basis groups are checked only when the options report faring by fare basis;
        // otherwise ClassifiedFare is not inspected.
        if (pricingOptions.isFaringByFareBasis()) {
            checkFaringByFareBasisData(pricingInfoElemDM, pricingOptions);
        }
    }


    /**
     * Compares each expected faring group, as derived by PricingOptionData, with the
     * ClassifiedGroup at the same index in the request.
     */
    protected void checkFaringByFareBasisData(DataMap pricingInfoElemDM, PricingOptionData pricingOptions) {

        // Check number of FaringGroups (check by fare basis only)
        final int nbFaringGroupsExpected = pricingOptions.getNumberOfAPIFaringGroups();
        // Group count is asserted first, so the loop below can index ClassifiedGroup up to the
        // expected count.
        DataList classifiedGroupElemDL = (DataList) pricingInfoElemDM.getByXPath("/ClassifiedFare/ClassifiedGroup", false);
        final int nbFaringGroupsFound = getSafeDataListSize(classifiedGroupElemDL);
        assertEquals(nbFaringGroupsExpected, nbFaringGroupsFound);
        
        // Check the 3 important elements of each fareGroups: FareBasis, PCC, SegementRefIds
        for (int fgIdx = 0; fgIdx < nbFaringGroupsExpected; fgIdx++) {
            
            // Check /ClassifiedGroup/FareBasisCode
            final String fareBasisExpected = pricingOptions.getFareBasisForAPIFaringGroup(fgIdx);
            // The XPath index comes from the same zero-based counter used for the expected value,
            // so group order must match.
            final String fareBasisFound = pricingInfoElemDM.getStringByXPath("/ClassifiedFare/ClassifiedGroup[" + fgIdx + "]/FareBasisCode");
            assertEquals(fareBasisExpected, fareBasisFound);
            
            // Check /ClassifiedGroup/PseudoCityCode
            final String pccExpected = pricingOptions.getPCCForAPIFaringGroup(fgIdx);
            // Each group carries its own PseudoCityCode, compared with the value PricingOptionData
            // gives for that group.
            final String pccFound = pricingInfoElemDM.getStringByXPath("/ClassifiedFare/ClassifiedGroup[" + fgIdx + "]/PseudoCityCode");
            assertEquals(pccExpected, pccFound);

            // Check /ClassifiedGroup/SegmentIDRef
            final int nbSegmentIdsExpected = pricingOptions.getNumberOfSegmentIdsForAPIFaringGroup(fgIdx);
            // SegmentIDRef entries are counted per group before they are indexed, just as the
            // groups themselves are.
            DataList segmentIDRefElemDL = (DataList) pricingInfoElemDM.getByXPath("/ClassifiedFare/ClassifiedGroup[" + fgIdx + "]/SegmentIDRef", false);
            final int nbSegmentIdsFound = getSafeDataListSize(segmentIDRefElemDL);
            assertEquals(nbSegmentIdsExpected, nbSegmentIdsFound);
            for (int segIdIdx = 0; segIdIdx < nbSegmentIdsExpected; segIdIdx++) {
                final int segIdExpected = pricingOptions.getSegmentIdForAPIFaringGroup(fgIdx, segIdIdx);
                // Both the group and the reference are addressed by index, and the text is parsed
                // to an int for comparison with the expected segment id.
                final int segIdFound = Integer.parseInt(pricingInfoElemDM.getStringByXPath("/ClassifiedFare/ClassifiedGroup[" + fgIdx + "]/SegmentIDRef[" + segIdIdx +"]"));
                assertEquals(segIdExpected, segIdFound);
            }
        }
    }
}
