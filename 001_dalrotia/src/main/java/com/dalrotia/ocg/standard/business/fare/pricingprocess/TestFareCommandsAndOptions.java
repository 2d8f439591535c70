package com.dalrotia.ocg.standard.business.fare.pricingprocess;

import com.dalrotia.ocg.framework.sitecontext.MockSiteContext;
import com.dalrotia.ocg.objectmodel.helper.middleware.request.settings.PricingOptionHelper;
import com.dalrotia.ocg.objectmodel.middleware.request.RateRestrictionEnum;
import com.dalrotia.ocg.standard.business.fare.MockFareContext;
import com.dalrotia.ocg.standard.business.farecommon.FareFunctionalException;
import com.dalrotia.ocg.standard.business.farecommon.FareInvalidConfigException;
import com.dalrotia.ocg.standard.business.farecommon.FareSystemException;
import com.dalrotia.ocg.standard.business.farecommon.FareTechnicalException;
import com.dalrotia.ocg.standard.business.farecommon.Settings;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.FlowSignature;
import com.dalrotia.ocg.standard.business.farecommon.entity.Departure;
import com.dalrotia.ocg.standard.business.farecommon.entity.Element;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareOptions;
import com.dalrotia.ocg.standard.business.farecommon.entity.Itinerary;
import com.dalrotia.ocg.standard.business.farecommon.entity.Location;
import com.dalrotia.ocg.standard.business.farecommon.entity.MockFareOptions;
import com.dalrotia.ocg.standard.business.farecommon.entity.NonInfant;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerGroup;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.standard.business.farecommon.pricingprocess.FareDrivenCommandsAndOptions;
import com.dalrotia.ocg.standard.business.farecommon.util.PTCTools;
import com.dalrotia.ocg.util.dictionary.DataList;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;
import org.mockito.Mockito;

/**
 * Unit tests for FareCommandsAndOptions.
 */
public class TestFareCommandsAndOptions extends FareCommandsAndOptionsCommonTest{
    /** Object under tests */
    protected FareCommandsAndOptions m_fareCommandsAndOptions;

    /**
     * Set up
     */
    @Before
    public void setUp() {
        m_mockFareContext = new MockFareContext();
        m_mockFareContext.setSettings(new Settings());
        m_mockSiteContext = new MockSiteContext("WhateverSiteCode", "WhateverLanguageCode");
        // Put before the site helper runs. The test that reads PTC discounts from the DB puts it
        // again after its own setup.
        m_mockSiteContext.putParameter("SITE_EXEMPT_ALL_TAXES", "FALSE");
        FareCommandsAndOptionsSiteMockingUtils.setUpSiteContext(m_mockSiteContext);
        // setUp uses the fare-driven subclass, and several tests below replace it with a plain
        // FareCommandsAndOptions.
        m_fareCommandsAndOptions = new FareDrivenCommandsAndOptions();
        m_fareCommandIn = new MockFareCommandInput();
        init(createMockTravellerGroup(new String[] {"ADT"}));

        // The fare context gets the same site context the helper filled, for the solve overload
        // that takes a fare context.
        m_mockFareContext.setSiteContext(m_mockSiteContext);
    }

    /**
     * Test for cabin options management. Different use cases are tested.
     *
     * @throws FareTechnicalException Boom!
     * @throws FareFunctionalException Boom!
     */
    @Test
    public void testGetCrypticFareCommandWithOptions_ManageKOption() throws FareTechnicalException,
            FareFunctionalException {
        // Fare command 1 gives the FXA prefix. The later tests show that 3 gives FXB and 0 gives
        // FXX.
        m_fareCommandIn.setFareCommand(1);

        // CabinOption, multiCabin
        checkCabinOptionManagementWithUseCase(true, true, "W", "FXA/KW,+/R");

        // CabinOption, NOT multiCabin (G type fare)
        checkCabinOptionManagementWithUseCase(true, false, "W", "FXA/KW/R");

        // NO CabinOption (R type fare)
        //       => for CUC R types fare : FCY final option
        checkCabinOptionManagementWithUseCase(false, false, null, "FXA/KFCY/R");

        // CabinOption, NO CabinOptionValue
        checkCabinOptionManagementWithUseCase(true, false, null, "FXA/K/R");
    }

    /**
     * Check the cabin option managment (called by above method).
     */
    private void checkCabinOptionManagementWithUseCase(boolean cabinOption,
                                                       boolean crossCabin,
                                                       String cabinOptionValue,
                                                       String expectedCommandAndOptions)
        throws FareTechnicalException, FareFunctionalException {

        // Setup MockFareCommandInput as desired
        m_fareCommandIn.setCabinOption(cabinOption);
        // Cross cabin only shows when the cabin option is on: it appends ",+" after the cabin
        // value, giving "FXA/KW,+/R" instead of "FXA/KW/R".
        m_fareCommandIn.setCrossCabin(crossCabin);
        // With the option on and a null value, a bare "/K" remains. With the option off, the K
        // option is still emitted, as "KFCY".
        m_fareCommandIn.setCabinOptionValue(cabinOptionValue);

        // Call solve method
        m_fareCommandsAndOptions.solve(m_fareCommandIn, m_mockSiteContext, false, false);

        // get CrypticFareCommand and check if it matches expected
        String commandString = m_fareCommandsAndOptions.getCrypticFareCommandWithOptions();
        // All use cases share one FareCommandsAndOptions and one input, so each solve has to
        // rebuild the command from scratch. An option left over from an earlier case would break
        // the next expected string.
        Assert.assertEquals(expectedCommandAndOptions, commandString);
    }
    
    @Test
    public void testGetCrypticFareCommandWithOptions_FXBNoSplit() throws FareTechnicalException,
    FareFunctionalException {
    	m_fareCommandIn.setFareCommand(3);
    	m_fareCommandsAndOptions.solve(m_fareCommandIn, m_mockSiteContext, false, false);
    	String commandString = m_fareCommandsAndOptions.getCrypticFareCommandWithOptions();
        // Fare command 3 without split gives FXB followed only by the /R option.
        Assert.assertEquals("FXB/R", commandString);
    }

    /**
     * Test set corporate numbers.
     *
     * @throws FareTechnicalException Boom!
     * @throws FareFunctionalException Boom!
     */
    @Test
    public void testSetCorporateNumbers() throws FareTechnicalException, FareFunctionalException{

        // Setup site context
        String[][] corporateNumbersGL =
            new String[][] { {"100", "33437"}, {"101", "53325"}, {"101", "53326"}, {"201", "ABC"}};

        // The first three arrays run in parallel, one entry per id: cabin type id, type of
        // corporate fare, and a default corporate number. The default is what comes back when the
        // global list has no row for the id. For example, id 202 has no row and yields "011111".
        FareCommandsAndOptionsSiteMockingUtils.setUpSiteContextWithCorporateNumbers(
                m_mockSiteContext,
                new int[]{0,1,2,3,4,5,101,102,201,202},
                new int[]{0,0,0,0,0,0,1,1,1,1},
                new String[]{"","","","","","","","","012345","011111"},
                corporateNumbersGL);

         // -------------------- CAS 1 --------------------------

        // set MockFareCommandInput
        m_fareCommandIn = new MockFareCommandInput(1);
        // With corporate fare type 0 and no global-list row for id 1, no number is produced. The
        // list is empty rather than null.
        m_fareCommandIn.setTypeOfCorpoFare(0);
        // group is handed to the input only from the second case on. This first case runs with
        // m_travellerGroup.
        TravellerGroup group = createMockTravellerGroup(new String[] {"ADT"});
        m_fareCommandIn.setTravellerGroup(m_travellerGroup);

        // call solve method
        m_fareCommandsAndOptions.solve(m_fareCommandIn, m_mockSiteContext, false, false);

        // collect number list
        List<?> corporateNumbersList = m_fareCommandsAndOptions.getCorporateNumberList();

        // check
        Assert.assertEquals(0, corporateNumbersList.size());

        // -------------------- CAS 2 --------------------------

        // set MockFareCommandInput
        m_fareCommandIn = new MockFareCommandInput(100);
        m_fareCommandIn.setTravellerGroup(m_travellerGroup);
        m_fareCommandIn.setTypeOfCorpoFare(1);
        // This second setTravellerGroup replaces the one just above, so solve sees group.
        m_fareCommandIn.setTravellerGroup(group);

        // call solve method
        m_fareCommandsAndOptions.solve(m_fareCommandIn, m_mockSiteContext, false, false);

        // collect number list
        corporateNumbersList = m_fareCommandsAndOptions.getCorporateNumberList();

        // check
        Assert.assertEquals(1, corporateNumbersList.size());
        // The global list stores "33437", and it comes back with a leading zero as "033437".
        Assert.assertEquals("033437", corporateNumbersList.get(0));

        // -------------------- CAS 3 --------------------------

        // set MockFareCommandInput
        m_fareCommandIn = new MockFareCommandInput(101);
        m_fareCommandIn.setTravellerGroup(m_travellerGroup);
        m_fareCommandIn.setTypeOfCorpoFare(1);
        m_fareCommandIn.setTravellerGroup(group);

        // call solve method
        m_fareCommandsAndOptions.solve(m_fareCommandIn, m_mockSiteContext, false, false);

        // collect number list
        corporateNumbersList = m_fareCommandsAndOptions.getCorporateNumberList();

        // check
        Assert.assertEquals(2, corporateNumbersList.size());
        Assert.assertEquals("053325", corporateNumbersList.get(0));
        // The two global-list rows for id 101 give two numbers, kept in row order.
        Assert.assertEquals("053326", corporateNumbersList.get(1));

        // -------------------- CAS 4 --------------------------

        // set MockFareCommandInput
        m_fareCommandIn = new MockFareCommandInput(201);
        m_fareCommandIn.setTravellerGroup(m_travellerGroup);
        m_fareCommandIn.setTypeOfCorpoFare(1);
        m_fareCommandIn.setTravellerGroup(group);

        // call solve method
        try {
            // Id 201 maps to "ABC" in the global list. solve has to throw
            // FareInvalidConfigException, and the default "012345" is not used in its place.
            m_fareCommandsAndOptions.solve(m_fareCommandIn, m_mockSiteContext, false, false);
            // we should not reach this point
            Assert.assertTrue(false);

        } catch (FareInvalidConfigException fareInvalidConfigEx) {
        	Assert.assertTrue(true);
        }

        // -------------------- CAS 5 --------------------------

        // set MockFareCommandInput
        m_fareCommandIn = new MockFareCommandInput(202);
        m_fareCommandIn.setTravellerGroup(m_travellerGroup);
        m_fareCommandIn.setTypeOfCorpoFare(1);
        m_fareCommandIn.setTravellerGroup(group);

        // call solve method
        m_fareCommandsAndOptions.solve(m_fareCommandIn, m_mockSiteContext, false, false);

        // collect number list
        corporateNumbersList = m_fareCommandsAndOptions.getCorporateNumberList();

        // check
        Assert.assertEquals(1, corporateNumbersList.size());
        // Id 202 has no global-list row, so its default from the setup arrays is returned
        // unchanged.
        Assert.assertEquals("011111", corporateNumbersList.get(0));

        // -------------------- CAS 6 --------------------------

        // set MockFareCommandInput
        m_fareCommandIn = new MockFareCommandInput(101);
        m_fareCommandIn.setTravellerGroup(m_travellerGroup);
        m_fareCommandIn.setTypeOfCorpoFare(1);
        // Numbers given on the input take precedence over the global list. Id 101 alone would give
        // 053325 and 053326, but only these three come back, in insertion order and without a
        // leading zero added.
        m_fareCommandIn.addCorporateNumber("100101");
        m_fareCommandIn.addCorporateNumber("100102");
        m_fareCommandIn.addCorporateNumber("100103");
        m_fareCommandIn.setTravellerGroup(group);

        // call solve method
        m_fareCommandsAndOptions.solve(m_fareCommandIn, m_mockSiteContext, false, false);

        // collect number list
        corporateNumbersList = m_fareCommandsAndOptions.getCorporateNumberList();

        // check
        Assert.assertEquals(3, corporateNumbersList.size());
        Assert.assertEquals("100101", corporateNumbersList.get(0));
        Assert.assertEquals("100102", corporateNumbersList.get(1));
        Assert.assertEquals("100103", corporateNumbersList.get(2));
    }

    /**
     * Test set fare conversion currency.
     *
     * @throws FareTechnicalException Boom!
     * @throws FareFunctionalException Boom!
     */
    @Test
     public void testSetFareConversionCurrency_FXB() throws FareTechnicalException, FareFunctionalException{

        // set MockFareCommandInput
        m_fareCommandIn.setFareCommand(3);
        String l_testCurrency = "EUR";
        m_fareCommandIn.setFareConversion(l_testCurrency);

        // call solve method. FC option should be added
        m_fareCommandsAndOptions.solve(m_fareCommandIn, m_mockSiteContext, false, false);

        // get CrypticFareCommand and check if the CUC expected is in it
        String commandString = m_fareCommandsAndOptions.getCrypticFareCommandWithOptions();
        // The conversion currency is appended to the /R option after a comma, as "FC-" followed by
        // the currency code.
        Assert.assertEquals("FXB/R,FC-EUR", commandString);
        Assert.assertEquals("The CUC was different from expected", m_fareCommandsAndOptions.getFareConversionCurrency()
                , l_testCurrency);
        // A conversion currency on the input is enough to turn CUC on.
        Assert.assertTrue("The CUC is not taken into account", m_fareCommandsAndOptions.isCUC());
    }

    /**
     * Test add zap off with td override.
     *
     * @throws FareTechnicalException the fare technical exception
     * @throws FareFunctionalException the fare functional exception
     */
    @Test
     public void testAddZapOffWithTDoverride() throws FareTechnicalException, FareFunctionalException {

        // set Zap attributes
        m_fareCommandsAndOptions.m_zapOffTicketDesignatorOverride = "BLOP";
        // The fields are written directly before solve, and the expected output carries "BLOP"
        // from them, so solve builds /ZO from these values.
        m_fareCommandsAndOptions.m_zapOffType = 1;
        m_fareCommandsAndOptions.m_zapOffValue = 0;

        // call solve method.
        m_fareCommandsAndOptions.solve(m_fareCommandIn, m_mockSiteContext, false, false);

        // get CrypticFareCommand and check if it matches expected
        String commandString = m_fareCommandsAndOptions.getCrypticFareCommandWithOptions();
        // String.matches needs the whole string to match, so the leading "FX.*?" and the trailing
        // ".*?" let the option sit anywhere. With value 0 and override "BLOP", the option reads
        // "/ZO-0P*BLOP".
        if (!commandString.matches("FX.*?\\/ZO-0P\\*BLOP.*?")) {
        	Assert.fail();
        }

    }

    /**
     * Test add zap off with zap off.
     *
     * @throws FareTechnicalException the fare technical exception
     * @throws FareFunctionalException the fare functional exception
     */
    @Test
     public void testAddZapOffWithZapOff() throws FareTechnicalException, FareFunctionalException {

        // set Zap attributes
        m_fareCommandsAndOptions.m_zapOffTicketDesignatorOverride = null;
        m_fareCommandsAndOptions.m_zapOffType = 1;
        m_fareCommandsAndOptions.m_zapOffValue = 1;

        // call solve method.
        m_fareCommandsAndOptions.solve(m_fareCommandIn, m_mockSiteContext, false, false);

        // get CrypticFareCommand and check if it matches expected
        String commandString = m_fareCommandsAndOptions.getCrypticFareCommandWithOptions();
        // Value 1 without an override gives "/ZO-1P" with no ticket designator part.
        if (!commandString.matches("FX.*?\\/ZO-1P.*?")) {
        	Assert.fail();
        }

    }

    /**
     * Test add zap off with no zap off.
     *
     * @throws FareTechnicalException the fare technical exception
     * @throws FareFunctionalException the fare functional exception
     */
    @Test
     public void testAddZapOffNoZO() throws FareTechnicalException, FareFunctionalException {

        // set Zap attributes
        m_fareCommandsAndOptions.m_zapOffTicketDesignatorOverride = null;
        m_fareCommandsAndOptions.m_zapOffType = 1;
        m_fareCommandsAndOptions.m_zapOffValue = 0;

        // call solve method.
        m_fareCommandsAndOptions.solve(m_fareCommandIn, m_mockSiteContext, false,  false);

        // get CrypticFareCommand and check if it matches expected
        String commandString = m_fareCommandsAndOptions.getCrypticFareCommandWithOptions();
        // Value 0 without an override emits no /ZO option at all. The test fails if one is found.
        if (commandString.matches("FX.*?\\/ZO.*?")) {
        	Assert.fail();
        } 
    }

    /**
     * Test cryptic fare command with one PTC discount set on the travellers.
     * 
     * @throws FareTechnicalException
     * @throws FareFunctionalException
     */
    @Test
    public void testCrypticFareMultiPTCsOnePtc() throws FareTechnicalException, FareFunctionalException {
    	
    	// set the travellergroup
    	String[] ptcDiscounts = new String[]{"MAM"};
        // The third argument false means not cumulative (the cumulative tests below pass true), so
        // no passenger suffix such as "-CH" is added.
        PTCTools.setAllTravellersSamePtcDiscountCodes(m_travellerGroup, ptcDiscounts, false, false);        
        
        // call solve method.
        m_fareCommandsAndOptions.solve(m_fareCommandIn, m_mockFareContext, false, false ,m_discountPaxSolver);
        
        // get CrypticFareCommand and check if it matches expected
        String commandString = m_fareCommandsAndOptions.getCrypticFareCommandWithOptions();
        // This overload takes the fare context and the discount pax solver. A single code follows
        // "/R" directly.
        Assert.assertEquals("FXX/RMAM", commandString);
    }
    
    
    /**
     * Test cryptic fare command with three PTC discounts set on the travellers
     * (the order of the discounts is not checked).
     * 
     * @throws FareTechnicalException
     * @throws FareFunctionalException
     */
    @Test
    public void testCrypticFareMultiPTCsThreePtc() throws FareTechnicalException, FareFunctionalException {
    	
    	// set the travellergroup
    	String[] ptcDiscounts = new String[]{"MAM", "MCU", "FIF"};        
        PTCTools.setAllTravellersSamePtcDiscountCodes(m_travellerGroup, ptcDiscounts, false, false);
        
        // call solve method.
        m_fareCommandsAndOptions.solve(m_fareCommandIn, m_mockFareContext, false, false ,m_discountPaxSolver);
        
        // get CrypticFareCommand and check if it matches expected
        String commandString = m_fareCommandsAndOptions.getCrypticFareCommandWithOptions();
        // The three codes are joined by "-" after R in an order solve does not fix, so all 3! = 6
        // permutations are accepted.
        Assert.assertTrue(
        		"FXX/RFIF-MAM-MCU".equals(commandString)
        		|| "FXX/RFIF-MCU-MAM".equals(commandString)
        		|| "FXX/RMAM-MCU-FIF".equals(commandString)
        		|| "FXX/RMAM-FIF-MCU".equals(commandString)
        		|| "FXX/RMCU-FIF-MAM".equals(commandString)
        		|| "FXX/RMCU-MAM-FIF".equals(commandString)
        );
    }
 
    /**
     * Test cryptic fare command with PTC discounts coming from the DB
     * (the order of the discounts is not checked).
     * 
     * @throws FareTechnicalException
     * @throws FareFunctionalException
     */
    @Test
    public void testCrypticFareMultiPTCsFromDB() throws FareTechnicalException, FareFunctionalException {
    	
    	// set the site context
        FareCommandsAndOptionsSiteMockingUtils.setUpSiteContextWithPTCDiscounts(
    			m_mockSiteContext,
    			new String[]{"MAM", "MCU"});
        // Put again after the PTC discount setup so this test runs with the same tax-exemption
        // value that setUp gives the others.
        m_mockSiteContext.putParameter("SITE_EXEMPT_ALL_TAXES", "FALSE");
        
    	// call solve method.
        m_fareCommandsAndOptions.solve(m_fareCommandIn, m_mockFareContext, false, false ,m_discountPaxSolver);
        
        // get CrypticFareCommand and check if it matches expected
        String commandString = m_fareCommandsAndOptions.getCrypticFareCommandWithOptions();
        // The two codes come from the site context rather than from the travellers, and either
        // order is accepted.
        Assert.assertTrue(
        		"FXX/RMAM-MCU".equals(commandString)
        		|| "FXX/RMCU-MAM".equals(commandString)
        );
    }
   
    /**
     * Test N and C fare types depreciation
     * 
     * @throws FareTechnicalException
     * @throws FareFunctionalException
     */
    @Test
    public void testNAndCFareTypesDeprecation() throws FareTechnicalException, FareFunctionalException {
    	// set MockFareCommandInput with N fare type
        m_fareCommandIn = new MockFareCommandInput(1);
        m_fareCommandIn.setTravellerGroup(m_travellerGroup);
        // 1 = N fare type
        m_fareCommandIn.setTypeOfFare(1);

        // In a tricky and nasty way we're going to remove infants from the travellerGroup used by MockFareCommandInput
        TravellerGroup l_tmpTravellerGroup = new TravellerGroup();
        // A group holding one NonInfant and nothing else replaces the input's traveller group, so
        // no infant is present when the fare type is solved.
        NonInfant tmpTraveller = new NonInfant();
        l_tmpTravellerGroup.add(tmpTraveller);
        m_fareCommandIn.setTravellerGroup(l_tmpTravellerGroup);

        // call solve method.
        m_fareCommandsAndOptions.solve(m_fareCommandIn, m_mockSiteContext, false, false);

        // N fare type should have been converted
        Assert.assertEquals(
        		2,
        		m_fareCommandsAndOptions.getTypeOfFare());
        // N (1) was turned into 2 above, and it reads as uni-fare only: neither nego nor
        // published.
        Assert.assertEquals(
        		Boolean.valueOf(true),
        		Boolean.valueOf(m_fareCommandsAndOptions.isUniFare()));
        Assert.assertEquals(
        		Boolean.valueOf(false),
        		Boolean.valueOf(m_fareCommandsAndOptions.isNegoFare()));
        Assert.assertEquals(
        		Boolean.valueOf(false),
        		Boolean.valueOf(m_fareCommandsAndOptions.isPublishedFare()));

    	// set MockFareCommandInput with C fare type
        // 3 = C fare type
        m_fareCommandIn.setTypeOfFare(3);

        // call solve method.
        m_fareCommandsAndOptions.solve(m_fareCommandIn, m_mockSiteContext, false, false);

        // C fare type should have been converted
        Assert.assertEquals(
        		4,
        		m_fareCommandsAndOptions.getTypeOfFare());
        // C (3) was turned into 4: still uni-fare, and now published as well.
        Assert.assertEquals(
        		Boolean.valueOf(true),
        		Boolean.valueOf(m_fareCommandsAndOptions.isUniFare()));
        Assert.assertEquals(
        		Boolean.valueOf(false),
        		Boolean.valueOf(m_fareCommandsAndOptions.isNegoFare()));
        Assert.assertEquals(
        		Boolean.valueOf(true),
        		Boolean.valueOf(m_fareCommandsAndOptions.isPublishedFare()));

        // Now let's check corporates fares
        
        // Setup site context
        String[][] corporateNumbersGL =
            new String[][] { {"100", "33437"}, {"101", "53325"}, {"101", "53326"}, {"201", "ABC"}};

        // The input keeps type of fare 3 and the traveller group from the steps above. Only the
        // corporate fare type changes before the third solve.
        FareCommandsAndOptionsSiteMockingUtils.setUpSiteContextWithCorporateNumbers(
                m_mockSiteContext,
                new int[]{0,1,2,3,4,5,101,102,201,202},
                new int[]{0,0,0,0,0,0,1,1,1,1},
                new String[]{"","","","","","","","","012345","011111"},
                corporateNumbersGL);

        // set MockFareCommandInput with corporate fare type
        m_fareCommandIn.setTypeOfCorpoFare(1);

        // call solve method.
        m_fareCommandsAndOptions.solve(m_fareCommandIn, m_mockSiteContext, false, false);

        // corporateFare type should have been changed to UNI-FARE
        Assert.assertEquals(
        		2,
        		m_fareCommandsAndOptions.getTypeOfCorporateFare());
        // Corporate type 1 is turned into 2, which reports as corporate uni-fare.
        Assert.assertEquals(
        		Boolean.valueOf(true),
        		Boolean.valueOf(m_fareCommandsAndOptions.isCorpoUnifare()));
    }

    /**
     * Test solvePublishedMiles where method isPricingWithPublishedMiles() after applying
     * the method solvePublishedMiles() should be true.
     * There is no error from other methods that can affect the way solvePublishedMiles()
     * executes.
     */  
    @Test
    public void testSolvePublishedMilesTrueGoodConfig() throws FareTechnicalException, FareFunctionalException {
   	    // This is a plain FareCommandsAndOptions, not the fare-driven subclass from setUp.
   	    // Corporate types {2,2,2} below tag each cabin as uni-fare, and m_siteContext is set by
   	    // hand before solve.
   	    m_fareCommandsAndOptions = new FareCommandsAndOptions();
   	  // set up fare command
      m_fareCommandIn.setFareCommand(1);
      // The corptype value is -1
      m_fareCommandIn.setTypeOfCorpoFare(-1);
      // Set up cabins (ECO, BUS, FC)
      int[] cabins = {0,1,2};
      // set up corpoCodeGL : for each of the ecobiz etc, call the 05178
      String[][] corporateNumbersGL = new String[][] { 
      		{"0", "05178"}, //eco
      		{"1", "05178"}, //biz
      		{"1", "05178"}, //fc
      		{"2", "05178"}};//ecoFlt
      // Set up site context
      FareCommandsAndOptionsSiteMockingUtils.setUpSiteContextWithCorporateNumbers(
              m_mockSiteContext,
              new int[]{0,1,2},
              new int[]{2,2,2},
              new String[]{"","",""},
              corporateNumbersGL);
      // set up the parameter (trigger for using publishing miles
      m_mockSiteContext.putParameter("SITE_ALLOW_PUBLISH_MILES", true);
      // set up the parameter with the company (airline)
      m_mockSiteContext.putParameter("SITE_PUBLISH_MILES_AIRLIN", "LH");
      // put the site context inside the commandAndOptions object
      m_fareCommandsAndOptions.m_siteContext = m_mockSiteContext;
      // extract all the parameters	
      m_fareCommandsAndOptions.solve(m_fareCommandIn, m_mockSiteContext, false, false );
      // solve runs once, then each cabin id from 0 to 2 is selected and solvePublishedMiles runs
      // for it. The result has to hold for every cabin, not only the first.
      for (int cabinIdx = 0; cabinIdx<cabins.length;  cabinIdx++){
      	// set up internal cabin id (represents which of the cabins (eco,biz..) to be looked at)
      	try {
	      	m_fareCommandsAndOptions.setCabinTypeId(cabinIdx);
      	}catch (FareSystemException fse){
      		Assert.fail("Unable to set up cabin id:"+fse);
      	}
      	try {
      		// apply method for extracting the publishing stuff
      		m_fareCommandsAndOptions.solvePublishedMiles();
      	}catch (FareInvalidConfigException fice){ 
      		Assert.fail("SolvePublishedMiles() filed: invalid config :" + fice);
      	}
      	// throw repond if the extraction happened from the correct condition
      	Assert.assertTrue("SolvePublishedMiles() did not establish trigger parameter", m_fareCommandsAndOptions.isPricingWithPublishedMiles());
      	// throw respond if publishing carrier is as expected
      	Assert.assertEquals("LH",m_fareCommandsAndOptions.getAwardPublishingCarrier());
      }
    }
    /**
     * Test solvePublishedMiles throws invalid configuration (quite by hazard)
     * FareInvalidConfigException when the carrier is missing (the code comes from the db)
     */
    @Test
    public void testSolvePublishedMilesTrueNoCarrier() {
    	m_fareCommandsAndOptions = new FareCommandsAndOptions();
    	// The field holds the same MockSiteContext instance that is filled in below, so parameters
    	// added afterwards are visible through it.
    	m_fareCommandsAndOptions.m_siteContext = m_mockSiteContext;
      // set up fare command
    	m_fareCommandIn.setFareCommand(1);
    	// The corptype value is -1
    	m_fareCommandIn.setTypeOfCorpoFare(-1);
    	// Set up cabins (ECO, BUS, FC)
    	int[] cabins = {0,1,2};
    	// set up corpoCodeGL : for each of the ecobiz etc, call the 05178
    	String[][] corporateNumbersGL = new String[][] { 
    			{"0", "05178"}, //eco
    			{"1", "05178"}, //biz
    			{"1", "05178"}, //fc
    			{"2", "05178"}};//ecoFlt
    	// Set up site context
    	FareCommandsAndOptionsSiteMockingUtils.setUpSiteContextWithCorporateNumbers(
    			m_mockSiteContext,
    			new int[]{0,1,2},
    			new int[]{2,2,2},
    			new String[]{"","",""},
    			corporateNumbersGL);
    	// set up the parameter (trigger for using publishing miles
    	m_mockSiteContext.putParameter("SITE_ALLOW_PUBLISH_MILES", true);
    	// SITE_PUBLISH_MILES_AIRLIN is never put. solve may throw here, and if it does the
    	// exception has to be FareInvalidConfigException. If it does not, the test goes on to the
    	// per-cabin checks.
    	try {
			// extract all the parameters	
    		m_fareCommandsAndOptions.solve(m_fareCommandIn, m_mockSiteContext, false, false );
    	}catch (Exception ex){// success if we obtain expected fail
    		Assert.assertTrue(ex instanceof FareInvalidConfigException);
    	}
    	// Every cabin has to throw: continue is the passing path. Falling through to Assert.fail
    	// means solvePublishedMiles accepted a missing carrier.
    	for (int cabinIdx = 0; cabinIdx<cabins.length;  cabinIdx++){
    		// set up internal cabin id (represents which of the cabins (eco,biz..) to be looked at)
    		try {
    			m_fareCommandsAndOptions.setCabinTypeId(cabinIdx);
    		}catch (FareSystemException fse){
    			Assert.fail("Unable to set up cabin id:"+fse);
    		}
    		try {
    			// apply method for extracting the publishing stuff
    			m_fareCommandsAndOptions.solvePublishedMiles();
    		}catch (FareInvalidConfigException fice){
    			// we pass is we do not reach this point
    			continue;
    		}
    		// the method should not fail before here (fail inside the catch)
	      Assert.fail("solvePublishedMiles() did not fail without publishing airline");
    	}
    }
    /**
     * Test solvePublishedMiles throws fare invalid config exception
     * when the corporate codes are missing. The codes come from the db
     */
  @Test
  public void testSolvePublishedMilesTrueNoCorpocodes(){
  	// Same as the missing-carrier case, except that the global list is empty (new String[0][])
  	// while the carrier is set.
  	m_fareCommandsAndOptions = new FareCommandsAndOptions();
    	// set up fare command
  	m_fareCommandIn.setFareCommand(1);
  	// set up correporateType
  	m_fareCommandIn.setTypeOfCorpoFare(-1);
  	// set up internal cabins
  	int[] cabins = {0,1,2};
  	// do NOT set up corpoCodeGL (corporate code)
  	String[][] corporateNumbersGL = new String[0][];
  	// Set up site context
  	FareCommandsAndOptionsSiteMockingUtils.setUpSiteContextWithCorporateNumbers(
  			m_mockSiteContext,
  			new int[]{0,1,2},
  			new int[]{2,2,2},
  			new String[]{"","",""},
  			corporateNumbersGL);
  	// set up trigger
  	m_mockSiteContext.putParameter("SITE_ALLOW_PUBLISH_MILES", true);
  	// set up publishing carrier
  	m_mockSiteContext.putParameter("SITE_PUBLISH_MILES_AIRLIN", "LH");
  	// put siteContext inside commandsAndOptions
  	m_fareCommandsAndOptions.m_siteContext = m_mockSiteContext;
  	// solve may or may not throw; only the type of the exception is checked.
  	try {
  		// apply analisys of corporate parameter
			m_fareCommandsAndOptions.solve(m_fareCommandIn, m_mockSiteContext, false, false );
  	}catch (Exception ex){//we pass
  		Assert.assertTrue(ex instanceof FareInvalidConfigException);
  	}
    for (int cabinIdx = 0; cabinIdx<cabins.length;  cabinIdx++){
    	// set up internal cabin id
    	try {
    		m_fareCommandsAndOptions.setCabinTypeId(cabinIdx);
    	}catch (FareSystemException fse){
    		Assert.fail("Unable to set up cabin id:"+fse);
    	}
      try {
      	m_fareCommandsAndOptions.solvePublishedMiles();
   		}catch (FareInvalidConfigException fice){
   			// we pass if we do not reach this point 
	     	continue;
	    }	
      // Reached only if a cabin did not throw even though no corporate code exists.
      Assert.fail("SolvePublishedMiles() did not fail without corporate codes");
    }
  }
  /**
   * Test solve published Miles throws fare invalid config exception (by coincidense, not expected)
   * when the corporate type is NOT UNIFARE (=2)
   */
  @Test
  public void testSolvePublishedMilesTrueNoUnifare() {
  	// Corporate types {0,0,0} tag every cabin as not uni-fare. Codes and carrier are both present,
  	// so that tag is the only missing piece.
  	m_fareCommandsAndOptions = new FareCommandsAndOptions();
  	// set up farecommands
  	m_fareCommandIn.setFareCommand(1);
  	// corporateType set to -1
  	m_fareCommandIn.setTypeOfCorpoFare(-1);
  	// set up cabins
  	int[] cabins = {0,1,2};
  	// set up corp codes
  	String[][] corporateNumbersGL = new String[][] { 
  			{"0", "05178"}, //eco
  			{"1", "05178"}, //biz
  			{"1", "05178"}, //fc
  			{"2", "05178"}};//ecoFlt
  	// Set up site context
  	FareCommandsAndOptionsSiteMockingUtils.setUpSiteContextWithCorporateNumbers(
  			m_mockSiteContext,
  			new int[]{0,1,2},
  			new int[]{0,0,0},//corporate codes taged as NO UNIFARE
  			new String[]{"","",""},
  			corporateNumbersGL);
  	// set up trigger for publish miles
  	m_mockSiteContext.putParameter("SITE_ALLOW_PUBLISH_MILES", true);
  	// set up airline for corporate type
  	m_mockSiteContext.putParameter("SITE_PUBLISH_MILES_AIRLIN", "LH");
  	m_fareCommandsAndOptions.m_siteContext = m_mockSiteContext;
  	try {
	  	m_fareCommandsAndOptions.solve(m_fareCommandIn, m_mockSiteContext, false, false );
  	}catch (Exception ex){
  		Assert.assertTrue(ex instanceof FareInvalidConfigException);
  	}
  	for (int cabinIdx = 0; cabinIdx<cabins.length;  cabinIdx++){
  		try {
  			m_fareCommandsAndOptions.setCabinTypeId(cabinIdx);
  		}catch (FareSystemException fse){
  			Assert.fail("Unable to set up cabin id:"+fse);
  		}
  		try {
  			// now try solving the miles
  			m_fareCommandsAndOptions.solvePublishedMiles();
  		}catch (FareInvalidConfigException fice){
  			// pass if we do not reach this point
  			continue;
  		}
  		//method shold have failed inside the catch
  		Assert.fail("SolvePublishedMiles() did not fail without unifare corporate type");
  	}
  }
  /**
   * Test Solve published miles, provided that
   * 1. the trigger parameter is false 
   * 2. there are no crashes from ccorporate parameters that can affect the outcome
   * (it could fail by hazard but not for configuration reasons)
   */
  @Test
  public void testSolvePublishedMilesFalseNoErrors(){
    // The trigger is false, so solve may not throw at all. solvePublishedMiles then has to run
    // without throwing and leave published-miles pricing off for every cabin.
    m_fareCommandsAndOptions = new FareCommandsAndOptions();
    // set up the fare Commands
    m_fareCommandIn.setFareCommand(1);
    // set up corporate type
    m_fareCommandIn.setTypeOfCorpoFare(-1);
    //set up cabins
    int[] cabins = {0,1,2};
    // Set up cabins corporate code
    String[][] corporateNumbersGL = new String[][] { 
    		{"0", "05178"}, //eco
    		{"1", "05178"}, //biz
    		{"1", "05178"}, //fc
    		{"2", "05178"}};//ecoFlt
    //set up corpo codes
    FareCommandsAndOptionsSiteMockingUtils.setUpSiteContextWithCorporateNumbers(
    		m_mockSiteContext,
    		new int[]{0,1,2},
    		new int[]{2,2,2},
    		new String[]{"","",""},
    		corporateNumbersGL);
    //NOT set up trigger for published miles
    m_mockSiteContext.putParameter("SITE_ALLOW_PUBLISH_MILES", false);
    //set airline in corpo type
    m_mockSiteContext.putParameter("SITE_PUBLISH_MILES_AIRLIN", "LH");
    m_fareCommandsAndOptions.m_siteContext = m_mockSiteContext;
    try {//check that we had no problems during solve
    	m_fareCommandsAndOptions.solve(m_fareCommandIn, m_mockSiteContext,false, false );
    } catch (Exception fse){
    	Assert.fail("Unable to solve fare commands and options"+fse);
    }
    for (int cabinIdx = 0; cabinIdx<cabins.length;  cabinIdx++){
    	try {
    		m_fareCommandsAndOptions.setCabinTypeId(cabinIdx);
    	}catch (FareSystemException fse){
    		Assert.fail("Unable to set up cabin id:"+fse);
    	}
    	try {
    		m_fareCommandsAndOptions.solvePublishedMiles();
    	}catch (FareInvalidConfigException fice){ // no crashes of this exception allowed
    		Assert.fail("SolvePublishedMiles() filed without trigger parameter :" + fice);
    	}
    	// the method should not fail, but it should not established pushlishing miles either
    	Assert.assertFalse("SolvePublishedMiles() did not establish trigger parameter", m_fareCommandsAndOptions.isPricingWithPublishedMiles());
    	
    }
  }
  /**
   * Test solvePublishedMiles from input fails, provided that
   * 1. the input has the award flag
   * 2. the publishing carrier is missing
   */
  @Test
  public void testSolvePublishedMilesFromInputTrueNoCarrier() {
  	// Input-driven variant: the award flag on the input stands in for SITE_ALLOW_PUBLISH_MILES,
  	// and the overload of solvePublishedMiles that takes the input is used.
  	m_fareCommandsAndOptions = new FareCommandsAndOptions();
  	m_fareCommandsAndOptions.m_siteContext = m_mockSiteContext;
    	// set up fare command
  	m_fareCommandIn.setFareCommand(1);
  	// The corptype value is -1 (no unifare code)
  	m_fareCommandIn.setTypeOfCorpoFare(-1);
  	// Set up cabins (ECO, BUS, FC)
  	int[] cabins = {0,1,2};
  	// set up corpoCodeGL : for each of the ecobiz etc, call the 05178
  	String[][] corporateNumbersGL = new String[][] { 
  			{"0", "05178"}, //eco
  			{"1", "05178"}, //biz
  			{"1", "05178"}, //fc
  			{"2", "05178"}};//ecoFlt
  	// Set up site context
  	FareCommandsAndOptionsSiteMockingUtils.setUpSiteContextWithCorporateNumbers(
  			m_mockSiteContext,
  			new int[]{0,1,2},
  			new int[]{2,2,2},
  			new String[]{"","",""},
  			corporateNumbersGL);
  	// set up the input flag (trigger for using publishing miles)
  	m_fareCommandIn.setIsAward(true);
  	try {
  		// extract all the parameters	
    	m_fareCommandsAndOptions.solve(m_fareCommandIn, m_mockSiteContext, false, false );
  	}catch (Exception ex){// success if we obtain expected fail
  		Assert.assertTrue(ex instanceof FareInvalidConfigException);
  	}
  	for (int cabinIdx = 0; cabinIdx<cabins.length;  cabinIdx++){
  		// set up internal cabin id (represents which of the cabins (eco,biz..) to be looked at)
  		try {
  			m_fareCommandsAndOptions.setCabinTypeId(cabinIdx);
  		}catch (FareSystemException fse){
  			Assert.fail("Unable to set up cabin id:"+fse);
  		}
  		try {
  			// apply method for extracting the publishing stuff
  			m_fareCommandsAndOptions.solvePublishedMiles(m_fareCommandIn);
  		}catch (FareInvalidConfigException fice){
  			// we pass is we do not reach this point
  			continue;
  		}
    	// the method should not fail before here (fail inside the catch)
      Assert.fail("solvePublishedMiles() did not fail without publishing airline");
  	}
  }
  /**
   * Test solvePublishedMiles throws fare invalid config exception (by coincidense, not expected)
   * when the corporate codes are missing.
   * A short description of this use case is: 
   * no corpocode table info for award (check corporate code in db)
   * input is award
   * no corpocodes
   * 
   * This scenario leads to exception
   */
  @Test
  public void testSolvePublishedMilesFromInputTrueNoCorpocodes(){
  	// Input-driven twin of the empty-corporate-code case.
  	m_fareCommandsAndOptions = new FareCommandsAndOptions();
    	// set up fare command
  	m_fareCommandIn.setFareCommand(1);
  	// set up correporateType
  	m_fareCommandIn.setTypeOfCorpoFare(-1);
  	// set up internal cabins
  	int[] cabins = {0,1,2};
  	// do NOT set up corpoCodeGL (corporate code)
  	String[][] corporateNumbersGL = new String[0][];
  	// Set up site context
  	FareCommandsAndOptionsSiteMockingUtils.setUpSiteContextWithCorporateNumbers(
  			m_mockSiteContext,
  			new int[]{0,1,2},
  			new int[]{2,2,2},
  			new String[]{"","",""},
  			corporateNumbersGL);
  	// set up trigger
  	m_fareCommandIn.setIsAward(true);
  	// set up publishing carrier
  	m_mockSiteContext.putParameter("SITE_PUBLISH_MILES_AIRLIN", "LH");
  	// put siteContext inside commandsAndOptions
  	m_fareCommandsAndOptions.m_siteContext = m_mockSiteContext;
  	try {
  		// apply analisys of corporate parameter
			m_fareCommandsAndOptions.solve(m_fareCommandIn, m_mockSiteContext, false, false );
  	}catch (Exception ex){//we pass
  		Assert.assertTrue(ex instanceof FareInvalidConfigException);
  	}
    for (int cabinIdx = 0; cabinIdx<cabins.length;  cabinIdx++){
    	// set up internal cabin id
    	try {
    		m_fareCommandsAndOptions.setCabinTypeId(cabinIdx);
    	}catch (FareSystemException fse){
    		Assert.fail("Unable to set up cabin id:"+fse);
    	}
      try {
      	m_fareCommandsAndOptions.solvePublishedMiles(m_fareCommandIn);
   		}catch (FareInvalidConfigException fice){
   			// we pass if we do not reach this point 
	     	continue;
	    }	
      Assert.fail("SolvePublishedMiles() did not fail without corporate codes");
    }
  }
  
  /**
   * Test solvePublishedMiles succeeds without corporate codes in the db
   * when a default corporate code is configured.
   */
  @Test
  public void testSolvePublishedMilesTrueDefaultCorpoCode() {
  	// The global list has no codes, but SITE_DEFAULT_CORPO_CODE "123456" is set. solve and every
  	// cabin have to succeed, so the default covers the missing codes.
  	m_fareCommandsAndOptions = new FareCommandsAndOptions();
  	// set up farecommands
  	m_fareCommandIn.setFareCommand(1);
  	// corporateType set to -1
  	m_fareCommandIn.setTypeOfCorpoFare(-1);
  	// set up cabins
  	int[] cabins = {0,1,2};
  	// no corp codes
  	String[][] corporateNumbersGL = new String[][] { 
  	};
  	// Set up site context
  	FareCommandsAndOptionsSiteMockingUtils.setUpSiteContextWithCorporateNumbers(
  			m_mockSiteContext,
  			new int[]{0,1,2},
  			new int[]{2,2,2},
  			new String[]{"","",""},
  			corporateNumbersGL);
  	// set up trigger for publish miles
  	m_mockSiteContext.putParameter("SITE_ALLOW_PUBLISH_MILES", true);
  	// set up airline for corporate type
  	m_mockSiteContext.putParameter("SITE_PUBLISH_MILES_AIRLIN", "LH");
  	m_mockSiteContext.putParameter("SITE_DEFAULT_CORPO_CODE", "123456");
  	m_fareCommandsAndOptions.m_siteContext = m_mockSiteContext;
    // Only this success case wires in a fare context with an empty FlowSignature before solve. The
    // failing cases leave m_fareContext unset.
    m_fareCommandsAndOptions.m_fareContext = m_mockFareContext;
    FlowSignature fs = new FlowSignature();
	m_mockFareContext.setFlowSignature(fs);
  	try {
	  	m_fareCommandsAndOptions.solve(m_fareCommandIn, m_mockSiteContext, false, false );
  	}catch (Exception ex){
  		Assert.fail("did not set up FareCommandsAndOptions");
  	}
  	for (int cabinIdx = 0; cabinIdx<cabins.length;  cabinIdx++){
  		try {
  			m_fareCommandsAndOptions.setCabinTypeId(cabinIdx);
  		}catch (FareSystemException fse){
  			Assert.fail("Unable to set up cabin id:"+fse);
  		}
  		try {
  			// now try solving the miles
  			m_fareCommandsAndOptions.solvePublishedMiles();
  		}catch (FareInvalidConfigException fice){
  			Assert.fail("Unable to solve Published Miles:" + fice);
  		}
  	}
  }
  /**
   * Test solvePublishedMiles from input throws fare invalid config exception
   * when there are no corporate codes and the default corporate code is invalid.
   */
  @Test
  public void testSolvePublishedMilesFalseInvalidDefaultCorpoCode() {
  	m_fareCommandsAndOptions = new FareCommandsAndOptions();
  	// set up farecommands
  	m_fareCommandIn.setFareCommand(1);
  	// corporateType set to -1
  	m_fareCommandIn.setTypeOfCorpoFare(-1);
  	// set up cabins
  	int[] cabins = {0,1,2};
  	// no corp codes
  	String[][] corporateNumbersGL = new String[][] { 
  	};
  	// Set up site context
  	FareCommandsAndOptionsSiteMockingUtils.setUpSiteContextWithCorporateNumbers(
  			m_mockSiteContext,
  			new int[]{0,1,2},
  			new int[]{2,2,2},
  			new String[]{"","",""},
  			corporateNumbersGL);
  	// set up trigger for publish miles
  	m_fareCommandIn.setIsAward(true);
  	// set up airline for corporate type
  	m_mockSiteContext.putParameter("SITE_PUBLISH_MILES_AIRLIN", "LH");
  	// With no codes, the one-letter default "A" does not count, and every cabin has to throw.
  	m_mockSiteContext.putParameter("SITE_DEFAULT_CORPO_CODE", "A");
  	m_fareCommandsAndOptions.m_siteContext = m_mockSiteContext;
  	try {
	  	m_fareCommandsAndOptions.solve(m_fareCommandIn, m_mockSiteContext, false, false );
  	}catch (Exception ex){
  		Assert.assertTrue(ex instanceof FareInvalidConfigException);
  	}
  	for (int cabinIdx = 0; cabinIdx<cabins.length;  cabinIdx++){
  		try {
  			m_fareCommandsAndOptions.setCabinTypeId(cabinIdx);
  		}catch (FareSystemException fse){
  			Assert.fail("Unable to set up cabin id:"+fse);
  		}
  		try {
  			// now try solving the miles
  			m_fareCommandsAndOptions.solvePublishedMiles(m_fareCommandIn);
  		}catch (FareInvalidConfigException fice){
  			// pass if we do not reach this point
  			continue;
  		}
  		//method shold have failed inside the catch
  		Assert.fail("SolvePublishedMiles() did not fail without corporate codes");
  	}
  }
  
  /**
   * Test solve published Miles from input fails, provided that
   * 1. the trigger is in input
   * 2. the corporate codes are not tagged as unifare
   */
  @Test
  public void testSolvePublishedMilesTFromInputTrueNoUnifare() {
  	// Input-driven twin of the not-uni-fare case.
  	m_fareCommandsAndOptions = new FareCommandsAndOptions();
  	// set up farecommands
  	m_fareCommandIn.setFareCommand(1);
  	// corporateType set to -1
  	m_fareCommandIn.setTypeOfCorpoFare(-1);
  	// set up cabins
  	int[] cabins = {0,1,2};
  	// set up corp codes
  	String[][] corporateNumbersGL = new String[][] { 
  			{"0", "05178"}, //eco
  			{"1", "05178"}, //biz
  			{"1", "05178"}, //fc
  			{"2", "05178"}};//ecoFlt
  	// Set up site context
  	FareCommandsAndOptionsSiteMockingUtils.setUpSiteContextWithCorporateNumbers(
  			m_mockSiteContext,
  			new int[]{0,1,2},
  			new int[]{0,0,0},//corporate codes taged as NO UNIFARE
  			new String[]{"","",""},
  			corporateNumbersGL);
  	// set up trigger for publish miles
  	m_fareCommandIn.setIsAward(true);
  	// set up airline for corporate type
  	m_mockSiteContext.putParameter("SITE_PUBLISH_MILES_AIRLIN", "LH");
  	m_fareCommandsAndOptions.m_siteContext = m_mockSiteContext;
  	try {
	  	m_fareCommandsAndOptions.solve(m_fareCommandIn, m_mockSiteContext, false, false );
  	}catch (Exception ex){
  		Assert.assertTrue(ex instanceof FareInvalidConfigException);
  	}
  	for (int cabinIdx = 0; cabinIdx<cabins.length;  cabinIdx++){
  		try {
  			m_fareCommandsAndOptions.setCabinTypeId(cabinIdx);
  		}catch (FareSystemException fse){
  			Assert.fail("Unable to set up cabin id:"+fse);
  		}
  		try {
  			// now try solving the miles
  			m_fareCommandsAndOptions.solvePublishedMiles(m_fareCommandIn);
  		}catch (FareInvalidConfigException fice){
  			// pass if we do not reach this point
  			continue;
  		}
  		//method shold have failed inside the catch
  		Assert.fail("SolvePublishedMiles() did not fail without unifare corporate type");
  	}
  }
  
  /**
   * Test solve published Miles, independent of cabin, provided that
   * 1. the trigger is false
   * 2. there are no errors from corporate codes
   */
  @Test
  public void testSolvePublishedMilesFromInputFalseNoErrors(){
    // The award flag on the input is false, so no exception is allowed and published-miles pricing
    // stays off for every cabin.
    m_fareCommandsAndOptions = new FareCommandsAndOptions();
    // set up the fare Commands
    m_fareCommandIn.setFareCommand(1);
    // set up corporate type
    m_fareCommandIn.setTypeOfCorpoFare(-1);
    //set up cabins
    int[] cabins = {0,1,2};
    // Set up cabins corporate code
    String[][] corporateNumbersGL = new String[][] { 
    		{"0", "05178"}, //eco
    		{"1", "05178"}, //biz
    		{"1", "05178"}, //fc
    		{"2", "05178"}};//ecoFlt
    //set up corpo codes
    FareCommandsAndOptionsSiteMockingUtils.setUpSiteContextWithCorporateNumbers(
    		m_mockSiteContext,
    		new int[]{0,1,2},
    		new int[]{2,2,2},
    		new String[]{"","",""},
    		corporateNumbersGL);
    //NOT set up trigger for published miles
    m_fareCommandIn.setIsAward(false);
    //set airline in corpo type
    m_mockSiteContext.putParameter("SITE_PUBLISH_MILES_AIRLIN", "LH");
    m_fareCommandsAndOptions.m_siteContext = m_mockSiteContext;
    try {//check that we had no problems during solve
    	m_fareCommandsAndOptions.solve(m_fareCommandIn, m_mockSiteContext,false, false );
    } catch (Exception fse){
    	Assert.fail("Unable to solve fare commands and options"+fse);
    }
    for (int cabinIdx = 0; cabinIdx<cabins.length;  cabinIdx++){
    	try {
    		m_fareCommandsAndOptions.setCabinTypeId(cabinIdx);
    	}catch (FareSystemException fse){
    		Assert.fail("Unable to set up cabin id:"+fse);
    	}
    	try {
    		m_fareCommandsAndOptions.solvePublishedMiles(m_fareCommandIn);
    	}catch (FareInvalidConfigException fice){ // no crashes of this exception allowed
    		Assert.fail("SolvePublishedMiles() filed without trigger parameter :" + fice);
    	}
    	// the method should not fail, but it should not established pushlishing miles either
    	Assert.assertFalse("SolvePublishedMiles() did not establish trigger parameter", m_fareCommandsAndOptions.isPricingWithPublishedMiles());
    	
    }
  }
  
  /** 
   * Override resident discount test
   */
  @Test
  public void testOverrideResidentDiscount(){
	  String country = "DE";
	  String discountPtc = "MCU";
	  String discountCorporate = "015678";
	  // define if we apply the override
	  m_mockSiteContext.putParameter("SITE_RESIDENT_DISCOUNT", "Y");
	  // SITE_COUNTRY_OF_RESIDENCE and the row both say DE, and the trip departs from DE. The
	  // override therefore applies, giving one PTC code, MCU, and one corporate number, 015678.
	  setUpSiteContextForResidentDiscountTest(
			  createResidentDiscountListForOverride(country, country, discountPtc, discountCorporate),
			  country				  
	  );
	  // create trip list (set up the country
	  TripList tripList = createTripListForResidentDiscountTests(country);
	  // The first argument matches the SITE_RESIDENT_DISCOUNT value put above: true for "Y".
	  m_fareCommandsAndOptions.overrideResidentDiscount(true, m_mockSiteContext, tripList);
	  // now check the ptc codes
	  verifyResidentDiscountsPtc(tripList,discountPtc, true);
	  // how the corporate numbers
	  verifyResidentDiscountsCorporateNumbers(discountCorporate, true);
	  
  }
  /**
   * Same as before, but the resident discount is disabled here
   */
  @Test
  public void testOverrideResidentDiscountDisabled(){
	  String country = "DE";
	  String discountPtc = "MCU";
	  String discountCorporate = "015678";
	  // define if we apply the override
	  //publish set to DISABLED
	  m_mockSiteContext.putParameter("SITE_RESIDENT_DISCOUNT", "N/A");
	  setUpSiteContextForResidentDiscountTest(
			  createResidentDiscountListForOverride(country, country, discountPtc, discountCorporate),
			  country				  
	  );
	  TripList tripList = createTripListForResidentDiscountTests(country);
	  m_fareCommandsAndOptions.overrideResidentDiscount(false, m_mockSiteContext, tripList);
	  verifyResidentDiscountsPtc(tripList,discountPtc, false);
	  verifyResidentDiscountsCorporateNumbers(discountCorporate, false);
	  
  }
  /**
   * Same as testOverrideResidentDiscount(including publish flag) but 
   * the country is different than residentCountry (therefore no override cod should be applied)
   * we expect the override codes to not be picked up.
   */
  @Test
  public void testOverrideResidentDiscountDifferentCountries( ){
	  String residentCountry = "DE";
	  String departureCountry = "FR";
	  String discountPtc = "MCU";
	  String discountCorporate = "015678";
	  m_mockSiteContext.putParameter("SITE_RESIDENT_DISCOUNT", "Y");
	  // Here SITE_COUNTRY_OF_RESIDENCE and the trip departure are both FR, while the row is for
	  // residence DE departing FR. No override may be picked up.
	  setUpSiteContextForResidentDiscountTest(
			  createResidentDiscountListForOverride(residentCountry, departureCountry, discountPtc, discountCorporate),
			  departureCountry				  
	  );
	  // creat tripList that holds the departure country
	  TripList tripList = createTripListForResidentDiscountTests(departureCountry);
	  m_fareCommandsAndOptions.overrideResidentDiscount(true, m_mockSiteContext, tripList);
	  verifyResidentDiscountsPtc(tripList,discountPtc, false);
	  verifyResidentDiscountsCorporateNumbers(discountCorporate, false);
	  
  }
  /**
   * Test the set up for defining the set of ptc override codes (in absence of these overrides)
   */
  @Test
  public void testOverrideResidentDiscountPTCDiscounts(){
  	String country = "DE";
  	String discount = "MCU";
  	// collection extracted from db with ptc codes
  	setUpSiteContextForResidentDiscountTest(
			  createResidentDiscountListForPtc(country, country, discount),
			  country				  
	  );
  	// creat tripList that holds the departure country
  	TripList tripList = createTripListForResidentDiscountTests(country);
  	// Only the PTC part of the override runs; the row has a PTC code and no corporate column.
  	m_fareCommandsAndOptions.overrideResidentDiscountPTCDiscounts(m_mockSiteContext, tripList);
  	// the ptc is there
  	verifyResidentDiscountsPtc(tripList,discount, true);
  }
  /**
   * Method for confirming the ptc discounts presence or absence.
   * @param tripList the tripList that holds the ptcs
   * @param discount the ptc discount code
   * @param expected expected result: absence of presence
   */
  private void verifyResidentDiscountsPtc(TripList tripList, String discount, boolean expected){
	  if (expected) {
		  // With the second argument true, exactly one code has to be found, and it has to be the
		  // expected one.
		  Set<?> ptcsSet = PTCTools.buildSetPtcDiscountCodes(tripList.getFareOptions(), true);
		  Assert.assertEquals(ptcsSet.size(), 1);
		  Assert.assertTrue(ptcsSet.contains(discount));
	  } else {
		  Assert.assertEquals(PTCTools.buildSetPtcDiscountCodes(tripList.getFareOptions(), true).size(), 0);
	  }
  }
  /**
   * Test the corporate number override for the resident discount.
   */
  @Test
  public void testOverrideResidentDiscountCorporateNumbers() {
	  String country = "DE";
	  String discount = "015678";
	  setUpSiteContextForResidentDiscountTest(
			  createResidentDiscountListForCorporate(country, country, discount),
			  country				  
	  );
	  // The row has null in the PTC column and the code in the fourth column. Only the corporate
	  // part runs.
	  m_fareCommandsAndOptions.overrideResidentDiscountCorporateNumbers(
			  m_mockSiteContext,
			  createTripListForResidentDiscountTests(country));
	  verifyResidentDiscountsCorporateNumbers(discount, true);
  }
  
  private void verifyResidentDiscountsCorporateNumbers(String discount, boolean expected){
	  if (expected) {
		  Assert.assertNotNull(m_fareCommandsAndOptions.getCorporateNumberList());
		  Assert.assertEquals(m_fareCommandsAndOptions.getCorporateNumberList().size(), 1);
		  Assert.assertEquals(m_fareCommandsAndOptions.getCorporateNumber(0), discount);
	  } else {
		  // Absent corporate numbers may show up either as null or as an empty list, and both
		  // pass.
		  Assert.assertTrue(
				  m_fareCommandsAndOptions.getCorporateNumberList() == null ||
				  m_fareCommandsAndOptions.getCorporateNumberList().isEmpty()
		  );
	  }
  }
  
  /**
   * Initialise the sitecontect for the Resident Discount test cases
   *
   * @param residentDiscountList The list as returned from SITE_RESIDENT_DISCOUNT_PTC_CORPORATE
   * @param country the country of residence
   */
  private void setUpSiteContextForResidentDiscountTest(DataList residentDiscountList, String country) {
	  m_mockSiteContext.putParameter("SITE_COUNTRY_OF_RESIDENCE", country);
	  m_mockSiteContext.putStoreProc("SITE_RESIDENT_DISCOUNT_PTC_CORPORATE", residentDiscountList);
  }
  /**
   * Build the resident discount override collection with a ptc code only
   * @param countryOfResidence first column of db
   * @param countryOfDeparture second column of db
   * @param discount third column of db (ptc discount)
   * @return the resident discount list
   */
  private DataList createResidentDiscountListForPtc(String countryOfResidence, String countryOfDeparture, String discount){
	  
	  DataList residentDiscountList = new DataList();
	  // Row with discounting ptc.
	  // It is added to set up the ptc codes for the overriding 
	  // (this is a collection with orverride codes extracted from DB)
	  DataList row = new DataList();
	  // Row layout: residence country, departure country, PTC discount, then corporate number.
	  // Trailing columns that are not needed are left off rather than filled with null.
	  residentDiscountList.add(row);
	  row.add(countryOfResidence);
	  row.add(countryOfDeparture);
	  // ptc selection from db
	  row.add(discount);
	  return residentDiscountList;
  }
  /**
   * same as above, but third column is null and a corporate code is in the fourth column
   * @param countryOfResidence
   * @param countryOfDeparture
   * @param discountCorporate
   * @return the resident discount list
   */
  private DataList createResidentDiscountListForCorporate(String countryOfResidence, String countryOfDeparture, String discountCorporate ){
	  DataList residentDiscountList = new DataList();
	  // Row with discounting corporate code.
	  DataList row = new DataList();
	  residentDiscountList.add(row);
	  row.add(countryOfResidence);
	  row.add(countryOfDeparture);
	  // Null for the ptc discounts
	  row.add((String) null);
	  // the corporate code for the overriding is set up here
	  row.add(discountCorporate);
	  return residentDiscountList;
  }
  /**
   * Test equipment which set up the db parameter for the resident discount override collection
   * @param countryOfResidence first column of db
   * @param countryOfDeparture second column of db
   * @param discountPtc third column od the db
   * @param discountCorporate 4th column od the db
   * @return the resident discount list
   */
  private DataList createResidentDiscountListForOverride(String countryOfResidence, String countryOfDeparture, String discountPtc, String discountCorporate ){
	  DataList residentDiscountList = new DataList();
	  // Row with both discounting ptc and corporate code
	  DataList row = new DataList();
	  residentDiscountList.add(row);
	  row.add(countryOfResidence);
	  row.add(countryOfDeparture);
	  row.add(discountPtc);
	  row.add(discountCorporate);
	  return residentDiscountList;  
  }
  /**
   * Test equipment for resident discount test
   * @param country country code which will go into itinerary
   * @return the trip list
   */
  private TripList createTripListForResidentDiscountTests(String country) {
		
		// Only the first element's departure location carries a country, and it is the only
		// country the trip list holds.
		Itinerary itinerary = new Itinerary();  	
	  	Element firstEleemnt = new Element();
	  	itinerary.addElement(firstEleemnt);
		Departure firstDeparture = new Departure();
		firstEleemnt.setDeparture(firstDeparture);
		Location departureLocation = new Location();
		firstDeparture.setFullLocation(departureLocation);
		departureLocation.setCountry(country);
		// The same FareOptions instance is passed to both the traveller group and the trip list.
		// verifyResidentDiscountsPtc reads the trip list side.
		FareOptions fareOptions = new MockFareOptions();
		m_travellerGroup.setFareOptions(fareOptions);
		TripList tripList = new TripList();
		tripList.setFareOptions(fareOptions);
		tripList.setTravellerGroup(m_travellerGroup);
		tripList.setRequestedItinerary(itinerary);

		return tripList;
	}

  /**
   * Verify the setFareCommand method core results
   */
  @Test
  public void testSetFareCommand_PTR03089622() {
	try {
		{
			/*
			 * test scenario 1 
			 * 1/ no backpricing date
			 * 2/ one cabin option
			 * 3/ false value
			 */
			m_fareCommandsAndOptions = new FareCommandsAndOptions();
			// Each scenario builds a new object and a new global list, so no state carries over
			// from the previous block.
			m_fareCommandsAndOptions.m_commandsAndOptionsGL = new FareCommandsGlobalListImpl(m_mockSiteContext);
			// Cabin option 1 is loaded into the global list before setFareCommand reads it.
			m_fareCommandsAndOptions.m_commandsAndOptionsGL.initFareCommandAndOptionsWithCabin(1);
			m_fareCommandsAndOptions.setBackpricingDate(null);
			m_fareCommandsAndOptions.setFareCommand(false);
			// false keeps command 1 whether or not a backpricing date is set.
			Assert.assertEquals(1, m_fareCommandsAndOptions.getFareCommand());
		}
		{
			/*
			 * test scenario 2
			 * 1/ with backpricing date
			 * 2/ one cabin option
			 * 3/ false value
			 */
			m_fareCommandsAndOptions = new FareCommandsAndOptions();
			m_fareCommandsAndOptions.m_commandsAndOptionsGL = new FareCommandsGlobalListImpl(m_mockSiteContext);
			m_fareCommandsAndOptions.m_commandsAndOptionsGL.initFareCommandAndOptionsWithCabin(1);
			m_fareCommandsAndOptions.setBackpricingDate("01NOV");
			m_fareCommandsAndOptions.setFareCommand(false);
			Assert.assertEquals(1, m_fareCommandsAndOptions.getFareCommand());
		}
		{
			/*
			 * test scenario 3
			 * 1. no backpricing date
			 * 2. one cabin option
			 * 3. true value
			 */
			m_fareCommandsAndOptions = new FareCommandsAndOptions();
			m_fareCommandsAndOptions.m_commandsAndOptionsGL = new FareCommandsGlobalListImpl(m_mockSiteContext);
			m_fareCommandsAndOptions.m_commandsAndOptionsGL.initFareCommandAndOptionsWithCabin(1);
			m_fareCommandsAndOptions.setBackpricingDate(null);
			m_fareCommandsAndOptions.setFareCommand(true);
			// true without a backpricing date moves the command from 1 to 2.
			Assert.assertEquals(2, m_fareCommandsAndOptions.getFareCommand());
		}
		{
			/*
			 * test scenario 4
		 	 * 1. with backpricing date
			 * 2. one cabin option
			 * 3. true value
			 */
			m_fareCommandsAndOptions = new FareCommandsAndOptions();
			m_fareCommandsAndOptions.m_commandsAndOptionsGL = new FareCommandsGlobalListImpl(m_mockSiteContext);
			m_fareCommandsAndOptions.m_commandsAndOptionsGL.initFareCommandAndOptionsWithCabin(1);
			m_fareCommandsAndOptions.setBackpricingDate("01NOV");
			m_fareCommandsAndOptions.setFareCommand(true);
			// A backpricing date keeps the command at 1 even when true is passed.
			Assert.assertEquals(1, m_fareCommandsAndOptions.getFareCommand());
		}
	} catch (FareInvalidConfigException fice) {
		Assert.fail("Invalid config : " + fice);
	} catch (FareSystemException fse) {
		Assert.fail(fse.getMessage());
	}
  }

 @Test
 public void testTripListFareOptionsForResidentDiscount_PTR3107936() {
        // Setup general conditions
        m_mockSiteContext.putParameter("SITE_RESIDENT_DISCOUNT", "Y");
        m_mockSiteContext.putParameter("SITE_COUNTRY_OF_RESIDENCE", "DE");
        
        TripList tripList = createTripListForResidentDiscountTests("DE");

        // Get FareOptions from TripList
        tripList.getFareOptions(true);

        // Set up site context parameters
        DataList residentDiscountListWithPtc = new DataList();
        DataList residentDiscountWithPtcRow = new DataList();
        residentDiscountListWithPtc.add(residentDiscountWithPtcRow);
        residentDiscountWithPtcRow.add("DE");
        residentDiscountWithPtcRow.add("DE");
        residentDiscountWithPtcRow.add("MAM");
        m_mockSiteContext.putStoreProc("SITE_RESIDENT_DISCOUNT_PTC_CORPORATE",
         residentDiscountListWithPtc);
        
        // Check that FareOptions from TripList also have ResidentDiscountOverrides set:
        m_fareCommandsAndOptions.overrideResidentDiscountPTCDiscounts(m_mockSiteContext, tripList);
        // After the PTC-only row, the trip list's fare options have to report resident discount
        // overrides.
        Assert.assertTrue(tripList.getFareOptions().isResidentDiscountOverrides());
        
        DataList residentDiscountListWithNumbers = new DataList();
        DataList residentDiscountWithNumbersRow = new DataList();
        residentDiscountListWithNumbers.add(residentDiscountWithNumbersRow);
        residentDiscountWithNumbersRow.add("DE");
        residentDiscountWithNumbersRow.add("DE");
        residentDiscountWithNumbersRow.add((String)null);
        residentDiscountWithNumbersRow.add("012345");
        m_mockSiteContext.putStoreProc("SITE_RESIDENT_DISCOUNT_PTC_CORPORATE",
        residentDiscountListWithNumbers);
        
        // Same check with different site-parameter
        m_fareCommandsAndOptions.overrideResidentDiscountPTCDiscounts(m_mockSiteContext, tripList);
        // The second row has a null PTC and corporate number 012345. The PTC override call still
        // has to leave the flag set.
        Assert.assertTrue(tripList.getFareOptions().isResidentDiscountOverrides());
    }
 
	@Test
	public void test_FIF_cumulative_ADT_INF_STU() throws Exception {
		init(createMockTravellerGroup(new String[] { "ADT", "CHD", "STU" }));
		PTCTools.setAllTravellersSamePtcDiscountCodes(m_travellerGroup, new String[] { "FIF" }, true,
				false);
		initItineraryRequester( m_fareCommandsAndOptions);
		// Cumulative FIF: passenger groups are split by "//". The child gets "-CH", the student
		// "-STU" and the adult nothing. ",MUC.MUC" follows the first group only.
		String expectedCryptic = "FXX/P1/RFIF,MUC.MUC//P2/RFIF-CH//P3/RFIF-STU";
		Assert.assertEquals(expectedCryptic,m_itineraryPricingRequester.getCrypticCommand());
	}	
	
	@Test
	public void test_LI_Option() throws Exception {
		// With no list fare class and SITE_AWARD_FLOW set to TRUE, "/LI" is inserted right after
		// FXX. The rest matches the plain cumulative case.
		m_fareCommandsAndOptions.setListFareClass(null);
		m_mockSiteContext.putParameter("SITE_AWARD_FLOW", "TRUE");
		init(createMockTravellerGroup(new String[] { "ADT", "CHD", "STU" }));
		PTCTools.setAllTravellersSamePtcDiscountCodes(m_travellerGroup, new String[] { "FIF" }, true,
				false);
		initItineraryRequester( m_fareCommandsAndOptions);
		String expectedCryptic = "FXX/LI/P1/RFIF,MUC.MUC//P2/RFIF-CH//P3/RFIF-STU";
		Assert.assertEquals(expectedCryptic,m_itineraryPricingRequester.getCrypticCommand());
	}	
	
	@Test
	public void test_FIF_cumulative_ADT_INF_CHD() throws Exception {
		init(createMockTravellerGroup(new String[] {"ADT", "INF", "CHD" }));
		
		// set PTC RP-FIF and ask for R, cumulative 
		PTCTools.setAllTravellersSamePtcDiscountCodes(
				m_travellerGroup,new String[] {"FIF"}, true, false);		
		
		initItineraryRequester(m_fareCommandsAndOptions);
		
		// Adult and infant share passenger number 1, split into a "/PAX" group and an "/INF"
		// group. The infant's code gets "-IN".
		String expectedCryptic = "FXX/P1/PAX/RFIF,MUC.MUC//P2/RFIF-CH//P1/INF/RFIF-IN";

		Assert.assertEquals(expectedCryptic, 
				m_itineraryPricingRequester.getCrypticCommand());
	}
	
	@Test
	public void test_FIF_cumulative_ADT_INF_CHD_forcePTC() throws Exception{
		init(createMockTravellerGroup(new String[] {"ADT", "INF", "CHD" }));
		
		// set PTC RP-FIF and ask for R, cumulative, force PTC
		PTCTools.setAllTravellersSamePtcDiscountCodes(
				m_travellerGroup,new String[] {"FIF"}, true, false);		
		
		m_fareCommandIn.setForcePTC(new Boolean(true));
		
		initItineraryRequester(m_fareCommandsAndOptions);
		
		// Forcing PTC adds ",*PTC" to the first group only, before ",MUC.MUC".
		String expectedCryptic = "FXX/P1/PAX/RFIF,*PTC,MUC.MUC//P2/RFIF-CH//P1/INF/RFIF-IN";

		Assert.assertEquals(expectedCryptic, 
				m_itineraryPricingRequester.getCrypticCommand());
	}

	@Test
	public void test_FIF_SEA_cumulative_ADT_INF_CHD() throws Exception {
		init(createMockTravellerGroup(new String[] {"ADT", "INF", "CHD" }));

		// set PTC RP-FIF-SEA and ask for R, cumulative 
		PTCTools.setAllTravellersSamePtcDiscountCodes(
				m_travellerGroup,new String[] {"FIF","SEA"}, true, false);	

		initItineraryRequester(m_fareCommandsAndOptions);

		// Two codes are joined as "FIF-SEA", and the passenger suffix goes after the last one, as
		// in "RFIF-SEA-CH".
		String expectedCryptic = "FXX/P1/PAX/RFIF-SEA,MUC.MUC//P2/RFIF-SEA-CH//P1/INF/RFIF-SEA-IN";

		Assert.assertEquals(expectedCryptic, 
				m_itineraryPricingRequester.getCrypticCommand());
	}
	
	
	@Test
	public void test_FIF_cumulative_ADT_INF_CHD_priceWithoutInfant() throws Exception{
		init(createMockTravellerGroup(new String[] {"ADT", "INF", "CHD" }));
			
		// make the infant priced without
		m_travellerGroup.getTraveller(1).setPaxPricingIndicator(
				"PRICE_WITHOUT_INFANT");
		
		// set PTC RP-FIF and ask for R, cumulative 
		PTCTools.setAllTravellersSamePtcDiscountCodes(
				m_travellerGroup,new String[] {"FIF"}, true, false);		
		
		initItineraryRequester( m_fareCommandsAndOptions);
		
		// check it
		String expectedCryptic = "FXX/P1/PAX/RFIF,MUC.MUC//P2/RFIF-CH";

		// The infant group disappears, and the adult keeps "/PAX".
		Assert.assertEquals(expectedCryptic, 
				m_itineraryPricingRequester.getCrypticCommand());
	}
	
	@Test
	public void test_FIF_cumulative_ADT_INF_ADT_INF_priceInfantOnly() throws Exception {
		init(createMockTravellerGroup(new String[] {"ADT", "INF", "ADT", "INF"}));

		// Both infants are priced standalone
		m_travellerGroup.getTraveller(1).setPaxPricingIndicator(
				"PRICE_INFANT_ONLY");
		m_travellerGroup.getTraveller(2).setPaxPricingIndicator(
				"PRICE_INFANT_ONLY");	
		// set PTC RP-FIF and ask for R, cumulative 
		PTCTools.setAllTravellersSamePtcDiscountCodes(
				m_travellerGroup,new String[] {"FIF"}, true, false);		
		
		initItineraryRequester(m_fareCommandsAndOptions);
		
		// Both infants share one group, "P1,2/INF", with "-IN".
		String expectedCryptic = "FXX/P1,2/INF/RFIF-IN,MUC.MUC";

		Assert.assertEquals(expectedCryptic, m_itineraryPricingRequester.getCrypticCommand());
	}
	
	@Test
	public void test_FIF_ADT_INF_ADT_INF_priceInfantOnly() throws Exception {
		init(createMockTravellerGroup(new String[] {"ADT", "INF", "ADT", "INF"}));

		// both infants are priced standalone
		m_travellerGroup.getTraveller(1).setPaxPricingIndicator(
				"PRICE_INFANT_ONLY");
		m_travellerGroup.getTraveller(2).setPaxPricingIndicator(
				"PRICE_INFANT_ONLY");	
		// set PTC RP-FIF and ask for R 
		PTCTools.setAllTravellersSamePtcDiscountCodes(
				m_travellerGroup,new String[] {"FIF"}, false, false); 

		initItineraryRequester(m_fareCommandsAndOptions);
		
		// Same without cumulative: the code carries no "-IN" suffix.
		String expectedCryptic = "FXX/P1,2/INF/RFIF,MUC.MUC";

		Assert.assertEquals(expectedCryptic, m_itineraryPricingRequester.getCrypticCommand());
	}
	
	
	@Test
	public void test_NoPTC_ADT_INF_CHD_paxPricing() throws Exception{
		init(createMockTravellerGroup(new String[] {"ADT", "INF", "CHD" }));

		// Ask for NoPTC pricing
		m_discountPaxSolver.setUsePaxPricing(true);

		initItineraryRequester( m_fareCommandsAndOptions);

		// With pax pricing and no discount code, only the first group carries "/R" and ",MUC.MUC".
		// The child group is a bare "P2", and no infant group appears.
		String expectedCryptic = "FXX/P1/R,MUC.MUC//P2";

		Assert.assertEquals(expectedCryptic,m_itineraryPricingRequester.getCrypticCommand());
	}
	
	
	@Test
	public void test_NoPTC_ADT_INF_ADT_INF_paxPricing_priceInfantOnly() throws Exception {
		init(createMockTravellerGroup(new String[] {"ADT", "INF", "ADT", "INF"}));
		// Both infants are priced standalone
		m_travellerGroup.getTraveller(1).setPaxPricingIndicator(
				"PRICE_INFANT_ONLY");
		m_travellerGroup.getTraveller(2).setPaxPricingIndicator(
				"PRICE_INFANT_ONLY");	
		// Ask for NoPTC pricing
		m_discountPaxSolver.setUsePaxPricing(true);
		initItineraryRequester(m_fareCommandsAndOptions);

		String commandString = m_itineraryPricingRequester.getCrypticCommand();
		String expectedCryptic = "FXX/P1,2/INF/R,MUC.MUC";

		Assert.assertEquals(expectedCryptic, commandString);
	}
	
	@Test
	public void test_NoPTC_ADT_INF_ADT_INF_paxPricing_priceWithoutInfant() throws Exception {
		init(createMockTravellerGroup(new String[] {"ADT", "INF", "ADT", "INF"}));
		// Both adults are priced without their infant
		m_travellerGroup.getTraveller(1).setPaxPricingIndicator(
				"PRICE_WITHOUT_INFANT");
		m_travellerGroup.getTraveller(2).setPaxPricingIndicator(
				"PRICE_WITHOUT_INFANT");	
		// Ask for NoPTC pricing
		m_discountPaxSolver.setUsePaxPricing(true);
		
		initItineraryRequester( m_fareCommandsAndOptions);

		// Both adults priced without their infant share one group, "P1,2/PAX".
		String expectedCryptic = "FXX/P1,2/PAX/R,MUC.MUC";
		Assert.assertEquals(expectedCryptic, m_itineraryPricingRequester.getCrypticCommand());
	}
	
	@Test
	public void test_NoPTC_ADT_INF_CHD_ADT_INF_paxPricing_priceWithoutInfant() throws Exception{
		init(createMockTravellerGroup(new String[] {"ADT", "INF", "CHD", "ADT", "INF"}));
		
		// make the infant priced without
		m_travellerGroup.getTraveller(1).setPaxPricingIndicator(
				"PRICE_WITHOUT_INFANT");
		m_travellerGroup.getTraveller(2).setPaxPricingIndicator(
				"PRICE_WITHOUT_INFANT");
		m_travellerGroup.getTraveller(3).setPaxPricingIndicator(
				"PRICE_WITHOUT_INFANT");
		
		// Ask for NoPTC pricing
		m_discountPaxSolver.setUsePaxPricing(true);
		
		initItineraryRequester( m_fareCommandsAndOptions);

		String expectedCryptic = "FXX/P1,3/PAX/R,MUC.MUC//P2";
		
		Assert.assertEquals(expectedCryptic, m_itineraryPricingRequester.getCrypticCommand());
	}
	
	@Test
	public void test_NoPTC_ADT_INF_CHD_ADT_INF_STU_STU_INF_paxPricing_priceWithoutInfant() throws Exception{
		init(createMockTravellerGroup(new String[] {"ADT", "INF", "CHD",   
				"ADT", "INF", "STU", "STU", "INF"}));
		
		// make travellers 1 to 5 priced without infant
		m_travellerGroup.getTraveller(1).setPaxPricingIndicator(
				"PRICE_WITHOUT_INFANT");
		m_travellerGroup.getTraveller(2).setPaxPricingIndicator(
				"PRICE_WITHOUT_INFANT");
		m_travellerGroup.getTraveller(3).setPaxPricingIndicator(
				"PRICE_WITHOUT_INFANT");
		m_travellerGroup.getTraveller(4).setPaxPricingIndicator(
				"PRICE_WITHOUT_INFANT");
		m_travellerGroup.getTraveller(5).setPaxPricingIndicator(
				"PRICE_WITHOUT_INFANT");
		// Ask for NoPTC pricing
		m_discountPaxSolver.setUsePaxPricing(true);
		
		initItineraryRequester( m_fareCommandsAndOptions);

		// Passengers 1 and 3 share the first PAX group. Passenger 5 gets its own PAX group after
		// it, and 2 and 4 come last as bare groups.
		String expectedCryptic = "FXX/P1,3/PAX/R,MUC.MUC//P5/PAX//P2//P4";
		
		Assert.assertEquals(expectedCryptic, m_itineraryPricingRequester.getCrypticCommand());
	}
	
	
	
	@Test
	public void test_FIF_cumulative_STU_STU_STU_STU_paxPricing_priceWithoutInfant() throws Exception{
		init(createMockTravellerGroup(new String[] {"STU", "STU", "STU", "STU"}));
			
		// set PTC RP-FIF 
		PTCTools.setAllTravellersSamePtcDiscountCodes(
				m_travellerGroup,new String[] {"FIF"}, true, false);		
		
		initItineraryRequester( m_fareCommandsAndOptions);
		
		// check it
		String expectedCryptic = "FXX/P1,2,3,4/RFIF-STU,MUC.MUC";

		// Four students collapse into one group, "P1,2,3,4", with "-STU".
		Assert.assertEquals(expectedCryptic, 
				m_itineraryPricingRequester.getCrypticCommand());
	}


  @Test
  public void testForcePTCSetup() throws FareTechnicalException, FareFunctionalException {

    // Sixteen combinations of (flag in input, flag in DB, expanded parameter in input, expanded
    // parameter in DB). The flag in DB never changes the result. ",*PTC" is appended whenever any
    // of the other three is set. "FXX/R" stays bare only when those three are all false, as in the
    // two cases where flagInDB is the only one set.
    initForcePTCTest(true, false, false, false);
    Assert.assertEquals("FXX/R,*PTC", m_fareCommandsAndOptions.getCrypticFareCommandWithOptions());
    initForcePTCTest(true, false, false, true);
    Assert.assertEquals("FXX/R,*PTC", m_fareCommandsAndOptions.getCrypticFareCommandWithOptions());
    initForcePTCTest(true, false, true, false);
    Assert.assertEquals("FXX/R,*PTC", m_fareCommandsAndOptions.getCrypticFareCommandWithOptions());
    initForcePTCTest(true, false, true, true);
    Assert.assertEquals("FXX/R,*PTC", m_fareCommandsAndOptions.getCrypticFareCommandWithOptions());
    initForcePTCTest(true, true, false, false);
    Assert.assertEquals("FXX/R,*PTC", m_fareCommandsAndOptions.getCrypticFareCommandWithOptions());
    initForcePTCTest(true, true, false, true);
    Assert.assertEquals("FXX/R,*PTC", m_fareCommandsAndOptions.getCrypticFareCommandWithOptions());
    initForcePTCTest(true, true, true, false);
    Assert.assertEquals("FXX/R,*PTC", m_fareCommandsAndOptions.getCrypticFareCommandWithOptions());
    initForcePTCTest(true, true, true, true);
    Assert.assertEquals("FXX/R,*PTC", m_fareCommandsAndOptions.getCrypticFareCommandWithOptions());
    initForcePTCTest(false, false, false, false);
    Assert.assertEquals("FXX/R", m_fareCommandsAndOptions.getCrypticFareCommandWithOptions());
    initForcePTCTest(false, false, false, true);
    Assert.assertEquals("FXX/R,*PTC", m_fareCommandsAndOptions.getCrypticFareCommandWithOptions());
    initForcePTCTest(false, false, true, false);
    Assert.assertEquals("FXX/R,*PTC", m_fareCommandsAndOptions.getCrypticFareCommandWithOptions());
    initForcePTCTest(false, false, true, true);
    Assert.assertEquals("FXX/R,*PTC", m_fareCommandsAndOptions.getCrypticFareCommandWithOptions());
    initForcePTCTest(false, true, false, false);
    Assert.assertEquals("FXX/R", m_fareCommandsAndOptions.getCrypticFareCommandWithOptions());
    initForcePTCTest(false, true, false, true);
    Assert.assertEquals("FXX/R,*PTC", m_fareCommandsAndOptions.getCrypticFareCommandWithOptions());
    initForcePTCTest(false, true, true, false);
    Assert.assertEquals("FXX/R,*PTC", m_fareCommandsAndOptions.getCrypticFareCommandWithOptions());
    initForcePTCTest(false, true, true, true);
    Assert.assertEquals("FXX/R,*PTC", m_fareCommandsAndOptions.getCrypticFareCommandWithOptions());

  }

  private void initForcePTCTest(boolean flagInInput, boolean flagInDB,
      boolean expandedParameterInInput, boolean expandedParameterInDB) throws FareTechnicalException, FareFunctionalException {

    // Test equipment
    String[][] expandedParameterIdGL = new String[][] {
        {"0", "21"}, // eco normal, force PTC
        {"1", "21"}, // eco specialplus, force PTC
        {"2", "21"}, // excutive normal, force PTC
        {"3", "21"}, // excutive specialplus, force PTC
        {"4", "21"}, // 1st normal, force PTC
        {"5", "21"} // 1st specialplus, force PTC
    };
    int[] cabinTypeIds = new int[] {0,1,2,3,4,5};
    int[] typeOfCorpoFareIds = new int[] {0,0,0,0,0,0};
    String[] corporateCodes= null;
    int[] ptcDiscountIds = null;
    
    // A fresh site context on every call keeps parameters and store procs from the previous
    // combination out of the next one. The command object, input and traveller group below are
    // rebuilt for the same reason.
    m_mockSiteContext = new MockSiteContext("WhateverSiteCode", "WhateverLanguageCode");
    if(flagInDB) {
      // Only this overload receives the trailing true, which is all that flagInDB toggles. The
      // cabin, corporate type, code and discount arrays are the same either way.
      FareCommandsAndOptionsSiteMockingUtils.setUpSiteContext(
              m_mockSiteContext,
              cabinTypeIds,
              typeOfCorpoFareIds,
              corporateCodes,
              ptcDiscountIds,
              true);
    } else {
      FareCommandsAndOptionsSiteMockingUtils.setUpSiteContext(m_mockSiteContext);
    }
    
    m_fareCommandsAndOptions = new FareDrivenCommandsAndOptions();

    m_fareCommandIn = new MockFareCommandInput();
    init(createMockTravellerGroup(new String[]{"ADT"}));
    
    if (expandedParameterInDB) {
      // Maps every cabin type id from 0 to 5 to parameter id 21, so the DB-side expanded parameter
      // applies whichever cabin is resolved.
      m_mockSiteContext.putDoubleStoreProcFromArray("SITE_SITE_FARE_CABIN_PARAMETER", expandedParameterIdGL);
    }

    if (flagInInput){ 
  	  m_fareCommandIn.setForcePTC(Boolean.TRUE);
    }
    
    if (expandedParameterInInput) {
      // Input-side counterpart of the DB row above. The id comes from the FORCE_PTC rate
      // restriction rather than from a literal.
      m_fareCommandIn.addExpandedParameter(
        new Integer(PricingOptionHelper.getIntValueFromRateRestrictionEnum(RateRestrictionEnum.FORCE_PTC)));
    }

    // Run test
    // Call solve method
    m_fareCommandsAndOptions.solve(m_fareCommandIn, m_mockSiteContext, false, false);
  }

  /**
   * Test that the cryptic for fare (FXA) does not contain /CRP- when no CustomerIdentifier is set
   *
   * @throws FareTechnicalException Boom!
   * @throws FareFunctionalException Boom!
   */
  @Test
  public void testCustomerIdentifierWithFXANullValue() throws FareTechnicalException, FareFunctionalException {

    // Test equipment

    // No customer identifier is used

    // set MockFareCommandInput
    m_fareCommandIn.setFareCommand(1);

    // Call method
    initItineraryRequester( m_fareCommandsAndOptions);

    // Result check

    String commandString = m_itineraryPricingRequester.getCrypticCommand();
    Assert.assertNotNull(commandString);

    // the "(?!/CRP)" checks that "/CRP" is not in the commandString
    Assert.assertTrue(commandString.matches("FXA((?!/CRP).)*"));
  }

  /**
   * Test if the cryptic for fare (FXA) contains /CRP-XXXXXXX where XXXXXXX = CustomerIdentifier
   *
   * @throws FareTechnicalException Boom!
   * @throws FareFunctionalException Boom!
   */
  @Test
  public void testCustomerIdentifierWithFXA() throws FareTechnicalException, FareFunctionalException {

    // Test equipment

    // A customer identifier is used
    String corpoCode = "00000XYZABC";
    m_fareCommandIn.setFareCommand(1);
    m_fareCommandIn.setCustomerIdentifierValue(corpoCode);

    // Call method
    initItineraryRequester( m_fareCommandsAndOptions);

    // Result check

    String commandString = m_itineraryPricingRequester.getCrypticCommand();
    Assert.assertNotNull(commandString);

    // this regex may be harder to read but it checks if
    // "..../CRP-00000XYZABC/...." is in the commandString exactly once
    // mainly the "(?!/CRP)"
    Assert.assertTrue(commandString.matches("FXA((?!/CRP).)*(/CRP-00000XYZABC){1}((?!/CRP).)*"));
  }
  /**
   * Test if the cryptic for fare (FXB) contains /CRP-XXXXXXX where XXXXXXX = CustomerIdentifier
   *
   * @throws FareTechnicalException Boom!
   * @throws FareFunctionalException Boom!
   */
  @Test
  public void testCustomerIdentifierWithFXB() throws FareTechnicalException, FareFunctionalException {

    // Test equipment

    // A customer identifier is used
    String corpoCode = "00000XYZABC";
    // Command 3 (FXB) carries the identifier once, as FXA does.
    m_fareCommandIn.setFareCommand(3);
    m_fareCommandIn.setCustomerIdentifierValue(corpoCode);

    // Call method
    initItineraryRequester( m_fareCommandsAndOptions);

    // Result check

    String commandString = m_itineraryPricingRequester.getCrypticCommand();
    Assert.assertNotNull(commandString);

    // this regex may be harder to read but it checks if
    // "..../CRP-00000XYZABC/...." is in the commandString exactly once
    // mainly the "(?!/CRP)"
    Assert.assertTrue(commandString.matches("FXB((?!/CRP).)*(/CRP-00000XYZABC){1}((?!/CRP).)*"));
  }
  /**
   * Test that the cryptic for fare (FXX) does not contain /CRP- even when a CustomerIdentifier is set
   *
   * @throws FareTechnicalException Boom!
   * @throws FareFunctionalException Boom!
   */
  @Test
  public void testCustomerIdentifierWithFXX() throws FareTechnicalException, FareFunctionalException {

    // Test equipment

    // A customer identifier is used
    String corpoCode = "00000XYZABC";
    m_fareCommandIn.setFareCommand(0);
    m_fareCommandIn.setCustomerIdentifierValue(corpoCode);

    // Call method
    initItineraryRequester( m_fareCommandsAndOptions);

    // Result check

    String commandString = m_itineraryPricingRequester.getCrypticCommand();
    Assert.assertNotNull(commandString);

    // the "(?!/CRP)" checks that "/CRP" is not in the commandString
    Assert.assertTrue(commandString.matches("FXX((?!/CRP).)*"));
  }
  
  @Test
  public void testSolvePartialRefund(){
	  try{
	  int fareCommandIn = 2004;
	  FareCommandsGlobalListImpl dbOptions = partialrefund_getDBOptions(0);
	  FareOptions originalOptions = partialrefund_getOriginalOptions(null);
	  // One object serves every call, so each assertion reads what the latest call left behind.
	  FareCommandsAndOptions object = new FareCommandsAndOptions();
	  List corporateList = new ArrayList();
	  corporateList.add("123456");
	  boolean requestOptionsFlag = false;
	  boolean requestedSplitPax = false;
	  // UNI, no corp
	  object.solvePartialRefund(fareCommandIn, 
			  					null, dbOptions, 
			  					requestOptionsFlag, requestedSplitPax, 
			  					null);
	  // Without original options the DB values are used: type 0 and PTC on.
	  Assert.assertEquals(0, object.getFareOptions().getTypeOfFare());
	  Assert.assertEquals(true, object.getFareOptions().isPtc());
	  // UNI, corp
	  object.solvePartialRefund(fareCommandIn, 
			     				null, dbOptions, 
			     				requestOptionsFlag, requestedSplitPax, 
			     				corporateList);	  
	  // A corporate list that is passed in is taken over as it is.
	  Assert.assertEquals(1, object.getFareOptions().getCorporateNumberList().size());
	  // UNI, request options, no corp
	  requestOptionsFlag = true;
	  requestedSplitPax = false;
	  object.solvePartialRefund(fareCommandIn, 
			     				null, dbOptions, 
			     				requestOptionsFlag, requestedSplitPax, 
			     				null);	  
	  Assert.assertEquals(0, object.getFareOptions().getTypeOfFare());
	  // NEGO, no corp
	  object.solvePartialRefund(fareCommandIn, 
	 				originalOptions, dbOptions, 
	 				requestOptionsFlag, requestedSplitPax, 
	 				null);	  
	  // With original options and no split, the original type 2 and PTC off take precedence over
	  // the DB's 0 and true.
	  Assert.assertEquals(2, object.getFareOptions().getTypeOfFare());
	  Assert.assertEquals(false, object.getFareOptions().isPtc());
	  // NEGO, no split, corp from original options
	  requestedSplitPax = false;
	  object.solvePartialRefund(fareCommandIn, 
	 				partialrefund_getOriginalOptions(corporateList), dbOptions, 
	 				requestOptionsFlag, requestedSplitPax, 
	 				null);
	  // When no list is passed, the corporate numbers come from the original options.
	  Assert.assertEquals(1, object.getFareOptions().getCorporateNumberList().size());
	  // PUB, split, no corp
	  requestedSplitPax = true;
	  object.solvePartialRefund(fareCommandIn, 
	          originalOptions, dbOptions, 
	          requestOptionsFlag, requestedSplitPax, 
	          null); 
	  // With split requested, the result is type 4 with PTC on instead of the original 2.
	  Assert.assertEquals(4, object.getFareOptions().getTypeOfFare());
	  Assert.assertEquals(true, object.getFareOptions().isPtc());
	  // PUB, split, corp
	  object.solvePartialRefund(fareCommandIn, 
	          originalOptions, dbOptions, 
	          requestOptionsFlag, requestedSplitPax, 
	          corporateList);   
	  Assert.assertEquals(1, object.getFareOptions().getCorporateNumberList().size());
	  // PUB, split, corp from original options
	  object.solvePartialRefund(fareCommandIn, 
	 				partialrefund_getOriginalOptions(corporateList), dbOptions, 
	 				requestOptionsFlag, requestedSplitPax, 
	 				null);  
	  Assert.assertEquals(1, object.getFareOptions().getCorporateNumberList().size());
	  // failover to DB
	  object.solvePartialRefund(fareCommandIn, 
	 				originalOptions, partialrefund_getDBOptions(1), 
	 				requestOptionsFlag, requestedSplitPax, 
	 				null);
	  // DB type 1 instead of 0 gives 2 for the same split request, so the DB type still drives the
	  // split result.
	  Assert.assertEquals(2, object.getFareOptions().getTypeOfFare());
	  } catch (FareInvalidConfigException e){
		  Assert.fail("Was not expecting an exception: " + e.getMessage());
	  }
	  
  }
  
  
  private FareCommandsGlobalListImpl partialrefund_getDBOptions(int x) throws FareInvalidConfigException{
	  FareCommandsGlobalListImpl dbOptions = Mockito.mock(FareCommandsGlobalListImpl.class);
	  // For id 2004 the stubs give faring command 0, corporate type 0, force PTC on and currency
	  // EUR, while type of fare follows x. Any other id gets Mockito defaults.
	  Mockito.when(dbOptions.getFaringCommand(2004)).thenReturn(0);
	  Mockito.when(dbOptions.getTypeOfFare(2004)).thenReturn(x);
	  Mockito.when(dbOptions.getTypeOfCorporateFare(2004)).thenReturn(0);
	  Mockito.when(dbOptions.forcePTCRequested(2004)).thenReturn(true);
	  Mockito.when(dbOptions.getFareConversionCurrency(2004)).thenReturn("EUR");
	  return dbOptions;
  }
  
  
  private FareOptions partialrefund_getOriginalOptions(List list) throws FareInvalidConfigException{
	  FareOptions originalOptions = Mockito.mock(FareOptions.class);
	  Mockito.when(originalOptions.getTypeOfFare()).thenReturn(2);
	  Mockito.when(originalOptions.getTypeOfCorporateFare()).thenReturn(0);
	  Mockito.when(originalOptions.isPtc()).thenReturn(false);
	  Mockito.when(originalOptions.getFareConversionCurrency()).thenReturn("USD");
	  // Stubbed only when a list is given. Otherwise Mockito answers getCorporateNumberList with
	  // an empty list.
	  if (list != null)
	      Mockito.when(originalOptions.getCorporateNumberList()).thenReturn(list); 
	  return originalOptions;
  }
  
  @Test
  public void testSolveCabinTypeId() throws FareTechnicalException, FareFunctionalException {
	  FareCommandsAndOptions fareCommandsAndOptions = new FareCommandsAndOptions();
	  FareCommandInInterface fareCommandIn = (FareCommandInInterface) Mockito.mock(FareCommandInImpl.class);
	  Mockito.when(fareCommandIn.getFareCommandOptionsId()).thenReturn(30);
	  // The cabin type id is taken straight from the input's fare command options id: 30 gives 30.
	  Assert.assertEquals(30,fareCommandsAndOptions.solveCabinTypeId(fareCommandIn));
  }
  
  @Test
  public void testCNNHandling(){
	  
	  FareCommandsAndOptions fareCommandsAndOptions = new FareCommandsAndOptions();
	  
	  // C02 to C11 become CNN. C01, C12, C22 and the plain codes CNN, ADT and INF pass through
	  // unchanged.
	  Assert.assertEquals("CNN", fareCommandsAndOptions.getTravellerTypeHandlingCNN("C02"));
	  Assert.assertEquals("CNN", fareCommandsAndOptions.getTravellerTypeHandlingCNN("C08"));
	  Assert.assertEquals("CNN", fareCommandsAndOptions.getTravellerTypeHandlingCNN("C11"));
	  Assert.assertEquals("C12", fareCommandsAndOptions.getTravellerTypeHandlingCNN("C12"));
	  Assert.assertEquals("C01", fareCommandsAndOptions.getTravellerTypeHandlingCNN("C01"));
	  Assert.assertEquals("C22", fareCommandsAndOptions.getTravellerTypeHandlingCNN("C22"));
	  // Special cases for handling regular children and infants
	  Assert.assertEquals("CNN", fareCommandsAndOptions.getTravellerTypeHandlingCNN("CNN"));
	  Assert.assertEquals("ADT", fareCommandsAndOptions.getTravellerTypeHandlingCNN("ADT"));
	  Assert.assertEquals("INF", fareCommandsAndOptions.getTravellerTypeHandlingCNN("INF"));
  }
}
