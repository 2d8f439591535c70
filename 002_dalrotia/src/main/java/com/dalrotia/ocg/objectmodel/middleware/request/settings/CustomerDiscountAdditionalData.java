/*
 * Marker interface for entities attached to a CustomerDiscount as extra data.
 */
package com.dalrotia.ocg.objectmodel.middleware.request.settings;

import com.dalrotia.ocg.objectmodel.Entity;

public interface CustomerDiscountAdditionalData extends Entity {

}
