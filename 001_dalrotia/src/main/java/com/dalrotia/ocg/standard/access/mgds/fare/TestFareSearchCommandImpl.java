/*
 * Tests two parts of FareSearchCommandImpl using a MockValuePricerRequest and a
 * MockGalileoVerbHandler: how assemble combines one flight per origin-destination into
 * itineraries, and which pricing-info type and private-fare data buildRequest derives from the
 * request flags. initOriginDestinationList reads an XML package file into m_originDestinationList,
 * one list of flight DataMaps per origin-destination, and assemble then takes that list. Every
 * test calls buildRequest on a new command before calling assemble or getPricingInfoType.
 */
package com.dalrotia.ocg.standard.access.mgds.fare;

import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.interfaces.faredisplay.air.MockGalileoVerbHandler;
import com.dalrotia.ocg.standard.access.mgds.fare.request.MockValuePricerRequest;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.exceptions.BadClassInitException;
import com.dalrotia.ocg.util.xml.TransformationException;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class TestFareSearchCommandImpl extends ExtendedTestCase
{
	
	/**
	 * Replaced with a new mock in each test, so flags set in one test never carry over to another.
	 */
	private MockValuePricerRequest m_request;
	/**
	 * Outer index is the origin-destination and inner index the flight within it;
	 * initOriginDestinationList fills it again for each file.
	 */
	private List<List<DataMap>> m_originDestinationList = new ArrayList<List<DataMap>>();
	private VerbHandler m_verb;
	
	@Override
	protected void setUp() throws Exception
	{
	    super.setUp();
	    // The same mock handler goes to every buildRequest call; its office shows up as "fakeCode"
	    // in the private-fare assertions.
	    m_verb =  new MockGalileoVerbHandler();

	}
	
    @SuppressWarnings("unchecked")
	private void initOriginDestinationList(String fileName) throws IOException,
	        FileNotFoundException, TransformationException
    {
        // Cleared first so that loading a second file does not append its legs after those of the
        // first.
        m_originDestinationList.clear();
        String requestTextFile = readContentFromPackageFile(fileName);

        // The file is expected to have a root element holding repeated OriginDestination elements,
        // each with Flight children.
        DataMap originDestination = parseDataMapFromXmlString(requestTextFile).getDataMap("root");	
        DataList originDestinationDataList = originDestination.getDataList("OriginDestination");
        
        for (int i = 0; i < originDestinationDataList.getElementCount(); i++)
        {
            List<DataMap> flightList = new ArrayList<DataMap>();
            // Flight elements are read with getAsDataList and copied one by one, keeping file
            // order, so index 0 is always the first Flight in the file.
            DataList flightDataList = ((DataMap) originDestinationDataList.get(i))
                    .getAsDataList("Flight");
            for (int j = 0; j < flightDataList.getElementCount(); j++)
            {
                flightList.add((DataMap) flightDataList.get(j));
            }
            m_originDestinationList.add(flightList);
        }
	}

    public void testCombinations() throws FunctionalException, BadClassInitException,
	        FileNotFoundException, TransformationException, IOException
    {
	        /******************************/
	        /**** OriginDestinationList.xml ****/
	        /******************************/
			
		initOriginDestinationList("OriginDestinationList.xml");      
	    
		// The four-leg file is used here, and the assertions below index legs 0 to 3.
		m_request = new MockValuePricerRequest(4);            
        FareSearchCommandImpl fareSearchCommandImpl = new FareSearchCommandImpl();
        fareSearchCommandImpl.buildRequest(m_request, m_verb);
        List<List<DataMap>> combinations = fareSearchCommandImpl.assemble(
            m_originDestinationList, 8);
				
		// Three combinations are expected. Combination 0 takes the first flight of every leg;
		// combination 1 differs only by taking the second flight of leg 3; combination 2 only by
		// the second flight of leg 4. Legs 1 and 2 always keep their first flight.
		assertEquals(combinations.size(), 3);
		for (int i=0; i<combinations.size(); i++)
		{
			List<DataMap> flightList = combinations.get(i);
			
			DataMap flight_1stOriginDestination = m_originDestinationList.get(0).get(0);
			DataMap firstFlight_Combination = flightList.get(0);
			// Equality is checked on the DataMap instances taken from the input lists, so assemble
			// must place the input maps into the combinations.
			assertEquals(flight_1stOriginDestination, firstFlight_Combination);
			
			DataMap flight_2ndOriginDestination = m_originDestinationList.get(1).get(0);
			DataMap secondFlight_Combination = flightList.get(1);
			assertEquals(flight_2ndOriginDestination, secondFlight_Combination);
			
            DataMap flight_3rdOriginDestination;
			if (i == 1)
            {
                flight_3rdOriginDestination = m_originDestinationList.get(2).get(1);
            }
			else
            {
                flight_3rdOriginDestination = m_originDestinationList.get(2).get(0);
            }
			DataMap thirdFlight_Combination = flightList.get(2);
			assertEquals(flight_3rdOriginDestination, thirdFlight_Combination);
			
			DataMap flight_4thOriginDestination;
			if (i == 2)
            {
                flight_4thOriginDestination = m_originDestinationList.get(3).get(1);
            }
			else
            {
                flight_4thOriginDestination = m_originDestinationList.get(3).get(0);
            }
			DataMap fourthFlight_Combination = flightList.get(3);
			assertEquals(flight_4thOriginDestination, fourthFlight_Combination);
		}
	}

    public void testCombinationsDepartureBeforeArrival() throws FileNotFoundException,
	        TransformationException, IOException, FunctionalException
    {
			/********************************************/
			/**** OriginDestinationDepartureBeforeArrival.xml ****/
			/********************************************/
			initOriginDestinationList("OriginDestinationDepartureBeforeArrival.xml");
		
			
			// The two-leg file is used, and the expected combination count is again three.
			m_request = new MockValuePricerRequest(2);
			FareSearchCommandImpl fareSearchCommand = new FareSearchCommandImpl();
			fareSearchCommand.buildRequest(m_request, m_verb);
			List<List<DataMap>> combinations  = fareSearchCommand.assemble(m_originDestinationList, 200);
			assertEquals(combinations.size(), 3);
			
			// Built up with &= over all combinations, so a single bad pairing makes the final
			// assertTrue fail.
			boolean checkFlightCombination = true;
			
			for (int i=0; i<combinations.size(); i++)
			{
				List<DataMap> flightList = combinations.get(i);
				
				DataMap firstFlight_Combination = flightList.get(0);
				DataMap secondFlight_Combination = flightList.get(1);
									
				// Only combinations whose second leg starts with flight number 0022 are inspected;
				// the first leg of such a combination must not end with flight 0681.
				if ( secondFlight_Combination.getAsDataList("Segment").
					getDataMapAt(0).getDataMap("Carrier").
					get("FlightNumber").equals("0022") )
				{
					// The last segment is found with size() - 1, so a first leg with several
					// segments is judged by its final flight.
					checkFlightCombination &= !(firstFlight_Combination.getAsDataList("Segment")
                        .getDataMapAt(firstFlight_Combination.getAsDataList("Segment").size() - 1)
                        .getDataMap("Carrier").get("FlightNumber").equals("0681"));
				}
			}
			
			assertTrue(checkFlightCombination);			
	}
	
	// TEST GETPRICINGINFOTPE()
    public void testGetPricingInfoTypeNego() throws FunctionalException
    {
		// Negotiated fares alone give "NEGO", and m_privateFares, read directly from this package,
		// then holds the handler office "fakeCode" with Provider "Galileo".
		m_request = new MockValuePricerRequest(2);
		m_request.setNegotiatedFares(true);
		FareSearchCommandImpl fareSearch = new FareSearchCommandImpl();
		fareSearch.buildRequest(m_request, m_verb);
		String pricingInfo = fareSearch.getPricingInfoType();
		assertEquals("NEGO", pricingInfo);
		assertEquals("Galileo", fareSearch.m_privateFares.getDataMap().getAttribute("Office", "Provider"));
        assertEquals("fakeCode", fareSearch.m_privateFares.getDataMap().getString("Office"));
		
	}
	
    public void testGetPricingInfoTypePublic() throws FunctionalException
    {
		// With no fare flags set on the mock, the pricing type comes out as "PUBL" and the
		// private-fare data is not checked.
		m_request = new MockValuePricerRequest(2);
		FareSearchCommandImpl fareSearch = new FareSearchCommandImpl();
		fareSearch.buildRequest(m_request, m_verb);
        String pricingInfo = fareSearch.getPricingInfoType();
		assertEquals("PUBL", pricingInfo);
		
	}

    public void testGetPricingInfoTypeNegoCorpo() throws FunctionalException
    {
		m_request = new MockValuePricerRequest(2);
		// Corporate fares with one number give "NEGO" plus one Corporate entry whose Account value
		// is the number and whose Code attribute is "Y".
		m_request.setCorporateFares(true);
		List<String> corporate = new ArrayList<String>();
        corporate.add("LLPCY");
        m_request.setCorporateNumberList(corporate);
		FareSearchCommandImpl fareSearch = new FareSearchCommandImpl();
		fareSearch.buildRequest(m_request, m_verb);
        String pricingInfo = fareSearch.getPricingInfoType();
		assertEquals("NEGO", pricingInfo);
		assertEquals("Galileo", fareSearch.m_privateFares.getDataMap().getAttribute("Office", "Provider"));
        assertEquals("fakeCode", fareSearch.m_privateFares.getDataMap().getString("Office"));
		assertEquals("Y", fareSearch.m_privateFares.getDataMap().getAsDataList("Corporate").
			getDataMapAt(0).getAttribute("Account", "Code"));
		assertEquals("LLPCY", fareSearch.m_privateFares.getDataMap().getAsDataList("Corporate").
			getDataMapAt(0).getString("Account"));
	}

    public void testGetPricingInfoTypeNegoMultiCorpo() throws FunctionalException
    {
		// Two corporate numbers give two Corporate entries in list order, each with Code "Y".
		m_request = new MockValuePricerRequest(2);
		m_request.setCorporateFares(true);
		List<String> corporate = new ArrayList<String>();
		corporate.add("LLPCY");
		corporate.add("LLPCY1");
		m_request.setCorporateNumberList(corporate);
		FareSearchCommandImpl fareSearch = new FareSearchCommandImpl();
		fareSearch.buildRequest(m_request, m_verb);
        String pricingInfo = fareSearch.getPricingInfoType();
		assertEquals("NEGO", pricingInfo);
		assertEquals("Galileo", fareSearch.m_privateFares.getDataMap().getAttribute("Office", "Provider"));
        assertEquals("fakeCode", fareSearch.m_privateFares.getDataMap().getString("Office"));
		assertEquals("Y", fareSearch.m_privateFares.getDataMap().getAsDataList("Corporate").
			getDataMapAt(0).getAttribute("Account", "Code"));
		assertEquals("LLPCY", fareSearch.m_privateFares.getDataMap().getAsDataList("Corporate").
			getDataMapAt(0).getString("Account"));
		assertEquals("Y", fareSearch.m_privateFares.getDataMap().getAsDataList("Corporate").
			getDataMapAt(1).getAttribute("Account", "Code"));
		assertEquals("LLPCY1", fareSearch.m_privateFares.getDataMap().getAsDataList("Corporate").
			getDataMapAt(1).getString("Account"));
	}
	
    public void testGetPricingInfoTypeUnifare() throws FunctionalException
    {
		m_request = new MockValuePricerRequest(2);
		// Corporate unifares alone give the same "NEGO" result and the same Corporate entry shape
		// as corporate fares.
		m_request.setCorporateUnifares(true);
		List<String> corporate = new ArrayList<String>();
		corporate.add("LLPCY");
		m_request.setCorporateNumberList(corporate);
		FareSearchCommandImpl fareSearch = new FareSearchCommandImpl();
		fareSearch.buildRequest(m_request, m_verb);
        String pricingInfo = fareSearch.getPricingInfoType();
		assertEquals("NEGO", pricingInfo);
		assertEquals("Galileo", fareSearch.m_privateFares.getDataMap().getAttribute("Office", "Provider"));
        assertEquals("fakeCode", fareSearch.m_privateFares.getDataMap().getString("Office"));
		assertEquals("Y", fareSearch.m_privateFares.getDataMap().getAsDataList("Corporate").
			getDataMapAt(0).getAttribute("Account", "Code"));
		assertEquals("LLPCY", fareSearch.m_privateFares.getDataMap().getAsDataList("Corporate").
			getDataMapAt(0).getString("Account"));
	}

	
    public void testGetPricingInfoTypeUnifarePublic() throws FunctionalException
    {
		m_request = new MockValuePricerRequest(2);
		// Adding published fares to corporate unifares changes the type to "BOTH" and leaves the
		// Account Code attribute unset, while the Account value is still the number.
		m_request.setCorporateUnifares(true);
		m_request.setPublishedFares(true);
		List<String> corporate = new ArrayList<String>();
		corporate.add("LLPCY");
		m_request.setCorporateNumberList(corporate);
		FareSearchCommandImpl fareSearch = new FareSearchCommandImpl();
		fareSearch.buildRequest(m_request, m_verb);
        String pricingInfo = fareSearch.getPricingInfoType();
		assertEquals("BOTH", pricingInfo);
		assertEquals("Galileo", fareSearch.m_privateFares.getDataMap().getAttribute("Office", "Provider"));
        assertEquals("fakeCode", fareSearch.m_privateFares.getDataMap().getString("Office"));
        assertNull(fareSearch.m_privateFares.getDataMap().getAsDataList("Corporate").getDataMapAt(0)
            .getAttribute("Account", "Code"));
		assertEquals("LLPCY", fareSearch.m_privateFares.getDataMap().getAsDataList("Corporate").
			getDataMapAt(0).getString("Account"));
	}


}
