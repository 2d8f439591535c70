package com.dalrotia.ocg.standard.business.travelshopper.availability.fare.rulesmanagement.fact;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.util.fare.datamapconverter.DictionaryList;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Every fact is built from the same rule list, so bit i in any fact's mask refers to rule i of
 * that list.
 */
public class SetOfFact {

  private static Logger s_logger = LoggerFactory.getLogger(SetOfFact.class);

  private AirlineFact m_airlineFact; // Airlines that are used
  private CabinFact m_cabinFact;    // Cabins that are used
  private MaxPriceFact m_maxPriceFact; // Maximum price
  private CorporateNumberFact m_corporateNumberFact;
  private TypeOfFareFact m_typeOfFareFact;
  private RestrictionTypesFact m_restrictionTypesFact; // Restriction types
  private SameAirlineFact m_sameAirlineFact; // Airline consistent
  private GalileoApolloFieldsFact m_galileoApolloFieldsFact; // GalileoApolloFields used

  private int m_numberOfRules;

  /**
   * -1 means no rule has OUT_POLICY_RULE set. Otherwise it is an index into the rule list,
   * numbered like the fact bits.
   */
  private int m_outPolicyRuleIndex = -1;


  public SetOfFact(DataList listRules) {

    // Initialize the list of fact from a DataList of rules
    initialize(listRules);
  }

  private void initialize(DataList listRules) {
    s_logger.info("initialize(DataList listRules)");
    m_numberOfRules = listRules.size();
    boolean isOutPolicyRule = false;

    for (int ruleIndex = 0; ruleIndex < m_numberOfRules; ruleIndex++) {
      DataMap rule = listRules.getDataMapAt(ruleIndex);

      isOutPolicyRule = rule.getBool("OUT_POLICY_RULE");

      // Only the first out-of-policy rule is kept
      if (isOutPolicyRule) {
        m_outPolicyRuleIndex = ruleIndex;
        break;
      }
    }

    m_airlineFact = new AirlineFact(listRules);
    m_cabinFact = new CabinFact(listRules);
    m_maxPriceFact = new MaxPriceFact(listRules);
    m_corporateNumberFact = new CorporateNumberFact(listRules);
    m_typeOfFareFact = new TypeOfFareFact(listRules);
    m_restrictionTypesFact = new RestrictionTypesFact(listRules);
    m_sameAirlineFact = new SameAirlineFact(listRules);
    m_galileoApolloFieldsFact = new GalileoApolloFieldsFact(listRules);

  }

  public void initializeFromDictionary(DataMap dictionarySet) {
    s_logger.info("initializeFromDictionary(DataList listRules)");
    // Must follow construction, because facts such as TypeOfFareFact combine the rule masks built
    // there with the dictionary entries.
    m_airlineFact.initializeFromDictionary(dictionarySet);
    m_cabinFact.initializeFromDictionary(dictionarySet);
    m_maxPriceFact.initializeFromDictionary(dictionarySet);
    m_corporateNumberFact.initializeFromDictionary(dictionarySet);
    m_typeOfFareFact.initializeFromDictionary(dictionarySet);
    m_restrictionTypesFact.initializeFromDictionary(dictionarySet);
    // This call also resets the airline state that SameAirlineFact keeps for each recommendation.
    m_sameAirlineFact.initializeFromDictionary(dictionarySet);
    m_galileoApolloFieldsFact.initializeFromDictionary(dictionarySet);
  }

  /**
   * Initializes all facts from the dictionary, then the MaxPriceFact from the output total price.
   * @param dmOutput The TravelShoppperOutput in DataMap form (output of search engine)
   * @param dictionary The dictionary of the same search engine run
   * @param siteContext The site context used for the currency conversion
   */
  public void initializeFromOutput(DataMap dmOutput, DictionaryList dictionary, SiteContext siteContext) {
    // All facts are initialized from dictionary first.
    initializeFromDictionary(dictionary.getDictionaryData());

    // MaxPriceFact is initialized from output after that.
    m_maxPriceFact.initializeFromOutput(dmOutput, siteContext);
  }


  /**
   * Counts all rules, including any out-of-policy rule.
   */
  public int getNumberOfRules() {
    return m_numberOfRules;
  }

  public int getOutPolicyRuleIndex() {
    return m_outPolicyRuleIndex;
  }

  public boolean isThereOutOfPolicyRule() {
    return m_outPolicyRuleIndex != -1;
  }

  public AbstractFact getAirlineFact() {
    return m_airlineFact;
  }

  public AbstractFact getCabinFact() {
    return m_cabinFact;
  }

  public AbstractFact getMaxPriceFact() {
    return m_maxPriceFact;
  }

  public AbstractFact getCorporateNumberFact() {
    return m_corporateNumberFact;
  }

  public AbstractFact getTypeOfFareFact() {
    return m_typeOfFareFact;
  }

  public AbstractFact getRestrictionTypesFact() {
    return m_restrictionTypesFact;
  }

  public AbstractFact getSameAirlineFact() {
    return m_sameAirlineFact;
  }

  public AbstractFact getGalileoApolloFieldsFact() {
    return m_galileoApolloFieldsFact;
  }

}
