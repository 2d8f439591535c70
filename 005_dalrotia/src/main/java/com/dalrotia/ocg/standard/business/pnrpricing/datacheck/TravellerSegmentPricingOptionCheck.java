/*
 * Groups the checks on traveller segment pricing options. The standard constructor registers a
 * discount-info check and a PTC check bound to the LIST_TRAVELLER_SEGMENT_OPTIONS tag. doCheck
 * adds no logic of its own and returns the inherited DataMapCheck result.
 */
package com.dalrotia.ocg.standard.business.pnrpricing.datacheck;

import com.dalrotia.ocg.framework.datacheck.DataMapCheck;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.fare.datacheck.DiscountInfoCheck;
import com.dalrotia.ocg.standard.business.fare.datacheck.ListPTCCheck;
import com.dalrotia.ocg.standard.business.fare.datacheck.ListTravellerCheck;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Check of the traveller segment pricing options.
 */

@SuppressWarnings("serial")
public class TravellerSegmentPricingOptionCheck extends DataMapCheck {
    /**
     * Standard constructor.
     */
    public TravellerSegmentPricingOptionCheck(Integer p_customPTCNotAllowed,
            Integer p_ptcMaxNumberOfDifferentPTCsExceeded, ListTravellerCheck p_listTravellerInfo) {
        // The two error codes and the traveller check are passed unchanged to ListPTCCheck. The
        // empty constructor below registers neither check, so an instance built with it carries no
        // sub-checks from this class.
        addCheck(new DiscountInfoCheck());
        addCheck(new ListPTCCheck(p_customPTCNotAllowed, p_ptcMaxNumberOfDifferentPTCsExceeded, "LIST_TRAVELLER_SEGMENT_OPTIONS",
                p_listTravellerInfo));
    }

    /**
     * The empty constructor.
     */
    public TravellerSegmentPricingOptionCheck() {

    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean doCheck(DataMap dataMap, ErrorList errorList, SiteContext ctx, DataMap outputDataMap) {
        return super.doCheck(dataMap, errorList, ctx, outputDataMap);

    }
}
