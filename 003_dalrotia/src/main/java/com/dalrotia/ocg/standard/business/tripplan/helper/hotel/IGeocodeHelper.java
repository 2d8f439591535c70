package com.dalrotia.ocg.standard.business.tripplan.helper.hotel;

import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * The Interface IGeocodeHelper.
 */
public interface IGeocodeHelper {
    /**
     * Gets the latitude.
     * 
     * @return the latitude
     */
    Integer getLatitude();
    
    /**
     * Gets the longitude.
     * 
     * @return the longitude
     */
    Integer getLongitude();
    
    /**
     * Gets the data map.
     * 
     * @return the data map
     */
    DataMap getDataMap();
}
