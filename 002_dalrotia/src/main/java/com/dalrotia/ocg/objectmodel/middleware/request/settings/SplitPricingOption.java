/*
 * Marker type extending Entity for split-pricing options; declares no members.
 */
package com.dalrotia.ocg.objectmodel.middleware.request.settings;

import com.dalrotia.ocg.objectmodel.Entity;

public interface SplitPricingOption
                extends Entity
{
}
