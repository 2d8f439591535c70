/*
 * Extends Entity without adding any members, so it serves only as a type marker.
 */
package com.dalrotia.ocg.objectmodel.air;

import com.dalrotia.ocg.objectmodel.Entity;

public interface Division extends Entity {

}
