package com.dalrotia.ocg.objectmodel.travelshopper;

import com.dalrotia.ocg.objectmodel.Entity;

/**
 * Marker type for decoded elements.
 */
public interface DecodedElement extends Entity {

}
