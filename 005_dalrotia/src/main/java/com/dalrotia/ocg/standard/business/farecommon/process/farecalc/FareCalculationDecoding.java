/*
 * Runs the decoding steps a fare calculation needs over the decode cache passed to the
 * constructor: location, airline, currency and IATA check decoding, all inherited and resolved
 * with the site context given to decode.
 */
package com.dalrotia.ocg.standard.business.farecommon.process.farecalc;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.farecommon.decode.AbstractDecoding;
import com.dalrotia.ocg.standard.business.farecommon.decode.DecodeCache;

public class FareCalculationDecoding extends AbstractDecoding  
{

  

    public FareCalculationDecoding(DecodeCache currentDecodeCache   )
    {
        super(currentDecodeCache);
        
    }

    public void decode(SiteContext siteCtx)
    {
       decodeLocations(siteCtx);
       decodeAirlines(siteCtx);
       decodeCurrencies(siteCtx);
       decodeIataChecks(siteCtx);
    }

}
