/*
 * Marker type that adds no members beyond those of Entity.
 */
package com.dalrotia.ocg.objectmodel.common.journey;

import com.dalrotia.ocg.objectmodel.Entity;

public interface RequestedClassOfService extends Entity {
}
