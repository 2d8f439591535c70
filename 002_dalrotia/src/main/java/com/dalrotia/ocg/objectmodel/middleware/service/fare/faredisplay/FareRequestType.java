/*
 * Memberless Entity subtype, the element type of fare-request-type lists.
 */
package com.dalrotia.ocg.objectmodel.middleware.service.fare.faredisplay;

import com.dalrotia.ocg.objectmodel.Entity;

public interface FareRequestType extends Entity {
}
