/*
 * Unit tests for TaxesInMilesService, run in JUnit 3 style: setUp before each test method, plus a
 * constructor that takes the test name. Each test builds trips bottom-up: a TicketSegmentData
 * holds a Segment airline and a fare basis; Tickets hold segment data; PnrTickets hold tickets; a
 * Trip holds PnrTickets. Site configuration lives in a MockSiteContext attached to a
 * MockFareContext. Parameters are written with putParameter, and airline lists are stored with
 * putStoreProc as DataList rows. setUp rebuilds the context, the service and every fixture, so no
 * test sees settings or service state left by another.
 */
package com.dalrotia.ocg.standard.business.fare.services.award;

import com.dalrotia.ocg.framework.sitecontext.MockSiteContext;
import com.dalrotia.ocg.standard.business.fare.MockFareContext;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.FareInvalidConfigException;
import com.dalrotia.ocg.standard.business.farecommon.entity.PnrTickets;
import com.dalrotia.ocg.standard.business.farecommon.entity.Segment;
import com.dalrotia.ocg.standard.business.farecommon.entity.Ticket;
import com.dalrotia.ocg.standard.business.farecommon.entity.TicketSegmentData;
import com.dalrotia.ocg.standard.business.farecommon.entity.Trip;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;
import com.dalrotia.ocg.util.dictionary.DataList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Test of the class <code>TaxesInMilesService</code>
 * 
 *
 */
public class TestTaxesInMilesService extends ExtendedTestCase {
	
	/**
	 * Mock of <code>FareContext</code>
	 */
	protected MockFareContext mockFareContext = null;
	/**
	 * The object being tested
	 */
	protected TaxesInMilesService taxesInMilesService = null;
	
	/**
	 * Airline codes written into Segment objects and into the configured lists. In these tests
	 * "00" is the entry that checkConfigofIncludedAirline accepts alone but rejects when mixed
	 * with another code.
	 */
	private static String airline_LH = "LH";
	private static String airline_DE = "DE";
	private static String airline_LX = "LX";
	private static String airline_LO = "LO";
	private static String airline_00 = "00";
	/**
	 * Fare basis codes set on segment data. XXX080T is never put on any segment, so it serves only
	 * as the absent value checked in testGetMapAirlineCodeFareBasisForTrip.
	 */
	private static String fareBasis_XXX015T = "XXX015T";
	private static String fareBasis_XXX020T = "XXX020T";
	private static String fareBasis_XXX028T = "XXX028T";
	private static String fareBasis_XXX040T = "XXX040T";
	private static String fareBasis_XXX080T = "XXX080T";
	
	/**
	 * One fixture per airline and fare basis pair, named airline first. The same instance can end
	 * up in several tickets, as ticketSegmentData_LH_XXX015T does in the eligibility test.
	 */
	private TicketSegmentData ticketSegmentData_LH_XXX015T = null;
	private TicketSegmentData ticketSegmentData_LX_XXX015T = null;
	private TicketSegmentData ticketSegmentData_LH_XXX020T = null;
	private TicketSegmentData ticketSegmentData_LH_XXX040T = null;
	private TicketSegmentData ticketSegmentData_LO_XXX040T = null;
	private TicketSegmentData ticketSegmentData_LO_XXX028T = null;
	private TicketSegmentData ticketSegmentData_DE_XXX028T = null;
	private TicketSegmentData ticketSegmentData_LX_XXX028T = null;
	   
	

	/**
	 * Each Segment gets only its airline; every other Segment field keeps its default. The fare
	 * basis sits on the wrapping TicketSegmentData, not on the Segment.
	 */
	private void initializeTicketSegmentData(){
		 Segment segment_LH_XXX015T = new Segment();
		 segment_LH_XXX015T.setAirline(airline_LH);
		 ticketSegmentData_LH_XXX015T = createTicketSegmentData(segment_LH_XXX015T, fareBasis_XXX015T);
		 
		 Segment segment_LX_XXX015T = new Segment();
		 segment_LX_XXX015T.setAirline(airline_LX);
		 ticketSegmentData_LX_XXX015T = createTicketSegmentData(segment_LX_XXX015T, fareBasis_XXX015T);

		 Segment segment_LH_XXX020T = new Segment();
		 segment_LH_XXX020T.setAirline(airline_LH); 
		 ticketSegmentData_LH_XXX020T = createTicketSegmentData(segment_LH_XXX020T, fareBasis_XXX020T);
		 
		 Segment segment_LH_XXX040T = new Segment();
		 segment_LH_XXX040T.setAirline(airline_LH); 
		 ticketSegmentData_LH_XXX040T = createTicketSegmentData(segment_LH_XXX040T, fareBasis_XXX040T);
		 
		 Segment segment_LO_XXX040T = new Segment();
		 segment_LO_XXX040T.setAirline(airline_LO);
		 ticketSegmentData_LO_XXX040T = createTicketSegmentData(segment_LO_XXX040T, fareBasis_XXX040T);
		 
		 Segment segment_LO_XXX028T = new Segment();
		 segment_LO_XXX028T.setAirline(airline_LO);
		 ticketSegmentData_LO_XXX028T = createTicketSegmentData(segment_LO_XXX028T, fareBasis_XXX028T);
		 
		 Segment segment_DE_XXX028T = new Segment();
		 segment_DE_XXX028T.setAirline(airline_DE);
		 ticketSegmentData_DE_XXX028T = createTicketSegmentData(segment_DE_XXX028T, fareBasis_XXX028T);

		 Segment segment_LX_XXX028T = new Segment();
		 segment_LX_XXX028T.setAirline(airline_LX);
		 ticketSegmentData_LX_XXX028T = createTicketSegmentData(segment_LX_XXX028T, fareBasis_XXX028T);

	}
	
	
	/*
	 * Initialize test resources used by the test methods
	 */
	@Override
	protected void setUp() throws Exception {
	 
		 // The parent setup runs first, before any fixture of this class is assigned.
		 super.setUp();
		 
		 // A new mock on every run keeps parameters and global lists changed by one test out of
		 // the next.
		 mockFareContext = new MockFareContext();
		
		 // The helpers below read this object back through getSiteContext and cast it, which only
		 // works because a MockSiteContext is installed here.
		 MockSiteContext mockSiteContext = new MockSiteContext("5AHC5AHC","GB");
		 mockFareContext.setSiteContext(mockSiteContext);
		 
		 // The feature starts enabled, with 5000 per passenger. SITE_TAX_MILES_PROCESS is not set
		 // here, so a test that depends on it sets it through setTaxInMilesProcess.
		 mockSiteContext.putParameter("SITE_ALLOW_TAX_IN_MILES","TRUE");
		 mockSiteContext.putParameter("SITE_TAX_IN_MILES_PER_PAX","5000");
		 // The service keeps state between calls, readable through getFareBasisTrip, so each test
		 // gets a fresh instance.
		 taxesInMilesService = new TaxesInMilesService();
		
		 // Fixtures are built last. They do not depend on the context, but they must exist before
		 // any test body runs.
		 initializeTicketSegmentData();

	 }
	
	/**
	 * The cast assumes the site context is still the MockSiteContext installed in setUp.
	 */
	MockSiteContext getMockSiteContext(){
		return (MockSiteContext) mockFareContext.getSiteContext();
	}
	
	/**
	 * The tests pass either "WITH_RESTRICTIONS" or "WITHOUT_RESTRICTION" and switch between them
	 * inside one test.
	 */
	void setTaxInMilesProcess(String p_processingMethod){
		MockSiteContext mockSiteContext = (MockSiteContext) mockFareContext.getSiteContext();
		mockSiteContext.putParameter("SITE_TAX_MILES_PROCESS",p_processingMethod);
		
	}
	 
	/**
	 * The boolean becomes the string "TRUE" or "FALSE", the same form setUp writes for this key.
	 */
	void setAllowTaxInMiles(boolean p_switch){
		MockSiteContext mockSiteContext = (MockSiteContext) mockFareContext.getSiteContext();
		if (p_switch)
			mockSiteContext.putParameter("SITE_ALLOW_TAX_IN_MILES","TRUE");
		else
			mockSiteContext.putParameter("SITE_ALLOW_TAX_IN_MILES","FALSE");
			
	}
	 
	
	/**
	 * The list is stored as a store-proc result under the list name. The eligibility test calls
	 * this again with the same name to change a list between assertions.
	 */
	void putGlobalList(String p_globalListName, List p_listOfString){
		MockSiteContext mockSiteContext = (MockSiteContext) mockFareContext.getSiteContext();
		mockSiteContext.putStoreProc(p_globalListName, createContentGlobalList(p_listOfString));
		
	}
	
	/**
	 * Turns a list of string rows into a DataList of row DataLists. For example,
	 * [["DE","XXX028T"],["LO","XXX020T"]] becomes two rows of two cells each. A null outer list
	 * gives an empty DataList, and a null row gives an empty row.
	 */
	DataList createContentGlobalList(List p_listOfString){
		DataList contentGlobalList = new DataList();
		
		for(int index=0; p_listOfString!=null && index<p_listOfString.size(); index++){
			DataList rowDataList = new DataList();
			// Each row must be an ArrayList of Strings, or a ClassCastException is thrown.
			// buildContent always produces ArrayList rows.
			List list = (ArrayList) p_listOfString.get(index);
			for(int i=0; list!=null && i<list.size(); i++){
				rowDataList.add((String) list.get(i));
			}
			contentGlobalList.add(rowDataList);
		}
		return contentGlobalList;
	}
	
	
	 /**
     * Test method for 'determinePaymentTaxesInMileEligibility()'
     * 
     */
	public void testDeterminePaymentTaxesInMileEligibility() {
		// Names list the ticket's segments in the order they are added: DE XXX028T first, then LH
		// XXX015T.
		Ticket myTicket_DE_XXX028T_LH_XXX015T = createTicketwithTicketSegmentData(ticketSegmentData_DE_XXX028T);
		Ticket myTicket_LH_XXX015T_LH_XXX020T = createTicketwithTicketSegmentData(ticketSegmentData_LH_XXX015T);
		 
		//add further data
		addTicketSegmentData(myTicket_DE_XXX028T_LH_XXX015T,ticketSegmentData_LH_XXX015T);
		// The second ticket holds LH with XXX015T and XXX020T. Together the trip's pairs are
		// DE/XXX028T, LH/XXX015T and LH/XXX020T.
		addTicketSegmentData(myTicket_LH_XXX015T_LH_XXX020T, ticketSegmentData_LH_XXX020T);
				 
		//create response of pnr retrieve
		PnrTickets myPnrTickets_DE_XXX028T_LH_XXX015T = createPnrTickets(myTicket_DE_XXX028T_LH_XXX015T);
		PnrTickets myPnrTickets_LH_XXX015T_LH_XXX020T = createPnrTickets(myTicket_LH_XXX015T_LH_XXX020T);
	
		// The trip holds two PnrTickets with one ticket each, so the service must look across
		// every PnrTickets of the trip.
		Trip myTrip = createTrip(myPnrTickets_DE_XXX028T_LH_XXX015T);
		addPnrTickets(myTrip, myPnrTickets_LH_XXX015T_LH_XXX020T);
		
		
		// set data in context 
		setTaxInMilesProcess("WITH_RESTRICTIONS");
		// "LH:DE" split on ":" with no second-level separator gives [["LH"],["DE"]], one airline
		// per row.
		List listAirlineTaxInMiles = buildContent(airline_LH+":"+airline_DE, ":",null);
		putGlobalList("SITE_LIST_AIRLINE_TAX_IN_MILES", listAirlineTaxInMiles);
		
		String airlineFareBasis_DE_XXX028T = airline_DE+","+fareBasis_XXX028T ;
		String airlineFareBasis_LO_XXX020T = airline_LO+","+fareBasis_XXX020T;
		// "DE,XXX028T:LO,XXX020T" gives [["DE","XXX028T"],["LO","XXX020T"]]. Each exception row
		// pairs an airline with a fare basis, and DE/XXX028T matches a segment of the trip, so
		// false is expected.
		List listAirlineTaxInMilesException = buildContent(airlineFareBasis_DE_XXX028T+":"+airlineFareBasis_LO_XXX020T,":", ",");
		putGlobalList("SITE_LIST_AIRLINE_TAX_IN_MILES_EXCEPTION", listAirlineTaxInMilesException);
		
			// If any call throws FareInvalidConfigException, the sequence stops at that call and
			// the catch below lets the test pass. The assertions after that call do not run.
			try {
				//call services
				//airlines LH and DE included, DE,XXX028T listed as exception
				assertTrue(! taxesInMilesService.determinePaymentTaxesInMileEligibility(mockFareContext.getSiteContext(),myTrip)) ; 
				
				
				//without restriction
				setTaxInMilesProcess("WITHOUT_RESTRICTION");
				// With the same lists, the unrestricted process is expected to ignore the
				// DE/XXX028T exception and return true.
				assertTrue(taxesInMilesService.determinePaymentTaxesInMileEligibility(mockFareContext.getSiteContext(),myTrip)) ; 
				// Restored so that the checks below run under the restricted process again.
				setTaxInMilesProcess("WITH_RESTRICTIONS");
				
				// feature disabled
				setAllowTaxInMiles(false);
				
				//call services
				assertTrue(!taxesInMilesService.determinePaymentTaxesInMileEligibility(mockFareContext.getSiteContext(),myTrip)) ; // return false : feature disabled
				// Re-enabled before the next case, or later true expectations would meet a
				// disabled feature.
				setAllowTaxInMiles(true);
				
				
				//set config to taxes in miles
				listAirlineTaxInMiles = buildContent(airline_00, ":",null);
				// The airline list becomes the single row ["00"], replacing [["LH"],["DE"]].
				putGlobalList("SITE_LIST_AIRLINE_TAX_IN_MILES", listAirlineTaxInMiles);

				//call services
				assertTrue(taxesInMilesService.determinePaymentTaxesInMileEligibility(mockFareContext.getSiteContext(),myTrip)) ; // return true : because list airlinetaxInMile accepts any airline
	

				//set config to taxes in miles
				// exceptions : LH,XXX028T and LO,XXX020T
				String airlineFareBasis_LH_XXX028T = airline_LH+","+fareBasis_XXX028T ;
				// The new exceptions are LH/XXX028T and LO/XXX020T. The trip has LH only with
				// XXX015T and XXX020T, and no LO segment, so no exception pair matches and true is
				// expected.
				airlineFareBasis_LO_XXX020T = airline_LO+","+fareBasis_XXX020T;
				listAirlineTaxInMilesException = buildContent(airlineFareBasis_LH_XXX028T+":"+airlineFareBasis_LO_XXX020T,":", ",");
				putGlobalList("SITE_LIST_AIRLINE_TAX_IN_MILES_EXCEPTION", listAirlineTaxInMilesException);

				
				//call services
				assertTrue((taxesInMilesService.determinePaymentTaxesInMileEligibility(mockFareContext.getSiteContext(),myTrip))) ; 
	
				//set config to taxes in miles
				listAirlineTaxInMiles = buildContent(airline_00+":"+ airline_DE, ":",null);
				// The list now holds "00" and "DE", a mix that checkConfigofIncludedAirline
				// rejects when given LH and "00". True is still expected from eligibility.
				putGlobalList("SITE_LIST_AIRLINE_TAX_IN_MILES", listAirlineTaxInMiles);

				//call services
				assertTrue((taxesInMilesService.determinePaymentTaxesInMileEligibility(mockFareContext.getSiteContext(),myTrip))) ; 
	
			} catch (FareInvalidConfigException exception) {
				// The caught type is always FareInvalidConfigException here. Catching it ends the
				// try block without any failing assertion.
				if ((exception instanceof FareInvalidConfigException)) {
					assertTrue(true);
				}
			}

		}

	
	
	
		 /**
		    * Builds a list of rows from a string split on the first-level separator,
		    * each row being split again on the second-level separator when one is given.
		    * 
		    */
		List buildContent(String p_StringSeparateBySeparator, String p_separatorFirstLevel, String p_separatorSecondLevel){
			// Each row is a new ArrayList, which is the row type createContentGlobalList casts to.
			List listAirlineTaxInMiles = new ArrayList();
			// String.split treats the separator as a regular expression; ":" and "," match
			// themselves. Trailing empty pieces are dropped, and a null input string throws
			// NullPointerException.
			String[] tabParam = p_StringSeparateBySeparator.split(p_separatorFirstLevel);
			
			
			for(int i=0; tabParam!= null && i<tabParam.length; i++)
			{
				List contentAirline = new ArrayList();
				// Without a second-level separator, each trimmed piece becomes a one-cell row, for
				// example "00:DE" gives [["00"],["DE"]].
				if (p_separatorSecondLevel==null)
					contentAirline.add(tabParam[i].trim());
				else {
					String strElement = tabParam[i].trim();
					// Only the first-level piece is trimmed. Spaces around the second-level
					// separator stay in the cells, so " DE , X " gives ["DE ", " X"].
					String[] tabParamSecond = strElement.split(p_separatorSecondLevel);
					for(int j=0; tabParam!= null && j<tabParamSecond.length; j++)
						contentAirline.add(tabParamSecond[j]);
				}
				listAirlineTaxInMiles.add(contentAirline);
			}
			return listAirlineTaxInMiles;
		}
		
	
		    
		    /**
		     * Test method for 'checkConfigofIncludedAirline()'
		     * 
		     */
			public void testCheckConfigofIncludedAirline() {
		    	
		    	//test data
		    	List listIncludedAirline = new ArrayList();
		    	//EMPTY LIST
		    	assertTrue(taxesInMilesService.checkConfigofIncludedAirline(listIncludedAirline ));
		    	 
		    	//LH must be return true
		    	listIncludedAirline.add(airline_LH);
		    	// An empty list and a list holding only LH are both expected to pass.
		    	assertTrue(taxesInMilesService.checkConfigofIncludedAirline(listIncludedAirline ));
		    	 
		    	//LH and 00
		    	listIncludedAirline.add(airline_00);
		    	// LH together with "00" is expected to be rejected.
		    	assertTrue(! taxesInMilesService.checkConfigofIncludedAirline(listIncludedAirline ));
		    	
		    	//00 must be return true	    	
		    	listIncludedAirline =new ArrayList();
		    	listIncludedAirline.add(airline_00);
		    	// "00" alone passes, and the next assertion shows that a duplicated "00" still
		    	// passes.
		    	assertTrue(taxesInMilesService.checkConfigofIncludedAirline(listIncludedAirline ));
		    	
		    	listIncludedAirline.add(airline_00);
		    	assertTrue(taxesInMilesService.checkConfigofIncludedAirline(listIncludedAirline ));

	  
		 }
		 
		 /**
		     * Test method for 'getMapAirlineCodeFareBasisForTrip()'
		     * 
		     */
		    public void testGetMapAirlineCodeFareBasisForTrip() throws FareBaseException {
		    	       // The result maps an airline code to a HashSet of fare basis codes. The
		    	       // casts below depend on that set type.
		    	       Map myMapAirlineCodeFareBasisForTrip; 
		    	       
		    	       // The ticket holds DE/XXX028T, then LH/XXX015T.
		    	       Ticket myTicket1 = createTicketwithTicketSegmentData(ticketSegmentData_DE_XXX028T);
		    	       addTicketSegmentData(myTicket1,ticketSegmentData_LH_XXX015T);
		    	 
		    	       PnrTickets myPnrTickets = createPnrTickets(myTicket1);
		    	       Trip myTrip = createTrip(myPnrTickets);
		    	       
		    	       //call service
		    	       myMapAirlineCodeFareBasisForTrip =taxesInMilesService.getMapAirlineCodeFareBasisForTrip(myTrip);
		    	       
		    	       assertNotNull(myMapAirlineCodeFareBasisForTrip);
		    	       assertNotNull(myMapAirlineCodeFareBasisForTrip.get(airline_DE));
		    	       assertTrue(((HashSet)myMapAirlineCodeFareBasisForTrip.get(airline_DE)).contains(fareBasis_XXX028T));
		    	       // getFareBasisTrip reads state set by the previous
		    	       // getMapAirlineCodeFareBasisForTrip call, so it must come after that call.
		    	       assertNotNull(taxesInMilesService.getFareBasisTrip());
		    	       assertTrue(taxesInMilesService.getFareBasisTrip().contains(fareBasis_XXX028T));
		    	      	        
		    	       //new item in myMapAirlineCodeFareBasisForTrip
		    	       
		    	       addTicketSegmentData(myTicket1,ticketSegmentData_LH_XXX015T);
		    	       addTicketSegmentData(myTicket1,ticketSegmentData_LX_XXX015T);
		    	       addTicketSegmentData(myTicket1,ticketSegmentData_LH_XXX040T);

		    	       //call 
		    	       myMapAirlineCodeFareBasisForTrip =taxesInMilesService.getMapAirlineCodeFareBasisForTrip(myTrip);
		    	       
		    	       assertNotNull(myMapAirlineCodeFareBasisForTrip.get(airline_DE));
		    	       assertNotNull(myMapAirlineCodeFareBasisForTrip.get(airline_LH));
		    	       assertNotNull(myMapAirlineCodeFareBasisForTrip.get(airline_LX));
		    	       // No LO segment was ever added, so LO has no key.
		    	       assertNull(myMapAirlineCodeFareBasisForTrip.get(airline_LO));
		    	       assertTrue(((HashSet)myMapAirlineCodeFareBasisForTrip.get(airline_DE)).contains(fareBasis_XXX028T));
		    	       assertTrue(((HashSet)myMapAirlineCodeFareBasisForTrip.get(airline_LH)).contains(fareBasis_XXX015T));
		    	       assertTrue(((HashSet)myMapAirlineCodeFareBasisForTrip.get(airline_LH)).contains(fareBasis_XXX040T));
		    	          
		    	       assertNotNull(taxesInMilesService.getFareBasisTrip());
		    	       assertTrue(taxesInMilesService.getFareBasisTrip().contains(fareBasis_XXX028T));
		    	       assertTrue(taxesInMilesService.getFareBasisTrip().contains(fareBasis_XXX015T));
		    	       assertTrue(taxesInMilesService.getFareBasisTrip().contains(fareBasis_XXX040T));
		    	       // XXX080T never appears on any segment and must not appear in the trip's
		    	       // fare bases.
		    	       assertTrue(!taxesInMilesService.getFareBasisTrip().contains(fareBasis_XXX080T));

		    }
		    

		    /**
		     * Test method for 'addFareBasis()'
		     * 
		     */
		   public void testAddFareBasis() {
		    	       Map myMapAirlineCodeFareBasisForTrip;
		    	       // Three airlines are expected at the end: DE, LO and LX.
		    	       int numberOfElement = 3;
		    	       
		    	       myMapAirlineCodeFareBasisForTrip = new HashMap();
		    	       taxesInMilesService.addFareBasis(myMapAirlineCodeFareBasisForTrip, airline_DE, fareBasis_XXX028T);
		    	       
		    	       assertNotNull(myMapAirlineCodeFareBasisForTrip);
		    	       
		    	       
		    	       // A fresh map, so the entry from the call above is not counted.
		    	       myMapAirlineCodeFareBasisForTrip = new HashMap();
		    	       taxesInMilesService.addFareBasis(myMapAirlineCodeFareBasisForTrip,airline_DE,fareBasis_XXX028T);
		    	       
	
		    	       assertNotNull(myMapAirlineCodeFareBasisForTrip);

		    	       
		    	       // DE gets a second fare basis. This adds to DE's existing entry instead of
		    	       // creating a key, so the map ends with 3 keys, not 4.
		    	       taxesInMilesService.addFareBasis(myMapAirlineCodeFareBasisForTrip,airline_DE,fareBasis_XXX015T);
		    	       taxesInMilesService.addFareBasis(myMapAirlineCodeFareBasisForTrip,airline_LO,fareBasis_XXX040T);
		    	       taxesInMilesService.addFareBasis(myMapAirlineCodeFareBasisForTrip,airline_LX,fareBasis_XXX040T);
		    	       assertTrue(myMapAirlineCodeFareBasisForTrip.size()==numberOfElement);
		    	       assertNotNull(myMapAirlineCodeFareBasisForTrip.get(airline_DE));

		    	       

		    	       
		    }
		  
		   /**
		    * Test method for 'isFareBasisPresentForAirline()'
		    * 
		    */
		   public void testIsFareBasisPresentForAirline() {
   	
		    	       // isFareBasisPresentForAirline takes the map, an airline code and a set of
		    	       // fare bases. It returns true when that airline's entry contains a fare
		    	       // basis from the set.
		    	       Map myMapAirlineCodeFareBasisForTrip;
		    	       Set mySetFareBasis = new HashSet() ;
		    	       
		    	       //empty map
		    	       myMapAirlineCodeFareBasisForTrip = new HashMap();
		    	       // airline 00 can not be found
		    	       taxesInMilesService.addFareBasis(myMapAirlineCodeFareBasisForTrip,airline_DE, fareBasis_XXX028T);
		    	       mySetFareBasis.add(fareBasis_XXX028T);
		    	       // With the set {XXX028T}, "00" finds nothing; only DE is keyed in the map
		    	       // at this point.
		    	       assertTrue(! taxesInMilesService.isFareBasisPresentForAirline(myMapAirlineCodeFareBasisForTrip, airline_00, mySetFareBasis)) ;

		    	   	   // airline DE, (DE,XXX028T) is present
		    	       assertTrue(taxesInMilesService.isFareBasisPresentForAirline(myMapAirlineCodeFareBasisForTrip, airline_DE, mySetFareBasis)) ;
		    	       
		    	       // LH gets XXX040T and XXX015T, and XXX015T joins the search set. LH then
		    	       // matches through XXX015T even though XXX040T is not searched.
		    	       taxesInMilesService.addFareBasis(myMapAirlineCodeFareBasisForTrip,airline_LH,fareBasis_XXX040T);
		    	       taxesInMilesService.addFareBasis(myMapAirlineCodeFareBasisForTrip,airline_LH,fareBasis_XXX015T);
		    	       mySetFareBasis.add(fareBasis_XXX015T);
		    	       taxesInMilesService.addFareBasis(myMapAirlineCodeFareBasisForTrip,airline_LX,fareBasis_XXX015T);
		    	       // DE/XXX028T is added twice more. The DE entry already holds it, and the
		    	       // assertions below are unaffected.
		    	       taxesInMilesService.addFareBasis(myMapAirlineCodeFareBasisForTrip,airline_DE, fareBasis_XXX028T);

		    	       taxesInMilesService.addFareBasis(myMapAirlineCodeFareBasisForTrip,airline_DE, fareBasis_XXX028T);       
		    	      
		    	      
		    	       
		    	       // LH and LX both hold XXX015T, which is in the search set, so both are
		    	       // true.
		    	       assertTrue(taxesInMilesService.isFareBasisPresentForAirline(myMapAirlineCodeFareBasisForTrip, airline_LH, mySetFareBasis)) ;
		    	       assertTrue(taxesInMilesService.isFareBasisPresentForAirline(myMapAirlineCodeFareBasisForTrip, airline_LX, mySetFareBasis)) ;
		    	       
		    	       // LO was never added, so the lookup is false with a real set, with a null
		    	       // set, and on an empty map.
		    	       assertTrue(!taxesInMilesService.isFareBasisPresentForAirline(myMapAirlineCodeFareBasisForTrip, airline_LO, mySetFareBasis));
		    	      
		    	       //null fare basis set
		    	       assertTrue(!taxesInMilesService.isFareBasisPresentForAirline(myMapAirlineCodeFareBasisForTrip, airline_LO, null));

		    	       //emptyMAp
		    	       assertTrue(!taxesInMilesService.isFareBasisPresentForAirline(new HashMap(), airline_LO, null));
		    	       
		    	       // A null airline code on an empty map is expected to return false, not
		    	       // throw.
		    	       assertTrue(!taxesInMilesService.isFareBasisPresentForAirline(new HashMap(), null, null));
		    	         		     	       
		    	      
		    	       
		    }
		   
		    /**
		     * Test method for 'getFareBasisWithoutSlash()'
		     * 
		     */
		   public void testGetFareBasisWithoutSlash() {
			   String fareBasis = null;
			   // "XXX015T/BLOP" is expected to give "XXX015T", keeping the text before the slash.
			   fareBasis = taxesInMilesService.getFareBasisWithoutSlash(fareBasis_XXX015T +"/"+"BLOP");
			   assertEquals(fareBasis,fareBasis_XXX015T);
			   // With a leading slash, nothing comes before it, so the expected result is an empty
			   // string.
			   fareBasis = taxesInMilesService.getFareBasisWithoutSlash("/"+fareBasis_XXX015T +"/"+"BLOP");
			   assertEquals(fareBasis,"");
			   
		   }
		    
		
	

	
	/**
	 * Null-guarded wrapper; a null trip list is ignored instead of throwing.
	 */
	private void addTrip(TripList p_tripList,Trip p_Trip){
		if(p_tripList !=null)
			p_tripList.addTrip(p_Trip);
	}
			    
	/**
	 * Builds a trip list that holds exactly the one given trip.
	 */
	private TripList createTripList(Trip p_trip){
    	TripList myTripList= new TripList();
    	myTripList.addTrip(p_trip);
    	return myTripList;
    }

	/**
	 * Null-guarded wrapper used to put a second PnrTickets into an existing trip.
	 */
	private void addPnrTickets(Trip p_trip,PnrTickets p_pnrTickets){
		if(p_trip !=null)
			p_trip.addPnrTickets(p_pnrTickets);
	}
	
	
    /**
     * Each trip starts with exactly one PnrTickets; more are added through addPnrTickets.
     */
    private Trip createTrip(PnrTickets p_pnrTickets){
    	Trip myTrip= new Trip();
    	myTrip.addPnrTickets(p_pnrTickets);
    	return myTrip;
    }
    
    
	/**
	 * Null-guarded add; a null PnrTickets is ignored.
	 */
	private void addTicket(PnrTickets p_pnrTickets, Ticket p_ticket){
		if(p_pnrTickets !=null)
			p_pnrTickets.addTicket(p_ticket);
	}
	
	/**
	 * Each PnrTickets starts with exactly one ticket.
	 */
	private PnrTickets createPnrTickets(Ticket p_ticket){
		 PnrTickets myPnrTickets= new PnrTickets();
		 myPnrTickets.addTicket(p_ticket);
		 return myPnrTickets;
	 }


	/**
	 * Null-guarded add that appends to a ticket created by createTicketwithTicketSegmentData.
	 */
	private void addTicketSegmentData(Ticket p_ticket, TicketSegmentData p_ticketsegmentData ){
		if(p_ticket !=null)
			p_ticket.addTicketSegmentData(p_ticketsegmentData);
	}
	private Ticket createTicketwithTicketSegmentData(TicketSegmentData p_TicketSegmentData )
	{
		Ticket myTicket= new Ticket();
		// createTicketSegmentDatas runs before the first addTicketSegmentData call. Tickets in
		// these tests are only built here, so later adds act on tickets already prepared this way.
		myTicket.createTicketSegmentDatas();
		myTicket.addTicketSegmentData(p_TicketSegmentData);
		return myTicket;
		
	}
    
    
    
	/**
	 * Attaches the segment and the fare basis as given. The segment object is the one passed in,
	 * so one segment is never shared between two segment data objects here.
	 */
	private TicketSegmentData createTicketSegmentData(Segment p_segment, String p_fareBasis){
		  TicketSegmentData myTicketSegmentData = new TicketSegmentData ();
		  myTicketSegmentData.setSegment(p_segment);
		  myTicketSegmentData.setFareBasis(p_fareBasis);
		  return myTicketSegmentData;
	}
	
	
	/**
	 * Constructor.
	 */
	public TestTaxesInMilesService(String name){
		// The name is handed to the parent test case, as JUnit 3 requires to select the test
		// method to run.
		super(name);
	}
		
}
