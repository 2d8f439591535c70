package com.dalrotia.ocg.standard.business.minirules.util;

import java.util.HashMap;
import java.util.Map;

/**
 * Simple settings POJO.
 *
 */
public class MiniRulesSettingsContextPojo implements
		MiniRulesSettingsInterface {

	/**
	 * Fields are package-private and the getters return these maps themselves, not copies, so
	 * callers share and can change the stored settings.
	 */
	Map<String, Integer> catCodesToNumbers   	    		= new HashMap<String, Integer>();
	
	/**
	 * This is the inverse of catCodesToNumbers. Both are filled separately, so each category must
	 * be added to both.
	 */
	Map<Integer, String> catNumbersToCodes   	    		= new HashMap<Integer, String>();
	
	Map<Integer, Integer> catNumbersToOrders   				= new HashMap<Integer, Integer>();
	
	Map<Integer, Boolean> catNumbersToUseDefaults   	 	= new HashMap<Integer, Boolean>();
	
	Map<Integer, String>  catNumbersToDefaultValues   	 	= new HashMap<Integer, String>();
	
	Map<String, Map<String, String>>  rulCodesToSituations  = new HashMap<String, Map<String,String>>();
	
	Map<String, Map<String, String>>  rulCodesToDedaultValues  = new HashMap<String, Map<String,String>>();
	
	Map<String, Map<String, Boolean>>  rulCodesToUseDefault  = new HashMap<String, Map<String,Boolean>>();
	
	Map<String, Map<String, Integer>>  rulCodesToOrders  = new HashMap<String, Map<String,Integer>>();
	
	Map<String, Map<String, String>>  rulCodesToTypes  = new HashMap<String, Map<String,String>>();
	
	/**
	 * Flags default to false and strings to null. dateFormat, timeFormat and conversionLocale have
	 * no setter here, so they stay null unless assigned within the package.
	 */
	boolean advancedProcessingEnabled;

	boolean commonCalendarEnabled;
	
	String advancedProcessingEngineIdentifier;
	
	String dateFormat;

	String timeFormat;

	String conversionLocale;

	/**
	 * Get the category code to category number mapping.
	 * @return cat code to category number
	 */
	@Override
	public Map<String, Integer> getCategoryCodesToCategoryNumbers() {
		// Returns the live map; changes made by the caller show up in these settings.
		return this.catCodesToNumbers;
	}
	
	/**
	 * Get the category number to category code mapping.
	 * @return category number to cat code
	 */
	@Override
	public Map<Integer, String> getCategoryNumbersToCategoryCodes() {
		return this.catNumbersToCodes;
	}
	
	/**
	 * Gets the category number to its order.
	 * @return Map having category number as key and order as value.
	 */
	@Override
	public Map<Integer, Integer> getCategoryNumbersToCategoryOrders() {
		return this.catNumbersToOrders;
	}
	
	/**
	 * Is advanced processing enabled?
	 */
	@Override
	public boolean isAdvancedProcessingEnabled() {
		return this.advancedProcessingEnabled;
	}

	/**
	 * Use common Calendar for all dates
	 */
	@Override
	public boolean isCommonCalendarEnabled() {
		return this.commonCalendarEnabled;
	}

	/**
	 * Get the system to display the categories regardless or only if found in response.
	 * @return Map which stores if the categories is to be displayed regardless or not as defaults. Key is identifide by category numbers.
	 */
	@Override
	public Map<Integer, Boolean> getCategoryNumbersToDisplayDefaults() {
		return this.catNumbersToUseDefaults;
	}
	
	/**
	 * Get the default values for all categories, the list should have as many members as categories.
	 * @return Map which stores the default value of each category, key is the category number 
	 */
	@Override
	public Map<Integer, String> getCategoryNumbersToDefaultValues() {
		return this.catNumbersToDefaultValues;
	}
	
	
	@Override
	public Map<String, Map<String, String>> getRuleCodesToSituations() {
		return this.rulCodesToSituations;
	}
	
	@Override
	public Map<String, Map<String, Integer>> getRuleCodesToOrders() {
		return this.rulCodesToOrders;
	}
	
	/**
	 * Get the default values for all rules.
	 * @return Map which stores the default values of the rules 
	 */
	@Override
	public Map<String, Map<String, String>> getRuleCodesToDefaultValues() {
		return this.rulCodesToDedaultValues;
	}
	
	@Override
	public Map<String, Map<String, Boolean>> getRuleCodesToDisplayDefaults() {
		return this.rulCodesToUseDefault;
	}
	
	@Override
	public Map<String, Map<String, String>> getRuelCodesToRuleTypes() {
		return this.rulCodesToTypes;
	}

	/**
	 * @param advancedProcessingEnabled the advancedProcessingEnabled to set
	 */
	void setAdvancedProcessingEnabled(boolean advancedProcessingEnabled) {
		this.advancedProcessingEnabled = advancedProcessingEnabled;
	}

	/**
	 * @param commonCalendarEnabled - sets common calendar enabled setting
	 */
	void setCommonCalendarEnabled(boolean commonCalendarEnabled) {
		this.commonCalendarEnabled = commonCalendarEnabled;
	}
	
	/**
	 * @param advancedProcessingEngineIdentifier the advancedProcessingEngineIdentifier to set
	 */
	void setAdvancedProcessingEngineIdentifier(
			String advancedProcessingEngineIdentifier) {
		this.advancedProcessingEngineIdentifier = advancedProcessingEngineIdentifier;
	}

	/**
	 * @return the advancedProcessingEngineIdentifier
	 */
	@Override
	public String getAdvancedProcessingEngineIdentifier() {
		return advancedProcessingEngineIdentifier;
	}

	/**
	 * @return the dateFormat
	 */
	@Override
	public String getDateFormat() {
		return dateFormat;
	}

	/**
	 * @return the timeFormat
	 */
	@Override
	public String getTimeFormat() {
		return timeFormat;
	}

	/**
	 * @return the conversionLocale
	 */
	@Override
	public String getConversionLocale() {
		return conversionLocale;
	}



}
