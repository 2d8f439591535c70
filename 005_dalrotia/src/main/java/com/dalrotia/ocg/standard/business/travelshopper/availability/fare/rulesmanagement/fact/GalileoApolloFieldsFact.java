package com.dalrotia.ocg.standard.business.travelshopper.availability.fare.rulesmanagement.fact;

import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * This is a special case fact: it matches every rule (getMatchingRulesCode returns Integer.MAX_VALUE)
 * and only records, from the rules, the pseudo city of each rule and the number of rules with no
 * galileo apollo fields.
 *
 * this however still requires the fact to be initialized from the rule	
 *         
 */
public class GalileoApolloFieldsFact extends AbstractFact {
	
	/**
	 * Indexed by rule index. The entry is null for rules without a PSEUDO_CITY.
	 */
	String[] m_pseudoCityCode;
	/**
	 * Counts only rules missing the GALILEO_APOLLO_FIELDS block. A block without PSEUDO_CITY is
	 * not counted.
	 */
	int m_noGalileoFields = 0;
	
	public  GalileoApolloFieldsFact() {
		super();
	}

	public  GalileoApolloFieldsFact(DataList listRules) {
		super(listRules);
		initializeFromRules(listRules);
	}
	
	/**
	 * This fact never filters out a rule.
	 */
	public int getMatchingRulesCode (Object value) {
		return Integer.MAX_VALUE;
	}
	
	public String getPseudoCityCode(int index) {
		return m_pseudoCityCode[index];
	}
	
	public int getNbRulesWithNoGalileoApolloFields(){
		return m_noGalileoFields;
	}
	/**
	 * @see GalileoApolloFieldsFact#initializeFromRules(DataList)
	 */
	public void initializeFromRules(DataList listOfFacts){
		DataMap setOfFacts = null;
		DataMap dmGalileoApolloFields = null;
		String pseudoCityCode = null;
		int listFactsSize = listOfFacts.size();
		
		// The array is reallocated on each call, but m_noGalileoFields keeps counting across
		// calls.
		m_pseudoCityCode = new String[listFactsSize];
		
		for (int indexFact = 0; indexFact < listFactsSize; indexFact++){
			setOfFacts = listOfFacts.getDataMapAt(indexFact);
				
			dmGalileoApolloFields = setOfFacts.getDataMap("GALILEO_APOLLO_FIELDS");
			if (dmGalileoApolloFields != null){
				pseudoCityCode = dmGalileoApolloFields.getString("PSEUDO_CITY");
				if (pseudoCityCode != null){
					// store pseudo city values in the pseudoCityCode array
					m_pseudoCityCode[indexFact] = pseudoCityCode;
					
					// record the pseudo city as a galileo/apollo field in the rule
					m_factValuesMap.put(pseudoCityCode, null);
						
				} 
			} else {
				m_noGalileoFields ++;
			}

		}
	}
	
	/**
	 * This fact takes nothing from the dictionary.
	 */
	public void initializeFromDictionary(DataMap dictionarySet){
		// do nothing
	}
}
