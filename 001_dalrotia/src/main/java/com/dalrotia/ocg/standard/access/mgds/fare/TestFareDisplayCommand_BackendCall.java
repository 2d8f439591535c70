/*
 * Runs FareDisplayCommandImpl end to end against a live Galileo backend. setUp takes the backend
 * settings from BackendTestUtil, loads the native DLLs, turns the settings into a configuration
 * map through BackendTestConfigurationUtil and gets a handler from VerbHandlerFactory. tearDown
 * releases that handler. The test sends the shared request and checks the structure of whatever
 * fares come back.
 */
package com.dalrotia.ocg.standard.access.mgds.fare;

import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.access.interfaces.faredisplay.air.FareDisplayRequest;
import com.dalrotia.ocg.standard.access.interfaces.faredisplay.air.FareDisplayResponse;
import com.dalrotia.ocg.standard.access.powered.fare.common.util.DllLoader;
import com.dalrotia.ocg.standard.access.powered.fare.common.util.backend.BackendTestUtil;
import com.dalrotia.ocg.standard.access.powered.fare.common.util.backend.GalileoBackend;
import com.dalrotia.ocg.util.api.ApiException;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.api.VerbHandlerFactory;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class TestFareDisplayCommand_BackendCall extends AbstractTestFareDisplayCommand
{
    
    @Override
    public void setUp() throws Exception
    {
        super.setUp();
        
        /* Load DLLs */
        GalileoBackend backend = BackendTestUtil.buildBackendFCasal();
        // The DLLs are loaded after the backend settings are built and before the verb handler is
        // created, which is the order setUp keeps.
        DllLoader.loadDLLs();
        
        /* Setup a Galileo verb handler */
        DataMap configurationDataMap = BackendTestConfigurationUtil.createGalileoBackendConfigurationDataMap(backend);
        m_GalileoVerbHandler = buildGalileoVerbhandler(configurationDataMap);
    }
    
    @Override
    public void tearDown() throws Exception
    {
        super.tearDown();
        // The null check covers a setUp that failed before the handler was assigned; a failing
        // release is only printed, so the parent teardown has already run and the field is still
        // cleared.
        if (m_GalileoVerbHandler != null)
        {
            try
            {
                m_GalileoVerbHandler.release();
            }
            catch (Throwable t)
            {
                t.printStackTrace();
            }
            m_GalileoVerbHandler = null;
        }
    }

    /**
     * builds galileo VerbHandler
     * 
     * @param configurationDataMap
     * @return -VerbHandler
     * @throws ApiException
     */
    private final static VerbHandler buildGalileoVerbhandler(DataMap configurationDataMap) throws ApiException
    {
        // The name "GalileoVerbHandler" selects which handler the factory builds from the
        // configuration map, and any ApiException passes through to setUp.
        return VerbHandlerFactory.getHandler(configurationDataMap, "GalileoVerbHandler");
    }


    public void testIntegrationExecuteRequest() throws CommandException
    {
        FareDisplayRequest req = buildRequest();       
        
        FareDisplayCommandImpl fareDisplayCommandImpl = new FareDisplayCommandImpl();
        
        FareDisplayResponse resp = null;
        try
        {
            // A CommandException is logged to stderr and rethrown unchanged, so the test fails
            // with the original cause.
            resp = fareDisplayCommandImpl.execute(req, m_GalileoVerbHandler);
        }
        catch (CommandException exc)
        {
            System.err.println("FareDisplayCommand execution failure on verb handler");
            throw exc;
        }
        
        // Fare index 1 is used, so the live reply must contain at least two fares, which the later
        // assertion on getNumberOfFares requires.
        assertEquals("Y", resp.getFare(1).getBookingClass());
        assertEquals("Y", resp.getFare(1).getFareBasis());
        assertEquals(1, resp.getNumberOfItineraryAirlines());
        assertEquals("QF", resp.getItineraryAirline(0));
        
        assertEquals(0, resp.getNumberOfAlternativeOriginDestinations());
        
        assertEquals(0, resp.getNumberOfNotParticipatingInYYFaresAirlines());
        assertEquals(0, resp.getNumberOfParticipatingInYYFaresAirlines());
        
        assertEquals("O", resp.getFare(1).getFareApplicationType());
        assertEquals(1, resp.getFare(1).getNumberOfTravelerInfo());
        // Base amount and total airline fees are both expected to be 1234.567 within 0.001.
        assertEquals(1234.567, resp.getFare(1).getOneWayBaseAmount().doubleValue(), 0.001);
        assertEquals(1234.567, resp.getFare(1).getOneWayTotalAirlineFeesAmount().doubleValue(), 0.001);
        assertNull(resp.getFare(1).getRoundTripBaseAmount());
        assertNull(resp.getFare(1).getRoundTripTotalAirlineFeesAmount());
        // The request carries both an adult and an infant, and the fare holds a single traveler,
        // so either type is accepted.
        assertTrue(resp.getFare(1).getTravelerInfoType(0).getCode().equals("ADT") || resp.getFare(1).getTravelerInfoType(0).getCode().equals("INF"));
      
        assertEquals(1, resp.getNumberOfFareGroups());
        assertTrue(resp.getNumberOfFares() >= 2);
        assertEquals(0, resp.getFare(1).getFareGroupIndex());
        assertEquals("SYD", resp.getFare(1).getFareGroup().getOriginLocation());
        assertEquals("MEL", resp.getFare(1).getFareGroup().getDestinationLocation());
        
    }
 
}
