package com.dalrotia.ocg.objectmodel.helper.common.location;

import com.dalrotia.ocg.objectmodel.common.location.Location;
import com.dalrotia.ocg.objectmodel.common.location.TerminalLocation;

/**
 * This class contains helper method to create object
 * {@link TerminalLocation}
 * 
 */
public class TerminalLocationHelper {
	/**
	 * 
	 * @param terminalLocation
	 * 	TerminalLocation to be checked.
	 * @return
	 * 	The city code
	 */
	public static String getCityCode(final TerminalLocation terminalLocation) {
        // Returns null when the terminal, its location or that location's city is missing.
        if (terminalLocation == null) {
            return null;
        }

        return LocationHelper.getCityCode(terminalLocation.getLocation());
	}
	
    /**
     * 
     * @param location
     *      The location to be put in the TerminalLocation,
     * @return 
     *      New TerminalLocation with parameter location 
     */
    public static TerminalLocation createTerminalLocation(final Location location) {
        // A null location gives a null result, not an empty TerminalLocation.
        TerminalLocation terminalLocation = null;
        if (location != null) {
            terminalLocation = new TerminalLocation();
            terminalLocation.setLocation(location);
        }        
        return terminalLocation;
    }
}
