package com.dalrotia.ocg.standard.business.flexpricer.datacheck;

import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.flexpricer.FlexPricerMessages;
import com.dalrotia.ocg.standard.business.flexpricer.context.FlexPricerContext;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * OCG FARE FrameWork.
 * <p/>
 * This object derives from {@link DestinationCheck}, and adds some control on the
 * first destination: the date range and the inclusion locations.
 */
public class OnwardDestinationCheck extends DestinationCheck {

    /**
     * Create the check object and return it. The current parameters of the objects are: <li> A {@link DateRangeCheck} to verify the validity of the date
     * range in the calendar of the outbound dates<li> A {@link ListIncludeExcludeConnectionCheck} to verify that
     * number of connections points are allowed and valid.
     * <p>
     *
     * @param dlDiscountCardUsed
     *         the Discount card used
     * @param input
     *         the datamap containing information concerning the itinerary
     *         to be validated
     * @param ctx
     *         the current request flex pricer context
     */
    public OnwardDestinationCheck(final DataList dlDiscountCardUsed, final DataMap input, final FlexPricerContext ctx) {
        // The date range check is added whatever the input, even when input is null, and ahead of
        // the connection check.
        super(dlDiscountCardUsed, false);

        // Check the date range of the outbound dates
        addCheck(new DateRangeCheck(10030, 10031, 10032,
                FlexPricerMessages.WARNING_SHIFTED_CALENDAR, "SITE_MIN_AVAIL_DATE_SPAN",
                "SITE_MAX_AIR_DATE_SPAN", input, ctx));

        // Also add a check for connection
        if (input != null) {

            //extract the extension defining the routing
            final DataList destinationList = input.getAsDataList("LIST_DESTINATION");

            if (destinationList != null) {

                // getLocation
                final DataMap onwardDest = destinationList.getDataMapAt(0);

                // Add conncetion check
                final DataList listInclusion = onwardDest.getDataList("LIST_INCLUDE_CONNECTION");
                // Only the first destination's connection list is checked, and only when present.
                // So the null-list failure in ListIncludeExcludeConnectionCheck is not reached
                // from here.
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

        // Other positions pass unchecked. The date range and connection checks apply to the
        // outbound destination only, with connections compared against its own bounds.
        if (position != 0) {
            // Only the first destination is checked here
            return true;
        }

        return super.doCheck(dataList, position, errorList, ctx, outputDataMap);
    }
}
