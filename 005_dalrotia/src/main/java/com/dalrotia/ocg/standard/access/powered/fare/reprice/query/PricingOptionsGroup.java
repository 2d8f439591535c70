package com.dalrotia.ocg.standard.access.powered.fare.reprice.query;

import com.dalrotia.ocg.standard.access.powered.fare.common.query.CityOverride;
import com.dalrotia.ocg.standard.access.powered.fare.common.query.CurrencyOverride;
import com.dalrotia.ocg.standard.access.powered.fare.common.query.DiscountInformation;
import com.dalrotia.ocg.standard.access.powered.fare.common.query.OverrideInformation;
import com.dalrotia.ocg.standard.access.standard.fare.util.DataHashMap;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**

 * This is a Pricing Options Group class for Repricing of PNR
 *
 */

public class PricingOptionsGroup extends DataHashMap {

	/** override information */
	private static final String OVERRIDE_INFORMATION_TAG = "overrideInformation";

	/** city override */
	private static final String CITY_OVERRIDE_TAG = "cityOverride";

	/** discount information */
	private static final String DISCOUNT_INFORMATION_TAG = "discountInformation";

	/** override currency */
	private static final String CURRENCY_OVERRIDE_TAG = "overrideCurrency";

	/** discount information details */
	private DataList m_discountInformation = null;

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
	public PricingOptionsGroup() {
		// Starts empty. Each group appears only after its setter or add method runs.
		super(VerbHandler.buildDataMap());
	}

	/**
	 * static method to get PricingOptionsGroup Object
	 * @return object of PricingOptionsGroup
	 */
	public static PricingOptionsGroup newPricingOptionsGroup(OverrideInformation overrideInformation) {
		// Override information is the only part the factory sets. A null argument throws
		// NullPointerException in setOverrideInformation.
		PricingOptionsGroup pricingOptionsGroup = new PricingOptionsGroup();
		pricingOptionsGroup.setOverrideInformation(overrideInformation);
		return pricingOptionsGroup;
	}

	/**
	 * method to set override information
	 * @param overrideInformation
	 * 		object contains override information of type OverrideInformation
	 * @return
	 * 		void
	 */
	public void setOverrideInformation(OverrideInformation overrideInformation) {
		// The set methods call getDataMap on their argument, so a null argument throws
		// NullPointerException. Each stores one map under its own key.
		put(OVERRIDE_INFORMATION_TAG, overrideInformation.getDataMap());
	}

	/**
	 * method to set city override
	 * @param cityOverride
	 * 		object contains cityOverride
	 * @return
	 * 		void
	 */
	public void setCityOverride(CityOverride cityOverride) {
		put(CITY_OVERRIDE_TAG, cityOverride.getDataMap());
	}

	/**
	 * method to set Override currency
	 * @param currencyOverride
	 * 		object of CurrencyOverride
	 * @return
	 * 		void.
	 */
	public void setOverrideCurrency(CurrencyOverride currencyOverride) {
		put(CURRENCY_OVERRIDE_TAG, currencyOverride.getDataMap());
	}

	/**
	 * method to add discount information
	 * @param discountInformation
	 * 		object contains discount information of type DiscountInformation
	 * @return
	 * 		void
	 */
	public void addDiscountInformation(DiscountInformation discountInformation) {
		// The list is created and attached on first use only, so a group without discounts sends
		// no discountInformation key. After two calls it holds two maps, in call order.
		if (m_discountInformation == null) {
			m_discountInformation = new DataList();
			put(DISCOUNT_INFORMATION_TAG, m_discountInformation);
		}
		m_discountInformation.add(discountInformation.getDataMap());
	}
}
