package com.dalrotia.ocg.standard.business.fare.fareless.decode;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.farecommon.decode.AbstractDecoding;
import com.dalrotia.ocg.standard.business.farecommon.decode.DecodeCache;

/**
 * This class makes all the decoding for the fareless service.
 * 
 */
public class FareLessDecoding extends AbstractDecoding
{

    /**
     * Constructor.
     * 
     * @param decodeCache the decode cache
     */
    public FareLessDecoding(DecodeCache decodeCache)
    {
        super(decodeCache);
    }

    /**
     * Run the decodings needed by the fareless service.
     * 
     * @param ctx the site context
     */
    @Override
    public void decode(SiteContext ctx)
    {
        // Decodes only the reference data the fareless flow uses. Traveller types, fare types and
        // currencies are later read back from the decode cache when tickets are built.
        decodeLocations(ctx);
        decodeAirlines(ctx);
        decodeCurrencies(ctx);
        decodeEquipments(ctx);
        decodeFareTypes(ctx);
        decodeTravellerTypes(ctx);
    }
}
