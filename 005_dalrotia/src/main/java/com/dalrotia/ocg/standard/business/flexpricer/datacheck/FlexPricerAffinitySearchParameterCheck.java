/*
 * Checks one entry of an affinity search parameter list and reports every missing field in a
 * single user message. doCheck picks the required element names from the round-trip flag and the
 * list size, then checks that each one is present. While nothing is missing yet, it also resets
 * date elements in the entry to midnight. It then applies the amount rules: a miles entry needs a
 * tier level, while a cash entry needs a currency and at least one amount.
 */
package com.dalrotia.ocg.standard.business.flexpricer.datacheck;

import com.dalrotia.ocg.framework.datacheck.DataMapCheck;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.affinity.AffinityMessages;
import com.dalrotia.ocg.standard.business.farecommon.util.ListMessageHandler;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.Calendar;
import java.util.Date;

public class FlexPricerAffinitySearchParameterCheck extends DataMapCheck
{
	private final boolean m_isRoundTrip;
	private final boolean m_isPricingByCityPair;

	/**
	 * Required in every entry, whatever the trip type or list size.
	 */
	private static final String[] BASIC_AFFINITY_SEARCH_PARAMETER_ELEMENTS = new String[] { "FARE_FAMILY", "B_DATE",
		"B_LOCATION", "E_LOCATION" };
	/**
	 * Appended after the basic elements for round trips unless the list holds exactly two entries.
	 */
	private static final String[] ADDITIONAL_AFFINITY_SEARCH_PARAMETER_ELEMENTS_RT_PBI_PBO = new String[] {
		"E_DATE" };

	public FlexPricerAffinitySearchParameterCheck(boolean roundTrip, boolean pricingByCityPair)
	{
		m_isRoundTrip = roundTrip;
		m_isPricingByCityPair = pricingByCityPair;
	}

	/**
	 * check if required fields of a search parameter are present in the input data
	 * 
	 * @param dataList
	 *           the list affinity search parameter to check
	 * @param position
	 *           the position of the search parameter to check in <code>dataList</code>
	 * @param errorList
	 *           the error list to update in case of a failure<br>
	 *           <br>
	 * @return <code>true</code> if all required elements are present
	 */
	@Override
	public boolean doCheck(DataList dataList, int position, ErrorList errorList, SiteContext ctx,
		DataMap outputDataMap)
	{
		boolean ret = true;
		DataMap dmAffinitySearchParam = dataList.getDataMapAt(position);
		int affSearchParamsSize = dataList.size();
		String[] mandatorySearchParameterElements = getMandatorySearchParameterElements(position,
			affSearchParamsSize);

		DataList listErrorField = new DataList();
		// Missing names are collected rather than returned at once, so the user sees all of them
		// together.
		for (int eIdx = 0; eIdx < mandatorySearchParameterElements.length; eIdx++)
		{
			String element = mandatorySearchParameterElements[eIdx];
			if (!dmAffinitySearchParam.isThere(element))
			{
				ret = false;
				listErrorField.add(element);
			}
			else if (ret && isDateElement(element))
			{
				// Dates are changed only while ret is still true, so a missing FARE_FAMILY leaves
				// B_DATE untouched in that entry.
				updateTimeIfNeeded(dmAffinitySearchParam, element);
			}
		}

		// MILES_AMOUNT switches the entry to the miles rules, where CURRENCY and the amount fields
		// are not required.
		if (dmAffinitySearchParam.isThere("MILES_AMOUNT"))
		{
			if (!dmAffinitySearchParam.isThere("TIER_LEVEL"))
			{
				ret = false;
				listErrorField.add("TIER_LEVEL");
			}
		}
		else
		{
			if (!dmAffinitySearchParam.isThere("CURRENCY"))
			{
				ret = false;
				listErrorField.add("CURRENCY");
			}

			// When neither amount is present, both names are reported because either one would
			// satisfy the rule.
			if (!dmAffinitySearchParam.isThere("TOTAL_AMOUNT")
				&& !dmAffinitySearchParam.isThere("AMOUNT_WITHOUT_TAX"))
			{
				ret = false;
				listErrorField.add("AMOUNT_WITHOUT_TAX");
				listErrorField.add("TOTAL_AMOUNT");
			}
		}

		if (!ret)
		{
			ListMessageHandler.addUserMessage(AffinityMessages.ERROR_MANDATORY_AFFINITY_SEARCH_PARAMETERS_MISSING,
				"ListAffinitySearchParameter: mandatory element(s) missing", errorList, listErrorField);
		}

		return ret;
	}

	private boolean isDateElement(String element)
	{
		return "B_DATE".equals(element) || "E_DATE".equals(element);
	}

	private String[] getMandatorySearchParameterElements(int position, int size)
	{
		String[] returnElems = BASIC_AFFINITY_SEARCH_PARAMETER_ELEMENTS;

		// For example, a round trip with three entries gets five required names, one with two
		// entries gets the four basic ones, and a one-way search always gets four.
		if (m_isRoundTrip && size != 2)
		{
			int basicElemsLength = BASIC_AFFINITY_SEARCH_PARAMETER_ELEMENTS.length;
			int addElemsLength = ADDITIONAL_AFFINITY_SEARCH_PARAMETER_ELEMENTS_RT_PBI_PBO.length;
			returnElems = new String[basicElemsLength + addElemsLength];

			System.arraycopy(BASIC_AFFINITY_SEARCH_PARAMETER_ELEMENTS, 0, returnElems, 0, basicElemsLength);

			System.arraycopy(ADDITIONAL_AFFINITY_SEARCH_PARAMETER_ELEMENTS_RT_PBI_PBO, 0, returnElems,
				basicElemsLength, addElemsLength);
		}

		return returnElems;
	}


	private void updateTimeIfNeeded(DataMap affinitySearchParamDM, String dateElement)
	{
		Date date = affinitySearchParamDM.getStrictDate(dateElement);

		// If no date is read, the stored value is left as it is.
		if (date != null)
		{
			Date newDate = createEmptyDate(date);
			affinitySearchParamDM.put(dateElement, newDate);
		}
	}

	private Date createEmptyDate(Date newDate)
	{
		if (newDate != null)
		{
			// The default Calendar uses the local time zone, so 14:35:12.250 becomes 00:00:00.000
			// on the same local day.
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(newDate);
			calendar.set(Calendar.HOUR_OF_DAY, 0);
			calendar.set(Calendar.MINUTE, 0);
			calendar.set(Calendar.SECOND, 0);
			calendar.set(Calendar.MILLISECOND, 0);

			return calendar.getTime();

		}
		else
			return null;
	}
}
