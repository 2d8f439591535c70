/*
 * Turns a gateway pricing reply map into per-traveller fare answers. The static factory builds the
 * object through the PoweredResponse constructor and then calls init. init turns an
 * applicationError block into a FunctionalException, or else fills two parallel arrays with one
 * Fare and one OtherPricingInfo per fareList entry. Each getter then picks entry ticketImageIndex
 * and delegates to it, converting amount strings to BigDecimal. Fare-based getters return null or
 * -1 for an index outside the array, OtherPricingInfo-based ones index the array directly, and
 * some getters read only the first fare or return fixed values.
 */
package com.dalrotia.ocg.standard.access.standard.fare.output.common;

import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.Message;
import com.dalrotia.ocg.standard.access.interfaces.fare.CommonPriceItineraryResponse;
import com.dalrotia.ocg.standard.access.powered.PoweredResponse;
import com.dalrotia.ocg.standard.access.standard.fare.output.reprice.OtherPricingInfo;
import com.dalrotia.ocg.standard.access.util.freetext.FreeTextParser;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.math.BigDecimal;

/**
 * Implementation of the gateway answer for a fare pricing transaction.
 * 
 */
public class CommonPriceItineraryResponseImpl extends PoweredResponse implements
		CommonPriceItineraryResponse {

	/**
	 * Total number of travellers contained in the answer.
	 */
	private int m_numberOfTravellers;
	/**
	 * Fare informations for each traveller.
	 */
	private Fare[] m_fareList;
	/**
	 * pricing additional information, including raw free text format
	 * information.
	 */
	private OtherPricingInfo[] m_oPricingInfo;

	/**
	 * Constructor.
	 * 
	 * @param functionalTagName
	 *            functional tag name.
	 * @param dmOut
	 *            gateway answer.
	 * @throws FunctionalException
	 */
	public CommonPriceItineraryResponseImpl(String functionalTagName,
			DataMap dmOut) throws FunctionalException {
		// Only the parent is set up here, so the fare arrays stay null until init runs; the
		// factory makes that call right after construction.
		super(functionalTagName, dmOut);
	}

	/**
	 * Initialize some internal values. Mainly instantiate the fare structure.
	 * 
	 * @param reply
	 *            gateway answer
	 * @throws FunctionalException
	 *             if error in answer.
	 */
	protected void init(DataMap reply) throws FunctionalException {

		// check for applicative warning errors
		DataMap applicationError = reply.getDataMap("applicationError");
		// if some error found
		if (applicationError != null) {
			// extract code
			DataMap aplErrorInfo = applicationError
					.getDataMap("applicationErrorInfo");
			// Once applicationError is present, applicationErrorInfo and applicationErrorDetail
			// are dereferenced without a null check, so a reply carrying an error must include
			// both.
			DataMap aplErrorDetail = aplErrorInfo
					.getDataMap("applicationErrorDetail");
			String aplErrorCode = aplErrorDetail
					.getString("applicationErrorCode");
			// extract comment
			DataMap errorTextDM = applicationError.getDataMap("errorText");
			// The error text block is optional, so the message text may be null while the code is
			// still reported.
			String errorFreeText = errorTextDM == null ? null : errorTextDM
					.getString("errorFreeText");
			// The code must be a decimal integer string; for example "12" gives 12, while a
			// non-numeric value makes Integer.valueOf throw NumberFormatException instead of the
			// FunctionalException.
			int errorCode = Integer.valueOf(aplErrorCode).intValue();
			// generate functional exception if error found
			Message message = new Message(2, errorCode,
					errorFreeText);
			// Throwing here skips all fare parsing, so no object comes back from the factory for
			// an error reply.
			throw new FunctionalException(message);
		}

		// instantiate fare structure according to data extracted from the
		// gateway answer.
		m_numberOfTravellers = computeNumberOfFares(reply
				.getAsDataList("fareList"));
		// A missing fareList gives a count of 0 and empty arrays, so every getFare call then
		// returns null and the getters fall back to null or -1.
		m_fareList = new Fare[m_numberOfTravellers];
		// Both arrays have the same length and the same index order, so index i in each describes
		// the same fareList entry.
		m_oPricingInfo = new OtherPricingInfo[m_numberOfTravellers];

		for (int fareIndex = 0; fareIndex < m_fareList.length; fareIndex++) {
			// The loop runs only when the count is above zero, so the fareList read here is
			// non-null.
			DataMap fareDM = reply.getAsDataList("fareList").getDataMapAt(
					fareIndex);
			m_fareList[fareIndex] = new Fare(fareDM);
			m_oPricingInfo[fareIndex] = new OtherPricingInfo(fareDM
					.getAsDataList("otherPricingInfo"));
		}
	}

	/**
	 * Instantiate the priced itinerary answer object.
	 * 
	 * @param functionalTagName
	 *            functional tag name.
	 * @param reply
	 *            gateway answer
	 * @return priced itinerary answer object.
	 * @throws FunctionalException
	 *             if error in answer.
	 */
	public static CommonPriceItineraryResponseImpl newCommonPriceItineraryResponseImpl(
			String functionalTagName, Object reply)
			throws FunctionalException {
		// Any reply that is not a DataMap yields null rather than an exception, so callers must
		// check the result.
		if (reply instanceof DataMap) {
			CommonPriceItineraryResponseImpl datamap = new CommonPriceItineraryResponseImpl(
					functionalTagName, (DataMap) reply);
			// init must follow construction because every getter reads the arrays that it fills.
			datamap.init((DataMap) reply);
			return datamap;
		}
		return null;
	}

	public final int getNumberOfPassengers() {
		return m_numberOfTravellers;
	}

	/**
	 * There is one ticket image per traveller, so ticket image indexes and fare indexes are the
	 * same numbers.
	 */
	public int getNumberOfTicketImages() {
		return getNumberOfPassengers();
	}

	protected final Fare getFare(int fareIndex) {
		// This range check is what lets the Fare-based getters below return null or -1 for a bad
		// index instead of throwing.
		if (fareIndex >= 0 && fareIndex < m_fareList.length) {
			return m_fareList[fareIndex];
		}
		return null;
	}

	/**
	 * Returns 0 for an absent list, so init can size its arrays without a separate null branch.
	 */
	private int computeNumberOfFares(DataList fareList) {
		if (fareList == null) {
			return 0;
		}
		return fareList.getElementCount();
	}

	@Override
	public String getBaggageAllowance(int ticketImageIndex, int recommendedSegmentIndex,
			int segmentIndex) {
		Fare fare = getFare(ticketImageIndex);
		if (fare != null) {
			// The recommended segment index is not used; only the segment index is passed to the
			// fare.
			return fare.getBaggageAllowance(segmentIndex);
		}
		return null;
	}

	@Override
	public String getFareCalculationRawResponse(int ticketImageIndex) {
		// The index must be within 0 to the number of travellers minus 1, because the array is
		// read directly with no range check.
		return m_oPricingInfo[ticketImageIndex].getFareRawCalculation();
	}

	@Override
	public BigDecimal getFareCalculationSpecialChargeAmount(int ticketImageIndex, int surchargeIndex) {
		// The amount string goes straight into the BigDecimal constructor, so it must be a valid
		// decimal string; for example "12.50" gives a scale of 2.
		return new BigDecimal(m_oPricingInfo[ticketImageIndex]
				.getSpecialChargeAt(surchargeIndex).getAmount());
	}

	public String getFareCalculationSpecialChargeCurrency(int ticketImageIndex, int surchargeIndex) {
		// This is a fixed value that ignores both indexes and the reply content.
		return "USD";
	}

	@Override
	public String getFareCalculationSpecialChargeCode(int ticketImageIndex, int surchargeIndex) {
		return m_oPricingInfo[ticketImageIndex].getSpecialChargeAt(surchargeIndex)
				.getCode();
	}

	@Override
	public String getFareCalculationSpecialChargeLocation(int ticketImageIndex, int surchargeIndex) {
		return m_oPricingInfo[ticketImageIndex].getSpecialChargeAt(surchargeIndex)
				.getLocation();
	}

	@Override
	public int getNumberOfFareCalculationSpecialCharges(int ticketImageIndex) {
		return m_oPricingInfo[ticketImageIndex].getNumberOfSpecialCharges();
	}

	public String getCurrencyCode() {
		// The currency comes from the first traveller's base fare only, and is null when there are
		// no fares.
		Fare fare = getFare(0);
		if (fare != null) {
			return fare.getPassengerBaseFareCurrency();
		}
		return null;
	}

	@Override
	public String getLastTicketDate(int ticketImageIndex) {
		Fare fare = getFare(ticketImageIndex);
		if (fare != null) {
			return fare.getLastTicketDate();
		}
		return null;
	}

	public String getLastTicketTime(int ticketImageIndex) {
		// Always null, since nothing in the reply is read for a ticket time.
		return null;
	}

	@Override
	public int getNumberOfDigitsInAmounts() {
		Fare fare = getFare(0);
		if (fare != null) {
			// number of digits is taken from the base fare
			String baseFare = fare.getPassengerBaseFareAmount();
			// The digit count comes from the first traveller's base fare string and is applied to
			// every amount in the answer.
			return FreeTextParser.parseNumberOfDigits(baseFare);
		}
		// -1 means there are no fares to read from.
		return -1;
	}

	@Override
	public int getNumberOfTaxDetails(int ticketImageIndex) {
		Fare fare = getFare(ticketImageIndex);
		if (fare != null) {
			return fare.getNumberOfTaxDetails();
		}
		return -1;
	}

	@Override
	public String getNvaDate(int ticketImageIndex, int recommendedSegmentIndex,
			int flightSegmentIndex) {
		Fare fare = getFare(ticketImageIndex);
		if (fare != null) {
			return fare.getNvaDate(flightSegmentIndex);
		}
		return null;
	}

	@Override
	public String getNvbDate(int ticketImageIndex, int recommendedSegmentIndex,
			int flightSegmentIndex) {
		Fare fare = getFare(ticketImageIndex);
		if (fare != null) {
			return fare.getNvbDate(flightSegmentIndex);
		}
		return null;
	}

	@Override
	public BigDecimal getPassengerBaseFareAmount(int ticketImageIndex) {
		Fare fare = getFare(ticketImageIndex);
		if (fare != null) {
			String baseFare = fare.getPassengerBaseFareAmount();
			// A missing amount yields null rather than a zero BigDecimal.
			if (baseFare != null) {
				return new BigDecimal(baseFare);
			}
		}
		return null;
	}

	@Override
	public String getPassengerBaseFareCurrency(int ticketImageIndex) {
		Fare fare = getFare(ticketImageIndex);
		if (fare != null) {
			return fare.getPassengerBaseFareCurrency();
		}
		return null;
	}

	@Override
	public String getPassengerClassOfService(int ticketImageIndex, int recommendedSegmentIndex,
			int segmentIndex) {
		Fare fare = getFare(ticketImageIndex);
		if (fare != null) {
			return fare.getPassengerClassOfService(segmentIndex);
		}
		return null;
	}

	@Override
	public String getPassengerFareBasis(int ticketImageIndex, int recommendedSegmentIndex,
			int segmentIndex) {
		Fare fare = getFare(ticketImageIndex);
		if (fare != null) {
			return fare.getPassengerFareBasis(segmentIndex);
		}
		return null;
	}

	@Override
	public String getPassengerTicketDesignator(int ticketImageIndex, int recommendedSegmentIndex,
			int segmentIndex) {
		Fare fare = getFare(ticketImageIndex);
		if (fare != null) {
			return fare.getPassengerTicketDesignator(segmentIndex);
		}
		return null;
	}

	@Override
	public String getPassengerConnexionType(int ticketImageIndex, int segmentIndex) {
		Fare fare = getFare(ticketImageIndex);
		if (fare != null) {
			return fare.getPassengerConnexionType(segmentIndex);
		}
		return null;
	}

	@Override
	public int getPassengerFareType(int ticketImageIndex) {
		Fare fare = getFare(ticketImageIndex);
		if (fare != null) {
			return fare.getPassengerFareType();
		}
		// -1 covers an out-of-range index, so it cannot be told apart from a fare type that is
		// really -1.
		return -1;
	}

	@Override
	public BigDecimal getPassengerGSTAmount(int ticketImageIndex) {
		Fare fare = getFare(ticketImageIndex);
		if (fare != null) {
			String gstAmount = fare.getPassengerGSTAmount();
			if (gstAmount != null) {
				return new BigDecimal(gstAmount);
			}
		}
		return null;
	}

	@Override
	public BigDecimal getPassengerTaxAmount(int ticketImageIndex) {
		Fare fare = getFare(ticketImageIndex);
		if (fare != null) {
			String tax = fare.getPassengerTaxAmount();
			if (tax != null) {
				return new BigDecimal(tax);
			}
		}
		return null;
	}

	@Override
	public String getTaxDetailCode(int ticketImageIndex, int taxDetailIndex) {
		Fare fare = getFare(ticketImageIndex);
		if (fare != null) {
			return fare.getTaxDetailCode(taxDetailIndex);
		}
		return null;
	}

	@Override
	public String getTaxIsoCountry(int ticketImageIndex, int taxDetailIndex) {
		Fare fare = getFare(ticketImageIndex);
		if (fare != null) {
			return fare.getTaxIsoCountry(taxDetailIndex);
		}
		return null;
	}

	@Override
	public String getTaxNature(int ticketImageIndex, int taxDetailIndex) {
		Fare fare = getFare(ticketImageIndex);
		if (fare != null) {
			return fare.getTaxNature(taxDetailIndex);
		}
		return null;
	}

	@Override
	public String getTaxDetailCurrency(int ticketImageIndex, int taxDetailIndex) {
		Fare fare = getFare(ticketImageIndex);
		if (fare != null) {
			return fare.getTaxDetailCurrency(taxDetailIndex);
		}
		return null;
	}

	@Override
	public BigDecimal getTaxDetailValue(int ticketImageIndex, int taxDetailIndex) {
		Fare fare = getFare(ticketImageIndex);
		if (fare != null) {
			String taxDetail = fare.getTaxDetailValue(taxDetailIndex);
			if (taxDetail != null) {
				return new BigDecimal(taxDetail);
			}
		}
		return null;
	}

	@Override
	public int getNumberOfFlightSegments(int recommendedSegmentIndex) {
		// The recommended segment index is ignored; the count always comes from the first fare.
		Fare fare = getFare(0);
		if (fare != null) {
			return fare.getNumberOfFligthSegments();
		}
		return -1;
	}

	@Override
	public int getMilesAmount(int ticketImageIndex) {
		Fare fare = getFare(ticketImageIndex);
		if (fare != null) {
			return fare.getPassengerMilesAmount();
		}
		return -1;
	}

	@Override
	public int getFareId(int ticketImageIndex) {
		Fare fare = getFare(ticketImageIndex);
		if (fare != null) {
			return fare.getFareId();
		}
		return -1;
	}

	protected OtherPricingInfo getOtherPricingInfo(int ticketImageIdx) {
		OtherPricingInfo opi = null;
		// This is a range-checked alternative to the direct array reads used by the special-charge
		// and waiver getters.
		if (ticketImageIdx >= 0 && ticketImageIdx < m_oPricingInfo.length) {
			opi = m_oPricingInfo[ticketImageIdx];
		}
		return opi;
	}

	@Override
	public String getWaiverRawResponse(int ticketImageIndex) {
		// Like the other direct reads, this needs a valid traveller index.
		return m_oPricingInfo[ticketImageIndex].getWaiverRawEndorsementLine();
	}

	@Override
	public Integer getPassengerMileageAccrualAmount(int ticketImageIndex) {
		// This and the next three getters always return null, whatever the index.
		return null;
	}

	public Integer getConvertedCashAmount(int ticketImageIndex) {
		return null;
	}

	public BigDecimal getNonConvertedTotalAmount(int ticketImageIndex) {
		return null;
	}

	public BigDecimal getNonConvertedTaxesAmount(int ticketImageIndex) {
		return null;
	}

}
