/*
 * Decides whether a pricing request (ProductPreference) may be merged into an existing request
 * grouping. isMergeable first checks a site parameter that can turn all merging off; that result
 * is computed once per helper and cached. Both the new request and the grouping's first request
 * must then carry a fare-selection-grouping pricing option, pass the passenger-type check, and the
 * grouping must not be full. Fare types and corporate codes are compared on their own, and the
 * rest of each request is compared through stripped deep clones cached by request id for the
 * helper's lifetime.
 */
package com.dalrotia.ocg.standard.business.masterpricer.command;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.sitecontext.ParameterContext;
import com.dalrotia.ocg.framework.sitecontext.Util;
import com.dalrotia.ocg.objectmodel.helper.middleware.request.settings.PricingCustomerOptionHelper;
import com.dalrotia.ocg.objectmodel.middleware.request.RateRestrictionEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.FareSelection;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.FareSelectionGrouping;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.FareSelectionGroupingPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.RequestedElementSet;
import com.dalrotia.ocg.objectmodel.util.DeepCloneException;
import com.dalrotia.ocg.standard.business.faredriven.context.FareDrivenCommandContext;
import com.dalrotia.ocg.util.base64.Base64;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ProductPreferenceMergeHelper
{
	private static final Logger s_logger = LoggerFactory.getLogger(ProductPreferenceMergeHelper.class);
	/**
	 * Maps a request id to its stripped clone from cloneProdPrefForComparison, so each request is
	 * cloned at most once per helper even when it is checked against many groupings; a request
	 * changed after its first check is still compared through its earlier clone.
	 */
	private HashMap m_MergeabilityCheckCache = new HashMap();

	private static final FareTypeCombinations FARETYPE_COMBINATIONS = new FareTypeCombinations();

	private FareDrivenCommandContext m_commandContext = null;
	/**
	 * Cached result of getInihibitRequestMerging; it has meaning only once the initialized flag
	 * below is true.
	 */
	private boolean m_inhibitRequestMerging = false;
	private boolean m_isInhibitRequestMergingInitialized = false;

	public ProductPreferenceMergeHelper(final FareDrivenCommandContext commandContext)
	{
		m_commandContext = commandContext;
	}

	/**
	 * Returns true only when every check passes, in this order: merging is not inhibited for the
	 * site, both requests are candidates, they are passenger-type compatible, the grouping is not
	 * complete, fare types and corporate codes agree, and the stripped clones are equal. The
	 * grouping's first request stands for the whole grouping in the candidate, PTC and equality
	 * checks, so the grouping must hold at least one request.
	 */
	public boolean isMergeable(final ProductPreference p_prodPref,
			final com.dalrotia.ocg.standard.business.faredriven.command.RequestGrouping p_partition)
	{
		if (getInihibitRequestMerging())
		{
			return false;
		}
		final ProductPreference prodPref1 = p_partition.getRequestAt(0);

		if (isCandidateForMerging(p_prodPref) && isCandidateForMerging(prodPref1))
		{
			if (areNotPTCCompatibles(p_prodPref, prodPref1))
			{
				return false;
			}
			if (p_partition.isComplete())
			{
				return false;
			}
			if (isFareTypesMergeable(p_prodPref, p_partition))
			{
				try
				{
					final ProductPreference prodPref1Copy = getComparableProdPref(p_prodPref, m_MergeabilityCheckCache);

					final ProductPreference prodPref2Copy = getComparableProdPref(prodPref1, m_MergeabilityCheckCache);

					return prodPref1Copy.equals(prodPref2Copy);
				}
				catch (final DeepCloneException p_e)
				{
					throw new IllegalArgumentException("ProductPreferences cannot be cloned for comparing, mergeability check returns false");
				}
			}
		}
		return false;
	}

	/**
	 * Returns true (not compatible) unless both options carry a FORCE_PTC restriction and have
	 * equal PTC lists, and two null lists count as compatible whatever the restrictions. Example:
	 * both force PTC with lists [ADT] and [ADT], giving false, so merging may go on. If only one
	 * forces PTC, or neither does while a list is present, the result is true. A non-grouping
	 * option on either side returns false and is left for isCandidateForMerging to reject.
	 */
	private boolean areNotPTCCompatibles(final ProductPreference prodPref1, final ProductPreference prodPref2)
	{

		if (!(prodPref1.getPricingOption() instanceof FareSelectionGroupingPreference)
				|| !(prodPref2.getPricingOption() instanceof FareSelectionGroupingPreference))
		{
			return false;
		}
		else
		{
			if ((prodPref1.getPricingOption() instanceof FareSelectionGroupingPreference
					&& prodPref2.getPricingOption() instanceof FareSelectionGroupingPreference))
			{
				final FareSelectionGroupingPreference firstPricingOption = (FareSelectionGroupingPreference) prodPref1.getPricingOption();
				final FareSelectionGroupingPreference secondPricingOption = (FareSelectionGroupingPreference) prodPref2.getPricingOption();

				final boolean bothOfThemContainForcePtc = containsForcePtc(firstPricingOption) && containsForcePtc(secondPricingOption);
				final List<String> firstPtcList = PricingCustomerOptionHelper.getPTCList(firstPricingOption.getPricingCustomerOption());
				final List<String> secondPtcList = PricingCustomerOptionHelper.getPTCList(secondPricingOption.getPricingCustomerOption());

				boolean bothOfThemHaveTheSamePtcList = false;

				// Neither request names passenger types, so there is nothing to conflict.
				if (firstPtcList == null && secondPtcList == null)
				{
					return false;
				}
				else if (firstPtcList == null && secondPtcList != null || firstPtcList != null && secondPtcList == null)
				{
					bothOfThemHaveTheSamePtcList = false;
				}
				else
				{
					bothOfThemHaveTheSamePtcList = PricingCustomerOptionHelper.areListOfPTCsEquals(firstPtcList, secondPtcList);
				}
				return !bothOfThemContainForcePtc || !bothOfThemHaveTheSamePtcList;
			}
			else
			{
				return false;
			}
		}

	}

	/**
	 * Walks every fare selection of every grouping and stops at the first FORCE_PTC restriction.
	 */
	private boolean containsForcePtc(final FareSelectionGroupingPreference pricingOption)
	{

		final Iterator<FareSelectionGrouping> fareSelectionGroupingsIterator = pricingOption.getFareSelectionGroupingsIterator();
		while (fareSelectionGroupingsIterator.hasNext())
		{
			final FareSelectionGrouping fareSelectionGrouping = fareSelectionGroupingsIterator.next();

			final Iterator<FareSelection> fareSelectionIterator = fareSelectionGrouping.getFareSelectionsIterator();
			while (fareSelectionIterator.hasNext())
			{
				final FareSelection fareSelection = fareSelectionIterator.next();
				if (fareSelection.containsRateRestriction(RateRestrictionEnum.FORCE_PTC))
				{
					return true;
				}
			}
		}
		return false;
	}

	private static boolean isCandidateForMerging(final ProductPreference p_prodPref)
	{
		return p_prodPref.getPricingOption() instanceof FareSelectionGroupingPreference;
	}

	/**
	 * Corporate codes come from the first grouping request that has any, while fare types are the
	 * union over all grouping requests. With codes on both sides, the code sets must match, and
	 * the fare types must be equal or both be exactly the unifare or the public-unifare set. With
	 * codes on one side only, that side needs some fare type and the other side's types must equal
	 * exactly the public set. With no codes anywhere, fare types are not checked. Example: codes
	 * {X} on both and types {A} on both is mergeable.
	 */
	private static boolean isFareTypesMergeable(final ProductPreference p_prodPref1,
			final com.dalrotia.ocg.standard.business.faredriven.command.RequestGrouping p_requestGrouping)
	{
		final Set prodPreferenceCorporateCodes = getCorporateCodesForProdPref(p_prodPref1);
		final Set requestGroupingCorporateCodes = getCorporateCodesForRequestGrouping(p_requestGrouping);
		final Set prodPreferenceFareTypes = getFareTypesForProdPref(p_prodPref1);
		final Set requestGroupingFareTypes = getFareTypesForRequestGrouping(p_requestGrouping);
		final boolean fareTypesMergeable;

		if (prodPreferenceCorporateCodes.size() > 0 && requestGroupingCorporateCodes.size() > 0)
		{
			fareTypesMergeable = prodPreferenceCorporateCodes.equals(requestGroupingCorporateCodes)
					&& (isUnifareOrPublicUnifare(prodPreferenceFareTypes) && isUnifareOrPublicUnifare(requestGroupingFareTypes)
							|| prodPreferenceFareTypes.equals(requestGroupingFareTypes));
		}
		else if (prodPreferenceCorporateCodes.size() > 0 && requestGroupingCorporateCodes.size() == 0)
		{
			fareTypesMergeable = prodPreferenceFareTypes.size() > 0
					&& requestGroupingFareTypes.equals(FARETYPE_COMBINATIONS.getPublicFareTypesAsSet());
		}
		else if (prodPreferenceCorporateCodes.size() == 0 && requestGroupingCorporateCodes.size() > 0)
		{
			fareTypesMergeable = requestGroupingFareTypes.size() > 0
					&& prodPreferenceFareTypes.equals(FARETYPE_COMBINATIONS.getPublicFareTypesAsSet());
		}
		else
		{
			fareTypesMergeable = true;
		}
		return fareTypesMergeable;
	}

	private static boolean isUnifareOrPublicUnifare(final Set p_fareTypesSet)
	{
		return p_fareTypesSet.equals(FARETYPE_COMBINATIONS.getUnifareFareTypesAsSet())
				|| p_fareTypesSet.equals(FARETYPE_COMBINATIONS.getPublicUnifareFareTypesAsSet());
	}

	private static Set getFareTypesForRequestGrouping(
			final com.dalrotia.ocg.standard.business.faredriven.command.RequestGrouping p_requestGrouping)
	{
		final Set fareTypes = new HashSet();
		final Iterator it = p_requestGrouping.getRequestsIterator();
		ProductPreference prodPref;

		while (it.hasNext())
		{
			prodPref = (ProductPreference) it.next();
			fareTypes.addAll(getFareTypesForProdPref(prodPref));
		}
		return fareTypes;
	}

	/**
	 * Returns the first non-empty set found, so later requests with other codes are never looked
	 * at; the empty result is the immutable shared empty set.
	 */
	private static Set getCorporateCodesForRequestGrouping(
			final com.dalrotia.ocg.standard.business.faredriven.command.RequestGrouping p_requestGrouping)
	{
		final Iterator it = p_requestGrouping.getRequestsIterator();
		ProductPreference prodPref;
		Set corporateCodes;

		while (it.hasNext())
		{
			prodPref = (ProductPreference) it.next();
			corporateCodes = getCorporateCodesForProdPref(prodPref);
			if (corporateCodes.size() > 0)
			{
				return corporateCodes;
			}
		}
		return Collections.EMPTY_SET;
	}

	/**
	 * Reads only the first fare selection of the first grouping, and the cast relies on
	 * isCandidateForMerging having held; codes go into a set, so duplicates collapse.
	 */
	private static Set getCorporateCodesForProdPref(final ProductPreference p_prodPref)
	{
		final Set corporateCodes = new HashSet();
		final FareSelection mas = ((FareSelectionGroupingPreference) p_prodPref.getPricingOption()).getFareSelectionGroupingAt(0)
				.getFareSelectionAt(0);
		for (int corpRateIdx = 0; corpRateIdx < mas.getCorporateRatesSize(); corpRateIdx++)
		{
			corporateCodes.add(mas.getCorporateRateAt(corpRateIdx).getCode());
		}
		return corporateCodes;
	}

	/**
	 * Uses the same single fare selection as getCorporateCodesForProdPref, collecting its rate
	 * types into a set.
	 */
	private static Set getFareTypesForProdPref(final ProductPreference p_prodPref)
	{
		final Set fareTypes = new HashSet();
		final FareSelection mas = ((FareSelectionGroupingPreference) p_prodPref.getPricingOption()).getFareSelectionGroupingAt(0)
				.getFareSelectionAt(0);
		for (int rateTypeIdx = 0; rateTypeIdx < mas.getRateTypesSize(); rateTypeIdx++)
		{
			fareTypes.add(mas.getRateTypeAt(rateTypeIdx));
		}
		return fareTypes;
	}

	/**
	 * Clones on the first lookup for an id and returns that same clone afterwards.
	 */
	private static ProductPreference getComparableProdPref(final ProductPreference p_ProdPref, final Map p_cache)
			throws DeepCloneException
	{

		final Integer prodPrefId = p_ProdPref.getId();
		if (!p_cache.containsKey(prodPrefId))
		{
			p_cache.put(prodPrefId, cloneProdPrefForComparison(p_ProdPref));
		}
		return (ProductPreference) p_cache.get(prodPrefId);
	}

	/**
	 * Deep-clones the request and blanks the per-request fields set below, so equals in
	 * isMergeable compares only what remains. Fare selection groupings are cleared too, which is
	 * why their rate types and corporate codes are checked separately in isFareTypesMergeable.
	 */
	private static ProductPreference cloneProdPrefForComparison(final ProductPreference p_ProdPref) throws DeepCloneException
	{
		ProductPreference comparableProdPref = null;

		comparableProdPref = (ProductPreference) p_ProdPref.deepClone();
		comparableProdPref.setId(null);
		comparableProdPref.setProductType(null);
		comparableProdPref.clearTargetSystems();
		comparableProdPref.setAreTargetSystemsIncluded(false);
		comparableProdPref.setForceSynchronous(false);
		comparableProdPref.setForceAsynchronous(false);
		comparableProdPref.setDisplayPreference(null);
		comparableProdPref.setRules(null);
		comparableProdPref.setScheduleDriven(false);
		comparableProdPref.clearSystemsParameters();

		// Element references in the first requested element set are nulled while the entries stay,
		// so only the remaining entry data takes part in equals.
		final RequestedElementSet legs = comparableProdPref.getRequestedElementSetAt(0);
		for (int elemPrefId = 0; elemPrefId < legs.getElementsSize(); elemPrefId++)
		{
			legs.getElementAt(elemPrefId).setElement(null);
		}

		final FareSelectionGroupingPreference groupingPref = (FareSelectionGroupingPreference) comparableProdPref.getPricingOption();
		groupingPref.setFareSelection(null);
		groupingPref.clearFareSelectionGroupings();
		groupingPref.setFareGroupName(null);

		return comparableProdPref;
	}

	/**
	 * The site parameter is Base64-decoded and must equal, ignoring case, the current site or an
	 * ancestor followed by //TRUE. Ancestors are walked via Util.findParentSite until it returns
	 * null or empty. Example: current site ABC with decoded value abc//true inhibits merging. A
	 * missing parameter or any exception leaves the default false, and that result is cached too.
	 */
	private boolean getInihibitRequestMerging()
	{
		if (!m_isInhibitRequestMergingInitialized)
		{
			boolean inhibitRequestMerging = false; // default value

			final ParameterContext paramContext = m_commandContext.getParameterContext();

			try
			{
				final String inhibitMergeSettingEncoded = paramContext.getStringParameter("SITE_INHIBIT_FD_REQ_MERGE");

				if (inhibitMergeSettingEncoded != null)
				{
					final String inhibitMergeSettingDecoded = Base64.decodeToString(inhibitMergeSettingEncoded);
					final String currentSiteCode = paramContext.getSiteId();

					// Check first if merge inhibition is defined for the active site.
					if (isInhibitMergeDefinedForSite(inhibitMergeSettingDecoded, currentSiteCode))
					{
						inhibitRequestMerging = true;
					}
					else
					{
						// Otherwise check if setting is defined for one of the parent sites.
						String parentSiteCode = Util.findParentSite(currentSiteCode);
						while (parentSiteCode != null && parentSiteCode.length() > 0)
						{
							if (isInhibitMergeDefinedForSite(inhibitMergeSettingDecoded, parentSiteCode))
							{
								inhibitRequestMerging = true;
								break;
							}
							parentSiteCode = Util.findParentSite(parentSiteCode);
						}
					}
				}
			}
			catch (final Exception ex)
			{
				s_logger.warn("Exception occured while determining if API request merging is inhibited, using default setting (false).",
						ex);
				inhibitRequestMerging = false;
			}
			m_inhibitRequestMerging = inhibitRequestMerging;
			m_isInhibitRequestMergingInitialized = true;
		}
		return m_inhibitRequestMerging;
	}

	private static boolean isInhibitMergeDefinedForSite(final String inhibitMergeSetting, final String siteCode)
	{
		if (inhibitMergeSetting == null || siteCode == null)
		{
			return false;
		}

		// The whole decoded setting must match, so it names a single site; a value listing several
		// sites matches none of them.
		final String validSettingForInhibition = siteCode + "//TRUE";
		return validSettingForInhibition.equalsIgnoreCase(inhibitMergeSetting);
	}
}
