/*
 * Unit tests for InformativePricingItineraryPricingRequester, covering which fare codes end up in
 * its fare patterns and how it builds one passenger's discount list. setUp puts a MockSiteContext
 * and a Settings object into a MockFareContext, sets two site parameters, initialises the settings
 * and only then builds the requester from that context. Each fare pattern test places a
 * FareOptions, mostly a Mockito mock, into the shared MockFareCommandsAndOptions, calls fill and
 * then reads getFarePatterns. The discount test skips fill and assigns the requester's traveller
 * solver and name request fields directly before calling getPassengerDiscountList.
 */
package com.dalrotia.ocg.standard.business.fare.pricingprocess;

import com.dalrotia.ocg.framework.sitecontext.MockSiteContext;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.FareProgram;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.FareProgramOperationEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.FareSelection;
import com.dalrotia.ocg.standard.business.fare.MockFareContext;
import com.dalrotia.ocg.standard.business.fare.request.CreateNameRequest;
import com.dalrotia.ocg.standard.business.farecommon.Settings;
import com.dalrotia.ocg.standard.business.farecommon.entity.Discount;
import com.dalrotia.ocg.standard.business.farecommon.entity.DiscountCredentials;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareOptions;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerGroup;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.mockito.Mockito;

/**
 * Tests for InformativePricingItineraryPricingRequester expected behavior.
 *
 */
public class TestInformativePricingItineraryPricingRequester extends ExtendedTestCase {

    /**
     * InformativePricingItineraryPricingRequester used for tests.
     */
    private InformativePricingItineraryPricingRequester m_informativePricingItineraryPricingRequester;

    /**
     * Site context that receives the site parameters and is passed both to the fare context and to
     * the settings initialisation.
     */
    private MockSiteContext m_mockSiteContext = null;

    private MockFareContext m_mockFareContext = null;

    /**
     * Real Settings instance, not a mock, initialised in setUp from the site context.
     */
    private Settings m_mockSettings = null;

    /**
     * MockFareCommandsAndOptions used for tests.
     */
    private MockFareCommandsAndOptions m_mockFareCommandsAndOptions = null;

    /**
     * @see com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase#setUp()
     * {@inheritDoc}
     */
    @Override
    protected void setUp() throws Exception {
        super.setUp();

        m_mockSiteContext = new MockSiteContext();
        m_mockFareContext = new MockFareContext();
        m_mockSettings = new Settings();

        // Shared carrier of options handed to fill; each test overwrites its m_fareOptions field
        // before calling fill.
        m_mockFareCommandsAndOptions = new MockFareCommandsAndOptions();

        // Both the site context and the settings must be on the fare context before the requester
        // is built, because the requester receives only the fare context.
        m_mockFareContext.setSiteContext(m_mockSiteContext);
        m_mockFareContext.setSettings(m_mockSettings);

        // The parameters are put before standardInitWithFlowSignature runs, so they are already
        // present when the settings are initialised from this site context.
        m_mockSiteContext.putParameter("SITE_FAR_TIPNRQ_PHASE", new Integer(0));
        m_mockSiteContext.putParameter("SITE_USE_OLD_TIPNRQ_IMPL", new Boolean(true));

        // Must follow the putParameter calls above; moving it earlier would initialise the
        // settings without those two parameters.
        m_mockSettings.standardInitWithFlowSignature(null, m_mockSiteContext);

        m_informativePricingItineraryPricingRequester = new InformativePricingItineraryPricingRequester(m_mockFareContext, false);
    }

    /**
     * 
     * Test getFarePatterns when there are no fare Program.
     * 
     * @throws Exception
     */
    @Test
    public void testGetFarePatternsEmpty() throws Exception {

        // An empty program list means no program can add a fare code, so the expected pattern
        // count is 0.
        FareOptions fareOptions = Mockito.mock(FareOptions.class);
        Mockito.when(fareOptions.getListFareProgram()).thenReturn(new ArrayList<FareProgram>());
        m_mockFareCommandsAndOptions.m_fareOptions = fareOptions;
        // getFarePatterns is only read after fill, since fill is the step that takes in the fare
        // options.
        m_informativePricingItineraryPricingRequester.fill(m_mockFareCommandsAndOptions, null);

        assertEquals(0, m_informativePricingItineraryPricingRequester.getFarePatterns().size());
    }

    /**
     * 
     * Test getFarePatterns when there are one fare Program with one and only one flag operation.
     * 
     * @throws Exception
     */
    @Test
    public void testGetFarePatternsFlagOnly() throws Exception {

        // One program with supplier LH, fare code PAF and only the FLAG operation; the expected
        // count of 0 shows that FLAG alone adds no fare code.
        List<FareProgram> farePrograms = new ArrayList<FareProgram>();
        FareProgram prog1 = new FareProgram();
        FareSelection criteria = new FareSelection();
        criteria.addSupplier("LH");
        criteria.addFareCode("PAF");
        prog1.setKey("LHPAF");
        prog1.addCriteria(criteria);
        prog1.addOperation(FareProgramOperationEnum.FLAG);
        farePrograms.add(prog1);

        FareOptions fareOptions = Mockito.mock(FareOptions.class);
        Mockito.when(fareOptions.getListFareProgram()).thenReturn(farePrograms);
        m_mockFareCommandsAndOptions.m_fareOptions = fareOptions;
        m_informativePricingItineraryPricingRequester.fill(m_mockFareCommandsAndOptions, null);

        assertEquals(0, m_informativePricingItineraryPricingRequester.getFarePatterns().size());
    }

    /**
     * Test getFarePatterns when there are one fare Program with a force operation but without any criteria.
     * 
     * @throws Exception
     */
    @Test
    public void testGetFarePatternsFlagAndForceWithoutCriteria() throws Exception {

        // A FORCE program with no FareSelection has no fare code to contribute, so the pattern
        // list stays empty.
        List<FareProgram> farePrograms = new ArrayList<FareProgram>();
        FareProgram prog1 = new FareProgram();
        prog1.setKey("LHPAF");
        prog1.addOperation(FareProgramOperationEnum.FORCE);
        farePrograms.add(prog1);

        FareOptions fareOptions = Mockito.mock(FareOptions.class);
        Mockito.when(fareOptions.getListFareProgram()).thenReturn(farePrograms);
        m_mockFareCommandsAndOptions.m_fareOptions = fareOptions;
        m_informativePricingItineraryPricingRequester.fill(m_mockFareCommandsAndOptions, null);

        assertEquals(0, m_informativePricingItineraryPricingRequester.getFarePatterns().size());
    }

    /**
     * 
     * Test getFarePatterns when there several fare Progrma withs some flag and some force operations.
     * 
     * @throws Exception
     */
    @Test
    public void testGetFarePatternsFlagAndForceWithCriteriaAndFareCodes() throws Exception {

        // Traced count: prog1 (FORCE, PAF and PIF) adds 2, prog2 (FLAG, BABA) adds 0, prog3
        // (FORCE, AFAF) adds 1 and prog4 (FORCE, no criteria) adds 0, giving the 3 asserted below.
        List<FareProgram> farePrograms = new ArrayList<FareProgram>();
        FareProgram prog1 = new FareProgram();
        FareSelection criteria = new FareSelection();
        criteria.addSupplier("LH");
        criteria.addFareCode("PAF");
        criteria.addFareCode("PIF");
        prog1.setKey("LHPAF");
        prog1.addCriteria(criteria);
        prog1.addOperation(FareProgramOperationEnum.FORCE);
        farePrograms.add(prog1);

        FareProgram prog2 = new FareProgram();
        FareSelection criteria2 = new FareSelection();
        criteria2.addSupplier("BA");
        criteria2.addFareCode("BABA");
        prog2.setKey("BAPROG");
        prog2.addCriteria(criteria2);
        prog2.addOperation(FareProgramOperationEnum.FLAG);
        farePrograms.add(prog2);

        FareProgram prog3 = new FareProgram();
        FareSelection criteria3 = new FareSelection();
        criteria3.addSupplier("AF");
        criteria3.addFareCode("AFAF");
        prog3.setKey("AFPROG");
        prog3.addCriteria(criteria3);
        prog3.addOperation(FareProgramOperationEnum.FORCE);
        farePrograms.add(prog3);

        // A FORCE program without criteria sits among valid ones to show that it neither fails nor
        // adds a pattern.
        FareProgram prog4 = new FareProgram();
        prog4.setKey("NILPROG");
        prog4.addOperation(FareProgramOperationEnum.FORCE);
        farePrograms.add(prog4);

        FareOptions fareOptions = Mockito.mock(FareOptions.class);
        Mockito.when(fareOptions.getListFareProgram()).thenReturn(farePrograms);
        m_mockFareCommandsAndOptions.m_fareOptions = fareOptions;
        m_informativePricingItineraryPricingRequester.fill(m_mockFareCommandsAndOptions, null);

        assertEquals(3, m_informativePricingItineraryPricingRequester.getFarePatterns().size());
        // Checking each code by name shows that every fare code of a multi-code selection is kept,
        // and that the FLAG program's BABA is excluded.
        assertTrue(m_informativePricingItineraryPricingRequester.getFarePatterns().contains("PAF"));
        assertTrue(m_informativePricingItineraryPricingRequester.getFarePatterns().contains("PIF"));
        assertTrue(m_informativePricingItineraryPricingRequester.getFarePatterns().contains("AFAF"));
        assertFalse(m_informativePricingItineraryPricingRequester.getFarePatterns().contains("BABA"));
    }
    
    /**
     * Test the getPassengerDiscountList method
     */
    @Test
    public void testgetPassengerDiscountList(){
        // Two credentials, RM then CI, are added to one traveller group; the assertions below
        // expect the discounts in this same insertion order.
        DiscountCredentials discCredl  = new DiscountCredentials();
        discCredl.setDiscountCode("RM");
        DiscountCredentials discCredl2  = new DiscountCredentials();
        discCredl2.setDiscountCode("CI");
        TravellerGroup travlGroup = new TravellerGroup();
        travlGroup.addDiscountCredential(discCredl);
        travlGroup.addDiscountCredential(discCredl2);
        // The solver is built on the group and placed directly on the requester's field, so fill
        // is not needed for this test.
        TravellerSolver travlSolver = new TravellerSolver(travlGroup);
        m_informativePricingItineraryPricingRequester.m_travellerSolver = travlSolver;
        
        // The name request mock maps passenger index 0 to passenger ID 0, which is the index
        // passed to getPassengerDiscountList below.
        CreateNameRequest cnr = Mockito.mock(CreateNameRequest.class);
        Mockito.when(cnr.getPassengerID(0)).thenReturn(Integer.valueOf(0));      
        m_informativePricingItineraryPricingRequester.m_createNameRequest = cnr;
        
        List<Discount> discountsList = m_informativePricingItineraryPricingRequester.getPassengerDiscountList(0, "SPANISH_RESIDENT", false);
        // Code comparisons ignore case, so only the discount codes and their order are checked.
        assertTrue(discountsList.get(0).getType().getCode().equalsIgnoreCase("RM"));
        assertTrue(discountsList.get(1).getType().getCode().equalsIgnoreCase("CI"));
        
        
    }
}
