package com.dalrotia.ocg.standard.business.fare.servicefee;

import com.dalrotia.ocg.standard.business.common.servicefee.ServiceFee;
import com.dalrotia.ocg.standard.util.toolsManager.CachedCurrencyTools;

/**
 * Accumulates service fee amounts, converted to the primary currency, in three kinds: per
 * passenger, per PNR and per passenger segment. There is a balanced set and a separate
 * not-balanced set. A "got" flag becomes true once any fee of its kind has been added, even if
 * that fee is zero.
 */
public class Fees {

    /**
     * TRUE if a payment fee per passenger has been received
     */
    private boolean gotFeeByPax = false;

    /**
     * TRUE if a payment fee per PNR has been received
     */
    private boolean gotFeeByPNR = false;

    /**
     * TRUE if a payment fee per passenger segment has been received
     */
    private boolean gotFeeByPaxSegment = false;

    /**
     * Holds a payment fee per passenger, or related to an amount
     */
    private float serviceFeeByPax = 0;

    /**
     * Holds a payment fee per PNR, or related to an amount
     */
    private float serviceFeeByPNR = 0;

    /**
     * Holds a payment fee per passenger segment, or related to an amount
     */
    private float serviceFeeByPaxSegment = 0;

    /**
     * Not Balanced Fee Management
     */
    /**
     * TRUE if a payment fee per passenger has been received
     */
    private boolean gotFeeByPaxNotBalanced = false;

    /**
     * TRUE if a payment fee per passenger segment has been received
     */
    private boolean gotFeeByPaxSegmentNotBalanced = false;

    /**
     * TRUE if a payment fee per PNR has been received
     */
    private boolean gotFeeByPNRNotBalanced = false;

    /**
     * Holds a payment fee per passenger, or related to an amount
     */
    private float serviceFeeByPaxNotBalanced = 0;

    /**
     * Holds a payment fee per passenger segment, or related to an amount
     */
    private float serviceFeeByPaxSegmentNotBalanced = 0;

    /**
     * Holds a payment fee per PNR, or related to an amount
     */
    private float serviceFeeByPNRNotBalanced = 0;

    /**
     * Values returned by getFeeIndex to choose the bucket a fee is added to. PNR is also the
     * fallback index.
     */
    protected static final int DESCRIPTOR_FEE_OCCURENCE_PNR = 0;

    protected static final int DESCRIPTOR_FEE_OCCURENCE_PAX = 1;

    protected static final int DESCRIPTOR_FEE_OCCURENCE_PAX_SEGMENT = 2;

    public Fees(boolean p_getPax, boolean p_getPaxSegment, boolean p_getPNR,
            float p_servicefeesPax, float p_servicefeesPaxSegment,
            float p_servicefeesPNR) {
        gotFeeByPax = p_getPax;
        gotFeeByPaxSegment = p_getPaxSegment;
        gotFeeByPNR = p_getPNR;
        serviceFeeByPax = p_servicefeesPax;
        serviceFeeByPaxSegment = p_servicefeesPaxSegment;
        serviceFeeByPNR = p_servicefeesPNR;
    }

    /**
     * Balanced passenger-segment fees start unset at 0. The not-balanced passenger-segment flag
     * and amount keep their defaults, false and 0, until a fee is added.
     */
    public Fees(boolean p_getPax, boolean p_getPNR, float p_servicefeesPax,
            float p_servicefeesPNR,
            boolean p_getPaxNotBal, boolean p_getPNRNotBal,
            float p_servicefeesPaxNotBal,
            float p_servicefeesPNRNotBal) {
        this(p_getPax, false, p_getPNR, p_servicefeesPax, 0, p_servicefeesPNR);
        gotFeeByPaxNotBalanced = p_getPaxNotBal;
        gotFeeByPNRNotBalanced = p_getPNRNotBal;
        serviceFeeByPaxNotBalanced = p_servicefeesPaxNotBal;
        serviceFeeByPNRNotBalanced = p_servicefeesPNRNotBal;
    }

    /**
     * Adds the converted amount of serviceFee to the balanced bucket chosen by getFeeIndex.
     * Repeated calls sum, e.g. two per-passenger fees of 5 and 7.5 give 12.5. The sum is done in
     * double and narrowed back to float. The default branch is never taken, because getFeeIndex
     * only returns the three handled indexes.
     */
    public void calculateServiceFeeAmount(String primaryCurrency, ServiceFee serviceFee,
            CachedCurrencyTools currencyTools) {
        switch (getFeeIndex(serviceFee)) {
        case DESCRIPTOR_FEE_OCCURENCE_PAX:

            serviceFeeByPax =  (float) (serviceFeeByPax + getServiceFeeAmount(serviceFee, primaryCurrency, currencyTools));
            gotFeeByPax = true;
            break;
        case DESCRIPTOR_FEE_OCCURENCE_PNR:
            serviceFeeByPNR = (float) (serviceFeeByPNR +  getServiceFeeAmount(serviceFee, primaryCurrency, currencyTools));
            gotFeeByPNR = true;
            break;
        case DESCRIPTOR_FEE_OCCURENCE_PAX_SEGMENT:
            serviceFeeByPaxSegment = (float) (serviceFeeByPaxSegment + getServiceFeeAmount(serviceFee, primaryCurrency, currencyTools));
            gotFeeByPaxSegment = true;
            break;
        default:
            break;
        }
    }

    /**
     * Same as calculateServiceFeeAmount, but only the not-balanced fields change. The balanced
     * amounts and flags are left untouched.
     */
    public void calculateServiceFeeAmountNotBalanced(String primaryCurrency, ServiceFee serviceFee,
            CachedCurrencyTools currencyTools) {
        switch (getFeeIndex(serviceFee)) {
        case DESCRIPTOR_FEE_OCCURENCE_PAX:

            serviceFeeByPaxNotBalanced = (float) (serviceFeeByPaxNotBalanced + getServiceFeeAmount(serviceFee, primaryCurrency, currencyTools));
            gotFeeByPaxNotBalanced = true;
            break;
        case DESCRIPTOR_FEE_OCCURENCE_PNR:
            serviceFeeByPNRNotBalanced = (float) (serviceFeeByPNRNotBalanced + getServiceFeeAmount(serviceFee, primaryCurrency, currencyTools));
            gotFeeByPNRNotBalanced = true;
            break;
        case DESCRIPTOR_FEE_OCCURENCE_PAX_SEGMENT:
            serviceFeeByPaxSegmentNotBalanced = (float) (serviceFeeByPaxSegmentNotBalanced + getServiceFeeAmount(serviceFee, primaryCurrency, currencyTools));
            gotFeeByPaxSegmentNotBalanced = true;
            break;
        default:
            break;
        }
    }

    public boolean getGotFeeByPax() {
        return gotFeeByPax;
    }

    /**
     * @return Returns the gotFeeByPaxSegment.
     */
    public boolean getGotFeeByPaxSegment() {
        return gotFeeByPaxSegment;
    }

    /**
     * @return Returns the gotFeeByPNR.
     */
    public boolean getGotFeeByPNR() {
        return gotFeeByPNR;
    }

    /**
     * @return Returns the serviceFeeByPax.
     */
    public float getServiceFeeByPax() {
        return serviceFeeByPax;
    }

    /**
     * @return Returns the serviceFeeByPaxSegment.
     */
    public float getServiceFeeByPaxSegment() {
        return serviceFeeByPaxSegment;
    }

    /**
     * @return Returns the serviceFeeByPNR.
     */
    public float getServiceFeeByPNR() {
        return serviceFeeByPNR;
    }

    /**
     * Retrieves the fee index from the kind of the provided Service Fee.
     * Index 0 means per PNR, 1 per passenger and 2 per passenger segment.
     * 
     * @param p_serviceFee the service fee to get the index for.
     * @return the fee index of the provided service fee.
     */
    protected int getFeeIndex(ServiceFee p_serviceFee) {
        // A fee flagged as none of the three kinds is counted per PNR. The passenger check runs
        // first and then the segment check, so a fee flagged as several kinds goes to the first
        // match.
        int __toReturn = DESCRIPTOR_FEE_OCCURENCE_PNR;
        if (p_serviceFee.isPaxServiceFee()) {
            __toReturn = DESCRIPTOR_FEE_OCCURENCE_PAX;
        } else if (p_serviceFee.isPaxSegmentServiceFee()) {
            __toReturn = DESCRIPTOR_FEE_OCCURENCE_PAX_SEGMENT;
        } else if (p_serviceFee.isPNRServiceFee()) {
            __toReturn = DESCRIPTOR_FEE_OCCURENCE_PNR;
        }
        return __toReturn;
    }

    /**
     * Retrieves the service fee amount of the provided service fee, in the
     * primary currency.
     * 
     * @param p_serviceFee the service fee to retrieve the amount from.
     * @return the service fee amount.
     */
    protected double getServiceFeeAmount(ServiceFee p_serviceFee, String primaryCurrency, CachedCurrencyTools currencyTools) {
        // A null fee currency is taken as already being in the primary currency. The comparison
        // ignores case, so "usd" against "USD" is not converted. The float result of the
        // conversion is widened to double on return.
        double __feeAmount;
        String serviceFeeCurrency = p_serviceFee.getCurrency();
        float baseAmount = p_serviceFee.getBaseAmount();

        // Convert into the primary currency when the currencies differ
        if (serviceFeeCurrency != null && !serviceFeeCurrency.equalsIgnoreCase(primaryCurrency)) {
            baseAmount = currencyTools.convertAmount(
                    serviceFeeCurrency,
                    primaryCurrency,
                    baseAmount);
        }
        __feeAmount = baseAmount;

        return __feeAmount;
    }

    public boolean getGotFeeByPaxNotBalanced() {
        return gotFeeByPaxNotBalanced;
    }

    public boolean getGotFeeByPaxSegmentNotBalanced() {
        return gotFeeByPaxSegmentNotBalanced;
    }

    public boolean getGotFeeByPNRNotBalanced() {
        return gotFeeByPNRNotBalanced;
    }

    public float getServiceFeeByPaxNotBalanced() {
        return serviceFeeByPaxNotBalanced;
    }

    public float getServiceFeeByPaxSegmentNotBalanced() {
        return serviceFeeByPaxSegmentNotBalanced;
    }

    public float getServiceFeeByPNRNotBalanced() {
        return serviceFeeByPNRNotBalanced;
    }

}
