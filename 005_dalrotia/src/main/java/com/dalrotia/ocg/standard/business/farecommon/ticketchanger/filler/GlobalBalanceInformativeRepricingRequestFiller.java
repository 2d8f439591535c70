/*
 * Copies one traveller's repricing amounts from a rebook response onto a GlobalBalance. A mode
 * flag, set by a caller in this package before updateFromResponse, picks which amounts are copied:
 * balance, collect, refund, total collect or grand total. If the response has a miles-and-cash
 * result at index 0, the amounts come from its per-ticket detail objects through the
 * setBalanceMilesAndCashAmount overloads, which also fill the balance's ConvertedMiles. Otherwise
 * plain per-passenger totals are read. Every rebook response that is processed ends by clearing
 * the retained amount and fee.
 */
package com.dalrotia.ocg.standard.business.farecommon.ticketchanger.filler;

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
import com.dalrotia.ocg.standard.business.farecommon.entity.ConvertedMiles;
import com.dalrotia.ocg.standard.business.farecommon.entity.Entity;
import com.dalrotia.ocg.standard.business.farecommon.entity.GlobalBalance;
import com.dalrotia.ocg.standard.business.farecommon.entity.MilesOption;
import com.dalrotia.ocg.util.log.Log;

import java.math.BigDecimal;

/**
 * Sets the informative repricing amounts on a GlobalBalance
 */
public class GlobalBalanceInformativeRepricingRequestFiller extends
        RequestFiller {

    /**
     * Holds the mode for the next updateFromResponse call and starts as BALANCE. It is instance
     * state that no call resets, so a reused filler keeps the last mode that was set.
     */
    private int m_operationFlag = BALANCE;

    public static final int BALANCE = 0;
    public static final int COLLECT = 1;
    public static final int REFUND = 2;
    public static final int TOTAL_COLLECT = 3;
    public static final int GRAND_TOTAL = 4;

    /**
     * The setters are package-private, so only classes in this package can switch the mode. Each
     * one must be called before updateFromResponse, because the flag is read only inside that
     * method.
     */
    void setReadBalance() {
        m_operationFlag = BALANCE;
    }

    void setReadRefund() {
        m_operationFlag = REFUND;
    }

    void setReadCollect() {
        m_operationFlag = COLLECT;
    }

    void setReadTotalCollect() {
        m_operationFlag = TOTAL_COLLECT;
    }

    void setReadGrandTotal() {
        m_operationFlag = GRAND_TOTAL;
    }

    /**
     * do nothing
     */
    @Override
    public void fillRequest(FareContext fareContext, Request request,
            Entity entity) {
    }

    /**
     * Sets the miles and cash amounts of the balance from the given detail,
     * replacing the previous converted miles object.
     */
    private void setBalanceMilesAndCashAmount(
            RepricingItineraryTripResponse response,
            MilesAndCashTripResponse detail, GlobalBalance globalBalance,
            int ticketImageIndex) {
        // With isRefund false, a fresh ConvertedMiles replaces the balance's one. Every value the
        // detail supplies is then copied as-is rather than subtracted.
        setBalanceMilesAndCashAmount(response, detail, globalBalance, ticketImageIndex, false);
    }

    /**
     * Sets the miles and cash amounts to the difference between the total
     * collect and the refund amounts.
     */
    private void setBalanceMilesAndCashAmount(
            RepricingItineraryTripResponse response,
            MilesAndCashTripResponse totalCollectBalance,
            MilesAndCashTripResponse refundBalance, GlobalBalance globalBalance,
            int ticketImageIndex) {
            // The order matters. The first call stores the total collect values on a new
            // ConvertedMiles and sets it on the balance. The second call reads that object back
            // and subtracts the residual values, so a converted cash amount of 100.00 minus 30.00
            // gives 70.00. If the order were swapped, the non-refund call would run last and
            // discard the refund subtraction.
            setBalanceMilesAndCashAmount(response, totalCollectBalance, globalBalance, 
            	ticketImageIndex, false);
            setBalanceMilesAndCashAmount(response, refundBalance, globalBalance, 
            	ticketImageIndex, true);
    }

    /**
     * Sets the miles and cash amounts of the balance from the given detail.
     * When isRefund is set, the detail amounts are subtracted from the
     * amounts already on the balance.
     */
    private void setBalanceMilesAndCashAmount(RepricingItineraryTripResponse response,
            MilesAndCashTripResponse detailResponse, GlobalBalance globalBalance, 
            	int ticketImageIndex, boolean isRefund) {

        // To store the value of miles option quantity
        int milesQuantity;
        // To store the value of miles option quantity
        int milesQuantity2;

        // Refund mode edits the ConvertedMiles already on the balance, so subtraction applies to
        // what the preceding call stored. Otherwise a new object is used, and fields the detail
        // does not supply stay unset.
        ConvertedMiles convertedMiles;
        if (isRefund == true) {
        	convertedMiles = globalBalance.getConvertedMiles(); 
        } else {
        	convertedMiles = new ConvertedMiles();
        }

        // A new option replaces the converted cash miles, except in refund mode when the response
        // has no points value, where the existing option is kept.
        MilesOption convertedCMQuantity = new MilesOption();
        
        // Set the Converted Cash Miles
        if (detailResponse.getConvertedAmountInPoints(ticketImageIndex) != null) {
            // intValue drops any fractional part of the points value.
            milesQuantity = detailResponse.getConvertedAmountInPoints(
                    ticketImageIndex).intValue();
            if (isRefund == true) {

                // A stored quantity of zero or more counts as set, and a negative one as unset.
                // For example, a stored 5000 with a refund of 1200 gives 3800, while an unset
                // stored value with a refund of 1200 gives -1200. If both are negative, no
                // quantity is put on the new option.
                milesQuantity2 = convertedMiles.getConvertedCashMiles()
                        .getQuantity();
                if (milesQuantity2 >= 0) {
                    convertedCMQuantity.setQuantity(milesQuantity2 - milesQuantity);
                } else if (milesQuantity >= 0) {
                    convertedCMQuantity.setQuantity(-milesQuantity);
                }
            } else {
            	convertedCMQuantity.setQuantity(milesQuantity);
            }
        }
        if (isRefund == false || detailResponse.getConvertedAmountInPoints(ticketImageIndex) != null) {
            convertedMiles.setConvertedCashMiles(convertedCMQuantity);
        }

        // Set the Converted Amount In Cash
        if (detailResponse.getConvertedAmountInCash(ticketImageIndex) != null) {
            BigDecimal bigDecConvertedCashAmount = detailResponse
                    .getConvertedAmountInCash(ticketImageIndex);
            // In refund mode the result is the stored amount minus the response amount. With
            // nothing stored it becomes the negated response amount, so stored 100.00 and response
            // 30.00 give 70.00, and stored null gives -30.00.
            if (isRefund == true) {
                BigDecimal refundConvertedCashAmount = convertedMiles
                        .getConvertedCashAmount();
                if (refundConvertedCashAmount != null) {
                    refundConvertedCashAmount = refundConvertedCashAmount
                            .subtract(bigDecConvertedCashAmount);
                    convertedMiles
                            .setConvertedCashAmount(refundConvertedCashAmount);
                } else {
                    BigDecimal zeroBigDec = BigDecimal.ZERO;
                    if (bigDecConvertedCashAmount != null) {
                        zeroBigDec = bigDecConvertedCashAmount.negate();
                    }

                    convertedMiles.setConvertedCashAmount(zeroBigDec);
                }
            } else {
                convertedMiles
                        .setConvertedCashAmount(bigDecConvertedCashAmount);

            }
        }

        // Set the Converted Non Amount In Cash
        if (detailResponse.getNonConvertedAmount(ticketImageIndex) != null) {
            BigDecimal bigDecNonConvertedCashAmount = detailResponse
                    .getNonConvertedAmount(ticketImageIndex);
            // The non-converted cash amount follows the same subtract-or-negate rule as the
            // converted cash amount.
            if (isRefund == true) {
                BigDecimal refundNonConvertedCashAmount = convertedMiles
                        .getNonConvertedCashAmount();
                if (refundNonConvertedCashAmount != null) {
                    refundNonConvertedCashAmount = refundNonConvertedCashAmount
                            .subtract(bigDecNonConvertedCashAmount);
                    convertedMiles
                            .setNonConvertedCashAmount(refundNonConvertedCashAmount);
                } else {
                	BigDecimal zeroBigDec = BigDecimal.ZERO;
                	if (bigDecNonConvertedCashAmount != null){
                		zeroBigDec = bigDecNonConvertedCashAmount.negate();
                	}

                    convertedMiles.setNonConvertedCashAmount(zeroBigDec);
                }
            } else {
                convertedMiles
                        .setNonConvertedCashAmount(bigDecNonConvertedCashAmount);

            }

        }

        // Set the Converted Non Amount minus Total taxes
        if (detailResponse.getNonConvertedAmountWithoutTaxes(ticketImageIndex) != null) {
            BigDecimal bigDecNonConvertedAmountWithoutTaxes = detailResponse
                    .getNonConvertedAmountWithoutTaxes(ticketImageIndex);
            // The non-converted amount without taxes uses the same subtract-or-negate rule,
            // applied to its own field.
            if (isRefund == true) {
                BigDecimal refundNonConvertedAmountWithoutTaxes = convertedMiles
                        .getNonConvertedAmountWithoutTaxes();
                if (refundNonConvertedAmountWithoutTaxes != null) {
                    refundNonConvertedAmountWithoutTaxes = refundNonConvertedAmountWithoutTaxes
                            .subtract(bigDecNonConvertedAmountWithoutTaxes);
                    convertedMiles
                            .setNonConvertedAmountWithoutTaxes(refundNonConvertedAmountWithoutTaxes);
                } else {
                	BigDecimal zeroBigDec = BigDecimal.ZERO;
                	if (bigDecNonConvertedAmountWithoutTaxes != null){
                		zeroBigDec = bigDecNonConvertedAmountWithoutTaxes.negate();
                	}

                    convertedMiles
                            .setNonConvertedAmountWithoutTaxes(zeroBigDec);
                }
            } else {
                convertedMiles
                        .setNonConvertedAmountWithoutTaxes(bigDecNonConvertedAmountWithoutTaxes);

            }

        }

        // Set the Non Converted Total Taxes
        if (detailResponse.getNonConvertedTotalTaxes(ticketImageIndex) != null) {
            BigDecimal bigDecTaxesAmount = detailResponse
                    .getNonConvertedTotalTaxes(ticketImageIndex);
            // The taxes amount is read from the response's total taxes but stored in the
            // taxes-amount field, using the same subtract-or-negate rule.
            if (isRefund == true) {
                BigDecimal refundTaxesAmount = convertedMiles
                        .getNonConvertedTaxesAmount();
                if (refundTaxesAmount != null) {
                    refundTaxesAmount = refundTaxesAmount
                            .subtract(bigDecTaxesAmount);
                    convertedMiles.setNonConvertedTaxesAmount(refundTaxesAmount);
                } else {
                	BigDecimal zeroBigDec = BigDecimal.ZERO;
                	if (bigDecTaxesAmount != null){
                		zeroBigDec = bigDecTaxesAmount.negate();
                	}

                    convertedMiles.setNonConvertedTaxesAmount(zeroBigDec);
                }
            } else {
                convertedMiles.setNonConvertedTaxesAmount(bigDecTaxesAmount);

            }

        }
        // set the Converted Cash Miles Base Fare Amount
        MilesOption convertedCMBaseFare = new MilesOption();

        // Unlike the converted cash miles, the base fare option is replaced only when the response
        // supplies a value, in either mode; otherwise the existing one is kept. The sign rule
        // matches the converted cash miles: a stored negative quantity means unset.
        if (detailResponse.getConvertedCashMilesBaseFareAmount(ticketImageIndex) != null) {
            milesQuantity = detailResponse
                    .getConvertedCashMilesBaseFareAmount(ticketImageIndex)
                    .intValue();
            if (isRefund == true) {
                milesQuantity2 = convertedMiles
                        .getConvertedCashMilesBaseFareAmount().getQuantity();
                if (milesQuantity2 >= 0) {
                    convertedCMBaseFare.setQuantity(milesQuantity2 - milesQuantity);
                } else if (milesQuantity >= 0) {
                    convertedCMBaseFare.setQuantity(-milesQuantity);
                }
                convertedMiles
                        .setConvertedCashMilesBaseFareAmount(convertedCMBaseFare);
            } else {
                convertedCMBaseFare.setQuantity(milesQuantity);
                convertedMiles
                        .setConvertedCashMilesBaseFareAmount(convertedCMBaseFare);
            }
        }
        // In non-refund mode this puts the new ConvertedMiles on the balance. In refund mode it
        // sets back the same object that was edited.
        globalBalance.setConvertedMiles(convertedMiles);

        // Set the Fare Amount Balance
        if ((detailResponse.getBalanceAmount(ticketImageIndex) != null)) {
            // A stored amount below zero is read as a missing collect total. For example, stored
            // 120.5 with a response of 20.5 gives 100.0, while stored -1 gives -20.5. The amounts
            // are floats, so small rounding errors can appear.
            if (isRefund == true) {
                float refundFloatBalance = globalBalance.getAmount();
                if (refundFloatBalance >= 0) {
                    refundFloatBalance = refundFloatBalance
                            - detailResponse.getBalanceAmount(ticketImageIndex)
                                    .floatValue();
                    globalBalance.setAmount(refundFloatBalance);
                } else { // Collect total values are not available
                    globalBalance.setAmount(-detailResponse.getBalanceAmount(
                            ticketImageIndex).floatValue());
                }
            } else {
                globalBalance.setAmount(detailResponse.getBalanceAmount(
                        ticketImageIndex).floatValue());
            }
        }

        // Residual refundable and reusable values are always read from miles-and-cash entry 0 and
        // residual entry 0, by traveller index, whatever the mode. Only non-null values overwrite
        // the fields. In the grand total case both calls write the same residual values.
        RepricingMilesAndCashTripResponse mos = response
                .getMilesAndCashTripResponse(0);
        if (mos != null) {

            RefundMilesAndCashTripResponse residualDetail = mos
                    .getResidualValueAmounts(0);
            // Set the Non Converted Refundable Amount of Residual Value
            BigDecimal nonConvertedRefundableAmountResidual = residualDetail
                    .getNonConvertedRefundableAmountOfResidualValue(ticketImageIndex);
            if (nonConvertedRefundableAmountResidual != null) {
                convertedMiles
                        .setNonConvertedCashRefundableAmount(nonConvertedRefundableAmountResidual);
            }

            // Set the Non Converted Reusable Amount of Residual Value
            BigDecimal nonConvertedReusableAmountResidual = residualDetail
                    .getNonConvertedReusableAmountOfResidualValue(ticketImageIndex);
            if (nonConvertedReusableAmountResidual != null) {
                convertedMiles
                        .setNonConvertedCashReusableAmount(nonConvertedReusableAmountResidual);
            }
        }

    }


    /**
     * Updates the GlobalBalance classes with the appropriate collect/refunding
     * amounts.
     * 
     * @see com.dalrotia.ocg.standard.business.fare.request.RequestFiller#updateFromResponse(com.dalrotia.ocg.standard.business.fare.FareContext,
     *      com.dalrotia.ocg.standard.access.Response,
     *      com.dalrotia.ocg.standard.business.farecommon.entity.Entity)
     */
    @Override
    public void updateFromResponse(FareContext fareContext, Response response,
            Entity entity) throws FareBaseException {

        // Any other response type returns before anything changes, so the balance keeps its
        // retained amount and fee too.
        if (!(response instanceof RebookTripListResponse)) {
            return;
        }
        Log.info(this, "updateFromResponse() setting balances");

        // The entity must be a GlobalBalance, or FareTechnicalException is thrown with code -1.
        // This check runs only after the response type check passes.
        if (entity instanceof GlobalBalance == false) {
            throw new FareTechnicalException(new Integer(-1),
                    "Invalid class cast. ");
        }

        GlobalBalance globalBalance = (GlobalBalance) entity;
        float value;
        RebookTripListResponse rebookTripListResponse = (RebookTripListResponse) response;
        // The itinerary and traveller positions come from the response itself, so the caller must
        // set the response's current recommendation and traveller before this call.
        int itineraryIndex = rebookTripListResponse
                .getCurrentRecommendationIndex();
        int ticketImageIndex = rebookTripListResponse.getCurrentTravellerIndex();

        // The response must also implement RepricingItineraryTripResponse; otherwise this cast
        // throws ClassCastException.
        RepricingItineraryTripResponse refList = (RepricingItineraryTripResponse) response;
        MilesAndCashTripResponse milesAndCashTripListResponse;
        RepricingMilesAndCashTripResponse milesAndCashTripResponse = refList
                .getMilesAndCashTripResponse(0);

        // The presence of a miles-and-cash result decides the path. In this branch the tax on the
        // balance is never touched.
        if (milesAndCashTripResponse != null) {


            switch (m_operationFlag) {
            case BALANCE:
            	milesAndCashTripListResponse = milesAndCashTripResponse
                        .getTicketDifferenceAmounts(ticketImageIndex);
                setBalanceMilesAndCashAmount(refList,
                        milesAndCashTripListResponse, globalBalance,
                        ticketImageIndex);
                break;
            case COLLECT:
            	milesAndCashTripListResponse = milesAndCashTripResponse
                        .getTSTAdditionalCollectionAmounts(ticketImageIndex);
                setBalanceMilesAndCashAmount(refList,
                        milesAndCashTripListResponse, globalBalance,
                        ticketImageIndex);
                break;
            case REFUND:
            	// Residual values are passed through the non-refund overload, so in REFUND mode
            	// they are copied as-is rather than subtracted from anything.
            	milesAndCashTripListResponse = milesAndCashTripResponse
                        .getResidualValueAmounts(ticketImageIndex);
                setBalanceMilesAndCashAmount(refList,
                        milesAndCashTripListResponse, globalBalance,
                        ticketImageIndex);
                break;
            case TOTAL_COLLECT:
            	milesAndCashTripListResponse = milesAndCashTripResponse
                        .getTotalAdditionalCollectionAmounts(ticketImageIndex);
                setBalanceMilesAndCashAmount(refList,
                        milesAndCashTripListResponse, globalBalance,
                        ticketImageIndex);
                break;
            case GRAND_TOTAL:
            	milesAndCashTripListResponse = milesAndCashTripResponse
                        .getTotalAdditionalCollectionAmounts(ticketImageIndex);
            	MilesAndCashTripResponse residualListResponse = milesAndCashTripResponse
                        .getResidualValueAmounts(ticketImageIndex);
                setBalanceMilesAndCashAmount(refList,
                		milesAndCashTripListResponse, residualListResponse,
                        globalBalance, ticketImageIndex);
                // The float amount that the helper just computed as collect minus refund is
                // replaced by the passenger's grand total reissue amount. The ConvertedMiles
                // difference stays.
                globalBalance.setAmount(refList
                        .getPassengerGrandTotalReissueAmount(ticketImageIndex));
                break;
            }

        } else {

            switch (m_operationFlag) {
            case BALANCE:
                // The fare balance is a primitive narrowed by a cast, while the tax balance comes
                // as an object narrowed with floatValue. Only BALANCE sets a tax; every other mode
                // below clears it to null.
                value = (float) rebookTripListResponse
                        .getPassengerTotalFareBalanceAmount(itineraryIndex,
                                ticketImageIndex);
                globalBalance.setAmount(value);
                value = rebookTripListResponse
                        .getPassengerTotalTaxBalanceAmount(itineraryIndex,
                                ticketImageIndex).floatValue();
                globalBalance.setTax(value);
                break;

            case COLLECT:
                value = rebookTripListResponse
                        .getPassengerTotalCollectedFareAmount(itineraryIndex,
                                ticketImageIndex).floatValue();
                globalBalance.setAmount(value);
                globalBalance.setTax(null);
                break;

            case REFUND:
                value = rebookTripListResponse
                        .getPassengerTotalRefundedFareAmount(itineraryIndex,
                                ticketImageIndex).floatValue();
                // Reusable and refundable amounts are written only when above zero. A zero or
                // negative value leaves whatever an earlier call put on the balance.
                float reusableAmount = (float) rebookTripListResponse.getPassengerReusableAmount(itineraryIndex,
                        ticketImageIndex);
                if (reusableAmount>0){
                	globalBalance.setReusableAmount(reusableAmount);
                }
               
                float refundableAmount = (float) rebookTripListResponse.getPassengerRefundableAmount(itineraryIndex,
                        ticketImageIndex);
                if (refundableAmount>0){
                	globalBalance.setRefundableAmount(refundableAmount);
                }
                
                globalBalance.setAmount(value);
                globalBalance.setTax(null);
                break;
            case TOTAL_COLLECT:
                // The Double wrapper only narrows the double to float, just as a cast would.
                value = (new Double(
                        rebookTripListResponse
                                .getPassengerTotalAdditionalCollectedFareAmount(
                                        itineraryIndex, ticketImageIndex)))
                        .floatValue();
                globalBalance.setAmount(value);
                globalBalance.setTax(null);
                break;
            case GRAND_TOTAL:
                globalBalance.setAmount(rebookTripListResponse
                        .getPassengerGrandTotalReissueAmount(ticketImageIndex));
                globalBalance.setTax(null);
                break;
            }

        }

        // clear the retained amount and fee
        globalBalance.setRetainedAmount(null);
        // Every processed rebook response clears these in both paths and all modes. The fee is set
        // to -1 rather than null.
        globalBalance.setRetainedFee((float) -1);
    }
}
