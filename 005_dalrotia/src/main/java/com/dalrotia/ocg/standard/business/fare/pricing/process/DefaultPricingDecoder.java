package com.dalrotia.ocg.standard.business.fare.pricing.process;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.common.location.Location;
import com.dalrotia.ocg.standard.business.faredisplay.air.decode.SimpleUnqualifiedIATALocationDecoder;
import com.dalrotia.ocg.standard.business.middleware.decode.AbstractDecoding;
import com.dalrotia.ocg.standard.business.middleware.decode.DecodeCache;

import java.util.Iterator;

/**
 * Decoding processing for BookedItineraryPricing Service<br/> Since decoding capabilities are available in the configurable
 * abstract class we do not need to re-implement the decoding mechanism,<br/> just implement the method {@link #decode(SiteContext)}
 * which will provide a list of decoders to be applied
 */
public class DefaultPricingDecoder extends AbstractDecoding {

    public DefaultPricingDecoder(DecodeCache pool) {
        super(pool, 0);
    }

    /**
     * Decodes the cached locations as unqualified IATA locations
     */
    @Override
    protected void decodeLocations(SiteContext ctx) {
        // Each cached location is decoded in place; the loop collects nothing.
        Iterator locationIterator = getDecodeCacheLocation().iterator();
        while (locationIterator.hasNext()) {
            Location location = (Location) locationIterator.next();
            SimpleUnqualifiedIATALocationDecoder.decode(location, ctx);
        }
    }

    /**
     * 
     * @see com.dalrotia.ocg.standard.business.middleware.decode.AbstractDecoding#decode(com.dalrotia.ocg.framework.sitecontext.SiteContext)
     */
    @Override
    public void decode(SiteContext siteContext) {
        // Each call decodes one kind of cached value for this service. A kind that needs decoding
        // here needs its own call in this method.
        decodeTravellerTypes(siteContext);
        decodeEquipments(siteContext);
        decodeCurrencies(siteContext);
        decodeSuppliers(siteContext);
        decodeRateTypes(siteContext);
        decodeLocations(siteContext);

        // The enum descriptors are decoded after the cached entities.
        decodeGlobalDirectionIndicatorEnumDescriptor(siteContext);
        decodeAirFareRequestTypeEnumDescriptor(siteContext);
        decodeFareRestrictionEnumDescriptor(siteContext);

    }
}
