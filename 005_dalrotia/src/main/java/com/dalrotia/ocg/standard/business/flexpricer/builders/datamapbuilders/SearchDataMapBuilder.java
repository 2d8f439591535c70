/*
 * Converts a Search into a DataMap holding trip type, pricing and display types, an optional
 * duration and duration range, fare family lists, destinations and itinerary miles costs. A single
 * shared instance is handed out by getInstanceOf. build passes the fare families to
 * buildFareFamilyDataMap and hands each destination and each miles cost to its own builder,
 * collecting the results in order.
 */
package com.dalrotia.ocg.standard.business.flexpricer.builders.datamapbuilders;

import com.dalrotia.ocg.standard.business.farecommon.entity.CommercialFareFamily;
import com.dalrotia.ocg.standard.business.farecommon.entity.CommercialFareFamilySet;
import com.dalrotia.ocg.standard.business.farecommon.entity.Destination;
import com.dalrotia.ocg.standard.business.farecommon.entity.FarePartition;
import com.dalrotia.ocg.standard.business.farecommon.entity.ItineraryMilesCost;
import com.dalrotia.ocg.standard.business.farecommon.entity.MilesCostCatalog;
import com.dalrotia.ocg.standard.business.farecommon.entity.Search;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.DataMapBuilderContext;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.DataMapBuilderInterface;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class SearchDataMapBuilder implements DataMapBuilderInterface<Search> {

	/**
	 * Created once when the class loads; the constructor is protected, but getInstanceOf always
	 * returns this base instance.
	 */
	private static final DataMapBuilderInterface<Search> m_instance = new SearchDataMapBuilder();

	protected SearchDataMapBuilder() {
		// empty
	}

	public static DataMapBuilderInterface<Search> getInstanceOf() {
		return m_instance;
	}

	@Override
	public DataMap build(final Search search,
			final DataMapBuilderContext dataMapBuilderContext) {

		final DataMap searchData = new DataMap();

		searchData.put("TRIP_TYPE", search.getTripType());

		// Only an empty pricing type is left out; a null one is still put, since "".equals(null)
		// is false.
		if (!"".equals(search.getPricingType())) {
			searchData.put("PRICING_TYPE", search.getPricingType());

		}

		searchData.put("DISPLAY_TYPE", search.getDisplayType());
		final Integer tripDuration = search.getTripDuration();
		if (tripDuration != null) {
			searchData.put("TRIP_DURATION", tripDuration);
		}

		if (search.hasDurationRange()) {
			final DataMap dm = new DataMap();
			dm.put("QUALIFIER", search.getDurationRangeQualifier());
			// The range value is stored as its string form, while the qualifier is stored as
			// returned.
			dm.put("VALUE", search.getDurationRangeValue().toString());
			searchData.put("TRIP_DURATION_RANGE", dm);
		}

		buildFareFamilyDataMap(search, searchData, dataMapBuilderContext);

		// LIST_DESTINATION
		final DataList listDestination = new DataList();

		DataMapBuilderInterface<Destination> destinationDataMapBuilder = DestinationDataMapBuilder
				.getInstanceOf();

		final Search.DestinationIterator destIter = search
				.destinationIterator();
		while (destIter.hasNext()) {

			// Each adjusted destination becomes one map in LIST_DESTINATION, in iterator order.
			listDestination.add(destinationDataMapBuilder.build(
					destIter.nextAdjustedDestination(),
					dataMapBuilderContext));
		}
		searchData.put("LIST_DESTINATION", listDestination);

		if (search.hasMilesCostCatalog()) {

			MilesCostCatalog milesCost = search.getMilesCostCatalog();

			// With per-partition costs, one entry per fare partition is added, tagged with the
			// partition object under ITINERARY_FARE_FAMILY; otherwise a single general entry is
			// added under the same key.
			if (milesCost.hasItineraryCostPerFarePartition()) {

				FarePartition[] fareFamilies = milesCost.getFarePartitions();

				for (int i = 0; i < fareFamilies.length; i++) {

					DataMap itineraryDataMap = createItineraryDataMap(
							milesCost.getItineraryMilesCostForFarePartition(fareFamilies[i]), dataMapBuilderContext);
					itineraryDataMap.put("ITINERARY_FARE_FAMILY", fareFamilies[i]);
					searchData.add("LIST_ITINERARY_MILES_COST", itineraryDataMap);

				}

			} else {

				DataMap itineraryDataMap = createItineraryDataMap(
						milesCost.getGeneralItineraryMilesCost(), dataMapBuilderContext);
				searchData.add("LIST_ITINERARY_MILES_COST", itineraryDataMap);

			}

		}

		return searchData;
	}

	/**
	 * Commercial fare family sets take precedence over light fare families, so at most one of the
	 * two lists is written. Each commercial family is built with its set's panel type and the
	 * set's zero-based index, so every family in the second set carries index 1.
	 */
	private void buildFareFamilyDataMap(final Search search,
			final DataMap searchData, final DataMapBuilderContext context) {

		if (search.hasCommercialFareFamilySet()) {

			int cffSetIndex = 0;
			final DataList listCFF = new DataList();

			for (final CommercialFareFamilySet cffSet : search
					.commercialFareFamilySets()) {
				for (final CommercialFareFamily cff : cffSet
						.commercialFareFamilies()) {

					final CommercialFareFamilyDataMapBuilder cffDataMapBuilder = new CommercialFareFamilyDataMapBuilder(
							cffSet.getPanelType(), cffSetIndex);

					final DataMap cffDM = cffDataMapBuilder.build(cff,
							context);

					listCFF.add(cffDM);
				}
				cffSetIndex++;
			}

			searchData.put("LIST_COMMERCIAL_FARE_FAMILY", listCFF);
		} else if (search.hasLightFareFamily()) {
			final DataList listLFF = new DataList();
			// Each light fare family is reduced to a map holding only its short name under CODE.
			for (int i = 0; i < search.getNumberOfLightFareFamilies(); i++) {
				final DataMap dm = new DataMap();
				dm.put("CODE", search.getLightFareFamilyAt(i)
						.getShortName());
				listLFF.add(dm);
			}
			searchData.put("LIST_LIGHT_FARE_FAMILY", listLFF);
		}
	}

	/**
	 * A new ItineraryMilesCostDataMapBuilder is created for each cost entry.
	 */
	private DataMap createItineraryDataMap(
			ItineraryMilesCost itineraryMilesCost,
			DataMapBuilderContext dataMapBuilderContext) {

		return new ItineraryMilesCostDataMapBuilder().build(
				itineraryMilesCost, dataMapBuilderContext);
	}

}
