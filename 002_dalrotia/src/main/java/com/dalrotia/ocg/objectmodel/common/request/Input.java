/*
 * Marker type for request-side entities that adds nothing to Entity.
 */
package com.dalrotia.ocg.objectmodel.common.request;

public interface Input
    extends com.dalrotia.ocg.objectmodel.Entity
{
}
