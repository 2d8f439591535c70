/*
 * Pre-processes an itinerary informative quotation request by running several validations that all
 * report into one ErrorList, then returns the input together with that list. The travel start date
 * is first stored in a shared ValidationContext built on the list. Site parameters that enable
 * informative pricing, and award pricing for miles-based requests, are checked next. The core trip
 * input and each shopper distinct request are validated by pushing a factory, features and errors
 * triple onto the context, appending an entity-path tag, running a validator and then undoing both
 * steps. Anonymous subclasses swap informative-pricing-specific validators, features and error
 * sets into otherwise inherited behaviour.
 */
package com.dalrotia.ocg.standard.business.itineraryinformativequotation.air.validation;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedTransportationElement;
import com.dalrotia.ocg.objectmodel.common.traveller.Traveller;
import com.dalrotia.ocg.objectmodel.middleware.request.TripTypeEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.GlobalPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingOption;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.RequestedPricingTypeEnum;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.itineraryinformativequotation.ItineraryInformativeQuotationInput;
import com.dalrotia.ocg.objectmodel.middleware.shopper.ShopperDistinctRequest;
import com.dalrotia.ocg.standard.business.farecommon.extern.util.FareDatabaseHandler;
import com.dalrotia.ocg.standard.business.faredriven.validation.FareDrivenTravellerValidationFeatures;
import com.dalrotia.ocg.standard.business.fareshopper.service.validation.common.settings.FareShopperPreferenceValidationFactoryImpl;
import com.dalrotia.ocg.standard.business.itineraryinformativequotation.air.validation.core.ItineraryInfQuotErrorsImpl;
import com.dalrotia.ocg.standard.business.itineraryinformativequotation.air.validation.core.ItineraryInfQuotJourneyFeaturesImpl;
import com.dalrotia.ocg.standard.business.itineraryinformativequotation.air.validation.core.ItineraryInfQuotTransportationElemGroupValidator;
import com.dalrotia.ocg.standard.business.itineraryinformativequotation.air.validation.settings.ItineraryInfQuotAvailabilityPrefValidationFeatures;
import com.dalrotia.ocg.standard.business.itineraryinformativequotation.air.validation.settings.ItineraryInfQuotPriceSettingsValidationFeatures;
import com.dalrotia.ocg.standard.business.itineraryinformativequotation.air.validation.settings.ItineraryInfQuotPricingSettingsValidationFactory;
import com.dalrotia.ocg.standard.business.itineraryinformativequotation.air.validation.settings.ItineraryInfoQuotAvailValidationErrorsImpl;
import com.dalrotia.ocg.standard.business.middleware.error.ErrorList;
import com.dalrotia.ocg.standard.business.middleware.service.PreProcessorResult;
import com.dalrotia.ocg.standard.business.middleware.service.fare.itineraryinformativequotation.ItineraryInformativeQuotationService;
import com.dalrotia.ocg.standard.business.middleware.validation.EntityGroupValidatorInterface;
import com.dalrotia.ocg.standard.business.middleware.validation.EntityValidatorInterface;
import com.dalrotia.ocg.standard.business.middleware.validation.ValidationContext;
import com.dalrotia.ocg.standard.business.middleware.validation.common.journey.JourneyValidationErrors;
import com.dalrotia.ocg.standard.business.middleware.validation.common.journey.JourneyValidationFactory;
import com.dalrotia.ocg.standard.business.middleware.validation.common.journey.JourneyValidationFactoryImpl;
import com.dalrotia.ocg.standard.business.middleware.validation.common.journey.RequestedTransportationElementValidator;
import com.dalrotia.ocg.standard.business.middleware.validation.settings.FareSettingsValidationErrorsImpl;
import com.dalrotia.ocg.standard.business.middleware.validation.settings.FareSettingsValidationFactory;
import com.dalrotia.ocg.standard.business.middleware.validation.settings.FareSettingsValidationFactoryImpl;
import com.dalrotia.ocg.standard.business.middleware.validation.settings.FareSettingsValidationFeaturesImpl;
import com.dalrotia.ocg.standard.business.middleware.validation.settings.pricing.GlobalPreferenceValidationErrorsImpl;
import com.dalrotia.ocg.standard.business.middleware.validation.settings.pricing.GlobalPreferenceValidationFeaturesImpl;
import com.dalrotia.ocg.standard.business.middleware.validation.shopper.AbstractShopperValidationFactory;
import com.dalrotia.ocg.standard.business.middleware.validation.shopper.ShopperCoreValidationErrorsImpl;
import com.dalrotia.ocg.standard.business.middleware.validation.shopper.ShopperCoreValidationFeaturesImpl;
import com.dalrotia.ocg.standard.business.middleware.validation.shopper.ShopperValidationFactory;
import com.dalrotia.ocg.standard.business.middleware.validation.traveller.TravellerGroupValidator;
import com.dalrotia.ocg.standard.business.middleware.validation.traveller.TravellerValidator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;

public class ItineraryInformativeQuotationValidator implements ItineraryInformativeQuotationService.PreProcessor {

    /**
     * Key under which setupValidationContext stores the travel start Date in the
     * ValidationContext; when no departure date qualifies, nothing is stored under it.
     */
    public static final String CONTEXT_TRAVEL_START_DATE = "TRAVEL_START_DATE";

    /**
     * Context setup runs first, so the start date is already in the context when the core and
     * per-request validators run. The booleans from validateCore and validateShopperDistinctInput
     * are not used here. The caller learns the outcome only from errorList, which is filled
     * directly by the site-parameter check and through the ValidationContext wrapped around it.
     */
    public PreProcessorResult preprocessItineraryInformativeQuotation(ItineraryInformativeQuotationInput input, SiteContext siteContext) throws com.dalrotia.ocg.util.exceptions.BaseException {
        ErrorList errorList = new ErrorList();
        ValidationContext validationContext = new ValidationContext(errorList);
        setupValidationContext(input, validationContext);
        validateInformativePricingFunctionalityAllowed(input, siteContext, errorList);
        validateCore(input, siteContext,  validationContext);
        validateShopperDistinctInput(input, siteContext,  validationContext);
        return new PreProcessorResult(input, errorList);
    }

    // Stores the earliest departure date of the requested elements as the travel start date.
    private void setupValidationContext(ItineraryInformativeQuotationInput input, ValidationContext validationContext) {
        ArrayList<Date> departureDates = new ArrayList<Date>();
        RequestedTransportationElement rte;

        // A null input, or a core trip input with no requested elements, leaves the context
        // untouched.
        if ((input != null) && (input.getCoreTripInput().getRequestedElementsSize() > 0)) {
            for (int i = 0; i < input.getCoreTripInput().getRequestedElementsSize(); i++) {
                // Only RequestedTransportationElement entries count. Among them, only those
                // flagged as departure dates with a non-null date are collected, so arrival-date
                // elements are skipped.
                if (input.getCoreTripInput().getRequestedElementAt(i) instanceof RequestedTransportationElement) {
                    rte = (RequestedTransportationElement) input.getCoreTripInput().getRequestedElementAt(i);
                    if ((rte != null) && rte.getIsDepartureDate() && rte.getDate() != null) {
                    	departureDates.add(rte.getDate().getDateInfo().getDate());
                    }
                }
            }
            if (departureDates.size() > 0) {
            	// The first entry after sorting with DateComparator is the value stored under the
            	// key.
            	Collections.sort(departureDates, new DateComparator());
                validationContext.setContext(CONTEXT_TRAVEL_START_DATE, departureDates.get(0));
            }
        }
    }

    /**
     * Builds a shopper validation factory whose journey and traveller parts are overridden for
     * informative pricing. It pushes that factory onto the context and validates the core trip
     * input under the coreTripInput path tag. Both the push and the path change are undone before
     * returning.
     */
    private boolean validateCore(ItineraryInformativeQuotationInput input, SiteContext siteContext, ValidationContext validationContext ) {

        ShopperValidationFactory coreFactory = new AbstractShopperValidationFactory(){

            public JourneyValidationFactory getJourneyFactory() {
                return new JourneyValidationFactoryImpl() {

                    // The same informative-pricing group validator is returned whatever trip type
                    // is passed in.
                    public EntityGroupValidatorInterface getRequestedElementGroupValidator(TripTypeEnum tripType) {
                        return ItineraryInfQuotTransportationElemGroupValidator.getInformativePricingInstance();
                    }

                    public EntityValidatorInterface getRequestedTransportationElementValidator() {
                        return new RequestedTransportationElementValidator(){
                            public boolean validate(Entity entity, ValidationContext validationContext) {
                                boolean success = super.validate(entity, validationContext);
                                // The non-short-circuit &= makes the from/to location check run
                                // and report its own error even when the inherited validation has
                                // already failed.
                                success &= validateNotSameFromToLocation((RequestedTransportationElement)entity , validationContext);
                                return success;
                            }
                        };
                    }

                };
            }


            public com.dalrotia.ocg.standard.business.middleware.validation.traveller.TravellerValidationFactory getTravellerFactory() {
                return new com.dalrotia.ocg.standard.business.middleware.validation.traveller.TravellerValidationFactoryImpl(){

                    // Only the traveller identity is checked.
                    public EntityValidatorInterface getTravellerValidator() {
                        return new TravellerValidator(){

                            // Replaces the inherited traveller validation entirely with the
                            // identity check.
                            public boolean validate(Entity entity, ValidationContext validationContext) {
                                return validateTravellerIdentity((Traveller)entity, validationContext);
                            }

                        };
                    }

                    public EntityGroupValidatorInterface getTravellerGroupValidator() {
                        return new TravellerGroupValidator(){

                             // The nbTravellers argument is not used; the loop runs until the
                             // iterator is exhausted. Each traveller's validator is looked up
                             // through getFactory(validationContext) rather than held as a fixed
                             // instance.
                             public boolean validate(Iterator travellerIter, int nbTravellers, String travellerGroupTag, ValidationContext validationContext) {
                                boolean success = true;
                                Traveller traveller;
                                int counter = 0;
                                while (travellerIter.hasNext()) {
                                    traveller = (Traveller) travellerIter.next();
                                    // Post-increment gives the first traveller index 0, the second
                                    // index 1, and so on. Appending before each validation and
                                    // backing out after it keeps each path one level deep instead
                                    // of nesting traveller under traveller.
                                    validationContext.appendToEntityPath(travellerGroupTag, counter++);
                                    // The &= keeps validating the remaining travellers after one
                                    // fails, so every traveller's errors are collected in a single
                                    // pass.
                                    success &= getFactory(validationContext).getTravellerValidator().validate(traveller, validationContext);
                                    validationContext.backToParentEntityPath();
                                }
                                return success;
                             }

                        };
                    }
                };
            }

        };

        // Only the journey error set is replaced, by the informative-quotation singleton. All
        // other core error sets are inherited.
        ShopperCoreValidationErrorsImpl errors = new ShopperCoreValidationErrorsImpl(){

            public JourneyValidationErrors getJourneyErrors() {
                return ItineraryInfQuotErrorsImpl.getInstance();
            }

        };
        
        
         // Journey features are built from ItineraryInfQuotJourneyFeaturesImpl and traveller
         // features from FareDrivenTravellerValidationFeatures, both using the current site
         // context.
         validationContext.pushContext(coreFactory, new ShopperCoreValidationFeaturesImpl(  new ItineraryInfQuotJourneyFeaturesImpl(siteContext), 
                new FareDrivenTravellerValidationFeatures(siteContext)
                ), errors);

         // Pairs with backToParentEntityPath below, so error paths raised during core validation
         // sit under the coreTripInput tag.
         validationContext.appendToEntityPath(com.dalrotia.ocg.objectmodel.helper.Tags.middleware.service.fare.itineraryinformativequotation.ItineraryInformativeQuotationInput.coreTripInput);
         boolean success = coreFactory.getShopperCoreTripInputValidator().validate(input.getCoreTripInput(), validationContext);
         // Popping here matches the single push above, so later validation does not see the core
         // factory.
         validationContext.popContext();
         validationContext.backToParentEntityPath();
        return success;
    }

    /**
     * Validates every shopper distinct request with a fare settings factory, features and errors
     * set. In each, only the global preference branch is customised for informative pricing. With
     * zero requests the loop does not run and true is returned without touching the context.
     */
    private boolean validateShopperDistinctInput(ItineraryInformativeQuotationInput input, SiteContext siteContext, ValidationContext validationContext) {


        FareSettingsValidationFactoryImpl fareSettingsFactory = new FareSettingsValidationFactoryImpl(){

            // The global settings factory is a fare shopper preference factory whose pricing
            // option validator factory is replaced by the informative-pricing instance.
            public com.dalrotia.ocg.standard.business.middleware.validation.settings.pricing.GlobalPreferenceValidationFactory getGlobalSettingsValidationFactory() {
                return new FareShopperPreferenceValidationFactoryImpl(){

                    public com.dalrotia.ocg.standard.business.middleware.validation.settings.pricing.PricingSettingsValidationFactory getPricingOptionValidatorFactory() {
                        return ItineraryInfQuotPricingSettingsValidationFactory.getInformativePricingInstance();
                    }

                };
            }

        };


        FareSettingsValidationFeaturesImpl fareSettingsFeatures = new FareSettingsValidationFeaturesImpl(siteContext){
            
            public com.dalrotia.ocg.standard.business.middleware.validation.settings.pricing.GlobalPreferenceValidationFeatures getGlobalSettingsValidationFeature() {
                // m_siteContext is the field inherited from the enclosing features class. It is
                // passed on so both replaced feature sets use the same site context.
                return new GlobalPreferenceValidationFeaturesImpl(m_siteContext){

                    public com.dalrotia.ocg.standard.business.middleware.validation.settings.availability.AvailabilitySettingsValidationFeatures getAvailabilitySettingsValidationFeatures() {
                        return new ItineraryInfQuotAvailabilityPrefValidationFeatures(m_siteContext);
                    }

                    public com.dalrotia.ocg.standard.business.middleware.validation.settings.pricing.PricingSettingsValidationFeatures getPricingSettingsValidationFeatures() {
                        return new ItineraryInfQuotPriceSettingsValidationFeatures(m_siteContext);
                    }

                };
            }

        };


        FareSettingsValidationErrorsImpl fareSettingsErrors =  new FareSettingsValidationErrorsImpl(){

            public com.dalrotia.ocg.standard.business.middleware.validation.settings.pricing.GlobalPreferenceValidationErrors getGlobalSettingsValidationErrors() {
                // Only the availability errors inside the global preference errors are replaced;
                // pricing and other error sets are inherited.
                return new GlobalPreferenceValidationErrorsImpl(){

                    public com.dalrotia.ocg.standard.business.middleware.validation.settings.availability.AvailabilitySettingsValidationErrors getAvailabilitySettingsValidationErrors() {
                        return ItineraryInfoQuotAvailValidationErrorsImpl.getInformativePricingInstance();
                    }

                };
            }

        };

        ShopperDistinctRequest shopperDistinctRequest;
        boolean success = true;
        for (int i = 0; i < input.getRequestsSize(); i++) {
            shopperDistinctRequest = input.getRequestAt(i);
            // The same three objects are pushed for every request. Each iteration pushes and pops
            // once, so the context depth is the same before and after the loop.
            validationContext.pushContext(fareSettingsFactory, fareSettingsFeatures, fareSettingsErrors);

            // The index makes each request's errors point to its own position, for example the
            // third request is reported under requests with index 2.
            validationContext.appendToEntityPath(com.dalrotia.ocg.objectmodel.helper.Tags.middleware.service.fare.itineraryinformativequotation.ItineraryInformativeQuotationInput.requests, i);

            FareSettingsValidationFactory settingsValidatorFactory = (FareSettingsValidationFactory) fareSettingsFactory;
            // The &= keeps validating later requests after an earlier one fails.
            success &= settingsValidatorFactory.getShopperDistinctRequestValidator().validate(shopperDistinctRequest, validationContext);
            validationContext.backToParentEntityPath();
            validationContext.popContext();

        }

        return success;


    }
    
    /**
     * Adds error codes straight to errorList instead of going through the ValidationContext. Only
     * an explicit FALSE triggers an error, because Boolean.FALSE.equals returns false for a null
     * parameter value. The two checks are independent. For example, with SITE_INF_PR_ENABLED false
     * and a MILES request on a site where SITE_AWD_INF_PRIC_ENABLED is false, both 26003 and 26560
     * are added.
     */
    private void validateInformativePricingFunctionalityAllowed(ItineraryInformativeQuotationInput input, SiteContext siteContext, ErrorList errorList) {
    		
    	Boolean infPricEnabled = FareDatabaseHandler.getBooleanParameter(siteContext, "SITE_INF_PR_ENABLED");
    	
    	if (Boolean.FALSE.equals(infPricEnabled)) {
    		errorList.add(26003);
    	}
    	
    	
	    	// The award parameter is read only for redemption requests, so cash-only requests
	    	// never get 26560.
	    	if (isGenericRedemptionFlow(input)) {
	    		Boolean infPricAwardEnabled = FareDatabaseHandler.getBooleanParameter(siteContext, "SITE_AWD_INF_PRIC_ENABLED");
	    		if (Boolean.FALSE.equals(infPricAwardEnabled)) {
	    			errorList.add(26560);
	    			
	    		}
	    	}
    		
    }
    
    /**
     * Only the pricing option of the first request decides the result. It is true when that option
     * is flagged as an award or asks for MILES or MILESANDCASH pricing. No requests, no preference
     * or no pricing option all give false.
     */
    private boolean isGenericRedemptionFlow(ItineraryInformativeQuotationInput input) {
    	boolean isGenericRedemption = false;
    	if (input.getRequestsSize() > 0) {
    	    GlobalPreference globalPref = input.getRequestAt(0).getPreference();
    	    if (globalPref != null) {
    	    	PricingOption pricingOption  = globalPref.getPricingOption();
    	    	if (pricingOption != null) {
    	    		isGenericRedemption = pricingOption.getIsAward() ||
    	    			RequestedPricingTypeEnum.MILES.equals(pricingOption.getRequestedPricingType()) ||
    	    			RequestedPricingTypeEnum.MILESANDCASH.equals(pricingOption.getRequestedPricingType());
    	    	}
    	    }
    	}
    	return isGenericRedemption;
    }

}
