package com.dalrotia.ocg.standard.business.tripplan.helper.hotel;

import com.dalrotia.ocg.standard.business.tripplan.helper.IAbstractElementHelper;

/**
 * The Interface IHotelDetailHelper.
 */
public interface IHotelDetailHelper extends IAbstractElementHelper {
    /**
     * Gets the name.
     * 
     * @return the name
     */
    String getName();
    
    /**
     * Gets the checks if is formatted.
     * 
     * @return the checks if is formatted
     */
    Boolean getIsFormatted();
    
    /**
     * Gets the language.
     * 
     * @return the language
     */
    String getLanguage();
    
    /**
     * Gets the content.
     * 
     * @return the content
     */
    String getContent();
}
