/*
 * Holds the ATU site settings: two inner feature objects built once at construction, and two
 * switches read from the site parameter store on each call. The input validator passes the inner
 * features into its pushed sub-contexts and checks one switch before any per-request work.
 */
package com.dalrotia.ocg.standard.business.fare.validation;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.FlowSignature;
import com.dalrotia.ocg.standard.business.farecommon.extern.util.FareDatabaseHandler;
import com.dalrotia.ocg.standard.business.middleware.validation.settings.pricing.PricingCustomerOptionFeatures;
import com.dalrotia.ocg.standard.business.middleware.validation.settings.ticketchanger.AtuPricingCustomerOptionFeatures;
import com.dalrotia.ocg.standard.business.middleware.validation.settings.ticketchanger.AtuPricingCustomerOptionFeaturesImpl;
import com.dalrotia.ocg.standard.business.middleware.validation.settings.ticketchanger.AtuSectorGroupFeatures;

/**
 * This is class AutomaticTicketUpdateValidationFeatures
 */
public class AutomaticTicketUpdateValidationFeatures extends FaringValidationFeatures {

    // inner features
    private AtuSectorGroupFeatures sectorGroupFeatures;
    private AtuPricingCustomerOptionFeatures pricingCustomerOptionFeatures;

    /**
     * The site context goes to the superclass and to the customer-option features; the
     * sector-group features take none.
     */
    public AutomaticTicketUpdateValidationFeatures(FlowSignature flowSignature, SiteContext siteContext) {
        super(flowSignature, siteContext);

        sectorGroupFeatures = new AtuSectorGroupFeatures();
        pricingCustomerOptionFeatures = new AtuPricingCustomerOptionFeaturesImpl(siteContext);
    }

    /**
     * @return {@link AtuSectorGroupFeatures}
     */
    public AtuSectorGroupFeatures getSectorGroupFeatures() {
        return sectorGroupFeatures;
    }

    /**
     * @return {@link AtuPricingCustomerOptionFeatures}
     */
    @SuppressWarnings("checkstyle:OverloadMethodsDeclarationOrder")
    public PricingCustomerOptionFeatures getPricingCustomerOptionFeatures() {
        // Declared as the general PricingCustomerOptionFeatures type, though the object returned
        // is the ATU-specific one built in the constructor.
        return pricingCustomerOptionFeatures;
    }

    /**
     * @return true if automatic ticket update is enabled for the site
     */
    public boolean isAutomaticTicketUpdateAllowed() {
        // The value is looked up through FareDatabaseHandler on every call and not cached in this
        // class; m_siteContext is inherited from the superclass.
        return FareDatabaseHandler.getBooleanParameter(m_siteContext, "SITE_ATU_ENABLED");
    }

    /**
     * @return true if name update is enabled for the site
     */
    public boolean isNameUpdateAllowed() {
        // Read the same way as the ATU switch, with the name-update parameter instead.
        return FareDatabaseHandler.getBooleanParameter(m_siteContext, "SITE_ENBL_NAME_UPDATE");
    }

}
