/*
 * Request data map rooted at the literal tag IgnoreRQ, adding nothing.
 */
package com.dalrotia.ocg.standard.access.mgds.fare.input;

import com.dalrotia.ocg.standard.access.mgds.util.RequestDataMap;

public class IgnoreRQ extends RequestDataMap {

	public IgnoreRQ() {

		super("IgnoreRQ");

	}

}
