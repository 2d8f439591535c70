package com.dalrotia.ocg.standard.business.fare.datacheck.fareoutput;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * TravellerTypeCode check data check<br>
 */
public class TravellerTypeCodeCheck extends FareDataFieldCheck {
	/**
	 * Holds the last code that passed. It is null until one passes, and a failed check leaves the
	 * earlier value in place.
	 */
	private String m_TravellerTypeCodeCheck;
	 
	/**
	 * @param is_mandatory
	 */
	public TravellerTypeCodeCheck(final boolean is_mandatory) {
		super("CODE", is_mandatory);
	}

	/**
	 * @param dataMap 
	 * @param errorList 
	 */
	@Override
	public boolean doCheck(DataMap dataMap, DataList errorList, SiteContext ctx, DataMap outputDataMap, String debugString) {
		boolean returnValue = false; 
		returnValue = super.doCheck(dataMap, errorList, ctx, outputDataMap, debugString);
		if (returnValue){
			/*
			 * Field control has succeeded
			 * Get associated value
			 */
			m_TravellerTypeCodeCheck = dataMap.getString(this.m_tag);
		}
		return returnValue;
	}

	/**
	 * @return traveller type code
	 */
	public String getTravellerCode () {
		return (m_TravellerTypeCodeCheck);
	}

}
