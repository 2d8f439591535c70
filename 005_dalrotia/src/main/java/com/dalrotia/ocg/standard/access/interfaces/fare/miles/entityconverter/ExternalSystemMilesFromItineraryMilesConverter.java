/*
 * Turns a generated ItineraryMiles into an ExternalSystemItineraryMiles, converting each list into
 * an array sized from that list. For each bound it builds its miles per fare partition, and for
 * each partition the miles detail per traveller type. Every MilesPerTravellerType, whether it sits
 * at itinerary level or inside a partition, is converted by a fresh converter from the shared
 * factory. Fare partition and total miles are copied directly. The result is built on the first
 * call to getEntityConverted and cached.
 */
package com.dalrotia.ocg.standard.access.interfaces.fare.miles.entityconverter;

import com.dalrotia.ocg.generated.openconnectors.ng.miles.ItineraryMiles;
import com.dalrotia.ocg.generated.openconnectors.ng.miles.MilesPerBound;
import com.dalrotia.ocg.generated.openconnectors.ng.miles.MilesPerFarePartition;
import com.dalrotia.ocg.generated.openconnectors.ng.miles.MilesPerTravellerType;
import com.dalrotia.ocg.standard.access.interfaces.fare.miles.ExternalSystemItineraryMiles;
import com.dalrotia.ocg.standard.access.interfaces.fare.miles.ExternalSystemMilesPerBound;
import com.dalrotia.ocg.standard.access.interfaces.fare.miles.ExternalSystemMilesPerFarePartition;
import com.dalrotia.ocg.standard.access.interfaces.fare.miles.ExternalSystemMilesPerTravellerType;

import java.util.Iterator;
import java.util.List;

public class ExternalSystemMilesFromItineraryMilesConverter
		implements
			EntityConverter<ExternalSystemItineraryMiles> {

	private ItineraryMiles m_itinMiles;
	private ExternalSystemItineraryMiles m_convertedItinMiles;

	/**
	 * Supplies the traveller-type converters. It is only dereferenced when a traveller-type list
	 * has elements.
	 */
	private EntityConverterFactory m_entityConverterFactory;

	protected static ExternalSystemMilesFromItineraryMilesConverter getExternalSystemMilesFromItineraryMilesConverter(
			ItineraryMiles itinMiles, EntityConverterFactory factory) {
		return new ExternalSystemMilesFromItineraryMilesConverter(itinMiles, factory);
	}

	private ExternalSystemMilesFromItineraryMilesConverter(ItineraryMiles itinMiles,
			EntityConverterFactory factory) {
		this.m_itinMiles = itinMiles;
		m_entityConverterFactory = factory;
	}

	/**
	 * Converts an ItineraryMiles to ExternalSystemItineraryMiles object
	 * @return ExternalSystemItineraryMiles containing information about the miles used in a itinerary
	 */
	public ExternalSystemItineraryMiles getEntityConverted()
			throws Exception {

		// Lazy conversion: the first call builds the result and later calls return it unchanged.
		if (m_convertedItinMiles == null) {

			// The result field is assigned before the arrays are filled. If a nested conversion
			// throws, the field stays set, and a later call returns the partly filled object
			// without running the conversion again.
			m_convertedItinMiles = new ExternalSystemItineraryMiles();

			// The array is sized from the list before iterating, and k fills it in iteration
			// order. An empty list gives an empty array.
			ExternalSystemMilesPerBound[] milesPerBound = new ExternalSystemMilesPerBound[m_itinMiles
					.getMilesInfoPerBound().size()];

			int k = 0;

			Iterator<MilesPerBound> milesPerBoundResp = m_itinMiles.getMilesInfoPerBound()
					.iterator();

			while (milesPerBoundResp.hasNext()) {

				MilesPerBound milesPerBoundElement = milesPerBoundResp.next();
				// Only the miles info is set on each per-bound entry; no other field of
				// MilesPerBound is carried over.
				milesPerBound[k] = new ExternalSystemMilesPerBound();

				// For example, a bound with 2 fare partitions that each hold 3 traveller types
				// yields a 2-element array, each element holding a 3-element miles detail array.
				ExternalSystemMilesPerFarePartition[] milesPerFarePartitionArray = this
						.getMilesPerFarePartitionArray(milesPerBoundElement.getMilesInfo());

				milesPerBound[k]
						.setExternalSystemMilesInfo(milesPerFarePartitionArray);

				k++;
			}

			// The fare partition is copied as-is, not converted.
			m_convertedItinMiles.setFarePartition(this.m_itinMiles.getFarePartition());
			m_convertedItinMiles.setMilesPerBound(milesPerBound);

			int l = 0;
			Iterator<MilesPerTravellerType> milesPerTravellerTypeIterator = this.m_itinMiles
					.getMilesPerTravellerType().iterator();

			// Sized from a second call to getMilesPerTravellerType, which must return the same
			// list contents as the iterator above for l to stay in bounds.
			ExternalSystemMilesPerTravellerType[] milesPerTravellerTypeArray = new ExternalSystemMilesPerTravellerType[this.m_itinMiles
					.getMilesPerTravellerType().size()];

			while (milesPerTravellerTypeIterator.hasNext()) {

				MilesPerTravellerType milesPerTravellerTypeElement = milesPerTravellerTypeIterator
						.next();
				milesPerTravellerTypeArray[l] = new ExternalSystemMilesPerTravellerType();

				ExternalSystemMilesPerTravellerTypeFromMilesTravellerTypeConverter converter = m_entityConverterFactory
						.getExternalSystemMilesPerTravellerTypeFromMilesTravellerTypeConverter(milesPerTravellerTypeElement);

				// A new converter is requested per element, so the result cached in one converter
				// is never reused for another element.
				milesPerTravellerTypeArray[l] = converter.getEntityConverted();

				l++;
			}

			m_convertedItinMiles.setMilesPerTravellerType(milesPerTravellerTypeArray);
			// Total miles are copied from the source rather than summed from the per-bound values.
			m_convertedItinMiles.setTotalMiles(m_itinMiles.getTotalMiles());
		}

		return m_convertedItinMiles;
	}

	/**
	 * @param listMiles : list of miles given by traveller type and fare partition
	 * @return an array of ExternalSystemMilesPerTravellerType containing the miles given by traveller
	 *         type and fare partition
	 * @throws Exception
	 */
	private ExternalSystemMilesPerTravellerType[] getMilesPerTravellerTypeFarePartitionArray(
			List<MilesPerTravellerType> listMiles) throws Exception {
		// A null list throws NullPointerException here; an empty list returns an empty array.
		Iterator<MilesPerTravellerType> milesPerTravellerTypeFarePartitionIterator = listMiles
				.iterator();

		ExternalSystemMilesPerTravellerType[] milesPerTravellerTypeFarePartitionArray = new ExternalSystemMilesPerTravellerType[listMiles
				.size()];

		int m = 0;
		while (milesPerTravellerTypeFarePartitionIterator.hasNext()) {
			MilesPerTravellerType milesPerTravellerTypeFarePartitionElement = milesPerTravellerTypeFarePartitionIterator
					.next();

			ExternalSystemMilesPerTravellerTypeFromMilesTravellerTypeConverter converter = m_entityConverterFactory
					.getExternalSystemMilesPerTravellerTypeFromMilesTravellerTypeConverter(milesPerTravellerTypeFarePartitionElement);

			// Elements keep the list's order, and any conversion exception propagates to
			// getEntityConverted.
			milesPerTravellerTypeFarePartitionArray[m] = converter.getEntityConverted();

			m++;
		}

		return milesPerTravellerTypeFarePartitionArray;
	}

	/**
	 * @param milesPerFarePartitionList : list of MilesPerFarePartition miles per fare
	 *            partition
	 * @return an array of ExternalSystemMilesPerFarePartition containing the miles and the fare
	 *         partition
	 * @throws Exception
	 */
	private ExternalSystemMilesPerFarePartition[] getMilesPerFarePartitionArray(
			List<MilesPerFarePartition> milesPerFarePartitionList) throws Exception {

		// Index l tracks the iteration, so each output element lines up with its source partition.
		ExternalSystemMilesPerFarePartition[] milesPerFarePartitionArray = new ExternalSystemMilesPerFarePartition[milesPerFarePartitionList
				.size()];

		int l = 0;
		Iterator<MilesPerFarePartition> milesPerFarePartitionIterator = milesPerFarePartitionList
				.iterator();
		while (milesPerFarePartitionIterator.hasNext()) {

			MilesPerFarePartition milesPerFarePartitionElement = milesPerFarePartitionIterator
					.next();

			// The miles detail is converted before the partition entry is created, so a failure
			// here leaves the current array slot null.
			ExternalSystemMilesPerTravellerType[] milesPerTravellerTypeFarePartitionArray = getMilesPerTravellerTypeFarePartitionArray(milesPerFarePartitionElement
					.getMilesDetail());

			milesPerFarePartitionArray[l] = new ExternalSystemMilesPerFarePartition();
			milesPerFarePartitionArray[l].setMilesDetail(milesPerTravellerTypeFarePartitionArray);
			// The fare partition and total miles of each partition are copied unchanged next to
			// the converted details.
			milesPerFarePartitionArray[l].setFarePartition(milesPerFarePartitionElement
					.getFarePartition());
			milesPerFarePartitionArray[l].setTotalMiles(milesPerFarePartitionElement
					.getTotalMiles());

			l++;

		}

		return milesPerFarePartitionArray;
	}
}
