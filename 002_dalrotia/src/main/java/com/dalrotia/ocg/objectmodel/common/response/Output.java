/*
 * Marker type for response-side results that adds nothing to ErrorBindable.
 */
package com.dalrotia.ocg.objectmodel.common.response;

public interface Output
    extends com.dalrotia.ocg.objectmodel.common.response.ErrorBindable
{
}
