/*
 * Pre-validates a fare display request as the fare display service's pre-processor, collecting
 * validation problems into one ErrorList. preprocessFareDisplay first stores the first departure
 * date in the ValidationContext. It then checks the site switches for fare display and, for award
 * or miles pricing, for award fare display. Next it validates the core trip with fare display
 * journey features, and finally it validates each per-request settings block. Each validation step
 * pushes its own factory, features and error set onto the shared context, plus an entity path, and
 * removes them afterwards, so the steps do not see each other's settings. The same input object is
 * returned together with the collected list.
 */
package com.dalrotia.ocg.standard.business.faredisplay.air.validation;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedTransportationElement;
import com.dalrotia.ocg.objectmodel.helper.Tags;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.FareSelection;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.GlobalPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingOption;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.RequestedPricingTypeEnum;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.faredisplay.FareDisplayInput;
import com.dalrotia.ocg.objectmodel.middleware.shopper.ShopperDistinctRequest;
import com.dalrotia.ocg.standard.business.farecommon.extern.util.FareDatabaseHandler;
import com.dalrotia.ocg.standard.business.faredisplay.air.validation.settings.FareDisplaySettingsValidationFeaturesImpl;
import com.dalrotia.ocg.standard.business.faredisplay.air.validation.settings.global.FareDisplayGlobalPrefErrorsImpl;
import com.dalrotia.ocg.standard.business.faredisplay.air.validation.settings.global.FareDisplayGlobalPrefValidationFactoryImpl;
import com.dalrotia.ocg.standard.business.middleware.error.ErrorList;
import com.dalrotia.ocg.standard.business.middleware.service.PreProcessorResult;
import com.dalrotia.ocg.standard.business.middleware.service.fare.faredisplay.FareDisplayService;
import com.dalrotia.ocg.standard.business.middleware.validation.ValidationContext;
import com.dalrotia.ocg.standard.business.middleware.validation.ValidationErrorsInterface;
import com.dalrotia.ocg.standard.business.middleware.validation.ValidationFactoryInterface;
import com.dalrotia.ocg.standard.business.middleware.validation.common.journey.JourneyValidationFactory;
import com.dalrotia.ocg.standard.business.middleware.validation.common.journey.JourneyValidationFactoryImpl;
import com.dalrotia.ocg.standard.business.middleware.validation.settings.FareSettingsValidationErrorsImpl;
import com.dalrotia.ocg.standard.business.middleware.validation.settings.FareSettingsValidationFactory;
import com.dalrotia.ocg.standard.business.middleware.validation.settings.FareSettingsValidationFactoryImpl;
import com.dalrotia.ocg.standard.business.middleware.validation.settings.pricing.GlobalPreferenceValidationErrors;
import com.dalrotia.ocg.standard.business.middleware.validation.settings.pricing.GlobalPreferenceValidationFactory;
import com.dalrotia.ocg.standard.business.middleware.validation.shopper.AbstractShopperValidationFactory;
import com.dalrotia.ocg.standard.business.middleware.validation.shopper.ShopperCoreValidationErrorsImpl;
import com.dalrotia.ocg.standard.business.middleware.validation.shopper.ShopperCoreValidationFeaturesImpl;
import com.dalrotia.ocg.standard.business.middleware.validation.shopper.ShopperValidationFactory;
import com.dalrotia.ocg.standard.business.middleware.validation.traveller.TravellerValidationFactory;
import com.dalrotia.ocg.util.exceptions.BaseException;

import java.util.Date;

/**
 * Implementation for validation of {@link FareDisplayInput}
 */
public class FareDisplayValidator implements FareDisplayService.PreProcessor
{
    // constants
    public static final String CONTEXT_TRAVEL_START_DATE = "TRAVEL_START_DATE";

    /**
     * implementation for pre-validation of {@link FareDisplayInput}
     * 
     * @param faredisplayInput Fare display input to be validated
     * @param siteContext site context
     * @return Output with list of generated errors if an error is generated
     * @throws BaseException Implementation can potentially throw all Exceptions (dependings on the depth of the
     *            implementation)
     */
    @Override
    public PreProcessorResult preprocessFareDisplay(
            FareDisplayInput faredisplayInput,
            SiteContext siteContext)
            throws BaseException
    {
        // One ErrorList backs both the ValidationContext and the result, so errors added directly
        // here and any the context records into it all end up in the returned PreProcessorResult.
        ErrorList errorList = new ErrorList();
        ValidationContext validationContext = new ValidationContext(errorList);
        // Runs before any validator so that the travel start date is already in the context when
        // they look for it.
        setupValidationContext(faredisplayInput, validationContext);
        // An error here does not stop processing: the core and settings validations still run, and
        // their boolean results are discarded, so the caller learns of failures only from the
        // error list.
        validateFareDisplayFunctionalityAllowed(faredisplayInput, siteContext, errorList);
        validateCore(faredisplayInput, siteContext, validationContext);
        validateShopperDistinctInput(faredisplayInput, siteContext, validationContext);
        return new PreProcessorResult(faredisplayInput, errorList);
    }

    /**
     * setup the validation context with some specific elements for fare display validation. They will be used in the
     * specific validations for fare display.
     * 
     * @param faredisplayInput fare display input to be validated
     * @param validationContext validation context for the validations
     */
    private void setupValidationContext(FareDisplayInput faredisplayInput, ValidationContext validationContext)
    {
        // The context key stays unset when the input is null, has no requested elements, or holds
        // no transportation element flagged as a departure.
        Date departureDate = null;
        if (faredisplayInput != null && faredisplayInput.getCoreTripInput().getRequestedElementsSize() > 0)
        {
            // The first element flagged as a departure date sets the context value. For example,
            // if elements 0 and 2 are both departures, element 0's date is kept.
            for (int i = 0; i < faredisplayInput.getCoreTripInput().getRequestedElementsSize(); i++) {
                // Elements of other types are skipped, so a non-transportation element at index 0
                // does not prevent a departure at index 1 from being found.
                if ( faredisplayInput.getCoreTripInput().getRequestedElementAt(i)  instanceof RequestedTransportationElement ) {
                    RequestedTransportationElement rte =  (RequestedTransportationElement) faredisplayInput
                            .getCoreTripInput().getRequestedElementAt(i) ;
                    if (rte != null)
                    {
                        if (rte.getIsDepartureDate())
                        {
                            // Read through getDate().getDateInfo(), so a flagged element must
                            // carry both a date and its date info.
                            departureDate = rte.getDate().getDateInfo().getDate();
                            validationContext.setContext(CONTEXT_TRAVEL_START_DATE, departureDate);
                            break;
                        }
                    }
                }
            }

        }
    }

    /**
     * Checks the site switches that allow fare display at all and, for redemption requests, award
     * fare display. Each check uses Boolean.FALSE.equals, so an error is added only when the
     * parameter is explicitly false; a null parameter lets the request through. Both errors can be
     * added for the same request.
     */
    private void validateFareDisplayFunctionalityAllowed(
    		FareDisplayInput faredisplayInput, SiteContext siteContext, ErrorList errorList)
    {
        Boolean fareDispEnabled = 
    			FareDatabaseHandler.getBooleanParameter(
                siteContext, "SITE_FAR_DIS_ENABLED");
        if (Boolean.FALSE.equals(fareDispEnabled)) {
            // fare display feature not enabled
            errorList.add(25300);
        }
        
        // The award switch is consulted only for redemption flows; a cash request skips it even
        // when award fare display is off.
        if (isGenericRedemptionFlow(faredisplayInput)) {
            Boolean fareDispAwardEnabled= 
                FareDatabaseHandler.getBooleanParameter(
                    siteContext, "SITE_AWD_FAR_DISP_ENABLED");
            if (Boolean.FALSE.equals(fareDispAwardEnabled)) {
                // award fare display feature not enabled
            	errorList.add(26518);
            }
        }
    }
    
    /**
     * Decides redemption from the first request only. For example, if the first request has
     * neither an award flag nor miles pricing but a second one is priced in MILES, the result is
     * false. It is also false when there are no requests, or when the preference or pricing option
     * is missing.
     */
    private boolean isGenericRedemptionFlow(FareDisplayInput faredisplayInput) {
        
        boolean isGenericRedemption = false;
        
        if (faredisplayInput.getRequestsSize() > 0) {
            
            GlobalPreference globalPref = 
                faredisplayInput.getRequestAt(0).getPreference();
            
            if (globalPref != null) {
                
                PricingOption pricingOption = globalPref.getPricingOption();
                
                if (pricingOption != null) {
                    
                    // The award flag is tested first, so an award-flagged option counts as
                    // redemption whatever its pricing type; the enum comparisons are written
                    // constant first, so a null pricing type just yields false.
                    isGenericRedemption = pricingOption.getIsAward() || 
                        RequestedPricingTypeEnum.MILES.equals(pricingOption.getRequestedPricingType()) || 
                        RequestedPricingTypeEnum.MILESANDCASH.equals(pricingOption.getRequestedPricingType());
                }    
            }
        }
        return isGenericRedemption;
    }

    /**
     * Validation of the CoreTripInput. Contains validation contexts required to validate the input data for the fare
     * display features.
     * 
     * @return - validates the core trip input
     */
    private boolean validateCore(FareDisplayInput faredisplayInput, SiteContext siteContext, ValidationContext validationContext)
    {
      
        // Core shopper factory for this call: journey validation comes from the default journey
        // factory, and the traveller factory is null.
        ShopperValidationFactory coreFactory = new AbstractShopperValidationFactory() {

			public JourneyValidationFactory getJourneyFactory() {
				return JourneyValidationFactoryImpl.getDefaultInstance();
			}

			public TravellerValidationFactory getTravellerFactory() {
				return null;
			}
          };
        // The features wrap FareDisplayJourneyFeaturesImpl, which makes time info optional, caps
        // multi-destination trips at two destinations and reads the date-span limits from the fare
        // display site parameters; the second features argument is null.
        validationContext.pushContext((ValidationFactoryInterface) coreFactory, new ShopperCoreValidationFeaturesImpl(  
                new FareDisplayJourneyFeaturesImpl( siteContext ), null ), ShopperCoreValidationErrorsImpl.getShopperDefaultInstance() );
        // Errors raised during core validation are placed under the coreTripInput path of the
        // input.
        validationContext.appendToEntityPath( Tags.middleware.service.fare.faredisplay.FareDisplayInput.coreTripInput );
        boolean success = 
        	coreFactory.getShopperCoreTripInputValidator()
    		.validate( faredisplayInput.getCoreTripInput(), validationContext );
        // The pushed context and the appended path are both undone, so the settings validation
        // that follows starts from the same context and path as before this method.
        validationContext.popContext();
        validationContext.backToParentEntityPath();
        return success;
    }

    /**
     * Validation of the ShopperDistinctOrganizationParameters. Contains validation contexts required to validate the
     * input data for the fare display features.
     * 
     * @return - validates the organization parameters
     */
    private boolean validateShopperDistinctInput(FareDisplayInput faredisplayInput, SiteContext siteContext, ValidationContext validationContext)
    {
        // Settings factory that swaps in the fare display global preference validation factory;
        // everything else comes from the standard fare settings factory.
        FareSettingsValidationFactoryImpl settingsFactory = new FareSettingsValidationFactoryImpl() {
            public GlobalPreferenceValidationFactory getGlobalSettingsValidationFactory() {
                return FareDisplayGlobalPrefValidationFactoryImpl.getFareDisplayInstance();
            }
        };

        // Error set that reports global preference problems with fare display errors; a new
        // instance is built each time the getter is called.
        FareSettingsValidationErrorsImpl settingsErrors = new FareSettingsValidationErrorsImpl() {
            public GlobalPreferenceValidationErrors getGlobalSettingsValidationErrors() {
                return new FareDisplayGlobalPrefErrorsImpl();
            }
        };

        // Starts true, so an input with no requests passes. The &= keeps it false after the first
        // failing request while the loop still validates the rest: with three requests where the
        // second fails, the third is still checked and false is returned.
        boolean success = true;
        //FareDisplayValidation: validate search parameters 
        for (int i = 0; i < faredisplayInput.getRequestsSize(); i++) {
            ShopperDistinctRequest shopperDistinctRequest = faredisplayInput.getRequestAt(i);
            // Features are built per request because they depend on whether that request asks for
            // common fares; the factory and the error set are shared across iterations.
            validationContext.pushContext((ValidationFactoryInterface) settingsFactory, new FareDisplaySettingsValidationFeaturesImpl(
                    siteContext, isCommonFareRequested(shopperDistinctRequest)), (ValidationErrorsInterface) settingsErrors);

            // faresettings inupt
            validationContext.appendToEntityPath(
                    Tags.middleware.service.fare.faredisplay.FareDisplayInput.requests, i);
            success &= ((FareSettingsValidationFactory) settingsFactory).getShopperDistinctRequestValidator().validate(
                    shopperDistinctRequest, validationContext);

            // Undone in the reverse order of setup, so the next request starts from the same
            // context and path and gets its own index appended.
            validationContext.backToParentEntityPath();
            validationContext.popContext();
        }

        return success;
    }

	/**
     * Checks whether the fare selection criteria COMMON_FARE is requested.
     * 
     * @param shopperDistinctRequest - input for the fare display functionality
     * @return true if one pricing request has fare selection criteria COMMON_FARE
     */
    private static boolean isCommonFareRequested(ShopperDistinctRequest shopperDistinctRequest) {
        // A missing preference, pricing option or fare selection yields false; only an explicit
        // common fare flag on this one request yields true.
        GlobalPreference globalPref = shopperDistinctRequest.getPreference();
        
        if (globalPref != null) {
            
            PricingOption pricingOption = globalPref.getPricingOption();
            
            if (pricingOption != null) {
                
                FareSelection fareSelection = pricingOption.getFareSelection();
                if ((fareSelection != null) && fareSelection.getCommonFare()) {
                    
                    return true;
                }    
            }
        }
        return false;
    }

  
}
