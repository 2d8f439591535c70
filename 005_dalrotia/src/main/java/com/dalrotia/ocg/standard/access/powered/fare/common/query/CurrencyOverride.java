package com.dalrotia.ocg.standard.access.powered.fare.common.query;

import com.dalrotia.ocg.standard.access.standard.fare.util.DataHashMap;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Currency override service for fare builder XML format
 */
public final class CurrencyOverride extends DataHashMap {

	/** Monetary details (List) tag */
	private static final String MONETARY_DETAILS_TAG = "monetaryDetails";
	/** Tags for a monetary detail */
	private static final String TYPE_QUALIFIER_TAG = "typeQualifier";
	private static final String CURRENCY_TAG = "currency";

	/**
	 * The constructor puts this list into the map, so details added later appear under
	 * monetaryDetails without a second put.
	 */
	private DataList m_monetaryDetails = null;

	/**
	 * constructor for CurrencyOverride
	 */
	private CurrencyOverride() {
		super(VerbHandler.buildDataMap());
		m_monetaryDetails = new DataList();
		put(MONETARY_DETAILS_TAG, m_monetaryDetails);
	}

	/**
	 * instanciator
	 */
	public static CurrencyOverride newCurrencyOverride() {
		return new CurrencyOverride();
	}

	/**
	 * Adds monetary detail object to currency override
	 */
	public void addMonetaryDetail(String currency, String typeQualifier) {
		if (m_monetaryDetails != null) {
			// Each detail is a separate map. Details keep the order in which they were added.
			DataMap m_detail = VerbHandler.buildDataMap();
			m_detail.put(TYPE_QUALIFIER_TAG, typeQualifier);
			m_detail.put(CURRENCY_TAG, currency);
			m_monetaryDetails.add(m_detail);
		}
	}
}
