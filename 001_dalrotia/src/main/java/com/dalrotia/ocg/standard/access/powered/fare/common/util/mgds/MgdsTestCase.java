/*
 * Passes the backend identifier and office ID straight to AbstractBackendTestCase; it adds no
 * behavior of its own.
 */
package com.dalrotia.ocg.standard.access.powered.fare.common.util.mgds;

import com.dalrotia.ocg.standard.access.powered.fare.common.util.AbstractBackendTestCase;

public class MgdsTestCase extends  AbstractBackendTestCase {

	public MgdsTestCase(String backendIdentifier, String officeID) {
		super(backendIdentifier, officeID);
	}

}
