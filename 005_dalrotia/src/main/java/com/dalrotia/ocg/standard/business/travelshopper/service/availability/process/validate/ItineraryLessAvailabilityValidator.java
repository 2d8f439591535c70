/*
 * Rejects availability requests in the itineraryless flow that carry requested elements or a trip
 * type, adding a mapped error to the output's error list for each and returning false. The nested
 * factory hands out one shared validator, built once in a static initializer, whatever input and
 * configuration it receives.
 */
package com.dalrotia.ocg.standard.business.travelshopper.service.availability.process.validate;

import com.dalrotia.ocg.objectmodel.helper.Tags;
import com.dalrotia.ocg.objectmodel.middleware.request.CoreAvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.TripTypeEnum;
import com.dalrotia.ocg.objectmodel.travelshopper.request.AvailabilityInput;
import com.dalrotia.ocg.standard.business.middleware.validation.EntityPath;
import com.dalrotia.ocg.standard.business.travelshopper.TravelShopperDataException;
import com.dalrotia.ocg.standard.business.travelshopper.config.Configuration;
import com.dalrotia.ocg.standard.business.travelshopper.service.context.ProcessContext;
import com.dalrotia.ocg.standard.business.travelshopper.service.response.AvailabilityOutput;

import java.util.Collection;

public class ItineraryLessAvailabilityValidator extends AvailabilityValidator {

	/**
     * The default factory for this validator.
     */
    public static class Factory implements AvailabilityInputValidatorFactory {
        
        private static final long serialVersionUID = -264311822596568498L;
        
        private static ItineraryLessAvailabilityValidator m_validatorInstance;

        static {
            // Built once when Factory is loaded; every create call returns this same instance.
            m_validatorInstance = new ItineraryLessAvailabilityValidator();
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public AvailabilityValidator create(final AvailabilityInput input, final Configuration configuration) {
            return m_validatorInstance;
        }
    }

	@Override
	protected boolean validateRequestedElements(final CoreAvailabilityInput common, 
												final AvailabilityInput input, 
												final AvailabilityOutput output,
												final EntityPath path, 
												final ProcessContext context, 
												final Collection products) {
		boolean result = true;
		// Any requested element at all fails the check; an empty element list passes with result
		// true.
		if (!common.isElementsEmpty()) {
			// The tag is appended so the error is reported at the elements node, and path.up()
			// after the add restores the path the caller passed in.
			path.append(Tags.middleware.request.CoreAvailabilityInput.elements);
			output.getErrorList().add(
							new TravelShopperDataException(
										"Requested elements must not be present in itineraryless flow", path)
							.map(), true);
			path.up();
			result = false;
		}
		return result;
	}

	@Override
	protected boolean validateTripType(final TripTypeEnum tripType, 
									   final AvailabilityOutput output, 
									   final EntityPath path) {
		boolean result = true;
		// Any non-null trip type fails; null passes.
		if (tripType != null) {
            // Unlike the elements error, this one carries the code 7102 and is reported at the
            // path as given, without appending a tag.
            output.getErrorList().add(
            		new TravelShopperDataException(
            				"Trip type defined for an itineraryless flow", path, 7102)
            				.map(), true);
            result = false;
        }
		return result;
	}

}
