package com.dalrotia.ocg.standard.business.itineraryinformativequotation.air.validation.settings;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.traveller.Traveller;
import com.dalrotia.ocg.standard.business.fare.validation.FareCustomerOptionFeatures;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.Map;

/**
 * Provides features for pricing customer options validation. It is used as a
 * bridge between the actual validation algorithm and business rules validation.
 * 
 */
public class ItineraryInfQuotPricingCustomerOptionFeatures extends FareCustomerOptionFeatures {

    /**
     * Discount codes must be between 1 and 6 characters long.
     */
    private static int DISCOUNT_MIN_LENGTH = 1;

    private static int DISCOUNT_MAX_LENGTH = 6;

  
    /**
     * Default constructor.
     * 
     * @param siteContext
     *            the site context
     */
    public ItineraryInfQuotPricingCustomerOptionFeatures(SiteContext siteContext) {
	super(siteContext);
    }

    /**
     * Gets the maximum number of discount codes per traveller as a string map.
     * This method is called to prepare the message parameters for business rule
     * validation error messages related to the maximum count of discount codes
     * per traveller
     * 
     * @param traveller
     *            the traveller to get the maximum count of discount codes for
     * @return string map containing the maximum count of discount codes per
     *         traveller
     * @see com.dalrotia.ocg.standard.business.middleware.validation.settings.pricing.PricingCustomerOptionFeatures#getMaxNumDiscountsPerTraveller(com.dalrotia.ocg.objectmodel.common.traveller.Traveller)
     */
    @Override
    public Map getCustomStringMaxDiscountsPerTraveller(Traveller traveller) {
	// For any type other than ADT, the count in the message is one higher than the limit enforced
	// below, which brings it back to the base value. For example, a base of 3 is enforced as 2 but
	// shown as 3.
	DataMap dm = new DataMap();
	// A null traveller or a missing type is treated like ADT, so the count is not incremented.
	CodeDescriptor type = (traveller != null) ? traveller.getType() : null;
	int maxNum = this.getMaxNumDiscountsPerTraveller(traveller);
	if (type != null && !"ADT".equals(type.getCode())) {
	    maxNum++;
	}
	dm.put("MAX_DISCOUNT_CODES_PER_PTC", String.valueOf(maxNum));
	return dm;
    }

    /**
     * Detect the site specific maximum number of discounts per traveller.
     * 
     * @param traveller
     *            the traveller which can have associated discounts
     * @return the site specific max number
     */
    @Override
    public int getMaxNumDiscountsPerTraveller(Traveller traveller) {
	// A null traveller or a missing type gets the base limit. Any type code other than ADT gets
	// one fewer; for example, a base of 4 becomes 3.
	CodeDescriptor type = (traveller != null) ? traveller.getType() : null;
	if (type != null && !"ADT".equals(type.getCode())) {
	    return super.getMaxNumDiscountsPerTraveller(traveller) - 1;
	}
	return super.getMaxNumDiscountsPerTraveller(traveller);
    }

    /**
     * Gets the minimum length of the discount code.
     * 
     * @return the minimum length
     */
    @Override
    protected int getDiscountMinLength() {
	return DISCOUNT_MIN_LENGTH;
    }

    /**
     * Gets the maximum length of the discount code.
     * 
     * @return the maximum length
     */
    @Override
    protected int getDiscountMaxLength() {
	return DISCOUNT_MAX_LENGTH;
    }

}
