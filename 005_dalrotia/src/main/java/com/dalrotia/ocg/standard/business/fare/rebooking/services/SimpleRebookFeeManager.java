package com.dalrotia.ocg.standard.business.fare.rebooking.services;

import com.dalrotia.ocg.standard.business.farecommon.entity.Amount;
import com.dalrotia.ocg.standard.business.farecommon.entity.Balance;
import com.dalrotia.ocg.standard.business.farecommon.entity.GlobalBalance;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerInfo;

/**
 * Rebook fee manager for units and individual pricing where rebook does not
 * modify the unit.
 * 
 */
class SimpleRebookFeeManager
{

    /**
     * The casts throw ClassCastException unless the traveller's balance is a GlobalBalance and its
     * refund and collect balances are Balance instances.
     */
    void updateFee(TravellerInfo traveller)
    {
        updateFee(traveller.getRebookFee()
                        , (GlobalBalance) traveller.getBalance()
                        , (Balance) traveller.getRefundBalance()
                        , (Balance) traveller.getCollectBalance());
    }


    /**
     * Uses the amount's own rebook balance rather than a traveller balance.
     */
    void updateFee(Amount resultFee)
    {
        updateFee(resultFee.getRebookFee()
                        , (GlobalBalance) resultFee.getRebookBalance()
                        , (Balance) resultFee.getRefundBalance()
                        , (Balance) resultFee.getCollectBalance());

    }


    /**
     * Stores the rebook fee and the collect amount as retained values of the
     * rebook balance.
     * 
     * @param rebookFee
     * @param rebookBalance
     * @param gbalance
     * @param ctBalance
     */
    void updateFee(Amount rebookFee, GlobalBalance rebookBalance, Balance gbalance
                    , Balance ctBalance)
    {
        // A null fee leaves the balance unchanged. Otherwise rebookBalance and ctBalance must be
        // non-null.
        if (rebookFee != null)
        {
            rebookBalance.setRetainedFee(rebookFee.getAmount());
            rebookBalance.setRetainedAmount(ctBalance.getAmount());
        }
    }

}
