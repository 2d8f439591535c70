/*
 * Hands out converters between external-system miles objects and generated miles types, with one
 * method per converter. Each method delegates to the converter's protected static creator, so code
 * outside this package reaches those converters through this factory. Converters that build nested
 * objects are given this factory itself, so their inner conversions draw on the same factory. The
 * factory holds no state, so one instance can serve any number of conversions.
 */
package com.dalrotia.ocg.standard.access.interfaces.fare.miles.entityconverter;

import com.dalrotia.ocg.generated.openconnectors.ng.miles.ItineraryMiles;
import com.dalrotia.ocg.generated.openconnectors.ng.miles.MilesPerTravellerType;
import com.dalrotia.ocg.generated.openconnectors.ng.miles.TotalMilesInfo;
import com.dalrotia.ocg.standard.access.interfaces.fare.miles.ExternalSystemBound;
import com.dalrotia.ocg.standard.access.interfaces.fare.miles.ExternalSystemBoundWithSegments;
import com.dalrotia.ocg.standard.access.interfaces.fare.miles.ExternalSystemTravellerTypeCount;

import java.util.Calendar;

/**
 * Class used to get entity converters from external system miles objects
 */
public class EntityConverterFactory {

	/**
	 * Each call gives a new converter, so the cached result belongs to that converter alone and is
	 * not shared between calls.
	 */
	public BoundFromExternalSystemBoundConverter getBoundFromExternalSystemBoundConverter(
			ExternalSystemBound externalSystemBound) {

		return BoundFromExternalSystemBoundConverter.getBoundFromExternalSystemBoundConverter(externalSystemBound);
	}

	public BoundWithSegmentsFromExternalSystemBoundWithSegmentsConverter getBoundWithSegmentsFromExternalSystemBoundWithSegmentsConverter(
			ExternalSystemBoundWithSegments boundWithSegments) {
		return BoundWithSegmentsFromExternalSystemBoundWithSegmentsConverter
				.getBoundWithSegmentsConverter(boundWithSegments);
	}

	/**
	 * Passes this factory along, so the itinerary converter can obtain a traveller-type converter
	 * for each MilesPerTravellerType it meets.
	 */
	public ExternalSystemMilesFromItineraryMilesConverter getExternalSystemMilesFromItineraryMilesConverter(
			ItineraryMiles itinMiles) {
		return ExternalSystemMilesFromItineraryMilesConverter
				.getExternalSystemMilesFromItineraryMilesConverter(itinMiles, this);
	}

	/**
	 * This converter needs no factory because it creates no nested converters.
	 */
	public ExternalSystemMilesPerTravellerTypeFromMilesTravellerTypeConverter getExternalSystemMilesPerTravellerTypeFromMilesTravellerTypeConverter(
			MilesPerTravellerType milesToBeConverted) {
		return ExternalSystemMilesPerTravellerTypeFromMilesTravellerTypeConverter
				.getExternalSystemMilesPerTravellerTypeFromMilesTravellerTypeConverter(milesToBeConverted);
	}

	/**
	 * Passes this factory along, so the total-miles converter can obtain one itinerary converter
	 * per ItineraryMiles in the response.
	 */
	public ExternalSystemTotalMilesFromTotalMilesInfoConverter getExternalSystemTotalMilesAdapter(TotalMilesInfo response) {

 		return ExternalSystemTotalMilesFromTotalMilesInfoConverter
				.getExternalSystemTotalMilesAdapter(response, this);
	}

	/**
	 * Forwards every request part unchanged, with this factory appended as the last argument.
	 */
	public MinimumMilesRequestConverter getMinimumMilesRequestConverter(String[] fareFamilies,
			ExternalSystemBound[] bounds,
			ExternalSystemTravellerTypeCount[] nTravellersPerTravellerType, String frequentFlyerID,
			String[] externalIDs) {
		return MinimumMilesRequestConverter.getMinimumMilesRequestConverter(fareFamilies, bounds,
				nTravellersPerTravellerType, frequentFlyerID, externalIDs, this);
	}

	/**
	 * Forwards bounds, counts, identifiers and the PNR creation date unchanged, with this factory
	 * appended last.
	 */
	public TripMilesFromExternalSystemConverter getTripMilesFromExternalSystemConverter(
			ExternalSystemBoundWithSegments[] bounds,
			ExternalSystemTravellerTypeCount[] counts, String frequentFlyerID, String officeID,
			Calendar pnrCreationDate, String[] externalIDs) {
		return TripMilesFromExternalSystemConverter.getTripMilesFromExternalSystemConverter(
				bounds, counts, frequentFlyerID, officeID, pnrCreationDate, externalIDs, this);
	}

}
