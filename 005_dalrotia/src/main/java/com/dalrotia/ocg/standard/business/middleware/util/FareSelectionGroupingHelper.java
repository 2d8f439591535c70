package com.dalrotia.ocg.standard.business.middleware.util;

import com.dalrotia.ocg.objectmodel.air.AirCabin;
import com.dalrotia.ocg.objectmodel.air.RequestedCabin;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedElement;
import com.dalrotia.ocg.objectmodel.helper.middleware.request.AvailabilityInputHelper;
import com.dalrotia.ocg.objectmodel.middleware.request.AvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.FareSelectionGrouping;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.FareSelectionGroupingPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.GlobalTransportationAvailabilityPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingOption;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductPreference;

import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Maps collection of requested elements, pricing options and fare selection
 * groupings used for the fare families availability.
 */
public class FareSelectionGroupingHelper
{

    /**
     * Analyzes requested elements and pricing options in given availability
     * input and builds this helper structure.
     * 
     * @param input
     *            availability input
     */
    public void map(final AvailabilityInput input)
    {
	/*
	 * index pricing options (fare families) by the sets of required fare
	 * basis codes (elements) index
	 */
	m_fareFamilyOfElements.clear();

	/* iterate over all product preferences */
	for (final Iterator<ProductPreference> it = input.getRequestsIterator(); it
		.hasNext();)
	{
	    final ProductPreference productPreference = it.next();
	    final PricingOption pricingOption = productPreference
		    .getPricingOption();
	    // The key is the pricing option object itself, so getProductPreferenceId and getCabins
	    // find only the instances seen here, not equal copies.
	    m_pricingOptionProductPreferenceIdMapping.put(pricingOption,
		    productPreference.getId());

	    /* get all combinations of fare basis codes for every pricing option */
	    final List<List<RequestedElement>> elementList = RequestedElementSetHelper
		    .getRequestedElementSets(productPreference);

	    /*
	     * store all pricing options (fare families) for every list of
	     * required fare basis codes (elements)
	     */
	    for (final Iterator<List<RequestedElement>> eit = elementList
		    .iterator(); eit.hasNext();)
	    {
		final List<RequestedElement> reqElements = eit.next()
			;
		// Keys are compared by list equality, so the same elements in another order form a
		// separate entry. Pricing options from several product preferences that share one
		// combination are collected in one list, in request order.
		List<PricingOption> fareFamilies = m_fareFamilyOfElements
			.get(reqElements);
		if (fareFamilies == null)
		{
		    fareFamilies = new LinkedList<PricingOption>();
		    fareFamilies.add(pricingOption);

		    m_fareFamilyOfElements.put(reqElements, fareFamilies);
		}
		else
		{
		    fareFamilies.add(pricingOption);
		}

	    }
	}
    }

    /**
     * Gets product preference id for specified pricing option.
     * 
     * @param pricingOption
     * @return product preference id
     */
    public Integer getProductPreferenceId(final PricingOption pricingOption)
    {
	return m_pricingOptionProductPreferenceIdMapping
		.get(pricingOption);
    }

    /**
     * Gets pricing options (fare families) for given combination of requested
     * elements (fare basis codes).
     * 
     * @param elements
     * @return array of pricing options
     */
    public PricingOption[] getPricingOptions(final List<RequestedElement> elements)
    {
	// Only combinations indexed by the last map call have an entry here.
	final List<PricingOption> list = m_fareFamilyOfElements
		.get(elements);
	return list.toArray(
		new PricingOption[list.size()]);
    }

    /**
     * Gets fare selection groupings for given combination of requested elements
     * (fare basis codes).
     * 
     * @param requestedElements
     * @return pair of fare selection groupings array and product preference ids
     *         array
     */
    public Pair<FareSelectionGrouping[], Integer[]> getFareSelectionGroupingsWithProductPreferenceIds(
	    final List<RequestedElement> requestedElements)
    {
	final PricingOption[] pricingOptions = getPricingOptions(requestedElements);

	final FareSelectionGrouping[] fareSelectionGroupings = new FareSelectionGrouping[pricingOptions.length];
	final Integer[] productPreferenceIds = new Integer[pricingOptions.length];

	// Both arrays are index-aligned with the pricing options: entry i of each comes from
	// pricingOptions[i].
	for (int pricingOptionIndex = 0; pricingOptionIndex < pricingOptions.length; pricingOptionIndex++)
	{
	    // The cast requires each pricing option indexed by map to be a
	    // FareSelectionGroupingPreference.
	    fareSelectionGroupings[pricingOptionIndex] = ((FareSelectionGroupingPreference) pricingOptions[pricingOptionIndex])
		    .getFareSelectionGroupingAt(0); // fareselection grouping
	    // preference always have
	    // one fare selection
	    // grouping !!

	    productPreferenceIds[pricingOptionIndex] = m_pricingOptionProductPreferenceIdMapping
		    .get(pricingOptions[pricingOptionIndex]);
	}

	return new Pair<FareSelectionGrouping[], Integer[]>(
		fareSelectionGroupings, productPreferenceIds);
    }

    /**
     * Gets cabins preferences for given pricing option (fare family).
     * 
     * @param pricingOption pricing option
     * @param availabilityInput availability input
     * @return set of cabins
     */
    public Set<AirCabin> getCabins(final PricingOption pricingOption,
	    final AvailabilityInput availabilityInput)
    {
	final Set<AirCabin> cabins = new HashSet<AirCabin>();
	final Integer productPreferenceId = m_pricingOptionProductPreferenceIdMapping
		.get(pricingOption);
	final ProductPreference productPreference = AvailabilityInputHelper
		.getProductPreferenceById(availabilityInput, productPreferenceId);

	// When no product preference is found for the pricing option, the returned set is empty.
	if (productPreference != null)
	{
	    // The cast requires the availability preference to be a
	    // GlobalTransportationAvailabilityPreference. A cabin listed by several requested classes
	    // appears only once in the set.
	    for (final Iterator<RequestedCabin> requestedCabinIterator = ((GlobalTransportationAvailabilityPreference) productPreference
		    .getAvailabilityPreference()).getClassListIterator(); requestedCabinIterator
		    .hasNext();)
	    {
		cabins.add(requestedCabinIterator.next().getAirCabin());
	    }

	}

	return cabins;
    }

    /**
     * Maps pricing options used for certain fare family. Key of the pricing
     * option is its object identity.
     */
    private Map<PricingOption, Integer> m_pricingOptionProductPreferenceIdMapping = new IdentityHashMap<PricingOption, Integer>();

    /**
     * Maps list of requested elements (key) to fare family (list of pricing
     * options).
     */
    private Map<List<RequestedElement>, List<PricingOption>> m_fareFamilyOfElements = new HashMap<List<RequestedElement>, List<PricingOption>>();

}
