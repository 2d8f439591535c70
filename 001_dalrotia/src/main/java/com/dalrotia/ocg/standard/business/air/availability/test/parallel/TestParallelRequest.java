/*
 * Drives the air availability processing with hand-built request lists and times a batch two ways:
 * handed to ProcessMultipleAvailabilities in one call, or sent request by request to
 * ProcessAvailability. setUp builds an OverrideFacadeImpl over the located site context, creates
 * the remote availability bean and draws a random city pair into dC and aC. The
 * overrideSiteContext methods then rewrite provider parameters and gdsName, which addMoveDown,
 * setupCity and the output file names all read. Each test method fills DataMap requests and calls
 * execute, which runs one or both modes, prints the times and a percentage, writes each reply as
 * XML and leaves the returned mode's time in duration. All shared state is plain instance fields,
 * so the order of calls decides what a request contains.
 */
package com.dalrotia.ocg.standard.business.air.availability.test.parallel;

import com.dalrotia.ocg.framework.servicelocator.ServiceLocator;
import com.dalrotia.ocg.framework.sitecontext.OverrideFacadeImpl;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.framework.sitecontext.SiteLangPK;
import com.dalrotia.ocg.standard.access.mgds.util.FDateTool;
import com.dalrotia.ocg.standard.business.air.availability.bean.AirAvailability;
import com.dalrotia.ocg.standard.business.air.availability.bean.AirAvailabilityHome;
import com.dalrotia.ocg.standard.business.air.availability.bean.AirAvailabilityLocal;
import com.dalrotia.ocg.standard.business.air.availability.process.ProcessAvailability;
import com.dalrotia.ocg.standard.business.air.availability.process.ProcessMultipleAvailabilities;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.Log;
import com.dalrotia.ocg.util.transform.XmlVisitor;

import java.io.FileWriter;
import java.io.PrintWriter;
import java.rmi.RemoteException;
import java.text.NumberFormat;
import java.util.GregorianCalendar;
import java.util.Random;

import javax.naming.Context;
import javax.rmi.PortableRemoteObject;

import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

public class TestParallelRequest extends TestCase
{
	/**
	 * Remote bean created in setUpUsingContext; execute calls it only when m_bUseEJB is true.
	 */
	AirAvailability 			m_availabilityEjb 			= null;
	AirAvailabilityLocal	    m_availabilityEjbLocal 		= null;
	
 	/**
 	 * In-process processors used by execute while m_bUseEJB is false, which is the starting value;
 	 * both are built with the instance, before setUp runs.
 	 */
 	ProcessMultipleAvailabilities m_processMultipleAvailabilities        = new ProcessMultipleAvailabilities();
	ProcessAvailability 		  m_processAvailability                  = new ProcessAvailability();

    /**
     * Selects per-profile behaviour in setupCity and addMoveDown and ends each output file name.
     * It starts in lower case, while the overrideSiteContext methods store upper-case values;
     * every comparison uses equalsIgnoreCase, so both forms match.
     */
    private String gdsName = "amadeus";

	OverrideFacadeImpl			m_contextFacadeImpl	= null;
	/**
	 * Site code and language code form the SiteLangPK key that setUpUsingContext uses to locate
	 * the SiteContext.
	 */
	String						m_siteCode			= "LAHMLAHM";
	String						m_officeId			= "MUCWW28AA";
	String						m_languageCode		= "GB";
	/**
	 * m_bUseEJB picks remote bean or in-process processors; m_useSynchrone and m_useConcurrent
	 * pick which timed runs execute performs. With both true, as here, each request list is
	 * processed twice and the concurrent reply is the one returned.
	 */
	boolean						m_bUseEJB			= false;
	boolean						m_useSynchrone		= true;
	boolean						m_useConcurrent		= true;

	/**
	 * Connection, trace and account values copied into the site context by setUpUsingContext;
	 * GroupId is passed as null.
	 */
	protected String	ServerName										= "availability-server.example";
	protected String	PortNumber										= "8800";

	/**
	 * Provider, provider configuration, GDS code and office values written by
	 * overrideSiteContextApollo.
	 */
	protected String Apollo_Provider				= "Galileo";
	protected String Apollo_ProviderConfig			= "SISO";

	protected String Trace							= "TestCase";
	protected String StateLess						= "false";

	protected boolean log = false;
	protected String GroupId						= null;
	protected String user_id						= "<USER_ID>";
	protected String pwd							= "<PASSWORD>";
	protected String Apollo_GDS						= "1V";
	protected String Office							= "MIAUS18C6";
	
	protected boolean local							= false;
	private  String m_provider 						= "Etravel";

	/**
	 * Values written by overrideSiteContextSabre; the Office field is shared with the Apollo
	 * override.
	 */
	protected String Sabre_Provider					= "Sabre";
	protected String Sabre_ProviderConfig			= "AX49";
	protected String Sabre_GDS						= "1W";
	/**
	 * Created in setUp before the first setupCity call, which draws from it.
	 */
	Random m_random;
	/**
	 * Copied into FLIGHTS_NEEDED by addMoveDown; doTestAtlantic rewrites it between runs.
	 */
	private int nbFlights				=		12;
	/**
	 * Per-profile MAXIMUM_MOVE_DOWN_COUNT values; addMoveDown picks one of them from gdsName.
	 */
	private int nb_amadeusMoveDown		=		1;
	private int nb_sabreMoveDown		=		1;
	private int nb_apolloMoveDown		=		0;
	
	/**
	 * Elapsed milliseconds of the mode whose reply execute returned last; doTestAtlantic reads it
	 * right after each test call.
	 */
	long duration = 0;
    /**
     * Current outbound origin and destination; setupCity fills them and stores the swapped pair in
     * dCReturn and aCReturn for return legs. dC and aC also appear in every output file name.
     */
    String dC;
    String aC;
    String m_airline;
    String dCReturn;
    String aCReturn ;
    /**
     * City code pools for setupCity: the second is used when gdsName matches the value set by
     * overrideSiteContextSabre, the first otherwise.
     */
    String[]  m_departureCity={"LON","PAR","MUC","BRU","FRA","AMS","MIL","MAD","ZRH","NCE","NYC","BCN","GVA","HEL","LIS","ROM","CPH","VIE","STO","OSL","YYZ","NRT","HAM","CDG","TYO","YYZ","PRG","MOW","BJS","SYD","ZAG","SIN","CHI","LAX","SFO","HOU","ORL","DEN","DFW","BEG"};
    String[]  m_departureCityUS={"LAX","SFO","BOS","MIA","LON","DFW","ORL","MAD","NYC","STL","SEA","SLC","RIC","PIT","PHX","PSP","MSY","CDG","LAS","HOU"};

    String[]  m_airlines={"AF","BA","DC","AC","AA","DL","IB","LH","QF","UA"};
    String[]  m_airlinesUS={"DC","AC","AA","DL","UA"};  
	   
	/**
	 * Bounds that setupCity and setupAirline pass to Random.nextInt after subtracting one; with
	 * 40, nextInt(39) yields indices 0 to 38.
	 */
	int m_citiesForTest   = 40;
	int m_citiesForTestUS   = 20;
	int m_airlinesForTest = 10;
	int m_airlinesForTestUS = 5;
	
	/**
	 * JUnit 3 constructor; name is the method run for this instance, as suite() shows with doTest.
	 */
	public TestParallelRequest(String name)
	{
		super(name);
	}
	
	/**
	 * Sends one fixed two-request batch. The first is a round trip between two fixed cities with
	 * one preferred airline, one adult traveller linked to one discount card and a time window of
	 * 5. The second is a bare round trip on another fixed pair with window 4.
	 */
	public void doTestAtlantic2() throws Exception
	{
		    System.out.println();
		    System.out.println();
		    // Sets provider parameters and gdsName before any request is built; the reply file
		    // name reads gdsName.
		    overrideSiteContextAmadeus();
			   
			DataList dlRequest = new DataList();
		  	DataMap dmRequest1 = new DataMap();
		  	dlRequest.add(dmRequest1);
		  	
	   		// Every key is put directly here rather than through addMoveDown, so nbFlights and the
	   		// move-down fields have no effect on this batch.
	   		dmRequest1.put("MAXIMUM_MOVE_DOWN_COUNT", new Integer(10));		
	   		dmRequest1.put("FLIGHTS_NEEDED", new Integer(24));
	   		dmRequest1.put("PRICE_IN_EURO", Boolean.FALSE);
	   		dmRequest1.put("DEFAULT_CABIN", "E");
	   		dmRequest1.put("TR_FLIGHTS", Boolean.TRUE);
	   		dmRequest1.put("ALLOW_WAITLIST", Boolean.TRUE);   		
	   		dmRequest1.put("SEVEN_DAY_SEARCH", Boolean.FALSE);
	   		dmRequest1.put("USE_NUMBER_OF_TRAVELLERS", Boolean.FALSE);			
	   		dmRequest1.put("B_TIME_WINDOW", new Integer(5));
	   		dmRequest1.put("ARRANGE_BY", "N");
	   		dmRequest1.put("USER_CURRENCY", "EUR");
	   		dmRequest1.put("SHUTTLE_FLIGHTS", Boolean.FALSE);
	   		dmRequest1.put("SCHEDULE", Boolean.FALSE);
	   		dmRequest1.put("TRIP_TYPE", "R");
	   		

		   	DataList requestDestinations = new DataList();
		  	dmRequest1.put("LIST_DESTINATION", requestDestinations); 

		   	DataMap destination = new DataMap();
		   	requestDestinations.add(destination);
		   		
		   	// Outbound date is today plus four months; year, MONTH field and day are joined with
		   	// hyphens, with no zero padding, then parsed together with a fixed time.
		   	GregorianCalendar date = new GregorianCalendar();
			date.add(GregorianCalendar.MONTH, 4);
			
			String strDate = new Integer(date.get(GregorianCalendar.YEAR)).toString();
			strDate += "-";
			strDate += new Integer(date.get(GregorianCalendar.MONTH)).toString();
			strDate += "-";
			strDate += new Integer(date.get(GregorianCalendar.DAY_OF_MONTH)).toString();
			
			destination.put("B_LOCATION", "NCE");
			destination.put("E_LOCATION", "CDG");
			// dC and aC are set only so that execute names the output files after this first leg;
			// this method never calls setupCity.
			dC="NCE";
			aC="CDG";
			destination.put("B_DATE", FDateTool.simpleDateTimeFormat.parse(strDate + " " + "09:00"));
			
		   	DataMap destinationReturn = new DataMap();
		   		
		   	GregorianCalendar dateReturn = new GregorianCalendar();
			// Return leg is built the same way from today plus five months, so it falls about a
			// month after the outbound.
			dateReturn.add(GregorianCalendar.MONTH, 5);
			
			String strDateReturn = new Integer(dateReturn.get(GregorianCalendar.YEAR)).toString();
			strDateReturn += "-";
			strDateReturn += new Integer(dateReturn.get(GregorianCalendar.MONTH)).toString();
			strDateReturn += "-";
			strDateReturn += new Integer(dateReturn.get(GregorianCalendar.DAY_OF_MONTH)).toString();
			
			destinationReturn.put("B_LOCATION", "CDG");
			destinationReturn.put("E_LOCATION", "NCE");
			destinationReturn.put("B_DATE", FDateTool.simpleDateTimeFormat.parse(strDateReturn + " " + "09:00"));
			// Added after the outbound entry, so LIST_DESTINATION holds outbound then return.
			requestDestinations.add(destinationReturn);
		   		
		   	// Preferences and discount cards are attached to the first request only.
		   	DataList listPreferences = new DataList();
		  	dmRequest1.put("LIST_FLIGHT_PREFERENCE", listPreferences);
		  	
		  	DataMap dmPreference = new DataMap();
		  	
		    dmPreference.put("AIRLINE", "AF");
		   	listPreferences.add(dmPreference);
			         
		   	DataList dlTraveller = new DataList();
		   	dmRequest1.put("LIST_TRAVELLER", dlTraveller);
		  	DataMap dmTraveller = new DataMap();
		   	dlTraveller.add(dmTraveller);
		   		
		    dmTraveller.put("FIRST_NAME", "Traveler");
		   	dmTraveller.put("LAST_NAME", "Tester");

		   	DataMap dmTravellerType = new DataMap();
		   	dmTraveller.put("TRAVELLER_TYPE", dmTravellerType);				   	
		   	dmTravellerType.put("CODE", "ADT");

		   	// Index into LIST_DISCOUNT_CARD; 0 refers to the single card added just below.
		   	dmTraveller.put("DISCOUNT_CARD_INDEX", new Integer(0));
		   		
		   	DataList dlCard = new DataList();
		   	dmRequest1.put("LIST_DISCOUNT_CARD", dlCard);
		   		
		    DataMap dmCard = new DataMap();
		   	dlCard.add(dmCard);
		   	dmCard.put("DISCOUNT", "RPDOFM");
						   		
		   	// Second request repeats the same flags by hand, with a time window of 4 and no
		   	// preference or discount list.
		   	DataMap dmRequest2 = new DataMap();
		  	dlRequest.add(dmRequest2);
		  	
	   		dmRequest2.put("MAXIMUM_MOVE_DOWN_COUNT", new Integer(10));		
	   		dmRequest2.put("FLIGHTS_NEEDED", new Integer(24));
	   		dmRequest2.put("PRICE_IN_EURO", Boolean.FALSE);
	   		dmRequest2.put("DEFAULT_CABIN", "E");
	   		dmRequest2.put("TR_FLIGHTS", Boolean.TRUE);
	   		dmRequest2.put("ALLOW_WAITLIST", Boolean.TRUE);   		
	   		dmRequest2.put("SEVEN_DAY_SEARCH", Boolean.FALSE);
	   		dmRequest2.put("USE_NUMBER_OF_TRAVELLERS", Boolean.FALSE);			
	   		dmRequest2.put("B_TIME_WINDOW", new Integer(4));
	   		dmRequest2.put("ARRANGE_BY", "N");
	   		dmRequest2.put("USER_CURRENCY", "EUR");
	   		dmRequest2.put("SHUTTLE_FLIGHTS", Boolean.FALSE);
	   		dmRequest2.put("SCHEDULE", Boolean.FALSE);
	   		dmRequest2.put("TRIP_TYPE", "R");

		   	DataList requestDestinations2 = new DataList();
		  	dmRequest2.put("LIST_DESTINATION", requestDestinations2); 

		   	DataMap destination2 = new DataMap();
		   	requestDestinations2.add(destination2);
		   		
		   	DataList dlTraveller2 = new DataList();
		   	dmRequest2.put("LIST_TRAVELLER", dlTraveller2);
		  	DataMap dmTraveller2 = new DataMap();
		   	dlTraveller2.add(dmTraveller2);
		   		
		    dmTraveller2.put("FIRST_NAME", "Traveler2");
		   	dmTraveller2.put("LAST_NAME", "Tester2");

		   	DataMap dmTravellerType2 = new DataMap();
		   	dmTraveller2.put("TRAVELLER_TYPE", dmTravellerType2);				   	
		   	dmTravellerType2.put("CODE", "ADT");

		   	GregorianCalendar date2 = new GregorianCalendar();
			date2.add(GregorianCalendar.MONTH, 4);
			
			String strDate2 = new Integer(date2.get(GregorianCalendar.YEAR)).toString();
			strDate2 += "-";
			strDate2 += new Integer(date2.get(GregorianCalendar.MONTH)).toString();
			strDate2 += "-";
			strDate2 += new Integer(date2.get(GregorianCalendar.DAY_OF_MONTH)).toString();
			
			destination2.put("B_LOCATION", "CDG");
			destination2.put("E_LOCATION", "NYC");
			destination2.put("B_DATE", FDateTool.simpleDateTimeFormat.parse(strDate2 + " " + "09:00"));
			
		   	DataMap destinationReturn2 = new DataMap();
		   		
		   	GregorianCalendar dateReturn2 = new GregorianCalendar();
			dateReturn2.add(GregorianCalendar.MONTH, 5);
			
			String strDateReturn2 = new Integer(dateReturn2.get(GregorianCalendar.YEAR)).toString();
			strDateReturn2 += "-";
			strDateReturn2 += new Integer(dateReturn2.get(GregorianCalendar.MONTH)).toString();
			strDateReturn2 += "-";
			strDateReturn2 += new Integer(dateReturn2.get(GregorianCalendar.DAY_OF_MONTH)).toString();
			
			destinationReturn2.put("B_LOCATION", "NYC");
			destinationReturn2.put("E_LOCATION", "CDG");
			destinationReturn2.put("B_DATE", FDateTool.simpleDateTimeFormat.parse(strDateReturn2 + " " + "09:00"));

			requestDestinations2.add(destinationReturn2);
			
			// Runs with whatever mode flags the instance holds; by default both modes run and the
			// concurrent reply is returned.
			DataMap reply = execute(dlRequest, "testRoundTripTwoRequest_"+gdsName);

			assertNotNull(reply);

	}
	  /**
	   * Builds the same two requests as doTestAtlantic2, but with TRIP_TYPE C and ITEM_TO_PROCESS
	   * set, and writes its output under the same file name prefix as doTestAtlantic2.
	   */
	  public void doTestAtlanticComplex() throws Exception
	    {
	            System.out.println();
	            System.out.println();
	            overrideSiteContextAmadeus();
	                   
	                DataList dlRequest = new DataList();
	              DataMap dmRequest1 = new DataMap();
	              dlRequest.add(dmRequest1);
	              
	                  dmRequest1.put("MAXIMUM_MOVE_DOWN_COUNT", new Integer(10));            
	                  dmRequest1.put("FLIGHTS_NEEDED", new Integer(24));
	                  dmRequest1.put("PRICE_IN_EURO", Boolean.FALSE);
	                  dmRequest1.put("DEFAULT_CABIN", "E");
	                  dmRequest1.put("TR_FLIGHTS", Boolean.TRUE);
	                  dmRequest1.put("ALLOW_WAITLIST", Boolean.TRUE);                
	                  dmRequest1.put("SEVEN_DAY_SEARCH", Boolean.FALSE);
	                  dmRequest1.put("USE_NUMBER_OF_TRAVELLERS", Boolean.FALSE);                   
	                  dmRequest1.put("B_TIME_WINDOW", new Integer(5));
	                  dmRequest1.put("ARRANGE_BY", "N");
	                  dmRequest1.put("USER_CURRENCY", "EUR");
	                  dmRequest1.put("SHUTTLE_FLIGHTS", Boolean.FALSE);
	                  dmRequest1.put("SCHEDULE", Boolean.FALSE);
	                  dmRequest1.put("TRIP_TYPE", "C");
	                  dmRequest1.put("ITEM_TO_PROCESS", new Integer(1));
	                  

	                DataList requestDestinations = new DataList();
	               dmRequest1.put("LIST_DESTINATION", requestDestinations); 

	                DataMap destination = new DataMap();
	                requestDestinations.add(destination);
	                   
	                GregorianCalendar date = new GregorianCalendar();
	               date.add(GregorianCalendar.MONTH, 4);
	               
	               String strDate = new Integer(date.get(GregorianCalendar.YEAR)).toString();
	               strDate += "-";
	               strDate += new Integer(date.get(GregorianCalendar.MONTH)).toString();
	               strDate += "-";
	               strDate += new Integer(date.get(GregorianCalendar.DAY_OF_MONTH)).toString();
	               
	               destination.put("B_LOCATION", "NCE");
	               destination.put("E_LOCATION", "CDG");
	               dC="NCE";
	               aC="CDG";
	               destination.put("B_DATE", FDateTool.simpleDateTimeFormat.parse(strDate + " " + "09:00"));
	               
	                DataMap destinationReturn = new DataMap();
	                   
	                GregorianCalendar dateReturn = new GregorianCalendar();
	               dateReturn.add(GregorianCalendar.MONTH, 5);
	               
	               String strDateReturn = new Integer(dateReturn.get(GregorianCalendar.YEAR)).toString();
	               strDateReturn += "-";
	               strDateReturn += new Integer(dateReturn.get(GregorianCalendar.MONTH)).toString();
	               strDateReturn += "-";
	               strDateReturn += new Integer(dateReturn.get(GregorianCalendar.DAY_OF_MONTH)).toString();
	               
	               destinationReturn.put("B_LOCATION", "CDG");
	               destinationReturn.put("E_LOCATION", "NCE");
	               destinationReturn.put("B_DATE", FDateTool.simpleDateTimeFormat.parse(strDateReturn + " " + "09:00"));
	               requestDestinations.add(destinationReturn);
	                   
	                DataList listPreferences = new DataList();
	              dmRequest1.put("LIST_FLIGHT_PREFERENCE", listPreferences);
	              
	              DataMap dmPreference = new DataMap();
	              
	                dmPreference.put("AIRLINE", "AF");
	                listPreferences.add(dmPreference);
	                         
	              DataList dlTraveller = new DataList();
	              dmRequest1.put("LIST_TRAVELLER", dlTraveller);
	                 DataMap dmTraveller = new DataMap();
	                dlTraveller.add(dmTraveller);
	                   
	                dmTraveller.put("FIRST_NAME", "Traveler");
	                dmTraveller.put("LAST_NAME", "Tester");

	                DataMap dmTravellerType = new DataMap();
	                dmTraveller.put("TRAVELLER_TYPE", dmTravellerType);                      
	                dmTravellerType.put("CODE", "ADT");

	                dmTraveller.put("DISCOUNT_CARD_INDEX", new Integer(0));
	                   
	                DataList dlCard = new DataList();
	                dmRequest1.put("LIST_DISCOUNT_CARD", dlCard);
	                   
	                DataMap dmCard = new DataMap();
	                dlCard.add(dmCard);
	                dmCard.put("DISCOUNT", "RPDOFM");
	                                           
	                DataMap dmRequest2 = new DataMap();
	               dlRequest.add(dmRequest2);
	               
	                  dmRequest2.put("MAXIMUM_MOVE_DOWN_COUNT", new Integer(10));            
	                  dmRequest2.put("FLIGHTS_NEEDED", new Integer(24));
	                  dmRequest2.put("PRICE_IN_EURO", Boolean.FALSE);
	                  dmRequest2.put("DEFAULT_CABIN", "E");
	                  dmRequest2.put("TR_FLIGHTS", Boolean.TRUE);
	                  dmRequest2.put("ALLOW_WAITLIST", Boolean.TRUE);                
	                  dmRequest2.put("SEVEN_DAY_SEARCH", Boolean.FALSE);
	                  dmRequest2.put("USE_NUMBER_OF_TRAVELLERS", Boolean.FALSE);                   
	                  dmRequest2.put("B_TIME_WINDOW", new Integer(4));
	                  dmRequest2.put("ARRANGE_BY", "N");
	                  dmRequest2.put("USER_CURRENCY", "EUR");
	                  dmRequest2.put("SHUTTLE_FLIGHTS", Boolean.FALSE);
	                  dmRequest2.put("SCHEDULE", Boolean.FALSE);
	                  dmRequest2.put("TRIP_TYPE", "C");
	                  dmRequest1.put("ITEM_TO_PROCESS", new Integer(1));
	                   
	                DataList requestDestinations2 = new DataList();
	               dmRequest2.put("LIST_DESTINATION", requestDestinations2); 

	                DataMap destination2 = new DataMap();
	                requestDestinations2.add(destination2);
	                   
	                DataList dlTraveller2 = new DataList();
	                dmRequest2.put("LIST_TRAVELLER", dlTraveller2);
	               DataMap dmTraveller2 = new DataMap();
	                dlTraveller2.add(dmTraveller2);
	                   
	                dmTraveller2.put("FIRST_NAME", "Traveler2");
	                dmTraveller2.put("LAST_NAME", "Tester2");

	                DataMap dmTravellerType2 = new DataMap();
	                dmTraveller2.put("TRAVELLER_TYPE", dmTravellerType2);                   
	                dmTravellerType2.put("CODE", "ADT");

	                GregorianCalendar date2 = new GregorianCalendar();
	               date2.add(GregorianCalendar.MONTH, 4);
	               
	               String strDate2 = new Integer(date2.get(GregorianCalendar.YEAR)).toString();
	               strDate2 += "-";
	               strDate2 += new Integer(date2.get(GregorianCalendar.MONTH)).toString();
	               strDate2 += "-";
	               strDate2 += new Integer(date2.get(GregorianCalendar.DAY_OF_MONTH)).toString();
	               
	               destination2.put("B_LOCATION", "CDG");
	               destination2.put("E_LOCATION", "NYC");
	               destination2.put("B_DATE", FDateTool.simpleDateTimeFormat.parse(strDate2 + " " + "09:00"));
	               
	                DataMap destinationReturn2 = new DataMap();
	                   
	                GregorianCalendar dateReturn2 = new GregorianCalendar();
	               dateReturn2.add(GregorianCalendar.MONTH, 5);
	               
	               String strDateReturn2 = new Integer(dateReturn2.get(GregorianCalendar.YEAR)).toString();
	               strDateReturn2 += "-";
	               strDateReturn2 += new Integer(dateReturn2.get(GregorianCalendar.MONTH)).toString();
	               strDateReturn2 += "-";
	               strDateReturn2 += new Integer(dateReturn2.get(GregorianCalendar.DAY_OF_MONTH)).toString();
	               
	               destinationReturn2.put("B_LOCATION", "NYC");
	               destinationReturn2.put("E_LOCATION", "CDG");
	               destinationReturn2.put("B_DATE", FDateTool.simpleDateTimeFormat.parse(strDateReturn2 + " " + "09:00"));

	               requestDestinations2.add(destinationReturn2);
	               
	               DataMap reply = execute(dlRequest, "testRoundTripTwoRequest_"+gdsName);

	               assertNotNull(reply);

	        
	    }
	
	/**
	 * Compares a single round trip run in sequence with two round trips run together, over 10
	 * random city pairs and 5 repeats each. The flags are reset before each half because execute
	 * and addMoveDown read nbFlights, nb_amadeusMoveDown and the mode flags from fields.
	 */
	public void doTestAtlantic() throws Exception
	{
	
		System.out.println();
		System.out.println();
		overrideSiteContextAmadeus();
		
		for (int i=0; i<10; i++)
		{
			// New random city pair for the next five repeats.
			setupCity();
			setupAirline();
			System.out.println("testRoundTripOneRequest," + dC + "," +aC+ "" + " with one request.");
			System.out.println("testRoundTripTwoRequest," + dC + "," + aC + " with two concurrent requests");

			for (int j=0; j<5; j++)
			{
				// Reapplied each repeat so that gdsName matches the branch in which addMoveDown
				// uses nb_amadeusMoveDown.
				overrideSiteContextAmadeus();

				// Baseline: one request asking for 24 flights with move-down 10, timed only in
				// sequence, so duration ends up holding the sequential time.
				nbFlights = 24;
				nb_amadeusMoveDown = 10;
				m_useConcurrent = false;
				m_useSynchrone  = true;
				testRoundTripOneRequest();
				long durationCureentAtlantic = duration;
		
				// Candidate: two requests of 12 flights with move-down 1, timed only in concurrent
				// mode; duration now holds that time.
				nbFlights = 12;
				nb_amadeusMoveDown = 1;
				m_useConcurrent = true;
				m_useSynchrone  = false;
				testRoundTripTwoRequest();
				long newProcess = duration;
			
				// Gain relative to the baseline. Example: baseline 3000 ms and candidate 1800 ms
				// give 1200/3000 = 0.4, printed as 40%; a slower candidate prints a negative
				// figure.
				double difference = durationCureentAtlantic-newProcess;
				double r = difference/durationCureentAtlantic;
				System.out.println("Percentage  " +  gdsName + "                    : " + Math.round(r*100) + "%                              ");					
			}	
		}	
	}
	
	/**
	 * Draws random city pairs and, in the second loop, runs the two-request round trip ten times
	 * per pair under the site settings of overrideSiteContextSabre.
	 */
	public void doTestRandom() throws Exception
	{
	
		System.out.println();
		System.out.println();
		for (int i=0; i<5; i++)
		{
			setupCity();

			for (int j=0; j<10; j++)
			{
			}
			
		}
		for (int i=0; i<5; i++)
		{	
			System.out.println("testRoundTripTwoRequest," + dC + "," +aC+ "");
			
			setupCity();
			
			for (int j=0; j<10; j++)
			{
				// Reapplied before every call, so addMoveDown takes the branch for this override
				// and the file names end with its gdsName.
				overrideSiteContextSabre();
			 	testRoundTripTwoRequest();
			}	
		}			
		
		
	}
	
	
	/**
	 * The only method suite() schedules; it runs the fixed two-request batch.
	 */
	public void doTest() throws Exception
	{
		doTestAtlantic2();
	}
	/**
	 * Runs the same four request shapes three times. The first block uses the site context left by
	 * setUpUsingContext with gdsName at its starting value; the next two follow the other two
	 * overrides. Each block's file names end with the gdsName current at that point.
	 */
	public void doTestGDSperGDS() throws Exception
	{
		testOneWayTripTwoRequest();
		testRoundTripOneRequest();
		testRoundTripTwoRequest();
		testRoundTripError();
		overrideSiteContextSabre();
		testOneWayTripTwoRequest();
		testRoundTripOneRequest();
		testRoundTripTwoRequest();
		testRoundTripError();
		overrideSiteContextApollo();
		testOneWayTripTwoRequest();
		testRoundTripOneRequest();
		testRoundTripTwoRequest();
		testRoundTripError();
	}
	
	/**
	 * Builds a suite holding a single instance named doTest; JUnit 3 calls that method by
	 * reflection and runs setUp before it.
	 */
	public static Test suite() throws Exception
	{
		TestSuite suite = new TestSuite("Test Suite for TestRequest");
		suite.addTest(new TestParallelRequest("doTest"));
		return suite;
	}

	/**
	 * Runs the suite through the JUnit text runner.
	 */
	public static void main(String[] args) throws Exception
	{
		TestRunner.run(suite());
	}

	/**
	 * Order matters: m_random must exist before setupCity, and setUpUsingContext must create the
	 * facade before any override or request uses it. setupCity here still sees gdsName at its
	 * starting value.
	 */
	protected void setUp() throws Exception
	{
		 	m_random=new Random();
		 	setUpUsingContext();
		 	setupCity();
	}
	
	 /**
	  * Picks a random origin and destination from the pool chosen by gdsName. The destination is
	  * redrawn up to three times while it equals the origin, ignoring case; after the third redraw
	  * the pair is kept as it is. The return pair is the outbound swapped: dC LON and aC PAR give
	  * a return from PAR to LON.
	  */
	 protected void setupCity()
	    {
		 	  	if (this.gdsName.equalsIgnoreCase("sabre")){
		 	  		// With m_citiesForTestUS at 20, nextInt(19) gives indices 0 to 18.
		 	  		dC=this.m_departureCityUS[m_random.nextInt(m_citiesForTestUS-1)];
		 	      	aC=this.m_departureCityUS[m_random.nextInt(m_citiesForTestUS-1)];
		 	  		
		 		    if (aC.equalsIgnoreCase(dC))
		 		    {	   	
		 		      	aC=this.m_departureCityUS[m_random.nextInt(m_citiesForTestUS-1)];
		 		      	if (aC.equalsIgnoreCase(dC))  		    		   	
		 		      	{
		 		      		aC=this.m_departureCityUS[m_random.nextInt(m_citiesForTestUS-1)];
		 		      		if (aC.equalsIgnoreCase(dC)) 		      			
				 		    {	   		      			
				 		    	aC=this.m_departureCityUS[m_random.nextInt(m_citiesForTestUS-1)];     				
				 		    }
		     		     }
		 		    } 		    			   	     				

		 	  	}
		 	  	else
		 	  	{
		  	      // With m_citiesForTest at 40, nextInt(39) gives indices 0 to 38.
		  	      dC=this.m_departureCity[m_random.nextInt(m_citiesForTest-1)];
		  	      aC=this.m_departureCity[m_random.nextInt(m_citiesForTest-1)];
		  	      
		 		    if (aC.equalsIgnoreCase(dC))
		 		    {	   	
		 		      	aC=this.m_departureCity[m_random.nextInt(m_citiesForTest-1)];
		 		      	if (aC.equalsIgnoreCase(dC))  		    		   	
		 		      	{
		 		      		aC=this.m_departureCity[m_random.nextInt(m_citiesForTest-1)];
		 		      		if (aC.equalsIgnoreCase(dC)) 		      			
				 		    {	   		      			
				 		    	aC=this.m_departureCity[m_random.nextInt(m_citiesForTest-1)];     				
				 		    }
		     		     }
		 		    }
		 	  	}
	 		    
 		   // Both branches end here, so return legs always mirror whatever outbound pair was
 		   // drawn.
 		   dCReturn = aC;
 		   aCReturn = dC;				     				
	    }
	 
	 protected void setupAirline()
	    {
		 	if (this.gdsName.equalsIgnoreCase("sabre")){
	 	     m_airline=this.m_airlinesUS[m_random.nextInt(m_airlinesForTestUS-1)];
		 	}
		 	else
		 	{
		 	 m_airline=this.m_airlines[m_random.nextInt(m_airlinesForTest-1)];
		 	}
		 	m_airline="DL";
	    }
	 
		 /**
		  * Switches the site context to a provider route: SITE_GDS_USED becomes XX, and provider,
		  * provider config, GDS code and office come from the fields. gdsName changes too, so
		  * addMoveDown then uses nb_apolloMoveDown and file names take the new suffix.
		  */
		 protected void overrideSiteContextApollo() throws Exception
		 {
		 	m_contextFacadeImpl.overrideParameter("SITE_GDS_USED", "XX");
		 	
		 	m_contextFacadeImpl.overrideParameter("SITE_PASS_PROVIDER", Apollo_Provider);
			m_contextFacadeImpl.overrideParameter("SITE_PASS_PROVIDER_CFG", Apollo_ProviderConfig);
			
			m_contextFacadeImpl.overrideParameter("SITE_PASS_GDS", Apollo_GDS);
			m_contextFacadeImpl.overrideParameter("SITE_OFFICE_ID", Office);
			gdsName="APOLLO";

		 }
		 
		 /**
		  * Unlike the other two overrides it writes no provider parameters, only SITE_GDS_USED,
		  * the office and gdsName.
		  */
		 protected void overrideSiteContextAmadeus() throws Exception
		 {
		 	m_contextFacadeImpl.overrideParameter("SITE_GDS_USED", "1A");	 	
		 	m_contextFacadeImpl.overrideParameter("SITE_OFFICE_ID", "MUCWW28AA");
		 	gdsName="AMADEUS";
		 	
		 }
		 
		 /**
		  * Same pattern as overrideSiteContextApollo, filled from the Sabre fields; addMoveDown
		  * then uses nb_sabreMoveDown and setupCity the second city pool.
		  */
		 protected void overrideSiteContextSabre() throws Exception
		 {
		 	m_contextFacadeImpl.overrideParameter("SITE_GDS_USED", "XX");

			m_contextFacadeImpl.overrideParameter("SITE_PASS_PROVIDER", Sabre_Provider);
			m_contextFacadeImpl.overrideParameter("SITE_PASS_PROVIDER_CFG", Sabre_ProviderConfig);
			
			m_contextFacadeImpl.overrideParameter("SITE_PASS_GDS", Sabre_GDS);
			m_contextFacadeImpl.overrideParameter("SITE_OFFICE_ID", Office);
			gdsName = "SABRE";
		 }

		/**
		 * Locates the SiteContext for the site and language key and wraps it in an
		 * OverrideFacadeImpl, so later calls can override single parameters; the connection,
		 * trace, stateless and account values are written first. It then looks up the availability
		 * home in the naming context, narrows it with PortableRemoteObject and creates the bean. A
		 * lookup or create failure propagates and fails setUp, even though execute uses the bean
		 * only when m_bUseEJB is true.
		 */
		protected void setUpUsingContext() throws Exception
		{
			SiteLangPK key = new SiteLangPK(this.m_siteCode, this.m_languageCode);
			SiteContext context = (SiteContext) ServiceLocator.locateService("SiteContext", key);

			m_contextFacadeImpl = new OverrideFacadeImpl(context);
				
			 m_contextFacadeImpl.overrideParameter("SITE_PASS_1V_SERVER", ServerName);
			 m_contextFacadeImpl.overrideParameter("SITE_PASS_1V_SERVER_PORT", PortNumber);
			
			m_contextFacadeImpl.overrideParameter("SITE_PASS_GROUP_ID", GroupId);
			m_contextFacadeImpl.overrideParameter("SITE_PASS_XX_TRACE", Trace);
			m_contextFacadeImpl.overrideParameter("SITE_PASS_XX_STATELESS", StateLess);
			m_contextFacadeImpl.overrideParameter("SITE_PASS_USER_ID", user_id);
			m_contextFacadeImpl.overrideParameter("SITE_PASS_PWD", pwd);  

			Context ctx = com.dalrotia.ocg.util.naming.Context.getInitialContext();
				AirAvailabilityHome airHome = (AirAvailabilityHome) PortableRemoteObject.narrow(ctx.lookup("com.dalrotia.ocg.standard.business.air.availability.bean.AirAvailability"), AirAvailabilityHome.class);
				m_availabilityEjb = airHome.create();
		 }
		 
	    /**
	     * Two one-way requests on the current pair and the same outbound date; only the first
	     * carries an airline preference. addMoveDown supplies the move-down count and flight count
	     * from gdsName and the fields.
	     */
	    public void testOneWayTripTwoRequest() throws Exception
	    {
		   DataList dlRequest = new DataList();
		 DataMap dmRequest1 = new DataMap();
		 addMoveDown(dmRequest1);
		 dlRequest.add(dmRequest1);
		 dmRequest1.put("TRIP_TYPE", "O");

		   DataList requestDestinations = new DataList();
		 dmRequest1.put("LIST_DESTINATION", requestDestinations); 

		   DataMap destination = new DataMap();
		   requestDestinations.add(destination);
		   	
		   	
		   GregorianCalendar date = new GregorianCalendar();
		date.add(GregorianCalendar.MONTH, 4);
		
		String strDate = new Integer(date.get(GregorianCalendar.YEAR)).toString();
		strDate += "-";
		strDate += new Integer(date.get(GregorianCalendar.MONTH)).toString();
		strDate += "-";
		strDate += new Integer(date.get(GregorianCalendar.DAY_OF_MONTH)).toString();
		
		destination.put("B_LOCATION", dC);
		destination.put("E_LOCATION", aC);
		
		destination.put("B_DATE", FDateTool.simpleDateTimeFormat.parse(strDate + " " + "09:00"));
		
		 DataList listPreferences = new DataList();
		 dmRequest1.put("LIST_FLIGHT_PREFERENCE", listPreferences);
		 DataMap dmPreference = new DataMap();
		 dmPreference.put("AIRLINE", "AF");
		 listPreferences.add(dmPreference);
		 
		 
		 DataMap dmRequest2 = new DataMap();
		   dlRequest.add(dmRequest2);
		   addMoveDown(dmRequest2);
		dmRequest2.put("TRIP_TYPE", "O");

		   DataList requestDestinations2 = new DataList();
		 dmRequest2.put("LIST_DESTINATION", requestDestinations2); 

		   DataMap destination2 = new DataMap();
		   requestDestinations2.add(destination2);
		   	
		   	
		   GregorianCalendar date2 = new GregorianCalendar();
		date2.add(GregorianCalendar.MONTH, 4);
		
		String strDate2 = new Integer(date2.get(GregorianCalendar.YEAR)).toString();
		strDate2 += "-";
		strDate2 += new Integer(date2.get(GregorianCalendar.MONTH)).toString();
		strDate2 += "-";
		strDate2 += new Integer(date2.get(GregorianCalendar.DAY_OF_MONTH)).toString();
		
		destination2.put("B_LOCATION", dC);
		destination2.put("E_LOCATION", aC);
		
		destination2.put("B_DATE", FDateTool.simpleDateTimeFormat.parse(strDate2 + " " + "09:00"));
		
		String filename = "testOneWayTripTwoRequest"+gdsName;
		
		
		DataMap reply = execute(dlRequest, filename);

				assertNotNull(reply);
	    }
	    
	    /**
	     * One-way request whose preference list has three entries: one combining an airline with
	     * booking class Y, then two carrying only a booking class. Besides a non-null reply it
	     * checks for LIST_RESPONSE, which execute's own wrapper always has when m_useConcurrent is
	     * false.
	     */
	    public void testOneWayTripPreferences() throws Exception
	    {
	   	   DataList dlRequest = new DataList();

	   	 DataMap dmRequest1 = new DataMap();
	   	dlRequest.add(dmRequest1);
	   	 addMoveDown(dmRequest1);
	   	 
	   	dmRequest1.put("TRIP_TYPE", "O");

	   	   DataList requestDestinations = new DataList();
	   	 dmRequest1.put("LIST_DESTINATION", requestDestinations); 

	   	   DataMap destination = new DataMap();
	   	   requestDestinations.add(destination);
	   	   	
	   	   	
	   	   GregorianCalendar date = new GregorianCalendar();
	   	date.add(GregorianCalendar.MONTH, 4);
	   	
	   	String strDate = new Integer(date.get(GregorianCalendar.YEAR)).toString();
	   	strDate += "-";
	   	strDate += new Integer(date.get(GregorianCalendar.MONTH)).toString();
	   	strDate += "-";
	   	strDate += new Integer(date.get(GregorianCalendar.DAY_OF_MONTH)).toString();
	   	
	   	destination.put("B_LOCATION", dC);
	   	destination.put("E_LOCATION", aC);
	   	
	   	destination.put("B_DATE", FDateTool.simpleDateTimeFormat.parse(strDate + " " + "09:00"));
	   	 
		DataList listPreferences = new DataList();
	  	dmRequest1.put("LIST_FLIGHT_PREFERENCE", listPreferences);
	  	DataMap dmPreference = new DataMap();
	    dmPreference.put("AIRLINE", "AF");
	    listPreferences.add(dmPreference);
	    dmPreference.put("RBD", "Y");
	    
	    DataMap dmPreference2 = new DataMap();
	   	listPreferences.add(dmPreference2);
	   	dmPreference2.put("RBD", "K");
	   	
	   	DataMap dmPreference3 = new DataMap();
	    listPreferences.add(dmPreference3);
	    dmPreference3.put("RBD", "L");
	  		
	   		   	String filename = "testOneWayTripPreference_"+gdsName;
	   		   	
	   		   	DataMap reply = execute(dlRequest, filename);

	   			assertNotNull(reply);
	   			assertNotNull(reply.getAsDataList("LIST_RESPONSE"));
	   		   }
	    
	   /**
	    * Two identical round trips on the current pair, outbound four months out and return five,
	    * both at 09:00; the first lists three preferred airlines. doTestAtlantic and doTestRandom
	    * call it after changing the city fields, so it must keep reading dC, aC, dCReturn and
	    * aCReturn rather than fixed codes.
	    */
	   public void testRoundTripTwoRequest() throws Exception
	    {
	   	 DataList dlRequest = new DataList();
	   		 DataMap dmRequest1 = new DataMap();
	   		 dlRequest.add(dmRequest1);
	   		 addMoveDown(dmRequest1);
	   		 dmRequest1.put("TRIP_TYPE", "R");

	   		   DataList requestDestinations = new DataList();
	   		 dmRequest1.put("LIST_DESTINATION", requestDestinations); 

	   		   DataMap destination = new DataMap();
	   		   requestDestinations.add(destination);
	   		   	
	   		   	
	   		   GregorianCalendar date = new GregorianCalendar();
	   		date.add(GregorianCalendar.MONTH, 4);
	   		
	   		String strDate = new Integer(date.get(GregorianCalendar.YEAR)).toString();
	   		strDate += "-";
	   		strDate += new Integer(date.get(GregorianCalendar.MONTH)).toString();
	   		strDate += "-";
	   		strDate += new Integer(date.get(GregorianCalendar.DAY_OF_MONTH)).toString();
	   		
	   		destination.put("B_LOCATION", dC);
	   		destination.put("E_LOCATION", aC);
	   		
	   		destination.put("B_DATE", FDateTool.simpleDateTimeFormat.parse(strDate + " " + "09:00"));
	   		   DataMap destinationReturn = new DataMap();
	   		   	
	   		   GregorianCalendar dateReturn = new GregorianCalendar();
	   		dateReturn.add(GregorianCalendar.MONTH, 5);
	   		
	   		String strDateReturn = new Integer(dateReturn.get(GregorianCalendar.YEAR)).toString();
	   		strDateReturn += "-";
	   		strDateReturn += new Integer(dateReturn.get(GregorianCalendar.MONTH)).toString();
	   		strDateReturn += "-";
	   		strDateReturn += new Integer(dateReturn.get(GregorianCalendar.DAY_OF_MONTH)).toString();
	   		
	   		destinationReturn.put("B_LOCATION", dCReturn);
	   		destinationReturn.put("E_LOCATION", aCReturn);
	   		
	   		destinationReturn.put("B_DATE", FDateTool.simpleDateTimeFormat.parse(strDateReturn + " " + "09:00"));
	   		requestDestinations.add(destinationReturn);
	   			
	   		   DataList listPreferences = new DataList();
	   		  dmRequest1.put("LIST_FLIGHT_PREFERENCE", listPreferences);
	   		  
	   		  DataMap dmPreference = new DataMap();
	   		  dmPreference.put("AIRLINE", "DL");
	   		   listPreferences.add(dmPreference);
	   		   
	   		  DataMap dmPreference2 = new DataMap();
		   		  dmPreference2.put("AIRLINE", "UA");
		   		   listPreferences.add(dmPreference2);
		   		   
	   		  DataMap dmPreference3 = new DataMap();
		   		  dmPreference3.put("AIRLINE", "AA");
		   		  listPreferences.add(dmPreference3);   		    		   		   

	   		   DataMap dmRequest2 = new DataMap();
	   		   dlRequest.add(dmRequest2);
	   		   addMoveDown(dmRequest2);
	   		   dmRequest2.put("TRIP_TYPE", "R");
	   		   DataList requestDestinations2 = new DataList();
	   		 dmRequest2.put("LIST_DESTINATION", requestDestinations2); 

	   		   DataMap destination2 = new DataMap();
	   		   requestDestinations2.add(destination2);
	   		   	
	   		   	
	   		   GregorianCalendar date2 = new GregorianCalendar();
	   		date2.add(GregorianCalendar.MONTH, 4);
	   		
	   		String strDate2 = new Integer(date2.get(GregorianCalendar.YEAR)).toString();
	   		strDate2 += "-";
	   		strDate2 += new Integer(date2.get(GregorianCalendar.MONTH)).toString();
	   		strDate2 += "-";
	   		strDate2 += new Integer(date2.get(GregorianCalendar.DAY_OF_MONTH)).toString();
	   		
	   		destination2.put("B_LOCATION", dC);
	   		destination2.put("E_LOCATION", aC);
	   		
	   		destination2.put("B_DATE", FDateTool.simpleDateTimeFormat.parse(strDate2 + " " + "09:00"));
	   		
	   		   DataMap destinationReturn2 = new DataMap();
	   		   	
	   		   GregorianCalendar dateReturn2 = new GregorianCalendar();
	   		dateReturn2.add(GregorianCalendar.MONTH, 5);
	   		
	   		String strDateReturn2 = new Integer(dateReturn2.get(GregorianCalendar.YEAR)).toString();
	   		strDateReturn2 += "-";
	   		strDateReturn2 += new Integer(dateReturn2.get(GregorianCalendar.MONTH)).toString();
	   		strDateReturn2 += "-";
	   		strDateReturn2 += new Integer(dateReturn2.get(GregorianCalendar.DAY_OF_MONTH)).toString();
	   		
	   		destinationReturn2.put("B_LOCATION", dCReturn);
	   		destinationReturn2.put("E_LOCATION", aCReturn);
	   		
	   		destinationReturn2.put("B_DATE", FDateTool.simpleDateTimeFormat.parse(strDateReturn2 + " " + "09:00"));
	   		requestDestinations2.add(destinationReturn2);
	   		String filename = "testRoundTripTwoRequest_"+gdsName;
	   		
	   		
	   		DataMap reply = execute(dlRequest, filename);

	   			assertNotNull(reply);
	   		}
	    
	   /**
	    * Single round trip on the current pair with both legs at 06:00 and no preferences;
	    * doTestAtlantic uses it as the sequential baseline.
	    */
	   public void testRoundTripOneRequest() throws Exception
	    {
	   	 DataList dlRequest = new DataList();
	   		 DataMap dmRequest1 = new DataMap();
	   		 dlRequest.add(dmRequest1);
	   		 addMoveDown(dmRequest1);
	   		 dmRequest1.put("TRIP_TYPE", "R");

	   		   DataList requestDestinations = new DataList();
	   		 dmRequest1.put("LIST_DESTINATION", requestDestinations); 

	   		   DataMap destination = new DataMap();
	   		   requestDestinations.add(destination);
	   		   	
	   		   	
	   		   GregorianCalendar date = new GregorianCalendar();
	   		date.add(GregorianCalendar.MONTH, 4);
	   		
	   		String strDate = new Integer(date.get(GregorianCalendar.YEAR)).toString();
	   		strDate += "-";
	   		strDate += new Integer(date.get(GregorianCalendar.MONTH)).toString();
	   		strDate += "-";
	   		strDate += new Integer(date.get(GregorianCalendar.DAY_OF_MONTH)).toString();
	   		
	   		destination.put("B_LOCATION", dC);
	   		destination.put("E_LOCATION", aC);
	   		
	   		destination.put("B_DATE", FDateTool.simpleDateTimeFormat.parse(strDate + " " + "06:00"));
	   		
	   		   DataMap destinationReturn = new DataMap();
	   		   	
	   		   GregorianCalendar dateReturn = new GregorianCalendar();
	   		dateReturn.add(GregorianCalendar.MONTH, 5);
	   		
	   		String strDateReturn = new Integer(dateReturn.get(GregorianCalendar.YEAR)).toString();
	   		strDateReturn += "-";
	   		strDateReturn += new Integer(dateReturn.get(GregorianCalendar.MONTH)).toString();
	   		strDateReturn += "-";
	   		strDateReturn += new Integer(dateReturn.get(GregorianCalendar.DAY_OF_MONTH)).toString();
	   		
	   		destinationReturn.put("B_LOCATION", dCReturn);
	   		destinationReturn.put("E_LOCATION", aCReturn);
	   		
	   		destinationReturn.put("B_DATE", FDateTool.simpleDateTimeFormat.parse(strDateReturn + " " + "06:00"));
	   		requestDestinations.add(destinationReturn);
	   			
	   		  	String filename = "testRoundTripOneRequest_"+gdsName;
	   			
	   			
	   			DataMap reply = execute(dlRequest, filename);
	   			
	   			assertNotNull(reply);
	   		    }
	    
	   /**
	    * Two round trips on the current pair; the first request's legs are set at 23:55 and the
	    * second's at 09:00. Besides a non-null reply it checks for LIST_RESPONSE.
	    */
	   public void testRoundTripError() throws Exception
	    {
	   	 DataList dlRequest = new DataList();
	   		 DataMap dmRequest1 = new DataMap();
	   		 addMoveDown(dmRequest1);
	   		 dlRequest.add(dmRequest1);
	   		 dmRequest1.put("TRIP_TYPE", "R");

	   		   DataList requestDestinations = new DataList();
	   		 dmRequest1.put("LIST_DESTINATION", requestDestinations); 

	   		   DataMap destination = new DataMap();
	   		   requestDestinations.add(destination);
	   		   	
	   		   	
	   		   GregorianCalendar date = new GregorianCalendar();
	   		date.add(GregorianCalendar.MONTH, 4);
	   		
	   		String strDate = new Integer(date.get(GregorianCalendar.YEAR)).toString();
	   		strDate += "-";
	   		strDate += new Integer(date.get(GregorianCalendar.MONTH)).toString();
	   		strDate += "-";
	   		strDate += new Integer(date.get(GregorianCalendar.DAY_OF_MONTH)).toString();
	   		
	   		destination.put("B_LOCATION", dC);
	   		destination.put("E_LOCATION", aC);
	   		
	   		destination.put("B_DATE", FDateTool.simpleDateTimeFormat.parse(strDate + " " + "23:55"));
	   		   DataMap destinationReturn = new DataMap();
	   		   	
	   		   GregorianCalendar dateReturn = new GregorianCalendar();
	   		dateReturn.add(GregorianCalendar.MONTH, 5);
	   		
	   		String strDateReturn = new Integer(dateReturn.get(GregorianCalendar.YEAR)).toString();
	   		strDateReturn += "-";
	   		strDateReturn += new Integer(dateReturn.get(GregorianCalendar.MONTH)).toString();
	   		strDateReturn += "-";
	   		strDateReturn += new Integer(dateReturn.get(GregorianCalendar.DAY_OF_MONTH)).toString();
	   		
	   		destinationReturn.put("B_LOCATION", dCReturn);
	   		destinationReturn.put("E_LOCATION", aCReturn);
	   		
	   		destinationReturn.put("B_DATE", FDateTool.simpleDateTimeFormat.parse(strDateReturn + " " + "23:55"));
	   		requestDestinations.add(destinationReturn);
	   			
	   		   DataList listPreferences = new DataList();
	   		   DataMap dmPreference = new DataMap();
	   		   dmPreference.put("AIRLINE", "AF");
	   		   listPreferences.add(dmPreference);
	   		   DataMap dmRequest2 = new DataMap();
	   		   dlRequest.add(dmRequest2);
	   		   addMoveDown(dmRequest2);
	   		   dmRequest2.put("TRIP_TYPE", "R");
	   		   DataList requestDestinations2 = new DataList();
	   		 dmRequest2.put("LIST_DESTINATION", requestDestinations2); 

	   		   DataMap destination2 = new DataMap();
	   		   requestDestinations2.add(destination2);
	   		   	
	   		   	
	   		   GregorianCalendar date2 = new GregorianCalendar();
	   		date2.add(GregorianCalendar.MONTH, 4);
	   		
	   		String strDate2 = new Integer(date2.get(GregorianCalendar.YEAR)).toString();
	   		strDate2 += "-";
	   		strDate2 += new Integer(date2.get(GregorianCalendar.MONTH)).toString();
	   		strDate2 += "-";
	   		strDate2 += new Integer(date2.get(GregorianCalendar.DAY_OF_MONTH)).toString();
	   		
	   		destination2.put("B_LOCATION", dC);
	   		destination2.put("E_LOCATION", aC);
	   		
	   		destination2.put("B_DATE", FDateTool.simpleDateTimeFormat.parse(strDate2 + " " + "09:00"));
	   		
	   		   DataMap destinationReturn2 = new DataMap();
	   		   	
	   		   GregorianCalendar dateReturn2 = new GregorianCalendar();
	   		dateReturn2.add(GregorianCalendar.MONTH, 5);
	   		
	   		String strDateReturn2 = new Integer(dateReturn2.get(GregorianCalendar.YEAR)).toString();
	   		strDateReturn2 += "-";
	   		strDateReturn2 += new Integer(dateReturn2.get(GregorianCalendar.MONTH)).toString();
	   		strDateReturn2 += "-";
	   		strDateReturn2 += new Integer(dateReturn2.get(GregorianCalendar.DAY_OF_MONTH)).toString();
	   		
	   		destinationReturn2.put("B_LOCATION", dCReturn);
	   		destinationReturn2.put("E_LOCATION", aCReturn);
	   		
	   		destinationReturn2.put("B_DATE", FDateTool.simpleDateTimeFormat.parse(strDateReturn2 + " " + "09:00"));
	   		requestDestinations2.add(destinationReturn2);
	   		String filename = "testRoundTripError_"+gdsName;
	   		
	   		
	   		DataMap reply = execute(dlRequest, filename);
	   		
	   		assertNotNull(reply);
	   		assertNotNull(reply.getAsDataList("LIST_RESPONSE"));
	    }
	    
	    	
	    /**
	     * Runs dlRequest in the modes chosen by m_useConcurrent and m_useSynchrone, printing
	     * elapsed milliseconds and saving each reply as XML named from fileName, dC and aC.
	     * Concurrent mode passes the whole list in one call, and sequential mode calls the
	     * single-request processor for each entry and adds up the times. With m_useConcurrent true
	     * it returns the concurrent reply; otherwise it returns a DataMap whose LIST_RESPONSE
	     * holds one reply per request. With neither flag set that list is empty and duration
	     * becomes 0.
	     */
	    public DataMap execute(DataList dlRequest, String fileName ) throws RemoteException
	    {	
	    	long durationtTimeConcurrent=0;
	    	 DataMap dmReturn = null;
	    	if (this.m_useConcurrent)
	    	{
	    		// The timing brackets only the processing call, so the saveXML below is not
	    		// counted.
	    		long before = System.currentTimeMillis();
			if (this.m_bUseEJB)
			{
					dmReturn = this.m_availabilityEjb.processMultipleAvailabilities(dlRequest, m_contextFacadeImpl);
			}
			else
			{	
				
				dmReturn = m_processMultipleAvailabilities.process(dlRequest, m_contextFacadeImpl,true);
			}
			
			long after = System.currentTimeMillis();
			
					
			// The _concurrent suffix keeps the sequential run of the same list from overwriting
			// this file. Example: fileName testX with dC LON and aC PAR gives
			// testX_LONPAR_concurrent.xml in the fixed output folder.
			saveXML(dmReturn, "D:\\Jdev\\AergoV6.1\\test\\output\\" + fileName+"_"+dC+aC+"_concurrent.xml");

			durationtTimeConcurrent=after-before;
				// Printed through format, so 850 ms appears as 000850ms.
				System.out.println("  Execution Time with concurrent :      " + format(durationtTimeConcurrent) + "ms");
	    	}

			long durationtTime = 0;
			DataMap dmReturnSynchrone = null;
			// The wrapper is built even when sequential mode is off, so the fallback return below
			// is never null.
			DataList dlResponse = new DataList();
			DataMap dmPrintResponse = new DataMap();
 			dmPrintResponse.put("LIST_RESPONSE", dlResponse);
	    	if (this.m_useSynchrone)
	    	{
				// Each request is timed separately and the times are added up; an exception from
				// one request propagates and skips the remaining requests, the file and the
				// percentage.
				for(int i=0; i<dlRequest.size(); i++)
				{
					long before = System.currentTimeMillis();
					if (this.m_bUseEJB)
					{
							dmReturnSynchrone = this.m_availabilityEjb.processAvailability(dlRequest.getDataMapAt(i), m_contextFacadeImpl);
					}
					else
					{	
						dmReturnSynchrone = m_processAvailability.process(dlRequest.getDataMapAt(i), m_contextFacadeImpl,true);
					}
					
					long after = System.currentTimeMillis();
					// Replies keep the order of dlRequest.
					dlResponse.add(dmReturnSynchrone);
					durationtTime+=after-before;
				}
				System.out.println("  Execution Time in synchromeous mode : " +format(durationtTime)+"ms");
				saveXML(dmPrintResponse, "D:\\Jdev\\AergoV6.1\\test\\output\\" + fileName+"_"+dC+aC+"_synchrone.xml");
	    	}
	    	if (this.m_useSynchrone&&this.m_useConcurrent)
	    	{
	    		// Share of the sequential time saved by concurrent mode: sequential 2000 ms and
	    		// concurrent 1200 ms give 800/2000 = 0.4, printed as 40%. If the sequential total
	    		// is 0, the double division gives NaN when both times are 0, printed as 0, and
	    		// negative infinity when only the concurrent time is positive, printed as
	    		// Long.MIN_VALUE.
	    		double difference = durationtTime-durationtTimeConcurrent;
		    	double r = difference/(durationtTime);
		    	System.out.println("Percentage  " + gdsName+ "                    : " + (Math.round(r*100)) + "%                              ");					
	    	}	
			
		// If the flag m_useConcurrent is set to true, the result from the concurrent mode is used for reply
	    	if(this.m_useConcurrent)
	    		{   duration=durationtTimeConcurrent;	
	    			return dmReturn;
	    		}	
	    		else
	    		{
	    			// Sequential path: duration takes the summed per-request time and the caller
	    			// receives the LIST_RESPONSE wrapper.
	    			duration=durationtTime;	
	    			return dmPrintResponse;
	    		}

	    }

		/**
		 * Serialises data through XmlVisitor and writes the text to fileName, replacing any
		 * existing file. An exception while opening or writing is caught and dropped after the
		 * writer is closed, so a missing output folder does not fail the calling test.
		 * Serialisation runs before the try block, so its exceptions do propagate.
		 */
		public static void saveXML(DataMap data, String fileName) 
		{
				XmlVisitor xmlVisitor = new XmlVisitor();
				data.accept(xmlVisitor);
			      
				String result = xmlVisitor.getXmlCode();
				PrintWriter out = null;
			
				try 
				{
					FileWriter fileWriter =  null;

					fileWriter   = new FileWriter(fileName);
					out = new PrintWriter(fileWriter);
					out.print(result);
					out.close();

			   	}
			   	catch(Exception e)
			   	{
					if(out != null)
					{
				   		out.close();
					}
			   	}
			  			
		    }
		   /**
		    * Formats a millisecond count with at least six integer digits and no grouping, using
		    * the default locale's NumberFormat: 1234 becomes 001234, while 1234567 stays 1234567.
		    * The result is a String returned as Object; on an exception it logs a warning and
		    * returns null, which then prints as null.
		    */
		   public Object format(long number)
			{
					try
					{	
						NumberFormat numberFormat = NumberFormat.getInstance();
						numberFormat.setMinimumIntegerDigits(6);
						numberFormat.setGroupingUsed(false);
		
						return numberFormat.format(number);
					}
					catch(Exception e)
					{
						Log.warning(this, "Unable to format flight Number");
						return null;
					}
			}  
		   /**
		    * Adds the move-down limit for the profile named by gdsName, compared without case, and
		    * FLIGHTS_NEEDED from nbFlights. When gdsName matches none of the three profiles no
		    * MAXIMUM_MOVE_DOWN_COUNT is written. Values are read at call time, so changes
		    * doTestAtlantic makes to the fields reach every request built afterwards.
		    */
		   public void addMoveDown( DataMap dmRequest1)
			{
				if (this.gdsName.equalsIgnoreCase("amadeus")){
					dmRequest1.put("MAXIMUM_MOVE_DOWN_COUNT", new Integer(this.nb_amadeusMoveDown));
				}else{
					if (this.gdsName.equalsIgnoreCase("apollo")){
						dmRequest1.put("MAXIMUM_MOVE_DOWN_COUNT", new Integer(this.nb_apolloMoveDown));
					}else{
						if (this.gdsName.equalsIgnoreCase("sabre")){
							dmRequest1.put("MAXIMUM_MOVE_DOWN_COUNT", new Integer(this.nb_sabreMoveDown));
						}
					}
				}
				// Written for every profile, including one that matched no branch above.
				dmRequest1.put("FLIGHTS_NEEDED", new Integer(this.nbFlights));
			}
}
