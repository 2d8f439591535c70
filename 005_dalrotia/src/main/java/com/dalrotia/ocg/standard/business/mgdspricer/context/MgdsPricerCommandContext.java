package com.dalrotia.ocg.standard.business.mgdspricer.context;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.middleware.request.CoreAvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingCustomerOption;
import com.dalrotia.ocg.standard.business.farecommon.FareInvalidConfigException;
import com.dalrotia.ocg.standard.business.faredriven.context.FareDrivenCommandContext;
import com.dalrotia.ocg.standard.business.middleware.decode.DecodeCache;
import com.dalrotia.ocg.standard.util.toolsManager.LocalToGMTDateService;

/**
 * Command context for the MGDS pricer. It differs from its parent only in never passing a pricing
 * customer option.
 */
public class MgdsPricerCommandContext extends FareDrivenCommandContext {

    /**
     * Ce constructeur réalise l'initialisation du contexte commande.
     * @param siteContext Le contexte technique.
     * @param decodeCache Le cache des datas à décoder.
     * @param coreAvailabilityInput La requête d'entrée du module principal.
     * @param localToGMTDateService Le service de conversion des dates de localtime à GMTtime et vice-versa.
     * @param pricingCustomerTypeOption ignored, null is passed to the parent
     * @throws FareInvalidConfigException l'exception levée en cas de configuration invalide du routage tarifaire.
     */
    public MgdsPricerCommandContext(SiteContext siteContext, DecodeCache decodeCache, CoreAvailabilityInput coreAvailabilityInput, LocalToGMTDateService localToGMTDateService, PricingCustomerOption pricingCustomerTypeOption)
            throws FareInvalidConfigException {
        // The last argument is dropped whatever the caller supplies.
        super(siteContext, decodeCache, coreAvailabilityInput, localToGMTDateService, null);
    }
}
