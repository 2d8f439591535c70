package com.dalrotia.ocg.standard.business.farecommon.ticketchanger.utils;

import com.dalrotia.ocg.standard.business.farecommon.entity.Cabin;
import com.dalrotia.ocg.standard.business.farecommon.entity.CodeDescriptor;
import com.dalrotia.ocg.standard.business.farecommon.entity.Element;
import com.dalrotia.ocg.standard.business.farecommon.entity.Itinerary;
import com.dalrotia.ocg.standard.business.farecommon.entity.Segment;
import com.dalrotia.ocg.util.dictionary.DataList;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang.StringUtils;

public class TicketChangerItineraryUtility {

	private static final String TYPE = "TYPE";
	private static final String ITEM_ID = "ITEM_ID";

	/*
	 * This will return a list of bounds that has not changed but modified based on the dictionary holding the list of
	 * elements to be updated from UI
	 * 
	 * @param bookedTrip
	 * 
	 * @param newItineary
	 * 
	 * @param listElementUpdate
	 * 
	 * @return unchangedBoundIds if found otherwise return null
	 */
	public static List<Integer> getUnchangedButModifiedBounds(Itinerary bookedTrip, Itinerary newItineary,
			DataList listElementUpdate) {
		if (bookedTrip == null || newItineary == null || listElementUpdate == null || listElementUpdate.isEmpty()) {
			return null;
		}
		List<Element> bookedElements = bookedTrip.getElements();
		List<Element> newElements = newItineary.getElements();
		// The booked trip, new trip and update list must all hold the same number of elements.
		if (bookedElements == null || newElements == null || bookedElements.size() != newElements.size()
				|| bookedElements.size() != listElementUpdate.getElementCount()) {
			return null;
		}
		List<Integer> unchangedBoundIds = new ArrayList<Integer>(listElementUpdate.getElementCount());
		for (int updatedIndex = 0; updatedIndex < listElementUpdate.getElementCount(); updatedIndex++) {
			int elementId = listElementUpdate.getDataMapAt(updatedIndex).getInteger(ITEM_ID);
			String elementAction = listElementUpdate.getDataMapAt(updatedIndex).getString(TYPE);
			// Only update entries with no TYPE or TYPE "C" are checked. Every other action is
			// skipped.
			if (elementAction == null || "C".equals(elementAction)) {
				for (Element bookedElement : bookedElements) {
					if (elementId == bookedElement.getItemId()) {
						for (Element newElement : newElements) {
							if (bookedElement.getItemId() == newElement.getItemId()
									&& compareElements(bookedElement, newElement)) {
								// The id is added once per matching new element, so duplicate item
								// ids in the new trip add it more than once.
								unchangedBoundIds.add(elementId);
							}
						}
					}
				}
			}

		}
		return unchangedBoundIds;

	}

	/**
	 * This will check if the ElementID exists in the booked trip matches to the item number of the new trip and will
	 * check if the classes of service matches or not. If all matches return true.
	 * 
	 * @param bookedTripElement
	 * @param newItineraryElement
	 * @return true if both matched otherwise return false
	 */
	public static boolean compareElements(Element bookedTripElement, Element newItineraryElement) {
		if (bookedTripElement == null || newItineraryElement == null) {
			return false;
		}
		final Segment[] bookedTripSegments = bookedTripElement.getSegments();
		final Segment[] newItinerarySegments = newItineraryElement.getSegments();
		if (bookedTripSegments == null || newItinerarySegments == null || bookedTripSegments.length == 0
				|| newItinerarySegments.length == 0 || bookedTripSegments.length != newItinerarySegments.length) {
			return false;
		}
		// Stays false unless at least one segment id matched, so two equal-length arrays with
		// disjoint ids compare as different.
		boolean same = false;
		for (int bookedSegmentIndex = 0; bookedSegmentIndex < bookedTripSegments.length; bookedSegmentIndex++) {
			final Segment bookedTripSegment = bookedTripSegments[bookedSegmentIndex];
			boolean matched = false;
			for (int newSegmentIndex = 0; newSegmentIndex < newItinerarySegments.length; newSegmentIndex++) {
				final Segment newItinerarySegment = newItinerarySegments[newSegmentIndex];
				if (bookedTripSegment.getId() == newItinerarySegment.getId()) {
					if (!compareSegments(bookedTripSegment, newItinerarySegment)) {
						return false;
					}
					final Set<String> bookedSegmentRbds = getClassOfServiceSet(bookedTripSegment);
					Set<String> newSegmentRbds = null;
					// A sold RBD on the new segment replaces its cabin-derived set. For example,
					// booked {Y, B} against new sold Y fails, because B is missing.
					if (newItinerarySegment.getSoldRbd() != null) {
						newSegmentRbds = new HashSet<String>();
						newSegmentRbds.add(newItinerarySegment.getSoldRbd().getRbdCode());
					} else {
						newSegmentRbds = getClassOfServiceSet(newItinerarySegment);
					}
					// The booked RBDs must be a subset of the new ones. An empty booked set always
					// passes.
					if (!newSegmentRbds.containsAll(bookedSegmentRbds)) {
						// no need to look further segments
						return false;
					}
					same = true;
					matched = true;
				}
			}
			if (!matched) {
				return false;
			}
		}
		return same;
	}

	/*
	 * This will verify the segments matches all the properties.
	 * 
	 * @param firstSegment
	 * 
	 * @param secondSegment
	 * 
	 * @return true if all matches otherwise return false
	 */
	public static boolean compareSegments(Segment firstSegment, Segment secondSegment) {
		String flightNumber = firstSegment.getFlightNumber();
		if (flightNumber == null) {
			if (secondSegment.getFlightNumber() != null) {
				return false;
			}
		} else if (!StringUtils.stripStart(flightNumber, "0").equals(
				StringUtils.stripStart(secondSegment.getFlightNumber(), "0"))) {
			return false;
		}

		Date departureDate = firstSegment.getDepartureDate();
		if (departureDate == null) {
			if (secondSegment.getDepartureDate() != null) {
				return false;
			}
		} else if (!departureDate.equals(secondSegment.getDepartureDate())) {
			return false;
		}

		Date arrivalDate = firstSegment.getArrivalDate();
		if (arrivalDate == null) {
			if (secondSegment.getArrivalDate() != null) {
				return false;
			}
		} else if (!arrivalDate.equals(secondSegment.getArrivalDate())) {
			return false;
		}

		String lastSeatAvailable = firstSegment.getLastSeatAvailable();
		if (lastSeatAvailable == null) {
			if (secondSegment.getLastSeatAvailable() != null) {
				return false;
			}
		} else if (!lastSeatAvailable.equals(secondSegment.getLastSeatAvailable())) {
			return false;
		}

		CodeDescriptor airlineAttribute = firstSegment.getAirlineAttribute();
		if (airlineAttribute == null) {
			if (secondSegment.getAirlineAttribute() != null) {
				return false;
			}
		} else if (!airlineAttribute.equals(secondSegment.getAirlineAttribute())) {
			return false;
		}

		CodeDescriptor equipmentAttribute = firstSegment.getEquipmentAttribute();
		if (equipmentAttribute == null) {
			if (secondSegment.getEquipmentAttribute() != null) {
				return false;
			}
		} else if (!equipmentAttribute.equals(secondSegment.getEquipmentAttribute())) {
			return false;
		}

		int flightTime = firstSegment.getFlightTime();
		if (flightTime != secondSegment.getFlightTime()) {
			return false;
		}

		// extra checking for segment validity
		Integer segmentFlightTime = firstSegment.getSegmentFlightTime();
		if (segmentFlightTime == null) {
			if (secondSegment.getSegmentFlightTime() != null) {
				return false;
			}
		} else if (!segmentFlightTime.equals(secondSegment.getSegmentFlightTime())) {
			return false;
		}

		return true;
	}

	/**
	 * This will return a set of RBD for the given segment
	 * 
	 * @param segment
	 * @return the RBDs of the sold cabin if present, otherwise of all input cabins
	 */
	static Set<String> getClassOfServiceSet(final Segment segment) {
		final Set<String> rbdSet = new HashSet<String>();
		final String soldCabin = segment.getSoldCabin();
		for (int cabinIndex = 0; cabinIndex < segment.getNumberOfInputCabin(); cabinIndex++) {
			final Cabin cabin = segment.getInputCabinAt(cabinIndex);
			if (cabin.getCabin().equals(soldCabin)) {
				return getRbdSet(cabin);
			}
			rbdSet.addAll(getRbdSet(cabin));
		}
		return rbdSet;
	}

	/**
	 * To get the rbd set for the cabin
	 * 
	 * @param cabin
	 * @return the RBD codes of the cabin's classes of service
	 */
	static Set<String> getRbdSet(Cabin cabin) {
		// The set collapses duplicate RBD codes.
		final Set<String> rbdSet = new HashSet<String>();
		for (int classOfServiceIndex = 0; classOfServiceIndex < cabin.getNumberOfClassOfService(); classOfServiceIndex++) {
			rbdSet.add(cabin.getClassOfServiceAt(classOfServiceIndex).getRbdCode());
		}
		return rbdSet;
	}
}
