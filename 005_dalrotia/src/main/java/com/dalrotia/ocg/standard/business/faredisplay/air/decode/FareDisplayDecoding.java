/*
 * Resolves the entries gathered in a DecodeCache for fare display against the site context. decode
 * runs the inherited currency, supplier and rate type decoders, then the location pass overridden
 * here, then a fixed set of enum descriptor decoders.
 */
package com.dalrotia.ocg.standard.business.faredisplay.air.decode;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.common.location.Location;
import com.dalrotia.ocg.standard.business.middleware.decode.AbstractDecoding;
import com.dalrotia.ocg.standard.business.middleware.decode.DecodeCache;

import java.util.Iterator;

/**
 * Decodes the fields collected in the cache for the fare display.
 */
public final class FareDisplayDecoding extends AbstractDecoding
{
    public FareDisplayDecoding(DecodeCache pool)
    {
        super(pool, 0);
    }

    /**
     * Performs the decoding of all the locations contained into this decoder.
     */
    protected void decodeLocations(SiteContext ctx)
    {
        for (Iterator locationIterator = getDecodeCacheLocation().iterator(); locationIterator.hasNext();)
        {
            Location location = (Location) locationIterator.next();
            // Each cached location is filled from a database lookup by its code; the boolean
            // result is ignored, so a location with no matching row is left as it was.
            SimpleUnqualifiedIATALocationDecoder.decode(location, ctx);
        }
    }

    public void decode(SiteContext siteContext)
    {
        decodeCurrencies(siteContext);
        decodeSuppliers(siteContext);
        decodeRateTypes(siteContext);

        decodeLocations(siteContext);

        // enum descriptors
        decodeDayOfWeekEnumDescriptor(siteContext);
        decodeGlobalDirectionIndicatorEnumDescriptor(siteContext);
        decodeAirFareRequestTypeEnumDescriptor(siteContext);
        decodeFareRestrictionEnumDescriptor(siteContext);
        decodeAirFareDatesRestrictionEnumDescriptor(siteContext);
    }
}
