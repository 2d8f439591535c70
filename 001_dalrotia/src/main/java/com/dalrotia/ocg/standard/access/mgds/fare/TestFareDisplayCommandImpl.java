/*
 * Runs unit tests for FareDisplayCommandImpl against a MockGalileoVerbHandler instead of a live
 * backend. testBuildRequest converts the request from the inherited buildRequest helper into a
 * Galileo FareQuoteRQ DataMap and checks its fields by XPath. The response test reads a stored
 * FareQuoteRS XML file, lets the command build a FareDisplayResponse from it and checks the fare,
 * group and amount values. setUp must run first, because it puts the mock into the inherited
 * m_GalileoVerbHandler and sets the PCC that the request test expects to find as the corporate
 * office.
 */
package com.dalrotia.ocg.standard.access.mgds.fare;

import com.dalrotia.ocg.objectmodel.common.journey.GlobalDirectionIndicatorEnum;
import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.interfaces.faredisplay.air.Fare;
import com.dalrotia.ocg.standard.access.interfaces.faredisplay.air.FareDisplayRequest;
import com.dalrotia.ocg.standard.access.interfaces.faredisplay.air.FareDisplayResponse;
import com.dalrotia.ocg.standard.access.interfaces.faredisplay.air.MockGalileoVerbHandler;
import com.dalrotia.ocg.util.api.ApiException;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.exceptions.BadClassInitException;
import com.dalrotia.ocg.util.xml.TransformationException;

import java.io.IOException;

public class TestFareDisplayCommandImpl extends AbstractTestFareDisplayCommand
{
    /**
     * Resource name of the stored backend reply with one corporate fare, passenger data, info text
     * and no error, read by readDataMapFromXmlPackageFile.
     */
    private static final String FILE_FAREQUOTERS_1FARE_CORPFARE_WITHPAX_WITHINFOTEXT_NO_ERROR =
        "FareQuoteRS_1Fare_Corp_wPax_wInfoText_NoError.xml";


    @Override
    public void setUp() throws Exception
    {
        super.setUp();
        // Assigned after super.setUp, so the tests see the mock and not any handler the parent set
        // up; the PCC set on the next line later shows up in the request as CorporateCode/@Office.
        m_GalileoVerbHandler = new MockGalileoVerbHandler();
        ((MockGalileoVerbHandler)m_GalileoVerbHandler).setPCC("MIAUS18C6");
    }

    /**
     * tests FareDisplayRequest to Galileo Fare Quote request conversion
     */
    public void testBuildRequest() throws ApiException, FunctionalException, BadClassInitException
    { 	
    	FareDisplayRequest req = buildRequest();

        /* Build a standard access request in galileo format */
        FareDisplayCommandImpl fareDisplayCommandImpl = new FareDisplayCommandImpl();
        // The handler is passed along with the request, and the conversion takes the corporate
        // office from it, as the last assertion in this method shows.
        DataMap dmReq  = fareDisplayCommandImpl.buildRequest(req, m_GalileoVerbHandler);
        
        // Each expected value must match what the shared buildRequest helper puts into the
        // request, so changing that helper means changing these assertions.
        assertEquals("SYD", dmReq.getStringByXPath("/FareQuoteRQ/OriginDestination/DepartureCityCode"));
        assertEquals("2010-12-01", dmReq.getStringByXPath("/FareQuoteRQ/OriginDestination/DepartureDate"));
        assertEquals("MEL", dmReq.getStringByXPath("/FareQuoteRQ/OriginDestination/ArrivalCityCode"));
        assertEquals("2010-12-15", dmReq.getStringByXPath("/FareQuoteRQ/OriginDestination/ReturnDate"));
        assertEquals("BOTH", dmReq.getStringByXPath("/FareQuoteRQ/OriginDestination/FareType"));
        assertEquals("Y", dmReq.getStringByXPath("/FareQuoteRQ/FareOptions/BookingCode"));
        assertEquals("F", dmReq.getStringByXPath("/FareQuoteRQ/FareOptions/Cabin"));
        assertEquals("N", dmReq.getStringByXPath("/FareQuoteRQ/FareOptions/TaxInclude"));

        /* Test traveler info */
        System.out.println(dmReq.getByXPath("/FareQuoteRQ/FareOptions/TravelerInfo", false));
        // With false, getByXPath returns the repeated TravelerInfo nodes as a DataList rather than
        // one value; there should be two entries, ADT first and INF second, in request order.
        DataList dlTravelerInfo = (DataList)dmReq.getByXPath("/FareQuoteRQ/FareOptions/TravelerInfo", false); 
        assertEquals(2, dlTravelerInfo.size());
        assertEquals("ADT", ((DataMap) dlTravelerInfo.get(0)).getStringByXPath("@Type"));
        assertEquals("INF", ((DataMap) dlTravelerInfo.get(1)).getStringByXPath("@Type"));
        
        /* Test corporate office */
        assertEquals("MIAUS18C6", dmReq.getStringByXPath("/FareQuoteRQ/FareOptions/CorporateCode/@Office"));

    }
    
    /**
     * Runs only the response half of the command, with no request, using the stored XML reply as
     * the backend answer.
     */
    public void testBuildResponse1FareCorporateWithPaxWithInfoTextNoError() throws Exception, ApiException,
        TransformationException, IOException
    {
        
        DataMap response = buildResponse1FareCorporateWithPaxWithInfoTextNoError();

        // build a standard access response from a backend response
        FareDisplayCommandImpl fareDisplayCommandImpl = new FareDisplayCommandImpl();
        // The result is cast to FareDisplayResponse so the test can use the fare-specific getters.
        FareDisplayResponse fareDisplayResponse = (FareDisplayResponse) fareDisplayCommandImpl.buildResponse(response, 
            m_GalileoVerbHandler);
        
        // Check the building of the response
        assertEquals(1, fareDisplayResponse.getNumberOfFares());
        assertEquals(1, fareDisplayResponse.getNumberOfFareGroups());
        assertEquals(1, fareDisplayResponse.getNumberOfItineraryAirlines());
        assertEquals("QF", fareDisplayResponse.getItineraryAirline(0));        
        assertEquals("EUR", fareDisplayResponse.getCurrency());
        // A reply file without errors leaves the message status null rather than an empty status.
        assertEquals(null, fareDisplayResponse.getMessageStatus());        
        
        assertEquals(0, fareDisplayResponse.getNumberOfAlternativeOriginDestinations());
        
        // Check first Fare object
        Fare firstFare = fareDisplayResponse.getFare(0);
        // Index 0 links this fare to the only fare group, which also carries origin, destination,
        // airline, currency and mileage.
        assertEquals(0, firstFare.getFareGroupIndex());
        assertEquals("SYD", firstFare.getFareGroup().getOriginLocation());        
        assertEquals("MEL", firstFare.getFareGroup().getDestinationLocation());
        assertEquals("QF", firstFare.getFareGroup().getFareInfo().getAirline());        
        assertEquals("EUR", firstFare.getFareGroup().getFareInfo().getCurrency());   
        assertEquals(1000, firstFare.getFareGroup().getFareInfo().getMaximumPermittedMileage().intValue());
        assertEquals(GlobalDirectionIndicatorEnum.WESTERN_HEMISPHERE, firstFare.getFareGroup().getGlobalDirectionIndicator());                
        assertEquals("NEGO_CORP", firstFare.getFareType());        
        assertEquals("Y1", firstFare.getFareBasis());

        // Amounts are compared as doubles within 0.001, so 1234.567 passes for any value from
        // 1234.566 to 1234.568.
        assertEquals(1234.567, firstFare.getOneWayBaseAmount().doubleValue(), 0.001);

        assertEquals("O", firstFare.getFareApplicationType());
        
        // Fare application type "O" marks a one-way fare, so all three round-trip amounts must be
        // null and not zero.
        assertNull("Trip is a one way, no amouns expected for round trip", firstFare.getRoundTripBaseAmount());
        assertNull("Trip is a one way, no amouns expected for round trip", firstFare.getRoundTripTotalAirlineFeesAmount());
        assertNull("Trip is a one way, no amouns expected for round trip", firstFare.getRoundTripTotalTaxesAmount());
        
        assertEquals("QF", firstFare.getFareInfo().getAirline());
        assertEquals(1, firstFare.getNumberOfTravelerInfo());
        assertEquals("ADT", firstFare.getTravelerInfoType(0).getCode());
        assertEquals("Y", firstFare.getBookingClass());   
 
    }


	/**
	 * Parses the stored reply file into the DataMap that buildResponse takes as the backend
	 * answer.
	 */
	private final DataMap buildResponse1FareCorporateWithPaxWithInfoTextNoError() throws TransformationException, IOException
	{
		return readDataMapFromXmlPackageFile(FILE_FAREQUOTERS_1FARE_CORPFARE_WITHPAX_WITHINFOTEXT_NO_ERROR);
	}

}
