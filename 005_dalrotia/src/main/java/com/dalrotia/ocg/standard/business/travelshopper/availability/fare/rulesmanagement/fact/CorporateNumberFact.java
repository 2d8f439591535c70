package com.dalrotia.ocg.standard.business.travelshopper.availability.fare.rulesmanagement.fact;

import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * <p/>
 *  The corporate number fact matches the corporate id of each rule against the corporate numbers of the dictionary   
 */
public class CorporateNumberFact extends AbstractFact {
	/**
	 * Indexed by position in LIST_CORPORATE_NUMBER. Each entry is the mask of rules matching that
	 * number.
	 */
	int[] m_corporateNumberDict;
	/**
	 * Bits of rules that have no CORPORATE_ID and so accept any corporate number.
	 */
	int m_compliantAllCorporateNumber = 0 ;
	
//	 manual test
	public static  void main(String args[]){
		DataList listRules = new DataList();
		// add some rules
		DataMap rule = new DataMap();
		
		rule.put("CORPORATE_NUMBER", "0000225");
		listRules.add(rule);
		listRules.add(rule);
		listRules.add(rule);
				
		DataList dict = new DataList();
		DataMap entry = new DataMap();
		entry.put("CORPORATE_NUMBER", "445446");
		dict.add(entry);
		entry = new DataMap();
		entry.put("CORPORATE_NUMBER", "0000225");
		dict.add(entry);
		
		DataMap dictDM = new DataMap();
		dictDM.put("LIST_CORPORATE_NUMBER", dict);
		
		CorporateNumberFact myCorporateNumberFact = new CorporateNumberFact();
		myCorporateNumberFact.initializeFromRules(listRules);
		myCorporateNumberFact.initializeFromDictionary(dictDM);
	}
	
	public  CorporateNumberFact() {
		super();
	}
	public  CorporateNumberFact(DataList listRules) {
		super(listRules);
		initializeFromRules(listRules);
	}

	
	/**
	 * @see CorporateNumberFact#initializeFromRules(DataList)
	 */
	public void initializeFromRules(DataList listOfFacts){
		String corporateNumber = null;
		DataMap setOfFacts = null;
		int ruleCompliant = 0;
		int listFactsSize = listOfFacts.size();
		DataMap faringDetail = null;

		for (int indexFact = 0; indexFact < listFactsSize; indexFact++){
			ruleCompliant = 0;
			setOfFacts = listOfFacts.getDataMapAt(indexFact);

			// Every rule must carry FARING_DETAIL. Without it, the next line throws
			// NullPointerException.
			faringDetail = setOfFacts.getDataMap("FARING_DETAIL"); 
			corporateNumber = faringDetail.getString("CORPORATE_ID");
			if (corporateNumber != null){
				if (m_factValuesMap.containsKey(corporateNumber))
					ruleCompliant = ((Integer)m_factValuesMap.get(corporateNumber)).intValue();
				ruleCompliant |= 1<< indexFact;
				m_factValuesMap.put(corporateNumber, Integer.valueOf(ruleCompliant));
			} else {
				// the rule is compliant with any corporate number - need to keep a track in a different variable 
				m_compliantAllCorporateNumber |= 1<< indexFact;
			}

		}
	}
	
	
	/**
	 * 
	 * @see CorporateNumberFact#initializeFromDictionary(DataMap)
	 */
	public void initializeFromDictionary(DataMap dictionarySet){
		DataMap corporateNumber = null;
		String corporateNumberCode = null;
		Integer ruleCompliant = null;
		int indexEntry = 0;
		
		DataList dictionary = dictionarySet.getDataList("LIST_CORPORATE_NUMBER");
		if (dictionary != null){
			
			// initialize the matrix 
			int dictionarySize = dictionary.size();

			// For an empty list the table keeps its previous value (null on the first call).
			if (dictionarySize > 0)
				m_corporateNumberDict = new int[dictionarySize];
			
			// fill the matrix with no matching values if one is specified
			if (!m_factValuesMap.isEmpty()){
			
				// initialize the matrix with corresponding rule
				for ( ; indexEntry < dictionarySize ; indexEntry++){
					
					ruleCompliant = null;
					// get the fact from the dictionary 
					corporateNumber = dictionary.getDataMapAt(indexEntry);
					corporateNumberCode = corporateNumber.getString("CORPORATE_NUMBER");
					
					//  corporate number: combine the rules for this number with the rules compliant with any number 
					ruleCompliant = (Integer)m_factValuesMap.get(corporateNumberCode);
					// Start from the any-number rules, then add the rules for this exact number.
					m_corporateNumberDict[indexEntry] = m_compliantAllCorporateNumber;
					if (ruleCompliant != null)
						m_corporateNumberDict[indexEntry] |= ruleCompliant.intValue();
					
				}
			} else {
				// no corporate number specified in the rules: every rule matches every entry
				for ( ; indexEntry < dictionarySize ; indexEntry++)
					m_corporateNumberDict[indexEntry] = Integer.MAX_VALUE;
			}
		}
	}
	
	/**
	 * A null value means no corporate number is given, so only rules without CORPORATE_ID match.
	 * Otherwise the value is an index into LIST_CORPORATE_NUMBER.
	 */
	public int getMatchingRulesCode(Object value){
		if (value == null)
			return m_compliantAllCorporateNumber;
		return m_corporateNumberDict[((Integer)value).intValue()];
	}
}
