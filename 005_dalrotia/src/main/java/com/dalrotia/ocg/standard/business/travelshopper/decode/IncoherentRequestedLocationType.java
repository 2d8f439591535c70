package com.dalrotia.ocg.standard.business.travelshopper.decode;

import com.dalrotia.ocg.objectmodel.common.location.Location;
import com.dalrotia.ocg.standard.business.travelshopper.TravelShopperException;

/**
 * Exception returned when the requested location type and the long IATA
 * sent by the user are not coherent
 * <p>
 * 
 */
public class IncoherentRequestedLocationType extends TravelShopperException {
    /**
     * Constructor. Its cause must be exactly described by the location being sent
     * <p>
     * 
     * @param location the location whose requested location type and code are not coherent
     */
    public IncoherentRequestedLocationType(Location location) {
        // The message quotes the requested code and type code, e.g. "Requested <code> location and
        // requested C location type are not coherent!". The location and its type must not be
        // null.
        super("Requested " + location.getLocation().getCode()
                + " location and requested " + location.getLocationType().getCode()
                + " location type are not coherent!");
    }
}
