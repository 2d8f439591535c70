package com.dalrotia.ocg.standard.business.pnrpricing.datacheck;

import com.dalrotia.ocg.framework.datacheck.DataListCheck;
import com.dalrotia.ocg.framework.datacheck.DataMapCheck;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.fare.datacheck.DatacheckErrors;
import com.dalrotia.ocg.standard.business.fare.datacheck.ListTravellerCheck;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.FlowSignature;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;
import com.dalrotia.ocg.standard.business.farecommon.util.ListMessageHandler;
import com.dalrotia.ocg.standard.util.fare.extern.FlowSignatureConverter;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * PnrPricing validation rule<BR> Validations which cover the whole PNR pricing request, including the pricing
 * options and the repricing input required for on-hold confirmation bookings.
 */
public class PnrPricingInputCheck extends DataMapCheck {


    /**
     * Builds the checks, adding the pricing option checks depending on the site configuration.
     * 
     * @param ctx SiteContext.<BR>
     */
    public PnrPricingInputCheck(SiteContext ctx) {
        // The booking-class check is always registered; the others depend on site configuration.
        super();
        // add individual checks.
        addCheck(new PricePnrWithBookingClassCheck());
        // add this check only if the site parameter SITE_CHECK_PRICING_OPTION is true. <BR>
        if (FareDatabaseHandler.getBooleanParameter(ctx, "SITE_CHECK_PRICING_OPTION")) {
            // One traveller check is shared with the pricing-options check, so traveller types are
            // computed only once.
            final ListTravellerCheck listTravellerCheck = new ListTravellerCheck();
            addCheck(listTravellerCheck);
            // Pricing options
            addCheck(new DataListCheck("LIST_PRICING_OPTIONS", new PricePnrByInputCheck(listTravellerCheck)));
        }
    }

    /**
     * Perform all checks present in the class.<br>
     * 
     * @param dataMap a input request, <code>null</code> forbidden.
     * @param errorList a not <code>null</code> error list to update.
     * @param ctx site context
     * @param outputDataMap the output data map
     * @return true if the check is passed, false otherwise.<br>
     */
    @Override
    public boolean doCheck(DataMap dataMap, ErrorList errorList, SiteContext ctx, DataMap outputDataMap) {
        // Base checks run first, and the repricing rules below add errors to them instead of
        // stopping early.
        boolean ret = super.doCheck(dataMap, errorList, ctx, outputDataMap);
        
        // Repricing input is required only for on-hold confirmation bookings when
        // SITE_NEED_REPRICING_INPUT is set; otherwise any pricing options are accepted here.
        FlowSignature flowSignature = FlowSignatureConverter.fetchFlowSignature(dataMap);
        //Check repricing input only for on-hold confirmation bookings and if the site parameter is set
        
        if (flowSignature != null
                && FlowSignature.BOOKING_TYPE_ON_HOLD_CONFIRMATION.equals(flowSignature.getBookingType())
                && FareDatabaseHandler.getBooleanParameter(ctx, "SITE_NEED_REPRICING_INPUT")){
            // Exactly one pricing options entry must be present, and it must have
            // IS_PRICE_BY_INPUT set to true.
            DataList dlListPricingOptions = dataMap.getAsDataList("LIST_PRICING_OPTIONS");
            
            if (dlListPricingOptions == null){
                ListMessageHandler.addUserMessage(DatacheckErrors.ERROR_MISSING_LIST_PRICING_OPTIONS,
                    "PnrPricingInputCheck: A list of pricing options should be added in input.", errorList);
                ret = false;
            }
            else if (dlListPricingOptions.size() > 1){
                ListMessageHandler.addUserMessage(DatacheckErrors.ERROR_LIST_PRICING_OPTIONS_SIZE_EXCEEDED,
                    "PnrPricingInputCheck: A single list of pricing options should be added in input.", errorList);
                ret = false;
            }
            else {
                // Test if dataMap is not null and if IS_PRICE_BY_INPUT is set to true
                DataMap dmListPricingOptions = dlListPricingOptions.getFirstDataMap();
                if(dmListPricingOptions == null || !dmListPricingOptions.getBool("IS_PRICE_BY_INPUT")){
                    ListMessageHandler.addUserMessage(DatacheckErrors.ERROR_INVALID_PRICE_BY_INPUT,
                        "PnrPricingInputCheck: IS_PRICE_BY_INPUT should be set to true.", errorList);
                    ret = false;
                }
            }
        }
        
        return ret;
    }

}
