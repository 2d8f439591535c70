package com.dalrotia.ocg.standard.business.riogrande.grouping;

import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * This class handles the group calculation logic.
 * If the group id calculation would return <tt>8702014</tt>, it means that the fare quote
 * group id is <tt>8702</tt> and the business rules group id is <tt>14</tt>.
 */
public class RgGroupIdentificationManager
{
	/**
	 * Criteria on which OCG Rio Grande will group the recommendations.
	 */
	private final int m_groupingCriteria;
	/**
	 * Holds the list of the business rules sets, into a map. <br/>
	 * Keys: Sets of business rules (in reality, the fees list). <br/>
	 * Values: The associated business rule groups ID.
	 */
	private Map m_RuleSetToId;
	/**
	 * Holds the current maximum value for business rules group ID.
	 * Next free value is used for a new business rules set.
	 */
	private int m_businessRuleCurrentIndex;

	// Constants

	/**
	 * Constant which is used to multiply the main reco id to obtain the reco id decoupled of the business rules.
	 */
	static public final int DECOUPLING_MULTIPLIER = 1000;

	/**
	 * The default group of business rules.
	 */
	static public final int DEFAULT_BUSINESS_RULE_ID = 0;

	// Package methods

	/**
	 * Simple constructor
	 * @param groupingCriteria One of the following business rules: <br/>
	 * <tt>&nbsp;&nbsp;ByPriceOnly (0), ByPriceAndFees (1), ByFeesAndPax (2)</tt>
	 */
	public RgGroupIdentificationManager(int groupingCriteria)
	{
		// Only criteria 1 and 2 produce fee lists. Any other value groups by fare quote only.
		m_groupingCriteria = groupingCriteria;
		m_RuleSetToId = new HashMap();
		// Put default group values
		m_RuleSetToId.put(null, DEFAULT_BUSINESS_RULE_ID);
		m_RuleSetToId.put(new DataList(), DEFAULT_BUSINESS_RULE_ID);
		// Set to 1, because 0 is the value associated to the default business rule.
	    m_businessRuleCurrentIndex = 1;
	}

	/**
	 * Truly initializes the group Id manager, given an initial list of already existing recos.
	 * @param recoListDL the initial recos list (each one respecting a particular business rule).
	 */
	public void initializeWithExistingRecos(DataList recoListDL)
	{
		// Remembers which business rule ids are already seen, so only the first reco of each id
		// records its fee list.
		Set businessRulesIdSet = new HashSet();
		businessRulesIdSet.add(DEFAULT_BUSINESS_RULE_ID);

		// loop on recos
		for (int recoIndex = 0 ; recoIndex < recoListDL.size() ; recoIndex++)
		{
			// Get the reco, its group and the computed business rule group
			DataMap recoDM = recoListDL.getDataMapAt(recoIndex);
			// GROUP_ID is unboxed here and must be present. For example, 8702014 gives 14.
			Integer recoGroupId = recoDM.getInteger("GROUP_ID");
			int recoBusinessRulesId = computeBusinessRuleGroupId(recoGroupId);
			Integer recoBusinessRulesIdInt = recoBusinessRulesId;
			// if new reco group, save the business rule fees list, and its group ID
			if (! businessRulesIdSet.contains(recoBusinessRulesIdInt))
			{
				DataList listFeeDL = getListFeeOnReco(recoDM);
				m_RuleSetToId.put(listFeeDL, recoBusinessRulesIdInt); // fees list, business rules id
				businessRulesIdSet.add(recoBusinessRulesIdInt); // add new business rules id
				m_businessRuleCurrentIndex = Math.max(m_businessRuleCurrentIndex, recoBusinessRulesId + 1);
			}
		}
	}

	/**
	 * Computes a reco's group ID, by adding the business rules group ID to the fare calculation group ID.
	 * @param recoDM the reco to analyze
	 * @param noBusinessRulesAtAll if true, the group Id will always be equivalent to the fare quote group ID.
	 * @return an id either equal to the fare quote calculation group ID, or composed of fare quote group-id and business rules group-id.
	 */
	public int getGroupId(DataMap recoDM, boolean noBusinessRulesAtAll)
	{
		int fareQuoteGroupId = recoDM.getInteger("FARE_QUOTE_GROUP_ID");
		// criteria 0: grouping by price only
		boolean noSubGroupingNeeded = noBusinessRulesAtAll || (m_groupingCriteria == 0);
		int businessRulesGroupId = noSubGroupingNeeded ? DEFAULT_BUSINESS_RULE_ID : getBusinessRuleId(recoDM);
		return computeGroupId(fareQuoteGroupId, businessRulesGroupId);
	}

	// Private methods

	/**
	 * Get the business rule Id, aka the id associated to the recommendation cost.
	 * @param recoDM the recommendation to test
	 * @return the computed business rule Id.
	 */
	private int getBusinessRuleId(DataMap recoDM)
	{
		DataList listFeeDL = getListFeeOnReco(recoDM);
		int businessRulesId = DEFAULT_BUSINESS_RULE_ID;

		// criteria 1: by price and fees, criteria 2: by fees and pax
		if ((m_groupingCriteria == 1) || (m_groupingCriteria == 2))
		{
			// get corresponding identifier
			Integer businessRulesIdInt = (Integer)m_RuleSetToId.get(listFeeDL);
			// if absent -> new business rules set identifier !
			if (businessRulesIdInt == null)
			{
				// Save new fees list / group id couple into the map
				Integer aNewRulesIdentifier = m_businessRuleCurrentIndex;
				m_RuleSetToId.put(listFeeDL, aNewRulesIdentifier);

				// Compute new business rule id.
				businessRulesId = m_businessRuleCurrentIndex;
				m_businessRuleCurrentIndex++;
			}
			else
			{
				businessRulesId = businessRulesIdInt.intValue();
			}
		}

		return businessRulesId;
	}

	/**
	 * Get the fees list which has to be taken into account, on the recommendation.
	 * @param recoDM the recommendation to get the fees list on.
	 * @return the fees list
	 */
	private DataList getListFeeOnReco(DataMap recoDM)
	{
		DataList feeListForGrouping = null;
		switch (m_groupingCriteria)
		{
			case 1: // by price and fees
				DataMap recoPrice = recoDM.getDataMap("RECOMM_PRICE");
				feeListForGrouping = recoPrice.getDataList("LIST_FEE");
			    break;
			case 2: // by fees and pax
				// Only the first "ADT" entry is used, compared ignoring case. If there is none,
				// adultPrice is null.
				DataMap adultPrice = getRecoDetailsForAPassengerType(recoDM, "ADT");
				feeListForGrouping = adultPrice.getDataList("LIST_FEE");
				break;
		}
		return feeListForGrouping;

	}

	/**
	 * Returns the fare details of an MP reco, for a passenger type
	 * @param recoDM the reco
	 * @param paxType the passenger type
	 * @return the fare details for this passenger, or null if no pax type found.
	 */
	private static DataMap getRecoDetailsForAPassengerType(DataMap recoDM, String paxType)
	{
		DataMap fareDetailsForPaxType = null;
		DataList listDetailledFareDL = recoDM.getDataList("LIST_DETAILED_FARE");
		for (int detailledFareIndex = 0 ; detailledFareIndex < listDetailledFareDL.size() ; detailledFareIndex++)
		{
			DataMap aFareDetail = listDetailledFareDL.getDataMapAt(detailledFareIndex);
			String aPaxType = aFareDetail.getString("TRAVELLER_TYPE");
			if (paxType.equalsIgnoreCase(aPaxType))
			{
				fareDetailsForPaxType = aFareDetail;
				break;
			}
		}
		return fareDetailsForPaxType;
	}

	/**
	 * Generates the group identifier (will be used to perform many calculations for a unique recommendation).
	 * @param fareQuoteGroupId the group ID of this recommendation's fare calculation
	 * @param businessRulesGroupId the group ID of this recommendation, depending on accepted business rules (fees, etc).
	 * @return a group ID, composed of the business rules group id (last three positions), and the fare quote group id (leading positions).
	 */
	private static int computeGroupId(int fareQuoteGroupId, int businessRulesGroupId)
	{
		// For example, 8702 * 1000 + 14 = 8702014. This only decodes back while the business rules
		// id stays below 1000.
		return fareQuoteGroupId * DECOUPLING_MULTIPLIER + businessRulesGroupId;
	}


	/**
	 * Reverse operation. From a group ID, deduces the business rules group Id.
	 * @param groupId ID of a recommendation.
	 * @return the associated business rules group ID
	 */
	static private int computeBusinessRuleGroupId(int groupId)
	{
		// For example, 8702014 % 1000 = 14.
		return groupId % DECOUPLING_MULTIPLIER;
	}
}
