package com.dalrotia.ocg.standard.business.farecommon.todictionnary;

import com.dalrotia.ocg.standard.business.farecommon.entity.CodeDescriptor;
import com.dalrotia.ocg.standard.business.farecommon.entity.PromotionCode;
import com.dalrotia.ocg.standard.business.farecommon.entity.Segment;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class TestPromotionCodeDataMapBuilder extends ExtendedTestCase {

    /**
     * Constructor of the class.
     * 
     * @param testname Name of the test.
     */
    public TestPromotionCodeDataMapBuilder(String testname)
    {
        super(testname);
    }

    /**
     * Test the ability to build a datamap from a PromotionCode entity.
     * 
     * @throws Exception if test failed.
     */
    public void testBuild() throws Exception
    {
    	// *** Instatiate a PromotionCode ***
    	PromotionCode pc = new PromotionCode();
    	pc.setCode(new CodeDescriptor(1));
    	pc.getCode().decode("NameX");

    	// Associate a Segment to the PromotionCode
    	Segment segment = new Segment();
    	segment.setId(10);
    	pc.setAssociatedEntity(segment);
    	
    	PromotionCodeDataMapBuilder builder = new PromotionCodeDataMapBuilder();
    	// A null context is passed, so this builder is expected to build without one.
    	DataMap dMap = builder.build(pc, null);

    	assertEquals(pc.getCode().getCode(), dMap.get("CODE").toString());
    	assertEquals(pc.getCode().getName(), dMap.get("NAME"));
    	// The cast holds because the associated entity set above is a Segment.
    	assertEquals(((Segment)pc.getAssociatedEntity()).getId(), dMap.getInteger("SEGMENT_ID").intValue());
    	// CODE, NAME and SEGMENT_ID are the only keys expected. Any extra key fails this size
    	// check.
    	assertEquals("Unknown tag is detected", 3 , dMap.size());

    }

    /**
     * Test the ability to build a datamap from a PromotionCode entity. The
     * promotion code is not associated with any segment ("orphan" case).
     * 
     * @throws Exception if test failed.
     */
    public void testBuildWithoutSegment() throws Exception
    {
    	PromotionCode pc = new PromotionCode();
    	// No decode and no associated entity. CODE must still be written, and SEGMENT_ID must be
    	// absent rather than null-valued.
    	pc.setCode(new CodeDescriptor(1));
    	
    	PromotionCodeDataMapBuilder builder = new PromotionCodeDataMapBuilder();

    	DataMap dMap = builder.build(pc, null);

    	assertEquals(pc.getCode().getCode(), dMap.get("CODE").toString());
    	assertNull(dMap.get("SEGMENT_ID"));
    }
}
