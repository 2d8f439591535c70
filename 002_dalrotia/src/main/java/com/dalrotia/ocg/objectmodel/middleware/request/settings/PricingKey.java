/*
 * Marker interface: an Entity subtype that declares no members of its own.
 */
package com.dalrotia.ocg.objectmodel.middleware.request.settings;

import com.dalrotia.ocg.objectmodel.Entity;

public interface PricingKey extends Entity {

}
