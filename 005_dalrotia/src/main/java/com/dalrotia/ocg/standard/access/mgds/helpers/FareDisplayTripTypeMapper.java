/*
 * Maps the fare application types ONE_WAY and ROUND_TRIP to the one-letter codes "O" and "R"
 * through a static map filled once when the class loads. Any other value, or null, gets null back
 * from the lookup.
 */
package com.dalrotia.ocg.standard.access.mgds.helpers;

import com.dalrotia.ocg.objectmodel.middleware.request.settings.FareApplicationTypeEnum;

import java.util.HashMap;
import java.util.Map;

public class FareDisplayTripTypeMapper {

	private static final Map applicationTypeToCSMapping = new HashMap(2);
	
	static {
		applicationTypeToCSMapping.put(FareApplicationTypeEnum.ONE_WAY, "O");
		applicationTypeToCSMapping.put(FareApplicationTypeEnum.ROUND_TRIP, "R");
	}
	
	public static String getFareDisplayApplicationTypeFromFareEnum(FareApplicationTypeEnum fareApplicationType){
		return (String)applicationTypeToCSMapping.get(fareApplicationType);
	}

}
