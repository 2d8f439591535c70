package com.dalrotia.ocg.standard.business.travelshopper.availability.fare.rulesmanagement.fact;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.util.toolsManager.CachedCurrencyTools;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.Collection;
import java.util.Iterator;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * Bit i of every mask stands for rule i of the list. With an int mask, only rule indices 0 to 31
 * get distinct bits, since Java keeps only the low five bits of a shift count.
 */
public class MaxPriceFact extends AbstractFact {


  /**
   * Holds the bits of rules with no MAX_PRICE. These bits are ORed into every result, because an
   * absent limit can never be exceeded.
   */
  private int m_compliantAllPrices = 0;
  private MaxPriceElement[] m_maxPriceArray;

  private static class MaxPriceElement {
    String m_currency;
    float m_value;

    public MaxPriceElement(String currency, float value) {
      super();
      this.m_currency = currency;
      this.m_value = value;
    }
  };

  /**
   * Private as we do not want anybody to use the basic constructor. It is only used by the
   * constructor with an array of rules.
   */
  private MaxPriceFact() {
    super();

    // Initialize the sorted map that corresponds to this fact key values
    m_factValuesMap = new TreeMap<>();

  }

  public MaxPriceFact(DataList listRules) {
    this();

    m_numberOfRules = listRules.size();
    // Slot i holds the limit of rule i, or null when that rule has none.
    m_maxPriceArray = new MaxPriceElement[m_numberOfRules];
    initializeFromRules(listRules);
  }


  public void initializeFromRules(DataList listOfFacts) {
    DataMap dmMaxprice = null;
    float value = 0;
    DataMap setOfFacts = null;
    int listFactsSize = listOfFacts.size();
    String currencyCode = "";

    // we browse the set of rules and we store the information in m_maxPriceArray
    for (int indexFact = 0; indexFact < listFactsSize; indexFact++) {

      // We get the list of facts for the rule
      setOfFacts = listOfFacts.getDataMapAt(indexFact);
      // We get the max price information
      dmMaxprice = setOfFacts.getDataMap("MAX_PRICE");
      if (dmMaxprice != null) {
        currencyCode = dmMaxprice.getString("CURRENCY");
        // A MAX_PRICE entry must carry an integer VALUE, or this line throws.
        value = dmMaxprice.getInteger("VALUE").floatValue();
        m_maxPriceArray[indexFact] = new MaxPriceElement(currencyCode, value);
      } else {
        currencyCode = null;
        value = 0;
        m_compliantAllPrices |= (1 << indexFact);
        m_maxPriceArray[indexFact] = null;
      }

    }
  }


  public void initializeFromDictionary(DataMap dictionary) {

  }

  public void initializeFromOutput(DataMap dmOutput, SiteContext siteContext) {
    float valueConverted;
    Float valueStored;
    int ruleCompliant;

    // Skipped when no rule has a limit: with 3 such rules the mask is 0b111 = 7 = 2^3 - 1, and the
    // map stays empty.
    if (m_compliantAllPrices != Math.pow(2, m_numberOfRules) - 1) {
      DataList dlTravellers = dmOutput.getDataList("LIST_TRAVELLER");
      int nbTravellers = dlTravellers.size();

      DataMap dmCurrency = dmOutput.getDataMap("CURRENCY");
      String currency = dmCurrency.getString("CODE");
      CachedCurrencyTools currencyConverter = new CachedCurrencyTools(siteContext);

      for (int indexFact = 0; indexFact < m_numberOfRules; indexFact++) {

        ruleCompliant = 0;
        if (m_maxPriceArray[indexFact] != null) {
          valueConverted = currencyConverter.convertAmount(m_maxPriceArray[indexFact].m_currency, currency, m_maxPriceArray[indexFact].m_value);
          // The limit is per traveller, so the key is the total for all travellers: a limit of 100
          // with 3 travellers is stored as 300.
          valueStored = new Float(valueConverted * nbTravellers);
          // Rules whose converted totals are equal share one key, with their bits ORed together.
          if (m_factValuesMap.containsKey(valueStored)) {
            ruleCompliant = (Integer) m_factValuesMap.get(valueStored);
          }
          ruleCompliant |= (1 << indexFact);

          m_factValuesMap.put(valueStored, ruleCompliant);

        }

      }
    }
  }


  public int getMatchingRulesCode(Object price) {
    SortedMap subTreeMap = null;

    // Locate the subset of all rules that answer positively to the test: price <= Max Price
    if (!m_factValuesMap.isEmpty()) {
      // Keys at or above the price are the limits that this price respects. The price must be a
      // Float so it can be compared with the keys. For a price of 250 against keys 200 and 300,
      // only the rules under 300 match.
      subTreeMap = ((TreeMap) m_factValuesMap).tailMap(price);

      // Return the result
      int sizeList = subTreeMap.size();
      if (sizeList == 0) {
        return m_compliantAllPrices;
      } else {
        // We go through the list of values stored in the subset and we construct the
        // compliant set rules code
        Collection values = subTreeMap.values();
        int ruleCompliant = m_compliantAllPrices;

        for (Iterator valuesIterator = values.iterator(); valuesIterator.hasNext();) {
          ruleCompliant |= ((Integer) valuesIterator.next()).intValue();
        }
        return ruleCompliant;
      }
    }
    return m_compliantAllPrices;
  }

  public static void main(String[] args) {

    DataList listRules = new DataList();
    DataMap rule = new DataMap();
    DataMap dmMaxPrice = new DataMap();
    dmMaxPrice.put("VALUE", new Float(200));
    dmMaxPrice.put("CODE", "USD");
    rule.put("MAX_PRICE", dmMaxPrice);

    listRules.add(rule);
    listRules.add(rule);
    listRules.add(rule);
    rule = new DataMap();
    dmMaxPrice = new DataMap();
    dmMaxPrice.put("VALUE", new Float(100));
    dmMaxPrice.put("CODE", "EUR");
    rule.put("MAX_PRICE", dmMaxPrice);
    listRules.add(rule);
    rule = new DataMap();
    dmMaxPrice = new DataMap();
    dmMaxPrice.put("VALUE", new Float(150));
    dmMaxPrice.put("CODE", "EUR");
    rule.put("MAX_PRICE", dmMaxPrice);
    listRules.add(rule);

    MaxPriceFact myMaxPriceFact = new MaxPriceFact(listRules);

    myMaxPriceFact.getMatchingRulesCode(new Float(50));
    myMaxPriceFact.getMatchingRulesCode(new Float(100));
    myMaxPriceFact.getMatchingRulesCode(new Float(150));
    myMaxPriceFact.getMatchingRulesCode(new Float(250));

  }
}
