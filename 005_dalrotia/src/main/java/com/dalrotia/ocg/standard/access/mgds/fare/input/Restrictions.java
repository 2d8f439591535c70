package com.dalrotia.ocg.standard.access.mgds.fare.input;

import com.dalrotia.ocg.standard.access.mgds.util.RequestDataMap;

/**
 * Restrictions
 */
/*
 * <Restrictions MinimumStay =[Y,N] MaximumStay=[Y,N] Advance=[Y,N]
 * Penalty=[Y,N] />
 */
public class Restrictions extends RequestDataMap {

	/**
	 * constructor
	 */
	public Restrictions() {

		// Each option has three states: absent until its setter is called, then Y or N.
		// PricingInfo.setRestrictions copies only the options that are present, so an option never
		// set is not sent as N.
		super(TagsPassApi.RESTRICTIONS);
	}

	/**
	 * true : looking for a fare with a minimum stay requirement false : looking
	 * for a fare with no minimum stay requirement
	 * 
	 * @param minimumStayOption
	 *            the minimumStayOption to set
	 */
	public void setMinimumStayOption(boolean minimumStayOption) {

		// Both branches write the attribute, so calling any setter once makes that option present.
		if (minimumStayOption) {
			putAttribute(TagsPassApi.RESTRICTIONS, TagsPassApi.MINIMUM_STAY, TagsPassApi.Y);
		} else {
			putAttribute(TagsPassApi.RESTRICTIONS, TagsPassApi.MINIMUM_STAY, TagsPassApi.N);
		}
	}

	/**
	 * true : looking for a fare with a maximum stay requirement false : looking
	 * for a fare with no maximum stay requirement
	 * 
	 * @param maximumStayOption
	 *            the maximumStayOption to set
	 */
	public void setMaximumStayOption(boolean maximumStayOption) {

		if (maximumStayOption) {
			putAttribute(TagsPassApi.RESTRICTIONS, TagsPassApi.MAXIMUM_STAY, TagsPassApi.Y);
		} else {
			putAttribute(TagsPassApi.RESTRICTIONS, TagsPassApi.MAXIMUM_STAY, TagsPassApi.N);
		}
	}

	/**
	 * true : looking for a fare with an advance purchase requirement false :
	 * looking for a fare with no advance purchase requirement
	 * 
	 * @param advanceOption
	 *            the advanceOption to set
	 */
	public void setAdvanceOption(boolean advanceOption) {

		if (advanceOption) {
			putAttribute(TagsPassApi.RESTRICTIONS, TagsPassApi.ADVANCE, TagsPassApi.Y);
		} else {
			putAttribute(TagsPassApi.RESTRICTIONS, TagsPassApi.ADVANCE, TagsPassApi.N);
		}
	}

	/**
	 * true : looking for a fare with penalty for early termination false :
	 * looking for a fare with no penalty for early termination
	 * 
	 * @param penaltyOption
	 *            the penaltyOption to set
	 */
	public void setPenaltyOption(boolean penaltyOption) {

		if (penaltyOption) {
			putAttribute(TagsPassApi.RESTRICTIONS, TagsPassApi.PENALTY, TagsPassApi.Y);
		} else {
			putAttribute(TagsPassApi.RESTRICTIONS, TagsPassApi.PENALTY, TagsPassApi.N);
		}
	}

}
