/*
 * Extends the service fee price contract with a trip plan's totals: the amount, the amount without
 * tax, the tax, the total, a settable non-refundable amount and a calculated total fee amount,
 * along with tax helpers. It also holds several price-with-tax sub-helpers, for rebooking and
 * no-show fees and for rebook, collect and refund balances. Most of these sub-helpers have their
 * own getter and setter pair.
 */
package com.dalrotia.ocg.standard.business.tripplan.helper.common;

import com.dalrotia.ocg.standard.business.tripplan.helper.servicefee.IServiceFeePriceHelper;

public interface ITripPlanPriceHelper extends IServiceFeePriceHelper {
    ITaxHelper[] getListITaxHelper();

    void addTaxHelper(ITaxHelper taxHelper);

    void setRebookFeeHelper(IRebookingFeeHelper totalRebookFeesHelper);

    IRebookingFeeHelper getRebookFeeHelper();

    void setRefundBalanceHelper(IRebookBalanceHelper totalRebookFeesHelper);

    IRebookBalanceHelper getTotalRebookBalanceHelper();

    void setTotalRebookBalanceHelper(IRebookBalanceHelper totalRebookBalanceHelper);

    IRebookBalanceHelper getCollectBalanceHelper();

    void setCollectBalanceHelper(IRebookBalanceHelper collectBalanceHelper);

    public Float getAmount();

    public Float getAmountWithoutTax();

    public Float getTax();

    public ICurrencyHelper getCurrencyHelper();

    public Float getTotalAmount();

    public Float getNonRefundableAmount();

    public void setNonRefundableAmount(Float nonRefundableAmount);

    public IRebookingFeeHelper getNoShowFeeHelper();

    public void setNoShowFeeHelper(IRebookingFeeHelper noShowFeeHelper);

    void removeListObFeeHelper();

    public Float calculateTotalFeeAmount();

}
