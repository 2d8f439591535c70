/*
 * Marker interface for Entity types that SingleAvailabilityResponse lists as responses.
 */
package com.dalrotia.ocg.objectmodel.middleware.response;

import com.dalrotia.ocg.objectmodel.Entity;

public interface Reco
  extends Entity
{
}
