package com.dalrotia.jcp.standard.business.ruleservice.command.binding.car;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * This class represents a Conversion helper 
 * of the special equipment information
 *
 */
public class SpecialEquipmentConversion {
	/** Hashmap of the special equipment <equipment code , Milestone code > **/
	private static final Map           specialEquipmentMap;

	/**
	 * Initialize the Map which stores the internal equipment code and Milestone Codes.
	 */
	static {
		specialEquipmentMap = new HashMap();
		specialEquipmentMap.put("PHN", "1");
		specialEquipmentMap.put("BYC", "2");
		specialEquipmentMap.put("LUG", "3");
		specialEquipmentMap.put("SKR", "4");
		specialEquipmentMap.put("TRH", "5");
		specialEquipmentMap.put("CSI", "7");
		specialEquipmentMap.put("CSB", "8");
		// BST, CBS and CST all map to "9", as SNT/STR do to "14" and CSR/SRC to "27". These values
		// cannot be turned back into a single equipment code.
		specialEquipmentMap.put("BST", "9");
		specialEquipmentMap.put("CBS", "9");
		specialEquipmentMap.put("CST", "9");
		specialEquipmentMap.put("SNO", "10");
		specialEquipmentMap.put("HCR", "11");
		specialEquipmentMap.put("HCL", "12");
		specialEquipmentMap.put("NVS", "13");
		specialEquipmentMap.put("SNT", "14");
		specialEquipmentMap.put("STR", "14");
		specialEquipmentMap.put("BBS", "15");
		specialEquipmentMap.put("SPR", "18");
		specialEquipmentMap.put("CBF", "23");
		specialEquipmentMap.put("CBB", "24");
		specialEquipmentMap.put("LTR", "25");
		specialEquipmentMap.put("CSR", "27");
		specialEquipmentMap.put("SRC", "27");
		specialEquipmentMap.put("WAR", "28");
		specialEquipmentMap.put("SBE", "29");
		specialEquipmentMap.put("SNP", "30");
		specialEquipmentMap.put("FMR", "33");
		specialEquipmentMap.put("NVP", "34");
		specialEquipmentMap.put("SKI", "35");
		specialEquipmentMap.put("SKV", "36");
		specialEquipmentMap.put("TAP", "37");
		specialEquipmentMap.put("TVI", "38");
		specialEquipmentMap.put("DVD", "40");
		specialEquipmentMap.put("MMS", "41");
		specialEquipmentMap.put("FLH", "42");
		specialEquipmentMap.put("HEL", "43");
		specialEquipmentMap.put("JRC", "44");
		specialEquipmentMap.put("LRC", "45");
		specialEquipmentMap.put("NAV", "46");
		specialEquipmentMap.put("SBR", "47");
		specialEquipmentMap.put("SKB", "48");
		specialEquipmentMap.put("SRK", "49");
		specialEquipmentMap.put("STC", "50");
		specialEquipmentMap.put("TEL", "51");
		specialEquipmentMap.put("TOL", "52");
		specialEquipmentMap.put("TYR", "53");
		specialEquipmentMap.put("WHC", "54");
		specialEquipmentMap.put("WIF", "55");
		specialEquipmentMap.put("RPS", "56");
		specialEquipmentMap.put("JAC", "60");
	}

	/**
	 * Converts an equipment code to its Milestone code
	 * @param specialEquipment
	 * @return special Equipment
	 */
	public static String serializeSpecialEquipment(String specialEquipment) {
		// The lookup is exact and case-sensitive. A null or unknown equipment code gives null.
		return (String) specialEquipmentMap.get(specialEquipment);
	}

	/**
	 * Converts a Milestone code back to its equipment code
	 * @param specialEquipment
	 * @return special Equipment
	 */
	public static String deserializeSpecialEquipment(String specialEquipment) {
		return getKey(specialEquipmentMap, specialEquipment);
	}

	/**
	 * Return a key for a value in a Map
	 * @param map
	 * @param value
	 * @return the matching key, or null if none
	 */
	private static String getKey(Map map, String value) {
		String key;
		String mapValue;
		// A null Milestone code returns null without scanning the map.
		if (value != null) {
			// This is a linear scan in HashMap iteration order, not in the order of the put calls.
			// For a shared value such as "9", which of BST, CBS or CST comes back is not fixed
			// here.
			for (Iterator i = map.keySet().iterator(); i.hasNext();) {
				key = (String) i.next();
				mapValue = (String) map.get(key);
				if (mapValue != null && mapValue.equalsIgnoreCase(value)) {
					return key;
				}
			}
		}
		return null;
	}

}
