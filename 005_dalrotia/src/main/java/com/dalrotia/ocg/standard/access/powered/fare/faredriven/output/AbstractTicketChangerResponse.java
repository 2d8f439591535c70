/*
 * Reads a parsed pricing reply held in the inherited response field and exposes it as flat getters
 * addressed by recommendation, ticket, fare, segment, group and code-share indexes. Monetary
 * getters combine one of five private locators with a private extractor. Each locator walks the
 * arrays down to a MonetaryInformation node, and each extractor picks one element of that node and
 * returns its amount or currency. Other getters walk the conversion-rate, flight-index and
 * item-number nodes directly. Almost every public getter catches NullPointerException and returns
 * a fixed sentinel instead: -1, 0, false, null or CommonFareDrivenResponse.NOT_SUPPORTED_STRING,
 * depending on the return type. Nothing is cached or changed, so each call walks the tree again
 * from response.
 */
package com.dalrotia.ocg.standard.access.powered.fare.faredriven.output;

import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.CommonFareDrivenResponse;
import com.dalrotia.ocg.standard.access.interfaces.flexpricer.TicketChangerResponse;
import com.dalrotia.ocg.standard.access.powered.fare.common.output.MonetaryInformation;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Adds no state of its own. Every getter starts from the response field kept by
 * AbstractFareDrivenResponse, so whatever the superclass stores there decides every result. If
 * response is null, every catching getter returns its sentinel.
 */
public class AbstractTicketChangerResponse extends AbstractFareDrivenResponse implements TicketChangerResponse {

	/**
	 * Fixed stream version used by Java serialization when instances are serialized. Keep it
	 * unchanged unless the serialized form should stop matching instances written earlier.
	 */
	private static final long serialVersionUID = 963979827181873352L;

	/**
	 * Passes the reply tag and the data map to the superclass unchanged and adds nothing. A
	 * FunctionalException thrown there propagates, so no instance is returned to the caller.
	 */
	public AbstractTicketChangerResponse(String verbReplyTag, DataMap in) throws FunctionalException {
		super(verbReplyTag, in);
	}

	/**
	 * Returns the issue amount from the conversion-rate node, or -1 when response, the conversion
	 * rate or anything inside the call is null. Because -1 is an ordinary double, a stored -1
	 * looks the same as a missing node. A true result from hasIssueAmount shows the node exists,
	 * so it can be checked first.
	 */
	@Override
	public double getIssueAmount() {
		try {
			return response.getConversionRate().getIssueAmount();
		} catch (NullPointerException npe) {
			return -1;
		}
	}

	/**
	 * Same sentinel rule as getIssueAmount: a missing conversion-rate node gives -1, never NaN or
	 * an exception. Any sum that adds this value must filter out the -1 itself.
	 */
	@Override
	public double getIssueTax() {
		try {
			return response.getConversionRate().getIssueTax();
		} catch (NullPointerException npe) {
			return -1;
		}
	}

	/**
	 * A missing node yields NOT_SUPPORTED_STRING here. A null result, if one ever appears, comes
	 * from the conversion-rate node itself and not from this catch.
	 */
	public String getIssueCurrency() {
		try {
			return response.getConversionRate().getIssueCurrency();
		} catch (NullPointerException npe) {
			return CommonFareDrivenResponse.NOT_SUPPORTED_STRING;
		}
	}

	/**
	 * Goes through the same conversion-rate node as getIssueTax. When that node is absent, both
	 * report a sentinel: -1 there and NOT_SUPPORTED_STRING here.
	 */
	public String getIssueTaxQualifier() {
		try {
			return response.getConversionRate().getIssueTaxQualifier();
		} catch (NullPointerException npe) {
			return CommonFareDrivenResponse.NOT_SUPPORTED_STRING;
		}
	}

	/**
	 * Returns false when the conversion-rate node is missing, the same case in which
	 * getIssueAmount yields -1. A true result therefore proves that getConversionRate() returned a
	 * node.
	 */
	public boolean hasIssueAmount() {
		try {
			return response.getConversionRate().hasIssueAmount();
		} catch (NullPointerException npe) {
			return false;
		}

	}

	/**
	 * False covers two cases, a missing conversion-rate node and a node that reports no qualifier,
	 * and the result alone does not say which.
	 */
	public boolean hasIssueTaxQualifier() {
		try {
			return response.getConversionRate().hasIssueTaxQualifier();
		} catch (NullPointerException npe) {
			return false;
		}
	}

	/**
	 * Walks getFlightIndex(segmentIndex), then groupOfFlights[groupIndex], then its group detail,
	 * and a null at any step gives NOT_SUPPORTED_STRING. A groupIndex outside groupOfFlights
	 * raises an uncaught ArrayIndexOutOfBoundsException. Example: groupIndex 3 against a
	 * two-element array throws instead of returning the sentinel.
	 */
	@Override
	public String getFlightSegmentCharacteristic(int segmentIndex, int groupIndex) {
		try {
			return response.getFlightIndex(segmentIndex).groupOfFlights[groupIndex].getPropFlightGroupDetail()
					.getFlightCharacteristic();
		} catch (NullPointerException npe) {
			return CommonFareDrivenResponse.NOT_SUPPORTED_STRING;
		}
	}

	/**
	 * Uses the same walk as getFlightSegmentCharacteristic but yields false when any node is
	 * missing, so false means either not issued or no data. To tell the two apart, call the
	 * characteristic getter with the same indexes: it returns NOT_SUPPORTED_STRING when the walk
	 * fails.
	 */
	@Override
	public boolean isFlightSegmentIssued(int segmentIndex, int groupIndex) {
		try {
			return response.getFlightIndex(segmentIndex).groupOfFlights[groupIndex].getPropFlightGroupDetail()
					.isFlightIssued();
		} catch (NullPointerException npe) {
			return false;
		}
	}

	/**
	 * First of the price-info getters. The locator returns
	 * response.recommendation[recoIndex].priceInfo and a private extractor reads one element of
	 * it. Neither catches anything, so a null priceInfo or a null converted-amount element throws
	 * inside them and lands in this catch, giving null. Null therefore marks missing data, never a
	 * zero amount.
	 */
	@Override
	public Double getRecomendationPriceInfoConvertedReissueRecoAmount(int recoIndex) {
		try {
			return getConvertedRecoAmount(getRecoGroupPriceInfoMonetaryInformation(recoIndex));
		} catch (NullPointerException npe) {
			return null;
		}
	}

	@Override
	public Double getRecomendationPriceInfoConvertedTaxAmount(int recoIndex) {
		try {
			return getConvertedTaxAmount(getRecoGroupPriceInfoMonetaryInformation(recoIndex));
		} catch (NullPointerException npe) {
			return null;
		}
	}

	/**
	 * Example: recoIndex 1 reads
	 * response.recommendation[1].priceInfo.getFuelSurcharge().getAmount(). If recommendation holds
	 * only one element, index 1 throws ArrayIndexOutOfBoundsException, which escapes because only
	 * NullPointerException is caught.
	 */
	@Override
	public Double getRecomendationPriceInfoFuelSurchargeAmount(int recoIndex) {
		try {
			return getFuelSurchargeAmount(getRecoGroupPriceInfoMonetaryInformation(recoIndex));
		} catch (NullPointerException npe) {
			return null;
		}
	}

	@Override
	public Double getRecomendationPriceInfoGrandTotalReissueAmount(int recoIndex) {
		try {
			return getGrandTotalAmount(getRecoGroupPriceInfoMonetaryInformation(recoIndex));
		} catch (NullPointerException npe) {
			return null;
		}
	}

	/**
	 * Unlike getIssueAmount, the Double return lets null mark a missing node. No numeric value,
	 * negative differences included, is reserved as a sentinel.
	 */
	@Override
	public Double getRecomendationPriceInfoGrandTotalDifferenceAmount(int recoIndex) {
		try {
			return getGrandTotalDifferenceAmount(getRecoGroupPriceInfoMonetaryInformation(recoIndex));
		} catch (NullPointerException npe) {
			return null;
		}
	}

	/**
	 * The MCO residual is read from its own element of priceInfo. If that one element is absent,
	 * only this getter and its currency twin return sentinels; the other price-info getters are
	 * unaffected.
	 */
	@Override
	public Double getRecomendationPriceInfoMCOResidualAmount(int recoIndex) {
		try {
			return getMCOResidualAmount(getRecoGroupPriceInfoMonetaryInformation(recoIndex));
		} catch (NullPointerException npe) {
			return null;
		}
	}

	@Override
	public Double getRecomendationPriceInfoNewTaxAmount(int recoIndex) {
		try {
			return getNewTaxAmount(getRecoGroupPriceInfoMonetaryInformation(recoIndex));
		} catch (NullPointerException npe) {
			return null;
		}
	}

	/**
	 * Three penalty getters read three different elements of priceInfo: getPenalty, getSumPenalty
	 * and getMaxPenalty. A caller may get null from one and a value from another for the same
	 * recoIndex.
	 */
	@Override
	public Double getRecomendationPriceInfoPenaltyAmount(int recoIndex) {
		try {
			return getPenaltyAmount(getRecoGroupPriceInfoMonetaryInformation(recoIndex));
		} catch (NullPointerException npe) {
			return null;
		}
	}

	/**
	 * The parameter is named recommendationIndex here but indexes response.recommendation exactly
	 * as recoIndex does in the neighbouring getters.
	 */
	@Override
	public Double getRecomendationPriceInfoSumPenaltyAmount(int recommendationIndex) {
		try {
			return getSumPenaltyAmount(getRecoGroupPriceInfoMonetaryInformation(recommendationIndex));
		} catch (NullPointerException npe) {
			return null;
		}
	}

	@Override
	public Double getRecomendationPriceInfoMaxPenaltyAmount(int recommendationIndex) {
		try {
			return getMaxPenaltyAmount(getRecoGroupPriceInfoMonetaryInformation(recommendationIndex));
		} catch (NullPointerException npe) {
			return null;
		}
	}

	@Override
	public Double getRecomendationPriceInfoRealReissueRecoAmount(int recoIndex) {
		try {
			return getRealRecoAmount(getRecoGroupPriceInfoMonetaryInformation(recoIndex));
		} catch (NullPointerException npe) {
			return null;
		}
	}

	@Override
	public Double getRecomendationPriceInfoRealTaxAmount(int recoIndex) {
		try {
			return getRealTax(getRecoGroupPriceInfoMonetaryInformation(recoIndex));
		} catch (NullPointerException npe) {
			return null;
		}
	}

	@Override
	public Double getRecomendationPriceInfoTotalAdditionalCollectionAmount(int recoIndex) {
		try {
			return getTotalAdditionalCollection(getRecoGroupPriceInfoMonetaryInformation(recoIndex));
		} catch (NullPointerException npe) {
			return null;
		}
	}

	/**
	 * Last of the price-info amount getters. The matching currency getters further down use the
	 * same locator and extractors, so an amount and its currency come from the same
	 * MonetaryInformation node.
	 */
	@Override
	public Double getRecomendationPriceInfoTotalTaxDifferenceAmount(int recoIndex) {
		try {
			return getTotalTaxDifference(getRecoGroupPriceInfoMonetaryInformation(recoIndex));
		} catch (NullPointerException npe) {
			return null;
		}
	}

	/**
	 * Ticket-fare getters locate
	 * response.recommendation[recoIndex].paxFareProduct[ticketIndex].fare[fareIndex].getMonetaryInformation().
	 * All three levels are plain arrays, so an out-of-range index at any level throws
	 * ArrayIndexOutOfBoundsException instead of returning null.
	 */
	@Override
	public Double getTicketFareConvertedReissueRecoAmount(int recoIndex, int ticketIndex, int fareIndex) {
		try {
			// Example: (0, 1, 2) reads recommendation[0].paxFareProduct[1].fare[2], takes its
			// monetary information and returns getConvertedRecoAmount().getAmount(). If fare[2] is
			// null, the call on it throws and the method returns null.
			return getConvertedRecoAmount(getTicketFareMonetaryInformation(recoIndex, ticketIndex, fareIndex));
		} catch (NullPointerException npe) {
			return null;
		}
	}

	@Override
	public Double getTicketFareConvertedTaxAmount(int recoIndex, int ticketIndex, int fareIndex) {
		try {
			return getConvertedTaxAmount(getTicketFareMonetaryInformation(recoIndex, ticketIndex, fareIndex));
		} catch (NullPointerException npe) {
			return null;
		}
	}

	@Override
	public Double getTicketFareFuelSurchargeAmount(int recoIndex, int ticketIndex, int fareIndex) {
		try {
			return getFuelSurchargeAmount(getTicketFareMonetaryInformation(recoIndex, ticketIndex, fareIndex));
		} catch (NullPointerException npe) {
			return null;
		}
	}

	@Override
	public Double getTicketFareGrandTotalReissueAmount(int recoIndex, int ticketIndex, int fareIndex) {
		try {
			return getGrandTotalAmount(getTicketFareMonetaryInformation(recoIndex, ticketIndex, fareIndex));
		} catch (NullPointerException npe) {
			return null;
		}
	}

	@Override
	public Double getTicketFareGrandTotalDifferenceAmount(int recoIndex, int ticketIndex, int fareIndex) {
		try {
			return getGrandTotalDifferenceAmount(getTicketFareMonetaryInformation(recoIndex, ticketIndex, fareIndex));
		} catch (NullPointerException npe) {
			return null;
		}
	}

	/**
	 * The MCO residual at fare level uses the same extractor as the price-info, pax,
	 * ticket-segment and recommendation-segment levels, so editing getMCOResidualAmount changes
	 * all five.
	 */
	@Override
	public Double getTicketFareMCOResidualAmount(int recoIndex, int ticketIndex, int fareIndex) {
		try {
			return getMCOResidualAmount(getTicketFareMonetaryInformation(recoIndex, ticketIndex, fareIndex));
		} catch (NullPointerException npe) {
			return null;
		}
	}

	@Override
	public Double getTicketFareNewTaxAmount(int recoIndex, int ticketIndex, int fareIndex) {
		try {
			return getNewTaxAmount(getTicketFareMonetaryInformation(recoIndex, ticketIndex, fareIndex));
		} catch (NullPointerException npe) {
			return null;
		}
	}

	/**
	 * Penalty at fare level. Its extractor getPenaltyAmount is shared by all five location levels,
	 * so any change to it shows up in every penalty getter.
	 */
	@Override
	public Double getTicketFarePenaltyAmount(int recoIndex, int ticketIndex, int fareIndex) {
		try {
			return getPenaltyAmount(getTicketFareMonetaryInformation(recoIndex, ticketIndex, fareIndex));
		} catch (NullPointerException npe) {
			return null;
		}
	}

	@Override
	public Double getTicketFareSumPenaltyAmount(int recoIndex, int ticketIndex, int fareIndex) {
		try {
			return getSumPenaltyAmount(getTicketFareMonetaryInformation(recoIndex, ticketIndex, fareIndex));
		} catch (NullPointerException npe) {
			return null;
		}
	}

	@Override
	public Double getTicketFareMaxPenaltyAmount(int recoIndex, int ticketIndex, int fareIndex) {
		try {
			return getMaxPenaltyAmount(getTicketFareMonetaryInformation(recoIndex, ticketIndex, fareIndex));
		} catch (NullPointerException npe) {
			return null;
		}
	}

	/**
	 * Real reissue amount per fare. Null means the fare entry, its monetary information or the
	 * real-amount element is missing.
	 */
	@Override
	public Double getTicketFareRealReissueRecoAmount(int recoIndex, int ticketIndex, int fareIndex) {
		try {
			return getRealRecoAmount(getTicketFareMonetaryInformation(recoIndex, ticketIndex, fareIndex));
		} catch (NullPointerException npe) {
			return null;
		}
	}

	@Override
	public Double getTicketFareRealTaxAmount(int recoIndex, int ticketIndex, int fareIndex) {
		try {
			return getRealTax(getTicketFareMonetaryInformation(recoIndex, ticketIndex, fareIndex));
		} catch (NullPointerException npe) {
			return null;
		}
	}

	@Override
	public Double getTicketFareTotalAdditionalCollectionAmount(int recoIndex, int ticketIndex, int fareIndex) {
		try {
			return getTotalAdditionalCollection(getTicketFareMonetaryInformation(recoIndex, ticketIndex, fareIndex));
		} catch (NullPointerException npe) {
			return null;
		}
	}

	@Override
	public Double getTicketFareTotalTaxDifferenceAmount(int recoIndex, int ticketIndex, int fareIndex) {
		try {
			return getTotalTaxDifference(getTicketFareMonetaryInformation(recoIndex, ticketIndex, fareIndex));
		} catch (NullPointerException npe) {
			return null;
		}
	}

	/**
	 * Ticket-pax getters locate
	 * response.recommendation[recoIndex].paxFareProduct[ticketIndex].paxFareDetail.monetaryDetails.
	 * There is no third index because that node sits directly under the selected paxFareProduct
	 * entry.
	 */
	@Override
	public Double getTicketPaxFuelSurchargeAmount(int recoIndex, int ticketIndex) {
		try {
			return getFuelSurchargeAmount(getTicketPaxMonetaryInformation(recoIndex, ticketIndex));
		} catch (NullPointerException npe) {
			return null;
		}
	}

	@Override
	public Double getTicketPaxGrandTotalReissueAmount(int recoIndex, int ticketIndex) {
		try {
			return getGrandTotalAmount(getTicketPaxMonetaryInformation(recoIndex, ticketIndex));
		} catch (NullPointerException npe) {
			return null;
		}
	}

	@Override
	public Double getTicketPaxGrandTotalDifferenceAmount(int recoIndex, int ticketIndex) {
		try {
			return getGrandTotalDifferenceAmount(getTicketPaxMonetaryInformation(recoIndex, ticketIndex));
		} catch (NullPointerException npe) {
			return null;
		}
	}

	@Override
	public Double getTicketPaxMCOResidualAmount(int recoIndex, int ticketIndex) {
		try {
			return getMCOResidualAmount(getTicketPaxMonetaryInformation(recoIndex, ticketIndex));
		} catch (NullPointerException npe) {
			return null;
		}
	}

	@Override
	public Double getTicketPaxPenaltyAmount(int recoIndex, int ticketIndex) {
		try {
			return getPenaltyAmount(getTicketPaxMonetaryInformation(recoIndex, ticketIndex));
		} catch (NullPointerException npe) {
			return null;
		}
	}

	@Override
	public Double getTicketPaxSumPenaltyAmount(int recoIndex, int ticketIndex) {
		try {
			return getSumPenaltyAmount(getTicketPaxMonetaryInformation(recoIndex, ticketIndex));
		} catch (NullPointerException npe) {
			return null;
		}
	}

	@Override
	public Double getTicketPaxMaxPenaltyAmount(int recoIndex, int ticketIndex) {
		try {
			return getMaxPenaltyAmount(getTicketPaxMonetaryInformation(recoIndex, ticketIndex));
		} catch (NullPointerException npe) {
			return null;
		}
	}

	/**
	 * Walks the same path as getTicketPaxMonetaryInformation but spells it out inline. A change to
	 * that locator does not reach this method, so the two paths must be kept in step by hand.
	 */
	@Override
	public Double getTicketPaxTotalAdditionalCollectionAmount(int recoIndex, int ticketIndex) {
		try {
			return getTotalAdditionalCollection(this.response.recommendation[recoIndex].paxFareProduct[ticketIndex].paxFareDetail.monetaryDetails);
		} catch (NullPointerException npe) {
			return null;
		}
	}

	/**
	 * Total tax difference at pax level goes back to the shared locator, unlike the
	 * additional-collection getter just above.
	 */
	@Override
	public Double getTicketPaxTotalTaxDifferenceAmount(int recoIndex, int ticketIndex) {
		try {
			return getTotalTaxDifference(getTicketPaxMonetaryInformation(recoIndex, ticketIndex));
		} catch (NullPointerException npe) {
			return null;
		}
	}

	/**
	 * Ticket-segment getters locate
	 * recommendation[recoIndex].paxFareProduct[ticketIndex].fareDetails[requestedSegmentIndex].psgSegMonetaryInformation.
	 * requestedSegmentIndex is used directly as a zero-based position in fareDetails, with no
	 * lookup by segment number.
	 */
	@Override
	public Double getTicketSegmentFuelSurchargeAmount(int recoIndex, int ticketIndex, int requestedSegmentIndex) {
		try {
			return getFuelSurchargeAmount(getTicketSegmentMonetaryInformation(recoIndex, ticketIndex,
					requestedSegmentIndex));
		} catch (NullPointerException npe) {
			return null;
		}
	}

	@Override
	public Double getTicketSegmentGrandTotalDifferenceAmount(int recoIndex, int ticketIndex, int requestedSegmentIndex) {
		try {
			return getGrandTotalDifferenceAmount(getTicketSegmentMonetaryInformation(recoIndex, ticketIndex,
					requestedSegmentIndex));
		} catch (NullPointerException npe) {
			return null;
		}
	}

	/**
	 * The MCO residual for one ticket segment. A null fareDetails entry or a null
	 * psgSegMonetaryInformation both end in the null sentinel.
	 */
	@Override
	public Double getTicketSegmentMCOResidualAmount(int recoIndex, int ticketIndex, int requestedSegmentIndex) {
		try {
			return getMCOResidualAmount(getTicketSegmentMonetaryInformation(recoIndex, ticketIndex,
					requestedSegmentIndex));
		} catch (NullPointerException npe) {
			return null;
		}
	}

	@Override
	public Double getTicketSegmentPenaltyAmount(int recoIndex, int ticketIndex, int requestedSegmentIndex) {
		try {
			return getPenaltyAmount(getTicketSegmentMonetaryInformation(recoIndex, ticketIndex, requestedSegmentIndex));
		} catch (NullPointerException npe) {
			return null;
		}
	}

	@Override
	public Double getTicketSegmentSumPenaltyAmount(int recoIndex, int ticketIndex, int requestedSegmentIndex) {
		try {
			return getSumPenaltyAmount(getTicketSegmentMonetaryInformation(recoIndex, ticketIndex, requestedSegmentIndex));
		} catch (NullPointerException npe) {
			return null;
		}
	}

	@Override
	public Double getTicketSegmentMaxPenaltyAmount(int recoIndex, int ticketIndex, int requestedSegmentIndex) {
		try {
			return getMaxPenaltyAmount(getTicketSegmentMonetaryInformation(recoIndex, ticketIndex, requestedSegmentIndex));
		} catch (NullPointerException npe) {
			return null;
		}
	}

	/**
	 * Real reissue amount per ticket segment. Null means the segment entry, its monetary node or
	 * the real-amount element is missing.
	 */
	@Override
	public Double getTicketSegmentRealReissueRecoAmount(int recoIndex, int ticketIndex, int requestedSegmentIndex) {
		try {
			return getRealRecoAmount(getTicketSegmentMonetaryInformation(recoIndex, ticketIndex, requestedSegmentIndex));
		} catch (NullPointerException npe) {
			return null;
		}
	}

	@Override
	public Double getTicketSegmentRealTaxAmount(int recoIndex, int ticketIndex, int requestedSegmentIndex) {
		try {
			return getRealTax(getTicketSegmentMonetaryInformation(recoIndex, ticketIndex, requestedSegmentIndex));
		} catch (NullPointerException npe) {
			return null;
		}
	}

	@Override
	public Double getTicketSegmentTotalAdditionalCollectionAmount(int recoIndex, int ticketIndex,
			int requestedSegmentIndex) {
		try {
			return getTotalAdditionalCollection(getTicketSegmentMonetaryInformation(recoIndex, ticketIndex, requestedSegmentIndex));
		} catch (NullPointerException npe) {
			return null;
		}
	}

	@Override
	public Double getTicketSegmentTotalTaxDifferenceAmount(int recoIndex, int ticketIndex, int requestedSegmentIndex) {
		try {
			return getTotalTaxDifference(getTicketSegmentMonetaryInformation(recoIndex, ticketIndex, requestedSegmentIndex));
		} catch (NullPointerException npe) {
			return null;
		}
	}

	/**
	 * Currency getters mirror the amount getters level by level, but return NOT_SUPPORTED_STRING
	 * instead of null when a node is missing. Example: if paxFareDetail is null for (0, 0), the
	 * pax amount getter returns null while this one returns the constant.
	 */
	@Override
	public String getTicketPaxFuelSurchargeCurrency(int recoIndex, int ticketIndex) {
		try {
			return getFuelSurchargeCurrency(getTicketPaxMonetaryInformation(recoIndex, ticketIndex));
		} catch (NullPointerException npe) {
			return CommonFareDrivenResponse.NOT_SUPPORTED_STRING;
		}
	}

	@Override
	public String getTicketPaxGrandTotalReissueCurrency(int recoIndex, int ticketIndex) {
		try {
			return getGrandTotalCurrency(getTicketPaxMonetaryInformation(recoIndex, ticketIndex));
		} catch (NullPointerException npe) {
			return CommonFareDrivenResponse.NOT_SUPPORTED_STRING;
		}
	}

	@Override
	public String getTicketPaxGrandTotalDifferenceCurrency(int recoIndex, int ticketIndex) {
		try {
			return getGrandTotalDifferenceCurrency(getTicketPaxMonetaryInformation(recoIndex, ticketIndex));
		} catch (NullPointerException npe) {
			return CommonFareDrivenResponse.NOT_SUPPORTED_STRING;
		}
	}

	@Override
	public String getTicketPaxMCOResidualCurrency(int recoIndex, int ticketIndex) {
		try {
			return getMCOResidualCurrency(getTicketPaxMonetaryInformation(recoIndex, ticketIndex));
		} catch (NullPointerException npe) {
			return CommonFareDrivenResponse.NOT_SUPPORTED_STRING;
		}
	}

	@Override
	public String getTicketPaxPenaltyCurrency(int recoIndex, int ticketIndex) {
		try {
			return getPenaltyCurrency(getTicketPaxMonetaryInformation(recoIndex, ticketIndex));
		} catch (NullPointerException npe) {
			return CommonFareDrivenResponse.NOT_SUPPORTED_STRING;
		}
	}

	@Override
	public String getTicketPaxSumPenaltyCurrency(int recoIndex, int ticketIndex) {
		try {
			return getSumPenaltyCurrency(getTicketPaxMonetaryInformation(recoIndex, ticketIndex));
		} catch (NullPointerException npe) {
			return CommonFareDrivenResponse.NOT_SUPPORTED_STRING;
		}
	}

	/**
	 * The max-penalty currency is read from getMaxPenalty().getCurrency(), separately from the
	 * penalty and sum-penalty elements, so each of the three currencies can be present or absent
	 * on its own.
	 */
	@Override
	public String getTicketPaxMaxPenaltyCurrency(int recoIndex, int ticketIndex) {
		try {
			return getMaxPenaltyCurrency(getTicketPaxMonetaryInformation(recoIndex, ticketIndex));
		} catch (NullPointerException npe) {
			return CommonFareDrivenResponse.NOT_SUPPORTED_STRING;
		}
	}

	@Override
	public String getTicketPaxTotalAdditionalCollectionCurrency(int recoIndex, int ticketIndex) {
		try {
			return getTotalAdditionalCollectionCurrency(getTicketPaxMonetaryInformation(recoIndex, ticketIndex));
		} catch (NullPointerException npe) {
			return CommonFareDrivenResponse.NOT_SUPPORTED_STRING;
		}
	}

	@Override
	public String getTicketPaxTotalTaxDifferenceCurrency(int recoIndex, int ticketIndex) {
		try {
			return getTotalTaxDifferenceCurrency(getTicketPaxMonetaryInformation(recoIndex, ticketIndex));
		} catch (NullPointerException npe) {
			return CommonFareDrivenResponse.NOT_SUPPORTED_STRING;
		}
	}

	/**
	 * Fare-level currencies use getTicketFareMonetaryInformation, so the index ranges and failure
	 * rules are those of the fare-level amount getters.
	 */
	@Override
	public String getTicketFareConvertedReissueRecoAmountCurrency(int recoIndex, int ticketIndex, int fareIndex) {
		try {
			return getConvertedRecoAmountCurrency(getTicketFareMonetaryInformation(recoIndex, ticketIndex, fareIndex));
		} catch (NullPointerException npe) {
			return CommonFareDrivenResponse.NOT_SUPPORTED_STRING;
		}
	}

	@Override
	public String getTicketFareConvertedTaxAmountCurrency(int recoIndex, int ticketIndex, int fareIndex) {
		try {
			return getConvertedTaxCurrency(getTicketFareMonetaryInformation(recoIndex, ticketIndex, fareIndex));
		} catch (NullPointerException npe) {
			return CommonFareDrivenResponse.NOT_SUPPORTED_STRING;
		}
	}

	@Override
	public String getTicketFareFuelSurchargeCurrency(int recoIndex, int ticketIndex, int fareIndex) {
		try {
			return getFuelSurchargeCurrency(getTicketFareMonetaryInformation(recoIndex, ticketIndex, fareIndex));
		} catch (NullPointerException npe) {
			return CommonFareDrivenResponse.NOT_SUPPORTED_STRING;
		}
	}

	@Override
	public String getTicketFareGrandTotalReissueCurrency(int recoIndex, int ticketIndex, int fareIndex) {
		try {
			return getGrandTotalCurrency(getTicketFareMonetaryInformation(recoIndex, ticketIndex, fareIndex));
		} catch (NullPointerException npe) {
			return CommonFareDrivenResponse.NOT_SUPPORTED_STRING;
		}
	}

	@Override
	public String getTicketFareGrandTotalDifferenceCurrency(int recoIndex, int ticketIndex, int fareIndex) {
		try {
			return getGrandTotalDifferenceCurrency(getTicketFareMonetaryInformation(recoIndex, ticketIndex, fareIndex));
		} catch (NullPointerException npe) {
			return CommonFareDrivenResponse.NOT_SUPPORTED_STRING;
		}
	}

	@Override
	public String getTicketFareMCOResidualCurrency(int recoIndex, int ticketIndex, int fareIndex) {
		try {
			return getMCOResidualCurrency(getTicketFareMonetaryInformation(recoIndex, ticketIndex, fareIndex));
		} catch (NullPointerException npe) {
			return CommonFareDrivenResponse.NOT_SUPPORTED_STRING;
		}
	}

	@Override
	public String getTicketFareNewTaxCurrency(int recoIndex, int ticketIndex, int fareIndex) {
		try {
			return getNewTaxCurrency(getTicketFareMonetaryInformation(recoIndex, ticketIndex, fareIndex));
		} catch (NullPointerException npe) {
			return CommonFareDrivenResponse.NOT_SUPPORTED_STRING;
		}
	}

	@Override
	public String getTicketFarePenaltyCurrency(int recoIndex, int ticketIndex, int fareIndex) {
		try {
			return getPenaltyCurrency(getTicketFareMonetaryInformation(recoIndex, ticketIndex, fareIndex));
		} catch (NullPointerException npe) {
			return CommonFareDrivenResponse.NOT_SUPPORTED_STRING;
		}
	}

	@Override
	public String getTicketFareSumPenaltyCurrency(int recoIndex, int ticketIndex, int fareIndex) {
		try {
			return getSumPenaltyCurrency(getTicketFareMonetaryInformation(recoIndex, ticketIndex, fareIndex));
		} catch (NullPointerException npe) {
			return CommonFareDrivenResponse.NOT_SUPPORTED_STRING;
		}
	}

	@Override
	public String getTicketFareMaxPenaltyCurrency(int recoIndex, int ticketIndex, int fareIndex) {
		try {
			return getMaxPenaltyCurrency(getTicketFareMonetaryInformation(recoIndex, ticketIndex, fareIndex));
		} catch (NullPointerException npe) {
			return CommonFareDrivenResponse.NOT_SUPPORTED_STRING;
		}
	}

	@Override
	public String getTicketFareRealReissueRecoAmountCurrency(int recoIndex, int ticketIndex, int fareIndex) {
		try {
			return getRealRecoAmountCurrency(getTicketFareMonetaryInformation(recoIndex, ticketIndex, fareIndex));
		} catch (NullPointerException npe) {
			return CommonFareDrivenResponse.NOT_SUPPORTED_STRING;
		}
	}

	@Override
	public String getTicketFareRealTaxCurrency(int recoIndex, int ticketIndex, int fareIndex) {
		try {
			return getRealTaxCurrency(getTicketFareMonetaryInformation(recoIndex, ticketIndex, fareIndex));
		} catch (NullPointerException npe) {
			return CommonFareDrivenResponse.NOT_SUPPORTED_STRING;
		}
	}

	@Override
	public String getTicketFareTotalAdditionalCollectionCurrency(int recoIndex, int ticketIndex, int fareIndex) {
		try {
			return getTotalAdditionalCollectionCurrency(getTicketFareMonetaryInformation(recoIndex, ticketIndex, fareIndex));
		} catch (NullPointerException npe) {
			return CommonFareDrivenResponse.NOT_SUPPORTED_STRING;
		}
	}

	@Override
	public String getTicketFareTotalTaxDifferenceCurrency(int recoIndex, int ticketIndex, int fareIndex) {
		try {
			return getTotalTaxDifferenceCurrency(getTicketFareMonetaryInformation(recoIndex, ticketIndex, fareIndex));
		} catch (NullPointerException npe) {
			return CommonFareDrivenResponse.NOT_SUPPORTED_STRING;
		}
	}

	/**
	 * Segment-level currencies, like their amounts, read psgSegMonetaryInformation under
	 * fareDetails. A caller pairing an amount with its currency must pass the same three indexes
	 * to both.
	 */
	@Override
	public String getTicketSegmentFuelSurchargeCurrency(int recoIndex, int ticketIndex, int requestedSegmentIndex) {
		try {
			return getFuelSurchargeCurrency(getTicketSegmentMonetaryInformation(recoIndex, ticketIndex,
					requestedSegmentIndex));
		} catch (NullPointerException npe) {
			return CommonFareDrivenResponse.NOT_SUPPORTED_STRING;
		}
	}

	@Override
	public String getTicketSegmentGrandTotalDifferenceCurrency(int recoIndex, int ticketIndex, int requestedSegmentIndex) {
		try {
			return getGrandTotalDifferenceCurrency(getTicketSegmentMonetaryInformation(recoIndex, ticketIndex,
					requestedSegmentIndex));
		} catch (NullPointerException npe) {
			return CommonFareDrivenResponse.NOT_SUPPORTED_STRING;
		}
	}

	@Override
	public String getTicketSegmentMCOResidualCurrency(int recoIndex, int ticketIndex, int requestedSegmentIndex) {
		try {
			return getMCOResidualCurrency(getTicketSegmentMonetaryInformation(recoIndex, ticketIndex,
					requestedSegmentIndex));
		} catch (NullPointerException npe) {
			return CommonFareDrivenResponse.NOT_SUPPORTED_STRING;
		}
	}

	@Override
	public String getTicketSegmentPenaltyCurrency(int recoIndex, int ticketIndex, int requestedSegmentIndex) {
		try {
			return getPenaltyCurrency(getTicketSegmentMonetaryInformation(recoIndex, ticketIndex, requestedSegmentIndex));
		} catch (NullPointerException npe) {
			return CommonFareDrivenResponse.NOT_SUPPORTED_STRING;
		}
	}

	@Override
	public String getTicketSegmentSumPenaltyCurrency(int recoIndex, int ticketIndex, int requestedSegmentIndex) {
		try {
			return getSumPenaltyCurrency(getTicketSegmentMonetaryInformation(recoIndex, ticketIndex, requestedSegmentIndex));
		} catch (NullPointerException npe) {
			return CommonFareDrivenResponse.NOT_SUPPORTED_STRING;
		}
	}

	@Override
	public String getTicketSegmentMaxPenaltyCurrency(int recoIndex, int ticketIndex, int requestedSegmentIndex) {
		try {
			return getMaxPenaltyCurrency(getTicketSegmentMonetaryInformation(recoIndex, ticketIndex, requestedSegmentIndex));
		} catch (NullPointerException npe) {
			return CommonFareDrivenResponse.NOT_SUPPORTED_STRING;
		}
	}

	@Override
	public String getTicketSegmentRealReissueRecoAmountCurrency(int recoIndex, int ticketIndex, int requestedSegmentIndex) {
		try {
			return getRealRecoAmountCurrency(getTicketSegmentMonetaryInformation(recoIndex, ticketIndex,
					requestedSegmentIndex));
		} catch (NullPointerException npe) {
			return CommonFareDrivenResponse.NOT_SUPPORTED_STRING;
		}
	}

	@Override
	public String getTicketSegmentRealTaxCurrency(int recoIndex, int ticketIndex, int requestedSegmentIndex) {
		try {
			return getRealTaxCurrency(getTicketSegmentMonetaryInformation(recoIndex, ticketIndex, requestedSegmentIndex));
		} catch (NullPointerException npe) {
			return CommonFareDrivenResponse.NOT_SUPPORTED_STRING;
		}
	}

	@Override
	public String getTicketSegmentTotalAdditionalCollectionCurrency(int recoIndex, int ticketIndex,
			int requestedSegmentIndex) {
		try {
			return getTotalAdditionalCollectionCurrency(getTicketSegmentMonetaryInformation(recoIndex, ticketIndex,
					requestedSegmentIndex));
		} catch (NullPointerException npe) {
			return CommonFareDrivenResponse.NOT_SUPPORTED_STRING;
		}
	}

	@Override
	public String getTicketSegmentTotalTaxDifferenceCurrency(int recoIndex, int ticketIndex, int requestedSegmentIndex) {
		try {
			return getTotalTaxDifferenceCurrency(getTicketSegmentMonetaryInformation(recoIndex, ticketIndex,
					requestedSegmentIndex));
		} catch (NullPointerException npe) {
			return CommonFareDrivenResponse.NOT_SUPPORTED_STRING;
		}
	}

	/**
	 * Price-info currencies read response.recommendation[recoIndex].priceInfo. Only recoIndex is
	 * needed because priceInfo hangs directly off the recommendation.
	 */
	@Override
	public String getRecomendationPriceInfoConvertedReissueRecoAmountCurrency(int recoIndex) {
		try {
			return getConvertedRecoAmountCurrency(getRecoGroupPriceInfoMonetaryInformation(recoIndex));
		} catch (NullPointerException npe) {
			return CommonFareDrivenResponse.NOT_SUPPORTED_STRING;
		}
	}

	@Override
	public String getRecomendationPriceInfoConvertedTaxAmountCurrency(int recoIndex) {
		try {
			return getConvertedTaxCurrency(getRecoGroupPriceInfoMonetaryInformation(recoIndex));
		} catch (NullPointerException npe) {
			return CommonFareDrivenResponse.NOT_SUPPORTED_STRING;
		}
	}

	@Override
	public String getRecomendationPriceInfoFuelSurchargeCurrency(int recoIndex) {
		try {
			return getFuelSurchargeCurrency(getRecoGroupPriceInfoMonetaryInformation(recoIndex));
		} catch (NullPointerException npe) {
			return CommonFareDrivenResponse.NOT_SUPPORTED_STRING;
		}
	}

	@Override
	public String getRecomendationPriceInfoGrandTotalReissueCurrency(int recoIndex) {
		try {
			return getGrandTotalCurrency(getRecoGroupPriceInfoMonetaryInformation(recoIndex));
		} catch (NullPointerException npe) {
			return CommonFareDrivenResponse.NOT_SUPPORTED_STRING;
		}
	}

	@Override
	public String getRecomendationPriceInfoGrandTotalDifferenceCurrency(int recoIndex) {
		try {
			return getGrandTotalDifferenceCurrency(getRecoGroupPriceInfoMonetaryInformation(recoIndex));
		} catch (NullPointerException npe) {
			return CommonFareDrivenResponse.NOT_SUPPORTED_STRING;
		}
	}

	@Override
	public String getRecomendationPriceInfoMCOResidualCurrency(int recoIndex) {
		try {
			return getMCOResidualCurrency(getRecoGroupPriceInfoMonetaryInformation(recoIndex));
		} catch (NullPointerException npe) {
			return CommonFareDrivenResponse.NOT_SUPPORTED_STRING;
		}
	}

	@Override
	public String getRecomendationPriceInfoNewTaxCurrency(int recoIndex) {
		try {
			return getNewTaxCurrency(getRecoGroupPriceInfoMonetaryInformation(recoIndex));
		} catch (NullPointerException npe) {
			return CommonFareDrivenResponse.NOT_SUPPORTED_STRING;
		}
	}

	@Override
	public String getRecomendationPriceInfoPenaltyCurrency(int recoIndex) {
		try {
			return getPenaltyCurrency(getRecoGroupPriceInfoMonetaryInformation(recoIndex));
		} catch (NullPointerException npe) {
			return CommonFareDrivenResponse.NOT_SUPPORTED_STRING;
		}
	}

	@Override
	public String getRecomendationPriceInfoSumPenaltyCurrency(int recoIndex) {
		try {
			return getSumPenaltyCurrency(getRecoGroupPriceInfoMonetaryInformation(recoIndex));
		} catch (NullPointerException npe) {
			return CommonFareDrivenResponse.NOT_SUPPORTED_STRING;
		}
	}

	@Override
	public String getRecomendationPriceInfoMaxPenaltyCurrency(int recoIndex) {
		try {
			return getMaxPenaltyCurrency(getRecoGroupPriceInfoMonetaryInformation(recoIndex));
		} catch (NullPointerException npe) {
			return CommonFareDrivenResponse.NOT_SUPPORTED_STRING;
		}
	}

	@Override
	public String getRecomendationPriceInfoRealReissueRecoAmountCurrency(int recoIndex) {
		try {
			return getRealRecoAmountCurrency(getRecoGroupPriceInfoMonetaryInformation(recoIndex));
		} catch (NullPointerException npe) {
			return CommonFareDrivenResponse.NOT_SUPPORTED_STRING;
		}
	}

	@Override
	public String getRecomendationPriceInfoRealTaxCurrency(int recoIndex) {
		try {
			return getRealTaxCurrency(getRecoGroupPriceInfoMonetaryInformation(recoIndex));
		} catch (NullPointerException npe) {
			return CommonFareDrivenResponse.NOT_SUPPORTED_STRING;
		}
	}

	@Override
	public String getRecomendationPriceInfoTotalAdditionalCollectionCurrency(int recoIndex) {
		try {
			return getTotalAdditionalCollectionCurrency(getRecoGroupPriceInfoMonetaryInformation(recoIndex));
		} catch (NullPointerException npe) {
			return CommonFareDrivenResponse.NOT_SUPPORTED_STRING;
		}
	}

	@Override
	public String getRecomendationPriceInfoTotalTaxDifferenceCurrency(int recoIndex) {
		try {
			return getTotalTaxDifferenceCurrency(getRecoGroupPriceInfoMonetaryInformation(recoIndex));
		} catch (NullPointerException npe) {
			return CommonFareDrivenResponse.NOT_SUPPORTED_STRING;
		}
	}

	/**
	 * Counts price types in the item-number price-ticketing node and returns 0 when any node is
	 * missing. A loop from 0 to this count then runs no iterations, so callers need no separate
	 * presence check.
	 */
	@Override
	public int getNumberOfRecomendationItemNumberPriceTicketingType(final int recomendationIndex) {
		try {
			return this.response.recommendation[recomendationIndex].itemNumber.getPriceTicketing().getNumberOfPriceType();
		} catch (NullPointerException npe) {
			return 0;
		}
	}

	/**
	 * Returns the price type at position ptIndex, which is expected to lie below the count from
	 * the method above. A missing chain gives NOT_SUPPORTED_STRING.
	 */
	@Override
	public String getRecomendationItemNumberPriceTicketingType(final int recomendationIndex, final int ptIndex) {
		try {
			return this.response.recommendation[recomendationIndex].itemNumber.getPriceTicketing().getPriceType(ptIndex);
		} catch (NullPointerException npe) {
			return CommonFareDrivenResponse.NOT_SUPPORTED_STRING;
		}
	}

	/**
	 * False covers both a missing item-number or price-ticketing node and a node that reports no
	 * revalidation.
	 */
	@Override
	public boolean isRecomendationItemNumberPriceTicketingRevalidation(final int recomendationIndex) {
		try {
			return this.response.recommendation[recomendationIndex].itemNumber.getPriceTicketing().isPriceTicketingRevalidation();
		} catch (NullPointerException npe) {
			return false;
		}
	}

	/**
	 * Code-share getters reach
	 * response.recommendation[recoIndex].itemNumber.getCodeShareDetails(csdIndex). Only a
	 * NullPointerException raised along that path is mapped to the sentinel; how an out-of-range
	 * csdIndex is handled depends on getCodeShareDetails itself.
	 */
	@Override
	public String getCodeShareDetailsCompany(final int recoIndex, final int csdIndex) {
		try {
			return this.response.recommendation[recoIndex].itemNumber.getCodeShareDetails(csdIndex).getCompany();
		} catch (NullPointerException npe) {
			return CommonFareDrivenResponse.NOT_SUPPORTED_STRING;
		}
	}

	@Override
	public String getCodeShareDetailsTransportStageQualifier(final int recoIndex, final int csdIndex) {
		try {
			return this.response.recommendation[recoIndex].itemNumber.getCodeShareDetails(csdIndex).getTransportStageQualifier();
		} catch (NullPointerException npe) {
			return CommonFareDrivenResponse.NOT_SUPPORTED_STRING;
		}
	}

	/**
	 * Returns -1, not 0, when the item-number node is missing, unlike the price-type count above.
	 * A loop with i < count still runs zero times, but a test such as count == 0 misses the
	 * missing case; count <= 0 covers both.
	 */
	@Override
	public int getNumberOfCodeShareDetails(final int recoIndex) {
		try {
			return this.response.recommendation[recoIndex].itemNumber.getNumberOfCodeShareDetails();
		} catch (NullPointerException npe) {
			return -1;
		}
	}

	/**
	 * False can mean missing data as well as a company not marked excluded. The same holds for the
	 * validating flag below.
	 */
	@Override
	public boolean isCodeShareDetailsExcludedCompany(final int recoIndex, final int csdIndex) {
		try {
			return this.response.recommendation[recoIndex].itemNumber.getCodeShareDetails(csdIndex).isCompanyExcluded();
		} catch (NullPointerException npe) {
			return false;
		}
	}

	@Override
	public boolean isCodeShareDetailsValidatingCompany(final int recoIndex, final int csdIndex) {
		try {
			return this.response.recommendation[recoIndex].itemNumber.getCodeShareDetails(csdIndex).isCompanyValidating();
		} catch (NullPointerException npe) {
			return false;
		}
	}

	/**
	 * Recommendation-segment getters locate
	 * recommendation[recoIndex].recommendationSegmentsFareDetails[requestedSegmentIndex].segmentMonetaryInformation.
	 * That node sits under the recommendation itself, not under a ticket, so no ticketIndex is
	 * taken.
	 */
	@Override
	public Double getRecomendationSegmentFuelSurchargeAmount(int recoIndex, int requestedSegmentIndex) {
		try {
			return getFuelSurchargeAmount(getRecommendationSegmentMonetaryInformation(recoIndex, requestedSegmentIndex));
		} catch (NullPointerException npe) {
			return null;
		}
	}

	@Override
	public Double getRecomendationSegmentGrandTotalDifferenceAmount(int recoIndex, int requestedSegmentIndex) {
		try {
			return getGrandTotalDifferenceAmount(getRecommendationSegmentMonetaryInformation(recoIndex, requestedSegmentIndex));
		} catch (NullPointerException npe) {
			return null;
		}
	}

	/**
	 * MCO residual for a recommendation segment. Out-of-range recoIndex or requestedSegmentIndex
	 * throws, while a null segment entry or monetary node returns null.
	 */
	@Override
	public Double getRecomendationSegmentMCOResidualAmount(int recoIndex, int requestedSegmentIndex) {
		try {
			return getMCOResidualAmount(getRecommendationSegmentMonetaryInformation(recoIndex, requestedSegmentIndex));
		} catch (NullPointerException npe) {
			return null;
		}
	}

	@Override
	public Double getRecomendationSegmentPenaltyAmount(int recoIndex, int requestedSegmentIndex) {
		try {
			return getPenaltyAmount(getRecommendationSegmentMonetaryInformation(recoIndex, requestedSegmentIndex));
		} catch (NullPointerException npe) {
			return null;
		}
	}

	@Override
	public Double getRecomendationSegmentSumPenaltyAmount(int recoIndex, int requestedSegmentIndex) {
		try {
			return getSumPenaltyAmount(getRecommendationSegmentMonetaryInformation(recoIndex, requestedSegmentIndex));
		} catch (NullPointerException npe) {
			return null;
		}
	}

	@Override
	public Double getRecomendationSegmentMaxPenaltyAmount(int recoIndex, int requestedSegmentIndex) {
		try {
			return getMaxPenaltyAmount(getRecommendationSegmentMonetaryInformation(recoIndex, requestedSegmentIndex));
		} catch (NullPointerException npe) {
			return null;
		}
	}

	@Override
	public Double getRecomendationSegmentRealReissueRecoAmount(int recoIndex, int requestedSegmentIndex) {
		try {
			return getRealRecoAmount(getRecommendationSegmentMonetaryInformation(recoIndex, requestedSegmentIndex));
		} catch (NullPointerException npe) {
			return null;
		}
	}

	@Override
	public Double getRecomendationSegmentRealTaxAmount(int recoIndex, int requestedSegmentIndex) {
		try {
			return getRealTax(getRecommendationSegmentMonetaryInformation(recoIndex, requestedSegmentIndex));
		} catch (NullPointerException npe) {
			return null;
		}
	}

	@Override
	public Double getRecomendationSegmentTotalAdditionalCollectionAmount(int recoIndex, int requestedSegmentIndex) {
		try {
			return getTotalAdditionalCollection(getRecommendationSegmentMonetaryInformation(recoIndex,
					requestedSegmentIndex));
		} catch (NullPointerException npe) {
			return null;
		}
	}

	@Override
	public Double getRecomendationSegmentTotalTaxDifferenceAmount(int recoIndex, int requestedSegmentIndex) {
		try {
			return getTotalTaxDifference(getRecommendationSegmentMonetaryInformation(recoIndex, requestedSegmentIndex));
		} catch (NullPointerException npe) {
			return null;
		}
	}

	/**
	 * Currencies for recommendation segments share the getRecommendationSegmentMonetaryInformation
	 * locator with the amounts above and use NOT_SUPPORTED_STRING for a missing node.
	 */
	@Override
	public String getRecomendationSegmentFuelSurchargeCurrency(int recoIndex, int requestedSegmentIndex) {
		try {
			return getFuelSurchargeCurrency(getRecommendationSegmentMonetaryInformation(recoIndex, requestedSegmentIndex));
		} catch (NullPointerException npe) {
			return CommonFareDrivenResponse.NOT_SUPPORTED_STRING;
		}
	}

	@Override
	public String getRecomendationSegmentGrandTotalDifferenceCurrency(int recoIndex, int requestedSegmentIndex) {
		try {
			return getGrandTotalDifferenceCurrency(getRecommendationSegmentMonetaryInformation(recoIndex,
					requestedSegmentIndex));
		} catch (NullPointerException npe) {
			return CommonFareDrivenResponse.NOT_SUPPORTED_STRING;
		}
	}

	@Override
	public String getRecomendationSegmentMCOResidualCurrency(int recoIndex, int requestedSegmentIndex) {
		try {
			return getMCOResidualCurrency(getRecommendationSegmentMonetaryInformation(recoIndex, requestedSegmentIndex));
		} catch (NullPointerException npe) {
			return CommonFareDrivenResponse.NOT_SUPPORTED_STRING;
		}
	}

	@Override
	public String getRecomendationSegmentPenaltyCurrency(int recoIndex, int requestedSegmentIndex) {
		try {
			return getPenaltyCurrency(getRecommendationSegmentMonetaryInformation(recoIndex, requestedSegmentIndex));
		} catch (NullPointerException npe) {
			return CommonFareDrivenResponse.NOT_SUPPORTED_STRING;
		}
	}

	@Override
	public String getRecomendationSegmentSumPenaltyCurrency(int recoIndex, int requestedSegmentIndex) {
		try {
			return getSumPenaltyCurrency(getRecommendationSegmentMonetaryInformation(recoIndex, requestedSegmentIndex));
		} catch (NullPointerException npe) {
			return CommonFareDrivenResponse.NOT_SUPPORTED_STRING;
		}
	}

	@Override
	public String getRecomendationSegmentMaxPenaltyCurrency(int recoIndex, int requestedSegmentIndex) {
		try {
			return getMaxPenaltyCurrency(getRecommendationSegmentMonetaryInformation(recoIndex, requestedSegmentIndex));
		} catch (NullPointerException npe) {
			return CommonFareDrivenResponse.NOT_SUPPORTED_STRING;
		}
	}

	/**
	 * The real reissue currency for a recommendation segment reads the same element as
	 * getRecomendationSegmentRealReissueRecoAmount, so the amount and its currency stay paired.
	 */
	@Override
	public String getRecomendationSegmentRealReissueRecoAmountCurrency(int recoIndex, int requestedSegmentIndex) {
		try {
			return getRealRecoAmountCurrency(getRecommendationSegmentMonetaryInformation(recoIndex,
					requestedSegmentIndex));
		} catch (NullPointerException npe) {
			return CommonFareDrivenResponse.NOT_SUPPORTED_STRING;
		}
	}

	@Override
	public String getRecomendationSegmentTotalAdditionalCollectionCurrency(int recoIndex, int requestedSegmentIndex) {
		try {
			return getTotalAdditionalCollectionCurrency(getRecommendationSegmentMonetaryInformation(recoIndex,
					requestedSegmentIndex));
		} catch (NullPointerException npe) {
			return CommonFareDrivenResponse.NOT_SUPPORTED_STRING;
		}
	}

	@Override
	public String getRecomendationSegmentTotalTaxDifferenceCurrency(int recoIndex, int requestedSegmentIndex) {
		try {
			return getTotalTaxDifferenceCurrency(getRecommendationSegmentMonetaryInformation(recoIndex,
					requestedSegmentIndex));
		} catch (NullPointerException npe) {
			return CommonFareDrivenResponse.NOT_SUPPORTED_STRING;
		}
	}

	/**
	 * Real-tax currency for a recommendation segment, read through getRealTaxCurrency on the same
	 * segment node as getRecomendationSegmentRealTaxAmount.
	 */
	@Override
	public String getRecomendationtSegmentRealTaxCurrency(int recoIndex, int requestedSegmentIndex) {
		try {
			return getRealTaxCurrency(getRecommendationSegmentMonetaryInformation(recoIndex, requestedSegmentIndex));
		} catch (NullPointerException npe) {
			return CommonFareDrivenResponse.NOT_SUPPORTED_STRING;
		}
	}

	/**
	 * Counts price types on the pax fare detail of one ticket. Like getNumberOfCodeShareDetails,
	 * it returns -1 when the chain is missing, unlike the item-number count, which returns 0.
	 */
	@Override
	public int getNumberOfRecomendationPaxFareDetailPriceTicketingType(int recoIndex, int ticketIndex) {
		try {
			return this.response.recommendation[recoIndex].paxFareProduct[ticketIndex].paxFareDetail.pricingTicketing
					.getNumberOfPriceType();
		} catch (NullPointerException npe) {
			return -1;
		}
	}

	/**
	 * ptType plays the role that ptIndex plays in getRecomendationItemNumberPriceTicketingType and
	 * is passed straight to getPriceType.
	 */
	@Override
	public String getRecomendationPaxFareDetailPriceTicketingType(int recoIndex, int ticketIndex, int ptType) {
		try {
			return this.response.recommendation[recoIndex].paxFareProduct[ticketIndex].paxFareDetail.pricingTicketing
					.getPriceType(ptType);
		} catch (NullPointerException npe) {
			return CommonFareDrivenResponse.NOT_SUPPORTED_STRING;
		}
	}

	/**
	 * Same revalidation test as the item-number version, but on the pricingTicketing node of
	 * paxFareDetail for one ticket. It also returns false when the chain is missing.
	 */
	@Override
	public boolean isRecomendationPaxFareDetailPriceTicketingRevalidation(int recoIndex, int ticketIndex) {
		try {
			return this.response.recommendation[recoIndex].paxFareProduct[ticketIndex].paxFareDetail.pricingTicketing
					.isPriceTicketingRevalidation();
		} catch (NullPointerException npe) {
			return false;
		}
	}

	/**
	 * Has no catch, so if response or its conversion rate is null, the NullPointerException
	 * reaches the caller instead of turning into -1 as in getIssueAmount. A true result from
	 * hasIssueAmount first shows the conversion-rate node exists.
	 */
	@Override
	public double getIssueSegmentAmount(String segmentIndicator) {
		return this.response.getConversionRate().getIssueSegmentAmount(segmentIndicator);
	}

	/**
	 * Same no-catch rule as getIssueSegmentAmount. What happens for an unknown segmentIndicator is
	 * decided by the conversion-rate type.
	 */
	@Override
	public double getIssueSegmentTax(String segmentIndicator) {
		return this.response.getConversionRate().getIssueSegmentTax(segmentIndicator);
	}

	/**
	 * The extractors below take a located MonetaryInformation and read one element's amount or
	 * currency, checking nothing. A null money or null element throws NullPointerException, which
	 * each public caller turns into its sentinel, so any new caller needs the same catch.
	 */
	private Double getConvertedRecoAmount(MonetaryInformation money) {
		return money.getConvertedRecoAmount().getAmount();
	}

	private String getConvertedRecoAmountCurrency(MonetaryInformation money) {
		return money.getConvertedRecoAmount().getCurrency();
	}

	private Double getConvertedTaxAmount(MonetaryInformation money) {
		return money.getConvertedTaxAmount().getAmount();
	}

	private String getConvertedTaxCurrency(MonetaryInformation money) {
		return money.getConvertedTaxAmount().getCurrency();
	}

	/**
	 * Used by all five location levels. The fuel-surcharge element is read again on every call,
	 * never stored.
	 */
	private Double getFuelSurchargeAmount(MonetaryInformation money) {
		return money.getFuelSurcharge().getAmount();
	}

	private String getFuelSurchargeCurrency(MonetaryInformation money) {
		return money.getFuelSurcharge().getCurrency();
	}

	private Double getGrandTotalAmount(MonetaryInformation money) {
		return money.getGrandTotal().getAmount();
	}

	private String getGrandTotalCurrency(MonetaryInformation money) {
		return money.getGrandTotal().getCurrency();
	}

	/**
	 * Grand total and grand-total difference are separate elements of MonetaryInformation. Mixing
	 * up these two extractors would swap the values returned by the public getters without any
	 * error.
	 */
	private Double getGrandTotalDifferenceAmount(MonetaryInformation money) {
		return money.getGrandTotalDifference().getAmount();
	}

	private String getGrandTotalDifferenceCurrency(MonetaryInformation money) {
		return money.getGrandTotalDifference().getCurrency();
	}

	private Double getMCOResidualAmount(MonetaryInformation money) {
		return money.getMCOResidual().getAmount();
	}

	private String getMCOResidualCurrency(MonetaryInformation money) {
		return money.getMCOResidual().getCurrency();
	}

	private Double getNewTaxAmount(MonetaryInformation money) {
		return money.getNewTax().getAmount();
	}

	private String getNewTaxCurrency(MonetaryInformation money) {
		return money.getNewTax().getCurrency();
	}

	private Double getPenaltyAmount(MonetaryInformation money) {
		return money.getPenalty().getAmount();
	}

	/**
	 * Sum penalty and max penalty each have their own element, separate from getPenalty, and are
	 * not computed from it here.
	 */
	private Double getSumPenaltyAmount(MonetaryInformation money) {
		return money.getSumPenalty().getAmount();
	}

	private Double getMaxPenaltyAmount(MonetaryInformation money) {
		return money.getMaxPenalty().getAmount();
	}

	private String getPenaltyCurrency(MonetaryInformation money) {
		return money.getPenalty().getCurrency();
	}

	private String getSumPenaltyCurrency(MonetaryInformation money) {
		return money.getSumPenalty().getCurrency();
	}

	private String getMaxPenaltyCurrency(MonetaryInformation money) {
		return money.getMaxPenalty().getCurrency();
	}

	/**
	 * Real and converted reco amounts come from separate elements, and nothing in this class
	 * converts one into the other.
	 */
	private Double getRealRecoAmount(MonetaryInformation money) {
		return money.getRealRecoAmount().getAmount();
	}

	private String getRealRecoAmountCurrency(MonetaryInformation money) {
		return money.getRealRecoAmount().getCurrency();
	}

	private Double getRealTax(MonetaryInformation money) {
		return money.getRealTax().getAmount();
	}

	private String getRealTaxCurrency(MonetaryInformation money) {
		return money.getRealTax().getCurrency();
	}

	/**
	 * Also used at pax level, though that getter reaches its node by an inline path instead of the
	 * locator.
	 */
	private Double getTotalAdditionalCollection(MonetaryInformation money) {
		return money.getTotalAdditionalCollection().getAmount();
	}

	private String getTotalAdditionalCollectionCurrency(MonetaryInformation money) {
		return money.getTotalAdditionalCollection().getCurrency();
	}

	private Double getTotalTaxDifference(MonetaryInformation money) {
		return money.getTotalTaxDifference().getAmount();
	}

	private String getTotalTaxDifferenceCurrency(MonetaryInformation money) {
		return money.getTotalTaxDifference().getCurrency();
	}

	/**
	 * The locators below index plain arrays from response and return a MonetaryInformation node,
	 * or null when the final field is null, leaving that null for the extractor to hit. An index
	 * outside any array throws ArrayIndexOutOfBoundsException, which no public getter catches.
	 */
	private MonetaryInformation getTicketSegmentMonetaryInformation(int recoIndex, int ticketIndex,
			int requestedSegmentIndex) {
		return response.recommendation[recoIndex].paxFareProduct[ticketIndex].fareDetails[requestedSegmentIndex].psgSegMonetaryInformation;
	}

	/**
	 * Unlike the other locators, this one ends in a method call, getMonetaryInformation(), on the
	 * fare entry, so a null fare entry throws here instead of in the extractor.
	 */
	private MonetaryInformation getTicketFareMonetaryInformation(int recoIndex, int ticketIndex, int fareIndex) {
		return response.recommendation[recoIndex].paxFareProduct[ticketIndex].fare[fareIndex].getMonetaryInformation();
	}

	/**
	 * Returns the pax-level node. getTicketPaxTotalAdditionalCollectionAmount repeats this path
	 * inline, so the two must change together.
	 */
	private MonetaryInformation getTicketPaxMonetaryInformation(int recoIndex, int ticketIndex) {
		return response.recommendation[recoIndex].paxFareProduct[ticketIndex].paxFareDetail.monetaryDetails;
	}

	/**
	 * Shortest path: it takes only recoIndex and returns priceInfo itself as the
	 * MonetaryInformation.
	 */
	private MonetaryInformation getRecoGroupPriceInfoMonetaryInformation(int recoIndex) {
		return response.recommendation[recoIndex].priceInfo;
	}

	/**
	 * Returns the segment node under the recommendation. requestedSegmentIndex is a zero-based
	 * position in recommendationSegmentsFareDetails, used in the same positional way as in the
	 * ticket-segment locator.
	 */
	private MonetaryInformation getRecommendationSegmentMonetaryInformation(int recoIndex, int requestedSegmentIndex) {
		return response.recommendation[recoIndex].recommendationSegmentsFareDetails[requestedSegmentIndex].segmentMonetaryInformation;
	}
}
