package com.dalrotia.ocg.standard.business.tripplan.helper.hotel;

/**
 * The Interface IExtendedLocationHelper.
 */
public interface IExtendedLocationHelper {

    /**
     * Gets the structured por city.
     * 
     * @return the structured por city
     */
    IStructuredPorCityHelper getStructuredPorCity();

}
