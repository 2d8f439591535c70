package com.dalrotia.ocg.standard.business.flexpricer.datacheck;

import com.dalrotia.ocg.framework.datacheck.ContextualDataChecking;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.flexpricer.context.FlexPricerContext;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * @see com.dalrotia.ocg.standard.business.flexpricer.datacheck.DestinationCheck
 * 
 */
public class ReturnDestinationCheck extends DestinationCheck implements ContextualDataChecking {
    /**
     * Default constructor
     * 
     * @param dlDiscountCardsUsed
     *            <code>DataList</code> which is the discount card to check
     * @param input
     *            <code>DataMap</code> which is the input
     * @param ctx
     *            the flex pricer context
     */
    public ReturnDestinationCheck(final DataList dlDiscountCardsUsed,
        final DataMap input, final FlexPricerContext ctx) {
        // The return date check is always registered, even when input is null; only the connection
        // check depends on the input content.
        super(dlDiscountCardsUsed, true);
        addCheck(new ReturnDateCheck(input, ctx));
        if (input != null) {
            // Index 1 of LIST_DESTINATION is the return bound. With fewer than two bounds, or
            // without an inclusion list, no connection check is added.
            DataList destinationList = input.getAsDataList("LIST_DESTINATION");
            // the connection inclusion list of the return bound, if any
            if (destinationList != null && destinationList.size() > 1) {
                DataMap returnDest = destinationList.getDataMapAt(1);
                DataList listInclusion = returnDest.getDataList("LIST_INCLUDE_CONNECTION");
                if (listInclusion != null) {
                    addCheck(new ListIncludeExcludeConnectionCheck(listInclusion));
                }
            }
        }
    }

    /**
     * Execute the data check
     * 
     * @see com.dalrotia.ocg.framework.datacheck.ContextualDataChecking#doCheck(com.dalrotia.ocg.util.dictionary.DataList,
     *      int, com.dalrotia.ocg.framework.error.ErrorList,
     *      com.dalrotia.ocg.framework.sitecontext.SiteContext,
     *      com.dalrotia.ocg.util.dictionary.DataMap)
     */
    public boolean doCheck(final DataList dataList, final int position,
        final ErrorList errorList, final SiteContext ctx, final DataMap outputDataMap) {
        // This check applies only to the element at position 1. Every other position passes
        // without adding an error.
        if (position != 1) {
            return true;
        }
        return super.doCheck(dataList, position, errorList, ctx, outputDataMap);
    }

}
