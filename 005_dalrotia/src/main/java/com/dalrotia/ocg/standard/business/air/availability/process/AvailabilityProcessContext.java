/*
 * Adds no members; only marks process state as Serializable and Cloneable.
 */
package com.dalrotia.ocg.standard.business.air.availability.process;

import java.io.Serializable;

public interface AvailabilityProcessContext extends Serializable, Cloneable {

}
