package com.dalrotia.ocg.standard.business.travelshopper.availability.fare.rulesmanagement.fact;

import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.AbstractMap;
import java.util.HashMap;

/**
 * <p/>
 *  The cabin fact matches the cabin of each rule against the cabins of the dictionary;
 *  each rule is one bit of the returned code.
 *  
 */
public class CabinFact extends AbstractFact {
	/**
	 * Indexed by position in LIST_CABIN. Each entry is the mask of rules matching that cabin.
	 */
	int[] m_cabinDict;
	/**
	 * Rules with no CABIN or with cabin "X" accept any cabin.
	 */
	int m_compliantAllCabins = 0 ;
	/**
	 * The map is created by the first rule that carries LIST_CABIN and accumulates the cabins
	 * of every such rule.
	 */
	private AbstractMap m_factUpgradedValuesMap;
	
//	 manual test
	public static  void main(String args[]){
		DataList listRules = new DataList();
		// add some rules
		DataMap rule = new DataMap();
		
		rule.put("CABIN", "E");
		listRules.add(rule);
		listRules.add(rule);
		listRules.add(rule);

		rule = new DataMap();
		listRules.add(rule);
		
		rule = new DataMap();
		rule.put("CABIN", "X");
		listRules.add(rule);
		
		DataList dict = new DataList();
		DataMap entry = new DataMap();
		entry.put("CABIN_ID", Integer.valueOf(0));
		entry.put("CODE", "E");
		dict.add(entry);
		entry = new DataMap();
		entry.put("CABIN_ID", Integer.valueOf(1));
		entry.put("CODE", "B");
		dict.add(entry);
		
		DataMap dictDM = new DataMap();
		dictDM.put("LIST_CABIN", dict);
		
		CabinFact myCabinFact = new CabinFact();
		myCabinFact.initializeFromRules(listRules);
		myCabinFact.initializeFromDictionary(dictDM);
	}
	
	public  CabinFact() {
		super();
	}

	public  CabinFact(DataList listRules) {
		super(listRules);
		initializeFromRules(listRules);
	}
	/**
	 * @see CabinFact#initializeFromRules(DataList)
	 */
	public void initializeFromRules(DataList listOfFacts){
		String cabin = null;
		DataMap setOfFacts = null;
		int ruleCompliant = 0;
		int listFactsSize = listOfFacts.size();

		for (int indexFact = 0; indexFact < listFactsSize; indexFact++){
			ruleCompliant = 0;
			setOfFacts = listOfFacts.getDataMapAt(indexFact);

			cabin = setOfFacts.getString("CABIN");
			DataList dlCabins = setOfFacts.getAsDataList("LIST_CABIN");
			if (cabin != null){
				if (!cabin.equalsIgnoreCase("X")) {	
					
					if (m_factValuesMap.containsKey(cabin))
						ruleCompliant = ((Integer)m_factValuesMap.get(cabin)).intValue();
					ruleCompliant |= 1<< indexFact;
					m_factValuesMap.put(cabin,Integer.valueOf(ruleCompliant));
					
					// SPECIFIC handling of upgraded cabins
					// -------------------------------------------------
					// the upgraded cabins are used instead of the requested cabins
					// when matching against the dictionary
					if (dlCabins != null){
						// Once this map exists, initializeFromDictionary matches against it
						// instead of the requested cabins.
						if (m_factUpgradedValuesMap == null)
							m_factUpgradedValuesMap = new HashMap();
						
						for (int i=0; i< dlCabins.size();i++) {
							String upgradedCabin = dlCabins.getStringAt(i);
							int upgradedCompliant = ruleCompliant;
							if (m_factUpgradedValuesMap.containsKey(upgradedCabin))
								upgradedCompliant |= ((Integer)m_factUpgradedValuesMap.get(upgradedCabin)).intValue();
							m_factUpgradedValuesMap.put(upgradedCabin, Integer.valueOf(upgradedCompliant));
						}
					}
				} else {
					// the rule is compliant with any cabins - need to keep a track in a different variable 
					m_compliantAllCabins |= 1<< indexFact;
					// A rule with "X" makes the map non-empty. A rule with no CABIN does not, so
					// if every rule lacks CABIN the dictionary falls back to Integer.MAX_VALUE.
					m_factValuesMap.put("X",null);
				}
			} else {
				// the rule is compliant with any cabins - need to keep a track in a different variable 
				m_compliantAllCabins |= 1<< indexFact;
			}

		}
	}
	/**
	 * 
	 * @see CabinFact#initializeFromDictionary(DataMap)
	 */
	public void initializeFromDictionary(DataMap dictionarySet){
		DataMap cabin = null;
		String cabinCode = null;
		Integer ruleCompliant = null;
		int indexEntry = 0;
		
		DataList dictionary = dictionarySet.getDataList("LIST_CABIN");
		if (dictionary != null){
			
			// initialize the matrix 
			int dictionarySize = dictionary.size();

			// For an empty LIST_CABIN the table is not reallocated and keeps its previous value
			// (null on the first call).
			if (dictionarySize > 0)
				m_cabinDict = new int[dictionarySize];
			
			AbstractMap factValuesMap = getFactCabinsKeys(); 
			// fill the matrix with no matching values if one is specified
			if (!factValuesMap.isEmpty()){
			
				// initialize the matrix with corresponding rule
				for ( ; indexEntry < dictionarySize ; indexEntry++){
					
					ruleCompliant = null;
					// get the fact from the dictionary 
					cabin = dictionary.getDataMapAt(indexEntry);
					cabinCode = cabin.getString("CODE");
					
					//  cabin: combine the rules for this cabin with the rules compliant with any cabin 
					ruleCompliant = (Integer)factValuesMap.get(cabinCode);
					// Start from the any-cabin rules, then add the rules for this code.
					m_cabinDict[indexEntry] = m_compliantAllCabins;
					if (ruleCompliant != null)
						m_cabinDict[indexEntry] |= ruleCompliant.intValue();
		
					// SPECIFIC Handling of ECONOMY: add restricted if exists
					if (cabinCode.equalsIgnoreCase("E")){
						Integer restricted = (Integer)factValuesMap.get("R");
						if (restricted != null)
							m_cabinDict[indexEntry] |= restricted.intValue();
					}

					// SPECIFIC Handling of RESTRICTED: add eco if exists
					if (cabinCode.equalsIgnoreCase("R")){
						Integer economy = (Integer)factValuesMap.get("E");
						if (economy != null)
							m_cabinDict[indexEntry] |= economy.intValue();
					}
					
					// SPECIFIC Handling of PREMIUM BUSINESS: add business if exists
					if (cabinCode.equalsIgnoreCase("N")){
						Integer business = (Integer)factValuesMap.get("B");
						if (business != null)
							m_cabinDict[indexEntry] |= business.intValue();
					}

				}
			} else {
				// no cabin specified in the rules: every rule matches every entry
				for ( ; indexEntry < dictionarySize ; indexEntry++)
					m_cabinDict[indexEntry] = Integer.MAX_VALUE;
			}
		}
	}
	/**
	 * The value is an Integer index into LIST_CABIN. initializeFromDictionary must have built
	 * m_cabinDict first.
	 */
	public int getMatchingRulesCode(Object value){
		return m_cabinDict[((Integer)value).intValue()];
	}
	
	/**
	 * Retrieve correct map of the fact. 
	 * If cabin has been upgraded, then retrieve the upgraded map, if not then retrieve the map containing request cabins
	 * @return the correct set of cabins
	 */
	private AbstractMap getFactCabinsKeys(){
		if (m_factUpgradedValuesMap != null)
			return m_factUpgradedValuesMap;
		else
			return m_factValuesMap; 
	}
}
