/*
 * Runs a fixed series of inherited decode steps on one site context, in this order: currencies,
 * traveller types, suppliers, equipments, rate types, product classes, then locations.
 */
package com.dalrotia.ocg.standard.business.faredriven.decode;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.middleware.decode.AbstractDecoding;
import com.dalrotia.ocg.standard.business.middleware.decode.DecodeCache;

public class FareDrivenDecoding extends
        AbstractDecoding {

    /**
     * The given cache goes to the base class, which does all the decoding.
     */
    public FareDrivenDecoding(DecodeCache decodeCache) {
        super(decodeCache, 0);
    }

    public void decode(SiteContext siteCtx) {

        decodeCurrencies(siteCtx);

        decodeTravellerTypes(siteCtx);

        decodeSuppliers(siteCtx);

        decodeEquipments(siteCtx);

        decodeRateTypes(siteCtx);
        
        decodeProductClasses(siteCtx);

        decodeLocations(siteCtx);
    }

}
