package com.dalrotia.ocg.standard.access.standard.fare;

import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.Message;
import com.dalrotia.ocg.standard.access.interfaces.fare.BookSelectedFareResponse;
import com.dalrotia.ocg.standard.access.standard.StandardResponse;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Response to a Ticket_ImagePlus_Reply. Each getter reads its value from the data map on first use
 * and caches it in a field.
 */
class BookSelectedFareResponseImpl extends StandardResponse implements
		BookSelectedFareResponse {

	public BookSelectedFareResponseImpl(DataMap dataMap)
			throws FunctionalException {
		super("Ticket_ImagePlus_Reply", dataMap);
		// An error reply is detected here, so an error never reaches the getters. Only a
		// CAPI_Messages block whose LineType is "E" (any case) throws, as a type 2 message. Other
		// line types are ignored.
		if(getDataMap().isThere("CAPI_Messages")){
			DataMap capi_messages = getDataMap().getDataMap("CAPI_Messages");
			if(capi_messages.getString("LineType").equalsIgnoreCase("E")){
				String code = capi_messages.getString("Code");
				String text = capi_messages.getString("Text");
				throw new FunctionalException(new Message(2,decodeResponse(2, code, text),text));
			}
		}
	}

	/**
	 * @see com.dalrotia.ocg.standard.access.standard.StandardResponse#decodeResponse(int,
	 *      String, String)
	 */
	protected int decodeResponse(int iType, String strCode, String strText) {
		try {
			// The code check runs before the text check, so a "ZZZ" code gives -1 even when the
			// text starts with "NO VALID FARE".
			if (strCode == null || strCode.equalsIgnoreCase("ZZZ"))
				return -1;
			// This text gives 12780 whatever the code is.
			if (strText != null && strText.startsWith("NO VALID FARE"))
				return 12780;
			// Surrounding spaces are trimmed, so " 123 " gives 123. A non-numeric code is logged
			// and gives -1.
			return Integer.parseInt(strCode.trim());
		} catch (NumberFormatException nfe) {
			Log.error(this, nfe.getMessage(), nfe);
			return -1;
		}
	}

	private double m_BaseFareAmount = 0;

	private String m_Currency = null;

	private Date m_LastTicketDate = null;

	private int m_NumberOfTaxInfo = 0;

	private double m_TotalFareAmount = 0;

	private String m_BaseFareCurrency = null;

	private String m_FareCalculation = null;

	private int m_NumberOfSegment = 0;

	private String m_TotalFareCurrency = null;

	private String m_SoldTicketedIndicator = null;

	/**
	 * This method return the amount of base fare of one ticket
	 * 
	 * @return double Return the amount of base fare of one ticket
	 */
	public double getBaseFareAmount() {
		// A cached value is kept only when it is positive. A zero or negative amount is read from
		// the map again on every call.
		if (m_BaseFareAmount <= 0)
			m_BaseFareAmount = getDataMap().getDataMap("CAPI_Ticket_ImagePlus").getFloat("BaseFareAmount").doubleValue();

		return m_BaseFareAmount;
	}

	/**
	 * Returns the currency (XER, CKP, EUR, FFR, ...)
	 * 
	 * @return String Return the currency value
	 */
	public String getCurrency() {
		// This reads the same BaseFareCurrency field as getBaseFareCurrency, but the two getters
		// cache it separately.
		if (m_Currency == null)
			m_Currency = getDataMap().getDataMap("CAPI_Ticket_ImagePlus").getString("BaseFareCurrency");

		return m_Currency;
	}

	/**
	 * Returns the last date and time for the specified window time.
	 * 
	 * @return Date Return the last date and time for the specified window time.
	 */
	public Date getLastTicketDate() {
		// A SimpleDateFormat is not thread-safe, so a new one is made on each call instead of
		// being shared. The pattern is a two-digit day, an English month abbreviation
		// and a four-digit year.
		SimpleDateFormat dateIn = new SimpleDateFormat("ddMMMyyyy", Locale.ENGLISH);

		if (m_LastTicketDate == null) {
			try {
				DataMap dataMap = getDataMap().getDataMap("CAPI_LastTicketDatePlus");
				// A missing CAPI_LastTicketDatePlus block leaves the date null. A parse failure is
				// logged and also leaves it null. In both cases the lookup is retried on the next
				// call.
				if(dataMap != null){
					m_LastTicketDate = dateIn.parse(dataMap.getString("LastTicketDate"));
				}
			} catch (ParseException e) {
				Log.error(this, e.getMessage());
			}
		}

		return m_LastTicketDate;
	}

	/**
	 * Returns the number of tax information is provided by the crypric format
	 * result
	 * 
	 * @return int Return the number of tax information is provided by the
	 *         crypric format result
	 */
	public int getNumberOfTaxInfo() {
		// A count of zero is not cached, so an empty tax list is counted again on every call.
		if (m_NumberOfTaxInfo <= 0)
			m_NumberOfTaxInfo = getDataMap().getAsDataList(
					"CAPI_TI_TaxesPlus").getElementCount();
		return m_NumberOfTaxInfo;
	}

	/**
	 * Returns the tax amount of the specified tax information index.
	 * 
	 * @param taxInfoIndex
	 *            Tax information index
	 * @return double Return the tax amount of the specified tax information
	 *         index.
	 */
	public double getTaxAmount(int taxInfoIndex) {
		// Tax entries are not cached. Each call looks up the CAPI_TI_TaxesPlus list again.
		return getDataMap().getAsDataList("CAPI_TI_TaxesPlus").getDataMapAt(
				taxInfoIndex).getFloat("TaxAmount").doubleValue();
	}

	/**
	 * Returns the tax code of the specified tax information index.
	 * 
	 * @param taxInfoIndex
	 *            Tax information index
	 * @return String Return the tax code of the specified tax information index.
	 */
	public String getTaxCode(int taxInfoIndex) {
		return getDataMap().getAsDataList("CAPI_TI_TaxesPlus").getDataMapAt(
				taxInfoIndex).getString("TaxDesignator");
	}

	/**
	 * The method returns the total price for all passengers
	 * 
	 * @return double Return the total price for all passengers
	 */
	public double getTotalFareAmount() {
		// As with the base fare, only a positive total is cached.
		if (m_TotalFareAmount <= 0)
			m_TotalFareAmount = getDataMap().getDataMap("CAPI_Ticket_ImagePlus").getFloat("TotalAmount").doubleValue();

		return m_TotalFareAmount;
	}

	/**
	 * Returns the baggage allowance of the specified segment index
	 * 
	 * @param segmentIndex
	 *            The segment index
	 * @return String Return the baggage allowance of the specified segment
	 *         index.
	 */
	public String getBaggage(int segmentIndex) {
		return getDataMap().getAsDataList("CAPI_SegmentInfoPlus")
				.getDataMapAt(segmentIndex).getString("Baggage");
	}

	/**
	 * Returns the base fare currency.
	 * 
	 * @return String Return the base fare currency
	 */
	public String getBaseFareCurrency() {
		if (m_BaseFareCurrency == null) {
			m_BaseFareCurrency = getDataMap().getDataMap("CAPI_Ticket_ImagePlus").getString("BaseFareCurrency");
		}

		return m_BaseFareCurrency;
	}

	/**
	 * Returns the class of service of the specified segment index
	 * 
	 * @param segmentIndex
	 *            The segment index
	 * @return String Return the class of service of the specified segment index
	 */
	public String getClassOfService(int segmentIndex) {
		return getDataMap().getAsDataList("CAPI_SegmentInfoPlus")
				.getDataMapAt(segmentIndex).getString("ClassOfService");
	}

	/**
	 * Returns the fare basis code of the specified segment index
	 * 
	 * @param segmentIndex
	 *            The segment index
	 * @return String Return the fare basis code
	 */
	public String getFareBasisCode(int segmentIndex) {
		return getDataMap().getAsDataList("CAPI_SegmentInfoPlus")
				.getDataMapAt(segmentIndex).getString("FareBasisCode");
	}

	/**
	 * Returns the fare calculation
	 * 
	 * @return String Return the fare calculation
	 */
	public String getFareCalculation() {
		if (m_FareCalculation == null) {
			m_FareCalculation = getDataMap().getDataMap("CAPI_Ticket_ImagePlus").getString("FareCalculation");
		}

		return m_FareCalculation;
	}

	/**
	 * Returns the number of segment included in the priced itinerary
	 * 
	 * @return int Return the number of segment included in the priced itinerary
	 */
	public int getNumberOfSegment() {
		// A count of zero is not cached, so an empty segment list is counted again on every call.
		if (m_NumberOfSegment <= 0)
			m_NumberOfSegment = getDataMap().getAsDataList(
					"CAPI_SegmentInfoPlus").getElementCount();
		return m_NumberOfSegment;
	}

	/**
	 * Returns the total amount currency
	 * 
	 * @return String Return the total amount currency
	 */
	public String getTotalFareCurrency() {
		if (m_TotalFareCurrency == null)
			m_TotalFareCurrency = getDataMap().getDataMap(
					"CAPI_Ticket_ImagePlus").getString("TotalCurrency");

		return m_TotalFareCurrency;
	}

	/**
	 * Returns the information stating that the booking has been non-ticketed,
	 * semi-ticketed (S-TKT) or fully ticketed, and / or entitled (T value)
	 * 
	 * @return java.lang.String
	 */
	public String getSoldTicketedIndicator() {
		if (m_SoldTicketedIndicator == null)
			m_SoldTicketedIndicator = getDataMap()
					.getDataMap("CAPI_FareIntlPlus").getString("ST_Indicator");

		return m_SoldTicketedIndicator;
	}

}
