/*
 * Validates a booked-itinerary repricing input. It uses the same per-request flow as the pricing
 * validator, with entity-path levels, stored travel start date and last segment, and the
 * traveller-group and pricing-preference validators. It runs no best-pricer traveller match,
 * fare-family warning or married-segment check. The overall result is the AND of the sub-validator
 * results.
 */
package com.dalrotia.ocg.standard.business.fare.validation;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.common.journey.Segment;
import com.dalrotia.ocg.objectmodel.common.journey.ServiceSegmentInfo;
import com.dalrotia.ocg.objectmodel.helper.Tags;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingPreference;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.bookeditinerarypricing.BookedItineraryPricingInput;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.bookeditinerarypricing.PricingRequest;
import com.dalrotia.ocg.standard.business.middleware.validation.EntityValidatorInterface;
import com.dalrotia.ocg.standard.business.middleware.validation.ValidationContext;
import com.dalrotia.ocg.standard.business.middleware.validation.traveller.TravellerValidationFactory;

import java.util.Date;

public class BookedItineraryRepricingInputValidator implements
		EntityValidatorInterface {
	private FaringValidationFactory getFactory(ValidationContext context) {
		return (FaringValidationFactory) context.getValidationFactory();
	}

	private FaringValidationFeatures getFeatures(ValidationContext context) {
		return (FaringValidationFeatures) context.getValidationFeatures();
	}

	private FaringValidationErrors getErrors(ValidationContext context) {
		return (FaringValidationErrors) context.getValidationErrors();
	}

	@Override
	public boolean validate(Entity entity, ValidationContext validationContext) {
		// Accumulated with &=, so every request is validated and all errors are kept even after a
		// failure.
		boolean success = true;
		BookedItineraryPricingInput input = (BookedItineraryPricingInput) entity;
		FaringValidationFactory factory = getFactory(validationContext);
		FaringValidationErrors errors = getErrors(validationContext);
		FaringValidationFeatures features = getFeatures(validationContext);
		// pricingRequests
		for (int i = 0; i < input.getPricingRequestsSize(); i++) {
			// Each append here is matched by the backToParentEntityPath at the end of the loop
			// body, so errors are reported under the right request index.
			validationContext
					.appendToEntityPath(
							Tags.middleware.service.fare.bookeditinerarypricing.BookedItineraryPricingInput.pricingRequests,
							i);
			PricingRequest pricingRequest = input.getPricingRequestAt(i);

			// travel start date
			Date travelStartDate = getTravelStartDate(pricingRequest);
			// The date and last segment are stored only when available, and this loop does not
			// clear earlier values.
			if (travelStartDate != null) {
				validationContext.setContext(
						"TRAVEL_START_DATE",
						travelStartDate);
			}
			// last segment
			if (!pricingRequest.isSegmentsEmpty()) {
				ServiceSegmentInfo lastServiceSegmentInfo = pricingRequest
						.getSegmentAt(pricingRequest.getSegmentsSize() - 1);
				if (lastServiceSegmentInfo != null) {
					// The stored value is the ServiceSegmentInfo's segment, which may itself be
					// null.
					validationContext.setContext("LAST_SEGMENT",
							lastServiceSegmentInfo.getSegment());
				}
			}
			// travellers
			TravellerValidationFactory travellerValidationFactory = factory
					.getTravellerFactory();
			if (travellerValidationFactory != null) {
				// The traveller factory, features and errors are active only around the group
				// validation, and popContext restores the faring context afterwards.
				validationContext.pushContext(travellerValidationFactory,
						features.getTravellerFeatures(),
						errors.getTravellerErrors());
				success &= travellerValidationFactory.getTravellerGroupValidator()
						.validate(pricingRequest.getTravellersIterator(),
								pricingRequest.getTravellersSize(),
								Tags.middleware.service.fare.bookeditinerarypricing.PricingRequest.travellers,
								validationContext);
				validationContext.popContext();
			}
			// pricingPreference
			PricingPreference pricingPreference = pricingRequest
					.getPricingPreference();
			if (pricingPreference != null) {
				// The pricing-preference path level is added only while its validator runs.
				validationContext
						.appendToEntityPath(Tags.middleware.service.fare.bookeditinerarypricing.PricingRequest.pricingPreference);
				success &= factory.getPricingPreferenceValidator().validate(
						pricingPreference, validationContext);
				validationContext.backToParentEntityPath();
			}

			validationContext.backToParentEntityPath();
		}
		return success;
	}
	
	/**
	 * @param pricingRequest
	 * @return the date relative to PricingRequest from segment 0
	 */
	private Date getTravelStartDate(PricingRequest pricingRequest) {
		// Returns segment 0's start date, or null when there are no segments or that entry has no
		// segment.
		if (!pricingRequest.isSegmentsEmpty()) {
			ServiceSegmentInfo serviceSegmentInfo = pricingRequest.getSegmentAt(0);
			// Unlike the pricing validator, this reads the segment without first testing the
			// ServiceSegmentInfo for null.
			Segment segment = serviceSegmentInfo.getSegment();
			if ( segment != null ) {
				return segment.getStartDate();
			}
		}
		return null;
	}

}
