/*
 * A marker subtype of Entity that adds no members.
 */
package com.dalrotia.ocg.objectmodel.middleware;

import com.dalrotia.ocg.objectmodel.Entity;

public interface FareDetailType
extends Entity
{
    
}
