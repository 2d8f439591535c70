package com.dalrotia.ocg.standard.business.travelshopper.availability.fare.rulesmanagement.fact;

import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Maps each PARAMETER_ID to the mask of the rules listing it, but matching never reads this map.
 */
public class RestrictionTypesFact extends AbstractFact {

  public RestrictionTypesFact() {
    super();
  }

  public RestrictionTypesFact(DataList listRules) {
    super(listRules);
    initializeFromRules(listRules);
  }

  // This fact always returns no matching rules
  public int getMatchingRulesCode(Object value) {
    // Gives 0 for every value, so this fact matches no rule by itself.
    return 0;
  }

  public void initializeFromDictionary(DataMap dictionary) {

  }

  public void initializeFromRules(DataList listOfFacts) {
    Integer parameter = null;
    DataMap setOfFacts = null;
    DataMap dmFaringDetail = null;
    DataList listFareParameter = null;
    DataMap dmParameter = null;
    int ruleCompliant = 0;
    int listFactsSize = listOfFacts.size();


    // we browse the set of rules and we store the information into the fact member variables
    for (int indexFact = 0; indexFact < listFactsSize; indexFact++) {
      ruleCompliant = 0;

      // We get the list of facts for the rule
      setOfFacts = listOfFacts.getDataMapAt(indexFact);
      // We get the restriction types information
      dmFaringDetail = setOfFacts.getDataMap("FARING_DETAIL");
      // Every rule must carry FARING_DETAIL, or this line throws.
      listFareParameter = dmFaringDetail.getDataList("LIST_FARE_PARAMETER");
      if (listFareParameter != null) {// We add the information to our sorted key/value map structure
        for (int indexDM = 0; indexDM < listFareParameter.size(); indexDM++) {
          // Cleared for each parameter so that one key's rule bits do not carry over into the next
          // key.
          ruleCompliant = 0;
          dmParameter = listFareParameter.getDataMapAt(indexDM);
          parameter = dmParameter.getInteger("PARAMETER_ID");
          if (parameter != null) {// First, check if a rule number has already been stored for that key value (and retrieve it)
            if (m_factValuesMap.containsKey(parameter)) {
              ruleCompliant = (Integer) m_factValuesMap.get(parameter);
            }

            // We set the bit corresponding to the current rule index to true
            ruleCompliant |= (1 << indexFact);

            m_factValuesMap.put(parameter, ruleCompliant);
          }

        }

      }

    }

  }

  public static void main(String[] args) {


    RestrictionTypesFact myRestrictionTypesFact = new RestrictionTypesFact();

    DataList listRules = new DataList();
    DataMap rule = new DataMap();
    DataMap parameter = new DataMap();
    DataList listParameters = new DataList();
    parameter.put("PARAMETER_ID", "NR");
    listParameters.add(parameter);
    rule.put("LIST_FARE_PARAMETER", listParameters);
    listRules.add(rule);
    rule = new DataMap();
    parameter = new DataMap();
    parameter.put("PARAMETER_ID", "RF");
    listParameters.add(parameter);
    rule.put("LIST_FARE_PARAMETER", listParameters);
    listRules.add(rule);
    rule = new DataMap();
    listRules.add(rule);

    myRestrictionTypesFact.initializeFromRules(listRules);

  }

}
