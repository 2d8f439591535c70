/*
 * Sets up the base command for the search method, with OTA low-fare search bindings in both
 * directions. extractRequestObject unwraps the caller's FareConsolidatorSearchRequest, so the
 * object that is marshalled is the OTA request, matching m_classToMarshal.
 */
package com.dalrotia.ocg.standard.access.webservices.consolidatorshopper.command;

import com.dalrotia.ocg.otamodel.air.OTA_AirLowFareSearchRQ;
import com.dalrotia.ocg.otamodel.air.OTA_AirLowFareSearchRS;
import com.dalrotia.ocg.standard.access.implementation.fareconsolidator.FareConsolidatorSearchRequest;
import com.dalrotia.ocg.standard.access.interfaces.fareconsolidator.FareConsolidatorApiCommand;

public class ConsolidatorShopperSearchCommandImpl extends ConsolidatorShopperBaseCommand implements FareConsolidatorApiCommand {

    public ConsolidatorShopperSearchCommandImpl() {
        m_methodName = "search";
        m_bindingFileMarshal = "OTA_AirLowFareSearchRQ_binding";
        m_bindingFileUnmarshal = "OTA_AirLowFareSearchRS_binding";
        m_classToMarshal = OTA_AirLowFareSearchRQ.class;
        m_classToUnmarshal = OTA_AirLowFareSearchRS.class;
    }

    /**
     * Any request that is not a FareConsolidatorSearchRequest fails the cast with a
     * ClassCastException; the inner OTA request is returned as it is.
     */
    public Object extractRequestObject( Object request ) {
        FareConsolidatorSearchRequest fareConsolidatorSearchRq = (FareConsolidatorSearchRequest) request;

        return fareConsolidatorSearchRq.getOtaAirLowFareSearchRq();
    }
}
