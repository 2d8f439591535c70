/*
 * Checks that a fee added with amount 12.5 and count 3 keeps its amount.
 */
package com.dalrotia.ocg.standard.objectmodel.farecommon.farecache;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TestPricedItem {

    @Test
    public void testAddFeeKeepsAmount() {
        PricedItem item = new PricedItem();
        item.addFee(Float.valueOf(12.5f), 3);

        // A delta of 0 demands the exact stored float.
        assertEquals(12.5f, item.getFirstFee().getFirstValue().getFloatValue(), 0f);
    }
}
