package com.dalrotia.ocg.objectmodel.common.pricing.fareconditions;

import com.dalrotia.ocg.objectmodel.Entity;

/** Marker for the kinds of stay restriction of a fare. */
public interface StayRestriction extends Entity
{
}
