/*
 * Marker interface extending Entity; request elements list their targets by this type.
 */
package com.dalrotia.ocg.objectmodel.middleware.service.fare.farenotes;

import com.dalrotia.ocg.objectmodel.Entity;

public interface FareNotesTargetInterface extends Entity {
    
}
