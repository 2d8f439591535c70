/*
 * Builds MasterPricer contexts exactly as MasterPricerContextBuilder does, adding only a
 * constructor that takes no arguments.
 */
package com.dalrotia.ocg.standard.business.masterpricer.context;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.middleware.error.ErrorList;

public class MasterPricerCalendarContextBuilder extends MasterPricerContextBuilder {

    public MasterPricerCalendarContextBuilder() {
        // Passes a null site context and a null error list up to the two-argument constructor.
        this(null, null);
    }

    public MasterPricerCalendarContextBuilder(SiteContext siteContext, ErrorList errorList) {
        super(siteContext, errorList);
    }
}
