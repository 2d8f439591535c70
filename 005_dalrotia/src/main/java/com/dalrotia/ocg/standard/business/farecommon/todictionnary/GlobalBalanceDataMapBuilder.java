package com.dalrotia.ocg.standard.business.farecommon.todictionnary;

import com.dalrotia.ocg.standard.business.fare.util.FareUtil;
import com.dalrotia.ocg.standard.business.farecommon.entity.AbstractBalance;
import com.dalrotia.ocg.standard.business.farecommon.entity.GlobalBalance;
import com.dalrotia.ocg.standard.util.CurrencyFormat;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Builder of the DataMap representation of a GlobalBalance object. This class
 * is a DataMapBuilderInterface implementation
 * 
 */
public class GlobalBalanceDataMapBuilder extends CommonBalanceDataMapBuilder {

    /**
     * The instance of this singleton
     */
    private final static GlobalBalanceDataMapBuilder m_instance = new GlobalBalanceDataMapBuilder();

    /**
     * Protected constructor to ensure this is a singleton
     */
    protected GlobalBalanceDataMapBuilder() {
        // nothing specific to do here
    }

    /**
     * Fetches the only instance of this singleton
     * 
     * @return the only instance of this singleton
     */
    public static GlobalBalanceDataMapBuilder getInstanceOf() {
        return m_instance;
    }

    /**
     * {@inheritDoc}
     * 
     * @see CommonBalanceDataMapBuilder#build(AbstractBalance,
     *      DataMapBuilderContext)
     * @param globalBalance
     *            the global balance to wrap in a data map
     * @param dmbContext
     *            the context used during build process
     * @return the DataMap holding the globalBalance object
     */
    @Override
    public DataMap build(AbstractBalance globalBalance,
            DataMapBuilderContext dmbContext) {
        // The common balance fields come from the base builder first, and the retained fields
        // below are added to that same map.
        final DataMap theBalance = super.build(globalBalance, dmbContext);
        final CurrencyFormat doubleFormat = dmbContext.getCurrencyFormat();
        // Only GlobalBalance is accepted. With assertions disabled, any other AbstractBalance
        // subtype fails at the cast below with a ClassCastException.
        assert (globalBalance instanceof GlobalBalance);

        // -1 means that no retained fee is set
        final float retainedFee = ((GlobalBalance) globalBalance)
                .getRetainedFee();
        // This is an exact comparison with the -1 sentinel, so any other value, including 0,
        // produces FEE_RETAINED.
        if (retainedFee != -1) {
            FareUtil.putDoubleInDataMap(theBalance,
                    "FEE_RETAINED",
                    new Double(doubleFormat.format(new Double(retainedFee))));
        }

        final Float retainedAmount = globalBalance.getRetainedAmount();

        // Sets the total retained amount
        if (retainedAmount != null) {
            // An unset fee counts as 0 in the total. For example, amount 100.5 with fee 20 gives
            // TOTAL_RETAINED 120.5, and with no fee it gives 100.5.
            final float appliedFee = (retainedFee != -1) ? retainedFee : 0;
            FareUtil.putDoubleInDataMap(theBalance,
                    "TOTAL_RETAINED",
                    Double.valueOf(doubleFormat.format(Double
                            .valueOf(retainedAmount.floatValue() + appliedFee))));
        }

        return theBalance;
    }
}
