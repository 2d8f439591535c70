/*
 * Checks that TicketChangerConversionRateFiller.processIssueAmountBound, given an issue amount and
 * a tax, returns an Amount carrying both values.
 */
package com.dalrotia.ocg.standard.business.flexpricer.filler;

import com.dalrotia.ocg.standard.business.farecommon.decode.DecodeCache;
import com.dalrotia.ocg.standard.business.farecommon.entity.Amount;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;

public class TestTicketChangerConversionRateFiller extends ExtendedTestCase
{
    public void testProcessIssueAmountBound()
    {
    	DecodeCache cache = new DecodeCache();
        TicketChangerConversionRateFiller filler = new TicketChangerConversionRateFiller(cache);

        final double constIssueAmount = 101.25;
        final double constIssueTax = 80.25;

        Amount amount = filler.processIssueAmountBound(constIssueAmount, constIssueTax);

        // Both values are exactly representable as float, and the 0.05 tolerance accepts, for
        // example, 101.29 but not 101.31.
        assertEquals((float) constIssueAmount, amount.getAmount(), 0.05F);
        assertEquals((float) constIssueTax, amount.getTax(), 0.05F);
    }
}
