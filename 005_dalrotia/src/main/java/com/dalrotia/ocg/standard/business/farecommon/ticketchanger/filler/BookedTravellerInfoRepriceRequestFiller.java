/*
 * Copies one traveller's repricing figures from a rebook response into a TravellerInfo entity once
 * the call has returned, and adds nothing to the outgoing request. updateFromResponse builds an
 * Amount from the old fare and tax, a refund balance, and the non-refundable and non-reusable
 * values. When the response is also a RepricingItineraryTripResponse, it adds miles data, then
 * stores the Amount on the traveller. Every per-traveller value is read at the index from
 * getCurrentTravellerIndex, so the response must already point at the wanted traveller. The
 * private helper copies residual-value miles-and-cash figures into a ConvertedMiles.
 */
package com.dalrotia.ocg.standard.business.farecommon.ticketchanger.filler;

import com.dalrotia.ocg.objectmodel.common.pricing.RepricingAwardInfo;
import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.access.interfaces.fare.MilesAndCashTripResponse;
import com.dalrotia.ocg.standard.access.interfaces.fare.RefundMilesAndCashTripResponse;
import com.dalrotia.ocg.standard.access.interfaces.fare.RepricingMilesAndCashTripResponse;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.request.Request;
import com.dalrotia.ocg.standard.business.fare.request.RequestFiller;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.FareTechnicalException;
import com.dalrotia.ocg.standard.business.farecommon.access.RebookTripListResponse;
import com.dalrotia.ocg.standard.business.farecommon.access.RepricingItineraryTripResponse;
import com.dalrotia.ocg.standard.business.farecommon.entity.Amount;
import com.dalrotia.ocg.standard.business.farecommon.entity.CodeDescriptor;
import com.dalrotia.ocg.standard.business.farecommon.entity.ConvertedMiles;
import com.dalrotia.ocg.standard.business.farecommon.entity.Entity;
import com.dalrotia.ocg.standard.business.farecommon.entity.GlobalBalance;
import com.dalrotia.ocg.standard.business.farecommon.entity.Miles;
import com.dalrotia.ocg.standard.business.farecommon.entity.MilesOption;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerInfo;
import com.dalrotia.ocg.standard.business.farecommon.util.MilesHelper;

import java.math.BigDecimal;

public class BookedTravellerInfoRepriceRequestFiller extends RequestFiller {

    /**
     * Left empty because this filler only reads responses; the request is sent unchanged.
     */
    @Override
    public void fillRequest(FareContext fareContext, Request request, Entity entity) {
    }

    @Override
    public void updateFromResponse(FareContext fareContext, Response response, Entity entity)
            throws FareBaseException {
        // A wrong entity or response type raises FareTechnicalException with code -1. Because
        // setAmount runs last, the traveller is left untouched in that case.
        if (entity instanceof TravellerInfo) {
            TravellerInfo travInfo = (TravellerInfo) entity;
            if (response instanceof RebookTripListResponse) {
                RebookTripListResponse rebookResponse = (RebookTripListResponse) response;
                // 25.0 --> Populate total amount
                Amount amount = new Amount();
                // The currency comes from the issue currency code at index 0, so every amount for
                // this traveller is tagged with the first issue's currency.
                CodeDescriptor currencyCD = fareContext.getDecodeCache().getCurrency(rebookResponse.getIssueCurrencyCode(0));
                amount.setCurrencyAttribute(currencyCD);
                int travellerIndex = rebookResponse.getCurrentTravellerIndex();
                // Amount and tax are taken from the old fare. The base fare goes into a separate
                // localAmount with its own currency, which is set on the traveller itself rather
                // than nested in amount.
                amount.setAmount(new Float(rebookResponse.getPassengerOldTotalFareAmount(travellerIndex)));
                amount.setTax(new Float(rebookResponse.getPassengerOldTaxAmount(travellerIndex)));
                Amount localAmount = new Amount();
                localAmount.setAmount((float) rebookResponse.getPassengerOldBaseFareAmount(travellerIndex));
                localAmount.setCurrency(rebookResponse.getPassengerOldBaseFareCurrency(travellerIndex));
                travInfo.setLocalAmount(localAmount);
                // 25.2 --> Amount of refund
                // Set refundable amount in between 'GlobalBalance' block
                GlobalBalance refundBalance = new GlobalBalance();
                // The refunded fare is read at index 0 and the traveller index. Its BigDecimal is
                // narrowed through double to float, so very large or very precise values are
                // rounded.
                refundBalance.setAmount((float) rebookResponse.getPassengerTotalRefundedFareAmount(0, travellerIndex).doubleValue());
                // Only itinerary responses carry miles-and-cash data. When
                // getMilesAndCashTripResponse(0) returns null, the refund balance gets no
                // converted miles.
                if (response instanceof RepricingItineraryTripResponse) {
                    RepricingMilesAndCashTripResponse milesAndCashTripListResponse =
                        ((RepricingItineraryTripResponse) response).getMilesAndCashTripResponse(0);
                    if (milesAndCashTripListResponse != null) {
                        ConvertedMiles convertedMilesRefundBalance = new ConvertedMiles();
                        RefundMilesAndCashTripResponse milesAndCashTripResponseResidualValueAmounts =
                            milesAndCashTripListResponse.getResidualValueAmounts(travellerIndex);
                        // Fills convertedMilesRefundBalance in place from the residual values at
                        // the traveller index; the helper only writes fields whose source is
                        // non-null.
                        setMilesAndCashAmount(convertedMilesRefundBalance, (RepricingItineraryTripResponse) response,
                            milesAndCashTripResponseResidualValueAmounts, travellerIndex);

                        refundBalance.setConvertedMiles(convertedMilesRefundBalance);
                    }
                }
                float reusableAmount = (float) rebookResponse.getPassengerReusableAmount(0, travellerIndex);
                // A negative reusable amount leaves the field at its GlobalBalance default, while
                // zero is stored. For example, -1 is skipped and 0.0 is set. The refundable amount
                // below follows the same rule.
                if (reusableAmount >= 0) {
                    refundBalance.setReusableAmount(reusableAmount);
                }
                float refundableAmount = (float) rebookResponse.getPassengerRefundableAmount(0, travellerIndex);
                if (refundableAmount >= 0) {
                    refundBalance.setRefundableAmount(refundableAmount);
                }
                amount.setRefundBalance(refundBalance);
                // 25.x --> Non refundable value
                Amount nonRefundableValue = new Amount();
                // These getters take the traveller index first and 0 second, the reverse of the
                // refund getters above.
                double nonRefundableAmountWithoutTax =
                    rebookResponse.getPassengerNonRefundableAmount(travellerIndex, 0);
                double nonRefundableTax = rebookResponse.getPassengerNonRefundableTax(travellerIndex, 0);
                nonRefundableValue.setAmountWithoutTax((float) nonRefundableAmountWithoutTax);
                nonRefundableValue.setTax((float) nonRefundableTax);
                // The total is rebuilt from its parts, so 100.0 without tax plus 20.0 tax gives an
                // amount of 120.0.
                nonRefundableValue.setAmount((float) (nonRefundableAmountWithoutTax + nonRefundableTax));
                amount.setNonRefundableValue(nonRefundableValue);
                amount.setNonReusableValue(rebookResponse.getPassengerNonReusableValue(travellerIndex));

                if (response instanceof RepricingItineraryTripResponse) {
                    RepricingItineraryTripResponse milesResponse = (RepricingItineraryTripResponse) response;
                    // Collects the traveller's award figures from the itinerary response into one
                    // RepricingAwardInfo, which is attached to a new Miles below.
                    RepricingAwardInfo repricingAwardInfo = new RepricingAwardInfo();
                    // 48.0 --> Miles Balance
                    repricingAwardInfo.setMilesBalance(milesResponse.getMilesBalance(travellerIndex));
                    // 48.1 --> Miles Fare
                    repricingAwardInfo.setMilesFare(milesResponse.getMilesAmount(travellerIndex));
                    // 48.2 --> Miles Penalty
                    repricingAwardInfo.setMilesPenalty(milesResponse.getMilesPenalty(travellerIndex));
                    // 48.3 --> Original Miles Fare Amount
                    repricingAwardInfo.setOldMilesFare(milesResponse.getOldMilesFare(travellerIndex));
                    // 48.4 --> Original Total Miles Fare Amount
                    repricingAwardInfo.setOldTotalMiles(milesResponse.getOldTotalMiles(travellerIndex));
                    // 48.5 --> Miles Upgrade
                    repricingAwardInfo.setMilesUpgrade(milesResponse.getMilesForUpgrade(travellerIndex));
                    // 48.13 --> Miles Tax Exclusive
                    MilesOption milesTaxExclusive = new MilesOption();
                    // The tax-exclusive miles quantity reuses the old miles fare rather than a
                    // separate figure.
                    milesTaxExclusive.setQuantity(milesResponse.getOldMilesFare(travellerIndex));
                    Miles miles = new Miles();
                    // The award info and tax-exclusive option are attached only if the newly built
                    // Miles already holds an AwardMiles object; otherwise both are dropped.
                    if (miles.getAwardMiles() != null) {
                        miles.getAwardMiles().setRepricingAwardInfo(repricingAwardInfo);
                        miles.setMilesTaxExclusive(milesTaxExclusive);
                    }
                    // The Miles is placed on the amount only when MilesHelper finds values other
                    // than the defaults, so an all-default award result leaves amount without
                    // miles.
                    if (!MilesHelper.hasOnlyDefaultRepricingAwardValues(miles)) {
                        amount.setMiles(miles);
                    }
                }
                // Issued by Miles and Cash Info amount
                if (response instanceof RepricingItineraryTripResponse) {
                    // When miles-and-cash data exists, setMiles at the end of this branch replaces
                    // any Miles set just above, so the award info no longer reaches the amount.
                    // When it is absent, the else branch rebuilds the same award-info Miles as
                    // above.
                    RepricingMilesAndCashTripResponse milesAndCashTripListResponse =
                        ((RepricingItineraryTripResponse) response).getMilesAndCashTripResponse(0);
                    if (milesAndCashTripListResponse != null) {
                        // This index is the same current traveller index read earlier. It selects
                        // the issue amounts and also indexes each value inside them.
                        int ticketImageIndex = ((RepricingItineraryTripResponse) response).getCurrentTravellerIndex();

                        Miles milesCost = new Miles();
                        // Values are written into the ConvertedMiles object that milesCost
                        // returns, so they reach milesCost without a separate setter.
                        ConvertedMiles convertedMiles = milesCost.getConvertedMiles();
                        MilesAndCashTripResponse milesAndCashTripResponseReIssueAmounts =
                            milesAndCashTripListResponse.getIssueAmounts(ticketImageIndex);
                        MilesOption milesOption = new MilesOption();
                        // If no issue amounts exist for this traveller, milesCost is still
                        // attached below with its converted miles left as created.
                        if (milesAndCashTripResponseReIssueAmounts != null) {
                            if (milesAndCashTripResponseReIssueAmounts.getConvertedAmountInPoints(ticketImageIndex) != null) {
                                milesOption.setQuantity(milesAndCashTripResponseReIssueAmounts.getConvertedAmountInPoints(ticketImageIndex));
                            }
                            // The converted cash miles option is set even when the points value is
                            // null, in which case it holds an empty MilesOption.
                            convertedMiles.setConvertedCashMiles(milesOption);
                            if (milesAndCashTripResponseReIssueAmounts.getConvertedAmountInCash(ticketImageIndex) != null) {
                                convertedMiles.setConvertedCashAmount(milesAndCashTripResponseReIssueAmounts.getConvertedAmountInCash(ticketImageIndex));
                            }
                            if (milesAndCashTripResponseReIssueAmounts.getNonConvertedAmount(ticketImageIndex) != null) {
                                convertedMiles.setNonConvertedCashAmount(milesAndCashTripResponseReIssueAmounts.getNonConvertedAmount(ticketImageIndex));
                            }
                            if (milesAndCashTripResponseReIssueAmounts.getNonConvertedAmountWithoutTaxes(ticketImageIndex) != null) {
                                convertedMiles.setNonConvertedAmountWithoutTaxes(milesAndCashTripResponseReIssueAmounts.getNonConvertedAmountWithoutTaxes(ticketImageIndex));
                            }
                            if (milesAndCashTripResponseReIssueAmounts.getNonConvertedTotalTaxes(ticketImageIndex) != null) {
                                convertedMiles.setNonConvertedTaxesAmount(milesAndCashTripResponseReIssueAmounts.getNonConvertedTotalTaxes(ticketImageIndex));
                            }
                        }
                        // Unlike the award-info path, this Miles is attached without the
                        // default-value check.
                        amount.setMiles(milesCost);
                    } else {
                        // RepricingItineraryTripResponse case

                        RepricingItineraryTripResponse milesResponse = (RepricingItineraryTripResponse) response;
                        // Same award-info construction as the earlier block, used when the
                        // response has no miles-and-cash data.
                        RepricingAwardInfo repricingAwardInfo = new RepricingAwardInfo();
                        // 48.0 --> Miles Balance
                        repricingAwardInfo.setMilesBalance(milesResponse.getMilesBalance(travellerIndex));
                        // 48.1 --> Miles Fare
                        repricingAwardInfo.setMilesFare(milesResponse.getMilesAmount(travellerIndex));
                        // 48.2 --> Miles Penalty
                        repricingAwardInfo.setMilesPenalty(milesResponse.getMilesPenalty(travellerIndex));
                        // 48.3 --> Original Miles Fare Amount
                        repricingAwardInfo.setOldMilesFare(milesResponse.getOldMilesFare(travellerIndex));
                        // 48.4 --> Original Total Miles Fare Amount
                        repricingAwardInfo.setOldTotalMiles(milesResponse.getOldTotalMiles(travellerIndex));
                        // 48.5 --> Miles Upgrade
                        repricingAwardInfo.setMilesUpgrade(milesResponse.getMilesForUpgrade(travellerIndex));
                        // 48.13 --> Miles Tax Exclusive
                        MilesOption milesTaxExclusive = new MilesOption();
                        milesTaxExclusive.setQuantity(milesResponse.getOldMilesFare(travellerIndex));
                        Miles miles = new Miles();
                        if (miles.getAwardMiles() != null) {
                            miles.getAwardMiles().setRepricingAwardInfo(repricingAwardInfo);
                            miles.setMilesTaxExclusive(milesTaxExclusive);
                        }
                        // The same default-value check applies, so this Miles is attached only if
                        // it carries non-default award values.
                        if (!MilesHelper.hasOnlyDefaultRepricingAwardValues(miles)) {
                            amount.setMiles(miles);
                        }
                    }

                }
                // The fully built amount is stored only after every step above has succeeded.
                travInfo.setAmount(amount);
            } else {
                throw new FareTechnicalException(Integer.valueOf(-1), "Invalid class cast. ");
            }
        } else {
            // Raised when the entity is not a TravellerInfo; the response type is not checked in
            // this case.
            throw new FareTechnicalException(Integer.valueOf(-1), "Invalid class cast. ");
        }
    }

    /**
     * Copies each non-null residual-value figure at the given index into convertedMiles; a null
     * leaves that field as it was. The converted cash miles option is always replaced with a new
     * MilesOption, empty when the points value is null. The caller passes the traveller index as
     * ticketImageIndex.
     */
    private void setMilesAndCashAmount(ConvertedMiles convertedMiles, RepricingItineraryTripResponse response,
        RefundMilesAndCashTripResponse milesAndCashTripResponse, int ticketImageIndex) {

        MilesOption milesOption = new MilesOption();
        if (milesAndCashTripResponse.getConvertedAmountInPoints(ticketImageIndex) != null) {
            milesOption.setQuantity(milesAndCashTripResponse.getConvertedAmountInPoints(ticketImageIndex));
        }
        convertedMiles.setConvertedCashMiles(milesOption);
        if (milesAndCashTripResponse.getConvertedAmountInCash(ticketImageIndex) != null) {
            convertedMiles.setConvertedCashAmount(milesAndCashTripResponse.getConvertedAmountInCash(ticketImageIndex));
        }
        if (milesAndCashTripResponse.getNonConvertedAmount(ticketImageIndex) != null) {
            convertedMiles.setNonConvertedCashAmount(milesAndCashTripResponse.getNonConvertedAmount(ticketImageIndex));
        }
        if (milesAndCashTripResponse.getNonConvertedAmountWithoutTaxes(ticketImageIndex) != null) {
            convertedMiles.setNonConvertedAmountWithoutTaxes(milesAndCashTripResponse.getNonConvertedAmountWithoutTaxes(ticketImageIndex));
        }
        if (milesAndCashTripResponse.getNonConvertedTotalTaxes(ticketImageIndex) != null) {
            convertedMiles.setNonConvertedTaxesAmount(milesAndCashTripResponse.getNonConvertedTotalTaxes(ticketImageIndex));
        }
        // The refundable and reusable split of the non-converted cash is copied only here, on the
        // refund side; the issue-side block in updateFromResponse does not set it.
        BigDecimal refundableAmountNonConvertedCashAmount =
            milesAndCashTripResponse.getNonConvertedRefundableAmountOfResidualValue(ticketImageIndex);
        if (refundableAmountNonConvertedCashAmount != null) {
            convertedMiles.setNonConvertedCashRefundableAmount(refundableAmountNonConvertedCashAmount);
        }
        BigDecimal reusableAmountNonConvertedCashAmount =
            milesAndCashTripResponse.getNonConvertedReusableAmountOfResidualValue(ticketImageIndex);
        if (reusableAmountNonConvertedCashAmount != null) {
            convertedMiles.setNonConvertedCashReusableAmount(reusableAmountNonConvertedCashAmount);
        }
    }

}
