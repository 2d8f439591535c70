package com.dalrotia.ocg.standard.business.riogrande.feemanagement.rulesmanagement;

import com.dalrotia.ocg.standard.business.farecommon.entity.ApplicableFee;
import com.dalrotia.ocg.standard.business.farecommon.rulesmanagement.AbstractMarkupDiscountRulesManager;
import com.dalrotia.ocg.standard.business.farecommon.rulesmanagement.fact.AirlineFact;
import com.dalrotia.ocg.standard.business.farecommon.rulesmanagement.fact.LocationFact;
import com.dalrotia.ocg.standard.business.farecommon.rulesmanagement.fact.PartitionFact;
import com.dalrotia.ocg.standard.business.farecommon.util.BitSetUtils;
import com.dalrotia.ocg.util.log.Log;

import java.util.BitSet;
import java.util.Iterator;
import java.util.Set;

/**
 * Manage Markup and Discount rules for Rio Grande.
 */
public class MarkupDiscountRulesManager extends AbstractMarkupDiscountRulesManager
{
	/**
	 * Each fact maps a criterion value to a BitSet of rule indexes. All four facts share the same
	 * rule indexes, so their BitSets can be intersected bit by bit.
	 */
	private AirlineFact m_airlineFact;
	private PartitionFact m_cabinFact;
	private LocationFact m_departureFact;
	private LocationFact m_arrivalFact;

	/**
	 * Constructor which initialize all facts.
	 */
	public MarkupDiscountRulesManager()
	{
		m_airlineFact   = new AirlineFact();
		m_cabinFact     = new PartitionFact();
		m_departureFact = new LocationFact();
		m_arrivalFact   = new LocationFact();
	}

	/**
	 * Initialize all necessary facts in order to match the rule in the fee engine database.
	 * @param indexRule rule index into the rule base.
	 * @param departure departure criteria
	 * @param arrival arrival criteria
	 * @param airline airline criteria
	 * @param partition partition criteria
	 * @param fareType fare type criteria (not applicable)
	 */
	@Override
	public void initializeFactsFromRule(int indexRule,
                                      String departure,
                                      String arrival, String airline,
                                      String partition, String fareType)
	{
		Log.info(this, "initializeFactsFromRule(int indexRule, String departure, String arrival, String airline, String partition, String fareType)");
		//Save all criteria in the facts to optimize rules research.
		this.m_airlineFact.addRule(indexRule, airline);
		this.m_cabinFact.addRule(indexRule, partition);
		this.m_departureFact.addRule(indexRule, departure);
		this.m_arrivalFact.addRule(indexRule, arrival);
	}

	/**
	 * Retrieve the matching Fee.
	 * @param departureCity		departure city.
	 * @param departureCountry	departure country.
	 * @param arrivalCity		arrival city.
	 * @param arrivalCountry	arrival country.
	 * @param airlineSet		airlines of the recommendation.
	 * @param cabinSet			cabins of the recommendation.
	 * @return The matching fee, or null if no rule matches.
	 */
	public ApplicableFee determineApplicableFee(
	                                            String departureCity, String departureCountry, String arrivalCity, String arrivalCountry, 
	                                            Set airlineSet, Set cabinSet)
	{
		Log.info(this, "determineApplicableFee(String departureCity, String arrivalCity, Set airlineSet, Set cabinSet)");
		ApplicableFee applicableFee = null;
		BitSet matchingRules        = null;
		// "*" is kept when the set is empty or holds several values. It is passed to the fact
		// lookup instead of a concrete code.
		String cabinCabin           = "*";
		String airlineCode          = "*";

		//If the cabin is able to identify a price, search on it !
		if (cabinSet.size() == 1)
		{
			//Retrieve single cabin set.
			Iterator cabinSetIterator = cabinSet.iterator();
			cabinCabin = (String)cabinSetIterator.next();

		}

		// do not process further if no matching rule can be found !
		matchingRules =  m_cabinFact.getMatchingRules(cabinCabin);
		if (!matchingRules.equals(new BitSet()))
		{
			//If the airline is able to identify a price, search on it !
			
			if (airlineSet.size() == 1)
			{
				//Retrieve single airline set.
				Iterator airlineSetIterator = airlineSet.iterator();
				airlineCode = (String)airlineSetIterator.next();
			}

			BitSet matchingRuleAirline = m_airlineFact.getMatchingRules(airlineCode);
			// and() narrows matchingRules in place, so it keeps only rules matching every
			// criterion checked so far.
			matchingRules.and(matchingRuleAirline);
			// do not process further if no matching rule can be found !
			if (!matchingRules.equals(new BitSet()))
			{
				//Check on departure capabilities
				BitSet matchingRuleDeparture = m_departureFact.getMatchingRules(departureCity, departureCountry);
				matchingRules.and(matchingRuleDeparture);
				// do not process further if no matching rule can be found !
				if (!matchingRules.equals(new BitSet()))
				{
					BitSet matchingRuleArrival = m_arrivalFact.getMatchingRules(arrivalCity, arrivalCountry);
					matchingRules.and(matchingRuleArrival);
					if (!matchingRules.equals(new BitSet()))
					{
						// Only one fee is returned, even when several rules match. The chosen bit
						// index is also the position in m_listApplicableFee.
						int indexFee = BitSetUtils.getMostImportantMatchingIndex(matchingRules);
						applicableFee = (ApplicableFee) m_listApplicableFee.get(indexFee);
					}
				}
			}
		}

		return applicableFee;
	}


}
