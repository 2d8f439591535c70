package com.dalrotia.ocg.standard.access.powered.fare.reprice.query;

import com.dalrotia.ocg.standard.access.standard.fare.util.DataHashMap;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**

 * This is a TicketInfo class for Repricing of PNR
 *
 */

public class TicketInfo extends DataHashMap {

	/** paper ticket details first coupon */
	private static final String PAPER_TICKET_DETAILS_FIRST_COUPON_TAG = "paperticketDetailsFirstCoupon";

	/** document details */
	private static final String DOCUMENT_DETAILS_TAG = "documentDetails";

	/** number */
	private static final String NUMBER_TAG = "number";

	/** type */
	private static final String TYPE_TAG = "type";

	/** passenger selection */
	private static final String PASSENGER_SELECTION_TAG = "passengerSelection";

	/** reference details */
	private static final String REFERENCE_DETAILS_TAG = "referenceDetails";

	/** value */
	private static final String VALUE_TAG = "value";

	/** override pax information */
	private static final String OVERRIDE_PAX_INFORMATION_TAG = "overridePaxInformation";

	/** attribute details */
	private static final String ATTRIBUTE_DETAILS_TAG = "attributeDetails";

	/** attribute type */
	private static final String ATTRIBUTE_TYPE_TAG = "attributeType";

	/** paper ticket details first coupon */
	private DataMap m_paperTicketDetailsFirstCoupon = null;

	/** passenger selection */
	private DataMap m_passengerSelection = null;

	/** passenger information */
	private DataMap m_overridePaxInformation = null;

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
	 */
	public TicketInfo() {
		// The first-coupon map is attached here but stays empty until setDocumentDetails fills it.
		// A bare constructor therefore leaves it empty.
		super(VerbHandler.buildDataMap());
		m_paperTicketDetailsFirstCoupon = buildDataMap();
		put(PAPER_TICKET_DETAILS_FIRST_COUPON_TAG, m_paperTicketDetailsFirstCoupon);
	}

	/**
	 * static method to get TicketInfo Object
	 * @param number
	 * 		string contains number
	 * @param type
	 * 		string contains type
	 * @return
	 * 		object of TicketInfo
	 */
	public static TicketInfo newTicketInfo(String number, String type) {
		// newTicketInfo("N", "T") yields { paperticketDetailsFirstCoupon: { documentDetails: {
		// number: "N", type: "T" } } }.
		TicketInfo ticketInfo = new TicketInfo();
		ticketInfo.setDocumentDetails(number, type);
		return ticketInfo;
	}

	/**
	 * method to add traveller tatoo
	 * @param travellerTatoo
	 * 		string containing traveller tatoo
	 * @param travellerType
	 * 		string containing traveller type
	 * @return
	 * 		void
	 */
	public void addTravellerTatoo(String travellerTatoo, String travellerType) {
		// Each call replaces m_passengerSelection with a new map rather than adding to it. The map
		// is then put under passengerSelection again.
		m_passengerSelection = buildDataMap();
		DataMap referenceDetails = buildDataMap();
		referenceDetails.put(TYPE_TAG, travellerType);
		referenceDetails.put(VALUE_TAG, travellerTatoo);
		m_passengerSelection.put(REFERENCE_DETAILS_TAG, referenceDetails);
		put(PASSENGER_SELECTION_TAG, m_passengerSelection);
	}

	/**
	 * method to set document details
	 * @param number
	 * 		string contains number
	 * @param type
	 * 		string contains type
	 */
	private void setDocumentDetails(String number, String type) {
		// Writes into the map attached by the constructor, so it can only run after construction.
		// newTicketInfo calls it exactly once.
		DataMap m_documentDetails = buildDataMap();
		m_documentDetails.put(NUMBER_TAG, number);
		m_documentDetails.put(TYPE_TAG, type);
		m_paperTicketDetailsFirstCoupon.put(DOCUMENT_DETAILS_TAG, m_documentDetails);
	}

	/**
	 * method to add override passenger information
	 * @param type
	 * 		string contains type
	 * @return
	 * 		void
	 */
	public void addOverridePaxInformation(String type) {
		// The override map is created on the first call and reused after that. Each call puts
		// attributeDetails into it again under the same key, then puts the map under
		// overridePaxInformation once more.
		if (m_overridePaxInformation == null) {
			m_overridePaxInformation = buildDataMap();
		}
		DataMap attributeDetails = buildDataMap();
		attributeDetails.put(ATTRIBUTE_TYPE_TAG, type);
		m_overridePaxInformation.put(ATTRIBUTE_DETAILS_TAG, attributeDetails);
		put(OVERRIDE_PAX_INFORMATION_TAG, m_overridePaxInformation);
	}
}
