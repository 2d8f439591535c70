package com.dalrotia.ocg.objectmodel.common.journey.availability;

import com.dalrotia.ocg.objectmodel.Entity;

/**
 * Availability context for element
 * 
 */
public interface ElementAvailabilityContext extends Entity {
}
