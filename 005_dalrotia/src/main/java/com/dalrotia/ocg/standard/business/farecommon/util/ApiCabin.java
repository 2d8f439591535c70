package com.dalrotia.ocg.standard.business.farecommon.util;

import com.dalrotia.ocg.objectmodel.air.AirCabin;

import java.util.HashMap;
import java.util.Map;

/**
 * A simple class used to perform conversion between BusinessEngine cabin codes and Api cabin codes
 *
 */
public class ApiCabin {

	/**
	 * Defines the BusinessEngine to Api cabin conversion map used by the convertInputCabinFromBe2api method
	 *
	 */
	private static Map s_cabinConversionMap_be2api;

	private static Map s_cabinConversionMap_objectmodel2api;
    
    /**
     * Defines the Api to BusinessEngine cabin conversion map used by the convertOutputCabinFromApi2be method
     *
     */
    private static Map s_cabinConversionMap_api2be;
    
	/**
	 * static initializer filling the cabin conversion maps
	 */
	static {
		// R and E both map to Y, so this map cannot be reversed: api2be sends Y back to E only.
		s_cabinConversionMap_be2api = new HashMap(5);
		s_cabinConversionMap_be2api.put("R" /* Reserved */, "Y" /* Economy */);
		s_cabinConversionMap_be2api.put("E" /* Economy */, "Y" /* Economy */);
		s_cabinConversionMap_be2api.put("N" /* Premium Economy */, "W" /* Premium Economy */);
		s_cabinConversionMap_be2api.put("B" /* Business */, "C" /* Business */);
		s_cabinConversionMap_be2api.put("F" /* First */, "F" /* First */);

		// ECONOMY_RESTRICTED maps to M, which api2be turns into E; no business-engine code maps to
		// M.
		s_cabinConversionMap_objectmodel2api = new HashMap(5);
		s_cabinConversionMap_objectmodel2api.put(AirCabin.BUSINESS, "C");
		s_cabinConversionMap_objectmodel2api.put(AirCabin.FIRST, "F");
		s_cabinConversionMap_objectmodel2api.put(AirCabin.ECONOMY_PREMIUM, "W");
		s_cabinConversionMap_objectmodel2api.put(AirCabin.ECONOMY, "Y");
		s_cabinConversionMap_objectmodel2api.put(AirCabin.ECONOMY_RESTRICTED, "M");

        // Only these five api codes convert back; any other code makes
        // convertOutputCabinFromApi2be throw.
        s_cabinConversionMap_api2be = new HashMap();
        s_cabinConversionMap_api2be.put("M" /*Economy Restricted*/, "E" /*Economy*/);
        s_cabinConversionMap_api2be.put("W" /*Premium Ecnomy*/, "N" /*Premium Economy*/);
        s_cabinConversionMap_api2be.put("Y" /*Economy*/, "E" /*Economy*/);
        s_cabinConversionMap_api2be.put("C" /*Business*/, "B" /*Business*/);
        // The maps are filled once here and never written afterwards.
        s_cabinConversionMap_api2be.put("F" /*First*/, "F" /*First*/);
	}

	private ApiCabin() {
	}


	/**
	 * This method performs the conversion from a BusinessEngine cabin code list to a Api cabin code list,
	 * converting each cabin code individually.
	 *
	 * @param beCabinCode A String containing the BusinessEngine cabin codes to be converted
	 * @return A String containing the corresponding Api cabin codes (R -> Y, E -> Y, N -> W, B -> C, F -> F, unknown codes copied),
	 * 	or <code>null</code> if the input is null or empty
	 */
	public static String convertInputCabinFromBe2api(String beCabinCode) {

		if (beCabinCode == null || beCabinCode.length() <= 0)
			return null;
		else {
			StringBuffer convertedCabins = new StringBuffer();
			// Each character is converted on its own: "RBX" gives "YCX", since the unknown X is
			// copied.
			for (int i=0; i<beCabinCode.length(); i++) {
				String beCabin = beCabinCode.substring(i, i+1);				
				convertedCabins.append(convertSingleInputCabinFromBe2api(beCabin));
			}
			return convertedCabins.toString();
		}
	}


	/**
	 * This method performs the conversion from a single BusinessEngine cabin code to a Api cabin code.
	 *
	 * @param beCabinCode A String containing the BusinessEngine cabin code to be converted
	 * @return A String containing the corresponding Api cabin code (R -> Y, E -> Y, N -> W, B -> C, F -> F, unknown codes copied)
	 */
	private static String convertSingleInputCabinFromBe2api(String beCabinCode) {

		String convertedCabin = (String) s_cabinConversionMap_be2api.get(beCabinCode);
		if (convertedCabin == null) {
			/* The only way to have a null cabin is because of a unknown cabin code not already present in our internal conversion map. */
			/* In this case we copy the code coming from input and place it in our output buffer. */
			convertedCabin = beCabinCode;
		}
		return convertedCabin;
	}

	/**
	 * This method performs the conversion from a BusinessEngine cabin code to a Api cabin code, by analysing each cabin code individually.
	 *
	 * <p>It is different from {@link #convertInputCabinFromBe2api(String)} in the fact that this one just
	 * performs the conversion of cabin defined in be2api conversion map, and filter (i.e. shrink) all 
	 * cabins that were not part of it. (Whereas the first one copies those cabin code as a well.)</p>
	 *
	 * @param beCabinCode A String containing the BusinessEngine cabin list to be converted
	 * @return A String containing the corresponding Api cabin list. If no cabin is supported by be2api
	 * 	conversion map, an empty String is returned; if the input is null or empty, <code>null</code> is returned.
	 */
	public static String convertInputCabinFromBe2apiWithApiOnly(String beCabinCode){
		String apiCabins = null;
		
		if (beCabinCode != null && beCabinCode.length() > 0) {
			StringBuilder convertedCabins = new StringBuilder(); 
			// Unknown characters are dropped: "RBX" gives "YC", and "XZ" gives an empty string
			// rather than null.
			for (int i=0; i<beCabinCode.length(); i++) {
				String beCabin = beCabinCode.substring(i, i+1);				
				String apiDeducedCabin = (String)s_cabinConversionMap_be2api.get(beCabin);
				if (apiDeducedCabin != null) {
					convertedCabins.append(apiDeducedCabin);
				}
			}
			apiCabins = convertedCabins.toString();
        }
		
		return apiCabins;
		
	}
	
	public static String convertInputCabinFromObjectModel2Api (AirCabin aircabin) {
        // A cabin absent from the map, including null, gives null.
        return (String) s_cabinConversionMap_objectmodel2api.get(aircabin);
	}
    
    /**
     * @param apiCabinCode Cabin Code defined by Api (ie a String containing the api cabin code to be converted).
     * @return The corresponding BusinessEngine cabin code (possible values are E, N, B, F)
     * @throws IllegalArgumentException If the api cabin code coming as parameter is not known
     */
    public static String convertOutputCabinFromApi2be(String apiCabinCode) {
        String beDeducedCabin  = (String) s_cabinConversionMap_api2be.get(apiCabinCode);
        // A null code also ends here, since the map has no null key.
        if (beDeducedCabin == null) {
            throw new IllegalArgumentException("Unknown api cabin code: '" + apiCabinCode + "'");
        }
        return beDeducedCabin;
    }
}
