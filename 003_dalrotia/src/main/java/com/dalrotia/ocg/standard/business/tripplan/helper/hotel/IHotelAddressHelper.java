package com.dalrotia.ocg.standard.business.tripplan.helper.hotel;

import com.dalrotia.ocg.standard.business.tripplan.helper.IAbstractElementHelper;

/**
 * The Interface IHotelAddressHelper.
 */
public interface IHotelAddressHelper extends IAbstractElementHelper {
    /**
     * Gets the first address line.
     * 
     * @return the first address line
     */
    String getFirstAddressLine();
    
    /**
     * Gets the city.
     * 
     * @return the city
     */
    String getCity();
    
    /**
     * Gets the zip code.
     * 
     * @return the zip code
     */
    String getZipCode();
    
    /**
     * Gets the country.
     * 
     * @return the country
     */
    String getCountry();
    
    /**
     * Gets the country code.
     * 
     * @return the country code
     */
    String getCountryCode();
    
    /**
     * Gets the second address line.
     * 
     * @return the second address line
     */
    String getSecondAddressLine();
    
    /**
     * Gets the state.
     * 
     * @return the state
     */
    String getState();
}
