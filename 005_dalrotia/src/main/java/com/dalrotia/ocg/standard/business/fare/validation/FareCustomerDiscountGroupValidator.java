/*
 * Validates a list of customer discounts as one group. For each entry it counts discounts per
 * traveller, then counts distinct codes per discount type, and then runs the single-discount
 * validator obtained from the context's factory. Errors point at the entry because its tag and
 * index are pushed onto the context's entity path before the checks and popped after them. The
 * counters are kept in instance fields and validate never clears them, so the totals accumulate
 * over every call made on the same instance.
 */
package com.dalrotia.ocg.standard.business.fare.validation;

import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.traveller.Traveller;
import com.dalrotia.ocg.objectmodel.helper.Tags;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.CustomerDiscount;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.CustomerDiscountTypeEnum;
import com.dalrotia.ocg.standard.business.middleware.validation.EntityGroupValidatorInterface;
import com.dalrotia.ocg.standard.business.middleware.validation.ValidationContext;
import com.dalrotia.ocg.standard.business.middleware.validation.settings.pricing.PricingCustomerOptionErrors;
import com.dalrotia.ocg.standard.business.middleware.validation.settings.pricing.PricingCustomerOptionFactory;
import com.dalrotia.ocg.standard.business.middleware.validation.settings.pricing.PricingCustomerOptionFeatures;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class FareCustomerDiscountGroupValidator implements EntityGroupValidatorInterface {

	
	/**
	 * map of Traveller -> Integer. Integer is the number of discounts referring the traveller.
	 */
	Map m_travellerDiscountCounter;

	/**
	 * Set for the discount type currently being checked. It is reassigned on each per-type check
	 * and is the same set object that is stored in m_discountsPerType.
	 */
	Set<String> m_discounts;

	/**
	 * map of discount type -> set of distinct upper-cased codes of that type.
	 */
	Map<CustomerDiscountTypeEnum, Set<String>> m_discountsPerType;

	
	/**
	 * The cast requires the context to hold a PricingCustomerOptionFactory, and it throws
	 * ClassCastException otherwise.
	 */
	protected PricingCustomerOptionFactory getFactory(ValidationContext ctx){
		return (PricingCustomerOptionFactory)ctx.getValidationFactory();
	}

	
	protected PricingCustomerOptionFeatures getFeatures(ValidationContext ctx){
		return (PricingCustomerOptionFeatures)ctx.getValidationFeatures();
	}
	
	protected PricingCustomerOptionErrors getErrors(ValidationContext ctx){
		return (PricingCustomerOptionErrors)ctx.getValidationErrors();
	}

	/* (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.business.middleware.validation.EntityGroupValidatorInterface#validate(java.util.Iterator, int, java.lang.String, com.dalrotia.ocg.standard.business.middleware.validation.ValidationContext)
	 */
	public boolean validate(Iterator iterator, int size, String groupTag,
			ValidationContext validationContext) {
		boolean success = true;
		CustomerDiscount customerDiscount;
		int index = 0;
		while (iterator.hasNext()) {
			customerDiscount = (CustomerDiscount) iterator.next();
			// Pushes the group tag with this entry's index so errors are placed under the entry;
			// backToParentEntityPath at the end of the loop body undoes it.
			validationContext.appendToEntityPath(groupTag, index);
			// The &= combination runs every check on every entry, so one failure does not hide the
			// errors of the others.
			success &= validateNotTooManyDiscountsPerTraveller( customerDiscount,validationContext);
			CustomerDiscountTypeEnum discountType =customerDiscount.getType();
			CodeDescriptor discountCode = customerDiscount
			.getCode();
			// A missing type is counted as DISCOUNT, which matches how the per-traveller check
			// treats a null type.
			success &= validateNotTooManyDiscountsPerDiscountType(discountType==null?CustomerDiscountTypeEnum.DISCOUNT:discountType, validationContext,discountCode);
			success &= getFactory(validationContext).getCustomerDiscountValidator().validate(customerDiscount, validationContext);
			validationContext.backToParentEntityPath();
			index++;
		}
		
		return success;
	}

	/**
	 * Counts only discounts whose type is DISCOUNT or null, adding one for each traveller the
	 * discount names. With a limit of 3, the fourth discount naming the same traveller reports an
	 * error, and so does every later one, because the count keeps growing.
	 */
	protected boolean validateNotTooManyDiscountsPerTraveller(
			CustomerDiscount customerDiscount, ValidationContext validationContext) {
		boolean success = true;
		//check only discounts
		if (customerDiscount.getType() == null
				|| CustomerDiscountTypeEnum.DISCOUNT.equals(customerDiscount
						.getType())) {
			if (m_travellerDiscountCounter == null) {
				m_travellerDiscountCounter = new HashMap();
			}
			for (Iterator it = customerDiscount.getCustomersIterator(); it.hasNext();) {
				Traveller traveller = (Traveller) it.next();
				// The traveller is the map key, so counting depends on how Traveller defines
				// equals and hashCode.
				Integer oldNumDiscountsForTraveller = ((Integer) m_travellerDiscountCounter
						.get(traveller));
				int currentNumDiscountsForTraveller = oldNumDiscountsForTraveller == null ? 1
						: (oldNumDiscountsForTraveller.intValue() + 1);
				m_travellerDiscountCounter.put(traveller, Integer
						.valueOf(currentNumDiscountsForTraveller));
				PricingCustomerOptionFeatures features = getFeatures(validationContext);
				if (currentNumDiscountsForTraveller > features
						.getMaxNumDiscountsPerTraveller(traveller)) {
					validationContext
						.addError(
								getErrors(validationContext).tooManyDiscountsPerTraveller(traveller),
								validationContext.getEntityPath(), features
								.getCustomStringMaxDiscountsPerTraveller(traveller),
								true);
						success = false;
				}
			}
		}
		return success;
	}

	/**
	 * Counts distinct codes per type, so repeating a code does not grow the set. With a DISCOUNT
	 * limit of 6, the codes "a", "A" and "b" give a size of 2. The seventh distinct code reports
	 * an error, and so does every later entry of that type, even a repeated code, because the size
	 * stays above 6.
	 */
	protected boolean validateNotTooManyDiscountsPerDiscountType(CustomerDiscountTypeEnum discountType, ValidationContext validationContext, CodeDescriptor discountCode) {
		boolean success = true;
		PricingCustomerOptionFeatures features = getFeatures(validationContext);
		if (m_discountsPerType == null) {
			m_discountsPerType = new HashMap<CustomerDiscountTypeEnum, Set<String>>();
		}
		m_discounts = m_discountsPerType.get(discountType);
		if (m_discounts == null) {
			m_discounts = new HashSet();
			m_discountsPerType.put(discountType, m_discounts);
		}
		// Upper-casing makes "abc" and "ABC" count as one code.
		String discountCodeString = discountCode.getCode().toUpperCase();
		m_discounts.add(discountCodeString);
		int maxNumDiscounts = features.getMaxNumDiscounts(discountType);
		if (m_discounts.size() > maxNumDiscounts) {
			// Attaches the error to the type tag under the current entry, then pops that tag so
			// the caller's path is unchanged.
			validationContext.appendToEntityPath(Tags.middleware.request.settings.CustomerDiscount.type);
			validationContext
				.addError(
						getErrors(validationContext).tooManyCustomerDiscounts(discountType),
						validationContext.getEntityPath(), features
						.getCustomStringMaxDiscounts(discountType),
						true);
			validationContext.backToParentEntityPath();
			success = false;
		}
		return success;
	}

	
}
