/*
 * An Entity subtype with no members, used only as a type.
 */
package com.dalrotia.ocg.objectmodel.middleware;

import com.dalrotia.ocg.objectmodel.Entity;

public interface BackendTransactionContextualData 
extends Entity
{
    
}
