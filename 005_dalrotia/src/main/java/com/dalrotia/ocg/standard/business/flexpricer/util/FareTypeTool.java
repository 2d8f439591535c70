package com.dalrotia.ocg.standard.business.flexpricer.util;

import java.util.HashMap;
import java.util.Map;

/**
 * Provides some method to know the fare types depending on corporate contract and product subtype
 */

public class FareTypeTool {

	/**
	 * Map containing the mapping between fare type and the pric type
	 */
	private static Map m_fareTypeMap = new HashMap ();
	
	/**
	 * Map containing the mapping between Corporate fare type and the pric type
	 */
	private static Map m_corporateFareTypeMap = new HashMap ();	
	
	public static final Integer UNDEFINED=-1;
	
	public static final Integer NO_FARE_TYPE=-2;

	/**
	 * NO_CORPORATE_FARE_TYPE and PUBLISHED share the value 0, so the number alone cannot tell them
	 * apart.
	 */
	public static final Integer NO_CORPORATE_FARE_TYPE=0;
	
	/**
	 * Codes 0 to 2 are single fare types; 3 and 4 are only produced by getMixedCode.
	 */
	public static final Integer PUBLISHED=0;
	public static final Integer NEGOTIATED=1;
	public static final Integer UNIFARE=2;
	
	public static final Integer LOWEST_PUBLISHED_NEGOTIATED=3;
	public static final Integer LOWEST_UNIFARE_PUBLISHED=4;

	
	static {
		// RP = Published
		// RN = Negociated
		// RU = UniFare
		// RA = US only fare
		// RR = Special NZ
		// RV = restricted
		m_fareTypeMap.put ("RP",PUBLISHED);
		m_fareTypeMap.put ("RN",NEGOTIATED);
		m_fareTypeMap.put ("RU",UNIFARE);
		// RA, RR and RV resolve to UNIFARE, the same as RU.
		m_fareTypeMap.put ("RA",UNIFARE);
		m_fareTypeMap.put ("RR",UNIFARE);
		m_fareTypeMap.put ("RV",UNIFARE);
		
		// Corporate fare
		// RC = Corporate Unifare
		// RW = Corporate Special Unifare
		// RB = Corporate lowest Unifare
		// RD = Corporate Near Unifare
		// RZ = Corporate Unifare non mandatoire -> O&D filter
		//RX = corporate specific route not city pair
		m_corporateFareTypeMap.put ("RC",UNIFARE);
		// Every corporate code resolves to UNIFARE.
		m_corporateFareTypeMap.put ("RW",UNIFARE);
		m_corporateFareTypeMap.put ("RB",UNIFARE);
		m_corporateFareTypeMap.put ("RD",UNIFARE);
		m_corporateFareTypeMap.put ("RZ",UNIFARE); 
		m_corporateFareTypeMap.put ("RX",UNIFARE);
	}
	
	/**
	 * Combines the current fare type code with a new one.
	 * 
	 * @param currentCode the current fare type code
	 * @param newCode the new fare type code
	 * @return the combined fare type code
	 */
	public static Integer getMixedCode(Integer currentCode, Integer newCode) {
		// The codes are Integer objects compared with ==, which compares references. These small
		// values match when they come from the constants or from autoboxing, since Integer.valueOf
		// caches them.
		if(currentCode == FareTypeTool.UNDEFINED){
			return newCode;
		}
		else if(newCode == FareTypeTool.UNDEFINED){
			return currentCode;
		}
		
		// Combining tarif and negociated tariffs 
		else if((currentCode == FareTypeTool.PUBLISHED && newCode == FareTypeTool.NEGOTIATED)||
				(currentCode == FareTypeTool.NEGOTIATED && newCode == FareTypeTool.PUBLISHED)){
			return  FareTypeTool.LOWEST_PUBLISHED_NEGOTIATED;
		}

		// Combining tarif and UniFares
		else if((currentCode == FareTypeTool.PUBLISHED && newCode == FareTypeTool.UNIFARE)||
				(currentCode == FareTypeTool.UNIFARE && newCode == FareTypeTool.PUBLISHED)){
			return  FareTypeTool.LOWEST_UNIFARE_PUBLISHED;
		}
		return newCode;
	}
	
	
	/**
	 * Retrieve the correct fareType code from the FareType code we got from the Host
	 * 
	 * @param fareType the fareType code from the Host
	 * @return the fareType code used by the FlexPricer to manage compatibility
	 */
	public static Integer resolveFareType( String fareType ){
		 // Returns null for any code not in the map, including null.
		 return (Integer)(m_fareTypeMap.get (fareType));
	}

	/**
	 * Retrieve the correct Corporate fare type code from the FareType code we got from the Host
	 * 
	 * @param fareType the Corporate fareType code from the host
	 * @return the fareType code used by the FlexPricer to manage compatibility
	 */
	public static Integer resolveCorporateFareType( String fareType ){
		 // Returns null for any code not in the map, including null.
		 return (Integer)(m_corporateFareTypeMap.get (fareType));
	}
	
}
