/*
 * For each request of an availability input that asks for cumulative discounts, checks the
 * passenger type codes each traveller would carry. These are the traveller's own type code
 * followed by the discount codes derived for it from the request's customer option. A traveller
 * with more than three codes is refused unless the traveller features allow the list to be cut.
 * The distinct code lists of all travellers must also not outnumber the allowed traveller types.
 * The first failure adds one error and ends the check.
 */
package com.dalrotia.ocg.standard.business.faredriven.validation;

import com.dalrotia.ocg.objectmodel.common.traveller.Traveller;
import com.dalrotia.ocg.objectmodel.helper.middleware.request.settings.PricingCustomerOptionHelper;
import com.dalrotia.ocg.objectmodel.middleware.request.AvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingCustomerOption;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductPreference;
import com.dalrotia.ocg.standard.business.fare.datacheck.DatacheckErrors;
import com.dalrotia.ocg.standard.business.middleware.error.Error;
import com.dalrotia.ocg.standard.business.middleware.error.SubError;
import com.dalrotia.ocg.standard.business.middleware.validation.ValidationContext;
import com.dalrotia.ocg.standard.business.middleware.validation.availability.AvailabilityValidationFeaturesImpl;
import com.dalrotia.ocg.standard.business.middleware.validation.traveller.TravellerValidationFeatures;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Validates the cumulative passenger type discounts of a fare driven request: each traveller is
 * sent with its own type and its discount codes, at most 3 of them unless the site cuts the
 * list, and the travellers may make up no more passenger type groups than the traveller types
 * the flow accepts.
 */
public class FareDrivenPassengerTypeDiscountValidator
{
    /** The maximum number of passenger types sent for a traveller. */
    public static final int MAX_NUMBER_OF_PTC_PER_TRAVELLER = 3;

    /** The error of an invalid request. */
    public static final int ERROR_INVALID_REQUEST = 10003;

    /**
     * The validator keeps no state, so one instance is shared.
     */
    private static final FareDrivenPassengerTypeDiscountValidator s_instance = new FareDrivenPassengerTypeDiscountValidator();

    /** @return the shared instance */
    public static FareDrivenPassengerTypeDiscountValidator getInstanceOf()
    {
        return s_instance;
    }

    /**
     * @param input the availability input
     * @param validationContext the context, whose features are those of the availability input
     * @return whether the cumulative discounts of every request can be sent
     */
    public boolean validate(AvailabilityInput input, ValidationContext validationContext)
    {
        // The cast requires the context to hold availability features, as it does during the
        // common pass of the fare driven input validation.
        TravellerValidationFeatures travellerFeatures = ((AvailabilityValidationFeaturesImpl) validationContext
            .getValidationFeatures()).getTravellerFeatures();
        for (Iterator requests = input.getRequestsIterator(); requests.hasNext();)
        {
            ProductPreference request = (ProductPreference) requests.next();
            PricingCustomerOption option = request.getPricingOption() != null ? request.getPricingOption()
                .getPricingCustomerOption() : null;
            // Requests without a pricing option, without a customer option, or not flagged
            // cumulative are skipped; a null flag counts as not cumulative.
            if (option == null || !Boolean.TRUE.equals(option.getIsCumulativeDiscount()))
            {
                continue;
            }
            Set groups = new HashSet();
            for (Iterator travellers = input.getCommon().getTravellersIterator(); travellers.hasNext();)
            {
                Traveller traveller = (Traveller) travellers.next();
                List ptcs = new ArrayList();
                // The traveller's own type comes first. It may be null, and a null still counts as
                // one entry.
                ptcs.add(traveller.getType() != null ? traveller.getType().getCode() : null);
                ptcs.addAll(PricingCustomerOptionHelper.determinePTCDiscountsPerTraveller(traveller, option));
                // Lists compare equal by content, so travellers with the same type and discounts
                // form one group. For example, two ADT travellers with discount STU and one CHD
                // traveller make 2 groups.
                groups.add(ptcs);
                // For example, a type plus three discounts gives 4 codes, which is more than 3 and
                // fails unless truncation is enabled.
                if (ptcs.size() > MAX_NUMBER_OF_PTC_PER_TRAVELLER && !travellerFeatures.isPtcListToBeTruncated())
                {
                    return error(validationContext);
                }
            }
            // The group count is checked once per request, after all of its travellers are
            // grouped.
            if (groups.size() > travellerFeatures.getMaxNumberOfTravellerTypes())
            {
                return error(validationContext);
            }
        }
        return true;
    }

    /**
     * Builds one invalid request error carrying the discount category sub error, with no entity
     * path, and returns false so the caller can return it directly.
     */
    private static boolean error(ValidationContext validationContext)
    {
        validationContext.addError(new Error(ERROR_INVALID_REQUEST, new SubError(
            DatacheckErrors.ERROR_FARE_DISCOUNT_PAX_CATEGORY_NOT_ALLOWED.intValue(), SubError.INTERNAL_SUBERROR)));
        return false;
    }
}
