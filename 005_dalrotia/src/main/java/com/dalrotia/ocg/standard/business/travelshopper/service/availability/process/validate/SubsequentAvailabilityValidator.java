package com.dalrotia.ocg.standard.business.travelshopper.service.availability.process.validate;

import com.dalrotia.ocg.objectmodel.helper.Tags;
import com.dalrotia.ocg.objectmodel.travelshopper.request.AvailabilityInput;
import com.dalrotia.ocg.objectmodel.travelshopper.request.ProductAvailabilityTransactionReference;
import com.dalrotia.ocg.objectmodel.travelshopper.request.SubsequentAvailabilityInput;
import com.dalrotia.ocg.standard.business.middleware.validation.EntityPath;
import com.dalrotia.ocg.standard.business.travelshopper.TravelShopperException;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.AvailabilityProcess;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.core.CoreProcessor;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.core.cache.RequestStateFilter;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.process.exceptions.NoSubsequentAllowedException;
import com.dalrotia.ocg.standard.business.travelshopper.service.response.AvailabilityOutput;
import com.dalrotia.ocg.standard.business.travelshopper.service.validate.SubsequentInputValidator;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;

/**
 * Class for validation of subsequent availability calls.
 */
public class SubsequentAvailabilityValidator extends SubsequentInputValidator {

	/**
	 * Start validation of the subsequent input.
	 * 
	 * @param input
	 *            the input
	 * @param availabilityProcess
	 *            the availability process
	 * @param coreProcessor
	 *            the core processor
	 * @param output
	 *            the output instance which will get the errors
	 * @return true if the subsequent input is valid
	 */
	public static boolean validate(final SubsequentAvailabilityInput input,
			final AvailabilityProcess availabilityProcess,
			final CoreProcessor coreProcessor, final AvailabilityOutput output) {
		// A fresh validator per call, so no state is shared between calls.
		return new SubsequentAvailabilityValidator().validateInput(input,
				availabilityProcess, coreProcessor, output);
	}

	private boolean validateInput(final SubsequentAvailabilityInput input,
			final AvailabilityProcess availabilityProcess,
			final CoreProcessor coreProcessor, final AvailabilityOutput output) {
		boolean result = true;

		// Later steps look data up by ticket, so they run only when the ticket is valid.
		result = validateTicket(input, availabilityProcess, output);

		if (result) {
			final byte ticket = input.getTicket();
			final AvailabilityInput initialAvailInput = availabilityProcess
					.getAvailabilityInput(ticket);
			// prepare the search data to be set into the output
			output.getAvailabilityOutput().setSearchData(initialAvailInput);

			try {
				// get the request refs
				final Collection requests = new LinkedList();
				if (input.getRequestsSize() > 0) {
					final Iterator it = input.getRequestsIterator();
					while (it.hasNext()) {
						requests.add(it.next());
					}
				}
				// This SubsequentAvailabilityInput is cleared to have only the
				// references obtained, instead of the references coming from
				// the client side.
				final EntityPath path = new EntityPath();
				final Collection references = getReferences(requests, ticket,
						availabilityProcess, coreProcessor,
						new RequestStateFilter.ByElementIndex(input), path,
						Tags.travelshopper.request.SubsequentAvailabilityInput.requests);
				// An empty result is rejected before the input is touched. On this path the input
				// keeps the client's references.
				if (references.size() == 0) {
					throw new NoSubsequentAllowedException();
				}
				// Clearing happens only after resolution succeeded. The client's references are
				// then replaced by the resolved ones, in the resolved order.
				input.clearRequests();
				final Iterator it = references.iterator();
				while (it.hasNext()) {
					final ProductAvailabilityTransactionReference pRef = (ProductAvailabilityTransactionReference) it
							.next();
					input.addRequest(pRef);
				}


			} catch (final TravelShopperException e) {
				// The failure goes into the output's error list instead of propagating, and
				// validation reports false.
				output.getErrorList().add(e.map(), true);
				result = false;
			}
		}
		return result;
	}

	/**
	 * Instantiates a new subsequent availability validator.
	 */
	private SubsequentAvailabilityValidator() {
	}
}
