/*
 * Builds a BookedItinerary from a data map. Each map in the ELEMENT list becomes a Destination
 * whose departure date comes from B_DATE and whose from and to locations come from B_LOCATION and
 * E_LOCATION. Those locations are then decoded with a decoder built from the site context. The
 * optional modified bound string is parsed and set before any destination is added. init is the
 * entry point, and the two static helpers create and decode the locations for one bound.
 */
package com.dalrotia.ocg.standard.business.flexpricer.init;

import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.decode.SimpleLocationDecoder;
import com.dalrotia.ocg.standard.business.farecommon.entity.BasicDestination;
import com.dalrotia.ocg.standard.business.farecommon.entity.BookedItinerary;
import com.dalrotia.ocg.standard.business.farecommon.entity.Destination;
import com.dalrotia.ocg.standard.business.farecommon.entity.Location;
import com.dalrotia.ocg.standard.business.farecommon.init.InitInterface;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * This class can be used to initialize a booked itinerary entity from
 * passed in dataMap.
 *
 */
public class BookedItineraryInitImpl implements InitInterface<BookedItinerary> {

    /** dataMap for the elements */
    private final DataMap m_BookedItineraryDataMap;

    /**
     * Null means no modified bound is set; any other value must parse as an integer when init
     * runs.
     */
    private final String m_modifiedBound;

    public BookedItineraryInitImpl(DataMap bookedItineraryDataMap, String modifiedBound) {
        m_BookedItineraryDataMap = bookedItineraryDataMap;
        m_modifiedBound = modifiedBound;
    }

    /* (non-Javadoc)
     * @see com.dalrotia.ocg.standard.business.farecommon.init.InitInterface#init(com.dalrotia.ocg.standard.business.fare.FareContext, java.lang.Object)
     */
    @Override
    public void init(FareContext fareContext, BookedItinerary bookedItinerary) throws FareBaseException {

        DataList boundDataList = m_BookedItineraryDataMap.getDataList("ELEMENT");
        SimpleLocationDecoder locationDecoder = new SimpleLocationDecoder(fareContext.getSiteContext());
        String modifiedBound = m_modifiedBound;
        int upToCount = 0;
        // For example, "2" sets modified bound 2, while non-numeric text makes Integer.parseInt
        // throw NumberFormatException before any destination is added.
        if (modifiedBound != null)
            bookedItinerary.setModifiedBound(Integer.parseInt(modifiedBound));
        // A missing ELEMENT list leaves the itinerary without booked destinations instead of
        // failing.
        if (boundDataList != null) {
            while(upToCount < boundDataList.size()) {
                BasicDestination destination = new Destination();
                // The post-increment reads the current element and advances the counter, so three
                // elements add destinations for indexes 0, 1 and 2 in list order.
                DataMap boundDM = boundDataList.getDataMapAt(upToCount++);
                destination.setDepartureDate(boundDM.getDate("B_DATE"));
                defineDestinationLocations(destination, boundDM, locationDecoder);
                bookedItinerary.addBookedDestination(destination);
            }
        }
    }

    private static void defineDestinationLocations(BasicDestination destination, DataMap boundDM, SimpleLocationDecoder locationDecoder) {

         Location fromLocation = createLocation(boundDM, "B_LOCATION");
         Location toLocation = createLocation(boundDM, "E_LOCATION");

         destination.setFrom(fromLocation);
         destination.setTo(toLocation);

         // Decoding reads the locations back through the destination's getters, so it must follow
         // setFrom and setTo.
         locationDecoder.decode(destination.getFrom());
         locationDecoder.decode(destination.getTo());
    }

     /**
      * Stores only the raw string found under the given tag; no decoding happens here.
      */
     private static Location createLocation(DataMap boundDM, String locationTag) {
         Location location = new Location();
         location.setLocation(boundDM.getString(locationTag));
         return location;
     }
}
