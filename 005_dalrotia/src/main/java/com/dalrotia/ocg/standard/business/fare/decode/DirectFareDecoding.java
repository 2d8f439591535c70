/*
 * Decoding step whose decode method runs the inherited decoders for locations, airlines,
 * currencies, equipments, fare types, traveller types and meals, in that order. Each decoder runs
 * against the given site context, using the cache passed to the constructor.
 */
package com.dalrotia.ocg.standard.business.fare.decode;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.farecommon.decode.AbstractDecoding;
import com.dalrotia.ocg.standard.business.farecommon.decode.DecodeCache;

public class DirectFareDecoding extends AbstractDecoding
{
    public DirectFareDecoding(DecodeCache decodeCache)
    {
        super(decodeCache);
    }

    @Override
    public void decode(SiteContext ctx)
    {
        decodeLocations(ctx);
        decodeAirlines(ctx);
        decodeCurrencies(ctx);
        decodeEquipments(ctx);
        decodeFareTypes(ctx);
        decodeTravellerTypes(ctx);
        decodeMeals(ctx);
    }
}
