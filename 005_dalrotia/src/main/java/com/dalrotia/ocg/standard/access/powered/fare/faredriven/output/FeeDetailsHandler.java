/*
 * The common fee component handler, bound to the feeDetails element tag.
 */
package com.dalrotia.ocg.standard.access.powered.fare.faredriven.output;

import com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.FeeComponentHandler;

public class FeeDetailsHandler extends FeeComponentHandler {

	public FeeDetailsHandler() {
		m_elementTag = "feeDetails";
	}
}
