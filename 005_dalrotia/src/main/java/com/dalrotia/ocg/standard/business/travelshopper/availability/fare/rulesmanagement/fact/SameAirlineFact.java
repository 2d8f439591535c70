package com.dalrotia.ocg.standard.business.travelshopper.availability.fare.rulesmanagement.fact;

import com.dalrotia.ocg.standard.business.travelshopper.availability.fare.DefaultTravelShopperLog;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Works per recommendation: pass each flight index in turn, then null to get the result and reset
 * the state.
 */
public class SameAirlineFact extends AbstractFact {
  // Stores for every flight index, the corresponding airline index
  int[] m_flightIdAirlineId;
  // This variable will store the airlineId to all flight in the first recommendation in input
  // When another flight is provided, the value is the same airlineId -> no change
  // value is a different airline id -> -1
  // -1 -> several different airline found
  // -2 -> initial status (no flight previously found)
  int m_currentSameAirline;

  public SameAirlineFact() {
    super();
    m_currentSameAirline = -2;
  }

  public void Reset() {
    m_currentSameAirline = -2;
  }


  public SameAirlineFact(DataList listRules) {
    super(listRules);
    initializeFromRules(listRules);
  }

  public void initializeFromRules(DataList listOfFacts) {
    Boolean sameAirline = null;
    DataMap setOfFacts = null;
    int ruleCompliant = 0;
    int listFactsSize = listOfFacts.size();
    Boolean value = null;

    // we browse the set of rules and we store the information into the fact map
    for (int indexFact = 0; indexFact < listFactsSize; indexFact++) {
      ruleCompliant = 0;

      // We get the list of facts for the rule
      setOfFacts = listOfFacts.getDataMapAt(indexFact);
      sameAirline = setOfFacts.getBoolean("ENFORCE_SAME_AIRLINE");
      // A rule without ENFORCE_SAME_AIRLINE falls under FALSE, the same as an explicit false.
      value = Boolean.FALSE;
      if (sameAirline != null) {
        if (sameAirline == true) {
          value = Boolean.TRUE;
        }
      }

      // First, check if a rule number has already been stored for that key value (and retrieve it)
      if (m_factValuesMap.containsKey(value)) {
        ruleCompliant = (Integer) m_factValuesMap.get(value);
      }

      // We set the bit corresponding to the current rule index to true
      ruleCompliant |= (1 << indexFact);

      m_factValuesMap.put(value, ruleCompliant);
    }

    // When every rule enforces the same airline, FALSE maps to the complement of the TRUE rules
    if (!m_factValuesMap.containsKey(Boolean.FALSE) && listFactsSize != 0) {
      // Example: two rules that both enforce give TRUE = 0b11, so FALSE = ~0b11, which sets
      // neither rule bit. TRUE is present here, because a non-empty rule list always fills TRUE or
      // FALSE.
      ruleCompliant = ~(Integer) m_factValuesMap.get(Boolean.TRUE);
      m_factValuesMap.put(Boolean.FALSE, ruleCompliant);
    }
  }

  public void initializeFromDictionary(DataMap dictionarySet) {
    DataMap flight = null;
    int airlineId = 0;
    DataList dictionaryFlight = dictionarySet.getDataList("LIST_CARRIER");
    int dictionaryFlightSize = dictionaryFlight.size();

    // A flight's position in LIST_CARRIER is the index later passed to getMatchingRulesCode. An
    // index outside this list throws.
    m_flightIdAirlineId = new int[dictionaryFlightSize];
    // We intialize the current same airline
    m_currentSameAirline = -2;
    // we browse the dictionary and we store the information
    for (int indexEntry = 0; indexEntry < dictionaryFlightSize; indexEntry++) {

      // We get the dictionary for that entry
      flight = dictionaryFlight.getDataMapAt(indexEntry);
      // We get the airline information
      airlineId = flight.getInteger("SUPPLIER_ID");
      m_flightIdAirlineId[indexEntry] = airlineId;

    }
  }


  public int getMatchingRulesCode(Object value) {
    // in this test the easiest is to always update the airline for matching rules
    // and return 0 if a different airline has been found if necessary
    // and do the matching at the end when a null value is passed

    if (value != null) {
      // Once two airlines have been seen, no later flight can change the outcome, so no further
      // lookup is made.
      if (m_currentSameAirline != -1) {
        int flightId = (Integer) value;
        int airlineId = m_flightIdAirlineId[flightId];
        if (airlineId != m_currentSameAirline) {
          if (m_currentSameAirline == -2) {
            m_currentSameAirline = airlineId;
          } else {
            m_currentSameAirline = -1;
          }
        }
      }
      // Calls for single flights only record the airline, so their result carries no rule bits.
      return 0;
    } else {

      // Every bit except the sign bit is set. With one airline, or no flight at all, this fact
      // leaves rules 0 to 30 in place.
      int resultInt = Integer.MAX_VALUE;
      // When several airlines were found, only the rules not enforcing the same airline apply

      if (m_currentSameAirline == -1) {

        Integer result = null;
        result = (Integer) m_factValuesMap.get(Boolean.FALSE);
        if (result != null) {
          resultInt = result;
        }
      }
      if ((resultInt == 0) && (DefaultTravelShopperLog.isDebugEnabled())) {
        DefaultTravelShopperLog.debug("SameAirlineFact.getMatchingRulesCode: This recommendation is not kept due to presence of different airlines and all rules require the use of the same airline during the whole trip.");
      }
      // next element of recommendation evaluated
      m_currentSameAirline = -2;
      return resultInt;
    }

  }

  public static void main(String[] args) {
    SameAirlineFact mySameAirlineFact = new SameAirlineFact();

    DataList listRules = new DataList();
    DataMap rule = new DataMap();
    rule.put("SAME_AIRLINE", Boolean.TRUE);
    listRules.add(rule);
    listRules.add(rule);
    rule = new DataMap();
    rule.put("SAME_AIRLINE", Boolean.FALSE);
    listRules.add(rule);
    rule = new DataMap();
    listRules.add(rule);

    DataList listFlight = new DataList();
    DataMap flight = new DataMap();
    flight.put("AIRLINE_ID", 4);
    listFlight.add(flight);
    flight = new DataMap();
    flight.put("AIRLINE_ID", 6);
    listFlight.add(flight);
    flight = new DataMap();
    flight.put("AIRLINE_ID", 4);
    listFlight.add(flight);

    DataMap dmDict = new DataMap();
    dmDict.put("LIST_FLIGHT", listFlight);
    mySameAirlineFact.initializeFromRules(listRules);
    mySameAirlineFact.initializeFromDictionary(dmDict);
    mySameAirlineFact.getMatchingRulesCode(0);
    mySameAirlineFact.getMatchingRulesCode(0);
    mySameAirlineFact.getMatchingRulesCode(2);
    mySameAirlineFact.getMatchingRulesCode(null);
    mySameAirlineFact.getMatchingRulesCode(1);
    mySameAirlineFact.getMatchingRulesCode(0);
    mySameAirlineFact.getMatchingRulesCode(null);
    mySameAirlineFact.getMatchingRulesCode(0);
    mySameAirlineFact.getMatchingRulesCode(null);

  }
}
