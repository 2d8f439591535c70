/*
 * On completion, moves the pax fare detail parsed by the shared base handler onto the parent's
 * PaxFareProduct and clears this handler's reference.
 */
package com.dalrotia.ocg.standard.access.powered.fare.faredriven.output;

import com.dalrotia.ocg.standard.access.powered.fare.common.output.AbstractPaxFareDetailHandler;

public class PaxFareDetailHandler extends AbstractPaxFareDetailHandler {

	public void complete() {
		((PaxFareProduct)m_father.responseElement()).paxFareDetail = m_currentPFD;
		m_currentPFD = null;
	}
}
