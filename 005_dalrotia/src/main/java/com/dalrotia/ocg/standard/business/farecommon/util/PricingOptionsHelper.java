package com.dalrotia.ocg.standard.business.farecommon.util;

import com.dalrotia.ocg.standard.util.common.DataMapUtils;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Helper manager for (List) PricingOptions management
 * Currently deals only with the ListPricingOptions part.
 */
public class PricingOptionsHelper {
	
	/**
	 * Set the pricing options, i.e. add the right LIST_PRICING_OPTIONS with the right PRICING_OPTIONS_ID according to following logic:
	 *    	- PRICING_OPTIONS_ID compute at PRICE_BY level has priority
	 *    	- PRICING_OPTIONS_ID given in request
	 *    	- first PRICING_OPTIONS appearing in the list in request
	 *
	 * @param outputDataMap pricing results
	 * @param inputDataMap request datamap
	 */
	public static void addListPricingOptions(DataMap outputDataMap, DataMap inputDataMap) {
			// Without LIST_PRICING_OPTIONS in the request, the output is left untouched.
			if (! inputDataMap.isThere("LIST_PRICING_OPTIONS")){
				return;
			}
			DataList dlPricingOptions = inputDataMap.getAsDataList("LIST_PRICING_OPTIONS");
			
			DataList dlFwdPricingOpt = new DataList();
			
			DataMap dmPricingOptions ;
			
			// Precedence: the id under PRICE_BY_INPUT, then the request id, then the first list
			// entry.
			if(outputDataMap.isThere("PRICE_BY_INPUT") && outputDataMap.getDataMap("PRICE_BY_INPUT").isThere("PRICING_OPTIONS_ID")){
				// An id that matches no entry yields null, and that null becomes the single
				// forwarded element.
				dmPricingOptions  = getListPricingOptionsFromList(dlPricingOptions, outputDataMap.getDataMap("PRICE_BY_INPUT").getInteger("PRICING_OPTIONS_ID"));
			}
			else if (inputDataMap.isThere("PRICING_OPTIONS_ID")){
				dmPricingOptions  = getListPricingOptionsFromList(dlPricingOptions, inputDataMap.getInteger("PRICING_OPTIONS_ID"));
			}
			else{
				// The first entry is taken whatever its PRICING_OPTIONS_ID.
				dmPricingOptions  = dlPricingOptions.getDataMapAt(0);
			}
			
			dlFwdPricingOpt.add(dmPricingOptions);
			
			// The forwarded list always holds exactly one element.
			outputDataMap.put("LIST_PRICING_OPTIONS", dlFwdPricingOpt);
	}
	
	/**
	 * Gets the list pricing options.
	 *
	 * @param dlPricingOpt the dl pricing opt
	 * @param listPricingOptId the id
	 * @return the list pricing options from list
	 */
	protected static DataMap getListPricingOptionsFromList(DataList dlPricingOpt, int listPricingOptId){
		// A null list or no match gives null. Entries without PRICING_OPTIONS_ID are skipped, and
		// with duplicate ids the first entry wins.
		if(dlPricingOpt != null){
			for(int i = 0; i < dlPricingOpt.getElementCount(); i++){
				DataMap pricingOptions = dlPricingOpt.getDataMapAt(i);
				if(pricingOptions.isThere("PRICING_OPTIONS_ID") && pricingOptions.getInteger("PRICING_OPTIONS_ID").intValue() == listPricingOptId){
					return pricingOptions;
				}
			}
		}
		return null; 
	}
	
	/**
	 * Gets the list pricing options with option from list.
	 * Find the first pricing options with the matching tag.
	 *
	 * @param dlPricingOpt the dl pricing opt
	 * @param optionTag the option tag to look for
	 * @return the list pricing options with option from list
	 */
	protected static DataMap getListPricingOptionsWithOptionFromList(DataList dlPricingOpt, String optionTag){
		// The first entry holding the tag wins, even if later entries hold it too.
		if(dlPricingOpt != null){
			for(int i = 0; i < dlPricingOpt.getElementCount(); i++){
				DataMap pricingOptions = dlPricingOpt.getDataMapAt(i);
				if(pricingOptions.isThere(optionTag)){
					return pricingOptions;
				}
			}
		}
		return null; 
	}
	
	/**
	 * Retrieve the value from the list of pricing options. 
	 * If pricingOptionId is set to -1, then the first pricing
	 * option containing {@code optionTag} is considered
	 *
	 * @param dlPricingOpt the dl pricing opt
	 * @param pricingOptionId
	 * @param optionTag
	 * @return the option retrieved from the list of Pricing Option
	 */
	public static String retrieveOption(DataList dlPricingOpt, int pricingOptionId, String optionTag){
		DataMap dmPricingOpt = null;
		String option = null;
		// -1 switches the search from id to tag. For any other id, the entry with that id must
		// also hold the tag, or the result is null.
		if (pricingOptionId == -1)
			dmPricingOpt =  getListPricingOptionsWithOptionFromList(dlPricingOpt, optionTag);
		else
			dmPricingOpt = getListPricingOptionsFromList(dlPricingOpt, pricingOptionId);
		    
		  if (dmPricingOpt != null && dmPricingOpt.isThere(optionTag)){
			  option = dmPricingOpt.getString(optionTag);
		  }
		
		return option;
	}
	
	/**
	 * Retrieve the value from the list of pricing options. 
	 * If pricingOptId is set to -1, then the first pricing
	 * option containing {@code optionTag} is considered
	 *
	 * @param dlPricingOpt the dl pricing opt
	 * @param pricingOptId
	 * @param optionTag
	 * @return the option retrieved from the list of Pricing Option as a DataList
	 */
	public static DataList retrieveOptionAsDataList(DataList dlPricingOpt, int pricingOptId, String optionTag){
		DataMap dmPricingOpt = null; 
		DataList dlOpt = null;
		if (pricingOptId == -1)
			dmPricingOpt =  getListPricingOptionsWithOptionFromList(dlPricingOpt, optionTag);
		else
			dmPricingOpt = getListPricingOptionsFromList(dlPricingOpt, pricingOptId);
		    
		  if (dmPricingOpt != null && dmPricingOpt.isThere(optionTag)){
			  dlOpt = DataMapUtils.getAsDataList(dmPricingOpt, optionTag);
		  }
		
		return dlOpt;
	}
}
