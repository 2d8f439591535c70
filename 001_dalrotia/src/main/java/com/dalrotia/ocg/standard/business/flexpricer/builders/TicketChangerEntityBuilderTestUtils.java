/*
 * Builds new plain inputs on every call for the ticket-changer builder tests, so no test shares
 * objects with another. Bounds are expressed twice: the location array holds two entries per
 * bound, and the destination array holds one per bound. Tests keep the two counts equal.
 */
package com.dalrotia.ocg.standard.business.flexpricer.builders;

import com.dalrotia.ocg.standard.business.farecommon.entity.DateRange;
import com.dalrotia.ocg.standard.business.farecommon.entity.Destination;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareShopper;
import com.dalrotia.ocg.standard.business.farecommon.entity.Location;
import com.dalrotia.ocg.standard.business.farecommon.entity.Search;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * TicketChangerEntityBuilderTestUtils.
 * 
 * 
 */
class TicketChangerEntityBuilderTestUtils
{

   /**
    * @param elementUpdates
    * @return DataList
    */
   DataList getListElementUpdate(final String... elementUpdates)
   {
      // One DataMap per argument, each holding its string under TYPE, in argument order; a call
      // with no arguments gives an empty list.
      final DataList listElementUpdate = new DataList();
      for (int i = 0; i < elementUpdates.length; i++)
      {
         final DataMap elUpdate = new DataMap();
         elUpdate.put("TYPE", elementUpdates[i]);
         listElementUpdate.add(elUpdate);
      }
      return listElementUpdate;
   }

   FareShopper initFareShopper()
   {
      // A new shopper each time, so panel counts are measured from its starting state.
      return new FareShopper();
   }

   /**
    * @param tripType
    * @param pricingType
    * @return
    */
   Search initSearch(final String tripType, String pricingType)
   {
      // Tests pass the trip type first and the pricing type second, as in ("R", "C").
      final Search baseSearch = new Search();
      baseSearch.setPricingType(pricingType);
      baseSearch.setTripType(tripType);
      return baseSearch;
   }

   /**
    * @param nbOfBounds
    * @return
    */
   Location[] getLocationArray(int nbOfBounds)
   {

      // Two locations per bound, so nbOfBounds 2 gives 4 entries; every slot is filled, so no
      // element is null.
      final Location[] locationArray = new Location[nbOfBounds * 2];
      for (int i = 0; i < locationArray.length; i++)
      {
         locationArray[i] = new Location();
      }
      return locationArray;
   }

   /**
    * @param nbOfBounds
    * @return
    */
   Destination[] getDestinationArray(int nbOfBounds)
   {

      final Destination[] destinationArray = new Destination[nbOfBounds];
      for (int i = 0; i < nbOfBounds; i++)
      {
         final Destination dest = new Destination();
         // Each destination gets its own DateRange built from the same arguments; nbOfBounds 0
         // yields an empty array.
         dest.setDateRange(new DateRange("C", 2));
         destinationArray[i] = dest;
      }
      return destinationArray;
   }
}
