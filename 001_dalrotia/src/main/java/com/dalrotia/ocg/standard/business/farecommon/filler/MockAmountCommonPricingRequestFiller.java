/*
 * Stubs every amount, fee and discrepancy hook of AmountCommonPricingRequestFiller with a fixed
 * neutral answer that ignores the response. The boxed Double, BigDecimal and String hooks return
 * null, the primitive double amounts return 0, the agent-fee flag and the three discrepancy checks
 * return false, and mileage accrual returns -1. Code inherited from the parent therefore runs
 * without any figure taken from a TripListResponse.
 */
package com.dalrotia.ocg.standard.business.farecommon.filler;

import com.dalrotia.ocg.standard.business.farecommon.access.TripListResponse;
import com.dalrotia.ocg.standard.business.farecommon.entity.Amount;

import java.math.BigDecimal;

public class MockAmountCommonPricingRequestFiller extends AmountCommonPricingRequestFiller
{
    @Override
    protected Double getTravellerAmount(TripListResponse tripListResponse)
    {
        // The boxed Double return type lets these two hooks report null, which the primitive
        // double hooks below cannot do, so those return 0 instead.
        return null;
    }

    @Override
    protected Double getTravellerTax(TripListResponse tripListResponse)
    {
        return null;
    }

    @Override
    protected double getTravellerGST(TripListResponse tripListResponse)
    {
        return 0;
    }

    @Override
    protected double getTravellerUpgradeAmount(TripListResponse tripListResponse)
    {
        return 0;
    }

    @Override
    protected boolean hasTravellerTicketAgentFees(TripListResponse tripListResponse)
    {
        return false;
    }

    @Override
    protected double getTravellerTicketAgentFeeAmount(TripListResponse tripListResponse)
    {
        return 0;
    }

    @Override
    protected double getTravellerTicketServiceFeeAmount(TripListResponse tripListResponse)
    {
        return 0;
    }

    @Override
    protected String getTravellerTicketServiceFeeCurrency(TripListResponse tripListResponse)
    {
        return null;
    }

    @Override
    protected double getTravellerTicketCreditCardSurchargeAmount(TripListResponse tripListResponse)
    {
        return 0;
    }

    @Override
    protected String getTravellerTicketCreditCardSurchargeCurrency(TripListResponse tripListResponse)
    {
        return null;
    }

    /**
     * All three discrepancy checks answer false for any amount, so no discrepancy is ever
     * reported.
     */
    @Override
    protected boolean detectTaxDiscrepancy(Amount amount)
    {
        return false;
    }

    @Override
    protected boolean detectBaseFareDiscrepancy(Amount amount, TripListResponse tripListResponse)
    {
        return false;
    }

    @Override
    protected boolean detectAmountWithTaxesDiscrepancy(Amount amount,
            TripListResponse tripListResponse)
    {
        return false;
    }

    @Override
    protected Integer getMileageAccrualAmount(TripListResponse tripListResponse)
    {
        // Returns -1 rather than null, so callers always receive a non-null Integer.
        return -1;
    }

    @Override
    protected BigDecimal getTravellerNonDiscountedBaseFareAmount(TripListResponse tripListResponse)
    {
        return null;
    }

    @Override
    protected BigDecimal getTravellerPTCNonDiscountedAmount(TripListResponse tripListResponse)
    {
        return null;
    }
}
