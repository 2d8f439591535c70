/*
 * String keys for looking up elements and attributes of a fare quote response held as DataMap
 * trees. The helper classes and FareQuoteRSUtils pass them to getString, getAttribute, getDataMap
 * and get. The indentation groups the names visually, but each lookup starts from whichever map a
 * helper wraps, so it sets no nesting of its own.
 */
package com.dalrotia.ocg.standard.access.mgds.fare.output.faredisplay;

public interface XMLTags
{
  String XML_FARE_DISPLAY_RESPONSE                  = "FareQuoteRS";
    String HEADER                     = "Header";
      String ORIGIN_DESTINATION         = "OriginDestination";
      String DEPARTURE_CITY_CODE        = "DepartureCityCode";
      /**
       * The helper for origin and destination references this constant as spelled, so renaming it
       * means changing that helper too.
       */
      String ARRIVAl_CITY_CODE          = "ArrivalCityCode";
      String INFORNATION                = "Information";
      String TEXT                       = "Text";
      String CURRENCY_CODE              = "CurrencyCode";
      /**
       * Read as an attribute of the CurrencyCode element and parsed with Integer.parseInt, so its
       * value must be a decimal integer.
       */
      String NUMBER_OF_DECIMALS         = "NumberOfDecimals";
      String FARES                      = "Fares";
          String FARE_TYPE                  = "FareType";

          String AIRLINE_CODE               = "AirlineCode";
          String GLOBAL_INDICATOR           = "GlobalIndicator";
          String BOOKING_CLASS              = "BookingClass";
          /**
           * The key is the short form MPM, not the constant's long name, and the header helper
           * reads it with getInteger.
           */
          String MAXIMUM_PERMITTED_MILEAGE  = "MPM";
          String TRIP_TYPE                  = "TripType";
          String DEPARTURE_LOCATION         = "DepartureLocation";
          String ARRIVAL_LOCATION           = "ArrivalLocation";
          /**
           * These three hold single-letter codes rather than element or attribute names.
           */
          String FARE_APPLICATION_RT  = "R";
          String FARE_APPLICATION_ONE_WAY_DIRECTIONAL  = "O";
          String FARE_APPLICATION_ONE_WAY               = "X";
          String CORPORATE_CODE             = "CorporateCode";
          String FARE_BASIS_CODE            = "FareBasisCode";
          String BASE_FARE_AMOUNT           = "BaseFareAmount";
          String TRAVELER_INFO              = "TravelerInfo";
          String TYPE                       = "Type";
}
