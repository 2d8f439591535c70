/*
 * Turns TravelShopperException instances into error entries on a ServiceResponse error list, using
 * each exception's own map method with or without an explicit error number.
 */
package com.dalrotia.ocg.standard.business.travelshopper.framework;

import com.dalrotia.ocg.standard.business.middleware.response.ServiceResponse;
import com.dalrotia.ocg.standard.business.travelshopper.TravelShopperException;

import java.util.Collection;
import java.util.Iterator;

/**
 * Utility class to be used to "map" exceptions to error messages in the response.
 */
public abstract class ErrorMapper {

	public static void map(ServiceResponse response, TravelShopperException exception) {

		response.getErrorList().add(exception.map(), true);
	}

	public static void map(ServiceResponse response, Collection exceptions) {

		Iterator iter = exceptions.iterator();

		while (iter.hasNext()) {

			// Each element is cast to TravelShopperException, so any other element type throws
			// ClassCastException after earlier elements have already been added.
			map(response, (TravelShopperException) iter.next());
		}
	}

	public static void map(ServiceResponse response, TravelShopperException exception, int errorNumber) {

		response.getErrorList().add(exception.map(errorNumber), true);
	}
}
