/*
 * Serializable view of a TST reference with passenger and segment references addressed by index,
 * each list sized by its own count method.
 */
package com.dalrotia.ocg.standard.access.interfaces.ticketchanger;

import com.dalrotia.ocg.standard.access.implementation.ticketchanger.Passenger;

import java.io.Serializable;

public interface  TSTInfo extends Serializable {
	String getTSTReferenceID();
	int getNumberOfPassengerReferences();
	int getNumberOfSegmentReferences();
	Passenger getPassengerReference(int index);
	String getSegmentReference(int index);

}
