package com.dalrotia.ocg.standard.business.tripplan.helper.hotel;

/**
 * The Interface IDescriptionHelper.
 */
public interface IDescriptionHelper {
    /**
     * Gets the description.
     * 
     * @return the description
     */
    String getDescription();
    
    /**
     * Gets the language.
     * 
     * @return the language
     */
    String getLanguage();
}
