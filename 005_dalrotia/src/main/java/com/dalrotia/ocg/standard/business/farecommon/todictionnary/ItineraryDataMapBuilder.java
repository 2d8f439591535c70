package com.dalrotia.ocg.standard.business.farecommon.todictionnary;

import com.dalrotia.ocg.standard.business.farecommon.entity.Element;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareFamilyCS;
import com.dalrotia.ocg.standard.business.farecommon.entity.Itinerary;
import com.dalrotia.ocg.standard.business.farecommon.entity.SearchData;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.Iterator;

/**
 * This class is a builder that wraps a Itinerary object in a DataMap
 * representing the Itinerary object
 */
public class ItineraryDataMapBuilder implements
        DataMapBuilderInterface<Itinerary> {

    private final static ItineraryDataMapBuilder m_instance = new ItineraryDataMapBuilder();

    protected ItineraryDataMapBuilder() {
    }

    public static ItineraryDataMapBuilder getInstanceOf() {
        return m_instance;
    }

    /**
     * Builder method that extracts the DataMap representing the given
     * itinerary
     * 
     * @param itinerary
     *            the Itinerary object to be wrapped into a data map.
     * @param context
     *            the context of the DataMap generation process.
     * @return the generated DataMap object representing the itinerary.
     */
    @Override
    @SuppressWarnings("unchecked")
    public DataMap build(Itinerary itinerary, DataMapBuilderContext context) {
        // itinerary must not be null. The result holds a single key, LIST_ITINERARY, with one map
        // per element in the order of elementIterator. The list is present even when the itinerary
        // has no elements.
        final DataMap itineraryDataMap = new DataMap();

        // the list of all itineraries
        final DataList listItinerary = new DataList();

        final Iterator<Element> elementIterator = itinerary.elementIterator();

        // Both builders are fetched once, outside the loop, and reused for every element.
        DataMapBuilderInterface<SearchData> searchDataDataMapBuilder = SearchDataDataMapBuilder
                .getInstanceOf();
        DataMapBuilderInterface<Element> elementDataMapBuilder = ElementDataMapBuilder
                .getInstanceOf();

        while (elementIterator.hasNext()) {
            final Element anElement = elementIterator.next();

            // Create the DataMap of the itinerary
            final DataMap anItinerary = new DataMap();

            // set the DataMap element
            anItinerary.put("ELEMENT",
                    elementDataMapBuilder.build(anElement, context));

            // FARE_FAMILY and SEARCH_DATA are optional in each entry, while ELEMENT is always
            // present.
            final FareFamilyCS elementFF = anElement.getFareFamilyCS();

            // create and set the Fare Family data map
            if (elementFF != null) {
                // Fetched only when an element has a fare family.
                DataMapBuilderInterface<FareFamilyCS> fareFamilyBuilder = FlexPricerFareFamilyDataMapBuilder
                        .getInstanceOf();
                anItinerary.put("FARE_FAMILY", fareFamilyBuilder
                        .build(elementFF, context));
            }

            // Create and set the search data map
            final SearchData searchData = anElement.getSearchData();
            if (searchData != null) {
                anItinerary.put("SEARCH_DATA",
                        searchDataDataMapBuilder.build(searchData, context));
            }

            // adds the itinerary to the list
            listItinerary.add(anItinerary);

        }
        itineraryDataMap.put("LIST_ITINERARY", listItinerary);

        return itineraryDataMap;
    }
}
