package com.dalrotia.ocg.standard.business.refare;

import com.dalrotia.ocg.framework.sitecontext.MockSiteContext;
import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.middleware.FareGroup;
import com.dalrotia.ocg.objectmodel.middleware.request.AvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.RateRestrictionEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.CustomerDiscount;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.FareSelection;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.FareSelectionGroupingPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingCustomerOption;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingOption;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductPreference;
import com.dalrotia.ocg.objectmodel.middleware.response.PricingSolution;
import com.dalrotia.ocg.objectmodel.middleware.response.SpecialProgramStatus;
import com.dalrotia.ocg.standard.business.refare.refaretoroundtrip.ProcessRefareToRoundTrip;
import com.dalrotia.ocg.standard.business.refare.specialrefaretooneticket.ProcessSpecialRefareToOneTicket;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;

import java.util.ArrayList;
import java.util.List;

/**
 * TestCase focused on the Refaring Process Factory
 */
public class TestRefaringProcessFactory extends ExtendedTestCase
{
    /** the availability input */
    private AvailabilityInput m_availInput = null;
    /** the pricing solutions */
    private List<PricingSolution> m_pricingSolutions = null;
    /** the site context */
    private MockSiteContext m_siteContext = null;
    
    /** the short name used for the Economy fare group */
    private static final String FG_NAME_ECO = "Eco";
    /** the short name used for the Flexible fare group */
    private static final String FG_NAME_FLEX = "Flex";

    /**
     * Default Constructor
     */
    public TestRefaringProcessFactory()
    {
        super();
    }

    /**
     * Init the test case
     * @throws Exception in case of initialization problem
     */
    protected void setUp() throws Exception
    {
        super.setUp();
    }

    /**
     * Clean the test case
     * @throws Exception in case of cleaner problem
     */
    protected void tearDown() throws Exception
    {
        super.tearDown();

        // Each test builds its own data through the init helpers, so resetting the fields here
        // keeps one test from reusing another's objects.
        m_availInput     = null;
        m_pricingSolutions = null;
        m_siteContext    = null;
    }
    
    /**
     * Creates a fake AvailabilityInput
     * @param useFSGP list of PO 
     */
    private void initAvailInput(boolean [] useFSGP)
    {
        // With null forcePTC and ptcs, no FareSelection and no CustomerDiscount are attached to
        // any PricingOption.
        initAvailInput(useFSGP, null, null);
    }

    /**
     * Creates a fake AvailabilityInput
     * @param useFSGP list of PO 
     * @param forcePTC list of PO forcing the PTC
     * @param ptcs list of pax types (PTC)
     */
    private void initAvailInput(boolean [] useFSGP, boolean [] forcePTC, String[] ptcs)
    {
        m_availInput = new AvailabilityInput();

        // One ProductPreference per useFSGP entry. When forcePTC or ptcs are given, they must be
        // at least as long as useFSGP, or indexing throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < useFSGP.length; i++)
        {
            // create and add a ProductPreference
            ProductPreference pp = new ProductPreference();
            m_availInput.addRequest(pp);

            // create and add to pp either a FareSelectionGroupingPreference or a PricingOption
            PricingOption po = (useFSGP[i] ? new FareSelectionGroupingPreference() : new PricingOption());
            // A FareSelectionGroupingPreference is stored through the same setter, so it is a
            // PricingOption subtype.
            pp.setPricingOption(po);
            
            // depending on the forcePTC list, add ForcePTC into the FareSelection child object of po
            if (forcePTC != null && forcePTC[i])
            {
                FareSelection fs = new FareSelection();
                // FORCE_PTC is the only rate restriction set, and only on the POs flagged in
                // forcePTC.
                fs.addRateRestriction(RateRestrictionEnum.FORCE_PTC);
                po.setFareSelection(fs);
            }
            
            // depending on the ptcs list, add a CustomerDiscount with the given PTC
            if (ptcs != null && ptcs[i] != null)
            {
                PricingCustomerOption pco = new PricingCustomerOption();
                po.setPricingCustomerOption(pco);
                
                CustomerDiscount cd = new CustomerDiscount();
                pco.addCustomerDiscount(cd);

                CodeDescriptor ptc = new CodeDescriptor();
                cd.setCode(ptc);
                
                ptc.setCode(ptcs[i]);
            }
        }
    }
    
    /**
     * Creates some fake PricingSolutions
     * @param fgNames the fg shortName
     * @param fgCombinability a boolean[] containing the IsCombinable flag for each created PricingSolution
     * @param specialProg a boolean[] containing the list of PricingSolution that use a Special program
     */
    private void initPricingSolutions(String[] fgNames, boolean [] fgCombinability, boolean [] specialProg)
    {
        // fgNames sets the number of solutions; fgCombinability and specialProg must hold at least
        // as many entries.
        final int nbOfFGs = fgNames.length;
        m_pricingSolutions = new ArrayList<PricingSolution>(nbOfFGs);
        
        // creates each pricing solution
        for (int i = 0; i < nbOfFGs; i++)
        {
            // create a pricing solution with one FareGroup and a null element
            PricingSolution ps = new PricingSolution();
    
            FareGroup fg = new FareGroup();
            fg.setShortName(fgNames[i]);
            fg.setIsCombinable(fgCombinability[i]);
            ps.setFareDivision(fg);
            // Each solution carries exactly one element, and that element is null.
            ps.addElement(null);
            
            // The mere presence of a SpecialProgramStatus marks the solution; none of its fields
            // are set.
            if (specialProg[i])
            {
                SpecialProgramStatus sps = new SpecialProgramStatus();
                ps.addSpecialProgamStatus(sps);
            }
            
            // add the pricing solution to the list
            m_pricingSolutions.add(ps);
        }        
    }

    /**
     * Creates the siteContext
     * @param isRTRT true to enable the RTRT, false otherwise
     * @param isRT1TActive true if RT1T is enabled
     * @param isSRT1TActive true if SRT1T is enabled
     */
    private void initSiteContext(boolean isRTRT, boolean isRT1TActive, boolean isSRT1TActive)
    {
        // Only these three parameters are set, so every other parameter keeps the MockSiteContext
        // default.
        m_siteContext = new MockSiteContext("XDEFXDEF", "GB");
        m_siteContext.putParameter("SITE_SV_REFARE_TO_RT", isRTRT);
        m_siteContext.putParameter("SITE_REFARE_TO_1TICKET", isRT1TActive);
        m_siteContext.putParameter("SITE_SV_ENABLE_SPEC_RT1T", isSRT1TActive);
    }

    /**
     * Checks whether the process list  contains a RTRT
     * @param processes the process list 
     * @param pos the position of the required process
     */
    private void checkContainsRTRT(List<AbstractRefaringProcess> processes, int pos)
    {
        // The size check comes first, so a list that is too short fails the assertion instead of
        // throwing IndexOutOfBoundsException.
        boolean result = processes.size() > pos && processes.get(pos) instanceof ProcessRefareToRoundTrip;
        assertTrue(result);
    }
    
    /**
     * Checks whether the process list  contains a SRT1T
     * @param processes the process list 
     * @param pos the position of the required process
     */
    private void checkContainsSRT1T(List<AbstractRefaringProcess> processes, int pos)
    {
        // Same guard as checkContainsRTRT: a short list gives a failed assertion, not an
        // exception.
        boolean result = processes.size() > pos && processes.get(pos) instanceof ProcessSpecialRefareToOneTicket;
        assertTrue(result);
    }

    /**
     * First test method
     */
    public void testNoneEligible1()
    {
        // ////////////////////////////////////////////////////////////////////////////
        // Test that nothing is returned if neither RTRT nor SRT1T is enabled in the
        // sitecontext
        // ////////////////////////////////////////////////////////////////////////////

        // init the test case, constants
        final boolean isRTRT = false; 
        // RT1T is on, yet the expected result is empty, so RT1T alone yields no process while RTRT
        // and SRT1T are both off.
        final boolean isRT1T = true; 
        final boolean isSRT1T = false;
        final boolean[] useFSGP = {false, false}; 
        final String[]  fgNames = {FG_NAME_ECO, FG_NAME_FLEX};
        final boolean[] fgCombinability = {true, true}; 
        final boolean[] specialProg = {false, false}; 

        // init the test case, variable data
        initSiteContext(isRTRT, isRT1T, isSRT1T);
        initAvailInput(useFSGP);
        initPricingSolutions(fgNames, fgCombinability, specialProg);

        // call the method
        List<AbstractRefaringProcess> eligibleAlgorithms = RefaringProcessFactory.getEligibleRefaringProcesses(m_availInput, m_pricingSolutions, m_siteContext);
        
        // check the outcome
        assertTrue(eligibleAlgorithms.size() == 0);
    }

    /**
     * Second test method
     */
    public void testNoneEligible2()
    {
        // ////////////////////////////////////////////////////////////////////////////
        // Test that nothing is returned if two FareGroups are at least not combinable
        // together
        // ////////////////////////////////////////////////////////////////////////////

        // init the test case, constants
        final boolean isRTRT = true; 
        final boolean isRT1T = true; 
        // All three flags are on and both POs are FareSelectionGroupingPreferences. One
        // non-combinable fare group still empties the result.
        final boolean isSRT1T = true;
        final boolean[] useFSGP = {true, true}; 
        final String[]  fgNames = {FG_NAME_ECO ,FG_NAME_FLEX};
        final boolean[] fgCombinability = {true, false}; 
        final boolean[] specialProg = {false, false}; 

        // init the test case, variable data
        initSiteContext(isRTRT, isRT1T, isSRT1T);
        initAvailInput(useFSGP);
        initPricingSolutions(fgNames, fgCombinability, specialProg);

        // call the method
        List<AbstractRefaringProcess> eligibleAlgorithms = RefaringProcessFactory.getEligibleRefaringProcesses(m_availInput, m_pricingSolutions, m_siteContext);
        
        // check the outcome
        assertTrue(eligibleAlgorithms.size() == 0);
    }

    /**
     * Third test method
     */
    public void testNoneEligible3()
    {
        // ////////////////////////////////////////////////////////////////////////////
        // Test that nothing is returned if two FareGroups are at least not combinable
        // together
        // ////////////////////////////////////////////////////////////////////////////

        // init the test case, constants
        final boolean isRTRT = false; 
        final boolean isRT1T = true; 
        final boolean isSRT1T = true;
        final boolean[] useFSGP = {false, false}; 
        final String[]  fgNames = {FG_NAME_ECO ,FG_NAME_FLEX};
        final boolean[] fgCombinability = {false, false}; 
        // Neither fare group is combinable, and the first solution uses a special program; with
        // RTRT off, nothing is expected.
        final boolean[] specialProg = {true, false}; 

        // init the test case, variable data
        initSiteContext(isRTRT, isRT1T, isSRT1T);
        initAvailInput(useFSGP);
        initPricingSolutions(fgNames, fgCombinability, specialProg);

        // call the method
        List<AbstractRefaringProcess> eligibleAlgorithms = RefaringProcessFactory.getEligibleRefaringProcesses(m_availInput, m_pricingSolutions, m_siteContext);
        
        // check the outcome
        assertTrue(eligibleAlgorithms.size() == 0);
    }

    /**
     * Fourth test method
     */
    public void testNoneEligible4()
    {
        // ////////////////////////////////////////////////////////////////////////////
        // Test that nothing is returned if both POs contain a ForcePTC(FP)
 		// ////////////////////////////////////////////////////////////////////////////

        // init the test case, constants
        final boolean isRTRT = false; 
        final boolean isRT1T = true; 
        final boolean isSRT1T = true;
        final boolean[] useFSGP = {false, false}; 
        final String[]  fgNames = {FG_NAME_ECO ,FG_NAME_FLEX};
        final boolean[] fgCombinability = {true, true}; 
        final boolean[] specialProg = {false, false}; 
        // Both POs force a PTC, with different PTCs ("YTH" and "SEA"); SRT1T is enabled but still
        // not returned.
        final boolean[] forcePTC ={true, true}; 
        final String[]  ptcs = {"YTH", "SEA"};

        // init the test case, variable data
        initSiteContext(isRTRT, isRT1T, isSRT1T);
        initAvailInput(useFSGP, forcePTC, ptcs);
        initPricingSolutions(fgNames, fgCombinability, specialProg);

        // call the method
        List<AbstractRefaringProcess> eligibleAlgorithms = RefaringProcessFactory.getEligibleRefaringProcesses(m_availInput, m_pricingSolutions, m_siteContext);
        
        // check the outcome
        assertTrue(eligibleAlgorithms.size() == 0);
    }
    
    /**
     * Fifth test method
     */
    public void testNoneEligible5()
    {
        // ////////////////////////////////////////////////////////////////////////////
        // Test that nothing is returned if only the first PO contains a ForcePTC(FP)
 		// ////////////////////////////////////////////////////////////////////////////

        // init the test case, constants
        final boolean isRTRT = false; 
        final boolean isRT1T = true; 
        final boolean isSRT1T = true;
        final boolean[] useFSGP = {false, false}; 
        final String[]  fgNames = {FG_NAME_ECO ,FG_NAME_FLEX};
        final boolean[] fgCombinability = {true, true}; 
        final boolean[] specialProg = {false, false}; 
        // Forcing the PTC on the first PO alone is enough to return nothing.
        final boolean[] forcePTC ={true, false}; 
        final String[]  ptcs = {"YTH", null};

        // init the test case, variable data
        initSiteContext(isRTRT, isRT1T, isSRT1T);
        initAvailInput(useFSGP, forcePTC, ptcs);
        initPricingSolutions(fgNames, fgCombinability, specialProg);

        // call the method
        List<AbstractRefaringProcess> eligibleAlgorithms = RefaringProcessFactory.getEligibleRefaringProcesses(m_availInput, m_pricingSolutions, m_siteContext);
        
        // check the outcome
        assertTrue(eligibleAlgorithms.size() == 0);
    }
    
    /**
     * Sixth test method
     */
    public void testRTRTOnlyEligible()
    {
        // ////////////////////////////////////////////////////////////////////////////
        // Test that only the RTRT is returned in a very simple case
        // ////////////////////////////////////////////////////////////////////////////

        // init the test case, constants
        final boolean isRTRT = true; 
        final boolean isRT1T = true; 
        final boolean isSRT1T = true;
        final boolean[] useFSGP = {false, false}; 
        // Both solutions share the Eco fare group. This is what separates this case from
        // testBothEligible: SRT1T drops out and only RTRT remains.
        final String[]  fgNames = {FG_NAME_ECO, FG_NAME_ECO};
        final boolean[] fgCombinability = {true, true}; 
        final boolean[] specialProg = {false, false}; 

        // init the test case, variable data
        initSiteContext(isRTRT, isRT1T, isSRT1T);
        initAvailInput(useFSGP);
        initPricingSolutions(fgNames, fgCombinability, specialProg);

        // call the method
        List<AbstractRefaringProcess> eligibleAlgorithms = RefaringProcessFactory.getEligibleRefaringProcesses(m_availInput, m_pricingSolutions, m_siteContext);
        
        // check the outcome
        assertTrue(eligibleAlgorithms.size() == 1);
        checkContainsRTRT(eligibleAlgorithms, 0);
    }
    
    /**
     * Seventh test method
     */
    public void testSRT1TOnlyEligible()
    {
        // ////////////////////////////////////////////////////////////////////////////
        // Test that only the SRT1T is returned in a very simple case
        // ////////////////////////////////////////////////////////////////////////////

        // init the test case, constants
        final boolean isRTRT = true; 
        final boolean isRT1T = true; 
        final boolean isSRT1T = true;
        final boolean[] useFSGP = {false, false}; 
        final String[]  fgNames = {FG_NAME_ECO, FG_NAME_FLEX};
        // The first fare group is not combinable, but SRT1T is still expected with plain
        // PricingOptions. Compare testNoneEligible2, where the non-combinable group is second and
        // FSGPs are used.
        final boolean[] fgCombinability = {false, true}; 
        final boolean[] specialProg = {false, false}; 

        // init the test case, variable data
        initSiteContext(isRTRT, isRT1T, isSRT1T);
        initAvailInput(useFSGP);
        initPricingSolutions(fgNames, fgCombinability, specialProg);

        // call the method
        List<AbstractRefaringProcess> eligibleAlgorithms = RefaringProcessFactory.getEligibleRefaringProcesses(m_availInput, m_pricingSolutions, m_siteContext);
        
        // check the outcome
        assertTrue(eligibleAlgorithms.size() == 1);
        checkContainsSRT1T(eligibleAlgorithms, 0);
    }

    /**
     * Eighth test method
     */
    public void testBothEligible()
    {
        // ////////////////////////////////////////////////////////////////////////////
        // Test that RTRT and SRT1T are returned in a very simple case
        // ////////////////////////////////////////////////////////////////////////////

        // init the test case, constants
        final boolean isRTRT = true; 
        final boolean isRT1T = true; 
        final boolean isSRT1T = true;
        final boolean[] useFSGP = {false, false}; 
        final String[]  fgNames = {FG_NAME_ECO, FG_NAME_FLEX};
        final boolean[] fgCombinability = {true, true}; 
        final boolean[] specialProg = {false, false}; 

        // init the test case, variable data
        initSiteContext(isRTRT, isRT1T, isSRT1T);
        initAvailInput(useFSGP);
        initPricingSolutions(fgNames, fgCombinability, specialProg);

        // call the method
        List<AbstractRefaringProcess> eligibleAlgorithms = RefaringProcessFactory.getEligibleRefaringProcesses(m_availInput, m_pricingSolutions, m_siteContext);
        
        // check the outcome
        assertTrue(eligibleAlgorithms.size() == 2);
        
        // The flags are constants, so this branch always runs. It pins the order: RTRT first,
        // SRT1T second.
        if (isRTRT && isSRT1T)
        {
            checkContainsRTRT(eligibleAlgorithms, 0);
            checkContainsSRT1T(eligibleAlgorithms, 1);
        }
    }
}
