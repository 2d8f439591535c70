/*
 * Adapts a booked-itinerary pricing response to the common price-itinerary interface, treating
 * each ticket as one ticket image addressed by its position in the response. Accessors resolve
 * that index through getTicket, then walk down to the price, segment, segment pricing info or tax
 * with private helpers. Each helper bounds-checks its own index and turns any missing link into
 * null, so absent data mostly comes back as null, 0 or -1. Segment accessors pass their indexes
 * through getSegmentIndex, which subclasses may override. Dates come out as upper-case US-locale
 * text in the calendar's own time zone, and status messages are read straight from the adapted
 * response.
 */
package com.dalrotia.ocg.standard.access.webservices.oneaxml.pricebookeditinerary;

import com.dalrotia.ocg.standard.access.Message;
import com.dalrotia.ocg.standard.access.interfaces.fare.CommonPriceItineraryResponse;
import com.dalrotia.ocg.standard.access.interfaces.fare.PriceBookedItineraryResponse;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.price.MilesAndCashInterface;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.price.MonetaryAmountInterface;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.price.PriceInterface;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.price.TaxInterface;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.pricing.FareCalculationInterface;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.pricing.PricingInfoInterface;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.pricing.SegmentPricingInfoInterface;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.ticket.TicketInterface;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.ticket.TicketSegmentInterface;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Exposes the tickets of a PriceBookedItineraryResponse through the CommonPriceItineraryResponse
 * accessors: one ticket image per ticket, in response order. The status (messages) is the one of
 * the adapted response. Values the tickets do not carry (special charges, waiver) are null or 0.
 */
public abstract class CommonPriceItineraryResponseAdapter implements CommonPriceItineraryResponse {

	private static final long serialVersionUID = 1L;

	/** Fare type codes of the pricing information, at the index of their numeric fare type. */
	private static final String[] FARE_TYPES = {null, null, "RP", "RN", "RV", "RC", "DF", "RA", "RCP", "RD", "RDP"};

	/** The adapted response. */
	protected PriceBookedItineraryResponse m_adaptedResponse;

	/**
	 * Keeps only a reference to the response; nothing is cached here, and every accessor reads the
	 * response again on each call.
	 */
	public CommonPriceItineraryResponseAdapter(PriceBookedItineraryResponse response) {
		m_adaptedResponse = response;
	}

	/**
	 * @return the ticket of the ticket image, or null when there is none at that index
	 */
	protected TicketInterface getTicket(int ticketImageIndex) {
		// Negative and too-large indexes both give null, and every helper built on this passes
		// that null up, so an unknown ticket image gives null or 0 from the accessors that use it.
		if (ticketImageIndex < 0 || ticketImageIndex >= m_adaptedResponse.getNumberOfTickets()) {
			return null;
		}
		return m_adaptedResponse.getTicket(ticketImageIndex);
	}

	/**
	 * @return the price per passenger of the ticket image, or null
	 */
	protected PriceInterface getPrice(int ticketImageIndex) {
		TicketInterface ticket = getTicket(ticketImageIndex);
		return ticket != null ? ticket.getPricePerPassenger() : null;
	}

	/**
	 * @return the text of the first message of the given type of the ticket, or null
	 */
	protected String getMessage(TicketInterface ticket, int messageType) {
		// Scans the messages in order and stops at the first with a matching type, so later
		// messages of the same type are never returned.
		for (int i = 0; i < ticket.getNumberOfMessages(); i++) {
			if (ticket.getMessageType(i) == messageType) {
				return ticket.getMessage(i);
			}
		}
		return null;
	}

	private TicketSegmentInterface getSegment(int ticketImageIndex, int segmentIndex) {
		TicketInterface ticket = getTicket(ticketImageIndex);
		// A missing ticket and a segment index outside 0 to count-1 both give null, so callers
		// cannot tell the two apart.
		if (ticket == null || segmentIndex < 0 || segmentIndex >= ticket.getNumberOfSegments()) {
			return null;
		}
		return ticket.getSegment(segmentIndex);
	}

	/**
	 * @return the index among the segments of a ticket of the flight segment of the recommended
	 *         segment: the flight segment index, as one recommended segment holds them all
	 */
	protected int getSegmentIndex(int recommendedSegmentIndex, int flightSegmentIndex) {
		// Every segment accessor below passes its indexes through here, so an override in a
		// subclass changes all of them together; here recommended segment 0, flight segment 3
		// gives segment 3.
		return flightSegmentIndex;
	}

	/**
	 * @return the pricing information of the segment of the ticket image, or null
	 */
	protected SegmentPricingInfoInterface getTicketSegmentPricingInfo(int ticketImageIndex, int segmentIndex) {
		TicketSegmentInterface segment = getSegment(ticketImageIndex, segmentIndex);
		return segment != null ? segment.getPricingInfo() : null;
	}

	private TaxInterface getTax(int ticketImageIndex, int taxDetailIndex) {
		PriceInterface price = getPrice(ticketImageIndex);
		// Same bounds rule as for segments: no price, or a tax index outside 0 to count-1, gives
		// null.
		if (price == null || taxDetailIndex < 0 || taxDetailIndex >= price.getNumberOfTaxes()) {
			return null;
		}
		return price.getTax(taxDetailIndex);
	}

	/**
	 * The base fare, or the base fare in local currency when the price has no plain base fare.
	 */
	private MonetaryAmountInterface getBaseFare(int ticketImageIndex) {
		PriceInterface price = getPrice(ticketImageIndex);
		if (price == null) {
			return null;
		}
		// The local-currency fare is used only when the plain base fare is null.
		// getPassengerBaseFareAmount and getPassengerBaseFareCurrency both go through this helper,
		// so the amount and the currency always come from the same monetary amount.
		return price.getBaseFare() != null ? price.getBaseFare() : price.getBaseFareInLocalCurrency();
	}

	private MilesAndCashInterface getMilesAndCash(int ticketImageIndex) {
		PriceInterface price = getPrice(ticketImageIndex);
		return price != null ? price.getMilesAndCashAmounts() : null;
	}

	private static BigDecimal getAmount(MonetaryAmountInterface amount) {
		return amount != null ? amount.getAmount() : null;
	}

	private static String format(Calendar date, String pattern) {
		if (date == null) {
			return null;
		}
		// A new formatter per call keeps no state between calls. Locale.US fixes English month
		// abbreviations whatever the default locale is.
		SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
		// Formatting in the calendar's own zone keeps the day the calendar holds; in the JVM
		// default zone a time near midnight could print as the previous or next day.
		format.setTimeZone(date.getTimeZone());
		// Upper-casing capitalises the month, e.g. 25 January 2014 with ddMMMyy gives 25Jan14 and
		// then 25JAN14.
		return format.format(date.getTime()).toUpperCase(Locale.US);
	}

	/**
	 * @return the number of passengers of all the tickets
	 */
	public int getNumberOfPassengers() {
		int n = 0;
		// Sums the passengers of every ticket; with no tickets the result is 0.
		for (int i = 0; i < m_adaptedResponse.getNumberOfTickets(); i++) {
			n += m_adaptedResponse.getTicket(i).getNumberOfPassengers();
		}
		return n;
	}

	/**
	 * @return the number of ticket images, one per ticket
	 */
	public int getNumberOfTicketImages() {
		return m_adaptedResponse.getNumberOfTickets();
	}

	/**
	 * @return the currency of the total fare of the first ticket, or null
	 */
	public String getCurrencyCode() {
		// Only the first ticket's total including taxes is looked at; no tickets or no total gives
		// null.
		PriceInterface price = getPrice(0);
		if (price != null && price.getTotalFareIncludingTaxesWithoutFees() != null) {
			return price.getTotalFareIncludingTaxesWithoutFees().getCurrencyCode();
		}
		return null;
	}

	/**
	 * Pieces give "nPC", a weight in kilograms "nK" and in pounds "nL".
	 */
	@Override
	public String getBaggageAllowance(int ticketImageIndex, int recommendedSegmentIndex, int segmentIndex) {
		TicketSegmentInterface segment = getSegment(ticketImageIndex, getSegmentIndex(recommendedSegmentIndex, segmentIndex));
		if (segment == null) {
			return null;
		}
		// Pieces take precedence over weight when both are set: 2 pieces and 23 kg gives 2PC.
		if (segment.getBaggageAllowanceNumberOfPieces() != null) {
			return segment.getBaggageAllowanceNumberOfPieces().intValue() + "PC";
		}
		if (segment.getBaggageAllowanceWeight() != null) {
			// Unit 0 writes kilograms and unit 1 pounds, e.g. weight 23 in unit 1 gives 23L; any
			// other unit falls through to null.
			switch (segment.getBaggageAllowanceWeightUnit()) {
				case 0:
					return segment.getBaggageAllowanceWeight().intValue() + "K";
				case 1:
					return segment.getBaggageAllowanceWeight().intValue() + "L";
			}
		}
		return null;
	}

	@Override
	public String getFareCalculationRawResponse(int ticketImageIndex) {
		TicketInterface ticket = getTicket(ticketImageIndex);
		// A missing ticket or a ticket without a fare calculation gives null.
		FareCalculationInterface fareCalculation = ticket != null ? ticket.getFareCalculation() : null;
		return fareCalculation != null ? fareCalculation.getRawFareCalculation() : null;
	}

	@Override
	public BigDecimal getFareCalculationSpecialChargeAmount(int ticketImageIndex, int surchargeIndex) {
		return null;
	}

	@Override
	public String getFareCalculationSpecialChargeCode(int ticketImageIndex, int surchargeIndex) {
		return null;
	}

	@Override
	public String getFareCalculationSpecialChargeLocation(int ticketImageIndex, int surchargeIndex) {
		return null;
	}

	@Override
	public int getNumberOfFareCalculationSpecialCharges(int ticketImageIndex) {
		return 0;
	}

	/**
	 * @return the last ticketing date as "ddMMMyy", for example "25JAN14", or null
	 */
	@Override
	public String getLastTicketDate(int ticketImageIndex) {
		TicketInterface ticket = getTicket(ticketImageIndex);
		// format returns null for a missing date, so a ticket without a last ticketing date also
		// gives null.
		return ticket != null ? format(ticket.getLastTicketingDate(), "ddMMMyy") : null;
	}

	/**
	 * @return null: the tickets carry no last ticketing time
	 */
	public String getLastTicketTime(int ticketImageIndex) {
		return null;
	}

	@Override
	public int getNumberOfTaxDetails(int ticketImageIndex) {
		PriceInterface price = getPrice(ticketImageIndex);
		// No price gives 0 tax details, which matches getTax returning null for every index.
		return price != null ? price.getNumberOfTaxes() : 0;
	}

	/**
	 * @return the not-valid-after date as "ddMMM", or null
	 */
	@Override
	public String getNvaDate(int ticketImageIndex, int recommendedSegmentIndex, int flightSegmentIndex) {
		SegmentPricingInfoInterface info = getTicketSegmentPricingInfo(ticketImageIndex,
				getSegmentIndex(recommendedSegmentIndex, flightSegmentIndex));
		// ddMMM carries no year: 3 March gives 03MAR.
		return info != null ? format(info.getNonValidAfterDate(), "ddMMM") : null;
	}

	/**
	 * @return the not-valid-before date as "ddMMM", or null
	 */
	@Override
	public String getNvbDate(int ticketImageIndex, int recommendedSegmentIndex, int flightSegmentIndex) {
		SegmentPricingInfoInterface info = getTicketSegmentPricingInfo(ticketImageIndex,
				getSegmentIndex(recommendedSegmentIndex, flightSegmentIndex));
		return info != null ? format(info.getNonValidBeforeDate(), "ddMMM") : null;
	}

	@Override
	public BigDecimal getPassengerBaseFareAmount(int ticketImageIndex) {
		return getAmount(getBaseFare(ticketImageIndex));
	}

	@Override
	public String getPassengerBaseFareCurrency(int ticketImageIndex) {
		MonetaryAmountInterface baseFare = getBaseFare(ticketImageIndex);
		return baseFare != null ? baseFare.getCurrencyCode() : null;
	}

	@Override
	public String getPassengerClassOfService(int ticketImageIndex, int recommendedSegmentIndex, int segmentIndex) {
		SegmentPricingInfoInterface info = getTicketSegmentPricingInfo(ticketImageIndex,
				getSegmentIndex(recommendedSegmentIndex, segmentIndex));
		return info != null ? info.getClassOfService() : null;
	}

	@Override
	public String getPassengerFareBasis(int ticketImageIndex, int recommendedSegmentIndex, int segmentIndex) {
		SegmentPricingInfoInterface info = getTicketSegmentPricingInfo(ticketImageIndex,
				getSegmentIndex(recommendedSegmentIndex, segmentIndex));
		return info != null ? info.getFareBasis() : null;
	}

	@Override
	public String getPassengerTicketDesignator(int ticketImageIndex, int recommendedSegmentIndex, int segmentIndex) {
		SegmentPricingInfoInterface info = getTicketSegmentPricingInfo(ticketImageIndex,
				getSegmentIndex(recommendedSegmentIndex, segmentIndex));
		return info != null ? info.getTicketDesignator() : null;
	}

	/**
	 * @return the stopover indicator of the segment, or null
	 */
	@Override
	public String getPassengerConnexionType(int ticketImageIndex, int segmentIndex) {
		TicketSegmentInterface segment = getSegment(ticketImageIndex, segmentIndex);
		return segment != null ? segment.getStopOverIndicator() : null;
	}

	/**
	 * The fare type code of the pricing information as a number: 2 RP, 3 RN, 4 RV, 5 RC, 6 DF,
	 * 7 RA, 8 RCP, 9 RD, 10 RDP; -1 when there is no pricing information, 2 for an unknown code.
	 */
	@Override
	public int getPassengerFareType(int ticketImageIndex) {
		TicketInterface ticket = getTicket(ticketImageIndex);
		PricingInfoInterface info = ticket != null ? ticket.getPricingInfo() : null;
		if (info == null) {
			return -1;
		}
		// Indexes 0 and 1 hold null and are skipped, so the result is never 0 or 1; RV is found at
		// index 4 and gives 4.
		for (int i = 0; i < FARE_TYPES.length; i++) {
			if (FARE_TYPES[i] != null && FARE_TYPES[i].equals(info.getFareType())) {
				return i;
			}
		}
		// An unknown or null fare type code falls through to 2, the same value RP gives.
		return 2;
	}

	/**
	 * @return the sum of the tax amounts of the ticket image, or null when it has no price
	 */
	@Override
	public BigDecimal getPassengerTaxAmount(int ticketImageIndex) {
		PriceInterface price = getPrice(ticketImageIndex);
		if (price == null) {
			return null;
		}
		// Starting from zero makes a price with no taxes give 0 rather than null. Taxes without an
		// amount are skipped, so 10.50, none and 4.20 sum to 14.70.
		BigDecimal total = BigDecimal.ZERO;
		for (int i = 0; i < price.getNumberOfTaxes(); i++) {
			BigDecimal amount = getAmount(price.getTax(i));
			if (amount != null) {
				total = total.add(amount);
			}
		}
		return total;
	}

	@Override
	public String getTaxDetailCode(int ticketImageIndex, int taxDetailIndex) {
		TaxInterface tax = getTax(ticketImageIndex, taxDetailIndex);
		return tax != null ? tax.getCode() : null;
	}

	@Override
	public String getTaxIsoCountry(int ticketImageIndex, int taxDetailIndex) {
		// The tax code itself is given as the country.
		return getTaxDetailCode(ticketImageIndex, taxDetailIndex);
	}

	@Override
	public String getTaxNature(int ticketImageIndex, int taxDetailIndex) {
		TaxInterface tax = getTax(ticketImageIndex, taxDetailIndex);
		// The tax sub code is given as the nature.
		return tax != null ? tax.getSubCode() : null;
	}

	@Override
	public String getTaxDetailCurrency(int ticketImageIndex, int taxDetailIndex) {
		TaxInterface tax = getTax(ticketImageIndex, taxDetailIndex);
		return tax != null ? tax.getCurrencyCode() : null;
	}

	@Override
	public BigDecimal getTaxDetailValue(int ticketImageIndex, int taxDetailIndex) {
		return getAmount(getTax(ticketImageIndex, taxDetailIndex));
	}

	/**
	 * @return the number of segments of the first ticket
	 */
	@Override
	public int getNumberOfFlightSegments(int recommendedSegmentIndex) {
		// recommendedSegmentIndex is not used: the count always comes from the first ticket, and
		// it is 0 when there is no ticket.
		TicketInterface ticket = getTicket(0);
		return ticket != null ? ticket.getNumberOfSegments() : 0;
	}

	@Override
	public int getMilesAmount(int ticketImageIndex) {
		PriceInterface price = getPrice(ticketImageIndex);
		// No price or no miles amount gives 0 rather than null.
		return price != null && price.getMilesAmount() != null ? price.getMilesAmount().intValue() : 0;
	}

	/**
	 * @return the ticket id as a number
	 */
	@Override
	public int getFareId(int ticketImageIndex) {
		// Integer.parseInt needs the id to be a decimal integer text and throws
		// NumberFormatException otherwise.
		return Integer.parseInt(getTicket(ticketImageIndex).getID());
	}

	@Override
	public String getWaiverRawResponse(int ticketImageIndex) {
		return null;
	}

	@Override
	public Integer getPassengerMileageAccrualAmount(int ticketImageIndex) {
		return null;
	}

	/**
	 * @return the total converted into miles, or null
	 */
	public Integer getConvertedCashAmount(int ticketImageIndex) {
		MilesAndCashInterface milesAndCash = getMilesAndCash(ticketImageIndex);
		// No price or no miles-and-cash amounts gives null.
		return milesAndCash != null ? milesAndCash.getConvertedTotalAmount() : null;
	}

	/**
	 * @return the total paid in cash, or null
	 */
	public BigDecimal getNonConvertedTotalAmount(int ticketImageIndex) {
		MilesAndCashInterface milesAndCash = getMilesAndCash(ticketImageIndex);
		// Both a missing miles-and-cash block and a missing cash total give null.
		return milesAndCash != null ? getAmount(milesAndCash.getNonConvertedTotalAmount()) : null;
	}

	/**
	 * @return the taxes paid in cash, or null
	 */
	public BigDecimal getNonConvertedTaxesAmount(int ticketImageIndex) {
		MilesAndCashInterface milesAndCash = getMilesAndCash(ticketImageIndex);
		return milesAndCash != null ? getAmount(milesAndCash.getNonConvertedTaxAmount()) : null;
	}

	@Override
	public Message getMessageStatus() {
		// All status queries delegate to the adapted response, so the adapter adds no messages of
		// its own.
		return m_adaptedResponse.getMessageStatus();
	}

	@Override
	public Message[] getMessagesStatus() {
		return m_adaptedResponse.getMessagesStatus();
	}

	@Override
	public Message[] getMessagesStatus(int type) {
		return m_adaptedResponse.getMessagesStatus(type);
	}

	@Override
	public Message[] getMessagesStatus(int type, int code) {
		return m_adaptedResponse.getMessagesStatus(type, code);
	}

	@Override
	public boolean hasMessage(int type) {
		return m_adaptedResponse.hasMessage(type);
	}

	@Override
	public boolean hasMessage(int type, int code) {
		return m_adaptedResponse.hasMessage(type, code);
	}
}
