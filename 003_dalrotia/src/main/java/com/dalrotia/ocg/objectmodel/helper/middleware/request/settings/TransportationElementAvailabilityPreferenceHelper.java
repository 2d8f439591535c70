/*
 * Static builders that turn plain strings into preference objects and attach them to a
 * TransportationElementAvailabilityPreference: booking class codes, included supplier codes, one
 * airline with a flight number, and a booking file id. Each method creates fresh objects and
 * passes them to the preference's add or set methods.
 */
package com.dalrotia.ocg.objectmodel.helper.middleware.request.settings;

import com.dalrotia.ocg.objectmodel.air.BookingClass;
import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.journey.TransportationSupplierDetails;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ContextualAvailabilityPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.TransportationElementAvailabilityPreference;

/**
 * Helper class for the TransportationElementAvailabilityPreference<br>
 * Define all static utility methods<br>
 */
public final class TransportationElementAvailabilityPreferenceHelper {

	/**
	 * Private constructor.
	 */
	private TransportationElementAvailabilityPreferenceHelper() {
	}

	/**
	 * Adds one BookingClass per string, in array order, with only its RBD code set; an empty array
	 * adds nothing and a null array throws NullPointerException.
	 */
	public static void addClassOfService(
			TransportationElementAvailabilityPreference elementPref,
			String[] bookingClasses) {
		for (int i = 0; i < bookingClasses.length; ++i) {
			BookingClass classOfService = new BookingClass();
			classOfService.setRbdCode(bookingClasses[i]);
			elementPref.addClassOfService(classOfService);
		}
	}

	/**
	 * Follows the same pattern for suppliers: each string becomes a CodeDescriptor holding just
	 * that code.
	 */
	public static void addIncludedSuppliers(
			TransportationElementAvailabilityPreference transportElementPref,
			String[] suppliers) {
		for (int i = 0; i < suppliers.length; i++) {
			CodeDescriptor supplierCode = new CodeDescriptor();
			supplierCode.setCode(suppliers[i]);
			transportElementPref.addIncludedSupplier(supplierCode);
		}
	}

	/**
	 * Builds a single supplier detail whose supplier code is the airline and whose only number is
	 * the flight.
	 */
	public static void addFlight(
			TransportationElementAvailabilityPreference transElemPref,
			String airline, String flight) {
		TransportationSupplierDetails transpSupDetail = new TransportationSupplierDetails();
		CodeDescriptor supplier = new CodeDescriptor();
		supplier.setCode(airline);
		transpSupDetail.setSupplier(supplier);
		transpSupDetail.addNumber(flight);
		transElemPref.addSupplierDetail(transpSupDetail);
	}

	/**
	 * Creates a new ContextualAvailabilityPreference on each call, holding only the booking file
	 * id.
	 */
	public static void addRecLoc(
			TransportationElementAvailabilityPreference transElemPref,
			String recLoc) {
		ContextualAvailabilityPreference contextualAvailPref = new ContextualAvailabilityPreference();
		transElemPref.setContextualPreference(contextualAvailPref);
		contextualAvailPref.setBookingFileId(recLoc);

	}
}
