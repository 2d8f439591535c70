/*
 * Checks an incoming fare details request and fills in defaults in place. Problems go into the
 * caller's error list instead of being thrown. An empty requested list gives one error. For each
 * requested element, the code adds detail types from a site parameter when the element names none,
 * checks its targeted fare, and, when its types were settled, updates its target system path
 * through the shared subsequent-service validation. The same input object is returned, so callers
 * see the changes whether or not errors were raised.
 */
package com.dalrotia.ocg.standard.business.fareshopper.service.faredetails;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.common.faredetails.FareDetailTypeEnum;
import com.dalrotia.ocg.objectmodel.fareshopper.request.FareDetailsInput;
import com.dalrotia.ocg.objectmodel.helper.Tags;
import com.dalrotia.ocg.objectmodel.middleware.request.RequestedFareElement;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;
import com.dalrotia.ocg.standard.business.fareshopper.FareShopperException;
import com.dalrotia.ocg.standard.business.fareshopper.service.ValidationContext;
import com.dalrotia.ocg.standard.business.fareshopper.service.validation.common.subsequent.SubsequentServiceValidation;
import com.dalrotia.ocg.standard.business.middleware.error.ErrorList;

/**
 * This class implements the validation and update process of the incoming
 * fare details request.
 */
public class FareDetailsInputValidationAndUpdate {

    /**
     * These are the accepted values of the SITE_DEFAULT_FDETAIL_TYPE site parameter. They are
     * matched without regard to case and are also listed in the error text.
     */
    private static final String TICKET_IMAGE = "TICKET_IMAGE";
    private final static String FARE_CALCULATION = "FARE_CALCULATION";
    private final static String BOTH = "BOTH";


    /**
     * This method process the validation and some updates on a input
     * fare details.
     * @param input the {@link FareDetailsInput}
     * @param errors the container dedicated to the validation errors
     * @param siteContext the siteContext
     * @return the input updated
     */
    public static FareDetailsInput validateAndUpdate(FareDetailsInput input,
            ErrorList errors, SiteContext siteContext)
                    throws FareShopperException {

        // Wraps the caller's list, so every error raised below lands in the list the caller
        // inspects afterwards.
        ValidationContext validationContext =
            new ValidationContext(errors);

        if (input.isRequestedFareDetailsEmpty()) {
            // The tag is pushed before the error and popped after it, so the error is raised while
            // the path points at the requested list. In this case the loop below then runs zero
            // times.
            validationContext.path.append(Tags.middleware.service.fare.faredetails.
                    FareDetailsInput.requestedFareDetails);
            validationContext.error("No faredetails requested",
                    10003);
            validationContext.path.up();
        }

        // max is read once. The loop only adds detail types to existing elements and never adds
        // elements to the list.
        for (int n = 0 , max = input.getRequestedFareDetailsSize() ; n < max ; ++n) {

            validationContext.path.append(Tags.middleware.service.fare.faredetails.
                    FareDetailsInput.requestedFareDetails, n);
            // Cleared only when no default type could be chosen. It then skips the target system
            // path update, but the targeted fare check still runs.
            boolean requestedFareElementOk = true;
            RequestedFareElement requestedFareElement = input.getRequestedFareDetailAt(n);

            //specify the requested fare detail types if not specified :
            if (requestedFareElement.isRequestedDetailTypesEmpty()) {

                // Read for each element that has no types. For example, "both" matches BOTH and
                // adds fare calculation, then ticket image.
                String defaultValue =
                    FareDatabaseHandler.getStringParameter(siteContext,
                    "SITE_DEFAULT_FDETAIL_TYPE");

                if (BOTH.equalsIgnoreCase(defaultValue)) {
                    requestedFareElement.addRequestedDetailType(FareDetailTypeEnum.FARE_CALCULATION);
                    requestedFareElement.addRequestedDetailType(FareDetailTypeEnum.TICKET_IMAGE);
                }
                else if(TICKET_IMAGE.equalsIgnoreCase(defaultValue)) {
                    requestedFareElement.addRequestedDetailType(FareDetailTypeEnum.TICKET_IMAGE);
                }
                else if(FARE_CALCULATION.equalsIgnoreCase(defaultValue)){
                    requestedFareElement.addRequestedDetailType(FareDetailTypeEnum.FARE_CALCULATION);
                }
                else{
                    // A null or unrecognised parameter value ends here, because equalsIgnoreCase
                    // returns false for both. The element keeps an empty type list and error 10003
                    // is recorded.
                    requestedFareElementOk = false;
                    /* site incorrectly set, raise an error */
                    validationContext.error("The type of fare " +
                            "details has not been specified, and in the database the site parameter " +
                            "SITE_DEFAULT_FDETAIL_TYPE has not been correctly set. " +
                            "Current value: " + defaultValue +
                            " Allowed values : " +
                            TICKET_IMAGE + ", " +
                            FARE_CALCULATION + ", "+
                            BOTH
                            ,
                            10003);
                }
            }

            validationContext.path.append(Tags.middleware.request.
                    RequestedFareElement.targetedFare);

            SubsequentServiceValidation.validateTargetedFare(
                    requestedFareElement.getTargetedFare(), validationContext);

            // This pops targetedFare, and the pop below removes the element index. Each iteration
            // therefore leaves the path as it found it, and later indices are not nested under
            // earlier ones.
            validationContext.path.up();

            if(requestedFareElementOk){

                SubsequentServiceValidation.updateTargetSystemPath(requestedFareElement);
            }

            validationContext.path.up();

        }

        return input;

    }
}
