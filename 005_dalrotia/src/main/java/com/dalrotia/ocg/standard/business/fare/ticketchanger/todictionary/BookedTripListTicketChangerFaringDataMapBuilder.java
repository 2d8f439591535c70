package com.dalrotia.ocg.standard.business.fare.ticketchanger.todictionary;

import com.dalrotia.ocg.standard.business.farecommon.entity.Itinerary;
import com.dalrotia.ocg.standard.business.farecommon.entity.Trip;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.DataMapBuilderContext;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.DataMapBuilderInterface;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.ItineraryDataMapBuilder;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.RedemptionDataMapBuilder;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.util.DataMapBuilderUtilities;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * This singleton is used to transform a Trip List into its corresponding DataMap tree.
 * 
 */
public class BookedTripListTicketChangerFaringDataMapBuilder implements DataMapBuilderInterface<TripList>
{

    /**
     * Created eagerly when the class is initialised, and getInstanceOf always returns this same
     * object.
     */
    private static final BookedTripListTicketChangerFaringDataMapBuilder m_instance = new BookedTripListTicketChangerFaringDataMapBuilder();

    /**
     * Empty protected constructor to ensure other object cannot build instances of this class. This is a singleton and should be access through getInstanceOf.
     */
    protected BookedTripListTicketChangerFaringDataMapBuilder()
    {

    }

    /**
     * @return the singleton instance of this class.
     */
    public static BookedTripListTicketChangerFaringDataMapBuilder getInstanceOf()
    {
        return m_instance;
    }

    /**
     * This interface method converts an TripList instance into a DataMap representation.
     * 
     * @param tripList
     *                to be transformed.
     * @param context
     *                of the generation.
     * @return the DataMap representing the tripList.
     */
    @Override
    public DataMap build(TripList tripList, DataMapBuilderContext context)
    {
        DataMap bookedTripListDataMap = new DataMap();

        // Trip level
        DataMapBuilderInterface<Trip> bookedTripTicketChangerFaringDataMapBuilder = BookedTripTicketChangerFaringDataMapBuilder.getInstanceOf();
        // Only the first trip of the list is converted; any further trips are not mapped.
        DataMap tripDataMap = bookedTripTicketChangerFaringDataMapBuilder.build(tripList.getFirstTrip(), context);
        // The setting only picks the key for the same trip map: LIST_PRICING_SOLUTION when set,
        // TRIP_FARE otherwise, never both.
        if (context.settings().isUnusedTicketWithATC())
        {
            bookedTripListDataMap.put("LIST_PRICING_SOLUTION", tripDataMap);
        }
        else
        {
            bookedTripListDataMap.put("TRIP_FARE", tripDataMap);
        }

        // Redemption List
        for (int i = 0; i < tripList.getNumberOfRedemptions(); i++)
        {
            RedemptionDataMapBuilder redemptionBuilder = new RedemptionDataMapBuilder();
            DataMap redemptionDM = redemptionBuilder.build(tripList.getRedemptionAt(i), context);
            // Entries are appended under LIST_REDEMPTION in redemption index order.
            bookedTripListDataMap.add("LIST_REDEMPTION", redemptionDM);
        }

        // Discount List
        bookedTripListDataMap.put("LIST_DISCOUNT_CREDENTIALS", tripList.getListDiscountCredentials());

        // Itinerary data structure
        Itinerary itinerary = tripList.getRequestedItinerary();
        // Without a requested itinerary, neither the itinerary entries nor the cabin list are
        // added.
        if (itinerary != null)
        {
            ItineraryDataMapBuilder itineraryDataMapBuilder = ItineraryDataMapBuilder.getInstanceOf();
            bookedTripListDataMap.putAll(itineraryDataMapBuilder.build(itinerary, context));
            // This step must follow putAll, because it reads the LIST_ITINERARY list that the
            // itinerary builder has just placed in the map.
            DataMapBuilderUtilities.addListCabin(bookedTripListDataMap.getDataList("LIST_ITINERARY"), itinerary, context);
        }

        return bookedTripListDataMap;
    }
}
