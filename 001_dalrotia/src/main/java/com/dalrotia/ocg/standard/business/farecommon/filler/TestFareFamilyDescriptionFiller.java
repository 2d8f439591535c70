/*
 * Tests that FareFamilyDescriptionFiller turns the fare family description fields of a mocked
 * response into an entry on a Ticket. The response reports traveller 0 as current, with one fare
 * component details group, and every description getter is stubbed at the index pair (0, 0). The
 * assertions pin the airline code, the derived id, the origin and destination cities and the
 * family name of the first entry.
 */
package com.dalrotia.ocg.standard.business.farecommon.filler;

import com.dalrotia.ocg.framework.sitecontext.MockSiteContext;
import com.dalrotia.ocg.standard.business.fare.MockFareContext;
import com.dalrotia.ocg.standard.business.farecommon.Settings;
import com.dalrotia.ocg.standard.business.farecommon.access.TripListResponse;
import com.dalrotia.ocg.standard.business.farecommon.entity.Ticket;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;
import org.mockito.Mockito;

/**
 * This is the test class for FareFamilyDescriptionFiller.
 */
public class TestFareFamilyDescriptionFiller
{

    private static final String FARE_FAMILY_NAME = "BASIC";
    private static final String AIRLINE_CODE = "AY";
    private static final String ORIGIN_CITY_CODE = "HEL";
    private static final String DESTINATION_CITY_CODE = "LON";

    private MockSiteContext m_mockSiteContext = null;
    private MockFareContext m_mockFareContext = null;
    private Settings m_mockSettings = null;

    @Before
    public void setUp()
            throws Exception
    {
        m_mockSiteContext = new MockSiteContext();
        m_mockFareContext = new MockFareContext();
        m_mockSettings = new Settings();
        m_mockFareContext.setSiteContext(m_mockSiteContext);
        m_mockFareContext.setSettings(m_mockSettings);
    }

    /**
     * Test updateFromResponse.
     * @throws Exception if update has failed
     */
    @Test
    public void testUpdateFromResponse()
            throws Exception
    {
        TripListResponse response = Mockito.mock(TripListResponse.class);


        Mockito.when(response.getCurrentTravellerIndex()).thenReturn(0);
        // With one group, the filler must read the description at (0, 0); any other indices would
        // return Mockito defaults.
        Mockito.when(response.getNumberFareComponentDetailsGroup(0)).thenReturn(1);
        Mockito.when(response.getFareFamilyDescFamilyOwner(0 , 0)).thenReturn(AIRLINE_CODE);
        // Board city is stubbed with DESTINATION_CITY_CODE and off city with ORIGIN_CITY_CODE, and
        // the assertions below expect exactly that mapping onto destination and origin.
        Mockito.when(response.getFareFamilyDescBoardCityCode(0 , 0)).thenReturn(
                DESTINATION_CITY_CODE);
        Mockito.when(response.getFareFamilyDescOffCityCode(0 , 0)).thenReturn(
                ORIGIN_CITY_CODE);
        // The component id is stubbed, but no assertion checks it.
        Mockito.when(response.getFareFamilyDescrFareComponentID(0 , 0)).thenReturn(1);
        Mockito.when(response.getFareFamilyDescFamilyName(0 , 0)).thenReturn(FARE_FAMILY_NAME);

        Ticket ticket = new Ticket();
        FareFamilyDescriptionFiller filler = new FareFamilyDescriptionFiller();
        filler.updateFromResponse(m_mockFareContext, response, ticket);

        Assert.assertTrue(ticket.getListFareFamilyDescription().size() > 0);
        Assert.assertNotNull(ticket.getListFareFamilyDescription().get(0));
        Assert.assertNotNull(
                ticket.getListFareFamilyDescription().get(0).getAirlineName());

        Assert.assertTrue(ticket.getListFareFamilyDescription().get(0).getAirlineName().getCode().
                compareTo(AIRLINE_CODE) == 0);
        // The id is the owner, origin, destination and family name concatenated in that order,
        // here "AY" + "HEL" + "LON" + "BASIC" = "AYHELLONBASIC".
        Assert.assertEquals(ticket.getListFareFamilyDescription().get(0).getId(),
                AIRLINE_CODE + ORIGIN_CITY_CODE + DESTINATION_CITY_CODE + FARE_FAMILY_NAME);

        // Each compareTo(...) == 0 checks string equality, so a null city or code here fails with
        // a NullPointerException rather than an assertion error.
        Assert.assertTrue(ticket.getListFareFamilyDescription().get(0).getDestination().getCity().
                getCode().compareTo(DESTINATION_CITY_CODE) == 0);
        Assert.assertTrue(ticket.getListFareFamilyDescription().get(0).getOrigin().getCity().
                getCode().compareTo(ORIGIN_CITY_CODE) == 0);
        Assert.assertTrue(
                ticket.getListFareFamilyDescription().get(0).getName().compareTo(FARE_FAMILY_NAME)
                == 0);
    }
}
