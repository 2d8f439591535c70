package com.dalrotia.ocg.standard.business.flexpricer.datacheck;

import com.dalrotia.ocg.framework.datacheck.DataFieldCheck;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.farecommon.TravelPassUtil;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;
import com.dalrotia.ocg.standard.business.farecommon.util.ListMessageHandler;
import com.dalrotia.ocg.standard.business.flexpricer.FlexPricerMessages;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.Map;

/**
 * Check the profile fields corresponding to the media/product for the TP/TPC
 * flow
 * 
 */
public class TravelPassProductTypeCheck extends DataFieldCheck {

    /**
     * Perform the check of the product types provided by the media in the profile
     * 
     * (non-Javadoc)
     * 
     * @see com.dalrotia.ocg.framework.datacheck.DataMapCheck#doCheck(com.dalrotia.ocg.util.dictionary.DataMap,
     *      com.dalrotia.ocg.framework.error.ErrorList, com.dalrotia.ocg.framework.sitecontext.SiteContext,
     *      com.dalrotia.ocg.util.dictionary.DataMap)
     * 
     * @param input CheckData
     * @param errorList ListError
     * @param context SiteContext
     * @param out CheckData
     * @return boolean 
     */
    public boolean doCheck(final DataMap input,
            final ErrorList errorList, final SiteContext context,
            final DataMap out) {

        boolean valid = true;

        // When the site parameter is off or PRODUCT_TPTPC is absent, the check passes without
        // looking at the profile.
        if (FareDatabaseHandler.getBooleanParameter(context, "SITE_FP_ENABLE_TPTPC") && input.isThere("PRODUCT_TPTPC")) {
            DataList productList = input.getAsDataList("PRODUCT_TPTPC");
            Map<String, String> map = TravelPassUtil.getTravelPassUtil().getTPTPCProductType(context);
            valid = checkValidityProductType(productList, map, context);

            if (!valid) {
                // The whole product list is passed as the error fields.
                ListMessageHandler.addUserMessage(FlexPricerMessages.INVALID_TPTPC_PROFILE_DATA,
                        "The product names associated in the profile do not correspond to the same product type (TP/TPC)",
                        errorList, productList);
            }
        }
        return valid;

    }

    /**
     * Check the validity of the product types provided by the media of the
     * profile for the TP/TPC flow
     * 
     * @param dataList List
     * @param map map
     * @param siteContext SiteContext
     * @return true if all the products have the same product type, false otherwise
     */
    private boolean checkValidityProductType(final DataList dataList,
            final Map<String, String> map, final SiteContext siteContext) {

        // the list is not supposed to be empty
        if (dataList.isEmpty()) {
            // An empty list is treated as invalid, which also produces the profile error message.
            return false;
        }

        boolean sameType = true;
        String pn = dataList.getStringAt(0);
        // The first product's type is the reference. It is null when the name is absent from the
        // map.
        String productType = map.get(pn);
        // all the items in the list should correspond to the same product type
        for (int i = 1; i < dataList.size(); i++) {
            String name =  dataList.getStringAt(i);
            String pType = map.get(name);
            // A name missing from the map fails, and every later name fails when the first one was
            // unknown. Example: with A and B mapped to X and C mapped to Y, the list A, B passes
            // and A, C fails. A one-element list always passes.
            if (pType == null || !pType.equals(productType)) {
                sameType = false;
                break;
            }
        }

        return sameType;
    }
}
