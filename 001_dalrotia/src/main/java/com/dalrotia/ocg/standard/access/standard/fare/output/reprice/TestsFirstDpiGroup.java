/*
 * Checks that FirstDpiGroup, filled by init from a sample DataMap, reports its penalty and no-show
 * fee amounts as decimal strings such as "36.00".
 */
package com.dalrotia.ocg.standard.access.standard.fare.output.reprice;

import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Tests for FirstDpiGroup.
 */
public class TestsFirstDpiGroup extends ExtendedTestCase {


    public void testGetPenaltyAmount() throws Exception{
    	FirstDpiGroup group = new FirstDpiGroup();
    	DataMap dmFirstDpi = TestDataUtils.loadFirstDpiGroup();
    	
    	group.init(dmFirstDpi);
    	assertEquals("36.00",group.getPenaltyAmount());
    }

    public void testGetNoShowFeeAmount() throws Exception{
    	FirstDpiGroup group = new FirstDpiGroup();
    	DataMap dmFirstDpi = TestDataUtils.loadFirstDpiGroup();
    	
    	group.init(dmFirstDpi);
    	assertEquals("54321.12",group.getNoShowFeeAmount());
    }

    public void testGetNoShowFeeNullAmount() throws Exception{
    	FirstDpiGroup group = new FirstDpiGroup();
    	DataMap dmFirstDpi = TestDataUtils.loadFirstDpiGroupNoNoShow();
    	
    	group.init(dmFirstDpi);
    	// When the sample lacks the no-show entry, the amount is expected to be null rather than
    	// zero or an empty string.
    	assertNull(group.getNoShowFeeAmount());
    }
}
