/*
 * Supplies the fare-specific limits read by the customer-option validators: the maximum discounts
 * per traveller, the maximum distinct codes per type, the age ranges, and a code-length check. The
 * limits come from static fields rather than from the site context. The code-length check and its
 * message both read the min and max length getters, so a subclass that overrides them changes both
 * consistently.
 */
package com.dalrotia.ocg.standard.business.fare.validation;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.common.traveller.Traveller;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.CustomerDiscountTypeEnum;
import com.dalrotia.ocg.standard.business.middleware.validation.settings.pricing.PricingCustomerOptionFeaturesImpl;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.Map;

/**
 * Fare version of PricingCustomerOptionFeaturesImpl. 
 * Overrides the discount limits and adds a fare specific discount code format check.
 * 
 */
public class FareCustomerOptionFeatures extends PricingCustomerOptionFeaturesImpl{

	
    private static int MAX_NUM_DISCOUNTS_PER_TRAVELLER=3;
    private static int MAX_NUM_PTC=9;
    private static int MAX_NUM_DISCOUNTS=6;
    private static int MAX_NUM_YEARS = 130;
    private static int MAX_NUM_MONTHS = 99;
    private static int DISCOUNT_MIN_LENGTH = 1;
    private static int DISCOUNT_MAX_LENGTH = Integer.MAX_VALUE; 
    
    
	
	public FareCustomerOptionFeatures(SiteContext siteContext) {
		super(siteContext);
	}


	/**
	 * PTC allows 9 distinct codes and DISCOUNT allows 6, while any other type, including null, is
	 * effectively unlimited.
	 */
	public int getMaxNumDiscounts(CustomerDiscountTypeEnum customerDiscount) {
        if(CustomerDiscountTypeEnum.PTC.equals(customerDiscount)){
            return MAX_NUM_PTC;
        }else  if(CustomerDiscountTypeEnum.DISCOUNT.equals(customerDiscount)){
        	return MAX_NUM_DISCOUNTS;
        } else {
            return Integer.MAX_VALUE;
        }
    }


	/**
	 * Every traveller gets the same limit, and the traveller argument is not used.
	 */
	public int getMaxNumDiscountsPerTraveller(
			Traveller traveller) {
		return MAX_NUM_DISCOUNTS_PER_TRAVELLER;
	}


	public int getMaxNumYears() {
		return MAX_NUM_YEARS;
	}


	public int getMaxNumMonths() {
		return MAX_NUM_MONTHS;
	}
	
	

	//--fare specific
	public boolean isDiscountFormatCorrect(CustomerDiscountTypeEnum discountType,
			String code) {
		if(code != null){
			// String.matches requires the whole code to match, and "." does not match line
			// terminators. With the defaults the pattern is ".{1,2147483647}", so an empty code or
			// one containing a line break fails. The type argument does not affect the result.
			return code.matches(getDiscountFormatRegExp());
		} else
			return false;
	}


	/**
	 * The message is built from the same length getters as the regular expression, so the text
	 * matches the rule actually applied.
	 */
	public Map getCustomStringAllowedDiscountFormat(CustomerDiscountTypeEnum discountType) {
		DataMap dm = new DataMap();
		dm.put("CORRECT_FORMAT", "Code must be between "+getDiscountMinLength()+" and "
				+ getDiscountMaxLength() + " characters.");
		return dm;
	}
	
	
	protected String getDiscountFormatRegExp() {
		 
		return ".{" + getDiscountMinLength() + "," + getDiscountMaxLength()+ "}";
		
	}


	protected int getDiscountMinLength() {
		return DISCOUNT_MIN_LENGTH;
	}
	
	protected int getDiscountMaxLength() {
		return DISCOUNT_MAX_LENGTH;
	}
	
	
}
