/*
 * Tests ExpectedRebookingAmounts.AbstractBalanceHelper, which it can reach because the test is in
 * the same package. It loads three XML resources into DataMaps: one with some null fields, one
 * with all fields empty and one with all fields filled. It converts each DataMap to a balance and
 * compares every field with checkBalance.
 */
package com.dalrotia.ocg.standard.business.fare.rebooking.util;

import com.dalrotia.ocg.standard.business.farecommon.entity.AbstractBalance;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.xml.TransformationException;

import java.io.IOException;

/**
 * The Class TestAbstractBalanceHelper.
 */
public class TestAbstractBalanceHelper extends ExtendedTestCase {

    /* (non-Javadoc)
     * @see com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase#ExtendedTestCase(java.lang.String)
     */
    public TestAbstractBalanceHelper(String arg0) {
        super(arg0);
    }

    /**
     * Test case to test the getAbstractBalance() method.
     */
    public void testGetAbstractBalance() {
        // For the null-field file the test expects action -1, amount 0, retained amount 0, tax 0
        // and a null status.
        DataMap dmIn = getDataMapFromFile("TestExtendedRebookinAmounts_someNullFields.xml");

        assertNotNull(dmIn);
        ExpectedRebookingAmounts.AbstractBalanceHelper balanceHelper = new ExpectedRebookingAmounts.AbstractBalanceHelper(dmIn);
        AbstractBalance abstractBalance = balanceHelper.getAbstractBalance();

        checkBalance(abstractBalance, -1, 0f, 0f, null, 0f);

        dmIn = getDataMapFromFile("TestExtendedRebookinAmounts_allEmptyFields.xml");

        assertNotNull(dmIn);
        balanceHelper = new ExpectedRebookingAmounts.AbstractBalanceHelper(dmIn);
        abstractBalance = balanceHelper.getAbstractBalance();

        // An empty BALANCE_STATUS is copied as it stands, so the status is expected to be an empty
        // string, not null.
        checkBalance(abstractBalance, -1, 0f, 0f, "", 0f);

        dmIn = getDataMapFromFile("TestExtendedRebookinAmounts_allFieldsPresent.xml");

        assertNotNull(dmIn);
        balanceHelper = new ExpectedRebookingAmounts.AbstractBalanceHelper(dmIn);
        abstractBalance = balanceHelper.getAbstractBalance();

        // The fully filled file gives action 1, amount 100, retained amount 200, status S and tax
        // 10.
        checkBalance(abstractBalance, 1, 100f, 200f, "S", 10f);
    }

    /**
     * Test the AbstractBalance.
     *
     * @param abstractBalance the abstract balance
     * @param action the action
     * @param amount the amount
     * @param retainedAmount the retained amount
     * @param balanceStatus the balance status
     * @param tax the tax
     */
    private void checkBalance(AbstractBalance abstractBalance, int action, float amount, Float retainedAmount, String balanceStatus, float tax) {
        assertNotNull(abstractBalance);

        assertEquals("ACTION", action, abstractBalance.getAction());
        // Float amounts are compared with a tolerance of 0.01.
        assertEquals("AMOUNT", amount, abstractBalance.getAmount(), 0.01);
        
        // A null expected retained amount means the balance must have none; each call in this test
        // passes a value.
        if (null != retainedAmount) {
            assertEquals("RETAINED_AMOUNT", retainedAmount.floatValue(), abstractBalance.getRetainedAmount().floatValue(), 0.01);
        }
        else {
            assertNull("RETAINED_AMOUNT", abstractBalance.getRetainedAmount());
        }
        
        assertEquals("BALANCE_STATUS", balanceStatus, abstractBalance.getBalanceStatus());

        // When the balance has no tax, the expected tax must be 0 within 0.01.
        if (abstractBalance.getTax() != null) {
            assertEquals("TAX", tax, abstractBalance.getTax().floatValue(), 0.01);
        }
        else {
            assertEquals("TAX", tax, 0.0, 0.01);
        }
    }

    /**
     * Return the DataMap for an xml resource file.
     * 
     * @param xmlFileName
     *            The file name
     * 
     * @return the data map from test input file
     */
    private DataMap getDataMapFromFile(String xmlFileName) {
        DataMap dmIn = null;
        try {
            dmIn = readDataMapFromXmlPackageFile(xmlFileName);
        }
        catch (IOException e) {
            // Read failures become test failures, so the null return is only reached if reading
            // the file succeeds.
            fail(e.getMessage());
        }
        catch (TransformationException e) {
            fail(e.getMessage());
        }
        return dmIn;
    }
}
