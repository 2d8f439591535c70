package com.dalrotia.ocg.standard.business.faredriven.validation.settings;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.helper.Tags;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.CustomerDiscount;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.CustomerDiscountTypeEnum;
import com.dalrotia.ocg.standard.business.fare.FareMessages;
import com.dalrotia.ocg.standard.business.middleware.validation.ValidationContext;
import com.dalrotia.ocg.standard.business.middleware.validation.settings.pricing.CustomerDiscountValidator;

import java.util.regex.Pattern;

/**
 * Validates one customer discount of a fare driven request: a passenger type (PTC) discount code
 * is three letters; a discount of another type has the format of its type, and one without type
 * is left to the reservation system.
 */
public class FareDrivenCustomerDiscountValidator extends CustomerDiscountValidator
{
    private static final Pattern PTC_CODE = Pattern.compile("[A-Z]{3}");

    private static final FareDrivenCustomerDiscountValidator s_instance = new FareDrivenCustomerDiscountValidator();

    /** Instances are the shared one and the flows' subclasses. */
    protected FareDrivenCustomerDiscountValidator()
    {
    }

    /** @return the shared instance */
    public static FareDrivenCustomerDiscountValidator getFareDrivenInstance()
    {
        return s_instance;
    }

    /** {@inheritDoc} */
    public boolean validate(Entity entity, ValidationContext validationContext)
    {
        CustomerDiscount discount = (CustomerDiscount) entity;
        if (discount == null || discount.getType() == null)
        {
            return true;
        }
        if (!CustomerDiscountTypeEnum.PTC.equals(discount.getType()))
        {
            return super.validate(entity, validationContext);
        }
        String code = discount.getCode() != null ? discount.getCode().getCode() : null;
        if (code != null && PTC_CODE.matcher(code).matches())
        {
            return true;
        }
        validationContext.appendToEntityPath(Tags.middleware.request.settings.CustomerDiscount.code);
        validationContext.addErrorFromSubErrorId(FareMessages.ERROR_INVALID_DISCOUNT_PTC);
        validationContext.backToParentEntityPath();
        return false;
    }
}
