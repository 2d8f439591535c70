package com.dalrotia.ocg.standard.business.flexpricer.datacheck;

import com.dalrotia.ocg.standard.business.flexpricer.FlexPricerMessages;
import com.dalrotia.ocg.standard.business.flexpricer.context.FlexPricerContext;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Return date check
 * 
 */
public class ReturnDateCheck extends DateSequenceCheck {

    /**
     * constructor of the check
     * 
     * @param input
     *            <code>DataMap</code> which is the input
     * @param ctx
     *            the flex pricer context
     */
    public ReturnDateCheck(final DataMap input, final FlexPricerContext ctx) {
        // The arguments are positional and their meaning belongs to DateSequenceCheck. Reordering
        // the numeric codes or the two site parameter names swaps their roles.
        super(10035,
                10036,
                10037,
                10000,
                FlexPricerMessages.WARNING_SHIFTED_CALENDAR,
                "SITE_MIN_AVAIL_DATE_SPAN",
                "SITE_MAX_AIR_DATE_SPAN",
                input, ctx);
    }

}
