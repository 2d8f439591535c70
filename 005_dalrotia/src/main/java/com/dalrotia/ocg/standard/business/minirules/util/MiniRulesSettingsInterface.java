package com.dalrotia.ocg.standard.business.minirules.util;

import java.util.Map;

/**
 * Read-only view of mini rules settings. Category data is keyed by category number, with code and
 * number mapped both ways. Rule data is held in two-level maps keyed by strings.
 */
public interface MiniRulesSettingsInterface {
	
	/**
	 * Get the category code to category number mapping 
	 */
	Map<String, Integer> getCategoryCodesToCategoryNumbers();
	
	
	/**
	 * Get the category number to category code mapping
	 */
	Map<Integer, String> getCategoryNumbersToCategoryCodes();

	/**
	 * Get the category number (positional) orders for all categories 
	 */
	Map<Integer, Integer> getCategoryNumbersToCategoryOrders();

	/**	Get the system to display the categories regardless or only if found in response
	 */
	Map<Integer, Boolean> getCategoryNumbersToDisplayDefaults();
	
	/**	Get the default values for all categories, the list should have as many members as categories.
	*/
	Map<Integer, String>   getCategoryNumbersToDefaultValues();

	/**	Returns mapped situations for each rule.
	*/
	Map<String, Map<String, String>>   getRuleCodesToSituations();
	
	/**	Get the orders of all rules.
	*/
	Map<String, Map<String, Integer>>   getRuleCodesToOrders();
	
	/**	Get the default values for all rules.
	*/
	Map<String, Map<String, String>>   getRuleCodesToDefaultValues();
	
	/**	Get the system to display the rules regardless or only if found in response
	*/
	Map<String, Map<String, Boolean>>   getRuleCodesToDisplayDefaults();
	
	/**	Get the rule types which will help (or not allow) the processing of certain rules
	*/
	Map<String, Map<String, String>>   getRuelCodesToRuleTypes();
	
	/**
	 * Is advanced processing enabled?
	 */
	boolean isAdvancedProcessingEnabled();

	
	/**
	 * Use common calendar for all dates?
	 */
	boolean isCommonCalendarEnabled();

	/**
	 * Return which engine selector factory will be applied. 
	 */
	String getAdvancedProcessingEngineIdentifier();
	
	
	String getDateFormat();

	String getTimeFormat();

	String getConversionLocale();

	
}
