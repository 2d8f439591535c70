/*
 * Fills an Amount with the value of the booked ticket for repricing, working only on the response
 * side. If the Amount has no positive value yet, it first takes the currency, total and tax of the
 * old fare. It then always reads the refund balance through its balance filler, computes the
 * exchange value with TicketChangerUtility, and stores the non-refundable part. Traveller and
 * recommendation indexes default to 0, and subclasses override them to point at other entries of
 * the response.
 */
package com.dalrotia.ocg.standard.business.farecommon.ticketchanger.filler;

import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.request.Request;
import com.dalrotia.ocg.standard.business.fare.request.RequestFiller;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.FareTechnicalException;
import com.dalrotia.ocg.standard.business.farecommon.access.RebookTripListResponse;
import com.dalrotia.ocg.standard.business.farecommon.entity.Amount;
import com.dalrotia.ocg.standard.business.farecommon.entity.CodeDescriptor;
import com.dalrotia.ocg.standard.business.farecommon.entity.Entity;
import com.dalrotia.ocg.standard.business.farecommon.entity.GlobalBalance;
import com.dalrotia.ocg.standard.business.farecommon.ticketchanger.utils.TicketChangerUtility;
import com.dalrotia.ocg.util.log.Log;

/**
 * Fills the Amount Entity with values from the BusinessAccessPoint. The implementation is to be used for repricing.
 */
public class BookedAmountInformativeRepricingRequestFiller extends RequestFiller {
    /**
     * One balance filler per instance; each update switches it to refund mode before reading.
     */
    private GlobalBalanceInformativeRepricingRequestFiller balanceFiller = null;

    public BookedAmountInformativeRepricingRequestFiller() {
        balanceFiller = new GlobalBalanceInformativeRepricingRequestFiller();
    }

    /**
     * Does nothing here
     */
    public void fillRequest(FareContext ctxt, Request request, Entity entity) {
    }

    /**
     * This will be called at the Response to read the values needed to fill the Amount Entity
     */
    public void updateFromResponse(FareContext ctxt, Response response, Entity entity) throws FareBaseException {
        Log.info(this, "updateFromResponse()");
        // Both checks must pass: an Amount entity and a RebookTripListResponse; either failure
        // throws a technical exception with code -1.
        if (entity instanceof Amount) {
            Amount amount = (Amount) entity;

            if (response instanceof RebookTripListResponse) {
                RebookTripListResponse ticketChangerResponse = (RebookTripListResponse) response;

                /*
                 * The amount, currency and tax are read from the response only when no positive amount is set yet
                 */
                if (amount.getAmount() <= 0) {
                    // The issue currency code at the recommendation index is turned into a
                    // CodeDescriptor through the context's decode cache.
                    CodeDescriptor currencyCD = ctxt.getDecodeCache().getCurrency(
                            ticketChangerResponse.getIssueCurrencyCode(getRecommendationIndex(ticketChangerResponse)));
                    amount.setCurrencyAttribute(currencyCD);
                    // The exchange rate is reset to 1.0 whenever the currency is set here.
                    amount.setExchangeRate(1.0f);
                    // The old total fare and old tax at the traveller index are read as doubles
                    // and narrowed to float.
                    amount.setAmount(new Double(ticketChangerResponse.getPassengerOldTotalFareAmount(getTravellerIndex(ticketChangerResponse)))
                            .floatValue());
                    amount.setTax(new Double(ticketChangerResponse.getPassengerOldTaxAmount(getTravellerIndex(ticketChangerResponse)))
                            .floatValue());
                }

                GlobalBalance refundBalance = new GlobalBalance();
                balanceFiller.setReadRefund();
                balanceFiller.updateFromResponse(ctxt, ticketChangerResponse, refundBalance);
                amount.setRefundBalance(refundBalance);

                // Runs only once the amount, tax and refund balance are in place on the Amount it
                // receives.
                TicketChangerUtility.calculateExchangeValue(amount);

                Amount nonRefundableValue = new Amount();
                double nonRefundableAmountWithoutTax = ticketChangerResponse.getPassengerNonRefundableAmount(
                        getTravellerIndex(ticketChangerResponse), getRecommendationIndex(ticketChangerResponse));
                double nonRefundableTax = ticketChangerResponse.getPassengerNonRefundableTax(
                        getTravellerIndex(ticketChangerResponse), getRecommendationIndex(ticketChangerResponse));

                nonRefundableValue.setAmountWithoutTax((float) nonRefundableAmountWithoutTax);
                nonRefundableValue.setTax((float) nonRefundableTax);
                // The total is summed in double before narrowing, for example 80.0 without tax
                // plus 20.0 tax gives 100.0.
                nonRefundableValue.setAmount((float) (nonRefundableAmountWithoutTax + nonRefundableTax));
                amount.setNonRefundableValue(nonRefundableValue);
            } else {
                throw new FareTechnicalException(Integer.valueOf(-1), "Invalid class cast. ");
            }
        } else {
            throw new FareTechnicalException(Integer.valueOf(-1), "Invalid class cast. ");
        }
    }

    /**
     * One default implementation for the traveller index
     * 
     * @return int
     */
    protected int getTravellerIndex(RebookTripListResponse response) {
        // Index 0 selects the first traveller unless a subclass overrides this.
        return 0;
    }

    /**
     * One default implementation for the recommendation index
     * 
     * @return int
     */
    protected int getRecommendationIndex(RebookTripListResponse response) {
        return 0;
    }
}
