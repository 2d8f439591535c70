/*
 * Stores one recommendation's criterion values as name-to-integer pairs in insertion order; adding
 * a name again replaces its value, and reading an absent name returns null.
 */
package com.dalrotia.ocg.standard.business.ranking;

import java.util.LinkedHashMap;

public class Criteria {
	
	LinkedHashMap<String, Integer> criteria;
	
	public Criteria() {
		criteria = new LinkedHashMap<String, Integer>();
	}
	
	public Integer getCriterionValue(String criterionName) {
		return criteria.get(criterionName);
	}
	
	public void addCriterion(String criterionName, Integer value) {
		criteria.put(criterionName, value);
	}
	
}
