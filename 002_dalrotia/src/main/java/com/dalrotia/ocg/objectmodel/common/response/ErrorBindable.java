/*
 * Marker type extending Entity that declares no members of its own.
 */
package com.dalrotia.ocg.objectmodel.common.response;

public interface ErrorBindable
    extends com.dalrotia.ocg.objectmodel.Entity
{
}
