/*
 * Contract for supplying fare search options, implemented from site configuration and from the
 * request. The string constants are the codes the getters return. The integer FARE_COMMAND
 * constants are the numeric expanded parameters that RgSiteFareOptions and RgUserFareOptions
 * translate: 0 to NR, 6 to NAP, 16 to NPE and 17 to RF.
 */
package com.dalrotia.ocg.standard.business.riogrande.fare;

import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

public interface RgFareOptions {
	public final static String  FARE_TYPE_AMADEUS_NEGO               = "RN";
	public final static String  FARE_TYPE_PUBLISHED                  = "RP";
	public final static String  FARE_TYPE_UNIFARE                    = "RU";
	public final static String  FARE_TYPE_CORP_UNIFARE               = "RW";
	public final static String  FARE_TYPE_CORP_AMADEUS_NEGO          = "RC";
	public final static String  EXPANDED_PARAM_NO_RESTRICTION        = "NR";
	public final static String  EXPANDED_PARAM_NO_ADV_PURCHASE       = "NAP";
	public final static String  EXPANDED_PARAM_NO_PENALTY            = "NPE";
	public final static String  EXPANDED_PARAM_REFUNDABLE            = "RF";
	
	/**
	 * The different fare commands.
	 */
	public final static int FARE_COMMAND_EXPAND_PARAM_NO_RESTRICTION = 0;
	public final static int FARE_COMMAND_EXPAND_PARAM_NO_ADV_PURCHASE = 6;
	public final static int FARE_COMMAND_EXPAND_PARAM_NO_PENALTY = 16;
	public final static int FARE_COMMAND_EXPAND_PARAM_REFUNDABLE = 17;
	
	/**
	 * Implementations return fare type codes first, followed by restriction codes.
	 */
	DataList getFareTypeList();
	
	DataMap getCorpFareType();
	
	DataList getCorporateFareTypeList();
	
	DataList getRestrictionTypeList();
}
