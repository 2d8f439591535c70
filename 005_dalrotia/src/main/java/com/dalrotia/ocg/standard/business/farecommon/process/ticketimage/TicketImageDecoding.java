/*
 * Runs location, airline and currency decoding over the decode cache passed to the constructor,
 * using the site context given to decode; unlike FareCalculationDecoding it does no IATA check
 * decoding.
 */
package com.dalrotia.ocg.standard.business.farecommon.process.ticketimage;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.farecommon.decode.AbstractDecoding;
import com.dalrotia.ocg.standard.business.farecommon.decode.DecodeCache;

public class TicketImageDecoding extends AbstractDecoding  
{

  

    public TicketImageDecoding(DecodeCache currentDecodeCache   )
    {
        super(currentDecodeCache);
        
    }

    public void decode(SiteContext siteCtx)
    {
       decodeLocations(siteCtx);
       decodeAirlines(siteCtx);
       decodeCurrencies(siteCtx);
    }

}
