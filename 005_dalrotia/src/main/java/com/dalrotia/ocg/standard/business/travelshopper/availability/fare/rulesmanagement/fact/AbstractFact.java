package com.dalrotia.ocg.standard.business.travelshopper.availability.fare.rulesmanagement.fact;

import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.AbstractMap;
import java.util.Collection;
import java.util.HashMap;
import java.util.Set;

/**
 * Base for facts that turn rule data into bit masks, one bit per rule index (rule 0 is bit 0). The
 * masks are ints, so they hold at most 32 rules.
 */
public abstract class AbstractFact {
	protected AbstractMap m_factValuesMap =  new HashMap();
	protected int m_numberOfRules;
	
	public  AbstractFact() {}
	/**
	 * Only this constructor sets m_numberOfRules. The no-argument constructor leaves it at 0.
	 */
	public  AbstractFact(DataList listRules) {
		this();
		m_numberOfRules = listRules.size();
	}
	public int getNumberOfRules() {
		return m_numberOfRules;
	}
	public Set getFactKeys(){
		return m_factValuesMap.keySet();
	}
	
	public Collection getFactData(){
		return m_factValuesMap.values();
	}
	public Object getFactValue(Object key)
	{
		return m_factValuesMap.get(key);
	}
	/**
	 * Initialize the fact with the relevant values from the rules (list of facts) 
	 * 
	 */
	public abstract void initializeFromRules(DataList listOfFacts) ;
	/**
	 * Initialize the fact with the relevant values from the dictionary 
	 *   - must have been initialized from the rules before
	 */
	public abstract void initializeFromDictionary(DataMap dictionarySet);
	
	/**
	 * Return the bit mask of the rules matching the given value (one bit per rule index)
	 * @param value the value to match
	 * @return the bit mask of the matching rules
	 */
	public abstract int getMatchingRulesCode(Object value);
}
