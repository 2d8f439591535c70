/*
 * Reads fareFamiliesRef references and, on completion, keeps only the first one on the parent
 * GroupOfFares, leaving it untouched when none were collected.
 */
package com.dalrotia.ocg.standard.access.powered.fare.faredriven.output;

import com.dalrotia.ocg.standard.access.powered.fare.common.output.Ref;
import com.dalrotia.ocg.standard.access.powered.fare.common.output.RefHandler;

class FareFamiliesRefHandler extends RefHandler {

	FareFamiliesRefHandler() {
		super("fareFamiliesRef");
	}

	@Override
	public void complete() {
		if (m_list != null && m_list.size() > 0) {
			((GroupOfFares) m_father.responseElement()).fareFamiliesRef = (Ref) m_list
					.get(0);
		}
	}

}
