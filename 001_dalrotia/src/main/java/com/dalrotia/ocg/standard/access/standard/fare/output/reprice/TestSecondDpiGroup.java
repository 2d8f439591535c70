/*
 * Checks SecondDpiGroup, which each test fills from a DataMap through init before reading any
 * getter. Each test builds a fresh group, loads a sample map from TestDataUtils and compares the
 * amounts the group reports as strings.
 */
package com.dalrotia.ocg.standard.access.standard.fare.output.reprice;

import com.dalrotia.ocg.util.dictionary.DataMap;

import org.junit.Assert;
import org.junit.Test;

public class TestSecondDpiGroup {

    @Test
    public void testGetIssueTotalAmount() throws Exception {
        SecondDpiGroup group = new SecondDpiGroup();
        DataMap dmSecondDpi = TestDataUtils.loadSecondDpiGroup();

        group.init(dmSecondDpi);

        Assert.assertEquals("139.32", group.getIssueTotalAmount());

    }

    @Test
    public void testGetIssueTotalAmountNoITO() throws Exception {
        SecondDpiGroup group = new SecondDpiGroup();
        DataMap dmSecondDpi = TestDataUtils.loadSecondDpiGroupNoITO();

        group.init(dmSecondDpi);

        // Without the ITO data the issue total is expected to be null, not an empty or zero
        // string.
        Assert.assertNull(group.getIssueTotalAmount());

    }

    @Test
    public void testGetReusableRefundableAmounts() throws Exception {
        SecondDpiGroup group = new SecondDpiGroup();
        DataMap dmSecondDpi = TestDataUtils.loadSecondDpiGroup();

        group.init(dmSecondDpi);

        // The same sample map that gives the issue total also gives these two amounts, so one
        // loaded map feeds all three getters.
        Assert.assertEquals("111.11", group.getReusableAmount());
        Assert.assertEquals("222.22", group.getRefundableAmount());

    }
}
