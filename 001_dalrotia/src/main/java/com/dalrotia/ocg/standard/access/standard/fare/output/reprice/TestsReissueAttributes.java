/*
 * Checks that ReissueAttributes, filled by init from a sample DataMap, reports the tax codes for
 * the penalty and the no-show fee. It also checks that no code is reported when the sample has no
 * no-show data.
 */
package com.dalrotia.ocg.standard.access.standard.fare.output.reprice;

import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Tests for ReissueAttributes.
 */
public class TestsReissueAttributes extends ExtendedTestCase {

    /**
     * This test checks the penalty tax code CT and not an amount.
     */
    public void testGetPenaltyAmount() throws Exception{
    	ReissueAttributes attributes = new ReissueAttributes();
    	DataMap dmReissueAttr = TestDataUtils.loadReissueAttributes();
    	
    	attributes.init(dmReissueAttr);
    	assertEquals("CT",attributes.getPenaltyTaxCode());
    }

    public void testGetNoShowFeeAmount() throws Exception{
    	ReissueAttributes attributes = new ReissueAttributes();
    	DataMap dmReissueAttr = TestDataUtils.loadReissueAttributes();
    	
    	attributes.init(dmReissueAttr);
    	assertEquals("NS",attributes.getNoShowTaxCode());
    }
    
    public void testGetNoShowFeeNullAmount() throws Exception{
    	ReissueAttributes attributes = new ReissueAttributes();
    	DataMap dmReissueAttr = TestDataUtils.loadReissueAttributesNoNoShow();
    	
    	attributes.init(dmReissueAttr);
    	// A sample without the no-show data is expected to give a null tax code, not an empty one.
    	assertNull(attributes.getNoShowTaxCode());
    }
}
