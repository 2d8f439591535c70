package com.dalrotia.ocg.standard.business.refare.specialrefaretooneticket;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.objectmodel.middleware.request.AvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.RateRestrictionEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.CorporateRate;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.CustomerDiscount;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.FareSelection;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingCustomerOption;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingOption;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.RequestedElementPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.RequestedRateTypeEnum;
import com.dalrotia.ocg.objectmodel.util.DeepCloneException;

import java.util.HashSet;
import java.util.Iterator;

/*************************************************************************************
 * This class is related to the Refare Service of SRT1T requests type . It provides the logic about merging two
 * incoming ProductPreference into one ProductPreference
 *************************************************************************************/

public class SRT1TProductPreferenceMergerImpl implements IProductPreferenceMerger {

    /** Logger */
    private static Logger s_logger = LoggerFactory.getLogger(SRT1TProductPreferenceMergerImpl.class);

    /**
     * Requires at least two requests. Only requests 0 and 1 are merged, into request 0. Each step
     * reads request 1 before it is removed, and any later requests are left untouched.
     */
    @Override
    public void merge(AvailabilityInput input) throws DeepCloneException {
	if (s_logger.isInfoEnabled()) {
	    s_logger.info("SRT1T - Preprocessing ongoing...");
	}

	ProductPreference firstPreference = input.getRequestAt(0);
	ProductPreference secondPreference = input.getRequestAt(1);
	PricingOption firstPricingOptions = firstPreference.getPricingOption();
	PricingOption secondPricingOptions = secondPreference.getPricingOption();

	mergeCorporateCodesAndRateTypes(firstPricingOptions, secondPricingOptions);

	mergeFareRestriction(firstPricingOptions, secondPricingOptions);

	boolean specialProgramsAreUsed = false; // TODO use the real value

	mergePtcCodes(firstPricingOptions, secondPricingOptions, specialProgramsAreUsed);

	mergeRequestedElementPreference(firstPreference, secondPreference);

	// Removed only after every part needed from it has been copied into the first request.
	input.removeRequestAt(1);

	if (s_logger.isInfoEnabled()) {
	    s_logger.info("SRT1T - Preprocessing done.");
	}
    }

    /**
     * Adds a copy of the first RequestedElementPreference of the second request to the first request.
     * 
     * @param firstPreference
     * @param secondPreference
     * @throws DeepCloneException
     */
    private void mergeRequestedElementPreference(ProductPreference firstPreference, ProductPreference secondPreference)
	    throws DeepCloneException {
	if (s_logger.isInfoEnabled()) {
	    s_logger.info("SRT1T - Merging RequestedElementPreference...");
	}

	// Cloned so the first request gets its own copy rather than sharing an object with the request
	// being removed.
	RequestedElementPreference REPfromSecondProductPreference = (RequestedElementPreference) secondPreference
		.getRequestedElementSetAt(0).getElementAt(0).deepClone();
	firstPreference.getRequestedElementSetAt(0).addElement(REPfromSecondProductPreference);
    }

    /**
     * If no special programs are used, the PTC codes from the second request are merged into the first request
     * 
     * @param firstPricingOptions
     * @param secondPricingOptions
     * @param specialProgramsAreUsed
     */
    private void mergePtcCodes(PricingOption firstPricingOptions, PricingOption secondPricingOptions,
	    boolean specialProgramsAreUsed) {
	if (s_logger.isInfoEnabled()) {
	    s_logger.info("SRT1T - Merging PTC codes...");
	}

	if (!specialProgramsAreUsed) {
	    PricingCustomerOption customerOptionFromSecondPricingOption = secondPricingOptions
		    .getPricingCustomerOption();
	    PricingCustomerOption customerOptionFromFirstPricingOption = firstPricingOptions.getPricingCustomerOption();

	    // If either request has no customer option, no discounts are merged. A first request
	    // without one stays without.
	    if (customerOptionFromFirstPricingOption != null && customerOptionFromSecondPricingOption != null) {
		// Equal options skip the loop. For unequal ones, containsCustomerDiscount keeps duplicates
		// out.
		if (!customerOptionFromFirstPricingOption.equals(customerOptionFromSecondPricingOption)) {

		    Iterator<CustomerDiscount> secondFGDiscountIterator = customerOptionFromSecondPricingOption
			    .getCustomerDiscountsIterator();
		    while (secondFGDiscountIterator.hasNext()) {
			CustomerDiscount discount = secondFGDiscountIterator.next();
			if (!customerOptionFromFirstPricingOption.containsCustomerDiscount(discount)) {
			    customerOptionFromFirstPricingOption.addCustomerDiscount(discount);
			}
		    }
		}
	    }
	}

    }

    /**
     * Removing fare restrictions but FORCE_PTC
     * 
     * @param firstPricingOptions
     * @param secondPricingOptions
     */
    private void mergeFareRestriction(PricingOption firstPricingOptions, PricingOption secondPricingOptions) {
	if (s_logger.isInfoEnabled()) {
	    s_logger.info("SRT1T - Merging FareRestrictions...");
	}

	// Only the first request's restrictions are filtered; the second's restrictions are never
	// carried over.
	FareSelection firstFareSelection = firstPricingOptions.getFareSelection();

	Iterator<RateRestrictionEnum> restrictionIterator = firstFareSelection.getRateRestrictionsIterator();
	while (restrictionIterator.hasNext()) {
	    RateRestrictionEnum restriciton = restrictionIterator.next();

	    if (!restriciton.equals(RateRestrictionEnum.FORCE_PTC)) {
		// Removing through the iterator allows deleting while iterating. A list without FORCE_PTC
		// ends up empty.
		restrictionIterator.remove();
	    }
	}
    }

    /**
     * Combine the corporate codes from the two requests. One limitation: A maximum of six corporate codes per request
     * are allowed
     * 
     * Combine the rate types and remove duplicate entries
     * 
     * @param firstPricingOptions
     * @param secondPricingOptions
     */
    private void mergeCorporateCodesAndRateTypes(PricingOption firstPricingOptions,
	    PricingOption secondPricingOptions) {
	if (s_logger.isInfoEnabled()) {
	    s_logger.info("SRT1T - Merging corporate codes and rate types...");
	}

	// save corporate codes from first pricing option in hash set
	HashSet<CorporateRate> hashSetCorporateRateFirstPricingOption = new HashSet<CorporateRate>();
	Iterator<CorporateRate> corporateCodeIteratorFirstPricingOption = firstPricingOptions.getFareSelection()
		.getCorporateRatesIterator();
	while (corporateCodeIteratorFirstPricingOption.hasNext()) {
	    hashSetCorporateRateFirstPricingOption.add(corporateCodeIteratorFirstPricingOption.next());
	}

	// save rate types from first pricing option in hash set
	HashSet<RequestedRateTypeEnum> hashSetRateTypesFirstPricingOption = new HashSet<RequestedRateTypeEnum>();
	Iterator<RequestedRateTypeEnum> rateTypesIteratorFirstPricingOption = firstPricingOptions.getFareSelection()
		.getRateTypesIterator();
	while (rateTypesIteratorFirstPricingOption.hasNext()) {
	    hashSetRateTypesFirstPricingOption.add(rateTypesIteratorFirstPricingOption.next());
	}

	FareSelection firstFareSelection = firstPricingOptions.getFareSelection();
	Integer maxNumberOfCorporateCodesAllowed = Integer.valueOf(6);
	// Remaining room under the cap of six. With 4 codes already present, at most 2 are added; with
	// 7, the value is -1 and none are added.
	maxNumberOfCorporateCodesAllowed = maxNumberOfCorporateCodesAllowed - firstFareSelection.getCorporateRatesSize();

	// add corporate codes from request2 to request 1 on Fare selection
	// level, but only if they are not in first
	// request
	Iterator<CorporateRate> corporateCodeIterator = secondPricingOptions.getFareSelection()
		.getCorporateRatesIterator();
	// Stops once the room is used up. Codes skipped as duplicates use none of it.
	while (corporateCodeIterator.hasNext() && maxNumberOfCorporateCodesAllowed > 0) {
	    CorporateRate corporateRate = corporateCodeIterator.next();

	    // Checked only against the codes the first request had at the start, not against codes
	    // added in this loop.
	    if (!hashSetCorporateRateFirstPricingOption.contains(corporateRate)) {
		firstFareSelection.addCorporateRate(corporateRate);
		--maxNumberOfCorporateCodesAllowed;
	    }
	}

	Iterator<RequestedRateTypeEnum> rateTypesIterator = secondPricingOptions.getFareSelection()
		.getRateTypesIterator();
	while (rateTypesIterator.hasNext()) {
	    RequestedRateTypeEnum rateType = rateTypesIterator.next();

	    // Rate types have no cap; only those missing from the first request's original list are
	    // added.
	    if (!hashSetRateTypesFirstPricingOption.contains(rateType)) {
		firstFareSelection.addRateType(rateType);
	    }
	}
    }
}
