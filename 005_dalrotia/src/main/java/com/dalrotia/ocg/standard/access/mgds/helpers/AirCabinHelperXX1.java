package com.dalrotia.ocg.standard.access.mgds.helpers;

import com.dalrotia.ocg.objectmodel.air.AirCabin;

import java.util.HashMap;
import java.util.Map;

/**
 * Translates object model cabins into single-character codes. The map is filled once in the static
 * initializer and only read afterwards.
 */
public class AirCabinHelperXX1 
    {    
    
    
    // Internal references to allow mapping of Object model Air 
    // classes to XX1 single char cabin codes
    private static final Map s_objectModelAirCabinToXX1CabinCode;

    /**
     * Four entries fit an initial capacity of 8 without a resize, since 8 times the default load
     * factor of 0.75 allows 6.
     */
    static 
        {
        // Create the Object model Air class mappings
        s_objectModelAirCabinToXX1CabinCode = new HashMap(8);
        
        // Model First mapping
        s_objectModelAirCabinToXX1CabinCode.put(AirCabin.FIRST, "F");
        
        // Model Business mapping
        s_objectModelAirCabinToXX1CabinCode.put(AirCabin.BUSINESS, "C");
        
        // Model Economy mapping
        s_objectModelAirCabinToXX1CabinCode.put(AirCabin.ECONOMY, "E");
        
        // Model Premium Economy mapping
        s_objectModelAirCabinToXX1CabinCode.put(AirCabin.ECONOMY_PREMIUM, "W");
        }    
    
    /**
     * A cabin without an entry, and null, yields null rather than an exception.
     */
    public static final String toXX1CabinCode(AirCabin airCabin)
        {
        return (String) s_objectModelAirCabinToXX1CabinCode.get(airCabin);    
        }
    }
