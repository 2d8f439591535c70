/*
 * Adapts a priced booked-itinerary response to the PriceItineraryResponse query interface. Each
 * getter answers either from the wrapped response, reached through the inherited m_adaptedResponse
 * and getPrice, or from one fare ladder parser per ticket image. The optional IdMapper turns a
 * passenger line number into a tattoo reference, so getTicketImageIndex can find the ticket that
 * carries that passenger. When the four-argument constructor is asked to, it sends one follow-up
 * request per ticket image through the VerbHandler and stores the parsed results in m_fqhParsers,
 * slot for slot with the ticket images. Every fare-calculation and fare-component getter checks
 * isTicketImageIndexValid and then delegates to that array. OB fees are found by walking each
 * price's two-level fee grid in a fixed order, and fare family data comes from each ticket's fare
 * component and coupon lists.
 */
package com.dalrotia.ocg.standard.access.webservices.oneaxml.pricebookeditinerary.adaptor;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.common.helpers.fare.IdContainer;
import com.dalrotia.ocg.standard.access.common.helpers.fare.IdMapper;
import com.dalrotia.ocg.standard.access.common.helpers.fare.TypedId;
import com.dalrotia.ocg.standard.access.cryptic.fare.parser.VerticalFareLadderParser;
import com.dalrotia.ocg.standard.access.cryptic.farecommon.VerticalFareLadder;
import com.dalrotia.ocg.standard.access.interfaces.fare.PriceBookedItineraryResponse;
import com.dalrotia.ocg.standard.access.interfaces.fare.PriceItineraryResponse;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.FareComponentDetailsInterface;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.passenger.PassengerInterface;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.price.FeeInterface;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.price.MonetaryAmountInterface;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.price.PriceInterface;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.price.TaxInterface;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.pricing.SegmentPricingInfoInterface;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.ticket.TicketInterface;
import com.dalrotia.ocg.standard.access.standard.fare.StandardPassengerTypeDecoder;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.pricebookeditinerary.CommonPriceItineraryResponseAdapter;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.dictionary.DataList;

import java.math.BigDecimal;

/**
 * Builds on the superclass for m_adaptedResponse, getPrice, getMessage,
 * getTicketSegmentPricingInfo, getPassengerBaseFareAmount, getPassengerBaseFareCurrency and
 * getNumberOfTicketImages. All of them are inherited and used here without being redefined.
 */
public class PriceBookedItineraryResponseAdaptor extends CommonPriceItineraryResponseAdapter implements
		PriceItineraryResponse {

	public static final long serialVersionUID = 1L;

	/**
	 * Maps passenger line numbers to ids. It stays null when the one-argument constructor is used,
	 * and getTicketImageIndex then matches passengers on the raw display number.
	 */
	private IdMapper m_idMapper;
	/**
	 * Shared by every instance. It is used only to log the follow-up fare ladder request.
	 */
	private static Logger s_logger = LoggerFactory
			.getLogger(PriceBookedItineraryResponseAdaptor.class);
	/**
	 * One parser per ticket image: slot i holds ticket image i, which was fetched with request
	 * number i+1. The array is null unless the four-argument constructor ran with doFqh true.
	 * isTicketImageIndexValid checks for that, so every delegating getter falls back to null, 0 or
	 * char 0 when no ladder was fetched.
	 */
	protected VerticalFareLadderParser[] m_fqhParsers;

	/**
	 * Wraps the response with no id mapper and no parsers. Passenger lookup then uses display
	 * numbers, and every parser-backed getter returns its empty value.
	 */
	public PriceBookedItineraryResponseAdaptor(
			PriceBookedItineraryResponse response) {
		super(response);
	}

	/**
	 * Adds the id mapper for tattoo-based passenger lookup. m_fqhParsers still stays null, so the
	 * parser-backed getters return empty values.
	 */
	public PriceBookedItineraryResponseAdaptor(
			PriceBookedItineraryResponse response, IdMapper idMapper) {
		super(response);
		this.m_idMapper = idMapper;
	}

	/**
	 * When doFqh is true, the follow-up requests run during construction. A FunctionalException
	 * from any of them propagates out and no instance is created.
	 */
	public PriceBookedItineraryResponseAdaptor(
			PriceBookedItineraryResponse response, IdMapper idMapper,
			VerbHandler vh, boolean doFqh) throws FunctionalException {
		super(response);
		this.m_idMapper = idMapper;
		// With doFqh false this constructor behaves like the two-argument one.
		if (doFqh) {
			performFQHSubsequentRequest(vh);
		}
	}

	/**
	 * Sizes m_fqhParsers to the current ticket image count and fills every slot by parsing a
	 * vertical fare ladder fetched through vh. The constructor calls this method, so an override
	 * in a subclass runs before that subclass's own field initialisers have run.
	 */
	protected void performFQHSubsequentRequest(VerbHandler vh)
			throws FunctionalException {
		s_logger.info("performFQHSubsequentRequest()"); //$NON-NLS-1$
		// The array length is fixed at the image count seen now, and later bounds checks rely on
		// that count.
		m_fqhParsers = new VerticalFareLadderParser[getNumberOfTicketImages()];
		// Request numbers are 1-based while slots are 0-based. With three ticket images the calls
		// use 1, 2 and 3 and fill slots 0, 1 and 2.
		for (int i = 0; i < m_fqhParsers.length; i++) {
			VerticalFareLadder vfl = new VerticalFareLadder();
			// A fresh VerticalFareLadder is used for each image, and the slot keeps whatever
			// parser that call returns.
			m_fqhParsers[i] = vfl.parseVerticalFareLadder(vh, i + 1, null);
		}
	}

	/**
	 * Obtain the ticket image index holding the passenger; any type other
	 * than infant is searched as an adult.
	 * 
	 * @param name
	 * @param firstName
	 * @param type
	 * @param displayNumber
	 *            the passenger line number
	 * @return the ticket image index, or -1 if not found
	 */
	@Override
	public int getTicketImageIndex(String name,String firstName,String type ,int displayNumber) {
		// Every type except INF is looked up as ADT, so a child type or a null type searches for
		// ADT passengers.
		String searchedPtc = "INF".equals(type) ? "INF" : "ADT";
		// The default reference is the display number as text. It is used when there is no mapper
		// or no mapping for the line number.
		String paxRef = String.valueOf(displayNumber);
		// With a mapper, the line number is translated into the passenger's tattoo. For example,
		// display number 3 mapped to tattoo 7 makes the search look for reference "7" instead of
		// "3".
		if (m_idMapper != null) {
			IdContainer travellerIds = m_idMapper
					.getId(TypedId.valueOf(TypedId.Type.PASSENGER_LINE_NUMBER,
							String.valueOf(displayNumber)));
			// A line number without a mapping leaves paxRef at the display number.
			if (travellerIds != null) {
				TypedId tattoo = travellerIds.getTattoo();
				paxRef = tattoo.getId();
			}
		}
		// Tickets are scanned in order, and within each ticket its passengers in order.
		int n = m_adaptedResponse.getNumberOfTickets();
		for (int i = 0; i < n; i++) {
			TicketInterface ticket = m_adaptedResponse.getTicket(i);
			int m = ticket.getNumberOfPassengers();
			for (int j = 0; j < m; j++) {
				PassengerInterface pax = ticket.getPassenger(j);
				// Both reference and PTC must match, so the same reference on an INF passenger
				// does not satisfy an ADT search. The first matching ticket wins, even if a later
				// ticket also carries the passenger.
				if (paxRef.equals(pax.getReference())
						&& searchedPtc.equals(pax.getPTC())) {
					return i;
				}
			}
		}
		// Reached when no ticket carries a passenger matching both values, including when there
		// are no tickets at all.
		return -1;
	}

    /**
     * Obtain the ticket image index related to the passenger information
     * 
     * @param name
     *            (may be null)
     * @param firstName
     *            (may be null)
     * @param title
     *            (may be null; ignored)
     * @param type
     *            (may be null)
     * @param displayNumber
     *            (mandatory)
     * @return
     */
	@Override
	public int getTicketImageIndex(String name,String firstName,String title,String type, int displayNumber) {
		return getTicketImageIndex(name,firstName,type, displayNumber);
	}

     /**
     *
     * @param ticketImageIndex
     *            the index of the targeted ticket image
     * @return the related ticket's endorse message
     */
    @Override
    public String getEndorseMessage(int ticketImageIndex)
    {
        // Stays null when there is no ticket at this image index.
        String msg = null;
        TicketInterface ticket = m_adaptedResponse.getTicket(ticketImageIndex);
        if (ticket != null)
        {
            // Passes selector 2 to the inherited getMessage helper. The ticket at this image index
            // supplies the text.
            msg = getMessage(ticket, 2);
        }
        return msg;
    }


	@Override
	public String getFareCalculationBankSellingRate(int ticketImageIndex) {
		// Null when the image has no price or the price has no first bank selling rate.
		PriceInterface price = getPrice(ticketImageIndex);
		String bankSellingRate = null;
		if (price != null) {
			// Only the rate at position 0 is reported. toPlainString keeps plain decimal digits,
			// so a rate stored as 1.2E+1 comes out as "12".
			BigDecimal rate = price.getBankSellingRate(0);
			if (rate != null) {
				bankSellingRate = rate.toPlainString();
			}
		}
		return bankSellingRate;
	}

	@Override
	public int getNumberOBFees(int ticketImageIndex) {
		PriceInterface price = getPrice(ticketImageIndex);
		int numObFees = 0;
		if (price != null) {
			int n = price.getNumberOfFees();
			for (int i = 0; i < n; i++) {
				int m = price.getNumberOfSubTypeFees(i);
				for (int j = 0; j < m; j++) {
					FeeInterface fee = price.getFee(i, j);
					// The type comparison is exact and case-sensitive, so only the string "OB"
					// counts.
					if (fee != null && "OB".equals(fee.getType())) {
						numObFees++;
					}
				}
			}
		}
		return numObFees;
	}

	/**
	 * Each OB getter resolves its fee through getObFeeAt and returns null when the index lies
	 * outside the OB fees or the image has no price.
	 */
	@Override
	public String getOBFeeCode(int ticketImageIndex, int obFeeIndex) {
		FeeInterface obFee = getObFeeAt(ticketImageIndex, obFeeIndex);
		return obFee != null ? obFee.getSubType() : null;
	}

	/**
	 * Returns the sub-type descriptor of the selected OB fee.
	 */
	@Override
	public String getOBFeeCommercialName(int ticketImageIndex, int obFeeIndex) {
		FeeInterface obFee = getObFeeAt(ticketImageIndex, obFeeIndex);
		return obFee != null ? obFee.getSubTypeDescriptor() : null;
	}

	@Override
	public String getOBFeeCurrency(int ticketImageIndex, int obFeeIndex) {
		FeeInterface obFee = getObFeeAt(ticketImageIndex, obFeeIndex);
		return obFee != null ? obFee.getCurrencyCode() : null;
	}

	/**
	 * A fee with no amount gives null. Otherwise toPlainString keeps the amount's scale, so 25.00
	 * is returned as "25.00".
	 */
	@Override
	public String getOBFeeValue(int ticketImageIndex, int obFeeIndex) {
		FeeInterface obFee = getObFeeAt(ticketImageIndex, obFeeIndex);
		String value = null;
		if (obFee != null) {
			BigDecimal amount = obFee.getAmount();
			if (amount != null) {
				value = amount.toPlainString();
			}
		}
		return value;
	}

	@Override
	public String getOBFeeBinRange(int ticketImageIndex, int obFeeIndex) {
		return null;
	}

	@Override
	public String getMaximumOBFee(int ticketImageIndex) {
		return null;
	}

	/**
	 * Returns the obFeeIndex-th OB fee, counting from 0, in group-then-sub-type order. Example:
	 * group 0 holds an OB fee then a non-OB fee, and group 1 holds another OB fee. For index 1,
	 * the first OB fee is passed (the counter becomes 1), the non-OB fee is ignored, and the OB
	 * fee in group 1 is returned. A negative index never equals the counter, so it gives null, as
	 * does an index at or beyond the OB count.
	 */
	public FeeInterface getObFeeAt(int ticketImageIndex, int obFeeIndex) {
		PriceInterface price = getPrice(ticketImageIndex);
		int obFeeCounter = 0;
		if (price != null) {
			int numberOfFees = price.getNumberOfFees();
			for (int i = 0; i < numberOfFees; i++) {
				int numerOfSubTypes = price.getNumberOfSubTypeFees(i);
				for (int j = 0; j < numerOfSubTypes; j++) {
					FeeInterface fee = price.getFee(i, j);
					// The counter advances only on OB fees, so non-OB entries do not shift the
					// numbering.
					if (fee != null && "OB".equals(fee.getType())) {
						if (obFeeIndex == obFeeCounter) {
							return fee;
						}
						obFeeCounter++;
					}
				}
			}
		}
		return null;
	}

	@Override
	public Double getPassengerTotalFareAmount(int ticketImageIndex) {
		// Uses the total including taxes but without fees, converted to Double. For example,
		// 125.50 becomes 125.5. A missing price, total or amount gives null.
		PriceInterface price = getPrice(ticketImageIndex);
		Double totalFareAmount = null;
		if (price != null) {
			MonetaryAmountInterface total = price
					.getTotalFareIncludingTaxesWithoutFees();
			if (total != null && total.getAmount() != null) {
				totalFareAmount = total.getAmount().doubleValue();
			}
		}
		return totalFareAmount;
	}
	
	
	/**
	 * Reads the currency of the same total used by getPassengerTotalFareAmount, so amount and
	 * currency describe one figure. The currency can be present even when the amount is null.
	 */
	public String getPassengerTotalFareCurrency(int ticketImageIndex) {
		PriceInterface price = getPrice(ticketImageIndex);
		String currency = null;
		if (price != null) {
			MonetaryAmountInterface total = price
					.getTotalFareIncludingTaxesWithoutFees();
			if (total != null) {
				currency = total.getCurrencyCode();
			}
		}
		return currency;
	}

	/**
	 * Returns the decimal scale of the first ticket image whose total has an amount; for example,
	 * 125.50 gives 2. Later images are not consulted. The result is 0 when no image has a priced
	 * total, including when there are no ticket images.
	 */
	@Override
	public int getNumberOfDigitsInAmounts() {
		for (int i = 0; i < getNumberOfTicketImages(); i++) {
			PriceInterface price = getPrice(i);
			if (price != null) {
				MonetaryAmountInterface total = price
						.getTotalFareIncludingTaxesWithoutFees();
				if (total != null && total.getAmount() != null) {
					return total.getAmount().scale();
				}
			}
		}
		return 0;
	}

	@Override
	public String getAgentFee(int passengerIndex) {
		return null;
	}

	@Override
	public String getAirline(int recommendedSegmentIndex,
			int flightSegmentIndex) {
		return null;
	}

	@Override
	public String getAmountWithTaxesAndFeesInFaring(int ticketImageIndex) {
		return null;
	}

	@Override
	public String getArrivalAirport(int recommendedSegmentIndex,
			int flightSegmentIndex) {
		return null;
	}

	@Override
	public Double getBaseFareAmount() {
		return null;
	}

	@Override
	public String getDepartureAirport(int recommendedSegmentIndex,
			int flightSegmentIndex) {
		return null;
	}

	@Override
	public String getDepartureDate(int recommendedSegmentIndex,
			int flightSegmentIndex) {
		return null;
	}

	@Override
	public String getDepartureTime(int recommendedSegmentIndex,
			int flightSegmentIndex) {
		return null;
	}

	@Override
	public boolean getETicketFareIndicator(int ticketImageIndex) {
		return false;
	}

	@Override
	public String getFareCalculationAdditionalItemAmount(int ticketImageIndex,
			int additionalItemIndex) {
		// The fare-calculation and fare-component getters from here on share one pattern. They
		// validate the image index against the image count and the parser array, then ask that
		// image's parser, passing the inner indices through as given. Any range rule for the inner
		// indices therefore belongs to the parser.
		String fareCalculationAdditionalItemAmount = null;
		if (isTicketImageIndexValid(ticketImageIndex)) {
			fareCalculationAdditionalItemAmount = m_fqhParsers[ticketImageIndex]
					.getFareCalculationAdditionalItemAmount(additionalItemIndex);
		}
		return fareCalculationAdditionalItemAmount;
	}

	@Override
	public String getFareCalculationAdditionalItemCode(int ticketImageIndex,
			int additionalItemIndex) {
		String fareCalculationAdditionalItemCode = null;
		if (isTicketImageIndexValid(ticketImageIndex)) {
			fareCalculationAdditionalItemCode = m_fqhParsers[ticketImageIndex]
					.getFareCalculationAdditionalItemCode(additionalItemIndex);
		}
		return fareCalculationAdditionalItemCode;
	}

	@Override
	public String getFareCalculationAmount(int ticketImageIndex) {
		String fareCalculationAmount = null;
		if (isTicketImageIndexValid(ticketImageIndex)) {
			fareCalculationAmount = m_fqhParsers[ticketImageIndex]
					.getFareCalculationAmount();
		}
		return fareCalculationAmount;
	}

	@Override
	public String getFareCalculationAmountInSellingCurrency(int ticketImageIndex) {
		String fareCalculationAmountInSellingCurrency = null;
		if (isTicketImageIndexValid(ticketImageIndex)) {
			// This getter is backed by the parser's base amount in selling currency.
			fareCalculationAmountInSellingCurrency = m_fqhParsers[ticketImageIndex]
					.getFareCalculationBaseAmountInSellingCurrency();
		}
		return fareCalculationAmountInSellingCurrency;
	}

	@Override
	public String getFareCalculationCurrency(int ticketImageIndex) {
		String fareCalculationCurrency = null;
		if (isTicketImageIndexValid(ticketImageIndex)) {
			fareCalculationCurrency = m_fqhParsers[ticketImageIndex]
					.getFareCalculationCurrency();
		}
		return fareCalculationCurrency;
	}

	@Override
	public String getFareCalculationIataCheckAmount(int ticketImageIndex,
			int iataCheckIndex) {
		String fareCalculationIataCheckAmount = null;
		if (isTicketImageIndexValid(ticketImageIndex)) {
			fareCalculationIataCheckAmount = m_fqhParsers[ticketImageIndex]
					.getFareCalculationIataCheckAmount(iataCheckIndex);
		}
		return fareCalculationIataCheckAmount;
	}

	@Override
	public String getFareCalculationIataCheckCode(int ticketImageIndex,
			int iataCheckIndex) {
		String fareCalculationIataCheckCode = null;
		if (isTicketImageIndexValid(ticketImageIndex)) {
			fareCalculationIataCheckCode = m_fqhParsers[ticketImageIndex]
					.getFareCalculationIataCheckCode(iataCheckIndex);
		}
		return fareCalculationIataCheckCode;
	}

	/**
	 * The third argument is handed to the parser as the IATA check index.
	 */
	@Override
	public String getFareCalculationIataCheckLocation(int ticketImageIndex,
			int cpmIataCheckIndex) {
		String fareCalculationIataCheckLocation = null;
		if (isTicketImageIndexValid(ticketImageIndex)) {
			fareCalculationIataCheckLocation = m_fqhParsers[ticketImageIndex]
					.getFareCalculationIataCheckLocation(cpmIataCheckIndex);
		}
		return fareCalculationIataCheckLocation;
	}

	@Override
	public String getFareCalculationIataCheckLocationFrom(int ticketImageIndex,
			int iataCheckIndex) {
		String fareCalculationIataCheckLocationFrom = null;
		if (isTicketImageIndexValid(ticketImageIndex)) {
			fareCalculationIataCheckLocationFrom = m_fqhParsers[ticketImageIndex]
					.getFareCalculationIataCheckLocationFrom(iataCheckIndex);
		}
		return fareCalculationIataCheckLocationFrom;
	}

	@Override
	public String getFareCalculationIataCheckLocationTo(int ticketImageIndex,
			int iataCheckIndex) {
		String fareCalculationIataCheckLocationTo = null;
		if (isTicketImageIndexValid(ticketImageIndex)) {
			fareCalculationIataCheckLocationTo = m_fqhParsers[ticketImageIndex]
					.getFareCalculationIataCheckLocationTo(iataCheckIndex);
		}
		return fareCalculationIataCheckLocationTo;
	}

	@Override
	public String getFareCalculationLegalFareAmount(int ticketImageIndex) {
		// The legal fare comes from the inherited passenger base fare, not from the fare ladder.
		// It does not go through isTicketImageIndexValid, and it returns null when that base fare
		// is absent.
		BigDecimal passengerBaseFareAmount = getPassengerBaseFareAmount(ticketImageIndex); 
			if(passengerBaseFareAmount != null){
				return passengerBaseFareAmount.toString();
			}
		return null;
	}

	@Override
	public String getFareCalculationLegalFareCurrency(int ticketImageIndex) {
		// The currency comes from the same inherited base fare source as
		// getFareCalculationLegalFareAmount.
		return getPassengerBaseFareCurrency(ticketImageIndex);
	}

	@Override
	public String getFareCalculationRateOfExchange(int ticketImageIndex) {
		String fareCalculationRateOfExchange = null;
		if (isTicketImageIndexValid(ticketImageIndex)) {
			// The rate of exchange is taken as text from the image's fare ladder parser.
			fareCalculationRateOfExchange = m_fqhParsers[ticketImageIndex]
					.getFareCalculationRateOfExchange();
		}
		return fareCalculationRateOfExchange;

	}

	@Override
	public String getFareCalculationSurchargeAmount(int ticketImageIndex,
			int surchargeIndex) {
		String fareCalculationSurchargeAmount = null;
		if (isTicketImageIndexValid(ticketImageIndex)) {
			fareCalculationSurchargeAmount = m_fqhParsers[ticketImageIndex]
					.getFareCalculationSurchargeAmount(surchargeIndex);
		}
		return fareCalculationSurchargeAmount;
	}

	@Override
	public String getFareCalculationSurchargeCode(int ticketImageIndex,
			int surchargeIndex) {
		String fareCalculationSurchargeCode = null;
		if (isTicketImageIndexValid(ticketImageIndex)) {
			fareCalculationSurchargeCode = m_fqhParsers[ticketImageIndex]
					.getFareCalculationSurchargeCode(surchargeIndex);
		}
		return fareCalculationSurchargeCode;
	}

	@Override
	public String getFareComponentAmount(int ticketImageIndex,
			int fareComponentIndex) {
		String fareComponentAmount = null;
		if (isTicketImageIndexValid(ticketImageIndex)) {
			// Fare component indices address the components the parser reports.
			// getNumberOfFareComponents gives their count for the same image.
			fareComponentAmount = m_fqhParsers[ticketImageIndex]
					.getFareComponentAmount(fareComponentIndex);
		}
		return fareComponentAmount;
	}

	@Override
	public String getFareComponentClassDifferentialAmount(int ticketImageIndex,
			int fareComponentIndex, int classDifferentialIndex) {
		String fareComponentClassDifferentialAmount = null;
		if (isTicketImageIndexValid(ticketImageIndex)) {
			fareComponentClassDifferentialAmount = m_fqhParsers[ticketImageIndex]
					.getFareComponentClassDifferentialAmount(fareComponentIndex,
							classDifferentialIndex);
		}
		return fareComponentClassDifferentialAmount;
	}

	@Override
	public String getFareComponentClassDifferentialFrom(int ticketImageIndex,
			int fareComponentIndex, int classDifferentialIndex) {
		String fareComponentClassDifferentialFrom = null;
		if (isTicketImageIndexValid(ticketImageIndex)) {
			fareComponentClassDifferentialFrom = m_fqhParsers[ticketImageIndex]
					.getFareComponentClassDifferentialFrom(fareComponentIndex,
							classDifferentialIndex);
		}
		return fareComponentClassDifferentialFrom;
	}

	@Override
	public String getFareComponentClassDifferentialIataCheckAmount(
			int ticketImageIndex, int fareComponentIndex,
			int classDifferentialIndex, int iataCheckIndex) {
		String fareComponentClassDifferentialIataCheckAmount = null;
		if (isTicketImageIndexValid(ticketImageIndex)) {
			fareComponentClassDifferentialIataCheckAmount = m_fqhParsers[ticketImageIndex]
					.getFareComponentClassDifferentialIataCheckAmount(
							fareComponentIndex, classDifferentialIndex,
							iataCheckIndex);
		}
		return fareComponentClassDifferentialIataCheckAmount;
	}

	@Override
	public String getFareComponentClassDifferentialIataCheckCode(
			int ticketImageIndex, int fareComponentIndex,
			int classDifferentialIndex, int iataCheckIndex) {
		String fareComponentClassDifferentialIataCheckCode = null;
		if (isTicketImageIndexValid(ticketImageIndex)) {
			fareComponentClassDifferentialIataCheckCode = m_fqhParsers[ticketImageIndex]
					.getFareComponentClassDifferentialIataCheckCode(
							fareComponentIndex, classDifferentialIndex,
							iataCheckIndex);
		}
		return fareComponentClassDifferentialIataCheckCode;
	}

	@Override
	public String getFareComponentClassDifferentialIataCheckLocationFrom(
			int ticketImageIndex, int fareComponentIndex,
			int classDifferentialIndex, int iataCheckIndex) {
		String fareComponentClassDifferentialIataCheckLocationFrom = null;
		if (isTicketImageIndexValid(ticketImageIndex)) {
			fareComponentClassDifferentialIataCheckLocationFrom = m_fqhParsers[ticketImageIndex]
					.getFareComponentClassDifferentialIataCheckLocationFrom(
							fareComponentIndex, classDifferentialIndex,
							iataCheckIndex);
		}
		return fareComponentClassDifferentialIataCheckLocationFrom;
	}

	@Override
	public String getFareComponentClassDifferentialIataCheckLocationTo(
			int ticketImageIndex, int fareComponentIndex,
			int classDifferentialIndex, int iataCheckIndex) {
		String fareComponentClassDifferentialIataCheckLocationTo = null;
		if (isTicketImageIndexValid(ticketImageIndex)) {
			fareComponentClassDifferentialIataCheckLocationTo = m_fqhParsers[ticketImageIndex]
					.getFareComponentClassDifferentialIataCheckLocationTo(
							fareComponentIndex, classDifferentialIndex,
							iataCheckIndex);
		}
		return fareComponentClassDifferentialIataCheckLocationTo;
	}

	@Override
	public String getFareComponentClassDifferentialTo(int ticketImageIndex,
			int fareComponentIndex, int classDifferentialIndex) {
		String fareComponentClassDifferentialTo = null;
		if (isTicketImageIndexValid(ticketImageIndex)) {
			fareComponentClassDifferentialTo = m_fqhParsers[ticketImageIndex]
					.getFareComponentClassDifferentialTo(fareComponentIndex,
							classDifferentialIndex);
		}
		return fareComponentClassDifferentialTo;
	}

	@Override
	public String getFareComponentExtraMileageAllowance(int ticketImageIndex,
			int fareComponentIndex) {
		String fareComponentExtraMileageAllowance = null;
		if (isTicketImageIndexValid(ticketImageIndex)) {
			fareComponentExtraMileageAllowance = m_fqhParsers[ticketImageIndex]
					.getFareComponentExtraMileageAllowance(fareComponentIndex);
		}
		return fareComponentExtraMileageAllowance;
	}

	@Override
	public String getFareComponentExtraMileageSurcharge(int ticketImageIndex,
			int fareComponentIndex) {
		String fareComponentExtraMileageSurcharge = null;
		if (isTicketImageIndexValid(ticketImageIndex)) {
			fareComponentExtraMileageSurcharge = m_fqhParsers[ticketImageIndex]
					.getFareComponentExtraMileageSurcharge(fareComponentIndex);
		}
		return fareComponentExtraMileageSurcharge;
	}

	@Override
	public String getFareComponentIataCheckAmount(int ticketImageIndex,
			int fareComponentIndex, int iataCheckIndex) {
		String fareComponentIataCheckAmount = null;
		if (isTicketImageIndexValid(ticketImageIndex)) {
			fareComponentIataCheckAmount = m_fqhParsers[ticketImageIndex]
					.getFareComponentIataCheckAmount(fareComponentIndex,
							iataCheckIndex);
		}
		return fareComponentIataCheckAmount;
	}

	@Override
	public String getFareComponentIataCheckCode(int ticketImageIndex,
			int fareComponentIndex, int iataCheckIndex) {
		String fareComponentIataCheckCode = null;
		if (isTicketImageIndexValid(ticketImageIndex)) {
			fareComponentIataCheckCode = m_fqhParsers[ticketImageIndex]
					.getFareComponentIataCheckCode(fareComponentIndex,
							iataCheckIndex);
		}
		return fareComponentIataCheckCode;
	}

	@Override
	public String getFareComponentIataCheckLocationFrom(int ticketImageIndex,
			int fareComponentIndex, int iataCheckIndex) {
		String fareComponentIataCheckLocationFrom = null;
		if (isTicketImageIndexValid(ticketImageIndex)) {
			fareComponentIataCheckLocationFrom = m_fqhParsers[ticketImageIndex]
					.getFareComponentIataCheckLocationFrom(fareComponentIndex,
							iataCheckIndex);
		}
		return fareComponentIataCheckLocationFrom;
	}

	@Override
	public String getFareComponentIataCheckLocationTo(int ticketImageIndex,
			int fareComponentIndex, int iataCheckIndex) {
		String fareComponentIataCheckLocationTo = null;
		if (isTicketImageIndexValid(ticketImageIndex)) {
			fareComponentIataCheckLocationTo = m_fqhParsers[ticketImageIndex]
					.getFareComponentIataCheckLocationTo(fareComponentIndex,
							iataCheckIndex);
		}
		return fareComponentIataCheckLocationTo;
	}

	@Override
	public String getFareComponentLocationFrom(int ticketImageIndex,
			int fareComponentIndex) {
		String fareComponentLocationFrom = null;
		if (isTicketImageIndexValid(ticketImageIndex)) {
			fareComponentLocationFrom = m_fqhParsers[ticketImageIndex]
					.getFareComponentLocationFrom(fareComponentIndex);
		}
		return fareComponentLocationFrom;
	}

	@Override
	public String getFareComponentLocationTo(int ticketImageIndex,
			int fareComponentIndex) {
		String fareComponentLocationTo = null;
		if (isTicketImageIndexValid(ticketImageIndex)) {
			fareComponentLocationTo = m_fqhParsers[ticketImageIndex]
					.getFareComponentLocationTo(fareComponentIndex);
		}
		return fareComponentLocationTo;
	}

	@Override
	public String getFareComponentMaximumPermittedMileage(int ticketImageIndex,
			int fareComponentIndex) {
		String fareComponentMaximumPermittedMileage = null;
		if (isTicketImageIndexValid(ticketImageIndex)) {
			fareComponentMaximumPermittedMileage = m_fqhParsers[ticketImageIndex]
					.getFareComponentMaximumPermittedMileage(fareComponentIndex);
		}
		return fareComponentMaximumPermittedMileage;
	}

	@Override
	public char getFareComponentMileageExceptionCode(int ticketImageIndex,
			int fareComponentIndex, int mileageExceptionIndex) {
		// The character defaults to 0 when the image index fails validation or no parsers exist.
		char fareComponentMileageExceptionCode = 0;
		if (isTicketImageIndexValid(ticketImageIndex)) {
			// The mileage exception index is passed through as given.
			// getNumberOfFareComponentMileageExceptions gives the count the parser reports for the
			// same component.
			fareComponentMileageExceptionCode = m_fqhParsers[ticketImageIndex]
					.getFareComponentMileageExceptionCode(fareComponentIndex,
							mileageExceptionIndex);
		}
		return fareComponentMileageExceptionCode;
	}

	@Override
	public String getFareComponentMileageExceptionLocation(int ticketImageIndex,
			int fareComponentIndex, int mileageExceptionIndex) {
		String fareComponentMileageExceptionLocation = null;
		if (isTicketImageIndexValid(ticketImageIndex)) {
			fareComponentMileageExceptionLocation = m_fqhParsers[ticketImageIndex]
					.getFareComponentMileageExceptionLocation(fareComponentIndex,
							mileageExceptionIndex);
		}
		return fareComponentMileageExceptionLocation;
	}

	@Override
	public String getFareComponentSegmentAirlineCode(int ticketImageIndex,
			int fareComponentIndex, int fareComponentSegmentIndex) {
		String fareComponentSegmentAirlineCode = null;
		if (isTicketImageIndexValid(ticketImageIndex)) {
			fareComponentSegmentAirlineCode = m_fqhParsers[ticketImageIndex]
					.getFareComponentSegmentAirlineCode(fareComponentIndex,
							fareComponentSegmentIndex);
		}
		return fareComponentSegmentAirlineCode;
	}

	@Override
	public String getFareComponentSegmentIndicator(int ticketImageIndex,
			int fareComponentIndex, int fareComponentSegmentIndex) {
		String fareComponentSegmentIndicator = null;
		if (isTicketImageIndexValid(ticketImageIndex)) {
			fareComponentSegmentIndicator = m_fqhParsers[ticketImageIndex]
					.getFareComponentSegmentIndicator(fareComponentIndex,
							fareComponentSegmentIndex);
		}
		return fareComponentSegmentIndicator;
	}

	@Override
	public String getFareComponentSegmentLocationFrom(int ticketImageIndex,
			int fareComponentIndex, int fareComponentSegmentIndex) {
		String fareComponentSegmentLocationFrom = null;
		if (isTicketImageIndexValid(ticketImageIndex)) {
			fareComponentSegmentLocationFrom = m_fqhParsers[ticketImageIndex]
					.getFareComponentSegmentLocationFrom(fareComponentIndex,
							fareComponentSegmentIndex);
		}
		return fareComponentSegmentLocationFrom;
	}

	@Override
	public String getFareComponentSegmentLocationTo(int ticketImageIndex,
			int fareComponentIndex, int fareComponentSegmentIndex) {
		String fareComponentSegmentLocationTo = null;
		if (isTicketImageIndexValid(ticketImageIndex)) {
			fareComponentSegmentLocationTo = m_fqhParsers[ticketImageIndex]
					.getFareComponentSegmentLocationTo(fareComponentIndex,
							fareComponentSegmentIndex);
		}
		return fareComponentSegmentLocationTo;
	}

	@Override
	public String getFareComponentSegmentSideTripIndicator(
			int ticketImageIndex, int fareComponentIndex,
			int fareComponentSegmentIndex) {
		String fareComponentSegmentSideTripIndicator = null;
		if (isTicketImageIndexValid(ticketImageIndex)) {
			fareComponentSegmentSideTripIndicator = m_fqhParsers[ticketImageIndex]
					.getFareComponentSegmentSideTripIndicator(
							fareComponentIndex, fareComponentSegmentIndex);
		}
		return fareComponentSegmentSideTripIndicator;
	}

	@Override
	public String getFareComponentSegmentSurchargeAmount(int ticketImageIndex,
			int fareComponentIndex, int fareComponentSegmentIndex,
			int fareComponentSegmentSurchargeIndex) {
		String fareComponentSegmentSurchargeAmount = null;
		if (isTicketImageIndexValid(ticketImageIndex)) {
			// The three inner indices go to the parser in order: component, segment within the
			// component, then surcharge within the segment.
			fareComponentSegmentSurchargeAmount = m_fqhParsers[ticketImageIndex]
					.getFareComponentSegmentSurchargeAmount(fareComponentIndex,
							fareComponentSegmentIndex,
							fareComponentSegmentSurchargeIndex);
		}
		return fareComponentSegmentSurchargeAmount;
	}

	@Override
	public String getFareComponentTicketedPointMileage(int ticketImageIndex,
			int fareComponentIndex) {
		String fareComponentTicketedPointMileage = null;
		if (isTicketImageIndexValid(ticketImageIndex)) {
			fareComponentTicketedPointMileage = m_fqhParsers[ticketImageIndex]
					.getFareComponentTicketedPointMileage(fareComponentIndex);
		}
		return fareComponentTicketedPointMileage;
	}

	@Override
	public String getFareInfoAirline(int ticketImageIndex,
			int recommendationIndex, int fareInfoIndex) {
		return null;
	}

	@Override
	public String getFareInfoArrivalCode(int ticketImageIndex,
			int recommendationIndex, int fareInfoIndex) {
		return null;
	}

	@Override
	public String getFareInfoDepartureCode(int ticketImageIndex,
			int recommendationIndex, int fareInfoIndex) {
		return null;
	}

	@Override
	public String getFareInfoDepartureDate(int ticketImageIndex,
			int recommendationIndex, int fareInfoIndex) {
		return null;
	}

	@Override
	public String getFareInfoFareBasis(int ticketImageIndex,
			int recommendationIndex, int fareInfoIndex) {
		return null;
	}

	@Override
	public String getFareInfoSegmentIdRef(int ticketImageIndex,
			int recommendationIndex, int fareInfoIndex,
			int relatedSegmentIndex) {
		return null;
	}

	@Override
	public String getFareTaxRawAmount(int ticketImageIndex, int taxIndex) {
		return null;
	}

	@Override
	public String getFareTaxRawCode(int ticketImageIndex, int taxIndex) {
		return null;
	}

	@Override
	public String getFareTaxRawResponse(int ticketImageIndex) {
		return null;
	}

	@Override
	public String getFlightNumber(int recommendedSegmentIndex,
			int flightSegmentIndex) {
		return null;
	}

	@Override
	public String getFqhScreen() {
		return null;
	}

	public int getInfantTicketImageIndex() {
		return 0;
	}

	@Override
	public int getNumberOfFareCalculationAdditionalItems(int ticketImageIndex) {
		// Counts default to 0 when no parsers exist, so a caller looping from 0 to the count does
		// nothing instead of reaching the null-returning getters.
		int numberOfFareCalculationAdditionalItems = 0;
		if (isTicketImageIndexValid(ticketImageIndex)) {
			numberOfFareCalculationAdditionalItems = m_fqhParsers[ticketImageIndex]
					.getNumberOfFareCalculationAdditionalItems();
		}
		return numberOfFareCalculationAdditionalItems;
	}

	@Override
	public int getNumberOfFareCalculationIataChecks(int ticketImageIndex) {
		int numberOfFareCalculationIataChecks = 0;
		if (isTicketImageIndexValid(ticketImageIndex)) {
			numberOfFareCalculationIataChecks = m_fqhParsers[ticketImageIndex]
					.getNumberOfFareCalculationIataChecks();
		}
		return numberOfFareCalculationIataChecks;
	}

	@Override
	public int getNumberOfFareCalculationSurcharges(int ticketImageIndex) {
		int numberOfFareCalculationSurcharges = 0;
		if (isTicketImageIndexValid(ticketImageIndex)) {
			numberOfFareCalculationSurcharges = m_fqhParsers[ticketImageIndex]
					.getNumberOfFareCalculationSurcharges();
		}
		return numberOfFareCalculationSurcharges;
	}

	@Override
	public int getNumberOfFareComponentClassDifferentialIataChecks(
			int ticketImageIndex, int fareComponentIndex,
			int classDifferentialIndex) {
		int numberOfFareComponentClassDifferentialIataChecks = 0;
		if (isTicketImageIndexValid(ticketImageIndex)) {
			// The count of IATA checks is for one class differential within one fare component.
			// The parser resolves both indices.
			numberOfFareComponentClassDifferentialIataChecks = m_fqhParsers[ticketImageIndex]
					.getNumberOfFareComponentClassDifferentialIataChecks(
							fareComponentIndex, classDifferentialIndex);
		}
		return numberOfFareComponentClassDifferentialIataChecks;
	}

	@Override
	public int getNumberOfFareComponentClassDifferentials(int ticketImageIndex,
			int fareComponentIndex) {
		int numberOfFareComponentClassDifferentials = 0;
		if (isTicketImageIndexValid(ticketImageIndex)) {
			numberOfFareComponentClassDifferentials = m_fqhParsers[ticketImageIndex]
					.getNumberOfFareComponentClassDifferentials(fareComponentIndex);
		}
		return numberOfFareComponentClassDifferentials;
	}

	@Override
	public int getNumberOfFareComponentIataChecks(int ticketImageIndex,
			int fareComponentIndex) {
		int numberOfFareComponentIataChecks = 0;
		if (isTicketImageIndexValid(ticketImageIndex)) {
			numberOfFareComponentIataChecks = m_fqhParsers[ticketImageIndex]
					.getNumberOfFareComponentIataChecks(fareComponentIndex);
		}
		return numberOfFareComponentIataChecks;
	}

	@Override
	public int getNumberOfFareComponentMileageExceptions(int ticketImageIndex,
			int fareComponentIndex) {
		int numberOfFareComponentMileageExceptions = 0;
		if (isTicketImageIndexValid(ticketImageIndex)) {
			numberOfFareComponentMileageExceptions = m_fqhParsers[ticketImageIndex]
					.getNumberOfFareComponentMileageExceptions(fareComponentIndex);
		}
		return numberOfFareComponentMileageExceptions;
	}

	@Override
	public int getNumberOfFareComponentSegmentSurcharges(int ticketImageIndex,
			int fareComponentIndex, int fareComponentSegmentIndex) {
		int numberOfFareComponentSegmentSurcharges = 0;
		if (isTicketImageIndexValid(ticketImageIndex)) {
			numberOfFareComponentSegmentSurcharges = m_fqhParsers[ticketImageIndex]
					.getNumberOfFareComponentSegmentSurcharges(
							fareComponentIndex, fareComponentSegmentIndex);
		}
		return numberOfFareComponentSegmentSurcharges;
	}

	@Override
	public int getNumberOfFareComponentSegments(int ticketImageIndex,
			int fareComponentIndex) {
		int numberOfFareComponentSegments = 0;
		if (isTicketImageIndexValid(ticketImageIndex)) {
			// The segment count bounds the fareComponentSegmentIndex accepted by the segment
			// getters for that component.
			numberOfFareComponentSegments = m_fqhParsers[ticketImageIndex]
					.getNumberOfFareComponentSegments(fareComponentIndex);
		}
		return numberOfFareComponentSegments;
	}

	@Override
	public int getNumberOfFareComponents(int ticketImageIndex) {
		int numberOfFareComponents = 0;
		if (isTicketImageIndexValid(ticketImageIndex)) {
			numberOfFareComponents = m_fqhParsers[ticketImageIndex]
					.getNumberOfFareComponents();
		}
		return numberOfFareComponents;
	}

	/**
	 * Returns false for a negative index, for an index at or beyond the ticket image count, or
	 * when no fare ladder was fetched. The array was sized to the image count when it was built,
	 * so an index that passes is in bounds as long as that count has not changed since.
	 */
	private boolean isTicketImageIndexValid(int ticketImageIndex) {
		boolean isValid = true;
		if (ticketImageIndex < 0
				|| ticketImageIndex >= getNumberOfTicketImages()
				|| m_fqhParsers == null) {
			isValid = false;
		}
		return isValid;
	}

	@Override
	public int getNumberOfFareInfo(int ticketImageIndex, int recommendationIndex) {
		return 0;
	}

	@Override
	public int getNumberOfFareInfoRelatedSegment(int ticketImageIndex,
			int recommendationIndex, int fareInfoIndex) {
		return 0;
	}

	public int getNumberOfInfants() {
		return 0;
	}

	@Override
	public int getNumberOfRawFareTaxes(int ticketImageIndex) {
		return 0;
	}

	@Override
	public int getNumberOfRecommendedSegments() {
		return 1;
	}

	@Override
	public double getPassengerCreditCardSurchargeAmount(int ticketImageIndex) {
		return 0;
	}

	@Override
	public String getPassengerCreditCardSurchargeCurrency(int ticketImageIndex) {
		return null;
	}

	@Override
	public boolean getPassengerFamilyFareIndicator(int ticketImageIndex,
			int recommendationIndex, int recommendedSegmentIndex,
			int flightSegmentIndex) {
		return false;
	}

	@Override
	public double getPassengerServiceFeeAmount(int ticketImageIndex) {
		return 0;
	}

	@Override
	public String getPassengerServiceFeeCurrency(int ticketImageIndex) {
		return null;
	}
	

	@Override
	public String getPassengerType(int ticketImageIndex,
			int recommendedSegmentIndex, int flightSegmentIndex) {
		String paxType = null;
		// The segment pricing info is read at position 0 of the requested ticket image, whatever
		// segment indices are given.
		SegmentPricingInfoInterface segmentPricingInfo = getTicketSegmentPricingInfo(
				ticketImageIndex, 0);
		// Null when there is no pricing info or it carries no discounts. Otherwise the first
		// discount code is mapped to a standard passenger type code.
		if (segmentPricingInfo != null
				&& segmentPricingInfo.getNumberOfDiscounts() > 0) {
			paxType = StandardPassengerTypeDecoder
					.getStandardPaxTypeCode(segmentPricingInfo
							.getDiscountCode(0));
		}
		return paxType;
	}

	@Override
	public String getPricedPTC(int ticketImageIndex, int fareComponentIndex) {
		return null;
	}

	@Override
	public String getSoldTicketedIndicator(int ticketImageIndex) {
		return null;
	}

	@Override
	public String getStopoverSurchargeLocation(int ticketImageIndex,
			int stopoverSurchargeIndex) {
		return null;
	}

	@Override
	public Integer getStopoverSurchargeNumberOfStopovers(int ticketImageIndex,
			int stopoverSurchargeIndex) {
		return null;
	}

	@Override
	public String getSurchargeLocationFrom(int ticketImageIndex,
			int surchargeIndex) {
		return null;
	}

	@Override
	public String getSurchargeLocationTo(int ticketImageIndex, int surchargeIndex) {
		return null;
	}

	@Override
	public String getTaxDetailStatus(int ticketImageIndex, int taxDetailIndex) {
	    // The status is read from the tax at taxDetailIndex of the ticket's per-passenger price.
	    TicketInterface ticket = m_adaptedResponse.getTicket(ticketImageIndex);
        if (ticket != null && ticket.getPricePerPassenger() != null) {
            TaxInterface taxDetail = ticket.getPricePerPassenger().getTax(taxDetailIndex);
            if (taxDetail != null) {
                String s = taxDetail.getStatus();
                // Status E is kept, and any other value, null included, is reported as S. Null is
                // returned only when the ticket, its per-passenger price or that tax is missing.
                if ("E".equals(s)) {
                    return "E";
                } else {
                    return "S";
                }
            }
        }
        return null;
	}

	public double getTotalFareAmount() {
		return 0;
	}

	@Override
	public String getValidatingCarrier() {
		return null;
	}

	@Override
	public Boolean isCancellable(int ticketImageIndex) {
		return null;
	}

	@Override
	public boolean isFareCalculationIataCheckOnSingleLocation(
			int ticketImageIndex, int iataCheckIndex) {
		return false;
	}

	@Override
	public boolean isFareComponentFromMileageFare(int ticketImageIndex,
			int fareComponentIndex) {
		return false;
	}

	@Override
	public Boolean isModifiable(int ticketImageIndex) {
		return null;
	}

	@Override
	public Boolean isNotFaredAtRequestedPassengerType(int ticketImageIndex) {
		return null;
	}

	@Override
	public Boolean isNotFaredAtRequestedPassengerType() {
		return null;
	}

	@Override
	public boolean isRepeatTransactionNeeded() {
		return false;
	}

	@Override
	public boolean isSplitPnr() {
		return false;
	}

	@Override
	public boolean isStopoverSurchargeOnSpecificLocation(int ticketImageIndex,
			int stopoverSurchargeIndex) {
		return false;
	}

	@Override
	public void setNumberOfSegmentsPerElement(
			int[] numberOfSegmentsPerElementArray) {

	}

    @Override
    public BigDecimal getPassengerGSTAmount(int ticketImageIndex)
    {
        return null;
    }

	@Override
	public DataList getPassengerCorporateCode(int ticketImageIndex)
	{
	    return null;
	}

	@Override
	public Integer getPassengerId(String firstName, String lastName, String passengerType) {
		
		return null;
	}

	@Override
	public BigDecimal getNonDiscountedBaseFareAmount(int ticketImageIndex) {
		// Returns the base fare before discounts, read from the price's non-discounted base fare
		// amount. Null when the price or that amount is absent.
		PriceInterface price = getPrice(ticketImageIndex);
		if(price != null){
			MonetaryAmountInterface nonDiscountedBFA = price.getNonDiscountedBaseFareAnount();
			if(nonDiscountedBFA != null) {
				return nonDiscountedBFA.getAmount();
			}
		}
		return null;
	}
	
	@Override
	public BigDecimal getPTCNonDiscountedAmount(int ticketImageIndex) {
		BigDecimal bdPnd= null;
		// The PTC non-discounted amount is read from the price. Null when the price or the amount
		// is absent.
		PriceInterface price = getPrice(ticketImageIndex);
		if(price != null){
			MonetaryAmountInterface pnd = price.getPTCNonDiscountedAmount();
			if(pnd != null) {
				bdPnd = pnd.getAmount();
			}
		}
		return bdPnd;
	}

	@Override
    public String getTattooNumber(int recommendedSegmentIndex, int flightSegmentIndex)
    {
        // The segment at flightSegmentIndex is always read from the first ticket (index 0), so the
        // result is the same whatever ticket image the caller is working with.
        return m_adaptedResponse.getTicket(0).getSegment(flightSegmentIndex).getReference();
    }

	
	@Override
	public String getFareComponentTicketDesignator(int ticketImageIndex,
			int fareComponentIndex) {
		
		return null;
	}
	
	@Override
	public String getFareComponentFareBasis(int ticketImageIndex, int fareComponentIndex) {
		
		return null;
	}
	
	@Override
	public String getPricingSource(int ticketImageIndex){
		return null;
	}
	
	/**
	 * True only when the ticket exists and has a non-empty fare component details list. The fare
	 * family getters test this first, so a missing ticket or list gives null or 0. It checks the
	 * list, not any index into it.
	 */
	private boolean checkFareComponentPresence(int ticketImageIndex) {

		if (m_adaptedResponse.getTicket(ticketImageIndex) != null && m_adaptedResponse.getTicket(ticketImageIndex).getFareComponentDetails() != null
				&& m_adaptedResponse.getTicket(ticketImageIndex).getFareComponentDetails().size() > 0) {
				return true;
		}
		return false;
	}
	
	/**
	 * Accepts couponDetailsIndex values up to the list size minus one. With three coupons, indexes
	 * 0 to 2 pass and 3 fails. A null or empty coupon list fails for every index.
	 */
	private boolean checkCouponDetailsPresence(FareComponentDetailsInterface fareComponent, int couponDetailsIndex) {
		
		if (fareComponent.getCouponDetails() != null && fareComponent.getCouponDetails().size() > 0
				&& (fareComponent.getCouponDetails().size() - 1) >= couponDetailsIndex) {
				return true;
		}
		return false;
	}
	
	/**
	 * Returns the number of fare component detail groups. Valid group indexes for the getters
	 * below run from 0 to this count minus 1.
	 */
	@Override
	public int getNumberFareComponentDetailsGroup(int ticketImageIndex) {
		if(checkFareComponentPresence(ticketImageIndex)){
			return m_adaptedResponse.getTicket(ticketImageIndex).getFareComponentDetails().size();
		}		
		return 0;
	}

	/**
	 * Each fare family getter confirms the group list is non-empty, then reads one property of the
	 * group at fareComponentDetailsGroupIndex. This one returns the group's id.
	 */
	@Override
	public Integer getFareFamilyDescrFareComponentID(int ticketImageIndex, int fareComponentDetailsGroupIndex) {
		if(checkFareComponentPresence(ticketImageIndex)){
			return m_adaptedResponse.getTicket(ticketImageIndex).getFareComponentDetails().get(fareComponentDetailsGroupIndex).getId();
		}
		return null;
	}

	@Override
	public String getFareFamilyDescBoardCityCode(int ticketImageIndex, int fareComponentDetailsGroupIndex) {
		if(checkFareComponentPresence(ticketImageIndex)){
			return m_adaptedResponse.getTicket(ticketImageIndex).getFareComponentDetails().get(fareComponentDetailsGroupIndex).getDestination();
		}
		return null;
	}

	@Override
	public String getFareFamilyDescOffCityCode(int ticketImageIndex, int fareComponentDetailsGroupIndex) {
		if(checkFareComponentPresence(ticketImageIndex)){
			return m_adaptedResponse.getTicket(ticketImageIndex).getFareComponentDetails().get(fareComponentDetailsGroupIndex).getOrigin();
		}
		return null;
	}

	@Override
	public String getFareFamilyDescFareBasisCode(int ticketImageIndex, int fareComponentDetailsGroupIndex) {
		if(checkFareComponentPresence(ticketImageIndex)){
			return m_adaptedResponse.getTicket(ticketImageIndex).getFareComponentDetails().get(fareComponentDetailsGroupIndex).getFareBasis();
		}
		return null;
	}

	@Override
	public String getFareFamilyDescFareQualifier(int ticketImageIndex, int fareComponentDetailsGroupIndex) {
		if(checkFareComponentPresence(ticketImageIndex)){
			return m_adaptedResponse.getTicket(ticketImageIndex).getFareComponentDetails().get(fareComponentDetailsGroupIndex).getFareQualifier();
		}
		return null;
	}

	@Override
	public String getFareFamilyDescFamilyName(int ticketImageIndex, int fareComponentDetailsGroupIndex) {
		if(checkFareComponentPresence(ticketImageIndex)){
			return m_adaptedResponse.getTicket(ticketImageIndex).getFareComponentDetails().get(fareComponentDetailsGroupIndex).getFareFamilyName();
		}
		return null;
	}

	@Override
	public String getFareFamilyDescFamilyOwner(int ticketImageIndex, int fareComponentDetailsGroupIndex) {
		if(checkFareComponentPresence(ticketImageIndex)){
			return m_adaptedResponse.getTicket(ticketImageIndex).getFareComponentDetails().get(fareComponentDetailsGroupIndex).getAirlineName();
		}
		return null;
	}

	@Override
	public int getNumberFareFamilyDescCoupon(int ticketImageIndex, int fareComponentDetailsGroupIndex) {
		// Passing index 0 to checkCouponDetailsPresence reduces that check to a non-empty test.
		// The result is therefore the coupon list size, or 0 when the list is null or empty.
		if(checkFareComponentPresence(ticketImageIndex) && checkCouponDetailsPresence(m_adaptedResponse.getTicket(ticketImageIndex).getFareComponentDetails().get(fareComponentDetailsGroupIndex),0)){
			return m_adaptedResponse.getTicket(ticketImageIndex).getFareComponentDetails().get(fareComponentDetailsGroupIndex).getCouponDetails().size();
		}
		return 0;
	}

	@Override
	public String getFareFamilyDescCouponRefType(int ticketImageIndex, int fareComponentDetailsGroupIndex, int couponDetailsGroupIndex) {
		// Checks both the group list and the coupon index before reading the coupon's reference
		// type. An index beyond the coupon list gives null.
		if(checkFareComponentPresence(ticketImageIndex) && checkCouponDetailsPresence(m_adaptedResponse.getTicket(ticketImageIndex).getFareComponentDetails().get(fareComponentDetailsGroupIndex), couponDetailsGroupIndex)){
			return m_adaptedResponse.getTicket(ticketImageIndex).getFareComponentDetails().get(fareComponentDetailsGroupIndex).getCouponDetails().get(couponDetailsGroupIndex).getRefDetailsType();
		}
		return null;
	}

	@Override
	public Integer getFareFamilyDescCouponRefValue(int ticketImageIndex, int fareComponentDetailsGroupIndex, int couponDetailsGroupIndex) {
		// Applies the same checks as getFareFamilyDescCouponRefType and returns the coupon's
		// reference value, or null when either check fails.
		if(checkFareComponentPresence(ticketImageIndex) && checkCouponDetailsPresence(m_adaptedResponse.getTicket(ticketImageIndex).getFareComponentDetails().get(fareComponentDetailsGroupIndex), couponDetailsGroupIndex)){
			return m_adaptedResponse.getTicket(ticketImageIndex).getFareComponentDetails().get(fareComponentDetailsGroupIndex).getCouponDetails().get(couponDetailsGroupIndex).getRefDetailsValue();
		}
		return null;
	}
	
}
