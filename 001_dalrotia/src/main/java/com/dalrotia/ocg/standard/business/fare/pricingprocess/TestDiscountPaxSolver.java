/*
 * Exercises DiscountPaxSolver against small traveller groups built in memory. Each test adds
 * adult, child and infant travellers to a TravellerGroup and attaches MockFareOptions that carry
 * discount codes. It then calls init, followed by solveMainPax, solveMainPaxRequestSection and, in
 * the numbered tests, solveRemainingPax, comparing each returned string with a fixed expected
 * value. Both create helpers register the new traveller in the group they are given, so group
 * contents and order follow the order of the helper calls. setUp builds a shared six-traveller
 * group that only testPTCDiscount uses, while each numbered test builds its own group around a
 * single adult and that adult's infant.
 */
package com.dalrotia.ocg.standard.business.fare.pricingprocess;

import com.dalrotia.ocg.standard.business.farecommon.entity.Infant;
import com.dalrotia.ocg.standard.business.farecommon.entity.MockFareOptions;
import com.dalrotia.ocg.standard.business.farecommon.entity.NonInfant;
import com.dalrotia.ocg.standard.business.farecommon.entity.Traveller;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerGroup;
import com.dalrotia.ocg.standard.business.farecommon.util.PTCTools;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * 
 * Test case for DiscountPaxSolver
 * 
 */
public class TestDiscountPaxSolver extends ExtendedTestCase
{

    /**
     * Fixture travellers filled in by setUp; the digit at the end of each name matches the
     * travellerId it is given there, not its reference number.
     */
    Traveller adultTraveller1;
    Traveller adultTraveller2;
    Traveller adultTraveller3;

    Traveller childTraveller4;

    Traveller infantTraveller5;
    Traveller infantTraveller6;

    /**
     * Shared group holding all six fixture travellers in the order setUp creates them; its fare
     * options are the mockFareOptions below.
     */
    TravellerGroup travellerGroup;
    MockFareOptions mockFareOptions;

    String MAIN_PAX_LIST_PRICING_INPUT_1;
    String MAIN_PAX_LIST_PRICING_INPUT_2;
    String MAIN_PAX_LIST_PRICING_INPUT_3;
    String MAIN_PAX_LIST_PRICING_INPUT_4;

    String PAX_LIST_PRICING_INPUT_1;
    String PAX_LIST_PRICING_INPUT_2;
    String PAX_LIST_PRICING_INPUT_3;
    String PAX_LIST_PRICING_INPUT_4;

    /* (non-Javadoc)
     * @see junit.framework.TestCase#TestCase(String)
     */
    public TestDiscountPaxSolver(String name)
    {
        super(name);
    }

    /*
     * (non-Javadoc)
     * @see
     * TestCase#setUp()
     */
    protected void setUp() throws Exception
    {
        super.setUp();

        travellerGroup = new TravellerGroup();

        // Adult with reference 1 and no infant; none of the main pax lists expected in
        // testPTCDiscount include reference 1.
        adultTraveller1 =
            createNonInfantTraveller("ADT", "Santana", "Carlos",
                    "PRICE_ALL", 1, 1, travellerGroup);
        // Adult with reference 2, priced PRICE_WITHOUT_INFANT; the infant created on the next step
        // is attached to this traveller.
        adultTraveller2 =
            createNonInfantTraveller("ADT", "Hendrix", "Jimi",
                    "PRICE_WITHOUT_INFANT", 2, 2, travellerGroup);
        // Created straight after its parent because the helper links it through setInfant on that
        // NonInfant; it reuses the parent's reference number 2 but keeps its own travellerId 5.
        infantTraveller5 =
            createInfantTraveller((NonInfant) adultTraveller2, "Hendrix",
                    "Infant", "PRICE_WITHOUT_INFANT", 5, 2, travellerGroup);
        // Adult with reference 3, priced PRICE_ALL, which receives the second infant below.
        adultTraveller3 =
            createNonInfantTraveller("ADT", "Morrison", "Jim",
                    "PRICE_ALL", 3, 3, travellerGroup);

        // Second infant, again sharing its parent's reference number 3 while having travellerId 6.
        infantTraveller6 =
            createInfantTraveller((NonInfant) adultTraveller3, "Morrison",
                    "Infant", "PRICE_ALL", 6, 3, travellerGroup);

        // Child typed CHD with its own reference 4 and no infant, added to the group last.
        childTraveller4 =
            createNonInfantTraveller("CHD", "Dylan", "Bob",
                    "PRICE_ALL", 4, 4, travellerGroup);

        // Fare options are attached only after all travellers are in the group; testPTCDiscount
        // then writes discount codes into the group through PTCTools rather than through this
        // object directly.
        mockFareOptions = new MockFareOptions();
        travellerGroup.setFareOptions(mockFareOptions);

            
        DataList listPtcDiscount = new DataList();
        DataMap dm1 = new DataMap();
        dm1.put("CODE", "YTH");
        dm1.put("NAME", "Youth");
        listPtcDiscount.add(dm1);
        DataMap dm2 = new DataMap();
        dm2.put("CODE", "MIL");
        dm2.put("NAME", "Military");
        listPtcDiscount.add(dm2);
        
        MAIN_PAX_LIST_PRICING_INPUT_1 = "/P1";
        PAX_LIST_PRICING_INPUT_1 = "";

        MAIN_PAX_LIST_PRICING_INPUT_2 = "/P3/PAX";
        PAX_LIST_PRICING_INPUT_2 = "/P3/INF";

        MAIN_PAX_LIST_PRICING_INPUT_3 = "/P2/PAX";
        PAX_LIST_PRICING_INPUT_3 = "";

        MAIN_PAX_LIST_PRICING_INPUT_4 = "/P2/PAX//P1";
        PAX_LIST_PRICING_INPUT_4 = "/P4";
    }

    /**
     * Test the main pax list and request section when all travellers get
     * the same PTC discount codes
     */
    public void testPTCDiscount() throws Exception
    {
        String mainPaxList = new String();
        String mainPaxRequestSection = new String();

        // One solver serves the whole test and is re-initialised with init before each of the six
        // scenarios instead of being rebuilt.
        DiscountPaxSolver solver = new DiscountPaxSolver(travellerGroup);
        // Pax pricing is switched off before the first init, and no later call in this test
        // switches it back on.
        solver.setUsePaxPricing(false);

        String[] PTCDiscountCodes = new String[]
        { "YTH", "MIL" };
        // The third argument is the only input that changes within each pair of scenarios. With it
        // true the expected main list names references 2 and 3, the two adults that carry infants;
        // with it false only reference 2 remains.
        PTCTools.setAllTravellersSamePtcDiscountCodes(travellerGroup, PTCDiscountCodes, true, false);
        // init is called again after every change to the codes and before any solve method, so
        // each assertion sees the codes set just above it.
        solver.init(false, false, null, true);
        mainPaxList = solver.solveMainPax();
        assertEquals("/P2,3/PAX", mainPaxList);
        mainPaxRequestSection = solver.solveMainPaxRequestSection();
        // With codes YTH and MIL the expected request section is /RMIL-ZZ, and it stays the same
        // when the third argument flips to false below.
        assertEquals("/RMIL-ZZ", mainPaxRequestSection);

        PTCTools.setAllTravellersSamePtcDiscountCodes(travellerGroup, PTCDiscountCodes, false, false);
        solver.init(false, false, null, true);
        mainPaxList = solver.solveMainPax();
        assertEquals("/P2/PAX", mainPaxList);
        mainPaxRequestSection = solver.solveMainPaxRequestSection();
        assertEquals("/RMIL-ZZ", mainPaxRequestSection);

        // Only YTH now: the expected request section shrinks to /RZZ, while both main pax lists
        // stay as in the two-code case.
        PTCDiscountCodes = new String[]
        { "YTH" };
        PTCTools.setAllTravellersSamePtcDiscountCodes(travellerGroup, PTCDiscountCodes, true, false);
        solver.init(false, false, null, true);           
        mainPaxList = solver.solveMainPax();
        assertEquals("/P2,3/PAX", mainPaxList);
        mainPaxRequestSection = solver.solveMainPaxRequestSection();
        assertEquals("/RZZ", mainPaxRequestSection);
        
        PTCTools.setAllTravellersSamePtcDiscountCodes(travellerGroup, PTCDiscountCodes, false, false);
        solver.init(false, false, null, true);
        mainPaxList = solver.solveMainPax();
        assertEquals("/P2/PAX", mainPaxList);
        mainPaxRequestSection = solver.solveMainPaxRequestSection();
        assertEquals("/RZZ", mainPaxRequestSection);

        // With no codes at all the main pax list is /P2/PAX whichever value the third argument
        // has, and the request section is only the bare /R prefix.
        PTCDiscountCodes = null;
        PTCTools.setAllTravellersSamePtcDiscountCodes(travellerGroup, PTCDiscountCodes, true, false);
        solver.init(false, false, null, true);           
        mainPaxList = solver.solveMainPax();
        assertEquals("/P2/PAX", mainPaxList);
        mainPaxRequestSection = solver.solveMainPaxRequestSection();
        assertEquals("/R", mainPaxRequestSection);
        
        PTCTools.setAllTravellersSamePtcDiscountCodes(travellerGroup, PTCDiscountCodes, false, false);
        solver.init(false, false, null, true);
        mainPaxList = solver.solveMainPax();
        assertEquals("/P2/PAX", mainPaxList);
        mainPaxRequestSection = solver.solveMainPaxRequestSection();
        assertEquals("/R", mainPaxRequestSection);
        

    }

    /**
     * Create a non infant traveller
     * 
     * @param type
     * @param lastName
     * @param firstName
     * @param paxPricingIndicator
     * @param travellerId
     * @param referenceNumber
     * @param group
     * @return the created traveller
     */
    public Traveller createNonInfantTraveller(String type, String lastName,
            String firstName, String paxPricingIndicator, int travellerId, int referenceNumber,
            TravellerGroup group)
    {
        // Builds a NonInfant, copies each argument onto it, points it at the group and appends it
        // to that group, so the caller receives a traveller that is already a member.
        Traveller traveller = new NonInfant();
        traveller.setType(type);
        traveller.setLastName(lastName);
        traveller.setFirstName(firstName);
        traveller.setPaxPricingIndicator(paxPricingIndicator);
        traveller.setTravellerId(travellerId);
        traveller.setTravellerGroup(group);
        traveller.setReferenceNumber(referenceNumber);
        group.add(traveller);

        return traveller;
    }

    /**
     * Create an infant traveller and link to the parent
     * 
     * @param parent
     * @param lastName
     * @param firstName
     * @param paxPricingIndicator
     * @param travellerId
     * @param referenceNumber
     * @param group
     * @return the created infant
     */
    public Traveller createInfantTraveller(NonInfant parent, String lastName,
            String firstName, String paxPricingIndicator, int travellerId, int referenceNumber, 
            TravellerGroup group)
    {

        // Builds an Infant whose type is always INF, links it as the parent's infant and adds it
        // to the group; the parent must be a NonInfant, which is why every call site casts.
        Infant infant = new Infant();
        infant.setType("INF");
        infant.setLastName(lastName);
        infant.setFirstName(firstName);
        infant.setPaxPricingIndicator(paxPricingIndicator);
        infant.setTravellerId(travellerId);
        // This is the only link between the two travellers made here; the helper sets nothing on
        // the infant that points back to the parent.
        parent.setInfant(infant);
        infant.setTravellerGroup(group);
        // Callers pass the parent's reference number here, and the expected strings refer to
        // infants by it: in testPTCDiscount1 the infant with travellerId 2 and reference 1 appears
        // as //P1/INF.
        infant.setReferenceNumber(referenceNumber);
        group.add(infant);

        return infant;
    }

    /**
     * Non-PTC fare with one adult priced PRICE_ALL and its infant. The adult's code LBR lands in
     * the main request section, and the infant is listed separately in the remaining list as
     * //P1/INF, with its code LIF suffixed -IN.
     */
    public void testPTCDiscount1() throws Exception
    {
        // Main Pax discount only
        {
            TravellerGroup group = new TravellerGroup();
            
            Traveller adult = createNonInfantTraveller("ADT", "Parker", "Charlie", 
                "PRICE_ALL", 1, 1, group);
            Traveller infant = createInfantTraveller((NonInfant) adult, "Parker", "Infant",
                "PRICE_ALL", 2, 1, group);

            MockFareOptions fareOptions = new MockFareOptions();
            group.setFareOptions(fareOptions);
            fareOptions.setIsPtc(false);
            // Associate discount info
            fareOptions.addTravellerDiscountInfo(PTCTools.createTravellerPTCDiscountInfo(adult,
                new String[] { "LBR" }, true));
            fareOptions.addTravellerDiscountInfo(PTCTools.createTravellerPTCDiscountInfo(infant,
                new String[] { "LIF" }, true));
                        
            DiscountPaxSolver solver = new DiscountPaxSolver(group);               
            // The first init argument is false here, matching setIsPtc(false); testPTCDiscount2
            // passes true together with setIsPtc(true).
            solver.init(false, false, null, true);
            String mainPaxList = solver.solveMainPax();            

            assertEquals(mainPaxList, "/P1/PAX");
            String mainPaxRequestSection = solver.solveMainPaxRequestSection();
            assertEquals(mainPaxRequestSection, "/RLBR");
            
            // solveRemainingPax comes after the two main-pax calls, the same order used in every
            // numbered test.
            String remainingPaxList = solver.solveRemainingPax();
            assertEquals(remainingPaxList, "//P1/INF/RLIF-IN");
        }
    }
    
    /**
     * Identical to testPTCDiscount1 except that the adult is priced PRICE_WITHOUT_INFANT. With
     * that one change the expected remaining list becomes empty instead of //P1/INF/RLIF-IN.
     */
    public void testPTCDiscount1a() throws Exception
    {
        // Main Pax discount only, For W/o Infant
        {
            TravellerGroup group = new TravellerGroup();
            
            Traveller adult = createNonInfantTraveller("ADT", "Parker", "Charlie", 
                "PRICE_WITHOUT_INFANT", 1, 1, group);
            Traveller infant = createInfantTraveller((NonInfant) adult, "Parker", "Infant",
                "PRICE_ALL", 2, 1, group);

            MockFareOptions fareOptions = new MockFareOptions();
            group.setFareOptions(fareOptions);
            fareOptions.setIsPtc(false);
            // Associate discount info
            fareOptions.addTravellerDiscountInfo(PTCTools.createTravellerPTCDiscountInfo(adult,
                new String[] { "LBR" }, true));
            fareOptions.addTravellerDiscountInfo(PTCTools.createTravellerPTCDiscountInfo(infant,
                new String[] { "LIF" }, true));
                        
            DiscountPaxSolver solver = new DiscountPaxSolver(group);               
            solver.init(false, false, null, true);
            String mainPaxList = solver.solveMainPax();            

            assertEquals(mainPaxList, "/P1/PAX");
            String mainPaxRequestSection = solver.solveMainPaxRequestSection();
            assertEquals(mainPaxRequestSection, "/RLBR");
            
            String remainingPaxList = solver.solveRemainingPax();
            assertEquals(remainingPaxList, "");
        }
    }      

    /**
     * PTC case: setIsPtc is true, init's first argument is true and the discount infos are built
     * with false as the last argument. Compared with testPTCDiscount3, the request section gains
     * ,*PTC and the remaining entries lose their -CH and -IN suffixes.
     */
    public void testPTCDiscount2() throws Exception
    {
        // PTC fare with discounts on all pax
        {
            TravellerGroup group = new TravellerGroup();
            
            Traveller adult = createNonInfantTraveller("ADT", "Brecker", "Michael", 
                "PRICE_ALL", 1, 1, group);
            Traveller infant = createInfantTraveller((NonInfant) adult, "Brecker", "Infant", 
                "PRICE_ALL", 3, 1, group);
            
            Traveller child = createNonInfantTraveller("CHD", "Sanborn", "David", "PRICE_ALL",
                2, 2, group);          
            
            MockFareOptions fareOptions = new MockFareOptions();
            group.setFareOptions(fareOptions);
            fareOptions.setIsPtc(true);
            // Associate discount info
            fareOptions.addTravellerDiscountInfo(PTCTools.createTravellerPTCDiscountInfo(adult,
                new String[] { "LBR" }, false));          
            fareOptions.addTravellerDiscountInfo(PTCTools.createTravellerPTCDiscountInfo(infant,
                new String[] { "LIF" }, false));
            fareOptions.addTravellerDiscountInfo(PTCTools.createTravellerPTCDiscountInfo(child,
                new String[] { "LNN" }, false));
            
            DiscountPaxSolver solver = new DiscountPaxSolver(group);
            solver.init(true, false, null, true);
            String mainPaxList = solver.solveMainPax();                        
            assertEquals(mainPaxList, "/P1/PAX");
            
            String mainPaxRequestSection = solver.solveMainPaxRequestSection();
            assertEquals(mainPaxRequestSection, "/RLBR,*PTC");
            
            String remainingPaxList = solver.solveRemainingPax();
            // The child (reference 2) is expected before the infant (reference 1) even though the
            // infant was added to the group first.
            assertEquals(remainingPaxList, "//P2/RLNN//P1/INF/RLIF");
        }
    }
    
    /**
     * Same traveller set as testPTCDiscount2 but non-PTC, with true as the last discount-info
     * argument. The child's LNN gets -CH and the infant's LIF gets -IN in the remaining list,
     * while the adult's LBR stays unsuffixed in the main request section.
     */
    public void testPTCDiscount3() throws Exception
    {
        // Main Pax and Child discount
        {
            TravellerGroup group = new TravellerGroup();
            
            Traveller adult = createNonInfantTraveller("ADT", "Marienthal", "Eric",
                "PRICE_ALL", 1, 1, group);
            Traveller infant = createInfantTraveller((NonInfant) adult, "Marienthal", "Infant", 
                "PRICE_ALL", 3, 1, group);
            
            Traveller child = createNonInfantTraveller("CHD", "Shorter", "Wayne", "PRICE_ALL",
                2, 2, group);          
            
            MockFareOptions fareOptions = new MockFareOptions();
            group.setFareOptions(fareOptions);
            fareOptions.setIsPtc(false);
            // Associate discount info
            fareOptions.addTravellerDiscountInfo(PTCTools.createTravellerPTCDiscountInfo(adult,
                new String[] { "LBR" }, true));          
            fareOptions.addTravellerDiscountInfo(PTCTools.createTravellerPTCDiscountInfo(infant,
                new String[] { "LIF" }, true));
            fareOptions.addTravellerDiscountInfo(PTCTools.createTravellerPTCDiscountInfo(child,
                new String[] { "LNN" }, true));
            
            DiscountPaxSolver solver = new DiscountPaxSolver(group);
            solver.init(false, false, null, true);
            String mainPaxList = solver.solveMainPax();                        
            assertEquals(mainPaxList, "/P1/PAX");
            
            String mainPaxRequestSection = solver.solveMainPaxRequestSection();
            assertEquals(mainPaxRequestSection, "/RLBR");
            
            String remainingPaxList = solver.solveRemainingPax();
            assertEquals(remainingPaxList, "//P2/RLNN-CH//P1/INF/RLIF-IN");
        }
    }
    
    /**
     * Same as testPTCDiscount3 except that the adult's type is YTH rather than ADT. Only the main
     * request section changes, from /RLBR to /RLBR-ZZ.
     */
    public void testPTCDiscount4() throws Exception
    {
        // Famous Musicans Lineup #1 
        {
            TravellerGroup group = new TravellerGroup();
            
            Traveller adult = createNonInfantTraveller("YTH", "Adderley", "Cannonball", 
                "PRICE_ALL", 1, 1, group);
            Traveller infant = createInfantTraveller((NonInfant) adult, "Adderley", "Infant", 
                "PRICE_ALL", 3, 1, group);
            
            Traveller child = createNonInfantTraveller("CHD", "Elliot", "Richard", "PRICE_ALL",
                2, 2, group);          
            
            MockFareOptions fareOptions = new MockFareOptions();
            group.setFareOptions(fareOptions);
            fareOptions.setIsPtc(false);
            // Associate discount info
            fareOptions.addTravellerDiscountInfo(PTCTools.createTravellerPTCDiscountInfo(adult,
                new String[] { "LBR" }, true));          
            fareOptions.addTravellerDiscountInfo(PTCTools.createTravellerPTCDiscountInfo(infant,
                new String[] { "LIF" }, true));
            fareOptions.addTravellerDiscountInfo(PTCTools.createTravellerPTCDiscountInfo(child,
                new String[] { "LNN" }, true));
            
            DiscountPaxSolver solver = new DiscountPaxSolver(group);
            solver.init(false, false, null, true);
            String mainPaxList = solver.solveMainPax();                        
            assertEquals(mainPaxList, "/P1/PAX");
            
            String mainPaxRequestSection = solver.solveMainPaxRequestSection();
            assertEquals(mainPaxRequestSection, "/RLBR-ZZ");
            
            String remainingPaxList = solver.solveRemainingPax();
            assertEquals(remainingPaxList, "//P2/RLNN-CH//P1/INF/RLIF-IN");
        }
    }
    
    /**
     * The adult is ADT again but carries the codes LBR and YTH. The expected strings are exactly
     * those of testPTCDiscount4, so /RLBR-ZZ results both from an adult typed YTH and from an
     * adult carrying the code YTH.
     */
    public void testPTCDiscount5() throws Exception
    {
        // Famous Musicans Lineup #2
        {
            TravellerGroup group = new TravellerGroup();
            
            Traveller adult = createNonInfantTraveller("ADT", "Koz", "Dave",
                "PRICE_ALL", 1, 1, group);
            Traveller infant = createInfantTraveller((NonInfant) adult, "Koz", "Infant", 
                "PRICE_ALL", 3, 1, group);
            
            Traveller child = createNonInfantTraveller("CHD", "Parker", "Maceo", "PRICE_ALL",
                2, 2, group);          
            
            MockFareOptions fareOptions = new MockFareOptions();
            group.setFareOptions(fareOptions);
            fareOptions.setIsPtc(false);
            // Associate discount info
            fareOptions.addTravellerDiscountInfo(PTCTools.createTravellerPTCDiscountInfo(adult,
                new String[] { "LBR", "YTH" }, true));          
            fareOptions.addTravellerDiscountInfo(PTCTools.createTravellerPTCDiscountInfo(infant,
                new String[] { "LIF" }, true));
            fareOptions.addTravellerDiscountInfo(PTCTools.createTravellerPTCDiscountInfo(child,
                new String[] { "LNN" }, true));
            
            DiscountPaxSolver solver = new DiscountPaxSolver(group);
            solver.init(false, false, null, true);
            String mainPaxList = solver.solveMainPax();                        
            assertEquals(mainPaxList, "/P1/PAX");
            
            String mainPaxRequestSection = solver.solveMainPaxRequestSection();
            assertEquals(mainPaxRequestSection, "/RLBR-ZZ");
            
            String remainingPaxList = solver.solveRemainingPax();
            assertEquals(remainingPaxList, "//P2/RLNN-CH//P1/INF/RLIF-IN");
        }    
    }
    
    /**
     * As testPTCDiscount5, but the child also carries LBR and YTH instead of LNN. Its remaining
     * entry becomes //P2/RLBR-ZZ-CH: the adult's -ZZ form followed by the child's -CH suffix.
     */
    public void testPTCDiscount6() throws Exception
    {
        // Famous Musicans Lineup #3 
        {
            TravellerGroup group = new TravellerGroup();
            
            Traveller adult = createNonInfantTraveller("ADT", "Davis", "Miles",
                "PRICE_ALL", 1, 1, group);
            Traveller infant = createInfantTraveller((NonInfant) adult, "Davis", "Infant", 
                "PRICE_ALL", 3, 1, group);
            
            Traveller child = createNonInfantTraveller("CHD", "Gillespie", "Dizzy", "PRICE_ALL",
                2, 2, group);          
            
            MockFareOptions fareOptions = new MockFareOptions();
            group.setFareOptions(fareOptions);
            fareOptions.setIsPtc(false);
            // Associate discount info
            fareOptions.addTravellerDiscountInfo(PTCTools.createTravellerPTCDiscountInfo(adult,
                new String[] { "LBR", "YTH" }, true));          
            fareOptions.addTravellerDiscountInfo(PTCTools.createTravellerPTCDiscountInfo(infant,
                new String[] { "LIF" }, true));
            fareOptions.addTravellerDiscountInfo(PTCTools.createTravellerPTCDiscountInfo(child,
                new String[] { "LBR", "YTH" }, true));
            
            DiscountPaxSolver solver = new DiscountPaxSolver(group);
            solver.init(false, false, null, true);
            String mainPaxList = solver.solveMainPax();                        
            assertEquals(mainPaxList, "/P1/PAX");
            
            String mainPaxRequestSection = solver.solveMainPaxRequestSection();
            assertEquals(mainPaxRequestSection, "/RLBR-ZZ");
            
            String remainingPaxList = solver.solveRemainingPax();
            assertEquals(remainingPaxList, "//P2/RLBR-ZZ-CH//P1/INF/RLIF-IN");
        }
    }
        
}
