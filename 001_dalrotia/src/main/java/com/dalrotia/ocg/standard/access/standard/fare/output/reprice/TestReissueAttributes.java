package com.dalrotia.ocg.standard.access.standard.fare.output.reprice;

import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * TestCase for ReissueAttributes.
 *
 */
public class TestReissueAttributes extends ExtendedTestCase {
    
    /**
     * test getPenaltyTaxCode() method shall return a non null value.
     * @throws Exception the exception
     */
    public void testGetPenaltyAmount() throws Exception {
        ReissueAttributes cut = new ReissueAttributes();
        DataMap dmReissueAttr = TestDataUtils.loadReissueAttributes();
        // The penalty and no-show tax codes are read from separate entries of the same attributes
        // map.
        cut.init(dmReissueAttr);
        assertEquals("CT", cut.getPenaltyTaxCode());
    }
    
    /**
     * test getNoShowTaxCode() method shall return a non null value.
     * @throws Exception the exception
     */
    public void testGetNoShowFeeAmount() throws Exception {
        ReissueAttributes cut = new ReissueAttributes();
        DataMap dmReissueAttr = TestDataUtils.loadReissueAttributes();
        cut.init(dmReissueAttr);
        assertEquals("NS", cut.getNoShowTaxCode());
    }

    
    /**
     * test getNoShowTaxCode() method shall return null when no no show tax is in the data.
     * @throws Exception the exception
     */
    public void testGetNoShowFeeNullAmount() throws Exception {
        ReissueAttributes cut = new ReissueAttributes();
        // With no no-show tax entry in the fixture, this getter must return null while the penalty
        // code stays readable.
        DataMap dmReissueAttr = TestDataUtils.loadReissueAttributesNoNoShow();
        cut.init(dmReissueAttr);
        assertNull(cut.getNoShowTaxCode());
    }

  
}
