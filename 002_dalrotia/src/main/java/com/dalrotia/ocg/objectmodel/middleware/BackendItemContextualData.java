/*
 * A marker subtype of Entity that declares no members of its own.
 */
package com.dalrotia.ocg.objectmodel.middleware;

import com.dalrotia.ocg.objectmodel.Entity;

public interface BackendItemContextualData
extends Entity
{
     
}
