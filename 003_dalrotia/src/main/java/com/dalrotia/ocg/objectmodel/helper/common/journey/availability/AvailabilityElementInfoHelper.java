/*
 * Utilities over AvailabilityElementInfo covering stop counts (delegated to ElementHelper),
 * departure and arrival dates, origin/destination matching, and merging elements into per-bound
 * lists. A bound list is a List of Lists indexed by bound. addBoundElements and addBoundElement
 * pad the outer list with empty LinkedLists before adding. An optional
 * AvailabilityElementInfoComparator switches them from plain appending to add-only-if-absent
 * through addElementIfNotPresent. The three nested comparator classes are stateless singletons
 * comparing by internal id, by object identity or by equals.
 */
package com.dalrotia.ocg.objectmodel.helper.common.journey.availability;

import com.dalrotia.ocg.objectmodel.common.journey.RequestedLocation;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedTransportationElement;
import com.dalrotia.ocg.objectmodel.common.journey.TransportationSegment;
import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilityElementInfo;
import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilitySegmentInfo;
import com.dalrotia.ocg.objectmodel.common.location.Location;
import com.dalrotia.ocg.objectmodel.common.location.TerminalLocation;
import com.dalrotia.ocg.objectmodel.helper.common.journey.ElementHelper;
import com.dalrotia.ocg.objectmodel.helper.common.location.LocationHelper;
import com.dalrotia.ocg.objectmodel.middleware.SourceSystemPath;

import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public abstract class AvailabilityElementInfoHelper {

	public static int getNumberOfStops(AvailabilityElementInfo availability) {
		return ElementHelper.getNumberOfStops(availability.getElement());
	}

	public static int getNumberOfStopsIncludingTechnicalStops(AvailabilityElementInfo availability) {
		return ElementHelper.getNumberOfStopsIncludingTechnicalStops(availability.getElement());
	}
	
    public static class AvailabilityElementInfoComparator_ByInternalID implements AvailabilityElementInfoComparator {
        private AvailabilityElementInfoComparator_ByInternalID() {} 
        private static AvailabilityElementInfoComparator_ByInternalID singleton = new AvailabilityElementInfoComparator_ByInternalID();

        public static AvailabilityElementInfoComparator_ByInternalID getInstance() {
            return singleton;
        }
        
        /**
         * Calls equals on element1's internal id, so a null id on element1 throws
         * NullPointerException.
         */
        public boolean areEqual(AvailabilityElementInfo element1, AvailabilityElementInfo element2){
            return element1.getInternalId().equals(element2.getInternalId());
        }
    }

    public static class AvailabilityElementInfoComparator_ByReference implements AvailabilityElementInfoComparator {
        private AvailabilityElementInfoComparator_ByReference() {} 
        private static AvailabilityElementInfoComparator_ByReference singleton = new AvailabilityElementInfoComparator_ByReference();
		public static AvailabilityElementInfoComparator_ByReference getInstance() {
			return singleton;
		}
        
		public boolean areEqual(AvailabilityElementInfo element1, AvailabilityElementInfo element2){
			// Only the very same object matches, so two distinct objects with identical content
			// are both kept.
			return element1 == element2;
		}
    }
    
    public static class AvailabilityElementInfoComparator_ByEqualsMethod implements AvailabilityElementInfoComparator {
        private AvailabilityElementInfoComparator_ByEqualsMethod() {} 
        private static AvailabilityElementInfoComparator_ByEqualsMethod singleton = new AvailabilityElementInfoComparator_ByEqualsMethod();

        public static AvailabilityElementInfoComparator_ByEqualsMethod getInstance() {
            return singleton;
        }
        
        public boolean areEqual(AvailabilityElementInfo element1, AvailabilityElementInfo element2){
            return element1.equals(element2);
        }
    }

    public interface AvailabilityElementInfoComparator {
        public boolean areEqual(AvailabilityElementInfo element1, AvailabilityElementInfo element2);
    }
    
    /**
     * Merges bound lists position by position: bound i of boundElementsToAdd goes into bound i of
     * boundElements. For example, with one existing bound and three to add, two empty lists are
     * appended first, then all three pairs are merged. Bounds beyond boundElementsToAdd's size are
     * left untouched. A null comparator appends everything, duplicates included.
     */
    public static void addBoundElements(List boundElements, List boundElementsToAdd, AvailabilityElementInfoComparator onlyIfNotPresent) {
    
        while (boundElements.size() < boundElementsToAdd.size()) {
            //Complete boundElements if needed
            boundElements.add(new LinkedList());
        }
        
        Iterator itBoundToAdd = boundElementsToAdd.iterator();
        Iterator itBound = boundElements.iterator();
        // The loop is driven by the to-add iterator; the padding above guarantees itBound has at
        // least as many entries, so itBound.next() cannot run out.
        while(itBoundToAdd.hasNext()) {
            List bound = (List)itBound.next();
            List boundToAdd = (List)itBoundToAdd.next();
            if (onlyIfNotPresent != null){
                addElementsIfNotPresent(bound, boundToAdd, onlyIfNotPresent);
            } else {
                bound.addAll(boundToAdd);
            }
        }
    }
    
    /**
     * Adds one element to bound boundIndex, growing the outer list as needed. With an empty list
     * and boundIndex 2, three empty lists are added and the element lands in the third. A negative
     * index skips the padding and makes get throw.
     */
    public static void addBoundElement(List boundElements, AvailabilityElementInfo element, int boundIndex, AvailabilityElementInfoComparator onlyIfNotPresent) {
        
        while (boundElements.size() < boundIndex+1) {
            //Complete boundElements if needed
            boundElements.add(new LinkedList());
        }
        
        List elements = (List)boundElements.get(boundIndex);
        if (onlyIfNotPresent != null){
            addElementIfNotPresent(elements, element, onlyIfNotPresent);
        } else {
            elements.add(element);
        }
    }
    
    /**
     * Linear scan of the collection per call. The comparator receives the existing element first
     * and the candidate second, which matters for the internal-id comparator's null handling.
     */
    public static void addElementIfNotPresent(Collection elements, AvailabilityElementInfo element, AvailabilityElementInfoComparator comparator) {
        Iterator it = elements.iterator();
        while (it.hasNext()) {
            if (comparator.areEqual((AvailabilityElementInfo)it.next(), element)){
                return;
            }
        }
        elements.add(element);
    }

    /**
     * Each accepted element is added to elements before the next one is checked, so duplicates
     * within elementsToAdd itself are filtered too.
     */
    public static void addElementsIfNotPresent(List elements, List elementsToAdd, AvailabilityElementInfoComparator comparator){
        Iterator it = elementsToAdd.iterator();
        while (it.hasNext()) {
            addElementIfNotPresent(elements, (AvailabilityElementInfo)it.next(), comparator);
        }
    }
    
    public static SourceSystemPath getSource (AvailabilityElementInfo element) {
    	// Dereferences the provider context directly, so an element without one throws
    	// NullPointerException.
    	return element.getProviderContext().getSource();
    }
    
    /**
     * Compares only the first requested location at each end against the from terminal of the
     * first segment and the to terminal of the last segment; intermediate stops are ignored.
     * Returns false when either requested end is null or either end segment is null.
     */
    public static boolean hasSameOriginAndDestination(RequestedTransportationElement reference, AvailabilityElementInfo availElementInfo) {
        RequestedLocation from = reference.getFrom();
        RequestedLocation to = reference.getTo();
        if (from != null && to != null) {
            Location fromLocation = from.getLocationAt(0);
            Location toLocation = to.getLocationAt(0);
            int numSegments = availElementInfo.getSegmentsSize();
            AvailabilitySegmentInfo firstSegment = availElementInfo.getSegmentAt(0);
            // For a one-segment element first and last are the same segment, so its own from and
            // to are compared.
            AvailabilitySegmentInfo lastSegment = availElementInfo.getSegmentAt(numSegments - 1);
            if (firstSegment != null && lastSegment != null) {
                // The casts require the wrapped segments to be TransportationSegments; any other
                // Segment type throws ClassCastException.
                TransportationSegment firstTransportationSegment = (TransportationSegment) firstSegment.getSegment();
                TransportationSegment lastTransportationSegment = (TransportationSegment) lastSegment.getSegment();
                TerminalLocation candidateFrom = firstTransportationSegment.getFrom();
                TerminalLocation candidateTo = lastTransportationSegment.getTo();
                Location candidateFromLocation = candidateFrom.getLocation();
                Location candidateToLocation = candidateTo.getLocation();
                if (LocationHelper.areSameLocations(toLocation, candidateToLocation) && LocationHelper.areSameLocations(fromLocation, candidateFromLocation)) {
                   return true;
                } 
            }
    	}
    	return false;
    }
    
    public static Date getDepartureDate(AvailabilityElementInfo element) {
        // Departure is the start date of segment 0 of the underlying element, so an element
        // without segments cannot supply one.
        return element.getElement().getSegmentAt(0).getStartDate();
    }
    
    public static Date getArrivalDate(AvailabilityElementInfo element) {
        // Arrival is the end date of the last segment, at index size minus one.
        return element.getElement().getSegmentAt(element.getElement().getSegmentsSize() -1).getEndDate();
    }

}
