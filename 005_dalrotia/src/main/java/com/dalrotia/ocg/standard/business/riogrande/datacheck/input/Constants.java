package com.dalrotia.ocg.standard.business.riogrande.datacheck.input;

/**
 * constants.
 * 
 */
public interface Constants extends com.dalrotia.ocg.standard.business.riogrande.datacheck.Constants {


    /** city length */
    int CITY_CODE_LENGTH = 3;

    /** air city procdure */
    String AIR_CITY_PROCEDURE = "PXGetAirLocationFromName";

    /** airline list procedure */
    String AIRLINE_LIST_PROCEDURE = "PSGetAirlineDescription";

    /** country code procedure */
    String GET_COUNTRY_CODE_FROM_CITY_CODE = "PSGetCountryFromCityCode";

    /** country code procedure position */
    int COUNTRY_CODE_POSITION = 1;

    /** city code procedure */
    String GET_ALLOWED_DEPARTURE_CITIES = "PLSiteCityCode2";

    /** city code procedure */
    String GET_ALLOWED_ARRIVAL_CITIES = "PLSiteCityCode2";

    /** airport list position */
    int ALLOWED_AIRPORT_POSITION = 2;

    /** maximum number of destinations */
    int MAXIMUM_NUMBER_OF_DESTINATIONS = 6;

    /**
     * maximum number of different city pairs with same date
     */
    int MAXIMUM_NUMBER_OF_SAME_DATE_CITY_PAIRS = 2;

    /**
     * maximum number of different cities for all the itineraries together
     */
    int MAXIMUM_NUMBER_OF_DIFFERENT_CITIES = 4;

    /** airline list length limited to */
    int MAX_INCLUDE_AIRLINES_ALLOWED = 20;

    /** max miles range value */
    int MAX_MILES_RANGE = 180;

    /** max kilometers range value */
    int MAX_KILOMETERS_RANGE = 300;

    /** kilometers symbol */
    String KILOMETRE_SYMBOL = "K";

}
