package com.dalrotia.ocg.standard.access.powered.fare.reprice.query;

import com.dalrotia.ocg.standard.access.powered.fare.common.query.OverrideInformation;
import com.dalrotia.ocg.standard.access.standard.fare.util.DataHashMap;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**

 * This is a Reissue Pricing Options Group class for Repricing of PNR
 *
 */

public class ReissuePricingOptionsGroup extends DataHashMap {

	/** override information */
	private static final String OVERRIDE_INFORMATION_TAG = "overrideInformation";

	/**
 	 * method to buildDataMap
	 * @return map of type DataMap
	 */
	public static DataMap buildDataMap() {
		return VerbHandler.buildDataMap();
	}

	/**
	 * constructor
	 */
	public ReissuePricingOptionsGroup() {
		// Starts empty. Override information is the only key this group can hold.
		super(VerbHandler.buildDataMap());
	}

	/**
	 * static method to get ReissuePricingOptionsGroup Object
	 * @return object of ReissuePricingOptionsGroup
	 */
	public static ReissuePricingOptionsGroup newReissuePricingOptionsGroup(OverrideInformation overrideInformation) {
		// A null overrideInformation throws NullPointerException in setOverrideInformation, since
		// getDataMap is called on it.
		ReissuePricingOptionsGroup reissuePricingOptionsGroup = new ReissuePricingOptionsGroup();
		reissuePricingOptionsGroup.setOverrideInformation(overrideInformation);
		return reissuePricingOptionsGroup;
	}

	/**
	 * method to set override information
	 * @param overrideInformation
	 * 		object contains override information of type OverrideInformation
	 * @return
	 * 		void
	 */
	public void setOverrideInformation(OverrideInformation overrideInformation) {
		put(OVERRIDE_INFORMATION_TAG, overrideInformation.getDataMap());
	}

}
