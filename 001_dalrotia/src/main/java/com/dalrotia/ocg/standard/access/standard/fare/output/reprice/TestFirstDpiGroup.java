package com.dalrotia.ocg.standard.access.standard.fare.output.reprice;

import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * TestCase for FirstDpiGroup.
 *
 */
public class TestFirstDpiGroup extends ExtendedTestCase {
    
    /**
     * test getPenaltyAmount() method shall return a non null value.
     * @throws Exception the exception
     */
    public void testGetPenaltyAmount() throws Exception {
        FirstDpiGroup cut = new FirstDpiGroup();
        DataMap dmFirstDpi = TestDataUtils.loadFirstDpiGroup();
        // Amounts are compared as strings, so the fixture's formatting, two decimals as in
        // "36.00", is part of the expected value.
        cut.init(dmFirstDpi);
        assertEquals("36.00", cut.getPenaltyAmount());
    }
    
    /**
     * test getNoShowFeeAmount() method shall return a non null value.
     * @throws Exception the exception
     */
    public void testGetNoShowFeeAmount() throws Exception {
        FirstDpiGroup cut = new FirstDpiGroup();
        DataMap dmFirstDpi = TestDataUtils.loadFirstDpiGroup();
        cut.init(dmFirstDpi);
        assertEquals("54321.12", cut.getNoShowFeeAmount());
    }

    
    /**
     * test getNoShowFeeAmount() method shall return null when no no show fee is in the data.
     * @throws Exception the exception
     */
    public void testGetNoShowFeeNullAmount() throws Exception {
        FirstDpiGroup cut = new FirstDpiGroup();
        // This fixture has no no-show fee entry. The getter must then return null, not a default
        // amount.
        DataMap dmFirstDpi = TestDataUtils.loadFirstDpiGroupNoNoShow();
        cut.init(dmFirstDpi);
        assertNull(cut.getNoShowFeeAmount());
    }

  
}
