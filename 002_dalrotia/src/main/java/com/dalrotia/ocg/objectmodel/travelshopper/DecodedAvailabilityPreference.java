package com.dalrotia.ocg.objectmodel.travelshopper;

import com.dalrotia.ocg.objectmodel.Entity;

/**
 * Marker type for decoded availability preferences.
 */
public interface DecodedAvailabilityPreference extends Entity {

}
