/*
 * JUnit 3 tests for TicketSegmentDataDataMapBuilder, each starting from a fresh TicketSegmentData
 * made by the shared test helper in setUp. Each test sets a few fields on that object, calls the
 * singleton builder with a null context, and reads keys back from the resulting DataMap: segment
 * id and fare break point, meals through indexed list paths, baggage allowance and fare class, and
 * the preferred-fare flag.
 */
package com.dalrotia.ocg.standard.business.farecommon.todictionnary;

import com.dalrotia.ocg.standard.business.farecommon.entity.CodeDescriptor;
import com.dalrotia.ocg.standard.business.farecommon.entity.TicketSegmentData;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.ArrayList;
import java.util.List;

public class TestTicketSegmentDataDataMapBuilder extends ExtendedTestCase 
{

    /**
     * Create the test case
     * 
     * @param testName
     *            name of the test case
     */
    public TestTicketSegmentDataDataMapBuilder(String testName)
    {
        super(testName);
    }

    private TicketSegmentData m_Tsd;

    
    /**
     * @see junit.framework.TestCase
     */
    @Override
    public void setUp() throws Exception
    {
        super.setUp();
        // The minimal test compares SEGMENT_ID with whatever getSegmentID returns, so it does not
        // depend on the argument passed here.
        m_Tsd = DataMapBuilderTestHelper.createTicketSegmentData(10);
    }

    /**
     * Test building of a minimal ticket segment data (no data defined).
     * 
     * @throws Exception if there is an unexpected error
     */
    public void testBuildMinimal() throws Exception
    {
        DataMap dMap = TicketSegmentDataDataMapBuilder.getInstanceOf().build(m_Tsd, null);

        // Both sides are turned into strings, so the check does not depend on which boxed type the
        // builder stores under SEGMENT_ID.
        assertEquals(new Integer(m_Tsd.getSegmentID()).toString(),
                     dMap.get("SEGMENT_ID").toString());
        // A segment data with nothing set must give FARE_BREAK_POINT false; getBoolean must return
        // non-null here or the unboxing throws.
        assertTrue(!dMap.getBoolean("FARE_BREAK_POINT").booleanValue());
    }

    /**
     * Test building of a ticket segment data with 2 meal types defined. 
     * 
     * @throws Exception if there is an unexpected error
     */
    public void testBuildWithMealTypes() throws Exception
    {
        List mealTypes = new ArrayList();
        
        CodeDescriptor cd1 = new CodeDescriptor("1");
        cd1.decode("name1");
        CodeDescriptor cd2 = new CodeDescriptor("2");
        cd2.decode("name2");

        mealTypes.add(cd1);
        mealTypes.add(cd2);
        m_Tsd.setMealType(mealTypes);

        DataMap dMap = TicketSegmentDataDataMapBuilder.getInstanceOf().build(m_Tsd, null);

        // The indexed paths show that list order follows insertion order: cd1 at [0], cd2 at [1].
        assertEquals(cd1.getName(), dMap.get("/LIST_MEAL[0]/DESCRIPTION"));
        assertEquals(cd1.getCode(), dMap.get("/LIST_MEAL[0]/MEAL_CODE"));

        assertEquals(cd2.getName(), dMap.get("/LIST_MEAL[1]/DESCRIPTION"));
        assertEquals(cd2.getCode(), dMap.get("/LIST_MEAL[1]/MEAL_CODE"));
    }

    /**
     * Test building of a ticket segment data with some elements defined. 
     * 
     * @throws Exception if there is an unexpected error
     */
    public void testBuildWithSomeElements() throws Exception
    {
        String baggageAllowance = "BA";
        String fareBasis = "FB";
        String fareClass = "FC";
        
        m_Tsd.setBaggageAllowance(baggageAllowance);
        m_Tsd.setFareBasis(fareBasis);
        m_Tsd.setFareClass(fareClass);
        
        DataMap dMap = TicketSegmentDataDataMapBuilder.getInstanceOf().build(m_Tsd, null);

        // Fare basis is set above, but only baggage allowance and fare class are asserted.
        assertEquals(m_Tsd.getBaggageAllowance(),
                     dMap.get("BAGGAGE_ALLOWANCE")); 
        assertEquals(m_Tsd.getFareClass(),
                     dMap.get("FARE_CLASS"));
    }
    
    public void testBuildWithPreferredFares() throws Exception
    {
        String fareBasis = "BLOP/ECC7PR" ;
        m_Tsd.setFareBasis(fareBasis) ;
        
        // With only these three designators the builder is expected to report false for fare basis
        // BLOP/ECC7PR.
        DataList PFTDmockup = new DataList() ;
        PFTDmockup.add("ECC8PR") ;
        PFTDmockup.add("ECC7PR*") ;
        PFTDmockup.add("EC***") ;
        
        m_Tsd.setPreferredFaresTicketDesignators(PFTDmockup) ;
        
        DataMap dMap = TicketSegmentDataDataMapBuilder.getInstanceOf().build(m_Tsd, null) ;
        
        // PREFERRED_FARE is compared as the string "false", not as a Boolean.
        assertEquals("false", dMap.get("PREFERRED_FARE")) ;
        
        // The same list gets a fourth entry, is set again and the builder runs a second time, so
        // the switch to "true" depends on EC**** alone.
        PFTDmockup.add("EC****") ;
        m_Tsd.setPreferredFaresTicketDesignators(PFTDmockup) ;
        dMap = TicketSegmentDataDataMapBuilder.getInstanceOf().build(m_Tsd, null) ;
        
        assertEquals("true", dMap.get("PREFERRED_FARE")) ;
    }
    
    public void testTicketDesignator() {
    	
    }
}
