/*
 * Reads fareFamilyRef references and stores only the first on the parent Recommendation, changing
 * nothing when the collected list is empty.
 */
package com.dalrotia.ocg.standard.access.powered.fare.faredriven.output;

import com.dalrotia.ocg.standard.access.powered.fare.common.output.Ref;
import com.dalrotia.ocg.standard.access.powered.fare.common.output.RefHandler;

public class FareFamilyRefHandler extends RefHandler {

	public FareFamilyRefHandler() {
		super("fareFamilyRef");
	}

	public void complete() {
		Recommendation reco = (Recommendation) m_father.responseElement();
		if (m_list.size() > 0) {
			reco.fareFamilyRef = (Ref) m_list.get(0);
		}
	}

}
