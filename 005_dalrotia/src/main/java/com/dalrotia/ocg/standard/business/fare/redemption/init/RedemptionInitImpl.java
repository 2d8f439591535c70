/*
 * Fills one Redemption entity from a single redemption entry map. The type code and the subtype
 * are read from REDEMPTION, with the subtype resolved through the context's decode cache. The
 * amount is read from TRIP_PRICE. Each part is set only when its data is present.
 */
package com.dalrotia.ocg.standard.business.fare.redemption.init;

import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.entity.Amount;
import com.dalrotia.ocg.standard.business.farecommon.entity.CodeDescriptor;
import com.dalrotia.ocg.standard.business.farecommon.entity.Redemption;
import com.dalrotia.ocg.standard.business.farecommon.init.AmountInitImpl;
import com.dalrotia.ocg.standard.business.farecommon.init.InitInterface;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.Log;

public class RedemptionInitImpl implements InitInterface<Redemption>
{
    /**
     * One entry of LIST_REDEMPTION, read for the REDEMPTION and TRIP_PRICE keys.
     */
    private DataMap m_input;

    public RedemptionInitImpl(DataMap redemptionDataMap)
    {
        m_input = redemptionDataMap;
    }

    @Override
    public void init(FareContext fareContext, Redemption redemption) throws FareBaseException
    {
        Log.info(this, "init(FareContext fareContext, Entity redemptionEntity)");
        Integer redemptionTypeCode = null;
        String redemptionSubTypeCode = null;
        DataMap redemptionDataMap = m_input.getDataMap("REDEMPTION");
        // A missing or empty REDEMPTION skips type and subtype, but the amount below is still
        // read.
        if (redemptionDataMap != null && !redemptionDataMap.isEmpty())
        {
            DataMap redemptionType = redemptionDataMap.getDataMap("TYPE");
            if (redemptionType != null)
            {
                redemptionTypeCode = redemptionType.getInteger("CODE");
            }
            DataMap redemptionSubType = redemptionDataMap.getDataMap("SUBTYPE");
            if (redemptionSubType != null)
            {
                redemptionSubTypeCode = redemptionSubType.getString("CODE");
            }
            // Each value is set only when its CODE was found, so an absent TYPE or SUBTYPE leaves
            // the entity's current value unchanged.
            if (redemptionTypeCode != null)
            {
                redemption.setRedemptionType(redemptionTypeCode);
            }
            if (redemptionSubTypeCode != null)
            {
                // The raw subtype code is turned into a code descriptor through the fare context's
                // decode cache before it is stored.
                CodeDescriptor redemptionSubTypeCD = fareContext.getDecodeCache().getRedemptionSubType(redemptionSubTypeCode);
                redemption.setRedemptionSubTypeAttribute(redemptionSubTypeCD);
            }
        }
        // Amount
        DataMap tripPriceDataMap = m_input.getDataMap("TRIP_PRICE");
        // Without TRIP_PRICE, no Amount is created and the redemption's amount is left unset.
        if (tripPriceDataMap != null)
        {
            InitInterface<Amount> amountInitImpl = new AmountInitImpl(tripPriceDataMap);
            Amount redemptionAmount = new Amount();
            redemptionAmount.init(amountInitImpl, fareContext);
            redemption.setAmount(redemptionAmount);
        }
    }
}
