/*
 * Translates two-letter category keys into three-letter rule category codes. A static HashMap is
 * filled once when the class loads and is only read afterwards. The class declares 34 category
 * constants, of which 16 are reachable as map values, and a lookup of any other key gives null
 * rather than a default.
 */
package com.dalrotia.ocg.standard.access.mgds.util;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;

import java.util.HashMap;
import java.util.Map;

public class FNotesTool {

	/**
	 * PASS rule category codes
	 */

	public final static String PASS_CATEGORY_ADVANCE_TKT_RESTRICTIONS = "ADV";
	public final static String PASS_CATEGORY_APPLICATION = "APP";
	public final static String PASS_CATEGORY_BOOKING_CODE = "BOC";
	public final static String PASS_CATEGORY_BLACKOUTS = "BLA";
	public final static String PASS_CATEGORY_COMBINATIONS = "CMB";
	public final static String PASS_CATEGORY_COTERMINALS = "COT";
	public final static String PASS_CATEGORY_DISCOUNTS = "DSC";
	public final static String PASS_CATEGORY_DEPOSIT = "DEP";
	public final static String PASS_CATEGORY_DAY_TIME = "DAY";
	public final static String PASS_CATEGORY_EFF_EXP_DATES = "EXD";
	public final static String PASS_CATEGORY_ELIGIBILITY = "WHO";
	public final static String PASS_CATEGORY_ENDORSEMENT = "END";
	public final static String PASS_CATEGORY_FLT_APPLICATION = "FLT";
	public final static String PASS_CATEGORY_FARE_BY_RULE = "FBR";
	public final static String PASS_CATEGORY_FIRST_TRAVEL = "FTR";
	public final static String PASS_CATEGORY_GROUP = "GRP";
	public final static String PASS_CATEGORY_INTL_CONST = "ICT";
	public final static String PASS_CATEGORY_MISCELLANEOUS = "MIS";
	public final static String PASS_CATEGORY_NEGOTIATED_FARES = "NET";
	public final static String PASS_CATEGORY_MINIMUM_STAY = "MIN";
	public final static String PASS_CATEGORY_MAXIMUM_STAY = "MAX";
	public final static String PASS_CATEGORY_OPEN_RETURN = "ORE";
	public final static String PASS_CATEGORY_PENALTY = "PEN";
	public final static String PASS_CATEGORY_REFUNDS = "REF";
	public final static String PASS_CATEGORY_ROUTINGS = "ROU";
	public final static String PASS_CATEGORY_REROUTE = "RER";
	public final static String PASS_CATEGORY_SALES_RESTR_TKTG = "RES";
	public final static String PASS_CATEGORY_TKT_RESTRICTION = "TKT";
	public final static String PASS_CATEGORY_SURCHARGES = "SUR";
	public final static String PASS_CATEGORY_SEASON = "SEA";
	public final static String PASS_CATEGORY_STOPOVERS = "STP";
	public final static String PASS_CATEGORY_SPCL_PROV = "SPP";
	public final static String PASS_CATEGORY_TRANSFERS = "TRF";
	public final static String PASS_CATEGORY_TOUR = "TOU";

	/**
	 * Raw Map from two-letter key to category constant; every value put in is a String, which is
	 * what makes the cast in getXX1Code hold. Keys are case-sensitive, and in several entries they
	 * share no letters with their values (AP maps to RES and SR maps to TKT), so the table cannot
	 * be replaced by a prefix rule.
	 */
	private static Map categoryHashtable;
	private static final Logger s_logger = LoggerFactory.getLogger(FNotesTool.class);
	
	static {
		categoryHashtable = new HashMap();
		categoryHashtable.put("BO", FNotesTool.PASS_CATEGORY_BLACKOUTS);
		categoryHashtable.put("DA", FNotesTool.PASS_CATEGORY_DAY_TIME);
		categoryHashtable.put("TR", FNotesTool.PASS_CATEGORY_EFF_EXP_DATES);
		categoryHashtable.put("EL", FNotesTool.PASS_CATEGORY_ELIGIBILITY);
		categoryHashtable.put("TE", FNotesTool.PASS_CATEGORY_ENDORSEMENT);
		categoryHashtable.put("FL", FNotesTool.PASS_CATEGORY_FLT_APPLICATION);
		categoryHashtable.put("MD", FNotesTool.PASS_CATEGORY_MISCELLANEOUS);
		categoryHashtable.put("MN", FNotesTool.PASS_CATEGORY_MINIMUM_STAY);
		categoryHashtable.put("MX", FNotesTool.PASS_CATEGORY_MAXIMUM_STAY);
		categoryHashtable.put("PE", FNotesTool.PASS_CATEGORY_PENALTY);   
		categoryHashtable.put("AP", FNotesTool.PASS_CATEGORY_SALES_RESTR_TKTG);
		categoryHashtable.put("SR", FNotesTool.PASS_CATEGORY_TKT_RESTRICTION);
		categoryHashtable.put("SU", FNotesTool.PASS_CATEGORY_SURCHARGES);
		categoryHashtable.put("SE", FNotesTool.PASS_CATEGORY_SEASON);
		categoryHashtable.put("SO", FNotesTool.PASS_CATEGORY_STOPOVERS);
		categoryHashtable.put("TF", FNotesTool.PASS_CATEGORY_TRANSFERS);
	}

	/**
	 * Looks the key up directly in the table: getXX1Code("MN") returns "MIN". The keys "mn", an
	 * unmapped key and null all return null, because HashMap.get yields null for absent keys.
	 * Callers must therefore handle null; the MIS fallback below applies only when the lookup
	 * itself throws.
	 */
	public static String getXX1Code(String jresCode) {
		String returnValue = null;
		try {
			returnValue = (String) categoryHashtable.get(jresCode);
		} catch (Exception exc) {
		    if (s_logger.isWarnEnabled()){
			    s_logger.warn("Unable to transform pass category code "+jresCode+" to JRess code" ,exc );
			}
			// The fallback category is MIS, and a warning carrying the key is logged first when
			// warn logging is on.
			returnValue = FNotesTool.PASS_CATEGORY_MISCELLANEOUS;
		}
		return returnValue;
	}

}
