/*
 * Reads a repricing (reissue) response out of a DataMap and answers fare, tax, penalty, miles and
 * warning queries about it. The superclass parses the common pricing data and exposes it as Fare
 * objects. This class adds a per-fare AutomaticReissueInfo that is built from a fare's
 * "automaticReissueInfo" element the first time it is asked for and is then cached. Most getters
 * fetch that info, read one text field and convert it to a number, returning a sentinel (-1, 0 or
 * null) when the info or the field is absent. init must run before any reissue getter, because it
 * allocates the cache array. Miles-and-cash figures are exposed through anonymous view objects
 * that read the same cache, and those views are returned only when at least one points amount is
 * present.
 */
package com.dalrotia.ocg.standard.access.standard.fare.output.reprice;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.interfaces.fare.MilesAndCashTripResponse;
import com.dalrotia.ocg.standard.access.interfaces.fare.RefundMilesAndCashTripResponse;
import com.dalrotia.ocg.standard.access.interfaces.fare.RepriceItineraryResponse;
import com.dalrotia.ocg.standard.access.interfaces.fare.RepricingMilesAndCashTripResponse;
import com.dalrotia.ocg.standard.access.standard.fare.output.common.CommonPriceItineraryResponseImpl;
import com.dalrotia.ocg.standard.access.standard.fare.output.common.Fare;
import com.dalrotia.ocg.standard.access.util.freetext.FreeTextParser;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.math.BigDecimal;

/**
 * Reissue-specific reading of a pricing response. The common parsing, getFare,
 * getNumberOfPassengers and getOtherPricingInfo come from CommonPriceItineraryResponseImpl, and
 * this class layers the cached AutomaticReissueInfo lookups on top of them.
 */
public class RepriceItineraryResponseImpl extends CommonPriceItineraryResponseImpl implements RepriceItineraryResponse {

	private static Logger s_logger = LoggerFactory.getLogger(RepriceItineraryResponseImpl.class);

	/**
	 * Cache of parsed reissue info, indexed by the same integer that getFare takes. A null slot
	 * means the info has not been built yet or that the fare carries none. Because misses are
	 * never stored, a fare without reissue info is checked again on every call.
	 */
	protected AutomaticReissueInfo[] m_reissueInfo;

	/**
	 * Passenger type codes that isInfantType accepts as infant. They are compared ignoring case,
	 * so "inf" and "In" also match.
	 */
	private static String[] infantType = new String[] {  "INF", "IN"  };

	/**
	 * The superclass receives the whole map, while init receives only the sub-map stored under the
	 * verb key. The response payload therefore has to sit under an entry named after the verb.
	 */
	public RepriceItineraryResponseImpl(String verb, DataMap dataMap)
			throws FunctionalException {
		super(verb, dataMap);

		// The guard avoids building the log string when info logging is off.
		if (s_logger.isInfoEnabled())
			s_logger.info("RepriceItineraryResponseImpl init, given response of verb '" + verb + "'");
		// Selects the element for this verb, for example the map under "repriceItinerary" when
		// verb is that string, and hands it to init.
		DataMap apiV2element = dataMap.getDataMap(verb);
		init(apiV2element);
	}

	/**
	 * The superclass parses the common data first. The cache array is sized from
	 * getNumberOfPassengers, which depends on that parsed data, so the two steps must stay in this
	 * order. Calling init again replaces the array and drops every cached entry.
	 */
	@Override
	public void init(DataMap apiv2element) throws FunctionalException {

		// Let's parse common informations.
		super.init(apiv2element);

		// One slot per passenger as counted by the superclass. Passing an index at or beyond this
		// count to getReissueInfo raises ArrayIndexOutOfBoundsException before any fare lookup
		// happens.
		m_reissueInfo = new AutomaticReissueInfo[getNumberOfPassengers()];

	}

	/**
	 * Returns the reissue info for one fare, building it on first use. The method returns null
	 * when getFare yields no fare or the fare has no "automaticReissueInfo" element. Every reissue
	 * getter and miles-and-cash view goes through this method, so the first successful call for an
	 * index decides the object that later calls share.
	 */
	protected AutomaticReissueInfo getReissueInfo(int ticketImageIndex) {

		// A cache hit skips the fare lookup and the factory call.
		if (m_reissueInfo[ticketImageIndex] != null)
			return m_reissueInfo[ticketImageIndex];

		Fare fare = getFare(ticketImageIndex);

		if (fare != null) {

			Object reissueInfo = fare.getElement("automaticReissueInfo");
			// A missing element is not stored, so a later call re-reads the fare.
			if (reissueInfo == null) {
				return null;
			}
			// The raw element object is passed to the factory as it is, and the result is stored
			// for reuse.
			m_reissueInfo[ticketImageIndex] = AutomaticReissueInfo.newAutomaticReissueInfo(reissueInfo);

			return m_reissueInfo[ticketImageIndex];
		} else {
			return null;
		}
	}

	/**
	 * The fare is chosen by airItineraryIndex, and passengerNumber is not used. The method returns
	 * 0.0 when there is no reissue info or no tax text. Text such as "12.5" yields 12.5, and
	 * malformed text throws NumberFormatException from parseDouble.
	 */
	@Override
	public double getNonRefundableTax(int airItineraryIndex,
			int passengerNumber) {

		AutomaticReissueInfo reissueInfo = getReissueInfo(airItineraryIndex);
		if (reissueInfo == null) {
			return 0.0;
		}
		String nonRefundableTax = reissueInfo.getNonRefundableTax();
		if (nonRefundableTax == null) {
			return 0.0;
		}
		return Double.parseDouble(nonRefundableTax);
	}

	/**
	 * The fare is selected by airItineraryIndex, as for the amount.
	 */
	@Override
	public String getNonRefundableTaxCurrency(int airItineraryIndex, int passengerNumber) {

		// Returns null when there is no reissue info. Otherwise it returns whatever currency the
		// info holds, which may itself be null.
		AutomaticReissueInfo reissueInfo = getReissueInfo(airItineraryIndex);
		if (reissueInfo == null) {
			return null;
		}
		return reissueInfo.getNonRefundableTaxCurrency();
	}

	/**
	 * Same lookup and 0.0 fallback as getNonRefundableTax, but it reads the non-refundable amount
	 * field.
	 */
	@Override
	public double getNonRefundableAmount(int airItineraryIndex,
			int passengerNumber) {

		AutomaticReissueInfo reissueInfo = getReissueInfo(airItineraryIndex);
		if (reissueInfo == null) {
			return 0.0;
		}
		String nonRefundableAmount = reissueInfo.getNonRefundableAmount();
		if (nonRefundableAmount == null) {
			return 0.0;
		}
		return Double.parseDouble(nonRefundableAmount);
	}

	/**
	 * The fare is selected by airItineraryIndex, as for the amount.
	 */
	@Override
	public String  getNonRefundableAmountCurrency(int airItineraryIndex , int passengerNumber) {

		// Returns null without reissue info, otherwise the info's non-refundable amount currency.
		AutomaticReissueInfo reissueInfo = getReissueInfo(airItineraryIndex);

		if (reissueInfo == null) {

			return null;
		}
		return reissueInfo.getNonRefundableAmountCurrency();
	}

	/**
	 * passengerNumber is used directly as the fare index. Null means either no reissue info or no
	 * value, and a present value such as "40" is parsed to 40.0f.
	 */
	@Override
	public Float getNonReusableValue(int passengerNumber) {

		AutomaticReissueInfo reissueInfo = getReissueInfo(passengerNumber);
		if (reissueInfo == null) {
			return null;
		}
		String nonReusableValue = reissueInfo.getNonReusableValue();
		if (nonReusableValue != null) {
			return Float.parseFloat(nonReusableValue);
		} else {
			return null;
		}
	}

	/**
	 * The fare is chosen by passengerNumber, and airItineraryIndex is not used. The result is
	 * false as soon as any warning text begins with the "NOT FARED AT PASSENGER TYPE REQUESTED"
	 * prefix, and true otherwise, including when the fare has no warnings.
	 */
	@Override
	public boolean fareDiscountHasBeenApplied(int passengerNumber, int airItineraryIndex) {


		Fare fare = getFare(passengerNumber);

		// first let's check the warning code
		int muberOfWarnings = fare.getNumberOfWarnings();
		for (int warningIndex = 0; warningIndex < muberOfWarnings; warningIndex++) {
			String waringText = fare.getWarningText(warningIndex);


			// The match is on the start of the text and is case-sensitive, so trailing detail
			// after the prefix still counts.
			if (waringText.startsWith("NOT FARED AT PASSENGER TYPE REQUESTED")) {

				return false;
			}
		}

		return true;
	}

	/**
	 * Uses -1.0 rather than 0.0 for "absent", so callers can tell a missing old base fare from a
	 * real zero. "120.50" returns 120.5, and itineraryIndex is not used.
	 */
	@Override
	public double getOldBaseFareAmount(int passengerNumber, int itineraryIndex) {
		AutomaticReissueInfo reissueInfo = getReissueInfo(passengerNumber);
		if (reissueInfo == null) {
			return -1.0;
		}
		String oldBaseFareAmount = reissueInfo.getOldBaseFareAmount();
		if (oldBaseFareAmount == null) {
			return -1.0;
		}
		// new Double(String) parses like Double.valueOf and throws NumberFormatException on text
		// that is not a number.
		return new Double(oldBaseFareAmount).doubleValue();
	}

	/**
	 * Returns null when no reissue info exists for the fare at passengerNumber.
	 */
	@Override
	public String getOldBaseFareCurrency(int passengerNumber, int itineraryIndex) {
		AutomaticReissueInfo reissueInfo = getReissueInfo(passengerNumber);
		if (reissueInfo == null) {
			return null;
		}
		return reissueInfo.getOldBaseFareCurrency();
	}


	/**
	 * Reads the old tax expressed in the issue currency, with the same -1.0 fallback for missing
	 * info or missing text.
	 */
	@Override
	public double getOldTaxAmount(int passengerNumber, int itineraryIndex) {
		AutomaticReissueInfo reissueInfo = getReissueInfo(passengerNumber);
		if (reissueInfo == null) {
			return -1.0;
		}
		String issueTaxAmount = reissueInfo.getOldTaxInIssueCurrency();
		if (issueTaxAmount == null) {
			return -1.0;
		}
		return new Double(issueTaxAmount).doubleValue();
	}

	@Override
	public String getOldTaxCurrency(int passengerNumber, int itineraryIndex) {
		AutomaticReissueInfo reissueInfo = getReissueInfo(passengerNumber);
		if (reissueInfo == null) {
			return null;
		}
		return reissueInfo.getOldTaxCurrency();
	}


	/**
	 * Returns the new total from the reissue info, or -1.0 when the info or the value is missing.
	 */
	@Override
	public double getNewTotalAmount(int passengerNumber, int itineraryIndex) {

		AutomaticReissueInfo reissueInfo = getReissueInfo(passengerNumber);

		if (reissueInfo == null) {

			return -1.0;
		}

		String newTotalAmount = reissueInfo.getNewTotal();

		if (newTotalAmount == null) {

			return -1.0;
		}
		return new Double(newTotalAmount).doubleValue();
	}


	/**
	 * Returns the old total as a double, with -1.0 when the reissue info or the text is absent.
	 */
	@Override
	public double getOldTotalAmount(int passengerNumber) {

		AutomaticReissueInfo reissueInfo = getReissueInfo(passengerNumber);

		if (reissueInfo == null) {

			return -1.0;
		}

		String oldTotalAmount = reissueInfo.getOldTotalAmount();

		if (oldTotalAmount == null) {

			return -1.0;
		}
		return new Double(oldTotalAmount).doubleValue();
	}

	/**
	 * The fare is chosen by airItineraryIndex, and flightIndex is passed on to that fare. The
	 * method returns -1 when no fare exists, and passengerIndex is not used.
	 */
	@Override
	public int getSegmentReferenceTattoo(int airItineraryIndex,
			int passengerIndex, int flightIndex) {
		Fare fare = getFare(airItineraryIndex);

		if (fare != null) {
			return fare.getSegmentReferenceTattoo(flightIndex);
		}

		return -1;
	}


	/**
	 * BigDecimal keeps the exact decimal text, so "12.30" keeps scale 2. The method returns null
	 * when the info or the new tax is missing.
	 */
	@Override
	public BigDecimal getPassengerTaxAmount(int passengerNumber) {
		AutomaticReissueInfo reissueInfo = getReissueInfo(passengerNumber);
		if (reissueInfo == null) {
			return null;
		}

		String tax = reissueInfo.getNewTax();
		if (tax == null) {
			return null;
		}
		return new BigDecimal(tax);
	}

	/**
	 * Returns the currency of the new tax, which also backs getReissueCurrency and
	 * getCurrencyCode. itineraryIndex is not used.
	 */
	@Override
	public String getTaxCurrency(int passengerNumber, int itineraryIndex) {
		AutomaticReissueInfo reissueInfo = this.getReissueInfo(passengerNumber);

		if (reissueInfo == null) {
			return null;
		}
		return reissueInfo.getNewTaxCurrency();
	}

	/**
	 * Delegates wholly to getTaxCurrency, so it reports the new tax currency.
	 */
	@Override
	public String getReissueCurrency(int passengerNumber, int itineraryIndex) {
		return this.getTaxCurrency(passengerNumber, itineraryIndex);
	}

	/**
	 * Always reads the first fare (index 0), whatever itineraryIndex is, and returns that fare's
	 * new tax currency.
	 */
	public String getCurrencyCode(int itineraryIndex) {
		return getTaxCurrency(0, itineraryIndex);
	}

	/**
	 * Uses the primitive -1.0 sentinel, while getTSTAdditionalColection below returns a null
	 * Double for the same kinds of absence.
	 */
	@Override
	public double getTotalAdditionalColection(int passengerNumber, int itineraryIndex) {
		AutomaticReissueInfo reissueInfo = this.getReissueInfo(passengerNumber);
		if (reissueInfo == null) {
			return -1.0;
		}
		String  newAdditionalColectionDuele = reissueInfo.getTotalAdditionalColection();
		if (newAdditionalColectionDuele == null) {
			return -1.0;
		}
		return new Double(newAdditionalColectionDuele).doubleValue();
	}
	/**
	 * Returns null when the info or the TST additional collection text is missing. Otherwise it
	 * returns a boxed Double parsed from that text.
	 */
	@Override
	public Double getTSTAdditionalColection(int passengerNumber, int itineraryIndex) {
		AutomaticReissueInfo reissueInfo = this.getReissueInfo(passengerNumber);
		if (reissueInfo == null) {
			return null;
		}
		String  newAdditionalColection = reissueInfo.getTSTAdditionalColection();
		if (newAdditionalColection == null) {
			return null;
		}
		return new Double(newAdditionalColection);
	}



	/**
	 * Returns a boxed residual value, or null when either the info or the value is absent.
	 */
	@Override
	public Double getResidualValue(int passengerNumber, int itineraryIndex) {
		AutomaticReissueInfo reissueInfo = this.getReissueInfo(passengerNumber);
		if (reissueInfo == null) {
			return null;
		}
		String  residalValue = reissueInfo.getResidualValue();
		if (residalValue == null){
			return null;
		}
		return new Double(residalValue);
	}

	/**
	 * Reads the residual value currency directly from the reissue info. getResidualValueCurrency
	 * below returns the old tax currency instead.
	 */
	public String getTicketFareMCOResidualCurrency(int passengerNumber) {
		AutomaticReissueInfo reissueInfo = this.getReissueInfo(passengerNumber);
		if (reissueInfo == null) {
			return null;
		}
		return reissueInfo.getResidualValueCurrency();
	}

	/**
	 * Returns the penalty amount, or -1.0 when there is no reissue info or no penalty text.
	 */
	@Override
	public double getPenaltyAmount(int passengerNumber, int itineraryIndex) {
		AutomaticReissueInfo reissueInfo = this.getReissueInfo(passengerNumber);
		if (reissueInfo == null) {
			return -1.0;
		}
		String residalAmount = reissueInfo.getPenaltyAmount();
		if (residalAmount != null) {
			return new Double(residalAmount).doubleValue();
		}
		return -1.0;
	}

	/**
	 * Returns -1.0 when the fare has no reissue info or no no-show fee, and the parsed fee
	 * otherwise.
	 */
	@Override
	public double getNoShowFeeAmount(int passengerNumber, int itineraryIndex) {
		AutomaticReissueInfo reissueInfo = this.getReissueInfo(passengerNumber);

		if (reissueInfo == null) {
			return -1.0;
		}

		String noShowFeeAmount = reissueInfo.getNoShowFeeAmount();

		if (noShowFeeAmount != null) {
			return new Double(noShowFeeAmount).doubleValue();
		}

		return -1.0;
	}


	/**
	 * Returns null without reissue info, otherwise the penalty tax code as the info stores it.
	 */
	@Override
	public String  getPenaltyTaxCode(int passengerNumber){

		AutomaticReissueInfo reissueInfo = getReissueInfo(passengerNumber);

		if (reissueInfo == null) {
			return null;

		}

		return reissueInfo.getPenaltyTaxCode();
	}

	/**
	 * Returns null without reissue info, otherwise the no-show tax code.
	 */
	@Override
	public String  getNoShowTaxCode(int passengerNumber ){

		AutomaticReissueInfo reissueInfo = getReissueInfo(passengerNumber);

		if (reissueInfo == null) {

			return null;
		}

		return reissueInfo.getNoShowTaxCode();
	}

	/**
	 * The balance is the ticket difference field of the reissue info, with -1.0 when it is
	 * missing. The ticket difference view below reads the same field as a BigDecimal.
	 */
	@Override
	public double getBalance(int passengerNumber, int itineraryIndex) {
		AutomaticReissueInfo reissueInfo = this.getReissueInfo(passengerNumber);
		if (reissueInfo == null) {
			return -1.0;
		}
		String residalAmount = reissueInfo.getTicketDifference();

		if (residalAmount != null) {
			return new Double(residalAmount).doubleValue();
		}

		return -1.0;

	}

	/**
	 * Returns the fare balance amount, falling back to -1.0 like the other primitive getters.
	 */
	@Override
	public double getBaseFareBalance(int passengerNumber, int itineraryIndex) {
		AutomaticReissueInfo reissueInfo = this.getReissueInfo(passengerNumber);
		if (reissueInfo == null) {
			return -1.0;
		}
		String residalAmount = reissueInfo.getFareBalanceAmount();

		if (residalAmount != null) {
			return new Double(residalAmount).doubleValue();
		}

		return -1.0;

	}

	/**
	 * Returns a boxed Double, so absence is reported as null rather than -1.0.
	 */
	@Override
	public Double getTaxBalance(int passengerNumber, int itineraryIndex) {
		AutomaticReissueInfo reissueInfo = this.getReissueInfo(passengerNumber);
		if (reissueInfo == null) {
			return null;
		}
		String residalAmount = reissueInfo.getTaxBalance();

		if (residalAmount != null) {
			return new Double(residalAmount);
		}

		return null;
	}

	/**
	 * Returns the upgrade amount from the reissue info, or -1.0 when it is absent.
	 */
	@Override
	public double getUpgradeAmount(int passengerNumber) {
		AutomaticReissueInfo reissueInfo = this.getReissueInfo(passengerNumber);
		if (reissueInfo == null) {
			return -1.0;
		}
		String  newAdditionalColection = reissueInfo.getUpgradeAmount();

		if (newAdditionalColection != null) {
			return new Double(newAdditionalColection).doubleValue();
		}

		return -1.0;
	}

	/**
	 * A fare without reissue info counts as not a revalidation.
	 */
	@Override
	public boolean isRevalidation(int passengerNumber, int itineraryIndex) {
		AutomaticReissueInfo reissueInfo = this.getReissueInfo(passengerNumber);
		if (reissueInfo == null) {
			return false;
		}
		return reissueInfo.isRevalidation();
	}

	/**
	 * passengerIndex chooses the fare, and taxDetailIndex indexes that fare's tax details. The
	 * method returns null when the fare is missing.
	 */
	@Override
	public String getTaxReissueStatus(int passengerIndex, int taxDetailIndex) {
		Fare fare = getFare(passengerIndex);

		if (fare != null) {
			return fare.getTaxDetailReissueStatus(taxDetailIndex);
		}

		return null;
	}

	/**
	 * Scans fares in index order and returns the first whose passenger reference equals
	 * passengerTattoNumber. An infant paxType must match a fare of type "PI", and any other
	 * paxType must match type "PA". For example, ("inf", 3) finds the first "PI" fare with
	 * reference 3.
	 */
	@Override
	public int getTicketImageIndex(String paxType, int passengerTattoNumber) {

		for (int index = 0; index < getNumberOfPassengers(); index++) {

			Fare fare = getFare(index);

			String paxType_tatto = fare.getPassengerType();
			int paxTatto = fare.getPassengerReference();

			// The branch depends only on the requested paxType, so the same fare type test applies
			// to every fare in the scan.
			if (isInfantType(paxType)) {

				if (paxType_tatto.equalsIgnoreCase("PI") && (paxTatto == passengerTattoNumber)) {
					return index;
				}

			} else{

				if (paxType_tatto.equalsIgnoreCase("PA") && (paxTatto == passengerTattoNumber)) {
					return index;
				}
			}
		}
		// When nothing matches, the method falls back to 0, which callers cannot tell apart from a
		// real match at the first fare.
		return 0;
	}

	/**
	 * Checks every entry of infantType without stopping early. "IN" and "inf" give true, while
	 * "CHD" gives false.
	 */
	private boolean isInfantType(String paxType) {

		boolean isAnInfantType = false;
			for (int index = 0; index < infantType.length; index++) {
				if (paxType.equalsIgnoreCase(infantType[index])) {
					isAnInfantType = true;
				}
			}
		return isAnInfantType;

	}

	/**
	 * Returns -1 when the fare is missing, so callers can tell that case from a fare with zero
	 * warnings.
	 */
	@Override
	public int getNumberOfWarningInformations(int passengerIndex) {

		Fare fare = getFare(passengerIndex);

		if (fare != null) {

			return fare.getNumberOfWarnings();
		}

		return -1;
	}

	/**
	 * This getter and the warning getters that follow all pick the fare by passengerIndex and read
	 * warning number warningIndex. They return null when the fare is missing.
	 */
	@Override
	public String getWarningInformationErrorCode(int passengerIndex, int warningIndex) {

		Fare fare = getFare(passengerIndex);

		if (fare != null) {
			return fare.getWarningApplicationErrorCode(warningIndex);
		}

		return null;
	}

	/**
	 * Returns the same warning text that fareDiscountHasBeenApplied scans for its prefix.
	 */
	@Override
	public String getWarningInformationMessage(int passengerIndex, int warningIndex) {
		Fare fare = getFare(passengerIndex);

		if (fare != null) {
			return fare.getWarningText(warningIndex);
		}

		return null;
	}

	@Override
	public String getWarningInformationQualifier(int passengerIndex, int warningIndex) {

		Fare fare = getFare(passengerIndex);

		if (fare != null) {
			return fare.getWarningCodeListQualifier(warningIndex);
		}

		return null;
	}

	@Override
	public String getWarningInformationResponsibleAgency(int passengerIndex, int warningIndex) {
		Fare fare =  getFare(passengerIndex);

		if (fare != null) {
			return fare.getWarningCodeListResponsibleAgency(warningIndex);
		}

		return null;
	}

	/**
	 * Parses the grand total as a float and returns -1 when the info or the value is missing.
	 * "250.75" gives 250.75f.
	 */
	@Override
	public float getGrandTotalReissueAmount(int passengerNumber) {
		AutomaticReissueInfo reissueInfo = this.getReissueInfo(passengerNumber);

		if (reissueInfo != null) {

			String grandTotalReissueAmount = reissueInfo.getReissueGrandTotal();

			if (grandTotalReissueAmount != null) {

				return Float.parseFloat(grandTotalReissueAmount);
			}
		}

		return -1;
	}

	/**
	 * Returns null when there is no reissue info, otherwise the grand total reissue currency.
	 */
	@Override
	public String getGrandTotalReissueCurrency(int passengerNumber) {
		AutomaticReissueInfo reissueInfo = this.getReissueInfo(passengerNumber);

		return reissueInfo != null ? reissueInfo.getGrandTotalReissueCurrency() : null;
	}

	/**
	 * The text is parsed as a Float and then truncated toward zero, so "1500.9" gives 1500. The
	 * method returns -1 when the info or the value is absent.
	 */
	@Override
	public int getMilesAmount(int passengerNumber) {
		AutomaticReissueInfo reissueInfo = this.getReissueInfo(passengerNumber);

		if (reissueInfo != null) {

			String milesAmount = reissueInfo.getNewMilesFare();

			if (milesAmount != null) {

				Float fMilesAmount = new Float(milesAmount);
				return fMilesAmount.intValue();
			}
		}

		return -1;
	}

	/**
	 * Unlike the other miles getters, a missing info or balance yields 0 rather than -1, so "no
	 * data" and "zero balance" look the same.
	 */
	@Override
	public int getMilesBalance(int passengerNumber) {
		AutomaticReissueInfo reissueInfo = this.getReissueInfo(passengerNumber);

		if (reissueInfo != null) {

			String milesBalanceAmount = reissueInfo.getMilesBalance();

			if (milesBalanceAmount != null) {

				Float fMilesBalanceAmount = new Float(milesBalanceAmount);
				return fMilesBalanceAmount.intValue();
			}
		}

		return 0;
	}

	/**
	 * Returns the miles penalty with the same Float parse and truncation, and -1 when the value is
	 * absent.
	 */
	@Override
	public int getMilesPenalty(int passengerNumber) {
		AutomaticReissueInfo reissueInfo = this.getReissueInfo(passengerNumber);

		if (reissueInfo != null) {

			String milesPenaltyAmount = reissueInfo.getMilesPenalty();

			if (milesPenaltyAmount != null) {

				Float fMilesPenaltyAmount = new Float(milesPenaltyAmount);
				return fMilesPenaltyAmount.intValue();
			}
		}

		return -1;
	}

	/**
	 * Returns the miles needed for an upgrade, truncated to an int, and -1 when missing.
	 */
	@Override
	public int getMilesForUpgrade(int passengerNumber){
		AutomaticReissueInfo reissueInfo = this.getReissueInfo(passengerNumber);

		if (reissueInfo != null) {

			String mfu = reissueInfo.getMilesForUpgrade();

			if (mfu != null) {

				Float mfuAmount = new Float(mfu);
				return mfuAmount.intValue();
			}
		}

		return -1;
	}

	/**
	 * Reads the original (pre-reissue) miles fare, truncated to an int, with -1 when absent.
	 */
	@Override
	public int getOldMilesFare(int passengerNumber) {
		AutomaticReissueInfo reissueInfo = this.getReissueInfo(passengerNumber);

		if (reissueInfo != null) {

			String milesAmount = reissueInfo.getOriginalMilesFare();

			if (milesAmount != null) {

				Float fMilesAmount = new Float(milesAmount);
				return fMilesAmount.intValue();
			}
		}

		return -1;
	}

	/**
	 * Returns the old total miles, truncated toward zero, or -1 when missing.
	 */
	@Override
	public int getOldTotalMiles(int passengerNumber) {
		AutomaticReissueInfo reissueInfo = this.getReissueInfo(passengerNumber);

		if (reissueInfo != null) {

			String milesAmount = reissueInfo.getOldTotalMiles();

			if (milesAmount != null) {

				Float fMilesAmount = new Float(milesAmount);
				return fMilesAmount.intValue();
			}
		}

		return -1;
	}

	/**
	 * Always throws UnsupportedOperationException, as do the getRecomendationPriceInfo methods
	 * that follow.
	 */
	public String getRecomendationPriceInfoGrandTotalDifferenceCurrency(
			int recommendationIndex) {

		throw new UnsupportedOperationException("The method getRecomendationPriceInfoGrandTotalDifferenceCurrency is not implemented and used");


	}

	/**
	 * Delegates to getOldTaxCurrency, so the residual value currency reported here is the old tax
	 * currency, not getTicketFareMCOResidualCurrency.
	 */
	@Override
	public String getResidualValueCurrency(int passengerNumber, int itineraryIndex) {
		return this.getOldTaxCurrency(passengerNumber, itineraryIndex);

	}

	public double getRecomendationPriceInfoNewTaxAmount(
			int recommendationIndex) {

		throw new UnsupportedOperationException("The method getRecomendationPriceInfoNewTaxAmount is not implemented and used");

	}

	public String getRecomendationPriceInfoPenaltyCurrency(
			int recommendationIndex) {

		throw new UnsupportedOperationException("The method getRecomendationPriceInfoPenaltyCurrency is not implemented and used");

	}

	public String getRecomendationPriceInfoTotalAdditionalCollectionCurrency(
			int recommendationIndex) {

		throw new UnsupportedOperationException("The method getRecomendationPriceInfoTotalAdditionalCollectionCurrency is not implemented and used");


	}

	public String getRecomendationPriceInfoTotalTaxDifferenceCurrency(
			int recommendationIndex) {

		throw new UnsupportedOperationException("The method getRecomendationPriceInfoTotalTaxDifferenceCurrency is not implemented and used");

	}

	/**
	 * pricingTicketing is handed to the superclass's getOtherPricingInfo. The method returns null
	 * when no such info exists or it holds no endorsement text.
	 */
	@Override
	public String getEndorsementMessage(int pricingTicketing) {

		String endorseMessage = null;
		OtherPricingInfo opi = getOtherPricingInfo(pricingTicketing);
		if (opi != null) {
			endorseMessage = opi.getEndorseMesasge();
		}
		return endorseMessage;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public int getNumberOfDigitsInAmounts() {

		Fare fare = getFare(0);

		if (fare != null) {

			String baseFare = fare.getPassengerTotalFareAmount();

			return FreeTextParser.parseNumberOfDigits(baseFare);
		}

		return -1;
	}

	/**
	 * recommendationIndex is used as the fare index. Integer.valueOf needs plain integer text, so
	 * "1200" works, while "1200.0" throws NumberFormatException.
	 */
	@Override
	public Integer getPassengerMileageAccrualAmount(int recommendationIndex) {

		Fare fare  = getFare(recommendationIndex);

		if (fare == null) {

			return null;
		}

		String mileageAccrual = fare.getMileageAccrualAmount();

		return mileageAccrual != null ? Integer.valueOf(mileageAccrual) : null ;
	}

	/**
	 * Returns the passenger's reusable amount as an exact BigDecimal, or null when the info or the
	 * text is missing.
	 */
	@Override
	public BigDecimal getPassengerReusableAmount(int recommendationIndex) {

		AutomaticReissueInfo reissueInfo = this.getReissueInfo(recommendationIndex);

		if (reissueInfo == null) {

			return null;
		}

		String reusableAmount = reissueInfo.getPassengerReusableAmount();

		if (reusableAmount == null) {

			return null;
		}

		return new BigDecimal(reusableAmount);
	}

	/**
	 * Returns the refundable amount, mirroring getPassengerReusableAmount with the refundable
	 * field.
	 */
	@Override
	public BigDecimal getPassengerRefundableAmount(int recommendationIndex) {

		AutomaticReissueInfo reissueInfo = this.getReissueInfo(recommendationIndex);

		if (reissueInfo == null) {

			return null;
		}

		String refundableAmount = reissueInfo.getPassengerRefundableAmount();

		if (refundableAmount == null) {

			return null;
		}

		return new BigDecimal(refundableAmount);
	}

	/**
	 * Builds a view with six groups (total additional collection, ticket difference, TST
	 * additional collection, residual value, reissue and issue). Each group returns a fresh
	 * anonymous object whose getters call this instance's getReissueInfo with the index given to
	 * that getter, which shadows this method's ticketImageIndex. The outer index is used only for
	 * the isMilesAndCashResponse test that decides between returning the view and null.
	 */
	@Override
	public RepricingMilesAndCashTripResponse getMilesAndCashTripResponse(int ticketImageIndex) {

		RepricingMilesAndCashTripResponse repricingMilesAndCashTripResponse = new RepricingMilesAndCashTripResponse() {

			@Override
			public MilesAndCashTripResponse getTotalAdditionalCollectionAmounts(int ticketImageIndex) {

				return new MilesAndCashTripResponse() {



					@Override
					public Integer getConvertedAmountInPoints(int ticketImageIndex) {

						AutomaticReissueInfo reissueInfo = getReissueInfo(ticketImageIndex);

						if (reissueInfo == null) {

							return null;
						}

						String totalAdditionalCollectionInPoints = reissueInfo.getTotalAdditionalCollectionInPoints();

						// Integer.valueOf requires whole-number text for points.
						return totalAdditionalCollectionInPoints != null ? Integer.valueOf(totalAdditionalCollectionInPoints) : null;
					}

					@Override
					public BigDecimal getConvertedAmountInCash(int ticketImageIndex) {

						AutomaticReissueInfo reissueInfo = getReissueInfo(ticketImageIndex);

						if (reissueInfo == null) {

							return null;
						}

						String totalAdditionalCollection = reissueInfo.getTotalAdditionalColection();

						return totalAdditionalCollection != null ? new BigDecimal(totalAdditionalCollection) : null;
					}

					@Override
					public BigDecimal getConvertedTotalTaxesInCash(int ticketImageIndex) {

						return null;
					}

					@Override
					public BigDecimal getConvertedAmountWithoutTaxes(int ticketImageIndex) {

						return null;
					}

					@Override
					public BigDecimal getNonConvertedAmount(int ticketImageIndex) {

						AutomaticReissueInfo reissueInfo = getReissueInfo(ticketImageIndex);

						if (reissueInfo == null) {

							return null;
						}

						String totalAdditionalCollectionOfTheRemainingAmountInCash = reissueInfo.getTotalAdditionalCollectionOfTheRemainingAmountInCash();

						return totalAdditionalCollectionOfTheRemainingAmountInCash != null ? new BigDecimal(totalAdditionalCollectionOfTheRemainingAmountInCash) : null;
					}

					@Override
					public BigDecimal getNonConvertedAmountWithoutTaxes(int ticketImageIndex) {

						return null;
					}

					@Override
					public BigDecimal getNonConvertedTotalTaxes(int ticketImageIndex) {

						return null;
					}

					@Override
					public Integer getConvertedCashMilesBaseFareAmount(int ticketImageIndex) {

						return null;
					}

					@Override
					public BigDecimal getBalanceAmount(int ticketImageIndex) {

						return null;
					}
				};
			}

			// The ticket difference group fills most fields. The points and base fare in points
			// getters read the same field, and so do both converted-cash getters.
			@Override
			public MilesAndCashTripResponse getTicketDifferenceAmounts(int ticketImageIndex) {


				return new MilesAndCashTripResponse() {

					@Override
					public Integer getConvertedAmountInPoints(int ticketImageIndex) {

						AutomaticReissueInfo reissueInfo = getReissueInfo(ticketImageIndex);

						if (reissueInfo == null) {

							return null;
						}

						String ticketDifferenceOfTheAmountInPoints = reissueInfo.getBalanceBaseFareInPoints();

						return ticketDifferenceOfTheAmountInPoints != null ? Integer.valueOf(ticketDifferenceOfTheAmountInPoints) : null;
					}

					@Override
					public BigDecimal getConvertedAmountInCash(int ticketImageIndex) {

						AutomaticReissueInfo reissueInfo = getReissueInfo(ticketImageIndex);

						if (reissueInfo == null) {

							return null;
						}

						String convertedBalanceAmountInCash = reissueInfo.getBalanceAmountOfCashConverted();

						return convertedBalanceAmountInCash != null ? new BigDecimal(convertedBalanceAmountInCash) : null;
					}

					@Override
					public BigDecimal getNonConvertedAmount(int ticketImageIndex) {

						AutomaticReissueInfo reissueInfo = getReissueInfo(ticketImageIndex);

						if (reissueInfo == null) {

							return null;
						}

						String ticketDifferenceOfTheRemainingAmountInCash = reissueInfo.geBalanceRemainingAmountInCash();

						return ticketDifferenceOfTheRemainingAmountInCash != null ? new BigDecimal(ticketDifferenceOfTheRemainingAmountInCash) : null;
					}

					@Override
					public BigDecimal getNonConvertedAmountWithoutTaxes(int ticketImageIndex) {

						AutomaticReissueInfo reissueInfo = getReissueInfo(ticketImageIndex);

						if (reissueInfo == null) {

							return null;
						}

						String convertedBalanceAmountInCash = reissueInfo.getBalanceRemainingCashWithoutTaxes();

						return  convertedBalanceAmountInCash != null ? new BigDecimal(convertedBalanceAmountInCash) : null;

					}

					@Override
					public BigDecimal getNonConvertedTotalTaxes(int ticketImageIndex) {

						AutomaticReissueInfo reissueInfo = getReissueInfo(ticketImageIndex);

						if (reissueInfo == null) {

							return null;
						}

						String balanceRemainingAmountInCash = reissueInfo.getBalanceTotalTaxesInCash();

						return  balanceRemainingAmountInCash != null ? new BigDecimal(balanceRemainingAmountInCash) : null;
					}

					@Override
					public BigDecimal getConvertedTotalTaxesInCash(int ticketImageIndex) {

						return null;
					}

					@Override
					public BigDecimal getConvertedAmountWithoutTaxes(int ticketImageIndex) {

						AutomaticReissueInfo reissueInfo =  getReissueInfo(ticketImageIndex);

						if (reissueInfo == null) {

							return null;
						}

						// Reads the same converted balance field as getConvertedAmountInCash, so
						// the two getters of this group always agree.
						String convertedBalanceAmountInCash = reissueInfo.getBalanceAmountOfCashConverted();

						return  convertedBalanceAmountInCash != null ? new BigDecimal(convertedBalanceAmountInCash) : null;
					}

					@Override
					public Integer getConvertedCashMilesBaseFareAmount(int ticketImageIndex) {

						AutomaticReissueInfo reissueInfo = getReissueInfo(ticketImageIndex);

						if (reissueInfo == null) {

							return null;
						}



						String convertedCashMilesBaseFareAmount = reissueInfo.getBalanceBaseFareInPoints();

						return  convertedCashMilesBaseFareAmount != null ? Integer.valueOf(convertedCashMilesBaseFareAmount) : null;

					}

					@Override
					public BigDecimal getBalanceAmount(int ticketImageIndex) {

						AutomaticReissueInfo reissueInfo = getReissueInfo(ticketImageIndex);

						if (reissueInfo == null) {

							return null;
						}

						String ticketDifference = reissueInfo.getTicketDifference();

						// Returns the same ticket difference field that getBalance returns as a
						// double.
						return ticketDifference != null ? new BigDecimal(ticketDifference) : null;
					}
				};

			}

			// The TST additional collection group derives its cash figures from the penalty and
			// the remaining cash amount instead of reading them directly.
			@Override
			public MilesAndCashTripResponse getTSTAdditionalCollectionAmounts(int ticketImageIndex) {

				return new MilesAndCashTripResponse() {

					@Override
					public Integer getConvertedAmountInPoints(int ticketImageIndex) {
						AutomaticReissueInfo reissueInfo = getReissueInfo(ticketImageIndex);

						if (reissueInfo == null) {

							return null;
						}

						String tstAdditionalCollectionOfTheAmountConvertedInPoints = reissueInfo.getTSTAdditionalCollectionOfTheAmountConvertedInPoints();

						return tstAdditionalCollectionOfTheAmountConvertedInPoints != null ? Integer.valueOf(tstAdditionalCollectionOfTheAmountConvertedInPoints) : null;
					}

					@Override
					public BigDecimal getConvertedAmountInCash(int ticketImageIndex) {

						AutomaticReissueInfo reissueInfo = getReissueInfo(ticketImageIndex);

						if (reissueInfo == null) {

							return null;
						}

						// TST additional collection minus (remaining cash - penalty), floored at zero


						String tstAdditionalCollection = reissueInfo.getTSTAdditionalColection();

						String penalty = reissueInfo.getPenaltyAmount();

						String tstAdditionalCollectionAmountInCash = reissueInfo.getTotalAdditionalCollectionOfTheRemainingAmountInCash();

						BigDecimal result = null;
						// All three values must be present, otherwise the method returns null.
						if (tstAdditionalCollection != null && penalty != null && tstAdditionalCollectionAmountInCash != null) {


							BigDecimal tst = new BigDecimal(tstAdditionalCollection);
							BigDecimal tar = new BigDecimal(tstAdditionalCollectionAmountInCash);
							BigDecimal pen = new BigDecimal(penalty);

							// Worked case: TST 200, remaining 150 and penalty 30 give 200 - (150 -
							// 30) = 80. With TST 100 the result is -20, and the check below
							// replaces it with zero.
							result = tst.subtract(
										tar.subtract(pen)
									);
							// compareTo ignores scale, so an exact zero such as "0.00" is also
							// replaced. new BigDecimal(0.0d) has scale 0, so the result reads "0".
							if (result.compareTo(new BigDecimal(0.0d)) <= 0) {

								result = new BigDecimal(0.0d);
							}
						}

						return result;
					}


					@Override
					public BigDecimal getNonConvertedAmount(int ticketImageIndex) {

						AutomaticReissueInfo reissueInfo = getReissueInfo(ticketImageIndex);

						if (reissueInfo == null) {

							return null;
						}

						// remaining cash amount minus the penalty


						String penalty = reissueInfo.getPenaltyAmount();

						String tstAdditionalCollectionAmountInCash = reissueInfo.getTotalAdditionalCollectionOfTheRemainingAmountInCash();

						BigDecimal result = null;
						// Both values are required, otherwise the method returns null. The
						// difference is not floored, so remaining 20 with penalty 30 gives -10.
						if (penalty != null && tstAdditionalCollectionAmountInCash != null) {


							BigDecimal tar = new BigDecimal(tstAdditionalCollectionAmountInCash);
							BigDecimal pen = new BigDecimal(penalty);

							result = tar.subtract(pen);
						}

						return result;
					}

					@Override
					public BigDecimal getNonConvertedAmountWithoutTaxes(int ticketImageIndex) {

						return null;
					}

					@Override
					public BigDecimal getNonConvertedTotalTaxes(int ticketImageIndex) {

						return null;
					}

					@Override
					public BigDecimal getConvertedTotalTaxesInCash(int ticketImageIndex) {

						return null;
					}

					@Override
					public BigDecimal getConvertedAmountWithoutTaxes(int ticketImageIndex) {

						return null;
					}

					@Override
					public Integer getConvertedCashMilesBaseFareAmount(int ticketImageIndex) {

						return null;
					}

					@Override
					public BigDecimal getBalanceAmount(int ticketImageIndex) {

						return null;
					}
				};
			}

			// The residual value group supplies points, remaining cash and the refundable and
			// reusable parts of that remaining cash. Converted cash and the tax split always
			// return null.
			@Override
			public RefundMilesAndCashTripResponse getResidualValueAmounts(int ticketImageIndex) {

				return new RefundMilesAndCashTripResponse() {

					@Override
					public Integer getConvertedAmountInPoints(int ticketImageIndex) {
						AutomaticReissueInfo reissueInfo = getReissueInfo(ticketImageIndex);

						if (reissueInfo == null) {

							return null;
						}

						String residualValueInPoints = reissueInfo.getResidualValueInPoints();

						return residualValueInPoints != null ? Integer.valueOf(residualValueInPoints) : null;
					}

					@Override
					public BigDecimal getConvertedAmountInCash(int ticketImageIndex) {

						return null;
					}

					@Override
					public BigDecimal getNonConvertedAmount(int ticketImageIndex) {

						AutomaticReissueInfo reissueInfo = getReissueInfo(ticketImageIndex);

						if (reissueInfo == null) {

							return null;
						}

						String residualValueOfTheRemainingAmountInCash = reissueInfo.getResidualValueOfTheRemainingAmountInCash();

						return residualValueOfTheRemainingAmountInCash != null ? new BigDecimal(residualValueOfTheRemainingAmountInCash) : null;
					}

					@Override
					public BigDecimal getNonConvertedAmountWithoutTaxes(int ticketImageIndex) {

						return null;
					}

					@Override
					public BigDecimal getNonConvertedTotalTaxes(int ticketImageIndex) {

						return null;
					}

					@Override
					public BigDecimal getConvertedTotalTaxesInCash(int ticketImageIndex) {

						return null;
					}

					@Override
					public BigDecimal getConvertedAmountWithoutTaxes(int ticketImageIndex) {

						return null;
					}

					@Override
					public Integer getConvertedCashMilesBaseFareAmount(int ticketImageIndex) {

						return null;
					}

					@Override
					public BigDecimal getNonConvertedRefundableAmountOfResidualValue(int ticketImageIndex) {
						AutomaticReissueInfo reissueInfo = getReissueInfo(ticketImageIndex);

						if (reissueInfo == null) {

							return null;
						}

						String refundableAmount = reissueInfo.getRefundableAmountOfResidualValueOfTheRemainingAmountInCash();

						return  refundableAmount != null ? new BigDecimal(refundableAmount) : null;
					}

					@Override
					public BigDecimal getNonConvertedReusableAmountOfResidualValue(int ticketImageIndex) {
						AutomaticReissueInfo reissueInfo = getReissueInfo(ticketImageIndex);

						if (reissueInfo == null) {

							return null;
						}

						String reusableAmount = reissueInfo.getReusableAmountOfResidualValueOfTheRemainingAmountInCash();

						return  reusableAmount != null ? new BigDecimal(reusableAmount) : null;
					}

					@Override
					public BigDecimal getBalanceAmount(int ticketImageIndex) {

						return null;
					}
				};
			}

			// The reissue group reads each field directly from the reissue info. The converted
			// taxes, converted amount without taxes, base fare points and balance getters always
			// return null.
			@Override
			public MilesAndCashTripResponse getReIssueAmounts(int ticketImageIndex) {

				return new MilesAndCashTripResponse() {

					@Override
					public Integer getConvertedAmountInPoints(int ticketImageIndex) {
						AutomaticReissueInfo reissueInfo = getReissueInfo(ticketImageIndex);

						if (reissueInfo == null) {

							return null;
						}

						String reissueBaseFareInPoints = reissueInfo.getReissueBaseFareInPoints();

						return reissueBaseFareInPoints != null ? Integer.valueOf(reissueBaseFareInPoints) : null;
					}

					@Override
					public BigDecimal getConvertedAmountInCash(int ticketImageIndex) {

						AutomaticReissueInfo reissueInfo = getReissueInfo(ticketImageIndex);

						if (reissueInfo == null) {

							return null;
						}

						String reissueAmountOfCashConverted = reissueInfo.getReissueAmountOfCashConverted();

						return reissueAmountOfCashConverted != null ? new BigDecimal(reissueAmountOfCashConverted) : null;
					}

					@Override
					public BigDecimal getNonConvertedAmount(int ticketImageIndex) {

						AutomaticReissueInfo reissueInfo = getReissueInfo(ticketImageIndex);

						if (reissueInfo == null) {

							return null;
						}

						String reissueRemainingAmountInCash = reissueInfo.getReissueRemainingAmountInCash();

						return reissueRemainingAmountInCash != null ? new BigDecimal(reissueRemainingAmountInCash) : null;
					}

					@Override
					public BigDecimal getNonConvertedAmountWithoutTaxes(int ticketImageIndex) {

						AutomaticReissueInfo reissueInfo = getReissueInfo(ticketImageIndex);

						if (reissueInfo == null) {

							return null;
						}

						String reissueRemainingCashWithoutTaxes = reissueInfo.getReissueRemainingCashWithoutTaxes();

						return reissueRemainingCashWithoutTaxes != null ? new BigDecimal(reissueRemainingCashWithoutTaxes) : null;
					}

					@Override
					public BigDecimal getNonConvertedTotalTaxes(int ticketImageIndex) {

						AutomaticReissueInfo reissueInfo = getReissueInfo(ticketImageIndex);

						if (reissueInfo == null) {

							return null;
						}

						String reissueTotalTaxesInCash = reissueInfo.getReissueTotalTaxesInCash();

						return reissueTotalTaxesInCash != null ? new BigDecimal(reissueTotalTaxesInCash) : null;
					}

					@Override
					public BigDecimal getConvertedTotalTaxesInCash(int ticketImageIndex) {


						return null;
					}

					@Override
					public BigDecimal getConvertedAmountWithoutTaxes(int ticketImageIndex) {

						return null;
					}

					@Override
					public Integer getConvertedCashMilesBaseFareAmount(int ticketImageIndex) {

						return null;
					}

					@Override
					public BigDecimal getBalanceAmount(int ticketImageIndex) {

						return null;
					}
				};
			}

			// The issue group is the only one that computes converted tax and converted net
			// figures. It treats each missing part as zero.
			@Override
			public MilesAndCashTripResponse getIssueAmounts(int ticketImageIndex) {
				return new MilesAndCashTripResponse() {

					@Override
					public Integer getConvertedAmountInPoints(int ticketImageIndex) {
						AutomaticReissueInfo reissueInfo = getReissueInfo(ticketImageIndex);

						if (reissueInfo == null) {

							return null;
						}

						String issueBaseFareInPoints = reissueInfo.getIssueBaseFareInPoints();

						return issueBaseFareInPoints != null ? Integer.valueOf(issueBaseFareInPoints) : null;
					}

					@Override
					public BigDecimal getConvertedAmountInCash(int ticketImageIndex) {

						AutomaticReissueInfo reissueInfo = getReissueInfo(ticketImageIndex);

						if (reissueInfo == null) {

							return null;
						}

						String issueAmountOfCashConverted = reissueInfo.getIssueAmountOfCashConverted();

						return issueAmountOfCashConverted != null ? new BigDecimal(issueAmountOfCashConverted) : null;
					}

					@Override
					public BigDecimal getNonConvertedAmount(int ticketImageIndex) {

						AutomaticReissueInfo reissueInfo = getReissueInfo(ticketImageIndex);

						if (reissueInfo == null) {

							return null;
						}

						String issueRemainingAmountInCash = reissueInfo.getIssueRemainingAmountInCash();

						return  issueRemainingAmountInCash != null ? new BigDecimal(issueRemainingAmountInCash) : null;

					}

					@Override
					public BigDecimal getNonConvertedAmountWithoutTaxes(int ticketImageIndex) {

						AutomaticReissueInfo reissueInfo = getReissueInfo(ticketImageIndex);

						if (reissueInfo == null) {

							return null;
						}

						String issueRemainingCashWithoutTaxes = reissueInfo.getIssueRemainingCashWithoutTaxes();

						return issueRemainingCashWithoutTaxes != null ? new BigDecimal(issueRemainingCashWithoutTaxes) : null;
					}

					@Override
					public BigDecimal getNonConvertedTotalTaxes(int ticketImageIndex) {

						AutomaticReissueInfo reissueInfo = getReissueInfo(ticketImageIndex);

						if (reissueInfo == null) {

							return null;
						}

						String issueTotalTaxesInCash = reissueInfo.getIssueTotalTaxesInCash();

						return issueTotalTaxesInCash != null ? new BigDecimal(issueTotalTaxesInCash) : null;
					}

					// Worked case: taxes 50, remaining cash 300 and remaining cash without taxes
					// 260 give 50 - 300 + 260 = 10. Each part is taken as a float before the
					// arithmetic, and the float result is wrapped with BigDecimal.valueOf.
					@Override
					public BigDecimal getConvertedTotalTaxesInCash(int ticketImageIndex) {

						AutomaticReissueInfo reissueInfo = getReissueInfo(ticketImageIndex);

						if (reissueInfo == null) {

							return null;
						}

						BigDecimal issueRemainingAmountInCash = reissueInfo.getIssueRemainingAmountInCash() != null ? new BigDecimal(reissueInfo.getIssueRemainingAmountInCash()) : BigDecimal.valueOf(0d);

						BigDecimal issueRemainingCashWithoutTaxes = reissueInfo.getIssueRemainingCashWithoutTaxes() != null ? new BigDecimal(reissueInfo.getIssueRemainingCashWithoutTaxes()) : BigDecimal.valueOf(0d);

						BigDecimal issueTotalTaxesInCash = reissueInfo.getIssueTotalTaxesInCash() != null ? new BigDecimal(reissueInfo.getIssueTotalTaxesInCash()) : BigDecimal.valueOf(0d);

						return BigDecimal.valueOf(issueTotalTaxesInCash.floatValue()  - issueRemainingAmountInCash.floatValue() + issueRemainingCashWithoutTaxes.floatValue());
					}

					// Worked case with the same parts plus converted cash 500: (500 - 50) + 300 -
					// 260 = 490, which equals 500 minus the 10 from getConvertedTotalTaxesInCash.
					@Override
					public BigDecimal getConvertedAmountWithoutTaxes(int ticketImageIndex) {

						AutomaticReissueInfo reissueInfo = getReissueInfo(ticketImageIndex);

						if (reissueInfo == null) {

							return null;
						}

						BigDecimal issueRemainingAmountInCash = reissueInfo.getIssueRemainingAmountInCash() != null ? new BigDecimal(reissueInfo.getIssueRemainingAmountInCash()) : BigDecimal.valueOf(0d);

						BigDecimal issueRemainingCashWithoutTaxes = reissueInfo.getIssueRemainingCashWithoutTaxes() != null ? new BigDecimal(reissueInfo.getIssueRemainingCashWithoutTaxes()) : BigDecimal.valueOf(0d);

						BigDecimal issueTotalTaxesInCash = reissueInfo.getIssueTotalTaxesInCash() != null ? new BigDecimal(reissueInfo.getIssueTotalTaxesInCash()) : BigDecimal.valueOf(0d);

						BigDecimal issueAmountOfCashConverted  = reissueInfo.getIssueAmountOfCashConverted() != null ? new BigDecimal(reissueInfo.getIssueAmountOfCashConverted()) : BigDecimal.valueOf(0d);

						// Converted cash amount minus the result of getConvertedTotalTaxesInCash()
						return BigDecimal.valueOf((issueAmountOfCashConverted.floatValue()  - issueTotalTaxesInCash.floatValue()) + issueRemainingAmountInCash.floatValue() - issueRemainingCashWithoutTaxes.floatValue());
					}

					@Override
					public Integer getConvertedCashMilesBaseFareAmount(int ticketImageIndex) {

						return null;
					}

					@Override
					public BigDecimal getBalanceAmount(int ticketImageIndex) {

						return null;
					}
				};

			}
		};

		// Returns null for any fare whose reissue info carries no points amount in any group.
		return isMilesAndCashResponse(repricingMilesAndCashTripResponse, ticketImageIndex) ? repricingMilesAndCashTripResponse : null;

	}

	/**
	 * Returns FALSE only when the points getter of every one of the six groups returns null. The
	 * && chain stops at the first non-null result, so later groups are not built once one has
	 * points. Every call that finds reissue info also fills the cache for ticketImageIndex.
	 */
	public Boolean isMilesAndCashResponse(RepricingMilesAndCashTripResponse repricingMilesAndCashTripResponse, int ticketImageIndex) {

		if ( (repricingMilesAndCashTripResponse.getTotalAdditionalCollectionAmounts(ticketImageIndex)
									.getConvertedAmountInPoints(ticketImageIndex) == null)
				&& (repricingMilesAndCashTripResponse.getTicketDifferenceAmounts(ticketImageIndex)
						.getConvertedAmountInPoints(ticketImageIndex) == null)
				&& (repricingMilesAndCashTripResponse.getTSTAdditionalCollectionAmounts(ticketImageIndex)
						.getConvertedAmountInPoints(ticketImageIndex) == null)
				&& (repricingMilesAndCashTripResponse.getResidualValueAmounts(ticketImageIndex)
						.getConvertedAmountInPoints(ticketImageIndex) == null)
				&& (repricingMilesAndCashTripResponse.getReIssueAmounts(ticketImageIndex)
						.getConvertedAmountInPoints(ticketImageIndex) == null)
				&& (repricingMilesAndCashTripResponse.getIssueAmounts(ticketImageIndex)
						.getConvertedAmountInPoints(ticketImageIndex) == null) )
		{

			return Boolean.FALSE;
		}

		return Boolean.TRUE;
	}

	/**
	 * Reads the non-discounted PTC amount straight from the fare rather than from reissue info.
	 * The method returns null when the fare or the value is missing.
	 */
	@Override
	public BigDecimal getPassengerPTCNonDiscountedAmount(int passengerIndex) {
		Fare fare = getFare(passengerIndex);

		if(fare != null) {

			String ptcNonDiscountedAmount = fare.getPTCNonDiscountedAmount();
			if(ptcNonDiscountedAmount != null)
				return new BigDecimal(ptcNonDiscountedAmount);
		}

		return null;
	}

	/**
	 * Like the PTC getter, it reads the fare's non-discounted base fare and returns null when
	 * either the fare or the text is absent.
	 */
	@Override
	public BigDecimal getPassengerNonDiscountedBaseFareAmount(int passengerIndex) {
		Fare fare = getFare(passengerIndex);

		if(fare != null) {

			String nonDiscountedBaseFareAmount = fare.getNonDiscountedBaseFareAmount();
			if(nonDiscountedBaseFareAmount != null)
				return new BigDecimal(nonDiscountedBaseFareAmount);
		}

		return null;
	}
}
