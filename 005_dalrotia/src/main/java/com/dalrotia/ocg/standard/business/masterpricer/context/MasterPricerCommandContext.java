/*
 * Command context for the MasterPricer flavor that adds nothing to FareDrivenCommandContext; it
 * passes all five arguments straight to the parent constructor, so construction fails with
 * FareInvalidConfigException under exactly the same conditions as the parent.
 */
package com.dalrotia.ocg.standard.business.masterpricer.context;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.middleware.request.CoreAvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.MasterPricerFlavorEnum;
import com.dalrotia.ocg.standard.business.farecommon.FareInvalidConfigException;
import com.dalrotia.ocg.standard.business.faredriven.context.FareDrivenCommandContext;
import com.dalrotia.ocg.standard.business.middleware.context.CommandContext;
import com.dalrotia.ocg.standard.business.middleware.decode.DecodeCache;
import com.dalrotia.ocg.standard.util.toolsManager.LocalToGMTDateService;

public class MasterPricerCommandContext extends FareDrivenCommandContext implements CommandContext {

    public MasterPricerCommandContext(SiteContext siteContext, DecodeCache decodeCache, CoreAvailabilityInput availabilityInput,
            LocalToGMTDateService localToGMTDateService, MasterPricerFlavorEnum flavor) throws FareInvalidConfigException {
        // The flavor is forwarded as given, so the caller decides which MasterPricerFlavorEnum
        // value the parent sees.
        super(siteContext, decodeCache, availabilityInput, localToGMTDateService, flavor);
    }
}
