package com.dalrotia.ocg.standard.business.valuepricer.feemanagement.rulesmanagement;

import com.dalrotia.ocg.standard.business.farecommon.entity.ApplicableFee;
import com.dalrotia.ocg.standard.business.farecommon.rulesmanagement.AbstractMarkupDiscountRulesManager;
import com.dalrotia.ocg.standard.business.farecommon.rulesmanagement.fact.AirlineFact;
import com.dalrotia.ocg.standard.business.farecommon.rulesmanagement.fact.FareTypeFact;
import com.dalrotia.ocg.standard.business.farecommon.rulesmanagement.fact.PartitionFact;
import com.dalrotia.ocg.standard.business.farecommon.util.BitSetUtils;
import com.dalrotia.ocg.util.log.Log;

import java.util.BitSet;
import java.util.Iterator;
import java.util.Set;

/**
 * Rules manager class to determine applicable fees from pricing requests and rules
 */
public class MarkupDiscountRulesManager extends AbstractMarkupDiscountRulesManager
{
  /**
   * All three facts are keyed by the same rule index, so bit i in each fact's matching set refers
   * to the same rule and the sets can be ANDed bit by bit.
   */
  private AirlineFact     m_airlineFact    = new AirlineFact();
  private PartitionFact   m_cabinFact      = new PartitionFact();
  private FareTypeFact m_fareTypeFact = new FareTypeFact();

  /**
   * Initialize the facts upon initial creation of the rules manager. The facts are found from
   * one row of the ruleset table where data apply to a single rule of the base fee rule table.
   * @param indexRule The index of the rule in the base fee rule table.
   * @param departure Departure of corresponding element from the rule in the base fee rule table.
   * @param arrival Arrival of corresponding element from the applicable rule in the base fee rule table.
   * @param airline Airline of the corresponding segment from the applicable rule in the base fee rule table.
   * @param partition Cabin of the corresponding segment from the applicable rule in the base fee rule table.
   * @param fareType Fare type from the applicable rule in the base fee rule table.
   */
  @Override
  public void initializeFactsFromRule(int indexRule, String departure, String arrival,
                                      String airline, String partition, String fareType)
  {
    Log.info(this, "initializeFactsFromRule(int indexRule, String departure, String arrival, String airline, String partition, String fareType)");

    // The same indexRule goes to every fact, which keeps the three bitsets aligned on rule
    // positions.
    m_airlineFact.addRule(indexRule, airline);
    m_cabinFact.addRule(indexRule, partition);
    m_fareTypeFact.addRule(indexRule, fareType);
  }

  /**
   * Find the set of applicable markups and discounts depending on the current pricing request.
   * @param airlineSet Set of airlines present in current pricing request to find out which
   *                   fees are applicable.
   * @param cabinSet Set of cabins present in current pricing request to find out which
   *                   fees are applicable.
   * @param fareTypeSet Set of fare types present in current pricing request to find out which
   *                   fees are applicable.
   * @return The applicable fee corresponding to the current itinerary and parameters or null if no fee
   * corresponds.
   */
  public ApplicableFee determineApplicableFee(Set airlineSet, Set cabinSet, Set fareTypeSet)
  {
    Log.info(this, "determineApplicableFee(Set airlineSet, Set cabinSet)");

    // Stays null unless every fact, checked in turn, leaves at least one matching rule.
    ApplicableFee applicableFee = null;
    BitSet matchingRules = null;
    // "*" is looked up whenever the matching set does not hold exactly one value, so both an empty
    // set and a set of several values use the "*" lookup.
    String cabinCode = "*";
    String airlineCode = "*";
    String fareTypeCode = "*";
    Iterator iterator;
    BitSet matchingRuleCabin;  // Bitset to obtain the cabin matching rules for cabinCode
    BitSet matchingRuleAirline; // Bitset to obtain the airline matching rules for airlineCode

    // If fare type code set is of length 1, we can use this value for further processing
    if (fareTypeSet.size() == 1)
    {
      iterator = fareTypeSet.iterator();
      // The sets are raw, so a non-String element fails this cast with a ClassCastException.
      fareTypeCode = (String)iterator.next();
    }

    // Collect list of matching rules for the fare type code
    matchingRules = m_fareTypeFact.getMatchingRules(fareTypeCode);

    // Continue only if the bitset is not empty (i.e. it is not all 0)
    if (!matchingRules.equals(new BitSet()))
    {
      // If cabin code set is of length 1, we can use this value for further processing
      if (cabinSet.size() == 1)
      {
        // Checked only after the fare type step matched something, so an empty fare type result
        // skips the cabin and airline lookups.
        iterator  = cabinSet.iterator();
        cabinCode = (String)iterator.next();
      }

      // Collect list of matching rules for the cabin code
      matchingRuleCabin = m_cabinFact.getMatchingRules(cabinCode);
      // Record matching rules for the cabin code by "AND"ing to original list
      matchingRules.and(matchingRuleCabin);

      // If previous "AND" did not return an empty set we can check the next fact
      if (!matchingRules.equals(new BitSet()))
      {
        // If airline code set is of length 1, we can use this value for further processing
        if (airlineSet.size() == 1)
        {
          iterator = airlineSet.iterator();
          airlineCode = (String)iterator.next();
        }

        // Collect list of matching rules for the airline code
        matchingRuleAirline = m_airlineFact.getMatchingRules(airlineCode);
        // Record matching rules for the airline code by "AND"ing to original list
        matchingRules.and(matchingRuleAirline);

        // If previous "AND" did not return an empty set we can try to obtain an applicable fee.
        if (!matchingRules.equals(new BitSet()))
        {
          // In case various rules are relevant, the most relevant rule is selected.
          int indexRule = BitSetUtils.getMostImportantMatchingIndex(matchingRules);
          // The fee list is read at the same rule index used when the facts were initialized. For
          // example, fare type rules {0,1,2}, cabin rules {1,2} and airline rules {2} leave {2},
          // and fee 2 is returned.
          applicableFee = (ApplicableFee)m_listApplicableFee.get(indexRule);
        }
      }
    }

    return applicableFee;
  }
}
