package com.dalrotia.jcp.standard.business.ruleservice.command.binding.car;

import com.dalrotia.jcp.objectmodel.ruleservice.VehiculeTypePref;
import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * This modulariser supports the Vehicle Type Preference objects management service.
 *
 */
public final class VehiculeTypePrefConversion {
	/** it stores the Log messages **/
    private static Logger              s_logger                       = LoggerFactory.getLogger(VehiculeTypePrefConversion.class);
    
    /** it stores the constant value for any character**/
    private static final String        ANY_CHAR               = "*";

    /** Hashmap of Vehicle Category, <ACRISS Vehicle Category Codes, Values used in the Vehicle Type Preferences using Readable Text.**/
    private static final Map           vehicleCategoryMap;

    /** Hashmap of Vehicle Type, <ACRISS Vehicle Type Codes, Values used in the Vehicle Type Preferences using Readable Text.**/
    private static final Map           vehicleTypeMap;

    /** Hashmap of Transmission Type & Drive Type, <ACRISS Transmission Type and Drive Type Codes, Values used in the Vehicle Type Preferences using Readble text. **/
    private static final Map           transmissionMap;

    /** Hashmap of Fuel Type & Air Condition Type, <ACRISS Fuel Type & Air Condition Type Codes, values used in the Vehicle Type Preferences using Readble text.**/
    private static final Map           airConditioningMap;
    
    /** Hashmap of Pseudo Code, <Pseudo Codes used in Fare Processing, Values used in the ACRISS Codes.**/
    private static final Map           pseudoCodeMap;

    /** it gives the transmission type as automatic**/
    private static final String        TRANSMISSION_AUTOMATIC = "Automatic";
    
    /** it gives the transmission type as manual **/
    private static final String        TRANSMISSION_MANUAL		 = "Manual";
    
    /** it gives the value as Unspecified**/
    private static final String        UNSPECIFIED            = "Unspecified";
    
    /** it gives the wildcard as *. **/
    private static final String        WILDCARD 							 = "*";
    
    /** it gives the air conditioning type as true**/
    private static final String        airConditionTrue       = "true";
    
    /** it gives the air conditioning type as false**/
    private static final String        airConditionFalse      = "false";

    /**
    * Initializes Vehicle Category, Vehicle Type, Transmission Type & Drive Type and Fuel Type & Air Condition Type
    */
    static {
        vehicleCategoryMap = new HashMap();
        vehicleCategoryMap.put("M", "1");
        vehicleCategoryMap.put("E", "3");
        vehicleCategoryMap.put("C", "4");
        vehicleCategoryMap.put("I", "6");
        vehicleCategoryMap.put("S", "7");
        vehicleCategoryMap.put("F", "8");
        vehicleCategoryMap.put("L", "9");
        vehicleCategoryMap.put("P", "10");
        vehicleCategoryMap.put("X", "32");
        vehicleCategoryMap.put("N", "33");
        vehicleCategoryMap.put("H", "34");
        vehicleCategoryMap.put("D", "35");
        vehicleCategoryMap.put("J", "36");
        vehicleCategoryMap.put("R", "37");
        vehicleCategoryMap.put("G", "38");
        vehicleCategoryMap.put("U", "39");
        vehicleCategoryMap.put("W", "40");
        vehicleCategoryMap.put("O", "41");

        // [Vehicle Types, {Vehicle Type, Number Doors}
        vehicleTypeMap = new HashMap();
        // Only types B, C and D carry a door count. Reverse lookup compares the whole pair, so
        // type "1" needs exactly "2", "2-4" or "4" doors, and every other type needs a null door
        // count.
        vehicleTypeMap.put("B", new String[] { "1", "2" });
        vehicleTypeMap.put("C", new String[] { "1", "2-4" });
        vehicleTypeMap.put("D", new String[] { "1", "4" });
        vehicleTypeMap.put("V", new String[] { "2", null });
        vehicleTypeMap.put("F", new String[] { "3", null });
        vehicleTypeMap.put("T", new String[] { "4", null });
        vehicleTypeMap.put("L", new String[] { "7", null });
        vehicleTypeMap.put("W", new String[] { "8", null });
        vehicleTypeMap.put("H", new String[] { "10", null });
        vehicleTypeMap.put("J", new String[] { "11", null });
        vehicleTypeMap.put("R", new String[] { "12", null });
        vehicleTypeMap.put("S", new String[] { "13", null });
        vehicleTypeMap.put("X", new String[] { "14", null });
        vehicleTypeMap.put("Q", new String[] { "15", null });
        vehicleTypeMap.put("P", new String[] { "16", null });
        vehicleTypeMap.put("Z", new String[] { "17", null });
        vehicleTypeMap.put("E", new String[] { "18", null });
        vehicleTypeMap.put("M", new String[] { "19", null });
        vehicleTypeMap.put("Y", new String[] { "20", null });
        vehicleTypeMap.put("N", new String[] { "21", null });
        vehicleTypeMap.put("G", new String[] { "22", null });
        vehicleTypeMap.put("K", new String[] { "23", null });

        // [ Transmission Type/ Drive Type, {Transmission Type, Drive Type}]
        transmissionMap = new HashMap();
        // This entry matches a preference with no transmission and no drive type. Its key is the
        // same "*" as ANY_CHAR, so that case gives "*" whether it matches or not.
        transmissionMap.put(WILDCARD, new String[] { null, UNSPECIFIED });
        transmissionMap.put("A", new String[] { TRANSMISSION_AUTOMATIC, UNSPECIFIED });
        transmissionMap.put("B", new String[] { TRANSMISSION_AUTOMATIC, "4WD" });
        transmissionMap.put("C", new String[] { TRANSMISSION_MANUAL, "AWD" });
        transmissionMap.put("D", new String[] { TRANSMISSION_AUTOMATIC, "AWD" });
        transmissionMap.put("M", new String[] { TRANSMISSION_MANUAL, UNSPECIFIED });
        transmissionMap.put("N", new String[] { TRANSMISSION_MANUAL, "4WD" });

        // [Air Condition Type/Fuel Type, {Fuel Type , Air Conditioning}]
        airConditioningMap = new HashMap();
        // This entry matches a preference with no fuel type and no air condition value. It gives
        // "*" like the fallback does.
        airConditioningMap.put(WILDCARD, new String[] { UNSPECIFIED, null });
        airConditioningMap.put("R", new String[] { UNSPECIFIED, airConditionTrue });
        airConditioningMap.put("N", new String[] { UNSPECIFIED, airConditionFalse });
        airConditioningMap.put("D", new String[] { "Diesel", airConditionTrue });
        airConditioningMap.put("Q", new String[] { "Diesel", airConditionFalse });
        airConditioningMap.put("H", new String[] { "Hybrid", airConditionTrue });
        airConditioningMap.put("I", new String[] { "Hybrid", airConditionFalse });
        airConditioningMap.put("E", new String[] { "Electric", airConditionTrue });
        airConditioningMap.put("C", new String[] { "Electric", airConditionFalse });
        airConditioningMap.put("L", new String[] { "LPG_CompressedGas", airConditionTrue });
        airConditioningMap.put("S", new String[] { "LPG_CompressedGas", airConditionFalse });
        airConditioningMap.put("A", new String[] { "Hydrogen", airConditionTrue });
        airConditioningMap.put("B", new String[] { "Hydrogen", airConditionFalse });
        airConditioningMap.put("M", new String[] { "MultiFuel", airConditionTrue });
        airConditioningMap.put("F", new String[] { "MultiFuel", airConditionFalse });  
        airConditioningMap.put("V", new String[] { "Petrol", airConditionTrue });
        airConditioningMap.put("Z", new String[] { "Petrol", airConditionFalse });  
        airConditioningMap.put("U", new String[] { "Ethanol", airConditionTrue });
        airConditioningMap.put("X", new String[] { "Ethanol", airConditionFalse });      
        
        // [Pseudo Code, {Vehicle Category, Vehicle Type, Transmission Type & Drive Type, Fuel Type & Air Condition Type}]
      	pseudoCodeMap = new HashMap();        
        // Each array lists, for ACRISS positions 0 to 3, the letters allowed at that position. A
        // null leaves the position free. ASPC restricts nothing, so it accepts every code.
        pseudoCodeMap.put("ACAR", new String[] {null, "HKRY",null,null});
        pseudoCodeMap.put("ALLB", new String[] {null, "BCEN",null,null});
        pseudoCodeMap.put("ALLC", new String[] {null, "HKPQRY",null,null});      
        pseudoCodeMap.put("ALLD", new String[] {null, "DFGLVW",null,null});
        pseudoCodeMap.put("AELT", new String[] {"DGHJNRUW",null,null,null});  
        pseudoCodeMap.put("ACPR", new String[] {null, "EN",null,null});
        pseudoCodeMap.put("ASPC", new String[] {null, null,null,null});  
        pseudoCodeMap.put("APUP", new String[] {null, "QP",null,null});
        pseudoCodeMap.put("AWGN", new String[] {null, "FGVW",null,null});  
        pseudoCodeMap.put("AREC", new String[] {null, "HR",null,null});
        pseudoCodeMap.put("ASUV", new String[] {null, "F",null,null});  
        pseudoCodeMap.put("AVAN", new String[] {null, "V",null,null});
        pseudoCodeMap.put("ASIX", new String[] {"FGIJLSPRUW", "FV",null,null});  
        pseudoCodeMap.put("ASEV", new String[] {"FGLSPRUW", "FV",null,null});
        pseudoCodeMap.put("AEIG", new String[] {"FGLPRSUW", "V",null,null});  
        pseudoCodeMap.put("AFWD", new String[] {null, null,"BCDN",null});
        pseudoCodeMap.put("ATRV", new String[] {null, "J",null,null});  
        pseudoCodeMap.put("ACGO", new String[] {null, "K",null,null});
        pseudoCodeMap.put("ALMO", new String[] {null, "L",null,null});  
        pseudoCodeMap.put("ASPT", new String[] {null, "S",null,null});
        pseudoCodeMap.put("ACNV", new String[] {null, "T",null,null});  
        pseudoCodeMap.put("AOFR", new String[] {null, "Z",null,null});
        pseudoCodeMap.put("AMNO", new String[] {null, "M",null,null});  
        pseudoCodeMap.put("AMTO", new String[] {null, "H",null,null});
        pseudoCodeMap.put("AMCY", new String[] {null, "Y",null,null});  
        pseudoCodeMap.put("ACRS", new String[] {null, "G",null,null});
        pseudoCodeMap.put("AMAN", new String[] {null, null,"CMN",null});  
        pseudoCodeMap.put("AUTO", new String[] {null, null,"ABD",null});
        pseudoCodeMap.put("AGAS", new String[] {null, null,null,"NRVZ"});  
        pseudoCodeMap.put("APET", new String[] {null, null,null,"NRVZ"});
        pseudoCodeMap.put("ADSL", new String[] {null, null,null,"DQ"});  
        pseudoCodeMap.put("AGRN", new String[] {null, null,null,"ABCEFHILMSUX"});
        pseudoCodeMap.put("AHYB", new String[] {null, null,null,"HI"});  
        pseudoCodeMap.put("AELC", new String[] {null, null,null,"CE"});
        pseudoCodeMap.put("AHYD", new String[] {null, null,null,"AB"});  
        pseudoCodeMap.put("AMFP", new String[] {null, null,null,"FM"});
        pseudoCodeMap.put("ACPG", new String[] {null, null,null,"LS"});  
        pseudoCodeMap.put("AETH", new String[] {null, null,null,"UX"});              
        
    }

  	/**
  	 * Compare if ACRISS code is compatible with Pseudo Code values.
  	 * 
  	 * @param carAcrissCode
  	 * @param pseudoCode
  	 * @return compatible whether true or false
  	 */
    public static boolean isCompatibleWithPseudoCodeValues(String carAcrissCode,String pseudoCode ) {
    	boolean isCompatible= true;
        
	  	// Null or empty inputs, codes shorter than four letters and pseudo codes missing from the
	  	// map all count as compatible. The length check keeps substring(i, i+1) in range for the
	  	// four positions.
	  	if (carAcrissCode != null && !"".equalsIgnoreCase(carAcrissCode) && carAcrissCode.length() >= 4
	  			&& pseudoCode != null && !"".equalsIgnoreCase(pseudoCode)) {
	  		
	  			if(pseudoCodeMap.containsKey(pseudoCode)) {
	  				String[] aPCode = (String[])pseudoCodeMap.get(pseudoCode);
	  				// each ACRISS position must be one of the allowed letters, when the pseudo code restricts it
	  				for (int i=0; i< aPCode.length; i++) {
	  					if(aPCode[i] != null) {
	  						// For example, ASUV allows only F at position 1, so "IFAR" passes and
	  						// "IDAR" fails. The letter match is case-sensitive.
	  						if(aPCode[i].indexOf(carAcrissCode.substring(i,i+1)) == -1) {
	  							isCompatible= false;
	  							break;
	  						}
	  					}
	  				}
	  			}
	  	}
      	
  		return isCompatible;
  	}
  
    /**
    * Builds the 4-letter ACRISS code from a vehicle type preference; unknown values become "*".
    * 
    * @param vehiculeTypePref
    * @return acrissCode
    */
    public static String convertToAcriss(VehiculeTypePref vehiculeTypePref) {
        String airConditionValue;
        String acrissCode = null;

        if (vehiculeTypePref != null) {
            // The air condition is compared as text with the "true" and "false" strings stored in
            // airConditioningMap.
            airConditionValue = vehiculeTypePref.getAirCondition() == null ? null : vehiculeTypePref.getAirCondition().toString();
            
            // Each of the four lookups falls back to "*" on its own, so a non-null preference
            // always yields four characters. Null drive and fuel types become Unspecified to match
            // the stored arrays. Example: category "4", type "1", doors "4", Automatic, no drive
            // type, no fuel type, air condition true gives "C"+"D"+"A"+"R" = "CDAR".
            acrissCode = getKey(vehicleCategoryMap, vehiculeTypePref.getVehiculeCategory()) + getKey(vehicleTypeMap,new String[] {vehiculeTypePref.getVehiculeType(),vehiculeTypePref.getDoorNumber()}) + getKey(transmissionMap,new String[] {vehiculeTypePref.getTransmissionType(), addUnspecifiedValue(vehiculeTypePref.getDriveType())}) + getKey(airConditioningMap,new String[] {addUnspecifiedValue(vehiculeTypePref.getFuelType()),airConditionValue});

		}      
        // Null when the preference is null.
        return acrissCode;
    }

    /**
     * Builds a vehicle type preference from the first four letters of an ACRISS code.
     * 
     * @param acrissCode
     * @return vehiculeTypePref
     */
    public static VehiculeTypePref convertToVehiculeTypePref(String acrissCode) {
        VehiculeTypePref vehiculeTypePref = null;
        String[] mapValues;
        String airCondition;
        
        // A null code or one shorter than four letters gives null. Characters after the fourth are
        // ignored.
        if (acrissCode != null && acrissCode.length() >= 4) {
            vehiculeTypePref = new VehiculeTypePref();
            
            char[] acrissCodeChars = acrissCode.toCharArray();
            
            // Lookups are case-sensitive against upper-case keys. An unknown letter, including
            // "*", sets the category to null.
            vehiculeTypePref.setVehiculeCategory((String) vehicleCategoryMap.get(String.valueOf(acrissCodeChars[0])));
            
            mapValues = (String[]) vehicleTypeMap.get(String.valueOf(acrissCodeChars[1]));
            
            // An unknown type letter leaves both type and door number unset.
            if(mapValues != null){
                vehiculeTypePref.setVehiculeType(mapValues[0]);
                vehiculeTypePref.setDoorNumber(mapValues[1]);
            }             
            
            mapValues = (String[]) transmissionMap.get(String.valueOf(acrissCodeChars[2]));
            
            if(mapValues != null){
                vehiculeTypePref.setTransmissionType(mapValues[0]);
                // Unspecified is carried as null in the preference. convertToAcriss turns null
                // back into Unspecified, so the same map entry is found again.
                vehiculeTypePref.setDriveType(removeUnspecifiedValue(mapValues[1]));
            }
            
            mapValues = (String[]) airConditioningMap.get(String.valueOf(acrissCodeChars[3]));
            
            if(mapValues != null){
                vehiculeTypePref.setFuelType(removeUnspecifiedValue(mapValues[0]));
                
                airCondition = mapValues[1];
                // Null when the code gives no air condition ("*" entry), otherwise the Boolean
                // read from the stored "true" or "false".
                vehiculeTypePref.setAirCondition( airCondition == null ? null : Boolean.valueOf(airConditionTrue.equals(airCondition)));
            }            
        }

        return vehiculeTypePref;
    }

    /**
     * Returns null when the input equals the pattern, otherwise the input.
     * 
     * @param input
     * @param pattern
     * @return input value
     */
    private static String removeValue(String input, String pattern) { 
    	String result = input;

    	// The comparison is exact and case-sensitive. A null input stays null.
    	if(result != null && result.equals(pattern)) {
    		result = null;
    	}
    	
    	return result;
    }

    /**
     * Removes the Unspecified value from the input value.
     * 
     * @param input
     * @return the input with the Unspecified value removed
     */
    public static String removeUnspecifiedValue(String input) { 
    	return removeValue(input, UNSPECIFIED);
    }

    /**
     * Returns the pattern when the input is null, otherwise the input.
     * 
     * @param input
     * @param pattern
     * @return input value
     */
    private static String addValue(String input, String pattern) { 
    	String result = input;
    	
    	// Only null is replaced. An empty string is kept as it is and will not match the
    	// Unspecified entries.
    	if(input == null) {
    		result = pattern;
    	}
    	
    	return result;
    }

    /**
     * Adds the Unspecified value to the input value.
     * 
     * @param input
     * @return the input with the Unspecified value added
     */
    private static String addUnspecifiedValue(String input) { 
    	return addValue(input, UNSPECIFIED);
    }
    
    /**
     * Return a key for a value in a Map, compared ignoring case.
     * 
     * @param map
     * @param value
     * @return the matching key, or "*" if none
     */
    private static String getKey(Map map, String value) {
        String key;
        String mapValue;
        
        if (value != null) {
            for (Iterator i = map.keySet().iterator(); i.hasNext();) {
                key = (String) i.next();
                mapValue = (String) map.get(key);
                // The comparison ignores case, in HashMap iteration order. The maps searched with
                // this method hold no duplicate values, so at most one key can match.
                if (mapValue != null && mapValue.equalsIgnoreCase(value)) {
                    return key;
                }
            }
        }
        // Unmatched or null values give "*" instead of null, so the concatenated ACRISS code keeps
        // all four positions.
        return ANY_CHAR;
    }

    /**
     * Return a key for an array value in a Map.
     * 
     * @param map
     * @param value
     * @return the matching key, or "*" if none
     */
    private static String getKey(Map map, String[] value) {
        String key;
        String[] mapValue;
        
        if (value != null) {
            for (Iterator i = map.keySet().iterator(); i.hasNext();) {
                key = (String) i.next();
                mapValue = (String[]) map.get(key);
                // Arrays.equals compares element by element and treats two nulls as equal. A null
                // door count or transmission therefore only matches an entry that holds null
                // there. The comparison is case-sensitive, unlike the String overload.
                if (mapValue != null && Arrays.equals(mapValue,value)) {
                    return key;
                }
            }
        }
        return ANY_CHAR;
    }

}
