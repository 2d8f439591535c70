package com.dalrotia.ocg.standard.business.air.availability.adaptor.request.preprocess.validation;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.helper.Tags;
import com.dalrotia.ocg.objectmodel.middleware.request.AvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.CoreAvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.SubsequentAvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingOption;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.SearchTypeEnum;
import com.dalrotia.ocg.standard.business.air.timetable.adaptor.validation.TimeTableJourneyValidationFeatures;
import com.dalrotia.ocg.standard.business.faredriven.validation.FareDrivenTravellerValidationFeatures;
import com.dalrotia.ocg.standard.business.middleware.error.ErrorList;
import com.dalrotia.ocg.standard.business.middleware.preprocess.validation.AvailabilityInputValidatorInterface;
import com.dalrotia.ocg.standard.business.middleware.validation.EntityGroupValidatorInterface;
import com.dalrotia.ocg.standard.business.middleware.validation.ValidationContext;
import com.dalrotia.ocg.standard.business.middleware.validation.ValidationFactoryInterface;
import com.dalrotia.ocg.standard.business.middleware.validation.availability.AvailabilityValidationErrorsImpl;
import com.dalrotia.ocg.standard.business.middleware.validation.availability.AvailabilityValidationFactory;
import com.dalrotia.ocg.standard.business.middleware.validation.availability.AvailabilityValidationFactoryImpl;
import com.dalrotia.ocg.standard.business.middleware.validation.availability.AvailabilityValidationFeaturesImpl;
import com.dalrotia.ocg.standard.business.middleware.validation.common.journey.JourneyValidationFactory;
import com.dalrotia.ocg.standard.business.middleware.validation.common.journey.JourneyValidationFeatures;
import com.dalrotia.ocg.standard.business.middleware.validation.settings.SettingsValidationErrorsImpl;
import com.dalrotia.ocg.standard.business.middleware.validation.settings.availability.AvailabilitySettingsValidationErrors;
import com.dalrotia.ocg.standard.business.middleware.validation.settings.pricing.PricingSettingsValidationFeatures;
import com.dalrotia.ocg.standard.business.middleware.validation.settings.pricing.PricingSettingsValidationFeaturesImpl;
import com.dalrotia.ocg.standard.business.middleware.validation.traveller.TravellerValidationFactory;
import com.dalrotia.ocg.standard.business.middleware.validation.traveller.TravellerValidationFactoryImpl;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.progressive.ProgressiveAvailabilityInput;

import java.util.Collection;

/**
 * This implementation is the entry point of the validation of an {@link AvailabilityInput} for the Air Availability service.
 * It gets the validation factories and uses them to validate the {@link AvailabilityInput} object
 *
 */
public class AirAvailInputValidator implements AvailabilityInputValidatorInterface
{
    /**
     * The default constructor
     */
    public AirAvailInputValidator()
    {
        // Intentionally not implemented.
    }

    /**
     * Validates the given {@link AvailabilityInput}.
     * Do not return before all the validation are done, in order to get all errors from the first call.
     *
     * @param p_airAvailInput the {@code AvailabilityInput} to validate
     * @param p_errorList the {@code ErrorList}
     * @param p_siteContext the {@code SiteContext}
     * @return boolean {@code true} if the {@code AvailabilityInput} is validated, {@code false} otherwise
     */
    @Override
    public boolean validate(AvailabilityInput p_airAvailInput, ErrorList p_errorList, final SiteContext p_siteContext)
    {
        // Every step writes its errors into this context, which wraps the caller's error list.
        ValidationContext validationContext = new ValidationContext(p_errorList);
        
        // If progressive, validate only if it has never been validated before 
        if ((p_airAvailInput instanceof ProgressiveAvailabilityInput) && (((ProgressiveAvailabilityInput)p_airAvailInput).isValidated()))
        {
        	// Since already validated, no error and just return
	        return true;
        }
    
        // Each step is combined with &=, so every later step still runs after a failure and all
        // errors are collected in one call.
        boolean success = true;
        
        
        // Validates core data
        validationContext.appendToEntityPath(Tags.middleware.request.AvailabilityInput.common);
        
        // The core factory is overridden so that journeys use the Air availability journey factory
        // and travellers use the Air availability traveller group validator.
        AvailabilityValidationFactory airAvailValidationFactory = new AvailabilityValidationFactoryImpl()
        {
            public JourneyValidationFactory getJourneyFactory()
            {
                return AirAvailJourneyValidationFactory.getAirAvailInstance();
            }

            public TravellerValidationFactory getTravellerFactory()
            {
                return new TravellerValidationFactoryImpl()
                {
                	/**
                	 * {@inheritDoc}
                	 */
                    @Override
                    public EntityGroupValidatorInterface getTravellerGroupValidator()
                    {
                        return AirAvailTravellerGroupValidator.getAirAvailInstance();
                    }
                };
            }
        };
        
        // The journey features depend on the search type of the first request; see
        // getJourneyValidationFeatures.
        validationContext.pushContext((ValidationFactoryInterface) airAvailValidationFactory, new AvailabilityValidationFeaturesImpl(getJourneyValidationFeatures(p_airAvailInput, p_siteContext), 
                                      new FareDrivenTravellerValidationFeatures(p_siteContext)),
                                                                                        AvailabilityValidationErrorsImpl.getDefaultInstance());
       
        success &= airAvailValidationFactory.getCoreAvailabilityInputValidator().validate(p_airAvailInput.getCommon(), validationContext);
        
        // These two calls undo the push and the path append above, so the settings step runs with
        // its own context at the input's root path.
        validationContext.popContext();
        validationContext.backToParentEntityPath();
        
        
        
        // Validate requests.
        // ...settings properties.
        AirAvailSettingsValidationFactory ffAvailSettingsValidationFactory = new AirAvailSettingsValidationFactory();
        // Pricing features are overridden here. The corporate code count requirement is -1 for
        // every pricing option, and every award publishing carrier is accepted.
        AirAvailSettingsValidationFeatures ffAvailSettingsValidationFeatures = new AirAvailSettingsValidationFeatures(p_siteContext)
        {
            @Override	
            public PricingSettingsValidationFeatures getPricingSettingsValidationFeatures()
            {
                return new PricingSettingsValidationFeaturesImpl(m_siteContext)
                {
                    public int getRequiredNumberOfCorporateCodes(PricingOption pricingOption)
                    {
                        return -1;
                    }
                    
                    public boolean isAwardPublishingCarrierValid(String carrierCode)
                    {
                        return true;
                    }
                };
            }
        };
        
        // Availability settings errors use the Air availability error codes, for example the code
        // for too many included suppliers.
        validationContext.pushContext(ffAvailSettingsValidationFactory, ffAvailSettingsValidationFeatures, new SettingsValidationErrorsImpl()
        {
            public AvailabilitySettingsValidationErrors getAvailabilitySettingsValidationErrors()
            {
                return AirAvailAvailabilitySettingsValidationErrors.getAirAvailInstance();
            }
        });

        // All requests are validated together as one group under the requests tag, and the
        // settings context is popped right after.
        success &= ffAvailSettingsValidationFactory.getProductPreferenceGroupValidator().validate(p_airAvailInput.getRequestsIterator(), p_airAvailInput.getRequestsSize(), Tags.middleware.request.AvailabilityInput.requests, validationContext);
        
        validationContext.popContext();
        
        // Connecting locations are checked against the first request only.
        success &= validateCoreAndPref(p_airAvailInput.getCommon(), p_airAvailInput.getRequestAt(0), validationContext);
        
        // Validate Site configuration
        success &= validateSiteConfiguration(ffAvailSettingsValidationFeatures, validationContext);        

        return success;        
    }
    
    /**
     * Validates the site configuration
     * @param p_ffAvailSettingsValidationFeatures the settings validation features
     * @param p_validationContext the validation context
     * @return whether the site configuration is valid
     */
    private boolean validateSiteConfiguration(AirAvailSettingsValidationFeatures p_ffAvailSettingsValidationFeatures, 
                                              ValidationContext p_validationContext)
    {
        boolean success = true;
        
        // Check the airlines lists
        success &= validateAirlineLists(p_ffAvailSettingsValidationFeatures, p_validationContext);

        return success;
    }
    
    /**
     * Checks the configured restricted and excluded airline lists
     * 
     * @param p_ffAvailSettingsValidationFeatures the settings validation features
     * @param p_validationContext the validation context
     * @return whether the airline lists are valid
     */
    private boolean validateAirlineLists(AirAvailSettingsValidationFeatures p_ffAvailSettingsValidationFeatures, ValidationContext p_validationContext)
    {
        boolean success = true;
        
        Collection restrictedAirlines = p_ffAvailSettingsValidationFeatures.getAvailabilitySettingsValidationFeatures().getConfiguredRestrictedSuppliers();
        Collection excludedAirlines = p_ffAvailSettingsValidationFeatures.getAvailabilitySettingsValidationFeatures().getConfiguredExcludedSuppliers();
        
        // Restricted and excluded cannot be both >0
        if( restrictedAirlines != null && restrictedAirlines.size() > 0 && excludedAirlines != null && excludedAirlines.size() > 0 )
        {
            // The site has both restricted and excluded airlines configured. Either list on its
            // own is accepted.
            p_validationContext.addError(26030);
            success = false;
        }
       
        // The filtering (restricted or excluded) of YY airlines is not allowed
        String yyAirline = "YY"; 
        // && binds tighter than ||, so the error is raised when either non-null list contains YY.
        // This error and the one above can both be reported in one call.
        if (restrictedAirlines != null && restrictedAirlines.contains(yyAirline) || 
            excludedAirlines != null &&excludedAirlines.contains(yyAirline))
        {
            p_validationContext.addError(26031);
            success = false;
        }
        
        return success;
    }
    
    
    /**
     * Validates the connecting locations of the {@link CoreAvailabilityInput} against the {@link ProductPreference}
     * 
     * @param p_coreInput the core availability input
     * @param p_prodPref the product preference
     * @param p_validationContext the validation context
     * @return whether the connecting locations are valid
     */
    private boolean validateCoreAndPref(CoreAvailabilityInput p_coreInput, ProductPreference p_prodPref, ValidationContext p_validationContext)
    {
        // The shared validator singleton also does this cross-check between the core input and the
        // preference.
        return AirAvailTransportationAvailPrefValidator.getAirAvailInstance().validateConnectingLocations(p_coreInput, p_prodPref, p_validationContext);

    }

    /**
     * Subsequent availability inputs are not validated by this validator
     * @return always {@code false}
     */
    public boolean validate(SubsequentAvailabilityInput p_airAvailSubsequentInput, ErrorList p_list, SiteContext p_siteContext)
    {
        // This returns false without adding any error to the list.
        return false;
    }
    
    /**
     * The JourneyValidationFeatures that will be returned depending on the {@code SearchTypeEnum}
     * 
     * @param p_airAvailInput the availability input
     * @param p_siteContext the site context
     * @return the {@link JourneyValidationFeatures}
     */
    protected JourneyValidationFeatures getJourneyValidationFeatures(AvailabilityInput p_airAvailInput, SiteContext p_siteContext)
    {
        JourneyValidationFeatures featuresResult = null;
        
        // Only the first request's search type is read. A timetable search gets the timetable
        // journey features; any other type, including null, gets the Air availability ones.
        ProductPreference pref = p_airAvailInput.getRequestAt(0);
        if (SearchTypeEnum.TIMETABLE.equals(pref.getSearchType()))
        {
            featuresResult = new TimeTableJourneyValidationFeatures(p_siteContext);
        }
        else
        {
            featuresResult = new AirAvailJourneyValidationFeatures(p_siteContext);
        }
        
        return featuresResult;
    }
}
