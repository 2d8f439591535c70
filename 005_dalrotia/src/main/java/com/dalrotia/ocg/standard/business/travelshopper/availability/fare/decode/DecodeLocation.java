/*
 * Adds CITY_NAME to each entry of a location list that lacks it, decoding the entry's
 * LOCATION_CODE through LocationDecoder. Entries with a CITY_NAME already set are not touched.
 */
package com.dalrotia.ocg.standard.business.travelshopper.availability.fare.decode;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.air.availability.service.LocationDecoder;
import com.dalrotia.ocg.standard.business.travelshopper.availability.fare.DefaultTravelShopperLog;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class DecodeLocation 
{
    
    public void decode(DataList listLocation, SiteContext ctx)
    {
        DefaultTravelShopperLog.info("DecodeLocation.decode(DataList listLocation, SiteContext ctx)") ;

        int sizeListLocation = listLocation.size();
        // One LocationDecoder instance serves every entry in the list.
        LocationDecoder locationDecoder = new LocationDecoder();
        for (int indexLocation = 0; indexLocation < sizeListLocation; indexLocation++) {
            DataMap location = listLocation.getDataMapAt(indexLocation);

            String locationCode = location.getString("LOCATION_CODE");

            String cityName = location.getString("CITY_NAME");
            if (cityName == null) {
                // The decoded map's CITY_NAME is copied as is, with no check for null, unlike the
                // fare decoders, which store only non-null names.
                DataMap decodedLocation = locationDecoder.decodeLocation(locationCode, ctx);
                location.put("CITY_NAME", decodedLocation.getString("CITY_NAME"));
            }
        }
    }
}
