package com.dalrotia.ocg.standard.access.interfaces.fare;

/**
 * Marker for checks on the existence of infant passengers.
 */
public interface InfantPaxExistenceCheck {
	
}
