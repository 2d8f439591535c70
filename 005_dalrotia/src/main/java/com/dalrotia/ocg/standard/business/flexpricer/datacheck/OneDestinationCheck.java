package com.dalrotia.ocg.standard.business.flexpricer.datacheck;

import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.flexpricer.context.FlexPricerContext;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * OCG FARE FrameWork.
 * <p/>
 * This object derives from {@link DestinationCheck}, and adds a control on the
 * inclusion locations of the first destination.
 */
public class OneDestinationCheck extends DestinationCheck {

    /**
     * Create the check object and return it.
     *
     * @param dlDiscountCardUsed
     *         the Discount card used
     * @param input
     *         the datamap containing information concerning the itinerary
     *         to be validated
     * @param ctx
     *         the current request flex pricer context
     */
    public OneDestinationCheck(final DataList dlDiscountCardUsed, final DataMap input, final FlexPricerContext ctx) {
        // The connection check is built from the first destination only, and only when its
        // LIST_INCLUDE_CONNECTION exists. So the null-list failure of
        // ListIncludeExcludeConnectionCheck is never reached from here.
        super(dlDiscountCardUsed, false);

        // Also add a check for connection
        if (input != null) {

            //extract the extension defining the routing
            final DataList destinationList = input.getAsDataList("LIST_DESTINATION");

            if (destinationList != null) {

                // getLocation
                final DataMap onwardDest = destinationList.getDataMapAt(0);

                // Add conncetion check
                final DataList listInclusion = onwardDest.getDataList("LIST_INCLUDE_CONNECTION");
                if (listInclusion != null) {
                    addCheck(new ListIncludeExcludeConnectionCheck(listInclusion));
                }
            }
        }
    }

    /**
     * @see com.dalrotia.ocg.framework.datacheck.DataListCheck#doCheck(com.dalrotia.ocg.util.dictionary.DataList, int,
     *      com.dalrotia.ocg.framework.error.ErrorList, com.dalrotia.ocg.framework.sitecontext.SiteContext,
     *      com.dalrotia.ocg.util.dictionary.DataMap)
     */
    @Override
    public boolean doCheck(final DataList dataList, final int position, final ErrorList errorList, final SiteContext ctx,
                           final DataMap outputDataMap) {

        // Every other position passes unchecked. The inherited checks and the connection check run
        // once, against the first destination, whose bounds are compared with its own connection
        // points.
        if (position != 0) {
            // Only the first destination is checked here
            return true;
        }

        return super.doCheck(dataList, position, errorList, ctx, outputDataMap);
    }
}
