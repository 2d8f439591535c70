package com.dalrotia.ocg.objectmodel.helper.common.journey;

import com.dalrotia.ocg.objectmodel.common.journey.RequestedElement;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedTransportationElement;
import com.dalrotia.ocg.objectmodel.common.journey.Segment;
import com.dalrotia.ocg.objectmodel.helper.middleware.request.settings.RequestedElementPreferenceHelper;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.RequestedElementPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.RequestedElementSet;

import java.util.Iterator;

/**
 * The class <code>RequestedElementHelper</code> gives utility methods to deal
 * with {@link RequestedElement} objects
 * 
 */
public abstract class RequestedElementHelper {

	/**
	 * Converts a RequestedElement object to a Segment object.
	 * 
	 * @param requestedElement
	 *            the requested element to convert
	 * 
	 * @return the converted RequestedElement object as a Segment object
	 */
	public static Segment convertRequestElementToSegment(
			RequestedElement requestedElement) {
		// Null and every non-transportation element give null.
		Segment segment = null;
		if (requestedElement instanceof RequestedTransportationElement) {
			segment = RequestedTransportationElementHelper
					.convertRequestedTransportationElementToTransportationSegment((RequestedTransportationElement) requestedElement);
		}
		return segment;
	}

	/**
	 * checks whether the given {@link RequestedElementSet} has only
	 * informational elements registered
	 * 
	 * @param requestedElementSet
	 *            the given {@link RequestedElementSet}
	 * @return true if all elements in the requestedElementSet are informational
	 *         elements, false otherwise
	 */
	public static boolean hasOnlyInformativeElements(
			RequestedElementSet requestedElementSet) {
		// A null set gives false, but an empty set gives true, because the loop never runs.
		if (requestedElementSet == null) {
			return false;
		}
		for (Iterator<RequestedElementPreference> it = requestedElementSet
				.getElementsIterator(); it.hasNext();) {
			// The check stops at the first element that is not informative.
			if (!RequestedElementPreferenceHelper.hasInformativeElement(it
					.next())) {
				return false;
			}
		}
		return true;
	}
}
