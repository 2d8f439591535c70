package com.dalrotia.ocg.standard.business.fare.util;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.location.Location;
import com.dalrotia.ocg.objectmodel.common.location.LocationTypeEnum;
import com.dalrotia.ocg.standard.business.middleware.decode.SimpleAirLocationDecoder;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps a per-instance cache of results keyed by location code, created lazily on the first
 * validate().
 */
public class LocationCodeValidator {

    SiteContext m_siteContext; 
    
    private Map m_alreadyDecodedLocations;
    
    private SimpleAirLocationDecoder m_decoder;

    public LocationCodeValidator(SiteContext siteContext) {
        super();
        m_siteContext = siteContext;
    }
    
    /**
     * The method tries to decode the given locationCode. The method returns true if no exception occurs and if the return code is the same
     * as locationCode. Otherwise, the method returns false.
     * If one of the given locationTypes (city and airport when null) returns a positive result, the whole result is true.
     * 
     * @param locationCode, String that must be decoded- this parameter is mandatory!
     * @param locationTypes, the location types to try
     * @return decoded, boolean flag-true if everything is OK, false if some exceptions occurs 
     */
    public boolean validate(String locationCode, LocationTypeEnum[] locationTypes) {
        
        // A cached result, true or false, is returned without decoding again.
        if(m_alreadyDecodedLocations != null && m_alreadyDecodedLocations.containsKey(locationCode)) {
            Boolean b = (Boolean)m_alreadyDecodedLocations.get(locationCode);
            if(b != null) {
                return b.booleanValue();
            }
        }

        // A null type array means city first, then airport.
        if(locationTypes == null) {
            locationTypes = new LocationTypeEnum[2];
            locationTypes[0] = LocationTypeEnum.CITY;
            locationTypes[1] = LocationTypeEnum.AIRPORT;
        }
        
        Boolean result = null;
        for(int i=0; i<locationTypes.length; i++) {
            m_decoder = getDecoder(locationTypes[i]);
            // Types other than CITY and AIRPORT have no decoder and are skipped.
            if(m_decoder != null) {
                //create Location objects with locationCode inside
                Location loc = getLocationObject(locationCode, locationTypes[i]);
                try {
                    //invoke the decoder
                    m_decoder.decode(loc, m_siteContext);

                    CodeDescriptor decodedEntity = getDecodedEntity(loc, locationTypes[i]);
                    if(decodedEntity != null) {
                        String decodedLocationCode = decodedEntity.getCode();
                        // The decoded code must equal the input ignoring case. The first such
                        // match ends the loop.
                        if(decodedLocationCode != null && decodedLocationCode.equalsIgnoreCase(locationCode)) {
                           result = Boolean.TRUE;
                           break;
                        }
                    }
                } catch(Exception ex) {
                    // An exception sets FALSE, but the loop goes on, so a later type can still set
                    // TRUE.
                    result = Boolean.FALSE;
                }
            }
        }
        
        if(result == null) {
            result = Boolean.FALSE;
        }
        
        if(m_alreadyDecodedLocations == null) {
            m_alreadyDecodedLocations = new HashMap();
        }
        
        // Negative results are cached too.
        m_alreadyDecodedLocations.put(locationCode, result);
        return result.booleanValue();
    }
    
    private SimpleAirLocationDecoder getDecoder(LocationTypeEnum locationType) {
        SimpleAirLocationDecoder decoder = null;
        
        if(LocationTypeEnum.CITY.equals(locationType)) {
            decoder = SimpleAirLocationDecoder.getInstanceForCityDecoding();
        } else if(LocationTypeEnum.AIRPORT.equals(locationType)) {
            decoder = SimpleAirLocationDecoder.getInstanceForAirportDecoding();
        }

        
        return decoder;
    }
    
    private Location getLocationObject(String locationCode, LocationTypeEnum locationType) {
        Location loc = new Location();
        CodeDescriptor cd = new CodeDescriptor();
        loc.setLocationType(cd);
        // The code goes in the city field with type "C", or in the location field with type "A".
        // getDecodedEntity reads back the same field.
        if(LocationTypeEnum.CITY.equals(locationType)) {
            cd.setCode("C");
            CodeDescriptor city = new CodeDescriptor();
            city.setCode(locationCode);
            loc.setCity(city);
        } else if(LocationTypeEnum.AIRPORT.equals(locationType)) {
            cd.setCode("A");
            CodeDescriptor airport = new CodeDescriptor();
            airport.setCode(locationCode);
            loc.setLocation(airport);
        }
        return loc;
    }
    
    private CodeDescriptor getDecodedEntity(Location location, LocationTypeEnum locationType) {
        CodeDescriptor cd = null;
        if(LocationTypeEnum.CITY.equals(locationType)) {
            cd = location.getCity();
        } else if(LocationTypeEnum.AIRPORT.equals(locationType)) {
            cd = location.getLocation();
        }
        return cd;
    }
    
}
