/*
 * Picks a markup or discount fee for a set of fare families by matching rules on their partition
 * alone. initializeFactsFromRule records each rule's partition under its rule index, and
 * determineApplicableFee matches a family code against those rules and returns the fee stored at
 * the chosen index in the inherited m_listApplicableFee, so rule indices must line up with fee
 * positions.
 */
package com.dalrotia.ocg.standard.business.flexpricer.rulesmanagement;

import com.dalrotia.ocg.standard.business.farecommon.entity.ApplicableFee;
import com.dalrotia.ocg.standard.business.farecommon.rulesmanagement.AbstractMarkupDiscountRulesManager;
import com.dalrotia.ocg.standard.business.farecommon.rulesmanagement.fact.PartitionFact;
import com.dalrotia.ocg.standard.business.farecommon.util.BitSetUtils;
import com.dalrotia.ocg.util.log.Log;

import java.util.BitSet;
import java.util.Iterator;
import java.util.Set;

/**
 * Implementation of the interface extending the abstract manager to
 * compute the fee to apply considering a given fare family.
 * 
 */
public class MarkupDiscountRulesManager extends AbstractMarkupDiscountRulesManager {

	private PartitionFact m_fareFamilyFact;

	/**
	 * Constructor for MarkupDiscountRulesManager.
	 */
	public MarkupDiscountRulesManager() {
		m_fareFamilyFact = new PartitionFact();

	}

	/**
	 * Only the partition is kept; departure, arrival, airline and fareType are ignored by this
	 * manager.
	 */
	public void initializeFactsFromRule(int indexRule, String departure, String arrival, String airline, String partition, String fareType) {
	    Log.info(this, "initializeFactsFromRule(int indexRule, String departure, String arrival, String airline, String partition, String fareType)"); //$NON-NLS-1$
		m_fareFamilyFact.addRule(indexRule, partition);
	}

	public ApplicableFee determineApplicableFee(Set fareFamilySet) {
	    Log.info(this, "determineApplicableFee(Set fareFamilySet)"); //$NON-NLS-1$
		ApplicableFee applicableFee = null;
		BitSet matchingRules = null;
		// "*" stays when the set holds zero or several families, so {A} is matched as "A" but {A,
		// B} as "*".
		String fareFamilyCode = "*"; //$NON-NLS-1$

		if (fareFamilySet.size() == 1) {
			Iterator fareFamilyIterator = fareFamilySet.iterator();
			fareFamilyCode = (String) fareFamilyIterator.next();
		}
		matchingRules = m_fareFamilyFact.getMatchingRules(fareFamilyCode);
		// An empty BitSet means no rule matched, and null is returned.
		if (!(matchingRules.equals(new BitSet()))) {
			int indexFee = BitSetUtils.getMostImportantMatchingIndex(matchingRules);
			applicableFee = (ApplicableFee) this.m_listApplicableFee.get(indexFee);
		}
		return applicableFee;
	}

}
