package com.dalrotia.ocg.standard.access.powered.fare.reprice.query;

import com.dalrotia.ocg.standard.access.standard.fare.util.DataHashMap;
import com.dalrotia.ocg.standard.access.util.FloatInputUtils;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**

 * This is a Instant Re-pricing Option class for Repricing of PNR
 *
 */

public class InstantRePricingOption extends DataHashMap {

	/** monetary details tag */
	private static final String MONETARY_DETAILS_TAG = "monetaryDetails";

	/** type qualifier tag */
	private static final String TYPE_QUALIFIER_TAG = "typeQualifier";

	/** amount tag */
	private static final String AMOUNT_TAG = "amount";

	/** currency tag */
	private static final String CURRENCY_TAG = "currency";

	/** monetary details */
	private DataMap m_monetaryDetails = null;

	/**
	 * method to buildDataMap
	 * @return
	 * 		map of type DataMap
	 */
	public static DataMap buildDataMap() {
		return VerbHandler.buildDataMap();
	}

	/**
	 * constructor
	 * @param typeQualifier
	 * 		string contains type qualifier
	 * @param amount
	 * 		amount
	 */
	public InstantRePricingOption(String typeQualifier, Float amount) {
		// Builds { monetaryDetails: { typeQualifier, amount } }. The stored amount is the value
		// returned by FloatInputUtils.getAmount, not the raw Float.
		super(VerbHandler.buildDataMap());
		m_monetaryDetails = buildDataMap();
		m_monetaryDetails.put(TYPE_QUALIFIER_TAG, typeQualifier);
		m_monetaryDetails.put(AMOUNT_TAG,FloatInputUtils.getAmount(amount));
		put(MONETARY_DETAILS_TAG, m_monetaryDetails);
	}


	/**
	 * constructor for instant repricing option
	 * @param typeQualifier
	 * @param amount
	 * @param currencyCode
	 */
	public InstantRePricingOption(String typeQualifier, Float amount, String currencyCode) {
		// Same layout as the two-argument constructor plus a currency entry. Only the currency key
		// differs between the two forms.
		super(VerbHandler.buildDataMap());
		m_monetaryDetails = buildDataMap();
		m_monetaryDetails.put(TYPE_QUALIFIER_TAG, typeQualifier);
		m_monetaryDetails.put(AMOUNT_TAG,FloatInputUtils.getAmount(amount));
		m_monetaryDetails.put(CURRENCY_TAG, currencyCode);
		put(MONETARY_DETAILS_TAG, m_monetaryDetails);
	}

	/**
	 * static method to get InstantRePricingOption Object
	 * @param typeQualifier
	 * 		string contains type qualifier
	 * @param amount
	 * 		amount
	 * @return
	 * 		object of InstantRePricingOption
	 */
	public static InstantRePricingOption newInstantRePricingOption(String typeQualifier, Float amount) {
		// No argument checks. A null qualifier or amount is handed to the constructor unchanged.
		return new InstantRePricingOption(typeQualifier, amount);
	}


	/**
	 * static method to get InstantRePricingOption Object with currency
 	 * @param typeQualifier
	 * @param amount
	 * @param currencyCode
	 * @return object of InstantRePricingOption
	 */
	public static InstantRePricingOption newInstantRePricingOption(String typeQualifier, Float amount,
																   String currencyCode) {
		// Same as the two-argument factory, with the currency code added to monetaryDetails.
		return new InstantRePricingOption(typeQualifier, amount, currencyCode);
	}
}
