/*
 * Wraps an OTA low-fare search request so it can be passed as a FareConsolidatorApiRequest; the
 * constructor stores the given object and the getter hands back that same reference, with no
 * checks or copying.
 */
package com.dalrotia.ocg.standard.access.implementation.fareconsolidator;

import com.dalrotia.ocg.otamodel.air.OTA_AirLowFareSearchRQ;
import com.dalrotia.ocg.standard.access.interfaces.fareconsolidator.FareConsolidatorApiRequest;

/**
 * The DefaultImplementation FareConsolidatorSearchRequest.
 *
 */

public class FareConsolidatorSearchRequest implements FareConsolidatorApiRequest {

    /**
     * the OTA_AirLowFareSearchRQ. 
     */
    private OTA_AirLowFareSearchRQ otaAirLowFareSearchRq;

    /**
     * the FareConsolidatorSearchRequest constructor.
     * @param otaLfsRq otaLowFareSearchRQ
     */
    public FareConsolidatorSearchRequest(OTA_AirLowFareSearchRQ otaLfsRq) {
        // A null argument is accepted as is, and the getter then returns null.
        this.otaAirLowFareSearchRq = otaLfsRq;
    }

    /**
     * the OTA_AirLowFareSearchRQ.<p>
     *
     * @return OTA_AirLowFareSearchRQ
     */
    public OTA_AirLowFareSearchRQ getOtaAirLowFareSearchRq() {
        return otaAirLowFareSearchRq;
    }

}
