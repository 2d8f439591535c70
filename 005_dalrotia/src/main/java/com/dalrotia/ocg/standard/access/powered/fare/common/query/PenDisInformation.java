package com.dalrotia.ocg.standard.access.powered.fare.common.query;

import com.dalrotia.ocg.standard.access.standard.fare.util.DataHashMap;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Container for PenDisInformation.
 */
public class PenDisInformation extends DataHashMap {

	/** Tag for infoQualifier element in the tree. */
	private static final String INFO_QUALIIFER_TAG = "infoQualifier";

	/** Tag for penDisData element in the tree. */
	private static final String PEN_DIS_DATA_TAG = "penDisData";

	/** Tag for penaltyType element in the tree. */
	private static final String PENALTY_TYPE_TAG = "penaltyType";

	/** Tag for penaltyQualifier element in the tree. */
	private static final String PENALTY_QUALIFIER_TAG = "penaltyQualifier";

	/** Tag for penaltyAmount element in the tree. */
	private static final String PENALTY_AMOUNT_TAG = "penaltyAmount";

	/** Tag for discountCode element in the tree. */
	private static final String DISCOUNT_CODE_TAG = "discountCode";

	/** Tag for penaltyCurrency element in the tree. */
	private static final String PENALTY_CURRENCY_TAG = "penaltyCurrency";

	/**
	 * Created lazily on the first addRefDetails. An instance with no penalties therefore has no
	 * penDisData key at all.
	 */
	private DataList m_penDisData = null;

	/**
	 * Builds a new DataMap.
	 * @return A new DataMap
	 */
	public static DataMap buildDataMap() {
		return VerbHandler.buildDataMap();
	}
	/**
	 * Constructor for new PenDisInformation.
	 */
	public PenDisInformation() {
		super(VerbHandler.buildDataMap());
	}

	/**
	 * Create new PenDisInformation.
	 * @return PenDisInformation A new PenDisInformation.
	 */
	static public PenDisInformation newPenDisInformation() {
		return new PenDisInformation();
	}

	/**
	 * Set InfoQualifier in PenDisInformation (related element in the tree is
	 * <code>infoQualifier</code>).
	 * 
	 * @param infoQualifier InfoQualifier
	 */
	public void setInfoQualifier(String infoQualifier) {
		// A later call replaces any earlier infoQualifier.
		put(INFO_QUALIIFER_TAG, infoQualifier);
	}

	/**
	 * Add PenDisData data structure (related element in the tree is
	 * <code>penDisData</code>).
	 * 
	 * @param penaltyType			PenaltyType
	 * @param penaltyQualifier		PenaltyQualifier
	 * @param penaltyAmount         PenaltyAmount, -1 to leave it out
	 * @param discountCode			DiscountCode
	 * @param penaltyCurrency		PenaltyCurrency
	 */
	public void addRefDetails(String penaltyType, String penaltyQualifier, double penaltyAmount, String discountCode,
			String penaltyCurrency) {

		//Check whether the add data structure is called for the first time or not
		if (m_penDisData == null) {
			m_penDisData = new DataList();
			put(PEN_DIS_DATA_TAG, m_penDisData);
		}

		DataMap m_data = buildDataMap();

		// Null strings are left out of the entry rather than stored as null.
		if (penaltyType != null) {
			m_data.put(PENALTY_TYPE_TAG, penaltyType);
		}

		if (penaltyQualifier != null) {
			m_data.put(PENALTY_QUALIFIER_TAG, penaltyQualifier);
		}

		// -1 is the only value meaning "no amount". Any other value, including 0, is stored as a
		// Float.
		if (penaltyAmount != -1) {
			m_data.put(PENALTY_AMOUNT_TAG, new Float(penaltyAmount));
		}

		if (discountCode != null) {
			m_data.put(DISCOUNT_CODE_TAG, discountCode);
		}

		if (penaltyCurrency != null) {
			m_data.put(PENALTY_CURRENCY_TAG, penaltyCurrency);
		}

		// Entries keep the order of the addRefDetails calls.
		m_penDisData.add(m_data);
	}
}
