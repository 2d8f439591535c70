package com.dalrotia.ocg.objectmodel.helper.common.request;

import com.dalrotia.ocg.objectmodel.common.request.Input;
import com.dalrotia.ocg.objectmodel.helper.common.Iterators;
import com.dalrotia.ocg.objectmodel.middleware.ProviderAvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.CoreAvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductPreference;
import com.dalrotia.ocg.objectmodel.travelshopper.request.AvailabilityInput;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Helper class for Input class
 */
public class InputHelper {

	/**
	 * Gets all product preferences from input.
	 * 
	 * @param input
	 *            can be an instance of {@link AvailabilityInput},
	 *            {@link com.dalrotia.ocg.objectmodel.middleware.request.AvailabilityInput}
	 *            or {@link ProviderAvailabilityInput}
	 * 
	 * @return list of product preferences
	 * @throws IllegalArgumentException
	 *             if {@code input} is not one of above {@link Input} types
	 */
	public static List<ProductPreference> getProductPreferences(Input input) {
		Iterator<ProductPreference> iterator;
		// The three input types are tried in this order. Anything else, including null, ends in
		// IllegalArgumentException.
		if (input instanceof AvailabilityInput) {
			iterator = ((AvailabilityInput) input).getRequestsIterator();
		} else if (input instanceof com.dalrotia.ocg.objectmodel.middleware.request.AvailabilityInput) {
			// The travelshopper and middleware AvailabilityInput share a simple name, so the
			// middleware one is written fully qualified.
			iterator = ((com.dalrotia.ocg.objectmodel.middleware.request.AvailabilityInput) input).getRequestsIterator();
		} else if (input instanceof ProviderAvailabilityInput) {
			// A provider input holds a single preference. It is wrapped in a one-element iterator
			// so every branch yields the same shape of result.
			iterator = Collections.singletonList(((ProviderAvailabilityInput) input)
					.getProductPreference()).iterator();
		} else {
			throw new IllegalArgumentException("Only com.dalrotia.ocg.objectmodel.travelshopper.request.AvailabilityInput, com.dalrotia.ocg.objectmodel.middleware.request.AvailabilityInput  or ProviderAvailabilityInput are supported");
		}
		return Iterators.toList(iterator);
	}
	
	/**
	 * Gets product preference by id.
	 * 
	 * @param input
	 *            can be an instance of {@link AvailabilityInput},
	 *            {@link com.dalrotia.ocg.objectmodel.middleware.request.AvailabilityInput}
	 *            or {@link ProviderAvailabilityInput}
	 * @param id
	 *            identifier of the product preference
	 * 
	 * @return product by id
	 * @throws IllegalArgumentException
	 *             if {@code input} is not one of above {@link Input} types or its value doesn't exist
	 */
	public static ProductPreference getProductById(Input input, Integer id) {
		List<ProductPreference> productPreferences = getProductPreferences(input);
		for (ProductPreference product : productPreferences) {
			// equals is called on the argument, so a null id throws NullPointerException, and
			// products whose id is null never match. When ids repeat, the first one in list order
			// wins.
			if (id.equals(product.getId())) {
				return product;
			}
		}
        // Reached both when the input has no preferences and when none has this id. The caller
        // never receives null.
        throw new IllegalArgumentException("No product with specified id");
	}

	/**
	 * Delivers core input object
	 * 
	 * @param input
	 *            can be an instance of {@link AvailabilityInput},
	 *            {@link com.dalrotia.ocg.objectmodel.middleware.request.AvailabilityInput}
	 *            or {@link ProviderAvailabilityInput}
	 * @return an instance of {@link CoreAvailabilityInput}
	 * @throws IllegalArgumentException
	 *             if {@code input} is not one of above {@link Input} types
	 */
	public static CoreAvailabilityInput getCoreAvailabilityInput(Input input) {
		// Uses the same dispatch order and the same rejection of other types as
		// getProductPreferences.
		if (input instanceof AvailabilityInput) {
			return ((AvailabilityInput) input).getCommon();
		} else if (input instanceof com.dalrotia.ocg.objectmodel.middleware.request.AvailabilityInput) {
			return ((com.dalrotia.ocg.objectmodel.middleware.request.AvailabilityInput) input).getCommon();
		} else if (input instanceof ProviderAvailabilityInput) {
			return ((ProviderAvailabilityInput) input).getCoreInput();
		} else {
			throw new IllegalArgumentException("Only com.dalrotia.ocg.objectmodel.travelshopper.request.AvailabilityInput, com.dalrotia.ocg.objectmodel.middleware.request.AvailabilityInput  or ProviderAvailabilityInput are supported");
		}
	}
}
