package com.dalrotia.ocg.standard.business.flightinfo.sender;

import com.dalrotia.ocg.framework.sitecontext.MockSiteContext;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.access.implementation.flightinfo.CommentResponseImpl;
import com.dalrotia.ocg.standard.access.implementation.flightinfo.OnTimePerformanceInformation;
import com.dalrotia.ocg.standard.access.interfaces.flightinfo.CommentResponse;
import com.dalrotia.ocg.standard.access.interfaces.flightinfo.LegInformationResponse;
import com.dalrotia.ocg.standard.access.interfaces.flightinfo.ServiceInformationResponse;
import com.dalrotia.ocg.standard.business.farecommon.util.ListRBDFromCabinResolver;
import com.dalrotia.ocg.standard.business.farecommon.util.MockFlightInformationResponse;
import com.dalrotia.ocg.standard.business.farecommon.util.MockListRBDFromCabinResolver;
import com.dalrotia.ocg.util.databasehandler.DatabaseFacade;
import com.dalrotia.ocg.util.databasehandler.mock.FakeDatabaseHandler;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

public class TestFlifoResponseImpl
{
	/**
	 * Each entry pairs a cabin code with an RBD
	 */
	private static final String AIR_IMP_DATA[][] =
		{ { "B", "C" }, { "B", "D" }, { "B", "I" }, { "B", "J" }, {"B", "Z" },
		  { "E", "O" }, { "E", "R" }, { "E", "Y" },
		  { "F", "A" }, { "F", "F" }, { "F", "P" },
		  { "R", "B" }, { "R", "E" }, { "R", "G" }, { "R", "H" }, { "R", "K" }, { "R", "L" }, { "R", "M" }, { "R", "N" }, { "R", "Q" }, { "R", "S" }, { "R", "T" }, { "R", "U" } , { "R", "V" }, { "R", "W" }, { "R", "X" } };

	/**
	 * Define a list of available RBD that we need to use in tests
	 */
	private static final String RBD_LIST_OF_Y[] = new String[] 
	{"O", "R", "Y", "B", "E", "G", "H", "K", "L", "M", "N", "Q", "S", "T", "U", "V", "W", "X"};
	/**
	 * Together the three lists hold every RBD of AIR_IMP_DATA: Y gets the E and R rows, C the B
	 * rows and F the F rows.
	 */
	private static final String RBD_LIST_OF_C[] = new String[]
	{"C", "D", "I", "J", "Z"};
	private static final String RBD_LIST_OF_F[] = new String[]
	{"A", "F", "P"};
	
    private static final String ON_TIME_PERFORMANCE = "025/050/N/075/APR10";
    private static final String SECURED_FLIGHT = "SECURED FLIGHT";
    /**
     * Used with no departure or arrival point, so it applies to the flight as a whole rather than
     * one leg.
     */
    private static final String ENTIRE_SECURED_FLIGHT = "ENTIRE FLT- SECURED FLIGHT"; 
	
	/** Departure and arrival points of the secured leg */
	private static final String D_LOCATION = "CDG";
	/**
	 * These match the two leg points built by generateMockLegInformation, so the secured comment
	 * spans that response's only segment.
	 */
	private static final String E_LOCATION = "JFK";
	
	private FlifoResponseImpl m_flifoResponseImpl;
	private MockFlightInformationResponse m_flightInformationResponse;
	private FakeDatabaseHandler m_fakeDatabase;
	
    /**
     * Static because the static generators read it; it is only set in setUp, so a generator called
     * before setUp places null dates on the legs.
     */
    private static Date m_date;
    private static String m_dateString = null;
    /**
     * A single S prints milliseconds without padding, so a time of 09:03:07 and 5 ms prints as
     * 09:03:07.5.
     */
    private SimpleDateFormat m_dataBaseDateFormat = new SimpleDateFormat("yyyy'-'MM'-'dd HH:mm:ss.S");
    
	@Before
	public void setUp() throws Exception
	{
		m_date = new Date();
        // This string is the last key field of the fake PSGetAllRBDs query, so it must come from
        // the same m_date placed on the legs.
        m_dateString = m_dataBaseDateFormat.format(m_date);
		// Must run after m_date is set, since generateMockLegInformation copies m_date into the
		// leg dates.
		m_flightInformationResponse = generateMockLegInformation();
	}

	/**
	 * Checks the service information of each leg returned by getLegInformation
	 */
	@Test
	public void testGetLegInformation()
	{
		// Initialize the mock site context
        SiteContext siteContext = new MockSiteContext();
        m_fakeDatabase = new FakeDatabaseHandler(null);
        // The fake database is installed before FlifoResponseImpl is built, so any lookup it makes
        // returns AIR_IMP_DATA.
        DatabaseFacade.setDatabaseFacade(m_fakeDatabase);
        m_fakeDatabase.setResult(
        	"PSGetAllRBDs",
        	new String[] { "AA", "I", "CDG", "JFK", "763", m_dateString },
        	AIR_IMP_DATA);
        
        // The resolver gets the same table as the fake database, so both paths agree on which RBDs
        // belong to each cabin.
        ListRBDFromCabinResolver listRBDFromCabin = new MockListRBDFromCabinResolver(AIR_IMP_DATA);
        
        m_flifoResponseImpl = new FlifoResponseImpl(m_flightInformationResponse, listRBDFromCabin, siteContext);
        
        LegInformationResponse[] legInfo = m_flifoResponseImpl.getLegInformation();
        Assert.assertNotNull(legInfo);
        
        // Verify existence and data of service info (in our case, only classOfService and mealType are of interest)
        for (int i = 0; i < legInfo.length; i++)
        {
        	ServiceInformationResponse[] serviceInfos = legInfo[i].getServiceInformation();
        	Assert.assertNotNull(serviceInfos);
        	
        	// Call a sub-method to check that all RBD were properly converted
        	checkRBDToCabinConversion(RBD_LIST_OF_Y, s_mealListForCabin[0], serviceInfos);
        	checkRBDToCabinConversion(RBD_LIST_OF_C, s_mealListForCabin[1], serviceInfos);
        	checkRBDToCabinConversion(RBD_LIST_OF_F, s_mealListForCabin[2], serviceInfos);
        	
        	// Perform null checks in a loop
        	for (int j = 0; j < serviceInfos.length; j++)
        	{
        		Assert.assertNotNull(serviceInfos[j]);
        		// After conversion, each entry is expected to carry an RBD in class of service and
        		// no cabin.
        		Assert.assertNull(serviceInfos[j].getCabin());
        		Assert.assertNotNull(serviceInfos[j].getClassOfService());
        	}
        }
	}
	 
    /** 
     * Create a two-leg flight information response (CDG and JFK)
     * 
     * @return the mock response
     */
	static MockFlightInformationResponse generateMockLegInformation()
	{
		// Create dummy flight information
		MockFlightInformationResponse flightInformationResponse = new MockFlightInformationResponse();
        flightInformationResponse.setAirlineCode("AA");
		flightInformationResponse.setFlightNumber("740");
        
        // Each row of the arrays below is one leg; setLegInformation reads the five strings, two
        // dates and two integers by position.
        int NumberOfLeg = 2;
    	
        // 1st parameter
        String[][] legStrParam = new String[NumberOfLeg][5];
        legStrParam[0][0] = "CDG";
        legStrParam[0][1] = "763";
        legStrParam[0][2] = "Boeing 760-300 ..";
        legStrParam[0][3] = null;
        legStrParam[0][4] = "Porte1";
        legStrParam[1][0] = "JFK";
        legStrParam[1][1] = "763";
        legStrParam[1][2] = "Boeing 760-300 ..";
        legStrParam[1][3] = "Gate3";
        legStrParam[1][4] = null;
        
        // 2nd parameter
        Date[][] legDateParam = new Date[NumberOfLeg][2];
        // m_date is the first date of leg 0 and the second date of leg 1; the other two slots hold
        // fresh dates.
        legDateParam[0][0] = m_date;
        legDateParam[0][1] = new Date();
        legDateParam[1][0] = new Date();
        legDateParam[1][1] = m_date;
        
        // 3rd parameter
        Integer[][] legIntegerParam = new Integer[NumberOfLeg][2];
        legIntegerParam[0][0] = new Integer(150);
        legIntegerParam[1][0] = new Integer(200);
        // legIntegerParam[0][1] is left null, so leg 0 has only one integer value.
        legIntegerParam[1][1] = new Integer(94);
        
        // 4th parameter
        String[][][] serviceInfoParam = createServiceInfoParamArrayForLegs(NumberOfLeg);
        
        flightInformationResponse.setLegInformation(legStrParam, legDateParam, legIntegerParam, serviceInfoParam);
        
        return flightInformationResponse;
	}
	
    /**
     * Create an on-time performance comment and set it on the two-leg response.
     * @return the mock response
     */
	static MockFlightInformationResponse  generateMockOnTimeParameterInformation()
	{
		
		
		CommentResponse[]   commentResponses = new CommentResponse[1];
		 
		commentResponses[0] = new OnTimePerformanceInformation(ON_TIME_PERFORMANCE);
        MockFlightInformationResponse flightInformationResponse = generateMockLegInformation();
		
        flightInformationResponse.setComment(commentResponses);
        
        return flightInformationResponse;
      
	}

	/**
	 * Create a leg with secured flight among 2 legs only.
	 * 
	 * First leg: from D_LOCATION to E_LOCATION
	 * This leg is a secured one. 
	 * 
	 * @return the mock response
	 */
	static MockFlightInformationResponse  generateMockOneLegSecuredFlightInformation()
	{
		CommentResponse[] commentResponses = new CommentResponse[1];
		CommentResponseImpl sFlight = new CommentResponseImpl();
		sFlight.setText(SECURED_FLIGHT);
		sFlight.setDeparturePoint(D_LOCATION);
		sFlight.setArrivalPoint(E_LOCATION);
		
		commentResponses[0] = sFlight;
		MockFlightInformationResponse flightInformationResponse = new MockFlightInformationResponse();
		flightInformationResponse =  generateMockLegInformation();
        flightInformationResponse.setComment(commentResponses);
        flightInformationResponse.setNumberOfStops(0); 
        
        return flightInformationResponse;
	}
	
	/**
	 * Create 3 legs that are all not secured. This case happens
	 * when a CommentItem of type SecuredFlight is never given.
	 *                                                                                
	 * Leg points: SYD, LAX, JFK
	 * 
	 * @return the mock response
	 */
	static MockFlightInformationResponse generateMockSeveralLegsInformation()
	{   
        MockFlightInformationResponse flightInformationResponse = new MockFlightInformationResponse();
		 
        
        flightInformationResponse.setAirlineCode("QF");
        flightInformationResponse.setFlightNumber("107");
    	
    	int NumberOfLegInfo = 3;
        
    	//1st parameter
    	String[][] legStrParam = new String[NumberOfLegInfo][5];
	    legStrParam[0][0] = "SYD";
	    legStrParam[0][1] = "744";
	    
	    legStrParam[1][0] = "LAX";
	    legStrParam[1][1] = "332";
	    
	    legStrParam[2][0] = "JFK";
	     
	    //2nd parameter
	    Date [][] legDateParam = new Date[NumberOfLegInfo][2];
	    // The first point has no first date and the last point no second date.
	    legDateParam[0][0] = null;
	    legDateParam[0][1] = new Date();
	    
	    legDateParam[1][0] = new Date();
	    legDateParam[1][1] = new Date();
	    
	    legDateParam[2][0] = new Date();
	    legDateParam[2][1] = null;
	    
	    // 3rd parameter
	    Integer[][] legIntegerParam = new Integer[NumberOfLegInfo][2];
	    legIntegerParam[0][0] = new Integer(150);
	    legIntegerParam[1][0] = new Integer(200);
	    legIntegerParam[2][0] = new Integer(250);
	    legIntegerParam[1][1] = new Integer(94);
	    
	 	// 4th parameter
	    String[][][] serviceInfoParam = createServiceInfoParamArrayForLegs(NumberOfLegInfo);
	    
	    flightInformationResponse.setLegInformation(legStrParam, legDateParam, legIntegerParam, serviceInfoParam);
	    // Three leg points with one intermediate stop at LAX.
	    flightInformationResponse.setNumberOfStops(1); 		
		
		return flightInformationResponse;
		
	}
	
	/**
	 * Test the case with all legs secured, given as 2 SECURED_FLIGHT
	 * comments, one per leg.
	 *                                                                                
	 * 1st LEG: SYD to LAX    
	 * 2nd LEG: LAX to JFK  
	 * 
	 * @return the mock response
	 */
	static MockFlightInformationResponse  generateMockAllSecuredLegsInformation()
	{
		MockFlightInformationResponse flightInformationResponse = generateMockSeveralLegsInformation();
		
		// One comment per consecutive pair of points, together covering SYD to JFK.
		CommentResponse[] commentResponses = new CommentResponse[2];
		
		CommentResponseImpl sFlight_1 = new CommentResponseImpl();
		sFlight_1.setText(SECURED_FLIGHT);
		sFlight_1.setDeparturePoint("SYD");
		sFlight_1.setArrivalPoint("LAX");
		
		commentResponses[0] = sFlight_1; 
		
		CommentResponseImpl sFlight_2 = new CommentResponseImpl();
		sFlight_2.setText(SECURED_FLIGHT);
		sFlight_2.setDeparturePoint("LAX");
		sFlight_2.setArrivalPoint("JFK");
		
		commentResponses[1] = sFlight_2; 

		flightInformationResponse.setComment(commentResponses);
		flightInformationResponse.setNumberOfStops(1); 
		
		return flightInformationResponse;
	}

	/**
	 * Test the case of ENTIRE_SECURED_FLIGHT CommentInformation
	 * Aim of this method is to return a response containing a single comment
	 * without departure or arrival point. All legs will be secured.	 
	 * Leg points: SYD, LAX, JFK
	 *  
	 * @return the mock response
	 */
	static MockFlightInformationResponse generateMockEntireSecuredFlightInformation()
	{
		MockFlightInformationResponse flightInformationResponse = generateMockSeveralLegsInformation();
		
		CommentResponse[] commentResponses = new CommentResponse[1];
		
		CommentResponseImpl sFlight = new CommentResponseImpl();
		// No departure or arrival point is set, so this comment is not tied to any single segment.
		sFlight.setText(ENTIRE_SECURED_FLIGHT);
		
		commentResponses[0] = sFlight; 
		flightInformationResponse.setComment(commentResponses);
		flightInformationResponse.setNumberOfStops(1); 
		
		return flightInformationResponse;
	}
	
	/**
	 * Create 3 legs with secured flight on the second one only.
 	 * Second leg: from LAX to JFK
 	 * no CommentInformation related to the first one.
	 * @return the mock response
	 */
	static MockFlightInformationResponse  generateMockSomeSecuredLegsInformation()
	{
		MockFlightInformationResponse flightInformationResponse = generateMockSeveralLegsInformation();
		
		CommentResponse[] commentResponses = new CommentResponse[1];
		CommentResponseImpl sFlight = new CommentResponseImpl();
		sFlight.setText(SECURED_FLIGHT);
		// Only the LAX to JFK segment is secured; SYD to LAX gets no comment.
		sFlight.setDeparturePoint("LAX");
		sFlight.setArrivalPoint("JFK");
		
		commentResponses[0] = sFlight;
		
		flightInformationResponse.setComment(commentResponses);
		flightInformationResponse.setNumberOfStops(1); 
		
		return flightInformationResponse;
	}
	
    /**
     * The same array instance is assigned to every leg, so changing an entry changes the meals of
     * all legs.
     */
    private static final String[] s_mealListForCabin = { "SD" , "SP" , "SL" };

	/**
	 * For each leg, the first array holds the cabins, the second one is empty
	 * and the last one holds the same meal list for each leg.
	 * @param NumberOfLeg
	 * @return serviceInfoParam
	 */
    static String[][][] createServiceInfoParamArrayForLegs( int NumberOfLeg )
    {
        // The innermost arrays are filled per leg in the loop below.
        String[][][] serviceInfoParam = new String[NumberOfLeg][3][];

        for( int legIndex = 0 ; legIndex < NumberOfLeg ; legIndex++ )
        {
            serviceInfoParam[legIndex][0] = new String[] { "Y" , "C" , "F" };
            // Three null entries, one per cabin, rather than a null array.
            serviceInfoParam[legIndex][1] = new String[3];
            serviceInfoParam[legIndex][2] = s_mealListForCabin;
        }

        return serviceInfoParam;
    }
	
	private void checkRBDToCabinConversion(
		String[] requiredRBDList,
		String requiredMeal,
		ServiceInformationResponse[] serviceInfos)
	{
		// Prepare for checking existence of a certain RBD in the input array
    	for (int i = 0; i < requiredRBDList.length; i++)
    	{
    		// Each required RBD must appear at least once; only the first matching entry has its
    		// meal checked, and an empty list passes without checks.
    		String requiredRBD = requiredRBDList[i];
    		
    		boolean rbdFound = false;
    			
    		for (int j = 0; j < serviceInfos.length; j++)
    		{
    			if (requiredRBD.equals(serviceInfos[j].getClassOfService()))
    			{
    				// Set rbdFound to true to avoid failing the assertTrue() check further
    				// down. Then check the meal code that should have been assigned to that RBD
    				rbdFound = true;
    				
    				Assert.assertEquals(requiredMeal, serviceInfos[j].getMealType());
    				break;
    			}
    		}
    		// Fails when no service info carries this RBD, including when serviceInfos is empty.
    		Assert.assertTrue(rbdFound);
    	}
	}
    
    /**
     * Three legs where the intermediate leg is flagged as a technical stop.
     * 
     * Leg points: SYD, LAX (technical stop), JFK
     * @return the mock response
     */
    static MockFlightInformationResponse  generateMockTechnicalStopLegsInformation()
    {
      
      MockFlightInformationResponse flightInformationResponse = new MockFlightInformationResponse();
     
      flightInformationResponse.setAirlineCode("QF");
      flightInformationResponse.setFlightNumber("107");
      int numberOfLegInfo = 3;
		    	
      //LegString array
          String[][] legStrParam = new String[numberOfLegInfo][5];
          legStrParam[0][0] = "SYD";
          legStrParam[0][1] = "744";
          legStrParam[0][3] = null;
          legStrParam[0][4] = "Porte1";
          
          legStrParam[1][0] = "LAX";
          legStrParam[1][1] = "332";
          legStrParam[1][3] = "Gate3";
          legStrParam[1][4] = null;
          
          legStrParam[2][0] = "JFK";
          legStrParam[2][1] = "744";
          // The last leg fills columns 3 and 4 with values where the earlier legs use a null and a
          // gate name.
          legStrParam[2][3] = "1";
          legStrParam[2][4] = "6";
          
         //LegDate array
         Date [][] legDateParam = new Date[numberOfLegInfo][2];
         legDateParam[0][0] = null;
         legDateParam[0][1] = new Date();
		    
         legDateParam[1][0] = new Date();
         legDateParam[1][1] = new Date();
		    
         legDateParam[2][0] = new Date();
         legDateParam[2][1] = null;
		    
         //LegInteger array
         Integer[][] legIntegerParam = new Integer[numberOfLegInfo][2];
         legIntegerParam[0][0] = new Integer(150);
         legIntegerParam[1][0] = new Integer(200);
         legIntegerParam[2][0] = new Integer(250);
         legIntegerParam[1][1] = new Integer(94);
         
         // Service information for the three legs
         String[][][] serviceInfoParam = createServiceInfoParamArrayForLegs(numberOfLegInfo);
         
         //set technical stop array
         Boolean[][] legBooleanParam = new Boolean[numberOfLegInfo][1];
         // One flag per leg: only LAX is marked true, so it is the technical stop.
         legBooleanParam[0][0] = false;
         legBooleanParam[1][0] = true;
         legBooleanParam[2][0] = false;
		    
         // The five-argument overload is the only one here that carries the technical stop flags.
         flightInformationResponse.setLegInformation(legStrParam, legDateParam,legIntegerParam, serviceInfoParam, legBooleanParam);
         flightInformationResponse.setNumberOfStops(1); 
          
         return flightInformationResponse;  
      }
    
    
}
