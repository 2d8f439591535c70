package com.dalrotia.ocg.standard.business.flexpricer.ticketchanger.datacheck;

import com.dalrotia.ocg.framework.datacheck.DataMapCheck;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;
import com.dalrotia.ocg.standard.business.farecommon.util.ListMessageHandler;
import com.dalrotia.ocg.standard.business.flexpricer.FlexPricerMessages;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * This DataMapCheck checks that the site parameters and the request are compatible with a PTC override in an ATC
 * request
 * 
 */
public class TicketChangerOptionsCheck extends DataMapCheck {

    /*
     * (non-Javadoc)
     * 
     * @see com.dalrotia.ocg.framework.datacheck.DataMapCheck#doCheck(com.dalrotia.ocg.util.dictionary.DataMap,
     * com.dalrotia.ocg.framework.error.ErrorList, com.dalrotia.ocg.framework.sitecontext.SiteContext,
     * com.dalrotia.ocg.util.dictionary.DataMap)
     */
    @Override
    public boolean doCheck(DataMap dataMap,
                           ErrorList errorList,
                           SiteContext ctx,
                           DataMap outputDataMap) {

        /*
         * Check to verify if DW filter is not allowed when PTC override is provided as both are not
         * compatible options
         */
        if (FareDatabaseHandler.getBooleanParameter(ctx, "SITE_ATC_ALLOW_DW_FILTER") != null) {
            // The parameter is first read for null, so an unset parameter skips this check instead
            // of failing on unboxing. Only an explicit true rejects the request.
            boolean dynamicWaiverAllowed = FareDatabaseHandler.getBooleanParameter(ctx,
                                                                                   "SITE_ATC_ALLOW_DW_FILTER");
            if (dynamicWaiverAllowed) {
                ListMessageHandler.addUserMessage(FlexPricerMessages.NO_PTC_OVERRIDE_AND_DYN_WAIVER,
                                                  "PTC override and Dynamic Waiver options are incompatible.",
                                                  errorList);
                return false;
            }
        }

        /* Check to restrict PTC override when Service fees are activated */
        if (FareDatabaseHandler.getIntegerParameter(ctx, "SITE_ALLOW_SERVICE_FEE") != null) {
            // Any non-zero value means service fees are on. An unset parameter skips the check.
            boolean serviceFeeAllowed = FareDatabaseHandler.getIntegerParameter(ctx,
                                                                                "SITE_ALLOW_SERVICE_FEE").intValue() != 0;
            if (serviceFeeAllowed) {
                ListMessageHandler.addUserMessage(FlexPricerMessages.NO_PTC_OVERRIDE_AND_SERVICE_FEE,
                                                  "Cannot do PTC override when Service Fees are activated.", errorList);
                return false;
            }
        }

        // This site parameter cannot be null nor empty for the ATC case
        String ptcAdt = FareDatabaseHandler.getStringParameter(ctx, "SITE_ATC_REQUEST_ADT_PTC");

        // Checked after the incompatibility rules, so their errors take precedence over this one.
        if (ptcAdt == null || ptcAdt.isEmpty()) {
            ListMessageHandler.addUserMessage(FlexPricerMessages.ATC_REQUEST_ADT_PTC_NULL_OR_EMPTY,
                                              "The site parameter ATC_REQUEST_ADT_PTC cannot be null or empty.",
                                              errorList);
            return false;
        }

        if (dataMap.isThere("PRICING_TYPE")) {
            String pricingType = dataMap.getString("PRICING_TYPE");
            // The partial-change rule applies only to pricing type "C" with FP_ATC_FORCE_OWC
            // false or not set, as the flows read it. A missing LIST_DESTINATION passes.
            if (pricingType != null && pricingType.equals("C")) {
                Boolean isForceOWC = FareDatabaseHandler.getBooleanParameter(ctx,
                                                                             "SITE_FP_ATC_FORCE_OWC");
                if (!Boolean.TRUE.equals(isForceOWC)) {
                    if (dataMap.isThere("LIST_DESTINATION")) {
                        DataList destinationDL = dataMap.getAsDataList("LIST_DESTINATION");
                        // If there are two bounds for which only one of them is modified, the forceOWC site parameter
                        // SHOULD NOT be set to False.
                        if (isPartialChange(destinationDL)) {
                            ListMessageHandler.addUserMessage(FlexPricerMessages.FORCE_OWC_FALSE_AND_PARTIAL_CH,
                                                              "The Site Parameter "
                                                                      + "FP_ATC_FORCE_OWC"
                                                                      + " cannot be False when a partial change of a "
                                                                      + "two bounds trip is requested.",
                                                              errorList);
                            return false;
                        }
                    }
                }
            }
            // If the pricing type is not "C", nothing to check for the site parameter.
        }
        // If no PRICING_TYPE is specified, nothing to do for the site parameter
        return true;

    }

    /**
     * Returns True if destinationDL has two bounds and only one of them is modified
     * 
     * @param destinationDL
     * @return
     */
    private boolean isPartialChange(DataList destinationDL) {
        // Only a list of exactly two destinations can be a partial change. Null or any other size
        // returns false.
        boolean isPartialChange = false;
        if (destinationDL != null && destinationDL.size() == 2) {
            boolean firstBoundModified = destinationDL.getDataMapAt(0).getBool("BOUND_TO_MODIFY");
            boolean secondBoundModified = destinationDL.getDataMapAt(1).getBool("BOUND_TO_MODIFY");

            // Exclusive or of the two flags. Example: true and false is partial; true and true, or
            // false and false, is not.
            if ((firstBoundModified && !secondBoundModified) || (!firstBoundModified && secondBoundModified)) {
                isPartialChange = true;
            }
        }
        return isPartialChange;
    }

}
