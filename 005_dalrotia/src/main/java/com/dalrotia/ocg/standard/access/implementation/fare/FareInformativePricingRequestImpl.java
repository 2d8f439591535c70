/*
 * Presents an informative pricing request through the FareInformativePricingRequest interface, so
 * fare code can read it like any other pricing request. The constructor stores the wrapped
 * request. Most getters either forward to it or return a fixed null, false, zero or Boolean.FALSE,
 * meaning this class supplies no value for that option. Best-pricing data (cabins, the
 * breakdown-split flag and the customer identifier) is read only when the wrapped object also
 * implements InformativeBestPricingRequestInterface. A few methods derive values: fee counts, fee
 * subtypes by position, one cabin per character and the global direction indicator.
 * getBestBuyIndicator and getPricingResponseType read the inherited priceItineraryRequest field
 * instead.
 */
package com.dalrotia.ocg.standard.access.implementation.fare;

import com.dalrotia.ocg.objectmodel.air.AirCabin;
import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.journey.GlobalDirectionIndicatorEnum;
import com.dalrotia.ocg.objectmodel.common.price.TaxTypeEnum;
import com.dalrotia.ocg.objectmodel.helper.EnumsBinding;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.CustomerDiscountTypeEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.FareAdditionManagementEnum;
import com.dalrotia.ocg.standard.access.common.helpers.fare.IdMapper;
import com.dalrotia.ocg.standard.access.interfaces.cryptic.CrypticRequest;
import com.dalrotia.ocg.standard.access.interfaces.fare.FareInformativePricingRequest;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.fareoptions.FareBasisRequestElement;
import com.dalrotia.ocg.standard.access.interfaces.informativepricing.InformativeBestPricingRequestInterface;
import com.dalrotia.ocg.standard.access.interfaces.informativepricing.InformativePricingRequestCommonInterface;
import com.dalrotia.ocg.standard.access.interfaces.informativepricing.itineraries.RequestedItinerary;
import com.dalrotia.ocg.util.dictionary.DataList;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import org.apache.commons.lang3.StringUtils;

public class FareInformativePricingRequestImpl extends CommonFaringPricingRequestImpl implements
		FareInformativePricingRequest {

	/**
	 * Wrapped request that nearly every forwarding getter reads; the constructor assigns it and
	 * rejects null, so it is non-null once construction succeeds.
	 */
	protected InformativePricingRequestCommonInterface informativePricingRequest = null;

	public FareInformativePricingRequestImpl(
			InformativePricingRequestCommonInterface priceItineraryRequest,
			IdMapper idMap) {
		super(idMap, priceItineraryRequest);

		// Java requires the super() call first, so the superclass has already received the
		// argument by the time a null one is rejected here.
		if (priceItineraryRequest == null) {
			throw new IllegalArgumentException(
					"priceItineraryRequest cannot be null in the constructor");
		}
		informativePricingRequest = priceItineraryRequest;
	}

	public InformativePricingRequestCommonInterface getInformativePricingRequest() {
		return informativePricingRequest;
	}

	public boolean isPassengerCumulativeDiscount(int paxIndex, String paxType,
			boolean applyAtPassengerLevel) {
		return informativePricingRequest.isPassengerCumulativeDiscount(
				paxIndex, paxType, applyAtPassengerLevel);
	}

	/**
	 * True when the included faring fee count plus getNumberOfExemptedAirlineOnRequestFees is
	 * positive; for example 2 included and 0 exempted fees give 2 > 0, so true, while 0 and 0 give
	 * false.
	 */
	public boolean hasFeeGlobalOption() {
		return getNumberOfIncludedAirlineFaringFees()
				+ getNumberOfExemptedAirlineOnRequestFees() > 0;
	}

	public int getNumberOfIncludedAirlineFaringFees() {
		// A null set counts as zero fees rather than raising an exception.
		Set fees = informativePricingRequest.getOBFeeToIncludeAtFaring();
		return fees == null ? 0 : fees.size();
	}

	public String getIncludedAirlineFaringFeeSubType(int includedFeeIndex) {
		// Copies the set into a new array on every call and picks the element by position, so the
		// index follows the set's iteration order. An index outside 0 to size-1 throws
		// ArrayIndexOutOfBoundsException, and a null set throws NullPointerException because it is
		// used without a check.
		String[] fees = (String[]) informativePricingRequest
				.getOBFeeToIncludeAtFaring().toArray(
						new String[informativePricingRequest
								.getOBFeeToIncludeAtFaring().size()]);
		return fees[includedFeeIndex];
	}

	public int getNumberOfExemptedAirlineFaringFees() {
		// Returns the set's size directly, so a null set throws NullPointerException, unlike the
		// included-fee count above.
		return informativePricingRequest.getOBFeeToExempt().size();
	}

	public String getExemptedAirlineFaringFeeSubType(int exemptedFeeIndex) {
		// Same positional lookup as for included fees, but over the exemption set; the index
		// follows that set's iteration order and must lie in 0 to size-1.
		String[] fees = (String[]) informativePricingRequest
				.getOBFeeToExempt().toArray(
						new String[informativePricingRequest.getOBFeeToExempt()
								.size()]);
		return fees[exemptedFeeIndex];
	}

	/**
	 * These tax accessors return null for any index, so no tax percentage, subcode, type or amount
	 * reaches callers through this class.
	 */
	public Double getExemptedTaxPercentage(int taxIndex) {
		return null;
	}

	public Double getIncludedTaxPercentage(int taxIndex) {
		return null;
	}

	public String getIncludedTaxSubCode(int taxIndex) {
		return null;
	}

	public TaxTypeEnum getIncludedTaxType(int taxIndex) {
		return null;
	}

	public Double getExemptedTaxAmount(int taxIndex) {
		return null;
	}

	/**
	 * The methods from here to getInformativePricingVersion forward their arguments unchanged to
	 * the wrapped request and return its result as is.
	 */
	public int getNumberOfIncludedFormOfPaymentFees() {
		return informativePricingRequest.getNumberOfFormOfPaymentFeeCondition();
	}

	public String getCreditCardBinNumber(int feeIndex) {
		return informativePricingRequest.getCreditCardBinNumber(feeIndex);
	}

	public boolean hasClid() {
		return informativePricingRequest.hasClid();
	}

	public int getNumberOfClids() {
		return informativePricingRequest.getNumberOfClids();
	}

	public String getClidIdentifierAt(int index) {
		return informativePricingRequest.getClidIdentifierAt(index);
	}

	public List<String> getClidCarrierCodesAt(int index) {
		return informativePricingRequest.getClidCarrierCodesAt(index);
	}

	public boolean hasInfant(int passengerIndex) {
		return informativePricingRequest.hasInfant(passengerIndex);
	}

	public String[] getPassengerDiscounts(int paxIndex, String code,
			boolean filter) {
		return informativePricingRequest.getPassengerDiscounts(paxIndex, code,
				filter);
	}

	public RequestedItinerary[] getGroupOfItinerariesRequest() {
		return informativePricingRequest.getGroupOfItinerariesRequest();
	}

	public String getInformativePricingVersion(boolean isBestPricing) {
		return informativePricingRequest
				.getInformativePricingVersion(isBestPricing);
	}

	public boolean getBestBuyIndicator() {
		// Reads the inherited priceItineraryRequest field, not informativePricingRequest.
		return priceItineraryRequest.getBestBuyIndicator();
	}

	/**
	 * From here on, the discount-country, carrier-agreement, primary-code, ticket-designator and
	 * fare-basis accessors give fixed null, false or zero values, whatever index is passed.
	 */
	public String getDiscountCountry(Integer discountKeyPassenger,
			Integer discountType) {
		return null;
	}

	public String getDiscountCountry() {
		return null;
	}

	public boolean isFeeGlobalOptionInclude() {
		return false;
	}

	public String getCarrierAgreementsCodeAt(int index) {
		return null;
	}

	public Integer getNumberOfCarrierAgreements() {
		return null;
	}

	public Boolean hasCarrierAgreement() {
		return Boolean.FALSE;
	}

	public String getCarrierAgreementQualifierAt(int index) {
		return null;
	}

	public Integer getPricingType() {
		return null;
	}

	public String getPrimaryCode(int segmentIndex) {
		return null;
	}

	public String getTicketDesignator(int segmentIndex) {
		return null;
	}

	public String getDiscountTicketDesignator(int segmentIndex) {
		return null;
	}

	public String getPrimaryCode() {
		return null;
	}

	public Integer getFareBasisSegmentId(int fareBasisIndex) {
		return null;
	}

	public FareBasisRequestElement.FareBasisDateQualifier getFareBasisDateQualifier(
			int fareBasisIndex, int dateIndex) {
		return null;
	}

	public Calendar getFareBasisDates(int fareBasisIndex, int dateIndex) {
		return null;
	}

	public int getNumberOfFareBasisDates(int fareBasisIndex) {
		return 0;
	}

	public int getNumberOfItineraryCabins() {
		// Reports zero cabins whatever the wrapped request holds, even when getItineraryCabin
		// below can resolve a cabin.
		return 0;
	}

	public AirCabin getItineraryCabin(int index) {
		// Takes the character at the index from the BE cabins string and converts it with
		// EnumsBinding.toAirCabin. For example, with "YC", index 1 gives substring "C", while
		// index 2 fails the length check (2 > 2 is false) and yields null. A negative index passes
		// the length check and makes substring throw StringIndexOutOfBoundsException. Requests
		// that are not best-pricing requests always yield null.
		if (informativePricingRequest instanceof InformativeBestPricingRequestInterface) {
			// each character of the BE cabins string is one cabin code
			String beCabins = ((InformativeBestPricingRequestInterface) informativePricingRequest)
					.getBECabins();
			if (StringUtils.isNotEmpty(beCabins)
					&& beCabins.length() > index) {
				String beCode = beCabins.substring(index, index + 1);
				return EnumsBinding.toAirCabin(beCode);
			}
		}
		return null;
	}

	public Boolean getAllowPricingSolutionBreakdownSplit() {
		// Defaults to Boolean.FALSE; only a best-pricing request supplies its own value, which is
		// returned unchanged.
		Boolean allowPSBS = Boolean.FALSE;

		if (informativePricingRequest instanceof InformativeBestPricingRequestInterface) {
			allowPSBS = ((InformativeBestPricingRequestInterface) informativePricingRequest)
					.getAllowPricingSolutionBreakdownSplit();
		}
		return allowPSBS;
	}

	public String getManualOverrideCurrency() {
		return null;
	}

	public boolean getPNRCreateBestBuyIndicator() {
		return false;
	}
	
	public String getPassengerNumber(int passengerIndex) {
		return null;
	}

	public String getPassengerType(int passengerIndex) {
		// Passenger type comes from the wrapped request, while getPassengerNumber above always
		// gives null.
		return informativePricingRequest.getPassengerType(passengerIndex);
	}

	public String getRequestedCabin() {
		return null;
	}

	public TreeSet getListSegmentDisplayNumber() {
		return null;
	}

	public String getTicketDesignator() {
		return null;
	}

	public boolean getTSTIndicator() {
		return false;
	}

	public String getCurrencyCode() {
		return null;
	}

	public String getZapOffAmt() {
		return null;
	}

	public String getZapOffIndicator() {
		return null;
	}

	public String getCorporateNumber() {
		// The corporate number is the best-pricing request's customer identifier; other request
		// types give null.
		if (informativePricingRequest instanceof InformativeBestPricingRequestInterface) {
			return ((InformativeBestPricingRequestInterface) informativePricingRequest)
			.getCustomerIdentifier();
		}
		return null;
	}

	public int getNumberOfRestrictions() {
		return 0;
	}

	public String getRestriction(int restrictionNumber) {
		return null;
	}

	public boolean isPrivateFares() {
		return false;
	}

	public boolean overrideCurrencyConversion() {
		return false;
	}

	public boolean overrideCurrencySelectionPricing() {
		return false;
	}

	public List getCarriers() {
		return null;
	}

	public boolean getSendValidatingCarrier() {
		return false;
	}

	public String getTourCode() {
		return null;
	}

	public String getDiscount() {
		return null;
	}

	public String getDiscountType() {
		return null;
	}

	public int getNumberOfPassengers() {
		// Passenger count is forwarded, but the per-passenger age below is always zero.
		return informativePricingRequest.getNumberOfPassengers();
	}

	public int getPassengerAge(int index) {
		return 0;
	}

	public CrypticRequest getCrypticRequest() {
		return null;
	}

	public String getPseudoCityCode() {
		return null;
	}

	public DataList getCorporateNumberDefinition() {
		return null;
	}

	public boolean isCorporateFares() {
		return false;
	}

	public int getNumberOfTaxCodes() {
		return 0;
	}

	public String getTaxCode(int taxCodeIdx) {
		return null;
	}

	public boolean isWithholdTaxExemption() {
		return false;
	}

	public boolean isExemptionTaxExemption() {
		return false;
	}

	public FareAdditionManagementEnum getGlobalTaxOptionType() {
		return null;
	}

	public FareAdditionManagementEnum getGlobalSurchargeOptionType() {
		return null;
	}

	public Boolean isInhibitServiceFee() {
		return Boolean.FALSE;
	}

	public List<String> getFarePatterns() {
		return null;
	}

	public boolean isPublishedFares() {
		return false;
	}

	public boolean isUnifare() {
		return false;
	}

	public boolean isNegotiatedFares() {
		return false;
	}

	public int getNumberOfCorporateNumber() {
		return 0;
	}

	public String getCorporateNumber(int index) {
		return null;
	}

	public boolean priceOnlyPassengerTypeCode() {
		return false;
	}

	public String getCurrencyConversionCode() {
		return null;
	}

	public String getCurrencySelectionCode() {
		return null;
	}

	public int getTypeOfCorporateFare() {
		return 0;
	}

	public boolean isThereSegmentStopOver(int segmentNumber) {
		return false;
	}

	public String[] getDiscountPassengerReference(int discountNumber) {
		// Returns an empty array, not null, so callers can iterate over it without a null check.
		return new String[0];
	}

	public boolean hasCumulativeDiscount() {
		return false;
	}

	/**
	 * These OB fee set getters return null, even though the wrapped request's own fee sets feed
	 * the count and subtype methods above.
	 */
	public Set<String> getOBFeesToInclude() {
		return null;
	}

	public Set<String> getOBFeesToIncludeForPricing() {
		return null;
	}

	public Set<String> getOBFeesToExemptForPricing() {
		return null;
	}

	public Set<String> getOBFeeToExempt() {
		return null;
	}

	public List<HashMap<String, List<List<CodeDescriptor>>>> getDiscountsBySegmentByCustomer(
			String customerNumber) {
		return null;
	}

	public Map<String, List<HashMap<String, List<List<CodeDescriptor>>>>> getDiscountsBySegmentByCustomer() {
		return null;
	}

	public List<HashMap<String, List<List<CodeDescriptor>>>> getDiscountsByCustomerBySegment(
			String segmentNumber) {
		return null;
	}

	public Map<String, List<HashMap<String, List<List<CodeDescriptor>>>>> getDiscountsByCustomerBySegment() {
		return null;
	}

	public boolean isMilesAndCash() {
		return false;
	}

	public boolean isFareRestrictionQualified(int segmentNumber) {
		return false;
	}

	public int getNumberOfDiscounts() {
		return 0;
	}

	public String getDiscountAt(int index) {
		return null;
	}

	public int getNumberOfSelectedSegments() {
		return 0;
	}

	public int getSelectedSegmentNumberAt(int index) {
		return 0;
	}

	public int getNumberOfLFCDataMaps() {
		return 0;
	}

	public int getFareClassSegmentId(int LFCIndex) {
		return 0;
	}

	public List<Integer> getTravellerIdList(int LFCIndex) {
		return null;
	}

	public String getFareBasisCodeFromLFC(int LFCIndex) {
		return null;
	}

	public Boolean isPSBOption() {
		return Boolean.FALSE;
	}

	public int getTravellerTattooForTravellerId(int travellerId) {
		return 0;
	}

	@Override
	public int getNumberOfSegmentDiscounts() {
		return 0;
	}

	@Override
	public boolean isSurchargeInclude() {
		return false;
	}

	@Override
	public boolean isSurchargeExempt() {
		return false;
	}

	@Override
	public GlobalDirectionIndicatorEnum getItineraryGlobalDirectionIndicator() {
		// Starts as null, so any value other than the two codes yields no indicator; this includes
		// null, since equalsIgnoreCase returns false for it.
		GlobalDirectionIndicatorEnum globalIndicatorPricingOption = null;

		String value = informativePricingRequest
				.getGlobalIndicatorPricingOption();
		// The comparison ignores case: "rw" and "RW" both map to ROUND_THE_WORLD, and "ct" maps to
		// CIRCLE_TRIP.
		if ("CT".equalsIgnoreCase(value)) {
			globalIndicatorPricingOption = GlobalDirectionIndicatorEnum.CIRCLE_TRIP;
		} else if ("RW".equalsIgnoreCase(value)) {
			globalIndicatorPricingOption = GlobalDirectionIndicatorEnum.ROUND_THE_WORLD;
		}

		return globalIndicatorPricingOption;
	}

	@Override
	public Date getTicketingDate() {
		return null;
	}

	@Override
	public boolean isFeeGlobalOptionExempt() {
		return false;
	}

	@Override
	public boolean isFareFamilyProcessing() {
		return false;
	}

	@Override
	public String getFareFamilyName(int fareFamilyIndex) {
		return null;
	}

	@Override
	public String getFareFamilyName() {
		return null;
	}

	public boolean hasFareBreakPoint(int segmentNumber) {
		return false;
	}

	public CustomerDiscountTypeEnum getDiscountType(int indexPax, int indexDisc) {
		return null;
	}

  public Integer getPricingResponseType() {
    // Like getBestBuyIndicator, this reads the inherited priceItineraryRequest field.
    return priceItineraryRequest.getPricingResponseType();
  }

  public String getTicketTypeCode() {
    return informativePricingRequest.getTicketTypeCode();
  }

  public int getNumberOfIncludedTaxes() {
    // The included-tax count is zero, matching the null tax code and amount accessors that follow.
    return 0;
  }

  public String getIncludedTaxCode(int taxIndex) {
    return null;
  }
  
  public Double getIncludedTaxAmount(int taxIndex) {
    return null;
  }

  @Override
  public String getFareBasisCode(){
    return null;
  }

  public Float getManualOverrideFareAmount(){
    return null;
  }

  public String getPriceSchemeReference() {
    // The price scheme reference is taken from the wrapped request's getPSR.
    return informativePricingRequest.getPSR();
  }
  
  /**
   * Forced GDS pricing and the award tier values are forwarded without change.
   */
  public boolean isForcedGDSPricing() {
    return informativePricingRequest.isForcedGDSPricing();
  }

  public String getAwardTierLevel() {
    return informativePricingRequest.getAwardTierLevel();
  }
  
  public boolean isFaringByTierLevel() {
    return informativePricingRequest.isFaringByTierLevel();
  }

  public boolean isPriceNoPAX() {
    // No-passenger pricing is never requested through this class.
    return false;
  }


}
