/*
 * Unit tests that run the FlightPrice request builder on hand-built pricing requests and check the
 * resulting DataMap element by element. Each test fixes travelers, segments grouped by
 * OriginDestination element, and positional pricing options. It turns them into a request with the
 * inherited buildInformativePricingRequest, then passes the same three inputs to
 * buildAndCheckAPIRequest. That method has FlightPriceCommandImpl build the request DataMap with
 * the inherited verb handler, and checkRequest then verifies travelers, itinerary and pricing in
 * that order. Traveler and segment fixtures, the GDS and PCC values, and the base flight and
 * pricing checks are inherited from AbstractTestMGDSPriceCommand.
 */
package com.dalrotia.ocg.standard.access.mgds.fare;

import com.dalrotia.ocg.standard.access.interfaces.informativepricing.InformativePricingRequestInterface;
import com.dalrotia.ocg.standard.access.mgds.fare.util.PricingOptionData;
import com.dalrotia.ocg.standard.access.mgds.fare.util.SegmentData;
import com.dalrotia.ocg.standard.access.mgds.fare.util.TravelerData;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Each test varies trip shape (one-way, round trip, multi-destination), direct versus connecting
 * segments, and traveler mix; the checking methods below are protected, and two of them override
 * superclass checks, extending them rather than replacing them.
 */
public class TestFlightPriceCommandImpl extends AbstractTestMGDSPriceCommand
{
    /**
     * Smallest case: one adult and one OriginDestination element holding a single flight, so one
     * TravelerInfo and one Flight element are expected.
     */
    public void testOW_directFlights_1ADT() throws Exception
    {
        TravelerData[] travelers = new TravelerData[] {
                m_AdultTravelerNoInfant1
        };
        
        // Each inner array becomes one OriginDestination element, and its length is the number of
        // Flight entries expected inside that element.
        SegmentData[][] segmentsPerElement = new SegmentData[][] {
                { m_segment_SYD_MEL },
        };
        
        // The options are positional; the same object is handed to both the request builder and
        // checkPricingData, so whatever the builder maps from it is compared against the same
        // values.
        PricingOptionData pricingOptions = new PricingOptionData(
                m_gds,
                m_pcc,
                true,
                false,
                null,
                new String[] {
                        "NR"
                },
                null,
                Boolean.TRUE,
                null,
                null,
                null,
                "AUD",
                "MEL",
                "MEL");
        
        // The checks never read this request object back; they compare the built DataMap directly
        // with the travelers, segments and options.
        InformativePricingRequestInterface pricingRequest = buildInformativePricingRequest(
                travelers,
                segmentsPerElement,
                pricingOptions);
        
        buildAndCheckAPIRequest(
                pricingRequest,
                travelers,
                segmentsPerElement,
                pricingOptions);
    }
    
    
    /**
     * Three adults and one element with two connecting flights: three TravelerInfo elements and
     * one OriginDestination holding two Flight entries.
     */
    public void testOW_connectingFlights_3ADTs() throws Exception
    {
        TravelerData[] travelers = new TravelerData[] {
                m_AdultTravelerNoInfant1,
                m_AdultTravelerNoInfant2,
                m_AdultTravelerNoInfant3
        };
        
        SegmentData[][] segmentsPerElement = new SegmentData[][] {
                { m_segment_SYD_MEL, m_segment_MEL_PER },
        };
        
        PricingOptionData pricingOptions = new PricingOptionData(
                m_gds,
                m_pcc,
                false,
                true,
                null,
                null,
                null,
                Boolean.FALSE,
                null,
                null,
                null,
                "AUD",
                "SYD",
                "SYD");
        
        InformativePricingRequestInterface pricingRequest = buildInformativePricingRequest(
                travelers,
                segmentsPerElement,
                pricingOptions);
        
        buildAndCheckAPIRequest(
                pricingRequest,
                travelers,
                segmentsPerElement,
                pricingOptions);
    }
    
    
    /**
     * The adult carries an infant, so two TravelerInfo elements are expected: the adult's type
     * followed by INF. Outbound and return are separate elements, giving two OriginDestination
     * elements of one Flight each.
     */
    public void testRT_directFlights_1ADT_1INF() throws Exception
    {
        TravelerData[] travelers = new TravelerData[] {
                m_AdultTravelerWithInfant
        };
        
        SegmentData[][] segmentsPerElement = new SegmentData[][] {
                { m_segment_SYD_PER },
                { m_segment_PER_SYD },
        };
        
        PricingOptionData pricingOptions = new PricingOptionData(
                m_gds,
                m_pcc,
                false,
                false,
                "3UFE",
                new String[] {
                        "NAP",
                        "NMN",
                        "NMX",
                        "NPE"
                },
                null,
                Boolean.TRUE,
                null,
                null,
                null,
                "AUD",
                "PER",
                "PER");
        
        InformativePricingRequestInterface pricingRequest = buildInformativePricingRequest(
                travelers,
                segmentsPerElement,
                pricingOptions);
        
        buildAndCheckAPIRequest(
                pricingRequest,
                travelers,
                segmentsPerElement,
                pricingOptions);
    }
            
    
    /**
     * Two elements of two flights each, so checkItineraryData walks four Flight entries in this
     * order: SYD-MEL, MEL-PER, PER-ADL, ADL-SYD.
     */
    public void testRT_connectingFlights_2ADTs() throws Exception
    {
        TravelerData[] travelers = new TravelerData[] {
                m_AdultTravelerNoInfant1,
                m_AdultTravelerNoInfant2
        };
        
        SegmentData[][] segmentsPerElement = new SegmentData[][] {
                { m_segment_SYD_MEL, m_segment_MEL_PER },
                { m_segment_PER_ADL, m_segment_ADL_SYD },
        };
        
        PricingOptionData pricingOptions = new PricingOptionData(
                m_gds,
                m_pcc,
                true,
                true,
                null,
                new String[] {
                        "NAP",
                        "NMN",
                        "NMX",
                        "RF"
                },
                null,
                Boolean.FALSE,
                null,
                null,
                null,
                "AUD",
                "SYD",
                "SYD");
        
        InformativePricingRequestInterface pricingRequest = buildInformativePricingRequest(
                travelers,
                segmentsPerElement,
                pricingOptions);
        
        buildAndCheckAPIRequest(
                pricingRequest,
                travelers,
                segmentsPerElement,
                pricingOptions);
    }
    

    /**
     * Three single-flight elements, one per leg, so three OriginDestination elements with one
     * Flight each are expected.
     */
    public void testMultiDest_directFlights_1ADT() throws Exception
    {
        TravelerData[] travelers = new TravelerData[] {
                m_AdultTravelerNoInfant1
        };
        
        SegmentData[][] segmentsPerElement = new SegmentData[][] {
                { m_segment_SYD_MEL },
                { m_segment_MEL_PER },
                { m_segment_PER_ADL },
        };
        
        PricingOptionData pricingOptions = new PricingOptionData(
                m_gds,
                m_pcc,
                true,
                true,
                "3XH5",
                new String[] {
                        "NMN",
                        "NMX",
                        "NPE"
                },
                null,
                Boolean.TRUE,
                null,
                null,
                null,
                "AUD",
                "SYD",
                "SYD");
        
        InformativePricingRequestInterface pricingRequest = buildInformativePricingRequest(
                travelers,
                segmentsPerElement,
                pricingOptions);
        
        buildAndCheckAPIRequest(
                pricingRequest,
                travelers,
                segmentsPerElement,
                pricingOptions);
    }

    
    /**
     * Mixed case: the first adult has an infant, so TravelerInfo should read adult type, INF,
     * adult type (three entries). The itinerary has one two-flight element, then two one-flight
     * elements, for four Flight entries in total; the options use GBP instead of AUD.
     */
    public void testMultiDest_connectingFlights_2ADTs_1INF() throws Exception
    {
        TravelerData[] travelers = new TravelerData[] {
                m_AdultTravelerWithInfant,
                m_AdultTravelerNoInfant1
        };
        
        SegmentData[][] segmentsPerElement = new SegmentData[][] {
                { m_segment_SYD_MEL, m_segment_MEL_PER },
                { m_segment_PER_ADL },
                { m_segment_ADL_SYD },
        };
        
        PricingOptionData pricingOptions = new PricingOptionData(
                m_gds,
                m_pcc,
                false,
                false,
                null,
                new String[] {
                        "NAP",
                        "NMN",
                        "NMX"
                },
                null,
                Boolean.FALSE,
                null,
                null,
                null,
                "GBP",
                "SYD",
                "SYD");
        
        InformativePricingRequestInterface pricingRequest = buildInformativePricingRequest(
                travelers,
                segmentsPerElement,
                pricingOptions);
        
        buildAndCheckAPIRequest(
                pricingRequest,
                travelers,
                segmentsPerElement,
                pricingOptions);
    }

    
    /**
     * Same shape as testOW_directFlights_1ADT, but on the PAR-NCE segment with EUR options.
     */
    public void testOW_directFlights_1ADT_PremiumEco() throws Exception
    {
        TravelerData[] travelers = new TravelerData[] {
                m_AdultTravelerNoInfant1
        };
        
        SegmentData[][] segmentsPerElement = new SegmentData[][] {
                { m_segment_PAR_NCE },
        };
        
        PricingOptionData pricingOptions = new PricingOptionData(
                m_gds,
                m_pcc,
                true,
                false,
                null,
                new String[] {
                        "NR"
                },
                null,
                Boolean.TRUE,
                null,
                null,
                null,
                "EUR",
                "PAR",
                "PAR");
        
        InformativePricingRequestInterface pricingRequest = buildInformativePricingRequest(
                travelers,
                segmentsPerElement,
                pricingOptions);
        
        buildAndCheckAPIRequest(
                pricingRequest,
                travelers,
                segmentsPerElement,
                pricingOptions);
    }
    

    public void testRT_directFlights_1ADT_PremiumEco() throws Exception
    {
        TravelerData[] travelers = new TravelerData[] {
                m_AdultTravelerNoInfant1
        };
        
        // Both directions sit in one inner array here, so a single OriginDestination with two
        // Flight entries is expected, unlike testRT_directFlights_1ADT_1INF, which splits outbound
        // and return into two elements.
        SegmentData[][] segmentsPerElement = new SegmentData[][] {
                { m_segment_PAR_NCE, m_segment_NCE_PAR },
        };
        
        PricingOptionData pricingOptions = new PricingOptionData(
                m_gds,
                m_pcc,
                true,
                false,
                null,
                new String[] {
                        "NR"
                },
                null,
                Boolean.TRUE,
                null,
                null,
                null,
                "EUR",
                "PAR",
                "PAR");
        
        InformativePricingRequestInterface pricingRequest = buildInformativePricingRequest(
                travelers,
                segmentsPerElement,
                pricingOptions);
        
        buildAndCheckAPIRequest(
                pricingRequest,
                travelers,
                segmentsPerElement,
                pricingOptions);
    }
    
    
    /**
     * Builds the request from the given pricing request, then check it against the given travelers,
     * flights segments and pricing options.
     * 
     * @param pricingRequest
     * @param travelers
     * @param segmentsPerElement
     * @param pricingOptions
     * 
     * @throws Exception
     */
    protected void buildAndCheckAPIRequest(
            InformativePricingRequestInterface pricingRequest,
            TravelerData[] travelers,
            SegmentData[][] segmentsPerElement,
            PricingOptionData pricingOptions)
    throws Exception
    {
        // Send it to the object that builds the requests
        FlightPriceCommandImpl flightPriceCommand = new FlightPriceCommandImpl();
        
        // A new command instance is made on each call, so nothing built for one test is carried
        // into the next.
        DataMap requestDM = flightPriceCommand.buildRequest(
                pricingRequest,
                m_verbHandler);
        
        // Check the request
        checkRequest(
                requestDM,
                travelers,
                segmentsPerElement,
                pricingOptions);
    }
    

    /**
     * Checks that the given request contains the traveler, itinerary and pricing data.
     * @param requestDM
     * @param travelers
     * @param segmentsPerElement
     * @param pricingOptions
     */
    protected void checkRequest(
            DataMap requestDM,
            TravelerData[] travelers,
            SegmentData[][] segmentsPerElement,
            PricingOptionData pricingOptions)
    {
        // The first failed assertion throws and stops the remaining checks, so a traveler mismatch
        // hides any itinerary or pricing problem.
        checkTravelerData(requestDM, travelers);
        checkItineraryData(requestDM, segmentsPerElement);
        checkPricingData(requestDM, pricingOptions);
    }
    

    /**
     * Checks the traveler data.
     * @param requestDM
     * @param travelers
     */
    protected void checkTravelerData(DataMap requestDM, TravelerData[] travelers)
    {
        // The expected count treats every infant as its own element; see
        // getTotalNumberOfTravelers.
        int nbNonInfantAndInfantTravelers = getTotalNumberOfTravelers(travelers); 
        
        // There should be as many traveler elements as there are travelers and infants...
        DataList travelerInfoElemDL = (DataList) requestDM.getByXPath("/FlightPriceRQ/TravelerInfo", false);
        int nbTravelerInfoElems = getSafeDataListSize(travelerInfoElemDL);
        
        // A count mismatch fails here, before the per-index loop below, so that loop only reads
        // indices that exist.
        assertEquals(nbNonInfantAndInfantTravelers, nbTravelerInfoElems);
        
        
        // Iterate (an infant element follows the element of its adult)
        int travelerInfoElemIdx = 0; 
        // travelerInfoElemIdx advances once per adult and once more per infant, so it can run
        // ahead of trvlrIdx. Example with [adult with infant, adult]: trvlrIdx 0 reads index 0 for
        // the type and index 1 for INF, then trvlrIdx 1 reads index 2.
        for (int trvlrIdx = 0; trvlrIdx < travelers.length; trvlrIdx++)
        {
            // Check the type
            String travelerType = travelers[trvlrIdx].getType();
            // The post-increment builds the path with the current index and then moves on, so the
            // infant check below reads the next element.
            assertEquals(travelerType, requestDM.getStringByXPath("/FlightPriceRQ/TravelerInfo[" + travelerInfoElemIdx++ + "]@Type"));
            
            // Deal with infant
            if (travelers[trvlrIdx].getHasInfant())
            {
                assertEquals("INF", requestDM.getStringByXPath("/FlightPriceRQ/TravelerInfo[" + travelerInfoElemIdx++ + "]@Type"));
            }
        }
    }

    /**
     * Returns the array length plus one for each traveler whose getHasInfant is true; for example,
     * two travelers with one infant give 3, and an empty array gives 0.
     */
    private int getTotalNumberOfTravelers(TravelerData[] travelers) {
        int travelerCount = travelers.length;
        for (int trvlrIdx = 0; trvlrIdx < travelers.length; trvlrIdx++)
        {
            if (travelers[trvlrIdx].getHasInfant())
            {
                travelerCount++;
            }
        }
        return travelerCount;
    }

    
    /**
     * Checks the itinerary data.
     * @param requestDM
     * @param segmentsPerElement
     */
    protected void checkItineraryData(DataMap requestDM, SegmentData[][] segmentsPerElement)
    {
        // Checks the number of OriginDestination elements
        DataList origDestElemDL = (DataList) requestDM.getByXPath("/FlightPriceRQ/OriginDestination", false);
        int nbOrigDestElems = getSafeDataListSize(origDestElemDL);
        // This is compared before the loops, so the getDataMapAt calls below only use indices
        // under the asserted size.
        assertEquals(segmentsPerElement.length, nbOrigDestElems);

        
        // Checks the number of segments per element
        for (int elemIdx = 0; elemIdx < segmentsPerElement.length; elemIdx++)
        {
            // Each OriginDestination entry is read as a map whose Flight child is taken as a list,
            // and its size must match that element's segment count.
            int nbFlightElems = origDestElemDL.getDataMapAt(elemIdx).getAsDataList("Flight").size();
            
            assertEquals(segmentsPerElement[elemIdx].length, nbFlightElems);
        }
        
        // Iterate over all flight elements in sequence, across the OriginDestination elements
        DataList flightElemDL = (DataList) requestDM.getByXPath("/FlightPriceRQ/OriginDestination/Flight", false);
        
        // Flights are then read from one flattened list across all elements, so flightElemIdx
        // keeps counting across element boundaries. With elements {SYD-MEL, MEL-PER} and {PER-ADL,
        // ADL-SYD}, indices 0-1 belong to the first element and 2-3 to the second.
        int flightElemIdx = 0;
        for (int elemIdx = 0; elemIdx < segmentsPerElement.length; elemIdx++)
        {
            for (int segIdx = 0; segIdx < segmentsPerElement[elemIdx].length; segIdx++)
            {
                DataMap flightElemDM = flightElemDL.getDataMapAt(flightElemIdx++);
                SegmentData segmentData = segmentsPerElement[elemIdx][segIdx];
    
                // This dispatches to the override below, which first applies the superclass flight
                // checks.
                checkFlightData(flightElemDM, segmentData);
            }
        }
    }

    
    /**
     * Checks that the given flight element data map contains the data of the given segment.
     * @param flightElemDM
     * @param segmentData
     */
    @Override
    protected void checkFlightData(DataMap flightElemDM, SegmentData segmentData)
    {
        // The superclass checks run first, then this override adds cabin, flight number and
        // airline. The flight number is compared through toString, so the expected text is exactly
        // that string form.
        super.checkFlightData(flightElemDM, segmentData);
        
        // Check the cabin
        assertEquals(
                segmentData.getAPICabin(),
                flightElemDM.getStringByXPath("/Cabin"));
        
        // Check the flight number
        assertEquals(
                segmentData.getFlightNumber().toString(),
                flightElemDM.getStringByXPath("/FlightNumber"));
        
        // Check the airline code
        assertEquals(
                segmentData.getAirline(),
                flightElemDM.getStringByXPath("/AirlineCode"));
    }

    
    /**
     * Checks that the data map contains the pricing data.
     * @param requestDM
     * @param pricingOptions
     */
    protected void checkPricingData(DataMap requestDM, PricingOptionData pricingOptions)
    {
        // Check the sale information data...
        assertTrue(requestDM.containsXPathKey("/FlightPriceRQ/SaleInfo"));
        // The cast assumes SaleInfo is a single map, not a list; the inherited
        // checkSaleInformationData gets the same options that built the request.
        DataMap saleInfoElemDM = (DataMap) requestDM.getByXPath("/FlightPriceRQ/SaleInfo");
        checkSaleInformationData(saleInfoElemDM, pricingOptions);
        
        
        // Check the ticketing information element is present
        assertTrue(requestDM.containsXPathKey("/FlightPriceRQ/TicketingInfo"));
        DataMap ticketingInfoElemDM = (DataMap) requestDM.getByXPath("/FlightPriceRQ/TicketingInfo");
        
        
        // Check the pricing information data
        assertTrue(requestDM.containsXPathKey("/FlightPriceRQ/PricingInfo"));
        // PricingInfo is likewise cast to a single map before it is checked.
        DataMap pricingInfoElemDM = (DataMap) requestDM.getByXPath("/FlightPriceRQ/PricingInfo");
        // This runs the override below, which applies the superclass pricing checks before its
        // own.
        checkPricingInformationData(pricingInfoElemDM, pricingOptions);
    }


    /**
     * Checks that the data map contains the pricing data.
     * @param pricingInfoElemDM
     * @param pricingOptions
     */
    @Override
    protected void checkPricingInformationData(DataMap pricingInfoElemDM, PricingOptionData pricingOptions)
    {
        // After the superclass checks, StorePrice is expected to be N in every test whatever the
        // options, while BestPricing must follow the options' getAPIBestBuyValue.
        super.checkPricingInformationData(pricingInfoElemDM, pricingOptions);
        
        // Check the store price and the best pricing
        assertEquals("N", pricingInfoElemDM.getStringByXPath("@StorePrice"));
        assertEquals(pricingOptions.getAPIBestBuyValue(), pricingInfoElemDM.getStringByXPath("@BestPricing"));
    }

}
