/*
 * Adds no members; it only marks its implementing types as Entity subtypes.
 */
package com.dalrotia.ocg.objectmodel.middleware;

import com.dalrotia.ocg.objectmodel.Entity;

public interface ServiceTransaction extends Entity
{
}
