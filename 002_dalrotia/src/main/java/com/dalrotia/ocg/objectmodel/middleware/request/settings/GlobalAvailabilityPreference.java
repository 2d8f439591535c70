package com.dalrotia.ocg.objectmodel.middleware.request.settings;

import com.dalrotia.ocg.objectmodel.Entity;

/**
 * 
 * This is an empty interface used merely for type-safe 
 * distinction between entity types.
 */
public interface GlobalAvailabilityPreference extends Entity
{

}
