package com.dalrotia.ocg.standard.business.travelshopper.availability.fare.rulesmanagement.fact;

import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Rule TYPE_OF_FARE keys read back here: 4 for unifares and published, 2 for unifares only, 0 for
 * published only, and -1 for fares without a type. Other values are stored but never read.
 */
public class TypeOfFareFact extends AbstractFact {

  // Fare types with code "RP" get the rules accepting published fares, all others get the rules
  // accepting other fare types.

  int[] m_fareTypeDict; // Compliant rules for every fare type of the dictionary

  public TypeOfFareFact() {
    super();

  }

  public TypeOfFareFact(DataList listRules) {
    super(listRules);
    initializeFromRules(listRules);
  }

  public void initializeFromRules(DataList listOfFacts) {
    DataMap setOfFacts = null;
    DataMap dmFaringDetail = null;
    int ruleCompliant = 0;
    int listFactsSize = listOfFacts.size();
    Integer typeOfFare = null;

    // We browse the set of rules and we store the information into the fact map
    for (int indexFact = 0; indexFact < listFactsSize; indexFact++) {

      ruleCompliant = 0;

      // We get the list of facts for the rule
      setOfFacts = listOfFacts.getDataMapAt(indexFact);
      // We get the TypeOfFare information
      dmFaringDetail = setOfFacts.getDataMap("FARING_DETAIL");
      typeOfFare = dmFaringDetail.getInteger("TYPE_OF_FARE");

      if (typeOfFare != null) {
        // We add the information from the rule to our sorted key/value map structure

        // First, check if a rule number has already been stored for that key value (and retrieve it)
        if (m_factValuesMap.containsKey(typeOfFare)) {
          ruleCompliant = (Integer) m_factValuesMap.get(typeOfFare);
        }

        // We set the bit corresponding to the current rule index to true
        ruleCompliant |= (1 << indexFact);

        m_factValuesMap.put(typeOfFare, ruleCompliant);

      }
    }

  }

  public void initializeFromDictionary(DataMap dictionarySet) {
    DataMap fareType = null;
    String fareTypeCode = null;
    int compliantRulesPublishedFareType = 0;
    int compliantRulesOtherFareType = 0;

    DataList dictionary = dictionarySet.getDataList("LIST_RATE_TYPE");
    if (dictionary != null) {
      // With an empty LIST_RATE_TYPE the array is not created, so dictionary matching needs at
      // least one rate type. If no rule sets a type, the entries stay 0 and no rule matches any
      // fare type.
      int dictionarySize = dictionary.size();

      // We create the fareType array
      if (dictionarySize > 0) {
        m_fareTypeDict = new int[dictionarySize];
      }

      // If we have some Rules to check we fill the dictionary array
      if (!m_factValuesMap.isEmpty()) {
        // We get the compliant set of rules for unifares and published fares, unifares only and
        // published fares only
        Integer compliantRulesUnifaresAndPublishedFareType = (Integer) m_factValuesMap.get(4);
        Integer compliantRulesUnifaresFareType = (Integer) m_factValuesMap.get(2);
        Integer compliantRulesOnlyPublishedFareType = (Integer) m_factValuesMap.get(0);

        if (compliantRulesUnifaresAndPublishedFareType != null) {
          compliantRulesPublishedFareType = compliantRulesUnifaresAndPublishedFareType;
          compliantRulesOtherFareType = compliantRulesPublishedFareType;
        }

        if (compliantRulesOnlyPublishedFareType != null) {
          // Each rule has only one TYPE_OF_FARE, so keys 4 and 0 hold disjoint bits and + gives
          // the same result as OR. Example: rule 0 under key 4 (bit 1) and rule 1 under key 0 (bit
          // 2) give published 3 and other 1.
          compliantRulesPublishedFareType += compliantRulesOnlyPublishedFareType;
        }

        if (compliantRulesUnifaresFareType != null) {
          compliantRulesOtherFareType += compliantRulesUnifaresFareType;
        }


        // We browse the fare types in dictionaries and we set the compliant rules
        for (int indexEntry = 0; indexEntry < dictionarySize; indexEntry++) {

          // We get the fare types for that entry
          fareType = dictionary.getDataMapAt(indexEntry);
          // Every rate type entry needs a CODE; a null one throws at the comparison below.
          fareTypeCode = fareType.getString("CODE");

          if (fareTypeCode.equalsIgnoreCase("RP")) {

            m_fareTypeDict[indexEntry] = compliantRulesPublishedFareType;
          } else {

            m_fareTypeDict[indexEntry] = compliantRulesOtherFareType;
          }
        }
      }
    }

  }


  /**
   * The value is the fare type's position in LIST_RATE_TYPE.
   */
  public int getMatchingRulesCode(Object value) {
    // We go through the array dictionary
    return m_fareTypeDict[(Integer) value];
  }

  /**
   * This method indicates the subset of rules that must be applied when the Fare Type is not
   * mentioned in pricing (null value).
   * @return The bit set of rules that must be applied for fares without defined fare typ
   */
  public int getNoFareTypeMatchingRulesCode() {
    // Rules keyed -1 apply to fares that carry no fare type.
    Integer compliantRulesNoFareType = (Integer) m_factValuesMap.get(-1);
    if (compliantRulesNoFareType != null) {
      return compliantRulesNoFareType;
    }
    return 0;
  }

  /**
   * This method indicates the subset of all rules that matches at least one fare type, that it is a
   * known type for the dictionary or an unknown code..
   * @return The bit set of all rules that must be applied
   */
  public int getAllTypeMatchingRulesCode() {
    // The union of the masks for every dictionary fare type, plus the rules for fares with no
    // type.
    int result = 0;

    // We go through the array dictionary
    for (int i = 0; i < m_fareTypeDict.length; i++) {
      result |= m_fareTypeDict[i];
    }

    Integer compliantRulesNoFareType = (Integer) m_factValuesMap.get(-1);
    if (compliantRulesNoFareType != null) {
      result |= compliantRulesNoFareType;
    }

    return result;
  }

  public static void main(String[] args) {

    TypeOfFareFact myTypeOfFareFact = new TypeOfFareFact();

    DataList listRules = new DataList();
    DataMap rule = new DataMap();
    rule.put("TYPE_OF_FARE", 2);
    listRules.add(rule);
    listRules.add(rule);
    rule = new DataMap();
    rule.put("TYPE_OF_FARE", 4);
    listRules.add(rule);
    rule = new DataMap();
    listRules.add(rule);

    DataList listFareType = new DataList();
    DataMap fareType = new DataMap();
    fareType.put("CODE", "RP");
    listFareType.add(fareType);
    fareType = new DataMap();
    fareType.put("CODE", "RN");
    listFareType.add(fareType);
    fareType = new DataMap();
    fareType.put("CODE", "RP");
    listFareType.add(fareType);

    DataMap dmDict = new DataMap();
    dmDict.put("LIST_FARE_TYPE", listFareType);
    myTypeOfFareFact.initializeFromRules(listRules);
    myTypeOfFareFact.initializeFromDictionary(dmDict);

    myTypeOfFareFact.getMatchingRulesCode(0);
    myTypeOfFareFact.getMatchingRulesCode(1);

  }
}
