/*
 * JUnit 3 tests for TripListDataMapBuilder.addListFareHostCommandInDataMapAtPath, which writes a
 * trip list's fare host commands into an existing fare output DataMap at a path taken from
 * Constants. setUp loads that output map from TripListOutputDataMap.xml in the test's package and
 * fixes one cryptic command string. Each test wraps the command in a PriceItineraryTripResponse,
 * attaches it to a new TripList, calls the builder, then reads TRIP_PRICING, LIST_PNR and
 * LIST_FARE_HOST_COMMAND back. The second test first duplicates the PNR to check that the command
 * reaches each PNR in the list.
 */
package com.dalrotia.ocg.standard.business.farecommon.todictionnary;

import com.dalrotia.ocg.standard.access.interfaces.fare.MultiplePriceItineraryResponse;
import com.dalrotia.ocg.standard.business.farecommon.Constants;
import com.dalrotia.ocg.standard.business.farecommon.access.PriceItineraryTripResponse;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.Iterator;

public class TestTripListDataMapBuilder extends ExtendedTestCase
{

    /**
     * Create the test case
     * 
     * @param testName
     *            name of the test case
     */
    public TestTripListDataMapBuilder(String testName)
    {
        super(testName);
    }

    private DataMapBuilderContext m_dmBuilderCtx;
    
    private DataMap m_testRootFareOutputDm;
    private String  m_fareHostCommand;

    /**
     * @see TestCase
     */
    @Override
    protected void setUp() throws Exception
    {
        super.setUp();

        m_dmBuilderCtx = DataMapBuilderTestHelper.createDefaultDataMapBuilderContext();
        // The command text is only compared for equality with what the builder writes into each
        // PNR.
        m_fareHostCommand = "FXP/R,UP,SYD.SYD/A2,3-SHBB1Y/A4,5-MHBB1Y/S2,3,4,5";
        
        // The map is reloaded before every test, so the PNR clone added by the two-PNR test does
        // not carry over into the other test.
        m_testRootFareOutputDm = this.readDataMapFromXmlPackageFile("TripListOutputDataMap.xml");
    } // setUp()

    /**
     * @see TestCase
     */
    @Override
    protected void tearDown() throws Exception
    {
        super.tearDown();
        m_dmBuilderCtx = null;
        m_fareHostCommand = null;
        
        m_testRootFareOutputDm = null;
    } // tearDown()
    
    /**
     * Test the fill of the host command PNR with 1 PNR
     * 
     */
    public void testFillPNRHostCommandWith1PNR() 
    {
        Object [][] path = Constants.DATAMAP_PATH_FARE_HOST_COMMANDS_IN_PRICING ; 
       
        TripList tripList = new TripList();
        // The response is built with a null MultiplePriceItineraryResponse; the tests depend only
        // on the cryptic command added next.
        PriceItineraryTripResponse tripListResponse = new PriceItineraryTripResponse((MultiplePriceItineraryResponse)null) ;
        tripListResponse.addCrypticCommand(m_fareHostCommand);
        tripList.setFareHostCommandDataList(tripListResponse);
             
        // The call changes m_testRootFareOutputDm in place, and the assertions read the result
        // from that same map.
        TripListDataMapBuilder.addListFareHostCommandInDataMapAtPath(m_testRootFareOutputDm, path, tripList, m_dmBuilderCtx) ;
       
        DataMap tripPricingDM = m_testRootFareOutputDm.getDataMap("TRIP_PRICING");
        DataList listPNR = tripPricingDM.getAsDataList("LIST_PNR");
        
        // Only the first PNR and its first command are checked here, so extra entries would not
        // fail this test.
        DataMap firstPNR = listPNR.getFirstDataMap();
        DataList listFareHostCommand = firstPNR.getAsDataList("LIST_FARE_HOST_COMMAND");
        
        DataMap fareHostCommand = listFareHostCommand.getFirstDataMap();
        String hostCommand = fareHostCommand.getString("FARE_HOST_COMMAND");
        
        assertTrue("First PNR should contains the FARE_HOST_COMMAND", (hostCommand.equals(m_fareHostCommand)));
    }    
    
    /**
     * Test the fill of the host command PNR with 2 PNR
     * 
     */
    public void testFillPNRHostCommandWith2PNR() 
    {
        DataMap tripPricingDM = m_testRootFareOutputDm.getDataMap("TRIP_PRICING");
        DataList listPNR = tripPricingDM.getAsDataList("LIST_PNR");
        
        // duplicate the PNR to have 2 elements in the list PNR
        DataMap firstPNR = listPNR.getFirstDataMap();
        // The clone is appended to the same LIST_PNR, giving two PNR entries that the builder must
        // each fill.
        listPNR.add((DataMap)firstPNR.clone());        
        
        Object [][] path = Constants.DATAMAP_PATH_FARE_HOST_COMMANDS_IN_PRICING ; 
       
        TripList tripList = new TripList();
        PriceItineraryTripResponse tripListResponse = new PriceItineraryTripResponse((MultiplePriceItineraryResponse)null) ;
        tripListResponse.addCrypticCommand(m_fareHostCommand);
        tripList.setFareHostCommandDataList(tripListResponse);
    
        TripListDataMapBuilder.addListFareHostCommandInDataMapAtPath(m_testRootFareOutputDm, path, tripList, m_dmBuilderCtx) ;

        // The map and list are read again after the call instead of reusing the references taken
        // before it.
        tripPricingDM = m_testRootFareOutputDm.getDataMap("TRIP_PRICING");        
        listPNR = tripPricingDM.getAsDataList("LIST_PNR");
        Iterator iter = listPNR.iterator();
        while (iter.hasNext()) 
        {
            DataMap pnr = (DataMap)iter.next();
            
            DataList listFareHostCommand = pnr.getAsDataList("LIST_FARE_HOST_COMMAND");
        
            DataMap fareHostCommand = listFareHostCommand.getFirstDataMap();
            String hostCommand = fareHostCommand.getString("FARE_HOST_COMMAND");
        
            // The loop covers every PNR, so the test fails if any of them lacks the command as its
            // first LIST_FARE_HOST_COMMAND entry.
            assertTrue("each PNR should contains the FARE_HOST_COMMAND", (hostCommand.equals(m_fareHostCommand)));        
        }
    }   
}
