/*
 * Runs the same flow as InformativePricingCommandImpl but plugs in the best pricing command, so
 * only the message that is sent changes.
 */
package com.dalrotia.ocg.standard.access.webservices.oneaxml.informativepricing;

import com.dalrotia.ocg.standard.access.interfaces.fare.FareInformativePricingCommand;
import com.dalrotia.ocg.standard.access.interfaces.informativepricing.InformativePricingRequestCommonInterface;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.informativepricing.v_13.FareInformativeBestPricingWithoutPNRCommandImpl;

/**
 * Informative best pricing (TIBNRQ) in the version the request names, with no client identifiers
 * and no fare pattern filtering.
 */
public class InformativeBestPricingCommandImpl extends InformativePricingCommandImpl {

    @Override
    protected FareInformativePricingCommand newCommand(InformativePricingRequestCommonInterface request) {
        // Asks the request for its version with true, where the base class passes false, and hands
        // that version to the best pricing command.
        return new FareInformativeBestPricingWithoutPNRCommandImpl(request.getInformativePricingVersion(true));
    }
}
