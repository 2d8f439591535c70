package com.dalrotia.ocg.standard.business.farecommon.todictionnary;

import com.dalrotia.ocg.standard.business.farecommon.entity.Location;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * This builder class is used to build the DataMap representing a Location object
 */
public class LocationDataMapBuilder
{

   /**
    * Build method that extracts the DataMap representing the given location
    * 
    * @param loc
    *           the location object to wrap in the data map
    * @return the generated DataMap object representing the location.
    */
   public DataMap build(final Location loc)
   {
      // loc must not be null. LOCATION_CODE is written without a null check, and LOCATION_NAME is
      // always written.
      final DataMap locationDM = new DataMap();

      // Sets the location code
      locationDM.put("LOCATION_CODE", loc.getLocation());

      // Sets the location name
      if (loc.getLocationDecoded() != null)
      {
         locationDM.put("LOCATION_NAME", loc.getLocationDecoded());
      }// end of if()
      else
      {
         // Falls back to the decoded city name and then to an empty string, so LOCATION_NAME is
         // never null here.
         locationDM.put("LOCATION_NAME", (loc.getCityDecoded() != null) ? loc.getCityDecoded()
               : "");
      }// end of else

      // Sets the location city
      if (loc.getCity() != null)
      {
         locationDM.put("CITY_CODE", loc.getCity());

         // A decoded name is added only together with its code: CITY_NAME needs CITY_CODE, and the
         // same holds for state and country below.
         if (loc.getCityDecoded() != null)
         {
            locationDM.put("CITY_NAME", loc.getCityDecoded());
         }// end of if
      }// end of if

      // Sets the location state
      if (loc.getState() != null)
      {
         locationDM.put("STATE_CODE", loc.getState());

         if (loc.getStateDecoded() != null)
         {
            locationDM.put("STATE_NAME", loc.getStateDecoded());
         }// end of if
      }// end of if

      // Sets the location country
      if (loc.getCountry() != null)
      {
         locationDM.put("COUNTRY_CODE", loc.getCountry());

         if (loc.getCountryDecoded() != null)
         {
            locationDM.put("COUNTRY_NAME", loc.getCountryDecoded());
         }// end of if
      }// end of if

      // Sets the location geocode
      if (loc.getLatitude() != null && loc.getLongitude() != null)
      {
         // GEOCODE is added only when both latitude and longitude are set. A single coordinate on
         // its own is dropped.
         final DataMap geoLocationDM = new DataMap();
         geoLocationDM.put("LATITUDE", loc.getLatitude()); // put
         // the
         // geoCode
         // value
         geoLocationDM.put("LONGITUDE", loc.getLongitude());

         locationDM.put("GEOCODE", geoLocationDM);
      }// end of if

      return locationDM;
   } // end of build()

   /**
    * Builds the DataMap object with the information held in the Location object.
    * 
    * @param location
    *           the Location object to turn in a DataMap
    * @return the DataMap representing the Location object
    */
   public static DataMap buildDataMap(final Location location)
   {
      // The builder has no fields, so a new one per call behaves the same as a shared one.
      final LocationDataMapBuilder locationDataMapBuilder = new LocationDataMapBuilder();
      return locationDataMapBuilder.build(location);
   } // end of buildDataMap()

}// end of class LocationDataMapBuilder
