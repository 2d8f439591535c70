package com.dalrotia.ocg.standard.business.ruleengine.engine;

/**
 * The smart search implementation returns null when no rule applies.
 */
public interface IRuleMatcher {

	/**
	* Apply code and determine all applicable rules
	* return the prioritized rule
	* @return Prioritized applicable rule
	*/
	public IRuleResult applyRule();

	/**
	* @return The prioritized rule
	*/
	public IRuleResult determinePrioritizedRule();
}
