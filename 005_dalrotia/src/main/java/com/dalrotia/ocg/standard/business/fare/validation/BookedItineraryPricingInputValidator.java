/*
 * Validates a booked-itinerary pricing input one pricing request at a time. For each request it
 * stores the first segment's start date and the last segment in the validation context, then runs
 * the factory's traveller-group and pricing-preference validators. For best-pricer requests it
 * also checks that the request's travellers match the input's travellers. It then adds a
 * fare-family warning where it applies and rejects married segment groups that the request covers
 * only in part. Entity-path appends and context pushes are always paired with a back/pop, so each
 * request's errors are reported under its own index.
 */
package com.dalrotia.ocg.standard.business.fare.validation;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.common.journey.Segment;
import com.dalrotia.ocg.objectmodel.common.journey.SegmentGroup;
import com.dalrotia.ocg.objectmodel.common.journey.SegmentGroupTypeEnum;
import com.dalrotia.ocg.objectmodel.common.journey.ServiceSegmentInfo;
import com.dalrotia.ocg.objectmodel.common.traveller.Traveller;
import com.dalrotia.ocg.objectmodel.helper.Tags;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingPreference;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.bookeditinerarypricing.BookedItineraryPricingInput;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.bookeditinerarypricing.PricingRequest;
import com.dalrotia.ocg.standard.business.common.objectmodel.middleware.request.settings.PricingCommandAndOptionHelper;
import com.dalrotia.ocg.standard.business.common.objectmodel.middleware.request.settings.PricingPreferenceHelper;
import com.dalrotia.ocg.standard.business.fare.util.FareUtil;
import com.dalrotia.ocg.standard.business.middleware.validation.EntityValidatorInterface;
import com.dalrotia.ocg.standard.business.middleware.validation.ValidationContext;
import com.dalrotia.ocg.standard.business.middleware.validation.traveller.TravellerValidationFactory;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * Stateless: everything it needs comes from the validation context, so one instance can serve many
 * calls.
 */
public class BookedItineraryPricingInputValidator implements
		EntityValidatorInterface {
	/**
	 * These getters cast the context's factory, features and errors to the faring types, so the
	 * context must have been built with them, or a ClassCastException follows.
	 */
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
		// Starts true and is AND-ed with each sub-check, so one failure anywhere makes the whole
		// input fail while every request is still checked and reported.
		boolean success = true;
		BookedItineraryPricingInput input = (BookedItineraryPricingInput) entity;
		FaringValidationFactory factory = getFactory(validationContext);
		FaringValidationErrors errors = getErrors(validationContext);
		FaringValidationFeatures features = getFeatures(validationContext);
		// pricingRequests
		for (int i = 0; i < input.getPricingRequestsSize(); i++) {
			// Opens the pricingRequests[i] path level; the backToParentEntityPath at the end of
			// the loop body closes it, so nested errors get paths such as
			// pricingRequests[1]/travellers.
			validationContext
					.appendToEntityPath(
							Tags.middleware.service.fare.bookeditinerarypricing.BookedItineraryPricingInput.pricingRequests,
							i);
			PricingRequest pricingRequest = input.getPricingRequestAt(i);

			// travel start date
			Date travelStartDate = getTravelStartDate(pricingRequest);
			// The start date and last segment are written only when present, and nothing here
			// resets them between requests, so later validators read whatever was last stored
			// under these keys.
			if (travelStartDate != null) {
				validationContext.setContext(
						"TRAVEL_START_DATE",
						travelStartDate);
			}
			// last segment
			if (!pricingRequest.isSegmentsEmpty()) {
				// The last index is size - 1; the emptiness check above keeps this from reading
				// index -1.
				ServiceSegmentInfo lastServiceSegmentInfo = pricingRequest
						.getSegmentAt(pricingRequest.getSegmentsSize() - 1);
				if (lastServiceSegmentInfo != null) {
					validationContext.setContext("LAST_SEGMENT",
							lastServiceSegmentInfo.getSegment());
				}
			}
			// travellers
			TravellerValidationFactory travellerValidationFactory = factory
					.getTravellerFactory();
			if (travellerValidationFactory != null) {
				// Swaps in the traveller factory, features and errors only for the group
				// validation, and popContext restores the faring ones before the pricing
				// preference is checked.
				validationContext.pushContext(travellerValidationFactory,
						features.getTravellerFeatures(),
						errors.getTravellerErrors());
				// The non-short-circuit &= always runs the validator, so its errors are recorded
				// even after an earlier failure.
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
				// The pricing-preference level is appended and removed around its validator,
				// leaving the path at the request level again.
				validationContext
						.appendToEntityPath(Tags.middleware.service.fare.bookeditinerarypricing.PricingRequest.pricingPreference);
				success &= factory.getPricingPreferenceValidator().validate(
						pricingPreference, validationContext);
				validationContext.backToParentEntityPath();
			}
			
			// Case of BestPricer request we need to get all traveller from BookedItineraryPricingInput 
			// and all travellers from PricingRequest and check that both sets match
			if ( pricingPreference != null && PricingCommandAndOptionHelper.isBestPricerRequest(pricingPreference.getPricingCommandAndOptionAt(0))) {

				// Null entries are dropped from both lists before comparing, so a null in either
				// iterator does not count toward the sizes.
				List<Traveller> pnrTravellersList = new ArrayList<Traveller>();
				// get Travellers from BookedItineraryPricingInput
				Traveller traveller;
				Iterator<Traveller> itTraveller = input.getTravellersIterator();
				while ( itTraveller.hasNext() ) {
					traveller = itTraveller.next();
					if ( traveller != null ) {
						pnrTravellersList.add(traveller);	
					}					
				}

				// get Travellers from PricingRequest
				List<Traveller> pricingTravellersList = new ArrayList<Traveller>();
				Traveller pTraveller;
				Iterator<Traveller> pricingItTraveller = pricingRequest.getTravellersIterator();
				while ( pricingItTraveller.hasNext() ) {
					pTraveller = pricingItTraveller.next();
					if ( pTraveller != null ) {
						pricingTravellersList.add(pTraveller);	
					}					
				}
				
				// Both a size test and containsAll are needed; for example, input travellers A,B
				// and request travellers A,A have equal size but fail containsAll, while A,B
				// against A fails on size.
				if ( pnrTravellersList.size() != pricingTravellersList.size() || !pricingTravellersList.containsAll(pnrTravellersList) ) {
					success = false;
					validationContext.addError(
						BookedItineraryPricingInputValidationErrors
							.getInstance().getTravellersNumberDontMatch());
				} 
			}
			// check FareFamily not fully supported request
			checkFareFamilyWithFullyProvdedSupported(pricingRequest,
					validationContext);

			// married segments ?
			Iterator it = pricingRequest.getSegmentGroupsIterator();
			// Each married group is checked against the segments of this same request.
			while (it.hasNext()) {
				SegmentGroup segmentGroup = (SegmentGroup) it.next();
				// Only MARRIED groups are inspected; other group types pass without a check.
				if (SegmentGroupTypeEnum.MARRIED.equals(segmentGroup.getType())) {
					int marriedGroupSize = segmentGroup.getEntitiesSize();
					int segmentsInSubset = 0;
					List potentialErrorFields = null;

					Iterator marriedSegmentIt = segmentGroup
							.getEntitiesIterator();
					while (marriedSegmentIt.hasNext()) {
						Object marriedSegment = marriedSegmentIt.next();
						// Matching uses object identity (==), so a group member counts only if it
						// is the very Segment instance held by some ServiceSegmentInfo, not an
						// equal copy.
						int n = pricingRequest.getSegmentsSize();
						for (int j = 0; j < n; j++) {
							ServiceSegmentInfo serviceSegmentInfo = pricingRequest
									.getSegmentAt(j);
							if (serviceSegmentInfo != null) {
								if (marriedSegment == serviceSegmentInfo
										.getSegment()) {
									// The list of paths is created lazily, so it stays null when
									// no member of the group appears in the request.
									if (potentialErrorFields == null) {
										potentialErrorFields = new ArrayList();
									}
									validationContext
											.appendToEntityPath(
													Tags.middleware.service.fare.bookeditinerarypricing.PricingRequest.segments,
													j);
									validationContext
											.appendToEntityPath(Tags.common.journey.ServiceSegmentInfo.segment);
									// The recorded path points at segments[j]/segment, and the two
									// backToParentEntityPath calls undo both appends so the path
									// is back at the request level.
									potentialErrorFields
											.add(validationContext
													.getEntityPath());
									validationContext.backToParentEntityPath();
									validationContext.backToParentEntityPath();
									segmentsInSubset++;
									// The break stops at the first matching segment, so each group
									// member is counted at most once.
									break;
								}
							}
						}
					}
					// Only a partial subset is an error: for a group of 3 with 2 found, 0 < 2 < 3
					// fails; with 0 or all 3 found it passes.
					if (segmentsInSubset > 0
							&& segmentsInSubset < marriedGroupSize) {
						validationContext.addError(errors
								.getPricingSettingsValidationErrors()
								.getMarriedSegmentsSubsetError(),
								potentialErrorFields, true);
						success = false;
					}
				}
			}
			// Closes the pricingRequests[i] level opened at the top of the loop.
			validationContext.backToParentEntityPath();
		}
		return success;
	}

	/**
	 * @param pricingRequest
	 * @return the date relative to PricingRequest from segment 0
	 */
	private Date getTravelStartDate(PricingRequest pricingRequest) {
		// Looks only at segment 0 and returns null if the list is empty, its entry is null, or
		// that entry has no segment.
		if (!pricingRequest.isSegmentsEmpty()) {
			ServiceSegmentInfo serviceSegmentInfo = pricingRequest
					.getSegmentAt(0);
			Segment segment = serviceSegmentInfo != null ? serviceSegmentInfo
					.getSegment() : null;
			if (segment != null) {
				return segment.getStartDate();
			}
		}
		return null;
	}

	/**
	 * Adds only a warning, so it never changes the result returned by validate.
	 */
	protected void checkFareFamilyWithFullyProvdedSupported(
			PricingRequest pricingRequest, ValidationContext validationContext) {
		if (!pricingRequest.isSegmentsEmpty()) {
			boolean isFullyProvided = FareUtil
					.getFullyProviderSupported(pricingRequest);
			boolean isPricingByFareFamilyRequested = PricingPreferenceHelper
					.isFareFamilyRequest(pricingRequest.getPricingPreference());
			// Warning code 26223 is raised only when fare-family pricing is requested and FareUtil
			// reports the request as not fully provider-supported.
			if (!isFullyProvided && isPricingByFareFamilyRequested) {
				validationContext
						.addWarning(26223);
			}
		}
	}

}
