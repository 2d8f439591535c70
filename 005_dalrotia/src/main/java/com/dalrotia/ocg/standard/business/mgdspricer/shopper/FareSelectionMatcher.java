/*
 * Decides whether one air fare satisfies one fare selection, which it does only when the supplier,
 * booking code, fare basis and fare type checks all pass. A check passes when the selection leaves
 * that criterion empty; otherwise the fare's value must be among the selection's values. Fare
 * codes become case-insensitive regular expressions in which a dash stands for any run of letters
 * and digits. The fare is fixed at construction and only read.
 */
package com.dalrotia.ocg.standard.business.mgdspricer.shopper;

import com.dalrotia.ocg.objectmodel.air.pricing.AirFareGlobalPricingInfo;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.FareSelection;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.RequestedRateTypeEnum;
import com.dalrotia.ocg.standard.business.mgdspricer.util.FareSelectionUtil;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Checks if the supplied {@link AirFareGlobalPricingInfo} matches the {@link FareSelection}.
 * 
 */
public class FareSelectionMatcher
{
	private static final String S_FARECODE_WILDCARD = "-";
	private static final String S_ANY_UPPER_LETTERS_DIGITS_REGEXP = "[A-Z0-9]*";
	private static final String S_CASE_INSENSITIVITY_REGEXP = "(?i)";
	private final AirFareGlobalPricingInfo m_airFare;

	public FareSelectionMatcher(AirFareGlobalPricingInfo airFare)
	{
		m_airFare = airFare;
	}

	public boolean match(FareSelection fareSelection)
	{
		// The && chain short-circuits, so once one check fails the later ones are not run.
		return matchSuppliers(fareSelection) && matchRbds(fareSelection) && matchFareBasis(fareSelection)
			&& matchFareType(fareSelection);
	}

	private boolean matchFareType(FareSelection fareSelection)
	{
		// Fare type is unconstrained only when there are neither rate types nor corporate rates.
		return (fareSelection.isRateTypesEmpty() && fareSelection.getCorporateRatesSize() == 0)
			|| rateTypes(fareSelection).contains(m_airFare.getFareType().getCode());
	}

	private static List<String> rateTypes(FareSelection fareSelection)
	{
		List<String> resultingRateTypes = new LinkedList<String>();
		Iterator<RequestedRateTypeEnum> it = fareSelection.getRateTypesIterator();
		while (it.hasNext())
		{
			RequestedRateTypeEnum rateType = it.next();
			resultingRateTypes.add(FareSelectionUtil.toFareTypeString(rateType));
		}

		if (fareSelection.getCorporateRatesSize() > 0)
		{
			// Any number of corporate rates adds a single "RC" code.
			resultingRateTypes.add("RC");
		}

		return resultingRateTypes;
	}

	private boolean matchFareBasis(FareSelection fareSelection)
	{
		boolean match = false;
		if (!fareSelection.isFareCodesEmpty())
		{
			for (Iterator<String> fareCodesIterator =
				fareSelection.getFareCodesIterator(); fareCodesIterator.hasNext();)
			{
				String fareCodePattern = fareCodesIterator.next();
				// Example: "Y-" becomes "(?i)Y[A-Z0-9]*"; String.matches needs the whole fare
				// basis to match, so "YOW" passes and "XYOW" does not.
				fareCodePattern = fareCodePattern.replace(S_FARECODE_WILDCARD, S_ANY_UPPER_LETTERS_DIGITS_REGEXP);
				String regularExpression = S_CASE_INSENSITIVITY_REGEXP + fareCodePattern;
				if (m_airFare.getFareBasis().matches(regularExpression))
				{
					match = true;
					break;
				}
			}
		}
		else
		{
			match = true;
		}
		return match;
	}

	private boolean matchRbds(FareSelection fareSelection)
	{
		return fareSelection.isPrimeBookingCodesEmpty()
			|| containsPrimeBookingCode(fareSelection, m_airFare.getRbdCode());
	}

	public static boolean containsPrimeBookingCode(FareSelection fareSelection, String rbdCode)
	{
		boolean found = false;
		// Stops at the first case-insensitive equal code; with no codes the result is false.
		for (Iterator<String> it = fareSelection.getPrimeBookingCodesIterator(); it.hasNext() && !found;)
		{
			found = it.next().equalsIgnoreCase(rbdCode);
		}
		return found;
	}

	private boolean matchSuppliers(FareSelection fareSelection)
	{
		return fareSelection.isSuppliersEmpty() || fareSelection.containsSupplier(m_airFare.getAirline().getCode());
	}
}
