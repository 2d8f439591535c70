/*
 * Singleton builder for the alternate form of a Trip. It lists each PNR through the alternate PNR
 * builder and gives the trip amount as a single price. It adds the trip id, lists each flight
 * group as a bound, and adds the fare family code descriptor. Each nested part is built by its own
 * singleton builder with the same context.
 */
package com.dalrotia.ocg.standard.business.farecommon.todictionnary;

import com.dalrotia.ocg.standard.business.farecommon.entity.Recommendation;
import com.dalrotia.ocg.standard.business.farecommon.entity.Trip;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Generates the alternateTripDataMap data structure from the Trip object.<br/>
 * <br/>
 * <br/>
 */
public class TripAlternateDatamapBuilder implements
		DataMapBuilderInterface<Trip> {	
	/**
	 * @return DataMapBuilderInterface singleton instance
	 */
	public static DataMapBuilderInterface<Trip> getInstanceOf() {
		return m_instance;
	}
	private final static DataMapBuilderInterface<Trip> m_instance = new TripAlternateDatamapBuilder();
	/**
	 * Default constructor.
	 */
	protected TripAlternateDatamapBuilder() {
		super();
		// Empty constructor
	}

	@Override
	public DataMap build(Trip trip, DataMapBuilderContext context) {
		DataMap aTrip = new DataMap();
		DataList l_listPNR = new DataList();
		Recommendation.PnrTicketsIterator l_PNRIterator = trip.pnrTicketsIterator();
		// PNRs are added in the order the trip's iterator gives them.
		while (l_PNRIterator.hasNext()) {
			l_listPNR.add(PnrTicketsAlternateDataMapBuilder.getInstanceOf()
					.build(l_PNRIterator.next(), context));
		}
		aTrip.put("LIST_PNR", l_listPNR);
		// LIST_TRIP_PRICE always holds exactly one entry, built from the trip's total amount.
		DataList l_listTripPrice = new DataList();
		l_listTripPrice.add(AmountAlternateDataMapBuilder.getInstanceOf()
				.build(trip.getAmount(), context));
		aTrip.put("LIST_TRIP_PRICE", l_listTripPrice);
		// The trip's own id is written under RECOMMENDATION_ID.
		aTrip.put("RECOMMENDATION_ID", Integer.valueOf(trip.getId()));
		DataList l_listBound = new DataList();
		Recommendation.FlightGroupIterator l_flightGroupIterator = trip.flightGroupIterator();
		while (l_flightGroupIterator.hasNext()) {
			l_listBound.add(FlightGroupAlternateDataMapBuilder.getInstanceOf()
					.build(l_flightGroupIterator.next(), context));
		}
		aTrip.put("LIST_BOUND", l_listBound);
		// A fare family is required here, because it is dereferenced with no null check.
		DataMap l_alternateFareFamily = CodeDescriptorDataMapBuilder
				.getInstanceOf().build(
						trip.getFareFamily().getCodeDescriptor(), context);
		aTrip.put("ALTERNATE_FARE_FAMILY", l_alternateFareFamily);
		return aTrip;
	}
	
	
}
