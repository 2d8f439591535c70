/*
 * A base test case for fare tests, adding one helper that returns the tax-exclusive miles
 * quantity, or 0 when the miles or that amount is null.
 */
package com.dalrotia.ocg.standard.business.farecommon.util;

import com.dalrotia.ocg.standard.business.farecommon.entity.Miles;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;

public class ExtendedTestcaseFareUtil extends ExtendedTestCase
{
    public ExtendedTestcaseFareUtil(final String testname)
    {
        super (testname);
    }
    
    protected static int getMilesCost(final Miles miles)
    {
        if (miles != null && miles.getMilesTaxExclusive() != null)
        {
            return miles.getMilesTaxExclusive().getQuantity();
        }
        return 0;
    }
}
