package com.dalrotia.ocg.objectmodel.common.ticket;

import com.dalrotia.ocg.objectmodel.Entity;

/**
 * Abstract model for pricing information.
 */
public interface PricingInfo  extends Entity {
}
