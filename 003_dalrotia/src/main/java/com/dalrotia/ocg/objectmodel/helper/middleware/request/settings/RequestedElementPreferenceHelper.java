package com.dalrotia.ocg.objectmodel.helper.middleware.request.settings;

import com.dalrotia.ocg.objectmodel.common.journey.RequestedElement;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedTransportationElement;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ContextualAvailabilityPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ElementAvailabilityPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.RequestedElementPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.RequestedElementSet;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.TransportationAvailabilityPreference;

import java.util.Iterator;

/**
 * Helper class for the RequestedElementPreference<br>
 * Define all static utility methods<br>
 */
public final class RequestedElementPreferenceHelper {
	/**
	 * Private constructor.
	 */
	private RequestedElementPreferenceHelper() {
	}

	/**
	 * Return the TransportationAvailabilityPreferences for a specific
	 * RequestedTransportationElement within a ProductPreference
	 * 
	 * @param element
	 *            RequestedTransportationElement to find in the Product
	 * @param prodPref
	 *            ProductPreference in which to find the element
	 * @return the TransportationAvailabilityPreference of the RequestedElement
	 *         or null if not found
	 */
	public static TransportationAvailabilityPreference getElementPreference(
			RequestedTransportationElement element, ProductPreference prodPref) {

		// Null arguments are rejected with an exception, while an element that is not found yields
		// null.
		if (element == null || prodPref == null)
			throw new IllegalArgumentException("Parameters cannot be null.");

		// Stops early when there are no sets to search.
		if (prodPref.isRequestedElementSetsEmpty())
			return null;

		Iterator reqElementSetIterator = prodPref
				.getRequestedElementSetsIterator();
		RequestedElementSet reqElementSet = null;
		Iterator it = null;
		RequestedElementPreference reqElementPref = null;
		RequestedElement reqElement = null;
		while (reqElementSetIterator.hasNext()) {
			reqElementSet = (RequestedElementSet) reqElementSetIterator.next();
			it = reqElementSet.getElementsIterator();
			while (it.hasNext()) {
				reqElementPref = (RequestedElementPreference) it.next();
				reqElement = reqElementPref.getElement();
				// Matches by identity, not equals, so an equal but distinct element is not found.
				// The cast below expects a TransportationAvailabilityPreference; any other
				// preference type throws ClassCastException.
				if (element == reqElement)
					return (TransportationAvailabilityPreference) reqElementPref
							.getAvailabilityPreference();
			}
		}
		// Sets are searched in order and the first match wins, so later sets are never reached.
		return null;
	}

	/**
	 * Check to see if the RequestedElementPreference has an informative
	 * contextual element
	 * 
	 * @param rep
	 *            RequestedElementPreference to check
	 * @return true if it is found that the RequestedElementPreference has an
	 *         informative contextual element
	 */
	public static boolean hasInformativeElement(RequestedElementPreference rep) {
		// A null preference counts as not informative rather than throwing.
		if (rep != null) {
			ElementAvailabilityPreference availPref = rep
					.getAvailabilityPreference();
			if (availPref instanceof TransportationAvailabilityPreference) {
				ContextualAvailabilityPreference contextualAvailPref = ((TransportationAvailabilityPreference) availPref)
						.getContextualPreference();
				if (contextualAvailPref != null) {
					// Boolean.TRUE.equals treats a null informative flag as false without unboxing
					// it.
					if (Boolean.TRUE.equals(contextualAvailPref
							.getInformative())) {
						return true;
					}
				}
			}
		}
		return false;
	}

	/**
	 * Returns the availability preference only when the element is a
	 * RequestedTransportationElement with this id. reqElemPreference must be non-null.
	 */
	public static ElementAvailabilityPreference getElementAvailabilityPreference(
			Byte id, RequestedElementPreference reqElemPreference) {
		RequestedElement reqElement = reqElemPreference.getElement();
		if (reqElement instanceof RequestedTransportationElement) {
			Byte refId = ((RequestedTransportationElement) reqElement).getId();
			// A null id on either side never matches, so a null id argument always yields null.
			if (refId != null && refId.equals(id)) {
				return reqElemPreference.getAvailabilityPreference();
			}
		}
		return null;
	}

	/**
	 * A null iterator yields null. The iterator is consumed up to the first match, so it cannot be
	 * reused from the start afterwards.
	 */
	public static ElementAvailabilityPreference getElementAvailabilityPreference(
			Byte id, Iterator<RequestedElementPreference> reqElemPreferences) {
		ElementAvailabilityPreference elemAvailPref = null;
		if (reqElemPreferences != null) {
			while (reqElemPreferences.hasNext()) {
				elemAvailPref = getElementAvailabilityPreference(id,
						reqElemPreferences.next());
				// The first matching preference wins; later ones are not examined.
				if (elemAvailPref != null) {
					return elemAvailPref;
				}
			}
		}
		return null;
	}
}
