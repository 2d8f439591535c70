/*
 * Holds the parts of a fare recommendation as public fields, with count getters that treat a null
 * array as empty.
 */
package com.dalrotia.ocg.standard.access.powered.fare.common.output;

import com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.InteractiveMessage;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.ResponseElement;

public class AbstractRecommendation extends ResponseElement {

	public ItemNumber itemNumber = null;

	public InteractiveMessage[] warningMessage = null;

	public Ref fareFamilyRef = null;

	public MonetaryInformation priceInfo = null;

	public MiniRule[] miniRule = null;

	public Ref[] segmentFlightRef = null;

	/**
	 * Returns 0 when the array is null rather than throwing, so callers can loop from 0 to this
	 * count without a null check; the two getters below follow the same rule.
	 */
	public int getNumberOfWarningMessage() {
		return ((this.warningMessage == null) ? 0 : this.warningMessage.length);
	}

	public int getNumberOfMiniRule() {
		return ((this.miniRule == null) ? 0 : this.miniRule.length);
	}

	public int getNumberOfSegmentFlightRef() {
		return ((this.segmentFlightRef == null) ? 0 : this.segmentFlightRef.length);
	}

	public Ref getFareFamilyRef() {
		return fareFamilyRef;
	}

	public void setFareFamilyRef(final Ref fareFamilyRef) {
		this.fareFamilyRef = fareFamilyRef;
	}
}
