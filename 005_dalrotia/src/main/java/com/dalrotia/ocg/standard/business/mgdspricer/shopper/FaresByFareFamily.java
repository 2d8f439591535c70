package com.dalrotia.ocg.standard.business.mgdspricer.shopper;

import com.dalrotia.ocg.objectmodel.air.FareFamily;
import com.dalrotia.ocg.objectmodel.air.pricing.AirFareGlobalPricingInfo;
import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.pricing.PricingProposal;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.FareSelectionGrouping;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.FareSelectionGroupingPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingOption;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.faredisplay.FareDisplayAirFareGroup;
import com.dalrotia.ocg.objectmodel.util.DeepCloneException;
import com.dalrotia.ocg.standard.business.middleware.util.FareSelectionGroupingHelper;
import com.dalrotia.ocg.util.log.FunctionalLogger;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.apache.commons.collections.IteratorUtils;

/**
 * Helps managing a list of {@link FareDisplayAirFareGroup}s by {@link FareSelectionGrouping}.
 */
public class FaresByFareFamily
{
	/**
	 * The three arrays are parallel: slot i of each belongs to pricing option i, and all have the
	 * options' length.
	 */
	private PricingOption[] m_pricingOptions;
	private Integer[] m_productPreferenceIds;
	private List<FareDisplayAirFareGroup>[] m_fareDisplayAirFareGroupLists;

	/**
	 * Constructs an index with the appropriate number of slot to hold all pairs of pricing option and associated list
	 * of {@link FareDisplayAirFareGroup}.
	 * 
	 * @param pricingOptions
	 *            list of preferred pricing options
	 */
	public FaresByFareFamily(PricingOption[] pricingOptions)
	{
		m_pricingOptions = pricingOptions;
		// Each slot stays null until setProductPreferenceIds runs, and log messages then show
		// "null".
		m_productPreferenceIds = new Integer[pricingOptions.length];
		// The lists stay null until mapFaresForFareFamily creates them, so reading a slot before
		// mapping throws NullPointerException.
		m_fareDisplayAirFareGroupLists = new List[pricingOptions.length];
	}

	public int getNumberOfFareFamilies()
	{
		return m_pricingOptions.length;
	}

	public PricingOption getFareFamilyAt(int fareFamilyIndex)
	{
		return m_pricingOptions[fareFamilyIndex];
	}

	public Integer getProductPreferenceIdAt(int fareFamilyIndex)
	{
		return m_productPreferenceIds[fareFamilyIndex];
	}

	public FareDisplayAirFareGroup[] getFareDisplayAirFareGroupListAt(int fareFamilyIndex)
	{
		// Returns a fresh array, so changing it does not alter the stored list.
		return m_fareDisplayAirFareGroupLists[fareFamilyIndex]
			.toArray(new FareDisplayAirFareGroup[m_fareDisplayAirFareGroupLists[fareFamilyIndex].size()]);
	}

	/**
	 * Sets the product preference identifier of each pricing info option in the family fare list.
	 * 
	 * @param fareSelectionGroupingHelper
	 *            the fare selection grouping helper to use
	 */
	public void setProductPreferenceIds(FareSelectionGroupingHelper fareSelectionGroupingHelper)
	{
		for (int fareFamilyIndex = 0; fareFamilyIndex < m_pricingOptions.length; fareFamilyIndex++)
		{
			m_productPreferenceIds[fareFamilyIndex] =
				fareSelectionGroupingHelper.getProductPreferenceId(m_pricingOptions[fareFamilyIndex]);
		}
	}

	/**
	 * Maps the data from the fare display call, splitting the groups of pricing proposals in the families.
	 * 
	 * @param fareDisplayAirFareGroupIterator
	 *            (IN) fare data from the Fare Display Call.
	 * @param targetedFareFamilyIndex
	 *            the targeted pricing info family list index. If its value is -1, there will be no restriction of the
	 *            family and every fare until the last available in the fare family list will be mapped.
	 */
	public void mapFaresForFareFamily(Iterator<FareDisplayAirFareGroup> fareDisplayAirFareGroupIterator,
		int targetedFareFamilyIndex)
	{
		for (int fareFamilyIndex = 0; fareFamilyIndex < m_pricingOptions.length; fareFamilyIndex++)
		{
			// Existing lists are kept, so repeated calls append to earlier results instead of
			// replacing them.
			if (m_fareDisplayAirFareGroupLists[fareFamilyIndex] == null)
			{
				m_fareDisplayAirFareGroupLists[fareFamilyIndex] = new LinkedList<FareDisplayAirFareGroup>();
			}
		}
		// browse all fares from response:
		while (fareDisplayAirFareGroupIterator.hasNext())
		{
			FareDisplayAirFareGroup fareDisplayAirFareGroup = fareDisplayAirFareGroupIterator.next();

			// for each pricing proposal of the current fare:
			PricingProposal pricingProposal;
			for (int pricingProposalIndex = 0; pricingProposalIndex < fareDisplayAirFareGroup
				.getPricingProposalsSize(); pricingProposalIndex++)
			{
				pricingProposal = fareDisplayAirFareGroup.getPricingProposalAt(pricingProposalIndex);

				// Assumes every pricing info is an AirFareGlobalPricingInfo. Any other type throws
				// ClassCastException.
				FareSelectionGroupingMatcher fareSelectionGroupingMatcher =
					new FareSelectionGroupingMatcher((AirFareGlobalPricingInfo) pricingProposal.getPricingInfo());
				if (targetedFareFamilyIndex == -1)
				{
					// In untargeted mode one proposal may land in several families, and each
					// family receives its own clone. Only the first grouping of each option is
					// checked, and every option must be a FareSelectionGroupingPreference.
					for (int fareFamilyIndex = 0; fareFamilyIndex < m_pricingOptions.length; fareFamilyIndex++)
					{
						// compare pricing proposal with fare family to decide in which family to classify the
						// proposal
						FareSelectionGrouping fareSelectionGrouping =
							((FareSelectionGroupingPreference) m_pricingOptions[fareFamilyIndex])
								.getFareSelectionGroupingAt(0);
						if (fareSelectionGroupingMatcher.match(fareSelectionGrouping))
						{
							m_fareDisplayAirFareGroupLists[fareFamilyIndex]
								.add(createFareDisplayAirFareGroupWithPricingProposal(fareDisplayAirFareGroup,
									pricingProposal, fareSelectionGrouping.getMarkerIdentifier(),
									fareSelectionGrouping.getRanking()));
						}
					}
				}
				else if (fareSelectionGroupingMatcher.matchAnyFareSelection(IteratorUtils
					.singletonListIterator(m_pricingOptions[targetedFareFamilyIndex].getFareSelection())))
				{
					// Targeted mode matches against the option's own FareSelection rather than its
					// groupings. Passing null and -1 leaves the fare division unset.
					m_fareDisplayAirFareGroupLists[targetedFareFamilyIndex]
						.add(createFareDisplayAirFareGroupWithPricingProposal(fareDisplayAirFareGroup, pricingProposal,
							null, -1));
				}
			}
		}
		// In targeted mode only that family is checked for emptiness. With -1, every family is
		// checked.
		if (targetedFareFamilyIndex != -1)
		{
			if (m_fareDisplayAirFareGroupLists[targetedFareFamilyIndex].isEmpty())
			{
				// No fares could be mapped
				FunctionalLogger
					.log(getClass(),
						32,
						"SingleView Shopper fare display step",
						-1,
						"No fares from fare display could be mapped to pricing option coming from product preference with id: "
							+ m_productPreferenceIds[targetedFareFamilyIndex] + ".");
			}
		}
		else
		{
			for (int fareFamilyIndex = 0; fareFamilyIndex < m_pricingOptions.length; fareFamilyIndex++)
			{
				if (m_fareDisplayAirFareGroupLists[fareFamilyIndex].isEmpty())
				{
					// No fares could be mapped
					FunctionalLogger
						.log(getClass(),
							32,
							"SingleView Shopper fare display step",
							-1,
							"No fares from fare display could be mapped to pricing option coming from product preference with id: "
								+ m_productPreferenceIds[fareFamilyIndex] + ".");
				}
			}

		}
	}

	/**
	 * Maps the data from the fare display call, splitting the groups of pricing proposals in the families.
	 * 
	 * @param fareDisplayAirFareGroupIterator
	 *            (IN) fare data from the Fare Display Call.
	 */
	public void mapFaresForAllFareFamilies(Iterator<FareDisplayAirFareGroup> fareDisplayAirFareGroupIterator)
	{
		mapFaresForFareFamily(fareDisplayAirFareGroupIterator, -1);
	}

	/**
	 * Clones the parent fare display group and attach the supplied pricing proposal.
	 * 
	 * @param fareGroup
	 *            the parent fare display group
	 * @param pricingProposal
	 *            the pricing proposal to attach
	 * @param markerIdentifier
	 *            identifier of the proposal family, used to set the fareDivision property
	 * @param ranking
	 *            ranking of the family
	 * @return the cloned parent fare display group with the single pricing proposal attached
	 */
	private static FareDisplayAirFareGroup createFareDisplayAirFareGroupWithPricingProposal(
		FareDisplayAirFareGroup fareGroup, PricingProposal pricingProposal, String markerIdentifier, int ranking)
	{
		FareDisplayAirFareGroup copiedFare = null;
		try
		{
			// The deep clone gives each family entry its own group, so setting a fare division on
			// one copy leaves the source and the other copies unchanged. Clearing and then adding
			// leaves exactly one proposal.
			copiedFare = (FareDisplayAirFareGroup) fareGroup.deepClone();
			copiedFare.clearPricingProposals();
			copiedFare.addPricingProposal(pricingProposal);

			// Feed fare division if it is available from the pricing option
			if (markerIdentifier != null && ranking != -1)
			{
				copiedFare.getAirFareInfo().setFareDivision(createFareDivision(markerIdentifier, ranking));
			}
		}
		catch (DeepCloneException e)
		{
			// A clone failure becomes an unchecked exception, so callers need no checked handling.
			throw new IllegalArgumentException("Accepting a non-cloneable shared entity model");
		}
		return copiedFare;
	}

	private static FareFamily createFareDivision(String fareFamilyName, int ranking)
	{
		FareFamily family = new FareFamily();
		CodeDescriptor identifier = new CodeDescriptor();
		identifier.setCode(fareFamilyName);
		family.setIdentifier(identifier);
		family.setHierarchy(ranking);
		return family;
	}
}
