/*
 * Decides whether commercial fare family sets should be merged for native distribution and returns
 * that flag with the sets to use. Merging needs the configured distribution mode "NAT" and more
 * than one set, each holding no more than one family. The merged result is a single new set built
 * from the first family of each input set. Otherwise the input list itself is returned.
 */
package com.dalrotia.ocg.standard.business.flexpricer.builders;

import com.dalrotia.ocg.standard.business.farecommon.Settings;
import com.dalrotia.ocg.standard.business.farecommon.entity.CommercialFareFamilySet;
import com.dalrotia.ocg.standard.business.farecommon.util.Tuple;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the commercial fare family sets, merging them for native distribution when applicable
 */
public class CFFSetsBuilder
{
	/**
	 * Mode value compared against Settings.cffDistributionMode().
	 */
	private static final String NAT = "NAT";

	private final Settings m_settings;

	public CFFSetsBuilder(Settings settings)
	{
		m_settings = settings;
	}

	/**
	 * 
	 * @param cffsets the commercial fare family sets
	 * @return whether native distribution applies, and the sets to use
	 */
	public Tuple<Boolean, List<CommercialFareFamilySet>> buildCFFSets(List<CommercialFareFamilySet> cffsets)
	{
		List<CommercialFareFamilySet> adaptedCFFSets;
		boolean nativeCFFDistribution;
		// Example: three sets of one family each, with mode "NAT", become one set of three
		// families and the flag true.
		if (isNativeCFFDistribution(cffsets))
		{
			adaptedCFFSets = new ArrayList<CommercialFareFamilySet>(1);
			CommercialFareFamilySet cffs = new CommercialFareFamilySet();
			for (CommercialFareFamilySet cffSet : cffsets)
			{
				// Only index 0 is taken, which covers every family because eligibility allowed at
				// most one per set.
				cffs.addCommercialFareFamily(cffSet.getCommercialFareFamilyAt(0));
			}
			adaptedCFFSets.add(cffs);
			nativeCFFDistribution = true;
		}
		else
		{
			// The same list instance is returned, not a copy, so later changes reach the caller's
			// list.
			adaptedCFFSets = cffsets;
			nativeCFFDistribution = false;
		}
		return new Tuple<Boolean, List<CommercialFareFamilySet>>(nativeCFFDistribution, adaptedCFFSets);
	}

	private boolean isNativeCFFDistribution(List<CommercialFareFamilySet> cffSets)
	{
		return isConfiguredForNativeDistribution() && isEligibleForNativeDistribution(cffSets);
	}

	private boolean isConfiguredForNativeDistribution()
	{
		return m_settings.cffDistributionMode().equals(NAT);
	}

	private boolean isEligibleForNativeDistribution(List<CommercialFareFamilySet> cffSets)
	{
		// A single set, or an empty list, never qualifies. Any set with two or more families stops
		// the scan and disqualifies the whole list.
		boolean nativeDistribution = cffSets.size() > 1;
		if (nativeDistribution)
		{
			for (CommercialFareFamilySet set : cffSets)
			{
				if (set.getNumberOfCommercialFareFamilies() > 1)
				{
					nativeDistribution = false;
					break;
				}
			}
		}
		return nativeDistribution;
	}

}
