package com.dalrotia.ocg.standard.business.tripplan.helper.hotel;

import com.dalrotia.ocg.standard.business.tripplan.helper.IAbstractElementHelper;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * The Interface IHotelCompanyHelper.
 */
public interface IHotelCompanyHelper extends IAbstractElementHelper {

    /**
     * Gets the access level.
     *
     * @return the access level
     */
    String getAccessLevel();

    /**
     * The return type is primitive boolean, so an implementation always gives true or false and
     * never null.
     */
    boolean isHarpNonGDSHotel();
    
    /**
     * Gets the code.
     *
     * @return the code
     */
    String getCode();

    /**
     * This is separate from getCode above. The method with a similar name on IHotelHelper is
     * spelled getGDSCompanyCode, so that name does not match this one.
     */
    String getGdsCompanyCode();
    
    String getGdsCompanyName();
    
    /**
     * Sets the access level.
     *
     * @param accessLevel the new access level
     */
    void setAccessLevel(String accessLevel);

    /**
     * Gets the name.
     *
     * @return the name
     */
    String getName();
    
    /**
     * Gets the data map.
     *
     * @return the data map
     */
    @Override
    DataMap getDataMap();
    
    /**
     * Checks if is on request catalog.
     *
     * @return true, if is on request catalog
     */
    public boolean isOnRequestCatalog();
    
    /**
     * Gets the options.
     *
     * @return the options
     */
    public  IHotelCompanyOptionsHelper getOptions();
}
